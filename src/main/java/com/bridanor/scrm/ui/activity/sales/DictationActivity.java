/*
 * Runs one speech dictation session and hands the recognized text back to the caller. On the first
 * onResume it creates a SpeechRecognizer, applies fixed parameters and starts listening. The
 * callbacks then swap a volume image, join the JSON result batches into text_data in arrival
 * order, and on the last batch put that text in the "text" extra and finish. A recognition error
 * shows a toast and finishes without calling setResult. onDestroy stops, cancels and destroys the
 * recognizer if one was created.
 */
package com.bridanor.scrm.ui.activity.sales;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.bridanor.scrm.R;
import com.bridanor.scrm.base.BaseActivity;
import com.bridanor.scrm.databinding.ActivityDemoBinding;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.sunflower.FlowerCollector;
import com.tendcloud.dot.DotOnclickListener;

import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 概述:全局语音听写任务
 */
public class DictationActivity extends BaseActivity<ActivityDemoBinding> {

    /**
     * Created only in initSpeech, so it stays null until the first onResume; onDestroy checks for
     * that.
     */
    private SpeechRecognizer mIat; // 语音听写对象
    /**
     * A LinkedHashMap keeps keys in insertion order, so batches are joined in the order they first
     * arrive. A batch whose sn is already present replaces its text in place.
     */
    private HashMap<String, String> mIatResults = new LinkedHashMap<>(); // 用HashMap存储听写结果
    /**
     * Guards onResume so the recognizer is created and started once, not again each time the
     * activity returns to the foreground.
     */
    private boolean isFirst = true;
    private String mEngineType = "cloud";//引擎类型
    /**
     * Rebuilt from mIatResults after every result batch; its final value becomes the "text" extra.
     */
    private String text_data = "";
    private ImageView imageView;

    @Override
    protected void init() {
        super.init();
        initView();
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    private void initView() {
        // The handler is empty, but registering any listener makes the panel clickable, so taps on
        // it stop there.
        findViewById(R.id.ll_speech_dialog).setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }));
        imageView = findViewById(R.id.iv_speech_dialog);
    }

    @Override
    protected void onResume() {
        //移动数据统计分析
        FlowerCollector.onResume(this);
        super.onResume();

        if (isFirst) {
            initSpeech();
            isFirst = false;
        }
    }

    private InitListener mInitListener = new InitListener() {

        @Override
        public void onInit(int code) {
            // A nonzero code only shows a toast; the activity stays open.
            if (code != 0) {
                Toast.makeText(DictationActivity.this, "初始化失败，错误码：" + code, Toast.LENGTH_SHORT).show();
            }
        }
    };

    private RecognizerListener mRecognizerListener = new RecognizerListener() {

        @Override
        public void onBeginOfSpeech() {
        }

        @Override
        public void onError(SpeechError error) {
            // Two error codes get their own message and every other code shows the SDK's plain
            // description. Each case then finishes without calling setResult, so no "text" extra
            // is returned.
            if (error.getErrorCode() == 14002) {
                Toast.makeText(DictationActivity.this, error.getPlainDescription(true) + "\n请确认是否已开通翻译功能", Toast.LENGTH_SHORT).show();
            } else if (error.getErrorCode() == 11201) {
                Toast.makeText(DictationActivity.this, "余额不足，请手动输入文字", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(DictationActivity.this, error.getPlainDescription(true), Toast.LENGTH_SHORT).show();
            }
            finish();
        }

        @Override
        public void onEndOfSpeech() {
            Toast.makeText(DictationActivity.this, "结束说话", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            // Runs for every batch, not only the last, so text_data grows as partial results come
            // in.
            printResult(results);
            if (isLast) {
                // The result holds the text_data gathered from all results, including the last.
                // Result code 0 is the value of RESULT_CANCELED, so callers must read the
                // "text" extra rather than check for RESULT_OK.
                Intent intent = new Intent();
                intent.putExtra("text", "" + text_data);
                setResult(0, intent);
                finish();
            }
        }

        @Override
        public void onVolumeChanged(int volume, byte[] data) {
            // Maps volume to one of seven images in bands: below 1, up to 4, 8, 12, 16 and 22, and
            // above 22. For example, a volume of 10 fails the first three tests and shows
            // voice_listen3.
            if (volume < 1) {
                imageView.setImageResource(R.drawable.voice_listen);
            } else if (volume <= 4) {
                imageView.setImageResource(R.drawable.voice_listen1);
            } else if (volume <= 8) {
                imageView.setImageResource(R.drawable.voice_listen2);
            } else if (volume <= 12) {
                imageView.setImageResource(R.drawable.voice_listen3);
            } else if (volume <= 16) {
                imageView.setImageResource(R.drawable.voice_listen4);
            } else if (volume <= 22) {
                imageView.setImageResource(R.drawable.voice_listen5);
            } else {
                imageView.setImageResource(R.drawable.voice_listen6);
            }
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
            // 会话ID事件
            if (20001 == eventType) {
                obj.getString("session_id");
            }
        }
    };

    /**
     * Clears any earlier results, creates the recognizer and applies setParam, which writes to
     * mIat and so must come after creation. It then starts listening with mRecognizerListener.
     */
    private void initSpeech() {
        // 使用SpeechRecognizer对象，可根据回调消息自定义界面；
        mIat = SpeechRecognizer.createRecognizer(DictationActivity.this, mInitListener);
        FlowerCollector.onEvent(DictationActivity.this, "iat_recognize");
        mIatResults.clear();
        // 设置参数
        setParam();
        int ret = mIat.startListening(mRecognizerListener);
        // A nonzero return only toasts the code and leaves the activity open.
        if (ret != 0) {
            Toast.makeText(DictationActivity.this, "听写失败,错误码：" + ret, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(DictationActivity.this, "请开始说话…", Toast.LENGTH_SHORT).show();
        }
    }

    private void printResult(RecognizerResult results) {
        // The same JSON is parsed twice: once for the words and once for sn, which keys this batch
        // in mIatResults.
        String text = parseIatResult(results.getResultString());
        String sn = null;
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mIatResults.put(sn, text);

        // Joins all stored batches in key order; for example, sn 1 "今天" and sn 2 "天气" give "今天天气".
        StringBuffer resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }
        text_data = resultBuffer.toString();
    }

    /**
     * For each entry of the "ws" array, appends the "w" of the first candidate in its "cw" array.
     * Any parse error is printed and the text built so far is returned, so bad input yields a
     * partial or empty string rather than an exception.
     */
    private String parseIatResult(String json) {
        StringBuffer ret = new StringBuffer();
        try {
            JSONTokener tokener = new JSONTokener(json);
            JSONObject joResult = new JSONObject(tokener);

            JSONArray words = joResult.getJSONArray("ws");
            for (int i = 0; i < words.length(); i++) {
                // 转写结果词，默认使用第一个结果
                JSONArray items = words.getJSONObject(i).getJSONArray("cw");
                JSONObject obj = items.getJSONObject(0);
                ret.append(obj.getString("w"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret.toString();
    }

    /**
     * Called from initSpeech after mIat is created and before startListening.
     */
    public void setParam() {
        // 清空参数
        mIat.setParameter("params", null);
        // 设置听写引擎
        mIat.setParameter("engine_type", mEngineType);
        // 设置返回结果格式
        mIat.setParameter("result_type", "json");

        // 设置语言
        mIat.setParameter("language", "zh_cn");
        // 设置语言区域
        mIat.setParameter("accent", "mandarin");

        // 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
        mIat.setParameter("vad_bos", "3000");
        // 设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入， 自动停止录音
        mIat.setParameter("vad_eos", "2000");
        // 设置标点符号,设置为"0"返回结果无标点,设置为"1"返回结果有标点
        mIat.setParameter("asr_ptt", "1");
        // 设置音频格式
        mIat.setParameter("audio_format", "wav");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mIat is null if the activity is destroyed before its first onResume. Listening is
        // stopped and cancelled before destroy releases the recognizer.
        if (null != mIat) {
            // 退出时释放连接
            mIat.stopListening();
            mIat.cancel();
            mIat.destroy();
        }
    }
}
