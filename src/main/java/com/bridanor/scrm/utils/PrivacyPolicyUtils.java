/*
 * Runs a three-step consent flow for the privacy and service agreements on top of a BaseActivity,
 * using dialogs that cannot be cancelled. The main dialog shows the agreement text with two
 * tappable titles that open the agreement pages in WebViewActivity. Agreeing dismisses it and
 * reports code 2; declining opens a second dialog, declining there opens a last dialog, and that
 * dialog's exit button reports code 1. The main dialog stays open under the follow-up dialogs and
 * is handed to the listener in both outcomes, while the back-to-review buttons close only the
 * follow-up dialog.
 */
package com.bridanor.scrm.utils;

import android.app.Dialog;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import com.bridanor.scrm.R;
import com.bridanor.scrm.base.BaseActivity;
import com.bridanor.scrm.databinding.LayoutPrivacyPlicyDialogBinding;
import com.bridanor.scrm.interfaces.OnDialogItemClickListener;
import com.bridanor.scrm.ui.activity.common.WebViewActivity;
import com.tendcloud.dot.DotOnclickListener;

public class PrivacyPolicyUtils {

    /**
     * The single shared instance, created lazily by of() without synchronization.
     */
    private static PrivacyPolicyUtils utils;

    /**
     * Only the first call creates the instance. Later calls return it bound to their activity
     * argument.
     */
    public static PrivacyPolicyUtils of(BaseActivity activity) {
        if (utils == null) {
            utils = new PrivacyPolicyUtils(activity);
        } else {
            // Click handlers read this field when they run, so links and buttons in dialogs that
            // are already showing use whichever activity the most recent of() call supplied.
            utils.activity = activity;
        }
        return utils;
    }

    private PrivacyPolicyUtils(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * This activity hosts every dialog, supplies the layout inflater and dimensions, and handles
     * link navigation.
     */
    private BaseActivity activity;

    /**
     * The listener must be non-null, because both outcome paths call it without a check.
     */
    public void showMainDialog(OnDialogItemClickListener onDialogItemClickListener) {
        final Dialog mainDialog = new Dialog(activity, R.style.dialogStyle);
        Window dialogWindow = mainDialog.getWindow();
        // Back presses and outside touches are disabled, so this dialog can be closed only through
        // its buttons.
        mainDialog.setCanceledOnTouchOutside(false);
        mainDialog.setCancelable(false);
        // Without a window nothing is inflated or shown, and the listener is never called.
        if (dialogWindow != null) {

            LayoutPrivacyPlicyDialogBinding viewBinding = LayoutPrivacyPlicyDialogBinding.inflate(LayoutInflater.from(activity));
            // The content width is the dp_286 dimension in pixels, truncated to int; the height
            // wraps the content.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) activity.getResources().getDimension(R.dimen.dp_286), ViewGroup.LayoutParams.WRAP_CONTENT);
            dialogWindow.setContentView(viewBinding.getRoot(), params);
            // The dialog is shown before its texts and listeners are filled in; the views are
            // already set as content, so the updates appear on the visible dialog.
            mainDialog.show();
            viewBinding.tvAlertDialogTitle.setText("温馨提示");

            int start_a, end_a;
            final SpannableStringBuilder style = new SpannableStringBuilder();
            // The span offsets below are character indices into this exact string, so any edit
            // before or inside the two bracketed titles must move them too.
            style.append("亲，感谢您一直以来的信任！我们依据最新的监管要求更新了《隐私协议》和《服务协议》(点击了解更新后的详细内容)，特向您说明如下：\n" +
                    "1.为向您提供相关基本功能，我们会收集使用必要的信息；\n" +
                    "2.基于您的明示授权，我们可能会获取您的设备号信息，以保障您的账号能正常收发信息等，您有权拒绝或取消授权；\n" +
                    "3.我们会采取业界先进的安全措施，保护您的信息安全；\n" +
                    "4.未经您同意，我们不会从第三方处获取共享，或向其提供您的信息；\n" +
                    "5.您可以查询更正删除您的个人信息。");
            //设置指定位置textView的点击事件
            start_a = 27;
            // The range 27..33 (end exclusive) covers the six characters of 《隐私协议》, brackets
            // included, because the text before it is exactly 27 characters long.
            end_a = 33;
            style.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // Stores the privacy URL under the key baseUrl and opens WebViewActivity; this
                    // dialog is not dismissed, so it is still showing afterwards.
                    activity.setValue("baseUrl", AppUtils.getPrivacyProtocolUrl());
                    activity.skipActivity(WebViewActivity.class);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    //设置文字颜色
                    ds.setColor(Color.parseColor("#3a69f6"));
                }
            }, start_a, end_a, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Index 33 is 和, and 《服务协议》 runs six characters from 34, giving the range 34..40.
            start_a = 34;
            end_a = 40;
            style.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    activity.setValue("baseUrl", AppUtils.getServiceProtocolUrl());
                    activity.skipActivity(WebViewActivity.class);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    //设置文字颜色
                    ds.setColor(Color.parseColor("#3a69f6"));
                }
            }, start_a, end_a, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // LinkMovementMethod is what routes taps inside the text to the ClickableSpan onClick
            // handlers.
            viewBinding.tvAlertDialogContent.setMovementMethod(LinkMovementMethod.getInstance());
            viewBinding.tvAlertDialogContent.setText(style);
            // A fully transparent highlight stops the TextView from tinting a link while it is
            // pressed.
            viewBinding.tvAlertDialogContent.setHighlightColor(Color.parseColor("#00000000"));

            viewBinding.btnAlertDialogLeft.setText("不同意");
            viewBinding.btnAlertDialogRight.setText("同意");

            // Declining keeps the main dialog open and stacks the second dialog over it; rapid
            // repeat taps are dropped when AntiShakeUtils reports them.
            viewBinding.btnAlertDialogLeft.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
                if (AntiShakeUtils.isInvalidClick(v)) {
                    return;
                }
                showAgainDialog(onDialogItemClickListener, mainDialog);
            }));
            viewBinding.btnAlertDialogRight.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
                if (AntiShakeUtils.isInvalidClick(v)) {
                    return;
                }
                // Agreeing dismisses the main dialog first and then reports code 2 along with it.
                mainDialog.dismiss();
                onDialogItemClickListener.onItemClicked(2, mainDialog);
            }));
        }
    }


    /**
     * This dialog closes only itself; mainDialog is passed through so the last dialog can hand it
     * to the listener.
     */
    private void showAgainDialog(OnDialogItemClickListener onDialogItemClickListener, Dialog mainDialog) {
        final Dialog againDialog = new Dialog(activity, R.style.dialogStyle);
        Window againDialogWindow = againDialog.getWindow();
        againDialog.setCanceledOnTouchOutside(false);
        againDialog.setCancelable(false);
        if (againDialogWindow != null) {
            LayoutPrivacyPlicyDialogBinding viewBinding = LayoutPrivacyPlicyDialogBinding.inflate(LayoutInflater.from(activity));
            LinearLayout.LayoutParams againParams = new LinearLayout.LayoutParams((int) activity.getResources().getDimension(R.dimen.dp_286), ViewGroup.LayoutParams.WRAP_CONTENT);
            againDialogWindow.setContentView(viewBinding.getRoot(), againParams);
            againDialog.show();


            viewBinding.tvAlertDialogTitle.setText("您需要同意本隐私协议和服务协议才能正常使用");
            viewBinding.tvAlertDialogContent.setText("若您不同意本隐私协议和服务协议，很遗憾我们将无法为您提供服务。");
            viewBinding.btnAlertDialogLeft.setText("仍不同意");
            viewBinding.btnAlertDialogRight.setText("返回查看");

            // Declining again closes this dialog and opens the last one, while the main dialog
            // stays open underneath.
            viewBinding.btnAlertDialogLeft.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
                if (AntiShakeUtils.isInvalidClick(v)) {
                    return;
                }
                againDialog.dismiss();
                showLastDialog(onDialogItemClickListener, mainDialog);
            }));
            // Return-to-review closes only this dialog, which reveals the main dialog still open
            // below.
            viewBinding.btnAlertDialogRight.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
                if (AntiShakeUtils.isInvalidClick(v)) {
                    return;
                }
                againDialog.dismiss();
            }));
        }
    }

    /**
     * This final step reuses the same layout and the same locked-down dialog settings, with
     * different texts.
     */
    private void showLastDialog(OnDialogItemClickListener onDialogItemClickListener, Dialog mainDialog) {
        final Dialog lastDialog = new Dialog(activity, R.style.dialogStyle);
        Window lastDialogWindow = lastDialog.getWindow();
        lastDialog.setCanceledOnTouchOutside(false);
        lastDialog.setCancelable(false);
        if (lastDialogWindow != null) {
            LayoutPrivacyPlicyDialogBinding viewBinding = LayoutPrivacyPlicyDialogBinding.inflate(LayoutInflater.from(activity));
            LinearLayout.LayoutParams againParams = new LinearLayout.LayoutParams((int) activity.getResources().getDimension(R.dimen.dp_286), ViewGroup.LayoutParams.WRAP_CONTENT);
            lastDialogWindow.setContentView(viewBinding.getRoot(), againParams);
            lastDialog.show();

            viewBinding.tvAlertDialogTitle.setText("亲，要不要再想想？");
            viewBinding.tvAlertDialogContent.setText("若您不同意本隐私协议和服务协议，很遗憾我们将无法为您提供服务。");
            viewBinding.btnAlertDialogLeft.setText("退出应用");
            viewBinding.btnAlertDialogRight.setText("返回查看");

            // Exit closes this dialog and reports code 1 with the still-open main dialog, leaving
            // what happens next to the listener.
            viewBinding.btnAlertDialogLeft.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
                if (AntiShakeUtils.isInvalidClick(v)) {
                    return;
                }
                lastDialog.dismiss();
                onDialogItemClickListener.onItemClicked(1, mainDialog);
            }));
            // Goes back to the main dialog, the same way as the second dialog's review button.
            viewBinding.btnAlertDialogRight.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
                if (AntiShakeUtils.isInvalidClick(v)) {
                    return;
                }
                lastDialog.dismiss();
            }));
        }
    }
}
