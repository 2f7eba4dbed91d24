/*
 * Shows a month calendar of invite-to-store counts, using layout 2 and the getFollowMonthCount
 * endpoint. The callBack field keeps startDate and endDate in step with the visible range and
 * triggers a fetch on each month change. onSuccess fills the grid and the "邀约到店%d次" total, and
 * routes the date bar's arrows and picker back into the calendar. The first load comes from
 * lazyLoad's refresh through onPageFresh. Tapping any day opens ThroughputSomeDayActivity with
 * jump type 23.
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

import io.reactivex.Observable;

import java.util.Locale;

public class CalendarInvitePlanFragment extends BaseFragment<FragmentCalendarViewBinding> {

    /**
     * These have the same roles as in the sibling calendar fragment: the visible grid range, plus
     * the month number that is sent with every request.
     */
    private String startDate = "", endDate = "", current_date = "";

    /**
     * The date and type arguments are stored but never read. Only month is used, in initView.
     */
    public static CalendarInvitePlanFragment newInstance(String date, int month, int type) {
        CalendarInvitePlanFragment mInstance = new CalendarInvitePlanFragment();
        Bundle bundle = new Bundle();
        bundle.putString("date", date);
        bundle.putInt("month", month);
        bundle.putInt("type", type);
        mInstance.setArguments(bundle);
        return mInstance;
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
        // Without arguments, current_date is empty and the request carries an empty month.
        current_date = getArguments() != null ? getArguments().getInt("month") + "" : "";
        binding.calendarStatisticsView.setLayoutType(2);

        // callBack is a field initializer, so it already exists when initView runs.
        binding.calendarStatisticsView.setOnClickCallBack(callBack);
        // Null renders an empty grid until the first successful fetch replaces it.
        binding.calendarStatisticsView.initData(null);// 先初始化数据以渲染视图，服务器时间过来后醉后更新数据
        binding.calendarStatisticsView.build();
        binding.layoutDateChangeView.setVisibility(View.VISIBLE);
        // The date bar cannot move past today.
        binding.layoutDateChangeView.setMaxDateIsToday(true);
    }

    @Override
    protected void lazyLoad() {
        binding.springView.callFresh();
    }

    @Override
    public void onPageFresh(boolean refresh) {
        super.onPageFresh(refresh);
        // Uses the range already stored by callBack.init and by later navigation.
        getHttpData(false);
    }

    /**
     * 获取日历统计数据
     */
    private void getHttpData(boolean isRefresh) {
        RxBuilder rxBuilder = RxBuilder.newBuilder(activity)
                .setDialogAttribute(isRefresh, true, true)
                .setIsDefaultToast(false, rxManager)
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity)
                        .bindRx()).getOkHttpClient())
                .bindRx();

        Observable<HttpResponse<CalendarListEntity>> call;
        // This fragment has a single endpoint, so there is no type switch and the call is never
        // null.
        call = rxBuilder.createApi(HttpApi.class, AppUtils.getHost())
                .getFollowMonthCount(startDate, endDate, current_date); // 邀约到店

        rxBuilder.setCallBack(call,
                new HttpCallBack<HttpResponse<CalendarListEntity>>(activity) {
                    @Override
                    public void onSuccess(HttpResponse<CalendarListEntity> responseData) {
                        if (responseData != null && responseData.getData() != null) {
                            // Unlike the index fragment, no type is passed, so the calendar uses
                            // its default rendering for the list.
                            binding.calendarStatisticsView.initData(responseData.getData().getList());
                            binding.layoutDateChangeView
                                    .setCount(String.format(Locale.getDefault(), "邀约到店%d次",
                                            responseData.getData().getCount()),
                                            false, (action, year, month, day) -> {
                                // current_date is updated before the calendar moves, so requests
                                // triggered by callBack send the new month. Action 1 goes back,
                                // action 2 goes forward, and action 3 jumps to the picked year,
                                // month and day.
                                current_date = month + "";
                                if (action == 1) {
                                    binding.calendarStatisticsView.lastMonth();
                                } else if (action == 2) {
                                    binding.calendarStatisticsView.nextMonth();
                                } else if (action == 3) {
                                    binding.calendarStatisticsView.oneMonth(year, month, day);
                                }
                            });
                        }
                        // Runs on success even when the data is null, and onFail does the same, so
                        // the refresh always ends.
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
     * init only records the range, while lastMonth, nextMonth and aMonth also refetch, passing
     * true as the dialog flag.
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
            // The jump type is fixed at 23 and no date check is made, so every tapped day opens
            // the day view.
            setValue("jump_type", 23);
            setValue("date", date);
            skipActivity(ThroughputSomeDayActivity.class);
        }
    };
}
