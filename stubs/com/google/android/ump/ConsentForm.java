// Stand-in for Google's consent SDK (UMP) ConsentForm: only the listener told when a form closes.
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
