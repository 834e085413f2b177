// Stand-in for FirebaseApp: app instances registered by name.
package t5;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class g_2 {
    private static final Map<String, g_2> APPS = new ConcurrentHashMap<>();
    public final String name;

    private g_2(String name) {
        this.name = name;
    }

    /**
     * An existing name returns that app here; FirebaseApp throws IllegalStateException.
     */
    public static g_2 initializeApp(String name) {
        return APPS.computeIfAbsent(name, g_2::new);
    }

    public static g_2 f(String name) {
        g_2 app = APPS.get(name);
        if (app == null) {
            throw new IllegalStateException("FirebaseApp with name " + name + " doesn't exist.");
        }
        return app;
    }
}
