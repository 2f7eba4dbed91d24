/*
 * Shows the pending-follow-up prospect list as a single AwaitFollowFragment inside a one-page view
 * pager, with the title taken from the "title" extra. init passes the "date", "user_id" and "ids"
 * extras to the fragment and then calls getConfigData. The network reply from that call fills
 * configEntity, which getConfigEntity exposes and which stays null until a request succeeds.
 */
package com.bridanor.scrm.ui.activity.sales;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.bhm.sdk.rxlibrary.rxjava.RxBuilder;
import com.bridanor.scrm.R;
import com.bridanor.scrm.adapters.marketing.DefaultViewPagerAdapter;
import com.bridanor.scrm.base.BaseActivity;
import com.bridanor.scrm.base.HttpResponse;
import com.bridanor.scrm.databinding.ActivityTablayoutBinding;
import com.bridanor.scrm.entity.sales.AwaitFollowEntity;
import com.bridanor.scrm.interfaces.HttpApi;
import com.bridanor.scrm.interfaces.HttpCallBack;
import com.bridanor.scrm.interfaces.HttpInterceptor;
import com.bridanor.scrm.ui.fragment.sales.AwaitFollowFragment;
import com.bridanor.scrm.utils.AntiShakeUtils;
import com.bridanor.scrm.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 待跟进潜客
 */
public class AwaitFollowManagerActivity extends BaseActivity<ActivityTablayoutBinding> {


    /**
     * Backing list for the pager adapter; init adds one fragment to it, so the pager has a single
     * page.
     */
    private List<Fragment> fragments = new ArrayList<>();

    private int jump_type;

    private int user_id;

    private String date;

    /**
     * Set only when a getConfigData reply carries non-null data; a failed or empty reply keeps the
     * previous value, which is null at start.
     */
    private AwaitFollowEntity.ConfigEntity configEntity;

    @Override
    protected boolean isRxBus() {
        return true;
    }

    @Override
    protected void init() {
        super.init();

        // Falls back to the fixed title when the "title" extra is empty or absent.
        if (!TextUtils.isEmpty(getString("title"))) {
            binding.titleBar.setTitleText(getString("title"));
        } else {
            binding.titleBar.setTitleText("待跟进潜客");

        }

        binding.titleBar.setRightTextSize(getResources().getDimension(R.dimen.sp_15), true);
        binding.titleBar.setBackGroundColor(R.color.white);

        jump_type = getInt("jump_type");

        user_id = getInt("user_id");

        date = getString("date");

        // The tab indicator is hidden because there is only one page.
        binding.magicIndicator.setVisibility(View.GONE);

        AwaitFollowFragment awaitFollowFragment = AwaitFollowFragment.newInstance(date, user_id, getString("ids"));

        fragments.add(awaitFollowFragment);

        binding.viewPager.setOffscreenPageLimit(1);

        binding.viewPager.setAdapter(new DefaultViewPagerAdapter(getSupportFragmentManager(), fragments));

        binding.viewPager.setCurrentItem(1);

        getConfigData(false);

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

    }

    /**
     * Returns null if called before the config request has succeeded, so callers must check.
     */
    public AwaitFollowEntity.ConfigEntity getConfigEntity() {
        return configEntity;
    }

    public void getConfigData(boolean isShowDialog) {

        // isShowDialog decides whether a loading dialog is shown and the default toast is turned
        // off. The OkHttp client comes from an HttpInterceptor built on a second, separate
        // RxBuilder.
        RxBuilder builder = RxBuilder.newBuilder(activity)
                .setDialogAttribute(isShowDialog, false, false)
                .setIsDefaultToast(false, rxManager)
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient())
                .bindRx();

        // Requests the await-follow config from the host given by AppUtils.getHost. Only onSuccess
        // is overridden, so other outcomes are left to HttpCallBack.
        builder.setCallBack(
                builder.createApi(HttpApi.class, AppUtils.getHost()).
                        getAwaitFollowConfig(), new HttpCallBack<HttpResponse<AwaitFollowEntity.ConfigEntity>>(activity) {
                    @Override
                    public void onSuccess(HttpResponse<AwaitFollowEntity.ConfigEntity> response) {
                        // A null response or null data leaves configEntity unchanged rather than
                        // clearing it.
                        if (response != null) {
                            if (response.getData() != null) {
                                configEntity = response.getData();
                            }
                        }

                    }


                }
        );


    }

}
