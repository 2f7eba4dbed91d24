/*
 * Lets the user complete an order draft and hands it back as JSON to the screen that opened it.
 * The draft arrives as the string extra "jumpEntity" and is parsed into an OrderJumpEntity, which
 * fills the form. Network calls then bring in the customer's owning advisor and archived address,
 * the id-type list with the address-required flag, and the order's custom fields. Child screens
 * return the chosen car and address. save() checks the form in a fixed order, copies every field
 * back into the same entity, serializes it under "resData" and finishes.
 */
package com.bridanor.scrm.ui.activity.sales;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bhm.sdk.bhmlibrary.utils.TextUtils;
import com.bhm.sdk.rxlibrary.rxjava.RxBuilder;
import com.bridanor.scrm.R;
import com.bridanor.scrm.adapters.common.CustomAdapter;
import com.bridanor.scrm.base.BaseActivity;
import com.bridanor.scrm.base.HttpResponse;
import com.bridanor.scrm.databinding.ActivityCreateOrderBinding;
import com.bridanor.scrm.entity.common.CarEntity;
import com.bridanor.scrm.entity.common.ConsultantEntity;
import com.bridanor.scrm.entity.common.IdNameEntity;
import com.bridanor.scrm.entity.common.ProvincesEntity;
import com.bridanor.scrm.entity.sales.AwaitFollowEntity;
import com.bridanor.scrm.entity.sales.CustomItemEntity;
import com.bridanor.scrm.entity.sales.CustomerDetailsInfoEntity;
import com.bridanor.scrm.entity.sales.IdValueEntity;
import com.bridanor.scrm.entity.sales.OrderJumpEntity;
import com.bridanor.scrm.entity.sales.SalesConfigEntity;
import com.bridanor.scrm.interfaces.HttpApi;
import com.bridanor.scrm.interfaces.HttpCallBack;
import com.bridanor.scrm.interfaces.HttpInterceptor;
import com.bridanor.scrm.ui.activity.common.CarBrandActivity;
import com.bridanor.scrm.utils.AntiShakeUtils;
import com.bridanor.scrm.utils.AppUtils;
import com.bridanor.scrm.utils.DialogUtils;
import com.bridanor.scrm.utils.LogUtils;
import com.bridanor.scrm.utils.PickerUtils;
import com.bridanor.scrm.utils.SingleMethodUtils;
import com.bridanor.scrm.utils.UserInfoUtils;
import com.bridanor.scrm.utils.ViewsUtils;
import com.bridanor.scrm.views.BaseAlertDialog;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.tendcloud.dot.DotOnclickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CreateOrderActivity extends BaseActivity<ActivityCreateOrderBinding> {

    /**
     * Car chosen for the order, first taken from the draft. A result from CarBrandActivity fills
     * it, creating it if missing, and save() copies it into the draft.
     */
    private CarEntity carEntity;
    /**
     * The draft being edited: parsed in init(), read by the network callbacks, then filled from
     * the form and serialized by save().
     */
    private OrderJumpEntity jumpEntity;
    /**
     * Custom field definitions from getCustomFieldData(). The adapter is built on this same list
     * object, so addAll plus notifyDataSetChanged shows the new rows. save() reads each row's
     * custom_data from here.
     */
    private List<CustomItemEntity> listData = new ArrayList<>();
    private CustomAdapter customAdapter;
    /**
     * advisorName/advisor_id hold the customer's owning advisor, or the current user when there is
     * no customer. order_form_advisorId is the advisor picked for this order; when it differs from
     * advisor_id, saving asks about an appeal.
     */
    private String advisorName;
    private int advisor_id, order_form_advisorId;
    /**
     * Holds the chosen type's id, while tvPaperstype shows its title; save() sends the id.
     */
    private String id_type;   // 用户选择的证件类型id
    private List<AwaitFollowEntity.IdTitleEntity> idtypeList; // 证件类型列表

    /**
     * Parallel lists: name at index i belongs to id at index i. They are filled only from the
     * customer details response, with the current user first and the owning advisor second.
     */
    private ArrayList<String> counselorNameList = new ArrayList<>();
    private ArrayList<Integer> counselorIdList = new ArrayList<>();
    List<ConsultantEntity.ConsultantItemEntity> consultantList;
    /**
     * Address selection with ids and names. It is seeded from the draft, may be overwritten by the
     * customer archive, and is replaced by AddAddressActivity results.
     */
    private ProvincesEntity.IdNameListEntity provincesEntity = new ProvincesEntity.IdNameListEntity();
    /**
     * Set to true only when the user taps the appeal button in the save dialog. It stays true
     * afterwards even if validation then stops save().
     */
    private boolean isAppealApplytype;
    /**
     * False until the config request answers, so until then save() does not require an address.
     */
    private boolean contact_address_required;


    @Override
    protected void init() {
        super.init();
        try {
            // If parsing throws, the error is logged and jumpEntity stays null; the null checks
            // that follow cover only the form prefill.
            jumpEntity = SingleMethodUtils.getInstance().getObjectMapper().readValue(getString("jumpEntity"), OrderJumpEntity.class);
            if (jumpEntity != null) {
                binding.etName.setText(TextUtils.stringIfNull(jumpEntity.getName(), ""));
                binding.etPhone.setText(TextUtils.stringIfNull(jumpEntity.getPhone(), ""));
                binding.etPrice.setText(TextUtils.stringIfNull(jumpEntity.getPrice(), ""));
                if (jumpEntity.getCarEntity() != null) {
                    carEntity = jumpEntity.getCarEntity();
                    binding.tvCar.setText(TextUtils.stringIfNull(jumpEntity.getCarEntity().getShowName(), ""));
                    setCarColor(jumpEntity.getCarEntity().getOutColor(), jumpEntity.getCarEntity().getIntColor());
                }
            }
        } catch (JsonProcessingException e) {
            LogUtils.wtf(e.getMessage());
        }

        //        loan：1为是，2为否；
        //        insurance：1为是，0为否。无效值时默认为1
        if (jumpEntity != null && jumpEntity.getLoan() != 1 && jumpEntity.getLoan() != 2) {
            jumpEntity.setLoan(1);
        }

        if (jumpEntity != null && jumpEntity.getInsurance() != 1 && jumpEntity.getInsurance() != 0) {
            jumpEntity.setInsurance(1);
        }

        // Each option's third argument marks it pre-checked. With loan 2, only the "否" entry (id
        // 2) starts checked.
        List<IdNameEntity> loanList = new ArrayList<>();
        loanList.add(new IdNameEntity(1, "是", jumpEntity != null && jumpEntity.getLoan() == 1));
        loanList.add(new IdNameEntity(2, "否", jumpEntity != null && jumpEntity.getLoan() == 2));
        binding.loanChoseView.setData(loanList);

        List<IdNameEntity> insuranceList = new ArrayList<>();
        insuranceList.add(new IdNameEntity(1, "是", jumpEntity != null && jumpEntity.getInsurance() == 1));
        insuranceList.add(new IdNameEntity(0, "否", jumpEntity != null && jumpEntity.getInsurance() == 0));
        binding.insuranceChoseView.setData(insuranceList);

        binding.etVin.setText(TextUtils.stringIfNull(jumpEntity.getVin(), ""));

        // Restores the id-type id and number; getBaseData(false) later fills in the 身份证 default
        // only when the draft has no papers type title.
        id_type = jumpEntity.getId_type();
        binding.etPapersNum.setText(jumpEntity.getId_number());

        binding.tvPaperstype.setText(TextUtils.stringIfNull(jumpEntity.getPapersType(), ""));

        // The address is shown only when province, city, area and detail are all non-empty. The
        // ids are copied too, so opening the address picker starts from this selection.
        if (!TextUtils.isNullString(jumpEntity.getSelectProvinceName())
                && !TextUtils.isNullString(jumpEntity.getSelectCityName()) && !TextUtils.isNullString(jumpEntity.getSelectAreaName())
                && !TextUtils.isNullString(jumpEntity.getAddress())) {
            binding.tvAddress.setText(TextUtils.stringIfNull(jumpEntity.getSelectProvinceName() + jumpEntity.getSelectCityName() + jumpEntity.getSelectAreaName() + jumpEntity.getAddress(), ""));
            provincesEntity.setSelectProvinceID(jumpEntity.getProvince_id());
            provincesEntity.setSelectCityID(jumpEntity.getCity_id());
            provincesEntity.setSelectAreaID(jumpEntity.getRegion_id());
            provincesEntity.setSelectProvinceName(jumpEntity.getSelectProvinceName());
            provincesEntity.setSelectCityName(jumpEntity.getSelectCityName());
            provincesEntity.setSelectAreaName(jumpEntity.getSelectAreaName());
            provincesEntity.setAddress(jumpEntity.getAddress());
        }

        LinearLayoutManager manager = new LinearLayoutManager(this);
        //设置竖直方向
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rvCustom.setLayoutManager(manager);
        // The adapter receives listData itself rather than a copy, which is what lets later
        // additions to the list reach the view.
        customAdapter = new CustomAdapter(listData, activity);
        binding.rvCustom.setAdapter(customAdapter);

        // Both calls may start asynchronous requests; their callbacks change advisor, address and
        // custom field state after init() returns.
        checkCustomer();
        getCustomFieldData();
    }

    /**
     * show_type true means the user tapped the id-type row and wants the picker. False means the
     * initial load, which only applies a default. Once idtypeList is cached, the picker opens
     * directly and no new request is made.
     */
    private void getBaseData(boolean show_type) {
        if (idtypeList != null && idtypeList.size() != 0) {
            //选择证件类型
            showCredentials();
        } else {
            //获取证件列表和通讯地址必填配置
            RxBuilder rxBuilder = RxBuilder.newBuilder(activity).setDialogAttribute(true, true, true)
                    .setIsDefaultToast(false, rxManager)
                    .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient())
                    .bindRx();
            // The single request asks for two config keys: the id-type list and the flag saying
            // whether the contact address is required.
            rxBuilder.setCallBack(rxBuilder.createApi(HttpApi.class, AppUtils.getHost()).getVisitSelectData("id_type,contact_address_required"), new HttpCallBack<HttpResponse<SalesConfigEntity>>(activity) {

                @Override
                public void onSuccess(HttpResponse<SalesConfigEntity> res) {
                    if (res != null && res.getData() != null) {
                        // Any non-zero value makes the address required and shows the marker
                        // tvCertainly; 0 hides it.
                        contact_address_required = res.getData().getContact_address_required() != 0;
                        if (contact_address_required) {
                            binding.tvCertainly.setVisibility(View.VISIBLE);
                        } else {
                            binding.tvCertainly.setVisibility(View.GONE);
                        }
                    }
                    if (res != null && res.getData() != null && res.getData().getId_type() != null && res.getData().getId_type().size() > 0) {
                        // The list is copied and cached, so later taps skip the request.
                        idtypeList = new ArrayList<>(res.getData().getId_type());
                        if (show_type) showCredentials();
                        else {
                            //设置默认证件类型为身份证(尚未有证件类型时才会设置)
                            for (int i = 0; i < idtypeList.size(); i++) {
                                // Sets the default only when the draft has no papers type yet. The
                                // loop runs to the end, so if several entries are titled 身份证, the
                                // last one is kept.
                                if ("身份证".equals(idtypeList.get(i).getTitle()) && TextUtils.isNullString(jumpEntity.getPapersType())) {
                                    binding.tvPaperstype.setText(idtypeList.get(i).getTitle());
                                    id_type = idtypeList.get(i).getId();
                                }
                            }
                        }
                    } else {
                        // Shown when the response has no id-type entries, whether the list is
                        // missing or empty.
                        DialogUtils.toastLong("证件列表数据为空");
                    }
                }
            });
        }

    }

    private void showCredentials() {
        //选择证件
        ArrayList<String> credentialsList = new ArrayList<>();
        // Titles are added in idtypeList order, so the index the picker returns maps straight back
        // to the same entry.
        for (AwaitFollowEntity.IdTitleEntity idTitleEntity : idtypeList) {
            credentialsList.add(idTitleEntity.getTitle());
        }
        // The picker starts on index 0. The callback stores both the title for display and the id
        // for save().
        PickerUtils.getCommonPicker(activity, "选择证件类型", credentialsList, 0, (options1, option2, options3, options4, options5, options6, v) -> {
            binding.tvPaperstype.setText(idtypeList.get(options1).getTitle());
            id_type = idtypeList.get(options1).getId();
        });
    }

    /**
     * 查询客户详情，获取归属顾问和地址；无客户时使用自己作为顾问
     */
    private void checkCustomer() {
        // With no customer (id 0 or below), or with defeated_auto_active set, the current user
        // becomes owner and order advisor. Both ids are then equal, so save() skips the appeal
        // dialog, and the counselor lists stay empty.
        if (jumpEntity.getCustomer_id() <= 0 || jumpEntity.isDefeated_auto_active()) {
            binding.tvAdvisorName.setText(TextUtils.stringIfNull(UserInfoUtils.getNickName(), ""));
            advisorName=TextUtils.stringIfNull(UserInfoUtils.getNickName(), "");
            advisor_id = order_form_advisorId = UserInfoUtils.getUidInt();
            //把自己的信息保存起来
            jumpEntity.setAdvisor_name(TextUtils.stringIfNull(UserInfoUtils.getNickName(), ""));
            jumpEntity.setAdvisor_id(UserInfoUtils.getUidInt());
        } else {
            RxBuilder rxBuilder = RxBuilder.newBuilder(activity).setDialogAttribute(true, true, true)
                    .setIsDefaultToast(false, rxManager)
                    .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient())
                    .bindRx();

            // Passes the current time in milliseconds, as a string, with the customer id.
            rxBuilder.setCallBack(rxBuilder.createApi(HttpApi.class, AppUtils.getHost()).
                    getCustomerDetails(jumpEntity.getCustomer_id(), System.currentTimeMillis() + ""), new HttpCallBack<HttpResponse<CustomerDetailsInfoEntity>>(activity) {

                @Override
                public void onSuccess(HttpResponse<CustomerDetailsInfoEntity> res) {
                    //从客户详情接口获取住址
                    if (provincesEntity != null && !TextUtils.isNullString(String.valueOf(res.getData().getArchive().getProvince_id()))
                            && !TextUtils.isNullString(String.valueOf(res.getData().getArchive().getCity_id())) && !TextUtils.isNullString(String.valueOf(res.getData().getArchive().getRegion_id()))
                            && !TextUtils.isNullString(String.valueOf(res.getData().getArchive().getProvince_name())) && !TextUtils.isNullString(String.valueOf(res.getData().getArchive().getCity_name()))
                            && !TextUtils.isNullString(String.valueOf(res.getData().getArchive().getRegion_name())) && !TextUtils.isNullString(String.valueOf(res.getData().getArchive().getAddress()))) {
                        provincesEntity.setSelectProvinceID(res.getData().getArchive().getProvince_id());
                        provincesEntity.setSelectCityID(res.getData().getArchive().getCity_id());
                        provincesEntity.setSelectAreaID(res.getData().getArchive().getRegion_id());
                        provincesEntity.setSelectProvinceName(res.getData().getArchive().getProvince_name());
                        provincesEntity.setSelectCityName(res.getData().getArchive().getCity_name());
                        provincesEntity.setSelectAreaName(res.getData().getArchive().getRegion_name());
                        provincesEntity.setAddress(res.getData().getArchive().getAddress());
                        binding.tvAddress.setText(res.getData().getArchive().getProvince_name() + res.getData().getArchive().getCity_name() + res.getData().getArchive().getRegion_name() + res.getData().getArchive().getAddress());
                    }
                    // Current user first, owner second. The picker offers both only when the
                    // response names an advisor.
                    if (res != null && res.getData() != null && !TextUtils.isNullString(res.getData().getAdvisor_name())) {
                        counselorNameList.add(UserInfoUtils.getNickName());
                        counselorIdList.add(UserInfoUtils.getUidInt());
                        counselorNameList.add(res.getData().getAdvisor_name());
                        counselorIdList.add(res.getData().getAdvisor_id());
                    }
                    // The owner becomes both advisor_id and order_form_advisorId, so the two start
                    // out equal until the user picks someone else.
                    if (!jumpEntity.isDefeated_auto_active()) {
                        binding.tvAdvisorName.setText(TextUtils.stringIfNull(res.getData().getAdvisor_name(), ""));
                        advisorName = TextUtils.stringIfNull(res.getData().getAdvisor_name(), "");
                        advisor_id = res.getData().getAdvisor_id();
                        order_form_advisorId = res.getData().getAdvisor_id();
                    }
                }
            });
        }
    }

    /**
     * 获取自定义字段
     */
    private void getCustomFieldData() {
        // Query parameters type=1 and status=1 select which custom field definitions the server
        // returns.
        Map<String, String> map = new HashMap<>();
        map.put("type", "1");
        map.put("status", "1");
        RxBuilder rxBuilder = RxBuilder.newBuilder(activity).setDialogAttribute(true, true, true)
                .setIsDefaultToast(false, rxManager)
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient())
                .bindRx();
        rxBuilder.setCallBack(rxBuilder.createApi(HttpApi.class, AppUtils.getHost()).getCustomItemData(map), new HttpCallBack<HttpResponse<List<CustomItemEntity>>>(activity) {
            @Override
            public void onSuccess(HttpResponse<List<CustomItemEntity>> res) {
                if (res != null && res.getData() != null && res.getData().size() > 0) {
                    // Appends rather than replaces, so a second call would add duplicate rows;
                    // init() calls this method once.
                    listData.addAll(res.getData());
                    //订单自定义字段已有值
                    if (jumpEntity.getOrder_custom_field() != null && jumpEntity.getOrder_custom_field().size() != 0) {
                        // Restores earlier answers by matching ids. For example, a loaded field
                        // with id 7 takes the value stored for id 7 in the draft; ids with no
                        // match keep their server value.
                        for (int i = 0; i < listData.size(); i++) {
                            for (int j = 0; j < jumpEntity.getOrder_custom_field().size(); j++) {
                                if (listData.get(i).getId() == jumpEntity.getOrder_custom_field().get(j).getId()) {
                                    listData.get(i).setCustom_data(jumpEntity.getOrder_custom_field().get(j).getValue());
                                }
                            }
                        }
                    }
                    customAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(Throwable e) {
                super.onFail(e);
                // Closes the loading dialog on failure as well, so the screen does not stay
                // blocked.
                dismissLoading(null);
            }

        });
    }

    /**
     * 显示顾问选择列表
     */
    private void showConsultantPicker() {
        // The title depends on the user's role. Both lists come from checkCustomer(), so their
        // indices line up.
        PickerUtils.getCommonPicker(activity, UserInfoUtils.isManagerSalesRole() ? "选择顾问" : "选择销售顾问", counselorNameList, 0, (options1, option2, options3, options4, options5, options6, v) -> {
            // The Integer from the list is unboxed, so ids compare by value. Example: names [self,
            // owner], ids [5, 9], advisor_id 9; picking self gives 5 != 9 and shows the warning.
            if (counselorIdList.get(options1) != advisor_id) {
                BaseAlertDialog.with().init(activity).setTitleAndContent("提示", "当前客户归属顾问是" + advisorName + "，订单顾问选择自己将自动启动撞卡申诉。是否需要将订单顾问改为" + advisorName + "？").isCanceledOnTouchOutside(true).setLeftButton("取消", R.color.color_9, view -> {

                    // "取消" keeps the picked advisor even though it is not the owner, so save()
                    // will later ask about an appeal.
                    binding.tvAdvisorName.setText(counselorNameList.get(options1));
                    order_form_advisorId = counselorIdList.get(options1);
                }).setRightButton("确定", view -> {
                    // "确定" switches back to the owning advisor, making both ids equal again.
                    binding.tvAdvisorName.setText(advisorName);
                    order_form_advisorId = advisor_id;
                }).build();
            } else {
                binding.tvAdvisorName.setText(counselorNameList.get(options1));
                order_form_advisorId = counselorIdList.get(options1);
            }
        });
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Back closes the screen without setting a result, so the draft edits are not returned.
        binding.titleBar.setLeftOnClickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) return;
            activityFinish();
        });

        // Tapping the color swatches reopens the car picker through the car row's own handler.
        binding.llCarColor.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> binding.tvCar.performClick()));
        binding.tvCar.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) return;
            // These flags are set before opening CarBrandActivity and set up the picker: search,
            // color choice, on-sale models only, down to model level.
            setValue("showSearch", true);
            setValue("choseColor", true);
            setValue("onlyOnSale", true);
            setValue("onlyBrandAndSeries", false);
            skipActivityForResult(activity, CarBrandActivity.class, (resultCode, data) -> {
                if (data != null) {
                    binding.tvCar.setText(TextUtils.stringIfNull(data.getStringExtra("model_name"), ""));
                    // Ids missing from the result become 0. Colors are stored both as lists and as
                    // descriptions, and the swatches are then redrawn.
                    if (carEntity == null) carEntity = new CarEntity();
                    carEntity.setBrand_name(data.getStringExtra("brand_name"));
                    carEntity.setBrand_id(data.getIntExtra("brand_id", 0));
                    carEntity.setSeries_name(data.getStringExtra("series_name"));
                    carEntity.setSeries_id(data.getIntExtra("series_id", 0));
                    carEntity.setModel_name(data.getStringExtra("model_name"));
                    carEntity.setModel_id(data.getIntExtra("model_id", 0));
                    carEntity.setShowName(TextUtils.stringIfNull(data.getStringExtra("model_name"), ""));
                    ArrayList<String> outColorList = data.getStringArrayListExtra("outColor");
                    ArrayList<String> inColorList = data.getStringArrayListExtra("inColor");
                    carEntity.setOutColor(outColorList);
                    carEntity.setIntColor(inColorList);
                    carEntity.setOutColorDes(data.getStringExtra("outColorDes"));
                    carEntity.setIntColorDes(data.getStringExtra("inColorDes"));
                    setCarColor(outColorList, inColorList);
                }
            });
        }));

        binding.titleBar.setRightOnClickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) return;
            // Warns only when the order advisor differs from the owner and the draft is not
            // defeated_auto_active. Choosing "撞卡申诉" marks the appeal and saves; "取消" does nothing.
            if (order_form_advisorId != advisor_id && !jumpEntity.isDefeated_auto_active()) {
                BaseAlertDialog.with().init(activity).setTitleAndContent("提示", "当前客户归属顾问是" + advisorName + "，订单顾问选择自己将自动启动撞卡申诉。").isCanceledOnTouchOutside(true).setLeftButton("撞卡申诉", view -> {
                    isAppealApplytype = true;
                    save();
                }).setRightButton("取消", R.color.color_9, view -> {

                }).build();
            } else {
                save();
            }
        });
        //选择地址
        binding.tvAddress.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) return;
            // Passes the current selection so the address screen opens with it filled in.
            setValue("province_id", provincesEntity.getSelectProvinceID());
            setValue("city_id", provincesEntity.getSelectCityID());
            setValue("area_id", provincesEntity.getSelectAreaID());
            setValue("province_name", provincesEntity.getSelectProvinceName());
            setValue("city_name", provincesEntity.getSelectCityName());
            setValue("area_name", provincesEntity.getSelectAreaName());
            setValue("address", provincesEntity.getAddress());

            skipActivityForResult(activity, AddAddressActivity.class, (resultCode, data) -> {
                if (data != null) {
                    // The result replaces all seven parts; missing ids become 0. The display text
                    // treats null parts as empty, so a null part adds nothing.
                    provincesEntity.setSelectProvinceName(data.getStringExtra("province_name"));
                    provincesEntity.setSelectProvinceID(data.getIntExtra("province_id", 0));
                    provincesEntity.setSelectCityName(data.getStringExtra("city_name"));
                    provincesEntity.setSelectCityID(data.getIntExtra("city_id", 0));
                    provincesEntity.setSelectAreaName(data.getStringExtra("area_name"));
                    provincesEntity.setSelectAreaID(data.getIntExtra("area_id", 0));
                    provincesEntity.setAddress(data.getStringExtra("address"));
                    String text = TextUtils.stringIfNull(data.getStringExtra("province_name"), "") + TextUtils.stringIfNull(data.getStringExtra("city_name"), "") + TextUtils.stringIfNull(data.getStringExtra("area_name"), "") + TextUtils.stringIfNull(data.getStringExtra("address"), "");
                    binding.tvAddress.setText(text);
                }
            });
        }));
        //选择顾问
        binding.tvAdvisorName.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
            // No picker when the owner is the current user or the draft is defeated_auto_active;
            // in either case the order advisor stays fixed.
            if (advisor_id == UserInfoUtils.getUidInt() || jumpEntity.isDefeated_auto_active()) {
                //归属顾问是自己或战败自动激活时不可选择
            } else {
                showConsultantPicker();
            }
        }));
        // 证件类型选择
        binding.tvPaperstype.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
            getBaseData(true);
        }));
        // Loads the id-type list and address flag once during setup without opening the picker, so
        // the default type and the required marker are ready.
        getBaseData(false);  //获取证件列表和通讯地址必填配置
    }

    /**
     * Called from init() with the draft's colors and again after each car pick.
     */
    private void setCarColor(ArrayList<String> outColorList, ArrayList<String> inColorList) {
        // The color block shows if either list has entries. Each row is then shown or hidden on
        // its own; for example, two exterior colors and no interior list show two exterior
        // swatches and hide the interior row.
        if ((outColorList != null && outColorList.size() > 0) || (inColorList != null && inColorList.size() > 0)) {
            binding.llCarColor.setVisibility(View.VISIBLE);
            if (outColorList != null && outColorList.size() > 0) {
                binding.tvOutColorTips.setVisibility(View.VISIBLE);
                binding.llOutColorView.setVisibility(View.VISIBLE);
                // Clearing first means picking a second car replaces the swatches instead of
                // adding to them.
                binding.llOutColor.removeAllViews();
                for (String item : outColorList) {
                    binding.llOutColor.addView(ViewsUtils.setViewColor(activity, item));
                }
            } else {
                binding.tvOutColorTips.setVisibility(View.GONE);
                binding.llOutColorView.setVisibility(View.GONE);
            }

            if (inColorList != null && inColorList.size() > 0) {
                binding.tvInColorTips.setVisibility(View.VISIBLE);
                binding.llInColorView.setVisibility(View.VISIBLE);
                binding.llInColor.removeAllViews();
                for (String item : inColorList) {
                    binding.llInColor.addView(ViewsUtils.setViewColor(activity, item));
                }
            } else {
                binding.tvInColorTips.setVisibility(View.GONE);
                binding.llInColorView.setVisibility(View.GONE);
            }
        } else {
            binding.llCarColor.setVisibility(View.GONE);
        }
    }

    private void save() {
        // Checks run in a fixed order, and the first one that fails shows its toast and stops the
        // save.
        if (android.text.TextUtils.isEmpty(binding.tvAdvisorName.getText().toString())) {
            DialogUtils.toastLong("请选择订单顾问");
            return;
        }
        if (android.text.TextUtils.isEmpty(binding.etName.getText().toString())) {
            DialogUtils.toastLong("请输入订单姓名");
            return;
        }
        if (android.text.TextUtils.isEmpty(binding.etPhone.getText().toString())) {
            DialogUtils.toastLong("请输入订单电话");
            return;
        }
        // The trimmed phone must be exactly 11 characters, so a 10-digit entry is rejected.
        if (binding.etPhone.getText().toString().trim().length() != 11) {
            DialogUtils.toastLong("请输入正确的订单电话");
            return;
        }
        if (android.text.TextUtils.isEmpty(binding.tvPaperstype.getText().toString())) {
            DialogUtils.toastLong("请选择证件类型;");
            return;
        }
        if (android.text.TextUtils.isEmpty(binding.etPapersNum.getText().toString())) {
            DialogUtils.toastLong("请输入证件号码;");
            return;
        }
        // Enforced only once the config request has set the flag.
        if (contact_address_required && android.text.TextUtils.isEmpty(binding.tvAddress.getText().toString())) {
            DialogUtils.toastLong("请选择通讯地址;");
            return;
        }

        if (TextUtils.isNullString(binding.tvCar.getText().toString())) {
            DialogUtils.toastLong("请选择订单车型");
            return;
        }

        if (android.text.TextUtils.isEmpty(binding.etPrice.getText().toString())) {
            DialogUtils.toastLong("请输入订单总额");
            return;
        }
        if (listData != null && listData.size() != 0) {
            for (int i = 0; i < listData.size(); i++) {
                // A row is required when is_required is "1" and it has no value. Field type "1"
                // asks the user to enter a value; any other type asks the user to choose one.
                if (listData.get(i).getIs_required().equals("1") && TextUtils.isNullString(listData.get(i).getCustom_data())) {
                    if (listData.get(i).getField_type().equals("1")) {
                        DialogUtils.toastLong("请输入" + listData.get(i).getField_name());
                    } else {
                        DialogUtils.toastLong("请选择" + listData.get(i).getField_name());
                    }
                    return;
                }
            }
        }
        // From here on the form values overwrite the draft's fields.
        if (jumpEntity == null) jumpEntity = new OrderJumpEntity();
        jumpEntity.setPhone(binding.etPhone.getText().toString());
        jumpEntity.setName(binding.etName.getText().toString());
        jumpEntity.setCarEntity(carEntity);
        jumpEntity.setPrice(binding.etPrice.getText().toString());
        // Both values come from the choice views' single-checked position.
        jumpEntity.setLoan(binding.loanChoseView.getSingleCheckItemPosition());
        jumpEntity.setInsurance(binding.insuranceChoseView.getSingleCheckItemPosition());
        // The chosen order advisor id is stored as a string, and the name is taken from the
        // trimmed label text.
        jumpEntity.setOrder_form_advisor_id("" + order_form_advisorId);
        jumpEntity.setOrder_form_advisor_name("" + binding.tvAdvisorName.getText().toString().trim());
        jumpEntity.setId_type(id_type);
        jumpEntity.setId_number(binding.etPapersNum.getText().toString().trim());
        jumpEntity.setAppealApplytype(isAppealApplytype);
        jumpEntity.setVin(binding.etVin.getText().toString().trim());
        jumpEntity.setPapersType(TextUtils.stringIfNull(binding.tvPaperstype.getText().toString().trim(), ""));
        if (provincesEntity != null) {
            jumpEntity.setProvince_id(provincesEntity.getSelectProvinceID());
            jumpEntity.setCity_id(provincesEntity.getSelectCityID());
            jumpEntity.setRegion_id(provincesEntity.getSelectAreaID());
            jumpEntity.setAddress(provincesEntity.getAddress());
            jumpEntity.setSelectProvinceName(provincesEntity.getSelectProvinceName());
            jumpEntity.setSelectCityName(provincesEntity.getSelectCityName());
            jumpEntity.setSelectAreaName(provincesEntity.getSelectAreaName());
        }
        // One id/value pair is built per custom field row, in list order, including rows with no
        // value.
        List<IdValueEntity> item = new ArrayList<>();
        for (int i = 0; i < listData.size(); i++) {
            IdValueEntity iItem = new IdValueEntity();
            iItem.setId(listData.get(i).getId());
            iItem.setValue(listData.get(i).getCustom_data());
            item.add(iItem);
        }
        // Replaces the draft's custom fields only when there are rows; otherwise the draft keeps
        // the values it arrived with.
        if (listData != null && listData.size() != 0 && item.size() != 0) {
            jumpEntity.setOrder_custom_field(item);
        }
        Intent intent = new Intent();
        // The finished draft goes back as JSON under "resData" in the result intent, and the
        // screen then closes.
        intent.putExtra("resData", SingleMethodUtils.getInstance().objectToJson(jumpEntity));
        setResult(RESULT_CANCELED, intent);

        activityFinish();
    }
}
