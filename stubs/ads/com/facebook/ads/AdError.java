// Stand-in for the Facebook Audience Network SDK's AdError: a blank ad never fails, so no
// stand-in ad hands one on.
package com.facebook.ads;

public class AdError {

    /**
     * Always returns empty text here, unlike the SDK, which returns the message of the error.
     */
    public String getErrorMessage() {
        return "";
    }
}
