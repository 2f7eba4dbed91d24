/*
 * Draws a month grid of per-day statistics under a Sunday-first weekday header. refreshCalendar
 * fills the shared dateModelList with 42 consecutive days, starting at the Sunday on or before the
 * first of the shown month. The inner adapter binds that same list object into a seven-column
 * RecyclerView. Callers pick a cell style with setLayoutType, call build, then push counts with
 * one of the initData overloads, which match entries to cells by date string and notify the
 * adapter. lastMonth, nextMonth and oneMonth move both the view's calendar and the adapter's copy,
 * rebuild the cells, and report the first and last grid dates through OnClickCallBack.
 */
package com.bridanor.scrm.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bhm.sdk.bhmlibrary.utils.DateUtils;
import com.bhm.sdk.bhmlibrary.utils.DisplayUtil;
import com.bridanor.scrm.R;
import com.bridanor.scrm.databinding.ItemLayoutCalendarStatisticsBinding;
import com.bridanor.scrm.entity.sales.CalendarStatisticsEntity;
import com.bridanor.scrm.entity.sales.CalendarStatisticsEntity.DateEntity;
import com.bridanor.scrm.utils.AntiShakeUtils;
import com.noober.background.drawable.DrawableCreator;
import com.tendcloud.dot.DotOnclickListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Vertical LinearLayout whose children are, in order, the weekday header row, a thin divider, the
 * day grid and a second divider. All three constructors build this same child list through init.
 */
public class CalendarStatisticsView extends LinearLayout {

    /**
     * Kept for the adapter, which reads colors and the stroke dimension from it each time it
     * builds a cell background.
     */
    private Context context;

    /**
     * Created once in init around dateModelList. Every later redraw goes through this one
     * instance.
     */
    private RecyclerViewAdapter adapter;

    // 单元格样式，取值 0 ~ 5
    private int layoutType = 0;

    /**
     * Shared by reference with the adapter, so refreshCalendar must clear and refill this same
     * list rather than assign a new one. It holds 42 cells after any refresh and is empty before
     * the first.
     */
    private List<DateEntity> dateModelList = new ArrayList<>();// 日期集合

    // 日期变量
    private Calendar calendar = Calendar.getInstance();

    /**
     * Optional listener. Every call site checks it for null, so leaving it unset only silences the
     * range reports and tap reports.
     */
    private OnClickCallBack clickCallBack;

    public CalendarStatisticsView(Context context) {
        super(context);
        init(context);
    }

    public CalendarStatisticsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CalendarStatisticsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Runs from every constructor, so the grid exists before any setter or build call. The adapter
     * is bound here to the still-empty dateModelList and shows no cells until refreshCalendar
     * fills it.
     */
    private void init(Context context) {
        this.context = context;
        // Full width, with the height wrapped to the header, the two dividers and the grid.
        LinearLayout.LayoutParams Params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Params.gravity = Gravity.CENTER;
        setOrientation(LinearLayout.VERTICAL);
        setLayoutParams(Params);

        LinearLayout linearLayout = new LinearLayout(context);
        // The header row height comes from the dp_36 dimension resource, truncated to whole pixels
        // by the int cast.
        LinearLayout.LayoutParams Params1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) context.getResources().getDimension(R.dimen.dp_36));
        Params1.gravity = Gravity.CENTER;
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);

        // Labels run Sunday first, matching refreshCalendar, which starts every grid on a Sunday.
        // Reordering one without the other puts every date under the wrong weekday.
        String[] weeks = new String[]{"日", "一", "二", "三", "四", "五", "六"};
        for (int i = 0; i < 7; i++) {
            TextView textView = new TextView(context);
            textView.setGravity(Gravity.CENTER);
            // getDimension returns pixels while TextView.setTextSize(float) takes sp, so the size
            // passes through DisplayUtil.px2sp first.
            textView.setTextSize(DisplayUtil.px2sp(context, context.getResources().getDimension(R.dimen.sp_13)));
            textView.setTextColor(ContextCompat.getColor(context, R.color.color_2f_80));
            textView.setText(weeks[i]);
            // Zero width with weight 1 gives all seven labels equal columns, which line up with
            // the seven grid spans.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            layoutParams.gravity = Gravity.CENTER;
            linearLayout.addView(textView, layoutParams);
        }
        addView(linearLayout, Params1);

        // A plain LinearLayout with a background color and a dp_0_5 height serves as the hairline
        // divider above the grid.
        LinearLayout line = new LinearLayout(context);
        line.setBackgroundColor(ContextCompat.getColor(context, R.color.color_miaobian1));
        LinearLayout.LayoutParams Params2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) context.getResources().getDimension(R.dimen.dp_0_5));
        addView(line, Params2);

        // The grid sits between the two dividers, and its height wraps to its rows.
        RecyclerView recyclerView = new RecyclerView(context);
        LinearLayout.LayoutParams Params3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Seven spans, one per weekday column, laid out vertically, so the 42 cells form six rows.
        MyStaggeredGridLayoutManager manager = new MyStaggeredGridLayoutManager(7, RecyclerView.VERTICAL);
        // Scrolling is turned off through the custom manager's setScrollEnabled.
        manager.setScrollEnabled(false);
        recyclerView.setLayoutManager(manager);
        // The adapter receives the dateModelList reference itself. That is what lets later
        // in-place refreshes appear after notifyDataSetChanged.
        adapter = new RecyclerViewAdapter(dateModelList, context);
        recyclerView.setAdapter(adapter);
        addView(recyclerView, Params3);

        // Bottom divider, with the same color and thickness as the one above the grid.
        LinearLayout line1 = new LinearLayout(context);
        line1.setBackgroundColor(ContextCompat.getColor(context, R.color.color_miaobian1)); // 设置颜色
        LinearLayout.LayoutParams Params4 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) context.getResources().getDimension(R.dimen.dp_0_5));
        addView(line1, Params4);
    }

    /**
     * 设置样式
     * */
    public void setLayoutType(int layoutType){
        // Only stores the value; nothing is notified here. A new style shows on the next bind, for
        // example after build followed by initData, or after a month change.
        this.layoutType = layoutType;
    }

    /**
     * Replaces any earlier listener; passing null turns every callback off.
     */
    public void setOnClickCallBack(OnClickCallBack clickCallBack){
        this.clickCallBack = clickCallBack;
    }

    /**
     * Fills the 42 cells for the month held in calendar and reports the grid's first and last
     * dates through init. It does not notify the adapter itself; the next initData call, which
     * does notify, redraws the grid.
     */
    public void build() {
        refreshCalendar();
        // The size check guards the get(0) calls. After refreshCalendar the list holds 42 entries,
        // so in practice only a missing listener skips the report.
        if (clickCallBack != null && dateModelList.size() > 0) {
            // Months are stored zero-based, so one is added. The pieces are joined with hyphens
            // and no zero padding, so month index 2 and day 5 give the segments 3 and 5. The range
            // runs from the first grid cell to the last, which usually lie in the previous and
            // next months.
            clickCallBack.init(dateModelList.get(0).getYear() + "-" + (dateModelList.get(0).getMonth() + 1) + "-" + dateModelList.get(0).getDay(),
                    dateModelList.get(dateModelList.size() - 1).getYear() + "-" + (dateModelList.get(dateModelList.size() - 1).getMonth() + 1) + "-" + dateModelList.get(dateModelList.size() - 1).getDay());
        }
    }

    /**
     * 加载数据，按类型填充各日期的计数
     */
    public void initData(List<CalendarStatisticsEntity> data, int type) {
        // 不等于空的时候把数据填充
        if (data != null) {
            // Every cell is reset before its lookup, so a cell with no matching entry shows zero
            // rather than a value left from an earlier month or call. Before build the list is
            // empty, this loop does nothing, and only the notify runs.
            for (int i = 0; i < dateModelList.size(); i++) {
                dateModelList.get(i).setCount(0);
                dateModelList.get(i).setCount1(0);
                dateModelList.get(i).setCount2(0);

                // A linear scan per cell, so the work grows as 42 times the entry count. Entries
                // whose date matches no cell are never read.
                for (CalendarStatisticsEntity d : data) {
                    // Matching is exact string equality between the cell's date, built by
                    // DateUtils.changeTime, and the entity's date, so both must use the same
                    // format.
                    if (!dateModelList.get(i).getDate().equals(d.getDate())) continue;
                    // type picks which entity fields feed the three counters. 23 uses cancelled as
                    // the third, 24 uses archived, 16 through 19 fill only the first counter from
                    // getCount, and any other value fills the first two from the dividend and
                    // divisor.
                    if (type == 23) {
                        // count and count1 feed the fraction drawn by styles 1, 2, 4 and 5, and
                        // count2 feeds the extra row shown by styles 2 and 5.
                        dateModelList.get(i).setCount(d.getCount_dividend());
                        dateModelList.get(i).setCount1(d.getCount_divisor());
                        dateModelList.get(i).setCount2(d.getCancelled());
                    } else if (type == 24) {
                        dateModelList.get(i).setCount(d.getCount_dividend());
                        dateModelList.get(i).setCount1(d.getCount_divisor());
                        dateModelList.get(i).setCount2(d.getArchived());
                    } else if(type == 16 || type == 17 || type == 18 ||type == 19){
                        dateModelList.get(i).setCount(d.getCount());
                    } else {
                        dateModelList.get(i).setCount(d.getCount_dividend());
                        dateModelList.get(i).setCount1(d.getCount_divisor());
                    }
                    // Stops at the first matching entry, so when dates repeat the earliest entry
                    // in data wins.
                    break;
                }
            }
        } else {
            // A null list clears all three counters on every cell.
            for (int i = 0; i < dateModelList.size(); i++) {
                dateModelList.get(i).setCount(0);
                dateModelList.get(i).setCount1(0);
                dateModelList.get(i).setCount2(0);
            }
        }
        // One full notify after all cells change. It also redraws cells that build filled without
        // notifying.
        adapter.notifyDataSetChanged();
    }

    /**
     * 加载数据
     * */
    public void initData(List<CalendarStatisticsEntity> data) {
        // 不等于空的时候把数据填充
        if (data != null) {
            // Resets and fills only count and count1. count2 keeps whatever value an earlier
            // two-argument initData left, and styles 2 and 5 still display it.
            for (int i = 0; i < dateModelList.size(); i++) {
                dateModelList.get(i).setCount(0);
                dateModelList.get(i).setCount1(0);
                // As in the typed overload, the first entry with an equal date string wins.
                for (CalendarStatisticsEntity d : data) {
                    if (dateModelList.get(i).getDate().equals(d.getDate())){
                        // Here count1 comes from getCount1, whereas the typed overload takes it
                        // from the divisor.
                        dateModelList.get(i).setCount(d.getCount());
                        dateModelList.get(i).setCount1(d.getCount1());
                        break;
                    }
                }
            }
        } else {
            // Null data zeroes count and count1 on every cell and again leaves count2 as it was.
            for (int i = 0; i < dateModelList.size(); i++) {
                dateModelList.get(i).setCount(0);
                dateModelList.get(i).setCount1(0);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 实例化数据日期
     * */
    private void refreshCalendar() {
        // Clears in place so the list object stays shared with the adapter.
        if (dateModelList != null) dateModelList.clear();
        // Works on a clone so that setting the day to 1 and stepping backwards do not move the
        // field. The field's day of month therefore never affects the grid.
        Calendar calendar = (Calendar) this.calendar.clone();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // month here holds the DAY_OF_WEEK value, which runs from 1 for Sunday to 7 for Saturday.
        // Subtracting one gives how many days the first of the month falls after Sunday.
        int month = calendar.get(Calendar.DAY_OF_WEEK);
        int Distance = month - 1;
        // Steps back to the Sunday on or before the first. If the first is a Wednesday,
        // DAY_OF_WEEK is 4, Distance is 3, and the grid opens with three days of the previous
        // month. If the first is a Sunday, Distance is 0 and no earlier days appear.
        calendar.add(Calendar.DAY_OF_MONTH, -Distance);
        // 从本月第一周的周日开始，共填充六周 42 天
        while (dateModelList.size() < 42) {
            // Forty-two cells always cover the whole month. At most six leading days plus 31 days
            // makes 37, and the remaining cells come from the following month.
            int year = calendar.get(Calendar.YEAR);
            int month1 = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            DateEntity item = new DateEntity();
            item.setYear(year);
            // Month is stored zero-based, as Calendar reports it; callers add one when they build
            // strings.
            item.setMonth(month1);
            item.setDay(day);
            // The date string is built with a one-based month and is the key that initData
            // compares against the data's dates.
            item.setDate(DateUtils.changeTime(year, month1 + 1, day,0,0 ,false, "-"));
            dateModelList.add(item);
            // Calendar.add rolls over month and year ends, so the sequence stays continuous from
            // one year into the next.
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }

    }

    /**
     * 设置上一月
     * */
    public void lastMonth() {
        // Moves the shown month back by one. Calendar clamps a day past the end of a shorter
        // month, which does not matter because refreshCalendar resets the day to 1.
        calendar.add(Calendar.MONTH, -1);
        refreshCalendar();
        // Keeps the adapter's copy of the shown month in step with calendar. The two are separate
        // objects and stay together only through these paired calls.
        adapter.change(-1);
        // Notifies right away so the cells redraw with the new dates. Their counts come from the
        // freshly created DateEntity objects until the next initData.
        adapter.notifyDataSetChanged();
        // The listener receives the new grid's first and last dates in the same format as build.
        if (clickCallBack != null) {
            clickCallBack.lastMonth(dateModelList.get(0).getYear() + "-" + (dateModelList.get(0).getMonth() + 1) + "-" + dateModelList.get(0).getDay(),
                    dateModelList.get(dateModelList.size() - 1).getYear() + "-" + (dateModelList.get(dateModelList.size() - 1).getMonth() + 1) + "-" + dateModelList.get(dateModelList.size() - 1).getDay());
        }
    }

    /**
     * 设置下一月
     */
    public void nextMonth() {
        // Mirrors lastMonth with a step of +1. A move from month index 11 rolls into index 0 of
        // the next year.
        calendar.add(Calendar.MONTH, 1);
        refreshCalendar();
        adapter.change(1);
        adapter.notifyDataSetChanged();
        if (clickCallBack != null) {
            clickCallBack.nextMonth(dateModelList.get(0).getYear() + "-" + (dateModelList.get(0).getMonth() + 1) + "-" + dateModelList.get(0).getDay(),
                    dateModelList.get(dateModelList.size() - 1).getYear() + "-" + (dateModelList.get(dateModelList.size() - 1).getMonth() + 1) + "-" + dateModelList.get(dateModelList.size() - 1).getDay());
        }
    }

    /**
     * 选中一个月
     * */
    public void oneMonth(int year, int month, int day) {
        // month arrives one-based and is stored zero-based, so oneMonth(y, 3, d) shows month index
        // 2. Calendar's lenient set carries an overflowing day forward, so month 2 with day 31
        // lands in the following month.
        calendar.set(year, month - 1, day);
        refreshCalendar();
        // The adapter receives the same zero-based values, and its set is lenient in the same way,
        // so both calendars land on the same month.
        adapter.change(year, month - 1, day);
        adapter.notifyDataSetChanged();
        if (clickCallBack != null) {
            // Sends the same range report as build, through aMonth.
            clickCallBack.aMonth(dateModelList.get(0).getYear() + "-" + (dateModelList.get(0).getMonth() + 1) + "-" + dateModelList.get(0).getDay(),
                    dateModelList.get(dateModelList.size() - 1).getYear() + "-" + (dateModelList.get(dateModelList.size() - 1).getMonth() + 1) + "-" + dateModelList.get(dateModelList.size() - 1).getDay());
        }
    }

    /**
     * Each range method receives the first and last grid cells as year-month-day strings with a
     * one-based month and no zero padding. onClickDay receives one cell's date in the same format.
     */
    public interface OnClickCallBack{
        void init(String startTime, String endTime);
        void lastMonth(String startTime, String endTime);
        void nextMonth(String startTime, String endTime);
        void aMonth(String startTime, String endTime);
        void onClickDay(String date);
    }

    /**
     * A non-static inner class, so binding reads the outer view's layoutType, clickCallBack and
     * context directly.
     */
    class RecyclerViewAdapter extends RecyclerView.Adapter<MyViewHolder> {

        /**
         * Calendar类实例
         */
        private Calendar calendar;
        /**
         * calendars tracks the month the view shows, and bind compares each cell's month with it
         * to dim cells that spill in from neighbouring months. calendar is never changed after
         * construction and marks today.
         */
        private Calendar calendars;
        private Context mContext;
        private List<DateEntity> dateList;

        /**
         * Both calendars start at the moment the adapter is created, so no change call is needed
         * before the first build.
         */
        RecyclerViewAdapter(List<DateEntity> dateList, Context mContext) {
            this.dateList = dateList;
            this.mContext = mContext;
            calendar = Calendar.getInstance();
            calendars = (Calendar) calendar.clone();
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each cell gets its own binding, which MyViewHolder keeps so later binds reach the
            // views directly.
            ItemLayoutCalendarStatisticsBinding viewHolder = ItemLayoutCalendarStatisticsBinding.inflate(LayoutInflater.from(parent.getContext()));
            return new MyViewHolder(viewHolder);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, int position) {
            // Reads the cell by position from the shared list. Positions run 0 to 41 and follow
            // the order refreshCalendar produced.
            DateEntity dateModel = dateList.get(position);
            final int year = dateModel.getYear();
            final int month = dateModel.getMonth();
            final int day = dateModel.getDay();
            // Today's fields, captured once when the adapter was built. They highlight today and,
            // in styles 1 to 5, pick out the later days of today's month.
            int year_c = calendar.get(Calendar.YEAR);
            int month_c = calendar.get(Calendar.MONTH);
            int day_c = calendar.get(Calendar.DAY_OF_MONTH);
            // The shown month index. Comparing only the month is enough because the grid spans at
            // most three consecutive months, for example indices 11, 0 and 1 across a year end,
            // and no two of those share an index.
            int month_s = calendars.get(Calendar.MONTH);
            // The day number is written on every bind before any style branch, so it shows for
            // every layoutType.
            holder.binding.tvDay.setText(String.valueOf(day));
            // 添加点击
            holder.binding.getRoot().setOnClickListener(DotOnclickListener.getDotOnclickListener(v->{
                // Returns early, before the callback, when AntiShakeUtils.isInvalidClick reports
                // the click.
                if (AntiShakeUtils.isInvalidClick(v)) return;
                if (clickCallBack != null){
                    clickCallBack.onClickDay(year + "-" + (month + 1) + "-" + day);
                }
            }));

            // Style 0 shows a single count beside the ivCount image. Branch order matters: a cell
            // outside the shown month is dimmed even when it is today, and the today test runs
            // before the default.
            if (layoutType ==0){//统计单元格
                holder.binding.ivCount.setVisibility(View.VISIBLE);
                // Alpha is reset to full because a recycled view may still carry the 0.33 set
                // below for an out-of-month cell.
                holder.binding.ivCount.setAlpha(1f);
                // Each style sets llCount1's visibility itself, so a view recycled under another
                // style never keeps the extra row.
                holder.binding.llCount1.setVisibility(View.GONE);
                holder.binding.tvCount.setText(String.valueOf(dateList.get(position).getCount()));

                // Out-of-month cell: dimmed text colors, the app_bg3 resting fill and a lighter
                // count background.
                if (month != month_s) {
                    holder.binding.tvDay.setTextColor(ContextCompat.getColor(mContext, R.color.color_2f_40));
                    holder.binding.tvCount.setTextColor(ContextCompat.getColor(mContext, R.color.color_main_33));

                    // Built fresh on each bind. The pressed and resting solid colors give touch
                    // feedback, and the half-dp stroke draws the lines between cells.
                    Drawable drawable = new DrawableCreator.Builder()
                            .setPressedSolidColor(ContextCompat.getColor(context, R.color.color_2f_30), ContextCompat.getColor(context, R.color.app_bg3))
                            .setStrokeWidth((int) context.getResources().getDimension(R.dimen.dp_0_5))
                            .setStrokeColor(ContextCompat.getColor(context, R.color.color_miaobian1))
                            .build();
                    holder.binding.getRoot().setBackground(drawable);
                    holder.binding.llCount.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_main_20));

                    holder.binding.ivCount.setImageResource(R.drawable.img_yes_main);
                    // Once the image is set, its alpha drops to 0.33 so the mark also looks faded.
                    holder.binding.ivCount.setAlpha(0.33f);
                } else if (year == year_c && month == month_c && day == day_c) {
                    // 设置当天的背景
                    holder.binding.tvDay.setTextColor(ContextCompat.getColor(mContext, R.color.color_2f));
                    // In style 0, today gets the same colors, fill and image as the other days of
                    // the shown month.
                    holder.binding.tvCount.setTextColor(ContextCompat.getColor(mContext, R.color.color_main));

                    Drawable drawable = new DrawableCreator.Builder()
                            .setPressedSolidColor(ContextCompat.getColor(context, R.color.color_2f_30), ContextCompat.getColor(context, R.color.white))
                            .setStrokeWidth((int) context.getResources().getDimension(R.dimen.dp_0_5))
                            .setStrokeColor(ContextCompat.getColor(context, R.color.color_miaobian1))
                            .build();
                    holder.binding.getRoot().setBackground(drawable);
                    holder.binding.llCount.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_main_33));

                    holder.binding.ivCount.setImageResource(R.drawable.img_yes_main);
                } else {

                    holder.binding.tvDay.setTextColor(ContextCompat.getColor(mContext, R.color.color_2f));
                    holder.binding.tvCount.setTextColor(ContextCompat.getColor(mContext, R.color.color_main));

                    Drawable drawable = new DrawableCreator.Builder()
                            .setPressedSolidColor(ContextCompat.getColor(context, R.color.color_2f_30), ContextCompat.getColor(context, R.color.white))
                            .setStrokeWidth((int) context.getResources().getDimension(R.dimen.dp_0_5))
                            .setStrokeColor(ContextCompat.getColor(context, R.color.color_miaobian1))
                            .build();
                    holder.binding.getRoot().setBackground(drawable);
                    holder.binding.llCount.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_main_33));

                    holder.binding.ivCount.setImageResource(R.drawable.img_yes_main);
                }
            }else if (layoutType ==0){
                holder.binding.ivCount.setVisibility(View.VISIBLE);
                holder.binding.llCount1.setVisibility(View.GONE);
                holder.binding.tvCount.setText(String.valueOf(dateList.get(position).getCount()));

                if (month != month_s) {
                    holder.binding.tvDay.setTextColor(ContextCompat.getColor(mContext, R.color.color_2f_40));
                    holder.binding.tvCount.setTextColor(ContextCompat.getColor(mContext, R.color.color_main_33));

                    Drawable drawable = new DrawableCreator.Builder()
                            .setPressedSolidColor(ContextCompat.getColor(context, R.color.color_2f_30), ContextCompat.getColor(context, R.color.app_bg3))
                            .setStrokeWidth((int) context.getResources().getDimension(R.dimen.dp_0_5))
                            .setStrokeColor(ContextCompat.getColor(context, R.color.color_miaobian1))
                            .build();
                    holder.binding.getRoot().setBackground(drawable);
                    holder.binding.llCount.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_main_20));

                    holder.binding.ivCount.setImageResource(R.drawable.img_yes_main);
                    holder.binding.ivCount.setAlpha(0.33f);
                } else if (year == year_c && month == month_c && day == day_c) {
                    // 设置当天的背景
                    holder.binding.tvDay.setTextColor(ContextCompat.getColor(mContext, R.color.color_2f));
                    holder.binding.tvCount.setTextColor(ContextCompat.getColor(mContext, R.color.color_main));

                    Drawable drawable = new DrawableCreator.Builder()
                            .setPressedSolidColor(ContextCompat.getColor(context, R.color.color_2f_30), ContextCompat.getColor(context, R.color.white))
                            .setStrokeWidth((int) context.getResources().getDimension(R.dimen.dp_0_5))
                            .setStrokeColor(ContextCompat.getColor(context, R.color.color_miaobian1))
                            .build();
                    holder.binding.getRoot().setBackground(drawable);
                    holder.binding.llCount.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_main_33));

                    holder.binding.ivCount.setImageResource(R.drawable.img_yes_main);
                } else {

                    holder.binding.tvDay.setTextColor(ContextCompat.getColor(mContext, R.color.color_2f));
                    holder.binding.tvCount.setTextColor(ContextCompat.getColor(mContext, R.color.color_main));

                    Drawable drawable = new DrawableCreator.Builder()
                            .setPressedSolidColor(ContextCompat.getColor(context, R.color.color_2f_30), ContextCompat.getColor(context, R.color.white))
                            .setStrokeWidth((int) context.getResources().getDimension(R.dimen.dp_0_5))
                            .setStrokeColor(ContextCompat.getColor(context, R.color.color_miaobian1))
                            .build();
                    holder.binding.getRoot().setBackground(drawable);
                    holder.binding.llCount.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_main_33));

                    holder.binding.ivCount.setImageResource(R.drawable.img_yes_main);
                }
            }else if (layoutType ==1){//跟进统计
                holder.binding.ivCount.setVisibility(View.GONE);
                holder.binding.llCount1.setVisibility(View.GONE);
                holder.binding.tvCount.setText(dateList.get(position).getCount() + "/" + dateList.get(position).getCount1());

                if (month != month_s) {
                    holder.binding.tvDay.setTextColor(ContextCompat.getColor(mContext, R.color.color_2f_40));
                    holder.binding.tvCount.setTextColor(ContextCompat.getColor(mContext, R.color.color_main_33));

                    Drawable drawable = new DrawableCreator.Builder()
                            .setPressedSolidColor(ContextCompat.getColor(context, R.color.color_2f_30), ContextCompat.getColor(context, R.color.app_bg3))
                            .setStrokeWidth((int) context.getResources().getDimension(R.dimen.dp_0_5))
                            .setStrokeColor(ContextCompat.getColor(context, R.color.color_miaobian1))
                            .build();
                    holder.binding.getRoot().setBackground(drawable);
                    holder.binding.llCount.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_main_20));

                    holder.binding.ivCount.setAlpha(0.33f);
                } else if (year == year_c && month == month_c && day == day_c) {
                    // 设置当天的背景
                    holder.binding.tvDay.setTextColor(ContextCompat.getColor(mContext, R.color.color_2f_40));
                    holder.binding.tvCount.setTextColor(ContextCompat.getColor(mContext, R.color.color_main_33));

                    // Today's cell in styles 1 to 3 uses the dimmed colors and a stroke-only
                    // background with no pressed color. It shows no press feedback, though its
                    // click listener still fires.
                    Drawable drawable = new DrawableCreator.Builder()
                            .setStrokeWidth((int) context.getResources().getDimension(R.dimen.dp_0_5))
                            .setStrokeColor(ContextCompat.getColor(context, R.color.color_miaobian1))
                            .build();
                    holder.binding.getRoot().setBackground(drawable);
                    holder.binding.llCount.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_main_20));

                    holder.binding.ivCount.setAlpha(0.33f);
                } else if (year == year_c && month == month_c && day > day_c){
                    holder.binding.tvDay.setTextColor(ContextCompat.getColor(mContext, R.color.color_2f_40));
                    holder.binding.tvCount.setTextColor(ContextCompat.getColor(mContext, R.color.color_main_33));

                    Drawable drawable = new DrawableCreator.Builder()
                            .setStrokeWidth((int) context.getResources().getDimension(R.dimen.dp_0_5))
                            .setStrokeColor(ContextCompat.getColor(context, R.color.color_miaobian1))
                            .build();
                    holder.binding.getRoot().setBackground(drawable);
                    holder.binding.llCount.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_main_20));

                    holder.binding.ivCount.setAlpha(0.33f);
                } else {

                    // Past days, and any day of a shown month other than today's month, get full
                    // colors and press feedback.
                    holder.binding.tvDay.setTextColor(ContextCompat.getColor(mContext, R.color.color_2f));
                    holder.binding.tvCount.setTextColor(ContextCompat.getColor(mContext, R.color.color_main));

                    Drawable drawable = new DrawableCreator.Builder()
                            .setPressedSolidColor(ContextCompat.getColor(context, R.color.color_2f_30), ContextCompat.getColor(context, R.color.white))
                            .setStrokeWidth((int) context.getResources().getDimension(R.dimen.dp_0_5))
                            .setStrokeColor(ContextCompat.getColor(context, R.color.color_miaobian1))
                            .build();
                    holder.binding.getRoot().setBackground(drawable);
                    holder.binding.llCount.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_main_33));
                }
            }else if (layoutType == 2){//跟进统计+醒目提醒显示
                holder.binding.ivCount.setVisibility(View.GONE);
                holder.binding.ivCount1.setVisibility(View.GONE);
                holder.binding.llCount1.setVisibility(View.VISIBLE);
                holder.binding.tvCount.setText(dateList.get(position).getCount() + "/" + dateList.get(position).getCount1());
                holder.binding.tvCount1.setText("" + dateList.get(position).getCount2());
                holder.binding.tvCount1.setTextColor(ContextCompat.getColor(mContext, R.color.color_label_50));
                holder.binding.llCount1.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_label_51));

                if (month != month_s) {
                    holder.binding.tvDay.setTextColor(ContextCompat.getColor(mContext, R.color.color_2f_40));
                    holder.binding.tvCount.setTextColor(ContextCompat.getColor(mContext, R.color.color_main_33));

                    Drawable drawable = new DrawableCreator.Builder()
                            .setPressedSolidColor(ContextCompat.getColor(context, R.color.color_2f_30), ContextCompat.getColor(context, R.color.app_bg3))
                            .setStrokeWidth((int) context.getResources().getDimension(R.dimen.dp_0_5))
                            .setStrokeColor(ContextCompat.getColor(context, R.color.color_miaobian1))
                            .build();
                    holder.binding.getRoot().setBackground(drawable);
                    holder.binding.llCount.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_main_20));

                    holder.binding.ivCount.setAlpha(0.33f);
                } else if (year == year_c && month == month_c && day == day_c) {
                    // 设置当天的背景
                    holder.binding.tvDay.setTextColor(ContextCompat.getColor(mContext, R.color.color_2f_40));
                    holder.binding.tvCount.setTextColor(ContextCompat.getColor(mContext, R.color.color_main_33));

                    Drawable drawable = new DrawableCreator.Builder()
                            .setStrokeWidth((int) context.getResources().getDimension(R.dimen.dp_0_5))
                            .setStrokeColor(ContextCompat.getColor(context, R.color.color_miaobian1))
                            .build();
                    holder.binding.getRoot().setBackground(drawable);
                    holder.binding.llCount.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_main_20));

                    holder.binding.ivCount.setAlpha(0.33f);
                } else if (year == year_c && month == month_c && day > day_c){
                    holder.binding.tvDay.setTextColor(ContextCompat.getColor(mContext, R.color.color_2f_40));
                    holder.binding.tvCount.setTextColor(ContextCompat.getColor(mContext, R.color.color_main_33));

                    Drawable drawable = new DrawableCreator.Builder()
                            .setStrokeWidth((int) context.getResources().getDimension(R.dimen.dp_0_5))
                            .setStrokeColor(ContextCompat.getColor(context, R.color.color_miaobian1))
                            .build();
                    holder.binding.getRoot().setBackground(drawable);
                    holder.binding.llCount.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_main_20));

                    holder.binding.ivCount.setAlpha(0.33f);
                } else {

                    holder.binding.tvDay.setTextColor(ContextCompat.getColor(mContext, R.color.color_2f));
                    holder.binding.tvCount.setTextColor(ContextCompat.getColor(mContext, R.color.color_main));

                    Drawable drawable = new DrawableCreator.Builder()
                            .setPressedSolidColor(ContextCompat.getColor(context, R.color.color_2f_30), ContextCompat.getColor(context, R.color.white))
                            .setStrokeWidth((int) context.getResources().getDimension(R.dimen.dp_0_5))
                            .setStrokeColor(ContextCompat.getColor(context, R.color.color_miaobian1))
                            .build();
                    holder.binding.getRoot().setBackground(drawable);
                    holder.binding.llCount.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_main_33));
                }
            }else if (layoutType == 3){// 待办统计
                holder.binding.ivCount.setVisibility(View.GONE);
                holder.binding.llCount1.setVisibility(View.GONE);
                holder.binding.tvCount.setText(String.valueOf(dateList.get(position).getCount()));

                if (month != month_s) {
                    holder.binding.tvDay.setTextColor(ContextCompat.getColor(mContext, R.color.color_2f_40));
                    holder.binding.tvCount.setTextColor(ContextCompat.getColor(mContext, R.color.color_main_33));

                    Drawable drawable = new DrawableCreator.Builder()
                            .setPressedSolidColor(ContextCompat.getColor(context, R.color.color_2f_30), ContextCompat.getColor(context, R.color.app_bg3))
                            .setStrokeWidth((int) context.getResources().getDimension(R.dimen.dp_0_5))
                            .setStrokeColor(ContextCompat.getColor(context, R.color.color_miaobian1))
                            .build();
                    holder.binding.getRoot().setBackground(drawable);
                    holder.binding.llCount.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_main_20));

                    holder.binding.ivCount.setImageResource(R.drawable.img_yes_main);
                    holder.binding.ivCount.setAlpha(0.33f);
                } else if (year == year_c && month == month_c && day == day_c) {
                    // 设置当天的背景
                    holder.binding.tvDay.setTextColor(ContextCompat.getColor(mContext, R.color.color_2f_40));
                    holder.binding.tvCount.setTextColor(ContextCompat.getColor(mContext, R.color.color_main_33));

                    Drawable drawable = new DrawableCreator.Builder()
                            .setStrokeWidth((int) context.getResources().getDimension(R.dimen.dp_0_5))
                            .setStrokeColor(ContextCompat.getColor(context, R.color.color_miaobian1))
                            .build();
                    holder.binding.getRoot().setBackground(drawable);
                    holder.binding.llCount.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_main_20));

                    holder.binding.ivCount.setAlpha(0.33f);
                } else if (year == year_c && month == month_c && day > day_c){
                    holder.binding.tvDay.setTextColor(ContextCompat.getColor(mContext, R.color.color_2f_40));
                    holder.binding.tvCount.setTextColor(ContextCompat.getColor(mContext, R.color.color_main_33));

                    Drawable drawable = new DrawableCreator.Builder()
                            .setStrokeWidth((int) context.getResources().getDimension(R.dimen.dp_0_5))
                            .setStrokeColor(ContextCompat.getColor(context, R.color.color_miaobian1))
                            .build();
                    holder.binding.getRoot().setBackground(drawable);
                    holder.binding.llCount.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_main_20));

                    holder.binding.ivCount.setAlpha(0.33f);
                } else {

                    holder.binding.tvDay.setTextColor(ContextCompat.getColor(mContext, R.color.color_2f));
                    holder.binding.tvCount.setTextColor(ContextCompat.getColor(mContext, R.color.color_main));

                    Drawable drawable = new DrawableCreator.Builder()
                            .setPressedSolidColor(ContextCompat.getColor(context, R.color.color_2f_30), ContextCompat.getColor(context, R.color.white))
                            .setStrokeWidth((int) context.getResources().getDimension(R.dimen.dp_0_5))
                            .setStrokeColor(ContextCompat.getColor(context, R.color.color_miaobian1))
                            .build();
                    holder.binding.getRoot().setBackground(drawable);
                    holder.binding.llCount.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_main_33));

                    holder.binding.ivCount.setImageResource(R.drawable.img_yes_main);
                }
            }else if (layoutType ==4 ){// 通讯录统计
                holder.binding.ivCount.setVisibility(View.GONE);
                holder.binding.llCount1.setVisibility(View.GONE);
                holder.binding.tvCount.setText(String.valueOf(dateList.get(position).getCount()) + "/" + dateList.get(position).getCount1());

                if (month != month_s) {
                    holder.binding.tvDay.setTextColor(ContextCompat.getColor(mContext, R.color.color_2f_40));
                    holder.binding.tvCount.setTextColor(ContextCompat.getColor(mContext, R.color.color_main_33));

                    Drawable drawable = new DrawableCreator.Builder()
                            .setPressedSolidColor(ContextCompat.getColor(context, R.color.color_2f_30), ContextCompat.getColor(context, R.color.app_bg3))
                            .setStrokeWidth((int) context.getResources().getDimension(R.dimen.dp_0_5))
                            .setStrokeColor(ContextCompat.getColor(context, R.color.color_miaobian1))
                            .build();
                    holder.binding.getRoot().setBackground(drawable);
                    holder.binding.llCount.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_main_20));

                    holder.binding.ivCount.setAlpha(0.33f);
                }
                else if (year == year_c && month == month_c && day == day_c) {
                    // 设置当天的背景
                    holder.binding.tvDay.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    holder.binding.tvCount.setTextColor(ContextCompat.getColor(mContext, R.color.white));

                    // Today in styles 4 and 5 gets white text over color_main_80 and color_main_90
                    // solid fills, with color_main behind the count.
                    Drawable drawable = new DrawableCreator.Builder()
                            .setPressedSolidColor(ContextCompat.getColor(context, R.color.color_main_90), ContextCompat.getColor(context, R.color.color_main_80))
                            .setStrokeWidth((int) context.getResources().getDimension(R.dimen.dp_0_5))
                            .setStrokeColor(ContextCompat.getColor(context, R.color.color_miaobian1))
                            .build();
                    holder.binding.getRoot().setBackground(drawable);
                    holder.binding.llCount.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_main));

                    holder.binding.ivCount.setImageResource(R.drawable.img_yes_white);
                } else if (year == year_c && month == month_c && day > day_c){
                    holder.binding.tvDay.setTextColor(ContextCompat.getColor(mContext, R.color.color_2f));
                    holder.binding.tvCount.setTextColor(ContextCompat.getColor(mContext, R.color.color_main));

                    Drawable drawable = new DrawableCreator.Builder()
                            .setPressedSolidColor(ContextCompat.getColor(context, R.color.color_2f_30), ContextCompat.getColor(context, R.color.white))
                            .setStrokeWidth((int) context.getResources().getDimension(R.dimen.dp_0_5))
                            .setStrokeColor(ContextCompat.getColor(context, R.color.color_miaobian1))
                            .build();
                    holder.binding.getRoot().setBackground(drawable);
                    holder.binding.llCount.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_main_33));
                } else {

                    holder.binding.tvDay.setTextColor(ContextCompat.getColor(mContext, R.color.color_2f));
                    holder.binding.tvCount.setTextColor(ContextCompat.getColor(mContext, R.color.color_main));

                    Drawable drawable = new DrawableCreator.Builder()
                            .setPressedSolidColor(ContextCompat.getColor(context, R.color.color_2f_30), ContextCompat.getColor(context, R.color.white))
                            .setStrokeWidth((int) context.getResources().getDimension(R.dimen.dp_0_5))
                            .setStrokeColor(ContextCompat.getColor(context, R.color.color_miaobian1))
                            .build();
                    holder.binding.getRoot().setBackground(drawable);
                    holder.binding.llCount.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_main_33));
                }
            }else if (layoutType == 5){// 通讯录统计+醒目提醒显示
                holder.binding.ivCount.setVisibility(View.GONE);
                holder.binding.ivCount1.setVisibility(View.GONE);
                holder.binding.llCount1.setVisibility(View.VISIBLE);
                holder.binding.tvCount.setText(dateList.get(position).getCount() + "/" + dateList.get(position).getCount1());
                holder.binding.tvCount1.setText("" + dateList.get(position).getCount2());
                holder.binding.tvCount1.setTextColor(ContextCompat.getColor(mContext, R.color.color_label_50));
                holder.binding.llCount1.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_label_51));

                if (month != month_s) {
                    holder.binding.tvDay.setTextColor(ContextCompat.getColor(mContext, R.color.color_2f_40));
                    holder.binding.tvCount.setTextColor(ContextCompat.getColor(mContext, R.color.color_main_33));

                    Drawable drawable = new DrawableCreator.Builder()
                            .setPressedSolidColor(ContextCompat.getColor(context, R.color.color_2f_30), ContextCompat.getColor(context, R.color.app_bg3))
                            .setStrokeWidth((int) context.getResources().getDimension(R.dimen.dp_0_5))
                            .setStrokeColor(ContextCompat.getColor(context, R.color.color_miaobian1))
                            .build();
                    holder.binding.getRoot().setBackground(drawable);
                    holder.binding.llCount.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_main_20));

                    holder.binding.ivCount.setAlpha(0.33f);
                } else if (year == year_c && month == month_c && day == day_c) {
                    // 设置当天的背景
                    holder.binding.tvDay.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    holder.binding.tvCount.setTextColor(ContextCompat.getColor(mContext, R.color.white));

                    Drawable drawable = new DrawableCreator.Builder()
                            .setPressedSolidColor(ContextCompat.getColor(context, R.color.color_main_90), ContextCompat.getColor(context, R.color.color_main_80))
                            .setStrokeWidth((int) context.getResources().getDimension(R.dimen.dp_0_5))
                            .setStrokeColor(ContextCompat.getColor(context, R.color.color_miaobian1))
                            .build();
                    holder.binding.getRoot().setBackground(drawable);
                    holder.binding.llCount.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_main));

                    holder.binding.ivCount.setImageResource(R.drawable.img_yes_white);
                } else if (year == year_c && month == month_c && day > day_c){
                    holder.binding.tvDay.setTextColor(ContextCompat.getColor(mContext, R.color.color_2f));
                    holder.binding.tvCount.setTextColor(ContextCompat.getColor(mContext, R.color.color_main));

                    Drawable drawable = new DrawableCreator.Builder()
                            .setPressedSolidColor(ContextCompat.getColor(context, R.color.color_2f_30), ContextCompat.getColor(context, R.color.white))
                            .setStrokeWidth((int) context.getResources().getDimension(R.dimen.dp_0_5))
                            .setStrokeColor(ContextCompat.getColor(context, R.color.color_miaobian1))
                            .build();
                    holder.binding.getRoot().setBackground(drawable);
                    holder.binding.llCount.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_main_33));
                } else {

                    holder.binding.tvDay.setTextColor(ContextCompat.getColor(mContext, R.color.color_2f));
                    holder.binding.tvCount.setTextColor(ContextCompat.getColor(mContext, R.color.color_main));

                    Drawable drawable = new DrawableCreator.Builder()
                            .setPressedSolidColor(ContextCompat.getColor(context, R.color.color_2f_30), ContextCompat.getColor(context, R.color.white))
                            .setStrokeWidth((int) context.getResources().getDimension(R.dimen.dp_0_5))
                            .setStrokeColor(ContextCompat.getColor(context, R.color.color_miaobian1))
                            .build();
                    holder.binding.getRoot().setBackground(drawable);
                    holder.binding.llCount.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_main_33));
                }
            }
        }

        @Override
        public int getItemCount() {
            // Reports the shared list's size: 42 after any refresh, 0 before build.
            return dateList.size();
        }

        /**
         * 自定义上下个月方法
         *
         * @param num 根据传入的正负数控制上月和下月
         */
        public void change(int num) {
            // Moves the shown month by num months. lastMonth passes -1 and nextMonth passes 1,
            // matching the step applied to the outer calendar.
            calendars.add(Calendar.MONTH, num);
        }

        /**
         * 传入指定时间
         * */
        public void change(int year, int month, int day) {
            // month is zero-based here; oneMonth converts it before calling.
            calendars.set(year, month, day);
        }

    }


    /**
     * Static, so it holds no reference to the outer view. It keeps the binding so binds reach the
     * cell's views without lookups.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {

        ItemLayoutCalendarStatisticsBinding binding;

        MyViewHolder(ItemLayoutCalendarStatisticsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }

}
