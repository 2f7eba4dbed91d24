/*
 * Application subclass that keeps a static reference to itself and starts SDK setup only when the
 * stored "ysxy" flag is true. Setup removes a leftover update package, clears the cache based on a
 * three-day check, starts analytics with uncaught-exception reporting, then the speech utility and
 * crash reporting.
 */
package com.bridanor.scrm.base;

import android.app.Application;

import com.bhm.sdk.bhmlibrary.utils.SPUtils;
import com.bridanor.scrm.R;
import com.bridanor.scrm.utils.AppUtils;
import com.bridanor.scrm.utils.FilesUtils;
import com.bridanor.scrm.utils.UpdateAppUtils;
import com.iflytek.cloud.Setting;
import com.iflytek.cloud.SpeechUtility;
import com.tencent.bugly.crashreport.CrashReport;
import com.tendcloud.tenddata.TCAgent;

public class BaseApplication extends Application {
    private static BaseApplication application;

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        if ((Boolean) SPUtils.get(this, "ysxy", false)) {
            init();
        }
    }

    public static BaseApplication getApplication() {
        return application;
    }

    public void init() {
        //删除旧版本残留安装包
        UpdateAppUtils.deleteExitApk();
        //定时清除缓存
        if (AppUtils.timeOutDoSomething("deleteCache", 3 * 24 * 60 * 60 * 1000L)) {
            FilesUtils.clearAllCache(this);
        }
        //收集数据
        TCAgent.LOG_ON = false;
        TCAgent.init(this);
        TCAgent.setReportUncaughtExceptions(true);
        initVoice(false);
        //腾讯bugly错误日志收集
        CrashReport.initCrashReport(this);
    }

    private void initVoice(boolean logShow) {
        // The app id comes from the voice_app_id string resource, passed as appid=<value>.
        SpeechUtility.createUtility(this, "appid=" + getString(R.string.voice_app_id));
        Setting.setShowLog(logShow);
    }


}
