/*
 * Runs a full-screen camera scanner that reads a customer's code, sends it to the cancelMarketing
 * endpoint and routes on the reply. initScan builds the scanning RemoteView in onCreate, and each
 * later lifecycle callback forwards to it, so remoteView must exist before onStart runs. A decoded
 * result goes from the scan callback into handleDecode, which vibrates, makes the request and
 * opens the package-card screen, the coupon screen or the result screen. handleDecode, onResume
 * and goResult share the scan_type flag, so only one code is handled until the user comes back or
 * a result screen is shown.
 */
package com.bridanor.scrm.ui.activity.marketing;

import android.app.Service;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import com.bhm.sdk.bhmlibrary.utils.DeviceUtils;
import com.bhm.sdk.rxlibrary.rxjava.RxBuilder;
import com.bridanor.scrm.R;
import com.bridanor.scrm.base.BaseActivity;
import com.bridanor.scrm.base.HttpResponse;
import com.bridanor.scrm.databinding.ActivityVerificationCameraBinding;
import com.bridanor.scrm.interfaces.HttpApi;
import com.bridanor.scrm.interfaces.HttpCallBack;
import com.bridanor.scrm.interfaces.HttpInterceptor;
import com.bridanor.scrm.utils.AntiShakeUtils;
import com.bridanor.scrm.utils.AppUtils;
import com.bridanor.scrm.utils.LogUtils;
import com.bridanor.scrm.utils.SingleMethodUtils;
import com.fasterxml.jackson.core.type.TypeReference;
import com.google.gson.JsonObject;
import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.ml.scan.HmsScan;
import com.tendcloud.dot.DotOnclickListener;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class VerificationCameraActivity extends BaseActivity<ActivityVerificationCameraBinding> {
    int _talking_data_codeless_plugin_modified;

    /**
     * Created in initScan and driven by this activity's lifecycle methods; it is null before
     * onCreate.
     */
    private RemoteView remoteView;
    /**
     * True while a decoded code is being handled; later scan callbacks are dropped until onResume
     * or goResult clears it.
     */
    private boolean scan_type = false;

    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    @Override
    protected boolean isSetFullScreen() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Keeps the display awake for as long as the scanner window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate because initScan adds its camera view into
        // binding.previewView.
        initScan(savedInstanceState);
    }

    @Override
    protected boolean isScreenOrientationPortrait() {
        // Only on API level 26 does this report a non-portrait screen; every other level asks for
        // portrait.
        if(Build.VERSION.SDK_INT != 26){
            return true;
        }else {
            return false;
        }
    }

    @Override
    protected void init() {
        super.init();

        // With the gesture disabled, a horizontal swipe no longer dismisses the scanner.
        getSwipeBackLayout().setEnableGesture(false);
        //动画从上开始循环 移动到扫描框最下方
        TranslateAnimation animation = new TranslateAnimation(
                Animation.ABSOLUTE, 0f,
                Animation.ABSOLUTE, 0f,
                Animation.ABSOLUTE, 0f,
                Animation.ABSOLUTE, DeviceUtils.getScreenWidth(this) - (int) activity.getResources().getDimension(R.dimen.dp_60));
        // 设置动画一个周期的持续时间
        animation.setDuration(1200);
        // 设置动画的循环模式
        animation.setRepeatCount(Animation.INFINITE);
        // 设置动画的插值器
        animation.setInterpolator(new LinearInterpolator());
        // 动画的重复模式
        animation.setRepeatMode(Animation.RESTART);
        // 设置动画执行完成后是否停留在执行完的状态
        animation.setFillAfter(true);

        // The scan line moves straight down from 0 to the screen width minus the dp_60 dimension,
        // 1200 ms per pass, then jumps back to the top forever; on a 1080 px wide screen with
        // dp_60 at 180 px it travels 900 px each cycle.
        binding.ivScan.setAnimation(animation);
    }

    private void initScan(Bundle savedInstanceState) {
        //这里的FrameLayout是你的布局，可以是其他的布局，如LinearLayout、RelativeLayout等。
        //1.获取屏幕宽高
        float mDensity = getResources().getDisplayMetrics().density;
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        //2.设置扫描框，可选。
        //不设置则使用默认的扫描框，位于屏幕中央。扫描区域的中心点即为屏幕中心点。
        Rect rect = new Rect();
        // Half the side is taken after the int cast; with density 3 on a 1080 x 2340 screen the
        // side is 900 px and the box spans left 90, right 990, top 720, bottom 1620, centred on
        // the screen.
        rect.left = width / 2 - (int) (300 * mDensity) / 2;
        rect.right = width / 2 + (int) (300 * mDensity) / 2;
        rect.top = height / 2 - (int) (300 * mDensity) / 2;
        rect.bottom = height / 2 + (int) (300 * mDensity) / 2;

        //3.初始化RemoteView，并设置扫码格式
        remoteView = new RemoteView.Builder().setContext(this).setBoundingBox(rect).setFormat(0).build();

        //4.通过RemoteView获取扫码回调
        remoteView.onCreate(savedInstanceState);
        // Only the first result is passed on, and only when its original value is non-empty; null
        // or empty arrays are ignored.
        remoteView.setOnResultCallback(result -> {
            //6.得到扫码回调，解析扫码结果
            if (result != null && result.length > 0 && result[0] != null && !TextUtils.isEmpty(result[0].getOriginalValue())) {
                handleDecode(result[0]);
            }
        });

        //5.将RemoteView添加到布局中，并设置width、height就可以定制使用。
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // The camera view fills previewView, while the box set above stays centred on the screen.
        binding.previewView.addView(remoteView, params);
    }


    @Override
    protected void initListener() {
        super.initListener();
        // Taps that AntiShakeUtils flags as invalid are ignored; otherwise the scanner closes.
        binding.ivClose.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) {
                return;
            }
            activityFinish();
        }));
    }


    @Override
    protected void onStart() {
        super.onStart();
        remoteView.onStart();
    }


    @Override
    protected void onResume() {
        super.onResume();
        //7.恢复检测
        remoteView.onResume();
        // Clearing the flag here lets scanning work again after returning from any screen opened
        // by handleDecode, including the card and coupon screens, which cannot clear it
        // themselves.
        scan_type = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        //8.暂停检测
        remoteView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //9.停止检测
        remoteView.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        remoteView.onStop();
    }


    private void handleDecode(HmsScan hmsScan) {
        // The first call sets the flag and later calls return at once, so one scan sends one
        // request.
        if (scan_type) return;
        scan_type = true;

        //震动
        Vibrator vibrator = (Vibrator) activity.getSystemService(Service.VIBRATOR_SERVICE);
        if (vibrator != null) {
            // Vibrates for 300 ms as feedback, only when the device has a vibrator service.
            vibrator.vibrate(300);
        }
        String codeStr = hmsScan.getOriginalValue();
        Map<String, String> paramsMap = new HashMap<>();
        // The raw code text is sent unchanged as the cancelCode parameter.
        paramsMap.put("cancelCode", codeStr);

        RxBuilder rxBuilder = RxBuilder.newBuilder(this)
                .setDialogAttribute(false, true, true)
                .setIsDefaultToast(false, rxManager)
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient())
                .bindRx();
        rxBuilder.setCallBack(rxBuilder.createApi(HttpApi.class, AppUtils.getHost()).cancelMarketing(paramsMap), new HttpCallBack<HttpResponse<JsonObject>>(activity) {
            @Override
            public void onSuccess(HttpResponse<JsonObject> t) {
                try {

                    // The reply data is re-read as a flat string map; a null data object or a
                    // nested object as a value throws here and ends in the catch block.
                    Map<String, String> resultMap = SingleMethodUtils.getInstance().getObjectMapper().readValue(t.getData().toString(), new TypeReference<Map<String, String>>() {
                    });

                    // A missing code or msg throws from requireNonNull and a non-numeric code
                    // throws NumberFormatException; both lead to the fixed failure result below.
                    int code = Integer.parseInt(Objects.requireNonNull(resultMap.get("code")));
                    String msg = Objects.requireNonNull(resultMap.get("msg"));

                    String is_exist = resultMap.get("type");
                    // A missing id counts as 0, which keeps the reply out of both card branches.
                    int id = Integer.parseInt(resultMap.get("id") == null ? "0" : resultMap.get("id"));
                    // For example code "1", type "P" and id "42" open the package-card screen with
                    // id 42; the same with type "C" opens the coupon screen; code "1" with no id
                    // falls through to the result screen with key 1.
                    if (code == 1 && !TextUtils.isEmpty(is_exist) && "P".equals(is_exist) && id != 0) {
                        //套餐卡
                        VerificationCameraActivity.this.setValue("id", id);
                        VerificationCameraActivity.this.skipActivity(VerificationComboActivity.class);
                    } else if (code == 1 && !TextUtils.isEmpty(is_exist) && "C".equals(is_exist) && id != 0) {
                        //优惠券
                        VerificationCameraActivity.this.setValue("id", id);
                        VerificationCameraActivity.this.skipActivity(VerificationDiscountsActivity.class);
                    } else {
                        // Any other reply shows the server's own code and message on the result
                        // screen, which reads them back with getInt("key") and getString("msg").
                        VerificationCameraActivity.this.setValue("key", code);
                        VerificationCameraActivity.this.setValue("msg", msg);
                        goResult();
                    }
                } catch (Exception e) {
                    // Any parsing failure shows a failure result with a fixed message instead of
                    // the server's text.
                    LogUtils.wtf(e.getMessage());
                    VerificationCameraActivity.this.setValue("key", 0);
                    VerificationCameraActivity.this.setValue("msg", "二维码不正确，请确保是客户出示的二维码");
                    goResult();
                }
            }


            @Override
            public void onFail(Throwable e) {
                super.onFail(e);
                // A failed request also ends on the result screen with key 0 and the same fixed
                // message.
                VerificationCameraActivity.this.setValue("key", 0);
                VerificationCameraActivity.this.setValue("msg", "二维码不正确，请确保是客户出示的二维码");
                goResult();
            }
        });

    }


    public void goResult() {
        // Resets the flag before leaving so the scanner accepts a new code if the user returns.
        scan_type = false;
        // The scanner closes as well only when the result screen hands back non-null data;
        // otherwise it stays open for another scan.
        skipActivityForResult(this, VerificationDetailsActivity.class, (i, data) -> {
            if (data != null) {
                activityFinish();
            }
        });

    }
}
