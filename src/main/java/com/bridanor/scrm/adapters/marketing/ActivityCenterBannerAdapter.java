/*
 * Binds one banner page of the activity center: the rounded cover image, a coloured status badge,
 * the activity name, a remaining-time line and three click targets. The entity's type (1, 2 or 3,
 * as the in-code comment lists) drives the badge colour and label, the share statistics, the
 * poster link's type token and where a tap on the page leads. Source adds a prefix to the badge.
 * Every click passes through AntiShakeUtils first, and navigation to WebViewActivity stores the
 * target URL with setValue("baseUrl", ...) before calling skipActivity.
 */
package com.bridanor.scrm.adapters.marketing;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.bhm.sdk.bhmlibrary.utils.SPUtils;
import com.bhm.sdk.bhmlibrary.utils.TextUtils;
import com.bridanor.scrm.R;
import com.bridanor.scrm.base.BaseActivity;
import com.bridanor.scrm.base.BaseBannerAdapter;
import com.bridanor.scrm.databinding.ItemLayoutActivityCenterBinding;
import com.bridanor.scrm.entity.marketing.ActivityCenterEntity;
import com.bridanor.scrm.entity.marketing.ShareStatisticalEntity;
import com.bridanor.scrm.ui.activity.common.WebViewActivity;
import com.bridanor.scrm.utils.AntiShakeUtils;
import com.bridanor.scrm.utils.AppUtils;
import com.bridanor.scrm.utils.ShareUtils;
import com.bridanor.scrm.utils.UserInfoUtils;
import com.bridanor.scrm.utils.ViewsUtils;
import com.noober.background.drawable.DrawableCreator;
import com.tendcloud.dot.DotOnclickListener;

import java.util.List;

public class ActivityCenterBannerAdapter extends BaseBannerAdapter<ActivityCenterEntity.ActivityCenterItemEntity, ItemLayoutActivityCenterBinding> {

    private BaseActivity activity;

    public ActivityCenterBannerAdapter(BaseActivity activity, List<ActivityCenterEntity.ActivityCenterItemEntity> datas) {
        super(datas);
        this.activity = activity;
    }

    @Override
    public void onBindViewHolders(ItemLayoutActivityCenterBinding binding, ActivityCenterEntity.ActivityCenterItemEntity entity, int position) {

        // The cover is kept in a local because the share dialog falls back to it when no share
        // image is set.
        String shareImg = entity.getActivity_cover();
        ViewsUtils.loadRoundImg(binding.ivActivityContent, shareImg,
                R.drawable.img_placeholder, 8.0F);


        //设置状态背景渐变色
        DrawableCreator.Builder builder = new DrawableCreator.Builder();
        // A linear gradient at angle 0; the two colours are chosen per type below.
        builder.setGradient(DrawableCreator.Gradient.Linear).setGradientAngle(0);

        // For a type outside 1 to 3 no gradient colour is set and the label stays empty, so the
        // badge shows only a source prefix, if any.
        String collageStatusStr = "";
        if (entity.getType() == 1) {
            builder.setGradientColor(ContextCompat.getColor(activity, R.color.color_yellow1_80), ContextCompat.getColor(activity, R.color.color_yellow1));
            collageStatusStr = "活动";
        } else if (entity.getType() == 2) {
            builder.setGradientColor(ContextCompat.getColor(activity, R.color.color_origin_80), ContextCompat.getColor(activity, R.color.color_origin));
            collageStatusStr = "礼包";
        } else if (entity.getType() == 3) {
            builder.setGradientColor(ContextCompat.getColor(activity, R.color.color_purple_80), ContextCompat.getColor(activity, R.color.color_purple));
            collageStatusStr = "抽奖";
        }
        // Source 1 or 2 prefixes the type label; for example, source 2 with type 3 gives "门店抽奖".
        // Any other source shows the type label alone.
        if (entity.getSource() == 1) {
            binding.tvTaskStatus.setText("厂家" + collageStatusStr);
        } else if (entity.getSource() == 2) {
            binding.tvTaskStatus.setText("门店" + collageStatusStr);
        } else {
            binding.tvTaskStatus.setText(collageStatusStr);
        }
        Drawable build = builder.build();
        binding.tvTaskStatus.setBackground(build);


        binding.tvActivityName.setText(TextUtils.stringIfNull(entity.getActivity_name()));

        StringBuilder mStringBuilder = new StringBuilder();
        // Day, hour and minute are each appended only when above zero. For example, 2 days, 0
        // hours and 5 minutes gives "离活动结束：2天5分", while all zero leaves only the prefix. A null
        // finish_title is shown as not started.
        if (entity.getFinish_title() != null) {

            mStringBuilder.append("离活动结束：");

            if (entity.getFinish_title().getDay() > 0) {
                mStringBuilder.append(entity.getFinish_title().getDay());
                mStringBuilder.append("天");
            }

            if (entity.getFinish_title().getHour() > 0) {
                mStringBuilder.append(entity.getFinish_title().getHour());
                mStringBuilder.append("时");
            }

            if (entity.getFinish_title().getMin() > 0) {
                mStringBuilder.append(entity.getFinish_title().getMin());
                mStringBuilder.append("分");
            }

        } else {
            mStringBuilder.append("活动未开始");
        }

        // ViewsUtils.setTextNumColor receives the whole assembled string, and its result is what
        // the view displays.
        binding.tvTime.setText(ViewsUtils.setTextNumColor(activity, mStringBuilder.toString()));

        //分享
        binding.tvShare.setVisibility(View.VISIBLE);
        // Listeners are recreated on every bind, so each captures the entity now shown on this
        // page.
        binding.tvShare.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) {
                return;
            }

            //分享统计
            ShareStatisticalEntity mStatisticalEntity;

            // The statistics entity depends on the type and on the boolean stored under
            // "isBindingOpen", which counts as false when absent. Between branches only the fifth
            // constructor argument differs. Types 2 and 3 also carry the user's area id and share
            // "2".
            if (entity.getType() == 1) {
                if (!(boolean) SPUtils.get(activity, "isBindingOpen", false)) {
                    mStatisticalEntity = new ShareStatisticalEntity("0", 4, 1,1,1, String.valueOf(entity.getId()),entity.getApplet_url(),"");

                } else {
                    mStatisticalEntity = new ShareStatisticalEntity("0", 4, 1,1,5, String.valueOf(entity.getId()),entity.getApplet_url(),"");
                }
            } else if (entity.getType() == 2) {
                if (!(boolean) SPUtils.get(activity, "isBindingOpen", false)) {
                    mStatisticalEntity = new ShareStatisticalEntity("0", 4, 1,1,14, String.valueOf(entity.getId()),entity.getApplet_url(),"");
                    mStatisticalEntity.setArea_id(String.valueOf(UserInfoUtils.getAreaId()));
                    mStatisticalEntity.setShare("2");
                } else {
                    mStatisticalEntity = new ShareStatisticalEntity("0", 4, 1,1,13, String.valueOf(entity.getId()),entity.getApplet_url(),"");
                    mStatisticalEntity.setArea_id(String.valueOf(UserInfoUtils.getAreaId()));
                    mStatisticalEntity.setShare("2");
                }
            } else if (entity.getType() == 3) {
                if (!(boolean) SPUtils.get(activity, "isBindingOpen", false)) {
                    mStatisticalEntity = new ShareStatisticalEntity("0", 4, 1,1,13, String.valueOf(entity.getId()),entity.getApplet_url(),"");
                    mStatisticalEntity.setArea_id(String.valueOf(UserInfoUtils.getAreaId()));
                    mStatisticalEntity.setShare("2");
                } else {
                    mStatisticalEntity = new ShareStatisticalEntity("0", 4, 1,1,14, String.valueOf(entity.getId()),entity.getApplet_url(),"");
                    mStatisticalEntity.setArea_id(String.valueOf(UserInfoUtils.getAreaId()));
                    mStatisticalEntity.setShare("2");
                }
            } else {
                mStatisticalEntity = new ShareStatisticalEntity("0", 4, 1,1, 5,String.valueOf(entity.getId()),entity.getApplet_url(),"");
            }

            // Type token for the poster link. For any other type it stays empty, giving
            // "&type=&id=...".
            String type = "";
            if (entity.getType() == 1) {
                type = "active";
            } else if (entity.getType() == 2) {
                type = "package";
            } else if (entity.getType() == 3) {
                type = "lottery";
            }

            // For example, type 2 with id 7 gives the posterShare H5 URL followed by
            // "&type=package&id=7".
            mStatisticalEntity.setPoster_url(AppUtils.getH5Url("posterShare?")+"&type="+type+"&id=" + entity.getId());

            // When share_img is null or empty, the cover image is shared instead.
            AppUtils.showLinkShareDialog(activity, entity.getType(), entity.getId(), entity.getActivity_name(),
                    entity.getExplain(), entity.getDetail_url(), entity.getApplet_url(), TextUtils.isNullString(entity.getShare_img()) ? shareImg : entity.getShare_img(), false, mStatisticalEntity);
        }));

        //推广
        binding.tvPromote.setVisibility(View.GONE);
        // Opens this entity's poster page in WebViewActivity, using the same type token and URL
        // form as the share poster.
        binding.tvPromote.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) {
                return;
            }

            String type = "";
            if (entity.getType() == 1) {
                type = "active";
            } else if (entity.getType() == 2) {
                type = "package";
            } else if (entity.getType() == 3) {
                type = "lottery";
            }
            // baseUrl must be stored before skipActivity so the opened page can load it.
            activity.setValue("baseUrl", AppUtils.getH5Url("posterShare?")+"&type="+type+"&id=" + entity.getId());
            activity.skipActivity(WebViewActivity.class);
        }));



        //跳h5 详情链接
        String webViewUrl = AppUtils.getH5Url("activeDetail?") + "&id=" + entity.getId();
        // The detail URL is built once per bind and captured here. Type 1 opens it in
        // WebViewActivity. Types 2 and 3 pass a page path carrying the entity id, the user's uid
        // and area id to ShareUtils' jumpToXCX. Any other type does nothing.
        binding.flContent.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) {
                return;
            }
            //区分跳转h5 还是 小程序 type: 1活动 2礼包 3抽奖
            if (entity.getType() == 1) {
                activity.setValue("baseUrl", webViewUrl);
                activity.skipActivity(WebViewActivity.class);
            } else if (entity.getType() == 2) {
                String xcxUrl = "/pages/sub_pack_2/pages/packageActDetail?id=" + entity.getId() + "&sid=" + UserInfoUtils.getUid()+"&way=2&share=2&bindarea="+UserInfoUtils.getAreaId();
                ShareUtils.getShareUtils().reqToWx(activity).jumpToXCX(xcxUrl);
            } else if (entity.getType() == 3) {
                String xcxUrl = "/pages/sub_pack_2/pages/lotteryDetail?id=" + entity.getId() + "&sid=" + UserInfoUtils.getUid()+"&way=2&share=2&bindarea="+UserInfoUtils.getAreaId();

                ShareUtils.getShareUtils().reqToWx(activity).jumpToXCX(xcxUrl);
            }


        }));

    }
}
