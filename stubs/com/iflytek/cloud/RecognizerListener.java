// Stand-in for iFlytek's speech SDK (com.iflytek.cloud.RecognizerListener): the calls a
// recognizer makes while it listens.
package com.iflytek.cloud;

import android.os.Bundle;

public interface RecognizerListener {

    void onVolumeChanged(int volume, byte[] data);

    void onResult(RecognizerResult results, boolean isLast);

    void onEvent(int eventType, int arg1, int arg2, Bundle obj);

    void onEndOfSpeech();

    void onBeginOfSpeech();

    void onError(SpeechError error);
}
