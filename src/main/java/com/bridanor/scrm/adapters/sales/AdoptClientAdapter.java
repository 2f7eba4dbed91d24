/*
 * Binds customer records awaiting a card transfer to rows of item_layout_customer.
 * BaseQuickAdapter calls convert once per bound row. Convert fills the text fields from the item,
 * its last_follow and its transfer_task, rebuilds the tag chips in flTags, and then shows or hides
 * the reject and accept buttons according to the current user's role. The activity passed in
 * supplies the resources that size the chips and the context that builds them, so it is needed
 * whenever a row has a follow-up to show.
 */
package com.bridanor.scrm.adapters.sales;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bhm.sdk.bhmlibrary.utils.DisplayUtil;
import com.bhm.sdk.bhmlibrary.utils.TextUtils;
import com.bridanor.scrm.R;
import com.bridanor.scrm.entity.common.LabelsEntity;
import com.bridanor.scrm.entity.sales.CustomerEntity;
import com.bridanor.scrm.utils.AppUtils;
import com.bridanor.scrm.utils.DateUtils;
import com.bridanor.scrm.utils.UserInfoUtils;
import com.bridanor.scrm.utils.ViewsUtils;
import com.bridanor.scrm.views.AutoFlowLayout;
import com.bridanor.scrm.views.SelectableRoundedImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class AdoptClientAdapter extends BaseQuickAdapter<CustomerEntity.CustomerItemEntity, BaseViewHolder> {
    private int type;
    private Activity activity;

    public AdoptClientAdapter(List<CustomerEntity.CustomerItemEntity> planList, int type, Activity activity) {
        super(R.layout.item_layout_customer, planList);
        this.type = type;
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomerEntity.CustomerItemEntity item) {
        FrameLayout layoutLevel = helper.getView(R.id.layoutLevel);
        SelectableRoundedImageView ivImage = helper.getView(R.id.ivImage);

        TextView tvFlowLevel = helper.getView(R.id.tvFlowLevel);
        TextView tvName = helper.getView(R.id.tvName);
        AutoFlowLayout flTags = helper.getView(R.id.flTags);
        TextView tvCar = helper.getView(R.id.tvCar);
        TextView tvCounselorTips = helper.getView(R.id.tvCounselorTips);
        TextView tvCounselor = helper.getView(R.id.tvCounselor);
        TextView tvPlanTime = helper.getView(R.id.tvPlanTime);
        TextView tvPlanTimeTips = helper.getView(R.id.tvPlanTimeTips);
        TextView tvCreateTime = helper.getView(R.id.tvCreateTime);

        TextView tvLeft = helper.getView(R.id.tvLeft);
        TextView tvCenter = helper.getView(R.id.tvCenter);

        TextView tvRealTimeTips = helper.getView(R.id.tvRealTimeTips);
        TextView tvRealTime = helper.getView(R.id.tvRealTime);
        TextView tvFourTips = helper.getView(R.id.tvFourTips);
        TextView tvFour = helper.getView(R.id.tvFour);

        // The third and fourth info rows are relabelled as transferor and transfer time. Both rows
        // are forced visible on every bind, so a recycled holder never keeps an earlier
        // visibility.
        tvRealTimeTips.setText("转卡人");
        tvFourTips.setText("转卡时间");

        helper.getView(R.id.llRealTime).setVisibility(View.VISIBLE);
        helper.getView(R.id.llFour).setVisibility(View.VISIBLE);

        // The transferor column shows the advisor name.
        tvRealTime.setText(TextUtils.stringIfNull(item.getAdvisor_name()));
        // Without a transfer task the cell shows "--". Otherwise created_at is turned into a
        // string and formatted as year-month-day hour:minute by DateUtils.timestampToString.
        tvFour.setText(item.getTransfer_task() == null ? "--" : TextUtils.stringIfNull(DateUtils.timestampToString(String.valueOf(item.getTransfer_task().getCreated_at()), "yyyy-MM-dd HH:mm")));

        // The level badge needs both a non-empty title and a level of zero or more. A title with
        // level -1 stays hidden, while the same title with level 0 is shown.
        if (TextUtils.isNullString(item.getLevel_title()) || item.getLevel() < 0) {
            layoutLevel.setVisibility(View.GONE);
        } else {
            layoutLevel.setVisibility(View.VISIBLE);
            tvFlowLevel.setText(item.getLevel_title());
        }

        tvName.setText(TextUtils.stringIfNull(item.getName()));

        // The car name is used when present. Otherwise the brand and model names are joined with
        // no separator, so brand "A" and model "B" give "AB".
        if (TextUtils.isNullString(item.getCar_name())) {
            tvCar.setText(item.getBrand_name() + item.getModel_name());
        } else {
            tvCar.setText(item.getCar_name());
        }

        // The counselor and plan-time slots are reused for the last follow-up, showing its date
        // and its note. Both show "--" when there is no follow-up.
        tvCounselorTips.setText("跟进时间");
        tvPlanTimeTips.setText("跟进备注");

        if (item.getLast_follow() != null) {
            tvCounselor.setText(TextUtils.stringIfNull(item.getLast_follow().getCreated_date()));
            tvPlanTime.setText(TextUtils.stringIfNull(item.getLast_follow().getContent()));
        } else {
            tvCounselor.setText("--");
            tvPlanTime.setText("--");
        }

        // Shows the customer's age in days, so a day_len of 12 renders as 建档时间12天.
        tvCreateTime.setText("建档时间" + item.getDay_len() + "天");

        // Chips are appended below, so the container is emptied first. Otherwise a recycled row
        // would keep the previous customer's chips.
        flTags.removeAllViews();

        // The follow-up's operate-type title becomes the first chip, placed ahead of the follow
        // tags.
        if (item.getLast_follow() != null && !TextUtils.isNullString(item.getLast_follow().getOperate_type_title())) {
            // Each chip wraps its text and is dp_18 tall, with a dp_8 right margin and a dp_5 top
            // margin. getDimension yields pixels, which are truncated to int.
            android.view.ViewGroup.MarginLayoutParams params = new android.view.ViewGroup.MarginLayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, (int) activity.getResources().getDimension(R.dimen.dp_18));
            params.rightMargin = (int) activity.getResources().getDimension(R.dimen.dp_8);
            params.topMargin = (int) activity.getResources().getDimension(R.dimen.dp_5);
            LabelsEntity labelEntity = new LabelsEntity();
            labelEntity.setBgColor(R.color.white);
            labelEntity.setCorners(activity.getResources().getDimension(R.dimen.dp_1));
            labelEntity.setStrokeWidth(activity.getResources().getDimension(R.dimen.dp_1));
            labelEntity.setLabelName(TextUtils.stringIfNull(item.getLast_follow().getOperate_type_title()));
            // Stroke and text share one colour, chosen by AppUtils.labelColor from the label text,
            // over a white fill.
            labelEntity.setStrokeColor(AppUtils.labelColor(item.getLast_follow().getOperate_type_title()));
            labelEntity.setTextColor(AppUtils.labelColor(item.getLast_follow().getOperate_type_title()));
            // getDimension returns sp_12 in pixels, so px2sp converts it back to scaled pixels
            // before it is stored on the label.
            labelEntity.setTextSize(DisplayUtil.px2sp(activity, activity.getResources().getDimension(R.dimen.sp_12)));
            flTags.addView(ViewsUtils.labelTextView(activity, labelEntity), params);
        }

        // Each follow tag gets a chip styled exactly like the operate-type chip. The null checks
        // cover every step of the chain, and an empty tag list adds nothing.
        if (item.getLast_follow() != null && item.getLast_follow().getFollow_tags() != null && item.getLast_follow().getFollow_tags().getTags() != null && item.getLast_follow().getFollow_tags().getTags().size() > 0) {
            for (String s : item.getLast_follow().getFollow_tags().getTags()) {
                android.view.ViewGroup.MarginLayoutParams params = new android.view.ViewGroup.MarginLayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, (int) activity.getResources().getDimension(R.dimen.dp_18));
                params.rightMargin = (int) activity.getResources().getDimension(R.dimen.dp_8);
                params.topMargin = (int) activity.getResources().getDimension(R.dimen.dp_5);
                LabelsEntity labelEntity = new LabelsEntity();
                labelEntity.setBgColor(R.color.white);
                labelEntity.setCorners(activity.getResources().getDimension(R.dimen.dp_1));
                labelEntity.setStrokeWidth(activity.getResources().getDimension(R.dimen.dp_1));
                labelEntity.setLabelName(TextUtils.stringIfNull(s));
                labelEntity.setStrokeColor(AppUtils.labelColor(s));
                labelEntity.setTextColor(AppUtils.labelColor(s));
                labelEntity.setTextSize(DisplayUtil.px2sp(activity, activity.getResources().getDimension(R.dimen.sp_12)));
                flTags.addView(ViewsUtils.labelTextView(activity, labelEntity), params);
            }
        }

        // Sales managers get no reject or accept buttons. Other users see 拒绝 (reject) and 接收
        // (accept). Visibility is set in both branches because rows are recycled.
        if (UserInfoUtils.isManagerSalesRole()) {
            tvLeft.setVisibility(View.GONE);
            tvCenter.setVisibility(View.GONE);
        } else {
            tvLeft.setText("拒绝");
            tvCenter.setText("接收");

            tvLeft.setVisibility(View.VISIBLE);
            tvCenter.setVisibility(View.VISIBLE);
        }
    }
}
