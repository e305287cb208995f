/*
 * Stand-in for firebase-perf's FirebasePerfUrlConnection (Firebase Performance Monitoring, not
 * served by any registry here): performance monitoring is a service that can't be had, so a
 * connection is handed back as it came, unwatched.
 */
package com.google.firebase.perf.network;

public class FirebasePerfUrlConnection {

    public static Object instrument(Object connection) {
        return connection;
    }
}
