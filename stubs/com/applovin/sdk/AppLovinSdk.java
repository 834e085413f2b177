// Stand-in for the AppLovin ad SDK (an ad service): one per app, not initialised until a caller
// initialises it; its configuration then comes from the device's locale.
package com.applovin.sdk;

import android.content.Context;

import java.util.Locale;

public class AppLovinSdk {
    private static AppLovinSdk instance;

    private final Context context;
    private AppLovinSdkConfiguration configuration;

    private AppLovinSdk(Context context) {
        this.context = context;
    }

    public static synchronized AppLovinSdk getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new AppLovinSdk(app);
        }
        return instance;
    }

    public void initialize(boolean testModeEnabled) {
        Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        configuration = new AppLovinSdkConfiguration(locale.getCountry().toUpperCase(Locale.ROOT), testModeEnabled);
    }

    public boolean isInitialized() {
        return configuration != null;
    }

    /** Null until initialised. */
    public AppLovinSdkConfiguration getConfiguration() {
        return configuration;
    }

    /** Supported when Google's consent SDK is on the class path. */
    public AppLovinCmpService getCmpService() {
        return () -> {
            try {
                Class.forName("com.google.android.ump.UserMessagingPlatform");
                return true;
            } catch (ClassNotFoundException e) {
                return false;
            }
        };
    }
}
