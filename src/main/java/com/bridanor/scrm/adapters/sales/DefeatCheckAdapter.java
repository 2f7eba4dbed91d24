/*
 * Renders one rejected-customer ("defeat") review record per list row into
 * item_layout_defeat_check. convert fills the customer, advisor, defeat type, reason, submit time
 * and approver rows, then rebuilds the tag chips: first the last follow's operate type, then each
 * follow tag. The type passed to the constructor is fixed for the adapter's life and decides
 * whether a status badge is shown. The Activity supplies every dimension, color and context used
 * while binding.
 */
package com.bridanor.scrm.adapters.sales;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bhm.sdk.bhmlibrary.utils.DisplayUtil;
import com.bhm.sdk.bhmlibrary.utils.TextUtils;
import com.bridanor.scrm.R;
import com.bridanor.scrm.entity.common.LabelsEntity;
import com.bridanor.scrm.entity.sales.DefeatedEntity;
import com.bridanor.scrm.utils.AppUtils;
import com.bridanor.scrm.utils.DateUtils;
import com.bridanor.scrm.utils.ViewsUtils;
import com.bridanor.scrm.views.AutoFlowLayout;
import com.bridanor.scrm.views.SelectableRoundedImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.noober.background.drawable.DrawableCreator;

import java.util.List;

import static com.bhm.sdk.bhmlibrary.utils.TextUtils.isNullString;
import static com.bhm.sdk.bhmlibrary.utils.TextUtils.stringIfNull;

/**
 * Rows are bound only through convert, which BaseQuickAdapter calls with the holder and the entity
 * at that position.
 */
public class DefeatCheckAdapter extends BaseQuickAdapter<DefeatedEntity.DefeatedItemEntity, BaseViewHolder> {

    /**
     * Only the value 1 is tested in convert: 1 hides the status badge, and any other value shows
     * it.
     */
    private int type;//1 待审核 2 已审核
    /**
     * Kept for the adapter's whole life; every bind reads resources and colors from it and uses it
     * as the context for new chip views.
     */
    private Activity activity;

    /**
     * The list goes to BaseQuickAdapter, which inflates item_layout_defeat_check for each row.
     * Type and activity are set once here and read on every bind.
     */
    public DefeatCheckAdapter(List<DefeatedEntity.DefeatedItemEntity> data, int type, Activity activity) {
        super(R.layout.item_layout_defeat_check, data);
        this.type = type;
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, DefeatedEntity.DefeatedItemEntity item) {

        FrameLayout layoutLevel = helper.getView(R.id.layoutLevel);//客户等级
        SelectableRoundedImageView ivImage = helper.getView(R.id.ivImage);//客户头像
        TextView tvFlowLevel = helper.getView(R.id.tvFlowLevel);//客户等级
        TextView tvName = helper.getView(R.id.tvName);//客户姓名
        AutoFlowLayout flTags = helper.getView(R.id.flTags);//标签 最近一次跟进行为
        LinearLayout llButtons = helper.getView(R.id.llButtons);//审核按钮
        TextView tvCar = helper.getView(R.id.tvCar);//意向车系
        TextView tvCounselorTips = helper.getView(R.id.tvCounselorTips);
        TextView tvCounselor = helper.getView(R.id.tvCounselor);//经手顾问
        TextView tvPlanTime = helper.getView(R.id.tvPlanTime);//战败类型
        TextView tvPlanTimeTips = helper.getView(R.id.tvPlanTimeTips);
        TextView tvRealTimeTips = helper.getView(R.id.tvRealTimeTips);
        TextView tvRealTime = helper.getView(R.id.tvRealTime);//战败原因
        TextView tvCreateTime = helper.getView(R.id.tvCreateTime);//创建时间
        TextView tvState = helper.getView(R.id.tvState);
        TextView tvFourTips = helper.getView(R.id.tvFourTips);//第4个选项
        TextView tvFour = helper.getView(R.id.tvFour);//第4个选项

        // The generic fourth row is used for the approver, so its caption is set and the row is
        // forced visible on every bind.
        tvFourTips.setText("审批人");
        tvFour.setText(stringIfNull(item.getHandle_advisor_nickname()));
        helper.getView(R.id.llFour).setVisibility(View.VISIBLE);

        // The level badge is hidden when isNullString reports level_pre empty; otherwise the raw
        // level_pre text is shown.
        if (isNullString(item.getLevel_pre())) {
            layoutLevel.setVisibility(View.GONE);
        } else {
            layoutLevel.setVisibility(View.VISIBLE);
            tvFlowLevel.setText(item.getLevel_pre());
        }
        // A missing customer gives "--" for both name and car series. A customer with empty fields
        // instead gets whatever stringIfNull substitutes.
        tvName.setText(item.getCustomer() == null ?
                "--" :
                stringIfNull(item.getCustomer().getName()));//客户姓名
        tvCar.setText(item.getCustomer() == null ? "--" :
                stringIfNull(item.getCustomer().getCar_name()));
        // The shared row layout gets its captions here: handling advisor, defeat type and defeat
        // reason. Each value passes through stringIfNull.
        tvCounselorTips.setText("经手顾问");
        tvCounselor.setText(stringIfNull(item.getDefeated_advisor_nickname()));
        tvPlanTimeTips.setText("战败类型");
        tvPlanTime.setText(stringIfNull(item.getType_desc()));
        tvRealTimeTips.setText("战败原因");
        tvRealTime.setText(stringIfNull(item.getReason_content()));
        // created_at is formatted by DateUtils.getDateFormat1 and prefixed with the submit-time
        // caption.
        tvCreateTime.setText(item != null ?
                stringIfNull("提交时间：" + TextUtils.stringIfNull(DateUtils.getDateFormat1(item.getCreated_at()))) :
                "--");//创建时间

        // For list type 1 the badge is hidden. For any other type the badge is colored by status.
        // Status 1 gets a color_label_52 fill with color_label_6 text. Every other status gets a
        // color_label_53 fill with color_toast text. Both use a dp_1 corner radius.
        if (type == 1) {
            tvState.setVisibility(View.GONE);
        } else {
            tvState.setVisibility(View.VISIBLE);
            if (item.getStatus() == 1) {//待审核
                //标签
                tvState.setBackground(new DrawableCreator.Builder()
                        .setCornersRadius(activity.getResources().getDimension(R.dimen.dp_1))
                        .setSolidColor(ContextCompat.getColor(activity, R.color.color_label_52)).build());
                tvState.setTextColor(ContextCompat.getColor(activity, R.color.color_label_6));
            } else {
                tvState.setBackground(new DrawableCreator.Builder()
                        .setCornersRadius(activity.getResources().getDimension(R.dimen.dp_1))
                        .setSolidColor(ContextCompat.getColor(activity, R.color.color_label_53)).build());
                tvState.setTextColor(ContextCompat.getColor(activity, R.color.color_toast));
            }
            // The badge text comes from status_title regardless of which color branch ran.
            tvState.setText(stringIfNull(item.getStatus_title()));
        }

        // The flow layout belongs to a recycled holder, so it is emptied first; without this,
        // chips from earlier rows would accumulate.
        flTags.removeAllViews();
        // The first chip is the last follow's operate type title. It is added only when a last
        // follow exists and the title is not empty.
        if (item.getLast_follow() != null && !TextUtils.isNullString(item.getLast_follow().getOperate_type_title())) {
            // Each chip wraps its width, is dp_18 tall, and has a dp_8 right margin and a dp_5 top
            // margin. getDimension returns pixels as a float, which is cast to int here.
            ViewGroup.MarginLayoutParams params =
                    new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            (int) activity.getResources().getDimension(R.dimen.dp_18));
            params.rightMargin = (int) activity.getResources().getDimension(R.dimen.dp_8);
            params.topMargin = (int) activity.getResources().getDimension(R.dimen.dp_5);
            LabelsEntity labelsEntity = new LabelsEntity();
            labelsEntity.setBgColor(R.color.white);
            labelsEntity.setCorners(activity.getResources().getDimension(R.dimen.dp_1));
            labelsEntity.setStrokeWidth(activity.getResources().getDimension(R.dimen.dp_1));
            labelsEntity.setLabelName(stringIfNull(item.getLast_follow().getOperate_type_title()));
            // Border and text color are both picked by AppUtils.labelColor from the title text.
            labelsEntity.setStrokeColor(AppUtils.labelColor(item.getLast_follow().getOperate_type_title()));
            labelsEntity.setTextColor(AppUtils.labelColor(item.getLast_follow().getOperate_type_title()));
            // getDimension yields pixels, so the sp_12 size goes through DisplayUtil.px2sp before
            // it is stored on the label.
            labelsEntity.setTextSize(DisplayUtil.px2sp(activity, activity.getResources().getDimension(R.dimen.sp_12)));
            flTags.addView(ViewsUtils.labelTextView(activity, labelsEntity), params);
        }

        // Next comes one chip per follow tag, in list order, after the operate type chip. For
        // title X and tags [A, B] the row shows X, A, B. A null or empty tag list adds nothing.
        if (item.getLast_follow() != null && item.getLast_follow().getFollow_tags() != null
                && item.getLast_follow().getFollow_tags().getTags() != null && item.getLast_follow().getFollow_tags().getTags().size() > 0) {
            for (String tag : item.getLast_follow().getFollow_tags().getTags()) {
                ViewGroup.MarginLayoutParams params =
                        new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                (int) activity.getResources().getDimension(R.dimen.dp_18));
                params.rightMargin = (int) activity.getResources().getDimension(R.dimen.dp_8);
                params.topMargin = (int) activity.getResources().getDimension(R.dimen.dp_5);
                LabelsEntity labelsEntity = new LabelsEntity();
                labelsEntity.setBgColor(R.color.white);
                labelsEntity.setCorners(activity.getResources().getDimension(R.dimen.dp_1));
                labelsEntity.setStrokeWidth(activity.getResources().getDimension(R.dimen.dp_1));
                labelsEntity.setLabelName(stringIfNull(tag));
                labelsEntity.setStrokeColor(AppUtils.labelColor(tag));
                labelsEntity.setTextColor(AppUtils.labelColor(tag));
                labelsEntity.setTextSize(DisplayUtil.px2sp(activity, activity.getResources().getDimension(R.dimen.sp_12)));
                flTags.addView(ViewsUtils.labelTextView(activity, labelsEntity), params);
            }
        }

    }
}
