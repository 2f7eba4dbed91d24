/*
 * Shows a month calendar of counts fetched for category "PassengerFlow". The calendar view hands
 * its first and last visible dates to callBack, which stores them in startDate and endDate.
 * getHttpData then sends that range plus current_date, fills the calendar with the returned list
 * and writes the total into the date-change bar. A pull-to-refresh fetches without a dialog, while
 * month moves from callBack fetch with one, and tapping a day opens ThroughputSomeDayActivity.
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
 * 客流日历
 */
public class CalendarFlowFragment extends BaseFragment<FragmentCalendarViewBinding> {

    /**
     * Stays empty until callBack reports the visible range, so a fetch before that sends empty
     * bounds.
     */
    private String startDate = "";
    private String endDate = "";
    /**
     * Month number as text, e.g. argument month 3 gives "3"; a month picked in the date-change bar
     * replaces it.
     */
    private String current_date = "";

    /**
     * Of the three arguments, this class reads only "month".
     */
    public static CalendarFlowFragment newInstance(String date, int month, int type) {
        CalendarFlowFragment f = new CalendarFlowFragment();
        Bundle bundle = new Bundle();
        bundle.putString("date", date);
        bundle.putInt("month", month);
        bundle.putInt("type", type);
        f.setArguments(bundle);
        return f;
    }

    @Override
    protected SpringView initSpringView() {
        return binding.springView;
    }

    @Override
    protected void initView() {
        super.initView();
        // Bundle.getInt yields 0 for a missing key, so arguments without "month" give "0"; no
        // arguments at all give "".
        current_date = getArguments() != null ? String.valueOf(getArguments().getInt("month")) : "";
        binding.calendarStatisticsView.setLayoutType(2);
        // callBack is the only code here that copies the visible range into startDate and endDate,
        // so it is registered before build.
        binding.calendarStatisticsView.setOnClickCallBack(callBack);
        // Starts with no data; onSuccess passes the server list in later.
        binding.calendarStatisticsView.initData(null);
        binding.calendarStatisticsView.build();

        binding.layoutDateChangeView.setVisibility(View.VISIBLE);
        binding.layoutDateChangeView.setMaxDateIsToday(true);
    }

    @Override
    protected void lazyLoad() {
        // Loading starts through the SpringView refresh rather than a direct getHttpData call.
        binding.springView.callFresh();
    }

    @Override
    protected boolean hasSpringFooterView() {
        return false;
    }

    @Override
    protected boolean setLoadDataOnce() {
        return false;
    }

    @Override
    public void onPageFresh(boolean isFirst) {
        super.onPageFresh(isFirst);
        // false: a pull-to-refresh shows only the spring header, no blocking dialog.
        getHttpData(false);
    }

    private void getHttpData(boolean isDialog) {
        // The dialog follows isDialog, and default toasts are off so HttpCallBack reports
        // failures. The client comes from HttpInterceptor built on a second builder.
        RxBuilder rxBuilder = RxBuilder.newBuilder(activity).setDialogAttribute(isDialog, true, true)
                .setIsDefaultToast(false, rxManager).setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient()).bindRx();
        // Reads startDate, endDate and current_date at call time, so callers must update them
        // first.
        rxBuilder.setCallBack(rxBuilder.createApi(HttpApi.class, AppUtils.getHost()).getCategoryMonthCount("PassengerFlow", startDate, endDate, current_date), new HttpCallBack<HttpResponse<CalendarListEntity>>(activity) {

            @Override
            public void onSuccess(HttpResponse<CalendarListEntity> data) {
                // A null reply or null data skips the update, so the previous counts stay on
                // screen.
                if (data != null && data.getData() != null) {
                    binding.calendarStatisticsView.initData(data.getData().getList());
                    // e.g. a count of 12 gives "客流12批次". The listener is registered again after
                    // every successful reply.
                    binding.layoutDateChangeView.setCount(String.format(Locale.getDefault(),"客流%d批次",data.getData().getCount()), false, (type, year, month, day) -> {
                        current_date = String.valueOf(month);
                        // The lambda only records the month and moves the calendar. For example,
                        // type 2 with month 5 sets "5" and calls nextMonth, and any other type
                        // changes only current_date.
                        if (type == 1) {//上个月
                            binding.calendarStatisticsView.lastMonth();
                        } else if (type == 2) {//下个月
                            binding.calendarStatisticsView.nextMonth();
                        } else if (type == 3) {//任意月
                            binding.calendarStatisticsView.oneMonth(year, month, day);
                        }
                    });
                }
                // Runs whether or not data came back, so the refresh header closes after every
                // reply.
                binding.springView.onFinishFreshAndLoad();
            }

            @Override
            public void onFail(Throwable e) {
                super.onFail(e);
                // Also closes the header on failure, after the base handler has run.
                binding.springView.onFinishFreshAndLoad();
            }
        });
    }
    /**
     * All handlers but onClickDay store the new range, and init alone does so without fetching.
     */
    private CalendarStatisticsView.OnClickCallBack callBack = new CalendarStatisticsView.OnClickCallBack() {
        @Override
        public void init(String firstItemDate, String lastItemDate) {
            LogUtils.wtf("firstItemDate:" + firstItemDate + "；lastItemDate:" + lastItemDate);
            startDate = firstItemDate;
            endDate = lastItemDate;
        }

        @Override
        public void lastMonth(String firstItemDate, String lastItemDate) {
            LogUtils.wtf("firstItemDate:" + firstItemDate + "；lastItemDate:" + lastItemDate);
            startDate = firstItemDate;
            endDate = lastItemDate;
            getHttpData(true);
        }

        @Override
        public void nextMonth(String firstItemDate, String lastItemDate) {
            LogUtils.wtf("firstItemDate:" + firstItemDate + "；lastItemDate:" + lastItemDate);
            startDate = firstItemDate;
            endDate = lastItemDate;
            getHttpData(true);
        }

        @Override
        public void aMonth(String firstItemDate, String lastItemDate) {
            LogUtils.wtf("firstItemDate:" + firstItemDate + "；lastItemDate:" + lastItemDate);
            startDate = firstItemDate;
            endDate = lastItemDate;
            getHttpData(true);
        }

        @Override
        public void onClickDay(String time) {
            // This calendar passes 24, while the follow calendar opens the same activity with 21.
            // Both values are set before skipActivity is called.
            setValue("jump_type", 24);
            setValue("date", time);
            skipActivity(ThroughputSomeDayActivity.class);
        }
    };
}
