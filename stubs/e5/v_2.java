// Stand-in for the measurement SDK's flags: each a value with its default, which may be changed.
package e5;

public final class v_2 {
    public static final v_2 d = new v_2(3600000L);
    public static final v_2 E0 = new v_2(true);
    public static final v_2 K0 = new v_2(true);
    public static final v_2 U0 = new v_2(true);
    public static final v_2 X0 = new v_2(true);
    public static final v_2 a1 = new v_2(false);
    public static final v_2 w0 = new v_2(true);
    public Object b;

    v_2(Object value) {
        b = value;
    }

    public Object a(Object appId) {
        return b;
    }
}
