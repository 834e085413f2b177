// Stand-in for the measurement SDK's screen: name, class and id.
package e5;

public final class r2_2 {
    public final String a;
    public final String b;
    public final long c;

    public r2_2(String name, String screenClass, long id) {
        a = name;
        b = screenClass;
        c = id;
    }
}
