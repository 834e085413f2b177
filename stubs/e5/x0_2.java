// Stand-in for measurement's install-referrer connection.
package e5;

public class x0_2 {
    public final String a;
    public final y0_2 b;

    public x0_2(String packageName, y0_2 referrer) {
        a = packageName;
        b = referrer;
    }
}
