// Stand-in for Crashlytics' crash reporter kit (not served by any registry here): reports nothing.
package com.crashlytics.android;

/**
 * Empty, unlike the real Crashlytics, which has static logging methods.
 */
public class Crashlytics {
}
