/*
 * Shows a month calendar of follow-up counts from getFollowMonthCount and opens
 * FollowSomeDayActivity for a tapped day. CalendarStatisticsView reports the first and last dates
 * of the range it shows through callBack, which stores them in startDate and endDate, and every
 * month change also sends a request. Each successful response loads the calendar data and binds
 * the date bar listener again; that listener sets current_date and moves the calendar, whose
 * callback then fetches the new range.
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
import com.bridanor.scrm.ui.activity.sales.FollowSomeDayActivity;
import com.bridanor.scrm.utils.AppUtils;
import com.bridanor.scrm.utils.LogUtils;
import com.bridanor.scrm.views.CalendarStatisticsView;
import com.liaoinstan.springview.widget.SpringView;

import java.util.Locale;

/**
 * 已跟进日历
 */
public class FollowCalendarFragment extends BaseFragment<FragmentCalendarViewBinding> {
    /**
     * startDate and endDate are set by callBack and start as empty strings; current_date holds a
     * month number as a string.
     */
    private String startDate = "", endDate = "", current_date = "";

    /**
     * New instance follow calendar fragment.
     *
     * @param date  the date
     * @param month the month
     * @param type  the type
     * @return the follow calendar fragment
     */
    public static FollowCalendarFragment newInstance(String date, int month, int type) {
        FollowCalendarFragment fragment = new FollowCalendarFragment();
        Bundle bundle = new Bundle();
        bundle.putString("date", date);
        bundle.putInt("month", month);
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected SpringView initSpringView() {
        return binding.springView;
    }


    @Override
    protected void initView() {
        super.initView();
        // The month argument becomes the month sent with each request until the date bar changes
        // it.
        current_date = getArguments() != null ? String.valueOf(getArguments().getInt("month")) : "";
        // The callback is attached before initData and build so the view can report its date range
        // through it.
        binding.calendarStatisticsView.setOnClickCallBack(callBack);
        binding.calendarStatisticsView.initData(null);
        binding.calendarStatisticsView.build();
        binding.layoutDateChangeView.setVisibility(View.VISIBLE);
        binding.layoutDateChangeView.setMaxDateIsToday(true);

    }

    @Override
    protected void lazyLoad() {
        // lazyLoad only starts the SpringView refresh, which reaches onPageFresh and requests
        // without a dialog.
        binding.springView.callFresh();
    }

    @Override
    public void onPageFresh(boolean isLoadMore) {
        super.onPageFresh(isLoadMore);
        // Uses whatever range callBack last stored, or the empty starting values if none has been
        // reported yet.
        getHttpData(false);
    }

    private CalendarStatisticsView.OnClickCallBack callBack = new CalendarStatisticsView.OnClickCallBack() {
        @Override
        public void init(String firstItemDate, String lastItemDate) {
            LogUtils.wtf("firstItemDate:" + firstItemDate + "；lastItemDate:" + lastItemDate);
            // init only records the range; the three month callbacks below record it and also send
            // a request with the dialog shown.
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
            // FollowSomeDayActivity receives the tapped date and its title through setValue.
            setValue("date", date);
            setValue("title", "已跟进任务");
            skipActivity(FollowSomeDayActivity.class);
        }

    };

    /**
     * 线索-已跟进
     */
    private void getHttpData(boolean showDialog) {
        RxBuilder rxBuilder = RxBuilder.newBuilder(activity)
                .setDialogAttribute(showDialog, true, true)
                .setIsDefaultToast(false, rxManager)
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient())
                .bindRx();
        rxBuilder.setCallBack(rxBuilder.createApi(HttpApi.class, AppUtils.getHost()).getFollowMonthCount(startDate, endDate, current_date), new HttpCallBack<HttpResponse<CalendarListEntity>>(activity) {
            @Override
            public void onSuccess(HttpResponse<CalendarListEntity> listHttpResponse) {
                if (listHttpResponse != null && listHttpResponse.getData() != null) {
                    binding.calendarStatisticsView.initData(listHttpResponse.getData().getList());
                    // The listener is bound again on each successful response: clickType 1 moves
                    // to the previous month, 2 to the next, 3 to the chosen year, month and day,
                    // and any other value only updates current_date.
                    binding.layoutDateChangeView.setCount(String.format(Locale.getDefault(), "跟进%d次", listHttpResponse.getData().getCount()), false, (clickType, year, month, day) -> {
                        // Set before the calendar moves, so the request its callback starts sends
                        // the new month.
                        current_date = String.valueOf(month);
                        if (clickType == 1) {
                            binding.calendarStatisticsView.lastMonth();
                        } else if (clickType == 2) {
                            binding.calendarStatisticsView.nextMonth();
                        } else if (clickType == 3) {
                            binding.calendarStatisticsView.oneMonth(year, month, day);
                        }
                    });

                }
                // The spinner is closed even when the response carries no data.
                binding.springView.onFinishFreshAndLoad();
            }

            @Override
            public void onFail(Throwable e) {
                super.onFail(e);
                binding.springView.onFinishFreshAndLoad();
            }
        });
    }

    @Override
    protected boolean hasSpringFooterView() {
        // Without a footer there is no load-more; each pull reloads the shown month.
        return false;
    }

    @Override
    protected boolean setLoadDataOnce() {
        return false;
    }
}
