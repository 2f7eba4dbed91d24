/*
 * Shows a month calendar of follow-up counts from getFollowMonthCount. It works like the
 * passenger-flow calendar: callBack stores the calendar's first and last visible dates in
 * startDate and endDate. getHttpData sends them with current_date, loads the returned list into
 * the calendar view and shows the total in the date-change bar. Refreshes fetch without a dialog,
 * month moves fetch with one, and a tapped day opens ThroughputSomeDayActivity with its own jump
 * type.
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
 * 跟进日历
 */
public class CalendarFollowFragment extends BaseFragment<FragmentCalendarViewBinding> {

    /**
     * Empty until callBack supplies the visible range, so early requests carry empty bounds.
     */
    private String startDate = "";
    private String endDate = "";
    /**
     * Month as a string, e.g. argument month 8 gives "8"; the date-change bar overwrites it on
     * navigation.
     */
    private String current_date = "";

    /**
     * Only "month" is read back in this class, while date and type are stored unread.
     */
    public static CalendarFollowFragment newInstance(String date, int month, int type) {
        CalendarFollowFragment f = new CalendarFollowFragment();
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
        // A missing "month" key makes getInt return 0, so current_date becomes "0".
        current_date = getArguments() != null ? String.valueOf(getArguments().getInt("month")) : "";
        // Layout type 1 here, where the flow calendar uses 2 with the same view.
        binding.calendarStatisticsView.setLayoutType(1);
        // Must be registered before build, since callBack is what fills startDate and endDate.
        binding.calendarStatisticsView.setOnClickCallBack(callBack);
        binding.calendarStatisticsView.initData(null);
        binding.calendarStatisticsView.build();

        binding.layoutDateChangeView.setVisibility(View.VISIBLE);
        binding.layoutDateChangeView.setMaxDateIsToday(true);
    }

    @Override
    protected void lazyLoad() {
        // Triggers the SpringView refresh, and the request is sent from onPageFresh.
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
        // No dialog on a pull-to-refresh, because the spring header already shows progress.
        getHttpData(false);
    }

    private void getHttpData(boolean isDialog) {
        // isDialog chooses the loading dialog, and default toasts are disabled in favour of
        // HttpCallBack.
        RxBuilder rxBuilder = RxBuilder.newBuilder(activity).setDialogAttribute(isDialog, true, true)
                .setIsDefaultToast(false, rxManager).setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient()).bindRx();
        // Unlike the flow calendar, no category string is sent, only the range and current_date.
        rxBuilder.setCallBack(rxBuilder.createApi(HttpApi.class, AppUtils.getHost()).getFollowMonthCount(startDate,endDate,current_date), new HttpCallBack<HttpResponse<CalendarListEntity>>(activity) {

            @Override
            public void onSuccess(HttpResponse<CalendarListEntity> data) {
                // With a null reply or null data, the calendar keeps its earlier counts.
                if (data != null && data.getData() != null) {
                    binding.calendarStatisticsView.initData(data.getData().getList());
                    // e.g. a count of 7 gives "潜客跟进7次". Each success registers the navigation
                    // listener anew.
                    binding.layoutDateChangeView.setCount(String.format(Locale.getDefault(),"潜客跟进%d次",data.getData().getCount()), false, (type, year, month, day) -> {
                        current_date = String.valueOf(month);
                        // Type 1 calls lastMonth, 2 nextMonth and 3 oneMonth, and the fetch itself
                        // comes later from callBack, not from this lambda.
                        if (type == 1) {//上个月
                            binding.calendarStatisticsView.lastMonth();
                        } else if (type == 2) {//下个月
                            binding.calendarStatisticsView.nextMonth();
                        } else if (type == 3) {//任意月
                            binding.calendarStatisticsView.oneMonth(year, month, day);
                        }
                    });
                }
                // Closes the refresh header even when the reply had no data.
                binding.springView.onFinishFreshAndLoad();
            }

            @Override
            public void onFail(Throwable e) {
                super.onFail(e);
                // Without this, a failed request would leave the header spinning.
                binding.springView.onFinishFreshAndLoad();
            }
        });
    }
    /**
     * Each month-change handler stores the range and fetches with a dialog, while init stores it
     * without fetching.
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
            // 21 identifies follow-up days for ThroughputSomeDayActivity, and the date is the
            // tapped day's string.
            setValue("jump_type", 21);
            setValue("date", time);
            skipActivity(ThroughputSomeDayActivity.class);
        }
    };
}
