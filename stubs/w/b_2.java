// Stand-in for FFmpegKit's global session-complete callback.
package w;

public class b_2 {
    public final Callback a;

    public b_2(Callback a) {
        this.a = a;
    }

    public interface Callback {
        void a(v.g_2 session) throws Exception;
    }
}
