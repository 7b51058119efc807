package com.crashlytics.android;

import io.fabric.sdk.android.Fabric;

/**
 * Stand-in for the Crashlytics crash-reporting kit (a service that can't be had here): it reports
 * nothing.
 */
public class Crashlytics extends Fabric.Kit {
}
