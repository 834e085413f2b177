// Stand-in for FirebaseAuth (a sign-in service): one instance per app, its current user and the ID-token fetch.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FirebaseAuth {
    private static final Map<t5.g_2, FirebaseAuth> INSTANCES = new ConcurrentHashMap<>();
    public FirebaseUser f;

    public static FirebaseAuth getInstance(t5.g_2 app) {
        return INSTANCES.computeIfAbsent(app, key -> new FirebaseAuth());
    }

    public Task<String> h(FirebaseUser user, boolean forceRefresh) {
        if (user.disabled) {
            return Tasks.forException(new IllegalStateException("The user account has been disabled: " + user.uid));
        }
        if (forceRefresh || user.token == null) {
            user.refreshes++;
            // The token is made locally here, while real FirebaseAuth fetches a signed ID token
            // from its servers.
            user.token = user.uid + "." + System.nanoTime();
        }
        return Tasks.forResult(user.token);
    }
}
