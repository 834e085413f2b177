// Stand-in for Guava's InternalFutureFailureAccess.
package s5;

public abstract class a_2 {
}
