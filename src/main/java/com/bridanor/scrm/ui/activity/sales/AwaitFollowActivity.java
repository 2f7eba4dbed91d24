/*
 * Builds a six-tab screen of pending follow-ups. Tab 0 loads an AwaitFollowFragment with an empty
 * date string, and each of tabs 1 to 5 loads one for DateUtils.getOneDate(tab - 1). init fills the
 * dates, counts and fragments lists in matching index order, and navigatorAdapter draws each tab
 * as a label above a count badge, reading dates and counts by tab index. getHttpData replaces
 * counts from getAwaitFollowCount and redraws the tabs. getConfigData caches a config entity
 * exposed through getConfigEntity, and an EVENT_ADD_FOLLOW bus event reruns only the count
 * request.
 */
package com.bridanor.scrm.ui.activity.sales;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.bhm.sdk.bhmlibrary.utils.DisplayUtil;
import com.bhm.sdk.bhmlibrary.utils.TextUtils;
import com.bhm.sdk.bhmlibrary.views.AutoScaleTextView;
import com.bhm.sdk.rxlibrary.rxbus.Subscribe;
import com.bhm.sdk.rxlibrary.rxbus.ThreadMode;
import com.bhm.sdk.rxlibrary.rxjava.RxBuilder;
import com.bridanor.scrm.R;
import com.bridanor.scrm.adapters.marketing.DefaultViewPagerAdapter;
import com.bridanor.scrm.base.BaseActivity;
import com.bridanor.scrm.base.HttpResponse;
import com.bridanor.scrm.constants.RxBusCode;
import com.bridanor.scrm.databinding.ActivityTablayoutBinding;
import com.bridanor.scrm.entity.common.IdNameEntity;
import com.bridanor.scrm.entity.sales.AwaitFollowEntity;
import com.bridanor.scrm.interfaces.HttpApi;
import com.bridanor.scrm.interfaces.HttpCallBack;
import com.bridanor.scrm.interfaces.HttpInterceptor;
import com.bridanor.scrm.ui.fragment.sales.AwaitFollowFragment;
import com.bridanor.scrm.utils.AntiShakeUtils;
import com.bridanor.scrm.utils.AppUtils;
import com.bridanor.scrm.utils.DateUtils;
import com.noober.background.drawable.DrawableCreator;
import com.tendcloud.dot.DotOnclickListener;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class AwaitFollowActivity extends BaseActivity<ActivityTablayoutBinding> {

    /**
     * fragments, dates and counts are indexed by tab. Index 0 is the fixed first tab, and index i
     * from 1 to 5 uses offset i - 1 for DateUtils.getOneDate.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> dates = new ArrayList<>();
    /**
     * Badge text per tab. init sets each entry to "0", and the count request replaces them; the
     * capacity of 6 matches the six tabs.
     */
    private List<String> counts = new ArrayList<>(6);

    private CommonNavigatorAdapter navigatorAdapter = new CommonNavigatorAdapter() {
        @Override
        public int getCount() {
            // The tab count follows dates, so there are titles for the fixed tab plus the five
            // dated ones.
            return dates.size();
        }

        @Override
        public IPagerTitleView getTitleView(Context context, int index) {
            CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
            LinearLayout linearLayout = new LinearLayout(context);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            TextView textView1 = new TextView(context);
            textView1.setText(dates.get(index));
            textView1.setGravity(Gravity.CENTER);
            textView1.setTextColor(ContextCompat.getColor(context, R.color.color_common));
            // getDimension returns pixels while TextView.setTextSize takes sp, hence the px2sp
            // conversion. The badge text below uses the same step.
            textView1.setTextSize(DisplayUtil.px2sp(context, getResources().getDimension(R.dimen.sp_13)));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER_HORIZONTAL;
            params.topMargin = (int) getResources().getDimension(R.dimen.dp_5);
            params.bottomMargin = (int) getResources().getDimension(R.dimen.dp_6);
            linearLayout.addView(textView1, params);
            AutoScaleTextView textView2 = new AutoScaleTextView(context);
            textView2.setMinTextSize(10);
            // A null count shows as "0".
            textView2.setText(TextUtils.stringIfNull(counts.get(index), "0"));
            textView2.setGravity(Gravity.CENTER);
            textView2.setTextColor(ContextCompat.getColor(context, R.color.color_common));
            textView2.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            textView2.setTextSize(DisplayUtil.px2sp(context, getResources().getDimension(R.dimen.sp_15)));
            // The badge is a fixed dp_34 square. Its count is drawn in an AutoScaleTextView with a
            // minimum text size of 10.
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.dp_34), (int) getResources().getDimension(R.dimen.dp_34));
            params2.gravity = Gravity.CENTER_HORIZONTAL;
            linearLayout.addView(textView2, params2);
            commonPagerTitleView.setContentView(linearLayout);
            // The pager drives these callbacks through ViewPagerHelper.bind in init. The selected
            // tab gets a color_main label and a filled color_main badge with white text.
            commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                @Override
                public void onSelected(int index, int totalCount) {
                    textView1.setTextColor(ContextCompat.getColor(context, R.color.color_main));
                    textView2.setTextColor(ContextCompat.getColor(context, R.color.white));
                    Drawable drawable = new DrawableCreator.Builder()
                            .setCornersRadius(getResources().getDimension(R.dimen.dp_4))
                            .setSolidColor(ContextCompat.getColor(context, R.color.color_main))
                            .build();
                    textView2.setBackground(drawable);
                }

                @Override
                public void onDeselected(int index, int totalCount) {
                    textView1.setTextColor(ContextCompat.getColor(context, R.color.color_common));
                    textView2.setTextColor(ContextCompat.getColor(context, R.color.color_common));
                    Drawable drawable = new DrawableCreator.Builder()
                            .setCornersRadius(getResources().getDimension(R.dimen.dp_4))
                            .setSolidColor(ContextCompat.getColor(context, index == 1 ? R.color.app_bg2 : R.color.white))
                            .build();
                    textView2.setBackground(drawable);
                }

                @Override
                public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                }

                @Override
                public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                }
            });
            // Tapping a title only moves the pager. The title styling then updates through the
            // indicator binding, not here.
            commonPagerTitleView.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
                binding.viewPager.setCurrentItem(index);
            }));
            return commonPagerTitleView;
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            // No moving indicator is drawn, so the badge background alone marks the selected tab.
            return null;
        }
    };
    /**
     * Null until getConfigData succeeds. getConfigEntity returns whatever is stored, including
     * null.
     */
    private AwaitFollowEntity.ConfigEntity configEntity;

    @Override
    protected void init() {
        super.init();
        binding.titleBar.setTitleText("待跟进潜客");
        binding.titleBar.setRightText("历史跟进");
        binding.titleBar.setRightTextSize(getResources().getDimension(R.dimen.sp_15), true);
        binding.titleBar.setBackGroundColor(R.color.white);
        // The indicator is made taller, to dp_72, to hold the two-line tab titles.
        ViewGroup.LayoutParams layoutParams = binding.magicIndicator.getLayoutParams();
        layoutParams.height = (int) getResources().getDimension(R.dimen.dp_72);
        binding.magicIndicator.setLayoutParams(layoutParams);
        binding.magicIndicator.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        dates.add("逾期");
        // Labels for tabs 1 to 5 use only date[2] plus a suffix, while the fragments below get the
        // full hyphen-joined date for the same offset. For example, tab 3 uses getOneDate(2) for
        // both.
        for (int i = 0; i < 5; i++) {
            int[] date = DateUtils.getOneDate(i);
            dates.add(date[2] + "日");
        }
        for (int i = 0; i < 6; i++) {
            // Each tab starts with a "0" badge, so getTitleView has a value before the count
            // request returns.
            counts.add("0");
            Fragment adoptClientFragment;
            if (i == 0) {
                adoptClientFragment = AwaitFollowFragment.newInstance("");
            } else {
                int[] date = DateUtils.getOneDate(i - 1);
                adoptClientFragment = AwaitFollowFragment.newInstance(date[0] + "-" + date[1] + "-" + date[2]);
            }
            fragments.add(adoptClientFragment);
        }
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the six titles across the indicator's width instead of scrolling
        // them.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(navigatorAdapter);
        binding.magicIndicator.setNavigator(commonNavigator);
        binding.viewPager.setOffscreenPageLimit(1);
        binding.viewPager.setAdapter(new DefaultViewPagerAdapter(getSupportFragmentManager(), fragments));
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager);
        // Opens on tab 1, the first dated tab, rather than the fixed tab 0.
        binding.viewPager.setCurrentItem(1);
        // Counts are requested with the loading dialog and the config without it. The two requests
        // are independent and may finish in either order.
        getHttpData(true);
        getConfigData(false);
    }

    @Override
    protected void initListener() {
        super.initListener();
        binding.titleBar.setLeftOnClickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v))
                return;
            activityFinish();
        });
        binding.titleBar.setRightOnClickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v))
                return;
            skipActivity(FollowHistoryActivity.class);
        });
    }

    @Override
    protected boolean isRxBus() {
        return true;
    }

    public void getHttpData(boolean dialog) {
        RxBuilder rxBuilder = RxBuilder.newBuilder(activity)
                .setDialogAttribute(dialog, false, false)
                .setIsDefaultToast(false, rxManager)
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient())
                .bindRx();
        rxBuilder.setCallBack(rxBuilder.createApi(HttpApi.class, AppUtils.getHost()).getAwaitFollowCount(), new HttpCallBack<HttpResponse<List<IdNameEntity>>>(activity) {
            @Override
            public void onSuccess(HttpResponse<List<IdNameEntity>> response) {
                // A null or empty reply leaves the previous badges in place. Otherwise counts is
                // rebuilt from each item's id in reply order, so reply item k becomes the badge
                // for tab k. notifyDataSetChanged on the navigator adapter then redraws the titles
                // so getTitleView reads the new values.
                if (response != null && response.getData() != null && response.getData().size() > 0) {
                    counts.clear();
                    for (IdNameEntity entity : response.getData()) {
                        counts.add(String.valueOf(entity.getId()));
                    }
                    navigatorAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    public void getConfigData(boolean dialog) {
        RxBuilder rxBuilder = RxBuilder.newBuilder(activity)
                .setDialogAttribute(dialog, false, false)
                .setIsDefaultToast(false, rxManager)
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient())
                .bindRx();
        rxBuilder.setCallBack(rxBuilder.createApi(HttpApi.class, AppUtils.getHost()).getAwaitFollowConfig(), new HttpCallBack<HttpResponse<AwaitFollowEntity.ConfigEntity>>(activity) {
            @Override
            public void onSuccess(HttpResponse<AwaitFollowEntity.ConfigEntity> response) {
                // A failed or empty reply keeps the previous config, which may still be null.
                if (response != null && response.getData() != null) {
                    configEntity = response.getData();
                }
            }
        });
    }

    public AwaitFollowEntity.ConfigEntity getConfigEntity() {
        return configEntity;
    }

    /**
     * Event RxBusCode.EVENT_ADD_FOLLOW refreshes only the badge counts, not the fragments.
     */
    @Subscribe(code = RxBusCode.EVENT_ADD_FOLLOW, threadMode = ThreadMode.MAIN)
    public void rxBusEvent() {
        getHttpData(false);
    }
}
