/*
 * Shows a paged list of test-drive records from the getTestDriveList API and, from each row,
 * starts follow-up, return-visit, archive or details pages. onCreate reads the arguments from
 * newInstance into fields, and initView binds the shared listData to the adapter; for type 4 with
 * no employee it also shows a date bar set to today. getHttpData builds its query from type,
 * user_id, jump_type, ids, date and isday, and its success callback replaces or extends listData
 * and stores the paging totals that loadMore checks. The page and date fields are shared by
 * refresh, loadMore, the date-bar callback and the failure rollback, so any request reads whatever
 * they hold at that moment.
 */
package com.bridanor.scrm.ui.fragment.sales;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bhm.sdk.rxlibrary.rxbus.RxBus;
import com.bhm.sdk.rxlibrary.rxjava.RxBuilder;
import com.bridanor.scrm.R;
import com.bridanor.scrm.adapters.sales.TestDriveAdapter;
import com.bridanor.scrm.base.BaseFragment;
import com.bridanor.scrm.base.HttpResponse;
import com.bridanor.scrm.constants.RxBusCode;
import com.bridanor.scrm.databinding.FragmentRecyclerDateChangeBinding;
import com.bridanor.scrm.entity.common.PageEntity;
import com.bridanor.scrm.entity.sales.CheckCustomerEntity;
import com.bridanor.scrm.entity.sales.CustomerDetailsInfoEntity;
import com.bridanor.scrm.entity.sales.FollowJumpEntity;
import com.bridanor.scrm.entity.sales.SalesClueDetailsInfoEntity;
import com.bridanor.scrm.entity.sales.TestDriveEntity;
import com.bridanor.scrm.interfaces.HttpApi;
import com.bridanor.scrm.interfaces.HttpCallBack;
import com.bridanor.scrm.interfaces.HttpInterceptor;
import com.bridanor.scrm.ui.activity.sales.AddFollowActivity;
import com.bridanor.scrm.ui.activity.sales.AddReturnVisitActivity;
import com.bridanor.scrm.ui.activity.sales.NewArchiveActivity;
import com.bridanor.scrm.ui.activity.sales.TestDriveDetailsActivity;
import com.bridanor.scrm.utils.AntiShakeUtils;
import com.bridanor.scrm.utils.AppUtils;
import com.bridanor.scrm.utils.DateUtils;
import com.bridanor.scrm.utils.DialogUtils;
import com.bridanor.scrm.utils.SingleMethodUtils;
import com.bridanor.scrm.utils.UserInfoUtils;
import com.bridanor.scrm.views.BaseAlertDialog;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 试乘试驾页
 */
public class TestDriveFragment extends BaseFragment<FragmentRecyclerDateChangeBinding> {
    /**
     * Adapter built in initView over the same listData instance, so changing that list and calling
     * notifyDataSetChanged is enough to redraw rows.
     */
    private TestDriveAdapter adapter;
    /**
     * Rows of every loaded page in order; cleared only when a non-empty first page arrives, and
     * read by position in every click handler.
     */
    private List<TestDriveEntity.DriveItemEntity> listData = new ArrayList<>();
    /**
     * List kind: sent to the server as status type-1, and value 4 switches the query to the
     * report/history form and the details page to a status-based type.
     */
    private int type;
    /**
     * Paging info from the last successful response; its total count is compared with
     * listData.size() to decide whether more pages exist.
     */
    private PageEntity pageEntity = new PageEntity();
    /**
     * One-based page number sent with each request; reset to 1 on refresh and date change, raised
     * by loadMore and lowered again if that load fails.
     */
    private int page = 1;
    /**
     * A value above zero switches the query to the history form for that employee and hides the
     * date bar.
     */
    private int user_id;//员工id 默认0
    /**
     * Date in year-month-day form built by joining integers with dashes, so parts are not
     * zero-padded (a month of 3 gives "-3-"); split on "-" for monthly report ranges.
     */
    private String date;
    /**
     * When non-empty with user_id above zero, the request becomes a history-day query filtered by
     * these ids.
     */
    private String ids;
    /**
     * Chooses a single-day report range when true, or the whole month of date when false; also
     * passed to the date bar.
     */
    private boolean isday;
    /**
     * 0 asks for "wait-perfect" history, 1 for "perfect", and any other value sets no history key
     * unless ids override it.
     */
    private int jump_type;//行为统计跳转过来用到的

    /**
     * user_id 大于0时按 jump_type 请求 wait-perfect/perfect，传入 ids 时请求 history-day
     *
     * @param id 员工id
     */
    public static TestDriveFragment newInstance(int type, int id, String date, int jumpType, String ids) {
        // Stores each value under the same key that onCreate reads back, so both sides must change
        // together.
        TestDriveFragment fragment = new TestDriveFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ids", ids);
        bundle.putString("date", date);
        bundle.putInt("jump_type", jumpType);
        bundle.putInt("user_id", id);
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the defaults are type 1, user_id 0, empty date and ids, and jump_type
        // 0; a Bundle that lacks a string key returns null, which the later TextUtils.isEmpty
        // checks tolerate.
        type = getArguments() != null ? getArguments().getInt("type") : 1;
        user_id = getArguments() != null ? getArguments().getInt("user_id") : 0;
        date = getArguments() != null ? getArguments().getString("date") : "";
        ids = getArguments() != null ? getArguments().getString("ids") : "";
        jump_type = getArguments() != null ? getArguments().getInt("jump_type") : 0;
    }

    @Override
    protected SpringView initSpringView() {
        return binding.springView;
    }

    @Override
    protected void initView() {
        super.initView();
        // The list area and the base class's "no_data" state view get the same app background so
        // switching between them does not flicker colour.
        binding.springView.setBackgroundColor(ContextCompat.getColor(activity, R.color.app_bg));
        layoutManager.getViewByTag("no_data").setBackgroundColor(ContextCompat.getColor(activity, R.color.app_bg));
        // A separate local manager is used because the name layoutManager already refers to the
        // inherited state-view manager used just above.
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(activity);
        layoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager1);
        // The adapter also receives type and user_id, so those must be set in onCreate before this
        // runs.
        adapter = new TestDriveAdapter(listData, type, user_id);
        binding.recyclerView.setAdapter(adapter);
        // The empty state stays visible until the first response with rows calls showContentView.
        showNoDataView();
        // Only the company-wide type-4 list gets the date bar, capped so no future day can be
        // picked; date starts as the three parts of DateUtils.getOneDate(0) joined with dashes,
        // which the first request then uses.
        if (type == 4 && user_id <= 0) {
            binding.layoutDateChangeView.setVisibility(View.VISIBLE);
            binding.layoutDateChangeView.setMaxDateIsToday(true);
            int[] currentDate = DateUtils.getOneDate(0);
            date = currentDate[0] + "-" + currentDate[1] + "-" + currentDate[2];
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The child click listener below only fires for ids registered here, so tvRight must be
        // added first.
        adapter.addChildClickViewIds(R.id.tvRight);
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Repeated taps on the same view are dropped so one tap cannot open two check requests
            // or pages.
            if (AntiShakeUtils.isInvalidClick(view)) {
                return;
            }
            if (view.getId() == R.id.tvRight) {/*新增跟进*/
                // Looks the row's phone up as a customer; if a customer comes back, a follow-up
                // entity is filled from that customer and the operate code picks the dialog,
                // otherwise the clue check below runs.
                SingleMethodUtils.getInstance().checkCustomer(activity, listData.get(position).getPhone(), 1, data -> {/*校验客户详情接口*/
                    if (data != null && ((CheckCustomerEntity) data).getCustomer() != null) {
                        CheckCustomerEntity checkEntity = ((CheckCustomerEntity) data);
                        CustomerDetailsInfoEntity customerDetailsInfoEntity = checkEntity.getCustomer();
                        if (customerDetailsInfoEntity != null) {
                            FollowJumpEntity followJumpEntity = new FollowJumpEntity();
                            followJumpEntity.setName(customerDetailsInfoEntity.getName());
                            followJumpEntity.setPhone(customerDetailsInfoEntity.getPhone());
                            followJumpEntity.setBrand_name(customerDetailsInfoEntity.getBrand_name());
                            followJumpEntity.setBrand_id(customerDetailsInfoEntity.getBrand_id());
                            followJumpEntity.setModel_name(customerDetailsInfoEntity.getModel_name());
                            followJumpEntity.setModel_id(customerDetailsInfoEntity.getModel_id());
                            followJumpEntity.setCar_name(customerDetailsInfoEntity.getCar_name());
                            followJumpEntity.setCar_id(customerDetailsInfoEntity.getCar_id());
                            followJumpEntity.setSex(customerDetailsInfoEntity.getArchive().getSex());
                            followJumpEntity.setLevel(customerDetailsInfoEntity.getLevel());
                            followJumpEntity.setLevel_title(customerDetailsInfoEntity.getLevel_title());
                            // Follow type 3 together with drive_id links the new follow-up to this
                            // test-drive record.
                            followJumpEntity.setFollowType(3);
                            followJumpEntity.setDrive_id(listData.get(position).getId());//试驾信息
                            followJumpEntity.setAdvisor_id(customerDetailsInfoEntity.getAdvisor_id());
                            followJumpEntity.setAdvisor_name(customerDetailsInfoEntity.getAdvisor_name());
                            followJumpEntity.setCustomer_id(customerDetailsInfoEntity.getId());
                            // Handles operate codes 1, 2, 3, 4 and 6; any other code matches no
                            // case and the tap does nothing further.
                            switch (checkEntity.getOperate()) {
                                case 1://客户新增情况
                                    followJumpEntity.setCreateType(0);//页面展示状态 0 新增跟进 1 跟进更新信息 2 跟进来源线索信息
                                    // The JSON entity is set with setValue before the launch call,
                                    // and every branch keeps that order so the opened page gets
                                    // the entity.
                                    setValue("jumpEntity", SingleMethodUtils.getInstance().objectToJson(followJumpEntity));
                                    skipActivityForResult(activity, AddFollowActivity.class, (resultCode, data1) -> {
                                        if (data1 != null) {
                                            // Every branch that returns data from the follow-up,
                                            // return-visit or archive page broadcasts
                                            // RxBusCode.EVENT_REFRESH_DRIVE_LIST with 1 on RxBus; a
                                            // cancelled page (null data) sends nothing.
                                            RxBus.get().send(RxBusCode.EVENT_REFRESH_DRIVE_LIST, 1);
                                        }
                                    });
                                    break;
                                case 2://该客户是销售自己的下订客户
                                    // Option index 0 updates intent with createType 1 on the
                                    // follow-up page; index 1 opens a return visit with type 2, id
                                    // 0 and this customer's id.
                                    DialogUtils.showBottomTipsDialog(activity, Arrays.asList("更新意向", "填写回访"), "识别到此手机号是已下订客户" + (checkEntity.getCustomer().getName()), (which, dialog) -> {
                                        if (which == 0) {
                                            followJumpEntity.setCreateType(1);
                                            setValue("jumpEntity", SingleMethodUtils.getInstance().objectToJson(followJumpEntity));
                                            skipActivityForResult(activity, AddFollowActivity.class, (resultCode, data12) -> {
                                                if (data12 != null) {
                                                    RxBus.get().send(RxBusCode.EVENT_REFRESH_DRIVE_LIST, 1);
                                                }
                                            });
                                        } else if (which == 1) {
                                            // These "type" and "id" keys are the same ones the row
                                            // click sets for the details page, so each launch sets
                                            // its own values right before it starts.
                                            setValue("type", 2);
                                            setValue("id", 0);
                                            setValue("customer_id", customerDetailsInfoEntity.getId());
                                            setValue("jumpEntity", SingleMethodUtils.getInstance().objectToJson(followJumpEntity));
                                            skipActivityForResult(activity, AddReturnVisitActivity.class, (resultCode, data13) -> {
                                                if (data13 != null) {
                                                    RxBus.get().send(RxBusCode.EVENT_REFRESH_DRIVE_LIST, 1);
                                                }
                                            });
                                        }
                                    });
                                    break;
                                case 3:// 其他销售顾问客户情况，有人在跟进
                                    // Another advisor's active customer: only the left button adds
                                    // a follow-up with createType 0, and the right button just
                                    // closes the dialog.
                                    BaseAlertDialog.with().init(activity)
                                            .setTitleAndContent("提示", "系统识别到此手机号是" + (checkEntity.getCustomer().getAdvisor_name()) + "的跟进中客户" + (checkEntity.getCustomer().getName()))
                                            .isCanceledOnTouchOutside(true)
                                            .setLeftButton("添加跟进", R.color.color_9, z -> {
                                                followJumpEntity.setCreateType(0);
                                                setValue("jumpEntity", SingleMethodUtils.getInstance().objectToJson(followJumpEntity));
                                                skipActivityForResult(activity, AddFollowActivity.class, (resultCode, data12) -> {
                                                    if (data12 != null) {
                                                        RxBus.get().send(RxBusCode.EVENT_REFRESH_DRIVE_LIST, 1);
                                                    }
                                                });
                                            }).setRightButton("取消", z -> {
                                            }).build();
                                    break;
                                case 4:// 该客户已下订
                                    // Same two choices as code 2, but the prompt names the advisor
                                    // who owns the customer with the order.
                                    DialogUtils.showBottomTipsDialog(activity, Arrays.asList("更新意向", "填写回访"), "识别到此手机号是" + checkEntity.getCustomer().getAdvisor_name() + "已下订客户" + (checkEntity.getCustomer().getName()), (which, dialog) -> {
                                        if (which == 0) {
                                            followJumpEntity.setCreateType(1);
                                            setValue("jumpEntity", SingleMethodUtils.getInstance().objectToJson(followJumpEntity));
                                            skipActivityForResult(activity, AddFollowActivity.class, (resultCode, data12) -> {
                                                if (data12 != null) {
                                                    RxBus.get().send(RxBusCode.EVENT_REFRESH_DRIVE_LIST, 1);
                                                }
                                            });
                                        } else if (which == 1) {
                                            setValue("type", 2);
                                            setValue("id", 0);
                                            setValue("customer_id", customerDetailsInfoEntity.getId());
                                            setValue("jumpEntity", SingleMethodUtils.getInstance().objectToJson(followJumpEntity));
                                            skipActivityForResult(activity, AddReturnVisitActivity.class, (resultCode, data13) -> {
                                                if (data13 != null) {
                                                    RxBus.get().send(RxBusCode.EVENT_REFRESH_DRIVE_LIST, 1);
                                                }
                                            });
                                        }
                                    });
                                    break;
                                case 6://客户已战败情况
                                    // A defeated customer can only be followed again through "激活",
                                    // which marks the entity for automatic reactivation before
                                    // opening the follow-up page.
                                    BaseAlertDialog.with().init(activity)
                                            .setTitleAndContent("提示", "系统识别到此手机号是" + (checkEntity.getCustomer().getAdvisor_name()) + "的已战败客户" + (checkEntity.getCustomer().getName()))
                                            .isCanceledOnTouchOutside(true)
                                            .setLeftButton("取消", R.color.color_9, null)
                                            .setRightButton("激活", z -> {
                                                followJumpEntity.setCreateType(0);
                                                followJumpEntity.setDefeated_auto_active(true);
                                                setValue("jumpEntity", SingleMethodUtils.getInstance().objectToJson(followJumpEntity));
                                                skipActivityForResult(activity, AddFollowActivity.class, (resultCode, data12) -> {
                                                    if (data12 != null) {
                                                        RxBus.get().send(RxBusCode.EVENT_REFRESH_DRIVE_LIST, 1);
                                                    }
                                                });
                                            }).build();
                                    break;
                            }

                        }
                    } else {/*检测客户不存在*/
                        // With no customer on file, the phone is checked for an unhandled new clue
                        // before any archive page is offered.
                        SingleMethodUtils.getInstance().checkIfExistNewClue(activity, listData.get(position).getPhone(), true, clueData -> {/*检测是否存在新线索*/
                            // A null result or a clue id of 0 both mean no clue, so a fresh
                            // archive is opened from the row's own phone, name and drive id.
                            if (clueData == null || ((SalesClueDetailsInfoEntity) clueData).getId() == 0) {/*不存在新线索*/
                                FollowJumpEntity followJumpEntity = new FollowJumpEntity();
                                followJumpEntity.setCreateType(0);
                                followJumpEntity.setPhone(listData.get(position).getPhone().toString());
                                // Archive jump type 1 together with drive_id marks the new archive
                                // as coming from this test-drive record.
                                followJumpEntity.setJumpArchiveType(1);
                                followJumpEntity.setName(listData.get(position).getCustomer_name());
                                followJumpEntity.setFollowType(3);
                                followJumpEntity.setDrive_id(listData.get(position).getId());//试驾信息
                                setValue("jumpEntity", SingleMethodUtils.getInstance().objectToJson(followJumpEntity));
                                skipActivityForResult(activity, NewArchiveActivity.class, (resultCode, data12) -> {
                                    if (data12 != null) {
                                        RxBus.get().send(RxBusCode.EVENT_REFRESH_DRIVE_LIST, 1);
                                        // Besides the broadcast, this branch also reloads this
                                        // list at once from page 1.
                                        refresh();
                                    }
                                });
                            } else {
                                // A clue exists: the entity is first filled from the row, then the
                                // dialog below depends on whether the clue's advisor is the
                                // logged-in user.
                                TestDriveEntity.DriveItemEntity value = listData.get(position);
                                if (value != null) {
                                    FollowJumpEntity followJumpEntity = new FollowJumpEntity();
                                    followJumpEntity.setName(value.getCustomer_name());
                                    followJumpEntity.setPhone(value.getPhone());
                                    followJumpEntity.setBrand_name(value.getBrand_name());
                                    followJumpEntity.setBrand_id(value.getBrand_id());
                                    followJumpEntity.setModel_name(value.getModel_name());
                                    followJumpEntity.setModel_id(value.getModel_id());
                                    followJumpEntity.setCar_name(value.getCar_name());
                                    followJumpEntity.setCar_id(value.getCar_id());
                                    followJumpEntity.setSex(value.getSex());
                                    followJumpEntity.setLevel(value.getLevel());
                                    followJumpEntity.setLevel_title(value.getLevel_desc());
                                    followJumpEntity.setFollowType(3);
                                    followJumpEntity.setDrive_id(value.getId());//试驾信息
                                    followJumpEntity.setAdvisor_id(value.getAdvisor_id());
                                    followJumpEntity.setAdvisor_name(value.getAdvisor_name());
                                    followJumpEntity.setCustomer_id(value.getCustomer_id());
                                    // The clue's advisor id is compared with the current user's
                                    // id; only a match offers archiving from the clue.
                                    if (((SalesClueDetailsInfoEntity) clueData).getAdvisor_id() == UserInfoUtils.getUidInt()) {//线索属于自己
                                        BaseAlertDialog.with().init(activity)
                                                .setTitleAndContent("提示", "系统识别到此手机号是您的新线索客户" + (listData.get(position).getCustomer_name()) + "，请先处理。")
                                                .isCanceledOnTouchOutside(true)
                                                .setLeftButton("取消", R.color.color_9, null)
                                                .setRightButton("线索建档", z -> {
                                                    // createType 2 overlays the clue's contact, vehicle,
                                                    // source and region fields on the row-based values,
                                                    // while the phone still comes from the row.
                                                    followJumpEntity.setCreateType(2);
                                                    followJumpEntity.setClue_id(((SalesClueDetailsInfoEntity) clueData).getId());
                                                    followJumpEntity.setPhone(listData.get(position).getPhone());
                                                    followJumpEntity.setName(((SalesClueDetailsInfoEntity) clueData).getName());
                                                    followJumpEntity.setWeChat(((SalesClueDetailsInfoEntity) clueData).getWx_id());
                                                    followJumpEntity.setBrand_id(((SalesClueDetailsInfoEntity) clueData).getBrand_id());
                                                    followJumpEntity.setBrand_name(((SalesClueDetailsInfoEntity) clueData).getBrand_name());
                                                    followJumpEntity.setModel_id(((SalesClueDetailsInfoEntity) clueData).getModel_id());
                                                    followJumpEntity.setModel_name(((SalesClueDetailsInfoEntity) clueData).getModel_name());
                                                    followJumpEntity.setCar_id(((SalesClueDetailsInfoEntity) clueData).getCar_id());
                                                    followJumpEntity.setCar_name(((SalesClueDetailsInfoEntity) clueData).getCar_name());
                                                    followJumpEntity.setSource_desc(((SalesClueDetailsInfoEntity) clueData).getSource_desc());
                                                    followJumpEntity.setBrand_name(((SalesClueDetailsInfoEntity) clueData).getBrand_name());
                                                    followJumpEntity.setProvince_name(((SalesClueDetailsInfoEntity) clueData).getProvince_name());
                                                    followJumpEntity.setCity_name(((SalesClueDetailsInfoEntity) clueData).getCity_name());
                                                    followJumpEntity.setRegion_name(((SalesClueDetailsInfoEntity) clueData).getRegion_name());
                                                    followJumpEntity.setProvince_id(((SalesClueDetailsInfoEntity) clueData).getProvince_id());
                                                    followJumpEntity.setCity_id(((SalesClueDetailsInfoEntity) clueData).getCity_id());
                                                    followJumpEntity.setRegion_id(((SalesClueDetailsInfoEntity) clueData).getRegion_id());
                                                    followJumpEntity.setSex(((SalesClueDetailsInfoEntity) clueData).getSex());
                                                    setValue("jumpEntity", SingleMethodUtils.getInstance().objectToJson(followJumpEntity));
                                                    skipActivityForResult(activity, NewArchiveActivity.class, (resultCode, data12) -> {
                                                        if (data12 != null) {
                                                            // Unlike the other branches this one sends no
                                                            // refresh broadcast and only reloads this list.
                                                            refresh();
                                                        }
                                                    });
                                                }).build();
                                    } else {//线索属于其他顾问
                                        // A clue owned by another advisor only gets an
                                        // informational dialog with a single cancel button and
                                        // opens no page.
                                        BaseAlertDialog.with().init(activity)
                                                .setTitleAndContent("提示", "系统识别到此手机号是" + (((SalesClueDetailsInfoEntity) clueData).getAdvisor_name()) + "的新线索客户" + (listData.get(position).getCustomer_name()) + "，如需跟进请联系经理将新线索分配给您。")
                                                .isCanceledOnTouchOutside(true)
                                                .setOnlyCenterButton("取消", null, true)
                                                .build();
                                    }

                                }
                            }
                        });
                    }
                });
            }
        });
        // A row tap opens the details page with the row's id, its JSON and a details type.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (AntiShakeUtils.isInvalidClick(view)) {
                return;
            }
            // The id is only set when the position is inside the list and the row is not null; the
            // data and type lines below read the row without that check.
            if (listData.size() > position && listData.get(position) != null) {
                setValue("id", listData.get(position).getId());
            }
            setValue("data", SingleMethodUtils.getInstance().objectToJson(listData.get(position)));
            // On the type-4 list a row with status 1 opens details as type 2 and any other status
            // as type 1; other lists pass their own type through.
            if (type == 4) {
                setValue("type", listData.get(position).getStatus() == 1 ? 2 : 1);
            } else {
                setValue("type", type);
            }
            skipActivity(TestDriveDetailsActivity.class);
        });
    }

    @Override
    public void onPageFresh(boolean isLoadMore) {
        super.onPageFresh(isLoadMore);
        if (isLoadMore) {
            loadMore();
        } else {
            refresh();
        }
    }

    /**
     * Public so that the archive-page callbacks above and outside callers can reload the list from
     * the first page.
     */
    public void refresh() {
        page = 1;
        getHttpData(false);
    }

    /**
     * Stops when the server total is not above the loaded count, e.g. total 40 with 40 rows loaded
     * shows the "all loaded" toast and ends the spring animation, while 20 of 40 moves on to page
     * 2.
     */
    private void loadMore() {
        if (pageEntity.getTotalCount() <= listData.size()) {
            DialogUtils.toastLong(getResources().getString(R.string.string_load_all));
            binding.springView.onFinishFreshAndLoad();
            return;
        }
        page++;
        getHttpData(false);
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        getHttpData(isFirstLoad);
    }

    /**
     * Only stores the flag; the next request and the next date-bar update use it, and nothing is
     * reloaded here.
     */
    public void setIsDay(boolean isday) {
        this.isday = isday;
    }

    private String current_date;

    /**
     * Reloads with the progress dialog at the current page number; the query is built from page
     * and date, and the stored current_date is not read by getHttpData.
     */
    public void upData(String current_date) {//外部调用，更新数据
        this.current_date = current_date;
        getHttpData(true);
    }

    /**
     * The map is built in layers: base paging and status keys, then history keys when user_id is
     * above zero, then the type-4 form replaces the whole map.
     */
    private void getHttpData(boolean showProgress) {
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        map.put("pageSize", String.valueOf(20));
        // Status is one less than type, e.g. type 1 sends "0" and type 3 sends "2".
        map.put("status", String.valueOf(type - 1));
        //行为统计跳转
        if (user_id > 0) {
            if (jump_type == 0) {
                map.put("history", "wait-perfect");
            } else if (jump_type == 1) {
                map.put("history", "perfect");
            }
            map.put("history_advisor_id", "" + user_id);
            map.put("history_date", "" + date);
            if (!TextUtils.isEmpty(ids)) {
                map.put("history_ids", "" + ids);
                map.put("history", "history-day");
            }
        }
        if (type == 4) {
            // Type 4 keeps only the page number, dropping pageSize, status and any history keys
            // added above.
            map.clear();
            map.put("page", String.valueOf(page));
            // With an employee the type-4 query only filters by ids, and without ids it sends page
            // alone.
            if (user_id > 0) {//根据id筛选
                if (!TextUtils.isEmpty(ids)) {
                    map.put("history_ids", "" + ids);
                    map.put("history", "history-day");
                }
            } else {//根据日期筛选
                // Without an employee the type-4 list is a sales report over a date range built
                // from date.
                map.put("history", "sales-report");
                if (isday) {//按天
                    map.put("report_start", date);
                    map.put("report_end", date);
                } else {
                    // For the monthly range date is split on "-" and its year and month parts give
                    // the month's first and last day; an empty date sends no range.
                    if (!TextUtils.isEmpty(date)) {
                        String[] split = date.split("-");
                        map.put("report_start", DateUtils.getFirstDayOfMonth(split[0], split[1]));
                        map.put("report_end", DateUtils.getLastDayOfMonth(split[0], split[1]));
                    }
                }
            }
        }
        // showProgress controls the loading dialog, default toasts are off, and requests go
        // through the client from HttpInterceptor.
        RxBuilder builder = RxBuilder.newBuilder(activity)
                .setDialogAttribute(showProgress, true, true)
                .setIsDefaultToast(false, rxManager)
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient())
                .bindRx();
        builder.setCallBack(builder.createApi(HttpApi.class, AppUtils.getHost()).getTestDriveList(map), new HttpCallBack<HttpResponse<TestDriveEntity>>(activity) {
            @Override
            public void onSuccess(HttpResponse<TestDriveEntity> data) {
                // Rows are only merged when the response body and its data are present; otherwise
                // the empty state is shown.
                if (data != null && data.getData() != null) {
                    // A non-empty first page replaces the list and later pages append; an empty
                    // later page leaves the loaded rows in place.
                    if (data.getData().getList().size() > 0) {
                        if (page == 1) {
                            listData.clear();
                        }
                        listData.addAll(data.getData().getList());
                        showContentView();
                    } else if (page == 1) {
                        showNoDataView();
                    }

                    // Paging info updates the stored totals, the count label and the date bar
                    // together.
                    if (data.getData().getPage() != null) {
                        pageEntity = data.getData().getPage();
                        binding.tvCount.setText(String.format(Locale.getDefault(), "共%d条数据", pageEntity.getTotalCount()));
                        // When the date bar is showing, the separate count row is hidden so the
                        // total appears only once.
                        if (binding.layoutDateChangeView.getVisibility() == View.VISIBLE) {
                            binding.llCount.setVisibility(View.GONE);
                        }
                        // The date-pick listener is set again on every response; a picked date
                        // replaces date, returns to page 1 and reloads with the progress dialog.
                        binding.layoutDateChangeView.setCount(String.format(Locale.getDefault(), "试乘试驾%d批次", data.getData().getPage().getTotalCount()), isday, (view, year, month, dayOfMonth) -> {
                            date = year + "-" + month + "-" + dayOfMonth;
                            page = 1;
                            getHttpData(true);
                        });
                    }
                } else {
                    showNoDataView();
                }
                // Runs on every success, empty or not, so the pull animation always ends and the
                // adapter redraws from listData.
                springView.onFinishFreshAndLoad();
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(Throwable e) {
                super.onFail(e);
                // A failed first page shows the empty state; a failed later page undoes loadMore's
                // increment, e.g. page 3 failing goes back to 2 so the next pull retries 3.
                if (page == 1) {
                    showNoDataView();
                } else {
                    page--;
                }
                // The spring animation is ended on failure too, otherwise the pull indicator would
                // stay open.
                springView.onFinishFreshAndLoad();
            }
        });
    }

    @Override
    protected int setContainerViewId() {
        // Returns the container view id this fragment hands to the base class.
        return R.id.ll_container_view;
    }

    @Override
    protected int setContentViewId() {
        // Returns the content view id (the recycler view) this fragment hands to the base class.
        return R.id.recycler_view;
    }
}
