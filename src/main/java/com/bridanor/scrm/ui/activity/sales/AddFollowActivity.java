/*
 * Records one follow-up for a customer. The activity starts from a JSON FollowJumpEntity extra,
 * pre-fills the intention car and level from it, and loads the sales config, the follow-frequency
 * levels and any pending invite plan through SingleMethodUtils callbacks. The chosen level is the
 * main switch. initLevelView decides which sections are visible, the save button label, the next
 * follow date and the custom-field type. save, checkCustomer and sendData later read those view
 * visibilities back as state. Saving runs in this order: validation, the order page for order
 * levels, an ownership check, image compression and upload, then one request to either addFollow
 * or cancelOrderSave.
 */
package com.bridanor.scrm.ui.activity.sales;

import android.Manifest;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bhm.sdk.bhmlibrary.utils.TextUtils;
import com.bhm.sdk.rxlibrary.rxbus.RxBus;
import com.bhm.sdk.rxlibrary.rxjava.RxBuilder;
import com.bridanor.scrm.R;
import com.bridanor.scrm.adapters.common.CustomAdapter;
import com.bridanor.scrm.base.BaseActivity;
import com.bridanor.scrm.base.HttpResponse;
import com.bridanor.scrm.constants.Constants;
import com.bridanor.scrm.constants.RxBusCode;
import com.bridanor.scrm.databinding.ActivityAddFollowBinding;
import com.bridanor.scrm.entity.common.CarEntity;
import com.bridanor.scrm.entity.common.IdNameEntity;
import com.bridanor.scrm.entity.common.MatchingViewDataEntity;
import com.bridanor.scrm.entity.sales.AppealApplyCreateEntity;
import com.bridanor.scrm.entity.sales.CallIndexEntity;
import com.bridanor.scrm.entity.sales.CustomItemEntity;
import com.bridanor.scrm.entity.sales.CustomerDetailsInfoEntity;
import com.bridanor.scrm.entity.sales.FlowEntity;
import com.bridanor.scrm.entity.sales.FollowJumpEntity;
import com.bridanor.scrm.entity.sales.IdValueEntity;
import com.bridanor.scrm.entity.sales.InvitePlanEntity;
import com.bridanor.scrm.entity.sales.OrderJumpEntity;
import com.bridanor.scrm.entity.sales.SalesConfigEntity;
import com.bridanor.scrm.entity.sales.TestDriveEntity;
import com.bridanor.scrm.interfaces.CallBack;
import com.bridanor.scrm.interfaces.HttpApi;
import com.bridanor.scrm.interfaces.HttpCallBack;
import com.bridanor.scrm.interfaces.HttpInterceptor;
import com.bridanor.scrm.ui.activity.common.CarBrandActivity;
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
import com.tendcloud.dot.DotOnclickListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.functions.Consumer;

/**
 * 添加跟进
 * */
public class AddFollowActivity extends BaseActivity<ActivityAddFollowBinding> {

    /**
     * Filled only when the asynchronous config request returns a non-null result. Until then it is
     * null, so the defeat-reason click fetches it again before it opens the picker.
     */
    private SalesConfigEntity salesConfigEntity;//销售列表配置信息
    /**
     * Each item's value_desc is a level label. Its extra_value sets how many days ahead the next
     * follow date may be chosen (see showNextDatePicker). The list stays null until
     * getFrequencyEntity gets a non-null response.
     */
    private List<SalesConfigEntity.ItemEntity> customerFollowFrequencyList;//跟进等级列表
    /**
     * Stays null when the "jumpEntity" extra is missing or cannot be parsed. Most later code
     * checks it for null first.
     */
    private FollowJumpEntity jumpEntity;//页面跳转信息
    /**
     * Sent as flow_id when non-null. Any follow type other than the matching one clears it, and so
     * does a found call record.
     */
    private FlowEntity.FlowItemEntity flowEntity;//匹配的客流
    /**
     * Sent as drive_id when non-null. It is cleared by the drive view's cancel action and by
     * follow types that do not match test drives.
     */
    private TestDriveEntity.DriveItemEntity driveEntity;//匹配的试驾单
    private List<IdNameEntity> mLevelList;//意向等级列表
    /**
     * Built from the jump data or from the CarBrandActivity result. createOrder can replace the
     * whole object when the intention car text is still empty.
     */
    private CarEntity carEntity = new CarEntity();//意向车型参数
    /**
     * Travels as JSON to CreateOrderActivity and is replaced by the parsed "resData" result each
     * time that page returns data.
     */
    private OrderJumpEntity orderEntity = new OrderJumpEntity();//下订参数
    /**
     * 0 means not chosen. The picker stores index + 1, so values 1, 2 and 3 select the same-brand,
     * other-brand and cancel-plan reason lists.
     */
    private int defeatType;//战败类型
    /**
     * Id of the picked reason inside the list chosen by defeatType. It is reset to 0 whenever the
     * defeat type changes.
     */
    private int defeatReasonId;//战败原因
    /**
     * The plain date string sent to the server. The TextView shows the same date followed by the
     * weekday.
     */
    private String next_follow_date;//下次跟进时间
    /**
     * Only the first entry of its list is shown or sent.
     */
    private InvitePlanEntity planEntity;//邀约计划实体
    /**
     * Becomes true after the user confirms arrival or cancels the existing plan. sendData then
     * adds invite_id and an update_invite_form status, and initLevelView may show the new-plan
     * row.
     */
    private boolean isDealInvitePlan;//是否执行邀约操作
    /**
     * Set by the ownership dialog in checkCustomer. sendData uses it only when the order page has
     * not raised its own appeal.
     */
    private boolean isAppealApplytype;//是否发起申诉理由
    /**
     * Remembered so that cancelling a chosen test drive can show the count view again with the
     * same number.
     */
    private int driveCount = 0;//试驾单数量 默认0个
    /**
     * Shares listData, which is always cleared and refilled in place, so notifyDataSetChanged is
     * enough to refresh it.
     */
    private CustomAdapter customAdapter;//自定义
    private List<CustomItemEntity> listData = new ArrayList<>();//自定义
    /**
     * Set by initLevelView to 3, 5 or 1. Value 1 means no custom fields are requested and listData
     * is emptied.
     */
    private int config_type;//配置类型 获取自定义字段


    //订单数据是否填写正确
    private boolean order_error_type;

    /**
     * Restores the jump data, pre-fills the car and the level, and starts the config, frequency
     * and invite-plan requests. It also prepares the custom-field list.
     */
    @Override
    protected void init() {
        super.init();
        try {
            // On a parse failure only the message is logged. jumpEntity stays null, and the car
            // and level pre-fill below is skipped.
            jumpEntity = SingleMethodUtils.getInstance().getObjectMapper().readValue(getString("jumpEntity"), FollowJumpEntity.class);
        } catch (Exception e) {
            LogUtils.wtf(e.getMessage());
        }
        if (jumpEntity != null) {
            binding.tvIntentionCar.setText(TextUtils.stringIfNull(jumpEntity.getCar_name(), ""));
            carEntity.setBrand_name(jumpEntity.getBrand_name());
            carEntity.setBrand_id(jumpEntity.getBrand_id());
            carEntity.setSeries_name(jumpEntity.getModel_name());
            carEntity.setSeries_id(jumpEntity.getModel_id());
            carEntity.setModel_name(jumpEntity.getCar_name());
            carEntity.setModel_id(jumpEntity.getCar_id());
            carEntity.setShowName(TextUtils.stringIfNull(jumpEntity.getCar_name(), ""));
            carEntity.setOutColor(jumpEntity.getOutColor());
            carEntity.setIntColor(jumpEntity.getIntColor());
            carEntity.setOutColorDes(jumpEntity.getOutColorDes());
            carEntity.setIntColorDes(jumpEntity.getIntColorDes());
            // Shows colour swatches for any colours carried in the jump data.
            setCarColor(jumpEntity.getOutColor(), jumpEntity.getIntColor());

            // Loan and insurance default to 1 before the order page is ever opened.
            orderEntity.setLoan(1);
            orderEntity.setInsurance(1);
            if (!TextUtils.isNullString(jumpEntity.getLevel_title())) {
                // For an F or O customer the level is not kept. After the list loads, entries
                // labelled "战败" are removed and the level becomes the entry equal to LEVEL_STR_H.
                if (jumpEntity.getLevel() == Constants.LEVEL_F || jumpEntity.getLevel() == Constants.LEVEL_O) {
                    // The level request shows progress here. If the response is null the callback
                    // never runs and the level stays empty.
                    getFrequencyEntity(true, o -> {
                        if (customerFollowFrequencyList == null || customerFollowFrequencyList.size() == 0) {
                            DialogUtils.toastLong("等级列表为空");
                            return;
                        }
                        for (int i = 0; i < customerFollowFrequencyList.size(); i++) {
                            if ("战败".equals(customerFollowFrequencyList.get(i).getValue_desc())) {
                                customerFollowFrequencyList.remove(i);
                            }
                        }
                        for (int i = 0; i < customerFollowFrequencyList.size(); i++) {
                            if (Constants.LEVEL_STR_H.equals(customerFollowFrequencyList.get(i).getValue_desc())) {
                                // "级" is added only when it is missing. For example, a label "H"
                                // becomes "H级", and "H级" stays as it is.
                                initLevelView(customerFollowFrequencyList.get(i).getValue_desc().endsWith("级") ? customerFollowFrequencyList.get(i).getValue_desc() : customerFollowFrequencyList.get(i).getValue_desc() + "级");
                            }
                        }
                    });
                } else {
                    // Any other level title is applied only when it exactly matches a label in the
                    // loaded list. Otherwise the level field stays empty.
                    getFrequencyEntity(true, o -> {
                        if (customerFollowFrequencyList == null || customerFollowFrequencyList.size() == 0) {
                            DialogUtils.toastLong("等级列表为空");
                            return;
                        }
                        for (int i = 0; i < customerFollowFrequencyList.size(); i++) {
                            // The title is compared before "级" is appended. So a title "A" matches
                            // the label "A" and displays as "A级".
                            if (jumpEntity.getLevel_title().equals(customerFollowFrequencyList.get(i).getValue_desc())) {
                                initLevelView(jumpEntity.getLevel_title().endsWith("级") ? jumpEntity.getLevel_title() : (jumpEntity.getLevel_title() + "级"));
                            }
                        }
                    });
                }
            }
            // A createType of 1 only changes the title here. The level picker also drops "战败" for
            // this case.
            if (jumpEntity.getCreateType() == 1) {//更新意向
                binding.titleBar.setTitleText("更新意向");
            }
        }
        // Yes/no options for creating an invite plan. The selection callback shows the
        // next-arrive-date row only when it receives 1.
        List<IdNameEntity> mList = new ArrayList<>();
        mList.add(new IdNameEntity(1, "是", false));
        mList.add(new IdNameEntity(2, "否", false));
        binding.invitePlanChoseView.setData(mList);

        // Both requests run silently on entry. Pickers that need the data later fetch it again
        // with a progress dialog if it is still null.
        getSaleConfigEntity(false, null);//销售列表配置
        getFrequencyEntity(false, null);//下次跟进列表配置

        // Customer id 0 is used when there is no jump data. A null result leaves both invite rows
        // as the layout defines them.
        SingleMethodUtils.getInstance().checkIfExistInvitePlan(activity, jumpEntity != null ? jumpEntity.getCustomer_id() : 0, true, o -> {
            if (o == null) {
                return;
            }
            planEntity = (InvitePlanEntity) o;
            if (planEntity != null && planEntity.getList() != null && planEntity.getList().size() > 0) {
                //已经存在一个未处理的邀约
                binding.llInvitePlanView.setVisibility(View.VISIBLE);
                // A pending plan is shown and the new-plan row is hidden. The user must confirm or
                // cancel the old plan before a new one can be added.
                binding.invitePlanMatchingView.setLayoutType(6);
                setPlanEntity();
                binding.llNewInvitePlanView.setVisibility(View.GONE);
            } else {
                //无未处理状态
                binding.llNewInvitePlanView.setVisibility(View.VISIBLE);
            }
        });

        // Opening from the invite flow preselects follow type index 2, the flow and test-drive
        // matching branch. The text cannot be changed, and no loading dialog is shown.
        if (jumpEntity != null && jumpEntity.getFollowType() == 3) {
            //从邀约页面跳转进入
            setFollowType(2, false, false);
        }

        // The custom-field list starts empty and is filled by getCustomFieldData after a level is
        // chosen.
        LinearLayoutManager instance = new LinearLayoutManager(this);
        instance.setOrientation(RecyclerView.VERTICAL);
        binding.rvCustom.setLayoutManager(instance);
        customAdapter = new CustomAdapter(listData, activity);
        binding.rvCustom.setAdapter(customAdapter);
    }

    /**
     * Wires every picker and button. Most handlers first drop repeated taps through
     * AntiShakeUtils.
     */
    @Override
    protected void initListener() {
        super.initListener();
        /**点击返回*/
        binding.titleBar.setLeftOnClickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) {
                return;
            }
            activityFinish();
        });
        /**邀约计划操作*/
        binding.invitePlanMatchingView.setCallBack(o -> {
            // The callback value is cast to int. Only 8 (confirm arrival) and 9 (cancel plan) are
            // handled, and any other value is ignored.
            int position = (int) o;
            /*8是确认到店
             * 9是取消计划
             * */
            if (position == 8) {
                //确认到店
                binding.llConfirmArriveView.setVisibility(View.VISIBLE);
                // The current date parts fill the arrival time field, so a confirmation always
                // starts from now.
                int[] oneDate = DateUtils.getOneDate(0, true);
                binding.tvConfirmArriveDate.setText(com.bhm.sdk.bhmlibrary.utils.DateUtils.changeTime(oneDate[0], oneDate[1], oneDate[2], oneDate[3], oneDate[4], true, "-"));
                // The matching view switches layout and is refilled with the same first plan
                // entry.
                binding.invitePlanMatchingView.setLayoutType(7);
                setPlanEntity();
                // This makes sendData send update_invite_form[status] 1 with the arrival time,
                // because the confirm row is now visible.
                isDealInvitePlan = true;
                binding.llNewInvitePlanView.setVisibility(View.VISIBLE);
                // Confirming arrival forces the flow and test-drive matching follow type, unless
                // the page already came from the invite flow.
                if (jumpEntity == null || jumpEntity.getFollowType() != 3) {
                    //非邀约进入，切换到第三种跟进方式
                    setFollowType(2, false, true);
                }
            } else if (position == 9) {
                // The confirm row is hidden, so once isDealInvitePlan is true sendData reports
                // status 2 instead of 1.
                binding.llConfirmArriveView.setVisibility(View.GONE);
                //取消计划
                BaseAlertDialog.with().init(activity).setOnlyTitle("是否取消客户原邀约计划？")
                        .isCanceledOnTouchOutside(true)
                        .setLeftButton("关闭", R.color.color_9, null)
                        .setRightButton("取消计划", v -> {
                            // Only the dialog's right button marks the plan as handled. Closing
                            // the dialog changes nothing except the hidden confirm row.
                            binding.llInvitePlanView.setVisibility(View.GONE);
                            isDealInvitePlan = true;
                            binding.llNewInvitePlanView.setVisibility(View.VISIBLE);
                        }).build();
            }
        });
        /**确认到店日期*/
        binding.tvConfirmArriveDate.setOnClickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) {
                return;
            }
            ViewsUtils.datePicker(activity, binding.tvConfirmArriveDate, 0, 0);
        });
        /**跟进方式*/
        binding.tvFollowType.setOnClickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) {
                return;
            }
            // The current text is looked up to preselect the picker. indexOf returns -1 when the
            // field is empty or holds a value not in the array.
            String[] mData = getResources().getStringArray(R.array.string_follow_type1);
            ArrayList<String> mList = new ArrayList(Arrays.asList(mData));
            int index = mList.indexOf(binding.tvFollowType.getText().toString());
            PickerUtils.getCommonPicker(activity, "跟进方式", mList, index, (int options1, int options2, int options3, int v1, int v2, int v3, View view) -> {
                // A picked type may be changed again later, and it shows a loading dialog while
                // matches are looked up.
                setFollowType(options1, true, true);
            });
        });
        /**意向等级*/
        binding.tvLevel.setOnClickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) {
                return;
            }
            // The list is rebuilt on every tap, so config changes and the jump's createType are
            // always applied fresh.
            ArrayList<String> mList = new ArrayList<>();
            // Both branches build the same list. The first one only fetches the levels first, with
            // progress, when they are not loaded yet.
            if (customerFollowFrequencyList == null || customerFollowFrequencyList.size() == 0) {
                getFrequencyEntity(true, o -> {
                    if (customerFollowFrequencyList == null || customerFollowFrequencyList.size() == 0) {
                        DialogUtils.toastLong("等级列表为空");
                        return;
                    }
                    for (int i = 0; i < customerFollowFrequencyList.size(); i++) {
                        // Any label containing H, A, B, C, D or N gets "级" appended. For example,
                        // "B" becomes "B级".
                        if (customerFollowFrequencyList.get(i).getValue_desc().contains("H") ||
                                customerFollowFrequencyList.get(i).getValue_desc().contains("A") ||
                                customerFollowFrequencyList.get(i).getValue_desc().contains("B") ||
                                customerFollowFrequencyList.get(i).getValue_desc().contains("C") ||
                                customerFollowFrequencyList.get(i).getValue_desc().contains("D") ||
                                customerFollowFrequencyList.get(i).getValue_desc().contains("N")) {
                            mList.add(customerFollowFrequencyList.get(i).getValue_desc() + "级");
                        } else {
                            // "战败" is left out when createType is 1. Every other label without
                            // those letters is added unchanged.
                            if ("战败".equals(customerFollowFrequencyList.get(i).getValue_desc()) && jumpEntity != null && jumpEntity.getCreateType() == 1) {
                            } else {
                                mList.add(customerFollowFrequencyList.get(i).getValue_desc());
                            }
                        }
                        // A customer whose level title equals LEVEL_STR_F cannot pick "战败". j is
                        // decremented after each removal so the next element is not skipped.
                        if (jumpEntity != null && Constants.LEVEL_STR_F.equals(jumpEntity.getLevel_title())) {
                            for (int j = 0; j < mList.size(); j++) {
                                if ("战败".equals(mList.get(j))) {
                                    mList.remove(j);
                                    j--;
                                }
                            }
                        }
                    }
                    // The current level text preselects the picker, or -1 when it does not match.
                    int index = mList.indexOf(binding.tvLevel.getText().toString());
                    // The picked label goes straight into initLevelView, which rebuilds every
                    // level-dependent section.
                    PickerUtils.getCommonPicker(activity, "意向等级", mList, index, (int options1, int options2, int options3, int v1, int v2, int v3, View view) -> initLevelView(mList.get(options1)));
                });
            } else {
                for (int i = 0; i < customerFollowFrequencyList.size(); i++) {
                    if (customerFollowFrequencyList.get(i).getValue_desc().contains("H") ||
                            customerFollowFrequencyList.get(i).getValue_desc().contains("A") ||
                            customerFollowFrequencyList.get(i).getValue_desc().contains("B") ||
                            customerFollowFrequencyList.get(i).getValue_desc().contains("C") ||
                            customerFollowFrequencyList.get(i).getValue_desc().contains("D") ||
                            customerFollowFrequencyList.get(i).getValue_desc().contains("N")) {
                        // Same labelling as the fetched branch, for example "C" becomes "C级".
                        mList.add(customerFollowFrequencyList.get(i).getValue_desc() + "级");
                    } else {
                        if ("战败".equals(customerFollowFrequencyList.get(i).getValue_desc()) && jumpEntity != null && jumpEntity.getCreateType() == 1) {
                        } else {
                            mList.add(customerFollowFrequencyList.get(i).getValue_desc());
                        }
                    }
                    if (jumpEntity != null && Constants.LEVEL_STR_F.equals(jumpEntity.getLevel_title())) {
                        for (int j = 0; j < mList.size(); j++) {
                            if ("战败".equals(mList.get(j))) {
                                mList.remove(j);
                                j--;
                            }
                        }
                    }
                }
                int index = mList.indexOf(binding.tvLevel.getText().toString());
                PickerUtils.getCommonPicker(activity, "意向等级", mList, index, (int options1, int options2, int options3, int v1, int v2, int v3, View view) -> initLevelView(mList.get(options1)));
            }
        });
        /**意向车型*/
        binding.tvIntentionCar.setOnClickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) {
                return;
            }
            // These flags are passed to CarBrandActivity before it opens and set how that page
            // behaves.
            setValue("showSearch", true);
            setValue("choseColor", true);
            setValue("onlyOnSale", true);
            setValue("onlyBrandAndSeries", false);
            // CarBrandActivity's series fills carEntity's series and its model fills carEntity's
            // model. sendData later sends series_id as model_id and model_id as car_id.
            skipActivityForResult(activity, CarBrandActivity.class, (requestCode, data) -> {
                if (data != null) {
                    binding.tvIntentionCar.setText(TextUtils.stringIfNull(data.getStringExtra("model_name"), ""));
                    carEntity.setBrand_name(data.getStringExtra("brand_name"));
                    carEntity.setBrand_id(data.getIntExtra("brand_id", 0));
                    carEntity.setSeries_name(data.getStringExtra("series_name"));
                    carEntity.setSeries_id(data.getIntExtra("series_id", 0));
                    carEntity.setModel_name(data.getStringExtra("model_name"));
                    carEntity.setModel_id(data.getIntExtra("model_id", 0));
                    carEntity.setShowName(TextUtils.stringIfNull(data.getStringExtra("model_name"), ""));
                    ArrayList<String> outColor = data.getStringArrayListExtra("outColor");
                    ArrayList<String> inColor = data.getStringArrayListExtra("inColor");
                    carEntity.setOutColor(outColor);
                    carEntity.setIntColor(inColor);
                    carEntity.setOutColorDes(data.getStringExtra("outColorDes"));
                    carEntity.setIntColorDes(data.getStringExtra("inColorDes"));
                    // Colour lists may be null. setCarColor hides the colour block when both are
                    // empty.
                    setCarColor(outColor, inColor);
                }
            });
        });
        /**下次跟进日期*/
        binding.tvNextFollowDate.setOnClickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) {
                return;
            }
            // Opening the picker needs the frequency list to work out the allowed range, so a
            // missing list is fetched first.
            if (customerFollowFrequencyList == null) {
                getFrequencyEntity(true, o -> showNextDatePicker(true));
            } else {
                showNextDatePicker(true);
            }
        });

        /**战败类型*/
        binding.tvDefeatType.setOnClickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) {
                return;
            }
            String[] mData = getResources().getStringArray(R.array.string_defeat_type);
            ArrayList<String> mList = new ArrayList(Arrays.asList(mData));
            int index = mList.indexOf(binding.tvDefeatType.getText().toString());
            PickerUtils.getCommonPicker(activity, "战败类型", mList, index, (int options1, int options2, int options3, int v1, int v2, int v3, View view) -> {
                // Index 0 becomes type 1. The reason is cleared because reason ids belong to one
                // type's list only.
                defeatType = options1 + 1;
                binding.tvDefeatType.setText(mData[options1]);
                binding.tvDefeatReason.setText("");
                defeatReasonId = 0;
            });
        });

        /**战败原因*/
        binding.tvDefeatReason.setOnClickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) {
                return;
            }
            // Without a type there is no list to draw reasons from, so the user is asked to pick
            // one first.
            if (defeatType == 0) {
                DialogUtils.toastLong("请选择战败类型");
                return;
            }
            // If any of the three reason lists is missing, the config is reloaded with progress
            // and the picker opens after it arrives.
            if (salesConfigEntity == null ||
                    salesConfigEntity.getDefeated_same_brand() == null ||
                    salesConfigEntity.getDefeated_other_brand() == null ||
                    salesConfigEntity.getDefeated_cancel_plan() == null) {
                getSaleConfigEntity(true, o -> showDefeatReasonPicker());
                return;
            }
            showDefeatReasonPicker();
        });

        /**是否新建邀约计划*/
        binding.invitePlanChoseView.setSelectCallBackSingle(position -> {
            // Choosing yes shows the next-arrive-date row, which save then requires. Any other
            // choice hides the row and resets its hint.
            if (position == 1) {
                //是 则需要选择下次到店日期
                binding.llNextArriveDate.setVisibility(View.VISIBLE);
            } else {
                binding.llNextArriveDate.setVisibility(View.GONE);
                binding.tvNextArriveDate.setHintText("请选择年-月-日");
            }
        });

        /**下次到店日期*/
        binding.tvNextArriveDate.setOnClickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) {
                return;
            }
            ViewsUtils.datePicker(activity, binding.tvNextArriveDate, 0, 13);
        });

        /**备注*/
        binding.etRemark.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only a counter of the typed length is shown here, for example "12 / 1000".
                binding.tvCount.setText(s.length() + " / 1000");
            }
        });

        /**保存*/
        binding.titleBar.setRightOnClickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) {
                return;
            }
            save();
        });

        /**语音输入*/
        binding.changeVoice.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
            // Dictation opens only after the microphone permission is granted. A denial shows a
            // toast and nothing else.
            rxPermissions.request(Manifest.permission.RECORD_AUDIO).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) throws Exception {
                    if (!aBoolean) {
                        DialogUtils.toastLong("无法获取权限，请在设置中授权");
                    } else {
                        skipActivityForResult(activity, DictationActivity.class, (requestCode, data) -> {
                            if (data != null) {
                                // Dictated text is appended to the existing remark, and the cursor
                                // moves to the end.
                                binding.etRemark.setText(binding.etRemark.getText().toString() + data.getStringExtra("text"));
                                binding.etRemark.setSelection(binding.etRemark.getText().toString().length());
                            }
                        });
                    }
                }
            });
        }));
    }

    //战败原因
    private void showDefeatReasonPicker() {
        ArrayList<String> mList = new ArrayList<>();
        if (defeatType == 1) {
            //本品
            for (SalesConfigEntity.ItemEntity entity : salesConfigEntity.getDefeated_same_brand()) {
                mList.add(entity.getValue());
            }
        } else if (defeatType == 2) {
            //他品
            for (SalesConfigEntity.ItemEntity entity : salesConfigEntity.getDefeated_other_brand()) {
                mList.add(entity.getValue());
            }
        } else if (defeatType == 3) {
            //取消计划
            for (SalesConfigEntity.ItemEntity entity : salesConfigEntity.getDefeated_cancel_plan()) {
                mList.add(entity.getValue());
            }
        }
        // The current reason text preselects the picker entry when it is still present in the
        // list.
        int index = mList.indexOf(binding.tvDefeatReason.getText().toString());
        PickerUtils.getCommonPicker(activity, "战败原因", mList, index, (int options1, int options2, int options3, int v1, int v2, int v3, View view) -> {
            if (defeatType == 1) {
                //本品
                defeatReasonId = salesConfigEntity.getDefeated_same_brand().get(options1).getId();
            } else if (defeatType == 2) {
                //他品
                defeatReasonId = salesConfigEntity.getDefeated_other_brand().get(options1).getId();
            } else if (defeatType == 3) {
                //取消计划
                defeatReasonId = salesConfigEntity.getDefeated_cancel_plan().get(options1).getId();
            }
            binding.tvDefeatReason.setText(mList.get(options1));
        });
    }

    /**
     * Sets the level text and uses it to choose the sections. H, A, B, C, D and N levels show the
     * next-follow-date row and set config_type 3. "战败" and "F级" show the defeat section and set
     * config_type 5. Any other level sets config_type 1. The method then sets the button label,
     * the next follow date and the custom fields.
     */
    private void initLevelView(String level) {
        binding.tvLevel.setText(level);
        if (ViewsUtils.isContainHABCDN(level)) {
            binding.llNextFollowDate.setVisibility(View.VISIBLE);
            // The new-plan row appears either when there is no pending plan, or when the pending
            // one was confirmed or cancelled during this visit.
            if (planEntity == null || planEntity.getList() == null || planEntity.getList().size() == 0) {
                //无未处理状态邀约计划
                binding.llNewInvitePlanView.setVisibility(View.VISIBLE);
            }
            if (planEntity != null && planEntity.getList() != null && planEntity.getList().size() > 0) {
                if (isDealInvitePlan) {
                    //未处理状态的邀约计划
                    binding.llNewInvitePlanView.setVisibility(View.VISIBLE);
                }
            }
            binding.llDefeatView.setVisibility(View.GONE);
            binding.tvDescriptionTips.setText("跟进描述");
            // An N level hides the required-date tip. save checks that tip, so it skips the
            // next-date check for N.
            if (ViewsUtils.isLevelN(level)) {
                binding.tvNextFollowDateTips.setVisibility(View.GONE);
            } else {
                binding.tvNextFollowDateTips.setVisibility(View.VISIBLE);
            }
            config_type = 3;
        } else {
            binding.llNextFollowDate.setVisibility(View.GONE);
            binding.llNewInvitePlanView.setVisibility(View.GONE);
            // Defeat levels hide both the next-date row and the new-plan row, so neither is
            // validated or sent.
            if (ViewsUtils.isLevelX(level, "战败") || ViewsUtils.isLevelX(level, "F级")) {
                binding.llDefeatView.setVisibility(View.VISIBLE);
                binding.tvDescriptionTips.setText("战败备注");
                // The defeat pickers need the config, so it is fetched here if it was never
                // loaded.
                if (salesConfigEntity == null) {
                    getSaleConfigEntity(true, null);
                }
                config_type = 5;
            } else {
                binding.llDefeatView.setVisibility(View.GONE);
                binding.tvDescriptionTips.setText("跟进描述");
                config_type = 1;
            }
        }
        // Order levels relabel the save button as "下一步". save and the failure handler both read
        // this label to decide on the order page.
        if (ViewsUtils.isLevelX(binding.tvLevel.getText().toString(), "下订") || ViewsUtils.isLevelX(binding.tvLevel.getText().toString(), "O级")) {
            binding.titleBar.setRightText("下一步");
        } else {
            binding.titleBar.setRightText("保存");
        }
        // Levels other than N get a next follow date filled in at once, at the far end of their
        // allowed range. N clears both the text and the stored date.
        if (!ViewsUtils.isLevelN(level)) {
            if (customerFollowFrequencyList == null) {
                getFrequencyEntity(true, o -> showNextDatePicker(false));
            } else {
                showNextDatePicker(false);
            }
        } else {
            binding.tvNextFollowDate.setText("");
            next_follow_date = "";
        }
        // Always refetches the custom fields, because config_type may have changed.
        getCustomFieldData();
    }

    /**
     * canChange is passed to the follow-type TextView when its text is set. showDialog only
     * controls the loading dialog shown while matches are looked up.
     */
    private void setFollowType(int options1, boolean canChange, boolean showDialog) {
        String[] mData = getResources().getStringArray(R.array.string_follow_type1);
        // Index 0 needs a call record from today. Index 2 needs flow and test-drive matching. Any
        // other index clears the flow and drive matches and hides both.
        binding.tvFollowType.setText(mData[options1], canChange);
        if (options1 == 0) {
            // Index 0 stays only if today's call record is found. Otherwise getCustomerList clears
            // the text again.
            getCustomerList(true, canChange);
        } else if (options1 == 2) {
            // Both matching views are reset to their empty layouts before their callbacks are
            // attached.
            binding.matchingFlowView.setLayoutType(1);
            binding.matchingFlowView.setData();
            binding.matchingFlowView.setCallBack(o -> {
                int position = (int) o;
                // Positions 1 and 5 open UnCompleteFlowActivity filtered by the customer's phone.
                // A parsed "flowData" result becomes the matched flow.
                if (position == 1 || position == 5) {
                    //选择未完成的客流
                    if (jumpEntity != null) {
                        setValue("phone", jumpEntity.getPhone());
                    }
                    skipActivityForResult(activity, UnCompleteFlowActivity.class, (requestCode, data) -> {
                        if (data != null) {
                            try {
                                flowEntity = SingleMethodUtils.getInstance().getObjectMapper().readValue(data.getStringExtra("flowData"), FlowEntity.FlowItemEntity.class);
                                binding.matchingFlowView.setLayoutType(2);
                                binding.matchingFlowView.setData(AppUtils.toMatchingData(flowEntity));
                            } catch (Exception e) {
                                // When parsing fails, flowEntity keeps its previous value and the
                                // view is not changed.
                                LogUtils.wtf(e.getMessage());
                            }
                        }
                    });
                } else if (position == 2) {
                    //新建客流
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
                                flowEntity = SingleMethodUtils.getInstance().getObjectMapper().readValue(data.getStringExtra("flowData"), FlowEntity.FlowItemEntity.class);
                                binding.matchingFlowView.setLayoutType(2);
                                binding.matchingFlowView.setData(AppUtils.toMatchingData(flowEntity));
                            } catch (Exception e) {
                                LogUtils.wtf(e.getMessage());
                            }
                        }
                    });
                } else if (position == 4) {
                    //编辑当前客流
                    setValue("key", 1);
                    setValue("flowData", SingleMethodUtils.getInstance().objectToJson(flowEntity));
                    setValue("enable", 2);
                    skipActivityForResult(activity, AddFlowActivity.class, (requestCode, data) -> {
                        if (data != null) {
                            try {
                                flowEntity = SingleMethodUtils.getInstance().getObjectMapper().readValue(data.getStringExtra("flowData"), FlowEntity.FlowItemEntity.class);
                                binding.matchingFlowView.setLayoutType(2);
                                binding.matchingFlowView.setData(AppUtils.toMatchingData(flowEntity));
                            } catch (Exception e) {
                                LogUtils.wtf(e.getMessage());
                            }
                        }
                    });
                }
            });
            binding.matchingDriveView.setLayoutType(3);
            binding.matchingDriveView.setData();
            binding.matchingDriveView.setCallBack(o -> {
                int position = (int) o;
                // Positions 3 and 7 both open UnCompleteDriveActivity by phone. The parsed
                // "driveData" becomes the matched drive.
                if (position == 3) {
                    //选择未完成的试驾单
                    if (jumpEntity != null) {
                        setValue("phone", jumpEntity.getPhone());
                    }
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
                } else if (position == 6) {
                    //取消
                    driveEntity = null;
                    binding.matchingDriveView.setLayoutType(5);
                    binding.matchingDriveView.setData(AppUtils.toMatchingData2(driveCount));
                } else if (position == 7) {
                    //重新选择未完成的试驾单
                    if (jumpEntity != null) {
                        setValue("phone", jumpEntity.getPhone());
                    }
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
                }
            });
            // The flow and drive lookups run at the same time. Each one calls dismissLoading when
            // it finishes.
            if (jumpEntity != null) {
                if (showDialog) {
                    showLoading();
                }

                SingleMethodUtils.getInstance().checkIfExistFlow(activity, jumpEntity.getPhone(), jumpEntity.getFlow_id(), false, o -> {
                    if (o != null) {
                        List<FlowEntity.FlowItemEntity> entities = (List<FlowEntity.FlowItemEntity>) o;
                        boolean isCan = false;
                        for (FlowEntity.FlowItemEntity entity : entities) {
                            // A flow whose id equals the jump's flow_id is chosen first and shown
                            // with layout 8. Failing that, the first returned flow is used with
                            // layout 2. For example, flow_id 0 always falls through to the first
                            // entry.
                            if (jumpEntity.getFlow_id() != 0) {
                                if (jumpEntity.getFlow_id() == entity.getId()) {
                                    flowEntity = entity;
                                    isCan = true;
                                    binding.matchingFlowView.setLayoutType(8);
                                    binding.matchingFlowView.setData(AppUtils.toMatchingData(flowEntity));
                                    break;
                                }
                            }
                        }
                        if (!isCan && entities.size() > 0) {
                            flowEntity = entities.get(0);
                            binding.matchingFlowView.setLayoutType(2);
                            binding.matchingFlowView.setData(AppUtils.toMatchingData(entities.get(0)));
                        }
                    }
                    // The view is shown even when the lookup returned null, and it keeps its empty
                    // layout.
                    binding.matchingFlowView.setVisibility(View.VISIBLE);
                    dismissLoading(o1 -> {
                    });
                });
                SingleMethodUtils.getInstance().checkIfExistTestDrive(activity, jumpEntity.getPhone(), false, o -> {
                    if (o != null) {
                        boolean isCan = false;
                        List<TestDriveEntity.DriveItemEntity> mList = (List<TestDriveEntity.DriveItemEntity>) o;
                        // The count layout is set first. With a non-empty list a drive is always
                        // chosen below, so layout 9 or 4 replaces it right away.
                        if (mList.size() > 0) {
                            driveCount = mList.size();
                            binding.matchingDriveView.setLayoutType(5);
                            binding.matchingDriveView.setData(AppUtils.toMatchingData2(mList.size()));
                        }
                        for (TestDriveEntity.DriveItemEntity entity : mList) {
                            // A drive matching the jump's drive_id gets layout 9. Otherwise the
                            // first drive is used with layout 4.
                            if (jumpEntity.getDrive_id() != 0) {
                                //有则显示某一条数据
                                if (jumpEntity.getDrive_id() == entity.getId()) {
                                    driveEntity = entity;
                                    isCan = true;
                                    binding.matchingDriveView.setLayoutType(9);
                                    binding.matchingDriveView.setData(AppUtils.toMatchingData1(driveEntity));
                                    break;
                                }
                            }
                        }
                        if (!isCan && mList.size() > 0) {
                            //有数据但是跳转不带入 默认取第一条
                            driveEntity = mList.get(0);
                            binding.matchingDriveView.setLayoutType(4);
                            binding.matchingDriveView.setData(AppUtils.toMatchingData1(mList.get(0)));
                        }
                    }
                    binding.matchingDriveView.setVisibility(View.VISIBLE);
                    dismissLoading(o1 -> {
                    });
                });
            } else {
                // Without jump data there is no phone to look up, so both views are shown empty
                // for manual choice.
                binding.matchingFlowView.setVisibility(View.VISIBLE);
                binding.matchingDriveView.setVisibility(View.VISIBLE);
            }
        } else {
            // The matched flow and drive are cleared, so no flow_id or drive_id is sent for this
            // follow type.
            flowEntity = null;
            // Hiding the views together with clearing the fields keeps flow_id and drive_id out of
            // sendData.
            driveEntity = null;
            binding.matchingFlowView.setVisibility(View.GONE);
            binding.matchingDriveView.setVisibility(View.GONE);
        }
    }

    //判断该客户是否有通话记录
    public void getCustomerList(boolean isProgress, boolean canChange) {
        if (jumpEntity == null || TextUtils.isNullString(jumpEntity.getPhone())) {
            showCallHint(canChange);
            return;
        }
        // The date parts are joined with "-" without zero padding. The query then covers the whole
        // day, from 00:00:00 to 23:59:59.
        int[] date = DateUtils.getOneDate(0);
        String dateStart = date[0] + "-" + date[1] + "-" + date[2];
        Map<String, String> params = new HashMap<>();
        params.put("group_id", String.valueOf(UserInfoUtils.getUseInfoEntity().getGroupId()));
        params.put("area_id", String.valueOf(UserInfoUtils.getUseInfoEntity().getAreaId()));
        params.put("call_advisor_id", "" + UserInfoUtils.getUid());
        params.put("status", "0");
        params.put("customer_phone", "" + jumpEntity.getPhone());
        params.put("call_start_from", dateStart + " 00:00:00");
        params.put("call_start_to", dateStart + " 23:59:59");
        // isProgress controls the progress dialog, and the default error toast is turned off. The
        // OkHttp client comes from HttpInterceptor.
        RxBuilder<BaseActivity> rxBuilder = RxBuilder.newBuilder(activity).setDialogAttribute(isProgress, true, true).setIsDefaultToast(false, rxManager).setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient()).bindRx();
        rxBuilder.setCallBack(rxBuilder.createApi(HttpApi.class, AppUtils.getHost()).getCallIndex(params), new HttpCallBack<HttpResponse<CallIndexEntity>>(activity) {
            @Override
            public void onSuccess(HttpResponse<CallIndexEntity> response) {
                if (response != null && response.getData() != null) {
                    //判断电话记录
                    if (response.getData().getList() != null && response.getData().getList().size() > 0) {
                        // A call record behaves like other non-matching follow types, so any flow
                        // or drive match is dropped and hidden.
                        flowEntity = null;
                        driveEntity = null;
                        binding.matchingFlowView.setVisibility(View.GONE);
                        binding.matchingDriveView.setVisibility(View.GONE);
                    } else {
                        showCallHint(canChange);
                    }
                } else {
                    showCallHint(canChange);
                }
            }

            @Override
            public void onFail(Throwable e) {
                super.onFail(e);
                showCallHint(canChange);
            }
        });
    }

    /**
     * Clearing the follow type makes save reject the form until another type is picked. The dialog
     * only explains the requirement.
     */
    public void showCallHint(boolean canChange) {
        binding.tvFollowType.setText("", canChange);
        BaseAlertDialog.with().init(activity).setTitleAndContent("提示", "当前查询不到您与客户的通话记录。如您需要选择电话跟进，需要通过APP直接拨打客户电话并在挂断后回到APP填写跟进记录。")
                .isCanceledOnTouchOutside(true).setOnlyCenterButton("取消", null, true).build();
    }

    //下次跟进时间选择
    private void showNextDatePicker(boolean canShow) {
        if (TextUtils.isNullString(binding.tvLevel.getText().toString())) {
            DialogUtils.toastLong("请先选择意向等级");
            return;
        }
        // The default range is 60 days, which becomes 59 after the adjustment below when no level
        // label matches.
        int dateDifference = 60;
        int[] date = DateUtils.getOneDate(0);
        if (customerFollowFrequencyList != null && customerFollowFrequencyList.size() > 0) {
            for (SalesConfigEntity.ItemEntity entity : customerFollowFrequencyList) {
                // Matching uses contains, so "A级" matches the label "A". When several labels
                // match, the last one in the list wins.
                if (binding.tvLevel.getText().toString().contains(entity.getValue_desc())) {
                    if (entity.getExtra_value() == 0) {
                        // extra_value 0 means a 365-day range, which becomes 364 after the minus
                        // one below. For example, extra_value 7 gives 8 and then 7 days ahead.
                        dateDifference = entity.getExtra_value() + 365;
                    } else {
                        dateDifference = entity.getExtra_value() + 1;
                    }
                }
            }
        }
        // A negative extra_value is clamped. For example, -5 gives -4, which becomes 0, so only
        // today can be chosen.
        if (dateDifference <= 0) {
            dateDifference = 0;
        } else {
            dateDifference = dateDifference - 1;
        }
        int[] date1 = DateUtils.getOneDate(dateDifference);
        // The picker opens on today unless a next follow date is already chosen. In that case its
        // year, month and day are used.
        int[] timeDifference = DateUtils.getOneDate(0);
        if (!TextUtils.isNullString(binding.tvNextFollowDate.getText().toString())) {
            try {
                // A parse failure is logged and the picker opens on today.
                Date date2 = DateUtils.formatDate(next_follow_date, "yyyy-MM-dd");
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date2);
                timeDifference[0] = calendar.get(Calendar.YEAR);
                timeDifference[1] = calendar.get(Calendar.MONTH) + 1;
                timeDifference[2] = calendar.get(Calendar.DAY_OF_MONTH);
                timeDifference[3] = 0;
                timeDifference[4] = 0;
                timeDifference[5] = 0;
            } catch (Exception e) {
                LogUtils.wtf(e.getMessage());
            }
        }

        if (canShow) {
            PickerUtils.getDefaultDatePickerView(activity, date, date1, timeDifference, false, (int options1, int options2, int options3, int v1, int v2, int v3, View v) -> {
                String time = com.bhm.sdk.bhmlibrary.utils.DateUtils.changeTime(options1, options2, options3, v1, v2, false, "-");
                // The field shows the date plus its weekday, while next_follow_date keeps the bare
                // date for the request.
                binding.tvNextFollowDate.setText(time + " " + dateToWeek(time));
                next_follow_date = time;
            });
        } else {
            String time = com.bhm.sdk.bhmlibrary.utils.DateUtils.changeTime(date1[0], date1[1], date1[2], date1[3], date1[4], false, "-");
            binding.tvNextFollowDate.setText(time + " " + dateToWeek(time));
            next_follow_date = time;
        }
    }

    /**
     * Builds the matching view data from the first plan entry only. Both callers run it after the
     * plan list is known to be non-empty.
     */
    private void setPlanEntity() {
        MatchingViewDataEntity dataEntity = new MatchingViewDataEntity();
        dataEntity.setCreated_by_name(TextUtils.stringIfNull(planEntity.getList().get(0).getCreated_by_name()));
        dataEntity.setCreateDate(TextUtils.stringIfNull(DateUtils.getDateFormat1(planEntity.getList().get(0).getCreated_at())));
        dataEntity.setCreator(planEntity.getList().get(0).getAdvisor_name());
        dataEntity.setPlanDate(TextUtils.stringIfNull(DateUtils.getDateFormat1(planEntity.getList().get(0).getPlan_time())));
        binding.invitePlanMatchingView.setData(dataEntity);
    }

    //点击下订按钮，跳转下单页面，传入客户id
    private void createOrder() {
        // A car already set on the order, for example from an earlier visit to the order page, is
        // kept over the intention car.
        if (orderEntity.getCarEntity() == null) {
            //携带意向车型数据
            orderEntity.setCarEntity(carEntity);
        }
        if (jumpEntity != null && !android.text.TextUtils.isEmpty(jumpEntity.getName())) {
            orderEntity.setName(jumpEntity.getName());
        }
        if (jumpEntity != null && !android.text.TextUtils.isEmpty(jumpEntity.getPhone())) {
            orderEntity.setPhone(jumpEntity.getPhone());
        }
        if (jumpEntity != null && jumpEntity.getAdvisor_id() != 0 && !android.text.TextUtils.isEmpty(jumpEntity.getAdvisor_name())) {
            orderEntity.setAdvisor_id(jumpEntity.getAdvisor_id());
            orderEntity.setAdvisor_name(jumpEntity.getAdvisor_name());
        }
        // Customer id 0 and no auto activation are used when there is no jump data.
        orderEntity.setCustomer_id(jumpEntity != null ? jumpEntity.getCustomer_id() : 0);
        orderEntity.setDefeated_auto_active(jumpEntity != null && jumpEntity.isDefeated_auto_active());

        setValue("jumpEntity", SingleMethodUtils.getInstance().objectToJson(orderEntity));
        skipActivityForResult(activity, CreateOrderActivity.class, (requestCode, data) -> {
            if (data != null) {
                try {
                    orderEntity = SingleMethodUtils.getInstance().getObjectMapper().readValue(data.getStringExtra("resData"), OrderJumpEntity.class);
                    // The order's car fills the intention car only when that field is still empty.
                    if (orderEntity != null && orderEntity.getCarEntity() != null && TextUtils.isNullString(binding.tvIntentionCar.getText().toString())) {
                        carEntity = orderEntity.getCarEntity();
                        binding.tvIntentionCar.setText(carEntity.getShowName());
                        setCarColor(carEntity.getOutColor(), carEntity.getIntColor());
                    }
                    // save is called again only when brand, name, phone, price, id type, id number
                    // and the order advisor are all present. Any missing field leaves the user on
                    // this page.
                    if (orderEntity != null && orderEntity.getCarEntity() != null && orderEntity.getCarEntity().getBrand_id() > 0 && !android.text.TextUtils.isEmpty(orderEntity.getName()) && !android.text.TextUtils.isEmpty(orderEntity.getPhone()) && !android.text.TextUtils.isEmpty(orderEntity.getPrice()) && !android.text.TextUtils.isEmpty(orderEntity.getId_type()) && !android.text.TextUtils.isEmpty(orderEntity.getId_number()) && !android.text.TextUtils.isEmpty(orderEntity.getOrder_form_advisor_id())) {
                        order_error_type = false;
                        save();
                    }
                } catch (Exception e) {
                    LogUtils.wtf(e.getMessage());
                }
            }
        });
    }

    //获取销售列表配置信息
    private void getSaleConfigEntity(boolean isProgress, CallBack callBack) {
        // The single request loads the customer sources, the three defeat reason lists and the
        // follow frequency config.
        SingleMethodUtils.getInstance().getSaleConfigEntity(activity, "customer_source,defeated_same_brand,defeated_other_brand,defeated_cancel_plan,customer_follow_frequency", 1, isProgress, o -> {
            if (o == null) {
                return;
            }
            salesConfigEntity = (SalesConfigEntity) o;
            if (callBack != null) {
                callBack.callBack(null);
            }
        });
    }

    //获取跟进等级
    private void getFrequencyEntity(boolean isProgress, CallBack callBack) {
        // The same null rule applies as for the sales config. customerFollowFrequencyList stays at
        // its previous value.
        SingleMethodUtils.getInstance().getFrequencyEntity(activity, "1", isProgress, o -> {
            if (o == null) {
                return;
            }
            customerFollowFrequencyList = (List<SalesConfigEntity.ItemEntity>) o;
            if (callBack != null) {
                callBack.callBack(null);
            }
        });
    }

    //保存数据，先判断是否需要填写完整订单，之后校验客户所属，最终提交数据
    private void save() {
        if (TextUtils.isNullString(binding.tvLevel.getText().toString())) {
            DialogUtils.toastLong("请选择意向等级");
            return;
        }
        if (TextUtils.isNullString(binding.tvIntentionCar.getText().toString())) {
            DialogUtils.toastLong("请选择意向车型");
            return;
        }
        if (TextUtils.isNullString(binding.tvFollowType.getText().toString())) {
            DialogUtils.toastLong("请选择本次跟进方式");
            return;
        }
        // The follow type that maps to 3 needs a matched flow with a non-zero id.
        if (AppUtils.followType(binding.tvFollowType.getText().toString()) == 3) {
            if (flowEntity == null || flowEntity.getId() == 0) {
                DialogUtils.toastLong("请选择客流匹配");
                return;
            }
        }
        // The next follow date is required only when its row and its tip are both visible, which
        // rules out N and defeat levels.
        if (binding.llNextFollowDate.getVisibility() == View.VISIBLE && binding.tvNextFollowDateTips.getVisibility() == View.VISIBLE &&
                TextUtils.isNullString(binding.tvNextFollowDate.getText().toString())) {
            DialogUtils.toastLong("请选择下次跟进时间");
            return;
        }

        // Defeat levels need a type, a reason and a remark. Every other level needs only the
        // remark.
        if (binding.llDefeatView.getVisibility() == View.VISIBLE) {
            if (TextUtils.isNullString(binding.tvDefeatType.getText().toString())) {
                DialogUtils.toastLong("请选择战败类型");
                return;
            }
            if (TextUtils.isNullString(binding.tvDefeatReason.getText().toString())) {
                DialogUtils.toastLong("请选择战败原因");
                return;
            }
            if (TextUtils.isNullString(binding.etRemark.getText().toString())) {
                DialogUtils.toastLong("请输入战败备注");
                return;
            }
        } else {
            if (TextUtils.isNullString(binding.etRemark.getText().toString())) {
                DialogUtils.toastLong("请输入跟进描述");
                return;
            }
        }

        // A next arrive date is required only when the user chose yes for a new invite plan and
        // its row is shown.
        if (binding.llNewInvitePlanView.getVisibility() == View.VISIBLE && binding.llNextArriveDate.getVisibility() == View.VISIBLE) {
            if (TextUtils.isNullString(binding.tvNextArriveDate.getText().toString())) {
                DialogUtils.toastLong("请选择客户下次到店时间");
                return;
            }
        }

        if (listData != null && listData.size() != 0) {
            for (int v = 0; v < listData.size(); v++) {
                // A required field counts as empty when its custom data is empty. Field type "1"
                // gets an "input" prompt, and any other type gets a "select" prompt.
                if (listData.get(v).getIs_required().equals("1") && TextUtils.isNullString(listData.get(v).getCustom_data())) {
                    if (listData.get(v).getField_type().equals("1")) {
                        DialogUtils.toastLong("请输入" + listData.get(v).getField_name());
                    } else {
                        DialogUtils.toastLong("请选择" + listData.get(v).getField_name());
                    }
                    return;
                }
            }
        }

        if (order_error_type == false) {
            // The label "下一步" marks an order level. A missing car or brand, name, phone or price
            // opens the order page instead of saving.
            if ("下一步".contentEquals(binding.titleBar.getRightTextView().getText())) {
                if (orderEntity == null || orderEntity.getCarEntity() == null || orderEntity.getCarEntity().getBrand_id() == 0 || android.text.TextUtils.isEmpty(orderEntity.getName()) || android.text.TextUtils.isEmpty(orderEntity.getPhone()) || android.text.TextUtils.isEmpty(orderEntity.getPrice())) {
                    createOrder();
                    return;
                }
            }
            // The ownership check runs when there is jump data and the order page did not raise
            // its own appeal. Otherwise commit runs directly.
            if (jumpEntity != null && !orderEntity.isAppealApplytype()) {
                checkCustomer();
                return;
            }

            commit();
        } else {
            //上次提交失败，重新进入下单页面
            createOrder();

        }
    }

    //客户所属校验
    private void checkCustomer() {
        if (jumpEntity.getCustomer_id() <= 0 || jumpEntity.isDefeated_auto_active()) {
            commit();
            return;
        }
        // Here the progress dialog is shown while the customer details load.
        RxBuilder<BaseActivity> rxBuilder = RxBuilder.newBuilder(activity).setDialogAttribute(true, true, true).setIsDefaultToast(false, rxManager).setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient()).bindRx();
        rxBuilder.setCallBack(rxBuilder.createApi(HttpApi.class, AppUtils.getHost()).getCustomerDetails(jumpEntity.getCustomer_id(), "" + System.currentTimeMillis()), new HttpCallBack<HttpResponse<CustomerDetailsInfoEntity>>(activity) {
            @Override
            public void onSuccess(HttpResponse<CustomerDetailsInfoEntity> response) {
                // A null response or a matching advisor commits without asking.
                if (response != null && response.getData() != null && response.getData().getAdvisor_id() != UserInfoUtils.getUidInt()) {
                    BaseAlertDialog.with().init(activity).setOnlyTitle("此客户是" + response.getData().getAdvisor_name() + "的客户，是否需要撞卡申诉？", 15).isCanceledOnTouchOutside(true)
                            .setLeftButton("取消", R.color.color_9, v -> {
                                isAppealApplytype = false;
                                commit();
                            }).setRightButton("确定", v -> {
                                isAppealApplytype = true;
                                commit();
                            }).build();
                } else {
                    commit();
                }
            }
        });
    }

    //申请记录
    public void addAppealApply() {
        Map<String, String> params = new HashMap<>();
        params.put("group_id", String.valueOf(UserInfoUtils.getUseInfoEntity().getGroupId()));
        params.put("area_id", String.valueOf(UserInfoUtils.getUseInfoEntity().getAreaId()));
        params.put("operator_id", String.valueOf(UserInfoUtils.getUseInfoEntity().getId()));
        params.put("operator", String.valueOf(UserInfoUtils.getUseInfoEntity().getNickname()));
        params.put("customer_id", jumpEntity == null ? "0" : String.valueOf(jumpEntity.getCustomer_id()));
        params.put("appeal_advisor_id", String.valueOf(jumpEntity.getAdvisor_id()));
        RxBuilder<BaseActivity> rxBuilder = RxBuilder.newBuilder(activity).setDialogAttribute(false, true, true).setIsDefaultToast(false, rxManager).setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient()).bindRx();
        rxBuilder.setCallBack(rxBuilder.createApi(HttpApi.class, AppUtils.getHost()).setAppealApplyCreate(params), new HttpCallBack<HttpResponse<AppealApplyCreateEntity>>(activity) {
            @Override
            public void onSuccess(HttpResponse<AppealApplyCreateEntity> response) {
                commit();
            }

            @Override
            public void onFail(Throwable e) {
                super.onFail(e);
                commit();
                dismissLoading(null);
            }
        });
    }

    /**
     * Compresses the selected pictures first. Each compressed file is then uploaded, and the
     * returned map is passed to sendData, or null when there are no files or the upload gives
     * nothing.
     */
    private void commit() {
        binding.pictureSelectionShowView.compress((o, endFile) -> {
            // This loading dialog stays up through the upload and the final request. sendData's
            // callbacks close it.
            activity.showLoading("正在加载...");
            //判断是否有图片，如有，有多少张，并且执行上传操作
            if (endFile != null && endFile.size() > 0) {
                UpLoadFileUtils.getInstance().getUpLoadUrls(activity, endFile, false, p -> {
                    if (p == null) {
                        sendData(null);
                    } else {
                        sendData((HashMap<String, String>) p);
                    }
                });
            } else {
                sendData(null);
            }
        });
    }

    //发送数据
    private void sendData(HashMap<String, String> map) {
        Map<String, String> params = new HashMap<>();
        params.put("customer_id", jumpEntity == null ? "0" : String.valueOf(jumpEntity.getCustomer_id()));
        // next_follow_date is sent only when its row is visible and the field is filled.
        if (binding.llNextFollowDate.getVisibility() == View.VISIBLE && !TextUtils.isNullString(binding.tvNextFollowDate.getText().toString())) {
            params.put("next_follow_date", next_follow_date);
        }
        // The displayed follow type and level are turned into server codes by AppUtils.
        params.put("follow_type", String.valueOf(AppUtils.followType(binding.tvFollowType.getText().toString())));
        if (!TextUtils.isNullString(binding.etRemark.getText().toString())) {
            params.put("content", binding.etRemark.getText().toString());
        }
        params.put("level", String.valueOf(AppUtils.getLevelIdByName1(binding.tvLevel.getText().toString())));
        params.put("brand_id", String.valueOf(carEntity.getBrand_id()));
        // carEntity's series id is sent as model_id, and its model id is sent as car_id.
        params.put("model_id", String.valueOf(carEntity.getSeries_id()));
        params.put("car_id", String.valueOf(carEntity.getModel_id()));
        if (!TextUtils.isNullString(carEntity.getOutColorDes())) {
            params.put("body_color", carEntity.getOutColorDes());
        }
        if (!TextUtils.isNullString(carEntity.getIntColorDes())) {
            params.put("interior_color", carEntity.getIntColorDes());
        }
        // The colour codes are sent only when carColorToString returns something non-empty.
        String OutColor = AppUtils.carColorToString(carEntity.getOutColor());
        if (!TextUtils.isNullString(OutColor)) {
            params.put("body_color_code", OutColor);
        }
        String IntColor = AppUtils.carColorToString(carEntity.getIntColor());
        if (!TextUtils.isNullString(IntColor)) {
            params.put("interior_color_code", IntColor);
        }

        // Only one extra block is sent. A "下订" or "O级" level adds order_form, a "战败" or "F级"
        // level adds defeated_apply_form with defeat_custom_field, and any other level adds
        // follow_custom_field.
        if (ViewsUtils.isLevelX(binding.tvLevel.getText().toString(), "下订") || ViewsUtils.isLevelX(binding.tvLevel.getText().toString(), "O级")) {
            if (!TextUtils.isNullString(orderEntity.getName())) {
                params.put("order_form[name]", orderEntity.getName());
            }
            // These reads need an order car. save only gets past its order check with one, and it
            // uses the same level test that sets "下一步".
            params.put("order_form[car_id]", String.valueOf(orderEntity.getCarEntity().getModel_id()));
            params.put("order_form[model_id]", String.valueOf(orderEntity.getCarEntity().getSeries_id()));
            params.put("order_form[brand_id]", String.valueOf(orderEntity.getCarEntity().getBrand_id()));
            if (!TextUtils.isNullString(orderEntity.getCarEntity().getOutColorDes())) {
                params.put("order_form[body_color]", orderEntity.getCarEntity().getOutColorDes());
            }
            if (!TextUtils.isNullString(orderEntity.getCarEntity().getIntColorDes())) {
                params.put("order_form[interior_color]", orderEntity.getCarEntity().getIntColorDes());
            }
            String OutColor1 = AppUtils.carColorToString(orderEntity.getCarEntity().getOutColor());
            if (!TextUtils.isNullString(OutColor1)) {
                params.put("order_form[body_color_code]", OutColor1);
            }

            String IntColor1 = AppUtils.carColorToString(orderEntity.getCarEntity().getIntColor());
            if (!TextUtils.isNullString(IntColor1)) {
                params.put("order_form[interior_color_code]", IntColor1);
            }
            params.put("order_form[price]", orderEntity.getPrice());
            params.put("order_form[is_insurance]", String.valueOf(orderEntity.getInsurance()));
            params.put("order_form[is_loan]", String.valueOf(orderEntity.getLoan()));
            params.put("order_form[advisor_id]", String.valueOf(orderEntity.getOrder_form_advisor_id()));
            params.put("order_form[id_type]", String.valueOf(orderEntity.getId_type()));
            params.put("order_form[id_number]", String.valueOf(orderEntity.getId_number()));
            params.put("order_form[phone]", String.valueOf(orderEntity.getPhone()));

            // All four address values are sent together, and only when each one passes the check.
            if (!TextUtils.isNullString(String.valueOf(orderEntity.getProvince_id())) && !TextUtils.isNullString(String.valueOf(orderEntity.getCity_id())) && !TextUtils.isNullString(String.valueOf(orderEntity.getRegion_id())) && !TextUtils.isNullString(String.valueOf(orderEntity.getAddress()))) {
                params.put("order_form[province_id]", String.valueOf(orderEntity.getProvince_id()));
                params.put("order_form[city_id]", String.valueOf(orderEntity.getCity_id()));
                params.put("order_form[region_id]", String.valueOf(orderEntity.getRegion_id()));
                params.put("order_form[address]", String.valueOf(orderEntity.getAddress()));
            }

            if (orderEntity.getOrder_custom_field() != null && orderEntity.getOrder_custom_field().size() != 0) {
                for (int i = 0; i < orderEntity.getOrder_custom_field().size(); i++) {
                    // Fields are indexed from 0. For example, two fields produce [0][id],
                    // [0][value], [1][id] and [1][value].
                    params.put("order_form[order_custom_field][" + i + "][id]", String.valueOf(orderEntity.getOrder_custom_field().get(i).getId()));
                    params.put("order_form[order_custom_field][" + i + "][value]", TextUtils.stringIfNull(orderEntity.getOrder_custom_field().get(i).getValue(), ""));
                }
            }
            params.put("order_form[vin]", String.valueOf(orderEntity.getVin()));
        } else if (ViewsUtils.isLevelX(binding.tvLevel.getText().toString(), "战败") || ViewsUtils.isLevelX(binding.tvLevel.getText().toString(), "F级")) {
            // The type is 1, 2 or 3, and reason_id is the id of the picked entry in that type's
            // list.
            params.put("defeated_apply_form[type]", String.valueOf(defeatType));
            params.put("defeated_apply_form[reason_id]", String.valueOf(defeatReasonId));
            if (!TextUtils.isNullString(binding.tvDefeatReason.getText().toString())) {
                params.put("defeated_apply_form[reason_content]", binding.tvDefeatReason.getText().toString());
            }
            if (listData != null && listData.size() != 0) {
                for (int i = 0; i < listData.size(); i++) {
                    // The defeat custom fields use the same indexing as the order fields. Empty
                    // custom data is sent as "".
                    params.put("defeat_custom_field[" + i + "][id]", String.valueOf(listData.get(i).getId()));
                    params.put("defeat_custom_field[" + i + "][value]", TextUtils.stringIfNull(listData.get(i).getCustom_data(), ""));
                }
            }
        } else {
            if (listData != null && listData.size() != 0) {
                for (int i = 0; i < listData.size(); i++) {
                    params.put("follow_custom_field[" + i + "][id]", String.valueOf(listData.get(i).getId()));
                    params.put("follow_custom_field[" + i + "][value]", TextUtils.stringIfNull(listData.get(i).getCustom_data(), ""));
                }
            }
        }

        // Nothing about a new plan is sent when the new-plan row is hidden. When it is visible, a
        // shown date row sends 1 with plan_time, and a hidden row sends 0.
        if (binding.llNewInvitePlanView.getVisibility() == View.VISIBLE) {//展示新建邀约计划
            if (binding.llNextArriveDate.getVisibility() == View.VISIBLE) {//新建还是取消
                if (!TextUtils.isNullString(binding.tvNextArriveDate.getText().toString()))
                    params.put("create_invite_form[plan_time]", binding.tvNextArriveDate.getText().toString());
                // 1：新建  0:取消
                params.put("create_invite", "1");
            } else {
                // 1:新建  0:取消
                params.put("create_invite", "0");
            }

        }
        // invite_id is sent only after the user handled the pending plan. A visible confirm row
        // sends status 1 with the arrival time, and a hidden one sends status 2.
        if (planEntity != null && planEntity.getList() != null && planEntity.getList().size() > 0) {//展示已存在的邀约计划
            if (isDealInvitePlan) {//是否本次操作有对邀约进行操作
                params.put("invite_id", String.valueOf(planEntity.getList().get(0).getId()));
                if (binding.llConfirmArriveView.getVisibility() == View.VISIBLE) {//确认到店
                    params.put("update_invite_form[status]", "1");
                    if (!TextUtils.isNullString(binding.tvConfirmArriveDate.getText().toString())) {
                        params.put("update_invite_form[arrive_time]", binding.tvConfirmArriveDate.getText().toString());
                    }
                } else {//已取消
                    params.put("update_invite_form[status]", "2");
                }
            }
        }

        // The clue id is sent only for customers who are not being auto-activated.
        if (jumpEntity != null && jumpEntity.getClue_id() > 0 && !jumpEntity.isDefeated_auto_active()) {
            params.put("clue_id", String.valueOf(jumpEntity.getClue_id()));
        }
        if (flowEntity != null) {
            params.put("flow_id", String.valueOf(flowEntity.getId()));
        }
        if (driveEntity != null) {
            params.put("drive_id", String.valueOf(driveEntity.getId()));
        }
        if (map != null) {
            // The upload map's values are copied in the iteration order of the HashMap, which Java
            // leaves unspecified.
            List<String> imageList = new ArrayList<>(map.values());
            for (int i = 0; i < imageList.size(); i++) {
                params.put("image_arr[" + i + "]", imageList.get(i));
            }
        }
        /**取消订单跟进*/
        if (jumpEntity != null && jumpEntity.getOrder_id() > 0 && !TextUtils.isNullString(jumpEntity.getCancel_reason())) {
            params.put("order_cancel_form[order_id]", String.valueOf(jumpEntity.getOrder_id()));
            params.put("order_id", String.valueOf(jumpEntity.getOrder_id()));
            params.put("order_cancel_form[reason]", jumpEntity.getCancel_reason());
            if (!TextUtils.isNullString(jumpEntity.getCancel_time()))
                params.put("order_cancel_form[cancel_time]", jumpEntity.getCancel_time());
        }

        // Auto activation sends no appeal. Otherwise an appeal from the order page takes
        // precedence over one confirmed in the ownership dialog.
        if (jumpEntity != null && jumpEntity.isDefeated_auto_active()) {
            //战败客户自动激活
            params.put("defeated_auto_active", "1");
        } else {
            if (orderEntity.isAppealApplytype()) {//下单页面发起的申诉
                params.put("appeal_apply_form[appeal_advisor_id]", String.valueOf(orderEntity.getOrder_form_advisor_id()));
            } else if (isAppealApplytype) {//客户所属校验时确认申诉
                params.put("appeal_apply_form[appeal_advisor_id]", String.valueOf(jumpEntity.getAdvisor_id()));
            }
        }

        // No dialog is set on this builder, because commit already shows the loading dialog.
        RxBuilder<BaseActivity> rxBuilder = RxBuilder.newBuilder(activity).setDialogAttribute(false, true, true).setIsDefaultToast(false, rxManager).setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient()).bindRx();
        rxBuilder.setCallBack(jumpEntity != null && jumpEntity.getOrder_id() > 0 && !TextUtils.isNullString(jumpEntity.getCancel_reason()) ? rxBuilder.createApi(HttpApi.class, AppUtils.getHost()).cancelOrderSave(params) : rxBuilder.createApi(HttpApi.class, AppUtils.getHost()).addFollow(params), new HttpCallBack<HttpResponse<Object>>(activity) {
            @Override
            public void onSuccess(HttpResponse<Object> response) {
                // The result is set and the page finishes only after the loading dialog is
                // dismissed. Event RxBusCode.EVENT_ADD_FOLLOW is posted on RxBus before that.
                dismissLoading(o2 -> {
                    RxBus.get().send(RxBusCode.EVENT_ADD_FOLLOW);
                    Intent intent = new Intent();
                    setResult(0, intent);
                    activityFinish();
                });

            }

            @Override
            public void onFail(Throwable e) {
                super.onFail(e);
                // A failure on an order level sets order_error_type, so the next save goes
                // straight back to the order page.
                if ("下一步".contentEquals(binding.titleBar.getRightTextView().getText())) {
                    order_error_type = true;
                }
                // The page stays open with every input kept, so saving again resends the same
                // form.
                dismissLoading(null);
            }
        });
    }

    //设置车身颜色、内饰颜色
    private void setCarColor(ArrayList<String> outColor, ArrayList<String> intColor) {
        if ((outColor != null && outColor.size() > 0) || (intColor != null && intColor.size() > 0)) {
            binding.llIntentionCarColor.setVisibility(View.VISIBLE);
            if (outColor != null && outColor.size() > 0) {
                binding.tvOutColorTips.setVisibility(View.VISIBLE);
                binding.llOutColorView.setVisibility(View.VISIBLE);
                binding.llOutColor.removeAllViews();
                for (String str : outColor) {
                    binding.llOutColor.addView(ViewsUtils.setViewColor(activity, str));
                }
            } else {
                binding.tvOutColorTips.setVisibility(View.GONE);
                binding.llOutColorView.setVisibility(View.GONE);
            }

            if (intColor != null && intColor.size() > 0) {
                binding.tvInColorTips.setVisibility(View.VISIBLE);
                binding.llInColorView.setVisibility(View.VISIBLE);
                binding.llInColor.removeAllViews();
                for (String str : intColor) {
                    binding.llInColor.addView(ViewsUtils.setViewColor(activity, str));
                }
            } else {
                binding.tvInColorTips.setVisibility(View.GONE);
                binding.llInColorView.setVisibility(View.GONE);
            }
        } else {
            binding.llIntentionCarColor.setVisibility(View.GONE);
        }
    }

    /**
     * Every result, with its request code, is also passed to the picture selection view.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        binding.pictureSelectionShowView.onActivityResult(requestCode, data);
    }

    //获取自定义字段数据
    private void getCustomFieldData() {
        if (config_type == 1) {
            binding.rvCustom.setVisibility(View.GONE);
            listData.clear();
            return;
        }
        binding.rvCustom.setVisibility(View.VISIBLE);
        Map<String, String> params = new HashMap<>();
        params.put("type", "" + config_type);
        params.put("status", "1");
        RxBuilder<BaseActivity> rxBuilder = RxBuilder.newBuilder(activity).setDialogAttribute(true, true, true).setIsDefaultToast(false, rxManager).setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient()).bindRx();
        rxBuilder.setCallBack(rxBuilder.createApi(HttpApi.class, AppUtils.getHost()).getCustomItemData(params), new HttpCallBack<HttpResponse<List<CustomItemEntity>>>(activity) {
            @Override
            public void onSuccess(HttpResponse<List<CustomItemEntity>> response) {
                // The list is cleared even when the response has no data, so fields from a
                // previous level never remain.
                listData.clear();
                if (response != null && response.getData() != null && response.getData().size() > 0) {
                    listData.addAll(response.getData());
                }
                customAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(Throwable e) {
                super.onFail(e);
                dismissLoading(null);
            }
        });

    }

    /**
     * DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes weekDays. For
     * example, a Saturday gives 7 - 1 = 6, which is "周六". If parsing fails, the calendar keeps the
     * current time and today's weekday is returned.
     */
    public static String dateToWeek(String datetime) {
        SimpleDateFormat simpleFormatter = new SimpleDateFormat("yyyy-MM-dd");
        String[] weekDays = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        Calendar calendar = Calendar.getInstance();
        Date date = null;
        try {
            date = simpleFormatter.parse(datetime);
            calendar.setTime(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        int w = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        return weekDays[w];
    }
}
