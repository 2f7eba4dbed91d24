/*
 * Creates a new customer archive from a form, optionally prefilled from a JSON "jumpEntity" extra
 * that carries a customer or clue. The chosen intention level drives the screen: initLevelView
 * decides which sections show, what the default next follow date is, which custom fields load and
 * whether saving first goes through an order screen. Pickers and async loaders write into shared
 * fields (source ids, defeat ids, car, addresses, plan, flow, drive, order), and sendData reads
 * them all at submit. Saving runs save, then createOrder for order levels, then checkPhone,
 * verifyWechat, compress and finally sendData, each step calling the next only when its check
 * passes. After a successful post the user may copy the customer into the device contacts before
 * the screen closes.
 */
package com.bridanor.scrm.ui.activity.sales;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bhm.sdk.bhmlibrary.utils.TextUtils;
import com.bhm.sdk.rxlibrary.rxbus.RxBus;
import com.bhm.sdk.rxlibrary.rxjava.RxBuilder;
import com.bridanor.scrm.R;
import com.bridanor.scrm.adapters.common.CustomAdapter;
import com.bridanor.scrm.base.BaseActivity;
import com.bridanor.scrm.base.HttpResponse;
import com.bridanor.scrm.constants.Constants;
import com.bridanor.scrm.constants.RxBusCode;
import com.bridanor.scrm.databinding.ActivityNewArchiveBinding;
import com.bridanor.scrm.entity.common.CarEntity;
import com.bridanor.scrm.entity.common.IdNameEntity;
import com.bridanor.scrm.entity.common.MatchingViewDataEntity;
import com.bridanor.scrm.entity.common.ProvincesEntity;
import com.bridanor.scrm.entity.sales.CallIndexEntity;
import com.bridanor.scrm.entity.sales.CheckCustomerEntity;
import com.bridanor.scrm.entity.sales.CustomItemEntity;
import com.bridanor.scrm.entity.sales.CustomerDetailsInfoEntity;
import com.bridanor.scrm.entity.sales.FlowEntity;
import com.bridanor.scrm.entity.sales.FollowJumpEntity;
import com.bridanor.scrm.entity.sales.InvitePlanEntity;
import com.bridanor.scrm.entity.sales.OrderJumpEntity;
import com.bridanor.scrm.entity.sales.SalesClueDetailsInfoEntity;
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
import com.bridanor.scrm.utils.PermissionUtils;
import com.bridanor.scrm.utils.PickerUtils;
import com.bridanor.scrm.utils.SingleMethodUtils;
import com.bridanor.scrm.utils.UpLoadFileUtils;
import com.bridanor.scrm.utils.UserInfoUtils;
import com.bridanor.scrm.utils.ViewsUtils;
import com.bridanor.scrm.utils.VoiceHandler;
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
 * Holds the whole form's state in fields rather than in the views alone, because several values
 * (ids, the raw next date, matched records) are not recoverable from the displayed text.
 */
public class NewArchiveActivity extends BaseActivity<ActivityNewArchiveBinding> {

    /**
     * sourceSecondID stays 0 when the chosen source has no sub level. defeatType is the picker
     * index plus one, so 0 means "not chosen" and 1 to 3 select one of three reason lists.
     * buyTypeId is also index plus one and is sent even when still 0.
     */
    private int sourceID, sourceSecondID, defeatType, defeatReasonId, buyTypeId;
    /**
     * Keeps the bare yyyy-MM-dd value; the text view also shows a weekday suffix, so the text
     * cannot be sent as is. It is emptied for level N.
     */
    private String next_follow_date;
    /**
     * isDealInvitePlan turns true only after the user confirms arrival or cancels the existing
     * plan, and only then does sendData send invite_id. order_error_type turns true when a submit
     * fails while the right button reads "下一步", which makes the next save reopen the order screen.
     */
    private boolean isDealInvitePlan, order_error_type;
    /**
     * Intended car. Its series_* fields carry what the jump entity and the server call model, and
     * its model_* fields carry the car; sendData maps them back as model_id and car_id.
     */
    private CarEntity carEntity = new CarEntity();
    private FollowJumpEntity jumpEntity;
    /**
     * Two separate locations: liveProvincesEntity is the home address sent under archive_form,
     * buyProvincesEntity is the purchase city sent as top-level province_id, city_id and
     * region_id. Both start from the same jump location.
     */
    private ProvincesEntity.IdNameListEntity liveProvincesEntity = new ProvincesEntity.IdNameListEntity(), buyProvincesEntity = new ProvincesEntity.IdNameListEntity();
    /**
     * Result of the existing invite plan lookup; only the first item of its list is ever shown or
     * referenced.
     */
    private InvitePlanEntity planEntity;
    private SalesConfigEntity salesConfigEntity;
    /**
     * Level entries with value_desc and extra_value. It stays null until the first successful
     * load, and several handlers reload it on demand when it is still null or empty.
     */
    private List<SalesConfigEntity.ItemEntity> customerFollowFrequencyList;
    /**
     * Sent to CreateOrderActivity as JSON and replaced by that screen's result, so any field not
     * echoed back by it is lost.
     */
    private OrderJumpEntity orderEntity = new OrderJumpEntity();
    /**
     * Matched flow and test drive; when set, their ids go out as follow_form flow_id and drive_id.
     * Leaving follow type 2 nulls both.
     */
    private FlowEntity.FlowItemEntity flowEntity;
    private TestDriveEntity.DriveItemEntity driveEntity;
    /**
     * Number of test drives found for the phone; shown again in the summary layout when the user
     * drops the matched drive.
     */
    private int driveCount = 0;
    List<IdNameEntity> mLevelList;
    /**
     * Set by initLevelView to 2, 5 or 1; getCustomFieldData sends it as the custom field type,
     * with 1 turned into 2.
     */
    private int config_type;
    /**
     * The required flags and values of these items are checked in save and sent by sendData.
     */
    private List<CustomItemEntity> listData = new ArrayList<>();
    private CustomAdapter customAdapter;

    /**
     * Fills the form from the jump entity, builds the fixed choice lists, starts the config,
     * frequency and invite plan loads, and binds the custom field list.
     */
    @Override
    protected void init() {
        super.init();
        try {
            // A missing or unparsable extra leaves jumpEntity null, and every later use checks for
            // null, so the screen then opens blank.
            jumpEntity = SingleMethodUtils.getInstance().getObjectMapper().readValue(getString("jumpEntity"), FollowJumpEntity.class);
        } catch (Exception e) {
            LogUtils.wtf(e.getMessage());
        }
        if (jumpEntity != null) {
            binding.etName.setText(TextUtils.stringIfNull(jumpEntity.getName(), ""));
            binding.etPhone.setText(TextUtils.stringIfNull(jumpEntity.getPhone(), ""));
            // A create type of 2 with a clue id means archiving a clue; the source row is hidden
            // because the source comes from the jump entity and is kept as is.
            if (jumpEntity.getCreateType() == 2 && jumpEntity.getClue_id() > 0) {
                binding.titleBar.setTitleText("线索建档");
                binding.tvFollowStar.setVisibility(View.GONE);
                binding.layoutSource.setVisibility(View.GONE);
            } else {
                // Phone and WeChat stay editable only when the jump entity supplied none, so a
                // known contact cannot be changed here.
                binding.etPhone.setEnabled(TextUtils.isNullString(jumpEntity.getPhone()));
                binding.etWeChat.setEnabled(TextUtils.isNullString(jumpEntity.getWeChat()));
                binding.tvFollowStar.setVisibility(View.GONE);
            }
            // These ids are sent unchanged unless the user picks another source.
            sourceID = jumpEntity.getSource_id();
            sourceSecondID = jumpEntity.getSource_second_id();
            binding.tvSource.setText(TextUtils.stringIfNull(jumpEntity.getSource_desc(),""), !"垂媒导入".equals(jumpEntity.getSource_desc()));
            binding.etWeChat.setText(TextUtils.stringIfNull(jumpEntity.getWeChat(), ""));
            // Province, city and region names are joined with no separator; null parts become
            // empty. The street address is stored only on the live entity, never on the buy
            // entity.
            binding.tvAddress.setText(TextUtils.stringIfNull(TextUtils.stringIfNull(jumpEntity.getProvince_name(), "")
                    + TextUtils.stringIfNull(jumpEntity.getCity_name(), "")
                    + TextUtils.stringIfNull(jumpEntity.getRegion_name(), ""), ""));
            liveProvincesEntity.setSelectProvinceName(jumpEntity.getProvince_name());
            liveProvincesEntity.setSelectProvinceID(jumpEntity.getProvince_id());
            liveProvincesEntity.setSelectCityName(jumpEntity.getCity_name());
            liveProvincesEntity.setSelectCityID(jumpEntity.getCity_id());
            liveProvincesEntity.setSelectAreaName(jumpEntity.getRegion_name());
            liveProvincesEntity.setSelectAreaID(jumpEntity.getRegion_id());
            liveProvincesEntity.setAddress(jumpEntity.getAddress());
            binding.tvBuyCity.setText(TextUtils.stringIfNull(TextUtils.stringIfNull(jumpEntity.getProvince_name(), "")
                    + TextUtils.stringIfNull(jumpEntity.getCity_name(), "")
                    + TextUtils.stringIfNull(jumpEntity.getRegion_name(), ""), ""));
            buyProvincesEntity.setSelectProvinceName(jumpEntity.getProvince_name());
            buyProvincesEntity.setSelectProvinceID(jumpEntity.getProvince_id());
            buyProvincesEntity.setSelectCityName(jumpEntity.getCity_name());
            buyProvincesEntity.setSelectCityID(jumpEntity.getCity_id());
            buyProvincesEntity.setSelectAreaName(jumpEntity.getRegion_name());
            buyProvincesEntity.setSelectAreaID(jumpEntity.getRegion_id());
            binding.tvIntentionCar.setText(TextUtils.stringIfNull(jumpEntity.getCar_name(), ""));
            carEntity.setBrand_name(jumpEntity.getBrand_name());
            carEntity.setBrand_id(jumpEntity.getBrand_id());
            // Jump model_* becomes car series_* and jump car_* becomes car model_*, matching the
            // naming CarBrandActivity returns.
            carEntity.setSeries_name(jumpEntity.getModel_name());
            carEntity.setSeries_id(jumpEntity.getModel_id());
            carEntity.setModel_name(jumpEntity.getCar_name());
            carEntity.setModel_id(jumpEntity.getCar_id());
            carEntity.setShowName(TextUtils.stringIfNull(jumpEntity.getCar_name(), ""));
            carEntity.setOutColor(jumpEntity.getOutColor());
            carEntity.setIntColor(jumpEntity.getIntColor());
            carEntity.setOutColorDes(jumpEntity.getOutColorDes());
            carEntity.setIntColorDes(jumpEntity.getIntColorDes());
            // Builds the colour swatches at once so a prefilled car shows its colours.
            setCarColor(jumpEntity.getOutColor(), jumpEntity.getIntColor());
            // Order defaults for loan and insurance; CreateOrderActivity receives these as
            // starting values.
            orderEntity.setLoan(1);
            orderEntity.setInsurance(1);
            if (!TextUtils.isNullString(jumpEntity.getLevel_title())) {
                // An F or O customer is not reopened at its old level: once the frequency list
                // loads, the entry whose value_desc equals Constants.LEVEL_STR_H is picked
                // instead, with "级" appended when missing. An empty list only shows a toast and
                // leaves the level blank.
                if (jumpEntity.getLevel() == Constants.LEVEL_F || jumpEntity.getLevel() == Constants.LEVEL_O) {
                    getFrequencyEntity(true, result -> {
                        if (customerFollowFrequencyList == null || customerFollowFrequencyList.size() == 0) {
                            DialogUtils.toastLong("等级列表为空");
                        } else {
                            for (int i = 0; i < customerFollowFrequencyList.size(); i++) {
                                if (Constants.LEVEL_STR_H.equals(customerFollowFrequencyList.get(i).getValue_desc())) {
                                    initLevelView(customerFollowFrequencyList.get(i).getValue_desc().endsWith("级") ?
                                            customerFollowFrequencyList.get(i).getValue_desc() : customerFollowFrequencyList.get(i).getValue_desc() + "级");
                                }
                            }
                        }
                    });
                } else {
                    // Other levels reuse the jump title, adding "级" when absent: "A" becomes "A级",
                    // while "A级" stays as it is.
                    initLevelView(jumpEntity.getLevel_title().endsWith("级") ?
                            jumpEntity.getLevel_title() : jumpEntity.getLevel_title() + "级");
                }
            }
            // The phone star matches save's rule: the phone is required only when the jump archive
            // type is 1.
            if (jumpEntity.getJumpArchiveType() == 1)
                binding.tvPhoneStar.setVisibility(View.VISIBLE);
            else
                binding.tvPhoneStar.setVisibility(View.GONE);
        }
        List<IdNameEntity> list = new ArrayList<>();
        // Sex ids 1 and 2, preselected from the jump entity's sex; with no jump entity nothing is
        // checked.
        list.add(new IdNameEntity(1, "男", jumpEntity != null && jumpEntity.getSex() == 1));
        list.add(new IdNameEntity(2, "女", jumpEntity != null && jumpEntity.getSex() == 2));
        binding.sexChoseView.setData(list);
        String[] interests = activity.getResources().getStringArray(R.array.string_age);
        List<IdNameEntity> list2 = new ArrayList<>();
        // Age ids run from 1 in string_age order; the entry whose text equals the jump age_desc
        // starts checked.
        for (int i = 0; i < interests.length; i++) {
            list2.add(new IdNameEntity(i + 1, interests[i], jumpEntity != null && interests[i].equals(jumpEntity.getAge_desc())));
        }
        binding.ageChoseView.setData(list2);
        List<IdNameEntity> list3 = new ArrayList<>();
        // The invite plan choice starts unchecked; its select callback shows the next arrive date
        // row only for the first option.
        list3.add(new IdNameEntity(1, "是", false));
        list3.add(new IdNameEntity(2, "否", false));
        binding.invitePlanChoseView.setData(list3);
        List<IdNameEntity> list4 = new ArrayList<>();
        list4.add(new IdNameEntity(1, "有", false));
        list4.add(new IdNameEntity(2, "无", false));
        binding.tvBuyTargetChoseView.setData(list4);
        List<IdNameEntity> list5 = new ArrayList<>();
        list5.add(new IdNameEntity(1, "贷款", false));
        list5.add(new IdNameEntity(2, "全款", false));
        binding.tvBuyStyleChoseView.setData(list5);
        // Preloads without a dialog; when these loads fail, the pickers that need the data load it
        // again with a dialog.
        getSaleConfigEntity(false, null);
        getFrequencyEntity(false, null);
        // Looks up an existing invite plan for the customer id, 0 with no jump entity. An empty
        // result offers a new plan; otherwise the existing plan is shown in layout 6 and the new
        // plan view stays hidden until the user confirms or cancels it.
        SingleMethodUtils.getInstance().checkIfExistInvitePlan(activity, jumpEntity != null ? jumpEntity.getCustomer_id() : 0,
                true, result -> {
                    if (result == null) return;
                    planEntity = (InvitePlanEntity) result;
                    if (planEntity.getList() == null || planEntity.getList().size() <= 0) {
                        binding.llNewInvitePlanView.setVisibility(View.VISIBLE);
                    } else {
                        binding.llInvitePlanView.setVisibility(View.VISIBLE);
                        binding.invitePlanMatchingView.setLayoutType(6);
                        setPlanEntity();
                        binding.llNewInvitePlanView.setVisibility(View.GONE);
                    }
                });
        // A jump follow type of 3 selects index 2 of string_follow_type1 silently, with no
        // animation and no loading dialog.
        if (jumpEntity != null && jumpEntity.getFollowType() == 3) {
            setFollowType(2, false, false);
        }
        //初始化自定义字段的recyclerView
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rvCustom.setLayoutManager(manager);
        customAdapter = new CustomAdapter(listData, activity);
        binding.rvCustom.setAdapter(customAdapter);
    }

    /**
     * Wires every picker and button; most handlers drop repeated taps through AntiShakeUtils
     * before acting.
     */
    @Override
    protected void initListener() {
        super.initListener();
        binding.titleBar.setLeftOnClickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) return;
            activityFinish();
        });
        binding.invitePlanMatchingView.setCallBack(result -> {
            // Type 8 confirms arrival for the existing plan; type 9 asks whether to cancel it.
            int type = (int) result;
            if (type == 8) {
                binding.llConfirmArriveView.setVisibility(View.VISIBLE);
                // Arrival time defaults to now, built from the year, month, day, hour and minute
                // parts of getOneDate(0, true).
                int[] oneDate = DateUtils.getOneDate(0, true);
                binding.tvConfirmArriveDate.setText(com.bhm.sdk.bhmlibrary.utils.DateUtils.changeTime(oneDate[0], oneDate[1], oneDate[2], oneDate[3], oneDate[4], true, "-"));
                // Layout 7 with the handled flag makes sendData send the plan update with status 1
                // and the arrival time.
                binding.invitePlanMatchingView.setLayoutType(7);
                setPlanEntity();
                isDealInvitePlan = true;
                binding.llNewInvitePlanView.setVisibility(View.VISIBLE);
                // Arrival implies the follow type at index 2, unless init already chose it from a
                // jump follow type of 3.
                if (jumpEntity == null || jumpEntity.getFollowType() != 3) {
                    setFollowType(2, false, true);
                }
            } else if (type == 9) {
                // The arrive row is hidden before the dialog, so even when the user closes the
                // dialog without cancelling, no arrival time is sent.
                binding.llConfirmArriveView.setVisibility(View.GONE);
                BaseAlertDialog.with().init(activity)
                        .setOnlyTitle("是否取消客户原邀约计划？")
                        .isCanceledOnTouchOutside(true)
                        .setLeftButton("关闭", R.color.color_9, null)
                        .setRightButton("取消计划", v -> {
                            // Only the "取消计划" button hides the plan and marks it handled; with the
                            // arrive row hidden, sendData then sends status 2.
                            binding.llInvitePlanView.setVisibility(View.GONE);
                            isDealInvitePlan = true;
                            binding.llNewInvitePlanView.setVisibility(View.VISIBLE);
                        })
                        .build();
            }
        });
        binding.tvConfirmArriveDate.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) return;
            ViewsUtils.datePicker(activity, binding.tvConfirmArriveDate, 0, 0);
        }));
        binding.tvFollowType.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) return;
            // The current text is looked up to preselect its picker row; the chosen index then
            // drives setFollowType with animation and a dialog.
            String[] interests = getResources().getStringArray(R.array.string_follow_type1);
            ArrayList<String> items = new ArrayList<>(Arrays.asList(interests));
            int index = items.indexOf(binding.tvFollowType.getText().toString());
            PickerUtils.getCommonPicker(activity, "跟进方式", items, index, (options1, q1, q2, q3, q4, q5, v1) -> setFollowType(options1, true, true));
        }));
        binding.tvSource.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) return;
            // The source picker needs the customer_source config; if it is missing it is loaded
            // first, and the picker opens only when the load succeeds.
            if (salesConfigEntity == null || salesConfigEntity.getCustomer_source() == null) {
                getSaleConfigEntity(true, result -> showSourcePicker());
            } else {
                showSourcePicker();
            }
        }));
        binding.tvAddress.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) return;
            // Passes the current home address to AddAddressActivity as extras so that screen
            // starts from it.
            setValue("province_id", liveProvincesEntity.getSelectProvinceID());
            setValue("city_id", liveProvincesEntity.getSelectCityID());
            setValue("area_id", liveProvincesEntity.getSelectAreaID());
            setValue("province_name", liveProvincesEntity.getSelectProvinceName());
            setValue("city_name", liveProvincesEntity.getSelectCityName());
            setValue("area_name", liveProvincesEntity.getSelectAreaName());
            setValue("address", liveProvincesEntity.getAddress());
            skipActivityForResult(activity, AddAddressActivity.class, (resultCode, data) -> {
                // A null result means the user left without choosing, so the old address stays.
                // Missing ids read as 0.
                if (data != null) {
                    liveProvincesEntity.setSelectProvinceName(data.getStringExtra("province_name"));
                    liveProvincesEntity.setSelectProvinceID(data.getIntExtra("province_id", 0));
                    liveProvincesEntity.setSelectCityName(data.getStringExtra("city_name"));
                    liveProvincesEntity.setSelectCityID(data.getIntExtra("city_id", 0));
                    liveProvincesEntity.setSelectAreaName(data.getStringExtra("area_name"));
                    liveProvincesEntity.setSelectAreaID(data.getIntExtra("area_id", 0));
                    liveProvincesEntity.setAddress(data.getStringExtra("address"));
                    // The label joins province, city, area and street with no separator, null
                    // parts read as empty.
                    String s = TextUtils.stringIfNull(data.getStringExtra("province_name"), "")
                            + TextUtils.stringIfNull(data.getStringExtra("city_name"), "")
                            + TextUtils.stringIfNull(data.getStringExtra("area_name"), "")
                            + TextUtils.stringIfNull(data.getStringExtra("address"), "");
                    binding.tvAddress.setText(s);
                }
            });
        }));
        binding.tvBuyCity.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) return;
            // The province tree is loaded lazily once; getAddress returns a new entity seeded with
            // the current selection ids, and it replaces buyProvincesEntity before the picker
            // opens.
            if (buyProvincesEntity.getProvinceList() == null || buyProvincesEntity.getProvinceList().size() == 0) {
                SingleMethodUtils.getInstance().getAddress(activity,
                        buyProvincesEntity.getSelectProvinceID(),
                        buyProvincesEntity.getSelectCityID(),
                        buyProvincesEntity.getSelectAreaID(),
                        result -> {
                            buyProvincesEntity = (ProvincesEntity.IdNameListEntity) result;
                            ViewsUtils.showProvincesPicker(activity, buyProvincesEntity, binding.tvBuyCity);
                        });
            } else {
                ViewsUtils.showProvincesPicker(activity, buyProvincesEntity, binding.tvBuyCity);
            }
        }));
        binding.tvBuyType.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) return;
            ArrayList<String> list = new ArrayList<>();
            list.add("首购");
            list.add("增购");
            list.add("换购");
            int index = list.indexOf(binding.tvBuyType.getText().toString());
            PickerUtils.getCommonPicker(activity, "购车类型", list, index, (options1, q1, q2, q3, q4, q5, v1) -> {
                // Index plus one: "首购" is 1, "增购" is 2, "换购" is 3. Until a pick is made the field
                // stays 0.
                buyTypeId = (options1 + 1);
                binding.tvBuyType.setText(list.get(options1));
            });
        }));
        binding.tvLevel.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) return;
            ArrayList<String> list = new ArrayList<>();
            // Builds the level labels from the frequency list, loading it first when it is null or
            // empty. Entries containing H, A, B, C, D or N get "级" appended, "战败" is left out, and
            // any other entry keeps its text: "A" becomes "A级", "战败" is dropped.
            if (customerFollowFrequencyList == null || customerFollowFrequencyList.size() == 0) {
                getFrequencyEntity(true, result -> {
                    if (customerFollowFrequencyList == null || customerFollowFrequencyList.size() == 0) {
                        DialogUtils.toastLong("等级列表为空");
                    } else {
                        for (int i = 0; i < customerFollowFrequencyList.size(); i++) {
                            if (customerFollowFrequencyList.get(i).getValue_desc().contains("H") ||
                                    customerFollowFrequencyList.get(i).getValue_desc().contains("A") ||
                                    customerFollowFrequencyList.get(i).getValue_desc().contains("B") ||
                                    customerFollowFrequencyList.get(i).getValue_desc().contains("C") ||
                                    customerFollowFrequencyList.get(i).getValue_desc().contains("D") ||
                                    customerFollowFrequencyList.get(i).getValue_desc().contains("N")) {
                                list.add(customerFollowFrequencyList.get(i).getValue_desc() + "级");
                            } else if (!"战败".equals(customerFollowFrequencyList.get(i).getValue_desc())) {
                                list.add(customerFollowFrequencyList.get(i).getValue_desc());
                            }
                        }
                        int index = list.indexOf(binding.tvLevel.getText().toString());
                        // The chosen label, not an id, goes to initLevelView, which derives every
                        // level-dependent setting from the text.
                        PickerUtils.getCommonPicker(activity, "意向等级", list, index, (options1, q1, q2, q3, q4, q5, v1) -> initLevelView(list.get(options1)));
                    }
                });
            } else {
                // Same label rules as the branch above, used when the frequency list is already
                // loaded.
                for (int i = 0; i < customerFollowFrequencyList.size(); i++) {
                    if (customerFollowFrequencyList.get(i).getValue_desc().contains("H") ||
                            customerFollowFrequencyList.get(i).getValue_desc().contains("A") ||
                            customerFollowFrequencyList.get(i).getValue_desc().contains("B") ||
                            customerFollowFrequencyList.get(i).getValue_desc().contains("C") ||
                            customerFollowFrequencyList.get(i).getValue_desc().contains("D") ||
                            customerFollowFrequencyList.get(i).getValue_desc().contains("N")) {
                        list.add(customerFollowFrequencyList.get(i).getValue_desc() + "级");
                    } else if (!"战败".equals(customerFollowFrequencyList.get(i).getValue_desc())) {
                        list.add(customerFollowFrequencyList.get(i).getValue_desc());
                    }
                }
                int index = list.indexOf(binding.tvLevel.getText().toString());
                PickerUtils.getCommonPicker(activity, "意向等级", list, index, (options1, q1, q2, q3, q4, q5, v1) -> initLevelView(list.get(options1)));
            }
        }));
        binding.tvIntentionCar.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) return;
            // Opens the car chooser with search and colour choice, limited to cars on sale and
            // down to the model level.
            setValue("showSearch", true);
            setValue("choseColor", true);
            setValue("onlyOnSale", true);
            setValue("onlyBrandAndSeries", false);
            skipActivityForResult(activity, CarBrandActivity.class, (resultCode, data) -> {
                if (data != null) {
                    binding.tvIntentionCar.setText(TextUtils.stringIfNull(data.getStringExtra("model_name"), ""));
                    carEntity.setBrand_name(data.getStringExtra("brand_name"));
                    carEntity.setBrand_id(data.getIntExtra("brand_id", 0));
                    carEntity.setSeries_name(data.getStringExtra("series_name"));
                    carEntity.setSeries_id(data.getIntExtra("series_id", 0));
                    carEntity.setModel_name(data.getStringExtra("model_name"));
                    carEntity.setModel_id(data.getIntExtra("model_id", 0));
                    carEntity.setShowName(TextUtils.stringIfNull(data.getStringExtra("model_name"), ""));
                    // Either colour list may be null; setCarColor then hides that side, or the
                    // whole colour row when both are empty.
                    ArrayList<String> outColor = data.getStringArrayListExtra("outColor");
                    ArrayList<String> inColor = data.getStringArrayListExtra("inColor");
                    carEntity.setOutColor(outColor);
                    carEntity.setIntColor(inColor);
                    carEntity.setOutColorDes(data.getStringExtra("outColorDes"));
                    carEntity.setIntColorDes(data.getStringExtra("inColorDes"));
                    setCarColor(outColor, inColor);
                }
            });
        }));
        binding.tvNextFollowDate.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) return;
            // Only a null list triggers a reload here; an empty list goes to the picker, which
            // then keeps the 60-day default window.
            if (customerFollowFrequencyList == null) {
                getFrequencyEntity(true, result -> showNextDatePicker(true));
            } else {
                showNextDatePicker(true);
            }
        }));
        binding.tvDefeatType.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) return;
            String[] interests = getResources().getStringArray(R.array.string_defeat_type);
            ArrayList<String> items = new ArrayList<>(Arrays.asList(interests));
            int index = items.indexOf(binding.tvDefeatType.getText().toString());
            PickerUtils.getCommonPicker(activity, "战败类型", items, index, (options1, q1, q2, q3, q4, q5, v1) -> {
                // The reason list depends on the type, so changing the type clears the chosen
                // reason and its id.
                defeatType = options1 + 1;
                binding.tvDefeatType.setText(interests[options1]);
                binding.tvDefeatReason.setText("");
                defeatReasonId = 0;
            });
        }));
        binding.tvDefeatReason.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) return;
            // Without a type there is no list to pick a reason from.
            if (defeatType == 0) {
                DialogUtils.toastLong("请选择战败类型");
                return;
            }
            // All three reason lists are required together, since the type can change after the
            // picker is first used.
            if (salesConfigEntity == null || salesConfigEntity.getDefeated_same_brand() == null
                    || salesConfigEntity.getDefeated_other_brand() == null
                    || salesConfigEntity.getDefeated_cancel_plan() == null) {
                getSaleConfigEntity(true, result -> showDefeatReasonPicker());
            } else {
                showDefeatReasonPicker();
            }
        }));
        binding.invitePlanChoseView.setSelectCallBackSingle(o -> {
            int pos = (int) o;
            // Position 1 is "是". Hiding the row keeps the chosen date text, but save and sendData
            // ignore it because they check the row's visibility.
            if (pos == 1) {//是
                binding.llNextArriveDate.setVisibility(View.VISIBLE);
            } else {
                binding.llNextArriveDate.setVisibility(View.GONE);
                binding.tvNextArriveDate.setHintText("请选择年-月-日");
            }
        });
        binding.tvNextArriveDate.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) return;
            ViewsUtils.datePicker(activity, binding.tvNextArriveDate, 0, 13);
        }));
        binding.etRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the live length against the 1000-character limit, for example "12 / 1000".
                binding.tvCount.setText(editable.length() + " / 1000");
            }
        });

        binding.titleBar.setRightOnClickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) return;
            save();
        });
        binding.changeVoice.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
            // Voice input needs RECORD_AUDIO; when the permission is refused only a toast is
            // shown.
            rxPermissions.request(Manifest.permission.RECORD_AUDIO).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) throws Exception {
                    if (aBoolean) {
                        // The 1000-character limit is checked once before recognition starts;
                        // recognized text is appended after whatever is already in the remark.
                        if (binding.etRemark.getText().length() >= 1000) {
                            DialogUtils.toastLong("最多能输入1000个字符噢");
                        } else {
                            VoiceHandler voiceHandler = new VoiceHandler(activity);
                            //设置文本监听
                            voiceHandler.setTextListener(new VoiceHandler.TextListener() {
                                @Override
                                public void onHandle(String voiceText) {
                                    binding.etRemark.append(voiceText);
                                }
                            });
                            //开始语音识别
                            voiceHandler.start();
                        }
                    } else {
                        DialogUtils.toastLong("请允许使用语音录入权限");
                    }
                }
            });
        }));
    }

    /**
     * Builds a two-level source picker from customer_source and preselects the rows that match the
     * current source ids.
     */
    private void showSourcePicker() {
        ArrayList<String> options1Items = new ArrayList<>();
        ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
        List<SalesConfigEntity.ItemEntity> itemEntityList = salesConfigEntity.getCustomer_source();
        // Preselected indexes stay 0 when no id matches, so the first row is shown.
        int o1 = 0, o2 = 0;
        for (int i = 0; i < itemEntityList.size(); i++) {
            options1Items.add(TextUtils.stringIfNull(itemEntityList.get(i).getValue(), ""));
            ArrayList<String> options2Item = new ArrayList<>();
            if (sourceID == itemEntityList.get(i).getId()) {
                o1 = i;
            }
            if (itemEntityList.get(i).getSub_level() != null && itemEntityList.get(i).getSub_level().size() > 0) {
                for (int i1 = 0; i1 < itemEntityList.get(i).getSub_level().size(); i1++) {
                    options2Item.add(TextUtils.stringIfNull(itemEntityList.get(i).getSub_level().get(i1).getValue(), ""));
                    if (sourceSecondID == itemEntityList.get(i).getSub_level().get(i1).getId()) {
                        o2 = i1;
                    }
                }
            }
            // A list is added for every parent, empty when it has no sub level, so options2Items
            // stays index-aligned with options1Items.
            options2Items.add(options2Item);
        }
        PickerUtils.getDoubleEntryPicker(activity, "选择来源", options1Items, options2Items, o1, o2, true, (o11, o21, o3, o4, o5, o6, v11) -> {
            // The sub id is reset and set again only when the chosen parent has a non-blank sub
            // entry. The label is then "parent-child", for example "A-B", else just "A".
            sourceID = itemEntityList.get(o11).getId();
            sourceSecondID = 0;
            if (options2Items.get(o11) != null && options2Items.get(o11).size() > 0 && !TextUtils.isNullString(options2Items.get(o11).get(o21))) {
                sourceSecondID = itemEntityList.get(o11).getSub_level().get(o21).getId();
                binding.tvSource.setText(options1Items.get(o11) + "-" + options2Items.get(o11).get(o21));
            } else {
                binding.tvSource.setText(options1Items.get(o11));
            }
        });
    }

    /**
     * Fills the reason picker from the list for the current defeat type: 1 same brand, 2 other
     * brand, 3 cancelled plan.
     */
    private void showDefeatReasonPicker() {
        ArrayList<String> list = new ArrayList<>();
        if (defeatType == 1) {
            for (SalesConfigEntity.ItemEntity salesItemEntity : salesConfigEntity.getDefeated_same_brand()) {
                list.add(salesItemEntity.getValue());
            }
        } else if (defeatType == 2) {
            for (SalesConfigEntity.ItemEntity salesItemEntity : salesConfigEntity.getDefeated_other_brand()) {
                list.add(salesItemEntity.getValue());
            }
        } else if (defeatType == 3) {
            for (SalesConfigEntity.ItemEntity salesItemEntity : salesConfigEntity.getDefeated_cancel_plan()) {
                list.add(salesItemEntity.getValue());
            }
        }
        int index = list.indexOf(binding.tvDefeatReason.getText().toString());
        // The picked index is mapped back through the same list the labels came from, so labels
        // and ids stay aligned.
        PickerUtils.getCommonPicker(activity, "战败原因", list, index, (options1, q1, q2, q3, q4, q5, v1) -> {
            if (defeatType == 1) {
                defeatReasonId = salesConfigEntity.getDefeated_same_brand().get(options1).getId();
            } else if (defeatType == 2) {
                defeatReasonId = salesConfigEntity.getDefeated_other_brand().get(options1).getId();
            } else if (defeatType == 3) {
                defeatReasonId = salesConfigEntity.getDefeated_cancel_plan().get(options1).getId();
            }
            binding.tvDefeatReason.setText(list.get(options1));
        });
    }

    /**
     * Applies a level label to the whole form: which sections show, config_type, the right button
     * text, the next follow date, and the custom fields to load.
     */
    private void initLevelView(String level) {
        binding.tvLevel.setText(level);
        // HABCDN levels are active follow-ups and show the next follow date row. The new plan view
        // shows when there is no existing plan, or when the existing one was already confirmed or
        // cancelled.
        if (ViewsUtils.isContainHABCDN(level)) {
            binding.llNextFollowDate.setVisibility(View.VISIBLE);
            if (planEntity == null || planEntity.getList() == null || planEntity.getList().size() == 0) {
                binding.llNewInvitePlanView.setVisibility(View.VISIBLE);
            } else {
                if (planEntity.getList() != null && planEntity.getList().size() > 0 && isDealInvitePlan)
                    binding.llNewInvitePlanView.setVisibility(View.VISIBLE);
            }
            binding.llDefeatView.setVisibility(View.GONE);
            binding.tvDescriptionTips.setText("客户描述");
            // Level N hides the star, and save requires a next follow date only when that star is
            // visible.
            if (ViewsUtils.isLevelN(level)) {
                binding.tvNextFollowDateTips.setVisibility(View.GONE);
            } else {
                binding.tvNextFollowDateTips.setVisibility(View.VISIBLE);
            }
            config_type = 2;
        } else {
            binding.llNextFollowDate.setVisibility(View.GONE);
            binding.llNewInvitePlanView.setVisibility(View.GONE);
            // "战败" or "F级" opens the defeat section and loads the reason lists if absent;
            // config_type 5 then asks for the defeat custom fields. Any other level gets
            // config_type 1.
            if (ViewsUtils.isLevelX(level, "战败") || ViewsUtils.isLevelX(level, "F级")) {
                binding.llDefeatView.setVisibility(View.VISIBLE);
                binding.tvDescriptionTips.setText("战败备注");
                if (salesConfigEntity == null) {
                    getSaleConfigEntity(true, null);
                }
                config_type = 5;
            } else {
                binding.llDefeatView.setVisibility(View.GONE);
                binding.tvDescriptionTips.setText("客户描述");
                config_type = 1;
            }
        }
        // Order levels turn the right button into "下一步", and save reads this text to route through
        // createOrder.
        if (ViewsUtils.isLevelX(binding.tvLevel.getText().toString(), "下订") || ViewsUtils.isLevelX(binding.tvLevel.getText().toString(), "O级")) {
            binding.titleBar.setRightText("下一步");
        } else {
            binding.titleBar.setRightText("保存");
        }
        // Level N has no next follow date, so both the text and the stored value are cleared.
        // Other levels get the default date worked out from the frequency list.
        if (ViewsUtils.isLevelN(level)) {
            binding.tvNextFollowDate.setText("");
            next_follow_date = "";
        } else {
            if (customerFollowFrequencyList == null) {
                getFrequencyEntity(true, result -> showNextDatePicker(false));
            } else {
                showNextDatePicker(false);
            }
        }
        // Custom fields depend on config_type, so they are fetched again after every level change.
        getCustomFieldData();
    }

    /**
     * options1 indexes string_follow_type1. Index 0 must be backed by a call record from today, or
     * the follow type is cleared again. Index 2 sets up the flow and test-drive matching. Any
     * other index hides both views and drops the matched flow and drive.
     */
    private void setFollowType(int options1, boolean isSetAnim, boolean isShowDialog) {
        String[] aa = getResources().getStringArray(R.array.string_follow_type1);
        // Only the text is set here; each branch below decides whether this follow type may stay.
        binding.tvFollowType.setText(aa[options1], isSetAnim);
        if (options1 == 0) {//电话跟进
            getCustomerList(true, isSetAnim);
        } else if (options1 == 2) {//客流跟进
            // Layout 1 is the empty flow view. In its callback, types 1 and 5 pick an unfinished
            // flow, 2 creates one and 4 edits the matched one.
            binding.matchingFlowView.setLayoutType(1);
            binding.matchingFlowView.setData();
            binding.matchingFlowView.setCallBack(result -> {
                int type = (int) result;
                if (type == 1 || type == 5) {
                    if (jumpEntity != null)
                        setValue("phone", jumpEntity.getPhone());
                    // Each flow screen returns the flow as JSON under "flowData"; the result
                    // replaces flowEntity and switches the view to layout 2.
                    skipActivityForResult(activity, UnCompleteFlowActivity.class, (resultCode, data) -> {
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
                } else if (type == 2) {//创建
                    setValue("key", 0);
                    if (jumpEntity != null) {
                        // A new flow is prefilled with the customer's name and phone and with the
                        // current user as reception advisor; enable 2 is passed on with it.
                        FlowEntity.FlowItemEntity flowItemEntity = new FlowEntity.FlowItemEntity();
                        flowItemEntity.setName(jumpEntity.getName());
                        flowItemEntity.setFlow_phone(jumpEntity.getPhone());
                        flowItemEntity.setReception_advisor_name(UserInfoUtils.getNickName());
                        flowItemEntity.setReception_advisor_id(UserInfoUtils.getUidInt());
                        setValue("flowData", SingleMethodUtils.getInstance().objectToJson(flowItemEntity));
                        setValue("enable", 2);
                    }
                    skipActivityForResult(activity, AddFlowActivity.class, (resultCode, data) -> {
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
                } else if (type == 4) {//编辑
                    setValue("key", 1);
                    // Editing fills a blank name or phone on the matched flow from the form before
                    // passing it on. This type only arrives once a flow is shown, so flowEntity
                    // has been set.
                    if (TextUtils.isNullString(flowEntity.getName()))
                        flowEntity.setName(binding.etName.getText().toString());
                    if (TextUtils.isNullString(flowEntity.getFlow_phone()))
                        flowEntity.setFlow_phone(binding.etPhone.getText().toString());
                    setValue("flowData", SingleMethodUtils.getInstance().objectToJson(flowEntity));
                    setValue("enable", 2);
                    skipActivityForResult(activity, AddFlowActivity.class, (resultCode, data) -> {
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
            binding.matchingDriveView.setCallBack(result -> {
                int type = (int) result;
                // Types 3 and 7 pick an unfinished test drive, returned as JSON under "driveData"
                // and shown in layout 4.
                if (type == 3 || type == 7) {
                    if (jumpEntity != null)
                        setValue("phone", jumpEntity.getPhone());
                    skipActivityForResult(activity, UnCompleteDriveActivity.class, (resultCode, data) -> {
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
                } else if (type == 6) {
                    // Type 6 drops the matched drive and shows the count summary in layout 5
                    // instead.
                    driveEntity = null;
                    binding.matchingDriveView.setLayoutType(5);
                    binding.matchingDriveView.setData(AppUtils.toMatchingData2(driveCount));
                }
            });
            // With a jump entity, flows and test drives are looked up by phone; both views show
            // once their lookup returns, and the loading dialog appears only when isShowDialog is
            // set.
            if (jumpEntity != null) {
                if (isShowDialog)
                    showLoading();
                SingleMethodUtils.getInstance().checkIfExistFlow(activity, jumpEntity.getPhone(), jumpEntity.getFlow_id(), false, result -> {
                    boolean isExist = false;
                    if (result != null) {
                        List<FlowEntity.FlowItemEntity> list = (List<FlowEntity.FlowItemEntity>) result;
                        for (FlowEntity.FlowItemEntity flowItemEntity : list) {
                            // A flow whose id equals the jump flow id wins and is shown in layout
                            // 8; otherwise the first flow found is matched in layout 2.
                            if (jumpEntity.getFlow_id() != 0 && jumpEntity.getFlow_id() == flowItemEntity.getId()) {
                                isExist = true;
                                flowEntity = flowItemEntity;
                                binding.matchingFlowView.setLayoutType(8);
                                binding.matchingFlowView.setData(AppUtils.toMatchingData(flowItemEntity));
                                break;
                            }
                        }
                        if (!isExist && list.size() > 0) {
                            flowEntity = list.get(0);
                            binding.matchingFlowView.setLayoutType(2);
                            binding.matchingFlowView.setData(AppUtils.toMatchingData(list.get(0)));
                        }
                    }
                    binding.matchingFlowView.setVisibility(View.VISIBLE);
                    dismissLoading(obj -> {
                    });
                });
                SingleMethodUtils.getInstance().checkIfExistTestDrive(activity, jumpEntity.getPhone(), false, result -> {
                    boolean isExist = false;
                    if (result != null) {
                        List<TestDriveEntity.DriveItemEntity> list = (List<TestDriveEntity.DriveItemEntity>) result;
                        if (list.size() > 0) {
                            // The count summary is set first; a drive matched by the jump drive id
                            // (layout 9) or the first drive (layout 4) then takes its place.
                            driveCount = list.size();
                            binding.matchingDriveView.setLayoutType(5);
                            binding.matchingDriveView.setData(AppUtils.toMatchingData2(driveCount));
                        }
                        for (TestDriveEntity.DriveItemEntity flowItemEntity : list) {
                            if (jumpEntity.getDrive_id() != 0 && jumpEntity.getDrive_id() == flowItemEntity.getId()) {
                                isExist = true;
                                driveEntity = flowItemEntity;
                                binding.matchingDriveView.setLayoutType(9);
                                binding.matchingDriveView.setData(AppUtils.toMatchingData1(flowItemEntity));
                                break;
                            }
                        }
                        if (!isExist && list.size() > 0) {
                            driveEntity = list.get(0);
                            binding.matchingDriveView.setLayoutType(4);
                            binding.matchingDriveView.setData(AppUtils.toMatchingData1(list.get(0)));
                        }
                    }
                    binding.matchingDriveView.setVisibility(View.VISIBLE);
                    dismissLoading(obj -> {
                    });
                });
            } else {
                // Without a jump entity there is nothing to look up, so both views show empty for
                // the user to fill.
                binding.matchingFlowView.setVisibility(View.VISIBLE);
                binding.matchingDriveView.setVisibility(View.VISIBLE);
            }
        } else {
            flowEntity = null;
            driveEntity = null;
            binding.matchingFlowView.setVisibility(View.GONE);
            binding.matchingDriveView.setVisibility(View.GONE);
        }
    }

    /**
     * Phone follow-up is allowed only if the current advisor has a call record with this phone
     * number today.
     */
    public void getCustomerList(boolean isShowDialog, boolean isSetAnim) {
        if (!TextUtils.isNullString(binding.etPhone.getText().toString().trim())) {
            // The query spans today from 00:00:00 to 23:59:59 and filters by group, area, advisor,
            // status 0 and the trimmed phone number.
            final int[] date = DateUtils.getOneDate(0);
            String startDate = date[0] + "-" + date[1] + "-" + date[2];
            final HashMap<String, String> map = new HashMap<>();
            map.put("group_id", String.valueOf(UserInfoUtils.getUseInfoEntity().getGroupId()));
            map.put("area_id", String.valueOf(UserInfoUtils.getUseInfoEntity().getAreaId()));
            map.put("call_advisor_id", UserInfoUtils.getUid() + "");
            map.put("status", "0");
            map.put("customer_phone", binding.etPhone.getText().toString().trim() + "");
            map.put("call_start_from", startDate + " 00:00:00");
            map.put("call_start_to", startDate + " 23:59:59");
            RxBuilder builder = RxBuilder.newBuilder(activity).setDialogAttribute(isShowDialog, true, true)
                    .setIsDefaultToast(false, rxManager)
                    .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient())
                    .bindRx();
            builder.setCallBack(builder.createApi(HttpApi.class, AppUtils.getHost()).getCallIndex(map), new HttpCallBack<HttpResponse<CallIndexEntity>>(activity) {
                @Override
                public void onSuccess(HttpResponse<CallIndexEntity> response) {
                    if (response != null) {
                        if (response.getData() != null) {
                            // At least one record keeps phone follow-up; since phone and flow
                            // matching are exclusive, any matched flow or drive is dropped.
                            if (response.getData().getList() != null && response.getData().getList().size() > 0) {
                                flowEntity = null;
                                driveEntity = null;
                                binding.matchingFlowView.setVisibility(View.GONE);
                                binding.matchingDriveView.setVisibility(View.GONE);
                            } else {
                                // No data, no list, a failed request or a blank phone all end in
                                // showCallHint, which clears the follow type again.
                                showCallHint(isSetAnim);
                            }
                        } else {
                            showCallHint(isSetAnim);
                        }
                    } else {
                        showCallHint(isSetAnim);
                    }
                }

                @Override
                public void onFail(Throwable e) {
                    super.onFail(e);
                    showCallHint(isSetAnim);
                }
            });
        } else {
            showCallHint(isSetAnim);
        }
    }

    public void showCallHint(boolean isSetAnim) {
        // Clearing the text means save and sendData later treat the follow type as not chosen.
        binding.tvFollowType.setText("", isSetAnim);
        BaseAlertDialog.with().init(activity)
                .setTitleAndContent("提示", "当前查询不到您与客户的通话记录。如您需要选择电话跟进，需要通过APP直接拨打客户电话并在挂断后回到APP填写跟进记录。")
                .isCanceledOnTouchOutside(true)
                .setOnlyCenterButton("取消", null, true)
                .build();
    }

    /**
     * Sets the next follow date: isShow true opens a picker, false fills in the latest allowed
     * date at once.
     */
    private void showNextDatePicker(boolean isShow) {
        if (TextUtils.isNullString(binding.tvLevel.getText().toString())) {
            DialogUtils.toastLong("请先选择意向等级");
            return;
        }
        // The window length comes from the frequency entry whose value_desc is contained in the
        // level text, and the last such entry wins. An extra_value of 7 gives 8 and, after the
        // minus one below, 7 days ahead; an extra_value of 0 gives 364; no match gives 59.
        int dat = 60;
        int[] current = DateUtils.getOneDate(0);
        if (customerFollowFrequencyList != null && customerFollowFrequencyList.size() > 0) {
            for (SalesConfigEntity.ItemEntity entity : customerFollowFrequencyList) {
                if (binding.tvLevel.getText().toString().contains(entity.getValue_desc())) {
                    if (entity.getExtra_value() == 0) {
                        dat = (entity.getExtra_value() + 365);
                    } else {
                        dat = (entity.getExtra_value() + 1);
                    }
                }
            }
        }
        dat = dat - 1;
        // The day count cannot go below 0, so at the least the window is today only.
        if (dat <= 0) dat = 0;
        int[] next = DateUtils.getOneDate(dat);
        int[] checkDate = DateUtils.getOneDate(0);
        // A date already chosen is preselected in the picker; if it does not parse, today stays
        // preselected.
        if (!TextUtils.isNullString(binding.tvNextFollowDate.getText().toString())) {
            try {
                Date date = DateUtils.formatDate(next_follow_date, "yyyy-MM-dd");
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                checkDate[0] = calendar.get(Calendar.YEAR);
                checkDate[1] = calendar.get(Calendar.MONTH) + 1;
                checkDate[2] = calendar.get(Calendar.DAY_OF_MONTH);
                checkDate[3] = 0;
                checkDate[4] = 0;
                checkDate[5] = 0;
            } catch (Exception e) {
                LogUtils.wtf(e.getMessage());
            }
        }
        // The picker range runs from today to the computed last day; the text adds the weekday
        // from dateToWeek, while only the bare date is stored.
        if (isShow) {
            PickerUtils.getDefaultDatePickerView(activity, current, next, checkDate, false, (year, month, day, hour, minute, second, v) -> {
                String s = com.bhm.sdk.bhmlibrary.utils.DateUtils.changeTime(year, month, day, hour, minute, false, "-");
                binding.tvNextFollowDate.setText(s + " " + dateToWeek(s));
                next_follow_date = s;
            });
        } else {
            String s = com.bhm.sdk.bhmlibrary.utils.DateUtils.changeTime(next[0], next[1], next[2], next[3], next[4], false, "-");
            binding.tvNextFollowDate.setText(s + " " + dateToWeek(s));
            next_follow_date = s;
        }
    }


    /**
     * Shows the first plan in the list: created date, advisor and planned time. Callers reach it
     * only when that list is non-empty.
     */
    private void setPlanEntity() {
        MatchingViewDataEntity matchingViewDataEntity = new MatchingViewDataEntity();
        matchingViewDataEntity.setCreateDate(TextUtils.stringIfNull(DateUtils.getDateFormat1(planEntity.getList().get(0).getCreated_at())));
        matchingViewDataEntity.setCreator(planEntity.getList().get(0).getAdvisor_name());
        matchingViewDataEntity.setPlanDate(TextUtils.stringIfNull(DateUtils.getDateFormat1(planEntity.getList().get(0).getPlan_time())));
        binding.invitePlanMatchingView.setData(matchingViewDataEntity);
    }

    /**
     * 创建订单
     */
    private void createOrder() {
        if (orderEntity.getCarEntity() == null)
            orderEntity.setCarEntity(carEntity);
        // Only blank fields are copied, so values edited on the order screen survive a second
        // pass.
        if (android.text.TextUtils.isEmpty(orderEntity.getName()))
            orderEntity.setName(binding.etName.getText().toString());
        if (android.text.TextUtils.isEmpty(orderEntity.getPhone()))
            orderEntity.setPhone(binding.etPhone.getText().toString());
        // The advisor is copied only when the jump entity names one.
        if (jumpEntity != null && !TextUtils.isNullString(jumpEntity.getAdvisor_name())) {
            orderEntity.setAdvisor_id(jumpEntity.getAdvisor_id());
            orderEntity.setAdvisor_name(jumpEntity.getAdvisor_name());
        }
        orderEntity.setCustomer_id(jumpEntity != null ? jumpEntity.getCustomer_id() : 0);
        setValue("jumpEntity", SingleMethodUtils.getInstance().objectToJson(orderEntity));
        skipActivityForResult(activity, CreateOrderActivity.class, (resultCode, data) -> {
            if (data != null) {
                try {
                    orderEntity = SingleMethodUtils.getInstance().getObjectMapper().readValue(data.getStringExtra("resData"), OrderJumpEntity.class);
                    // The order's car becomes the intended car only when no intended car has been
                    // picked yet.
                    if (orderEntity != null && orderEntity.getCarEntity() != null && TextUtils.isNullString(binding.tvIntentionCar.getText().toString())) {
                        carEntity = orderEntity.getCarEntity();
                        binding.tvIntentionCar.setText(carEntity.getShowName());
                        setCarColor(carEntity.getOutColor(), carEntity.getIntColor());
                    }
                    // A complete order (brand id above 0, name, phone and price) clears the error
                    // flag and reruns save, which now passes its order check and goes on to
                    // checkPhone. An incomplete result stops here until the user saves again.
                    if (orderEntity != null && orderEntity.getCarEntity() != null
                            && orderEntity.getCarEntity().getBrand_id() > 0
                            && !android.text.TextUtils.isEmpty(orderEntity.getName())
                            && !android.text.TextUtils.isEmpty(orderEntity.getPhone())
                            && !android.text.TextUtils.isEmpty(orderEntity.getPrice())) {
                        order_error_type = false;
                        save();
                    }
                } catch (Exception e) {
                    LogUtils.wtf(e.getMessage());
                }
            }
        });
    }

    /**
     * Loads the five config lists in one request. A null result keeps the old config and skips the
     * callback, so the picker waiting on it never opens.
     */
    private void getSaleConfigEntity(boolean isShowDialog, CallBack callBack) {
        SingleMethodUtils.getInstance().getSaleConfigEntity(activity, "customer_source,defeated_same_brand,defeated_other_brand,defeated_cancel_plan,customer_follow_frequency", 1, isShowDialog, result -> {
            if (result == null) return;
            salesConfigEntity = (SalesConfigEntity) result;
            if (callBack != null)
                callBack.callBack(null);
        });
    }

    /**
     * Loads the level frequency list; a null result is ignored the same way, and the callback then
     * does not run.
     */
    private void getFrequencyEntity(boolean isShowDialog, CallBack callBack) {
        SingleMethodUtils.getInstance().getFrequencyEntity(activity, "1", isShowDialog, result -> {
            if (result == null) return;
            customerFollowFrequencyList = (List<SalesConfigEntity.ItemEntity>) result;
            if (callBack != null)
                callBack.callBack(null);
        });
    }

    /**
     * Validates the form in display order and shows a toast for the first gap; only a fully valid
     * form moves on to the order or duplicate checks.
     */
    private void save() {
        if (jumpEntity != null && jumpEntity.getJumpArchiveType() == 1 && TextUtils.isNullString(binding.etPhone.getText().toString())) {
            DialogUtils.toastLong("请输入客户电话");
            return;
        }
        if (TextUtils.isNullString(binding.etName.getText().toString())) {
            DialogUtils.toastLong("请输入客户姓名");
            return;
        }
        if (TextUtils.isNullString(binding.tvSource.getText().toString())) {
            DialogUtils.toastLong("请选择客户来源");
            return;
        }
        if (TextUtils.isNullString(binding.tvLevel.getText().toString())) {
            DialogUtils.toastLong("请选择意向等级");
            return;
        }
        // Follow type 3 by AppUtils.followType must have a matched flow with a non-zero id.
        if (AppUtils.followType(binding.tvFollowType.getText().toString()) == 3) {
            if (flowEntity == null || flowEntity.getId() == 0) {
                DialogUtils.toastLong("请选择客流匹配");
                return;
            }
        }
        if (TextUtils.isNullString(binding.tvIntentionCar.getText().toString())) {
            DialogUtils.toastLong("请选择意向车型");
            return;
        }
        // The next follow date is required only while both its row and its star are visible, which
        // excludes level N and non-HABCDN levels.
        if (binding.llNextFollowDate.getVisibility() == View.VISIBLE && binding.tvNextFollowDateTips.getVisibility() == View.VISIBLE && TextUtils.isNullString(binding.tvNextFollowDate.getText().toString())) {
            DialogUtils.toastLong("请选择下次跟进时间");
            return;
        }
        // With the defeat section open the remark counts as the defeat note, otherwise as the
        // customer description; either way it is required.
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
                DialogUtils.toastLong("请输入客户描述");
                return;
            }
        }
        // An arrive date is required only when a new plan is being made and "是" is chosen.
        if (binding.llNewInvitePlanView.getVisibility() == View.VISIBLE) {
            if (binding.llNextArriveDate.getVisibility() == View.VISIBLE && TextUtils.isNullString(binding.tvNextArriveDate.getText().toString())) {
                DialogUtils.toastLong("请选择客户下次到店时间");
                return;
            }
        }
        if (listData != null && listData.size() != 0) {
            // Required custom fields ("1") must have data; field type "1" is a text field and asks
            // for input, other types ask for a choice.
            for (int i = 0; i < listData.size(); i++) {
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

        // Routing: a "保存" button goes straight to checkPhone; "下一步" with a complete order also
        // goes to checkPhone; "下一步" with an incomplete order, or after an order submit failed,
        // opens createOrder first.
        if (!order_error_type) {
            if (!"下一步".contentEquals(binding.titleBar.getRightTextView().getText())) {
                checkPhone();
                return;
            }
            if (orderEntity != null && orderEntity.getCarEntity() != null && orderEntity.getCarEntity().getBrand_id() != 0
                    && !android.text.TextUtils.isEmpty(orderEntity.getName()) && !android.text.TextUtils.isEmpty(orderEntity.getPhone()) && !android.text.TextUtils.isEmpty(orderEntity.getPrice())) {
                checkPhone();
                return;
            }
        }
        createOrder();
    }

    /**
     * Checks that the phone is not already used by a customer or by another advisor's clue before
     * moving on to the WeChat check.
     */
    private void checkPhone() {

        showLoading("正在加载...");
        String customer_phone = binding.etPhone.getText().toString();
        if (!TextUtils.isNullString(binding.etPhone.getText().toString())) {
            // The server check is skipped when the phone is the unchanged one from a non-clue jump
            // entity. A blank phone also skips it.
            if (jumpEntity == null || jumpEntity.getClue_id() > 0 || !binding.etPhone.getText().toString().trim().equals(jumpEntity.getPhone())) {
                SingleMethodUtils.getInstance().checkCustomer(activity, customer_phone, 1, result -> {
                    if (result != null) {
                        CheckCustomerEntity checkCustomerEntity = (CheckCustomerEntity) result;
                        if (checkCustomerEntity.getCustomer() != null) {
                            CustomerDetailsInfoEntity customerDetailsInfoEntity = checkCustomerEntity.getCustomer();
                            String advisor_name;
                            // The dialog says "您" when the existing customer belongs to the
                            // current advisor, and otherwise names their advisor.
                            if (customerDetailsInfoEntity.getAdvisor_id() == UserInfoUtils.getUidInt()) {
                                advisor_name = "您";
                            } else {
                                advisor_name = customerDetailsInfoEntity.getAdvisor_name();
                            }
                            String hintStr = "";
                            // The wording follows the existing customer's state: F means defeated,
                            // O means ordered, and anything else means still being followed.
                            if (customerDetailsInfoEntity.getLevel() == Constants.LEVEL_F || Constants.LEVEL_STR_F.equals(customerDetailsInfoEntity.getLevel_title())) {
                                hintStr = "手机号已被占用。系统识别到此手机号是" + advisor_name + "的已战败客户" + customerDetailsInfoEntity.getName() + "。";
                            } else if (customerDetailsInfoEntity.getLevel() == Constants.LEVEL_O || Constants.LEVEL_STR_O.equals(customerDetailsInfoEntity.getLevel_title())) {
                                hintStr = "手机号已被占用。系统识别到此手机号是" + advisor_name + "的已下订客户" + customerDetailsInfoEntity.getName() + "。";
                            } else {
                                hintStr = "手机号已被占用。系统识别到此手机号是" + advisor_name + "的跟进中客户" + customerDetailsInfoEntity.getName() + "。";
                            }
                            BaseAlertDialog.with().init(activity)
                                    .setTitleAndContent("提示", hintStr)
                                    .isCanceledOnTouchOutside(true)
                                    .setOnlyCenterButton("取消", null, true)
                                    .build();
                            return;
                        }
                    }
                    // With no matching customer, a new clue with this phone still blocks the save
                    // unless the current advisor owns it, in which case the save continues.
                    SingleMethodUtils.getInstance().checkIfExistNewClue(activity, customer_phone, true, result1 -> {
                        if (result1 != null) {
                            SalesClueDetailsInfoEntity entity = (SalesClueDetailsInfoEntity) result1;
                            if (entity.getId() != 0) {
                                if (entity.getAdvisor_id() == UserInfoUtils.getUidInt()) {
                                    verifyWechat();
                                } else {
                                    BaseAlertDialog.with().init(activity)
                                            .setTitleAndContent("提示", "手机号已被占用。系统识别到此手机号是" + entity.getAdvisor_name() + "的新线索客户" + entity.getName() + "。")
                                            .isCanceledOnTouchOutside(true)
                                            .setOnlyCenterButton("取消", null, true)
                                            .build();
                                }
                                return;
                            }
                        }
                        // No clue found: the WeChat check runs only if a WeChat id was entered;
                        // otherwise it goes straight on to the upload step.
                        if (!TextUtils.isNullString(binding.etWeChat.getText().toString().trim())) {
                            verifyWechat();
                        } else {
                            compress();
                        }
                    });
                });
            } else {
                verifyWechat();
            }
        } else {
            verifyWechat();
        }
    }

    /**
     * Checks the entered WeChat id against existing customers (check type 2), under the same skip
     * rule as the phone check, then moves on to compress.
     */
    public void verifyWechat() {
        if (!TextUtils.isNullString(binding.etWeChat.getText().toString().trim()) && (jumpEntity == null || jumpEntity.getClue_id() > 0 || !binding.etWeChat.getText().toString().trim().equals(jumpEntity.getWeChat()))) {
            SingleMethodUtils.getInstance().checkCustomer(activity, binding.etWeChat.getText().toString().trim(), 2, result -> {
                if (result != null) {
                    CheckCustomerEntity checkCustomerEntity = (CheckCustomerEntity) result;
                    if (checkCustomerEntity.getCustomer() != null) {
                        CustomerDetailsInfoEntity customerDetailsInfoEntity = checkCustomerEntity.getCustomer();
                        String advisor_name;
                        if (customerDetailsInfoEntity.getAdvisor_id() == UserInfoUtils.getUidInt()) {
                            advisor_name = "您";
                        } else {
                            advisor_name = customerDetailsInfoEntity.getAdvisor_name();
                        }
                        String hintStr = "";
                        // Same three kinds of warning as for the phone; any match stops the save,
                        // and no match or an empty result continues to compress.
                        if (customerDetailsInfoEntity.getLevel() == Constants.LEVEL_F || Constants.LEVEL_STR_F.equals(customerDetailsInfoEntity.getLevel_title())) {
                            hintStr = "微信号已被占用。系统识别到此微信号是" + advisor_name + "的已战败客户" + customerDetailsInfoEntity.getName() + "。";
                        } else if (customerDetailsInfoEntity.getLevel() == Constants.LEVEL_O || Constants.LEVEL_STR_O.equals(customerDetailsInfoEntity.getLevel_title())) {
                            hintStr = "微信号已被占用。系统识别到此微信号是" + advisor_name + "的已下订客户" + customerDetailsInfoEntity.getName() + "。";
                        } else {
                            hintStr = "微信号已被占用。系统识别到此微信号是" + advisor_name + "的跟进中客户" + customerDetailsInfoEntity.getName() + "。";
                        }
                        BaseAlertDialog.with().init(activity)
                                .setTitleAndContent("提示", hintStr)
                                .isCanceledOnTouchOutside(true)
                                .setOnlyCenterButton("取消", null, true)
                                .build();
                    } else {
                        compress();
                    }
                } else {
                    compress();
                }
            });
        } else {
            compress();
        }
    }

    /**
     * Compresses the selected pictures, uploads any that were produced and hands the URL map to
     * sendData; no pictures or a null upload result means sending without images.
     */
    private void compress() {
        binding.pictureSelectionShowView.compress((fileUrlList, compressedArr) -> {
            activity.showLoading("正在加载...");
            if (compressedArr != null && compressedArr.size() > 0) {
                UpLoadFileUtils.getInstance().getUpLoadUrls(activity, compressedArr, false,
                        result -> {
                            if (result == null) {
                                sendData(null);
                            } else {
                                sendData((HashMap<String, String>) result);
                            }
                        });
            } else {
                sendData(null);
            }
        });
    }

    /**
     * Builds the form-encoded fields for newArchive from the form and the shared fields, then
     * posts them.
     */
    private void sendData(final HashMap<String, String> urlMap) {
        final HashMap<String, String> params = new HashMap<>();
        if (!TextUtils.isNullString(binding.etPhone.getText().toString()))
            params.put("phone", binding.etPhone.getText().toString());
        if (!TextUtils.isNullString(binding.etName.getText().toString()))
            params.put("name", binding.etName.getText().toString());
        params.put("source_id", String.valueOf(sourceID));
        params.put("source_second_id", String.valueOf(sourceSecondID));
        if (!TextUtils.isNullString(binding.etWeChat.getText().toString()))
            params.put("archive_form[wx_id]", binding.etWeChat.getText().toString());
        // Choice views send their checked position only when it is above 0, so unanswered sex,
        // age, quota or payment questions are left out.
        if (binding.sexChoseView.getSingleCheckItemPosition() > 0)
            params.put("archive_form[sex]", String.valueOf(binding.sexChoseView.getSingleCheckItemPosition()));
        if (binding.ageChoseView.getSingleCheckItemPosition() > 0)
            params.put("archive_form[age]", String.valueOf(binding.ageChoseView.getSingleCheckItemPosition()));
        // Location ids are always sent, as 0 when nothing was chosen; the street address only when
        // present.
        params.put("archive_form[province_id]", String.valueOf(liveProvincesEntity.getSelectProvinceID()));
        params.put("archive_form[city_id]", String.valueOf(liveProvincesEntity.getSelectCityID()));
        params.put("archive_form[region_id]", String.valueOf(liveProvincesEntity.getSelectAreaID()));
        if (!TextUtils.isNullString(liveProvincesEntity.getAddress()))
            params.put("archive_form[address]", liveProvincesEntity.getAddress());
        params.put("province_id", String.valueOf(buyProvincesEntity.getSelectProvinceID()));
        params.put("city_id", String.valueOf(buyProvincesEntity.getSelectCityID()));
        params.put("region_id", String.valueOf(buyProvincesEntity.getSelectAreaID()));
        params.put("customer_extra_form[buy_type]", String.valueOf(buyTypeId));
        if (binding.tvBuyTargetChoseView.getSingleCheckItemPosition() > 0)
            params.put("customer_extra_form[buy_quota]", String.valueOf(binding.tvBuyTargetChoseView.getSingleCheckItemPosition()));
        if (binding.tvBuyStyleChoseView.getSingleCheckItemPosition() > 0)
            params.put("customer_extra_form[is_loan]", String.valueOf(binding.tvBuyStyleChoseView.getSingleCheckItemPosition()));
        if (binding.llNextFollowDate.getVisibility() == View.VISIBLE && !TextUtils.isNullString(binding.tvNextFollowDate.getText().toString()))
            params.put("follow_form[next_follow_date]", next_follow_date);
        if (!TextUtils.isNullString(binding.tvFollowType.getText().toString().trim()))
            params.put("follow_form[follow_type]", String.valueOf(AppUtils.followType(binding.tvFollowType.getText().toString())));
        if (!TextUtils.isNullString(binding.etRemark.getText().toString())) {
            params.put("follow_form[content]", binding.etRemark.getText().toString());
            params.put("archive_form[remark]", binding.etRemark.getText().toString());
        }
        // The level label is turned into an id by AppUtils.getLevelIdByName1, for example "A级" as
        // picked.
        params.put("follow_form[level]", String.valueOf(AppUtils.getLevelIdByName1(binding.tvLevel.getText().toString())));
        // The car's brand, series and model ids go out as brand_id, model_id and car_id.
        params.put("follow_form[brand_id]", String.valueOf(carEntity.getBrand_id()));
        params.put("follow_form[model_id]", String.valueOf(carEntity.getSeries_id()));
        params.put("follow_form[car_id]", String.valueOf(carEntity.getModel_id()));
        if (!TextUtils.isNullString(carEntity.getOutColorDes())) {
            params.put("follow_form[body_color]", carEntity.getOutColorDes());
        }
        if (!TextUtils.isNullString(carEntity.getIntColorDes())) {
            params.put("follow_form[interior_color]", carEntity.getIntColorDes());
        }
        // Colour code lists are joined by AppUtils.carColorToString and sent only when non-blank,
        // next to the colour descriptions.
        String outColor = AppUtils.carColorToString(carEntity.getOutColor());
        if (!TextUtils.isNullString(outColor)) {
            params.put("follow_form[body_color_code]", outColor);
        }
        String intColor = AppUtils.carColorToString(carEntity.getIntColor());
        if (!TextUtils.isNullString(intColor)) {
            params.put("follow_form[interior_color_code]", intColor);
        }
        // The order fields are sent only for a level containing "下订" or "O级". save() reaches this
        // point for such a level only after the order has a car entity, so getCarEntity() is set here.
        if (ViewsUtils.isLevelX(binding.tvLevel.getText().toString(), "下订") || ViewsUtils.isLevelX(binding.tvLevel.getText().toString(), "O级")) {
            if (!TextUtils.isNullString(orderEntity.getName()))
                params.put("order_form[name]", orderEntity.getName());
            params.put("order_form[car_id]", String.valueOf(orderEntity.getCarEntity().getModel_id()));
            params.put("order_form[model_id]", String.valueOf(orderEntity.getCarEntity().getSeries_id()));
            params.put("order_form[brand_id]", String.valueOf(orderEntity.getCarEntity().getBrand_id()));
            if (!TextUtils.isNullString(orderEntity.getCarEntity().getOutColorDes())) {
                params.put("order_form[body_color]", orderEntity.getCarEntity().getOutColorDes());
            }
            if (!TextUtils.isNullString(orderEntity.getCarEntity().getIntColorDes())) {
                params.put("order_form[interior_color]", orderEntity.getCarEntity().getIntColorDes());
            }
            String outColor2 = AppUtils.carColorToString(orderEntity.getCarEntity().getOutColor());
            if (!TextUtils.isNullString(outColor2)) {
                params.put("order_form[body_color_code]", outColor2);
            }
            String intColor2 = AppUtils.carColorToString(orderEntity.getCarEntity().getIntColor());
            if (!TextUtils.isNullString(intColor2)) {
                params.put("order_form[interior_color_code]", intColor2);
            }
            params.put("order_form[price]", orderEntity.getPrice());
            params.put("order_form[is_insurance]", String.valueOf(orderEntity.getInsurance()));
            params.put("order_form[is_loan]", String.valueOf(orderEntity.getLoan()));
            params.put("order_form[advisor_id]", String.valueOf(orderEntity.getOrder_form_advisor_id()));
            params.put("order_form[id_type]", String.valueOf(orderEntity.getId_type()));
            params.put("order_form[id_number]", String.valueOf(orderEntity.getId_number()));
            params.put("order_form[phone]", String.valueOf(orderEntity.getPhone()));
            if (!TextUtils.isNullString(String.valueOf(orderEntity.getProvince_id())) &&
                    !TextUtils.isNullString(String.valueOf(orderEntity.getCity_id())) &&
                    !TextUtils.isNullString(String.valueOf(orderEntity.getRegion_id())) &&
                    !TextUtils.isNullString(String.valueOf(orderEntity.getAddress()))) {
                params.put("order_form[province_id]", String.valueOf(orderEntity.getProvince_id()));
                params.put("order_form[city_id]", String.valueOf(orderEntity.getCity_id()));
                params.put("order_form[region_id]", String.valueOf(orderEntity.getRegion_id()));
                params.put("order_form[address]", String.valueOf(orderEntity.getAddress()));
            }
            if (orderEntity.getOrder_custom_field() != null && orderEntity.getOrder_custom_field().size() != 0) {
                for (int i = 0; i < orderEntity.getOrder_custom_field().size(); i++) {
                    params.put("order_form[order_custom_field][" + i + "][id]", String.valueOf(orderEntity.getOrder_custom_field().get(i).getId()));
                    params.put("order_form[order_custom_field][" + i + "][value]", TextUtils.stringIfNull(orderEntity.getOrder_custom_field().get(i).getValue()));
                }
            }
            // Order levels send the archive custom fields along with the order, indexed from 0.
            for (int i = 0; i < listData.size(); i++) {
                params.put("archive_custom_field[" + i + "][id]", String.valueOf(listData.get(i).getId()));
                params.put("archive_custom_field[" + i + "][value]", TextUtils.stringIfNull(listData.get(i).getCustom_data(), ""));
            }
            params.put("order_form[vin]", String.valueOf(orderEntity.getVin()));
        } else if (ViewsUtils.isLevelX(binding.tvLevel.getText().toString(), "战败") || ViewsUtils.isLevelX(binding.tvLevel.getText().toString(), "F级")) {
            // Defeat levels send type, reason id and reason text, but not the archive custom
            // fields.
            params.put("defeated_apply_form[type]", String.valueOf(defeatType));
            params.put("defeated_apply_form[reason_id]", String.valueOf(defeatReasonId));
            if (!TextUtils.isNullString(binding.tvDefeatReason.getText().toString()))
                params.put("defeated_apply_form[reason_content]", binding.tvDefeatReason.getText().toString());
        } else {
            // All other levels send the custom fields as id and value pairs, with blank values
            // sent as empty strings.
            for (int i = 0; i < listData.size(); i++) {
                params.put("archive_custom_field[" + i + "][id]", String.valueOf(listData.get(i).getId()));
                params.put("archive_custom_field[" + i + "][value]", TextUtils.stringIfNull(listData.get(i).getCustom_data(), ""));
            }
        }
        // While the new plan view is visible, create_invite is 1 with the planned time when "是" is
        // chosen, otherwise 0.
        if (binding.llNewInvitePlanView.getVisibility() == View.VISIBLE) {
            if (binding.llNextArriveDate.getVisibility() == View.VISIBLE) {
                if (!TextUtils.isNullString(binding.tvNextArriveDate.getText().toString()))
                    params.put("create_invite_form[plan_time]", binding.tvNextArriveDate.getText().toString());
                params.put("follow_form[create_invite]", "1");
            } else {
                params.put("follow_form[create_invite]", "0");
            }
        }
        // A handled existing plan is updated: status 1 with arrival time when arrival was
        // confirmed, otherwise status 2 for a cancelled plan.
        if (planEntity != null && planEntity.getList() != null && planEntity.getList().size() > 0 && isDealInvitePlan) {
            params.put("invite_id", String.valueOf(planEntity.getList().get(0).getId()));
            if (binding.llConfirmArriveView.getVisibility() == View.VISIBLE) {
                params.put("update_invite_form[status]", "1");
                if (!TextUtils.isNullString(binding.tvConfirmArriveDate.getText().toString()))
                    params.put("update_invite_form[arrive_time]", binding.tvConfirmArriveDate.getText().toString());
            } else {
                params.put("update_invite_form[status]", "2");
            }
        }
        if (jumpEntity != null && jumpEntity.getClue_id() > 0) {
            params.put("follow_form[clue_id]", String.valueOf(jumpEntity.getClue_id()));
        }
        if (flowEntity != null) {
            params.put("follow_form[flow_id]", String.valueOf(flowEntity.getId()));
        }
        if (driveEntity != null) {
            params.put("follow_form[drive_id]", String.valueOf(driveEntity.getId()));
        }
        if (urlMap != null) {
            // Images are indexed from 0 in the map's value order, which HashMap leaves
            // unspecified.
            List<String> arrayList = new ArrayList(urlMap.values());
            for (int i = 0; i < arrayList.size(); i++) {
                params.put("follow_form[image_arr][" + i + "]", arrayList.get(i));
            }
        }
        final RxBuilder builder = RxBuilder.newBuilder(activity).setDialogAttribute(false, true, true)
                .setIsDefaultToast(false, rxManager)
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient())
                .bindRx();
        builder.setCallBack(builder.createApi(HttpApi.class, AppUtils.getHost()).newArchive(params), new HttpCallBack<HttpResponse<Object>>(activity) {
            @Override
            public void onSuccess(HttpResponse<Object> permissionEntityHttpResponse) {
                // Every outcome of a successful submit sends RxBusCode.EVENT_ADD_FOLLOW on the bus,
                // sets result 0 and finishes. With a phone entered, the user is first asked whether
                // to add the customer to the device contacts, named "name - series".
                dismissLoading(obj -> {
                    //弹出是否添加到手机
                    if (!TextUtils.isNullString(binding.etPhone.getText().toString())) {
                        // The contact is named "name - series", using the order's car for order
                        // levels and the intended car otherwise.
                        BaseAlertDialog.with().init(activity)
                                .setTitleAndContent("提示", "是否将客户保存到电话通讯录？")
                                .isCanceledOnTouchOutside(true)
                                .setLeftButton("否", R.color.color_9, v -> {
                                    RxBus.get().send(RxBusCode.EVENT_ADD_FOLLOW);
                                    Intent intent = new Intent();
                                    setResult(0, intent);
                                    activityFinish();
                                })
                                .setRightButton("是", v -> {
                                    PermissionUtils.getContactsPermission(rxPermissions, granted -> {
                                        if (granted) {
                                            String name = "";
                                            if (ViewsUtils.isLevelX(binding.tvLevel.getText().toString(), "下订") || ViewsUtils.isLevelX(binding.tvLevel.getText().toString(), "O级")) {
                                                // Order levels reach sendData only after createOrder
                                                // stored a car, so the order car is present here.
                                                name = binding.etName.getText().toString() + " - " + orderEntity.getCarEntity().getSeries_name();
                                            } else {
                                                name = binding.etName.getText().toString() + " - " + carEntity.getSeries_name();
                                            }
                                            if (addContact(NewArchiveActivity.this, name, binding.etPhone.getText().toString())) {
                                                DialogUtils.toastLong("添加联系人成功");
                                                RxBus.get().send(RxBusCode.EVENT_ADD_FOLLOW);
                                                Intent intent = new Intent();
                                                setResult(0, intent);
                                                activityFinish();
                                            } else {
                                                DialogUtils.toastLong("添加联系人失败，请查看是否开启相关权限");
                                                RxBus.get().send(RxBusCode.EVENT_ADD_FOLLOW);
                                                Intent intent = new Intent();
                                                setResult(0, intent);
                                                activityFinish();
                                            }
                                        } else {
                                            DialogUtils.toastLong("无法获取权限，请在设置中授权");
                                            RxBus.get().send(RxBusCode.EVENT_ADD_FOLLOW);
                                            Intent intent = new Intent();
                                            setResult(0, intent);
                                            activityFinish();
                                        }
                                    });
                                })
                                .build();
                    } else {
                        RxBus.get().send(RxBusCode.EVENT_ADD_FOLLOW);
                        Intent intent = new Intent();
                        setResult(0, intent);
                        activityFinish();
                    }
                });
            }

            @Override
            public void onFail(Throwable e) {
                super.onFail(e);
                // A failed submit at an order level sets the flag so the next save reopens the
                // order screen before posting again.
                if ("下一步".contentEquals(binding.titleBar.getRightTextView().getText())) {
                    order_error_type = true;
                }
                dismissLoading(null);
            }
        });
    }

    //添加联系人
    public void writeContacts(String name, String phone) {
        ContentResolver contentResolver = getContentResolver();
        Uri uri = Uri.parse("content://com.android.contacts/raw_contacts");
        Uri uri2 = Uri.parse("content://com.android.contacts/data");
        //取最后一条raw_contacts的_id，加一作为新联系人的id
        Cursor query = contentResolver.query(uri, new String[]{"_id"}, null, null, null);
        query.moveToLast();
        int _id = query.getInt(0) + 1;
        query.close();
        ContentValues cv = new ContentValues();
        cv.put("contact_id", _id);
        contentResolver.insert(uri, cv);
        cv = new ContentValues();
        cv.put("raw_contact_id", _id);
        cv.put("mimetype", "vnd.android.cursor.item/phone_v2");
        cv.put("data1", phone);//电话
        contentResolver.insert(uri2, cv);
        cv = new ContentValues();
        cv.put("raw_contact_id", _id);
        cv.put("mimetype", "vnd.android.cursor.item/name");
        cv.put("data1", name);//姓名
        contentResolver.insert(uri2, cv);
        DialogUtils.toastLong("添加联系人成功");
        RxBus.get().send(RxBusCode.EVENT_ADD_FOLLOW);
        Intent intent = new Intent();
        setResult(0, intent);
        activityFinish();
    }

    /**
     * Adds a contact through the contacts provider: it inserts an empty raw contact, reads its id
     * from the returned URI, then inserts a given-name row and a mobile phone row for it. Any
     * exception, including a null URI from the first insert, returns false.
     */
    public static boolean addContact(Context context, String name, String strTel) {
        try {
            // 创建一个空的ContentValues
            ContentValues values = new ContentValues();
            // 向RawContacts.CONTENT_URI空值插入，
            // 先获取Android系统返回的rawContactId
            // 后面要基于此id插入值
            Uri rawContactUri = context.getContentResolver()
                    .insert(RawContacts.CONTENT_URI, values);
            long rawContactId = ContentUris.parseId(rawContactUri);
            // 联系人名字
            if (name != "") {
                values.clear();
                values.put(Data.RAW_CONTACT_ID, rawContactId);
                values.put(Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE);
                values.put(StructuredName.GIVEN_NAME, name);
                context.getContentResolver()
                        .insert(Data.CONTENT_URI, values);
            }
            // 向联系人电话号码插入内容
            if (strTel != "") {
                values.clear();
                values.put(Data.RAW_CONTACT_ID, rawContactId);
                values.put(Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE);
                values.put(Phone.NUMBER, strTel);
                values.put(Phone.TYPE, Phone.TYPE_MOBILE);
                context.getContentResolver()
                        .insert(Data.CONTENT_URI, values);
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * Shows swatches for each colour side that has colours and hides a side without any; the whole
     * row hides when both are empty.
     */
    private void setCarColor(ArrayList<String> outColor, ArrayList<String> innerColor) {
        if ((outColor != null && outColor.size() > 0) || (innerColor != null && innerColor.size() > 0)) {
            binding.llIntentionCarColor.setVisibility(View.VISIBLE);
            if (outColor != null && outColor.size() > 0) {
                binding.tvOutColorTips.setVisibility(View.VISIBLE);
                binding.llOutColorView.setVisibility(View.VISIBLE);
                // Old swatches are removed first so that picking another car does not add to the
                // previous colours.
                binding.llOutColor.removeAllViews();
                for (int i = 0; i < outColor.size(); i++) {
                    binding.llOutColor.addView(ViewsUtils.setViewColor(activity, outColor.get(i)));
                }
            } else {
                binding.tvOutColorTips.setVisibility(View.GONE);
                binding.llOutColorView.setVisibility(View.GONE);
            }
            if (innerColor != null && innerColor.size() > 0) {
                binding.tvInColorTips.setVisibility(View.VISIBLE);
                binding.llInColorView.setVisibility(View.VISIBLE);
                binding.llInColor.removeAllViews();
                for (int i = 0; i < innerColor.size(); i++) {
                    binding.llInColor.addView(ViewsUtils.setViewColor(activity, innerColor.get(i)));
                }
            } else {
                binding.tvInColorTips.setVisibility(View.GONE);
                binding.llInColorView.setVisibility(View.GONE);
            }

        } else {
            binding.llIntentionCarColor.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results to the picture view so that picture picks return to it.
        binding.pictureSelectionShowView.onActivityResult(requestCode, data);
    }

    /**
     * Loads the active (status "1") custom fields for the current config_type and replaces
     * listData with them.
     */
    private void getCustomFieldData() {
        final Map<String, String> param = new HashMap<>();
        // config_type 1 is sent as 2, the same type as active levels; 2 and 5 go as they are, for
        // example 5 gives "5".
        param.put("type", (config_type == 1 ? 2 : config_type) + "");
        param.put("status", "1");
        final RxBuilder builder = RxBuilder.newBuilder(activity).setDialogAttribute(true, true, true)
                .setIsDefaultToast(false, rxManager)
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient())
                .bindRx();
        builder.setCallBack(builder.createApi(HttpApi.class, AppUtils.getHost()).getCustomItemData(param), new HttpCallBack<HttpResponse<List<CustomItemEntity>>>(activity) {
            @Override
            public void onSuccess(HttpResponse<List<CustomItemEntity>> response) {
                if (response == null || response.getData() == null || response.getData().size() <= 0) {
                    listData.clear();
                    customAdapter.notifyDataSetChanged();
                    return;
                }
                // An empty or missing response clears the previous custom fields before
                // returning. listData is cleared and refilled in place because the
                // adapter holds this same list; it must never be reassigned.
                listData.clear();
                listData.addAll(response.getData());
                customAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(Throwable e) {
                // On failure the previous fields stay in the list and only the loading dialog is
                // dismissed.
                super.onFail(e);
                dismissLoading(null);
            }
        });

    }

    /**
     * Returns the weekday label for a yyyy-MM-dd string; DAY_OF_WEEK runs from 1 for Sunday to 7,
     * so a Sunday gives 1 - 1 = 0, which is "周日".
     */
    public static String dateToWeek(String datetime) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        String[] weekDays = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        Calendar cal = Calendar.getInstance(); // 获得一个日历
        try {
            Date date = f.parse(datetime);
            cal.setTime(date);
        } catch (ParseException e) {
            // If the date does not parse, the calendar keeps the current time and the label is
            // today's weekday.
            e.printStackTrace();
        }
        int w = cal.get(Calendar.DAY_OF_WEEK) - 1; // 指示一个星期中的某天。
        return weekDays[w];
    }
}
