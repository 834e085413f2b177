// Stand-in for Google's consent SDK (UMP) entry point (a consent service): the app's consent
// information and its two forms, each shown and answered on the main looper, never inline.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UserMessagingPlatform {
    private static final int INVALID_OPERATION = 3;

    private UserMessagingPlatform() {
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return new ConsentInformation(context);
    }

    /** Shows the consent form only while consent is required; answering it obtains consent. */
    public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        ConsentInformation consentInformation = getConsentInformation(activity);
        post(() -> {
            FormError error = null;
            if (consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
                error = finishingError(activity);
                if (error == null) {
                    consentInformation.obtain();
                }
            }
            listener.onConsentFormDismissed(error);
        });
    }

    public static void showPrivacyOptionsForm(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        ConsentInformation consentInformation = getConsentInformation(activity);
        post(() -> listener.onConsentFormDismissed(consentInformation.getPrivacyOptionsRequirementStatus()
                == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED
                ? finishingError(activity) : new FormError(INVALID_OPERATION, "Privacy options are not required")));
    }

    static FormError finishingError(Activity activity) {
        return activity.isFinishing() ? new FormError(INVALID_OPERATION, "The activity is finishing") : null;
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
