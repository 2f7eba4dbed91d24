/*
 * Takes a visitor-flow record, passed as JSON under "data", and completes it with a tag. For tag 1
 * it routes into a phone-check, follow-up, return-visit or archive screen; for the other tags it
 * saves the tag straight to the server. init parses the record and builds the tag grid, and the
 * grid's click handler sets checkStage and shows only the car, customer and remark rows that the
 * tag needs. The title bar's right button calls save, which validates per tag and then either
 * posts completeFlow or hands off to goFollow. Every path that completes the record posts
 * RxBusCode.EVENT_FLOW_COMPLETE and finishes this screen.
 */
package com.bridanor.scrm.ui.activity.sales;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.bhm.sdk.bhmlibrary.utils.TextUtils;
import com.bhm.sdk.rxlibrary.rxbus.RxBus;
import com.bhm.sdk.rxlibrary.rxjava.RxBuilder;
import com.bridanor.scrm.R;
import com.bridanor.scrm.adapters.common.CheckItemRecyclerAdapter;
import com.bridanor.scrm.base.BaseActivity;
import com.bridanor.scrm.base.HttpResponse;
import com.bridanor.scrm.constants.Constants;
import com.bridanor.scrm.constants.RxBusCode;
import com.bridanor.scrm.databinding.ActivityCompleteFlowBinding;
import com.bridanor.scrm.entity.common.CarEntity;
import com.bridanor.scrm.entity.common.IdNameEntity;
import com.bridanor.scrm.entity.sales.CheckCustomerEntity;
import com.bridanor.scrm.entity.sales.CustomerDetailsInfoEntity;
import com.bridanor.scrm.entity.sales.FlowEntity;
import com.bridanor.scrm.entity.sales.FollowJumpEntity;
import com.bridanor.scrm.entity.sales.SalesClueDetailsInfoEntity;
import com.bridanor.scrm.interfaces.HttpApi;
import com.bridanor.scrm.interfaces.HttpCallBack;
import com.bridanor.scrm.interfaces.HttpInterceptor;
import com.bridanor.scrm.ui.activity.common.CarBrandActivity;
import com.bridanor.scrm.utils.AntiShakeUtils;
import com.bridanor.scrm.utils.AppUtils;
import com.bridanor.scrm.utils.DialogUtils;
import com.bridanor.scrm.utils.LogUtils;
import com.bridanor.scrm.utils.SingleMethodUtils;
import com.bridanor.scrm.utils.UserInfoUtils;
import com.bridanor.scrm.views.BaseAlertDialog;
import com.bridanor.scrm.views.GridSpacingItemDecoration;
import com.bridanor.scrm.views.MyStaggeredGridLayoutManager;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.tendcloud.dot.DotOnclickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * 完善客流信息
 */
public class CompleteFlowActivity extends BaseActivity<ActivityCompleteFlowBinding> {
    /**
     * Car picked for the visit. It is seeded from the flow record in init and overwritten by
     * CarBrandActivity's result, and its brand, series and model ids are what save sends for tag
     * 2.
     */
    private CarEntity carEntity=new CarEntity();
    private CheckItemRecyclerAdapter adapter;
    /**
     * Parsed from the "data" extra and left null if parsing fails. While it is null, save stops
     * after its tag check and goFollow returns at once, so nothing is sent.
     */
    private FlowEntity.FlowItemEntity flowItemEntity;
    /**
     * Customer sent as customer_id for tags 3 to 5. It starts from the record's customer_id and is
     * replaced by the id CheckPhoneActivity returns, which falls back to 0 if that extra is
     * missing.
     */
    private int customerId;
    /**
     * Id of the selected tag. -1 means nothing is selected, and save rejects that with a toast.
     */
    private int checkStage=-1;
    /**
     * Shared across goFollow calls and never reset, so fields set on an earlier pass (for example
     * customer_id or defeated_auto_active) stay on it if goFollow runs again.
     */
    private FollowJumpEntity jumpEntity=new FollowJumpEntity();

    @Override
    protected void init() {
        super.init();
        mImmersionBar.fitsSystemWindows(true).statusBarDarkFont(true, 0.2f).statusBarColor(R.color.app_bg).init();

        try {
            // A JsonProcessingException is only logged. flowItemEntity then stays null and the
            // customer, car and remark fields keep their layout defaults.
            flowItemEntity=SingleMethodUtils.getInstance().getObjectMapper().readValue(getString("data"),FlowEntity.FlowItemEntity.class);
        } catch (JsonProcessingException e) {
            LogUtils.wtf(e.getMessage());
        }
        if (flowItemEntity!=null){
            binding.tvCustomer.setText(TextUtils.stringIfNull(flowItemEntity.getCustomer_name(),""));
            customerId=flowItemEntity.getCustomer_id();
            // The field levels shift by one. The record's model fields fill the car's series
            // fields, and its car fields fill the model fields. save maps them back the same way:
            // series_id goes out as model_id and model_id as car_id.
            carEntity.setBrand_id(flowItemEntity.getBrand_id());
            carEntity.setBrand_name(flowItemEntity.getBrand_name());
            carEntity.setSeries_id(flowItemEntity.getModel_id());
            carEntity.setSeries_name(flowItemEntity.getModel_name());
            carEntity.setModel_id(flowItemEntity.getCar_id());
            carEntity.setModel_name(flowItemEntity.getCar_name());
            // The car row shows the record's model name, which is the series level here, not the
            // car name.
            binding.tvCar.setText(TextUtils.stringIfNull(flowItemEntity.getModel_name(),""));
            carEntity.setShowName(TextUtils.stringIfNull(flowItemEntity.getModel_name(),""));
            binding.tvCar.setText(TextUtils.stringIfNull(carEntity.getShowName(),""));
            binding.etRemark.setText(TextUtils.stringIfNull(flowItemEntity.getPerfect_remark(),""));
        }

        // 4 columns, vertical orientation
        MyStaggeredGridLayoutManager manager = new MyStaggeredGridLayoutManager(4, 1);
        manager.setScrollEnabled(false);
        binding.recyclerView.setLayoutManager(manager);
        binding.recyclerView.addItemDecoration(new GridSpacingItemDecoration(4, (int) getResources().getDimension(R.dimen.dp_5), false));
        String[] stringArrays = getResources().getStringArray(R.array.string_complete_type);
        List<IdNameEntity> entities = new ArrayList<>();
        // Each label in R.array.string_complete_type becomes one tag whose id comes from
        // AppUtils.getIdByName1. A tag starts checked only when that id equals checkStage, which
        // is still -1 here, so nothing is checked unless getIdByName1 returns -1 for a label.
        for (String s : stringArrays) {
            entities.add(new IdNameEntity(AppUtils.getIdByName1(s),s, AppUtils.getIdByName1(s)==checkStage));
        }
        int size = (int) activity.getResources().getDimension(R.dimen.dp_13);
        // Single-choice behaviour: every entity is unchecked, the tapped one is checked and the
        // whole list is redrawn, then checkStage takes its id. The title button reads "保存" for
        // every tag except id 1. That tag hides all three optional rows and shows "下一步", because
        // save then leaves through goFollow instead of posting.
        adapter=new CheckItemRecyclerAdapter(this,entities,size,position -> {
            for (IdNameEntity entity : entities) {
                entity.setCheck(false);
            }
            entities.get(position).setCheck(true);
            adapter.notifyDataSetChanged();
            checkStage=entities.get(position).getId();
            binding.titleBar.setRightText("保存");
            // Row visibility per tag: 2 needs the car and remark, 3 to 5 need the customer and
            // remark, and 6 and 7 need only the remark. An id outside 1 to 7 leaves the rows as
            // they were.
            if (entities.get(position).getId()==1){
                binding.llCar.setVisibility(View.GONE);
                binding.llRemark.setVisibility(View.GONE);
                binding.llCustomer.setVisibility(View.GONE);
                binding.titleBar.setRightText("下一步");
            }else if (entities.get(position).getId()==2){
                binding.llCar.setVisibility(View.VISIBLE);
                binding.llRemark.setVisibility(View.VISIBLE);
                binding.llCustomer.setVisibility(View.GONE);
            }else if (entities.get(position).getId()==3||entities.get(position).getId()==4||entities.get(position).getId()==5){
                binding.llCustomer.setVisibility(View.VISIBLE);
                binding.llRemark.setVisibility(View.VISIBLE);

                binding.llCar.setVisibility(View.GONE);
            }else if (entities.get(position).getId()==6||entities.get(position).getId()==7){
                binding.llRemark.setVisibility(View.VISIBLE);

                binding.llCustomer.setVisibility(View.GONE);
                binding.llCar.setVisibility(View.GONE);
            }
        });
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // AntiShakeUtils drops repeated taps before the screen is finished.
        binding.titleBar.setLeftOnClickListener(view -> {
            if (AntiShakeUtils.isInvalidClick(view)) return;
            activityFinish();
        });
        binding.etRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the live remark length; for example, 37 characters display "37 / 200".
                // This listener only displays the count and does not cut the text.
                binding.tvCount.setText(s.length()+" / 200");
            }
        });
        binding.llCar.setOnClickListener(DotOnclickListener.getDotOnclickListener(view -> {
            if (AntiShakeUtils.isInvalidClick(view)) return;
            // These flags are staged with setValue before CarBrandActivity is launched.
            setValue("showSearch",true);
            setValue("choseColor",false);
            setValue("onlyOnSale",true);
            setValue("onlyBrandAndSeries",false);
            activity.skipActivityForResult(activity, CarBrandActivity.class, (resultCode, data) -> {
                // A null result Intent leaves the current car untouched. If no model_name comes
                // back, the row shows "请选择" while the ids fall back to 0 and showName to an empty
                // string.
                if (data!=null){
                    binding.tvCar.setText(TextUtils.isNullString(data.getStringExtra("model_name"))?"请选择":data.getStringExtra("model_name"));
                    carEntity.setBrand_name(data.getStringExtra("brand_name"));
                    carEntity.setBrand_id(data.getIntExtra("brand_id",0));
                    carEntity.setSeries_name(data.getStringExtra("series_name"));
                    carEntity.setSeries_id(data.getIntExtra("series_id",0));
                    carEntity.setModel_name(data.getStringExtra("model_name"));
                    carEntity.setModel_id(data.getIntExtra("model_id",0));
                    carEntity.setShowName(TextUtils.stringIfNull(data.getStringExtra("model_name"),""));
                }
            });
        }));
        // Unlike the other buttons, this one has no anti-shake check. Type 2 and the record's
        // phone, wrapped in a new FollowJumpEntity, are staged for CheckPhoneActivity.
        binding.llCustomer.setOnClickListener(DotOnclickListener.getDotOnclickListener(view -> {
            setValue("type",2);
            if (flowItemEntity!=null){
                FollowJumpEntity entity=new FollowJumpEntity();
                entity.setPhone(flowItemEntity.getFlow_phone());
                setValue("jumpEntity",SingleMethodUtils.getInstance().objectToJson(entity));
            }
            skipActivityForResult(activity, CheckPhoneActivity.class, (resultCode, data) -> {
                // The customer is replaced only when a non-empty name comes back. If the "id"
                // extra is missing, customerId becomes 0.
                if (data!=null&&!TextUtils.isNullString(data.getStringExtra("name"))){
                    binding.tvCustomer.setText(data.getStringExtra("name"));
                    customerId=data.getIntExtra("id",0);
                }
            });
        }));
        // The right button always calls save. Its label changes with the tag, but the handler does
        // not.
        binding.titleBar.setRightOnClickListener(view -> {
            if (AntiShakeUtils.isInvalidClick(view)) return;
            save();
        });

    }
    /**
     * Checks run in order: a tag must be chosen, tag 1 leaves for goFollow without any request,
     * and the other tags need a loaded record plus their own required fields. Each failed check
     * shows a toast and returns before anything is sent.
     */
    private void save(){
        if (checkStage==-1){
            DialogUtils.toastLong("请选择客流标签");
            return;
        }
        if (checkStage==1){
            goFollow();
            return;
        }
        if (flowItemEntity==null)return;
        HashMap<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(flowItemEntity.getId()));
        // For tag 2 the car text only has to be non-empty, so the row passes with whatever text
        // init or the picker put there.
        if (checkStage==2){
            if (TextUtils.isNullString(binding.tvCar.getText().toString())){
                DialogUtils.toastLong("请选择看车车型");
                return;
            }
            if (TextUtils.isNullString(binding.etRemark.getText().toString())){
                DialogUtils.toastLong("请输入备注");
                return;
            }
            // Tag 2 is sent as flow_tag 4 with the car ids. The car's series id goes out as
            // model_id and its model id as car_id.
            params.put("flow_tag","4");
            params.put("brand_id",String.valueOf(carEntity.getBrand_id()));
            params.put("model_id",String.valueOf(carEntity.getSeries_id()));
            params.put("car_id",String.valueOf(carEntity.getModel_id()));
        }else if (checkStage==3||checkStage==4||checkStage==5){
            if (TextUtils.isNullString(binding.tvCustomer.getText().toString())){
                DialogUtils.toastLong("请选择接待客户");
                return;
            }
            if (TextUtils.isNullString(binding.etRemark.getText().toString())){
                DialogUtils.toastLong("请输入备注");
                return;
            }
            // Tags 3 to 5 become flow_tag 5 to 7 by adding 2; for example, tag 4 is sent as "6".
            // customerId is sent with it.
            params.put("flow_tag", String.valueOf(checkStage+2));
            params.put("customer_id", String.valueOf(customerId));
        }else if (checkStage==6||checkStage==7){
            if (TextUtils.isNullString(binding.etRemark.getText().toString())){
                DialogUtils.toastLong("请输入备注");
                return;
            }
            // Tag 6 is sent as flow_tag 8 and tag 7 as 100.
            params.put("flow_tag",String.valueOf(checkStage==7?100:8));
        }
        // The remark is sent with every tag. If checkStage is outside 2 to 7, the request carries
        // only the record id and this remark.
        params.put("perfect_remark", binding.etRemark.getText().toString());
        // A separate RxBuilder, bound on its own, is passed to HttpInterceptor, and the
        // OkHttpClient it yields is the one this request's builder uses.
        RxBuilder builder = RxBuilder.newBuilder(activity).setDialogAttribute(true, true, true)
                .setIsDefaultToast(false, rxManager)
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient())
                .bindRx();
        // On success, the same event RxBusCode.EVENT_FLOW_COMPLETE is posted as on every other
        // completion path, and then this screen closes.
        builder.setCallBack(builder.createApi(HttpApi.class, AppUtils.getHost()).completeFlow(params), new HttpCallBack<HttpResponse<Object>>(activity) {
            @Override
            public void onSuccess(HttpResponse<Object> response) {
                RxBus.get().send(RxBusCode.EVENT_FLOW_COMPLETE);
                CompleteFlowActivity.this.activityFinish();
            }
        });
    }
    /**
     * Fills jumpEntity from the record and picks the next screen. With no phone it goes to
     * CheckPhoneActivity. A known customer leads to AddFollowActivity or AddReturnVisitActivity,
     * depending on the owner and level. Otherwise a clue lookup may lead to NewArchiveActivity.
     * Every branch finishes this screen only when the launched screen returns a non-null Intent.
     */
    private void goFollow() {
        if (flowItemEntity == null) return;
        // The name falls back to the record's name when customer_name is empty.
        if (TextUtils.isNullString(flowItemEntity.getCustomer_name())){
            jumpEntity.setName(flowItemEntity.getName());
        }else {
            jumpEntity.setName(flowItemEntity.getCustomer_name());
        }
        jumpEntity.setBrand_name(flowItemEntity.getBrand_name());
        jumpEntity.setBrand_id(flowItemEntity.getBrand_id());
        jumpEntity.setModel_name(flowItemEntity.getModel_name());
        jumpEntity.setModel_id(flowItemEntity.getModel_id());
        jumpEntity.setCar_name(flowItemEntity.getCar_name());
        jumpEntity.setCar_id(flowItemEntity.getCar_id());
        jumpEntity.setSex(flowItemEntity.getSex());
        // followType is fixed at 3 and flow_id carries the record id on every branch below.
        jumpEntity.setFollowType(3);
        jumpEntity.setFlow_id(flowItemEntity.getId());
        jumpEntity.setLevel(flowItemEntity.getLevel());
        jumpEntity.setLevel_title(flowItemEntity.getLevel_str());
        jumpEntity.setSource_id(flowItemEntity.getSource_id());
        jumpEntity.setSource_second_id(flowItemEntity.getSource_second_id());
        // The two source descriptions are joined with no separator, so "A" and "B" give "AB".
        // Without a first-level description the source text stays unset, even if a second-level
        // one exists.
        if (!TextUtils.isNullString(flowItemEntity.getSource_id_desc())){
            if (!TextUtils.isNullString(flowItemEntity.getSource_second_id_desc())){
                jumpEntity.setSource_desc(flowItemEntity.getSource_id_desc()+flowItemEntity.getSource_second_id_desc());
            }else {
                jumpEntity.setSource_desc(flowItemEntity.getSource_id_desc());
            }
        }
        jumpEntity.setAge(flowItemEntity.getAge());
        jumpEntity.setAge_desc(flowItemEntity.getAge_desc());
        // With no phone, type 1 is staged and the name is reset to the record's name, overriding
        // customer_name; the phone is copied as it is.
        if (TextUtils.isNullString(flowItemEntity.getFlow_phone())){
            setValue("type",1);
            jumpEntity.setName(flowItemEntity.getName());
            jumpEntity.setPhone(flowItemEntity.getFlow_phone());
            setValue("jumpEntity",SingleMethodUtils.getInstance().objectToJson(jumpEntity));
            skipActivityForResult(activity, CheckPhoneActivity.class, (resultCode, data) -> {
                if (data!=null){
                    RxBus.get().send(RxBusCode.EVENT_FLOW_COMPLETE);
                    // Finishing only on a non-null result leaves this screen open otherwise, so
                    // another tag can still be chosen.
                    activityFinish();
                }
            });
        }else {
            jumpEntity.setPhone(flowItemEntity.getFlow_phone());
            // checkCustomer looks the phone up, and the callback casts a non-null result to
            // CheckCustomerEntity.
            SingleMethodUtils.getInstance().checkCustomer(activity, flowItemEntity.getFlow_phone(), object -> {
                if (object!=null){
                    CheckCustomerEntity customerEntity=(CheckCustomerEntity)object;
                    if (customerEntity.getCustomer()!=null){
                        CustomerDetailsInfoEntity customer = customerEntity.getCustomer();
                        jumpEntity.setBrand_id(customer.getBrand_id());
                        jumpEntity.setBrand_name(customer.getBrand_name());
                        jumpEntity.setModel_id(customer.getModel_id());
                        jumpEntity.setModel_name(customer.getModel_name());
                        jumpEntity.setCar_id(customer.getCar_id());
                        jumpEntity.setCar_name(customer.getCar_name());
                        jumpEntity.setAdvisor_id(customer.getAdvisor_id());
                        jumpEntity.setAdvisor_name(customer.getAdvisor_name());
                        if (customer.getExtra()!=null){
                            jumpEntity.setOutColor(AppUtils.carColorToArray(customer.getExtra().getBody_color_code()));
                            jumpEntity.setOutColorDes(customer.getExtra().getBody_color());
                            jumpEntity.setIntColor(AppUtils.carColorToArray(customer.getExtra().getInterior_color_code()));
                            jumpEntity.setIntColorDes(customer.getExtra().getInterior_color());
                        }

                        // A customer whose advisor id equals UserInfoUtils.getUidInt() goes
                        // straight to AddFollowActivity with createType 0 and the customer's
                        // level, with no dialog.
                        if (customer.getAdvisor_id()==UserInfoUtils.getUidInt()){
                            jumpEntity.setLevel(customer.getLevel());
                            jumpEntity.setLevel_title(customer.getLevel_title());
                            jumpEntity.setCreateType(0);
                            jumpEntity.setCustomer_id(customer.getId());
                            setValue("jumpEntity",SingleMethodUtils.getInstance().objectToJson(jumpEntity));
                            skipActivityForResult(activity, AddFollowActivity.class, (resultCode, data) -> {
                                if (data!=null){
                                    RxBus.get().send(RxBusCode.EVENT_FLOW_COMPLETE);
                                    activityFinish();
                                }
                            });
                            return;
                        }
                        // Level F, matched by number or by title, gets a dialog naming the owning
                        // advisor. Only its "激活" button continues: it sets createType 0 and
                        // defeated_auto_active on jumpEntity, then opens AddFollowActivity.
                        if (customer.getLevel()==Constants.LEVEL_F|| Constants.LEVEL_STR_F.equals(customer.getLevel_title())){
                            String msg = "系统识别到此手机号是" + customer.getAdvisor_name() + "的已战败客户"+ customer.getName()+"。";
                            BaseAlertDialog.with().init(activity)
                                    .setTitleAndContent("提示", msg)
                                    .isCanceledOnTouchOutside(true)
                                    .setLeftButton("取消", R.color.color_9, null)
                                    .setRightButton("激活", dialog -> {
                                        jumpEntity.setLevel(customer.getLevel());
                                        jumpEntity.setLevel_title(customer.getLevel_title());
                                        jumpEntity.setCreateType(0);
                                        jumpEntity.setCustomer_id(customer.getId());
                                        jumpEntity.setDefeated_auto_active(true);
                                        setValue("jumpEntity",SingleMethodUtils.getInstance().objectToJson(jumpEntity));
                                        skipActivityForResult(activity, AddFollowActivity.class, (resultCode, data) -> {
                                            if (data!=null){
                                                RxBus.get().send(RxBusCode.EVENT_FLOW_COMPLETE);
                                                activityFinish();
                                            }
                                        });
                                    }).build();
                        }else {
                            if (customer.getLevel()==Constants.LEVEL_O||Constants.LEVEL_STR_O.equals(customer.getLevel_title())){
                                // Level O gets a bottom sheet, and both choices use createType 1.
                                // Choice 0 opens AddFollowActivity. Choice 1 opens
                                // AddReturnVisitActivity with type 2, id 0 and the customer id.
                                DialogUtils.showBottomTipsDialog(activity, Arrays.asList("更新意向", "填写回访"), "系统识别到此手机号是" + customer.getAdvisor_name() + "的已下订客户"+ customer.getName()+"。", (which, dialog) -> {
                                    jumpEntity.setLevel(customer.getLevel());
                                    jumpEntity.setLevel_title(customer.getLevel_title());
                                    jumpEntity.setCreateType(1);
                                    jumpEntity.setCustomer_id(customer.getId());
                                    setValue("jumpEntity",SingleMethodUtils.getInstance().objectToJson(jumpEntity));
                                    if (which==0){
                                        skipActivityForResult(activity, AddFollowActivity.class, (resultCode, data) -> {
                                            if (data!=null){
                                                RxBus.get().send(RxBusCode.EVENT_FLOW_COMPLETE);
                                                activityFinish();
                                            }
                                        });
                                    }else if (which==1){
                                        setValue("type", 2);
                                        setValue("id", 0);
                                        setValue("customer_id", customer.getId());
                                        setValue("jumpEntity",SingleMethodUtils.getInstance().objectToJson(jumpEntity));
                                        skipActivityForResult(activity, AddReturnVisitActivity.class, (resultCode, data1) -> {
                                            if (data1!=null){
                                                RxBus.get().send(RxBusCode.EVENT_FLOW_COMPLETE);
                                                activityFinish();
                                            }

                                        });
                                    }
                                });
                            }else {
                                // Any other level gets a dialog whose left "激活" button sets
                                // createType 0 and defeated_auto_active, then opens
                                // AddFollowActivity. The right button does nothing.
                                String msg = "系统识别到此手机号是" + customer.getAdvisor_name() + "的跟进中客户"+ customer.getName()+"。";
                                BaseAlertDialog.with().init(activity)
                                        .setTitleAndContent("提示", msg)
                                        .isCanceledOnTouchOutside(true)
                                        .setLeftButton("激活", R.color.color_9, dialog -> {
                                            jumpEntity.setLevel(customer.getLevel());
                                            jumpEntity.setLevel_title(customer.getLevel_title());
                                            jumpEntity.setCreateType(0);
                                            jumpEntity.setCustomer_id(customer.getId());
                                            jumpEntity.setDefeated_auto_active(true);
                                            setValue("jumpEntity",SingleMethodUtils.getInstance().objectToJson(jumpEntity));
                                            skipActivityForResult(activity, AddFollowActivity.class, (resultCode, data) -> {
                                                if (data!=null){
                                                    RxBus.get().send(RxBusCode.EVENT_FLOW_COMPLETE);
                                                    activityFinish();
                                                }
                                            });
                                        })
                                        .setRightButton("取消", dialog -> {

                                        }).build();
                            }
                        }
                        // Returning here keeps a matched customer from also going through the clue
                        // lookup below.
                        return;
                    }
                }

                // Reached when checkCustomer gives null or a result with no customer. The same
                // phone is then checked for an existing clue.
                SingleMethodUtils.getInstance().checkIfExistNewClue(activity, flowItemEntity.getFlow_phone(), true, clueResult -> {
                    if (clueResult!=null){
                        SalesClueDetailsInfoEntity clueDetailsInfoEntity=(SalesClueDetailsInfoEntity)clueResult;
                        // A clue id of 0 counts as no clue and falls through to a new archive.
                        if (clueDetailsInfoEntity.getId() != 0) {
                            // The user's own clue is archived from the clue itself, using
                            // createType 2 and clue_id. Another advisor's clue only shows a
                            // message, nothing is opened, and this screen stays.
                            if (clueDetailsInfoEntity.getAdvisor_id() == UserInfoUtils.getUidInt()) {
                                BaseAlertDialog.with().init(activity)
                                        .setTitleAndContent("提示", "此客户是您的新线索客户"+clueDetailsInfoEntity.getName()+"，请先处理。")
                                        .isCanceledOnTouchOutside(true)
                                        .setLeftButton("取消", R.color.color_9, null)
                                        .setRightButton("线索建档", dialog -> {
                                            jumpEntity.setName(((SalesClueDetailsInfoEntity) clueResult).getName());
                                            jumpEntity.setCreateType(2);
                                            jumpEntity.setClue_id(clueDetailsInfoEntity.getId());
                                            setValue("jumpEntity",SingleMethodUtils.getInstance().objectToJson(jumpEntity));
                                            skipActivityForResult(activity, NewArchiveActivity.class, (resultCode, data) -> {
                                                if (data!=null){
                                                    RxBus.get().send(RxBusCode.EVENT_FLOW_COMPLETE);
                                                    activityFinish();
                                                }
                                            });
                                        }).build();
                            } else {
                                BaseAlertDialog.with().init(activity)
                                        .setTitleAndContent("提示", "系统识别到此手机号是" + clueDetailsInfoEntity.getAdvisor_name() + "的新线索客户"+ clueDetailsInfoEntity.getName()+"，如需跟进请联系经理将新线索分配给您。")
                                        .isCanceledOnTouchOutside(true)
                                        .setOnlyCenterButton("取消", null, true).build();
                            }
                            return;
                        }
                    }
                    // With no usable clue, NewArchiveActivity opens with createType 1 and the data
                    // gathered so far.
                    jumpEntity.setCreateType(1);
                    setValue("jumpEntity",SingleMethodUtils.getInstance().objectToJson(jumpEntity));
                    skipActivityForResult(activity, NewArchiveActivity.class, (resultCode, data) -> {
                        if (data!=null){
                            RxBus.get().send(RxBusCode.EVENT_FLOW_COMPLETE);
                            activityFinish();
                        }
                    });
                });

            });
        }

    }
}
