/*
 * Binds live room items to item_layout_living rows: cover image, title, start time, and a status
 * badge whose text, color and icon follow the item's live status code. Tapping the row content
 * opens the room's liveto path through jumpToXCX, as LivingBannerAdapter does. The share button
 * reads the stored isBindingOpen flag. When the flag is true it calls shareToWx with a statistics
 * entity that carries the room id; otherwise it opens WebViewActivity on a poster-share H5 page.
 * The promote button is hidden on every bind but is still wired to that same page.
 */
package com.bridanor.scrm.adapters.marketing;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bhm.sdk.bhmlibrary.utils.SPUtils;
import com.bhm.sdk.bhmlibrary.utils.TextUtils;
import com.bumptech.glide.Glide;
import com.bridanor.scrm.R;
import com.bridanor.scrm.base.BaseActivity;
import com.bridanor.scrm.entity.marketing.LivingTypeEntity;
import com.bridanor.scrm.entity.marketing.ShareStatisticalEntity;
import com.bridanor.scrm.ui.activity.common.WebViewActivity;
import com.bridanor.scrm.utils.AntiShakeUtils;
import com.bridanor.scrm.utils.AppUtils;
import com.bridanor.scrm.utils.DateUtils;
import com.bridanor.scrm.utils.ShareUtils;
import com.bridanor.scrm.utils.UserInfoUtils;
import com.bridanor.scrm.utils.ViewsUtils;
import com.bridanor.scrm.views.SelectableRoundedImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.noober.background.drawable.DrawableCreator;
import com.tendcloud.dot.DotOnclickListener;

import java.util.List;

public class LivingTypeAdapter extends BaseQuickAdapter<LivingTypeEntity.LivingTypeItemEntity, BaseViewHolder> {

    private BaseActivity activity;

    public LivingTypeAdapter(BaseActivity activity, List<LivingTypeEntity.LivingTypeItemEntity> list) {
        super(R.layout.item_layout_living, list);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, final LivingTypeEntity.LivingTypeItemEntity item) {
        SelectableRoundedImageView ivImage = helper.getView(R.id.iv_image);
        LinearLayout llClickContent = helper.getView(R.id.ll_click_content);
        LinearLayout llStatus = helper.getView(R.id.ll_status);
        TextView tvStatus = helper.getView(R.id.tv_status);
        ImageView iv_status = helper.getView(R.id.iv_status);
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvTime = helper.getView(R.id.tv_time);
        TextView tvShare = helper.getView(R.id.tv_share);
        TextView tvPromote = helper.getView(R.id.tv_promote);
        // The promote button is set to GONE for every row before its click handler is attached
        // below.
        tvPromote.setVisibility(View.GONE);
        ViewsUtils.loadRoundImg(ivImage, item.getLocalShareImg(), R.drawable.img_placeholder, 0.0f);
        // The formatted start time is used by every status branch below.
        String startTime = DateUtils.getDateFormat(item.getStartTime());
        int color;
        // The label is made visible first because the last branch hides it, and a recycled row
        // would otherwise keep it hidden.
        tvStatus.setVisibility(View.VISIBLE);
        // Status 101 shows the live label with an animated icon, 103 the replay label with no
        // start suffix, and 102 the preview label. Any other code keeps the blue color but hides
        // both the label and the icon.
        if (item.getLiveStatus() == 101) {
            color = ContextCompat.getColor(activity, R.color.color_toast);
            tvStatus.setText("直播中");
            tvTime.setText(startTime + "开播");
            iv_status.setVisibility(View.VISIBLE);
            // Glide loads the img_living drawable into the status icon, which is made visible only
            // in this branch.
            Glide.with(activity).load(R.drawable.img_living).into(iv_status);
        } else if (item.getLiveStatus() == 103) {
            color = ContextCompat.getColor(activity, R.color.color_green);
            tvStatus.setText("回放");
            tvTime.setText(startTime);
            iv_status.setVisibility(View.GONE);
        } else if (item.getLiveStatus() == 102) {
            color = ContextCompat.getColor(activity, R.color.color_blue_bg);
            tvStatus.setText("直播预告");
            tvTime.setText(startTime + "开播");
            iv_status.setVisibility(View.GONE);
        } else {
            color = ContextCompat.getColor(activity, R.color.color_blue_bg);
            tvTime.setText(startTime + "开播");
            iv_status.setVisibility(View.GONE);
            tvStatus.setVisibility(View.GONE);
        }
        // The badge background is rebuilt on each bind in the color chosen above, with the dp_5
        // and dp_8 dimensions given as two of its four corner radii and 0 for the other two.
        llStatus.setBackground(new DrawableCreator.Builder()
                .setCornersRadius(0, activity.getResources().getDimension(R.dimen.dp_5), activity.getResources().getDimension(R.dimen.dp_8), 0)
                .setSolidColor(color).build());
        tvTitle.setText(TextUtils.stringIfNull(item.getName()));
        llClickContent.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) {
                return;
            }
            // This path is built the same way as in LivingBannerAdapter, with the uid read at tap
            // time.
            String path = "/pages/liveto?roomid=" + item.getRoomId() + "&sid=" + UserInfoUtils.getUid() + "&way=2";
            ShareUtils.getShareUtils().reqToWx(activity).jumpToXCX(path);
        }));
        //分享
        tvShare.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) {
                return;
            }
            // The flag is read through SPUtils at tap time and defaults to false, so the web page
            // branch runs until true has been stored.
            boolean isBindingOpen = (boolean) SPUtils.get(activity, "isBindingOpen", false);
            if (isBindingOpen) {
                // The statistics entity is built from fixed codes plus the item id as a string,
                // and the room id is set on it separately.
                ShareStatisticalEntity shareEntity = new ShareStatisticalEntity("0", 4, 1, 1, 12, String.valueOf(item.getId()), "", "");
                shareEntity.setRoomid(item.getRoomId());
                // The item name is passed in both of the first two positions, and the local share
                // image is passed alongside type 2 and the statistics entity.
                ShareUtils.getShareUtils().reqToWx(activity).shareToWx(item.getName(), item.getName(), "", "", item.getLocalShareImg(), 2, shareEntity);

            } else {
                // The URL is stored under baseUrl before skipActivity runs. For an item with id
                // 12, the URL ends in &type=live&id=12.
                activity.setValue("baseUrl", AppUtils.getH5Url("posterShare?") + "&type=live" + "&id=" + item.getId());
                activity.skipActivity(WebViewActivity.class);
            }
        }));

        tvPromote.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) {
                return;
            }
            // This opens the same poster-share page as the share fallback, but without checking
            // the isBindingOpen flag.
            activity.setValue("baseUrl", AppUtils.getH5Url("posterShare?") + "&type=live" + "&id=" + item.getId());
            activity.skipActivity(WebViewActivity.class);
        }));
    }
}
