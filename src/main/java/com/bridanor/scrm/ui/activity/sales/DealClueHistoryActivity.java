/*
 * Shows handled sales clues in a one-page pager that hosts a PendingClueFragment, and fetches
 * sales option config that other code can read back. init hides the tab indicator and padding,
 * builds the fragment from launch extras, and then starts the config request without a loading
 * dialog. The response is stored in salesConfigEntity, which getConfigEntity exposes; it is null
 * until a response with data arrives.
 */
package com.bridanor.scrm.ui.activity.sales;

import android.view.View;

import androidx.fragment.app.Fragment;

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

public class DealClueHistoryActivity extends BaseActivity<ActivityTablayoutBinding> {
    /**
     * Pages for the adapter. Only one fragment is ever added, in init.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private SalesConfigEntity salesConfigEntity;

    @Override
    protected void init() {
        super.init();
        binding.titleBar.setTitleText("已处理线索");
        binding.magicIndicator.setVisibility(View.GONE);
        binding.vPadding.setVisibility(View.GONE);
        // The status bar uses the app background colour with dark font at 0.2 alpha, and the
        // content fits the system windows.
        mImmersionBar.fitsSystemWindows(true).statusBarDarkFont(true, 0.2f)
                .statusBarColor(R.color.app_bg).init();
        // Mode 3 and the user_id, date, jump_type and ids extras are passed to the fragment as
        // they are.
        PendingClueFragment clueFragment = PendingClueFragment.newInstance(3, getInt("user_id"), getString("date"), getInt("jump_type"), getString("ids"));
        fragments.add(clueFragment);
        binding.viewPager.setAdapter(new DefaultViewPagerAdapter(getSupportFragmentManager(), fragments));
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager);

        // false turns off the loading dialog for this first load, because isShowLoading feeds
        // setDialogAttribute.
        getBaseData(false);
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

    public void getBaseData(boolean isShowLoading) {
        // A second builder for the same activity supplies the HttpInterceptor client, and the
        // library's default toast is off.
        RxBuilder rxBuilder = RxBuilder.newBuilder(activity).setDialogAttribute(isShowLoading, true, true)
                .setIsDefaultToast(false, rxManager)
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx())
                        .getOkHttpClient())
                .bindRx();
        HttpApi httpApi = rxBuilder.createApi(HttpApi.class, AppUtils.getHost());
        // The four option groups are requested in one comma-separated key string.
        rxBuilder.setCallBack(httpApi.getVisitSelectData("clue_create_from,clue_type,clue_repeat_tag,clue_handle_status"),
                new HttpCallBack<HttpResponse<SalesConfigEntity>>(activity) {
            @Override
            public void onSuccess(HttpResponse<SalesConfigEntity> data) {
                // A null response or null data keeps the earlier value, so an empty reply does not
                // clear options already loaded.
                if (data != null && data.getData() != null) {
                    salesConfigEntity = data.getData();
                }
            }
        });
    }

    /**
     * Returns null before the first response with data has arrived.
     */
    public SalesConfigEntity getConfigEntity() {
        return salesConfigEntity;
    }
}
