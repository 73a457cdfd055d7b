// Stand-in for Google's analytics SDK, which can't be had here: a tracker that sends nothing.
package com.google.android.gms.analytics;

public class Tracker {
}
