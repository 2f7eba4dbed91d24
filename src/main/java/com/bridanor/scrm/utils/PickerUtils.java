/*
 * Builds and shows bottom-anchored wheel pickers from the Android-PickerView library: one, two or
 * three linked option columns, and a date/time picker. Each public overload chain ends in a method
 * that hides the soft keyboard and builds a picker with shared styling through a private factory.
 * That method then stretches the picker's dialog, when it has one, to full screen width at the
 * bottom with a vertical animation, and posts show() to the main thread. Selections come back
 * through OnPickerItemClickListener.onItemClick. Option pickers pass wheel indices to it, and the
 * date picker passes parsed calendar fields. No state is kept between calls.
 */
package com.bridanor.scrm.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.bhm.sdk.bhmlibrary.utils.DeviceUtils;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bridanor.scrm.R;
import com.bridanor.scrm.interfaces.OnPickerItemClickListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 选择器工具
 */
public class PickerUtils {

    /**
     * 普通选择器，默认选中第一个选择
     *
     * @param cxt                       上下文
     * @param title                     标题
     * @param options1                  选择条数
     * @param onSelectCommonPickerTexts 选择回调接口
     */
    public static void getCommonPicker(Context cxt, String title, List<String> options1, OnPickerItemClickListener onSelectCommonPickerTexts) {
        // Defaults the preselected row to index 0, and through the next overload defaults isDialog
        // to false.
        getCommonPicker(cxt, title, options1, 0, onSelectCommonPickerTexts);
    }

    /**
     * 普通选择器，指定选中条
     *
     * @param cxt                       上下文
     * @param title                     标题
     * @param options1                  选择条数
     * @param selectedIndex             选中条
     * @param onSelectCommonPickerTexts 选择回调接口
     */
    public static void getCommonPicker(Context cxt, String title, List<String> options1, int selectedIndex, OnPickerItemClickListener onSelectCommonPickerTexts) {
        // Defaults isDialog to false and forwards everything else unchanged.
        getCommonPicker(cxt, title, options1, selectedIndex, false, onSelectCommonPickerTexts);
    }

    /**
     * This is the full single-column version. The picker is built before the list is checked, and
     * building it already hides the soft keyboard. A null or empty options1 therefore still hides
     * the keyboard, but nothing is shown and the listener is never called.
     */
    public static void getCommonPicker(Context cxt, String title, List<String> options1, int selectedIndex, boolean isDialog, OnPickerItemClickListener onSelectCommonPickerTexts) {
        OptionsPickerView pvOptions = getDefaultOptionsPickerView(cxt, title, isDialog, onSelectCommonPickerTexts);

        // One entry is enough to show the picker, and selectedIndex is passed on without a range
        // check.
        if (options1 != null && options1.size() >= 1) {
            // getDialog() returns a Dialog only when the picker has one, so the whole resize block
            // depends on that non-null check.
            Dialog dialog = pvOptions.getDialog();
            if (dialog != null) {
                // The container gets the full screen width in pixels, WRAP_CONTENT height, bottom
                // gravity and zero side margins, so the wheel panel spans edge to edge at the
                // bottom.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(DeviceUtils.getScreenWidth(cxt), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
                params.leftMargin = 0;
                params.rightMargin = 0;
                pvOptions.getDialogContainerLayout().setLayoutParams(params);
                // The window itself is also set to MATCH_PARENT width and WRAP_CONTENT height,
                // pinned to the bottom, and given the vertical animation style; a null window
                // skips only this part.
                Window dialogWindow = dialog.getWindow();
                if (dialogWindow != null) {
                    WindowManager.LayoutParams windowParams = dialogWindow.getAttributes();
                    windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                    windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    windowParams.gravity = Gravity.BOTTOM;
                    dialogWindow.setAttributes(windowParams);
                    dialogWindow.setWindowAnimations(R.style.dialogAnimationVertical);
                    dialogWindow.setGravity(Gravity.BOTTOM);

                }
            }
            // The initial row is recorded first, and setPicker then loads the single column of
            // texts.
            pvOptions.setSelectOptions(selectedIndex);
            pvOptions.setPicker(options1);
            // observeOn(mainThread()) posts show() to the main looper, so the picker appears after
            // the current call returns and the method can also be called off the main thread.
            Observable.just(1L).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> pvOptions.show());
        }
    }


    /**
     * 双联控件，指定选中条
     *
     * @param cxt                       上下文
     * @param title                     标题
     * @param options1                  选择条数1
     * @param options2                  选择条数2
     * @param selectedIndex1            选中条1
     * @param selectedIndex2            选中条2
     * @param onSelectCommonPickerTexts 选择回调接口
     */
    public static void getDoubleEntryPicker(Context cxt, String title, List<String> options1,
                                            List<? extends List<String>> options2, int selectedIndex1, int selectedIndex2,
                                            OnPickerItemClickListener onSelectCommonPickerTexts) {
        // Defaults isDialog to false for the two-column picker.
        getDoubleEntryPicker(cxt, title, options1, options2, selectedIndex1, selectedIndex2, false, onSelectCommonPickerTexts);
    }

    /**
     * This picker has two linked columns: options2.get(i) is the list shown in the second wheel
     * while row i is selected in the first, so options2 needs one inner list per entry of
     * options1. The keyboard is hidden for the focused view when cxt is an Activity.
     */
    public static void getDoubleEntryPicker(Context cxt, String title, List<String> options1,
                                            List<? extends List<String>> options2, int selectedIndex1, int selectedIndex2,
                                            boolean isDialog, OnPickerItemClickListener onSelectCommonPickerTexts) {
       if (cxt instanceof Activity) {
            ViewsUtils.hideSoftInput(cxt, ((Activity) cxt).getCurrentFocus());
        }

        // Both outer lists must be non-null and non-empty, or no picker is built and nothing is
        // shown; the inner lists are not checked.
        if (options1 != null && options1.size() >= 1 && options2 != null && options2.size() >= 1) {
            OptionsPickerView pvOptions = getDefaultOptionsPickerView(cxt, title, isDialog, onSelectCommonPickerTexts);
            Dialog dialog = pvOptions.getDialog();
            if (dialog != null) {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(DeviceUtils.getScreenWidth(cxt), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
                params.leftMargin = 0;
                params.rightMargin = 0;
                pvOptions.getDialogContainerLayout().setLayoutParams(params);
                Window dialogWindow = dialog.getWindow();
                if (dialogWindow != null) {
                    WindowManager.LayoutParams windowParams = dialogWindow.getAttributes();
                    windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                    windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    windowParams.gravity = Gravity.BOTTOM;
                    dialogWindow.setAttributes(windowParams);
                    dialogWindow.setWindowAnimations(R.style.dialogAnimationVertical);
                    dialogWindow.setGravity(Gravity.BOTTOM);
                }
            }
            // Sets the starting row of each wheel. For example, (2, 0) starts on the third entry
            // of options1 and the first entry of options2.get(2).
            pvOptions.setSelectOptions(selectedIndex1, selectedIndex2);
            pvOptions.setPicker(options1, options2);
            // Show is posted to the main thread, as in the single-column picker.
            Observable.just(1L).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> pvOptions.show());
        }
    }


    /**
     * 三个滚轮显示
     *
     * @param cxt                       上下文
     * @param options1                  选择条数1
     * @param options2                  选择条数2
     * @param options3                  选择条数3
     * @param onSelectCommonPickerTexts 选择回调接口
     */
    public static void getTripleEntryPicker(Context cxt, ArrayList<String> options1, ArrayList<ArrayList<String>> options2,
                                            ArrayList<ArrayList<ArrayList<String>>> options3, String title, int selectedIndex1,
                                            int selectedIndex2, int selectedIndex3, boolean isDialog, OnPickerItemClickListener onSelectCommonPickerTexts) {
        // This picker has three linked columns. options3.get(i).get(j) is the third wheel's list
        // for first-column row i and second-column row j. Unlike the other pickers, title comes
        // after the option lists in the parameter order.
        if (cxt instanceof Activity) {
            ViewsUtils.hideSoftInput(cxt, ((Activity) cxt).getCurrentFocus());
        }

        // All three outer lists must be non-null and non-empty, or nothing is built or shown.
        if (options1 != null && options1.size() >= 1 && options2 != null && options2.size() >= 1 && options3 != null && options3.size() >= 1) {
            OptionsPickerView pvOptions = getDefaultOptionsPickerView(cxt, title, isDialog, onSelectCommonPickerTexts);
            Dialog dialog = pvOptions.getDialog();
            if (dialog != null) {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(DeviceUtils.getScreenWidth(cxt), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
                params.leftMargin = 0;
                params.rightMargin = 0;
                pvOptions.getDialogContainerLayout().setLayoutParams(params);
                Window dialogWindow = dialog.getWindow();
                if (dialogWindow != null) {
                    WindowManager.LayoutParams windowParams = dialogWindow.getAttributes();
                    windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                    windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    windowParams.gravity = Gravity.BOTTOM;
                    dialogWindow.setAttributes(windowParams);
                    dialogWindow.setWindowAnimations(R.style.dialogAnimationVertical);
                    dialogWindow.setGravity(Gravity.BOTTOM);
                }
            }
            // Sets the starting rows for the three wheels. For example, (1, 2, 0) starts on
            // options1[1], options2[1][2] and options3[1][2][0].
            pvOptions.setSelectOptions(selectedIndex1, selectedIndex2, selectedIndex3);
            pvOptions.setPicker(options1, options2, options3);

            // Show is posted to the main thread, as in the other pickers.
            Observable.just(1L).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> pvOptions.show());
        }
    }

    //默认OptionPickerView，用于自定义初始化OptionPickerView
    private static OptionsPickerView getDefaultOptionsPickerView(Context context, String title, boolean isDialog, OnPickerItemClickListener onSelectCommonPickerTexts) {
        // This factory is shared by the three option pickers. With an Activity context it hides
        // the soft keyboard for the currently focused view, so the input method does not cover the
        // bottom-anchored wheels; any other Context skips that step.
        if (context instanceof Activity) {
            ViewsUtils.hideSoftInput(context, ((Activity) context).getCurrentFocus());
        }
        // The library's select callback supplies three wheel indices, which are forwarded as the
        // first three arguments. The last three int slots, which the date picker uses for hour,
        // minute and second, are filled with 0.
        return new OptionsPickerBuilder(context, (options1, option2, options3, v) -> {
                    // With a null listener the picker still works, but confirming a selection does
                    // nothing.
                    if (onSelectCommonPickerTexts != null) {
                        onSelectCommonPickerTexts.onItemClick(options1, option2, options3, 0, 0, 0, v);
                    }
                }
        )
                .setSubmitText("确定")
                .setCancelText("取消")
                .setTitleText(title)
                .setLineSpacingMultiplier(1.6f)
                .setSubCalSize(17)
                .setSubCalSize(17)
                .setTitleSize(17)
                .setContentTextSize(18)
                .setSubmitColor(ContextCompat.getColor(context, R.color.color_main))
                .setCancelColor(ContextCompat.getColor(context, R.color.color_main))
                .setTitleColor(ContextCompat.getColor(context, R.color.color_2f))
                .setTitleBgColor(ContextCompat.getColor(context, R.color.app_bg))
                .setBgColor(ContextCompat.getColor(context, R.color.white))
                .isCenterLabel(false)
                .setCyclic(false, false, false)
                .setOutSideCancelable(true)
                .isDialog(isDialog)
                .isRestoreItem(true)
                .build();
    }

    /**
     * 时间选择器，不包含时间
     *
     * @param context                   上下文
     * @param minTime                   最小时间{年，月，日，时，分，秒}
     * @param maxTime                   最大时间{年，月，日，时，分，秒}
     * @param selectedDate              选择日期
     * @param onSelectCommonPickerTexts 选择回调
     */
    public static void getDefaultDatePickerView(Context context, int[] minTime, int[] maxTime, int[] selectedDate, OnPickerItemClickListener onSelectCommonPickerTexts) {
        // Date-only variant: includeTime is false, so only year, month and day wheels appear.
        getDefaultDatePickerView(context, minTime, maxTime, selectedDate, false, onSelectCommonPickerTexts);
    }

    /**
     * 时间选择器
     *
     * @param context                   上下文
     * @param minTime                   最小时间{年，月，日，时，分，秒}
     * @param maxTime                   最大时间{年，月，日，时，分，秒}
     * @param selectedDate              选择日期
     * @param includeTime               是否包含时间
     * @param onSelectCommonPickerTexts 选择回调
     */
    public static void getDefaultDatePickerView(Context context, int[] minTime, int[] maxTime, int[] selectedDate, boolean includeTime, OnPickerItemClickListener onSelectCommonPickerTexts) {
        // Keeps the day column by passing excludeDay as false.
        getDefaultDatePickerView(context, minTime, maxTime, selectedDate, false, includeTime, onSelectCommonPickerTexts);
    }

    /**
     * 时间选择器
     *
     * @param context                   上下文
     * @param minTime                   最小时间{年，月，日，时，分，秒}
     * @param maxTime                   最大时间{年，月，日，时，分，秒}
     * @param selectedDate              选择日期
     * @param excludeDay                是否排除"日"
     * @param includeTime               是否包含时间
     * @param onSelectCommonPickerTexts 选择回调
     */
    public static void getDefaultDatePickerView(Context context, int[] minTime, int[] maxTime, int[] selectedDate, boolean excludeDay, boolean includeTime, OnPickerItemClickListener onSelectCommonPickerTexts) {
        // Builds the picker as a non-dialog one by passing isDialog as false.
        getDefaultDatePickerView(context, minTime, maxTime, selectedDate, excludeDay, includeTime, false, onSelectCommonPickerTexts);
    }

    /**
     * 时间选择器
     *
     * @param context                   上下文
     * @param minTime                   最小时间{年，月，日，时，分，秒}
     * @param maxTime                   最大时间{年，月，日，时，分，秒}
     * @param selectedDate              选择日期
     * @param excludeDay                是否排除"日"
     * @param includeTime               是否包含时间
     * @param onSelectCommonPickerTexts 选择回调
     */
    public static void getDefaultDatePickerView(Context context, int[] minTime, int[] maxTime, int[] selectedDate, boolean excludeDay, boolean includeTime, boolean isDialog, OnPickerItemClickListener onSelectCommonPickerTexts) {
        // Each int[] must hold at least six entries, {year, month, day, hour, minute, second},
        // with a 1-based month; otherwise building the calendars throws
        // ArrayIndexOutOfBoundsException. Unlike the option pickers there is no emptiness check,
        // so the picker is always shown once built.
        TimePickerView timePickerView = getDatePickerView(context, minTime, maxTime, selectedDate, excludeDay, includeTime, isDialog, onSelectCommonPickerTexts);
        // Applies the same full-width, bottom-anchored window setup as the option pickers, and
        // only when the picker owns a Dialog.
        Dialog dialog = timePickerView.getDialog();
        if (dialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(DeviceUtils.getScreenWidth(context), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            timePickerView.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                WindowManager.LayoutParams windowParams = dialogWindow.getAttributes();
                windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                windowParams.gravity = Gravity.BOTTOM;
                dialogWindow.setAttributes(windowParams);
                dialogWindow.setWindowAnimations(R.style.dialogAnimationVertical);
                dialogWindow.setGravity(Gravity.BOTTOM);
            }
        }
        // Posts show() to the main looper so it runs after this call returns.
        Observable.just(1L).observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> timePickerView.show());
    }

    private static TimePickerView getDatePickerView(Context context, int[] minTime, int[] maxTime, int[] selectedDate, boolean excludeDay, boolean includeTime, boolean isDialog, OnPickerItemClickListener onSelectCommonPickerTexts) {
        // Hides the keyboard for the currently focused view when called with an Activity.
        if (context instanceof Activity) {
            ViewsUtils.hideSoftInput(context, ((Activity) context).getCurrentFocus());
        }

        // The three calendars start at the current instant, and set(...) then overwrites every
        // field from year down to second.
        Calendar included = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Calendar months are 0-based, hence the -1: month 1 becomes index 0 and month 12 becomes
        // 11. Calendar is lenient by default, so out-of-range values roll over; for example, day
        // 31 with month 2 lands in the following month.
        startDate.set(minTime[0], minTime[1] - 1, minTime[2], minTime[3], minTime[4], minTime[5]);
        endDate.set(maxTime[0], maxTime[1] - 1, maxTime[2], maxTime[3], maxTime[4], maxTime[5]);
        // included becomes the initially selected date through setDate, and setRangDate limits the
        // wheels to the range startDate..endDate.
        included.set(selectedDate[0], selectedDate[1] - 1, selectedDate[2], selectedDate[3], selectedDate[4], selectedDate[5]);

        // The listener is called without a null check here, so it must be non-null. On confirm,
        // DateUtils splits the Date into six strings, each parsed with Integer.parseInt. The
        // setType flags follow the wheel order year, month, day, hour, minute, second: year and
        // month are always shown, day unless excludeDay, hour and minute only with includeTime,
        // and seconds never. For example, excludeDay true with includeTime false gives a
        // year-month picker.
        TimePickerView pvTime = new TimePickerBuilder(context, (date, v) -> onSelectCommonPickerTexts.onItemClick(Integer.parseInt(com.bhm.sdk.bhmlibrary.utils.DateUtils.getYear(date)), Integer.parseInt(com.bhm.sdk.bhmlibrary.utils.DateUtils.getMonth(date)),
                Integer.parseInt(com.bhm.sdk.bhmlibrary.utils.DateUtils.getDay(date)), Integer.parseInt(com.bhm.sdk.bhmlibrary.utils.DateUtils.getHour(date)), Integer.parseInt(com.bhm.sdk.bhmlibrary.utils.DateUtils.getMinute(date)), Integer.parseInt(com.bhm.sdk.bhmlibrary.utils.DateUtils.getSecond(date)), v))
                .setType(new boolean[]{true, true, !excludeDay, includeTime, includeTime, false})
                .setSubmitText("确定")
                .setCancelText("取消")
                .setTitleText("选择日期")
                .setLineSpacingMultiplier(1.6f)
                .setSubCalSize(17)
                .setSubCalSize(17)
                .setTitleSize(17)
                .setContentTextSize(18)
                .setSubmitColor(ContextCompat.getColor(context, R.color.color_main))
                .setCancelColor(ContextCompat.getColor(context, R.color.color_main))
                .setTitleColor(ContextCompat.getColor(context, R.color.color_2f))
                .setTitleBgColor(ContextCompat.getColor(context, R.color.app_bg))
                .setBgColor(ContextCompat.getColor(context, R.color.white))
                .isCenterLabel(false)
                .isCyclic(false)
                .setDate(included)
                .setRangDate(startDate, endDate)
                .setOutSideCancelable(true)
                .isDialog(isDialog)
                .build();
        return pvTime;
    }
}
