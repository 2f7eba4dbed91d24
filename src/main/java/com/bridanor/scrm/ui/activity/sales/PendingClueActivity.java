/*
 * Hosts two pending-lead lists in a tabbed pager, one for new leads and one for repeated leads,
 * both built from the same user_id, date, jump_type and ids extras. init wires a custom tab strip
 * to the pager, opens on the page given by vp_type, and starts a background fetch of configuration
 * data. That response is stored for getConfigEntity and decides whether the left title button,
 * which opens PublicClueActivity, is shown. The right button, shown only when user_id is not
 * positive, opens DealClueHistoryActivity.
 */
package com.bridanor.scrm.ui.activity.sales;

import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.bhm.sdk.bhmlibrary.utils.DisplayUtil;
import com.bhm.sdk.rxlibrary.rxjava.RxBuilder;
import com.bridanor.scrm.R;
import com.bridanor.scrm.adapters.marketing.DefaultViewPagerAdapter;
import com.bridanor.scrm.base.BaseActivity;
import com.bridanor.scrm.base.HttpResponse;
import com.bridanor.scrm.databinding.ActivityPendingClueBinding;
import com.bridanor.scrm.entity.sales.SalesConfigEntity;
import com.bridanor.scrm.interfaces.HttpApi;
import com.bridanor.scrm.interfaces.HttpCallBack;
import com.bridanor.scrm.interfaces.HttpInterceptor;
import com.bridanor.scrm.ui.fragment.sales.PendingClueFragment;
import com.bridanor.scrm.utils.AntiShakeUtils;
import com.bridanor.scrm.utils.AppUtils;
import com.bridanor.scrm.utils.UserInfoUtils;
import com.bridanor.scrm.views.ScaleTransitionPagerTitleView;
import com.tendcloud.dot.DotOnclickListener;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class PendingClueActivity extends BaseActivity<ActivityPendingClueBinding> {
    private List<Fragment> fragments = new ArrayList<>();
    private int user_id;
    /**
     * Written only by getBaseData's success callback when the response carries data, and each
     * later success replaces it.
     */
    private SalesConfigEntity salesConfigEntity;

    @Override
    protected void init() {
        super.init();
        user_id = getInt("user_id");
        binding.tvTitle.setText("待处理线索");
        // A user_id of zero or below reveals the right-hand history button. Positive ids leave it
        // at its layout default.
        if (user_id <= 0){
            binding.tvRight.setVisibility(View.VISIBLE);
        }
        mImmersionBar.fitsSystemWindows(true)
                .statusBarDarkFont(true, 0.2f)
                .statusBarColor(R.color.app_bg).init();
        // The first argument, 1 or 2, is the only difference between the two pages. Their order
        // must match the titles array, since tab index i selects fragment i.
        Fragment fragment0 = PendingClueFragment.newInstance(1, user_id,
                getString("date"),getInt("jump_type"), getString("ids"));
        Fragment fragment1 = PendingClueFragment.newInstance(2, user_id,
                getString("date"),getInt("jump_type"), getString("ids"));
        fragments.add(fragment0);
        fragments.add(fragment1);
        String[] titles = new String[]{"新线索", "重复线索"};
        CommonNavigator navigator = new CommonNavigator(this);
        // Adjust mode spreads the tabs across the strip's width instead of letting it scroll.
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count comes from titles, so adding a page means adding both a title and
                // a fragment.
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context, 1f);
                titleView.setText(titles[index]);
                // setTextSize takes sp, and getDimension returns sp_16 in pixels, so the value
                // goes through px2sp first.
                titleView.setTextSize(DisplayUtil.px2sp(activity, getResources().getDimension(R.dimen.sp_16)));
                titleView.setNormalColor(ContextCompat.getColor(activity, R.color.color_2f));
                titleView.setSelectedColor(ContextCompat.getColor(activity, R.color.color_main));
                titleView.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (AntiShakeUtils.isInvalidClick(view)) return;
                        binding.viewPager.setCurrentItem(index);
                    }
                }));
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed dp_28 width rather than the title's
                // width. The two interpolators make the line's ends move at different rates while
                // it slides between tabs.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(getResources().getDimension(R.dimen.dp_5));
                indicator.setLineWidth(getResources().getDimension(R.dimen.dp_28));
                indicator.setRoundRadius(getResources().getDimension(R.dimen.dp_3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(ContextCompat.getColor(activity, R.color.color_main));
                return indicator;
            }
        });
        binding.magicIndicator.setNavigator(navigator);
        binding.viewPager.setOffscreenPageLimit(1);
        binding.viewPager.setAdapter(new DefaultViewPagerAdapter(getSupportFragmentManager(), fragments));
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager);
        // Passing false fetches without a progress dialog, so the page opens without waiting on
        // the config request.
        getBaseData(false);
        // Runs after the adapter is set so the pager has pages to select; vp_type 0 opens the
        // new-lead tab and 1 opens the repeat tab.
        binding.viewPager.setCurrentItem(getInt("vp_type"));
    }

    @Override
    protected void initListener() {
        super.initListener();
        binding.imgTitleLeft.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AntiShakeUtils.isInvalidClick(view)) return;
                activityFinish();
            }
        }));
        binding.tvRight.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AntiShakeUtils.isInvalidClick(view)) return;
                skipActivity(DealClueHistoryActivity.class);
            }
        }));
        binding.tvLeft.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AntiShakeUtils.isInvalidClick(view)) return;
                skipActivity(PublicClueActivity.class);
            }
        }));
    }

    /**
     * 获取下拉框数据
     */
    public void getBaseData(boolean isShowDialog) {
        // Asks for four configuration groups in one comma-separated key list. Only
        // share_clue_switch is read here, and the whole payload is stored in salesConfigEntity.
        RxBuilder builder = RxBuilder.newBuilder(activity)
                .setDialogAttribute(isShowDialog, true, true)
                .setIsDefaultToast(false, rxManager)
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient())
                .bindRx();
        builder.setCallBack(builder.createApi(HttpApi.class, AppUtils.getHost())
                        .getVisitSelectData("clue_create_from,clue_type,clue_repeat_tag,share_clue_switch"),
                new HttpCallBack<HttpResponse<SalesConfigEntity>>(activity) {
                    @Override
                    public void onSuccess(HttpResponse<SalesConfigEntity> response) {
                        if (response != null && response.getData() != null) {
                            salesConfigEntity = response.getData();
                            // The left button appears only when the share switch exists, is on,
                            // and isManagerSalesRole returns false; any other combination hides
                            // it. A null response or null data changes nothing, so the button
                            // keeps its last state.
                            if (salesConfigEntity.getShare_clue_switch() != null
                                    && salesConfigEntity.getShare_clue_switch().isSwitch_status()
                                    && !UserInfoUtils.isManagerSalesRole()) {
                                binding.tvLeft.setVisibility(View.VISIBLE);
                            } else {
                                binding.tvLeft.setVisibility(View.GONE);
                            }
                        }
                    }
                });
    }

    /**
     * Returns the stored configuration, or null until the fetch in getBaseData has succeeded.
     */
    public SalesConfigEntity getConfigEntity() {
        return salesConfigEntity;
    }
}
