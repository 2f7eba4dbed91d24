/*
 * Binds each appeal row of a RecyclerView list through BaseQuickAdapter, filling one shared row
 * layout from the item, its nested customer and its last follow. Approver, original advisor,
 * appealing advisor and submission time are filled in every mode. The constructor's type decides
 * whether the review-time row and the coloured status tag appear, and type 1 hides both. The tag
 * area is cleared and rebuilt on each bind from the last follow's operate type title and follow
 * tags.
 */
package com.bridanor.scrm.adapters.sales;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bhm.sdk.bhmlibrary.utils.DisplayUtil;
import com.bhm.sdk.bhmlibrary.utils.TextUtils;
import com.bridanor.scrm.R;
import com.bridanor.scrm.entity.common.LabelsEntity;
import com.bridanor.scrm.entity.sales.AppealApplyItemEntity;
import com.bridanor.scrm.utils.AppUtils;
import com.bridanor.scrm.utils.DateUtils;
import com.bridanor.scrm.utils.ViewsUtils;
import com.bridanor.scrm.views.AutoFlowLayout;
import com.bridanor.scrm.views.SelectableRoundedImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.noober.background.drawable.DrawableCreator;

import java.util.List;

/**
 * 客户申诉列表展示
 */

public class ClientAppealAdapter extends BaseQuickAdapter<AppealApplyItemEntity.DefeatedItemEntity, BaseViewHolder> {

    /**
     * Row mode for the whole list: 1 hides review time and status, and any other value shows them.
     */
    private int type;
    /**
     * Used for resources, colours and as the context of the chip views.
     */
    private Activity activity;

    /**
     * Every row uses item_layout_client_appeal; only convert varies the content.
     */
    public ClientAppealAdapter(List<AppealApplyItemEntity.DefeatedItemEntity> datas, int type, Activity activity) {
        super(R.layout.item_layout_client_appeal, datas);
        this.type = type;
        this.activity = activity;
    }

    /**
     * Called for each bound row with a possibly recycled holder, so each visibility below is set
     * explicitly in every path.
     */
    @Override
    protected void convert(BaseViewHolder helper, AppealApplyItemEntity.DefeatedItemEntity item) {
        FrameLayout layoutLevel = helper.getView(R.id.layoutLevel);
        SelectableRoundedImageView ivImage = helper.getView(R.id.ivImage);
        TextView tvFlowLevel = helper.getView(R.id.tvFlowLevel);
        TextView tvName = helper.getView(R.id.tvName);
        AutoFlowLayout flTags = helper.getView(R.id.flTags);
        TextView tvCar = helper.getView(R.id.tvCar);
        TextView tvCounselorTips = helper.getView(R.id.tvCounselorTips);
        TextView tvCounselor = helper.getView(R.id.tvCounselor);
        TextView tvPlanTimeTips = helper.getView(R.id.tvPlanTimeTips);
        TextView tvPlanTime = helper.getView(R.id.tvPlanTime);
        TextView tvRealTimeTips = helper.getView(R.id.tvRealTimeTips);
        TextView tvRealTime = helper.getView(R.id.tvRealTime);
        TextView tvFourTips = helper.getView(R.id.tvFourTips);
        TextView tvFour = helper.getView(R.id.tvFour);
        TextView tvState = helper.getView(R.id.tvState);
        TextView tvFiveTips = helper.getView(R.id.tvFiveTips);
        TextView tvFive = helper.getView(R.id.tvFive);
        TextView tvCreateTime = helper.getView(R.id.tvCreateTime);
        // The fifth row is forced visible on every bind and carries the approver.
        helper.getView(R.id.llFive).setVisibility(View.VISIBLE);
        tvFiveTips.setText("审批人");
        tvFive.setText(TextUtils.stringIfNull(item.getHandle_advisor_name()));
        // An avatar URL is passed only when a customer exists and its URL passes the isNullString
        // check; otherwise an empty string goes in, with img_head_portrait as the placeholder.
        ViewsUtils.loadRoundImg(ivImage, (item.getCustomer() != null && !TextUtils.isNullString(item.getCustomer().getAvatar_url())) ? item.getCustomer().getAvatar_url() : "", R.drawable.img_head_portrait, 0, false);
        // The level frame shows only when the customer has a level title; unlike the follow-up
        // list, no numeric level is checked.
        if (item != null && item.getCustomer() != null && !TextUtils.isNullString(item.getCustomer().getLevel_title())) {
            layoutLevel.setVisibility(View.VISIBLE);
            tvFlowLevel.setText(item.getCustomer().getLevel_title());
        } else {
            layoutLevel.setVisibility(View.GONE);
        }
        tvName.setText((item.getCustomer() == null) ? "--" : TextUtils.stringIfNull(item.getCustomer().getName()));
        tvCar.setText(item == null || item.getCustomer() == null ? "--" : TextUtils.stringIfNull(item.getCustomer().getCar_name()));
        tvCounselorTips.setText("原顾问");
        tvCounselor.setText(TextUtils.stringIfNull(item.getOriginal_advisor_name()));
        tvPlanTimeTips.setText("申诉顾问");
        tvPlanTime.setText(item == null ? "--" : TextUtils.stringIfNull(item.getAppeal_advisor_name()));
        tvRealTimeTips.setText("提交时间");
        // The submission time is formatted by DateUtils.getDateFormat1 and written here, but its
        // row is hidden just below, so on screen it appears through tvCreateTime with its caption
        // prefix.
        tvRealTime.setText(item == null ? "--" : TextUtils.stringIfNull("" + TextUtils.stringIfNull(DateUtils.getDateFormat1(item.getCreated_at()))));
        helper.getView(R.id.llRealTime).setVisibility(View.GONE);
        tvFourTips.setText("审核时间");
        // Review time is formatted the same way and lives in the fourth row, whose visibility
        // depends on type.
        tvFour.setText(item == null ? "--" : TextUtils.stringIfNull("" + TextUtils.stringIfNull(DateUtils.getDateFormat1(item.getHandle_time()))));
        tvCreateTime.setText(item != null ? TextUtils.stringIfNull("提交时间：" + TextUtils.stringIfNull(DateUtils.getDateFormat1(item.getCreated_at()))) : "--");
        // Example: type 1 gives a row with no review time and no status tag. Type 2 with status 1
        // gets a color_label_52 fill and color_label_6 text, and any other status gets
        // color_label_53 with color_toast text.
        if (type == 1) {
            helper.getView(R.id.llFour).setVisibility(View.GONE);
            tvState.setVisibility(View.GONE);
        } else {
            helper.getView(R.id.llFour).setVisibility(View.VISIBLE);
            tvState.setVisibility(View.VISIBLE);
            if (item.getStatus() == 1) {
                // The background is built fresh on each bind with 1dp rounded corners and a solid
                // fill, replacing whatever a recycled view had.
                tvState.setBackground(new DrawableCreator.Builder().setCornersRadius(activity.getResources().getDimension(R.dimen.dp_1)).setSolidColor(ContextCompat.getColor(activity, R.color.color_label_52)).build());
                tvState.setTextColor(ContextCompat.getColor(activity, R.color.color_label_6));
            } else {
                tvState.setBackground(new DrawableCreator.Builder().setCornersRadius(activity.getResources().getDimension(R.dimen.dp_1)).setSolidColor(ContextCompat.getColor(activity, R.color.color_label_53)).build());
                tvState.setTextColor(ContextCompat.getColor(activity, R.color.color_toast));
            }
            tvState.setText(TextUtils.stringIfNull(item.getStatus_title()));
        }
        // Emptied before chips are added so a recycled row does not keep the previous appeal's
        // chips.
        flTags.removeAllViews();
        // The operate type chip leads, followed by the follow tags in list order; with no last
        // follow the tag area stays empty.
        if (item.getLast_follow() != null && !TextUtils.isNullString(item.getLast_follow().getOperate_type_title())) {
            // Chip sizing matches the follow-up list: 18dp tall, wrap width, 8dp right and 5dp top
            // margins.
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) activity.getResources().getDimension(R.dimen.dp_18));
            params.rightMargin = (int) activity.getResources().getDimension(R.dimen.dp_8);
            params.topMargin = (int) activity.getResources().getDimension(R.dimen.dp_5);
            LabelsEntity labelsEntity = new LabelsEntity();
            labelsEntity.setBgColor(R.color.white);
            labelsEntity.setCorners(activity.getResources().getDimension(R.dimen.dp_1));
            labelsEntity.setStrokeWidth(activity.getResources().getDimension(R.dimen.dp_1));
            labelsEntity.setLabelName(TextUtils.stringIfNull(item.getLast_follow().getOperate_type_title()));
            // Stroke and text colour come from AppUtils.labelColor applied to the raw title, while
            // the displayed name goes through stringIfNull.
            labelsEntity.setStrokeColor(AppUtils.labelColor(item.getLast_follow().getOperate_type_title()));
            labelsEntity.setTextColor(AppUtils.labelColor(item.getLast_follow().getOperate_type_title()));
            // The 12sp dimension is read in pixels and converted back with px2sp for the label.
            labelsEntity.setTextSize(DisplayUtil.px2sp(activity, activity.getResources().getDimension(R.dimen.sp_12)));
            flTags.addView(ViewsUtils.labelTextView(activity, labelsEntity), params);
        }
        if (item.getLast_follow() != null) {
            // A null follow_tags, a null list or an empty list adds no chips.
            if (item.getLast_follow().getFollow_tags() != null && item.getLast_follow().getFollow_tags().getTags() != null && item.getLast_follow().getFollow_tags().getTags().size() > 0) {
                for (String label : item.getLast_follow().getFollow_tags().getTags()) {
                    ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) activity.getResources().getDimension(R.dimen.dp_18));
                    params.rightMargin = (int) activity.getResources().getDimension(R.dimen.dp_8);
                    params.topMargin = (int) activity.getResources().getDimension(R.dimen.dp_5);
                    LabelsEntity labelsEntity = new LabelsEntity();
                    labelsEntity.setBgColor(R.color.white);
                    labelsEntity.setCorners(activity.getResources().getDimension(R.dimen.dp_1));
                    labelsEntity.setStrokeWidth(activity.getResources().getDimension(R.dimen.dp_1));
                    labelsEntity.setLabelName(TextUtils.stringIfNull(label));
                    labelsEntity.setStrokeColor(AppUtils.labelColor(label));
                    labelsEntity.setTextColor(AppUtils.labelColor(label));
                    labelsEntity.setTextSize(DisplayUtil.px2sp(activity, activity.getResources().getDimension(R.dimen.sp_12)));
                    flTags.addView(ViewsUtils.labelTextView(activity, labelsEntity), params);
                }
            }
        }
    }
}
