/*
 * Shows a month calendar of per-day counts for the "DeliverCarRevisit" category fetched from the
 * server, with a header showing the month's total. The calendar view reports its visible date
 * range through the callback, which stores it in startDate and endDate. Switching months refetches
 * with a progress dialog, while a page refresh refetches without one. Each successful response
 * refills the calendar and re-registers the header's listener, which updates current_date and
 * moves the calendar, which in turn reports a new range and fetches again. Tapping a day opens
 * ThroughputSomeDayActivity.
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
 * 交车回访
 */
public class CalendarReturnVisitFragment extends BaseFragment<FragmentCalendarViewBinding> {

    /**
     * startDate and endDate stay empty until the calendar reports a range. current_date holds the
     * month number as text and is sent as the last query parameter.
     */
    private String startDate = "", endDate = "", current_date = "";

    private CalendarStatisticsView.OnClickCallBack callBack = new CalendarStatisticsView.OnClickCallBack() {

        @Override
        public void init(String firstItemDate, String lastItemDate) {
            LogUtils.wtf("firstItemDate:" + firstItemDate + "；lastItemDate:" + lastItemDate);
            // init only records the range and does not fetch, so the first load comes from
            // lazyLoad instead.
            startDate = firstItemDate;
            endDate = lastItemDate;
        }

        @Override
        public void lastMonth(String firstItemDate, String lastItemDate) {
            LogUtils.wtf("firstItemDate:" + firstItemDate + "；lastItemDate:" + lastItemDate);
            startDate = firstItemDate;
            endDate = lastItemDate;
            // Passing true shows a blocking dialog while the new month loads, because no
            // pull-to-refresh spinner is running here.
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
            // jump_type 22 and the tapped date are stored before skipActivity so the day screen
            // can read them. The test-drive calendar uses 25 instead.
            setValue("jump_type", 22);
            setValue("date", date);
            skipActivity(ThroughputSomeDayActivity.class);
        }

    };

    /**
     * from and layoutId are stored under "date" and "type", but only "month" is read back, in
     * initView.
     */
    public static CalendarReturnVisitFragment newInstance(String from, int month, int layoutId) {
        CalendarReturnVisitFragment fragment = new CalendarReturnVisitFragment();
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
        // With no arguments current_date stays empty. For example, month 3 becomes "3".
        current_date = getArguments() != null ? getArguments().getInt("month") + "" : "";
        binding.calendarStatisticsView.setLayoutType(1);
        // The callback is registered before build, so any range the view reports while building is
        // already stored.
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
        // No dialog is needed here, because the refresh header already shows progress.
        getHttpData(false);
    }

    private void getHttpData(boolean isDialog) {
        // A second RxBuilder is built only to supply the interceptor's OkHttp client. Default
        // toasts are switched off for this request.
        RxBuilder rxBuilder = RxBuilder.newBuilder(activity).setDialogAttribute(isDialog, true, true).setIsDefaultToast(false, rxManager)
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient())
                .bindRx();
        // The query sends the category key, the range last reported by the calendar and
        // current_date.
        rxBuilder.setCallBack(rxBuilder.createApi(HttpApi.class, AppUtils.getHost()).getCategoryMonthCount("DeliverCarRevisit", startDate, endDate, current_date), new HttpCallBack<HttpResponse<CalendarListEntity>>(activity) {

            @Override
            public void onSuccess(HttpResponse<CalendarListEntity> httpResponse) {
                // A null response or null data leaves the calendar and header as they were, but
                // the refresh is still ended below.
                if (httpResponse != null && httpResponse.getData() != null) {
                    binding.calendarStatisticsView.initData(httpResponse.getData().getList());
                    // The total is formatted with the default locale. For example, a count of 5
                    // gives "交车回访5次". The header listener is replaced on every success.
                    binding.layoutDateChangeView.setCount(String.format(Locale.getDefault(), "交车回访%d次", httpResponse.getData().getCount()), false, (type_num, year, month, day) -> {
                        // current_date is set before navigating, so the fetch fired by the
                        // resulting callback already sends the new month.
                        current_date = month + "";
                        // type_num 1 moves back a month, 2 moves forward and 3 jumps to the given
                        // date. Any other value only changes current_date.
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
                // The refresh is ended on failure too, so the spinner never hangs.
                binding.springView.onFinishFreshAndLoad();
            }
        });
    }

    /**
     * Only pull-down refresh is offered, because one response covers the whole month.
     */
    @Override
    protected boolean hasSpringFooterView() {
        return false;
    }

    @Override
    protected boolean setLoadDataOnce() {
        return false;
    }

}
