/*
 * Runs a voice search screen: tapping the voice button checks the audio-recording permission, then
 * starts a cloud speech recognizer whose listener drives the UI. Volume callbacks animate a wave
 * view, and partial JSON results are parsed, merged by their sn key and shown as they arrive. The
 * last non-empty result is handed to SearchActivity before this screen finishes. Errors reset the
 * prompt and empty results restart listening. The recognizer is created lazily on the first tap
 * and released in onDestroy, and a permission denial opens a dialog that links to the app's
 * settings page.
 */
package com.alnevex.xxtuincom.ui.speech;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;

import com.alnevex.nutil.PermissionDispatcher.PermissionDispatcher;
import com.alnevex.xxtuincom.AppConfig;
import com.alnevex.xxtuincom.R;
import com.alnevex.xxtuincom.databinding.ActivitySpeechSearchBinding;
import com.alnevex.xxtuincom.ui.AppActivity;
import com.alnevex.xxtuincom.ui.search.SearchActivity;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechUtility;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class SpeechSearchActivity extends AppActivity {
    public static final String INTENT_RESULT = "INTENT_RESULT";

    private SpeechRecognizer recognizer;
    /**
     * Recognized text keyed by the sn field of each result; a result with an sn already present
     * replaces the earlier text instead of adding to it.
     */
    private Map<String, String> results = new HashMap<>();
    private ActivitySpeechSearchBinding binding;
    /**
     * Set to true when a tap starts listening and back to false in onPause.
     */
    private boolean listening;

    /**
     * Launches this screen with the caller's request code, so the result is routed back to that
     * Activity.
     */
    public static void startSpeechSearchActivityForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, SpeechSearchActivity.class), requestCode);
    }

    /**
     * Fragment variant; the result goes to the Fragment's onActivityResult rather than to its host
     * Activity.
     */
    public static void startSpeechSearchActivityForResult(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(new Intent(fragment.getContext(), SpeechSearchActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivitySpeechSearchBinding) setToolbarContentView(this, R.layout.activity_speech_search);

        // Registers the speech SDK with the app id before any tap can create the recognizer in
        // startListening.
        SpeechUtility.createUtility(this, "appid=" + AppConfig.appid);
        initView();
        bindClickListener();
    }

    private void initView() {
        setTitle("语音搜索", 2);
        setToolbarBackground(R.color.color_ffffff);
        setToolbarBackIcon(2, R.drawable.back_orange_24);
        // Leaves the ripple configured but stopped until speech actually begins.
        setupWaveAnimation();
    }

    private void bindClickListener() {
        // The request code 1 used on denial is the code onRequestPermissionsResult later receives
        // through PermissionDispatcher.
        binding.voiceButton.setOnClickListener(view -> {
            if (PermissionDispatcher.hasPermissions(mContext, new String[]{Manifest.permission.RECORD_AUDIO})) {
                listening = true;
                setupWaveAnimation();
                startListening();
            } else {
                PermissionDispatcher.requestPermissions(mContext, "语音搜索需要录音权限", 1, Manifest.permission.RECORD_AUDIO);
            }
        });
    }

    /**
     * Volumes below 5 are ignored so the wave keeps its last height; otherwise the value is
     * scaled, e.g. volume 10 gives 7000 here and 7000 * 0.1 / 2000 = 0.35 as the amplitude.
     */
    public void setWaveHeight(int volume) {
        if (volume >= 5) {
            updateWave(volume * 700);
        }
    }

    private void updateWave(float amplitude) {
        // Posting queues the change on the view's thread, whatever thread delivers the volume
        // callback.
        binding.volumeWaveView.post(() -> binding.volumeWaveView.setAmplitude(amplitude * 0.1f / 2000));
    }

    private void setupWaveAnimation() {
        binding.rippleView.setDuration(5000L);
        binding.rippleView.setStyle(Paint.Style.FILL);
        binding.rippleView.setColor(Color.GREEN);
        binding.rippleView.setInterpolator(new LinearOutSlowInInterpolator());
        // Each tap reapplies this setup and stops any running ripple; onBeginOfSpeech restarts it.
        binding.rippleView.stop();
    }

    private void startListening() {
        // Parameters are set only when the recognizer is first created; later taps reuse the same
        // instance and settings.
        if (recognizer == null) {
            recognizer = SpeechRecognizer.createRecognizer(this, code -> {
            });
            recognizer.setParameter("engine_type", "cloud");
            //设置返回结果格式
            recognizer.setParameter("result_type", "json");
            recognizer.setParameter("language", "zh_cn");
            //设置语言区域
            recognizer.setParameter("accent", "mandarin");
            //设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
            recognizer.setParameter("vad_bos", "4000");
            //设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入， 自动停止录音
            recognizer.setParameter("vad_eos", "1500");
            //设置标点符号
            recognizer.setParameter("asr_ptt", "0");
            recognizer.setParameter("audio_format", "wav");
            // The recorded audio is also saved as a wav file under the external cache directory.
            recognizer.setParameter("asr_audio_path", getExternalCacheDir() + "/msc/iat.wav");
            recognizer.startListening(recognizerListener);
        } else {
            recognizer.startListening(recognizerListener);
        }
    }

    /**
     * Restores the idle prompt after a recognition error.
     */
    public void SpeechAgain() {
        binding.voiceButton.setImageResource(R.drawable.voice);
        binding.volumeWaveView.setVisibility(View.INVISIBLE);
        binding.tipText.setVisibility(View.VISIBLE);
        binding.resultText.setVisibility(View.INVISIBLE);
        binding.tipText.setText("请重新输入");
        binding.rippleView.stop();
    }

    /**
     * Called for every partial result, so the quoted text updates while the user is still
     * speaking.
     */
    public void AfterSpeaking(String str) {
        binding.voiceButton.setImageResource(R.drawable.voice);
        binding.volumeWaveView.setVisibility(View.INVISIBLE);
        binding.tipText.setVisibility(View.VISIBLE);
        binding.tipText.setText("您可以这样说");
        binding.tipText.setVisibility(View.VISIBLE);
        binding.resultText.setVisibility(View.VISIBLE);
        binding.resultText.setTextColor(getContext().getResources().getColor(R.color.text_gray));
        binding.resultText.setText("\u201C" + str + "\u201D");
    }

    /**
     * Extracts the words, stores them under the result's sn, then joins every stored piece; if the
     * join is empty or just a full stop, it toasts and restarts listening before returning that
     * empty text.
     */
    private String accumulateResult(RecognizerResult results) {
        String text = new JsonResultParser().extractWords(results.getResultString());
        String sn = null;
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // If the JSON cannot be parsed, sn stays null and the text is stored under a null key.
        this.results.put(sn, text);

        StringBuffer resultBuffer = new StringBuffer();
        for (String key : this.results.keySet()) {
            resultBuffer.append(this.results.get(key));
        }
        if ("".equals(resultBuffer.toString()) || "。".equals(resultBuffer.toString())) {
            showToast("请重新输入");
            startListening();
        }
        return resultBuffer.toString();
    }

    /**
     * Sends the final text to SearchActivity as voice_text with search_type 1, clearing activities
     * above it if it is already in the stack, then closes this screen.
     */
    public void SpeakFinish(String str) {
        binding.rippleView.stop();
        Intent intent = new Intent(this, SearchActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("search_type", 1);
        intent.putExtra("voice_text", str);
        startActivity(intent);
        finish();
    }

    private RecognizerListener recognizerListener = new RecognizerListener() {
        @Override
        public void onVolumeChanged(int arg0, byte[] arg1) {
            setWaveHeight(arg0);
        }

        @Override
        public void onResult(final RecognizerResult results, boolean isLast) {
            String resultBuffer = accumulateResult(results);
            AfterSpeaking(resultBuffer);
            // Only the final callback with real text stops the recognizer and moves on; partial or
            // empty results just update the display.
            if (isLast && !"".equals(resultBuffer) && !"。".equals(resultBuffer)) {
                recognizer.stopListening();
                SpeakFinish(resultBuffer);
            }
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, android.os.Bundle msg) {
            // 20001: session id event
            if (20001 == eventType) {
                String sid = msg.getString("session_id");
                Log.d("语音引擎出错了", "session id =" + sid);
            }
        }

        @Override
        public void onEndOfSpeech() {
        }

        @Override
        public void onBeginOfSpeech() {
            // Switches the UI to the listening state once the engine detects speech.
            binding.voiceButton.setImageResource(R.drawable.voice_pressed);
            binding.resultText.setVisibility(View.INVISIBLE);
            binding.tipText.setText("聆听中...");
            binding.volumeWaveView.setVisibility(View.VISIBLE);
            binding.rippleView.start();
        }

        @Override
        public void onError(SpeechError error) {
            showToast(error.getErrorDescription());
            Log.e("SpeechError", "" + error);
            SpeechAgain();
        }
    };

    /**
     * Builds plain text from the recognizer's JSON by joining the first candidate word of each ws
     * entry, e.g. ws [{cw:[{w:"weather"}]},{cw:[{w:"today"}]}] gives "weathertoday". On any parse
     * error it returns the words gathered so far.
     */
    class JsonResultParser {
        String extractWords(String json) {
            StringBuffer ret = new StringBuffer();
            try {
                JSONTokener tokener = new JSONTokener(json);
                JSONObject joResult = new JSONObject(tokener);
                JSONArray words = joResult.getJSONArray("ws");
                for (int i = 0; i < words.length(); i++) {
                    JSONArray items = words.getJSONObject(i).getJSONArray("cw");
                    JSONObject obj = items.getJSONObject(0);
                    ret.append(obj.getString("w"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return ret.toString();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only a denial has an effect: it shows the settings dialog.
        PermissionDispatcher.onRequestPermissionsResult(requestCode, permissions, grantResults, new PermissionDispatcher.PermissionCallbacks() {
            @Override
            public void onPermissionsGranted(int requestCode, List<String> perms) {
            }

            @Override
            public void onPermissionsDenied(int requestCode, List<String> perms) {
                showPermissionAlert();
            }

            @Override
            public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

            }
        });
    }

    public void showPermissionAlert() {
        new AlertDialog.Builder(getContext())
                .setTitle("获取录音权限被禁用")
                .setMessage("请在 设置-应用管理-" + getContext().getString(R.string.app_name) + "-权限管理 (将录音权限打开)")
                .setNegativeButton("取消", null)
                .setPositiveButton("去设置", (dialog, which) -> {
                    // Opens this app's details page in system settings, where the user can grant
                    // the recording permission by hand.
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.parse("package:" + getContext().getPackageName());
                    intent.setData(uri);
                    getContext().startActivity(intent);
                }).show();
        // Leaves a prompt on screen after the dialog closes.
        binding.tipText.setText("请开启录音权限");
    }

    @Override
    public void onDestroy() {
        if (null != recognizer) {
            // 退出时释放连接
            recognizer.cancel();
            recognizer.destroy();
            recognizerListener = null;
            recognizer = null;
        }
        binding.rippleView.stopImmediately();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        listening = false;
        super.onPause();
    }
}
