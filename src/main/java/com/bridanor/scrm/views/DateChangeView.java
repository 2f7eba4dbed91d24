/*
 * Builds a horizontal white bar with a previous arrow, a central two-line date block and a next
 * arrow, and keeps the shown date in one shared Calendar. The arrows step that Calendar by one day
 * or one month depending on isDay. The date block opens a date picker bounded ten years either
 * side of the current year, or capped at today. Every change rewrites the date label and reports a
 * type code, the year, a 1-based month and the day to the callback. setCount chooses day or month
 * mode, registers the callback and renders the first label; until it is called the date label
 * stays empty.
 */
package com.bridanor.scrm.views;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bhm.sdk.bhmlibrary.utils.DateUtils;
import com.bhm.sdk.bhmlibrary.utils.DisplayUtil;
import com.bridanor.scrm.R;
import com.bridanor.scrm.utils.AntiShakeUtils;
import com.bridanor.scrm.utils.PickerUtils;
import com.tendcloud.dot.DotOnclickListener;

import java.util.Calendar;

/**
 * 带左右箭头的日期显示
 */
public class DateChangeView extends LinearLayout {

    /**
     * Type codes passed to OnClickCallBack: 1 for the previous arrow, 2 for the next arrow, 3 for
     * a date chosen in the picker.
     */
    public static final int LAST_DAY = 1;
    public static final int NEXT_DAY = 2;
    public static final int ONE_DAY = 3;

    private Context context;
    /**
     * Holds the shown date; it starts at the current moment and all three click handlers change it
     * in place.
     */
    private Calendar calendar = Calendar.getInstance();
    /**
     * When true, the picker's upper bound becomes today and the next arrow stops once the label
     * equals today's label.
     */
    private boolean maxDateIsToday;
    private OnClickCallBack callBack;
    /**
     * True steps and shows whole dates; false steps and shows months only. It is set only through
     * setCount.
     */
    private boolean isDay;
    private TextView textViewDate, textViewCount;

    public DateChangeView(Context context) {
        super(context);
        init(context);
    }

    public DateChangeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DateChangeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * All three constructors end here, so the child views exist whether the view is built in code
     * or inflated from XML.
     */
    private void init(Context context) {
        this.context = context;
        initView();
    }

    private void initView() {
        int padding = (int) context.getResources().getDimension(R.dimen.dp_16);
        int padding2 = (int) context.getResources().getDimension(R.dimen.dp_2);
        // height and dp_60 resolve the same dimension: height sizes the bar and the arrow icons'
        // height, and dp_60 their width, so each arrow is a square tap target.
        int height = (int) context.getResources().getDimension(R.dimen.dp_60);
        int dp_60 = (int) context.getResources().getDimension(R.dimen.dp_60);

        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        layoutParams.gravity = Gravity.CENTER;
        setOrientation(LinearLayout.HORIZONTAL);
        setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        setLayoutParams(layoutParams);

        LinearLayout linearLayoutDate, linearLayoutLast, linearLayoutNext;
        linearLayoutLast = new LinearLayout(context);
        linearLayoutLast.setGravity(Gravity.CENTER);
        // The arrow columns weigh 0.9 against the date column's 1, so with zero base widths the
        // bar splits about 32%, 36% and 32% (0.9/2.8, 1/2.8, 0.9/2.8).
        LayoutParams layoutParamsLast = new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 0.9f);

        ImageView imageViewLast = new ImageView(context);
        imageViewLast.setImageResource(R.drawable.img_last);
        imageViewLast.setPadding(padding, padding, padding, padding);
        LayoutParams layoutParams1 = new LayoutParams(dp_60, height);
        layoutParams1.gravity = Gravity.CENTER;
        linearLayoutLast.addView(imageViewLast, layoutParams1);
        addView(linearLayoutLast, layoutParamsLast);
        linearLayoutDate = new LinearLayout(context);
        linearLayoutDate.setOrientation(LinearLayout.VERTICAL);
        linearLayoutDate.setGravity(Gravity.CENTER);
        LayoutParams layoutParamsDate = new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);

        textViewDate = new TextView(context);
        textViewDate.setGravity(Gravity.CENTER);
        textViewDate.setPadding(0, padding2, 0, padding2);
        // getDimension returns pixels while setTextSize takes sp by default, so the value is
        // converted back to sp to keep the resource's size.
        textViewDate.setTextSize(DisplayUtil.px2sp(context, context.getResources().getDimension(R.dimen.sp_16)));
        textViewDate.setTextColor(ContextCompat.getColor(context, R.color.color_2f));
        LayoutParams layoutParamsDate1 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParamsDate1.gravity = Gravity.CENTER;
        linearLayoutDate.addView(textViewDate, layoutParamsDate1);

        textViewCount = new TextView(context);
        textViewCount.setGravity(Gravity.CENTER);
        textViewCount.setTextSize(DisplayUtil.px2sp(context, context.getResources().getDimension(R.dimen.sp_13)));
        textViewCount.setTextColor(ContextCompat.getColor(context, R.color.color_other));
        LayoutParams layoutParamsDate2 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParamsDate2.gravity = Gravity.CENTER;
        linearLayoutDate.addView(textViewCount, layoutParamsDate2);

        addView(linearLayoutDate, layoutParamsDate);
        linearLayoutNext = new LinearLayout(context);
        linearLayoutNext.setGravity(Gravity.CENTER);
        LayoutParams layoutParamsNext = new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 0.9f);

        ImageView imageViewNext = new ImageView(context);
        imageViewNext.setImageResource(R.drawable.img_next);
        imageViewNext.setPadding(padding, padding, padding, padding);
        LayoutParams layoutParams2 = new LayoutParams(dp_60, height);
        layoutParams2.gravity = Gravity.CENTER;
        linearLayoutNext.addView(imageViewNext, layoutParams2);
        addView(linearLayoutNext, layoutParamsNext);
        imageViewLast.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
            // A click that AntiShakeUtils reports as invalid is ignored before any date change.
            if (AntiShakeUtils.isInvalidClick(v)) {
                return;
            }
            // Lower bound matching the picker's minDate: if the current year is Y, any date in
            // January of Y-10 blocks further steps back; only year and month are compared.
            if (calendar.get(Calendar.YEAR) == Integer.parseInt(DateUtils.getYear()) - 10 && calendar.get(Calendar.MONTH) == 0) {
                return;
            }
            if (isDay) {
                // Calendar.add rolls across boundaries, e.g. the 1st of March minus one day gives
                // the last day of February.
                calendar.add(Calendar.DATE, -1);
            } else {
                calendar.add(Calendar.MONTH, -1);
            }
            // A null separator selects the 年/月/日 label format.
            textViewDate.setText(setDateString(null));
            if (callBack != null) {
                int year = calendar.get(Calendar.YEAR);
                // Calendar.MONTH is 0-based, so adding 1 gives the 1 to 12 value the callback
                // receives.
                int month = calendar.get(Calendar.MONTH) + 1;
                int day = calendar.get(Calendar.DATE);
                callBack.callBack(LAST_DAY, year, month, day);
            }
        }));
        linearLayoutDate.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) {
                return;
            }
            // Bounds are {year, month, day, hour, minute, second} with 1-based months, spanning
            // ten years before to ten years after DateUtils's current year.
            int[] minDate = new int[]{Integer.parseInt(DateUtils.getYear()) - 10, 1, 1, 0, 0, 0};
            int[] maxDate = new int[]{Integer.parseInt(DateUtils.getYear()) + 10, 12, 31, 0, 0, 0};
            // Today's year, month and day replace the upper bound; DateUtils returns them as
            // strings, which must parse as integers or parseInt throws.
            if (maxDateIsToday) {
                maxDate[0] = Integer.parseInt(DateUtils.getYear());
                maxDate[1] = Integer.parseInt(DateUtils.getMonth());
                maxDate[2] = Integer.parseInt(DateUtils.getDay());
            }
            int[] curDate = new int[]{calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE), 0, 0, 0};
            // The picker opens only when the view's context is an Activity; otherwise the click
            // does nothing.
            if (context instanceof Activity) {
                // The listener receives a 1-based month, so month - 1 converts it for
                // Calendar.set, which leaves the time of day unchanged.
                PickerUtils.getDefaultDatePickerView(context, minDate, maxDate, curDate, !isDay, false, (year, month, day, hour, minute, second, pickerView) -> {
                    calendar.set(year, month - 1, day);
                    textViewDate.setText(setDateString(null));
                    if (callBack != null) {
                        callBack.callBack(ONE_DAY, year, month, day);
                    }
                });
            }
        }));
        imageViewNext.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) {
                return;
            }
            // With the today cap, the displayed label is compared with the label today would
            // produce, so day mode stops on today and month mode on the current month.
            if (maxDateIsToday && textViewDate.getText().equals(setDateString(Integer.parseInt(DateUtils.getYear()), Integer.parseInt(DateUtils.getMonth()), Integer.parseInt(DateUtils.getDay()), null))) {
                return;
            }
            // Without the cap, stepping stops at December of the year ten years ahead, matching
            // the picker's maxDate.
            if (calendar.get(Calendar.YEAR) == (Integer.parseInt(DateUtils.getYear()) + 10) && calendar.get(Calendar.MONTH) == 11) {
                return;
            }
            if (isDay) {
                calendar.add(Calendar.DATE, 1);
            } else {
                calendar.add(Calendar.MONTH, 1);
            }
            textViewDate.setText(setDateString(null));
            if (callBack != null) {
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH) + 1;
                int day = calendar.get(Calendar.DATE);
                callBack.callBack(NEXT_DAY, year, month, day);
            }
        }));
    }

    /**
     * Setting isDay and the callback before rendering makes the first label use the chosen mode. A
     * null or empty count hides the second line. Calling this again switches mode and re-renders
     * at once.
     */
    public void setCount(String count, boolean isDay, OnClickCallBack callBack) {
        this.isDay = isDay;
        this.callBack = callBack;
        if (TextUtils.isEmpty(count)) {
            textViewCount.setVisibility(GONE);
        } else {
            textViewCount.setVisibility(VISIBLE);
            textViewCount.setText(count);
        }
        textViewDate.setText(setDateString(null));
    }

    /**
     * 日期的最大值为今天（即最大日期不能超过当前日期）
     */
    public void setMaxDateIsToday(boolean maxDateIsToday) {
        // Takes effect from the next click; the current date is not clamped here.
        this.maxDateIsToday = maxDateIsToday;
    }

    /**
     * An empty or null separator gives the Chinese form, e.g. year Y, month 5, day 8 gives Y年5月8日
     * in day mode or Y年5月 in month mode. Any other separator joins all three parts in either mode,
     * e.g. "-" gives Y-5-8, with no zero padding.
     */
    private String setDateString(int year, int month, int day, String data) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(year);
        if (TextUtils.isEmpty(data)) {
            stringBuilder.append("年").append(month).append("月");
            if (isDay) {
                stringBuilder.append(day).append("日");
            }
        } else {
            stringBuilder.append(data).append(month).append(data).append(day);
        }
        return stringBuilder.toString();
    }

    /**
     * Formats the shared Calendar, converting its 0-based month to 1-based.
     */
    private String setDateString(String data) {
        return setDateString(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE), data);
    }

    /**
     * Implemented by the host to react to date changes; type is LAST_DAY, NEXT_DAY or ONE_DAY, and
     * month is 1-based.
     */
    public interface OnClickCallBack {
        /**
         * @param type 上一天下一天单个日期选择
         */
        void callBack(int type, int year, int month, int day);
    }
}
