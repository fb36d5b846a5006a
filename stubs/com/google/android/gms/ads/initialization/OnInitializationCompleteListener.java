package com.google.android.gms.ads.initialization;

/**
 * Stand-in for the ads SDK's initialization listener (not served).
 */
public interface OnInitializationCompleteListener {

    void onInitializationComplete(InitializationStatus status);
}
