/*
 * Stand-in for the Google Mobile Ads SDK, which cannot be had here: an ad network with no ad to
 * give. Only the members the app calls; every ad load ends in the failure callback.
 */
package com.google.android.gms.ads;

public class AdError {

    public static final int NO_FILL = 3;

    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return code + ": " + message;
    }
}
