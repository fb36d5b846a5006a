package com.google.android.gms.ads.initialization;

/**
 * Stand-in for the ads SDK's initialization status (not served).
 */
public interface InitializationStatus {
}
