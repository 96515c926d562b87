// Stand-in for the ad service's error (no ad SDK is had here): carries the reason no ad came.
package com.facebook.ads;

/**
 * Holds only a message here, unlike the real AdError, which also has an error code.
 */
public class AdError {
    private final String errorMessage;

    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
