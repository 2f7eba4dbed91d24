/*
 * Shows a month calendar of counts for one statistics category and keeps it in step with the
 * server. The integer type passed to newInstance is read in initView and chooses three things: the
 * calendar layout, the label template for the monthly total, and the endpoint called by
 * getHttpData. The calendar view's callbacks record the visible date range in startDate and
 * endDate, and each month change triggers a fetch. A successful response fills the calendar and
 * the total label, and wires the date bar's month arrows and picker back into the calendar.
 * Tapping a day can open ThroughputSomeDayActivity, with the type and the day passed through
 * setValue.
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

import java.text.SimpleDateFormat;
import java.util.Locale;

public class CalendarIndexFragment extends BaseFragment<FragmentCalendarViewBinding> {

    /**
     * startDate and endDate hold the first and last dates of the visible grid, as reported by the
     * calendar callbacks. They stay empty until the calendar's init callback fires. current_date
     * holds the month number as a string and is sent with every request.
     */
    private String startDate = "", endDate = "", current_date = "";
    /**
     * date is the reference day that onClickDay compares against. dispose_num is a format template
     * holding a single %d for the monthly total.
     */
    private String date, dispose_num = "";
    private int type; // 查询类型

    /**
     * Packs all three values into the argument Bundle, so they are available again when initView
     * reads them.
     */
    public static CalendarIndexFragment newInstance(String date, int month, int type) {
        CalendarIndexFragment mInstance = new CalendarIndexFragment();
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
        // With no arguments, current_date and date become empty strings and type becomes 0. A type
        // of 0 matches no case in either switch.
        current_date = getArguments() != null ? getArguments().getInt("month") + "" : "";
        date = getArguments() != null ? getArguments().getString("date") + "" : "";
        type = getArguments() != null ? getArguments().getInt("type") : 0;

        // The date bar's maximum defaults to today. Types 21, 22 and 23 switch that limit off
        // below, because they cover planned or follow-up work that can lie in the future.
        binding.layoutDateChangeView.setMaxDateIsToday(true);

        // Sets the total-label template and the layout number for each type. For example, type 18
        // gives "点评%d次", which a total of 5 turns into "点评5次" in onSuccess.
        switch (type) {
            case 16: // 战败审批
                dispose_num = "战败审核%d次";
                binding.calendarStatisticsView.setLayoutType(3);
                break;
            case 17: // 撞卡审批
                dispose_num = "撞卡审核%d次";
                binding.calendarStatisticsView.setLayoutType(3);
                break;
            case 18: // 点评
                dispose_num = "点评%d次";
                binding.calendarStatisticsView.setLayoutType(3);
                break;
            case 19: // 已处理
                dispose_num = "已处理%d次";
                binding.calendarStatisticsView.setLayoutType(3);
                break;
            case 20: // 线索处理
                dispose_num = "线索处理%d次";
                binding.calendarStatisticsView.setLayoutType(1);
                break;
            case 21: // 潜客跟进
                dispose_num = "潜客跟进%d次";
                binding.calendarStatisticsView.setLayoutType(4);
                binding.layoutDateChangeView.setMaxDateIsToday(false);
                break;
            case 22: // 交车回访
                dispose_num = "交车回访%d次";
                binding.calendarStatisticsView.setLayoutType(4);
                binding.layoutDateChangeView.setMaxDateIsToday(false);
                break;
            case 23: // 邀约计划
                dispose_num = "邀约计划%d次";
                binding.calendarStatisticsView.setLayoutType(5);
                binding.layoutDateChangeView.setMaxDateIsToday(false);
                break;
            case 24: // 客流
                dispose_num = "客流%d批次";
                binding.calendarStatisticsView.setLayoutType(2);
                break;
            case 25: // 试乘试驾
                dispose_num = "试乘试驾%d批次";
                binding.calendarStatisticsView.setLayoutType(1);
                break;
            case 29: // 降级预警
                dispose_num = "降级预警%d次";
                binding.calendarStatisticsView.setLayoutType(1);
                break;
            case 30: // 战败审核
                dispose_num = "战败审核%d次";
                binding.calendarStatisticsView.setLayoutType(1);
                break;
            case 31: // 撞卡申诉
                dispose_num = "撞卡申诉%d次";
                binding.calendarStatisticsView.setLayoutType(1);
                break;
            case 32: // 跟进点评
                dispose_num = "跟进点评%d次";
                binding.calendarStatisticsView.setLayoutType(1);
                break;
            // An unlisted type keeps dispose_num empty, so the total label formats to an empty
            // string, and the layout type is never set.
            default:
        }

        binding.calendarStatisticsView.setOnClickCallBack(new CalendarStatisticsView.OnClickCallBack() {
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
                // The navigation callbacks pass true, while onPageFresh passes false. The flag is
                // forwarded as the first argument of setDialogAttribute.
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
                // The comparison is strict, so a tap on the reference day itself, or on any later
                // day, opens nothing. The exceptions are types 21, 22 and 23, which open on any
                // day. For example, with date "2019-10-03", a tap on "2019-10-02" opens the
                // activity and a tap on "2019-10-03" does not.
                if (date2TimeStamp(date) < date2TimeStamp(CalendarIndexFragment.this.date)
                        || type == 21 || type == 22 || type == 23) {
                    setValue("jump_type", type);
                    setValue("date", date);
                    skipActivity(ThroughputSomeDayActivity.class);
                }
            }
        });
        // Passing null renders an empty grid straight away. The real list replaces it once the
        // request started through lazyLoad succeeds.
        binding.calendarStatisticsView.initData(null);// 先初始化数据以渲染视图，服务器时间过来后醉后更新数据
        binding.calendarStatisticsView.build();
        binding.layoutDateChangeView.setVisibility(View.VISIBLE);
    }

    /**
     * 将2019-10-03类型的日期字符串转为时间戳
     */
    public static long date2TimeStamp(String date_str) {
        try {
            // The pattern is parsed in the device's default time zone, so the result is local
            // midnight in seconds, not milliseconds. For example, "2019-10-03" gives 1570060800
            // when the zone is UTC.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            return sdf.parse(date_str).getTime() / 1000;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A date that cannot be parsed, including null, yields 0. In the comparison in onClickDay,
        // 0 sorts before every valid date.
        return 0;
    }

    @Override
    protected void lazyLoad() {
        // Starts the pull-to-refresh programmatically, which leads to onPageFresh and then to the
        // first fetch.
        binding.springView.callFresh();
    }

    @Override
    public void onPageFresh(boolean refresh) {
        super.onPageFresh(refresh);
        // A page refresh reuses the range already stored by the calendar callbacks.
        getHttpData(false);
    }

    /**
     * 获取日历统计数据
     */
    private void getHttpData(boolean isRefresh) {
        // A second, separate builder is bound only so that HttpInterceptor can produce the
        // OkHttpClient the outer builder uses.
        RxBuilder rxBuilder = RxBuilder.newBuilder(activity)
                .setDialogAttribute(isRefresh, true, true)
                .setIsDefaultToast(false, rxManager)
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity)
                        .bindRx()).getOkHttpClient())
                .bindRx();

        // call stays null for any type without a case below.
        Observable<HttpResponse<CalendarListEntity>> call = null;

        // Types 16 to 19 each use their own endpoint. Types 20 to 32 share getCategoryMonthCount
        // and differ only in the category name passed as its first argument. Every call sends the
        // same startDate, endDate and current_date.
        switch (type) {
            case 16: // 战败审批
                call = rxBuilder.createApi(HttpApi.class, AppUtils.getHost())
                        .getDefeatedMonthCount(startDate, endDate, current_date);
                break;
            case 17: // 撞卡审批
                call = rxBuilder.createApi(HttpApi.class, AppUtils.getHost())
                        .getAppealMonthCount(startDate, endDate, current_date);
                break;
            case 18: // 点评
                call = rxBuilder.createApi(HttpApi.class, AppUtils.getHost())
                        .getFollowCommentMonthCount(startDate, endDate, current_date);
                break;
            case 19: // 已处理
                call = rxBuilder.createApi(HttpApi.class, AppUtils.getHost())
                        .getDowngradeStatistics(startDate, endDate, current_date);
                break;
            case 20: // 线索
                call = rxBuilder.createApi(HttpApi.class, AppUtils.getHost())
                        .getCategoryMonthCount("Clue", startDate, endDate, current_date);
                break;
            case 21: // 潜客跟进
                call = rxBuilder.createApi(HttpApi.class, AppUtils.getHost())
                        .getCategoryMonthCount("CustomerFollow", startDate, endDate, current_date);
                break;
            case 22: // 交车回访
                call = rxBuilder.createApi(HttpApi.class, AppUtils.getHost())
                        .getCategoryMonthCount("DeliverCarRevisit", startDate, endDate, current_date);
                break;
            case 23: // 邀约计划
                call = rxBuilder.createApi(HttpApi.class, AppUtils.getHost())
                        .getCategoryMonthCount("ShopInvite", startDate, endDate, current_date);
                break;
            case 24: // 客流
                call = rxBuilder.createApi(HttpApi.class, AppUtils.getHost())
                        .getCategoryMonthCount("PassengerFlow", startDate, endDate, current_date);
                break;
            case 25: // 试乘试驾
                call = rxBuilder.createApi(HttpApi.class, AppUtils.getHost())
                        .getCategoryMonthCount("TestDrive", startDate, endDate, current_date);
                break;
            case 29: // 降级预警
                call = rxBuilder.createApi(HttpApi.class, AppUtils.getHost())
                        .getCategoryMonthCount("DowngradeWarning", startDate, endDate, current_date);
                break;
            case 30: // 战败审核
                call = rxBuilder.createApi(HttpApi.class, AppUtils.getHost())
                        .getCategoryMonthCount("DefeatedApply", startDate, endDate, current_date);
                break;
            case 31: // 撞卡申诉
                call = rxBuilder.createApi(HttpApi.class, AppUtils.getHost())
                        .getCategoryMonthCount("AppealApply", startDate, endDate, current_date);
                break;
            case 32: // 跟进点评
                call = rxBuilder.createApi(HttpApi.class, AppUtils.getHost())
                        .getCategoryMonthCount("FollowComment", startDate, endDate, current_date);
                break;

            default:
        }

        // Both onSuccess and onFail end the refresh, so the spinner stops whatever the outcome.
        // When the data is null, the calendar and the label keep their previous contents.
        rxBuilder.setCallBack(call,
                new HttpCallBack<HttpResponse<CalendarListEntity>>(activity) {
                    @Override
                    public void onSuccess(HttpResponse<CalendarListEntity> responseData) {
                        if (responseData != null && responseData.getData() != null) {
                            // Passing type lets the calendar render the list according to the
                            // category.
                            binding.calendarStatisticsView.initData(responseData.getData().getList(), type);
                            binding.layoutDateChangeView
                                    .setCount(String.format(Locale.getDefault(), dispose_num,
                                            responseData.getData().getCount()),
                                            false, (action, year, month, day) -> {
                                // current_date is updated before the calendar is moved, so any
                                // fetch started from the calendar's navigation callbacks sends the
                                // new month. Action 1 moves back one month, action 2 moves forward
                                // one month, and action 3 jumps to the picked date.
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
