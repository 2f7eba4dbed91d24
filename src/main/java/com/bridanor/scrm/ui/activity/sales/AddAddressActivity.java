/*
 * Edits a delivery address: the region line and the detailed address start from the values read
 * through getString and getInt, the region comes from a provinces picker, and the confirm button
 * returns the text and the region names and ids as result extras. The provinces data is loaded on
 * the first tap of the region line and then kept for the life of the screen.
 */
package com.bridanor.scrm.ui.activity.sales;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;

import com.bhm.sdk.bhmlibrary.utils.TextUtils;
import com.bridanor.scrm.base.BaseActivity;
import com.bridanor.scrm.databinding.ActivityAddAddressBinding;
import com.bridanor.scrm.entity.common.ProvincesEntity;
import com.bridanor.scrm.utils.AntiShakeUtils;
import com.bridanor.scrm.utils.DialogUtils;
import com.bridanor.scrm.utils.SingleMethodUtils;
import com.bridanor.scrm.utils.ViewsUtils;
import com.tendcloud.dot.DotOnclickListener;

public class AddAddressActivity extends BaseActivity<ActivityAddAddressBinding> {

    /**
     * Stays null until the region line is first tapped, and tells the confirm handler whether to
     * return picker selections or the starting values.
     */
    private ProvincesEntity.IdNameListEntity provincesEntity;

    @Override
    protected void init() {
        super.init();
        binding.etAddress.setText(TextUtils.stringIfNull(getString("address"), ""));
        // Puts the cursor after the prefilled text so typing appends to it.
        binding.etAddress.setSelection(binding.etAddress.getText().toString().length());
        binding.tvAddress.setText(getString("province_name") + getString("city_name") + getString("area_name"));
        // Shows the current length against 200, e.g. a 12-character address gives "12/200";
        // nothing in this class enforces the limit.
        binding.tvCount.setText(binding.etAddress.getText().toString().length() + "/200");
    }

    @Override
    protected void initListener() {
        super.initListener();
        binding.titleBar.setLeftOnClickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) return;
            activityFinish();
        });
        binding.titleBar.setRightOnClickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) return;
            // The region text is either the starting names joined together or whatever the picker
            // wrote into tvAddress.
            if (TextUtils.isNullString(binding.tvAddress.getText().toString())) {
                DialogUtils.toastLong("请选择所在地区");
                return;
            }
            if (TextUtils.isNullString(binding.etAddress.getText().toString())) {
                DialogUtils.toastLong("请填写详细地址");
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("address", binding.etAddress.getText().toString());
            // Without a picker session the starting names and ids are passed back unchanged, so
            // the result always carries all six region keys.
            if (provincesEntity != null) {
                intent.putExtra("province_name", provincesEntity.getSelectProvinceName());
                intent.putExtra("province_id", provincesEntity.getSelectProvinceID());
                intent.putExtra("city_name", provincesEntity.getSelectCityName());
                intent.putExtra("city_id", provincesEntity.getSelectCityID());
                intent.putExtra("area_name", provincesEntity.getSelectAreaName());
                intent.putExtra("area_id", provincesEntity.getSelectAreaID());
            } else {
                intent.putExtra("province_name", getString("province_name"));
                intent.putExtra("province_id", getInt("province_id"));
                intent.putExtra("city_name", getString("city_name"));
                intent.putExtra("city_id", getInt("city_id"));
                intent.putExtra("area_name", getString("area_name"));
                intent.putExtra("area_id", getInt("area_id"));
            }
            // Result code 0 is the value of Activity.RESULT_CANCELED, so the address data travels
            // with that code.
            setResult(0, intent);
            activityFinish();
        });
        binding.tvAddress.setOnClickListener(DotOnclickListener.getDotOnclickListener((v) -> {
            if (AntiShakeUtils.isInvalidClick(v)) return;
            // The first tap fetches the data for the current ids and caches it in the callback
            // before showing the picker; later taps reopen the picker on the cached entity.
            if (provincesEntity == null)
                SingleMethodUtils.getInstance().getAddress(activity, getInt("province_id"), getInt("city_id"), getInt("area_id"), o -> ViewsUtils.showProvincesPicker(activity, provincesEntity = (ProvincesEntity.IdNameListEntity) o, binding.tvAddress));
            else ViewsUtils.showProvincesPicker(activity, provincesEntity, binding.tvAddress);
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
                // Refreshes the counter after every edit in the same "length/200" form.
                binding.tvCount.setText(binding.etAddress.getText().toString().length() + "/200");
            }
        });
    }
}
