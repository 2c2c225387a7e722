// Stand-in for the AdHub ad SDK's ad request (com.hubcloud.adhubsdk.AdRequest). The app builds it
// with no options.
package com.hubcloud.adhubsdk;

public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
