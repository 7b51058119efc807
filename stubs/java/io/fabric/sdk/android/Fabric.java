package io.fabric.sdk.android;

import android.content.Context;

/**
 * Stand-in for Fabric's start-up entry point (the crash-reporting service can't be had here).
 * It starts nothing and sends nothing anywhere.
 */
public class Fabric {

    public static void with(Context context, Kit... kits) {
    }

    /**
     * Stand-in for the base type of a Fabric kit.
     */
    public abstract static class Kit {
    }
}
