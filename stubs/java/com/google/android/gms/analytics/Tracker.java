// Stand-in for Google Analytics' Tracker (not served by any registry here): keeps the screen, sends nothing.
package com.google.android.gms.analytics;

import java.util.Map;

public class Tracker {

    private String screenName;

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    /**
     * Empty, whereas the real Tracker dispatches the hit.
     */
    public void send(Map<String, String> hit) {
    }
}
