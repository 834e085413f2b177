// Stand-in for FFmpegKit's config (an engine): runs a media-information session and holds the global complete callback.
package com.arthenica.ffmpegkit;

import java.io.File;

public class FFmpegKitConfig {
    public static w.b_2 l;

    public static void i(v.g_2 session, int timeout) {
        session.timeout = timeout;
        File file = new File(session.path);
        session.size = file.isFile() ? file.length() : -1;
        session.state = file.isFile() ? "COMPLETED" : "FAILED";
    }
}
