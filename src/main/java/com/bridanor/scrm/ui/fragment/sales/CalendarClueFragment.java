/*
 * Shows a month calendar of clue counts on the same pattern as the appeal calendar. The calendar
 * view hands its visible range to callBack, which stores it in startDate and endDate. The first
 * load comes from lazyLoad's refresh, and later loads come from the month-change callbacks, each
 * with a dialog. A successful reply fills the calendar and the date-change bar, and the bar's
 * actions move the calendar. A day tap opens the day detail screen.
 */
package com.bridanor.scrm.ui.fragment.sales;

import android.os.Bundle;
import android.view.View;

import com.bhm.sdk.rxlibrary.rxjava.RxBuilder;
import com.bridanor.scrm.base.BaseFragment;
import com.bridanor.scrm.base.HttpResponse;
import com.bridanor.scrm.databinding.FragmentCalendarViewBinding;
import com.bridanor.scrm.entity.sales.CalendarListEntity;
import com.bridanor.scrm.interfaces.HttpApi;
import com.bridanor.scrm.interfaces.HttpCallBack;
import com.bridanor.scrm.interfaces.HttpInterceptor;
import com.bridanor.scrm.ui.activity.sales.ThroughputSomeDayActivity;
import com.bridanor.scrm.utils.AppUtils;
import com.bridanor.scrm.utils.LogUtils;
import com.bridanor.scrm.views.CalendarStatisticsView;
import com.liaoinstan.springview.widget.SpringView;

import java.util.Locale;

/**
 * Monthly calendar of clue-handling counts, using calendar layout type 1. It asks for the "Clue"
 * category counts, as the calendar index does for jump_type 20.
 */
public class CalendarClueFragment extends BaseFragment<FragmentCalendarViewBinding> {
    /**
     * startDate and endDate mirror the calendar's current range; current_date is the month sent
     * with each request, kept as text.
     */
    private String startDate = "", endDate = "", current_date = "";

    public static CalendarClueFragment newInstance(String date, int month, int type) {

        Bundle args = new Bundle();
        args.putString("date", date);
        args.putInt("month", month);
        args.putInt("type", type);
        CalendarClueFragment fragment = new CalendarClueFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected SpringView initSpringView() {
        return binding.springView;
    }

    @Override
    protected void initView() {
        super.initView();
        // The month argument becomes current_date; without arguments it stays empty.
        current_date = getArguments() != null ? String.valueOf(getArguments().getInt("month")) : "";
        binding.calendarStatisticsView.setLayoutType(1);
        binding.calendarStatisticsView.setOnClickCallBack(callBack);
        // Built empty; counts are filled in by the first successful reply.
        binding.calendarStatisticsView.initData(null);
        binding.calendarStatisticsView.build();
        binding.layoutDateChangeView.setVisibility(View.VISIBLE);
        binding.layoutDateChangeView.setMaxDateIsToday(true);
    }

    @Override
    protected void lazyLoad() {
        // The first load goes through the pull-to-refresh rather than a direct call, so no dialog
        // is shown.
        binding.springView.callFresh();
    }

    @Override
    public void onPageFresh(boolean loadMore) {
        super.onPageFresh(loadMore);
        // Both pull directions reload the same range, because there is no footer and loadMore is
        // not used.
        getHttpData(false);
    }

    private void getHttpData(boolean showDialog) {
        RxBuilder rxBuilder = RxBuilder.newBuilder(activity)
                .setDialogAttribute(showDialog, true, true)
                .setIsDefaultToast(false, rxManager)
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient())
                .bindRx();
        // Unlike the appeal calendar, this calls getCategoryMonthCount, which takes a fixed
        // category ahead of the range and month.
        rxBuilder.setCallBack(rxBuilder.createApi(HttpApi.class, AppUtils.getHost()).getCategoryMonthCount("Clue", startDate, endDate, current_date),
                new HttpCallBack<HttpResponse<CalendarListEntity>>(activity) {
                    @Override
                    public void onSuccess(HttpResponse<CalendarListEntity> data) {
                        if (data != null && data.getData() != null) {
                            binding.calendarStatisticsView.initData(data.getData().getList());
                            // Re-registered on every success with the latest total and a new
                            // action handler.
                            binding.layoutDateChangeView.setCount(String.format(Locale.getDefault(), "线索处理%d次", data.getData().getCount()),
                                    false, (action, year, month, day) -> {
                                        // The month is stored first, so a move's follow-up request
                                        // already uses it. Actions 1 and 2 step back or forward a
                                        // month, and 3 jumps to the chosen year, month and day;
                                        // other actions change only current_date.
                                        current_date = String.valueOf(month);
                                        if (action == 1) binding.calendarStatisticsView.lastMonth();
                                        else if (action == 2) binding.calendarStatisticsView.nextMonth();
                                        else if (action == 3)
                                            binding.calendarStatisticsView.oneMonth(year, month, day);
                                    });
                        }
                        // Reached with or without data, so the spinner always stops after a reply.
                        binding.springView.onFinishFreshAndLoad();
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        super.onFail(throwable);
                        // A failed request only stops the spinner; the calendar keeps its earlier
                        // counts.
                        binding.springView.onFinishFreshAndLoad();
                    }
                });
    }

    @Override
    protected boolean hasSpringFooterView() {
        // Returns false, in line with onPageFresh never paging.
        return false;
    }

    @Override
    protected boolean setLoadDataOnce() {
        return false;
    }

    private CalendarStatisticsView.OnClickCallBack callBack = new CalendarStatisticsView.OnClickCallBack() {
        @Override
        public void init(String startDate, String endDate) {
            // Stores the starting range without loading; lazyLoad's refresh makes the first
            // request.
            LogUtils.wtf("firstItemDate:" + startDate + "；lastItemDate:" + endDate);
            CalendarClueFragment.this.startDate = startDate;
            CalendarClueFragment.this.endDate = endDate;
        }

        @Override
        public void lastMonth(String startDate, String endDate) {
            LogUtils.wtf("firstItemDate:" + startDate + "；lastItemDate:" + endDate);
            CalendarClueFragment.this.startDate = startDate;
            CalendarClueFragment.this.endDate = endDate;
            // Previous month: the new range is stored before the reload so the request carries it.
            getHttpData(true);
        }

        @Override
        public void nextMonth(String startDate, String endDate) {
            LogUtils.wtf("firstItemDate:" + startDate + "；lastItemDate:" + endDate);
            CalendarClueFragment.this.startDate = startDate;
            CalendarClueFragment.this.endDate = endDate;
            // Next month: same order, range first, then reload with the dialog.
            getHttpData(true);
        }

        @Override
        public void aMonth(String startDate, String endDate) {
            LogUtils.wtf("firstItemDate:" + startDate + "；lastItemDate:" + endDate);
            CalendarClueFragment.this.startDate = startDate;
            CalendarClueFragment.this.endDate = endDate;
            // Jump to a picked month: the range is stored, then the counts are reloaded.
            getHttpData(true);
        }

        @Override
        public void onClickDay(String date) {
            // jump_type 20 and the tapped date are set before the day screen opens.
            setValue("jump_type", 20);
            setValue("date", date);
            skipActivity(ThroughputSomeDayActivity.class);
        }
    };
}
