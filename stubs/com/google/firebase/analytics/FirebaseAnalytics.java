// Stand-in for the analytics SDK's FirebaseAnalytics, which Maven Central does not serve. It sends
// nothing anywhere and only keeps the collection flag.
package com.google.firebase.analytics;

import android.content.Context;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;
    private boolean collectionEnabled;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void setAnalyticsCollectionEnabled(boolean enabled) {
        // The flag lives only in this object, while the SDK keeps the setting across app sessions.
        collectionEnabled = enabled;
    }
}
