// Stand-in for ML Kit's event logger (an analytics service): keeps the events it is given.
package com.google.android.gms.internal.mlkit_vision_face;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class zzoc {
    public final List<String> events = new CopyOnWriteArrayList<>();

    public void zzd(zzof event, zzkt type) {
        events.add(type + " " + event.type);
    }
}
