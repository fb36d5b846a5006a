package com.google.android.gms.ads;

/**
 * Stand-in for the ads SDK's full-screen content callback (not served).
 */
public abstract class FullScreenContentCallback {

    public void onAdDismissedFullScreenContent() {
    }
}
