/*
 * Binds one follow-up record to a recycled list row, with two layouts chosen by the type given at
 * construction. Type 1 hides the plan-time block and button bar and shows the icon. Any other type
 * shows those blocks, the created date and an optional review status, and hides the icon. Both
 * paths fill in the name, advisor, creator and content, then rebuild the tag strip from the
 * operation-type title and the follow tags. Last, a positive user id overrides the icon's
 * visibility and image according to the user's admin role.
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
import com.bridanor.scrm.entity.sales.FollowDetailsInfoEntity;
import com.bridanor.scrm.utils.AppUtils;
import com.bridanor.scrm.utils.UserInfoUtils;
import com.bridanor.scrm.utils.ViewsUtils;
import com.bridanor.scrm.views.AutoFlowLayout;
import com.bridanor.scrm.views.SelectableRoundedImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * Row adapter over FollowDetailsInfoEntity items. All three fields are set only in the constructor
 * and are read on every bind, so changing type or user_id means building a new adapter.
 */
public class DayOrMonthFollowAdapter extends BaseQuickAdapter<FollowDetailsInfoEntity, BaseViewHolder> {

    /**
     * Supplies the dimension resources, and serves as the context for building label views and
     * converting text size.
     */
    private BaseActivity activity;
    /**
     * A value of 1 selects the compact layout. Every other value, including 0 and negatives,
     * selects the full layout with plan time and buttons.
     */
    private int type;
    /**
     * Only its sign matters: above zero, it switches the icon to the allot image with role-based
     * visibility.
     */
    private int user_id;

    public DayOrMonthFollowAdapter(BaseActivity activity, List<FollowDetailsInfoEntity> list, int type, int user_id) {
        // Every row inflates the same item layout; the type only toggles parts of it.
        super(R.layout.item_layout_await_follow, list);
        this.activity = activity;
        this.type = type;
        this.user_id = user_id;
    }

    @Override
    protected void convert(BaseViewHolder holder, FollowDetailsInfoEntity item) {
        FrameLayout layoutLevel = holder.getView(R.id.layoutLevel);
        SelectableRoundedImageView ivImage = holder.getView(R.id.ivImage);
        TextView tvFlowLevel = holder.getView(R.id.tvFlowLevel);
        TextView tvName = holder.getView(R.id.tvName);
        AutoFlowLayout flTags = holder.getView(R.id.flTags);
        LinearLayout llButtons = holder.getView(R.id.llButtons);
        TextView tvCar = holder.getView(R.id.tvCar);
        TextView tvCounselorTips = holder.getView(R.id.tvCounselorTips);
        TextView tvCounselor = holder.getView(R.id.tvCounselor);
        TextView tvPlanTimeTips = holder.getView(R.id.tvPlanTimeTips);
        TextView tvPlanTime = holder.getView(R.id.tvPlanTime);
        TextView tvCreateTime = holder.getView(R.id.tvCreateTime);
        TextView tvReview = holder.getView(R.id.tvReview);
        TextView tvRealTimeTips = holder.getView(R.id.tvRealTimeTips);
        TextView tvRealTime = holder.getView(R.id.tvRealTime);
        ImageView ivCall = holder.getView(R.id.ivCall);
        LinearLayout llRealTime = holder.getView(R.id.llRealTime);
        LinearLayout llPlanTime = holder.getView(R.id.llPlanTime);
        // The level badge shows only when the title is non-empty and the level is zero or more.
        // For example, level -1 with a title set still hides it.
        if (TextUtils.isNullString(item.getLevel_title()) || item.getLevel() < 0) {
            layoutLevel.setVisibility(View.GONE);
        } else {
            layoutLevel.setVisibility(View.VISIBLE);
            tvFlowLevel.setText(item.getLevel_title());
        }
        tvCar.setText(TextUtils.stringIfNull(item.getCar_name()));
        // These captions are fixed. The counselor row shows the customer's advisor. The plan-time
        // row is captioned as the follow-up advisor but shows the creator. The real-time row holds
        // the follow-up remark content.
        tvCounselorTips.setText("归属顾问");
        tvPlanTimeTips.setText("跟进顾问");
        llRealTime.setVisibility(View.VISIBLE);
        tvRealTimeTips.setText("跟进备注");
        // Cleared before adding, so tags from a recycled row do not pile up. With no operation
        // title and no tags, the strip stays empty.
        flTags.removeAllViews();
        if (type == 1) {
            llPlanTime.setVisibility(View.GONE);
            llButtons.setVisibility(View.GONE);
            ivCall.setVisibility(View.VISIBLE);//电话按钮
            // A missing customer gives "--" for both name and advisor. A customer whose fields are
            // null falls back through stringIfNull instead.
            tvName.setText(null == item.getCustomer() ? "--" : TextUtils.stringIfNull(item.getCustomer().getName()));
            tvCounselor.setText(null == item.getCustomer() ? "--" : TextUtils.stringIfNull(item.getCustomer().getAdvisor_name()));
            tvPlanTime.setText(TextUtils.stringIfNull(item.getCreator()));
            tvRealTime.setText(TextUtils.stringIfNull(item.getContent()));
            if (!TextUtils.isNullString(item.getOperate_type_title())) {
                // The height is 18dp converted to pixels and truncated to int. The right 8dp and
                // top 5dp margins space the tags when the flow layout wraps to a new line.
                ViewGroup.MarginLayoutParams ll = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) activity.getResources().getDimension(R.dimen.dp_18));
                ll.rightMargin = (int) activity.getResources().getDimension(R.dimen.dp_8);
                ll.topMargin = (int) activity.getResources().getDimension(R.dimen.dp_5);
                LabelsEntity data = new LabelsEntity();
                data.setBgColor(R.color.white);
                data.setBgColor(R.color.white);
                data.setCorners(activity.getResources().getDimension(R.dimen.dp_1));
                data.setStrokeWidth(activity.getResources().getDimension(R.dimen.dp_1));
                data.setLabelName(item.getOperate_type_title());
                // Stroke and text colour both come from the label text itself, so equal texts
                // always get equal colours.
                data.setStrokeColor(AppUtils.labelColor(item.getOperate_type_title()));
                data.setTextColor(AppUtils.labelColor(item.getOperate_type_title()));
                // The sp_12 dimension comes back in pixels and is turned back into sp for the
                // label's text size.
                data.setTextSize(DisplayUtil.px2sp(activity, activity.getResources().getDimension(R.dimen.sp_12)));
                TextView textView = ViewsUtils.labelTextView(activity, data);
                flTags.addView(textView, ll);
            }
            // A null wrapper, a null list or an empty list each add nothing. Otherwise each tag
            // string gets its own params and label, placed after the operation-type label.
            if (item.getFollow_tags() != null && item.getFollow_tags().getTags() != null && item.getFollow_tags().getTags().size() > 0) {
                for (String st : item.getFollow_tags().getTags()) {
                    ViewGroup.MarginLayoutParams ll = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) activity.getResources().getDimension(R.dimen.dp_18));
                    ll.rightMargin = (int) activity.getResources().getDimension(R.dimen.dp_8);
                    ll.topMargin = (int) activity.getResources().getDimension(R.dimen.dp_5);
                    LabelsEntity data = new LabelsEntity();
                    data.setBgColor(R.color.white);
                    data.setBgColor(R.color.white);
                    data.setCorners(activity.getResources().getDimension(R.dimen.dp_1));
                    data.setStrokeWidth(activity.getResources().getDimension(R.dimen.dp_1));
                    data.setLabelName(st);
                    data.setStrokeColor(AppUtils.labelColor(st));
                    data.setTextColor(AppUtils.labelColor(st));
                    data.setTextSize(DisplayUtil.px2sp(activity, activity.getResources().getDimension(R.dimen.sp_12)));
                    TextView textView = ViewsUtils.labelTextView(activity, data);
                    flTags.addView(textView, ll);
                }
            }
        } else {
            // Full layout: plan time and buttons are shown, and the icon is hidden unless the
            // user-id block below shows it again.
            llPlanTime.setVisibility(View.VISIBLE);
            llButtons.setVisibility(View.VISIBLE);
            ivCall.setVisibility(View.GONE);//电话按钮
            tvCreateTime.setText(TextUtils.stringIfNull(item.getCreated_date()));
            // The review text shows only when a comment exists with status 1. Any other status, or
            // no comment at all, hides it.
            if (item.getFollow_comment() != null && item.getFollow_comment().getStatus() == 1) {
                tvReview.setText(TextUtils.stringIfNull(item.getFollow_comment().getStatus_title()));
                tvReview.setVisibility(View.VISIBLE);
            } else {
                tvReview.setVisibility(View.GONE);
            }
            tvName.setText(null == item.getCustomer() ? "--" : TextUtils.stringIfNull(item.getCustomer().getName()));
            tvCounselor.setText(null == item.getCustomer() ? "--" : TextUtils.stringIfNull(item.getCustomer().getAdvisor_name()));
            tvPlanTime.setText(TextUtils.stringIfNull(item.getCreator()));
            tvRealTime.setText(TextUtils.stringIfNull(item.getContent()));
            if (!TextUtils.isNullString(item.getOperate_type_title())) {
                ViewGroup.MarginLayoutParams ll = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) activity.getResources().getDimension(R.dimen.dp_18));
                ll.rightMargin = (int) activity.getResources().getDimension(R.dimen.dp_8);
                ll.topMargin = (int) activity.getResources().getDimension(R.dimen.dp_5);
                LabelsEntity data = new LabelsEntity();
                data.setBgColor(R.color.white);
                data.setBgColor(R.color.white);
                data.setCorners(activity.getResources().getDimension(R.dimen.dp_1));
                data.setStrokeWidth(activity.getResources().getDimension(R.dimen.dp_1));
                data.setLabelName(item.getOperate_type_title());
                data.setStrokeColor(AppUtils.labelColor(item.getOperate_type_title()));
                data.setTextColor(AppUtils.labelColor(item.getOperate_type_title()));
                data.setTextSize(DisplayUtil.px2sp(activity, activity.getResources().getDimension(R.dimen.sp_12)));
                TextView textView = ViewsUtils.labelTextView(activity, data);
                flTags.addView(textView, ll);
            }
            if (item.getFollow_tags() != null && item.getFollow_tags().getTags() != null && item.getFollow_tags().getTags().size() > 0) {
                for (String st : item.getFollow_tags().getTags()) {
                    ViewGroup.MarginLayoutParams ll = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) activity.getResources().getDimension(R.dimen.dp_18));
                    ll.rightMargin = (int) activity.getResources().getDimension(R.dimen.dp_8);
                    ll.topMargin = (int) activity.getResources().getDimension(R.dimen.dp_5);
                    LabelsEntity data = new LabelsEntity();
                    data.setBgColor(R.color.white);
                    data.setCorners(activity.getResources().getDimension(R.dimen.dp_1));
                    data.setStrokeWidth(activity.getResources().getDimension(R.dimen.dp_1));
                    data.setLabelName(st);
                    data.setStrokeColor(AppUtils.labelColor(st));
                    data.setTextColor(AppUtils.labelColor(st));
                    data.setTextSize(DisplayUtil.px2sp(activity, activity.getResources().getDimension(R.dimen.sp_12)));
                    TextView textView = ViewsUtils.labelTextView(activity, data);
                    flTags.addView(textView, ll);
                }
            }
        }
        // Runs after the type branch and overrides its icon visibility. For example, type 2 hides
        // the icon, but with user_id 7 and a non-admin user it becomes visible with the allot
        // image; for an admin it is hidden whatever the type. With user_id 0 or less, visibility
        // stays as the type branch set it (shown for type 1, hidden otherwise), and only the image
        // is reset to the call image.
        if (user_id > 0) {
//            分配线索按钮
            if (UserInfoUtils.isAdminStratorRole()) {
                ivCall.setVisibility(View.GONE);//电话按钮
            } else {
                ivCall.setVisibility(View.VISIBLE);//电话按钮
            }
            ivCall.setImageResource(R.drawable.img_clue_allot);
        } else {
//            电话按钮
            ivCall.setImageResource(R.drawable.img_call1);
        }
    }

}
