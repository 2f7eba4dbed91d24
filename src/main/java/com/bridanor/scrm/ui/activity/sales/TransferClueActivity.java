/*
 * Lets the user pick a colleague to hand a clue over to: three TransferClueFragment pages, built
 * with the arguments 1, 2 and 3, sit in a ViewPager tied to a MagicIndicator tab strip, and a
 * bottom button submits the transfer. The chosen id is kept in this activity's consultantId field
 * and changes only through setConsultantId. save reads that id together with the string stored
 * under "clue_id" and sends both to HttpApi.transferClue. A successful call sets a result and
 * finishes the screen, while an id of zero or less stops at a toast.
 */
package com.bridanor.scrm.ui.activity.sales;

import android.content.Context;
import android.content.Intent;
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
import com.bridanor.scrm.databinding.ActivityTablayoutBinding;
import com.bridanor.scrm.interfaces.HttpApi;
import com.bridanor.scrm.interfaces.HttpCallBack;
import com.bridanor.scrm.interfaces.HttpInterceptor;
import com.bridanor.scrm.ui.fragment.marketing.TransferClueFragment;
import com.bridanor.scrm.utils.AntiShakeUtils;
import com.bridanor.scrm.utils.AppUtils;
import com.bridanor.scrm.utils.DialogUtils;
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

public class TransferClueActivity extends BaseActivity<ActivityTablayoutBinding> {
    /**
     * Page order must match the titles: the tab at index i calls setCurrentItem(i), so
     * fragments.get(i) is the page shown under titles[i].
     */
    private List<Fragment> fragments = new ArrayList<>();
    // 转让的人选id
    private int consultantId;

    @Override
    protected void init() {
        super.init();
        binding.titleBar.setTitleText("转让线索");
        mImmersionBar.fitsSystemWindows(true).statusBarDarkFont(true, 0.2f).statusBarColor(R.color.app_bg).init();
        // The three pages differ only in the int given to newInstance: position 0 gets 1, position
        // 1 gets 2 and position 2 gets 3.
        TransferClueFragment fragment1 = TransferClueFragment.newInstance(1);
        TransferClueFragment fragment2 = TransferClueFragment.newInstance(2);
        TransferClueFragment fragment3 = TransferClueFragment.newInstance(3);
        fragments.add(fragment1);
        fragments.add(fragment2);
        fragments.add(fragment3);

        // getCount returns this array's length, so it must stay the same size as fragments; an
        // extra title would point at a page that does not exist.
        String[] titles = new String[]{"全部同事", "销售顾问", "服务顾问"};
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode makes the three titles share the strip's width instead of scrolling.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context, 1f);
                titleView.setText(titles[i]);
                // getDimension yields pixels while setTextSize(float) expects sp, so the value is
                // converted back with px2sp.
                titleView.setTextSize(DisplayUtil.px2sp(activity, getResources().getDimension(R.dimen.sp_16)));
                titleView.setNormalColor(ContextCompat.getColor(activity, R.color.color_9ba));
                titleView.setSelectedColor(ContextCompat.getColor(activity, R.color.color_2f));
                // i is this tab's own index, captured when the view is created; a click that
                // AntiShakeUtils rejects as too quick returns without switching pages.
                titleView.setOnClickListener(DotOnclickListener.getDotOnclickListener(view -> {
                    if (AntiShakeUtils.isInvalidClick(view)) {
                        return;
                    }
                    binding.viewPager.setCurrentItem(i);
                }));
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed width set below rather than at the
                // title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(getResources().getDimension(R.dimen.dp_5));
                indicator.setLineWidth(getResources().getDimension(R.dimen.dp_24));
                indicator.setRoundRadius(getResources().getDimension(R.dimen.dp_3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(ContextCompat.getColor(activity, R.color.color_main));
                return indicator;
            }
        });
        binding.magicIndicator.setNavigator(commonNavigator);

        // With a limit of 1 and only three pages, selecting the middle tab keeps both of its
        // neighbours alive.
        binding.viewPager.setOffscreenPageLimit(1);
        binding.viewPager.setAdapter(new DefaultViewPagerAdapter(getSupportFragmentManager(), fragments));
        // Binding lets swipes move the indicator; tab clicks reach the pager through the click
        // listener above.
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager);

        // Only the right button of the bottom bar is used, as the confirm action.
        binding.llBottom.setVisibility(View.VISIBLE);
        binding.btnLeft.setVisibility(View.GONE);
        binding.btnRight.setVisibility(View.VISIBLE);
        binding.btnRight.setText("确定转让");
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

        binding.btnRight.setOnClickListener(DotOnclickListener.getDotOnclickListener(view -> {
            if (AntiShakeUtils.isInvalidClick(view)) {
                return;
            }
            save();
        }));
    }

    /**
     * Checks consultantId first: the field starts at 0, so nothing is sent until setConsultantId
     * has stored a positive id. The request goes through an RxBuilder whose OkHttpClient comes
     * from an HttpInterceptor built on a second, separately bound RxBuilder.
     */
    private void save() {
        if (consultantId <= 0) {
            DialogUtils.toastLong("请选择顾问");
            return;
        }
        RxBuilder rxBuilder = RxBuilder.newBuilder(activity)
                .setDialogAttribute(true, true, true)
                .setIsDefaultToast(false, rxManager)
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient())
                .bindRx();
        // The id is sent as text, so 57 becomes "57"; only onSuccess is overridden here, which
        // leaves failures to HttpCallBack.
        rxBuilder.setCallBack(rxBuilder.createApi(HttpApi.class, AppUtils.getHost()).transferClue(getString("clue_id"), String.valueOf(consultantId)), new HttpCallBack<HttpResponse<Object>>(activity) {

            @Override
            public void onSuccess(HttpResponse<Object> result) {
                // The result intent carries no extras.
                Intent intent = new Intent();
                setResult(RESULT_CANCELED, intent);
                activityFinish();
            }
        });
    }

    /**
     * Any value of zero or below stored here makes save refuse to send.
     */
    public void setConsultantId(int consultantId) {
        this.consultantId = consultantId;
    }

    public int getConsultantId() {
        return consultantId;
    }
}
