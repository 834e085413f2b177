// Stand-in for the measurement SDK's TCF prefs listener: a change to an IABTCF_ value schedules a reread.
package e5;

import android.content.SharedPreferences;

public final class h2_2 implements SharedPreferences.OnSharedPreferenceChangeListener {
    public b2_2 a;

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        if (key != null && key.startsWith("IABTCF_")) {
            a.r.b(500);
        }
    }
}
