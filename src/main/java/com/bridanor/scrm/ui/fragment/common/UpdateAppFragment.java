/*
 * Shows an app-update prompt as a dialog fragment. It lists the new version and its notes, one
 * line of text per line of notes. The update entity is also put into the arguments, so that when
 * the framework recreates the fragment through the no-arg constructor, onCreateDialog can rebuild
 * both fields from the host activity and those arguments. A forced update (isForce other than 0)
 * hides Cancel and ignores the back key and outside touches. "Now" opens the download dialog under
 * the tag "downingApp" and then closes this prompt.
 */
package com.bridanor.scrm.ui.fragment.common;

import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.bhm.sdk.bhmlibrary.utils.DisplayUtil;
import com.bhm.sdk.bhmlibrary.utils.TextUtils;
import com.bridanor.scrm.R;
import com.bridanor.scrm.base.BaseActivity;
import com.bridanor.scrm.base.BaseDialogFragment;
import com.bridanor.scrm.databinding.LayoutDialogAppUpdateBinding;
import com.bridanor.scrm.entity.common.CheckUpdateEntity;
import com.bridanor.scrm.utils.AntiShakeUtils;
import com.tendcloud.dot.DotOnclickListener;

import java.util.Objects;

public class UpdateAppFragment extends BaseDialogFragment {

    /**
     * Both fields are null after a framework recreation until onCreateDialog fills them in.
     * initDialog depends on them, so it must only run after that step.
     */
    private BaseActivity activity;
    private CheckUpdateEntity entity;

    public UpdateAppFragment() {
        // Used by the framework when it restores a shown prompt; onCreateDialog then takes the
        // host screen and the update from the arguments.
    }

    public UpdateAppFragment(BaseActivity activity, CheckUpdateEntity entity) {
        this.activity = activity;
        this.entity = entity;
        Bundle arguments = new Bundle();
        // Only the entity can be saved as an argument. The activity is not saved and is taken
        // again from requireActivity when needed.
        arguments.putSerializable("entity", entity);
        setArguments(arguments);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // A null activity means the no-arg path. The host must be a BaseActivity, or the cast
        // throws, and the entity comes back from the "entity" argument.
        if (activity == null) {
            activity = (BaseActivity) requireActivity();
            entity = (CheckUpdateEntity) requireArguments().getSerializable("entity");
        }
        Dialog dialog = initDialog();
        if (dialog != null && activity != null && entity != null) {
            dialog.setOwnerActivity(activity);
            dialog.setCanceledOnTouchOutside(false);
            // Cancelable only when isForce is 0. A forced prompt cannot be closed by back or by
            // touching outside it.
            dialog.setCancelable(entity.getIsForce() == 0);
            // 拦截返回键，仅非强制更新时关闭
            dialog.setOnKeyListener((di, keyCode, event) -> {
                if (keyCode == KeyEvent.KEYCODE_BACK && dialog.isShowing()
                        && event.getAction() == KeyEvent.ACTION_UP) {
                    if (entity.getIsForce() == 0) dismiss();
                }
                return true;
            });
        }
        return Objects.requireNonNull(dialog);
    }

    public Dialog initDialog() {
        // The layout is inflated against the stored activity, so activity must already be set by
        // the constructor or by onCreateDialog.
        LayoutDialogAppUpdateBinding viewBinding = LayoutDialogAppUpdateBinding.inflate(LayoutInflater.from(activity));
        Dialog dialog = new Dialog(Objects.requireNonNull(activity), R.style.loading_dialog);
        // MATCH_PARENT makes the content fill the whole dialog window.
        dialog.setContentView(viewBinding.getRoot(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (entity != null) {
            // A missing version falls back to the placeholder text.
            viewBinding.tvVersion.setText(TextUtils.stringIfNull(entity.getVersion(), "未知版本"));
            // Clears any views already in the layout so that only the notice lines built below are
            // shown.
            viewBinding.llContent.removeAllViews();
            if (!TextUtils.isNullString(entity.getUpdateNotice())) {
                // Splits on CRLF or LF. For "a\r\nb", this gives two entries, each becoming its
                // own TextView with 10dp top padding; blank entries are skipped.
                String[] str = entity.getUpdateNotice().split("\r?\n");
                if (str.length > 1) {
                    for (String item : str) {
                        if (!TextUtils.isNullString(item)) {
                            TextView tv = new TextView(activity);
                            tv.setText(item.replace("\n", "").replace("\r\n", ""));
                            tv.setTextColor(ContextCompat.getColor(activity, R.color.color_2f));
                            tv.setTextSize(DisplayUtil.px2sp(activity, getResources().getDimension(R.dimen.sp_15)));
                            tv.setPadding(0, (int) activity.getResources().getDimension(R.dimen.dp_10), 0, 0);
                            viewBinding.llContent.addView(tv);
                        }
                    }
                } else {
                    // Reached when the split yields one entry. Java's split drops trailing empty
                    // strings, so "abc\n" gives a length of 1 and shows as "abc" once the line
                    // breaks are removed.
                    TextView tv = new TextView(activity);
                    tv.setText(entity.getUpdateNotice().replace("\r\n", "").replace("\n", ""));
                    tv.setTextColor(ContextCompat.getColor(activity, R.color.color_2f));
                    tv.setTextSize(DisplayUtil.px2sp(activity, getResources().getDimension(R.dimen.sp_15)));
                    tv.setPadding(0, (int) activity.getResources().getDimension(R.dimen.dp_10), 0, 0);
                    viewBinding.llContent.addView(tv);
                }
            } else {
                // A null or empty notice shows a fixed default message instead.
                TextView tv = new TextView(activity);
                tv.setText("有新版本，确定现在更新？请确保已连接Wi-Fi。");
                tv.setTextColor(ContextCompat.getColor(activity, R.color.color_2f));
                tv.setTextSize(DisplayUtil.px2sp(activity, getResources().getDimension(R.dimen.sp_15)));
                tv.setPadding(0, (int) activity.getResources().getDimension(R.dimen.dp_10), 0, 0);
                viewBinding.llContent.addView(tv);
            }
            // Cancel is offered only for optional updates, which matches the back-key rule in
            // onCreateDialog.
            if (entity.getIsForce() == 0) viewBinding.tvCancel.setVisibility(View.VISIBLE);
            else viewBinding.tvCancel.setVisibility(View.GONE);
            viewBinding.tvCancel.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
                if (AntiShakeUtils.isInvalidClick(v)) return;
                dismiss();
            }));
            viewBinding.tvNow.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
                if (AntiShakeUtils.isInvalidClick(v)) return;
                // The host activity's manager is used rather than this fragment's own, so the
                // download dialog stays up after this prompt dismisses itself.
                FragmentManager manager = activity.getSupportFragmentManager();
                DowningAppFragment downloadDialog = new DowningAppFragment(activity, entity);
                // A new instance is never already added, so the tag lookup is the real guard: if a
                // "downingApp" fragment exists, no second one is shown.
                if (!downloadDialog.isAdded() && manager.findFragmentByTag("downingApp") == null)
                    downloadDialog.show(manager, "downingApp");
                // The prompt closes in both cases, whether or not a new download dialog was shown.
                dismiss();
            }));

        }
        return dialog;
    }
}
