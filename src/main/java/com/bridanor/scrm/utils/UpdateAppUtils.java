/*
 * Asks the host for the latest app version and shows an update dialog when the server version is
 * higher. checkUpdate runs in two modes. An automatic check (index true) stays silent when there
 * is no update. A manual check (index false) shows a toast when there is no newer version.
 * Versions are compared as integers after removing the dots. showUpdateDialog stores the shown
 * version in SharedPreferences and sets the static hasNew flag. deleteExitApk clears that flag and
 * deletes the downloaded update.apk.
 */
package com.bridanor.scrm.utils;

import androidx.fragment.app.FragmentManager;

import com.bhm.sdk.bhmlibrary.utils.SPUtils;
import com.bhm.sdk.rxlibrary.rxjava.RxBuilder;
import com.bhm.sdk.rxlibrary.rxjava.callback.CallBack;
import com.bridanor.scrm.base.BaseActivity;
import com.bridanor.scrm.base.HttpResponse;
import com.bridanor.scrm.entity.common.CheckUpdateEntity;
import com.bridanor.scrm.interfaces.HttpApi;
import com.bridanor.scrm.interfaces.HttpCallBack;
import com.bridanor.scrm.interfaces.HttpInterceptor;
import com.bridanor.scrm.ui.fragment.common.UpdateAppFragment;

import io.reactivex.Observable;

import java.io.File;

public class UpdateAppUtils {
    /**
     * Static, so the flag is shared across activities. Only showUpdateDialog sets it and only
     * deleteExitApk clears it.
     */
    private static boolean hasNew = false;

    public static void deleteExitApk() {
        hasNew = false;
        // The downloaded package lives at the SH path followed by "update.apk".
        FilesUtils.deleteDir(new File(FilesUtils.getSHPath() + "update.apk"));
    }

    public static boolean hasNew() {
        return hasNew;
    }

    /**
     * index is true for the automatic check and false when the user asks for a check.
     */
    public static void checkUpdate(BaseActivity activity, boolean index) {
        RxBuilder rx = RxBuilder
                .newBuilder(activity)
                .setDialogAttribute(!index, true, true)
                .setIsDefaultToast(false, activity.getRxManager())
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient())
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient())
                .bindRx();
        Observable<HttpResponse<CheckUpdateEntity>> observable = rx.createApi(HttpApi.class, AppUtils.getHost())
                .checkUpdate();
        if (index) {
            // The automatic check uses the library's plain CallBack rather than HttpCallBack and
            // shows nothing when no newer version exists.
            rx.setCallBack(observable, new CallBack<HttpResponse<CheckUpdateEntity>>() {
                @Override
                public void onSuccess(HttpResponse<CheckUpdateEntity> checkUpdateEntityHttpResponse) {
                    if (checkUpdateEntityHttpResponse.getData() != null) {
                        CheckUpdateEntity checkUpdateEntity = checkUpdateEntityHttpResponse.getData();
                        try {
                            // Dots are stripped and the rest parsed as a number. For example,
                            // installed "2.1.3" becomes 213 and server "2.2.0" becomes 220, and
                            // since 220 > 213 the dialog is shown. Non-numeric text throws
                            // NumberFormatException, which is caught and logged.
                            int currentCode = Integer.parseInt(AppUtils.getVersionName(activity).replace(".", ""));
                            int newCode = Integer.parseInt(checkUpdateEntity.getVersion().replace(".", ""));
                            if (newCode > currentCode) {
                                showUpdateDialog(activity, checkUpdateEntity, index);
                            }
                        } catch (Exception e) {
                            LogUtils.wtf(e.getMessage());
                        }
                    }
                }
            });
        } else {
            // The manual check uses HttpCallBack bound to the activity and always gives the user
            // some feedback.
            rx.setCallBack(observable, new HttpCallBack<HttpResponse<CheckUpdateEntity>>(activity) {
                @Override
                public void onSuccess(HttpResponse<CheckUpdateEntity> checkUpdateEntityHttpResponse) {
                    if (checkUpdateEntityHttpResponse.getData() != null) {
                        CheckUpdateEntity checkUpdateEntity = checkUpdateEntityHttpResponse.getData();
                        try {
                            int currentCode = Integer.parseInt(AppUtils.getVersionName(activity).replace(".", ""));
                            int newCode = Integer.parseInt(checkUpdateEntity.getVersion().replace(".", ""));
                            if (newCode > currentCode) {
                                showUpdateDialog(activity, checkUpdateEntity, index);
                            } else {
                                DialogUtils.toastLong("当前已经为最新版本");
                            }
                        } catch (Exception e) {
                            LogUtils.wtf(e.getMessage());
                            // A version that cannot be parsed is reported to the user the same way
                            // as having no newer version.
                            DialogUtils.toastLong("当前已经为最新版本");
                        }
                    } else {
                        // Missing data in the response is also reported as already up to date.
                        DialogUtils.toastLong("当前已经为最新版本");
                    }
                }

                @Override
                public void onFail(Throwable throwable) {
                    super.onFail(throwable);
                }
            });
        }
    }

    /**
     * 下载新版本提示框
     */
    private static void showUpdateDialog(BaseActivity activity, CheckUpdateEntity entity, boolean index) {
        // Set before the fragment checks, so hasNew is true even when the dialog ends up not being
        // shown.
        hasNew = true;
        FragmentManager manager = activity.getSupportFragmentManager();
        UpdateAppFragment updateFragment = new UpdateAppFragment(activity, entity);
        // The fragment is freshly created, so the guard effectively rests on no fragment tagged
        // "updateApp" being attached yet. This stops a second dialog from stacking.
        if (!updateFragment.isAdded() && manager.findFragmentByTag("updateApp") == null) {
            // isForce 0 marks an optional update. Any other value shows the dialog every time and
            // records the version.
            if (entity.getIsForce() == 0) {
                String version = SPUtils.get(activity, "updateAppVersion", "").toString();
                // 非强制更新时，自动检查不再重复提示同一版本
                if (!index || !version.equals(entity.getVersion())) {
                    SPUtils.put(activity, "updateAppVersion", entity.getVersion());
                    updateFragment.show(manager, "updateApp");
                }
            } else {
                SPUtils.put(activity, "updateAppVersion", entity.getVersion());
                updateFragment.show(manager, "updateApp");
            }
        }
    }

}
