// Stand-in for ML Kit's MlKitException: an exception with an error code (13 = internal error).
package p7;

public class a_2 extends Exception {
    public final int a;

    public a_2(int a, String message, Throwable cause) {
        super(message, cause);
        this.a = a;
    }
}
