/*
 * Shows one PendingClueFragment of newly filed customers in the shared tab-layout screen, with the
 * indicator and padding hidden. The title is prefixed with the "user_name" extra when one is
 * present. init also starts a background request for sales configuration options and stores the
 * result in salesConfigEntity. getConfigEntity exposes that result, so callers see null until the
 * request has succeeded.
 */
package com.bridanor.scrm.ui.activity.sales;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.bhm.sdk.bhmlibrary.utils.TextUtils;
import com.bhm.sdk.rxlibrary.rxjava.RxBuilder;
import com.bridanor.scrm.R;
import com.bridanor.scrm.adapters.marketing.DefaultViewPagerAdapter;
import com.bridanor.scrm.base.BaseActivity;
import com.bridanor.scrm.base.HttpResponse;
import com.bridanor.scrm.databinding.ActivityTablayoutBinding;
import com.bridanor.scrm.entity.sales.SalesConfigEntity;
import com.bridanor.scrm.interfaces.HttpApi;
import com.bridanor.scrm.interfaces.HttpCallBack;
import com.bridanor.scrm.interfaces.HttpInterceptor;
import com.bridanor.scrm.ui.fragment.sales.PendingClueFragment;
import com.bridanor.scrm.utils.AntiShakeUtils;
import com.bridanor.scrm.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

public class NewArchiveListActivity extends BaseActivity<ActivityTablayoutBinding> {
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * This stays null until getBaseData succeeds, and a failed or empty response leaves it
     * unchanged.
     */
    private SalesConfigEntity salesConfigEntity;//配置文件

    @Override
    protected void init() {
        super.init();
        if (!TextUtils.isNullString(getString("user_name"))) {
            binding.titleBar.setTitleText("【" + getString("user_name") + "】" + "建档客户");
        } else {
            binding.titleBar.setTitleText("建档客户");
        }

        binding.magicIndicator.setVisibility(View.GONE);
        binding.vPadding.setVisibility(View.GONE);
        mImmersionBar.fitsSystemWindows(true)
                .statusBarDarkFont(true, 0.2f)
                .statusBarColor(R.color.app_bg)
                .init();

        // A fixed 3 is passed as the first argument. The user_id, date, jump_type and ids extras
        // are forwarded unchanged.
        PendingClueFragment fragment = PendingClueFragment.newInstance(3, getInt("user_id"), getString("date"), getInt("jump_type"), getString("ids"));
        fragments.add(fragment);
        binding.viewPager.setAdapter(new DefaultViewPagerAdapter(getSupportFragmentManager(), fragments));
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager);
        // The config is fetched without a loading dialog, so the list appears without waiting for
        // it.
        getBaseData(false);
    }

    @Override
    protected void initListener() {
        super.initListener();
        binding.titleBar.setLeftOnClickListener(view -> {
            if (AntiShakeUtils.isInvalidClick(view)) return;
            activityFinish();
        });
    }

    /**
     * 获取基础配置
     */
    public void getBaseData(boolean showDialog) {
        RxBuilder rxBuilder = RxBuilder.newBuilder(activity)
                .setDialogAttribute(showDialog, true, true)
                .setIsDefaultToast(false, rxManager)
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient())
                .bindRx();
        // All four option groups are requested in one call as a single comma-separated key string.
        rxBuilder.setCallBack(rxBuilder.createApi(HttpApi.class, AppUtils.getHost()).getVisitSelectData("clue_create_from,clue_type,clue_repeat_tag,clue_handle_status"),
                new HttpCallBack<HttpResponse<SalesConfigEntity>>(activity) {
                    @Override
                    public void onSuccess(HttpResponse<SalesConfigEntity> t) {
                        // Only a non-null response with data replaces the stored config.
                        if (t != null && t.getData() != null) {
                            salesConfigEntity = t.getData();
                        }
                    }
                });
    }

    /**
     * This returns null if it is called before the config request completes or after that request
     * has failed.
     */
    public SalesConfigEntity getConfigEntity() {
        return salesConfigEntity;
    }
}
