/*
 * Binds defeated-customer records into rows of the await-follow layout, showing avatar, name,
 * level badge, car, task advisor and defeat type. Below them it builds a strip of coloured labels:
 * one for the last follow-up's operate type, then one for each of that follow-up's tags. Each
 * label is sized from dimension resources of the activity passed to the constructor. The flow
 * layout is cleared on every bind before labels are added, so a reused row never shows a previous
 * item's labels.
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
import com.bridanor.scrm.entity.sales.DefeatedRinseListEntity;
import com.bridanor.scrm.utils.AppUtils;
import com.bridanor.scrm.utils.ViewsUtils;
import com.bridanor.scrm.views.AutoFlowLayout;
import com.bridanor.scrm.views.SelectableRoundedImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class RinseAwaitAdapter extends BaseQuickAdapter<DefeatedRinseListEntity.DefeatedItemEntity, BaseViewHolder> {

    /**
     * Serves as the Context for resources, text-size conversion and label creation, and is held
     * for the adapter's whole life.
     */
    private BaseActivity activity;

    public RinseAwaitAdapter(BaseActivity activity, List<DefeatedRinseListEntity.DefeatedItemEntity> data) {
        super(R.layout.item_layout_await_follow, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, DefeatedRinseListEntity.DefeatedItemEntity item) {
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

        // The badge appears only when a customer with a non-empty level title exists, and is shown
        // again in the else branch for recycled rows.
        if (item.getCustomer() == null || TextUtils.isNullString(item.getCustomer().getLevel_title())){
            layoutLevel.setVisibility(View.GONE);
        }else {
            layoutLevel.setVisibility(View.VISIBLE);
            tvFlowLevel.setText(item.getCustomer().getLevel_title());
        }
        tvCar.setText(TextUtils.stringIfNull(item.getCustomer() == null ? null : item.getCustomer().getCar_name()));

        // These fixed settings are reapplied on every bind. The real-time row is relabelled for
        // the defeat type, the plan-time and button rows are hidden, and the call icon is always
        // shown.
        tvCounselorTips.setText("任务顾问");
        llRealTime.setVisibility(View.VISIBLE);
        tvRealTimeTips.setText("战败类型");
        // Clearing must come before both label blocks below; otherwise labels would pile up when a
        // holder is reused for another item.
        flTags.removeAllViews();
        llPlanTime.setVisibility(View.GONE);
        llButtons.setVisibility(View.GONE);
        ivCall.setVisibility(View.VISIBLE);

        // When there is no customer, a null URL is passed together with the head-portrait
        // drawable.
        ViewsUtils.loadRoundImg(ivImage, item.getCustomer() == null ? null : item.getCustomer().getAvatar_url(),
                R.drawable.img_head_portrait,0.0f,false);
        tvName.setText(TextUtils.stringIfNull(item.getCustomer() == null ? null : item.getCustomer().getName()));

        tvCounselor.setText(TextUtils.stringIfNull(item.getTask_advisor_name()));
        tvRealTime.setText(item.getDefeated() == null ? "--" : TextUtils.stringIfNull(item.getDefeated().getType_title()));
        //标签
        if (item.getLast_follow() != null && !TextUtils.isNullString(item.getLast_follow().getOperate_type_title())){
            // Each label is dp_18 tall and as wide as its content, with dp_8 right and dp_5 top
            // margins. The margins are pixel values from getDimension, truncated to int.
            ViewGroup.MarginLayoutParams params0 = new ViewGroup.MarginLayoutParams
                    (ViewGroup.LayoutParams.WRAP_CONTENT, (int)activity.getResources().getDimension(R.dimen.dp_18));
            params0.rightMargin = (int)activity.getResources().getDimension(R.dimen.dp_8);
            params0.topMargin = (int)activity.getResources().getDimension(R.dimen.dp_5);
            LabelsEntity labelsEntity = new LabelsEntity();
            labelsEntity.setBgColor(R.color.white);
            labelsEntity.setBgColor(R.color.white);
            labelsEntity.setCorners(activity.getResources().getDimension(R.dimen.dp_1));
            labelsEntity.setStrokeWidth(activity.getResources().getDimension(R.dimen.dp_1));
            labelsEntity.setLabelName(item.getLast_follow().getOperate_type_title());
            // Stroke and text colour both come from AppUtils.labelColor applied to the label's own
            // text.
            labelsEntity.setStrokeColor(AppUtils.labelColor(item.getLast_follow().getOperate_type_title()));
            labelsEntity.setTextColor(AppUtils.labelColor(item.getLast_follow().getOperate_type_title()));
            // getDimension returns the sp_12 dimension in pixels, and px2sp converts it back into
            // an sp value for the label.
            labelsEntity.setTextSize(DisplayUtil.px2sp(activity,activity.getResources().getDimension(R.dimen.sp_12)));
            flTags.addView(ViewsUtils.labelTextView(activity, labelsEntity), params0);
        }
        // Every link from last_follow down to the tag list is null-checked, and an empty list adds
        // nothing. For example, a non-empty title plus two tags gives three labels, in that order.
        if (item.getLast_follow() != null && item.getLast_follow().getFollow_tags() != null &&
                item.getLast_follow().getFollow_tags().getTags() != null &&
                item.getLast_follow().getFollow_tags().getTags().size() > 0){
            // Each tag gets a fresh params object and label entity with the same sizes as the
            // operate-type label, differing only in text and colour.
            for (String s : item.getLast_follow().getFollow_tags().getTags()) {
                ViewGroup.MarginLayoutParams params1 = new ViewGroup.MarginLayoutParams
                        (ViewGroup.LayoutParams.WRAP_CONTENT, (int)activity.getResources().getDimension(R.dimen.dp_18));
                params1.rightMargin = (int)activity.getResources().getDimension(R.dimen.dp_8);
                params1.topMargin = (int)activity.getResources().getDimension(R.dimen.dp_5);
                LabelsEntity labelsEntity = new LabelsEntity();
                labelsEntity.setBgColor(R.color.white);
                labelsEntity.setBgColor(R.color.white);
                labelsEntity.setCorners(activity.getResources().getDimension(R.dimen.dp_1));
                labelsEntity.setStrokeWidth(activity.getResources().getDimension(R.dimen.dp_1));
                labelsEntity.setLabelName(s);
                labelsEntity.setStrokeColor(AppUtils.labelColor(s));
                labelsEntity.setTextColor(AppUtils.labelColor(s));
                labelsEntity.setTextSize(DisplayUtil.px2sp(activity,activity.getResources().getDimension(R.dimen.sp_12)));
                flTags.addView(ViewsUtils.labelTextView(activity, labelsEntity), params1);
            }
        }
    }
}
