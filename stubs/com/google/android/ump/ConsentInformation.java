// Stand-in for Google's consent SDK (UMP) ConsentInformation (a consent service): the app's consent
// state, kept in the stand-in's own preferences; consent is required where the last successful
// request's debug settings said EEA. Answers are posted to the main looper.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class ConsentInformation {
    private final SharedPreferences prefs;

    ConsentInformation(Context context) {
        prefs = context.getSharedPreferences("consent_information", Context.MODE_PRIVATE);
    }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
        UserMessagingPlatform.post(() -> {
            FormError error = UserMessagingPlatform.finishingError(activity);
            if (error != null) {
                onFailure.onConsentInfoUpdateFailure(error);
                return;
            }
            // Only the debug geography decides here, for any device, while the real SDK asks its
            // server and applies debug settings only on test devices.
            ConsentDebugSettings debugSettings = params.debugSettings;
            prefs.edit().putBoolean("regulated", debugSettings != null
                    && debugSettings.debugGeography == ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA).apply();
            onSuccess.onConsentInfoUpdateSuccess();
        });
    }

    public int getConsentStatus() {
        if (!prefs.contains("regulated")) {
            return ConsentStatus.UNKNOWN;
        }
        if (!isConsentFormAvailable()) {
            return ConsentStatus.NOT_REQUIRED;
        }
        return prefs.getBoolean("obtained", false) ? ConsentStatus.OBTAINED : ConsentStatus.REQUIRED;
    }

    public boolean canRequestAds() {
        int status = getConsentStatus();
        return status == ConsentStatus.NOT_REQUIRED || status == ConsentStatus.OBTAINED;
    }

    public boolean isConsentFormAvailable() {
        return prefs.getBoolean("regulated", false);
    }

    public PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() {
        if (!prefs.contains("regulated")) {
            return PrivacyOptionsRequirementStatus.UNKNOWN;
        }
        return isConsentFormAvailable() ? PrivacyOptionsRequirementStatus.REQUIRED : PrivacyOptionsRequirementStatus.NOT_REQUIRED;
    }

    /** The user answered the consent form. */
    void obtain() {
        prefs.edit().putBoolean("obtained", true).apply();
    }

    public interface ConsentStatus {
        int UNKNOWN = 0;
        int NOT_REQUIRED = 1;
        int REQUIRED = 2;
        int OBTAINED = 3;
    }

    public enum PrivacyOptionsRequirementStatus { UNKNOWN, NOT_REQUIRED, REQUIRED }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }
}
