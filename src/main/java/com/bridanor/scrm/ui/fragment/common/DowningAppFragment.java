/*
 * Downloads an app update in a dialog that cannot be dismissed and then hands the package to the
 * system installer. onCreateDialog sets up the host activity and the update entity, and initDialog
 * builds the view and starts the download into update.apk under FilesUtils.getSHPath(). Progress
 * and finish callbacks move to the main thread. Finish launches a VIEW intent for the package, and
 * both failure and the cancel button delete the partial file. Those two paths also drop the
 * activity's RxManager observers and may reopen UpdateAppFragment via showUpdateDialog.
 */
package com.bridanor.scrm.ui.fragment.common;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentManager;

import com.bhm.sdk.bhmlibrary.utils.SPUtils;
import com.bhm.sdk.rxlibrary.rxjava.RxBuilder;
import com.bhm.sdk.rxlibrary.rxjava.RxConfig;
import com.bhm.sdk.rxlibrary.rxjava.callback.RxDownLoadCallBack;
import com.bhm.sdk.rxlibrary.utils.RxLoadingDialog;
import com.bridanor.scrm.R;
import com.bridanor.scrm.base.BaseActivity;
import com.bridanor.scrm.base.BaseDialogFragment;
import com.bridanor.scrm.databinding.LayoutUpdateDowningBinding;
import com.bridanor.scrm.entity.common.CheckUpdateEntity;
import com.bridanor.scrm.interfaces.HttpApi;
import com.bridanor.scrm.utils.AntiShakeUtils;
import com.bridanor.scrm.utils.AppUtils;
import com.bridanor.scrm.utils.DialogUtils;
import com.bridanor.scrm.utils.FilesUtils;
import com.tendcloud.dot.DotOnclickListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.HashMap;
import java.util.Objects;

public class DowningAppFragment extends BaseDialogFragment {

    /**
     * Host screen used for views, the download builder, the installer intent and the fragment
     * manager. It is null after a framework restore until onCreateDialog fills it.
     */
    private BaseActivity activity;
    /**
     * Update description that supplies the download link and the force flag read by
     * showUpdateDialog.
     */
    private CheckUpdateEntity entity;

    public DowningAppFragment() {
        // Used by the framework when it restores a shown download; onCreateDialog then takes the
        // host screen and the update from the arguments.
    }

    /**
     * Also stores the entity in the arguments under "entity", so the no-argument constructor path
     * can recover it.
     */
    public DowningAppFragment(BaseActivity activity, CheckUpdateEntity entity) {
        this.activity = activity;
        this.entity = entity;
        Bundle arguments = new Bundle();
        arguments.putSerializable("entity", entity);
        setArguments(arguments);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // A framework-restored instance has no fields set, so it takes the activity and reads the
        // entity back from the arguments.
        if (activity == null) {
            activity = (BaseActivity) requireActivity();
            entity = (CheckUpdateEntity) requireArguments().getSerializable("entity");
        }
        Dialog dialog = initDialog();
        if (dialog != null && activity != null) {
            dialog.setOwnerActivity(activity);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            // Returning true consumes every key event, including back, so the user can leave only
            // through the cancel button or a callback's dismiss().
            dialog.setOnKeyListener((dialog1, keyCode, event) -> {
                // 拦截所有按键，下载中不可通过返回键关闭
                return true;
            });
            return Objects.requireNonNull(dialog);
        }
        return Objects.requireNonNull(dialog);
    }

    public Dialog initDialog() {
        LayoutUpdateDowningBinding binding = LayoutUpdateDowningBinding.inflate(LayoutInflater.from(activity));
        Dialog dialog = new Dialog(Objects.requireNonNull(activity), R.style.loading_dialog);
        dialog.setContentView(binding.getRoot(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        HashMap<String, String> header = new HashMap<>();
        // Builds the library-wide default configuration with an empty default header map and
        // logging turned off.
        RxConfig.newBuilder().setRxLoadingDialog(RxLoadingDialog.getDefaultDialog())
                .setDialogAttribute(true, false, true)
                .setDelaysProcessLimitTime(500)
                .setDefaultHeader(header)
                .isLogOutPut(false)
                .build();

        // Per-request builder that writes the download to getSHPath() with the file name
        // "update.apk".
        RxBuilder rxBuilder = RxBuilder.newBuilder(activity)
                .setDialogAttribute(false, false, false)
                .setDownLoadFileAtr(FilesUtils.getSHPath(), "update.apk", false, 0)
                .setIsDefaultToast(true, activity.getRxManager())
                .bindRx();

        // Starts the download of entity.getDownloadLink(). The returned Disposable is registered
        // with the activity's RxManager below, so removeObserver() on that manager is what stops
        // it.
        Disposable disposable = rxBuilder.beginDownLoad(rxBuilder.createApi(HttpApi.class, AppUtils.getHost(),
                new RxDownLoadCallBack() {
                    @Override
                    public void onProgress(int progress, long cProgress, long max) {
                        // Each callback refreshes the request headers before doing its own work.
                        AppUtils.initRequestHeader(activity);
                        // Hops onto the main thread so the views are touched there, whatever
                        // thread reports progress.
                        Observable.just(1L)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(dataBean -> {
                                    // Clamps progress to 0..100, so -3 shows 0, 57 shows 57 and
                                    // 120 shows 100.
                                    int value = progress < 0 ? 0 : Math.min(progress, 100);
                                    binding.tvProgress.setText(String.valueOf(value));
                                    binding.updatePb.setProgress(value);
                                });
                    }

                    @Override
                    public void onFinish() {
                        AppUtils.initRequestHeader(activity);
                        Observable.just(1L)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(dataBean -> {
                                    // Rebuilds the target path by concatenation. It must name the
                                    // same file given to setDownLoadFileAtr.
                                    File savePath = new File(FilesUtils.getSHPath() + "update" + ".apk");
                                    Intent intent = new Intent();
                                    intent.setAction("android.intent.action.VIEW");
                                    //    执行动作
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                        //判读版本是否在7.0以上
                                        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                        Uri apkUri;
                                        // The authority is the package name plus ".fileprovider".
                                        // FileProvider throws if no provider with that authority
                                        // is configured or if the file lies outside its configured
                                        // paths.
                                        apkUri = FileProvider.getUriForFile(activity,
                                                activity.getPackageName() + ".fileprovider", savePath);
                                        //    执行的数据类型
                                        intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                                    } else {
                                        // Before API 24 a plain file URI is used, with
                                        // FLAG_ACTIVITY_NEW_TASK instead of a read-permission
                                        // grant.
                                        Uri uri = Uri.fromFile(savePath);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intent.setDataAndType(uri, "application/vnd.android" +
                                                ".package-archive");
                                    }
                                    // Clears the stored "isLogin" flag before the installer is
                                    // opened.
                                    SPUtils.put(activity, "isLogin", false);
                                    activity.startActivity(intent);
                                    dismiss();
                                });
                    }

                    @Override
                    public void onFail(String errorInfo) {
                        AppUtils.initRequestHeader(activity);
                        // Removes the partial package so that a later attempt starts from an empty
                        // file.
                        FilesUtils.deleteDir(new File(FilesUtils.getSHPath() + "update" + ".apk"));
                        DialogUtils.toastLong("下载失败，请稍后再试~");
                        activity.getRxManager().removeObserver();
                        // Passing true reopens the update prompt on failure whether or not the
                        // update is forced.
                        showUpdateDialog(true);
                        dismiss();
                    }
                }).downLoad(entity.getDownloadLink()));
        activity.getRxManager().subscribe(disposable);

        binding.tvCancel.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
            // Repeated quick taps are ignored by the anti-shake check.
            if (AntiShakeUtils.isInvalidClick(v)) return;
            FilesUtils.deleteDir(new File(FilesUtils.getSHPath() + "update" + ".apk"));
            activity.getRxManager().removeObserver();
            // Passing false reopens the prompt after cancel only when entity.getIsForce() is 1.
            showUpdateDialog(false);
            dismiss();
        }));
        return dialog;
    }

    /**
     * Shows UpdateAppFragment when the entity is non-null and either the update is forced (isForce
     * == 1) or show is true. For example, isForce 0 with show false shows nothing.
     */
    private void showUpdateDialog(boolean show) {
        if (entity != null && (entity.getIsForce() == 1 || show)) {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            UpdateAppFragment updateAppFragment = new UpdateAppFragment(activity, entity);
            // The "updateApp" tag lookup stops a second prompt from stacking on one that is
            // already in the manager.
            if (!updateAppFragment.isAdded() && fragmentManager.findFragmentByTag("updateApp") == null)
                updateAppFragment.show(fragmentManager, "updateApp");
        }
    }

}
