/*
 * Binds card-transfer history records to rows of layout_adopt_index. For each bound row, convert
 * sets a status badge from the record's status and loads the avatar. It then fills in the
 * transferor, transfer time and handling time, and rebuilds the tag chips from the last follow-up
 * the same way AdoptClientAdapter does. The BaseActivity passed in provides colours, resources and
 * the context for chips on every bind.
 */
package com.bridanor.scrm.adapters.sales;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bhm.sdk.bhmlibrary.utils.DisplayUtil;
import com.bhm.sdk.bhmlibrary.utils.TextUtils;
import com.bridanor.scrm.R;
import com.bridanor.scrm.base.BaseActivity;
import com.bridanor.scrm.entity.common.LabelsEntity;
import com.bridanor.scrm.entity.sales.TransferHistoryEntity;
import com.bridanor.scrm.utils.AppUtils;
import com.bridanor.scrm.utils.ViewsUtils;
import com.bridanor.scrm.views.AutoFlowLayout;
import com.bridanor.scrm.views.SelectableRoundedImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class AdoptIndexListAdapter extends BaseQuickAdapter<TransferHistoryEntity.CustomerItemEntity, BaseViewHolder> {
    private int type;
    private BaseActivity activity;
    /**
     * Holds the same reference that is handed to the base adapter in the constructor.
     */
    private List<TransferHistoryEntity.CustomerItemEntity> list;

    public AdoptIndexListAdapter(List<TransferHistoryEntity.CustomerItemEntity> planList, int type, BaseActivity activity) {
        super(R.layout.layout_adopt_index, planList);
        this.type = type;
        this.list = planList;
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, TransferHistoryEntity.CustomerItemEntity item) {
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

        TextView tvState = helper.getView(R.id.tvState);

        TextView tvRealTimeTips = helper.getView(R.id.tvRealTimeTips);
        TextView tvRealTime = helper.getView(R.id.tvRealTime);

        // The badge is made visible on every bind. Only statuses 1, 2 and 3 change its text and
        // colours, and any other value leaves what the row last had.
        tvState.setVisibility(View.VISIBLE);

        // Status 1 means accepted (已接收), shown in color_label_6 text on a color_label_52
        // background.
        if (item.getStatus() == 1) {
            tvState.setTextColor(ContextCompat.getColor(activity, R.color.color_label_6));
            tvState.setBackgroundColor(ContextCompat.getColor(activity, R.color.color_label_52));
            tvState.setText("已接收");
        } else if (item.getStatus() == 2 || item.getStatus() == 3) {
            tvState.setTextColor(ContextCompat.getColor(activity, R.color.color_label_1));
            tvState.setBackgroundColor(ContextCompat.getColor(activity, R.color.color_label_53));
            tvState.setText("已拒绝");
        }

        // Loads a rounded avatar with a corner value of 6.0F, falling back to img_head_portrait.
        ViewsUtils.loadRoundImg(ivImage, item.getAvatar_url(), R.drawable.img_head_portrait, 6.0F);

        // Unlike AdoptClientAdapter, the badge depends only on the title; the numeric level is not
        // checked.
        if (TextUtils.isNullString(item.getLevel_title())) {
            layoutLevel.setVisibility(View.GONE);
        } else {
            layoutLevel.setVisibility(View.VISIBLE);
            tvFlowLevel.setText(item.getLevel_title());
        }

        tvName.setText(TextUtils.stringIfNull(item.getCustomer_name()));

        // The car name is used first; otherwise brand and model are concatenated with no
        // separator.
        if (TextUtils.isNullString(item.getCar_name())) {
            tvCar.setText(item.getBrand_name() + item.getModel_name());
        } else {
            tvCar.setText(item.getCar_name());
        }

        // The counselor and plan-time slots are relabelled as transferor and transfer time. They
        // are filled from the record's advisor nickname and created date.
        tvCounselorTips.setText("转卡人");
        tvCounselor.setText(TextUtils.stringIfNull(item.getCreated_advisor_nickname()));

        tvPlanTimeTips.setText("转卡时间");
        tvPlanTime.setText(TextUtils.stringIfNull(item.getCreated_date()));

        // The third row shows when the transfer was handled.
        tvRealTimeTips.setText("处理时间");
        tvRealTime.setText(TextUtils.stringIfNull(item.getHandle_date()));

        // Cleared before chips are appended, so a recycled row shows only this record's labels.
        flTags.removeAllViews();

        // The operate-type chip comes first, then one chip per follow tag. Sizing, margins and
        // colours match AdoptClientAdapter: chips are dp_18 tall with dp_8 right and dp_5 top
        // margins, and their colour comes from AppUtils.labelColor applied to the text.
        if (item.getLast_follow() != null && !TextUtils.isNullString(item.getLast_follow().getOperate_type_title())) {
            android.view.ViewGroup.MarginLayoutParams params = new android.view.ViewGroup.MarginLayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, (int) activity.getResources().getDimension(R.dimen.dp_18));
            params.rightMargin = (int) activity.getResources().getDimension(R.dimen.dp_8);
            params.topMargin = (int) activity.getResources().getDimension(R.dimen.dp_5);
            LabelsEntity labelEntity = new LabelsEntity();
            labelEntity.setBgColor(R.color.white);
            labelEntity.setCorners(activity.getResources().getDimension(R.dimen.dp_1));
            labelEntity.setStrokeWidth(activity.getResources().getDimension(R.dimen.dp_1));
            labelEntity.setLabelName(TextUtils.stringIfNull(item.getLast_follow().getOperate_type_title()));
            labelEntity.setStrokeColor(AppUtils.labelColor(item.getLast_follow().getOperate_type_title()));
            labelEntity.setTextColor(AppUtils.labelColor(item.getLast_follow().getOperate_type_title()));
            // sp_12 comes back in pixels and is converted to scaled pixels for the label.
            labelEntity.setTextSize(DisplayUtil.px2sp(activity, activity.getResources().getDimension(R.dimen.sp_12)));
            flTags.addView(ViewsUtils.labelTextView(activity, labelEntity), params);
        }

        // Every step of last_follow, follow_tags and tags is null-checked, and an empty tag list
        // adds no chips.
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
    }
}
