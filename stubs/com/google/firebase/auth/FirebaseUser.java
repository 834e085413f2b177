// Stand-in for FirebaseAuth's signed-in user (a sign-in service): its ID token and whether the account is disabled.
package com.google.firebase.auth;

public class FirebaseUser {
    public final String uid;
    public boolean disabled;
    public String token;
    public int refreshes;

    public FirebaseUser(String uid) {
        this.uid = uid;
    }
}
