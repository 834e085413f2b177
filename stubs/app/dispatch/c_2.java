// Stand-in for Guava's AbstractFuture.Failure: the cause a failed future holds.
package app.dispatch;

final class c_2 {
    final Throwable a;

    c_2(Throwable a) {
        this.a = a;
    }
}
