// Stand-in for FFmpegKit's media-information session (an engine): the file probed, and what the run found.
package v;

public class g_2 {
    public final String path;
    public String state = "CREATED";
    public long size = -1;
    public int timeout;

    public g_2(String path) {
        this.path = path;
    }
}
