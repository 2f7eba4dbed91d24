/*
 * Builds and shows the app's toasts and dialogs through static helpers. Each helper takes an
 * activity or context, inflates a view binding into a new Dialog window, and wires its buttons to
 * a caller callback. Most click handlers first ask AntiShakeUtils whether the tap came too soon
 * after the last one and drop it if so; otherwise they dismiss the dialog and then report the
 * choice. The filter drawers write the user's picks straight into the lists the caller passed in,
 * so those lists are shared state that the callback hands back. Toasts share one static Toast, and
 * the record dialog shares the static isPlay flag with the audio player's callbacks.
 */
package com.bridanor.scrm.utils;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.bhm.sdk.bhmlibrary.utils.DeviceUtils;
import com.bhm.sdk.bhmlibrary.utils.DisplayUtil;
import com.bridanor.scrm.R;
import com.bridanor.scrm.base.BaseActivity;
import com.bridanor.scrm.base.BaseApplication;
import com.bridanor.scrm.constants.Constants;
import com.bridanor.scrm.databinding.LayoutBaseToastBinding;
import com.bridanor.scrm.databinding.LayoutBottomDialogBinding;
import com.bridanor.scrm.databinding.LayoutCancelBinding;
import com.bridanor.scrm.databinding.LayoutChooseHostBinding;
import com.bridanor.scrm.databinding.LayoutCommentDialogBinding;
import com.bridanor.scrm.databinding.LayoutDealCluesFiltrateBinding;
import com.bridanor.scrm.databinding.LayoutDealFlowFiltrateBinding;
import com.bridanor.scrm.databinding.LayoutIntroductionDialogBinding;
import com.bridanor.scrm.databinding.LayoutInvitePlanBinding;
import com.bridanor.scrm.databinding.LayoutLaterDialogBinding;
import com.bridanor.scrm.databinding.LayoutLinkShareBottomDialogBinding;
import com.bridanor.scrm.databinding.LayoutPromoteTargetDialogBinding;
import com.bridanor.scrm.databinding.LayoutRecordBinding;
import com.bridanor.scrm.databinding.LayoutReplyViewBinding;
import com.bridanor.scrm.databinding.LayoutShareBottomDialogBinding;
import com.bridanor.scrm.databinding.LayoutTipsContentBinding;
import com.bridanor.scrm.databinding.LayoutTipsDialogBinding;
import com.bridanor.scrm.entity.common.CarEntity;
import com.bridanor.scrm.entity.common.ConsultantEntity;
import com.bridanor.scrm.entity.common.HostEntity;
import com.bridanor.scrm.entity.common.IdNameEntity;
import com.bridanor.scrm.entity.common.LabelsEntity;
import com.bridanor.scrm.entity.marketing.PromoteTaskIndexEntity;
import com.bridanor.scrm.entity.sales.InvitePlanEntity;
import com.bridanor.scrm.entity.sales.SalesConfigEntity;
import com.bridanor.scrm.interfaces.CallBack;
import com.bridanor.scrm.interfaces.ClueFiltrateSelectCallBack;
import com.bridanor.scrm.interfaces.FlowFiltrateSelectCallBack;
import com.bridanor.scrm.interfaces.OnDialogItemClickListener;
import com.bridanor.scrm.interfaces.SelectCallBack;
import com.bridanor.scrm.ui.activity.common.CarBrandActivity;
import com.bridanor.scrm.ui.activity.sales.DictationActivity;
import com.gyf.immersionbar.ImmersionBar;
import com.noober.background.drawable.DrawableCreator;
import com.tendcloud.dot.DotOnclickListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

/**
 * Has only static members, so the two mutable static fields below hold toast and playback state
 * for the whole process, not per screen.
 */
public class DialogUtils {

    /**
     * The single Toast that every toast call goes through. The first makeText call creates it with
     * that call's context and centers it. Later calls only swap in a new content view, so every
     * message reuses the same instance rather than making a new Toast object.
     */
    private static Toast mToast;

    /**
     * Playback state for showRecordDialog. It is static, so it is shared by every record dialog.
     * It changes through the play button, the player callbacks and the dialog's dismissal.
     */
    private static boolean isPlay;

    /**
     * 显示时间
     */
    private static final int LENGTH_LONG = 2000;

    /**
     * Null or empty text is dropped without any feedback. Any other text goes through makeText on
     * the application context, so callers need no activity and may call this from code that only
     * has the application.
     */
    public static void toastLong(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        makeText(BaseApplication.getApplication(), text, LENGTH_LONG).show();
    }

    /**
     * Resolves the resource through the application's resources. Unlike the CharSequence overload
     * it has no empty check, and an unknown id makes Resources.getText throw before anything is
     * shown.
     */
    public static void toastLong(@StringRes int resId) {
        final CharSequence text = BaseApplication.getApplication().getResources().getText(resId);
        makeText(BaseApplication.getApplication(), text, LENGTH_LONG).show();
    }

    /**
     * 描述:单一个toast
     * @param context 上下文
     * @param text 内容
     * @param lengthMillis 显示时间
     * @return Toast
     */
    private static Toast makeText(Context context, CharSequence text, int lengthMillis) {
        // The Toast is built only on the first call, so only that call's text and duration reach
        // Toast.makeText. Later calls leave the first duration in place. Both callers pass
        // LENGTH_LONG, so the shown time does not change between calls.
        if (mToast == null){
            mToast = Toast.makeText(context, text, lengthMillis);
            mToast.setGravity(Gravity.CENTER,0,0);
        }
        // A fresh custom view is inflated on every call and set on the shared Toast. The visible
        // text therefore always comes from the layout's tvToast, never from the text first given
        // to Toast.makeText.
        LayoutBaseToastBinding layoutBaseToastBinding = LayoutBaseToastBinding.inflate(LayoutInflater.from(context));
        layoutBaseToastBinding.tvToast.setText(text);
        mToast.setView(layoutBaseToastBinding.getRoot());
        return mToast;
    }

    /**
     * 底部枚举弹出框
     *
     * @param textList  文本列表
     */
    public static void showBottomDialog(BaseActivity context, List<String> textList, String selectStr, OnDialogItemClickListener onDialogItemClickListener) {
        // Default colors for the simple list: ordinary items use color_2f, Cancel uses
        // color_blue1, and the item equal to selectStr uses color_main. Title is null, so the full
        // method adds no header row.
        showBottomDialog(context, textList, null, selectStr, ContextCompat.getColor(context, R.color.color_2f), ContextCompat.getColor(context, R.color.color_blue1), ContextCompat.getColor(context, R.color.color_main), onDialogItemClickListener);
    }

    /**
     * 底部枚举弹出框
     *
     * @param textList  文本列表
     * @param cancelColor 取消按钮颜色
     */
    public static void showBottomDialog(BaseActivity context, List<String> textList, String selectStr, @ColorInt int cancelColor, OnDialogItemClickListener onDialogItemClickListener) {
        // Same as the three-color overload, except the caller picks the Cancel color, for example
        // to make Cancel look like the other rows.
        showBottomDialog(context, textList, null, selectStr, ContextCompat.getColor(context, R.color.color_2f), cancelColor, ContextCompat.getColor(context, R.color.color_main), onDialogItemClickListener);
    }

    /**
     * 底部枚举弹出框
     *
     * @param textList  文本列表
     */
    public static void showBottomTipsDialog(BaseActivity context, List<String> textList, String tips, OnDialogItemClickListener onDialogItemClickListener) {
        // The same color_main is used for both ordinary and selected items. selectStr is empty,
        // and empty items are skipped before the comparison, so no row is highlighted. The tips
        // string becomes the header title above the options.
        @ColorInt int textColor = ContextCompat.getColor(context, R.color.color_main);
        showBottomDialog(context, textList, tips, "", textColor, ContextCompat.getColor(context, R.color.color_blue1), textColor, onDialogItemClickListener);
    }

    /**
     * 底部枚举弹出框
     *
     * @param textList  文本列表
     */
    public static void showNoTouchBottomDialog(BaseActivity context, List<String> textList, String selectStr, List<String> notTouch, OnDialogItemClickListener onDialogItemClickListener) {
        // Rows whose text appears in notTouch are greyed out and cannot be tapped. Cancel uses
        // color_9 here, the same grey as the disabled rows.
        @ColorInt int textColor = ContextCompat.getColor(context, R.color.color_main);
        showNoTouchBottomDialog(context, textList, null, selectStr, notTouch, textColor, ContextCompat.getColor(context, R.color.color_9), textColor, onDialogItemClickListener);
    }

    /**
     * 底部枚举弹出框
     *
     * @param textList  文本列表
     */
    public static void showBottomDialog(BaseActivity context, List<String> textList,
                                        String title, String selectStr, @ColorInt int textColor, @ColorInt int cancelColor, @ColorInt int selectColor, OnDialogItemClickListener onDialogItemClickListener) {
        // Each of these four early returns shows nothing and calls no listener. A caller cannot
        // tell a skipped dialog from an open one, so any follow-up logic has to wait for
        // onItemClicked.
        if (context == null) {
            return;
        }
        if (onDialogItemClickListener == null) {
            return;
        }
        if (textList == null) {
            return;
        }
        if (textList.size() < 1) {
            return;
        }

        // Every call builds a new Dialog and keeps no reference to it, so two calls in a row show
        // two separate sheets.
        Dialog dialog = new Dialog(context, R.style.dialogStyle);
        Window window = dialog.getWindow();

        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        // If the dialog has no window, nothing is filled in or shown and the method ends silently.
        // This differs from the later dialogs, which still show an empty dialog in that case.
        if (window != null) {
            LayoutBottomDialogBinding layoutBottomDialogBinding = LayoutBottomDialogBinding.inflate(LayoutInflater.from(context));
            window.setContentView(layoutBottomDialogBinding.getRoot());
            // Full width, content height, bottom gravity and the vertical slide animation together
            // make the dialog behave as a bottom sheet. Clearing FLAG_ALT_FOCUSABLE_IM lets the
            // window interact with the input method.
            window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            window.setWindowAnimations(R.style.dialogAnimationVertical);
            layoutBottomDialogBinding.tvLayoutBottomDialogCancel.setTextColor(cancelColor);
            // The container is emptied before rows are added, so only the header and rows built
            // here appear, whatever placeholder children the layout file declares.
            layoutBottomDialogBinding.llLayoutBottomDialog.removeAllViews();
            // The header is built only for a non-empty title. It holds a bold tips line, the title
            // text and a hairline divider, grouped in their own vertical LinearLayout so they
            // stack above the option rows as one block.
            if (!TextUtils.isEmpty(title)) {
                LinearLayout ll = new LinearLayout(context);
                ll.setOrientation(LinearLayout.VERTICAL);
                LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.CENTER;

                TextView tips = new TextView(context);
                tips.setGravity(Gravity.CENTER);
                tips.setText("提示");
                tips.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tips.setTextColor(ContextCompat.getColor(context, R.color.color_2f));
                tips.setTextSize(DisplayUtil.px2sp(context, context.getResources().getDimension(R.dimen.sp_18)));
                LinearLayout.LayoutParams tipsParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                tipsParams.gravity = Gravity.CENTER;
                tipsParams.topMargin = (int) (context.getResources().getDimension(R.dimen.dp_20));
                tipsParams.bottomMargin = (int) (context.getResources().getDimension(R.dimen.dp_6));
                ll.addView(tips, tipsParams);

                TextView tv = new TextView(context);
                tv.setText(title);
                tv.setGravity(Gravity.CENTER);
                tv.setTextColor(ContextCompat.getColor(context, R.color.color_2f));
                tv.setTextSize(DisplayUtil.px2sp(context, context.getResources().getDimension(R.dimen.sp_15)));
                // A title containing 呼叫 hides the bold tips line and gives the title dp_7 of top
                // padding instead, which turns the header into a single line above the options.
                if (title.contains("呼叫")) {
                    tips.setVisibility(View.GONE);
                    tv.setPadding(0, (int) context.getResources().getDimension(R.dimen.dp_7),0,0);
                }
                LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                textParams.gravity = Gravity.CENTER;
                textParams.bottomMargin = (int) (context.getResources().getDimension(R.dimen.dp_20));
                textParams.leftMargin = (int) (context.getResources().getDimension(R.dimen.dp_40));
                textParams.rightMargin = (int) (context.getResources().getDimension(R.dimen.dp_40));
                ll.addView(tv, textParams);
                TextView view = new TextView(context);
                view.setHeight((int) (context.getResources().getDimension(R.dimen.dp_0_5)));
                view.setBackgroundColor(ContextCompat.getColor(context, R.color.color_miaobian));
                ll.addView(view);
                layoutBottomDialogBinding.llLayoutBottomDialog.addView(ll, layoutParams);
            }
            // Rows are added in list order. index is captured per iteration, so a click reports
            // its position in textList, not its position among the shown rows. For example, with
            // ["A", "", "C"] the middle entry is skipped and tapping C still reports 2.
            for (int i = 0; i < textList.size(); i++) {
                final int index = i;
                String textItem = textList.get(i);
                if (TextUtils.isEmpty(textItem)) {
                    continue;
                }

                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                TextView tv = new TextView(context);
                tv.setText(textItem);
                tv.setTextSize(18);
                tv.setHeight((int) (context.getResources().getDimension(R.dimen.dp_54)));
                tv.setGravity(Gravity.CENTER);
                // The comparison uses equals, so every row whose text equals selectStr gets
                // selectColor, and a null selectStr highlights no row.
                if (textItem.equals(selectStr)) {
                    tv.setTextColor(selectColor);
                } else {
                    tv.setTextColor(textColor);
                }

                layoutBottomDialogBinding.llLayoutBottomDialog.addView(tv, layoutParams);
                //如果是最后一个选项不展示分隔视图
                if (i != textList.size() - 1) {
                    // The divider test uses the position in textList. For ["A", "B"], A gets a
                    // divider under it and B does not. An empty entry is skipped before this
                    // point, so it adds neither a row nor a divider.
                    TextView view = new TextView(context);
                    view.setHeight((int) (context.getResources().getDimension(R.dimen.dp_0_5)));
                    view.setBackgroundColor(ContextCompat.getColor(context, R.color.color_miaobian));
                    layoutBottomDialogBinding.llLayoutBottomDialog.addView(view);
                }
                //选项点击监听
                tv.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
                    // AntiShakeUtils decides whether a tap came too soon after the last one. A
                    // rejected tap is dropped whole: the dialog stays open and no callback runs.
                    if(AntiShakeUtils.isInvalidClick(v)){
                        return;
                    }
                    // The sheet is dismissed before onItemClicked runs, so it is already closing
                    // when the listener sees the index. The listener receives the dismissed dialog
                    // as well.
                    dialog.dismiss();
                    onDialogItemClickListener.onItemClicked(index, dialog);
                }));
            }
            //取消按钮点击监听
            layoutBottomDialogBinding.tvLayoutBottomDialogCancel.setOnClickListener(DotOnclickListener.getDotOnclickListener(view -> {
                if(AntiShakeUtils.isInvalidClick(view)){
                    return;
                }
                dialog.dismiss();
                // Cancel reports -1, which no option can have because option indices start at 0.
                // Tapping outside or pressing back also closes the sheet but calls no listener,
                // because no cancel or dismiss listener is set.
                onDialogItemClickListener.onItemClicked(-1, dialog);
            }));
            // A freshly built dialog is never already showing, so this branch always shows it. The
            // check only matters if the code above were changed to reuse a dialog.
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
    }

    /**
     * 不可选择
     * 底部枚举弹出框
     *
     * @param textList  文本列表
     */
    public static void showNoTouchBottomDialog(BaseActivity context, List<String> textList,
                                        String title, String selectStr, List<String> notTouch, @ColorInt int textColor, @ColorInt int cancelColor, @ColorInt int selectColor, OnDialogItemClickListener onDialogItemClickListener) {
        // Same guards, window setup and header as showBottomDialog. Here the header has no special
        // case for titles containing 呼叫, and rows listed in notTouch get no click listener.
        if (context == null) {
            return;
        }
        if (onDialogItemClickListener == null) {
            return;
        }
        if (textList == null) {
            return;
        }
        if (textList.size() < 1) {
            return;
        }

        Dialog dialog = new Dialog(context, R.style.dialogStyle);
        Window window = dialog.getWindow();

        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        if (window != null) {
            LayoutBottomDialogBinding layoutBottomDialogBinding = LayoutBottomDialogBinding.inflate(LayoutInflater.from(context));
            window.setContentView(layoutBottomDialogBinding.getRoot());
            window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            window.setWindowAnimations(R.style.dialogAnimationVertical);
            layoutBottomDialogBinding.tvLayoutBottomDialogCancel.setTextColor(cancelColor);
            layoutBottomDialogBinding.llLayoutBottomDialog.removeAllViews();
            if (!TextUtils.isEmpty(title)) {
                LinearLayout ll = new LinearLayout(context);
                ll.setOrientation(LinearLayout.VERTICAL);
                LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.CENTER;

                TextView tips = new TextView(context);
                tips.setGravity(Gravity.CENTER);
                tips.setText("提示");
                tips.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tips.setTextColor(ContextCompat.getColor(context, R.color.color_2f));
                tips.setTextSize(DisplayUtil.px2sp(context, context.getResources().getDimension(R.dimen.sp_18)));
                LinearLayout.LayoutParams tipsParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                tipsParams.gravity = Gravity.CENTER;
                tipsParams.topMargin = (int) (context.getResources().getDimension(R.dimen.dp_20));
                tipsParams.bottomMargin = (int) (context.getResources().getDimension(R.dimen.dp_6));
                ll.addView(tips, tipsParams);

                TextView tv = new TextView(context);
                tv.setText(title);
                tv.setGravity(Gravity.CENTER);
                tv.setTextColor(ContextCompat.getColor(context, R.color.color_2f));
                tv.setTextSize(DisplayUtil.px2sp(context, context.getResources().getDimension(R.dimen.sp_15)));
                LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                textParams.gravity = Gravity.CENTER;
                textParams.bottomMargin = (int) (context.getResources().getDimension(R.dimen.dp_20));
                textParams.leftMargin = (int) (context.getResources().getDimension(R.dimen.dp_40));
                textParams.rightMargin = (int) (context.getResources().getDimension(R.dimen.dp_40));
                ll.addView(tv, textParams);
                TextView view = new TextView(context);
                view.setHeight((int) (context.getResources().getDimension(R.dimen.dp_0_5)));
                view.setBackgroundColor(ContextCompat.getColor(context, R.color.color_miaobian));
                ll.addView(view);
                layoutBottomDialogBinding.llLayoutBottomDialog.addView(ll, layoutParams);
            }
            for (int i = 0; i < textList.size(); i++) {
                final int index = i;
                String textItem = textList.get(i);
                if (TextUtils.isEmpty(textItem)) {
                    continue;
                }

                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                TextView tv = new TextView(context);
                tv.setText(textItem);
                tv.setTextSize(18);
                tv.setHeight((int) (context.getResources().getDimension(R.dimen.dp_54)));
                tv.setGravity(Gravity.CENTER);
                if (textItem.equals(selectStr)) {
                    tv.setTextColor(selectColor);
                } else {
                    tv.setTextColor(textColor);
                }

                layoutBottomDialogBinding.llLayoutBottomDialog.addView(tv, layoutParams);
                //如果是最后一个选项不展示分隔视图
                if (i != textList.size() - 1) {
                    TextView view = new TextView(context);
                    view.setHeight((int) (context.getResources().getDimension(R.dimen.dp_0_5)));
                    view.setBackgroundColor(ContextCompat.getColor(context, R.color.color_miaobian));
                    layoutBottomDialogBinding.llLayoutBottomDialog.addView(view);
                }

                // Each row's trimmed text is compared with every entry of notTouch. A match turns
                // the row grey and leaves it without a listener, so tapping it neither dismisses
                // nor reports. notTouch must be non-null because it is looped over without a
                // check.
                boolean click = true;
                // The grey is set after the selection color, so a row that both equals selectStr
                // and appears in notTouch ends up grey, not highlighted.
                for (int j = 0;j<notTouch.size();j++){
                    if(notTouch.get(j).equals(tv.getText().toString().trim())){
                        tv.setTextColor(ContextCompat.getColor(context, R.color.color_9));
                        click = false;
                    }
                }

                // 不可选的项显示灰色，不触发点击事件
                if(click){
                    //选项点击监听
                    tv.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
                        if(AntiShakeUtils.isInvalidClick(v)){
                            return;
                        }
                        dialog.dismiss();
                        onDialogItemClickListener.onItemClicked(index, dialog);
                    }));
                }
            }
            //取消按钮点击监听
            layoutBottomDialogBinding.tvLayoutBottomDialogCancel.setOnClickListener(DotOnclickListener.getDotOnclickListener(view -> {
                if(AntiShakeUtils.isInvalidClick(view)){
                    return;
                }
                dialog.dismiss();
                onDialogItemClickListener.onItemClicked(-1, dialog);
            }));
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
    }

    /**
     * 描述:底部分享
     * @param textList 按钮文本
     * @param onDialogItemClickListener 点击事件
     */
    public static void showLinkShareDialog(Activity context, String[] textList, boolean isShowWxFriend, OnDialogItemClickListener onDialogItemClickListener) {
        // Two actions plus Cancel: the friend row reports 0, the link row reports 1 and Cancel
        // reports 3. Unlike the list sheets, a missing window returns before any setup, and
        // nothing is shown.
        if (context == null) {
            return;
        }
        if (onDialogItemClickListener == null) {
            return;
        }
        Dialog dialog = new Dialog(context, R.style.dialogStyle);
        Window window = dialog.getWindow();
        if (window ==null){
            return;
        }
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        LayoutLinkShareBottomDialogBinding layoutLinkShareBottomDialogBinding = LayoutLinkShareBottomDialogBinding.inflate(LayoutInflater.from(context));
        window.setContentView(layoutLinkShareBottomDialogBinding.getRoot());
        window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setWindowAnimations(R.style.dialogAnimationVertical);

        // Labels are replaced only when the array is shorter than 3. Element 0 labels the friend
        // row and element 1 labels the link row, so the array needs at least two entries. A null
        // or longer array keeps the layout's own labels.
        if (textList != null) {
            if (textList.length < 3) {
                layoutLinkShareBottomDialogBinding.tvShareFriend.setText(textList[0]);
                layoutLinkShareBottomDialogBinding.tvShareLink.setText(textList[1]);
            }
        }

        // Hiding the friend row leaves only the link row and Cancel. With false the callback can
        // only receive 1 or 3, or nothing at all on an outside tap or back press.
        if (isShowWxFriend){
            layoutLinkShareBottomDialogBinding.llShareFriend.setVisibility(View.VISIBLE);
        }else{
            layoutLinkShareBottomDialogBinding.llShareFriend.setVisibility(View.GONE);
        }

        layoutLinkShareBottomDialogBinding.llShareFriend.setOnClickListener(DotOnclickListener.getDotOnclickListener(view -> {
            if(AntiShakeUtils.isInvalidClick(view)){
                return;
            }
            dialog.dismiss();
            onDialogItemClickListener.onItemClicked(0, dialog);
        }));

        layoutLinkShareBottomDialogBinding.llShareLink.setOnClickListener(DotOnclickListener.getDotOnclickListener(view -> {
            if(AntiShakeUtils.isInvalidClick(view)){
                return;
            }
            dialog.dismiss();
            onDialogItemClickListener.onItemClicked(1, dialog);
        }));

        layoutLinkShareBottomDialogBinding.tvLayoutBottomDialogCancel.setOnClickListener(DotOnclickListener.getDotOnclickListener(view -> {
            if(AntiShakeUtils.isInvalidClick(view)){
                return;
            }
            dialog.dismiss();
            onDialogItemClickListener.onItemClicked(3, dialog);
        }));
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * 描述:底部分享
     * @param textList 按钮文本
     * @param onDialogItemClickListener 点击事件
     */
    public static void showShareDialog(Activity context, String[] textList, boolean isShowWxFriend, boolean isShowFriendCircle, boolean isShowSave, OnDialogItemClickListener onDialogItemClickListener) {
        // Three actions plus Cancel, each with a fixed code: the friend row reports 0, the Pyq row
        // 1, the save row 2 and Cancel 3. Hiding a row never renumbers the others.
        if (context == null) {
            return;
        }
        if (onDialogItemClickListener == null) {
            return;
        }
        Dialog dialog = new Dialog(context, R.style.dialogStyle);
        Window window = dialog.getWindow();
        if (window ==null){
            return;
        }
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        LayoutShareBottomDialogBinding layoutShareBottomDialogBinding = LayoutShareBottomDialogBinding.inflate(LayoutInflater.from(context));
        window.setContentView(layoutShareBottomDialogBinding.getRoot());
        window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setWindowAnimations(R.style.dialogAnimationVertical);

        // Labels are replaced only when the array is shorter than 4, and the array order differs
        // from the codes: element 0 labels the save row (code 2), element 1 the friend row (code
        // 0) and element 2 the Pyq row (code 1). The array must therefore have exactly three
        // entries for this branch.
        if (textList != null) {
            if (textList.length < 4) {
                layoutShareBottomDialogBinding.tvShareFriend.setText(textList[1]);
                layoutShareBottomDialogBinding.tvSharePyq.setText(textList[2]);
                layoutShareBottomDialogBinding.tvShareSave.setText(textList[0]);
            }
        }

        // Each flag hides its row with GONE, so the remaining rows close up. The codes above stay
        // tied to their rows whatever is hidden.
        if (isShowWxFriend){
            layoutShareBottomDialogBinding.llShareFriend.setVisibility(View.VISIBLE);
        }else{
            layoutShareBottomDialogBinding.llShareFriend.setVisibility(View.GONE);
        }

        if (isShowFriendCircle){
            layoutShareBottomDialogBinding.llSharePyq.setVisibility(View.VISIBLE);
        }else{
            layoutShareBottomDialogBinding.llSharePyq.setVisibility(View.GONE);
        }

        if (isShowSave){
            layoutShareBottomDialogBinding.llShareSave.setVisibility(View.VISIBLE);
        }else{
            layoutShareBottomDialogBinding.llShareSave.setVisibility(View.GONE);
        }

        layoutShareBottomDialogBinding.llShareFriend.setOnClickListener(DotOnclickListener.getDotOnclickListener(view -> {
            if(AntiShakeUtils.isInvalidClick(view)){
                return;
            }
            dialog.dismiss();
            onDialogItemClickListener.onItemClicked(0, dialog);
        }));

        layoutShareBottomDialogBinding.llSharePyq.setOnClickListener(DotOnclickListener.getDotOnclickListener(view -> {
            if(AntiShakeUtils.isInvalidClick(view)){
                return;
            }
            dialog.dismiss();
            onDialogItemClickListener.onItemClicked(1, dialog);
        }));

        layoutShareBottomDialogBinding.llShareSave.setOnClickListener(DotOnclickListener.getDotOnclickListener(view -> {
            if(AntiShakeUtils.isInvalidClick(view)){
                return;
            }
            dialog.dismiss();
            onDialogItemClickListener.onItemClicked(2, dialog);
        }));

        layoutShareBottomDialogBinding.tvLayoutBottomDialogCancel.setOnClickListener(DotOnclickListener.getDotOnclickListener(view -> {
            if(AntiShakeUtils.isInvalidClick(view)){
                return;
            }
            dialog.dismiss();
            onDialogItemClickListener.onItemClicked(3, dialog);
        }));
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }


    /**
     * 描述:展示流程状态说明
     * @param activity activity
     */
    public static void showFlowStatusDialog(BaseActivity activity, List<String> contentList) {
        Dialog dialog = new Dialog(activity, R.style.dialogStyle);
        Window window = dialog.getWindow();
        // If the dialog has no window, the empty dialog is still shown and no content or button is
        // set up. The same fallback appears in the dialogs below.
        if (window == null){
            if (!dialog.isShowing()) {
                dialog.show();
            }
            return;
        }
        LayoutTipsDialogBinding binding = LayoutTipsDialogBinding.inflate(LayoutInflater.from(activity));
        // The root gets MATCH_PARENT params before setContentView, so the tips layout fills the
        // dialog window instead of wrapping its content.
        binding.getRoot().setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        window.setContentView(binding.getRoot());
        binding.llContent.removeAllViews();
        // Adds one inflated row per string, in list order, with the text styled by
        // ViewsUtils.setTextNumColor. contentList must be non-null. An empty list leaves only the
        // title and the button.
        for (String content:contentList){
            LayoutTipsContentBinding tipsContentBinding = LayoutTipsContentBinding.inflate(LayoutInflater.from(activity));
            tipsContentBinding.tvContentItem.setText(ViewsUtils.setTextNumColor(activity,content));
            binding.llContent.addView(tipsContentBinding.getRoot());
        }
        // The button only closes the dialog. Nothing is reported back, so callers cannot tell when
        // the user has read the text.
        binding.tvGet.setOnClickListener(DotOnclickListener.getDotOnclickListener(view -> {
            if(AntiShakeUtils.isInvalidClick(view)){
                return;
            }
            dialog.dismiss();
        }));
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * 推广任务目标
     *
     * @param activity activity
     */
    public static void showPromoteTargetDialog(BaseActivity activity, PromoteTaskIndexEntity.PromoteTaskItemEntity targetEntity) {
        // A null entity shows nothing. getTask_info() is dereferenced many times below without a
        // check, so the entity must carry its task info.
        if (targetEntity == null) {
            return;
        }
        Dialog dialog = new Dialog(activity, R.style.dialogStyle);
        Window window = dialog.getWindow();
        if (window == null) {
            if (!dialog.isShowing()) {
                dialog.show();
            }
            return;
        }
        LayoutPromoteTargetDialogBinding binding = LayoutPromoteTargetDialogBinding.inflate(LayoutInflater.from(activity));
        window.setContentView(binding.getRoot());
        window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Each metric fills three views: the raw count, the effect count, and the target from task
        // info inside the bracketed 指标 text. For example, a promote target of 20 shows "(指标 20)".
        binding.tvClue.setText(String.valueOf(targetEntity.getLeave_phone_count()));
        binding.tvClue2.setText(String.valueOf(targetEntity.getEffect_leave_phone_count()));
        binding.tvBrowse.setText(String.valueOf(targetEntity.getEffect_browse_pv()));
        binding.tvClueFinish.setText("(指标 " + targetEntity.getTask_info().getLeave_phone_count() + ")");

        binding.tvPromote.setText(String.valueOf(targetEntity.getPromote_count()));
        binding.tvPromote2.setText(String.valueOf(targetEntity.getEffect_promote_count()));
        binding.tvPromoteFinish.setText("(指标 " + targetEntity.getTask_info().getPromote_count() + ")");

        binding.tvPromoteMan.setText(String.valueOf(targetEntity.getUv_count()));
        binding.tvPromoteMan2.setText(String.valueOf(targetEntity.getEffect_uv_count()));
        binding.tvPromoteManFinish.setText("(指标 " + targetEntity.getTask_info().getUv_count() + ")");

        binding.tvLook.setText(String.valueOf(targetEntity.getPv_count()));
        binding.tvLook2.setText(String.valueOf(targetEntity.getEffect_pv_count()));
        binding.tvLookFinish.setText("(指标 " + targetEntity.getTask_info().getPv_count() + ")");

        // A metric counts as finished when the raw count, not the effect count, reaches the
        // target. For example, 12 leave-phone records against a target of 10 show img_finished,
        // and 9 show img_unfinished.
        if (targetEntity.getLeave_phone_count() >= targetEntity.getTask_info().getLeave_phone_count()) {
            binding.ivClueTips.setImageResource(R.drawable.img_finished);
        } else {
            binding.ivClueTips.setImageResource(R.drawable.img_unfinished);
        }

        if (targetEntity.getPromote_count() >= targetEntity.getTask_info().getPromote_count()) {
            binding.ivPromoteTips.setImageResource(R.drawable.img_finished);
        } else {
            binding.ivPromoteTips.setImageResource(R.drawable.img_unfinished);
        }

        if (targetEntity.getUv_count() >= targetEntity.getTask_info().getUv_count()) {
            binding.ivPromoteManTips.setImageResource(R.drawable.img_finished);
        } else {
            binding.ivPromoteManTips.setImageResource(R.drawable.img_unfinished);
        }

        if (targetEntity.getPv_count() >= targetEntity.getTask_info().getPv_count()){
            binding.ivLookTips.setImageResource(R.drawable.img_finished);
        }else{
            binding.ivLookTips.setImageResource(R.drawable.img_unfinished);
        }

        List<String> targetList = new ArrayList<>();
        // A target of 0 hides its row with INVISIBLE rather than GONE. The row keeps its space, so
        // the visible rows do not shift and the tab background sizes computed below still line up.
        if (targetEntity.getTask_info().getLeave_phone_count() == 0) {
            binding.llClue.setVisibility(View.INVISIBLE);
        } else {
            binding.llClue.setVisibility(View.VISIBLE);
            targetList.add("1");
        }
        if (targetEntity.getTask_info().getPromote_count() == 0) {
            binding.llPromote.setVisibility(View.INVISIBLE);
        } else {
            binding.llPromote.setVisibility(View.VISIBLE);
            targetList.add("2");
        }
        if (targetEntity.getTask_info().getUv_count() == 0) {
            binding.llPromoteMan.setVisibility(View.INVISIBLE);
        } else {
            binding.llPromoteMan.setVisibility(View.VISIBLE);
            targetList.add("3");
        }
        if (targetEntity.getTask_info().getPv_count() == 0) {
            binding.llLook.setVisibility(View.INVISIBLE);
        } else {
            binding.llLook.setVisibility(View.VISIBLE);
            targetList.add("4");
        }

        // tvGet's text is set in code. Its filled or outlined look changes only after one of the
        // two tab buttons is tapped; until then it keeps the layout's style.
        binding.tvGet.setText("指标完成情况");

        // Status 2 selects the finished icon, the finished title and the color_assist title
        // background. Any other status value gets the unfinished set with color_label_blue_bg.
        if (targetEntity.getStatus() == 2) {
            binding.ivIcon.setImageResource(R.drawable.img_finished_bg);
            binding.tvTitle.setText("任务已完成");
            binding.vTitle.setBackgroundColor(ContextCompat.getColor(activity, R.color.color_assist));
        } else {
            binding.ivIcon.setImageResource(R.drawable.img_unfinished_bg);
            binding.tvTitle.setText("任务未完成，请再接再厉");
            binding.vTitle.setBackgroundColor(ContextCompat.getColor(activity, R.color.color_label_blue_bg));
        }

        // Dimension resources are read as pixels, and the int cast drops any fraction.
        int dp15 = (int) activity.getResources().getDimension(R.dimen.dp_15);
        int dp45 = (int) activity.getResources().getDimension(R.dimen.dp_45);
        int headHeight = (int) activity.getResources().getDimension(R.dimen.dp_40);
        int allLeft = (int) activity.getResources().getDimension(R.dimen.dp_60);

        // height is derived from the screen width, not the screen height: the width minus dp_60.
        // For example, a 1080 px wide screen with dp_60 resolving to 180 px gives 900 px.
        int height = DeviceUtils.getScreenWidth(activity) - allLeft;

        // vBg1 becomes a height-by-height square placed below the dp_40 header. A corner radius
        // equal to its side rounds it into a white circle.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.vBg1.getLayoutParams();
        layoutParams.width = height;
        layoutParams.height = height;
        layoutParams.topMargin = headHeight;
        Drawable drawable = new DrawableCreator.Builder()
                .setCornersRadius(height)
                .setSolidColor(ContextCompat.getColor(activity, R.color.white))
                .build();
        binding.vBg1.setBackground(drawable);
        binding.vBg1.setLayoutParams(layoutParams);

        FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) binding.vBg2.getLayoutParams();
        layoutParams2.width = height;
        // vBg2 starts at the circle's centre and extends dp_15 plus four dp_45 rows past the
        // circle's bottom, which fits the four metric rows. With height 900 px and dp_40 at 120
        // px, its top margin is 120 + 450 = 570 px.
        layoutParams2.height = dp15 + dp45 * 4 + height / 2;
        layoutParams2.topMargin = headHeight + height / 2;
        binding.vBg2.setLayoutParams(layoutParams2);

        //让标题的底色宽度与文字等宽
        Paint paint = new Paint();
        // The measurement has to run after the status branch sets tvTitle's text, or the bar would
        // fit the layout's placeholder text. The Paint copies only the text size, so it measures
        // with the default typeface.
        paint.setTextSize(binding.tvTitle.getTextSize());
        float textWidth = paint.measureText(binding.tvTitle.getText().toString());
        ViewGroup.LayoutParams layoutParams3 = binding.vTitle.getLayoutParams();
        layoutParams3.width = (int)textWidth;
        binding.vTitle.setLayoutParams(layoutParams3);

        // 关闭
        binding.llClose.setOnClickListener(DotOnclickListener.getDotOnclickListener(view -> {
            if(AntiShakeUtils.isInvalidClick(view)){
                return;
            }
            // Closing only dismisses. Nothing is reported, and the tab chosen last is not
            // remembered because every call builds a new dialog.
            dialog.dismiss();
        }));

        // 任务指标完成情况
        binding.tvGet.setOnClickListener(DotOnclickListener.getDotOnclickListener(view -> {
            if(AntiShakeUtils.isInvalidClick(view)){
                return;
            }
            // Choosing tvGet gives it the filled color_main pill with white text, gives tvGet2 the
            // white outlined pill, and shows layoutTab1 instead of layoutTab2. tvGet2's handler
            // below does the reverse. The drawables are rebuilt on every tap.
            Drawable drawableBtnOne = new DrawableCreator.Builder()
                    .setCornersRadius(activity.getResources().getDimension(R.dimen.dp_20))
                    .setSolidColor(ContextCompat.getColor(activity,R.color.color_main))
                    .setStrokeColor(ContextCompat.getColor(activity, R.color.color_main))
                    .setStrokeWidth(activity.getResources().getDimension(R.dimen.dp_1))
                    .build();
            binding.tvGet.setBackground(drawableBtnOne);
            binding.tvGet.setTextColor(ContextCompat.getColor(activity, R.color.white));

            Drawable drawableBtnTwo = new DrawableCreator.Builder()
                    .setCornersRadius(activity.getResources().getDimension(R.dimen.dp_20))
                    .setSolidColor(ContextCompat.getColor(activity,R.color.white))
                    .setStrokeColor(ContextCompat.getColor(activity, R.color.color_main))
                    .setStrokeWidth(activity.getResources().getDimension(R.dimen.dp_1))
                    .build();
            binding.tvGet2.setBackground(drawableBtnTwo);
            binding.tvGet2.setTextColor(ContextCompat.getColor(activity, R.color.color_main));

            binding.layoutTab1.setVisibility(View.VISIBLE);
            binding.layoutTab2.setVisibility(View.GONE);
        }));

        binding.tvGet2.setOnClickListener(DotOnclickListener.getDotOnclickListener(view -> {
            if(AntiShakeUtils.isInvalidClick(view)){
                return;
            }
            Drawable drawableBtnOne = new DrawableCreator.Builder()
                    .setCornersRadius(activity.getResources().getDimension(R.dimen.dp_20))
                    .setSolidColor(ContextCompat.getColor(activity,R.color.color_main))
                    .setStrokeColor(ContextCompat.getColor(activity, R.color.color_main))
                    .setStrokeWidth(activity.getResources().getDimension(R.dimen.dp_1))
                    .build();
            binding.tvGet2.setBackground(drawableBtnOne);
            binding.tvGet2.setTextColor(ContextCompat.getColor(activity, R.color.white));

            Drawable drawableBtnTwo = new DrawableCreator.Builder()
                    .setCornersRadius(activity.getResources().getDimension(R.dimen.dp_20))
                    .setSolidColor(ContextCompat.getColor(activity,R.color.white))
                    .setStrokeColor(ContextCompat.getColor(activity, R.color.color_main))
                    .setStrokeWidth(activity.getResources().getDimension(R.dimen.dp_1))
                    .build();
            binding.tvGet.setBackground(drawableBtnTwo);
            binding.tvGet.setTextColor(ContextCompat.getColor(activity, R.color.color_main));

            binding.layoutTab2.setVisibility(View.VISIBLE);
            binding.layoutTab1.setVisibility(View.GONE);
        }));


        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * 选择域名环境
     *
     * @param activity activity
     */
    public static void showChooseHostDialog(BaseActivity activity, SelectCallBack callBack) {
        // Touching outside does not close this dialog. Cancel, Sure or the back key close it,
        // since setCancelable keeps its default.
        Dialog dialog = new Dialog(activity, R.style.dialogStyle);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        if (window == null) {
            // The empty-window fallback is skipped when the activity is finishing, and so is the
            // final show below, so no dialog is attached to an activity that is going away.
            if(!activity.isFinishing() && !dialog.isShowing()){
                dialog.show();
            }
            return;
        }
        LayoutChooseHostBinding binding = LayoutChooseHostBinding.inflate(LayoutInflater.from(activity));
        binding.getRoot().setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        window.setContentView(binding.getRoot());
        // The window attributes are set to MATCH_PARENT in both directions so the MATCH_PARENT
        // root fills the screen, with the layout's own background acting as the overlay.
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = LayoutParams.MATCH_PARENT;
        params.height = LayoutParams.MATCH_PARENT;
        window.setAttributes(params);

        // One check-mark drawable is shared by all rows. setBounds is needed because
        // setCompoundDrawables draws with the drawable's existing bounds, unlike
        // setCompoundDrawablesWithIntrinsicBounds.
        Drawable drawable = ResourcesCompat.getDrawable(activity.getResources(), R.drawable.img_finished, null);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // hostList is a reference to Constants.HOST_LIST itself, so the checked flags set in this
        // dialog live on the shared entities and are still there after it closes.
        List<HostEntity> hostList = Constants.HOST_LIST;
        List<TextView> viewList = new ArrayList<>();
        for (int i = 0; i < hostList.size(); i++) {
            HostEntity hostEntity = hostList.get(i);
            TextView textView = new TextView(activity);
            textView.setTextSize(DisplayUtil.px2sp(activity, activity.getResources().getDimension(R.dimen.sp_16)));
            textView.setHeight((int) (activity.getResources().getDimension(R.dimen.dp_42)));
            textView.setTextColor(ContextCompat.getColor(activity, R.color.black));
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setText(hostEntity.getName());

            // The row at AppUtils.HOST_ID is marked as checked on open. Flags left on other
            // entities from earlier openings are cleared here.
            if (i == AppUtils.HOST_ID) {
                hostList.get(i).setChecked(true);
                //添加右侧的小图标（选中为对号，否则为空白区域）
                textView.setCompoundDrawables(null, null, drawable, null);
            } else {
                hostList.get(i).setChecked(false);
                textView.setCompoundDrawables(null, null, null, null);
            }
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setMaxLines(1);
            // A tap clears the flag of every host whose name differs from the tapped host and
            // removes the other rows' icons, then toggles the tapped row. Tapping a checked row
            // unchecks it, so the selection can end up empty. The clearing pass runs once for each
            // row in viewList, with the same result each time.
            textView.setOnClickListener(DotOnclickListener.getDotOnclickListener(view -> {
                if(AntiShakeUtils.isInvalidClick(view)){
                    return;
                }
                // Hosts are matched by name here, while rows are matched by view identity. A
                // second host with the same name as the tapped one keeps its flag.
                for (int j = 0; j < viewList.size(); j++) {
                    for (int k = 0; k < hostList.size(); k++) {
                        if (!hostList.get(k).getName().equals(hostEntity.getName())) {
                            hostList.get(k).setChecked(false);
                        }
                    }
                    TextView textView1 = viewList.get(j);
                    if (!textView1.equals(textView)) {
                        textView1.setCompoundDrawables(null, null, null, null);
                    } else {
                        if (hostEntity.isChecked()) {
                            textView.setCompoundDrawables(null, null, null, null);
                            hostEntity.setChecked(false);
                        } else {
                            textView.setCompoundDrawables(null, null, drawable, null);
                            hostEntity.setChecked(true);
                        }
                    }
                }
            }));
            // Rows are appended in hostList order, so position j in viewList is the row for
            // position j in hostList.
            viewList.add(textView);
            binding.llItems.addView(textView);

        }

        binding.tvCancel.setOnClickListener(DotOnclickListener.getDotOnclickListener(view -> {
            if(AntiShakeUtils.isInvalidClick(view)){
                return;
            }
            dialog.dismiss();
        }));
        binding.tvSure.setOnClickListener(DotOnclickListener.getDotOnclickListener(view -> {
            if(AntiShakeUtils.isInvalidClick(view)){
                return;
            }
            // Sure takes the first checked host in list order and reports its index after
            // dismissing. For example, if only the third host is checked, callBack.selectBack(2)
            // runs.
            int pos = 0;
            HostEntity choseHost = null;
            for (int i = 0; i < hostList.size(); i++) {
                if (hostList.get(i).isChecked()) {
                    choseHost = hostList.get(i);
                    pos = i;
                    break;
                }
            }
            // With nothing checked, Sure shows a toast and leaves the dialog open, so the callback
            // never receives a position without a checked host behind it.
            if (choseHost == null) {
                toastLong("请选择域名环境");
                return;
            }
            dialog.dismiss();
            callBack.selectBack(pos);
        }));

        if(!activity.isFinishing() && !dialog.isShowing()){
            dialog.show();
        }
    }

    /**
     * 填写说明
     *
     */
    public static void showIntroductionDialog(BaseActivity activity, String introduction, CallBack callBack) {
        // A full-screen single-field editor. The counter label tracks the text length against 64,
        // for example "12 / 64" for twelve characters. This method sets no input filter.
        Dialog dialog = new Dialog(activity, R.style.dialogStyle);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        if (window == null) {
            if(!activity.isFinishing() && !dialog.isShowing()){
                dialog.show();
            }
            return;
        }
        LayoutIntroductionDialogBinding binding = LayoutIntroductionDialogBinding.inflate(LayoutInflater.from(activity));
        binding.getRoot().setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        window.setContentView(binding.getRoot());
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = LayoutParams.MATCH_PARENT;
        params.height = LayoutParams.MATCH_PARENT;
        window.setAttributes(params);

        // Prefilled text places the cursor at its end and seeds the counter. With no introduction
        // the counter keeps the layout's text until the first edit.
        if (!TextUtils.isEmpty(introduction)) {
            binding.etRemark.setText(introduction);
            binding.etRemark.setSelection(introduction.length());
            binding.tvCount.setText(introduction.length() + " / 64");
        }

        // The watcher is attached after the prefill, so that setText does not fire it. That is why
        // the counter is seeded by hand above. Only afterTextChanged does any work.
        binding.etRemark.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                binding.tvCount.setText(s.length() + " / 64");
            }
        });

        binding.tvCancel.setOnClickListener(DotOnclickListener.getDotOnclickListener(view -> {
            if(AntiShakeUtils.isInvalidClick(view)){
                return;
            }
            ViewsUtils.hideSoftInput(activity, binding.etRemark);
            dialog.dismiss();
        }));
        binding.tvSure.setOnClickListener(DotOnclickListener.getDotOnclickListener(view -> {
            if(AntiShakeUtils.isInvalidClick(view)){
                return;
            }
            // Sure with empty text just closes, without hiding the keyboard or calling back, so
            // the callback never receives empty text from this dialog.
            if (TextUtils.isEmpty(binding.etRemark.getText())) {
                dialog.dismiss();
                return;
            }
            ViewsUtils.hideSoftInput(activity, binding.etRemark);
            // The callback receives the live Editable from the field, not a String copy.
            callBack.callBack(binding.etRemark.getText());
            dialog.dismiss();
        }));

        if(!activity.isFinishing() && !dialog.isShowing()){
            dialog.show();
        }
    }

    /**
     * 推广指标说明
     *
     * @param activity activity
     */
    public static void showPromoteTaskInstructionsDialog(BaseActivity activity, List<String> contentList) {
        Dialog dialog = new Dialog(activity, R.style.dialogStyle);
        Window window = dialog.getWindow();
        if (window == null){
            if (!dialog.isShowing()) {
                dialog.show();
            }
            return;
        }
        LayoutTipsDialogBinding binding = LayoutTipsDialogBinding.inflate(LayoutInflater.from(activity));
        binding.getRoot().setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        window.setContentView(binding.getRoot());
        // Reuses the tips layout from showFlowStatusDialog, but sets its own title and a larger
        // title size and shows the title background image.
        binding.tvTitle.setText("推广任务说明");
        binding.tvTitle.setTextSize(DisplayUtil.px2sp(activity,activity.getResources().getDimension(R.dimen.sp_20)));
        binding.ivTitleBg.setVisibility(View.VISIBLE);
        binding.llContent.removeAllViews();
        for (String content:contentList){
            LayoutTipsContentBinding tipsContentBinding = LayoutTipsContentBinding.inflate(LayoutInflater.from(activity));
            // Each row shows viewPoint1 instead of viewPoint, and uses color_2f at sp_16 size
            // instead of the flow-status styling.
            tipsContentBinding.viewPoint.setVisibility(View.GONE);
            tipsContentBinding.viewPoint1.setVisibility(View.VISIBLE);
            SpannableString sp2 = new SpannableString(content);
            // The bold span ends at index 4, so every entry must be at least four characters long,
            // or setSpan throws.
            sp2.setSpan(new StyleSpan(Typeface.BOLD), 0, 4,  Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);// 前4个字符加粗
            tipsContentBinding.tvContentItem.setTextColor(ContextCompat.getColor(activity,R.color.color_2f));
            tipsContentBinding.tvContentItem.setTextSize(DisplayUtil.px2sp(activity,activity.getResources().getDimension(R.dimen.sp_16)));
            tipsContentBinding.tvContentItem.setText(sp2);
            binding.llContent.addView(tipsContentBinding.getRoot());
        }
        binding.tvGet.setOnClickListener(DotOnclickListener.getDotOnclickListener(view -> {
            if(AntiShakeUtils.isInvalidClick(view)){
                return;
            }
            dialog.dismiss();
        }));
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * 邀约计划
     *
     * @param activity activity
     */
    public static void showInvitePlanDialog(BaseActivity activity, InvitePlanEntity.InvitePlanItemEntity itemEntity) {
        // Both the back key and an outside tap close this dialog, as does ivClose. Nothing is
        // reported back.
        Dialog dialog = new Dialog(activity, R.style.dialogStyle);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window == null) {
            if(!dialog.isShowing()){
                dialog.show();
            }
            return;
        }
        LayoutInvitePlanBinding binding = LayoutInvitePlanBinding.inflate(LayoutInflater.from(activity));
        binding.getRoot().setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        window.setContentView(binding.getRoot());

        ViewsUtils.loadRoundImg(binding.layoutArchive.layoutHeadLevel.ivImage, "", R.drawable.img_head_portrait, 0, false);

        // The level badge is hidden when isNullString treats the level as missing. The text fields
        // below go through stringIfNull, so a missing value shows that helper's fallback instead
        // of null.
        if (com.bhm.sdk.bhmlibrary.utils.TextUtils.isNullString(itemEntity.getCustomer_level())){
            binding.layoutArchive.layoutHeadLevel.layoutLevel.setVisibility(View.GONE);
        }else{
            binding.layoutArchive.layoutHeadLevel.layoutLevel.setVisibility(View.VISIBLE);
            binding.layoutArchive.layoutHeadLevel.tvFlowLevel.setText(itemEntity.getCustomer_level());
        }
        binding.layoutArchive.tvName.setText(com.bhm.sdk.bhmlibrary.utils.TextUtils.stringIfNull(itemEntity.getCustomer_name()));
        binding.layoutArchive.tvCar.setText(com.bhm.sdk.bhmlibrary.utils.TextUtils.stringIfNull(itemEntity.getCar_name()));
        binding.layoutArchive.tvCounselor.setText(com.bhm.sdk.bhmlibrary.utils.TextUtils.stringIfNull(itemEntity.getAdvisor_name()));
        // Plan and arrival times are formatted with DateUtils.getDateFormat1 first, and the null
        // fallback is applied to the formatted result.
        binding.layoutArchive.tvPlanTime.setText(com.bhm.sdk.bhmlibrary.utils.TextUtils.stringIfNull(DateUtils.getDateFormat1(itemEntity.getPlan_time())));
        binding.layoutArchive.tvRealTime.setText(com.bhm.sdk.bhmlibrary.utils.TextUtils.stringIfNull(DateUtils.getDateFormat1(itemEntity.getArrival_time())));

        // The tag row is emptied, then gets at most two labels: the green create-from tag and the
        // color_main source tag. Both reuse the same marginParams.
        binding.layoutArchive.flTags.removeAllViews();

        // 标签的布局参数
        ViewGroup.MarginLayoutParams marginParams = new ViewGroup.MarginLayoutParams(LayoutParams.WRAP_CONTENT,
                (int)activity.getResources().getDimension(R.dimen.dp_18));

        marginParams.rightMargin = (int)activity.getResources().getDimension(R.dimen.dp_8);
        marginParams.topMargin = (int)activity.getResources().getDimension(R.dimen.dp_5);

        // 创建来源
        if (!com.bhm.sdk.bhmlibrary.utils.TextUtils.isNullString(itemEntity.getCustomer_create_from())){
            LabelsEntity labelsEntity = new LabelsEntity();
            // The color setters receive R.color resource ids, not resolved color ints. Corner
            // radius and stroke width are pixel values from dimension resources.
            labelsEntity.setBgColor(R.color.white);
            labelsEntity.setCorners(activity.getResources().getDimension(R.dimen.dp_1));
            labelsEntity.setStrokeWidth(activity.getResources().getDimension(R.dimen.dp_1));
            labelsEntity.setLabelName(itemEntity.getCustomer_create_from());
            labelsEntity.setStrokeColor(R.color.color_green);
            labelsEntity.setTextColor(R.color.color_green);
            labelsEntity.setTextSize(DisplayUtil.px2sp(activity,activity.getResources().getDimension(R.dimen.sp_12)));
            binding.layoutArchive.flTags.addView(ViewsUtils.labelTextView(activity,labelsEntity),marginParams);
        }

        // 来源
        StringBuilder style = new StringBuilder();
        // The source label joins the two levels with a hyphen. Source A with second source B gives
        // "A-B", B alone gives "B", A alone gives "A", and neither adds no tag.
        if (!com.bhm.sdk.bhmlibrary.utils.TextUtils.isNullString(itemEntity.getCustomer_source())){
            style.append(itemEntity.getCustomer_source());
            if (!com.bhm.sdk.bhmlibrary.utils.TextUtils.isNullString(itemEntity.getCustomer_second_source())){
                style.append("-").append(itemEntity.getCustomer_second_source());
            }
        }else{
            if (!com.bhm.sdk.bhmlibrary.utils.TextUtils.isNullString(itemEntity.getCustomer_second_source())){
                style.append(itemEntity.getCustomer_second_source());
            }
        }
        if (!com.bhm.sdk.bhmlibrary.utils.TextUtils.isNullString(style.toString())) {
            LabelsEntity labelsEntity = new LabelsEntity();
            labelsEntity.setBgColor(R.color.white);
            labelsEntity.setCorners(activity.getResources().getDimension(R.dimen.dp_1));
            labelsEntity.setStrokeWidth(activity.getResources().getDimension(R.dimen.dp_1));
            labelsEntity.setLabelName(style.toString());
            labelsEntity.setStrokeColor(R.color.color_main);
            labelsEntity.setTextColor(R.color.color_main);
            labelsEntity.setTextSize(DisplayUtil.px2sp(activity,activity.getResources().getDimension(R.dimen.sp_12)));
            binding.layoutArchive.flTags.addView(ViewsUtils.labelTextView(activity, labelsEntity), marginParams);
        }

        binding.ivClose.setOnClickListener(DotOnclickListener.getDotOnclickListener(view -> {
            if(AntiShakeUtils.isInvalidClick(view)){
                return;
            }
            dialog.dismiss();
        }));

        if(!dialog.isShowing()){
            dialog.show();
        }
    }

    /**
     * 线索筛选
     *
     * @param callBack 回调
     */
    public static void showClueFiltrateDialog(BaseActivity activity, List<IdNameEntity> startTimeList, List<IdNameEntity> endTimeList,
                                              List<IdNameEntity> sourceList, List<IdNameEntity> twoSourceList,
                                              List<IdNameEntity> channelList, List<IdNameEntity> scoreList,
                                              List<IdNameEntity> typeList, List<IdNameEntity> labelList,
                                              List<IdNameEntity> resultList, List<IdNameEntity> levelList,
                                              List<IdNameEntity> consultantList, List<CarEntity> carList,
                                              List<IdNameEntity> followDateStartList, List<IdNameEntity> followDateEndList,
                                              boolean isShowScore, boolean isShowType, boolean isShowLabel,
                                              boolean isShowResult, boolean isShowLevel, boolean isShowCounselor,
                                              boolean isShowIntentionCar, boolean isShowFollowDate,
                                              ClueFiltrateSelectCallBack callBack) {
        // A right-side filter drawer built on an AlertDialog. The caller's lists are both input,
        // supplying the initial texts and checks, and output: the pickers and reset rewrite them
        // in place, and the callback hands back the same instances.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity,R.style.dialogStyle2);
        AlertDialog dialog = builder.create();
        // The dialog is shown before the window is configured and the content is set, so the
        // binding's root replaces whatever content the AlertDialog built when it was shown.
        dialog.show();
        Window window = dialog.getWindow();
        if (window == null){
            // Even without a window, the dismiss listener still releases ImmersionBar for this
            // dialog.
            dialog.setOnDismissListener(dialog1 -> ImmersionBar.destroy(activity, dialog));
            return;
        }
        int width = DeviceUtils.getScreenWidth(activity);

        LayoutDealCluesFiltrateBinding binding = LayoutDealCluesFiltrateBinding.inflate(LayoutInflater.from(activity));
        dialog.setContentView(binding.getRoot());
        window.setWindowAnimations(R.style.dialogAnimationHorizontalRight);
        // 设置显示在右上
        window.setGravity(Gravity.TOP | Gravity.END);
        window.setDimAmount(0.25f);
        // 允许窗口获取焦点并使用输入法
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        // The drawer is three quarters of the screen width, using integer math, and full height.
        // For example, 1080 * 3 / 4 = 810 px.
        window.setLayout(width * 3 / 4, ViewGroup.LayoutParams.MATCH_PARENT);

        // ImmersionBar is set up for this dialog here and destroyed in the dismiss listener at the
        // end. The two calls must stay paired.
        ImmersionBar.with(activity, dialog)
                .init();

        // 设置top距离
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.tvTimeTips.getLayoutParams();
        // The first label is pushed down by the status bar height, so content in the full-height
        // drawer starts below the status bar.
        layoutParams.topMargin = DeviceUtils.getStatusHeight(activity);
        binding.tvTimeTips.setLayoutParams(layoutParams);

        // Only the first element of each list is read. startTimeList, endTimeList, sourceList and
        // twoSourceList must be non-null, while consultantList and carList may be null.
        if (startTimeList.size() > 0 && startTimeList.get(0) != null){
            binding.tvDateStart.setText(startTimeList.get(0).getName());
        }
        if (endTimeList.size() > 0 && endTimeList.get(0) != null){
            binding.tvDateEnd.setText(endTimeList.get(0).getName());
        }

        if (consultantList != null && consultantList.size() > 0 && consultantList.get(0) != null){
            binding.tvCounselor.setText(consultantList.get(0).getName());
        }
        if (carList != null && carList.size() > 0 && carList.get(0) != null){
            binding.tvIntentionCar.setText(carList.get(0).getModel_name());
        }

        // The follow-date rows appear only when isShowFollowDate is true. Their lists are read
        // only when both are non-null.
        if (isShowFollowDate){
            if (followDateStartList != null && followDateEndList != null){
                if (followDateStartList.size() > 0 && followDateStartList.get(0) != null){
                    binding.tvFollowDateStart.setText(followDateStartList.get(0).getName());
                }
                if (followDateEndList.size() > 0 && followDateEndList.get(0) != null){
                    binding.tvFollowDateEnd.setText(followDateEndList.get(0).getName());
                }
            }

            binding.tvFollowTimeTips.setVisibility(View.VISIBLE);
            binding.layoutFollowDate.setVisibility(View.VISIBLE);
        }else{
            binding.tvFollowTimeTips.setVisibility(View.GONE);
            binding.layoutFollowDate.setVisibility(View.GONE);
        }

        // A chosen source shows as first-second, or as the first name alone when the second name
        // is missing, on the blue selected pill. With no source the layout's default look stays.
        if (sourceList.size() > 0){
            if (twoSourceList.size() > 0 && !com.bhm.sdk.bhmlibrary.utils.TextUtils.isNullString(twoSourceList.get(0).getName())){
                binding.tvSource.setText(sourceList.get(0).getName() + "-" + twoSourceList.get(0).getName());
            }else{
                binding.tvSource.setText(sourceList.get(0).getName());
            }
            Drawable drawable = new DrawableCreator.Builder()
                    .setCornersRadius(activity.getResources().getDimension(R.dimen.dp_15))
                    .setSolidColor(ContextCompat.getColor(activity, R.color.color_label_blue_bg))
                    .build();
            binding.tvSource.setBackground(drawable);
            binding.tvSource.setTextColor(ContextCompat.getColor(activity, R.color.color_main));
        }

        // 开始日期
        binding.tvDateStart.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
            if(AntiShakeUtils.isInvalidClick(v)){
                return;
            }
            // Any failure while reading the label or opening the picker, such as non-numeric date
            // text, is caught and only logged, and then no picker is open.
            try {
                String oldTimeStart = binding.tvDateStart.getText().toString();
                // The label is split on '-'. Three or more parts are read as year, month and day,
                // for example a YYYY-MM-DD label. The placeholder text has no '-' and splits into
                // one part, so today's date is used instead.
                String[] oldTimeStartStr = oldTimeStart.split("-");
                int[] timeStart = new int[6];
                // The picker range runs from the startDate array up to today, with hour, minute
                // and second fixed at 0 in every bound.
                int[] startDate = {1970, 1, 1, 0, 0, 0};
                int[] oldDate = {Integer.parseInt(com.bhm.sdk.bhmlibrary.utils.DateUtils.getYear()),
                        Integer.parseInt(com.bhm.sdk.bhmlibrary.utils.DateUtils.getMonth()),
                        Integer.parseInt(com.bhm.sdk.bhmlibrary.utils.DateUtils.getDay()),
                        0, 0, 0};
                if (oldTimeStartStr.length > 2) {
                    timeStart[0] = Integer.parseInt(oldTimeStartStr[0]);
                    timeStart[1] = Integer.parseInt(oldTimeStartStr[1]);
                    timeStart[2] = Integer.parseInt(oldTimeStartStr[2]);
                } else {
                    timeStart[0] = Integer.parseInt(com.bhm.sdk.bhmlibrary.utils.DateUtils.getYear());
                    timeStart[1] = Integer.parseInt(com.bhm.sdk.bhmlibrary.utils.DateUtils.getMonth());
                    timeStart[2] = Integer.parseInt(com.bhm.sdk.bhmlibrary.utils.DateUtils.getDay());
                }
                timeStart[3] = 0;
                timeStart[4] = 0;
                timeStart[5] = 0;
                PickerUtils.getDefaultDatePickerView(dialog.getContext(), startDate, oldDate, timeStart, false,
                        false, true, (year, month, dayOfMonth, hour, minute, second, v1) -> {
                            // The pick is formatted by changeTime with '-' separators. If the end
                            // label holds a date, compareTwoDate(pick, end) decides the order:
                            // true makes the pick the start; false moves the old end into start
                            // and makes the pick the new end, so the pair is reordered rather than
                            // rejected.
                            String timeSelect = com.bhm.sdk.bhmlibrary.utils.DateUtils.changeTime(year, month, dayOfMonth, hour, minute, false, "-");
                            String[] timeEndStr = binding.tvDateEnd.getText().toString().split("-");
                            if (timeEndStr.length > 2) {
                                if (DateUtils.compareTwoDate(timeSelect, binding.tvDateEnd.getText().toString())) {
                                    binding.tvDateStart.setText(timeSelect);
                                } else {
                                    binding.tvDateStart.setText(binding.tvDateEnd.getText());
                                    binding.tvDateEnd.setText(timeSelect);
                                }
                            } else {
                                binding.tvDateStart.setText(timeSelect);
                            }
                            // After every pick both lists are rebuilt from the labels, each as one
                            // IdNameEntity whose id is the picked year and whose name is the label
                            // text. An end that was never touched therefore stores its placeholder
                            // text.
                            startTimeList.clear();
                            startTimeList.add(new IdNameEntity(year, binding.tvDateStart.getText().toString(),false));

                            endTimeList.clear();
                            endTimeList.add(new IdNameEntity(year,binding.tvDateEnd.getText().toString(),false));

                        });
            } catch (Exception e) {
                LogUtils.wtf(e.getMessage());
            }
        }));
        // 结束日期
        binding.tvDateEnd.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
            if(AntiShakeUtils.isInvalidClick(v)){
                return;
            }
            try {
                String oldTimeEnd = binding.tvDateEnd.getText().toString();
                String[] oldTimeEndStr = oldTimeEnd.split("-");
                int[] timeEnd = new int[6];
                int[] startDate = {1970, 1, 1, 0, 0, 0};
                int[] oldDate = {Integer.parseInt(com.bhm.sdk.bhmlibrary.utils.DateUtils.getYear()),
                        Integer.parseInt(com.bhm.sdk.bhmlibrary.utils.DateUtils.getMonth()),
                        Integer.parseInt(com.bhm.sdk.bhmlibrary.utils.DateUtils.getDay()),
                        0, 0, 0};
                if (oldTimeEndStr.length > 2) {
                    timeEnd[0] = Integer.parseInt(oldTimeEndStr[0]);
                    timeEnd[1] = Integer.parseInt(oldTimeEndStr[1]);
                    timeEnd[2] = Integer.parseInt(oldTimeEndStr[2]);
                } else {
                    timeEnd[0] = Integer.parseInt(com.bhm.sdk.bhmlibrary.utils.DateUtils.getYear());
                    timeEnd[1] = Integer.parseInt(com.bhm.sdk.bhmlibrary.utils.DateUtils.getMonth());
                    timeEnd[2] = Integer.parseInt(com.bhm.sdk.bhmlibrary.utils.DateUtils.getDay());
                }
                timeEnd[3] = 0;
                timeEnd[4] = 0;
                timeEnd[5] = 0;
                PickerUtils.getDefaultDatePickerView(dialog.getContext(), startDate, oldDate, timeEnd, false,
                        false, true, (year, month, dayOfMonth, hour, minute, second, v12) -> {
                            // This mirrors the start picker. When compareTwoDate(pick, start)
                            // returns true, the old start becomes the end and the pick becomes the
                            // start. Otherwise the pick simply becomes the end.
                            String timeSelect = com.bhm.sdk.bhmlibrary.utils.DateUtils.changeTime(year, month, dayOfMonth, hour, minute, false, "-");
                            String[] timeStartStr = binding.tvDateStart.getText().toString().split("-");
                            if (timeStartStr.length > 2) {
                                if (DateUtils.compareTwoDate(timeSelect, binding.tvDateStart.getText().toString())) {
                                    binding.tvDateEnd.setText(binding.tvDateStart.getText());
                                    binding.tvDateStart.setText(timeSelect);
                                } else {
                                    binding.tvDateEnd.setText(timeSelect);
                                }
                            } else {
                                binding.tvDateEnd.setText(timeSelect);
                            }

                            startTimeList.clear();
                            startTimeList.add(new IdNameEntity(year, binding.tvDateStart.getText().toString(),false));

                            endTimeList.clear();
                            endTimeList.add(new IdNameEntity(year,binding.tvDateEnd.getText().toString(),false));
                        });
            } catch (Exception e) {
                LogUtils.wtf(e.getMessage());
            }
        }));

        // 最近跟进日期
        binding.tvFollowDateStart.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
            if(AntiShakeUtils.isInvalidClick(v)){
                return;
            }
            // Same scheme for the follow-up dates, writing followDateStartList and
            // followDateEndList. Those two lists are cleared without a null check, so they must be
            // non-null whenever these rows can be tapped.
            try {
                String oldTimeStart = binding.tvFollowDateStart.getText().toString();
                String[] oldTimeStartStr = oldTimeStart.split("-");
                int[] timeStart = new int[6];
                int[] startDate = {1970, 1, 1, 0, 0, 0};
                int[] oldDate = {Integer.parseInt(com.bhm.sdk.bhmlibrary.utils.DateUtils.getYear()),
                        Integer.parseInt(com.bhm.sdk.bhmlibrary.utils.DateUtils.getMonth()),
                        Integer.parseInt(com.bhm.sdk.bhmlibrary.utils.DateUtils.getDay()),
                        0, 0, 0};
                if (oldTimeStartStr.length > 2) {
                    timeStart[0] = Integer.parseInt(oldTimeStartStr[0]);
                    timeStart[1] = Integer.parseInt(oldTimeStartStr[1]);
                    timeStart[2] = Integer.parseInt(oldTimeStartStr[2]);
                } else {
                    timeStart[0] = Integer.parseInt(com.bhm.sdk.bhmlibrary.utils.DateUtils.getYear());
                    timeStart[1] = Integer.parseInt(com.bhm.sdk.bhmlibrary.utils.DateUtils.getMonth());
                    timeStart[2] = Integer.parseInt(com.bhm.sdk.bhmlibrary.utils.DateUtils.getDay());
                }
                timeStart[3] = 0;
                timeStart[4] = 0;
                timeStart[5] = 0;
                PickerUtils.getDefaultDatePickerView(dialog.getContext(), startDate, oldDate, timeStart, false,
                        false, true, (year, month, dayOfMonth, hour, minute, second, v1) -> {
                            String timeSelect = com.bhm.sdk.bhmlibrary.utils.DateUtils.changeTime(year, month, dayOfMonth, hour, minute, false, "-");
                            String[] timeEndStr = binding.tvFollowDateEnd.getText().toString().split("-");
                            if (timeEndStr.length > 2) {
                                if (DateUtils.compareTwoDate(timeSelect, binding.tvFollowDateEnd.getText().toString())) {
                                    binding.tvFollowDateStart.setText(timeSelect);
                                } else {
                                    binding.tvFollowDateStart.setText(binding.tvFollowDateEnd.getText());
                                    binding.tvFollowDateEnd.setText(timeSelect);
                                }
                            } else {
                                binding.tvFollowDateStart.setText(timeSelect);
                            }
                            // Like the main range, both follow-date lists are rebuilt after each
                            // pick, so an untouched end stores its placeholder text with the
                            // picked year as its id.
                            followDateStartList.clear();
                            followDateStartList.add(new IdNameEntity(year, binding.tvFollowDateStart.getText().toString(),false));

                            followDateEndList.clear();
                            followDateEndList.add(new IdNameEntity(year,binding.tvFollowDateEnd.getText().toString(),false));

                        });
            } catch (Exception e) {
                LogUtils.wtf(e.getMessage());
            }
        }));
        // 结束日期
        binding.tvFollowDateEnd.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
            if(AntiShakeUtils.isInvalidClick(v)){
                return;
            }
            try {
                String oldTimeEnd = binding.tvFollowDateEnd.getText().toString();
                String[] oldTimeEndStr = oldTimeEnd.split("-");
                int[] timeEnd = new int[6];
                int[] startDate = {1970, 1, 1, 0, 0, 0};
                int[] oldDate = {Integer.parseInt(com.bhm.sdk.bhmlibrary.utils.DateUtils.getYear()),
                        Integer.parseInt(com.bhm.sdk.bhmlibrary.utils.DateUtils.getMonth()),
                        Integer.parseInt(com.bhm.sdk.bhmlibrary.utils.DateUtils.getDay()),
                        0, 0, 0};
                if (oldTimeEndStr.length > 2) {
                    timeEnd[0] = Integer.parseInt(oldTimeEndStr[0]);
                    timeEnd[1] = Integer.parseInt(oldTimeEndStr[1]);
                    timeEnd[2] = Integer.parseInt(oldTimeEndStr[2]);
                } else {
                    timeEnd[0] = Integer.parseInt(com.bhm.sdk.bhmlibrary.utils.DateUtils.getYear());
                    timeEnd[1] = Integer.parseInt(com.bhm.sdk.bhmlibrary.utils.DateUtils.getMonth());
                    timeEnd[2] = Integer.parseInt(com.bhm.sdk.bhmlibrary.utils.DateUtils.getDay());
                }
                timeEnd[3] = 0;
                timeEnd[4] = 0;
                timeEnd[5] = 0;
                PickerUtils.getDefaultDatePickerView(dialog.getContext(), startDate, oldDate, timeEnd, false,
                        false, true, (year, month, dayOfMonth, hour, minute, second, v12) -> {
                            String timeSelect = com.bhm.sdk.bhmlibrary.utils.DateUtils.changeTime(year, month, dayOfMonth, hour, minute, false, "-");
                            String[] timeStartStr = binding.tvFollowDateStart.getText().toString().split("-");
                            if (timeStartStr.length > 2) {
                                if (DateUtils.compareTwoDate(timeSelect, binding.tvFollowDateStart.getText().toString())) {
                                    binding.tvFollowDateEnd.setText(binding.tvFollowDateStart.getText());
                                    binding.tvFollowDateStart.setText(timeSelect);
                                } else {
                                    binding.tvFollowDateEnd.setText(timeSelect);
                                }
                            } else {
                                binding.tvFollowDateEnd.setText(timeSelect);
                            }

                            followDateStartList.clear();
                            followDateStartList.add(new IdNameEntity(year, binding.tvFollowDateStart.getText().toString(),false));

                            followDateEndList.clear();
                            followDateEndList.add(new IdNameEntity(year,binding.tvFollowDateEnd.getText().toString(),false));
                        });
            } catch (Exception e) {
                LogUtils.wtf(e.getMessage());
            }
        }));


        // The one-element array gives the lambdas a mutable slot while the variable stays
        // effectively final. It stays null until the first successful fetch and then caches the
        // source tree for as long as this dialog lives.
        List<SalesConfigEntity.ItemEntity>[] entities = new List[]{null};

        // 选择来源
        binding.tvSource.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
            if(AntiShakeUtils.isInvalidClick(v)){
                return;
            }
            // With the tree cached, the picker opens at once. The other branch fetches first and
            // then runs the same picker setup.
            if (entities[0] != null) {
                List<String> options1Items = new ArrayList<>();
                List<List<String>> options2Items = new ArrayList<>();
                int options1 = 0, options2 = 0;
                for (int i = 0; i < entities[0].size(); i++) {
                    options1Items.add(com.bhm.sdk.bhmlibrary.utils.TextUtils.stringIfNull(entities[0].get(i).getValue()));
                    List<String> options2List = new ArrayList<>();
                    // The wheels open on the entries whose ids match the current first and second
                    // source, or at 0 when nothing matches. options2 keeps the last match found in
                    // any branch, not just in the preselected one.
                    if (sourceList.size() > 0 && sourceList.get(0) != null && entities[0].get(i).getId() == sourceList.get(0).getId()) {
                        options1 = i;
                    }
                    if (entities[0].get(i).getSub_level() != null && entities[0].get(i).getSub_level().size() > 0) {
                        for (int j = 0; j < entities[0].get(i).getSub_level().size(); j++) {
                            options2List.add(entities[0].get(i).getSub_level().get(j).getValue());
                            if (twoSourceList.size() > 0 && twoSourceList.get(0) != null && entities[0].get(i).getSub_level().get(j).getId() == twoSourceList.get(0).getId()) {
                                options2 = j;
                            }
                        }
                    }
                    options2Items.add(options2List);
                }
                // options1Items and options2Items are parallel lists: options2Items.get(i) holds
                // branch i's sub-level names and is empty when that branch has none.
                PickerUtils.getDoubleEntryPicker(activity, "选择来源", options1Items, options2Items, options1, options2, true, (options1Select, options2Select, optionsM3Select, options1Select1, options2Select1, optionsM3Select1, v1) -> {
                    sourceList.clear();
                    sourceList.add(new IdNameEntity(entities[0].get(options1Select).getId(), com.bhm.sdk.bhmlibrary.utils.TextUtils.stringIfNull(options1Items.get(options1Select), ""),false));
                    twoSourceList.clear();
                    // A branch with no sub-levels stores id 0 and an empty name in twoSourceList,
                    // and the label shows the first name alone. Otherwise the label shows
                    // "first-second", and both lists hold one entity each.
                    int id = entities[0].get(options1Select).getSub_level() == null || entities[0].get(options1Select).getSub_level().size() == 0 ? 0 : entities[0].get(options1Select).getSub_level().get(options2Select).getId();
                    String name = options2Items.get(options1Select) == null || options2Items.get(options1Select).size() == 0 ? "" : options2Items.get(options1Select).get(options2Select);
                    twoSourceList.add(new IdNameEntity(id, name,false));

                    if (com.bhm.sdk.bhmlibrary.utils.TextUtils.isNullString(name)){
                        binding.tvSource.setText(options1Items.get(options1Select));
                    }else{
                        binding.tvSource.setText(options1Items.get(options1Select) + "-" + name);
                    }
                    Drawable drawable = new DrawableCreator.Builder()
                            .setCornersRadius(activity.getResources().getDimension(R.dimen.dp_15))
                            .setSolidColor(ContextCompat.getColor(activity, R.color.color_label_blue_bg))
                            .build();
                    binding.tvSource.setBackground(drawable);
                    binding.tvSource.setTextColor(ContextCompat.getColor(activity, R.color.color_main));
                });

            } else {
                // The first tap fetches the customer_source config through SingleMethodUtils. A
                // missing or empty result only shows a toast and leaves the cache null, so the
                // next tap fetches again.
                SingleMethodUtils.getInstance().getSaleConfigEntity(activity, "customer_source", 1, getSourceEntity -> {
                    SalesConfigEntity salesConfigEntity = (SalesConfigEntity) getSourceEntity;
                    if (salesConfigEntity != null && salesConfigEntity.getCustomer_source() != null && salesConfigEntity.getCustomer_source().size() != 0) {
                        entities[0] = salesConfigEntity.getCustomer_source();
                        List<String> options1Items = new ArrayList<>();
                        List<List<String>> options2Items = new ArrayList<>();
                        int options1 = 0, options2 = 0;
                        for (int i = 0; i < entities[0].size(); i++) {
                            options1Items.add(com.bhm.sdk.bhmlibrary.utils.TextUtils.stringIfNull(entities[0].get(i).getValue()));
                            List<String> options2List = new ArrayList<>();
                            if (sourceList.size() > 0 && sourceList.get(0) != null && entities[0].get(i).getId() == sourceList.get(0).getId()) {
                                options1 = i;
                            }
                            if (entities[0].get(i).getSub_level() != null && entities[0].get(i).getSub_level().size() > 0) {
                                for (int j = 0; j < entities[0].get(i).getSub_level().size(); j++) {
                                    options2List.add(entities[0].get(i).getSub_level().get(j).getValue());
                                    if (twoSourceList.size() > 0 && twoSourceList.get(0) != null && entities[0].get(i).getSub_level().get(j).getId() == twoSourceList.get(0).getId()) {
                                        options2 = j;
                                    }
                                }
                            }
                            options2Items.add(options2List);
                        }
                        PickerUtils.getDoubleEntryPicker(activity, "选择来源", options1Items, options2Items, options1, options2, true, (options1Select, options2Select, optionsM3Select, options1Select1, options2Select1, optionsM3Select1, v1) -> {
                            sourceList.clear();
                            sourceList.add(new IdNameEntity(entities[0].get(options1Select).getId(), com.bhm.sdk.bhmlibrary.utils.TextUtils.stringIfNull(options1Items.get(options1Select), ""),false));
                            twoSourceList.clear();
                            int id = entities[0].get(options1Select).getSub_level() == null || entities[0].get(options1Select).getSub_level().size() == 0 ? 0 : entities[0].get(options1Select).getSub_level().get(options2Select).getId();
                            String name = options2Items.get(options1Select) == null || options2Items.get(options1Select).size() == 0 ? "" : options2Items.get(options1Select).get(options2Select);
                            twoSourceList.add(new IdNameEntity(id, name,false));

                            if (com.bhm.sdk.bhmlibrary.utils.TextUtils.isNullString(name)){
                                binding.tvSource.setText(options1Items.get(options1Select));
                            }else{
                                binding.tvSource.setText(options1Items.get(options1Select) + "-" + name);
                            }
                            Drawable drawable = new DrawableCreator.Builder()
                                    .setCornersRadius(activity.getResources().getDimension(R.dimen.dp_15))
                                    .setSolidColor(ContextCompat.getColor(activity, R.color.color_label_blue_bg))
                                    .build();
                            binding.tvSource.setBackground(drawable);
                            binding.tvSource.setTextColor(ContextCompat.getColor(activity, R.color.color_main));
                        });
                    } else {
                        toastLong("没有来源数据");
                    }
                });

            }
        }));

        // The channel chooser is always filled. Each other chooser is filled only when its flag
        // shows it, and reset below likewise unchecks only the shown ones, so a hidden list keeps
        // its existing checks.
        binding.channelChoseView.setData(channelList);
        if (isShowScore){
            binding.tvScoreTips.setVisibility(View.VISIBLE);
            binding.scoreChoseView.setVisibility(View.VISIBLE);
            binding.scoreChoseView.setData(scoreList);
        }else{
            binding.tvScoreTips.setVisibility(View.GONE);
            binding.scoreChoseView.setVisibility(View.GONE);
        }
        if (isShowType){
            binding.tvClueTypeTips.setVisibility(View.VISIBLE);
            binding.typeChoseView.setVisibility(View.VISIBLE);
            binding.typeChoseView.setData(typeList);
        }else{
            binding.tvClueTypeTips.setVisibility(View.GONE);
            binding.typeChoseView.setVisibility(View.GONE);
        }
        if (isShowLabel){
            binding.tvLabelTips.setVisibility(View.VISIBLE);
            binding.labelChoseView.setVisibility(View.VISIBLE);
            binding.labelChoseView.setData(labelList);
        }else{
            binding.tvLabelTips.setVisibility(View.GONE);
            binding.labelChoseView.setVisibility(View.GONE);
        }
        if (isShowResult){
            binding.tvDealResultTips.setVisibility(View.VISIBLE);
            binding.resultChoseView.setVisibility(View.VISIBLE);
            binding.resultChoseView.setData(resultList);
        }else{
            binding.tvDealResultTips.setVisibility(View.GONE);
            binding.resultChoseView.setVisibility(View.GONE);
        }
        if (isShowLevel){
            binding.tvLevelTips.setVisibility(View.VISIBLE);
            binding.levelChoseView.setVisibility(View.VISIBLE);
            binding.levelChoseView.setData(levelList);
        }else{
            binding.tvLevelTips.setVisibility(View.GONE);
            binding.levelChoseView.setVisibility(View.GONE);
        }

        // The counselor row needs both the isShowCounselor flag and a sales-manager or
        // administrator role. Anyone else never sees it, so consultantList can only change through
        // that row.
        if (isShowCounselor && (UserInfoUtils.isManagerSalesRole() || UserInfoUtils.isAdminStratorRole())){
            binding.tvCounselorTips.setVisibility(View.VISIBLE);
            binding.tvCounselor.setVisibility(View.VISIBLE);
        }else{
            binding.tvCounselorTips.setVisibility(View.GONE);
            binding.tvCounselor.setVisibility(View.GONE);
        }

        if (isShowIntentionCar){
            binding.tvIntentionCarTips.setVisibility(View.VISIBLE);
            binding.tvIntentionCar.setVisibility(View.VISIBLE);
        }else{
            binding.tvIntentionCarTips.setVisibility(View.GONE);
            binding.tvIntentionCar.setVisibility(View.GONE);
        }

        // 重置
        binding.tvReset.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
            if(AntiShakeUtils.isInvalidClick(v)){
                return;
            }
            // Reset restores the placeholder texts and the grey source pill, clears the lists,
            // unchecks the shown choosers, and reports with false. The dialog stays open after a
            // reset.
            binding.tvDateStart.setText("开始日期");
            binding.tvDateEnd.setText("结束日期");
            binding.tvFollowDateStart.setText("开始日期");
            binding.tvFollowDateEnd.setText("结束日期");
            binding.tvSource.setText("选择一级来源/二级来源");
            Drawable drawable = new DrawableCreator.Builder()
                    .setCornersRadius(activity.getResources().getDimension(R.dimen.dp_15))
                    .setSolidColor(ContextCompat.getColor(activity, R.color.app_bg))
                    .build();
            binding.tvSource.setBackground(drawable);
            binding.tvSource.setTextColor(ContextCompat.getColor(activity, R.color.color_common));
            binding.tvCounselor.setText("选择顾问");
            binding.tvIntentionCar.setText("选择意向车型");

            startTimeList.clear();
            endTimeList.clear();
            sourceList.clear();
            twoSourceList.clear();

            // consultantList and carList are cleared only when both are non-null, and the
            // follow-date lists likewise only as a pair.
            if (consultantList != null && carList != null){
                consultantList.clear();
                carList.clear();
            }

            if (followDateStartList != null && followDateEndList != null){
                followDateStartList.clear();
                followDateEndList.clear();
            }


            for (IdNameEntity channelEntity : channelList) {
                channelEntity.setCheck(false);
            }
            binding.channelChoseView.setData(channelList);
            if (isShowScore){
                for (IdNameEntity scoreEntity : scoreList) {
                    scoreEntity.setCheck(false);
                }
                binding.scoreChoseView.setData(scoreList);
            }
            if (isShowType){
                for (IdNameEntity typeEntity : typeList) {
                    typeEntity.setCheck(false);
                }
                binding.typeChoseView.setData(typeList);
            }
            if (isShowLabel){
                for (IdNameEntity labelEntity : labelList) {
                    labelEntity.setCheck(false);
                }
                binding.labelChoseView.setData(labelList);
            }
            if (isShowResult){
                for (IdNameEntity resultEntity : resultList) {
                    resultEntity.setCheck(false);
                }
                binding.resultChoseView.setData(resultList);
            }
            if (isShowLevel){
                for (IdNameEntity levelEntity : levelList) {
                    levelEntity.setCheck(false);
                }
                binding.levelChoseView.setData(levelList);
            }
            // The false flag marks a reset, as opposed to the true that Go sends. Both calls hand
            // back the same list instances, now emptied or unchecked.
            callBack.selectBack(startTimeList, endTimeList, sourceList, twoSourceList, channelList, scoreList, typeList, labelList, resultList,levelList,false);
        }));

        // 执行
        binding.tvGo.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
            if(AntiShakeUtils.isInvalidClick(v)){
                return;
            }
            // Go reports the current list instances with true and then closes the drawer. Closing
            // also runs the dismiss listener that releases ImmersionBar.
            callBack.selectBack(startTimeList, endTimeList, sourceList, twoSourceList, channelList, scoreList, typeList, labelList, resultList,levelList, true);
            dialog.dismiss();
        }));

        // 选择顾问
        List<ConsultantEntity.ConsultantItemEntity> options1Items = new ArrayList<>();
        // options1Items lives as long as this dialog. It is filled on the first non-empty fetch
        // and reused on later taps, so the consultant list is requested at most once per
        // successful open.
        binding.tvCounselor.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
            if(AntiShakeUtils.isInvalidClick(v)){
                return;
            }
            // Requests a single page of up to 10000 entries, with pagination 0, for the
            // sales_advisor and sales_dcc roles. A sales manager also sends their own uid as
            // superior_id.
            HashMap<String, String> params = new HashMap<>();
            params.put("page", String.valueOf(1));
            params.put("pageSize", String.valueOf(10000));
            params.put("pagination", String.valueOf(0));
            params.put("role_key", "sales_advisor,sales_dcc");
            if (UserInfoUtils.isManagerSalesRole()) {
                params.put("superior_id", String.valueOf(UserInfoUtils.getUidInt()));
            }
            if (options1Items == null || options1Items.size() == 0) {
                SingleMethodUtils.getInstance().getSalesConsultantList(activity, true, params, newObject -> {
                    if (newObject != null && ((List<ConsultantEntity.ConsultantItemEntity>) newObject).size() != 0) {
                        options1Items.addAll((Collection<? extends ConsultantEntity.ConsultantItemEntity>) newObject);
                        showConsultantPicker(activity, binding.tvCounselor, options1Items, consultantList);
                    } else {
                        toastLong("顾问列表数据为空");
                    }
                });
            } else {
                showConsultantPicker(activity, binding.tvCounselor, options1Items, consultantList);
            }
        }));

        // A single CarEntity is reused. Each result overwrites its fields and makes it the only
        // element of carList, so this dialog never leaves two cars in that list.
        CarEntity carListVM = new CarEntity();
        binding.tvIntentionCar.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
            // These flags are handed to CarBrandActivity through activity.setValue before the
            // launch. A null result leaves the label and carList unchanged.
            activity.setValue("showSearch", true);
            activity.setValue("choseColor", true);
            activity.setValue("onlyOnSale", true);
            activity.setValue("onlyBrandAndSeries", false);
            activity.skipActivityForResult(activity, CarBrandActivity.class, (resultCode, dataResult) -> {
                if (dataResult != null) {
                    binding.tvIntentionCar.setText(com.bhm.sdk.bhmlibrary.utils.TextUtils.stringIfNull(dataResult.getStringExtra("model_name"), ""));
                    carListVM.setBrand_name(dataResult.getStringExtra("brand_name"));
                    carListVM.setBrand_id(dataResult.getIntExtra("brand_id", 0));
                    carListVM.setSeries_name(dataResult.getStringExtra("series_name"));
                    carListVM.setSeries_id(dataResult.getIntExtra("series_id", 0));
                    carListVM.setModel_name(dataResult.getStringExtra("model_name"));
                    carListVM.setModel_id(dataResult.getIntExtra("model_id", 0));
                    carListVM.setShowName(com.bhm.sdk.bhmlibrary.utils.TextUtils.stringIfNull(dataResult.getStringExtra("model_name"), ""));
                    ArrayList<String> eColors = dataResult.getStringArrayListExtra("outColor");
                    ArrayList<String> iColors = dataResult.getStringArrayListExtra("inColor");
                    carListVM.setOutColor(eColors);
                    carListVM.setIntColor(iColors);
                    carListVM.setOutColorDes(dataResult.getStringExtra("outColorDes"));
                    carListVM.setIntColorDes(dataResult.getStringExtra("inColorDes"));
                    carList.clear();
                    carList.add(carListVM);
                }
            });
        }));

        // Releases the ImmersionBar state set up for this dialog, however the drawer is closed.
        dialog.setOnDismissListener(dialog1 -> {
            ImmersionBar.destroy(activity,dialog);
        });
    }

    /**
     * 线索列表筛选
     *
     * @param callBack 回调
     */
    public static void showFlowFiltrateDialog(BaseActivity activity, List<IdNameEntity> startTimeList,
                                              List<IdNameEntity> endTimeList, List<IdNameEntity> typeList,
                                              FlowFiltrateSelectCallBack callBack) {
        // The same right-side drawer as the clue filter, with only a date range and one type
        // chooser. The two date lists and typeList are rewritten in place and reported through
        // FlowFiltrateSelectCallBack.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity,R.style.dialogStyle2);
        AlertDialog dialog = builder.create();
        dialog.show();
        Window window = dialog.getWindow();
        if (window == null){
            dialog.setOnDismissListener(dialog1 -> ImmersionBar.destroy(activity, dialog));
            return;
        }
        int width = DeviceUtils.getScreenWidth(activity);

        LayoutDealFlowFiltrateBinding binding = LayoutDealFlowFiltrateBinding.inflate(LayoutInflater.from(activity));
        dialog.setContentView(binding.getRoot());
        window.setWindowAnimations(R.style.dialogAnimationHorizontalRight);
        // 设置显示在右上
        window.setGravity(Gravity.TOP | Gravity.END);
        window.setDimAmount(0.25f);
        // 允许窗口获取焦点并使用输入法
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        window.setLayout(width * 3 / 4, ViewGroup.LayoutParams.MATCH_PARENT);

        ImmersionBar.with(activity, dialog)
                .init();

        // 设置top距离
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.tvTimeTips.getLayoutParams();
        layoutParams.topMargin = DeviceUtils.getStatusHeight(activity);
        binding.tvTimeTips.setLayoutParams(layoutParams);

        // 选择日期
        binding.tvDateStart.setOnClickListener(DotOnclickListener.getDotOnclickListener(view -> {
            if(AntiShakeUtils.isInvalidClick(view)){
                return;
            }
            try {
                String oldTimeStart = binding.tvDateStart.getText().toString();
                String[] oldTimeStartStr = oldTimeStart.split("-");
                int[] timeStart = new int[6];
                int[] startDate = {1970, 1, 1, 0, 0, 0};
                int[] oldDate = {Integer.parseInt(com.bhm.sdk.bhmlibrary.utils.DateUtils.getYear()),
                        Integer.parseInt(com.bhm.sdk.bhmlibrary.utils.DateUtils.getMonth()),
                        Integer.parseInt(com.bhm.sdk.bhmlibrary.utils.DateUtils.getDay()),
                        0, 0, 0};
                if (oldTimeStartStr.length > 2) {
                    timeStart[0] = Integer.parseInt(oldTimeStartStr[0]);
                    timeStart[1] = Integer.parseInt(oldTimeStartStr[1]);
                    timeStart[2] = Integer.parseInt(oldTimeStartStr[2]);
                } else {
                    timeStart[0] = Integer.parseInt(com.bhm.sdk.bhmlibrary.utils.DateUtils.getYear());
                    timeStart[1] = Integer.parseInt(com.bhm.sdk.bhmlibrary.utils.DateUtils.getMonth());
                    timeStart[2] = Integer.parseInt(com.bhm.sdk.bhmlibrary.utils.DateUtils.getDay());
                }
                timeStart[3] = 0;
                timeStart[4] = 0;
                timeStart[5] = 0;
                // The date handling matches the clue filter: a label without '-' opens the picker
                // on today, and a pick is reordered against the other end using compareTwoDate.
                PickerUtils.getDefaultDatePickerView(dialog.getContext(), startDate, oldDate, timeStart, false,
                        false, true, (year, month, dayOfMonth, hour, minute, second, v) -> {
                            String timeSelect = com.bhm.sdk.bhmlibrary.utils.DateUtils.changeTime(year, month, dayOfMonth, hour, minute, false, "-");
                            String[] timeEndStr = binding.tvDateEnd.getText().toString().split("-");
                            if (timeEndStr.length > 2) {
                                if (DateUtils.compareTwoDate(timeSelect, binding.tvDateEnd.getText().toString())) {
                                    binding.tvDateStart.setText(timeSelect);
                                } else {
                                    binding.tvDateStart.setText(binding.tvDateEnd.getText());
                                    binding.tvDateEnd.setText(timeSelect);
                                }
                            } else {
                                binding.tvDateStart.setText(timeSelect);
                            }

                            startTimeList.clear();
                            startTimeList.add(new IdNameEntity(year, binding.tvDateStart.getText().toString(),false));

                            endTimeList.clear();
                            endTimeList.add(new IdNameEntity(year,binding.tvDateEnd.getText().toString(),false));
                        });
            } catch (Exception e) {
                LogUtils.wtf(e.getMessage());
            }
        }));
        // 结束日期
        binding.tvDateEnd.setOnClickListener(DotOnclickListener.getDotOnclickListener(view -> {
            if(AntiShakeUtils.isInvalidClick(view)){
                return;
            }
            try {
                String oldTimeEnd = binding.tvDateEnd.getText().toString();
                String[] oldTimeEndStr = oldTimeEnd.split("-");
                int[] timeEnd = new int[6];
                int[] startDate = {1970, 1, 1, 0, 0, 0};
                int[] oldDate = {Integer.parseInt(com.bhm.sdk.bhmlibrary.utils.DateUtils.getYear()),
                        Integer.parseInt(com.bhm.sdk.bhmlibrary.utils.DateUtils.getMonth()),
                        Integer.parseInt(com.bhm.sdk.bhmlibrary.utils.DateUtils.getDay()),
                        0, 0, 0};
                if (oldTimeEndStr.length > 2) {
                    timeEnd[0] = Integer.parseInt(oldTimeEndStr[0]);
                    timeEnd[1] = Integer.parseInt(oldTimeEndStr[1]);
                    timeEnd[2] = Integer.parseInt(oldTimeEndStr[2]);
                } else {
                    timeEnd[0] = Integer.parseInt(com.bhm.sdk.bhmlibrary.utils.DateUtils.getYear());
                    timeEnd[1] = Integer.parseInt(com.bhm.sdk.bhmlibrary.utils.DateUtils.getMonth());
                    timeEnd[2] = Integer.parseInt(com.bhm.sdk.bhmlibrary.utils.DateUtils.getDay());
                }
                timeEnd[3] = 0;
                timeEnd[4] = 0;
                timeEnd[5] = 0;
                PickerUtils.getDefaultDatePickerView(dialog.getContext(), startDate, oldDate, timeEnd, false,
                        false, true, (year, month, dayOfMonth, hour, minute, second, v) -> {
                            String timeSelect = com.bhm.sdk.bhmlibrary.utils.DateUtils.changeTime(year, month, dayOfMonth, hour, minute, false, "-");
                            String[] timeStartStr = binding.tvDateStart.getText().toString().split("-");
                            if (timeStartStr.length > 2) {
                                if (DateUtils.compareTwoDate(timeSelect, binding.tvDateStart.getText().toString())) {
                                    binding.tvDateEnd.setText(binding.tvDateStart.getText());
                                    binding.tvDateStart.setText(timeSelect);
                                } else {
                                    binding.tvDateEnd.setText(timeSelect);
                                }
                            } else {
                                binding.tvDateEnd.setText(timeSelect);
                            }

                            startTimeList.clear();
                            startTimeList.add(new IdNameEntity(year, binding.tvDateStart.getText().toString(),false));

                            endTimeList.clear();
                            endTimeList.add(new IdNameEntity(year,binding.tvDateEnd.getText().toString(),false));
                        });
            } catch (Exception e) {
                LogUtils.wtf(e.getMessage());
            }
        }));
        // The labels are seeded after the listeners are attached. That order is harmless because
        // the listeners read the labels only when tapped.
        if (startTimeList.size() > 0 && startTimeList.get(0) != null) {
            binding.tvDateStart.setText(startTimeList.get(0).getName());
        }
        if (endTimeList.size() > 0 && endTimeList.get(0) != null) {
            binding.tvDateEnd.setText(endTimeList.get(0).getName());
        }
        binding.flowTypeView.setData(typeList);
        // 重置
        binding.tvReset.setOnClickListener(DotOnclickListener.getDotOnclickListener(view -> {
            if(AntiShakeUtils.isInvalidClick(view)){
                return;
            }
            binding.tvDateStart.setText("开始日期");
            binding.tvDateEnd.setText("结束日期");
            startTimeList.clear();
            endTimeList.clear();
            // Reset checks the first type and unchecks the rest, so the chooser returns to its
            // first option rather than to no selection. For example, three types end as true,
            // false, false.
            for (int i = 0;i<typeList.size();i++){
                if(i == 0){
                    typeList.get(i).setCheck(true);
                }else{
                    typeList.get(i).setCheck(false);
                }
            }
            binding.flowTypeView.setData(typeList);
            // Like the clue filter, reset reports with false and keeps the drawer open, while Go
            // below reports with true and closes it.
            callBack.selectBack(startTimeList, endTimeList, typeList, false);
        }));
        // 执行
        binding.tvGo.setOnClickListener(DotOnclickListener.getDotOnclickListener(view -> {
            if(AntiShakeUtils.isInvalidClick(view)){
                return;
            }
            callBack.selectBack(startTimeList, endTimeList, typeList, true);
            dialog.dismiss();
        }));

        dialog.setOnDismissListener(dialog1 -> {
            ImmersionBar.destroy(activity,dialog);
        });
    }

    /**
     * Lists the consultants by nickname and always opens at index 0. A pick writes the label and
     * replaces consultantList with one IdNameEntity holding that consultant's id and nickname.
     * consultantList must be non-null when the counselor row can be tapped.
     */
    private static void showConsultantPicker(BaseActivity activity, TextView tvCounselor, List<ConsultantEntity.ConsultantItemEntity> consultantItemEntities, List<IdNameEntity> consultantList) {
        List<String> options1Items = new ArrayList<>();
        for (ConsultantEntity.ConsultantItemEntity consultantEntity : consultantItemEntities) {
            options1Items.add(consultantEntity.getNickname());
        }
        PickerUtils.getCommonPicker(activity, "选择顾问", options1Items, 0, true, (options1Select, options2Select, options3Select, options1Select1, options2Select1, options3Select1, v) -> {
            tvCounselor.setText(consultantItemEntities.get(options1Select).getNickname());
            consultantList.clear();
            consultantList.add(new IdNameEntity(consultantItemEntities.get(options1Select).getId(), consultantItemEntities.get(options1Select).getNickname(),false));
        });
    }

    /**
     * 描述:回复点评
     * @param activity Activity
     */
    public static void showReplyDialog(BaseActivity activity, CallBack callBack) {
        // A bottom-anchored input bar. Its width is set in pixels from the activity's display
        // metrics, so it spans the full display width.
        Dialog dialog = new Dialog(activity, R.style.dialogStyle);
        Window window = dialog.getWindow();
        if (window == null){
            if(!dialog.isShowing()){
                dialog.show();
            }
            return;
        }
        LayoutReplyViewBinding binding = LayoutReplyViewBinding.inflate(LayoutInflater.from(activity));
        binding.getRoot().setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        window.setContentView(binding.getRoot());
        window.setGravity(Gravity.BOTTOM);
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = dm.widthPixels;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);

        // 发送纯文本
        binding.ivSend.setOnClickListener(DotOnclickListener.getDotOnclickListener(view -> {
            if(AntiShakeUtils.isInvalidClick(view)){
                return;
            }
            // Empty text shows a toast and keeps the dialog open. A null callBack is allowed here
            // and only skips the report.
            String content = binding.etEnter.getText().toString();
            if (TextUtils.isEmpty(content)) {
                toastLong("请输入回复点评内容");
                return;
            }
            ViewsUtils.hideSoftInput(activity, binding.etEnter);
            if (callBack != null) {
                callBack.callBack(content);
            }
            dialog.dismiss();
        }));

        // The keyboard is requested 100 ms later through a Handler posted before show runs, so the
        // request lands after the dialog is on screen.
        new Handler().postDelayed(() -> ViewsUtils.showSoftInput(activity, binding.etEnter), 100);
        if(!dialog.isShowing()){
            dialog.show();
        }
    }

    /**
     * 描述:评论内容
     * @param activity Activity
     */
    public static void showCommentDialog(BaseActivity activity, String title, String hit, String content, CallBack callBack) {
        // A full-screen editor with a caller-supplied title, hint and prefill. The counter runs
        // against 300 and is seeded by hand because the watcher is attached after the prefill.
        Dialog dialog = new Dialog(activity, R.style.dialogStyle);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        if (window == null) {
            if(!activity.isFinishing() && !dialog.isShowing()){
                dialog.show();
            }
            return;
        }
        LayoutCommentDialogBinding binding = LayoutCommentDialogBinding.inflate(LayoutInflater.from(activity));
        binding.getRoot().setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        window.setContentView(binding.getRoot());
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = LayoutParams.MATCH_PARENT;
        params.height = LayoutParams.MATCH_PARENT;
        window.setAttributes(params);

        binding.tvTitle.setText(title);
        binding.etRemark.setHint(hit);
        if (!TextUtils.isEmpty(content)) {
            binding.etRemark.setText(content);
            binding.etRemark.setSelection(content.length());
            binding.tvCount.setText(content.length() + " / 300");
        }

        binding.etRemark.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                binding.tvCount.setText(s.length() + " / 300");
            }
        });

        binding.tvCancel.setOnClickListener(DotOnclickListener.getDotOnclickListener(view -> {
            if(AntiShakeUtils.isInvalidClick(view)){
                return;
            }
            ViewsUtils.hideSoftInput(activity, binding.etRemark);
            dialog.dismiss();
        }));
        binding.tvSure.setOnClickListener(DotOnclickListener.getDotOnclickListener(view -> {
            if(AntiShakeUtils.isInvalidClick(view)){
                return;
            }
            // Sure with empty text closes without reporting. Non-empty text is passed as the live
            // Editable.
            if (TextUtils.isEmpty(binding.etRemark.getText())) {
                dialog.dismiss();
                return;
            }
            ViewsUtils.hideSoftInput(activity, binding.etRemark);
            callBack.callBack(binding.etRemark.getText());
            dialog.dismiss();
        }));

        // The mic asks for RECORD_AUDIO through the activity's RxPermissions. If it is denied,
        // only a toast is shown. If it is granted, DictationActivity opens, and its "text" extra
        // is appended to the current text with the cursor moved to the end.
        binding.changeVoice.setOnClickListener(DotOnclickListener.getDotOnclickListener(view -> activity.getRxPermissions().request(Manifest.permission.RECORD_AUDIO).subscribe(granted -> {
            if (!granted) {
                //申请相关权限失败
                DialogUtils.toastLong("无法获取权限，请在设置中授权");
            } else {
                activity.skipActivityForResult(activity, DictationActivity.class, (requestCode, data) -> {
                    if (data != null) {
                        binding.etRemark.setText(binding.etRemark.getText().toString() + data.getStringExtra("text"));
                        binding.etRemark.setSelection(binding.etRemark.getText().toString().length());
                    }
                });
            }
        })));

        if(!activity.isFinishing() && !dialog.isShowing()){
            dialog.show();
        }
    }

    /**
     * 描述:驳回弹框
     * @param activity Activity
     */
    public static void showRejectDialog(BaseActivity activity, String title, String hit, String content, CallBack callBack) {
        // Same shape as showLaterDialog on the same layout, but input is capped at 100 characters,
        // the voice button is forced visible, the Sure label is set in code, and Sure reports even
        // empty text.
        Dialog dialog = new Dialog(activity, R.style.dialogStyle);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        if (window == null) {
            if(!activity.isFinishing() && !dialog.isShowing()){
                dialog.show();
            }
            return;
        }
        LayoutLaterDialogBinding binding = LayoutLaterDialogBinding.inflate(LayoutInflater.from(activity));
        binding.getRoot().setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        window.setContentView(binding.getRoot());
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = LayoutParams.MATCH_PARENT;
        params.height = LayoutParams.MATCH_PARENT;
        window.setAttributes(params);

        // LengthFilter(100) limits typed, pasted and prefilled text to 100 characters, in step
        // with the n / 100 counter.
        InputFilter[] filters = {new InputFilter.LengthFilter(100)};
        binding.etRemark.setFilters(filters);
        binding.changeVoice.setVisibility(View.VISIBLE);
        binding.tvSure.setText("确定");

        binding.tvTitle.setText(title);
        binding.etRemark.setHint(hit);
        // The counter starts at "0 / 100" and is overwritten only when content is given.
        binding.tvCount.setText("0 / 100");
        if (!TextUtils.isEmpty(content)) {
            binding.etRemark.setText(content);
            binding.etRemark.setSelection(content.length());
            binding.tvCount.setText(content.length() + " / 100");
        }

        binding.etRemark.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                binding.tvCount.setText(s.length() + " / 100");
            }
        });

        binding.tvCancel.setOnClickListener(DotOnclickListener.getDotOnclickListener(view -> {
            if(AntiShakeUtils.isInvalidClick(view)){
                return;
            }
            ViewsUtils.hideSoftInput(activity, binding.etRemark);
            dialog.dismiss();
        }));
        binding.tvSure.setOnClickListener(DotOnclickListener.getDotOnclickListener(view -> {
            if(AntiShakeUtils.isInvalidClick(view)){
                return;
            }
            ViewsUtils.hideSoftInput(activity, binding.etRemark);
            callBack.callBack(binding.etRemark.getText());
            dialog.dismiss();
        }));

        binding.changeVoice.setOnClickListener(DotOnclickListener.getDotOnclickListener(view -> activity.getRxPermissions().request(Manifest.permission.RECORD_AUDIO).subscribe(granted -> {
            if (!granted) {
                //申请相关权限失败
                DialogUtils.toastLong("无法获取权限，请在设置中授权");
            } else {
                activity.skipActivityForResult(activity, DictationActivity.class, (requestCode, data) -> {
                    if (data != null) {
                        binding.etRemark.setText(binding.etRemark.getText().toString() + data.getStringExtra("text"));
                        binding.etRemark.setSelection(binding.etRemark.getText().toString().length());
                    }
                });
            }
        })));

        if(!activity.isFinishing() && !dialog.isShowing()){
            dialog.show();
        }
    }

    /**
     * 描述:稍后跟进
     * @param activity Activity
     */
    public static void showLaterDialog(BaseActivity activity, String title, String hit, String content, CallBack callBack) {
        // The same editor as showCommentDialog but on the later-follow layout. The counter runs
        // against 300, empty text closes without reporting, and voice input appends as described
        // there.
        Dialog dialog = new Dialog(activity, R.style.dialogStyle);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        if (window == null) {
            if(!activity.isFinishing() && !dialog.isShowing()){
                dialog.show();
            }
            return;
        }
        LayoutLaterDialogBinding binding = LayoutLaterDialogBinding.inflate(LayoutInflater.from(activity));
        binding.getRoot().setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        window.setContentView(binding.getRoot());
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = LayoutParams.MATCH_PARENT;
        params.height = LayoutParams.MATCH_PARENT;
        window.setAttributes(params);

        binding.tvTitle.setText(title);
        binding.etRemark.setHint(hit);
        if (!TextUtils.isEmpty(content)) {
            binding.etRemark.setText(content);
            binding.etRemark.setSelection(content.length());
            binding.tvCount.setText(content.length() + " / 300");
        }

        binding.etRemark.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                binding.tvCount.setText(s.length() + " / 300");
            }
        });

        binding.tvCancel.setOnClickListener(DotOnclickListener.getDotOnclickListener(view -> {
            if(AntiShakeUtils.isInvalidClick(view)){
                return;
            }
            ViewsUtils.hideSoftInput(activity, binding.etRemark);
            dialog.dismiss();
        }));
        binding.tvSure.setOnClickListener(DotOnclickListener.getDotOnclickListener(view -> {
            if(AntiShakeUtils.isInvalidClick(view)){
                return;
            }
            if (TextUtils.isEmpty(binding.etRemark.getText())) {
                dialog.dismiss();
                return;
            }
            ViewsUtils.hideSoftInput(activity, binding.etRemark);
            callBack.callBack(binding.etRemark.getText());
            dialog.dismiss();
        }));

        binding.changeVoice.setOnClickListener(DotOnclickListener.getDotOnclickListener(view -> activity.getRxPermissions().request(Manifest.permission.RECORD_AUDIO).subscribe(granted -> {
            if (!granted) {
                //申请相关权限失败
                DialogUtils.toastLong("无法获取权限，请在设置中授权");
            } else {
                activity.skipActivityForResult(activity, DictationActivity.class, (requestCode, data) -> {
                    if (data != null) {
                        binding.etRemark.setText(binding.etRemark.getText().toString() + data.getStringExtra("text"));
                        binding.etRemark.setSelection(binding.etRemark.getText().toString().length());
                    }
                });
            }
        })));

        if(!activity.isFinishing() && !dialog.isShowing()){
            dialog.show();
        }
    }

    /**
     * 取消跟进
     *
     * @param activity activity
     */
    public static void showCancelDialog(BaseActivity activity,String cancelContent, CallBack callBack) {
        // Shows cancelContent in tvCancelNum. Sure dismisses and then calls back with 0. Cancel
        // only dismisses and reports nothing.
        Dialog dialog = new Dialog(activity, R.style.dialogStyle);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        if (window == null){
            if(!activity.isFinishing() && !dialog.isShowing()){
                dialog.show();
            }
            return;
        }
        LayoutCancelBinding binding = LayoutCancelBinding.inflate(LayoutInflater.from(activity));
        binding.getRoot().setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        window.setContentView(binding.getRoot());
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = LayoutParams.MATCH_PARENT;
        params.height = LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        binding.tvCancelNum.setText("" + cancelContent);
        binding.tvCancel.setOnClickListener(DotOnclickListener.getDotOnclickListener(view -> {
            if(AntiShakeUtils.isInvalidClick(view)){
                return;
            }
            dialog.dismiss();
        }));
        binding.tvSure.setOnClickListener(DotOnclickListener.getDotOnclickListener(view -> {
            if(AntiShakeUtils.isInvalidClick(view)){
                return;
            }
            dialog.dismiss();
            callBack.callBack(0);
        }));
        if(!activity.isFinishing() && !dialog.isShowing()){
            dialog.show();
        }
    }

    /**
     * 录音播放dialog
     *
     * @param activity activity
     */
    public static void showRecordDialog(BaseActivity activity, String recordPath, String length, String recordUrl) {
        // A full-screen playback overlay. Tapping layoutView outside the card dismisses it, and
        // dismissal by any path stops playback through the listener below.
        Dialog dialog = new Dialog(activity, R.style.dialogStyle);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window == null){
            if(!activity.isFinishing() && !dialog.isShowing()){
                dialog.show();
            }
            return;
        }
        LayoutRecordBinding binding = LayoutRecordBinding.inflate(LayoutInflater.from(activity));
        binding.getRoot().setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        window.setContentView(binding.getRoot());
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = LayoutParams.MATCH_PARENT;
        params.height = LayoutParams.MATCH_PARENT;
        window.setAttributes(params);

        binding.layoutView.setOnClickListener(DotOnclickListener.getDotOnclickListener(view -> {
            dialog.dismiss();
        }));

        // Resets isPlay and releases the player on every dismissal, so the next record dialog
        // starts in the stopped state.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                isPlay = false;
                ZNTH_SeekAudioPlayer.release();
            }
        });

        binding.layoutRecordBg.setOnClickListener(DotOnclickListener.getDotOnclickListener(view -> {
            //什么都不做 防止点击穿透
        }));

        binding.play.setOnClickListener(DotOnclickListener.getDotOnclickListener(view -> {
            // The play button does nothing but show a toast when recordPath is missing. Otherwise
            // both recordUrl and recordPath are passed to the player.
            if (com.bhm.sdk.bhmlibrary.utils.TextUtils.isNullString(recordPath)) {
                toastLong("该录音可能已被损坏");
            } else {
                // Pausing is not throttled by the anti-shake check; starting and resuming are.
                if (isPlay) {  //如果正在播放
                    isPlay = false;
                    binding.play.setImageResource(R.drawable.img_start_playing);
                    ZNTH_SeekAudioPlayer.pause();
                } else {
                    //如果快速点击则屏蔽
                    if(AntiShakeUtils.isInvalidClick(view)){
                        return;
                    }
                    // A paused player resumes in place. Otherwise playback starts from the
                    // beginning, and the button is swapped for the spinner until buffering updates
                    // or the error callback show it again.
                    if (ZNTH_SeekAudioPlayer.IsPause()) {
                        isPlay = true;
                        binding.play.setImageResource(R.drawable.img_stop_playing);
                        ZNTH_SeekAudioPlayer.resume();
                    } else {
                        isPlay = true;
                        binding.play.setImageResource(R.drawable.img_stop_playing);
                        binding.play.setVisibility(View.GONE);
                        binding.progressbarLoading.setVisibility(View.VISIBLE);
                        // recordLength and playerBar are handed to the player, so it can update
                        // the duration text and progress bar while playing.
                        ZNTH_SeekAudioPlayer.play(activity, recordUrl, binding.recordLength, binding.playerBar, length, recordPath, new ZNTH_SeekAudioPlayer.PlaybackListener() {
                            @Override
                            public void onPlayerFinish(String path) {
                                // Finish and error both reset isPlay, the progress and the button,
                                // so the next tap starts fresh. Error also hides the spinner, shows
                                // the button and shows its message as a toast.
                                isPlay = false;
                                binding.playerBar.setProgress(0);
                                binding.play.setImageResource(R.drawable.img_start_playing);
                            }

                            @Override
                            public void error(String error) {
                                isPlay = false;
                                binding.play.setVisibility(View.VISIBLE);
                                binding.progressbarLoading.setVisibility(View.GONE);
                                binding.playerBar.setProgress(0);
                                binding.play.setImageResource(R.drawable.img_start_playing);
                                toastLong(error);
                            }
                        }, new ZNTH_SeekAudioPlayer.MyOnBufferingUpdateListener() {
                            @Override
                            public void callBack(android.media.MediaPlayer mp, int percent) {
                                // Buffering from 1 to 9 percent keeps the spinner. 0 percent or 10
                                // and above show the button again. For example, 5 shows the
                                // spinner and 40 shows the button.
                                if (percent > 0 && percent < 10) {
                                    binding.play.setVisibility(View.GONE);
                                    binding.progressbarLoading.setVisibility(View.VISIBLE);
                                } else {
                                    binding.play.setVisibility(View.VISIBLE);
                                    binding.progressbarLoading.setVisibility(View.GONE);
                                }
                            }
                        });
                    }
                }
            }
        }));

        if(!activity.isFinishing() && !dialog.isShowing()){
            dialog.show();
        }
    }

}
