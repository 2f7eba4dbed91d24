/*
 * Records one customer revisit: the user picks a follow type, writes a remark, may pick a next
 * follow date, images and custom field values, may confirm or cancel an open invite plan, and may
 * attach a matched flow and test-drive record before submitting. init parses the jump extras and
 * starts the async loads (revisit-frequency config, invite plan, custom fields). Picking a follow
 * type runs either a same-day call-record check or the flow and drive lookups, which fill the
 * shared flowEntity and driveEntity fields. Saving runs save, then checkCustomer when jump data
 * exists, then commit (date clash check and image upload), then sendData. sendData builds the form
 * from whatever those async steps left in the fields.
 */
package com.bridanor.scrm.ui.activity.sales;

import android.Manifest;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bhm.sdk.bhmlibrary.utils.TextUtils;
import com.bhm.sdk.rxlibrary.rxbus.RxBus;
import com.bhm.sdk.rxlibrary.rxjava.RxBuilder;
import com.bhm.sdk.rxlibrary.rxjava.callback.CallBack;
import com.bridanor.scrm.R;
import com.bridanor.scrm.adapters.common.CustomAdapter;
import com.bridanor.scrm.base.BaseActivity;
import com.bridanor.scrm.base.HttpResponse;
import com.bridanor.scrm.constants.RxBusCode;
import com.bridanor.scrm.databinding.ActivityAddReturnVisitBinding;
import com.bridanor.scrm.entity.common.MatchingViewDataEntity;
import com.bridanor.scrm.entity.sales.CallIndexEntity;
import com.bridanor.scrm.entity.sales.CustomItemEntity;
import com.bridanor.scrm.entity.sales.CustomerDetailsInfoEntity;
import com.bridanor.scrm.entity.sales.FlowEntity;
import com.bridanor.scrm.entity.sales.FollowJumpEntity;
import com.bridanor.scrm.entity.sales.InvitePlanEntity;
import com.bridanor.scrm.entity.sales.SalesConfigEntity;
import com.bridanor.scrm.entity.sales.TestDriveEntity;
import com.bridanor.scrm.interfaces.HttpApi;
import com.bridanor.scrm.interfaces.HttpCallBack;
import com.bridanor.scrm.interfaces.HttpInterceptor;
import com.bridanor.scrm.utils.AntiShakeUtils;
import com.bridanor.scrm.utils.AppUtils;
import com.bridanor.scrm.utils.DateUtils;
import com.bridanor.scrm.utils.DialogUtils;
import com.bridanor.scrm.utils.LogUtils;
import com.bridanor.scrm.utils.PickerUtils;
import com.bridanor.scrm.utils.SingleMethodUtils;
import com.bridanor.scrm.utils.UpLoadFileUtils;
import com.bridanor.scrm.utils.UserInfoUtils;
import com.bridanor.scrm.utils.ViewsUtils;
import com.bridanor.scrm.views.BaseAlertDialog;
import com.fasterxml.jackson.core.type.TypeReference;
import com.google.gson.JsonObject;
import com.tendcloud.dot.DotOnclickListener;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 新增回访
 */
public class AddReturnVisitActivity extends BaseActivity<ActivityAddReturnVisitBinding> {

    /**
     * Set to true when the user either confirms or cancels the invite plan. sendData adds the
     * invite_id and update_invite_form fields only while this is true.
     */
    private boolean isDealInvitePlan;
    private InvitePlanEntity planEntity; //邀约计划
    private FollowJumpEntity jumpEntity; //跳转携带的跟进数据
    private TestDriveEntity.DriveItemEntity driveEntity; // 试驾匹配
    private FlowEntity.FlowItemEntity flowEntity; // 客流匹配
    /**
     * Number of test drives found for the jump phone; it stays 0 until checkCustomer's sibling
     * lookup in setFollowType returns a non-empty list, and feeds the "not yet driven" summary.
     */
    private int driveCount = 0;
    /**
     * -1 means the count has not been loaded yet; showNextDatePicker clamps it into the bounds of
     * nextDateList, so after the first picker it is never -1 again while config exists.
     */
    private int visitCount = -1; // 回访次数

    private boolean isAppealApplytype; // 是否撞卡申诉

    private int config_type;
    /**
     * Stays null until the config call returns a non-empty list; showNextDatePicker uses the entry
     * at index visitCount for the default interval.
     */
    private List<SalesConfigEntity.ItemEntity> nextDateList;  //回访频率配置

    @Override
    protected void init() {
        super.init();
        // Only type values 1 and 2 change the title; any other value keeps the layout's default
        // title text.
        if (getInt("type") == 1) {//区分交车回访和顾问回访
            binding.titleBar.setTitleText("交车回访");
        } else if (getInt("type") == 2) {
            binding.titleBar.setTitleText("顾问回访");
        }

        try {
            // A missing or malformed jumpEntity extra only logs, leaving jumpEntity null, and
            // every later branch treats null as "opened without jump data".
            jumpEntity = SingleMethodUtils.getInstance().getObjectMapper().readValue(getString("jumpEntity"), FollowJumpEntity.class);
        } catch (Exception e) {
            LogUtils.wtf(e.getMessage());
        }

        // Loaded without a loading dialog here; the next-date click retries with loading if this
        // result never filled nextDateList.
        getSaleConfigEntity(false);
        // 判断是否有邀约任务
        SingleMethodUtils.getInstance().checkIfExistInvitePlan(activity, getInt("customer_id"), true, o -> {
            if (o == null) return;
            planEntity = (InvitePlanEntity) o;
            if (null != planEntity.getList() && planEntity.getList().size() > 0) {
                binding.llInvitePlanView.setVisibility(View.VISIBLE);
                binding.invitePlanMatchingView.setLayoutType(6);
                setPlanEntity();
            }
        });
        // Jump data with follow type 3 preselects list index 2 silently: not as a click and with
        // no loading dialog.
        if (null != jumpEntity && jumpEntity.getFollowType() == 3) { //默认选中需要客流匹配的回访方式
            setFollowType(2, false, false);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.rvCustom.setLayoutManager(layoutManager);
        // The adapter holds the same listData instance that getCustomFieldData refills in place,
        // so notifyDataSetChanged is enough to show new rows.
        customAdapter = new CustomAdapter(listData, activity);
        binding.rvCustom.setAdapter(customAdapter);

        getCustomFieldData();
    }

    private void getSaleConfigEntity(boolean isLoading) {
        // Only a non-empty customer_revisit_frequency list replaces nextDateList, so an empty
        // reply keeps any earlier value.
        SingleMethodUtils.getInstance().getSaleConfigEntity(activity, "customer_revisit_frequency", 1, isLoading, o -> {
            if (o != null) {
                SalesConfigEntity salesConfigEntity = (SalesConfigEntity) o;
                if (salesConfigEntity.getCustomer_revisit_frequency() != null &&
                        salesConfigEntity.getCustomer_revisit_frequency().size() != 0) {
                    nextDateList = salesConfigEntity.getCustomer_revisit_frequency();
                }
            }
        });
    }

    private void setPlanEntity() {
        MatchingViewDataEntity data = new MatchingViewDataEntity();
        // Reads element 0 of the plan list, so callers must already have checked that the list is
        // non-empty, as init does before calling it.
        data.setCreateDate(TextUtils.stringIfNull(DateUtils.getDateFormat1(planEntity.getList().get(0).getCreated_at())));
        data.setCreator(planEntity.getList().get(0).getAdvisor_name());
        data.setPlanDate(TextUtils.stringIfNull(DateUtils.getDateFormat1(planEntity.getList().get(0).getPlan_time())));
        binding.invitePlanMatchingView.setData(data);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Taps that AntiShakeUtils marks invalid are dropped here and in the other listeners, so a
        // quick double tap runs the action only once.
        binding.titleBar.setLeftOnClickListener(view -> {
            if (AntiShakeUtils.isInvalidClick(view)) return;
            activityFinish();
        });
        //邀约匹配
        binding.invitePlanMatchingView.setCallBack((object) -> {
            // Callback codes 8 and 9 come from the matching view; any other code is ignored.
            int type = (int) object;
            if (type == 8) { // 确认计划
                binding.llConfirmArriveView.setVisibility(View.VISIBLE);
                // Confirming fills the arrival date with the current date and time, and its
                // visible row makes save demand a date and sendData send status 1.
                int[] date = DateUtils.getOneDate(0, true);
                binding.tvConfirmArriveDate.setText(com.bhm.sdk.bhmlibrary.utils.DateUtils.changeTime(date[0], date[1], date[2], date[3], date[4], true, "-"));
                binding.invitePlanMatchingView.setLayoutType(7);
                setPlanEntity();
                isDealInvitePlan = true;
                // Confirming also switches the follow type to index 2 (with loading, as if not
                // clicked), unless the jump follow type 3 already selected it in init.
                if (null == jumpEntity || jumpEntity.getFollowType() != 3) {
                    setFollowType(2, false, true);
                }
            } else if (type == 9) { // 取消计划
                // The confirm row is hidden before the dialog answers, so closing the dialog keeps
                // the plan view but leaves no confirm row.
                binding.llConfirmArriveView.setVisibility(View.GONE);
                BaseAlertDialog.with().init(activity)
                        .setOnlyTitle("是否取消客户原邀约计划？")
                        .isCanceledOnTouchOutside(true)
                        .setLeftButton("关闭", R.color.color_9, null)
                        .setRightButton("取消计划", dialog -> {
                            // Cancelling hides the whole plan view and marks the plan as handled;
                            // with the confirm row hidden, sendData sends status 2.
                            binding.llInvitePlanView.setVisibility(View.GONE);
                            isDealInvitePlan = true;
                        })
                        .build();
            }
        });
        //确认到店时间
        binding.tvConfirmArriveDate.setOnClickListener(DotOnclickListener.getDotOnclickListener(view -> {
            if (AntiShakeUtils.isInvalidClick(view)) return;
            // The chosen date is written straight into tvConfirmArriveDate by ViewsUtils.
            ViewsUtils.datePicker(activity, binding.tvConfirmArriveDate, 0, 0);
        }));
        // 选择回访方式
        binding.tvFollowType.setOnClickListener(DotOnclickListener.getDotOnclickListener(view -> {
            if (AntiShakeUtils.isInvalidClick(view)) return;
            String[] stringArray = getResources().getStringArray(R.array.string_follow_type1);
            ArrayList<String> data = new ArrayList<>(Arrays.asList(stringArray));
            // The current text selects the initial row; an empty or unknown text gives an indexOf
            // result of -1.
            int offset = data.indexOf(binding.tvFollowType.getText().toString());
            PickerUtils.getCommonPicker(activity, "回访方式", data, offset,
                    (options1, option2, options3, options4, options5, v1, v2) -> {
                        // The picked row index is passed on as the follow type index, flagged as a
                        // user click and showing loading.
                        setFollowType(options1, true, true); // 更新回访方式
                    });
        }));
        // 选择下次回访时间
        binding.tvNextFollowDate.setOnClickListener(DotOnclickListener.getDotOnclickListener(view -> {
            if (AntiShakeUtils.isInvalidClick(view)) return;

            // Without config the tap only refetches it with a loading dialog; the user must tap
            // again to get the picker.
            if (nextDateList == null || nextDateList.size() == 0 || nextDateList.get(0) == null) {
                getSaleConfigEntity(true);
            } else {
                // The visit count is fetched once; later taps open the picker straight away
                // because the value is then cached.
                if (visitCount != -1) {
                    showNextDatePicker();
                } else {
                    getVisitCount();
                }
            }
        }));
        //计算备注字数
        binding.etRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only shows the current length against 1000; the listener itself does not cut the
                // text.
                binding.tvCount.setText(s.length() + " / 1000");
            }
        });

        binding.titleBar.setRightOnClickListener(view -> {
            if (AntiShakeUtils.isInvalidClick(view)) return;
            save();
        });

        binding.changeVoice.setOnClickListener(DotOnclickListener.getDotOnclickListener(view ->
                rxPermissions
                        .request(Manifest.permission.RECORD_AUDIO)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                // A denied RECORD_AUDIO permission only shows a toast; the
                                // dictation screen is never opened.
                                if (!aBoolean) {
                                    DialogUtils.toastLong("无法获取权限，请在设置中授权");
                                    return;
                                }
                                skipActivityForResult(activity, DictationActivity.class, (requestCode, data) -> {
                                    if (data != null) {
                                        // Dictated text is appended to the existing remark, then
                                        // the cursor moves to the end of the combined text.
                                        binding.etRemark.setText(binding.etRemark.getText().toString() + data.getStringExtra("text"));
                                        binding.etRemark.setSelection(binding.etRemark.getText().toString().length());
                                    }
                                });
                            }
                        })));
    }

    /**
     * 选回访方式并匹配
     *
     * @param index 回访方式
     */
    private void setFollowType(int index, boolean isOnclick, boolean showLoading) {
        // index must be a valid position in string_follow_type1, since it is used to index that
        // array directly.
        String[] stringArray = getResources().getStringArray(R.array.string_follow_type1);
        binding.tvFollowType.setText(stringArray[index], isOnclick); // 更新回访方式

        // Index 0 checks for a same-day call with the customer and shows a mask dialog; index 2
        // sets up flow and drive matching; every other index clears both matches.
        if (index == 0) {
            // 当天存在通话记录才可选，否则置空
            getCustomerList(true, isOnclick);
        } else if (index == 2) {
            //客流匹配
            binding.matchingFlowView.setLayoutType(1);
            binding.matchingFlowView.setData();
            // The flow and drive callbacks are registered again each time index 2 is chosen,
            // replacing the earlier ones.
            binding.matchingFlowView.setCallBack((object -> {
                int type = (int) object;
                if (type == 1 || type == 5) { // 选择未完成的客流
                    // Codes 1 and 5 open the list of unfinished flows, first storing the jump
                    // phone under "phone" with setValue when jump data exists.
                    if (jumpEntity != null)
                        setValue("phone", jumpEntity.getPhone());
                    skipActivityForResult(activity, UnCompleteFlowActivity.class, (requestCode, data) -> {
                        if (data != null) {
                            try {
                                // A returned flow replaces flowEntity and switches the view to
                                // layout 2; a null result intent leaves the previous match
                                // unchanged.
                                flowEntity = SingleMethodUtils.getInstance().getObjectMapper().readValue(data.getStringExtra("flowData"), FlowEntity.FlowItemEntity.class);
                                binding.matchingFlowView.setLayoutType(2);
                                binding.matchingFlowView.setData(AppUtils.toMatchingData(flowEntity));
                            } catch (Exception e) {
                                LogUtils.wtf(e.getMessage());
                            }
                        }
                    });
                } else if (type == 2) { // 新客流
                    // Code 2 creates a new flow with key 0; with jump data the form is prefilled
                    // with the jump name and phone, and the current user as reception advisor.
                    setValue("key", 0);
                    if (jumpEntity != null) {
                        FlowEntity.FlowItemEntity entity = new FlowEntity.FlowItemEntity();
                        entity.setName(jumpEntity.getName());
                        entity.setFlow_phone(jumpEntity.getPhone());
                        entity.setReception_advisor_name(UserInfoUtils.getNickName());
                        entity.setReception_advisor_id(UserInfoUtils.getUidInt());
                        setValue("flowData", SingleMethodUtils.getInstance().objectToJson(entity));
                        setValue("enable", 2);
                    }
                    skipActivityForResult(activity, AddFlowActivity.class, (requestCode, data) -> {
                        if (data != null) {
                            try {
                                FlowEntity.FlowItemEntity entity = SingleMethodUtils.getInstance().getObjectMapper().readValue(data.getStringExtra("flowData"), FlowEntity.FlowItemEntity.class);
                                flowEntity = entity;
                                binding.matchingFlowView.setLayoutType(2);
                                binding.matchingFlowView.setData(AppUtils.toMatchingData(entity));
                            } catch (Exception e) {
                                LogUtils.wtf(e.getMessage());
                            }
                        }
                    });
                } else if (type == 4) { // 修改客流
                    // Code 4 edits the flow already matched, sending it as JSON with key 1, so
                    // flowEntity should be set when this code arrives.
                    setValue("key", 1);
                    setValue("flowData", SingleMethodUtils.getInstance().objectToJson(flowEntity));
                    setValue("enable", 2);
                    skipActivityForResult(activity, AddFlowActivity.class, (requestCode, data) -> {
                        if (data != null) {
                            try {
                                FlowEntity.FlowItemEntity entity = SingleMethodUtils.getInstance().getObjectMapper().readValue(data.getStringExtra("flowData"), FlowEntity.FlowItemEntity.class);
                                flowEntity = entity;
                                binding.matchingFlowView.setLayoutType(2);
                                binding.matchingFlowView.setData(AppUtils.toMatchingData(entity));
                            } catch (Exception e) {
                                LogUtils.wtf(e.getMessage());
                            }
                        }
                    });
                }
            }));

            //试驾匹配
            binding.matchingDriveView.setLayoutType(3);
            binding.matchingDriveView.setData();
            binding.matchingDriveView.setCallBack((object) -> {
                int type = (int) object;
                // Codes 3 and 7 pick an unfinished test drive, and the result replaces driveEntity
                // and shows layout 4.
                if (type == 3 || type == 7) { // 选择未完成的试驾
                    if (jumpEntity != null)
                        setValue("phone", jumpEntity.getPhone());
                    skipActivityForResult(activity, UnCompleteDriveActivity.class, (requestCode, data) -> {
                        if (data != null) {
                            try {
                                driveEntity = SingleMethodUtils.getInstance().getObjectMapper().readValue(data.getStringExtra("driveData"), TestDriveEntity.DriveItemEntity.class);
                                binding.matchingDriveView.setLayoutType(4);
                                binding.matchingDriveView.setData(AppUtils.toMatchingData1(driveEntity));
                            } catch (Exception e) {
                                LogUtils.wtf(e.getMessage());
                            }
                        }
                    });

                } else if (type == 6) { // 暂未试驾
                    // Code 6 drops any matched drive so sendData sends no drive_id, and shows the
                    // summary with the cached driveCount.
                    driveEntity = null;
                    binding.matchingDriveView.setLayoutType(5);
                    binding.matchingDriveView.setData(AppUtils.toMatchingData2(driveCount));
                }
            });
            // 有跳转数据时，尝试匹配客流和试驾
            if (jumpEntity != null) {
                // Both lookups below call dismissLoading when they finish, so the loading shown
                // here closes after the first of them returns.
                if (showLoading) showLoading();
                // When the jump flow_id is non-zero and appears in the result, that flow wins with
                // layout 8; otherwise the first flow is used with layout 2. For example, a flow_id
                // of 0 never matches, so the first entry is taken.
                SingleMethodUtils.getInstance().checkIfExistFlow(activity, jumpEntity.getPhone(), jumpEntity.getFlow_id(), false, o -> {
                    if (o != null) {
                        List<FlowEntity.FlowItemEntity> flowItemEntityList = (List<FlowEntity.FlowItemEntity>) o;
                        boolean isFind = false;
                        for (FlowEntity.FlowItemEntity entity : flowItemEntityList) { //优先匹配跳转的客流id，否则取第一个
                            if (jumpEntity.getFlow_id() != 0 && jumpEntity.getFlow_id() == entity.getId()) {
                                flowEntity = entity;
                                binding.matchingFlowView.setLayoutType(8);
                                binding.matchingFlowView.setData(AppUtils.toMatchingData(entity));
                                isFind = true;
                                break;
                            }
                        }
                        // An empty or null result leaves flowEntity unchanged, but the view is
                        // still made visible.
                        if (!isFind && flowItemEntityList.size() > 0) {
                            flowEntity = flowItemEntityList.get(0);
                            binding.matchingFlowView.setLayoutType(2);
                            binding.matchingFlowView.setData(AppUtils.toMatchingData(flowItemEntityList.get(0)));
                        }
                    }
                    // The view is shown after the lookup has finished, whether or not a match was
                    // found.
                    binding.matchingFlowView.setVisibility(View.VISIBLE);
                    dismissLoading(o1 -> {
                    });
                });

                SingleMethodUtils.getInstance().checkIfExistTestDrive(activity, jumpEntity.getPhone(), false, o -> {
                    if (o != null) {
                        List<TestDriveEntity.DriveItemEntity> driveItemEntityList = (List<TestDriveEntity.DriveItemEntity>) o;
                        // The count summary (layout 5) is shown first and then replaced by the id
                        // match (layout 9) or the first drive (layout 4); with a non-empty list,
                        // one of these two always applies.
                        if (driveItemEntityList.size() > 0) {
                            driveCount = driveItemEntityList.size();
                            binding.matchingDriveView.setLayoutType(5);
                            binding.matchingDriveView.setData(AppUtils.toMatchingData2(driveItemEntityList.size()));
                        }
                        boolean isFind = false;
                        for (TestDriveEntity.DriveItemEntity entity : driveItemEntityList) { //优先匹配跳转的试驾id，否则取第一个
                            if (jumpEntity.getDrive_id() != 0 && jumpEntity.getDrive_id() == entity.getId()) {
                                driveEntity = entity;
                                binding.matchingDriveView.setLayoutType(9);
                                binding.matchingDriveView.setData(AppUtils.toMatchingData1(entity));
                                isFind = true;
                                break;
                            }
                        }

                        if (!isFind && driveItemEntityList.size() > 0) {
                            driveEntity = driveItemEntityList.get(0);
                            binding.matchingDriveView.setLayoutType(4);
                            binding.matchingDriveView.setData(AppUtils.toMatchingData1(driveItemEntityList.get(0)));
                        }

                    }
                    binding.matchingDriveView.setVisibility(View.VISIBLE);
                    dismissLoading(o1 -> {
                    });
                });
            } else {
                // Without jump data there is no phone to search by, so both views are only shown,
                // with no match.
                binding.matchingFlowView.setVisibility(View.VISIBLE);
                binding.matchingDriveView.setVisibility(View.VISIBLE);
            }

        } else {
            // Leaving the flow type drops the matched flow and drive, so neither is sent in
            // sendData.
            flowEntity = null;
            driveEntity = null;
            binding.matchingFlowView.setVisibility(View.GONE);
            binding.matchingDriveView.setVisibility(View.GONE);
        }
    }

    //是否存在通话，电话回访需要提示未拨打通话
    public void getCustomerList(boolean isMask, boolean isOnclick) {
        // Without a jump phone there is nothing to query, so the hint shows at once and the follow
        // type is cleared.
        if (null == jumpEntity || TextUtils.isNullString(jumpEntity.getPhone())) {
            showCallHint(isOnclick);
            return;
        }

        int[] date = DateUtils.getOneDate(0);
        // Builds today's date from DateUtils.getOneDate(0) and passes it as a window from 00:00:00
        // to 23:59:59, so only calls from the current day count.
        String formatDate = date[0] + "-" + date[1] + "-" + date[2];
        Map<String, String> map = new HashMap<>();
        map.put("group_id", String.valueOf(UserInfoUtils.getUseInfoEntity().getGroupId()));
        map.put("area_id", String.valueOf(UserInfoUtils.getUseInfoEntity().getAreaId()));
        map.put("call_advisor_id", UserInfoUtils.getUid() + "");
        map.put("status", "0");
        map.put("customer_phone", jumpEntity.getPhone() + "");
        map.put("create_start_at", formatDate + " 00:00:00"); //筛选当天的通话记录
        map.put("create_end_at", formatDate + " 23:59:59");

        // isMask is passed as the first dialog attribute, so the caller decides whether this
        // request shows a mask dialog.
        RxBuilder rxBuilder = RxBuilder.newBuilder(activity).setDialogAttribute(isMask, true, true).setIsDefaultToast(false, rxManager)
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient()).bindRx();
        HttpApi api = rxBuilder.createApi(HttpApi.class, AppUtils.getHost());
        Observable<HttpResponse<CallIndexEntity>> call = api.getCallIndex(map);
        rxBuilder.setCallBack(call, new HttpCallBack<HttpResponse<CallIndexEntity>>(activity) {
            @Override
            public void onSuccess(HttpResponse<CallIndexEntity> response) {
                if (response != null && response.getData() != null) {
                    // At least one call today keeps the phone follow type and clears any flow or
                    // drive match; an empty list, a null reply or a failure all show the hint.
                    if (null != response.getData().getList() && response.getData().getList().size() > 0) {
                        flowEntity = null;
                        driveEntity = null;
                        binding.matchingFlowView.setVisibility(View.GONE);
                        binding.matchingDriveView.setVisibility(View.GONE);
                    } else {
                        showCallHint(isOnclick);
                    }
                } else {
                    showCallHint(isOnclick);
                }
            }

            @Override
            public void onFail(Throwable e) {
                super.onFail(e);
                showCallHint(isOnclick);
            }
        });
    }

    public void showCallHint(boolean isOnclick) {
        // Clearing the follow type text makes save reject the form until the user picks a type
        // again.
        binding.tvFollowType.setText("", isOnclick);
        BaseAlertDialog.with().init(activity)
                .setTitleAndContent("提示", "当前查询不到您与客户的通话记录。如您需要选择电话跟进，需要通过APP直接拨打客户电话并在挂断后回到APP填写跟进记录。")
                .isCanceledOnTouchOutside(true)
                .setOnlyCenterButton("取消", null, true)
                .build();
    }

    /**
     * 获取客户回访次数
     */
    private void getVisitCount() {
        // Called only from the next-date tap, which runs only when nextDateList already holds
        // data.
        RxBuilder rxBuilder = RxBuilder.newBuilder(activity).setDialogAttribute(true, true, true).setIsDefaultToast(false, rxManager)
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient()).bindRx();
        HttpApi api = rxBuilder.createApi(HttpApi.class, AppUtils.getHost());
        Observable<HttpResponse<JsonObject>> call = api.getCustomerVisitCount(getInt("customer_id"));
        rxBuilder.setCallBack(call, new CallBack<HttpResponse<JsonObject>>() {
            @Override
            public void onSuccess(HttpResponse<JsonObject> response) {
                try {
                    // The data object is read as a string map; a null data value, a missing
                    // "count" key or a non-numeric value throws, which leaves visitCount at -1.
                    Map<String, String> map = SingleMethodUtils.getInstance().getObjectMapper().readValue(response.getData().toString(), new TypeReference<Map<String, String>>() {
                    });
                    visitCount = Integer.parseInt(map.get("count"));
                    showNextDatePicker();
                } catch (Exception e) {
                    // Any parse error or request failure still opens the picker, which then uses
                    // index 0 of the frequency list after clamping.
                    showNextDatePicker();
                }
            }

            @Override
            public void onFail(Throwable e) {
                super.onFail(e);
                showNextDatePicker();
            }
        });
    }

    private void showNextDatePicker() {
        // Used when no frequency config exists; otherwise it is replaced by extra_value from the
        // config entry chosen by visitCount.
        int leastDay = 10; //默认回访间隔天数
        // Clamps the visit count to the last config entry. For example, with 3 entries a count of
        // 5 becomes index 2, and -1 becomes index 0; the clamped value is written back to
        // visitCount.
        if (nextDateList != null && nextDateList.size() > 0 && nextDateList.get(0) != null) {
            //防止下标越界
            if (visitCount < 0) visitCount = 0;
            else if (visitCount >= nextDateList.size()) visitCount = nextDateList.size() - 1;
            leastDay = nextDateList.get(visitCount).getExtra_value();
        }
        //可选日期范围
        int[] startDate = DateUtils.getOneDate(0);
        // The default is leastDay - 1 days after today; leastDay 10 gives an offset of 9, and 0 or
        // a negative value gives today.
        int[] defaultDate = DateUtils.getOneDate(leastDay <= 0 ? 0 : leastDay - 1);
        // The end of the range is today unless a date was already chosen, in which case it becomes
        // that date at 00:00:00.
        int[] endDate = DateUtils.getOneDate(0); //已选择过日期则用已选日期

        Date date;
        // The shown date must parse with the pattern yyyy-MM-dd; if parsing fails, the error is
        // logged and the end stays today.
        if (!TextUtils.isNullString(binding.tvNextFollowDate.getText().toString())) {
            try {
                date = DateUtils.formatDate(binding.tvNextFollowDate.getText().toString(), "yyyy-MM-dd");
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                endDate[0] = calendar.get(Calendar.YEAR);
                // Calendar.MONTH counts from 0, so 1 is added to get the calendar month the picker
                // expects.
                endDate[1] = calendar.get(Calendar.MONTH) + 1;
                endDate[2] = calendar.get(Calendar.DATE);
                endDate[3] = 0;
                endDate[4] = 0;
                endDate[5] = 0;
            } catch (Exception e) {
                LogUtils.wtf(e.getMessage());
            }
        }
        PickerUtils.getDefaultDatePickerView(activity, startDate,
                defaultDate, endDate, false, (year, month, dayOfMonth, hour, min, second, v) -> {
                    // The picked value is formatted with "-" separators and the false flag, and
                    // that text is what commit and sendData read back.
                    String date2 = com.bhm.sdk.bhmlibrary.utils.DateUtils.changeTime(year, month, dayOfMonth, hour, min, false, "-");
                    binding.tvNextFollowDate.setText(date2);
                });
    }

    /**
     * 回访
     */
    private void save() {
        // Checks run in a fixed order and stop at the first failure, so only one toast appears.
        if (binding.llConfirmArriveView.getVisibility() == View.VISIBLE &&  //提交邀约计划需要填写确认到店时间
                TextUtils.isNullString(binding.tvConfirmArriveDate.getText().toString())) {
            DialogUtils.toastLong("请选择到店时间");
            return;
        }
        if (TextUtils.isNullString(binding.tvFollowType.getText().toString())) {
            DialogUtils.toastLong("请选择本次回访方式");
            return;
        }
        // Follow type code 3 from AppUtils.followType needs a matched flow with a non-zero id.
        if (AppUtils.followType(binding.tvFollowType.getText().toString()) == 3) {
            if (flowEntity == null || flowEntity.getId() == 0) {
                DialogUtils.toastLong("请选择客流匹配");
                return;
            }
        }
        if (android.text.TextUtils.isEmpty(binding.etRemark.getText().toString())) {
            DialogUtils.toastLong("请输备注");
            return;
        }

        if (listData != null && listData.size() != 0) {
            for (int i = 0; i < listData.size(); i++) {
                // Only fields whose is_required is "1" are checked; field_type "1" gets the
                // "input" message and any other type gets the "select" message.
                if (listData.get(i).getIs_required().equals("1")) {
                    if (TextUtils.isNullString(listData.get(i).getCustom_data())) {
                        if (listData.get(i).getField_type().equals("1")) {
                            DialogUtils.toastLong("请输入" + listData.get(i).getField_name());
                        } else {
                            DialogUtils.toastLong("请选择" + listData.get(i).getField_name());
                        }
                        return;
                    }
                }
            }
        }

        // Only jump-based visits check the main advisor; others go straight to commit.
        if (null != jumpEntity) { // 靠跳转进来的， 走判断是否是主顾问
            checkCustomer();
        } else {
            commit();
        }
    }

    private void checkCustomer() {
        RxBuilder rxBuilder = RxBuilder.newBuilder(activity).setDialogAttribute(true, true, true).setIsDefaultToast(false, rxManager)
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient()).bindRx();
        HttpApi api = rxBuilder.createApi(HttpApi.class, AppUtils.getHost());
        // The current time in milliseconds is sent along with the customer id in the details
        // request.
        Observable<HttpResponse<CustomerDetailsInfoEntity>> call =
                api.getCustomerDetails(getInt("customer_id"), System.currentTimeMillis() + "");
        rxBuilder.setCallBack(call, new HttpCallBack<HttpResponse<CustomerDetailsInfoEntity>>(activity) {
            @Override
            public void onSuccess(HttpResponse<CustomerDetailsInfoEntity> response) {
                // A null reply or a match with the current user goes straight to commit; only a
                // different advisor triggers the appeal prompt.
                if (response != null && response.getData() != null && response.getData().getAdvisor_id() != UserInfoUtils.getUidInt()) { //非主顾问
                    BaseAlertDialog.with().init(activity)
                            .setOnlyTitle("此客户是" + response.getData().getAdvisor_name() + "的客户，是否需要撞卡申诉？", 15.0F)
                            .isCanceledOnTouchOutside(true).setLeftButton("取消", R.color.color_9, null)
                            .setRightButton("确定", dialog -> {
                                // Confirming the prompt flags the visit as an appeal, which adds
                                // the appeal advisor field in sendData; cancelling submits
                                // nothing.
                                isAppealApplytype = true;
                                commit();
                            })
                            .build();
                } else {
                    commit();
                }
            }
        });
    }

    private void commit() {
        Map<String, String> map1 = new HashMap<>();
        map1.put("customer_id", String.valueOf(getInt("customer_id")));
        RxBuilder rxBuilder = RxBuilder.newBuilder(activity).setDialogAttribute(true, true, true).setIsDefaultToast(false, rxManager)
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient()).bindRx();
        HttpApi api = rxBuilder.createApi(HttpApi.class, AppUtils.getHost());
        // Fetches the customer's existing revisit dates first, so a next follow date equal to one
        // of them is rejected before any upload.
        Observable<HttpResponse<List<String>>> call = api.getRevisitDate(map1);
        rxBuilder.setCallBack(call, new HttpCallBack<HttpResponse<List<String>>>(activity) {
            @Override
            public void onSuccess(HttpResponse<List<String>> response) {
                if (response != null && response.getData() != null && response.getData().size() != 0) {
                    for (int i = 0; i < response.getData().size(); i++) {
                        // Each date is compared exactly against the trimmed next follow date text,
                        // so both must use the same format.
                        if (response.getData().get(i).equals(binding.tvNextFollowDate.getText().toString().trim())) {
                            DialogUtils.toastLong("您所选的日期已有回访任务，请将下次回访时间设置成其他日期");
                            return;
                        }
                    }
                }

                // The loading shown here stays up through upload and submit; sendData's callbacks
                // are what dismiss it.
                binding.pictureSelectionShowView.compress((list, data) -> {
                    activity.showLoading("正在加载...");
                    if (data != null && data.size() > 0) {
                        UpLoadFileUtils.getInstance().getUpLoadUrls(activity, data, false,
                                upLoadPaths -> {
                                    // A null upload result still submits the visit, only without
                                    // image fields.
                                    if (upLoadPaths == null) {
                                        sendData(null);
                                    } else {
                                        sendData((HashMap<String, String>) upLoadPaths);
                                    }
                                });
                    } else {
                        sendData(null);
                    }
                });
            }

            @Override
            public void onFail(Throwable e) {
                super.onFail(e);
                dismissLoading(null);
            }
        });
    }

    private void sendData(HashMap<String, String> upLoadPaths) {
        // 调用接口
        Map<String, String> map = new HashMap<>();
        // Any task id of zero or below, including a missing extra, is sent as "0".
        if (getInt("id") > 0) { //无任务id时传0
            map.put("revisit_task_id", String.valueOf(getInt("id")));
        } else {
            map.put("revisit_task_id", "0");
        }
        map.put("customer_id", String.valueOf(getInt("customer_id")));

        // flow_id and drive_id are sent only while a match is held; changing the follow type or
        // the "not yet driven" choice clears them.
        if (null != flowEntity)
            map.put("flow_id", String.valueOf(flowEntity.getId()));
        if (null != driveEntity)
            map.put("drive_id", String.valueOf(driveEntity.getId()));
        // clue_id is added only for a positive clue id in the jump data.
        if (null != jumpEntity && jumpEntity.getClue_id() > 0)
            map.put("clue_id", String.valueOf(jumpEntity.getClue_id()));
        if (null != planEntity && null != planEntity.getList() && planEntity.getList().size() > 0
                && isDealInvitePlan) {
            map.put("invite_id", String.valueOf(planEntity.getList().get(0).getId()));
            // A visible confirm row means the plan was confirmed (status 1 with the arrival time);
            // a hidden row means it was cancelled (status 2).
            if (binding.llConfirmArriveView.getVisibility() == View.VISIBLE) {
                map.put("update_invite_form[status]", "1");
                map.put("update_invite_form[arrive_time]", binding.tvConfirmArriveDate.getText().toString());
            } else {
                map.put("update_invite_form[status]", "2");
            }
        }

        map.put("follow_type", String.valueOf(AppUtils.followType(binding.tvFollowType.getText().toString())));
        map.put("content", binding.etRemark.getText().toString());

        if (!TextUtils.isNullString(binding.tvNextFollowDate.getText().toString()))
            map.put("next_follow_date", binding.tvNextFollowDate.getText().toString());

        // Image indexes follow the HashMap's iteration order over the uploaded paths; for example,
        // two paths produce image_arr[0] and image_arr[1].
        if (upLoadPaths != null) {
            List<String> strings = new ArrayList<>(upLoadPaths.values());
            for (int i = 0; i < strings.size(); i++) {
                map.put("image_arr[" + i + "]", strings.get(i));
            }
        }
        if (isAppealApplytype) {
            // isAppealApplytype is set only inside checkCustomer, which runs only when jumpEntity
            // is non-null, so jumpEntity is present here.
            map.put("appeal_apply_form[appeal_advisor_id]", String.valueOf(jumpEntity.getAdvisor_id()));
        }
        // Every custom field is sent, with optional ones too, and an empty string replaces null;
        // for example, the first gives revisit_custom_field[0][id] and
        // revisit_custom_field[0][value].
        for (int i = 0; i < listData.size(); i++) {
            map.put("revisit_custom_field[" + i + "][id]", String.valueOf(listData.get(i).getId()));
            map.put("revisit_custom_field[" + i + "][value]", TextUtils.stringIfNull(listData.get(i).getCustom_data(), ""));
        }

        // The first dialog attribute is false because the loading from commit is already shown.
        RxBuilder rxBuilder = RxBuilder.newBuilder(activity).setDialogAttribute(false, true, true).setIsDefaultToast(false, rxManager)
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient()).bindRx();
        HttpApi api = rxBuilder.createApi(HttpApi.class, AppUtils.getHost());
        Observable<HttpResponse<Object>> call = api.addReturnVisit(map);
        rxBuilder.setCallBack(call, new HttpCallBack<HttpResponse<Object>>(activity) {
            @Override
            public void onSuccess(HttpResponse<Object> response) {
                // After the loading closes, other screens are told of the new follow-up through
                // RxBus, result code 0 is set and the screen finishes.
                dismissLoading(o -> {
                    RxBus.get().send(RxBusCode.EVENT_ADD_FOLLOW);
                    Intent intent = new Intent();
                    AddReturnVisitActivity.this.setResult(0, intent);
                    activityFinish();
                });
            }

            @Override
            public void onFail(Throwable e) {
                super.onFail(e);
                dismissLoading(null);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code and data are forwarded, so the picture view receives results
        // whatever the result code.
        binding.pictureSelectionShowView.onActivityResult(requestCode, data);
    }

    /**
     * Shared between the adapter, which edits custom_data, and save and sendData, which read it;
     * it is always changed in place and never replaced.
     */
    private List<CustomItemEntity> listData = new ArrayList<>();
    private CustomAdapter customAdapter;

    private void getCustomFieldData() {
        Map<String, String> map = new HashMap<>();
        // Requests active (status 1) custom fields of type 4; these are the rows the adapter
        // lists.
        map.put("type", "4");
        map.put("status", "1");
        RxBuilder rxBuilder = RxBuilder.newBuilder(activity).setDialogAttribute(true, true, true).setIsDefaultToast(false, rxManager)
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient()).bindRx();
        HttpApi api = rxBuilder.createApi(HttpApi.class, AppUtils.getHost());
        Observable<HttpResponse<List<CustomItemEntity>>> call = api.getCustomItemData(map);
        rxBuilder.setCallBack(call, new HttpCallBack<HttpResponse<List<CustomItemEntity>>>(activity) {
            @Override
            public void onSuccess(HttpResponse<List<CustomItemEntity>> response) {
                // An empty or failed reply leaves the list empty, so save checks no custom fields
                // and sendData sends none.
                if (response != null && response.getData() != null && response.getData().size() > 0) {
                    listData.clear();
                    listData.addAll(response.getData());
                    customAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(Throwable e) {
                super.onFail(e);
                dismissLoading(null);
            }
        });
    }

}
