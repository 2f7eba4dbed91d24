/*
 * Shows a month calendar of per-day counts from getDowngradeStatistics, with the total shown on
 * the date bar as an 已处理 label. The calendar passes its displayed date range through callBack into
 * startDate and endDate. The date bar listener sets current_date and then moves the calendar.
 * Every request sends those three fields. A refresh fetches with nd false, month changes fetch
 * with nd true, and tapping a day opens ThroughputSomeDayActivity.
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
 * 降级预测
 */
public class CalendarDemotionPredictionFragment extends BaseFragment<FragmentCalendarViewBinding> {

    /**
     * These are the first and last displayed dates reported by callBack. They are empty until set
     * and are passed unchanged to every request.
     */
    private String startDate = "";
    private String endDate = "";
    /**
     * This is the month for requests, in text form. It begins as the "month" argument and is
     * replaced whenever the date bar listener runs.
     */
    private String current_date = "";

    /**
     * Storing the values in the arguments Bundle keeps them through recreation of the fragment.
     * initView reads back "month".
     */
    static public CalendarDemotionPredictionFragment newInstance(String param1, int month, int param3) {
        CalendarDemotionPredictionFragment fragment = new CalendarDemotionPredictionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("date", param1);
        bundle.putInt("month", month);
        bundle.putInt("type", param3);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected SpringView initSpringView() {
        return binding.springView;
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
    protected void initView() {
        super.initView();

        // Without arguments this stays empty. A Bundle lacking "month" makes getInt return 0,
        // giving "0". Month 2 gives "2".
        current_date = getArguments() != null ? String.valueOf(getArguments().getInt("month")) : "";

        binding.calendarStatisticsView.setLayoutType(3);
        // Attaching callBack before initData(null) and build() means callbacks fired while
        // building are handled. No counts show until data arrives.
        binding.calendarStatisticsView.setOnClickCallBack(callBack);
        binding.calendarStatisticsView.initData(null);
        binding.calendarStatisticsView.build();

        binding.layoutDateChangeView.setVisibility(View.VISIBLE);
        binding.layoutDateChangeView.setMaxDateIsToday(true);
    }

    @Override
    protected void lazyLoad() {
        // The SpringView refresh drives loading. getHttpData ends it with onFinishFreshAndLoad
        // whether the call succeeds or fails.
        binding.springView.callFresh();
    }

    @Override
    public void onPageFresh(boolean dialog) {
        super.onPageFresh(dialog);
        getHttpData(false);
    }

    private void getHttpData(boolean nd) {
        // nd becomes the first setDialogAttribute argument. The OkHttp client is taken from an
        // HttpInterceptor built on a second, independent RxBuilder.
        RxBuilder build = RxBuilder.newBuilder(activity).setDialogAttribute(nd, true, true)
                .setIsDefaultToast(false, rxManager)
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient())
                .bindRx();
        // The request reads startDate, endDate and current_date as they are now. The callBack
        // methods assign them before calling.
        build.setCallBack(build.createApi(HttpApi.class, AppUtils.getHost())
                .getDowngradeStatistics(startDate,endDate, current_date), new HttpCallBack<HttpResponse<CalendarListEntity>>(activity) {
            @Override
            public void onSuccess(HttpResponse<CalendarListEntity> response) {
                // If the response or its data is null, the calendar and label keep their old
                // content, yet the refresh still ends below.
                if (response != null && response.getData() != null) {
                    binding.calendarStatisticsView.initData(response.getData().getList());
                    // A count of 12 gives "已处理12次". The date bar listener is set again on each
                    // successful response.
                    binding.layoutDateChangeView.setCount(String.format(Locale.getDefault(),
                                    "已处理%d次", response.getData().getCount()),
                            false, (type, current_year, current_month, current_day) -> {
                                // Storing the month first lets any fetch started from the
                                // calendar's callbacks send it. For example, type 3 with month 6
                                // stores "6" and jumps to that year, month and day. Other types
                                // only store the month.
                                current_date = String.valueOf(current_month);
                                if (type == 1) {
                                    binding.calendarStatisticsView.lastMonth();
                                } else if (type == 2) {
                                    binding.calendarStatisticsView.nextMonth();
                                } else if (type == 3) {
                                    binding.calendarStatisticsView.oneMonth(current_year, current_month, current_day);
                                }
                            });
                }
                binding.springView.onFinishFreshAndLoad();
            }

            @Override
            public void onFail(Throwable e) {
                super.onFail(e);
                binding.springView.onFinishFreshAndLoad();
            }
        });
    }

    /**
     * init saves the range and does not fetch. lastMonth, nextMonth and aMonth save it and then
     * request with nd true.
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
        public void onClickDay(String date) {
            // setValue records jump_type 19 and the tapped date, then skipActivity opens
            // ThroughputSomeDayActivity.
            setValue("jump_type", 19);
            setValue("date", date);
            skipActivity(ThroughputSomeDayActivity.class);
        }
    };
}
