// Stand-in for the measurement SDK's pref entry: one value kept under one key of its prefs.
package e5;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

public final class w0 {
    private final t0_2 prefs;
    private final String key;

    w0(t0_2 prefs, String key) {
        this.prefs = prefs;
        this.key = key;
    }

    public long a() {
        return prefs.B().getLong(key, 0);
    }

    public void b(long value) {
        prefs.B().edit().putLong(key, value).apply();
    }

    public void a(boolean value) {
        prefs.B().edit().putBoolean(key, value).apply();
    }

    /** The value kept as a JSON object of strings. */
    public Bundle w() {
        Bundle bundle = new Bundle();
        try {
            JSONObject json = new JSONObject(prefs.B().getString(key, "{}"));
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String name = keys.next();
                bundle.putString(name, json.getString(name));
            }
        } catch (JSONException e) {
            prefs.zzj().f.c("Failed to read stored parameters", e);
        }
        return bundle;
    }
}
