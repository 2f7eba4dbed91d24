/*
 * Shows the pending return visits as six tabs: an overdue tab followed by five date tabs. init
 * fills three lists that share one index per tab: labels in dates, count text in counts and pages
 * in fragments. navigatorAdapter reads dates and counts by the same index the ViewPager uses to
 * build each title, which is a date label stacked over a count box. After the pager is wired,
 * getHttpData fetches the counts, replaces counts and rebuilds the titles. The right title-bar
 * action opens ReturnVisitHistoryActivity.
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
import com.bhm.sdk.rxlibrary.rxjava.RxBuilder;
import com.bridanor.scrm.R;
import com.bridanor.scrm.adapters.marketing.DefaultViewPagerAdapter;
import com.bridanor.scrm.base.BaseActivity;
import com.bridanor.scrm.base.HttpResponse;
import com.bridanor.scrm.databinding.ActivityTablayoutBinding;
import com.bridanor.scrm.entity.common.IdNameEntity;
import com.bridanor.scrm.interfaces.HttpApi;
import com.bridanor.scrm.interfaces.HttpCallBack;
import com.bridanor.scrm.interfaces.HttpInterceptor;
import com.bridanor.scrm.ui.fragment.sales.ReturnVisitFragment;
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

/**
 * 待回访
 */
public class ReturnVisitActivity extends BaseActivity<ActivityTablayoutBinding> {

    /**
     * One page per tab: index 0 is the overdue tab and indexes 1 to 5 are the date tabs.
     */
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * Tab labels. navigatorAdapter takes its tab count from the size of this list, so it must be
     * filled before the navigator asks for titles.
     */
    private List<String> dates = new ArrayList<>();

    /**
     * Count text per tab, at the same index as dates. The 6 is only an initial capacity and the
     * list starts empty; init adds six "0" entries so counts.get(index) has a value before the
     * server answers.
     */
    private List<String> counts = new ArrayList<>(6);

    @Override
    protected void init() {
        super.init();
        binding.titleBar.setTitleText("待回访");
        binding.titleBar.setRightText("历史回访");
        binding.titleBar.setRightTextSize(getResources().getDimension(R.dimen.sp_15), true);
        binding.titleBar.setBackGroundColor(R.color.white);
        ViewGroup.LayoutParams layoutParams = binding.magicIndicator.getLayoutParams();
        layoutParams.height = (int) getResources().getDimension(R.dimen.dp_72);
        binding.magicIndicator.setLayoutParams(layoutParams);
        binding.magicIndicator.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        // Label for index 0. The loop below adds five more for offsets 0 to 4, which gives six
        // labels.
        dates.add("逾期");
        //加载5天数据
        for (int i = 0; i < 5; i++) {
            // Only the third element of the returned array is shown; a value of 5 gives the label
            // "5日".
            int[] date = DateUtils.getOneDate(i);
            dates.add(date[2] + "日");
        }
        // Tab i > 0 calls getOneDate(i - 1), the same offset that produced dates.get(i) above. For
        // example, tab 1 pairs the offset-0 label with an offset-0 fragment.
        for (int i = 0; i < 6; i++) {
            counts.add("0");
            Fragment fragment;
            if (i == 0) {
                // The overdue tab passes an empty date string, where the date tabs pass the three
                // array values joined with dashes.
                fragment = ReturnVisitFragment.newInstance("", 1, 0, "");
            } else {
                int[] date = DateUtils.getOneDate(i - 1);
                fragment = ReturnVisitFragment.newInstance(date[0] + "-" + date[1] + "-" + date[2], 1, 0, "");
            }
            fragments.add(fragment);
        }
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the six titles across the indicator's width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(navigatorAdapter);
        binding.magicIndicator.setNavigator(commonNavigator);
        binding.viewPager.setOffscreenPageLimit(1);
        binding.viewPager.setAdapter(new DefaultViewPagerAdapter(getSupportFragmentManager(), fragments));
        //绑定显示器
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager);
        // Opens on index 1, the first date tab, not on the overdue tab.
        binding.viewPager.setCurrentItem(1);
        // Runs after the navigator and pager are attached, so the callback's notifyDataSetChanged
        // has title views to rebuild.
        getHttpData(true);
    }

    /**
     * Built as a field initializer, before init runs. It reads dates and counts only when the
     * navigator asks for a count or a title, which happens after init has filled them.
     */
    private CommonNavigatorAdapter navigatorAdapter = new CommonNavigatorAdapter() {
        @Override
        public int getCount() {
            return dates.size();
        }

        @Override
        public IPagerTitleView getTitleView(Context context, int index) {
            CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
            LinearLayout linearLayout = new LinearLayout(context);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            TextView dateText = new TextView(context);
            dateText.setText(dates.get(index));
            dateText.setGravity(Gravity.CENTER);
            dateText.setTextColor(ContextCompat.getColor(context, R.color.color_common));
            // px2sp converts the pixel dimension, because setTextSize(float) reads its argument as
            // sp.
            dateText.setTextSize(DisplayUtil.px2sp(context, getResources().getDimension(R.dimen.sp_13)));
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the date label spans the tab width.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            layoutParams.topMargin = (int) getResources().getDimension(R.dimen.dp_5);
            layoutParams.bottomMargin = (int) getResources().getDimension(R.dimen.dp_6);
            linearLayout.addView(dateText, layoutParams);
            // The count sits in a fixed dp_34 square, and the minimum size of 10f is the lower
            // limit the view can shrink wide numbers to.
            AutoScaleTextView countText = new AutoScaleTextView(context);
            countText.setMinTextSize(10f);
            // Falls back to "0" when the entry at this index is null.
            countText.setText(TextUtils.stringIfNull(counts.get(index), "0"));
            countText.setGravity(Gravity.CENTER);
            countText.setTextColor(ContextCompat.getColor(context, R.color.color_common));
            countText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            countText.setTextSize(DisplayUtil.px2sp(context, getResources().getDimension(R.dimen.sp_15)));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.dp_34), (int) getResources().getDimension(R.dimen.dp_34));
            lp.gravity = Gravity.CENTER_HORIZONTAL;
            linearLayout.addView(countText, lp);
            commonPagerTitleView.setContentView(linearLayout);
            commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                @Override
                public void onSelected(int i, int i1) {
                    // Selected tab: the date takes the main colour, and the count turns white on a
                    // rounded main-colour box.
                    dateText.setTextColor(ContextCompat.getColor(context, R.color.color_main));
                    countText.setTextColor(ContextCompat.getColor(context, R.color.white));
                    Drawable drawable = new DrawableCreator.Builder().setCornersRadius(getResources().getDimension(R.dimen.dp_4)).setSolidColor(ContextCompat.getColor(context, R.color.color_main)).build();
                    countText.setBackground(drawable);
                }

                @Override
                public void onDeselected(int i, int i1) {
                    dateText.setTextColor(ContextCompat.getColor(context, R.color.color_common));
                    countText.setTextColor(ContextCompat.getColor(context, R.color.color_common));
                    // Deselected tab: the box is app_bg2 when the listener's first argument is 1,
                    // and white otherwise.
                    Drawable drawable = new DrawableCreator.Builder().setCornersRadius(getResources().getDimension(R.dimen.dp_4)).setSolidColor(ContextCompat.getColor(context, i == 1 ? R.color.app_bg2 : R.color.white)).build();
                    countText.setBackground(drawable);
                }

                @Override
                public void onLeave(int i, int i1, float v, boolean b) {

                }

                @Override
                public void onEnter(int i, int i1, float v, boolean b) {

                }
            });
            // Tapping a title moves the pager to that tab's index.
            commonPagerTitleView.setOnClickListener(DotOnclickListener.getDotOnclickListener(view -> binding.viewPager.setCurrentItem(index)));
            return commonPagerTitleView;
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            // No indicator line is drawn; only the title colours show the selection.
            return null;
        }
    };

    @Override
    protected void initListener() {
        super.initListener();
        // isInvalidClick drops clicks it treats as repeats before the screen is closed.
        binding.titleBar.setLeftOnClickListener(view -> {
            if (AntiShakeUtils.isInvalidClick(view)) {
                return;
            }
            activityFinish();
        });
        binding.titleBar.setRightOnClickListener(view -> {
            if (AntiShakeUtils.isInvalidClick(view)) {
                return;
            }
            skipActivity(ReturnVisitHistoryActivity.class);
        });
    }

    //获取回访数量
    public void getHttpData(boolean isLoading) {
        // isLoading controls whether the loading dialog is shown. The OkHttp client comes from an
        // HttpInterceptor built around a second builder.
        RxBuilder rxBuilder = RxBuilder.newBuilder(activity).setDialogAttribute(isLoading, false, false).setIsDefaultToast(false, rxManager).setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient()).bindRx();
        rxBuilder.setCallBack(rxBuilder.createApi(HttpApi.class, AppUtils.getHost()).getReturnVisitCount(),
                new HttpCallBack<HttpResponse<List<IdNameEntity>>>(activity) {
                    @Override
                    public void onSuccess(HttpResponse<List<IdNameEntity>> re) {
                        // A null or empty response leaves counts unchanged, so the tabs keep
                        // showing their "0" placeholders. Otherwise, the id of each entity becomes
                        // the count text, in response order, so item k fills tab k.
                        if (null != re && null != re.getData() && re.getData().size() > 0) {
                            counts.clear();
                            for (IdNameEntity entity : re.getData()) {
                                counts.add(String.valueOf(entity.getId()));
                            }
                            // Rebuilds the title views so that getTitleView reads the new counts.
                            navigatorAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

}
