/*
 * Shows a month calendar of follow-up comment counts, with a header giving the month total as
 * "点评%d次". CalendarStatisticsView reports the first and last dates of its visible grid through
 * callBack. These are kept as startDate and endDate and sent with current_date (the month number)
 * to getFollowMonthCount. lazyLoad starts a pull refresh, and every onPageFresh fetches without a
 * dialog. The lastMonth, nextMonth and aMonth callbacks store the new range and fetch with a
 * dialog. Tapping a day opens ThroughputSomeDayActivity for that date.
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
 * Description:点评跟进
 */
public class CommentFollowAppealFragment extends BaseFragment<FragmentCalendarViewBinding> {
    /**
     * Both stay "" until callBack receives a range from the calendar, so any fetch before that
     * sends empty dates.
     */
    private String startDate = "";
    private String endDate = "";
    /**
     * Month number as text, taken from the arguments and replaced each time the header's date
     * control is used.
     */
    private String current_date = "";

    /**
     * Stores date, month and type; only month is read in this class.
     */
    public static CommentFollowAppealFragment newInstance(String date, int month, int type) {
        CommentFollowAppealFragment fragment = new CommentFollowAppealFragment();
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
        // getInt returns 0 for a missing month key, so month 7 gives "7", a missing key gives "0",
        // and no arguments at all give "".
        current_date = getArguments() != null ? String.valueOf(getArguments().getInt("month")) : "";
        binding.calendarStatisticsView.setLayoutType(3);
        binding.calendarStatisticsView.setOnClickCallBack(callBack);
        // The calendar starts with no counts; onSuccess supplies the real list.
        binding.calendarStatisticsView.initData(null);
        binding.calendarStatisticsView.build();

        binding.layoutDateChangeView.setVisibility(View.VISIBLE);
        // Header navigation is capped at today.
        binding.layoutDateChangeView.setMaxDateIsToday(true);
    }

    @Override
    protected void lazyLoad() {
        // Starts the first load through the spring view instead of calling getHttpData directly.
        binding.springView.callFresh();
    }

    @Override
    public void onPageFresh(boolean isFirst) {
        super.onPageFresh(isFirst);
        // Each fresh, the first one included, reloads using the range that callBack last stored.
        getHttpData(false);
    }

    private void getHttpData(boolean showDialog) {
        RxBuilder rxBuilder = RxBuilder.newBuilder(activity).setDialogAttribute(showDialog, true, true)
                .setIsDefaultToast(false, rxManager)
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient()).bindRx();
        rxBuilder.setCallBack(rxBuilder.createApi(HttpApi.class, AppUtils.getHost()).getFollowMonthCount(startDate, endDate, current_date),
                new HttpCallBack<HttpResponse<CalendarListEntity>>(activity) {
                    @Override
                    public void onSuccess(HttpResponse<CalendarListEntity> response) {
                        // With no data, the calendar and header keep their previous contents, but
                        // the refresh indicator is still stopped below.
                        if (response != null && response.getData() != null) {
                            binding.calendarStatisticsView.initData(response.getData().getList());
                            // The header's listener is set again on every success. It records the
                            // month before moving the calendar, so any reload the move triggers
                            // sends the new month: clickType 1 goes back a month, 2 goes forward
                            // and 3 jumps to the chosen day.
                            binding.layoutDateChangeView.setCount(String.format(Locale.getDefault(), "点评%d次", response.getData().getCount()), false, (clickType, year, month, day) -> {
                                CommentFollowAppealFragment.this.current_date = String.valueOf(month);
                                if (clickType == 1) {
                                    binding.calendarStatisticsView.lastMonth();
                                } else if (clickType == 2) {
                                    binding.calendarStatisticsView.nextMonth();
                                } else if (clickType == 3) {
                                    binding.calendarStatisticsView.oneMonth(year, month, day);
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
     * Receives the calendar's visible range. Every method except onClickDay copies the range into
     * startDate and endDate.
     */
    private CalendarStatisticsView.OnClickCallBack callBack = new CalendarStatisticsView.OnClickCallBack() {
        @Override
        public void init(String firstItemDate, String lastItemDate) {
            LogUtils.wtf("firstItemDate:" + firstItemDate + "；lastItemDate:" + lastItemDate);
            // init only stores the range; the fetch for the first display comes from onPageFresh.
            startDate = firstItemDate;
            endDate = lastItemDate;
        }

        @Override
        public void lastMonth(String firstItemDate, String lastItemDate) {
            LogUtils.wtf("firstItemDate:" + firstItemDate + "；lastItemDate:" + lastItemDate);
            startDate = firstItemDate;
            endDate = lastItemDate;
            // Navigating a month reloads at once with a dialog, using the range just stored.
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
            // jump_type 18 and the tapped day are stored for ThroughputSomeDayActivity to read.
            setValue("jump_type", 18);
            setValue("date", date);
            skipActivity(ThroughputSomeDayActivity.class);
        }
    };

}
