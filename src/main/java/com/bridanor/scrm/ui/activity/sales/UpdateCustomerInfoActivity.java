/*
 * Edits an existing sales customer's profile. The customer arrives as JSON in the "data" extra,
 * and init parses it and fills the form; the click listeners then open pickers and sub-screens
 * that write their results back into the activity's fields. Saving runs a fixed chain: save
 * validates the form locally, checkPhone and verifyWechat ask the server whether a changed phone
 * or WeChat id already belongs to another customer or new clue, and only then compress builds a
 * flat form map and posts it. On success an update event goes out on RxBus and the screen closes.
 * Custom fields are fetched separately after init and kept in listData, which both the list
 * adapter and compress use.
 */
package com.bridanor.scrm.ui.activity.sales;

import android.Manifest;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;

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
import com.bridanor.scrm.databinding.ActivityUpdateCustomerDetailsBinding;
import com.bridanor.scrm.entity.common.CarEntity;
import com.bridanor.scrm.entity.common.IdNameEntity;
import com.bridanor.scrm.entity.common.ProvincesEntity;
import com.bridanor.scrm.entity.sales.CheckCustomerEntity;
import com.bridanor.scrm.entity.sales.CustomItemEntity;
import com.bridanor.scrm.entity.sales.CustomerDetailsInfoEntity;
import com.bridanor.scrm.entity.sales.SalesClueDetailsInfoEntity;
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

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 修改客户信息
 */
public class UpdateCustomerInfoActivity extends BaseActivity<ActivityUpdateCustomerDetailsBinding> {
    /**
     * Residence province, city, area and street address. It is seeded from the archive in init,
     * replaced by the AddAddressActivity result, and read by compress for the archive_form
     * location keys.
     */
    private ProvincesEntity.IdNameListEntity liveProvincesEntity = new ProvincesEntity.IdNameListEntity(); //居住地的省市区
    /**
     * Null until the source field is first tapped. After a successful config load it is cached, so
     * later taps open the picker without another request.
     */
    private List<SalesConfigEntity.ItemEntity> sourceEntityList;    //线索来源列表
    /**
     * Holds the picker index plus one (1, 2 or 3) once the user picks. Until then it holds the
     * loaded extra's buy_type, or 0 when there is no extra.
     */
    private int buyTypeId;                                          //购车类型
    private CustomerDetailsInfoEntity infoEntity;                   //客户信息
    private ProvincesEntity.IdNameListEntity buyProvincesEntity = new ProvincesEntity.IdNameListEntity(); //购车城市的省市区
    /**
     * Posted as purpose_extra only when buyCarUsedId is 100; for any other purpose an empty string
     * is posted instead.
     */
    private String buyCarUsedDescription;  //购车用途描述
    private int buyCarUsedId;              //购车用途
    private String buyCarTargetDescription;     //购车目标描述
    /**
     * Only the brand id and series id are posted by compress. The model fields filled from the car
     * picker are kept here but never sent.
     */
    private CarEntity keepCarEntity = new CarEntity();      //保有车型
    private CarEntity intentionCarEntity = new CarEntity(); //意向车型
    /**
     * Stays null until BuyCarTargetActivity returns, because init does not fill it from the loaded
     * record. While it is null or empty, compress leaves the concerns key out of the request.
     */
    private ArrayList<Integer> buyCarTargetPositions; //购车目标数据
    int _talking_data_codeless_plugin_modified;
    private CustomAdapter customAdapter;
    /**
     * The same list instance is handed to CustomAdapter and read by save and compress.
     * getCustomFieldData clears and refills it in place, so all of them keep sharing one object.
     */
    private List<CustomItemEntity> listData = new ArrayList<>();
    /**
     * Starts from the loaded customer, changes only through the source picker, and is posted as
     * source_id. The second-level id becomes 0 when the picked top-level source has no usable
     * sub-level.
     */
    private int sourceID;      //线索来源一级
    private int sourceSecondID;      //线索来源二级

    /**
     * If parsing fails, infoEntity stays null, no field is filled and the custom field definitions
     * are never requested.
     */
    @Override
    protected void init() {
        super.init();
        try {
            // The "data" string is mapped onto CustomerDetailsInfoEntity with the shared
            // ObjectMapper. Only JsonProcessingException is caught, and it is only logged.
            infoEntity = SingleMethodUtils.getInstance().getObjectMapper().readValue(getString("data"), CustomerDetailsInfoEntity.class);
        } catch (JsonProcessingException e) {
            LogUtils.wtf(e.getMessage());
        }
        if (infoEntity != null) {
            // The source ids are copied first so the source picker can preselect them. It also
            // lets compress resend them unchanged when the user never touches the source field.
            sourceID = infoEntity.getSource_id();
            sourceSecondID = infoEntity.getSource_second_id();
            //客户信息
            binding.etPhone.setText(TextUtils.stringIfNull(infoEntity.getPhone(), ""));
            if (infoEntity.getArchive() != null) {
                binding.etWeChat.setText(infoEntity.getArchive().getWx_id());
            }
            binding.etPhone.setText(TextUtils.stringIfNull(infoEntity.getPhone(), ""));
            binding.etName.setText(TextUtils.stringIfNull(infoEntity.getName(), ""));
            // The second argument is false only when the source text is exactly "垂媒导入"; for every
            // other source, including a null one, it is true.
            binding.tvSource.setText(TextUtils.stringIfNull(infoEntity.getSource(), ""),
                    !"垂媒导入".equals(infoEntity.getSource()));
            //性别
            List<IdNameEntity> list = new ArrayList<>();
            // An option is checked only when the archive exists and its sex equals the option id.
            // A sex of 0, or a missing archive, leaves both options unchecked.
            list.add(new IdNameEntity(1, "男", infoEntity.getArchive() != null && infoEntity.getArchive().getSex() == 1));
            list.add(new IdNameEntity(2, "女", infoEntity.getArchive() != null && infoEntity.getArchive().getSex() == 2));
            binding.sexChoseView.setData(list);
            //年龄
            String[] ages = activity.getResources().getStringArray(R.array.string_age);
            List<IdNameEntity> list2 = new ArrayList<>();
            for (int i = 0; i < ages.length; i++) {
                list2.add(new IdNameEntity(i + 1, ages[i], infoEntity.getArchive() != null && ages[i].equals(infoEntity.getArchive().getAge_title())));
            }
            binding.ageChoseView.setData(list2);
            if (infoEntity.getArchive() != null) {
                binding.etWeChat.setText(TextUtils.stringIfNull(infoEntity.getArchive().getWx_id(), ""));
                binding.tvBirthday.setText(TextUtils.stringIfNull(infoEntity.getArchive().getBirthday(), ""));
                binding.etIdNumber.setText(TextUtils.stringIfNull(infoEntity.getArchive().getId_number(), ""));
                // The display text is province, city, area and address joined with no separator,
                // with nulls turned into empty strings. The same parts go into liveProvincesEntity
                // so the address screen can open on them.
                binding.tvAddress.setText(TextUtils.stringIfNull(infoEntity.getArchive().getProvince_name(), "")
                        + TextUtils.stringIfNull(infoEntity.getArchive().getCity_name(), "")
                        + TextUtils.stringIfNull(infoEntity.getArchive().getRegion_name(), "")
                        + TextUtils.stringIfNull(infoEntity.getArchive().getAddress(), ""));
                liveProvincesEntity.setSelectProvinceName(infoEntity.getArchive().getProvince_name());
                liveProvincesEntity.setSelectProvinceID(infoEntity.getArchive().getProvince_id());
                liveProvincesEntity.setSelectCityName(infoEntity.getArchive().getCity_name());
                liveProvincesEntity.setSelectCityID(infoEntity.getArchive().getCity_id());
                liveProvincesEntity.setSelectAreaName(infoEntity.getArchive().getRegion_name());
                liveProvincesEntity.setSelectAreaID(infoEntity.getArchive().getRegion_id());
                liveProvincesEntity.setAddress(infoEntity.getArchive().getAddress());
                // The keep-car label is brand plus series when both are present, brand alone when
                // the series is empty, and blank whenever the brand is empty, even if a series
                // name exists.
                if (!TextUtils.isNullString(infoEntity.getArchive().getOwn_brand_name())) {
                    if (!TextUtils.isNullString(infoEntity.getArchive().getOwn_model_name())) {
                        binding.tvKeepCar.setText(TextUtils.stringIfNull(infoEntity.getArchive().getOwn_brand_name() + infoEntity.getArchive().getOwn_model_name()));
                    } else {
                        binding.tvKeepCar.setText(TextUtils.stringIfNull(infoEntity.getArchive().getOwn_brand_name()));
                    }
                } else {
                    binding.tvKeepCar.setText("");
                }
                // The ids are copied outside the label branches, so an untouched keep car is
                // resent by compress with its loaded brand and series ids.
                keepCarEntity.setBrand_name(infoEntity.getArchive().getOwn_brand_name());
                keepCarEntity.setBrand_id(infoEntity.getArchive().getOwn_brand_id());
                keepCarEntity.setSeries_name(infoEntity.getArchive().getOwn_model_name());
                keepCarEntity.setSeries_id(infoEntity.getArchive().getOwn_model_id());
            }
            //备注
            if (infoEntity.getArchive() != null) {
                binding.etDescription.setText(TextUtils.stringIfNull(infoEntity.getArchive().getRemark(), ""));
            }
            // When the archive is missing or its remark is empty, the description falls back to
            // the last follow-up's content, if there is one.
            if (infoEntity.getArchive() == null || android.text.TextUtils.isEmpty(infoEntity.getArchive().getRemark())) {
                if (infoEntity.getLast_follow() != null) {
                    binding.etDescription.setText(TextUtils.stringIfNull(infoEntity.getLast_follow().getContent()));
                }
            }
            // Sets the counter for the prefilled description in the form "<length> / 1000"; for
            // example, a 25-character remark shows "25 / 1000".
            binding.tvCount.setText(binding.etDescription.getText().length() + " / 1000");
            //意向购车
            binding.tvBuyCity.setText(TextUtils.stringIfNull(infoEntity.getProvince_name(), "")
                    + TextUtils.stringIfNull(infoEntity.getCity_name(), "")
                    + TextUtils.stringIfNull(infoEntity.getRegion_name(), ""));
            // At this point only the selected ids and names are set. The province list itself
            // stays empty until the buy-city field is tapped and loads it.
            buyProvincesEntity.setSelectProvinceName(infoEntity.getProvince_name());
            buyProvincesEntity.setSelectProvinceID(infoEntity.getProvince_id());
            buyProvincesEntity.setSelectCityName(infoEntity.getCity_name());
            buyProvincesEntity.setSelectCityID(infoEntity.getCity_id());
            buyProvincesEntity.setSelectAreaName(infoEntity.getRegion_name());
            buyProvincesEntity.setSelectAreaID(infoEntity.getRegion_id());
            //购车目标(有,无)
            List<IdNameEntity> list3 = new ArrayList<>();
            // An option is checked only when the extra's buy_quota equals 1 or 2; any other value,
            // or a missing extra, leaves neither option checked.
            list3.add(new IdNameEntity(1, "有", infoEntity.getExtra() != null && infoEntity.getExtra().getBuy_quota() == 1));
            list3.add(new IdNameEntity(2, "无", infoEntity.getExtra() != null && infoEntity.getExtra().getBuy_quota() == 2));
            binding.tvBuyTargetChoseView.setData(list3);
            //购车方式
            List<IdNameEntity> buyStyle = new ArrayList<>();
            // Works the same way with is_loan: 1 checks the loan option, 2 checks the full-payment
            // option, and anything else checks neither.
            buyStyle.add(new IdNameEntity(1, "贷款", infoEntity.getExtra() != null && infoEntity.getExtra().getIs_loan() == 1));
            buyStyle.add(new IdNameEntity(2, "全款", infoEntity.getExtra() != null && infoEntity.getExtra().getIs_loan() == 2));
            binding.tvBuyStyleChoseView.setData(buyStyle);
            if (infoEntity.getExtra() != null) {
                //购车类型
                buyTypeId = infoEntity.getExtra().getBuy_type();
                binding.tvBuyType.setText(TextUtils.stringIfNull(infoEntity.getExtra().getBuy_type_title(), ""));
                //购车用途描述
                buyCarUsedDescription = infoEntity.getExtra().getPurpose_extra();
                //购车用途
                buyCarUsedId = infoEntity.getExtra().getPurpose();
                // The purpose label is "title,extra" with an ASCII comma when both parts exist,
                // the title alone when the extra is empty, and blank when the title is empty.
                if (!TextUtils.isNullString(infoEntity.getExtra().getPurpose_title())) {
                    if (!TextUtils.isNullString(infoEntity.getExtra().getPurpose_extra())) {
                        binding.tvBuyUsed.setText(TextUtils.stringIfNull(infoEntity.getExtra().getPurpose_title() + "," + infoEntity.getExtra().getPurpose_extra()));
                    } else {
                        binding.tvBuyUsed.setText(TextUtils.stringIfNull(infoEntity.getExtra().getPurpose_title()));
                    }
                } else {
                    binding.tvBuyUsed.setText("");
                }
                //购车目标
                if (!TextUtils.isNullString(infoEntity.getExtra().getConcerns_title())) {
                    if (!TextUtils.isNullString(infoEntity.getExtra().getConcerns_extra())) {
                        binding.tvBuyFocus.setText(TextUtils.stringIfNull(infoEntity.getExtra().getConcerns_title() + "," + infoEntity.getExtra().getConcerns_extra()));
                    } else {
                        binding.tvBuyFocus.setText(TextUtils.stringIfNull(infoEntity.getExtra().getConcerns_title()));
                    }
                } else {
                    binding.tvBuyFocus.setText("");
                }
                //购车目标描述
                buyCarTargetDescription = infoEntity.getExtra().getConcerns_extra();
                //意向车型
                if (!TextUtils.isNullString(infoEntity.getExtra().getCompare_brand_name())) {
                    if (!TextUtils.isNullString(infoEntity.getExtra().getCompare_model_name())) {
                        binding.tvIntentionCar.setText(TextUtils.stringIfNull(infoEntity.getExtra().getCompare_brand_name() + infoEntity.getExtra().getCompare_model_name()));
                    } else {
                        binding.tvIntentionCar.setText(TextUtils.stringIfNull(infoEntity.getExtra().getCompare_brand_name()));
                    }
                } else {
                    binding.tvIntentionCar.setText("");
                }
                // The competing brand and series ids are copied for resending, just as for the
                // keep car.
                intentionCarEntity.setBrand_name(infoEntity.getExtra().getCompare_brand_name());
                intentionCarEntity.setBrand_id(infoEntity.getExtra().getCompare_brand_id());
                intentionCarEntity.setSeries_name(infoEntity.getExtra().getCompare_model_name());
                intentionCarEntity.setSeries_id(infoEntity.getExtra().getCompare_model_id());
            }
            // Custom field definitions load asynchronously. The customer's stored values are
            // merged into them inside the callback.
            getCustomFieldData(infoEntity.getCustom_fields());
        }
    }

    /**
     * Every handler except voice input first calls AntiShakeUtils.isInvalidClick and returns on a
     * repeated tap. Sub-screen result callbacks ignore a null Intent, so backing out leaves the
     * stored state unchanged.
     */
    @Override
    protected void initListener() {
        super.initListener();
        //返回
        binding.titleBar.setLeftOnClickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) {
                return;
            }
            activityFinish();
        });
        //线索来源
        binding.tvSource.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) {
                return;
            }
            // The config is requested with the key "customer_source" only when nothing is cached.
            // A null or empty response shows a toast and leaves the cache null, so the next tap
            // asks again.
            if (sourceEntityList != null && sourceEntityList.size() != 0) {
                //线索来源
                showSourcePicker();
            } else {
                SingleMethodUtils.getInstance().getSaleConfigEntity(activity, "customer_source", 1, o -> {
                    if (o != null && ((SalesConfigEntity) o).getCustomer_source() != null && ((SalesConfigEntity) o).getCustomer_source().size() != 0) {
                        sourceEntityList = ((SalesConfigEntity) o).getCustomer_source();
                        //线索来源
                        showSourcePicker();
                    } else {
                        DialogUtils.toastLong("没有来源数据");
                    }
                });
            }
        }));
        //生日
        binding.tvBirthday.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) {
                return;
            }
            // The date picker writes straight into tvBirthday, and compress sends that text as the
            // birthday unchanged.
            ViewsUtils.datePicker(activity, binding.tvBirthday, false);
        }));
        //居住地
        binding.tvAddress.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) {
                return;
            }
            // The current residence is passed with setValue before the address screen opens, so it
            // can start from it. Ids missing from the result are read back as 0.
            setValue("province_id", liveProvincesEntity.getSelectProvinceID());
            setValue("city_id", liveProvincesEntity.getSelectCityID());
            setValue("area_id", liveProvincesEntity.getSelectAreaID());
            setValue("province_name", liveProvincesEntity.getSelectProvinceName());
            setValue("city_name", liveProvincesEntity.getSelectCityName());
            setValue("area_name", liveProvincesEntity.getSelectAreaName());
            setValue("address", liveProvincesEntity.getAddress());

            skipActivityForResult(activity, AddAddressActivity.class, (requestCode, data) -> {
                if (data != null) {
                    liveProvincesEntity.setSelectProvinceName(data.getStringExtra("province_name"));
                    liveProvincesEntity.setSelectProvinceID(data.getIntExtra("province_id", 0));
                    liveProvincesEntity.setSelectCityName(data.getStringExtra("city_name"));
                    liveProvincesEntity.setSelectCityID(data.getIntExtra("city_id", 0));
                    liveProvincesEntity.setSelectAreaName(data.getStringExtra("area_name"));
                    liveProvincesEntity.setSelectAreaID(data.getIntExtra("area_id", 0));
                    liveProvincesEntity.setAddress(data.getStringExtra("address"));
                    // The label is rebuilt from the returned extras, with nulls turned into empty
                    // strings, rather than from liveProvincesEntity.
                    String addressString = TextUtils.stringIfNull(data.getStringExtra("province_name"), "") +
                            TextUtils.stringIfNull(data.getStringExtra("city_name"), "") +
                            TextUtils.stringIfNull(data.getStringExtra("area_name"), "") +
                            TextUtils.stringIfNull(data.getStringExtra("address"), "");
                    binding.tvAddress.setText(addressString);
                }
            });
        }));
        //保有车型
        binding.tvKeepCar.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) {
                return;
            }
            // Limits the car picker to brand and series, with no search, colour or on-sale
            // filtering. The intention car handler below passes the same flags and changes only
            // the title.
            setValue("showSearch", false);
            setValue("choseColor", false);
            setValue("onlyOnSale", false);
            setValue("onlyBrandAndSeries", true);
            setValue("title", "保有车型");
            skipActivityForResult(activity, CarBrandActivity.class, (requestCode, data) -> {
                if (data != null) {
                    keepCarEntity.setBrand_name(data.getStringExtra("brand_name"));
                    keepCarEntity.setBrand_id(data.getIntExtra("brand_id", 0));
                    keepCarEntity.setSeries_name(data.getStringExtra("series_name"));
                    keepCarEntity.setSeries_id(data.getIntExtra("series_id", 0));
                    keepCarEntity.setModel_name(data.getStringExtra("model_name"));
                    keepCarEntity.setModel_id(data.getIntExtra("model_id", 0));
                    binding.tvKeepCar.setText(TextUtils.stringIfNull(data.getStringExtra("brand_name") + data.getStringExtra("series_name"), ""));
                }
            });
        }));
        // Only afterTextChanged does any work. It keeps the counter in step with every change,
        // including typed edits, dictation appends and later setText calls.
        binding.etDescription.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                binding.tvCount.setText(s.length() + " / 1000");
            }
        });
        //购车城市
        binding.tvBuyCity.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) {
                return;
            }
            // The first tap loads the address tree using the current selection ids, replaces
            // buyProvincesEntity with the loaded object and then opens the picker. Later taps
            // reuse the loaded list. compress reads its selected ids from whichever object is
            // current.
            if (buyProvincesEntity.getProvinceList() == null || buyProvincesEntity.getProvinceList().size() == 0) {
                SingleMethodUtils.getInstance().getAddress(activity, buyProvincesEntity.getSelectProvinceID(), buyProvincesEntity.getSelectCityID(), buyProvincesEntity.getSelectAreaID(), (value) -> {
                    buyProvincesEntity = (ProvincesEntity.IdNameListEntity) value;
                    ViewsUtils.showProvincesPicker(activity, buyProvincesEntity, binding.tvBuyCity);
                });
            } else {
                ViewsUtils.showProvincesPicker(activity, buyProvincesEntity, binding.tvBuyCity);
            }
        }));
        //购车类型
        binding.tvBuyType.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) {
                return;
            }
            List<String> buyTypes = new ArrayList<>();
            buyTypes.add("首购");
            buyTypes.add("增购");
            buyTypes.add("换购");
            // Preselects the option whose label matches the current text. An empty or unknown
            // label makes indexOf return -1.
            int selectPosition = buyTypes.indexOf(binding.tvBuyType.getText().toString());
            PickerUtils.getCommonPicker(activity, "购车类型", buyTypes, selectPosition, (options1, option2, options3, options4, options5, options6, view) -> {
                // The picker index maps to the posted id by adding one; for example, "换购" at index
                // 2 becomes buyTypeId 3.
                buyTypeId = options1 + 1;
                binding.tvBuyType.setText(buyTypes.get(options1));
            });
        }));
        //购车用途
        binding.tvBuyUsed.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) {
                return;
            }
            // The purpose screen receives the current description and id under "description" and
            // "position". The label then shows only the returned description, and a missing id
            // comes back as 0.
            setValue("description", buyCarUsedDescription);
            setValue("position", buyCarUsedId);
            skipActivityForResult(activity, BuyCarUsedActivity.class, (requestCode, data) -> {
                if (data != null) {
                    buyCarUsedDescription = data.getStringExtra("description");
                    buyCarUsedId = data.getIntExtra("position", 0);
                    binding.tvBuyUsed.setText(TextUtils.stringIfNull(buyCarUsedDescription, ""));
                }
            });
        }));
        //购车目标
        binding.tvBuyFocus.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) {
                return;
            }
            // The current target ids and label are passed in. The result's "ids" list replaces
            // buyCarTargetPositions, which compress later joins into the concerns value.
            setValue("description", buyCarTargetDescription);
            setIntegerArrayList("positions", buyCarTargetPositions);
            setValue("names", binding.tvBuyFocus.getText().toString());
            skipActivityForResult(activity, BuyCarTargetActivity.class, (requestCode, data) -> {
                if (data != null) {
                    buyCarTargetDescription = data.getStringExtra("description");
                    buyCarTargetPositions = data.getIntegerArrayListExtra("ids");
                    ArrayList<String> names = data.getStringArrayListExtra("names");
                    // Each name and then the description are appended, each followed by a
                    // full-width comma, and the last character is cut off. For example, names [A,
                    // B] with description C give "A，B，C"; with no names and no description the
                    // label is cleared.
                    StringBuilder sps = new StringBuilder();
                    if (names != null && names.size() > 0) {
                        for (String name : names) {
                            sps.append(name).append("，");
                        }
                    }
                    if (!android.text.TextUtils.isEmpty(buyCarTargetDescription)) {
                        sps.append(buyCarTargetDescription).append("，");
                    }
                    if (!android.text.TextUtils.isEmpty(sps.toString())) {
                        binding.tvBuyFocus.setText(sps.toString().substring(0, sps.toString().length() - 1));
                    } else {
                        binding.tvBuyFocus.setText("");
                    }
                }
            });
        }));
        //意向车型
        binding.tvIntentionCar.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) {
                return;
            }
            setValue("showSearch", false);
            setValue("choseColor", false);
            setValue("onlyOnSale", false);
            setValue("onlyBrandAndSeries", true);
            setValue("title", "竞争车型");
            skipActivityForResult(activity, CarBrandActivity.class, (requestCode, data) -> {
                if (data != null) {
                    intentionCarEntity.setBrand_name(data.getStringExtra("brand_name"));
                    intentionCarEntity.setBrand_id(data.getIntExtra("brand_id", 0));
                    intentionCarEntity.setSeries_name(data.getStringExtra("series_name"));
                    intentionCarEntity.setSeries_id(data.getIntExtra("series_id", 0));
                    intentionCarEntity.setModel_name(data.getStringExtra("model_name"));
                    intentionCarEntity.setModel_id(data.getIntExtra("model_id", 0));
                    // Shows "请选择" when isNullString rejects the concatenated brand and series
                    // text; otherwise it shows brand followed by series.
                    binding.tvIntentionCar.setText(TextUtils.isNullString(data.getStringExtra("brand_name") + data.getStringExtra("series_name")) ?
                            "请选择" : data.getStringExtra("brand_name") + data.getStringExtra("series_name"));
                }
            });
        }));
        //右上角保存
        binding.titleBar.setRightOnClickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) {
                return;
            }
            save();
        });
        //语音输入描述
        binding.changeVoice.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> rxPermissions
                .request(Manifest.permission.RECORD_AUDIO)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (!aBoolean) {
                            DialogUtils.toastLong("无法获取权限，请在设置中授权");
                        } else {
                            skipActivityForResult(activity, DictationActivity.class, (requestCode, data) -> {
                                if (data != null) {
                                    binding.etDescription.setText(binding.etDescription.getText().toString() + data.getStringExtra("text"));
                                    binding.etDescription.setSelection(binding.etDescription.getText().toString().length());
                                }
                            });
                        }
                    }
                })));
    }

    /**
     * Runs only from save, after the local checks pass. An empty phone, or one that matches the
     * loaded phone after trimming, skips the server checks and goes on to verifyWechat. A changed
     * phone is checked against customers (type 1) and then against new clues, and any hit shows a
     * dialog that ends the save.
     */
    private void checkPhone() {
        showLoading("正在加载...");
        String phone = binding.etPhone.getText().toString();
        if (!TextUtils.isNullString(binding.etPhone.getText().toString())) {
            // The comparison uses the trimmed text, but the untrimmed phone captured above is what
            // goes to checkCustomer and, later, to compress.
            if (!binding.etPhone.getText().toString().trim().equals(infoEntity.getPhone())) {
                SingleMethodUtils.getInstance().checkCustomer(activity, phone, 1, o -> {
                    if (o != null) {
                        CheckCustomerEntity customerEntity = (CheckCustomerEntity) o;
                        if (customerEntity.getCustomer() != null) {
                            CustomerDetailsInfoEntity customer = customerEntity.getCustomer();
                            // The owner is shown as "您" when the owning advisor id equals the
                            // current user's uid; otherwise the advisor's name is used.
                            String name = customer.getAdvisor_id() == UserInfoUtils.getUidInt() ? "您" : customer.getAdvisor_name();
                            // Chooses the defeated wording when the level equals LEVEL_F or the
                            // title equals LEVEL_STR_F, the ordered wording for LEVEL_O or
                            // LEVEL_STR_O, and the in-follow-up wording in every other case.
                            String message = (customer.getLevel() == Constants.LEVEL_F || Constants.LEVEL_STR_F.equals(customer.getLevel_title())) ? ("手机号已被占用。系统识别到此手机号是" + name + "的已战败客户" + customer.getName() + "。") : (customer.getLevel() == Constants.LEVEL_O || Constants.LEVEL_STR_O.equals(customer.getLevel_title())) ?
                                    ("手机号已被占用。系统识别到此手机号是" + name + "的已下订客户" + customer.getName() + "。") : ("手机号已被占用。系统识别到此手机号是" + name + "的跟进中客户" + customer.getName() + "。");
                            BaseAlertDialog.with().init(activity).setTitleAndContent("提示", message).
                                    isCanceledOnTouchOutside(true).setOnlyCenterButton("取消", null, true).build();
                            return;
                        }
                    }
                    //验证线索是否存在
                    if (!binding.etPhone.getText().toString().trim().equals(infoEntity.getPhone())) {
                        SingleMethodUtils.getInstance().checkIfExistNewClue(activity, phone, true, value -> {
                            //显示该线索信息并进行处理
                            if (value != null) {
                                SalesClueDetailsInfoEntity customer = (SalesClueDetailsInfoEntity) value;
                                // A clue with id 0 counts as no clue. A clue owned by the current
                                // user gets a "please handle it first" message, one owned by
                                // another advisor names that advisor, and both stop the chain.
                                if (customer.getId() != 0) {
                                    if (customer.getAdvisor_id() == UserInfoUtils.getUidInt()) {
                                        BaseAlertDialog.with().init(activity).setTitleAndContent("提示", "手机号已被占用。系统识别到此手机号是您的新线索客户" + customer.getName() + "，请先处理。").
                                                isCanceledOnTouchOutside(true).setOnlyCenterButton("取消", null, true).build();
                                        return;
                                    } else {
                                        String name = customer.getAdvisor_name();
                                        BaseAlertDialog.with().init(activity).setTitleAndContent("提示", "手机号已被占用。系统识别到此手机号是" + name + "的新线索客户" + customer.getName() + "。").
                                                isCanceledOnTouchOutside(true).setOnlyCenterButton("取消", null, true).build();
                                        return;
                                    }
                                }
                            }
                            // With no clue conflict, a non-empty WeChat field still goes through
                            // verifyWechat; otherwise the request is built at once.
                            if (!TextUtils.isNullString(binding.etWeChat.getText().toString())) {
                                verifyWechat();
                            } else {
                                compress();
                            }
                        });
                    } else {
                        compress();
                    }
                });
            } else {
                verifyWechat();
            }
        } else {
            verifyWechat();
        }
    }

    /**
     * The server check (type 2) runs only when the trimmed WeChat id is non-empty, the archive
     * exists and the id differs from the archived wx_id; in every other case compress runs
     * straight away. A matching customer produces the same three-level message as the phone check,
     * worded for WeChat, and stops the save.
     */
    public void verifyWechat() {
        if (TextUtils.isNullString(binding.etWeChat.getText().toString().trim()) || infoEntity.getArchive() == null || binding.etWeChat.getText().toString().trim().equals(infoEntity.getArchive().getWx_id())) {
            compress();
            return;
        }
        SingleMethodUtils.getInstance().checkCustomer(activity, binding.etWeChat.getText().toString(), 2, o -> {
            if (o != null) {
                CheckCustomerEntity customerEntity = (CheckCustomerEntity) o;
                if (customerEntity.getCustomer() != null) {
                    CustomerDetailsInfoEntity customer = customerEntity.getCustomer();
                    String name = customer.getAdvisor_id() == UserInfoUtils.getUidInt() ? "您" : customer.getAdvisor_name();
                    String message = (customer.getLevel() == Constants.LEVEL_F || Constants.LEVEL_STR_F.equals(customer.getLevel_title())) ? ("微信号已被占用。系统识别到此微信号是" + name + "的已战败客户" + customer.getName() + "。") : (customer.getLevel() == Constants.LEVEL_O || Constants.LEVEL_STR_O.equals(customer.getLevel_title())) ?
                            ("微信号已被占用。系统识别到此微信号是" + name + "的已下订客户" + customer.getName() + "。") : ("微信号已被占用。系统识别到此微信号是" + name + "的跟进中客户" + customer.getName() + "。");
                    BaseAlertDialog.with().init(activity).setTitleAndContent("提示", message).
                            isCanceledOnTouchOutside(true).setOnlyCenterButton("取消", null, true).build();
                    return;
                }
            }
            compress();
        });
    }

    /**
     * Flattens the form into string pairs keyed with bracketed names (archive_form[...],
     * customer_extra_form[...], archive_custom_field[i][...]) and posts them through
     * HttpApi.updateCustomerInfo. It is reached only from checkPhone or verifyWechat, after the
     * duplicate checks pass.
     */
    private void compress() {
        Map<String, String> map = new HashMap<>();
        // The customer id is left out when no customer was parsed in init.
        if (infoEntity != null) {
            map.put("id", String.valueOf(infoEntity.getId()));  //客户id
        }
        map.put("name", binding.etName.getText().toString());  //姓名
        map.put("phone", binding.etPhone.getText().toString());    //手机号
        map.put("source_id", String.valueOf(sourceID));    //线索来源一级
        map.put("source_second_id", String.valueOf(sourceSecondID));    //线索来源二级
        map.put("province_id", String.valueOf(buyProvincesEntity.getSelectProvinceID()));    //购车省id
        map.put("city_id", String.valueOf(buyProvincesEntity.getSelectCityID()));    //购车市id
        map.put("region_id", String.valueOf(buyProvincesEntity.getSelectAreaID()));    //购车区id
        // Age and sex come from the views' single checked positions. Age is always sent, while sex
        // is sent only when its position is above 0.
        map.put("archive_form[age]", String.valueOf(binding.ageChoseView.getSingleCheckItemPosition()));   //年龄
        if (binding.sexChoseView.getSingleCheckItemPosition() > 0) {
            map.put("archive_form[sex]", String.valueOf(binding.sexChoseView.getSingleCheckItemPosition()));     //性别
        }
        map.put("archive_form[province_id]", String.valueOf(liveProvincesEntity.getSelectProvinceID()));     //档案省id
        map.put("archive_form[city_id]", String.valueOf(liveProvincesEntity.getSelectCityID()));     //档案市id
        map.put("archive_form[region_id]", String.valueOf(liveProvincesEntity.getSelectAreaID()));     //档案区id
        map.put("archive_form[address]", TextUtils.stringIfNull(liveProvincesEntity.getAddress(), ""));     //档案地址
        map.put("archive_form[wx_id]", binding.etWeChat.getText().toString());     //微信
        map.put("archive_form[id_number]", binding.etIdNumber.getText().toString()); //身份证号
        map.put("archive_form[birthday]", binding.tvBirthday.getText().toString()); //生日
        // The id type is always sent as "1", whatever was entered in the ID number field.
        map.put("archive_form[id_type]", "1"); //证件类型
        map.put("archive_form[own_brand_id]", String.valueOf(keepCarEntity.getBrand_id())); //保有品牌id
        map.put("archive_form[own_model_id]", String.valueOf(keepCarEntity.getSeries_id())); //保有车系id
        map.put("archive_form[remark]", binding.etDescription.getText().toString()); //描述
        map.put("customer_extra_form[buy_type]", String.valueOf(buyTypeId)); //购车类型 1，首购 2，增购 3，换购
        map.put("customer_extra_form[buy_quota]", String.valueOf(binding.tvBuyTargetChoseView.getSingleCheckItemPosition())); //购车目标 1，有 2，无
        map.put("customer_extra_form[is_loan]", String.valueOf(binding.tvBuyStyleChoseView.getSingleCheckItemPosition())); //购车方式 1，贷款 2，全款
        map.put("customer_extra_form[purpose]", String.valueOf(buyCarUsedId)); //购车用途
        // Joins the target ids with commas and removes the trailing one; for example, [2, 5] gives
        // "2,5," and then "2,5". A null or empty list leaves the concerns key out entirely.
        StringBuilder otherBuyCarTarget = new StringBuilder();
        if (buyCarTargetPositions != null && buyCarTargetPositions.size() > 0) {
            for (Integer position : buyCarTargetPositions) {
                otherBuyCarTarget.append(position.intValue()).append(",");
            }
        }
        if (otherBuyCarTarget.toString().endsWith(",")) {
            map.put("customer_extra_form[concerns]", otherBuyCarTarget.toString().substring(0, otherBuyCarTarget.toString().length() - 1)); //购车关注点
        }
        // purpose_extra carries the held description only when the purpose id is 100; for any
        // other id it is sent as an empty string even if a description is held.
        if (buyCarUsedId == 100) {
            map.put("customer_extra_form[purpose_extra]", buyCarUsedDescription); //购车用途补充描述
        } else {
            map.put("customer_extra_form[purpose_extra]", ""); //购车用途补充描述
        }
        if (!TextUtils.isNullString(buyCarTargetDescription)) {
            map.put("customer_extra_form[concerns_extra]", buyCarTargetDescription); //购车目标描述
        } else {
            map.put("customer_extra_form[concerns_extra]", "");
        }
        map.put("customer_extra_form[compare_brand_id]", String.valueOf(intentionCarEntity.getBrand_id()));  //竞争品牌id
        map.put("customer_extra_form[compare_model_id]", String.valueOf(intentionCarEntity.getSeries_id()));  //竞争车系id

        // Custom fields are keyed by list position, so the first entry gives
        // archive_custom_field[0][id] and archive_custom_field[0][value]. A null value is sent as
        // "".
        for (int i = 0; i < listData.size(); i++) {
            map.put("archive_custom_field[" + i + "][id]", String.valueOf(listData.get(i).getId()));
            map.put("archive_custom_field[" + i + "][value]", TextUtils.stringIfNull(listData.get(i).getCustom_data(), ""));
        }

        // Builds a request pipeline bound to this activity with the default toast turned off. Its
        // OkHttp client comes from an HttpInterceptor wrapped around a second builder.
        RxBuilder builder = RxBuilder.newBuilder(activity)
                .setDialogAttribute(true, true, true)
                .setIsDefaultToast(false, activity.getRxManager())
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient())
                .bindRx();
        builder.setCallBack(builder
                        .createApi(HttpApi.class, AppUtils.getHost())
                        .updateCustomerInfo(map), new HttpCallBack<HttpResponse<Object>>(activity) {
                    @Override
                    public void onSuccess(HttpResponse<Object> value) {
                        // Posts event RxBusCode.EVENT_UPDATE_CUSTOMER_INFO on RxBus before closing.
                        // The result carries code 0 and a new empty Intent, so the data passed back
                        // is never null.
                        RxBus.get().send(RxBusCode.EVENT_UPDATE_CUSTOMER_INFO);
                        UpdateCustomerInfoActivity.this.setResult(0, new Intent());
                        UpdateCustomerInfoActivity.this.activityFinish();
                    }
                }
        );
    }

    /**
     * Builds parallel lists so picker indices map straight back into sourceEntityList: firstList
     * holds each top-level label, and secondList at the same index holds that entry's sub-labels,
     * or an empty list when it has none. Both preselected positions default to 0 when the current
     * ids are not found.
     */
    private void showSourcePicker() {
        final List<String> firstList = new ArrayList<>();
        final List<ArrayList<String>> secondList = new ArrayList<>();

        int sourcePosition = 0;
        int sourceSecondPosition = 0;
        for (int i = 0; i < sourceEntityList.size(); i++) {
            firstList.add(TextUtils.stringIfNull(sourceEntityList.get(i).getValue(), ""));
            ArrayList<String> items = new ArrayList<>();
            if (sourceID == sourceEntityList.get(i).getId()) {
                sourcePosition = i;
            }
            if (sourceEntityList.get(i).getSub_level() != null && sourceEntityList.get(i).getSub_level().size() > 0) {
                for (int j = 0; j < sourceEntityList.get(i).getSub_level().size(); j++) {
                    items.add(TextUtils.stringIfNull(sourceEntityList.get(i).getSub_level().get(j).getValue(), ""));
                    // Sub-level ids are matched under every top-level entry, so the last match
                    // wins and gives its index within its own parent, not necessarily within the
                    // preselected parent.
                    if (sourceSecondID == sourceEntityList.get(i).getSub_level().get(j).getId()) {
                        sourceSecondPosition = j;
                    }
                }
            }
            secondList.add(items);
        }
        PickerUtils.getDoubleEntryPicker(activity, "选择来源", firstList, secondList, sourcePosition, sourceSecondPosition,
                true, (options1, option2, options3, options4, options5, options6, view) -> {
                    sourceID = sourceEntityList.get(options1).getId();
                    // The sub id is reset first, so choosing a top-level source with no
                    // sub-levels, or an empty sub-label, posts 0 as source_second_id.
                    sourceSecondID = 0;
                    // When a usable sub-label exists, the label becomes "first-second", for
                    // example "A-B"; otherwise it shows the first-level label alone.
                    if (secondList.get(options1) != null && secondList.get(options1).size() > 0 && !TextUtils.isNullString(secondList.get(options1).get(option2))) {
                        sourceSecondID = sourceEntityList.get(options1).getSub_level().get(option2).getId();
                        binding.tvSource.setText(firstList.get(options1) + "-" + secondList.get(options1).get(option2));
                    } else {
                        binding.tvSource.setText(firstList.get(options1));
                    }
                });
    }

    /**
     * Runs the local checks in order and stops at the first failure with a toast: phone or WeChat
     * present, name, source label, ID number length, description, phone kept when the loaded
     * record had one, and then required custom fields. Only when all of them pass does the
     * server-side chain start in checkPhone.
     */
    private void save() {
        if (TextUtils.isNullString(binding.etPhone.getText().toString()) && TextUtils.isNullString(binding.etWeChat.getText().toString())) {
            DialogUtils.toastLong("请输入客户电话或者微信号");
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
        // Only the length is checked: 18 characters pass, 17 or 19 fail, and an empty field is
        // allowed.
        if (!android.text.TextUtils.isEmpty(binding.etIdNumber.getText()) && binding.etIdNumber.getText().length() != 18) {
            DialogUtils.toastLong("请输入正确的身份证号");
            return;
        }
        if (TextUtils.isNullString(binding.etDescription.getText().toString())) {
            DialogUtils.toastLong("请输入描述");
            return;
        }
        // A customer loaded with a phone cannot have it cleared, even when a WeChat id is filled
        // in.
        if (!TextUtils.isNullString(infoEntity.getPhone()) && TextUtils.isNullString(binding.etPhone.getText().toString())) {
            DialogUtils.toastLong("请输入客户电话");
            return;
        }
        if (listData != null && listData.size() != 0) {
            for (int i = 0; i < listData.size(); i++) {
                // A field is missing when is_required is "1" and its custom_data is empty.
                // field_type "1" gets the input wording and any other type gets the selection
                // wording; only the first missing field is reported.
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
        checkPhone();
    }

    /**
     * Requests custom field definitions with type "2" and status "1". On a non-empty response it
     * merges in the customer's stored values, refills listData and attaches a new vertical
     * CustomAdapter. An empty response leaves listData and the list view as they were.
     */
    private void getCustomFieldData(List<CustomerDetailsInfoEntity.CustomFieldsEntity> custom_fields) {
        Map<String, String> params = new HashMap<>();
        params.put("type", "2");
        params.put("status", "1");
        RxBuilder builder = RxBuilder.newBuilder(activity)
                .setDialogAttribute(true, true, true)
                .setIsDefaultToast(false, rxManager)
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient())
                .bindRx();
        builder.setCallBack(builder
                        .createApi(HttpApi.class, AppUtils.getHost()).getCustomItemData(params), new HttpCallBack<HttpResponse<List<CustomItemEntity>>>(activity) {
                    @Override
                    public void onSuccess(HttpResponse<List<CustomItemEntity>> response) {
                        if (response != null && response.getData() != null && response.getData().size() > 0) {
                            listData.clear();
                            List<CustomItemEntity> lists = response.getData();
                            //填入客户已有的自定义字段值
                            if (infoEntity.getCustom_fields() != null && infoEntity.getCustom_fields().size() != 0) {
                                for (int i = 0; i < lists.size(); i++) {
                                    for (int j = 0; j < custom_fields.size(); j++) {
                                        if (lists.get(i).getField_name().equals(custom_fields.get(j).getField_name())) {
                                            lists.get(i).setCustom_data(custom_fields.get(j).getValue());
                                        }
                                    }
                                }
                            }
                            // Filling the cleared list, rather than assigning a new one, keeps
                            // listData the same instance that save and compress read.
                            listData.addAll(lists);
                            LinearLayoutManager manager = new LinearLayoutManager(UpdateCustomerInfoActivity.this.activity);
                            manager.setOrientation(LinearLayoutManager.VERTICAL);
                            binding.rvCustom.setLayoutManager(manager);
                            customAdapter = new CustomAdapter(listData, UpdateCustomerInfoActivity.this.activity);
                            binding.rvCustom.setAdapter(customAdapter);
                        }
                    }

                    @Override
                    public void onFail(Throwable t) {
                        super.onFail(t);
                        // After the base failure handling the loading dialog is dismissed.
                        // listData stays empty, so no custom fields are validated or sent.
                        UpdateCustomerInfoActivity.this.dismissLoading(null);
                    }
                }
        );
    }
}
