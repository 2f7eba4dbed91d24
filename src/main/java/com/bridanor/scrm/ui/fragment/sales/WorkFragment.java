/*
 * Builds the sales workbench screen: a statistics grid of completed work, a grid of pending to-do
 * cards and, for manager and administrator users, a grid of task metrics. Each grid is backed by a
 * field list that a matching init*Data method clears and refills from a server response. The three
 * get* loaders each send a request tagged with roleType() and refresh one adapter on success. Both
 * the first view setup and every pull-to-refresh run these loaders, and the card click handlers
 * turn the id stored on each entry into the activity to open. The user's role, read from
 * UserInfoUtils on each call, decides which cards are built, which sections are visible and which
 * requests are sent.
 */
package com.bridanor.scrm.ui.fragment.sales;

import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bhm.sdk.rxlibrary.rxjava.RxBuilder;
import com.bridanor.scrm.R;
import com.bridanor.scrm.adapters.common.WorkDoneAdapter;
import com.bridanor.scrm.adapters.sales.TaskRecyclerViewAdapter;
import com.bridanor.scrm.adapters.sales.TodoRecyclerViewAdapter;
import com.bridanor.scrm.base.BaseFragment;
import com.bridanor.scrm.base.HttpResponse;
import com.bridanor.scrm.constants.Constants;
import com.bridanor.scrm.databinding.FragmentSalesWorkBinding;
import com.bridanor.scrm.entity.common.IdNameEntity;
import com.bridanor.scrm.entity.common.ToDoEntity;
import com.bridanor.scrm.entity.sales.WorkDoneEntity;
import com.bridanor.scrm.entity.sales.WorkTaskEntity;
import com.bridanor.scrm.entity.sales.WorkToDoEntity;
import com.bridanor.scrm.interfaces.HttpApi;
import com.bridanor.scrm.interfaces.HttpCallBack;
import com.bridanor.scrm.interfaces.HttpInterceptor;
import com.bridanor.scrm.ui.activity.sales.AwaitAdoptClientActivity;
import com.bridanor.scrm.ui.activity.sales.AwaitFollowActivity;
import com.bridanor.scrm.ui.activity.sales.FlowActivity;
import com.bridanor.scrm.ui.activity.sales.InvitePlanActivity;
import com.bridanor.scrm.ui.activity.sales.ManagerBacklogActivity;
import com.bridanor.scrm.ui.activity.sales.NewOrdersActivity;
import com.bridanor.scrm.ui.activity.sales.PendingClueActivity;
import com.bridanor.scrm.ui.activity.sales.ReturnVisitActivity;
import com.bridanor.scrm.ui.activity.sales.RinseAwaitActivity;
import com.bridanor.scrm.ui.activity.sales.TestDriveListActivity;
import com.bridanor.scrm.ui.activity.sales.ThroughputActivity;
import com.bridanor.scrm.ui.activity.sales.ThroughputNewOrdersActivity;
import com.bridanor.scrm.utils.AntiShakeUtils;
import com.bridanor.scrm.utils.AppUtils;
import com.bridanor.scrm.utils.DateUtils;
import com.bridanor.scrm.utils.LogUtils;
import com.bridanor.scrm.utils.UserInfoUtils;
import com.bridanor.scrm.views.GridSpacingItemDecoration;
import com.bridanor.scrm.views.MyStaggeredGridLayoutManager;
import com.gyf.immersionbar.ImmersionBar;
import com.liaoinstan.springview.widget.SpringView;
import com.tendcloud.dot.DotOnclickListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Workbench fragment whose three RecyclerViews and SpringView come from FragmentSalesWorkBinding;
 * it relies on BaseFragment for the activity, rxManager, setValue and skipActivity helpers it
 * uses.
 */
public class WorkFragment extends BaseFragment<FragmentSalesWorkBinding> {
    /**
     * Rows of the completed-work grid; the id of each row is sent as jump_type when that row is
     * tapped. The list is cleared and refilled in place, never reassigned, because this same
     * object was handed to the WorkDoneAdapter constructor.
     */
    private List<IdNameEntity> idNameEntityList = new ArrayList<>();
    /**
     * Pending cards for rvToDo, refilled in place by initToDoData; the click handler reads each
     * card's getId() to pick a screen.
     */
    private List<ToDoEntity> toDoEntityList = new ArrayList<>();
    /**
     * Task metric cards for rvTask, filled by initTaskData; this list only has an adapter for
     * manager and administrator users.
     */
    private List<ToDoEntity> taskEntityList = new ArrayList<>();
    private WorkDoneAdapter workDoneAdapter;
    private TaskRecyclerViewAdapter taskRecyclerViewAdapter;
    private TodoRecyclerViewAdapter todoRecyclerViewAdapter;
    /**
     * Period shown by the completed-work grid and forwarded to ThroughputActivity: 2 selects today
     * (the default) and 1 selects the current month, switched only by the two date tabs in
     * initListener.
     */
    private int dateType = 2;//1.本月 2.今日


    @Override
    protected boolean setLoadDataOnce() {
        return false;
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
    protected void initView() {
        super.initView();
        // Fills the grids with empty entities before any request returns, so the grids already
        // show their labels when the adapters are attached below.
        initDoneData(new WorkDoneEntity());
        // The three nested item entities are set to empty objects because initToDoData skips any
        // card whose nested item is null; without them the clue, follow and invite cards would be
        // missing until the server answers.
        WorkToDoEntity workToDoEntity = new WorkToDoEntity();
        workToDoEntity.setClue_count(new WorkToDoEntity.WorkToDoItemEntity());
        workToDoEntity.setCustomer_count(new WorkToDoEntity.WorkToDoItemEntity());
        workToDoEntity.setInvite_count(new WorkToDoEntity.WorkToDoItemEntity());
        initToDoData(workToDoEntity);

        // Statistics grid: four columns and no spacing. Scrolling on the grid itself is turned
        // off, and the same holds for the other two grids.
        MyStaggeredGridLayoutManager layoutManager = new MyStaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setScrollEnabled(false);
        binding.rvStatistics.setLayoutManager(layoutManager);
        binding.rvStatistics.addItemDecoration(new GridSpacingItemDecoration(4, 0, false));
        workDoneAdapter = new WorkDoneAdapter(activity, idNameEntityList);
        binding.rvStatistics.setAdapter(workDoneAdapter);


        // To-do grid: two columns with a dp_15 gap, converted to whole pixels by the int cast.
        MyStaggeredGridLayoutManager layoutManagerTodo = new MyStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManagerTodo.setScrollEnabled(false);
        binding.rvToDo.setLayoutManager(layoutManagerTodo);
        int space = (int) activity.getResources().getDimension(R.dimen.dp_15);
        binding.rvToDo.addItemDecoration(new GridSpacingItemDecoration(2, space, false));
        todoRecyclerViewAdapter = new TodoRecyclerViewAdapter(toDoEntityList);
        binding.rvToDo.setAdapter(todoRecyclerViewAdapter);
        // The first load is started here; tab switches and refreshes reuse the same loaders later.
        // Passing false sends false as the first setDialogAttribute flag, whereas the tab clicks
        // pass true.
        getWorkDoneData(false);
        getWorkToDoData();


        // Managers and administrators get the task section, and only in this branch is
        // taskRecyclerViewAdapter created. initListener and getWorkTaskData check the same role
        // condition, so they never touch the adapter while it is null.
        if (UserInfoUtils.isManagerSalesRole() || UserInfoUtils.isAdminStratorRole()) {//管理者
            binding.tvTaskTips.setVisibility(View.VISIBLE);
            binding.rvTask.setVisibility(View.VISIBLE);
            // Administrators also lose the to-do section. This matches getWorkToDoData, which
            // sends no request for that role, and initToDoData, which builds no cards for it.
            if (UserInfoUtils.isAdminStratorRole()) {
                binding.tvToDo.setVisibility(View.GONE);
                binding.rvToDo.setVisibility(View.GONE);
            }
            MyStaggeredGridLayoutManager layoutManagerTask = new MyStaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
            layoutManagerTask.setScrollEnabled(false);
            binding.rvTask.setLayoutManager(layoutManagerTask);
            int spaceTask = (int) activity.getResources().getDimension(R.dimen.dp_10);
            binding.rvTask.addItemDecoration(new GridSpacingItemDecoration(3, spaceTask, false));
            // Three columns with a dp_10 gap. For a manager the grid holds 9 task cards (three
            // rows); for an administrator it holds 13 (five rows, the last with one card).
            taskRecyclerViewAdapter = new TaskRecyclerViewAdapter(taskEntityList);
            binding.rvTask.setAdapter(taskRecyclerViewAdapter);
            // The statistics title differs by role. The grid contents also differ, as chosen in
            // initDoneData.
            binding.tvStatisticsTitle.setText("销售战报");
            getWorkTaskData();
        } else {//销售顾问
            binding.tvTaskTips.setVisibility(View.GONE);
            binding.rvTask.setVisibility(View.GONE);
            binding.tvStatisticsTitle.setText("完成工作量");
        }
    }


    @Override
    protected void initListener() {
        super.initListener();
        // Date tab handlers. Each acts only when the other period is active, so tapping the
        // selected tab sends no request. Each one restyles both tabs (16 sp main colour for the
        // selected tab, 15 sp secondary colour for the other) and reloads the statistics with the
        // progress flag set.
        binding.tvToday.setOnClickListener(DotOnclickListener.getDotOnclickListener(view -> {
            if (dateType == 1) {
                dateType = 2;
                binding.tvToday.setTextColor(ContextCompat.getColor(activity, R.color.color_main));
                binding.tvToday.setTextSize(16);
                binding.tvCurrentMonth.setTextColor(ContextCompat.getColor(activity, R.color.color_other));
                binding.tvCurrentMonth.setTextSize(15);
                getWorkDoneData(true);
            }
        }));

        binding.tvCurrentMonth.setOnClickListener(DotOnclickListener.getDotOnclickListener(view -> {
            if (dateType == 2) {
                dateType = 1;
                binding.tvCurrentMonth.setTextColor(ContextCompat.getColor(activity, R.color.color_main));
                binding.tvCurrentMonth.setTextSize(16);
                binding.tvToday.setTextColor(ContextCompat.getColor(activity, R.color.color_other));
                binding.tvToday.setTextSize(15);
                getWorkDoneData(true);
            }
        }));

        //工作台完成工作量监听点击
        workDoneAdapter.setOnItemClickListener(position -> {
            // The row id is the jump_type, and dateType goes along with it, so ThroughputActivity
            // opens on the same figure and period as the tapped cell. The values are set before
            // skipActivity launches the screen.
            setValue("jump_type", idNameEntityList.get(position).getId());
            setValue("dateType", dateType);
            skipActivity(ThroughputActivity.class);
        });

        //工作台待处理监听点击
        todoRecyclerViewAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Repeated taps on the same view are dropped by AntiShakeUtils before the list lookup
            // and navigation.
            if (AntiShakeUtils.isInvalidClick(view)) {
                return;
            }
            int id = toDoEntityList.get(position).getId();
            // Each branch matches an id that initToDoData assigns to a card. An id without a
            // branch, or a new card type added there without one here, makes the tap do nothing.
            if (id == Constants.TYPE_DEAL_CLUE) {
                skipActivity(PendingClueActivity.class);
            } else if (id == Constants.TYPE_CUSTOMER_FOLLOW) {//潜客跟进
                skipActivity(AwaitFollowActivity.class);
            } else if (id == Constants.TYPE_INVITE_PLAN) {//邀约计划
                skipActivity(InvitePlanActivity.class);
            } else if (id == 13) {//展厅客流
                skipActivity(FlowActivity.class);
            } else if (id == Constants.TYPE_DRIVE) {//试乘试驾
                skipActivity(TestDriveListActivity.class);
            } else if (id == Constants.TYPE_ORDER) {//新车订单
                skipActivity(NewOrdersActivity.class);
            } else if (id == Constants.TYPE_RETURN_VISIT) {
                skipActivity(ReturnVisitActivity.class);
            } else if (id == Constants.TYPE_TRANSFER_CARD) {//待确认转客客户
                skipActivity(AwaitAdoptClientActivity.class);
            } else if (id == Constants.TYPE_CHECK_DEFEAT) {//战败申请
                // The three manager backlog cards all open ManagerBacklogActivity with type 1 and
                // status 1. Only jump_type tells them apart.
                setValue("jump_type", Constants.TYPE_CHECK_DEFEAT);
                setValue("type", 1);
                setValue("status", 1);
                skipActivity(ManagerBacklogActivity.class);
            } else if (id == Constants.TYPE_COMPLAIN) {//客户申诉
                setValue("jump_type", Constants.TYPE_COMPLAIN);
                setValue("type", 1);
                setValue("status", 1);
                skipActivity(ManagerBacklogActivity.class);
            } else if (id == Constants.TYPE_WAIT_REVIEW) {//点评跟进列表
                setValue("jump_type", Constants.TYPE_WAIT_REVIEW);
                skipActivity(ThroughputActivity.class);
            } else if (id == Constants.TYPE_DEMOTION) {//降级预警
                setValue("jump_type", Constants.TYPE_DEMOTION);
                setValue("type", 1);
                setValue("status", 1);
                skipActivity(ManagerBacklogActivity.class);
            } else if (id == Constants.TYPE_DEFEAT_RINSE) {//战败清洗待清洗
                skipActivity(RinseAwaitActivity.class);
            }
        });

        //工作台任务监听点击
        if (UserInfoUtils.isManagerSalesRole() || UserInfoUtils.isAdminStratorRole()) {
            // Registered only when rvTask has an adapter (same role test as in initView). Every
            // metric except the pending-delivery order count opens ThroughputActivity with its own
            // id as jump_type.
            taskRecyclerViewAdapter.setOnItemClickListener((adapter, view, position) -> {
                if (AntiShakeUtils.isInvalidClick(view)) {
                    return;
                }
                int id = taskEntityList.get(position).getId();
                if (id == Constants.TYPE_CLUE_COUNT) {
                    setValue("jump_type", Constants.TYPE_CLUE_COUNT);
                    skipActivity(ThroughputActivity.class);
                } else if (id == Constants.TYPE_FOLLOW_COUNT) {
                    setValue("jump_type", Constants.TYPE_FOLLOW_COUNT);
                    skipActivity(ThroughputActivity.class);
                } else if (id == Constants.TYPE_FOLLOW_OVERDUE) {
                    setValue("jump_type", Constants.TYPE_FOLLOW_OVERDUE);
                    skipActivity(ThroughputActivity.class);
                } else if (id == Constants.TYPE_VISIT_COUNT) {
                    setValue("jump_type", Constants.TYPE_VISIT_COUNT);
                    skipActivity(ThroughputActivity.class);
                } else if (id == Constants.TYPE_VISIT_OVERDUE) {
                    setValue("jump_type", Constants.TYPE_VISIT_OVERDUE);
                    skipActivity(ThroughputActivity.class);
                } else if (id == Constants.TYPE_INVITE_COUNT) {
                    setValue("jump_type", Constants.TYPE_INVITE_COUNT);
                    skipActivity(ThroughputActivity.class);
                } else if (id == Constants.TYPE_FLOW_COUNT) {
                    setValue("jump_type", Constants.TYPE_FLOW_COUNT);
                    skipActivity(ThroughputActivity.class);
                } else if (id == Constants.TYPE_DRIVE_COUNT) {
                    setValue("jump_type", Constants.TYPE_DRIVE_COUNT);
                    skipActivity(ThroughputActivity.class);
                } else if (id == Constants.TYPE_ORDER_COUNT) {
                    // The pending-delivery metric goes to its own order screen and sets no
                    // jump_type.
                    skipActivity(ThroughputNewOrdersActivity.class);
                } else if (id == Constants.TYPE_TASK_DEMOTION) {
                    setValue("jump_type", Constants.TYPE_TASK_DEMOTION);
                    skipActivity(ThroughputActivity.class);
                } else if (id == Constants.TYPE_TASK_CHECK_DEFEAT) {
                    setValue("jump_type", Constants.TYPE_TASK_CHECK_DEFEAT);
                    skipActivity(ThroughputActivity.class);
                } else if (id == Constants.TYPE_TASK_COMPLAIN) {
                    setValue("jump_type", Constants.TYPE_TASK_COMPLAIN);
                    skipActivity(ThroughputActivity.class);
                } else if (id == Constants.TYPE_TASK_REVIEW) {
                    setValue("jump_type", Constants.TYPE_TASK_REVIEW);
                    skipActivity(ThroughputActivity.class);
                }
            });
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Status bar styling is applied on each resume rather than once, so it is re-applied
        // whenever the fragment becomes visible again.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true, 0.2f)
                .statusBarColor(R.color.app_bg)
                .init();
    }

    @Override
    protected void lazyLoad() {//自动触发刷新
        LogUtils.wtf("工作台刷新");
        // If AntiShakeUtils.isFastDealHttp(2000) reports a recent request, this automatic refresh
        // is skipped; otherwise the SpringView refresh is started instead of calling the loaders
        // directly.
        if (AntiShakeUtils.isFastDealHttp(2000)) {
            return;
        }
        binding.springView.callFresh();
    }

    @Override
    public void onPageFresh(boolean isManual) {
        super.onPageFresh(isManual);
        // Reloads all three sections. getWorkToDoData and getWorkTaskData return at once for roles
        // that do not show their section. Each request ends the SpringView refresh from its own
        // callback, so the indicator stops when the first of the sent requests finishes.
        getWorkDoneData(false);
        getWorkToDoData();
        getWorkTaskData();
    }


    /**
     * 完成工作量数据接口
     */
    private void getWorkDoneData(boolean isProgress) {
        Calendar calendar;
        String starTime;
        String endTime;
        // For today the start and end are the same day. The three ints from
        // DateUtils.getOneDate(0) are joined with hyphens and not zero-padded, so components 7 and
        // 5 become "7-5" in that position. The month branch uses yyyy-MM-dd, which does pad.
        if (dateType == 2) {//今日
            int[] value = DateUtils.getOneDate(0);
            starTime = value[0] + "-" + value[1] + "-" + value[2];
            endTime = value[0] + "-" + value[1] + "-" + value[2];
        } else {//本月
            // For the month, the start is day 1 of the current month and the end is that month's
            // last day from getActualMaximum. A 30-day month gives day 01 to day 30; a leap-year
            // February ends on 29.
            SimpleDateFormat dft = new SimpleDateFormat("yyyy-MM-dd");
            calendar = Calendar.getInstance();
            calendar.add(Calendar.MONTH, 0);
            calendar.set(Calendar.DAY_OF_MONTH, 1);

            starTime = dft.format(calendar.getTime());
            Calendar calendarEnd = Calendar.getInstance();
            //获取该月最大天数
            calendarEnd.set(Calendar.DATE, calendarEnd.getActualMaximum(Calendar.DAY_OF_MONTH));
            // The end Calendar keeps the current time of day, but only the date part is sent,
            // because the pattern drops the time.
            endTime = dft.format(calendarEnd.getTime());
        }
        // A new builder is set up for each call. isProgress feeds the first setDialogAttribute
        // flag, default toasts are off, and the OkHttp client comes from HttpInterceptor, which is
        // constructed around a second, separately bound builder.
        RxBuilder mInstance = RxBuilder.newBuilder(activity)
                .setDialogAttribute(isProgress, false, false)
                .setIsDefaultToast(false, rxManager)
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient())
                .bindRx();
        // The request sends the role code, the two date strings and, last, the current time in
        // milliseconds as a string, so each call carries a different value.
        mInstance.setCallBack(mInstance.createApi(HttpApi.class, AppUtils.getHost())
                        .getWorkDoneData(roleType(), starTime, endTime, System.currentTimeMillis() + ""),
                new HttpCallBack<HttpResponse<WorkDoneEntity>>(activity) {
                    @Override
                    public void onSuccess(HttpResponse<WorkDoneEntity> value) {
                        // A null body or null data leaves the previous statistics on screen. The
                        // refresh indicator is still finished on every path.
                        if (value != null && value.getData() != null) {
                            initDoneData(value.getData());
                            workDoneAdapter.notifyDataSetChanged();
                        }
                        // The refresh indicator is ended on both success and failure, so a failed
                        // request does not leave it spinning.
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
     * 工作台待处理数据接口
     */
    private void getWorkToDoData() {
        // Administrators have no to-do section (hidden in initView), so no request is sent.
        // Refresh completion then depends on the other loaders.
        if (UserInfoUtils.isAdminStratorRole()) {
            return;
        }
        RxBuilder mInstance = RxBuilder.newBuilder(activity)
                .setDialogAttribute(false, false, false)
                .setIsDefaultToast(false, rxManager)
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient())
                .bindRx();
        mInstance.setCallBack(mInstance.createApi(HttpApi.class, AppUtils.getHost()).getWorkToDoData(roleType()),
                new HttpCallBack<HttpResponse<WorkToDoEntity>>(activity) {
                    @Override
                    public void onSuccess(HttpResponse<WorkToDoEntity> value) {
                        if (value != null && value.getData() != null) {
                            initToDoData(value.getData());
                            todoRecyclerViewAdapter.notifyDataSetChanged();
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
     * 工作台任务数据接口
     */
    private void getWorkTaskData() {
        // Only managers and administrators have the task grid and its adapter. For other roles the
        // method returns before any request, so onPageFresh can call it for every role.
        if (!UserInfoUtils.isManagerSalesRole() && !UserInfoUtils.isAdminStratorRole()) {
            return;
        }
        int[] value = DateUtils.getOneDate(0);
        int year = value[0];
        int month = value[1];

        int day = value[2];
        String startTime = "";
        String endTime = "";

        RxBuilder mInstance = RxBuilder.newBuilder(activity)
                .setDialogAttribute(false, false, false)
                .setIsDefaultToast(false, rxManager)
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient())
                .bindRx();
        mInstance.setCallBack(mInstance.createApi(HttpApi.class, AppUtils.getHost()).getWorkTaskData(roleType(), startTime, endTime),
                new HttpCallBack<HttpResponse<WorkTaskEntity>>(activity) {
                    @Override
                    public void onSuccess(HttpResponse<WorkTaskEntity> value) {
                        // taskRecyclerViewAdapter can only be non-null here because of the role
                        // check at the top of the method.
                        if (value != null && value.getData() != null) {
                            initTaskData(value.getData());
                            taskRecyclerViewAdapter.notifyDataSetChanged();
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


    private void initDoneData(WorkDoneEntity workDoneEntity) {
        // The rows are rebuilt from scratch on each call. There is always one leading clue row and
        // four trailing rows, with three role-specific rows in between, so a recognised role gets
        // 8 cells (two rows of four). A user matching none of the role checks gets 5.
        idNameEntityList.clear();
        // Each IdNameEntity carries an id, a label and the count as a string. The id is the
        // jump_type the statistics click handler forwards, so ids must stay stable.
        idNameEntityList.add(new IdNameEntity(1, "处理线索", String.valueOf(workDoneEntity.getClue_count())));
        // Role branches are tested in this order, and only the first match adds rows. Id 10 (test
        // drive) appears in both the normal-sales and the manager/administrator branches.
        if (UserInfoUtils.isNetSalesRole()) {
            idNameEntityList.add(new IdNameEntity(2, "潜客跟进", String.valueOf(workDoneEntity.getCustomer_count())));
            idNameEntityList.add(new IdNameEntity(3, "邀约计划", String.valueOf(workDoneEntity.getInvite_plan_count())));
            idNameEntityList.add(new IdNameEntity(4, "邀约到店", String.valueOf(workDoneEntity.getInvite_arrive_count())));
        } else if (UserInfoUtils.isNormalSalesRole()) {
            idNameEntityList.add(new IdNameEntity(2, "潜客跟进", String.valueOf(workDoneEntity.getCustomer_count())));
            idNameEntityList.add(new IdNameEntity(9, "接待客户", String.valueOf(workDoneEntity.getReceive_count())));
            idNameEntityList.add(new IdNameEntity(10, "试乘试驾", String.valueOf(workDoneEntity.getTest_drive_count())));
        } else if (UserInfoUtils.isManagerSalesRole() || UserInfoUtils.isAdminStratorRole()) {
            idNameEntityList.add(new IdNameEntity(11, "客户邀约", String.valueOf(workDoneEntity.getInvite_count())));
            idNameEntityList.add(new IdNameEntity(12, "展厅客流", String.valueOf(workDoneEntity.getReceive_count())));
            idNameEntityList.add(new IdNameEntity(10, "试乘试驾", String.valueOf(workDoneEntity.getTest_drive_count())));
        }
        // These four rows follow the role rows for every role, keeping ids 5 to 8 at the end of
        // the grid.
        idNameEntityList.add(new IdNameEntity(5, "建档客户", String.valueOf(workDoneEntity.getCreate_customer_count())));
        idNameEntityList.add(new IdNameEntity(6, "战败客户", String.valueOf(workDoneEntity.getDefeated_count())));
        idNameEntityList.add(new IdNameEntity(7, "订单新增", String.valueOf(workDoneEntity.getBook_count())));
        idNameEntityList.add(new IdNameEntity(8, "交车订单", String.valueOf(workDoneEntity.getFinish_book_count())));
    }


    private void initToDoData(WorkToDoEntity workToDoEntity) {
        // Cards are chosen by role. Network sales get up to 4 cards, normal sales up to 9,
        // managers 4, and administrators none, so their list stays empty. Null-checked nested
        // items are skipped when the server omits them, and then the card count drops.
        toDoEntityList.clear();
        // Cards built from a nested item take its count as the main number plus one or two
        // sub-counts (fresh/repeat or high level). Cards built from a plain getter pass 0 for both
        // sub-counts and empty sub-labels.
        if (UserInfoUtils.isNetSalesRole()) {
            if (workToDoEntity.getClue_count() != null) {
                toDoEntityList.add(new ToDoEntity(Constants.TYPE_DEAL_CLUE, "线索处理", "待处理", "新线索", "重复线索", workToDoEntity.getClue_count().getCount(),
                        workToDoEntity.getClue_count().getFresh(), workToDoEntity.getClue_count().getRepeat(),
                        R.drawable.img_label_deal_clue, R.drawable.img_bg_deal_clue));
            }
            if (workToDoEntity.getCustomer_count() != null) {
                toDoEntityList.add(new ToDoEntity(Constants.TYPE_CUSTOMER_FOLLOW, "潜客跟进", "待跟进", "高意向", "", workToDoEntity.getCustomer_count().getCount(),
                        workToDoEntity.getCustomer_count().getHigh_level(), 0, R.drawable.img_label_customer_follow, R.drawable.img_bg_customer_follow));
            }
            if (workToDoEntity.getInvite_count() != null) {
                toDoEntityList.add(new ToDoEntity(Constants.TYPE_INVITE_PLAN, "邀约计划", "待到店", "高意向", "", workToDoEntity.getInvite_count().getCount(),
                        workToDoEntity.getInvite_count().getHigh_level(), 0, R.drawable.img_label_invite_plan, R.drawable.img_bg_invite_plan));
            }
            // The defeat-rinse card is added without a null check, so it is present even when all
            // nested items are null.
            toDoEntityList.add(new ToDoEntity(Constants.TYPE_DEFEAT_RINSE, "战败清洗", "待清洗", "", "", workToDoEntity.getDefeated_activate_count(), 0, 0, R.drawable.img_make_client, R.drawable.img_bg_make_client));
        } else if (UserInfoUtils.isNormalSalesRole()) {
            if (workToDoEntity.getClue_count() != null) {
                toDoEntityList.add(new ToDoEntity(Constants.TYPE_DEAL_CLUE, "线索处理", "待处理", "新线索", "重复线索", workToDoEntity.getClue_count().getCount(),
                        workToDoEntity.getClue_count().getFresh(), workToDoEntity.getClue_count().getRepeat(),
                        R.drawable.img_label_deal_clue, R.drawable.img_bg_deal_clue));
            }
            // Flow card with the literal id 13; the to-do click handler matches this same number
            // to open FlowActivity.
            toDoEntityList.add(new ToDoEntity(13, "展厅客流", "待完善", "", "", workToDoEntity.getFlow_count(), 0, 0, R.drawable.img_label_flow, R.drawable.img_bg_flow));
            if (workToDoEntity.getCustomer_count() != null) {
                toDoEntityList.add(new ToDoEntity(Constants.TYPE_CUSTOMER_FOLLOW, "潜客跟进", "待跟进", "高意向", "", workToDoEntity.getCustomer_count().getCount(),
                        workToDoEntity.getCustomer_count().getHigh_level(), 0, R.drawable.img_label_customer_follow, R.drawable.img_bg_customer_follow));
            }
            if (workToDoEntity.getInvite_count() != null) {
                toDoEntityList.add(new ToDoEntity(Constants.TYPE_INVITE_PLAN, "邀约计划", "待到店", "高意向", "", workToDoEntity.getInvite_count().getCount(),
                        workToDoEntity.getInvite_count().getHigh_level(), 0, R.drawable.img_label_invite_plan, R.drawable.img_bg_invite_plan));
            }
            toDoEntityList.add(new ToDoEntity(Constants.TYPE_DRIVE, "试乘试驾", "待完善", "", "", workToDoEntity.getTest_drive_count(), 0, 0, R.drawable.img_label_drive, R.drawable.img_bg_drive));
            toDoEntityList.add(new ToDoEntity(Constants.TYPE_ORDER, "新车订单", "待交车", "", "", workToDoEntity.getOrder_count(), 0, 0, R.drawable.img_label_order, R.drawable.img_bg_order));
            toDoEntityList.add(new ToDoEntity(Constants.TYPE_RETURN_VISIT, "客户回访", "待回访", "", "", workToDoEntity.getRevisit_count(), 0, 0, R.drawable.img_client_visit, R.drawable.img_bg_client_visit));
            toDoEntityList.add(new ToDoEntity(Constants.TYPE_TRANSFER_CARD, "转卡客户", "待接收", "", "", workToDoEntity.getCustomer_transfer_count(), 0, 0, R.drawable.img_make_client, R.drawable.img_bg_make_client));
            toDoEntityList.add(new ToDoEntity(Constants.TYPE_DEFEAT_RINSE, "战败清洗", "待清洗", "", "", workToDoEntity.getDefeated_activate_count(), 0, 0, R.drawable.img_make_client, R.drawable.img_bg_make_client));
        } else if (UserInfoUtils.isManagerSalesRole()) {
            // The manager cards use the backlog ids that the click handler maps to
            // ManagerBacklogActivity or ThroughputActivity.
            toDoEntityList.add(new ToDoEntity(Constants.TYPE_CHECK_DEFEAT, "战败审核", "待审核", "", "", workToDoEntity.getDefeated_apply_count(), 0, 0, R.drawable.img_label_check_defeat, R.drawable.img_bg_check_defeat));
            toDoEntityList.add(new ToDoEntity(Constants.TYPE_COMPLAIN, "客户申诉", "待审核", "", "", workToDoEntity.getRepresentations_count(), 0, 0, R.drawable.img_label_complain, R.drawable.img_bg_complain));
            toDoEntityList.add(new ToDoEntity(Constants.TYPE_WAIT_REVIEW, "点评跟进", "待点评", "", "", workToDoEntity.getComment_count(), 0, 0, R.drawable.img_label_review, R.drawable.img_bg_review));
            toDoEntityList.add(new ToDoEntity(Constants.TYPE_DEMOTION, "降级预警", "待干预", "", "", workToDoEntity.getWarning_count(), 0, 0, R.drawable.img_label_demotion, R.drawable.img_bg_demotion));
        }
    }


    private void initTaskData(WorkTaskEntity workDoneEntity) {
        // Nine metrics are added for every role that reaches here. Administrators get four more,
        // for 13 in all. Two-number metrics pass num1 and num2; single-figure metrics (overdue
        // follow, pending delivery, overdue visit) pass 0 as the second value.
        taskEntityList.clear();
        // The parameter is named workDoneEntity but holds the task response. Each entry's id must
        // match a branch in the task click handler to be navigable.
        taskEntityList.add(new ToDoEntity(Constants.TYPE_CLUE_COUNT, "线索处理量", workDoneEntity.getClue_count_num1(),
                workDoneEntity.getClue_count_num2()));
        taskEntityList.add(new ToDoEntity(Constants.TYPE_FOLLOW_COUNT, "潜客跟进量", workDoneEntity.getCustomer_count_num1(),
                workDoneEntity.getCustomer_count_num2()));
        taskEntityList.add(new ToDoEntity(Constants.TYPE_FOLLOW_OVERDUE, "逾期未跟进", workDoneEntity.getCustomer_overdue_no_follow_count(),
                0));

        taskEntityList.add(new ToDoEntity(Constants.TYPE_INVITE_COUNT, "邀约到店量", workDoneEntity.getShop_invite_count_num1(),
                workDoneEntity.getShop_invite_count_num2()));
        taskEntityList.add(new ToDoEntity(Constants.TYPE_FLOW_COUNT, "客流完善量", workDoneEntity.getPassenger_flow_perfect_count_num1(),
                workDoneEntity.getPassenger_flow_perfect_count_num2()));
        taskEntityList.add(new ToDoEntity(Constants.TYPE_DRIVE_COUNT, "试乘试驾完善量", workDoneEntity.getTest_drive_perfect_count_num1(),
                workDoneEntity.getTest_drive_perfect_count_num2()));
        taskEntityList.add(new ToDoEntity(Constants.TYPE_ORDER_COUNT, "待交车订单", workDoneEntity.getWait_to_deliver_car_count_num(),
                0));
        taskEntityList.add(new ToDoEntity(Constants.TYPE_VISIT_COUNT, "交车回访量", workDoneEntity.getDeliver_car_revisit_count_num1(),
                workDoneEntity.getDeliver_car_revisit_count_num2()));
        taskEntityList.add(new ToDoEntity(Constants.TYPE_VISIT_OVERDUE, "逾期未回访", workDoneEntity.getDeliver_overdue_no_revisit_count(),
                0));
        // These four extra metrics are only added for administrators. A manager's grid therefore
        // stops at the overdue-visit entry.
        if (UserInfoUtils.isAdminStratorRole()) {
            taskEntityList.add(new ToDoEntity(Constants.TYPE_TASK_DEMOTION, "降级预警量", workDoneEntity.getDowngrade_warning_count_num1(),
                    workDoneEntity.getDowngrade_warning_count_num2()));
            taskEntityList.add(new ToDoEntity(Constants.TYPE_TASK_CHECK_DEFEAT, "战败审核量", workDoneEntity.getDefeated_apply_count_num1(),
                    workDoneEntity.getDefeated_apply_count_num2()));
            taskEntityList.add(new ToDoEntity(Constants.TYPE_TASK_COMPLAIN, "撞卡申诉量", workDoneEntity.getAppeal_apply_count_num1(),
                    workDoneEntity.getAppeal_apply_count_num2()));
            taskEntityList.add(new ToDoEntity(Constants.TYPE_TASK_REVIEW, "跟进点评量", workDoneEntity.getFollow_comment_count_num1(),
                    workDoneEntity.getFollow_comment_count_num2()));
        }
    }


    /**
     * Maps the user's role to the code sent with every workbench request: manager 1, normal sales
     * 2, network sales 3, administrator 4, otherwise 0. The checks run in this order, so a user
     * matching several role predicates gets the first matching code.
     */
    private int roleType() {
        if (UserInfoUtils.isManagerSalesRole()) {
            return 1;
        } else if (UserInfoUtils.isNormalSalesRole()) {
            return 2;
        } else if (UserInfoUtils.isNetSalesRole()) {
            return 3;
        } else if (UserInfoUtils.isAdminStratorRole()) {
            return 4;
        }
        return 0;
    }
}
