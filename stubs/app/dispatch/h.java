// Stand-in for Guava's AbstractFuture.Trusted: a future whose stored state is final.
package app.dispatch;

interface h {
}
