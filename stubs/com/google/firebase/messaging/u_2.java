// Stand-in for the messaging IPC's failed-request exception.
package com.google.firebase.messaging;

public class u_2 extends Exception {
    public u_2(String message, Throwable cause) {
        super(message, cause);
    }
}
