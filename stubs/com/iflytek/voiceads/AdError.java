// Stand-in for iFlytek's ad SDK (com.iflytek.voiceads.AdError), a vendor library that can't be had
// here: why an ad request failed.
package com.iflytek.voiceads;

public class AdError {
    private final int errorCode;
    private final String errorDescription;

    public AdError(int errorCode, String errorDescription) {
        this.errorCode = errorCode;
        this.errorDescription = errorDescription;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }
}
