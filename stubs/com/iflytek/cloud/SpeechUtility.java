// Stand-in for iFlytek's speech SDK set-up (com.iflytek.cloud.SpeechUtility), a vendor library that
// can't be had here. The stand-in recognizer needs no app id and no server.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {
    private static SpeechUtility utility;

    private SpeechUtility() {
    }

    public static synchronized SpeechUtility createUtility(Context context, String params) {
        if (utility == null) {
            utility = new SpeechUtility();
        }
        return utility;
    }
}
