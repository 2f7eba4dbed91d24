// Stand-in for the iFlytek speech recognizer (com.iflytek.cloud, not served by any registry here; there is no microphone or
// speech service here): the recognizer "hears" the text named by the system property scrm.speech.text. Unset, it reports
// error 10118 (no speech).
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SpeechRecognizer {

    private static final String TEXT_PROPERTY = "scrm.speech.text";

    private final Handler handler = new Handler(Looper.getMainLooper());

    public static SpeechRecognizer createRecognizer(Context context, InitListener listener) {
        SpeechRecognizer recognizer = new SpeechRecognizer();
        if (listener != null) {
            recognizer.handler.post(() -> listener.onInit(0));
        }
        return recognizer;
    }

    // Engine, language and end-of-speech settings mean nothing to the stand-in.
    public boolean setParameter(String key, String value) {
        return true;
    }

    public int startListening(RecognizerListener listener) {
        String text = System.getProperty(TEXT_PROPERTY);
        if (TextUtils.isEmpty(text)) {
            handler.post(() -> listener.onError(new SpeechError(10118, "没有检测到说话")));
            return 0;
        }
        String result = resultJson(text);
        handler.post(() -> {
            listener.onBeginOfSpeech();
            listener.onResult(new RecognizerResult(result), true);
            listener.onEndOfSpeech();
        });
        return 0;
    }

    public void stopListening() {
    }

    public void cancel() {
        handler.removeCallbacksAndMessages(null);
    }

    public boolean destroy() {
        cancel();
        return true;
    }

    // One sentence as one word with one candidate: {"sn":1,"ls":true,"ws":[{"cw":[{"w":"..."}]}]}
    private static String resultJson(String text) {
        try {
            JSONObject word = new JSONObject().put("w", text);
            JSONObject ws = new JSONObject().put("cw", new JSONArray().put(word));
            return new JSONObject().put("sn", 1).put("ls", true).put("ws", new JSONArray().put(ws)).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
