package com.alnevex.xxtuincom.tool;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;

import com.amap.api.navi.AMapNaviListener;

import java.util.Locale;

/**
 * 导航语音播报，用系统的 TextToSpeech 朗读导航 SDK 给出的提示文字
 */
public class TTSController implements AMapNaviListener {

    private static TTSController instance;

    private Context context;
    private TextToSpeech textToSpeech;

    private TTSController(Context context) {
        this.context = context.getApplicationContext();
    }

    public static TTSController getInstance(Context context) {
        if (instance == null) {
            instance = new TTSController(context);
        }
        return instance;
    }

    public void init() {
        if (textToSpeech != null) {
            return;
        }
        textToSpeech = new TextToSpeech(context, status -> {
            if (status == TextToSpeech.SUCCESS) {
                textToSpeech.setLanguage(Locale.CHINA);
            }
        });
    }

    private void playText(String text) {
        if (textToSpeech != null && !TextUtils.isEmpty(text)) {
            textToSpeech.speak(text, TextToSpeech.QUEUE_ADD, null, text);
        }
    }

    public void stopSpeaking() {
        if (textToSpeech != null) {
            textToSpeech.stop();
        }
    }

    public void destroy() {
        if (textToSpeech != null) {
            textToSpeech.shutdown();
            textToSpeech = null;
        }
    }

    @Override
    public void onGetNavigationText(int type, String text) {
        playText(text);
    }

    @Override
    public void onGetNavigationText(String text) {
        playText(text);
    }
}
