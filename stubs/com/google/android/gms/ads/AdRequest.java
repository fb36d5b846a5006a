package com.google.android.gms.ads;

/**
 * Stand-in for the ads SDK's ad request (not served), built from its builder.
 */
public class AdRequest {

    /** The request builder. */
    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
