/*
 * Collects what is needed to move a clue to another city: a city picked on tvAddress, a store
 * picked on tvShop, and a remark typed into etAddress or added by dictation. The title bar's right
 * button sends these to getRollOutClue, and on success the screen returns result 0 and finishes.
 * The city must be chosen first. provincesEntity exists only after tvAddress has been tapped, and
 * the store step and the submit both read the selected city from it. The store step stores that
 * city id under "city_id" and starts ReceptionShopActivity. Its result fills target_area_id and
 * tvShop.
 */
package com.bridanor.scrm.ui.activity.sales;

import android.Manifest;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;

import com.bhm.sdk.bhmlibrary.utils.TextUtils;
import com.bhm.sdk.rxlibrary.rxjava.RxBuilder;
import com.bridanor.scrm.base.BaseActivity;
import com.bridanor.scrm.base.HttpResponse;
import com.bridanor.scrm.databinding.ActivityRestShiftBinding;
import com.bridanor.scrm.entity.common.ProvincesEntity;
import com.bridanor.scrm.interfaces.HttpApi;
import com.bridanor.scrm.interfaces.HttpCallBack;
import com.bridanor.scrm.interfaces.HttpInterceptor;
import com.bridanor.scrm.utils.AntiShakeUtils;
import com.bridanor.scrm.utils.AppUtils;
import com.bridanor.scrm.utils.DialogUtils;
import com.bridanor.scrm.utils.SingleMethodUtils;
import com.bridanor.scrm.utils.ViewsUtils;
import com.tendcloud.dot.DotOnclickListener;

import java.util.HashMap;

import io.reactivex.functions.Consumer;

/**
 * 异地转出线索Activity
 */
public class RestShiftActivity extends BaseActivity<ActivityRestShiftBinding> {
    /**
     * Stays null until the first tvAddress tap loads it through getShopAddress. After that it is
     * reused, so the picker reopens without another lookup.
     */
    private ProvincesEntity.IdNameListEntity provincesEntity;//选择接收城市对象
    /**
     * Stays empty until ReceptionShopActivity returns a store, and is sent as-is on submit.
     */
    private String target_area_id = "";

    @Override
    protected void init() {
        super.init();
        // The remark box is prefilled from "address", with an empty string when that value is
        // null, and the cursor is moved to its end.
        binding.etAddress.setText(TextUtils.stringIfNull(getString("address"), ""));
        binding.etAddress.setSelection(binding.etAddress.getText().toString().length());
        // tvAddress is prefilled with the incoming province, city and area names, so it is not
        // empty even before the picker runs. For that reason the store step also checks
        // provincesEntity.
        binding.tvAddress.setText(getString("province_name") + getString("city_name") + getString("area_name"));
        // Counter of the current remark length over 1000, for example "12/1000".
        binding.tvCount.setText(binding.etAddress.getText().toString().length() + "/1000");
    }

    @Override
    protected void initListener() {
        super.initListener();
        binding.titleBar.setLeftOnClickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) {
                return;
            }
            activityFinish();
        });
        binding.titleBar.setRightOnClickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) {
                return;
            }
            // Submitting needs non-empty text in both the city and store fields; the first empty
            // one shows its toast and nothing is sent.
            if (TextUtils.isNullString(binding.tvAddress.getText().toString())) {
                DialogUtils.toastLong("请选择接收城市");
                return;
            }
            if (TextUtils.isNullString(binding.tvShop.getText().toString())) {
                DialogUtils.toastLong("请选择接收门店");
                return;
            }
            getRollOutClue();
        });
        binding.tvAddress.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) {
                return;
            }
            if (provincesEntity == null) {
                // The incoming province, city and area ids are passed to getShopAddress. The
                // callback casts its result to the picker entity and opens the two-level picker
                // bound to tvAddress and tvShop.
                SingleMethodUtils.getInstance().getShopAddress(activity, getInt("province_id"), getInt("city_id"), getInt("area_id"), o -> {
                    provincesEntity = (ProvincesEntity.IdNameListEntity) o;
                    ViewsUtils.showTwoProvincesPicker(activity, provincesEntity, binding.tvAddress, binding.tvShop);
                });
            } else {
                ViewsUtils.showTwoProvincesPicker(activity, provincesEntity, binding.tvAddress, binding.tvShop);
            }
        }));
        binding.tvShop.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) {
                return;
            }
            // 城市尚未通过选择器选定时无法确定city_id
            if (TextUtils.isNullString(binding.tvAddress.getText().toString()) || provincesEntity == null) {
                DialogUtils.toastLong("请先选择接收城市");
                return;
            }
            // The chosen city id is stored under the key that ReceptionShopActivity reads for its
            // request, and it must be set before that screen starts.
            setValue("city_id",provincesEntity.getSelectCityID()+"");
            skipActivityForResult(activity, ReceptionShopActivity.class, (resultCode, data) -> {
                // data is null when the store screen closes without a choice; then the previous
                // store and target_area_id stay.
                if(data!=null){
                    target_area_id=data.getStringExtra("target_area_id");
                    String shop_name=data.getStringExtra("shop_name");
                    binding.tvShop.setText(shop_name+"");
                }
            });
        }));
        binding.etAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every change, including text appended from dictation, so the counter
                // always matches the box.
                binding.tvCount.setText(binding.etAddress.getText().toString().length() + "/1000");
            }
        });
        // Recording permission is requested on every tap. A refusal only shows a toast, and a
        // grant opens DictationActivity.
        binding.changeVoice.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> rxPermissions.request(Manifest.permission.RECORD_AUDIO).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) throws Exception {
                if (!granted) {
                    DialogUtils.toastLong("无法获取权限，请在设置中授权");
                } else {
                    skipActivityForResult(activity, DictationActivity.class, (resultCode, data) -> {
                        if (data != null) {
                            // Dictated "text" is appended to the existing remark rather than
                            // replacing it, and the cursor moves to the end.
                            binding.etAddress.setText(binding.etAddress.getText().toString() + data.getStringExtra("text"));
                            binding.etAddress.setSelection(binding.etAddress.getText().toString().length());

                        }
                    });
                }
            }
        })));
    }

    /**
     * 异地转出请求
     */
    private void getRollOutClue() {
        // The clue id comes from the launching screen; province and city come from the picker
        // selection; the remark is sent trimmed.
        HashMap<String, String> map = new HashMap<>();
        map.put("clue_id", getString("clue_id"));
        map.put("province_id", provincesEntity.getSelectProvinceID()+"");
        map.put("city_id", provincesEntity.getSelectCityID()+"");
        map.put("target_area_id", target_area_id+"");
        map.put("remark", binding.etAddress.getText().toString().trim()+"");
        RxBuilder builder = RxBuilder.newBuilder(activity).setDialogAttribute(true, true, true).setIsDefaultToast(false, rxManager).setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient()).bindRx();
        builder.setCallBack(builder.createApi(HttpApi.class, AppUtils.getHost()).getRollOutClue(map), new HttpCallBack<HttpResponse<Object>>(activity) {
            @Override
            public void onSuccess(HttpResponse<Object> response) {
                DialogUtils.toastLong("异地转出成功");
                Intent intent = new Intent();
                // An empty intent with result code 0 tells the caller the transfer succeeded
                // before the screen closes.
                setResult(0, intent);
                activityFinish();
            }

            @Override
            public void onFail(Throwable e) {
                super.onFail(e);
            }
        });
    }
}
