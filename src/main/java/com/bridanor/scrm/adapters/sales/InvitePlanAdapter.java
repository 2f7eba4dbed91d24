/*
 * Renders one invite-plan record per row: avatar, optional level badge, customer, car, advisor,
 * plan and create times, a status chip and up to two label tags in an AutoFlowLayout. The list
 * type then chooses the date heading, the arrival/cancel time row, the action texts and whether
 * the status chip shows. A user_id above 0 hides the bottom action bar for every type. For type 1,
 * convert compares each row with the previous element of the list this adapter keeps.
 */
package com.bridanor.scrm.adapters.sales;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bhm.sdk.bhmlibrary.utils.DisplayUtil;
import com.bhm.sdk.bhmlibrary.utils.TextUtils;
import com.bridanor.scrm.R;
import com.bridanor.scrm.base.BaseActivity;
import com.bridanor.scrm.entity.common.LabelsEntity;
import com.bridanor.scrm.entity.sales.InvitePlanEntity;
import com.bridanor.scrm.utils.DateUtils;
import com.bridanor.scrm.utils.ViewsUtils;
import com.bridanor.scrm.views.AutoFlowLayout;
import com.bridanor.scrm.views.SelectableRoundedImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class InvitePlanAdapter extends BaseQuickAdapter<InvitePlanEntity.InvitePlanItemEntity, BaseViewHolder> {

    /**
     * The same list handed to the superclass. Type 1 reads the previous row's plan_time from it by
     * layout position, so it must line up with the rows shown.
     */
    private List<InvitePlanEntity.InvitePlanItemEntity> list;
    private int type;
    private BaseActivity activity;
    private int user_id;

    public InvitePlanAdapter(BaseActivity activity, List<InvitePlanEntity.InvitePlanItemEntity> list, int type, int user_id) {
        super(R.layout.item_layout_invite_plan, list);

        this.list = list;
        this.type = type;
        this.activity = activity;
        this.user_id = user_id;
    }

    @Override
    protected void convert(BaseViewHolder helper, InvitePlanEntity.InvitePlanItemEntity item) {
        TextView tvPlanDate = helper.getView(R.id.tvPlanDate);
        LinearLayout llRealTime = helper.getView(R.id.llRealTime);
        AutoFlowLayout flTags = helper.getView(R.id.flTags);

        FrameLayout layoutLevel = helper.getView(R.id.layoutLevel);
        SelectableRoundedImageView ivImage = helper.getView(R.id.ivImage);
        TextView tvFlowLevel = helper.getView(R.id.tvFlowLevel);
        TextView tvName = helper.getView(R.id.tvName);
        TextView tvCar = helper.getView(R.id.tvCar);
        TextView tvCounselorTips = helper.getView(R.id.tvCounselorTips);
        TextView tvCounselor = helper.getView(R.id.tvCounselor);
        TextView tvPlanTime = helper.getView(R.id.tvPlanTime);
        TextView tvRealTimeTips = helper.getView(R.id.tvRealTimeTips);
        TextView tvRealTime = helper.getView(R.id.tvRealTime);
        TextView tvCreateTime = helper.getView(R.id.tvCreateTime);
        TextView tvLeft = helper.getView(R.id.tvLeft);
        TextView tvRight = helper.getView(R.id.tvRight);
        TextView tvState = helper.getView(R.id.tvState);

        // The avatar URL goes to loadRoundImg with the head-portrait drawable. The level badge is
        // hidden when customer_level is empty.
        ViewsUtils.loadRoundImg(ivImage, item.getAvatar_url(), R.drawable.img_head_portrait, 0, false);
        if (TextUtils.isNullString(item.getCustomer_level())) {
            layoutLevel.setVisibility(View.GONE);
        } else {
            layoutLevel.setVisibility(View.VISIBLE);
            tvFlowLevel.setText(item.getCustomer_level());
        }
        tvName.setText(TextUtils.stringIfNull(item.getCustomer_name()));
        tvCar.setText(TextUtils.stringIfNull(item.getCar_name()));
        tvCounselor.setText(TextUtils.stringIfNull(item.getAdvisor_name()));
        tvPlanTime.setText(TextUtils.stringIfNull(DateUtils.getDateFormat1(item.getPlan_time())));
        // The second time row shows the arrival time for an arrived plan (status 1) and the cancel
        // time for every other status.
        tvRealTime.setText(TextUtils.stringIfNull(DateUtils.getDateFormat1(item.getStatus() == 1 ? item.getArrival_time() : item.getCancel_time())));
        tvCreateTime.setText(TextUtils.stringIfNull(DateUtils.getDateFormat1(item.getCreated_at())));

        // Tags are rebuilt on every bind, and clearing first stops a recycled row from piling up
        // the previous item's tags. A single layout-params object is passed to both tags: 18dp
        // high, with an 8dp right margin and a 5dp top margin.
        flTags.removeAllViews();
        ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, (int) activity.getResources().getDimension(R.dimen.dp_18));
        margin.rightMargin = (int) activity.getResources().getDimension(R.dimen.dp_8);
        margin.topMargin = (int) activity.getResources().getDimension(R.dimen.dp_5);

        // Statuses 0, 1 and 2 each get their own text and background colours, with the description
        // text from the item. Any other status leaves the chip's colours and text unchanged for
        // that bind.
        if (item.getStatus() == 0) {
            tvState.setTextColor(ContextCompat.getColor(activity, R.color.color_label_1));
            tvState.setBackgroundColor(ContextCompat.getColor(activity, R.color.color_label_53));
            tvState.setText(item.getStatus_desc());
        } else if (item.getStatus() == 1) {
            tvState.setTextColor(ContextCompat.getColor(activity, R.color.color_label_6));
            tvState.setBackgroundColor(ContextCompat.getColor(activity, R.color.color_label_52));
            tvState.setText(item.getStatus_desc());
        } else if (item.getStatus() == 2) {
            tvState.setTextColor(ContextCompat.getColor(activity, R.color.color_2f_80));
            tvState.setBackgroundColor(ContextCompat.getColor(activity, R.color.app_f5));
            tvState.setText(item.getStatus_desc());
        }

        // The creation-source tag has green outline and text on white, with 1dp corners and
        // stroke. Its text size converts the 12sp dimension from pixels back to sp.
        if (!TextUtils.isNullString(item.getCustomer_create_from())) {
            LabelsEntity flowTag = new LabelsEntity();
            flowTag.setBgColor(R.color.white);
            flowTag.setCorners(activity.getResources().getDimension(R.dimen.dp_1));
            flowTag.setStrokeWidth(activity.getResources().getDimension(R.dimen.dp_1));
            flowTag.setLabelName(item.getCustomer_create_from());
            flowTag.setStrokeColor(R.color.color_green);
            flowTag.setTextColor(R.color.color_green);
            flowTag.setTextSize(DisplayUtil.px2sp(activity, activity.getResources().getDimension(R.dimen.sp_12)));
            flTags.addView(ViewsUtils.labelTextView(activity, flowTag), margin);
        }

        // Joins the primary and secondary source with a dash. Source "A" and second "B" give
        // "A-B", only "A" gives "A", and only "B" gives "B". When both are empty, no tag is added.
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isNullString(item.getCustomer_source())) {
            builder.append(item.getCustomer_source());
            if (!TextUtils.isNullString(item.getCustomer_second_source())) {
                builder.append("-");
                builder.append(item.getCustomer_second_source());
            }
        } else if (!TextUtils.isNullString(item.getCustomer_second_source())) {
            builder.append(item.getCustomer_second_source());
        }
        if (!TextUtils.isNullString(builder.toString())) {
            LabelsEntity flowTag = new LabelsEntity();
            flowTag.setBgColor(R.color.white);
            flowTag.setCorners(activity.getResources().getDimension(R.dimen.dp_1));
            flowTag.setStrokeWidth(activity.getResources().getDimension(R.dimen.dp_1));
            flowTag.setLabelName(builder.toString());
            flowTag.setStrokeColor(R.color.color_main);
            flowTag.setTextColor(R.color.color_main);
            flowTag.setTextSize(DisplayUtil.px2sp(activity, activity.getResources().getDimension(R.dimen.sp_12)));
            flTags.addView(ViewsUtils.labelTextView(activity, flowTag), margin);
        }

        // Type 1 groups rows under a date heading shown only at the start of each run. Position 0
        // shows it whenever the formatted date is non-empty. A later row shows it only if its date
        // text differs from the previous row's, so dates X, X, Y put headings on rows 0 and 2.
        if (type == 1) {
            String weekly = DateUtils.getDateFormat3(item.getPlan_time());
            tvPlanDate.setText(weekly);
            int position = helper.getLayoutPosition();
            if (position == 0) {
                if (!android.text.TextUtils.isEmpty(weekly)) {
                    tvPlanDate.setVisibility(View.VISIBLE);
                } else {
                    tvPlanDate.setVisibility(View.GONE);
                }
            } else {
                if (!weekly.equals(DateUtils.getDateFormat3(list.get(position - 1).getPlan_time()))
                        && !android.text.TextUtils.isEmpty(weekly)) {
                    tvPlanDate.setVisibility(View.VISIBLE);
                } else {
                    tvPlanDate.setVisibility(View.GONE);
                }
            }
            llRealTime.setVisibility(View.GONE);
            tvRight.setText("确认到店");
            tvLeft.setText("联系客户");
            tvLeft.setVisibility(View.VISIBLE);
            tvCounselorTips.setText("邀约顾问");
            tvState.setVisibility(View.GONE);
        } else if (type == 4) {
            tvState.setVisibility(View.VISIBLE);
            tvPlanDate.setVisibility(View.GONE);
            if (user_id > 0) {
                tvPlanDate.setVisibility(View.GONE);
                llRealTime.setVisibility(View.VISIBLE);
                tvLeft.setVisibility(View.GONE);
                tvRight.setText("查看档案");
                tvCounselorTips.setText("归属顾问");
                // The label matches the value chosen earlier: status 1 is labelled actual arrival,
                // and every other status is labelled cancel time.
                if (item.getStatus() == 1) {
                    tvRealTimeTips.setText("实际到店");
                } else {
                    tvRealTimeTips.setText("取消时间");
                }
            } else {
                if (item.getStatus() == 0) {
                    tvPlanDate.setText(DateUtils.getDateFormat3(item.getPlan_time()));
                    llRealTime.setVisibility(View.GONE);
                    tvRight.setText("确认到店");
                    tvLeft.setText("联系客户");
                    tvLeft.setVisibility(View.VISIBLE);
                    tvCounselorTips.setText("邀约顾问");
                } else {
                    llRealTime.setVisibility(View.VISIBLE);
                    tvLeft.setVisibility(View.GONE);
                    tvRight.setText("查看档案");
                    tvCounselorTips.setText("归属顾问");
                    if (item.getStatus() == 1) {
                        tvRealTimeTips.setText("实际到店");
                    } else {
                        tvRealTimeTips.setText("取消时间");
                    }
                }
            }
        } else if (type == 5) {
            tvPlanDate.setVisibility(View.GONE);
            llRealTime.setVisibility(View.VISIBLE);
            tvLeft.setVisibility(View.GONE);
            tvRight.setText("查看档案");
            tvCounselorTips.setText("归属顾问");
            tvRealTimeTips.setText("实际到店");
            tvState.setVisibility(View.VISIBLE);
        } else {
            tvPlanDate.setVisibility(View.GONE);
            llRealTime.setVisibility(View.VISIBLE);
            tvLeft.setVisibility(View.GONE);
            tvRight.setText("查看档案");
            tvCounselorTips.setText("归属顾问");
            if (type == 2) {
                tvRealTimeTips.setText("实际到店");
            } else {
                tvRealTimeTips.setText("取消时间");
            }
            tvState.setVisibility(View.GONE);
        }

        // Hides the bottom action bar whenever user_id is set, for every type, over the action
        // texts configured above.
        if (user_id > 0) {
            helper.getView(R.id.layout_bottom).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.layout_bottom).setVisibility(View.VISIBLE);
        }
    }
}
