/*
 * Binds each pending-follow-up row of a RecyclerView list through BaseQuickAdapter, which calls
 * convert once per bound item with a possibly recycled view holder. The constructor's type chooses
 * one of two fillings of the same row. Type 1 reads customer fields straight from the item and its
 * last_follow. Any other type reads them from the nested customer and the item's own follow data,
 * and shows the plan-time row and buttons. Both paths rebuild the flow of coloured tag chips from
 * scratch, and a final step driven by user_id and the admin role sets the call icon's image and,
 * for user_id above 0, its visibility.
 */
package com.bridanor.scrm.adapters.sales;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bhm.sdk.bhmlibrary.utils.DisplayUtil;
import com.bhm.sdk.bhmlibrary.utils.TextUtils;
import com.bridanor.scrm.R;
import com.bridanor.scrm.base.BaseActivity;
import com.bridanor.scrm.entity.common.LabelsEntity;
import com.bridanor.scrm.entity.sales.AwaitFollowEntity;
import com.bridanor.scrm.utils.AppUtils;
import com.bridanor.scrm.utils.UserInfoUtils;
import com.bridanor.scrm.utils.ViewsUtils;
import com.bridanor.scrm.views.AutoFlowLayout;
import com.bridanor.scrm.views.SelectableRoundedImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * 待跟进列表展示适配器
 */

public class AwaitFollowAdapter extends BaseQuickAdapter<AwaitFollowEntity.AwaitFollowItemEntity, BaseViewHolder> {

    /**
     * Host screen, used for resources and as the context of the tag chip views.
     */
    private BaseActivity activity;
    /**
     * Row mode fixed for the adapter's lifetime: 1 selects the first filling, every other value
     * the second.
     */
    private int type;
    /**
     * Compared with 0 at the end of convert: above 0 swaps in the allot icon and lets the admin
     * role hide it.
     */
    private int user_id;

    /**
     * Passes the single row layout and the backing list to the base adapter, so every row shares
     * item_layout_await_follow and only convert varies what it shows.
     */
    public AwaitFollowAdapter(BaseActivity activity, List<AwaitFollowEntity.AwaitFollowItemEntity> datas, int type, int user_id) {
        super(R.layout.item_layout_await_follow, datas);
        this.activity = activity;
        this.type = type;
        this.user_id = user_id;
    }

    /**
     * Runs for each row as it is bound. The holder may carry state from an earlier row, so each
     * visibility one branch sets is also set in the other; otherwise stale values would show
     * through.
     */
    @Override
    protected void convert(BaseViewHolder helper, AwaitFollowEntity.AwaitFollowItemEntity item) {
        FrameLayout layoutLevel = helper.getView(R.id.layoutLevel);
        SelectableRoundedImageView ivImage = helper.getView(R.id.ivImage);
        TextView tvFlowLevel = helper.getView(R.id.tvFlowLevel);
        TextView tvName = helper.getView(R.id.tvName);
        AutoFlowLayout flTags = helper.getView(R.id.flTags);
        LinearLayout llButtons = helper.getView(R.id.llButtons);
        TextView tvCar = helper.getView(R.id.tvCar);
        TextView tvCounselorTips = helper.getView(R.id.tvCounselorTips);
        TextView tvCounselor = helper.getView(R.id.tvCounselor);
        TextView tvPlanTimeTips = helper.getView(R.id.tvPlanTimeTips);
        TextView tvPlanTime = helper.getView(R.id.tvPlanTime);
        TextView tvCreateTime = helper.getView(R.id.tvCreateTime);
        TextView tvReview = helper.getView(R.id.tvReview);
        TextView tvRealTimeTips = helper.getView(R.id.tvRealTimeTips);
        TextView tvRealTime = helper.getView(R.id.tvRealTime);
        ImageView ivCall = helper.getView(R.id.ivCall);
        LinearLayout llRealTime = helper.getView(R.id.llRealTime);
        LinearLayout llPlanTime = helper.getView(R.id.llPlanTime);
        // The level badge needs both a title and a level of 0 or more; a title with level -1 still
        // hides the whole badge frame.
        if (!TextUtils.isNullString(item.getLevel_title()) && item.getLevel() >= 0) {
            layoutLevel.setVisibility(View.VISIBLE);
            tvFlowLevel.setText(item.getLevel_title());
        } else {
            layoutLevel.setVisibility(View.GONE);
        }
        tvCar.setText(TextUtils.stringIfNull(item.getCar_name()));
        // Captions are set on every bind because both modes share these rows; only the values
        // below differ.
        tvCounselorTips.setText("归属顾问");
        tvPlanTimeTips.setText("跟进顾问");
        llRealTime.setVisibility(View.VISIBLE);
        tvRealTimeTips.setText("跟进描述");
        // Chips are appended with addView on each bind, so the flow layout is emptied first;
        // without this a recycled row would keep the previous row's chips and gain new ones.
        flTags.removeAllViews();
        // Type 1 hides the plan-time row and buttons, shows the call icon, and takes avatar, name
        // and advisor directly from the item.
        if (type == 1) {
            llPlanTime.setVisibility(View.GONE);
            llButtons.setVisibility(View.GONE);
            ivCall.setVisibility(View.VISIBLE);
            ViewsUtils.loadRoundImg(ivImage, item.getAvatar_url(), R.drawable.img_head_portrait, 0, false);
            tvName.setText(TextUtils.stringIfNull(item.getName()));
            tvCounselor.setText(TextUtils.stringIfNull(item.getAdvisor_name()));
            tvPlanTime.setText(TextUtils.stringIfNull(item.getCreator()));
            // With no last_follow the description falls back to a literal dash pair instead of
            // calling into a null object.
            tvRealTime.setText(null != item.getLast_follow() ? TextUtils.stringIfNull(item.getLast_follow().getContent()) : "--");
            // Chip order: the last follow's operate type title comes first, then its follow tags
            // in list order.
            if (item.getLast_follow() != null && !TextUtils.isNullString(item.getLast_follow().getOperate_type_title())) {
                // Each chip is 18dp tall and as wide as its text, with an 8dp gap to the right and
                // 5dp above so wrapped lines do not touch; getDimension yields pixels, cast down
                // to int.
                ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) activity.getResources().getDimension(R.dimen.dp_18));
                params.rightMargin = (int) activity.getResources().getDimension(R.dimen.dp_8);
                params.topMargin = (int) activity.getResources().getDimension(R.dimen.dp_5);
                LabelsEntity labelsEntity = new LabelsEntity();
                labelsEntity.setBgColor(R.color.white);
                labelsEntity.setBgColor(R.color.white);
                labelsEntity.setCorners(activity.getResources().getDimension(R.dimen.dp_1));
                labelsEntity.setStrokeWidth(activity.getResources().getDimension(R.dimen.dp_1));
                labelsEntity.setLabelName(item.getLast_follow().getOperate_type_title());
                // Stroke and text colour both come from AppUtils.labelColor keyed by the chip
                // text, drawn over a white fill.
                labelsEntity.setStrokeColor(AppUtils.labelColor(item.getLast_follow().getOperate_type_title()));
                labelsEntity.setTextColor(AppUtils.labelColor(item.getLast_follow().getOperate_type_title()));
                // The sp_12 dimension is resolved to pixels, and px2sp turns it back into scaled
                // units for the label's text size.
                labelsEntity.setTextSize(DisplayUtil.px2sp(activity, activity.getResources().getDimension(R.dimen.sp_12)));
                flTags.addView(ViewsUtils.labelTextView(activity, labelsEntity), params);
            }
            // Each link in the chain is checked before the next call, and an empty tag list adds
            // nothing; a row with no last_follow ends with an empty chip area.
            if (item.getLast_follow() != null && item.getLast_follow().getFollow_tags() != null && item.getLast_follow().getFollow_tags().getTags() != null && item.getLast_follow().getFollow_tags().getTags().size() > 0) {
                for (String label : item.getLast_follow().getFollow_tags().getTags()) {
                    ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) activity.getResources().getDimension(R.dimen.dp_18));
                    params.rightMargin = (int) activity.getResources().getDimension(R.dimen.dp_8);
                    params.topMargin = (int) activity.getResources().getDimension(R.dimen.dp_5);
                    LabelsEntity labelsEntity = new LabelsEntity();
                    labelsEntity.setBgColor(R.color.white);
                    labelsEntity.setBgColor(R.color.white);
                    labelsEntity.setCorners(activity.getResources().getDimension(R.dimen.dp_1));
                    labelsEntity.setStrokeWidth(activity.getResources().getDimension(R.dimen.dp_1));
                    labelsEntity.setLabelName(label);
                    labelsEntity.setStrokeColor(AppUtils.labelColor(label));
                    labelsEntity.setTextColor(AppUtils.labelColor(label));
                    labelsEntity.setTextSize(DisplayUtil.px2sp(activity, activity.getResources().getDimension(R.dimen.sp_12)));
                    flTags.addView(ViewsUtils.labelTextView(activity, labelsEntity), params);
                }
            }
        } else {
            // Any other type shows the plan-time row and buttons and hides the call icon; tvReview
            // shows the follow comment's status title only when that status equals 1.
            llPlanTime.setVisibility(View.VISIBLE);
            llButtons.setVisibility(View.VISIBLE);
            ivCall.setVisibility(View.GONE);
            tvCreateTime.setText(TextUtils.stringIfNull(item.getCreated_date()));
            if (item.getFollow_comment() != null && item.getFollow_comment().getStatus() == 1) {
                tvReview.setText(TextUtils.stringIfNull(item.getFollow_comment().getStatus_title()));
                tvReview.setVisibility(View.VISIBLE);
            } else
                tvReview.setVisibility(View.GONE);
            // Customer data sits under a nested customer object here. A missing customer gives an
            // empty avatar URL, so the head-portrait placeholder is passed, and dashes for name
            // and advisor.
            ViewsUtils.loadRoundImg(ivImage, null == item.getCustomer() ? "" : item.getCustomer().getAvatar_url(), R.drawable.img_head_portrait, 0, false);
            tvName.setText(null == item.getCustomer() ? "--" : TextUtils.stringIfNull(item.getCustomer().getName()));
            tvCounselor.setText(null != item.getCustomer() ? TextUtils.stringIfNull(item.getCustomer().getAdvisor_name()) : "--");
            tvPlanTime.setText(TextUtils.stringIfNull(item.getCreator()));
            // This mode takes content, operate type and follow tags from the item itself rather
            // than from last_follow.
            tvRealTime.setText(TextUtils.stringIfNull(item.getContent()));
            if (!TextUtils.isNullString(item.getOperate_type_title())) {
                ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) activity.getResources().getDimension(R.dimen.dp_18));
                params.rightMargin = (int) activity.getResources().getDimension(R.dimen.dp_8);
                params.topMargin = (int) activity.getResources().getDimension(R.dimen.dp_5);
                LabelsEntity labelsEntity = new LabelsEntity();
                labelsEntity.setBgColor(R.color.white);
                labelsEntity.setBgColor(R.color.white);
                labelsEntity.setCorners(activity.getResources().getDimension(R.dimen.dp_1));
                labelsEntity.setStrokeWidth(activity.getResources().getDimension(R.dimen.dp_1));
                labelsEntity.setLabelName(item.getOperate_type_title());
                labelsEntity.setStrokeColor(AppUtils.labelColor(item.getOperate_type_title()));
                labelsEntity.setTextColor(AppUtils.labelColor(item.getOperate_type_title()));
                labelsEntity.setTextSize(DisplayUtil.px2sp(activity, activity.getResources().getDimension(R.dimen.sp_12)));
                flTags.addView(ViewsUtils.labelTextView(activity, labelsEntity), params);
            }
            if (item.getFollow_tags() != null && item.getFollow_tags().getTags() != null && item.getFollow_tags().getTags().size() > 0) {
                for (String label : item.getFollow_tags().getTags()) {
                    ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) activity.getResources().getDimension(R.dimen.dp_18));
                    params.rightMargin = (int) activity.getResources().getDimension(R.dimen.dp_8);
                    params.topMargin = (int) activity.getResources().getDimension(R.dimen.dp_5);
                    LabelsEntity labelsEntity = new LabelsEntity();
                    labelsEntity.setBgColor(R.color.white);
                    labelsEntity.setCorners(activity.getResources().getDimension(R.dimen.dp_1));
                    labelsEntity.setStrokeWidth(activity.getResources().getDimension(R.dimen.dp_1));
                    labelsEntity.setLabelName(label);
                    labelsEntity.setStrokeColor(AppUtils.labelColor(label));
                    labelsEntity.setTextColor(AppUtils.labelColor(label));
                    labelsEntity.setTextSize(DisplayUtil.px2sp(activity, activity.getResources().getDimension(R.dimen.sp_12)));
                    flTags.addView(ViewsUtils.labelTextView(activity, labelsEntity), params);
                }
            }
        }
        // Runs after both branches and can override the call icon visibility they set. Example:
        // type 1 with user_id 7 for an admin ends GONE with the allot image; type 2 with user_id 0
        // stays GONE from its branch but still receives the call image.
        if (user_id > 0) {
            if(UserInfoUtils.isAdminStratorRole()){
                ivCall.setVisibility(View.GONE);
            }else {
                ivCall.setVisibility(View.VISIBLE);
            }
            ivCall.setImageResource(R.drawable.img_clue_allot);
        } else {
            ivCall.setImageResource(R.drawable.img_call1);
        }
    }

}
