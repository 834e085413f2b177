// Stand-in for ML Kit's face-detector event type.
package com.google.android.gms.internal.mlkit_vision_face;

public enum zzkt {
    ON_DEVICE_FACE_CLOSE
}
