/*
 * Shows a car model's exterior and interior color options and returns the user's picks to the
 * caller. init parses two JSON extras into listData and tags each entry as exterior or interior.
 * The adapter and both listeners share that one list. Tapping an item makes it the only selected
 * one in its group. The title bar's right button gathers the selected entries into a result
 * intent, together with the brand, series and model values this screen received.
 */
package com.bridanor.scrm.ui.activity.common;

import android.content.Intent;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bridanor.scrm.R;
import com.bridanor.scrm.adapters.common.CarColorAdapter;
import com.bridanor.scrm.base.BaseActivity;
import com.bridanor.scrm.databinding.ActivityCarBrandBinding;
import com.bridanor.scrm.entity.common.CarColorEntity;
import com.bridanor.scrm.utils.AntiShakeUtils;
import com.bridanor.scrm.utils.LogUtils;
import com.bridanor.scrm.utils.SingleMethodUtils;
import com.fasterxml.jackson.core.type.TypeReference;

import java.util.ArrayList;
import java.util.List;

public class CarColorActivity extends BaseActivity<ActivityCarBrandBinding> {

    /**
     * Exterior entries come first, then interior ones, each tagged with colorType. The adapter
     * holds this same list, so selection flags changed here show up after notifyDataSetChanged.
     */
    private List<CarColorEntity> listData = new ArrayList<>();
    private CarColorAdapter carColorAdapter;

    @Override
    protected void init() {
        super.init();
        mImmersionBar.fitsSystemWindows(true).statusBarDarkFont(true, 0.2f)
                .statusBarColor(R.color.app_bg).init();

        if (TextUtils.isEmpty(getString("title"))) {
            binding.titleBar.setTitleText("意向颜色");
        } else {
            binding.titleBar.setTitleText(getString("title"));
        }
        layoutManager.getViewByTag("no_data").setBackgroundColor(ContextCompat.getColor(activity, R.color.app_bg));
        binding.titleBar.setRightText("完成");

        // Both JSON strings are parsed before any entry is added. An exception from either parse
        // leaves listData empty, and the screen then shows the no-data view with "无可选颜色".
        try {
            List<CarColorEntity> listData1 = SingleMethodUtils.getInstance().getObjectMapper()
                    .readValue(getString("outColor"), new TypeReference<List<CarColorEntity>>() {
                    });
            List<CarColorEntity> listData2 = SingleMethodUtils.getInstance().getObjectMapper()
                    .readValue(getString("inColor"), new TypeReference<List<CarColorEntity>>() {
                    });
            if (listData1 != null) {
                for (CarColorEntity carBrandEntity : listData1) {
                    // colorType 1 marks exterior colors read from "outColor"; the loop below uses
                    // 2 for interior colors from "inColor". The finish button sorts selections
                    // back into the two result lists by this tag.
                    carBrandEntity.setColorType(1);
                    listData.add(carBrandEntity);
                }
            }
            if (listData2 != null) {
                for (CarColorEntity carBrandEntity : listData2) {
                    carBrandEntity.setColorType(2);
                    listData.add(carBrandEntity);
                }
            }

        } catch (Exception e) {
            LogUtils.wtf(e.getMessage());
        }

        // 设置RecyclerView
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(manager);
        carColorAdapter = new CarColorAdapter(listData, this);
        binding.recyclerView.setAdapter(carColorAdapter);

        if (listData.size() > 0) {
            showContentView();
        } else {
            showNoDataView("无可选颜色");
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        binding.titleBar.setLeftOnClickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) return;
            activityFinish();
        });
        carColorAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (AntiShakeUtils.isInvalidClick(view)) return;

            // Selection is single within a colorType. The loop clears every item of the tapped
            // item's type and sets the tapped one again whenever it has just been cleared. For
            // example, with A(1) selected, B(1) and C(2), tapping B clears A, selects B and leaves
            // C alone. Tapping an item that is already selected keeps it selected.
            int colorType = listData.get(position).getColorType();
            for (int i = 0; i < listData.size(); i++) {
                if (colorType == listData.get(i).getColorType()) {
                    listData.get(i).setSelect(false);
                    if (!listData.get(position).isSelect()) {
                        listData.get(position).setSelect(true);
                    }
                }
            }
            adapter.notifyDataSetChanged();
        });
        binding.titleBar.setRightOnClickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) return;

            ArrayList<String> outColors = new ArrayList<>();
            ArrayList<String> inColors = new ArrayList<>();
            String outColorDes = "";
            String inColorDes = "";

            // Each selected item adds its value strings to its type's list, and its title becomes
            // that type's description. For example, an exterior pick with values [x, y] gives
            // outColor [x, y] and outColorDes its title. A group with nothing selected gives an
            // empty list and "".
            for (int i = 0; i < listData.size(); i++) {
                if (listData.get(i).isSelect()) {
                    if (listData.get(i).getColorType() == 1) {//外观颜色
                        outColors.addAll(listData.get(i).getValue());
                        outColorDes = listData.get(i).getTitle();
                    } else {//内饰颜色
                        inColors.addAll(listData.get(i).getValue());
                        inColorDes = listData.get(i).getTitle();
                    }
                }
            }
            Intent intent = new Intent();
            // Brand, series and model are passed through unchanged from this screen's extras, so
            // the caller gets the whole pick in one result with code 0.
            intent.putExtra("brand_name", getString("brand_name"));
            intent.putExtra("brand_id", getInt("brand_id"));
            intent.putExtra("series_name", getString("series_name"));
            intent.putExtra("series_id", getInt("series_id"));
            intent.putExtra("model_name", getString("model_name"));
            intent.putExtra("model_id", getInt("model_id"));
            intent.putStringArrayListExtra("outColor", outColors);
            intent.putStringArrayListExtra("inColor", inColors);
            intent.putExtra("outColorDes", outColorDes);
            intent.putExtra("inColorDes", inColorDes);
            setResult(0, intent);
            activityFinish();
        });
    }

    @Override
    protected int setContainerViewId() {
        return R.id.ll_container_view;
    }

    @Override
    protected int setContentViewId() {
        return R.id.recycler_view;
    }
}
