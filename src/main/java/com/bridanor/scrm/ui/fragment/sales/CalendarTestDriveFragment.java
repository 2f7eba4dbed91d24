/*
 * Shows a month calendar of per-day "TestDrive" counts fetched from the server, with the month's
 * total in the header. The calendar view reports the visible date range to the callback, which
 * keeps it in startDate and endDate for the next request. Month changes refetch with a dialog,
 * while a page refresh refetches quietly. Each success refills the calendar and re-registers the
 * header listener; that listener sets current_date and steers the calendar, whose callback then
 * triggers the next fetch. Tapping a day opens ThroughputSomeDayActivity with jump_type 25.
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
 * 试乘试驾
 */
public class CalendarTestDriveFragment extends BaseFragment<FragmentCalendarViewBinding> {

    /**
     * These start empty. startDate and endDate are filled by the calendar's callbacks, and
     * current_date is the month as a string sent with every request.
     */
    private String startDate = "", endDate = "", current_date = "";

    private CalendarStatisticsView.OnClickCallBack callBack = new CalendarStatisticsView.OnClickCallBack() {

        @Override
        public void init(String firstItemDate, String lastItemDate) {
            LogUtils.wtf("firstItemDate:" + firstItemDate + "；lastItemDate:" + lastItemDate);
            // Storing the range without fetching here avoids a duplicate load, since lazyLoad
            // starts the first fetch.
            startDate = firstItemDate;
            endDate = lastItemDate;
        }

        @Override
        public void lastMonth(String firstItemDate, String lastItemDate) {
            LogUtils.wtf("firstItemDate:" + firstItemDate + "；lastItemDate:" + lastItemDate);
            startDate = firstItemDate;
            endDate = lastItemDate;
            // true shows a dialog, because month navigation has no refresh indicator of its own.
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
            // The tapped date and jump_type 25 are stored before skipActivity so
            // ThroughputSomeDayActivity receives them. The delivery-visit calendar uses 22 for the
            // same screen.
            setValue("jump_type", 25);
            setValue("date", date);
            skipActivity(ThroughputSomeDayActivity.class);
        }

    };

    /**
     * Only "month" is read back later. The "date" and "type" entries are written but not used in
     * this class.
     */
    public static CalendarTestDriveFragment newInstance(String from, int month, int layoutId) {
        CalendarTestDriveFragment fragment = new CalendarTestDriveFragment();
        Bundle bundle = new Bundle();
        bundle.putString("date", from);
        bundle.putInt("month", month);
        bundle.putInt("type", layoutId);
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
        // Missing arguments leave current_date empty. For example, month 11 becomes "11".
        current_date = getArguments() != null ? getArguments().getInt("month") + "" : "";
        binding.calendarStatisticsView.setLayoutType(1);
        // The callback is set before build so that a range reported during building is not lost.
        binding.calendarStatisticsView.setOnClickCallBack(callBack);
        binding.calendarStatisticsView.initData(null);
        binding.calendarStatisticsView.build();
        binding.layoutDateChangeView.setVisibility(View.VISIBLE);
        binding.layoutDateChangeView.setMaxDateIsToday(true);
    }

    @Override
    protected void lazyLoad() {
        binding.springView.callFresh();
    }

    @Override
    public void onPageFresh(boolean isFresh) {
        super.onPageFresh(isFresh);
        // No dialog here, because the SpringView header already shows progress.
        getHttpData(false);
    }

    private void getHttpData(boolean isDialog) {
        // The inner RxBuilder only provides the intercepted OkHttp client.
        // setIsDefaultToast(false, rxManager) turns off default toasts.
        RxBuilder rxBuilder = RxBuilder.newBuilder(activity).setDialogAttribute(isDialog, true, true).setIsDefaultToast(false, rxManager)
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient())
                .bindRx();
        // Requests "TestDrive" counts for the range last reported by the calendar and the month in
        // current_date.
        rxBuilder.setCallBack(rxBuilder.createApi(HttpApi.class, AppUtils.getHost()).getCategoryMonthCount("TestDrive", startDate, endDate, current_date), new HttpCallBack<HttpResponse<CalendarListEntity>>(activity) {

            @Override
            public void onSuccess(HttpResponse<CalendarListEntity> httpResponse) {
                // If the response or its data is null, nothing is redrawn, but the refresh still
                // ends.
                if (httpResponse != null && httpResponse.getData() != null) {
                    binding.calendarStatisticsView.initData(httpResponse.getData().getList());
                    // For example, a count of 2 is shown as "试乘试驾2批次". A new listener replaces the
                    // old one on each success.
                    binding.layoutDateChangeView.setCount(String.format(Locale.getDefault(), "试乘试驾%d批次", httpResponse.getData().getCount()), false, (type_num, year, month, day) -> {
                        // This is updated first, so the fetch that follows the calendar move
                        // carries the chosen month.
                        current_date = month + "";
                        // 1 means previous month, 2 next month and 3 a chosen date. Other values
                        // change only current_date.
                        if (type_num == 1) {
                            binding.calendarStatisticsView.lastMonth();
                        } else if (type_num == 2) {
                            binding.calendarStatisticsView.nextMonth();
                        } else if (type_num == 3) {
                            binding.calendarStatisticsView.oneMonth(year, month, day);
                        }
                    });
                }
                binding.springView.onFinishFreshAndLoad();
            }

            @Override
            public void onFail(Throwable e) {
                super.onFail(e);
                // Ending the refresh on failure keeps the spinner from staying visible.
                binding.springView.onFinishFreshAndLoad();
            }
        });
    }

    @Override
    protected boolean hasSpringFooterView() {
        // No load-more footer is shown, since each request returns the whole month.
        return false;
    }

    @Override
    protected boolean setLoadDataOnce() {
        return false;
    }

}
