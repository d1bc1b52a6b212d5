// Stands in for com.facebook.ads.AdError; NO_FILL is the error every load here ends in.
package com.facebook.ads;

/**
 * The library's errors also carry a numeric code, read with getErrorCode.
 */
public class AdError {
    public static final AdError NO_FILL = new AdError("No fill");

    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getErrorMessage() {
        return message;
    }
}
