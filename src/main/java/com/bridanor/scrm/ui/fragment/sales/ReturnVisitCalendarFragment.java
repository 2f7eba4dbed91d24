/*
 * Shows a month calendar of return-visit counts from getReturnVisitMonthCount. The query takes the
 * first and last dates of the visible grid plus a month value. CalendarStatisticsView reports the
 * grid range through callBack: init only stores it, while month changes store it and reload. Each
 * successful load fills the calendar and installs a date-bar listener that sets current_date and
 * moves the calendar, which fires callBack again and sends a new request. Tapping a day stores the
 * date and opens ReturnVisitSomeDayActivity.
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
import com.bridanor.scrm.ui.activity.sales.ReturnVisitSomeDayActivity;
import com.bridanor.scrm.utils.AppUtils;
import com.bridanor.scrm.utils.LogUtils;
import com.bridanor.scrm.views.CalendarStatisticsView;
import com.liaoinstan.springview.widget.SpringView;

import java.util.Locale;

public class ReturnVisitCalendarFragment extends BaseFragment<FragmentCalendarViewBinding> {

    //当前月份,随请求一起提交
    private String current_date = "";

    /**
     * Of the three arguments, initView reads back only "month".
     */
    public static ReturnVisitCalendarFragment newInstance(String date, int month, int type) {
        ReturnVisitCalendarFragment fragment = new ReturnVisitCalendarFragment();
        Bundle b = new Bundle();
        b.putString("date", date);
        b.putInt("type", type);
        b.putInt("month", month);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    protected SpringView initSpringView() {
        return binding.springView;
    }


    @Override
    protected void initView() {
        super.initView();

        // The int month becomes text, e.g. 7 gives "7"; with no arguments it becomes "".
        current_date = getArguments() != null ? String.valueOf(getArguments().getInt("month")) : "";

        binding.calendarStatisticsView.setOnClickCallBack(callBack);
        // The calendar starts with no counts and is filled by initData once a response arrives.
        binding.calendarStatisticsView.initData(null);
        binding.calendarStatisticsView.build();
        binding.layoutDateChangeView.setVisibility(View.VISIBLE);
        binding.layoutDateChangeView.setMaxDateIsToday(true);

    }

    @Override
    protected void lazyLoad() {
        //是否是第一次主动加载数据
        if (isFirstLoad) {
            getHttpData(true);
        } else {
            binding.springView.callFresh();
        }
    }

    //页面刷新
    @Override
    public void onPageFresh(boolean visible) {
        super.onPageFresh(visible);
        // Refreshes triggered by the page reload without a dialog.
        getHttpData(false);
    }

    @Override
    protected boolean setLoadDataOnce() {
        // Returning false lets lazyLoad run more than once, which is why it branches on
        // isFirstLoad.
        return false;
    }

    @Override
    protected boolean hasSpringFooterView() {
        // No footer is used: a whole month comes back in one response, so there is nothing to
        // page.
        return false;
    }


    /**
     * The grid range stays empty until the calendar's first callback, so an earlier request sends
     * two empty strings.
     */
    private String startDate = "";
    private String endDate = "";

    private CalendarStatisticsView.OnClickCallBack callBack = new CalendarStatisticsView.OnClickCallBack() {
        @Override
        public void init(String firstItemDate, String lastItemDate) {
            LogUtils.wtf("firstItemDate:" + firstItemDate + "；lastItemDate:" + lastItemDate);
            // init only records the range; the matching request comes from lazyLoad or
            // onPageFresh.
            startDate = firstItemDate;
            endDate = lastItemDate;
        }


        @Override
        public void lastMonth(String firstItemDate, String lastItemDate) {
            LogUtils.wtf("firstItemDate:" + firstItemDate + "；lastItemDate:" + lastItemDate);
            startDate = firstItemDate;
            endDate = lastItemDate;
            // lastMonth, nextMonth and aMonth all store the new grid range before requesting, so
            // the query matches what the calendar shows.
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
            // The tapped date is stored in the form the calendar reports it, before the activity
            // is opened.
            setValue("date", date);
            skipActivity(ReturnVisitSomeDayActivity.class);
        }
    };


    /**
     * 获取回访日历数据
     */
    private void getHttpData(boolean isShowDialog) {

        RxBuilder builder = RxBuilder.newBuilder(activity)
                .setDialogAttribute(isShowDialog, true, true)
                .setIsDefaultToast(false, rxManager)
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient())
                .bindRx();
        // The API arguments are passed in the order startDate, endDate, current_date.
        builder.setCallBack(builder.createApi(HttpApi.class, AppUtils.getHost()).getReturnVisitMonthCount(startDate, endDate, current_date),
                new HttpCallBack<HttpResponse<CalendarListEntity>>(activity) {
            @Override
            public void onSuccess(HttpResponse<CalendarListEntity> data) {
                // When the body or its data is null, the calendar and date bar are left unchanged,
                // but the refresh state is still ended below.
                if (null != data && null != data.getData()) {
                    binding.calendarStatisticsView.initData(data.getData().getList());

                    // The date-bar listener is set again on every successful load. Type 1 goes to
                    // the previous month, 2 to the next, and 3 to the chosen year, month and day;
                    // any other type only updates current_date.
                    binding.layoutDateChangeView.setCount(String.format(Locale.getDefault(), "回访%d次", data.getData().getCount()), false,
                            (type, year, month, day) -> {
                                // current_date is set before the calendar moves, so the request
                                // fired by the resulting callback carries the new month.
                                current_date = String.valueOf(month);

                                if (type == 1) binding.calendarStatisticsView.lastMonth();
                                else if (type == 2)
                                    binding.calendarStatisticsView.nextMonth();
                                else if (type == 3)
                                    binding.calendarStatisticsView.oneMonth(year, month, day);
                            });
                }

                // Called on both success paths and in onFail, so the pull-to-refresh state ends
                // however the request turns out.
                binding.springView.onFinishFreshAndLoad();
            }

            @Override
            public void onFail(Throwable e) {
                super.onFail(e);
                binding.springView.onFinishFreshAndLoad();
            }
        });

    }
}
