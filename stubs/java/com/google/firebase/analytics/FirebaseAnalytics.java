// Stand-in for Firebase Analytics (a Google service, not rebuilt): events are taken and sent nowhere.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

public class FirebaseAnalytics {

    public static class Param {
        public static final String ITEM_ID = "item_id";
        public static final String ITEM_NAME = "item_name";
    }

    public static class Event {
        public static final String SELECT_CONTENT = "select_content";
    }

    public static FirebaseAnalytics getInstance(Context context) {
        // New per call; real is shared.
        return new FirebaseAnalytics();
    }

    public void logEvent(String name, Bundle params) {
    }
}
