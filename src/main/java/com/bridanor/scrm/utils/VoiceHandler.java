/*
 * Runs one dictation at a time: start creates a recognizer and starts listening with the listener
 * field, which stores each partial result in results under its sn. When the result flagged as last
 * arrives, the stored texts are joined in insertion order, the recognizer is released and the text
 * goes to textListener. A failed start or a recognizer error only shows a toast and releases the
 * recognizer, so textListener is not called then.
 */
package com.bridanor.scrm.utils;

import android.os.Bundle;

import com.bridanor.scrm.base.BaseActivity;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.LinkedHashMap;

/**
 * 语音输入: runs one dictation session on the speech recognizer (same parameters as
 * DictationActivity) and hands the recognised sentence to the TextListener once the recognizer
 * delivers its last result.
 */
public class VoiceHandler {
    private final BaseActivity activity;
    /**
     * Set by start and cleared by release, so it is null whenever no session is running.
     */
    private SpeechRecognizer recognizer;
    private TextListener textListener;
    /**
     * Partial results keyed by their "sn", in arrival order; a repeated sn replaces its text.
     */
    private final LinkedHashMap<String, String> results = new LinkedHashMap<>();

    public interface TextListener {
        void onHandle(String voiceText);
    }

    public VoiceHandler(BaseActivity activity) {
        this.activity = activity;
    }

    public void setTextListener(TextListener textListener) {
        this.textListener = textListener;
    }

    public void start() {
        // Cleared first so text from an earlier session never appears in the new one.
        results.clear();
        // A non-zero init code only shows a toast; start still sets parameters and tries to
        // listen.
        recognizer = SpeechRecognizer.createRecognizer(activity, code -> {
            if (code != 0) {
                DialogUtils.toastLong("初始化失败，错误码：" + code);
            }
        });
        recognizer.setParameter("params", null);
        recognizer.setParameter("engine_type", "cloud");
        recognizer.setParameter("result_type", "json");
        recognizer.setParameter("language", "zh_cn");
        recognizer.setParameter("accent", "mandarin");
        recognizer.setParameter("vad_bos", "3000");
        recognizer.setParameter("vad_eos", "2000");
        recognizer.setParameter("asr_ptt", "1");
        recognizer.setParameter("audio_format", "wav");
        // A non-zero return means listening did not begin, so no result will come and the
        // recognizer is freed at once.
        int ret = recognizer.startListening(listener);
        if (ret != 0) {
            DialogUtils.toastLong("听写失败,错误码：" + ret);
            release();
        } else {
            DialogUtils.toastLong("请开始说话…");
        }
    }

    private final RecognizerListener listener = new RecognizerListener() {
        @Override
        public void onVolumeChanged(int volume, byte[] data) {
        }

        @Override
        public void onBeginOfSpeech() {
        }

        @Override
        public void onEndOfSpeech() {
        }

        @Override
        public void onResult(RecognizerResult result, boolean isLast) {
            String json = result == null ? null : result.getResultString();
            // Example: sn 1 "你好" and sn 2 "世界" join to "你好世界"; a second sn 2 replaces "世界" in its
            // place. A missing or unparsable result goes in under sn "" with empty text.
            results.put(readSn(json), readWords(json));
            if (isLast) {
                StringBuilder text = new StringBuilder();
                for (String part : results.values()) {
                    text.append(part);
                }
                // Released before the callback, so a call to start from inside onHandle gets a
                // fresh recognizer; an empty joined text skips the callback.
                release();
                if (textListener != null && text.length() > 0) {
                    textListener.onHandle(text.toString());
                }
            }
        }

        @Override
        public void onError(SpeechError error) {
            // One error code gets its own toast asking the user to type; any other shows the
            // recognizer's description.
            if (error.getErrorCode() == 11201) {
                DialogUtils.toastLong("余额不足，请手动输入文字");
            } else {
                DialogUtils.toastLong(error.getPlainDescription(true));
            }
            release();
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }
    };

    private void release() {
        // Cancel stops the session before destroy frees it; nulling the field makes a repeated
        // call do nothing.
        if (recognizer != null) {
            recognizer.cancel();
            recognizer.destroy();
            recognizer = null;
        }
    }

    private static String readSn(String json) {
        try {
            return new JSONObject(json).optString("sn");
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The first candidate ("cw"[0].w) of every word in "ws".
     */
    private static String readWords(String json) {
        StringBuilder text = new StringBuilder();
        try {
            // Example: {"ws":[{"cw":[{"w":"你好"}]},{"cw":[{"w":"。"}]}]} gives "你好。". A missing key
            // stops the loop and is logged, keeping the words already appended.
            JSONArray words = new JSONObject(json).getJSONArray("ws");
            for (int i = 0; i < words.length(); i++) {
                text.append(words.getJSONObject(i).getJSONArray("cw").getJSONObject(0).getString("w"));
            }
        } catch (Exception e) {
            LogUtils.wtf(e.getMessage());
        }
        return text.toString();
    }
}
