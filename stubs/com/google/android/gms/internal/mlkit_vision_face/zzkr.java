// Stand-in for ML Kit's face-detector model type.
package com.google.android.gms.internal.mlkit_vision_face;

public enum zzkr {
    TYPE_THICK, TYPE_THIN
}
