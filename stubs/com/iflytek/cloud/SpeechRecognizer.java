// Stand-in for iFlytek's speech recognizer (com.iflytek.cloud.SpeechRecognizer), a vendor library
// that can't be had here. The microphone is a device: what is "heard" is the text of the system
// property speech.text, handed back through the listener as the recognizer does (begin of speech,
// end of speech, one last result in the recognizer's JSON form: {"sn":1,"ls":true,"ws":[{"cw":
// [{"w":text}]}]}). With the property unset or blank nothing is heard, and the listener gets an
// error.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class SpeechRecognizer {
    /** The system property whose text the stand-in hears. */
    public static final String HEARD_TEXT = "speech.text";
    /** The error code of a session in which nothing was said. */
    private static final int ERROR_NO_SPEECH = -1;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> parameters = new HashMap<>();

    private SpeechRecognizer() {
    }

    public static SpeechRecognizer createRecognizer(Context context, InitListener listener) {
        SpeechRecognizer recognizer = new SpeechRecognizer();
        if (listener != null) {
            listener.onInit(0);
        }
        return recognizer;
    }

    public boolean setParameter(String key, String value) {
        parameters.put(key, value);
        return true;
    }

    /**
     * Calls the listener back on the main thread, as the recognizer does; 0 means started.
     */
    public int startListening(final RecognizerListener listener) {
        cancel();
        final String text = System.getProperty(HEARD_TEXT, "").trim();
        handler.post(listener::onBeginOfSpeech);
        handler.post(() -> {
            listener.onEndOfSpeech();
            if (text.isEmpty()) {
                listener.onError(new SpeechError(ERROR_NO_SPEECH, "没有听到说话"));
            } else {
                listener.onResult(new RecognizerResult(toResultJson(text)), true);
            }
        });
        return 0;
    }

    /**
     * Stops recording. The text is heard whole at the start, so what was heard is still handed
     * back.
     */
    public void stopListening() {
    }

    /**
     * Ends the session and drops whatever it has not handed back yet.
     */
    public void cancel() {
        handler.removeCallbacksAndMessages(null);
    }

    public boolean destroy() {
        cancel();
        return true;
    }

    private static String toResultJson(String text) {
        try {
            JSONObject word = new JSONObject().put("w", text);
            JSONObject wordSet = new JSONObject().put("cw", new JSONArray().put(word));
            return new JSONObject()
                    .put("sn", 1)
                    .put("ls", true)
                    .put("ws", new JSONArray().put(wordSet))
                    .toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
