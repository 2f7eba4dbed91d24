/*
 * Binds one order card per NewOrdersItemEntity in one of two modes, picked by the constructor's
 * from argument. Mode 1 shows the customer: avatar, level badge, name, car, ordering advisor and
 * order time. Mode 2 shows the ordered car: car image with rounded border, status text, insurance
 * and payment chips, advisor and creation time. The status code also colours the state tag and
 * decides whether the bottom row shows the delivery or cancellation time, or instead the button
 * row. The button row can appear only in mode 1 with a user_id of zero or less, which is the
 * default with the three-argument constructor.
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
import com.bridanor.scrm.entity.sales.NewOrdersEntity;
import com.bridanor.scrm.utils.DateUtils;
import com.bridanor.scrm.utils.ViewsUtils;
import com.bridanor.scrm.views.AutoFlowLayout;
import com.bridanor.scrm.views.SelectableRoundedImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.noober.background.drawable.DrawableCreator;

import java.util.List;

public class NewOrdersAdapter extends BaseQuickAdapter<NewOrdersEntity.NewOrdersItemEntity, BaseViewHolder> {
    private List<NewOrdersEntity.NewOrdersItemEntity> list;
    private BaseActivity activity;
    /**
     * from selects the card mode read in convert; user_id stays 0 unless the four-argument
     * constructor sets it.
     */
    private int from, user_id;

    /**
     * The mode is fixed per adapter; the activity supplies colours through ContextCompat and
     * dimensions through getResources.
     */
    public NewOrdersAdapter(BaseActivity activity, List<NewOrdersEntity.NewOrdersItemEntity> list, int from) {
        super(R.layout.item_layout_order_archive, list);

        this.list = list;
        this.from = from;
        this.activity = activity;
    }

    /**
     * Same as the three-argument form but also records user_id; a positive value keeps the button
     * row hidden for pending orders.
     */
    public NewOrdersAdapter(BaseActivity activity, List<NewOrdersEntity.NewOrdersItemEntity> list, int from, int user_id) {
        super(R.layout.item_layout_order_archive, list);

        this.list = list;
        this.from = from;
        this.user_id = user_id;
        this.activity = activity;
    }

    /**
     * Looks up every view first, then fills the order number, the state tag, the mode-specific
     * section and the bottom section, in that order.
     */
    @Override
    protected void convert(BaseViewHolder holder, NewOrdersEntity.NewOrdersItemEntity item) {
        //订单编号
        TextView tvOderNumber = holder.getView(R.id.tvOderNumber);
        //订单状态
        TextView tvOderStatus = holder.getView(R.id.tvOderStatus);
        //按钮布局
        LinearLayout llButtons = holder.getView(R.id.llButtons);
        //实际时间
        LinearLayout llRealTime = holder.getView(R.id.llRealTime);
        //标签布局
        AutoFlowLayout flTags = holder.getView(R.id.flTags);
        //等级布局
        FrameLayout layoutLevel = holder.getView(R.id.layoutLevel);
        //头像
        SelectableRoundedImageView ivImage = holder.getView(R.id.ivImage);
        //等级标签
        TextView tvFlowLevel = holder.getView(R.id.tvFlowLevel);
        //名字
        TextView tvName = holder.getView(R.id.tvName);
        TextView tvCar = holder.getView(R.id.tvCar);
        //左侧Tips
        TextView tvCounselorTips = holder.getView(R.id.tvCounselorTips);
        //顾客销售名字
        TextView tvCounselor = holder.getView(R.id.tvCounselor);
        //时间提示
        TextView tvPlanTimeTips = holder.getView(R.id.tvPlanTimeTips);
        //时间
        TextView tvPlanTime = holder.getView(R.id.tvPlanTime);
        //右侧状态
        TextView tvState = holder.getView(R.id.tvState);
        //实际时间提示
        TextView tvRealTimeTips = holder.getView(R.id.tvRealTimeTips);
        //实际时间
        TextView tvRealTime = holder.getView(R.id.tvRealTime);
        //左侧按钮
        TextView tvLeft = holder.getView(R.id.tvLeft);
        //右侧按钮
        TextView tvRight = holder.getView(R.id.tvRight);

        //订单编号
        tvOderNumber.setText("订单编号：" + TextUtils.stringIfNull(item.getOrder_no()));
        // Made visible first so that mode 2 can hide it afterwards. The text colour, background
        // and title then depend on whether the status is 0, 1 or 2.
        tvState.setVisibility(View.VISIBLE);
        if (item.getStatus() == 0) {
            tvState.setTextColor(ContextCompat.getColor(activity, R.color.color_label_1));
            tvState.setBackgroundColor(ContextCompat.getColor(activity, R.color.color_label_53));
            tvState.setText(item.getStatus_title());
        } else if (item.getStatus() == 1) {
            tvState.setTextColor(ContextCompat.getColor(activity, R.color.color_label_6));
            tvState.setBackgroundColor(ContextCompat.getColor(activity, R.color.color_label_52));
            tvState.setText(item.getStatus_title());
        } else if (item.getStatus() == 2) {
            tvState.setTextColor(ContextCompat.getColor(activity, R.color.color_2f_80));
            tvState.setBackgroundColor(ContextCompat.getColor(activity, R.color.app_f5));
            tvState.setText(item.getStatus_title());
        }

        // Customer mode: the order status text is hidden, flow tags are not used, and the level
        // badge follows customer_level.
        if (from == 1) {
            //头像
            ViewsUtils.loadRoundImg(ivImage, item.getAvatar_url(), R.drawable.img_head_portrait, 0, false);
            tvOderStatus.setVisibility(View.GONE);
            //等级标签判断
            if (TextUtils.isNullString(item.getCustomer_level())) {
                layoutLevel.setVisibility(View.GONE);
            } else {
                layoutLevel.setVisibility(View.VISIBLE);
                tvFlowLevel.setText(item.getCustomer_level());
            }
            //名字
            tvName.setTextSize(DisplayUtil.px2sp(activity, activity.getResources().getDimension(R.dimen.sp_17)));
            tvName.setText(TextUtils.stringIfNull(item.getName()));
            tvCar.setText(TextUtils.stringIfNull(item.getCar_name()));
            tvCar.setVisibility(View.VISIBLE);
            flTags.setVisibility(View.GONE);
            //左侧Tips
            tvCounselorTips.setText("下订顾问");
            //顾客销售名字
            tvCounselor.setText(TextUtils.stringIfNull(item.getAdvisor_name()));
            //下订时间
            tvPlanTimeTips.setText("下订时间");
            //下订时间
            tvPlanTime.setText(TextUtils.stringIfNull(DateUtils.getDateFormat1(item.getCreated_at())));

        } else if (from == 2) {
            tvState.setVisibility(View.GONE);
            // Car mode: the round-image view shows the car picture with a placeholder, and below
            // it gets per-corner radii and a border instead of the avatar styling.
            ViewsUtils.loadRoundImg(ivImage, item.getCar_img(), R.drawable.img_placeholder, 0, false);
            // cor is dp_4 expressed in dp. It sets all four corner radii, the border width at a
            // quarter of it (a 4dp radius gives a 1dp border) and the flow layout's top margin.
            float cor = DisplayUtil.px2dp(activity, activity.getResources().getDimension(R.dimen.dp_4));
            ivImage.setCornerRadiiDP(cor, cor, cor, cor);
            ivImage.setBorderColor(ContextCompat.getColor(activity, R.color.color_miaobian));
            ivImage.setBorderWidthDP(cor / 4);
            // In car mode the status title moves into tvOderStatus, since the state tag is hidden.
            tvOderStatus.setText(TextUtils.stringIfNull(item.getStatus_title()));
            tvOderStatus.setVisibility(View.VISIBLE);
            layoutLevel.setVisibility(View.GONE);
            //名字
            tvName.setTextSize(DisplayUtil.px2sp(activity, activity.getResources().getDimension(R.dimen.sp_16)));
            tvName.setText(TextUtils.stringIfNull(item.getCar_name()));
            tvName.setMaxLines(2);
            tvCar.setVisibility(View.GONE);
            //标签
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) flTags.getLayoutParams();
            lp.topMargin = (int) cor;
            flTags.setLayoutParams(lp);

            // Chips are cleared before being re-added because holders are reused. One
            // MarginLayoutParams instance, dp_18 tall with dp_8 right and dp_5 top margins, is
            // built for the chips below.
            flTags.removeAllViews();
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(
                    ViewGroup.MarginLayoutParams.WRAP_CONTENT, (int) activity.getResources().getDimension(R.dimen.dp_18));
            layoutParams.rightMargin = (int) activity.getResources().getDimension(R.dimen.dp_8);
            layoutParams.topMargin = (int) activity.getResources().getDimension(R.dimen.dp_5);

            // The insurance chip appears only when the title is exactly 是; null or any other text
            // skips it.
            if ("是".equals(item.getIs_insurance_title())) {
                LabelsEntity labelsEntity = new LabelsEntity();
                labelsEntity.setBgColor(R.color.app_f5);
                labelsEntity.setCorners(activity.getResources().getDimension(R.dimen.dp_1));
                labelsEntity.setStrokeWidth(activity.getResources().getDimension(R.dimen.dp_1));
                labelsEntity.setLabelName("保险");
                labelsEntity.setStrokeColor(R.color.app_f5);
                labelsEntity.setTextColor(R.color.color_2f_80);
                labelsEntity.setTextSize(DisplayUtil.px2sp(activity, activity.getResources().getDimension(R.dimen.sp_10)));
                flTags.addView(ViewsUtils.labelTextView(activity, labelsEntity), layoutParams);
            }

            LabelsEntity labelsEntity1 = new LabelsEntity();
            labelsEntity1.setBgColor(R.color.app_f5);
            labelsEntity1.setCorners(activity.getResources().getDimension(R.dimen.dp_1));
            labelsEntity1.setStrokeWidth(activity.getResources().getDimension(R.dimen.dp_1));
            // The payment chip is always added in car mode: 贷款 when the loan title is 是, otherwise
            // 全款, including when the title is null.
            labelsEntity1.setLabelName("是".equals(item.getIs_loan_title()) ? "贷款" : "全款");
            labelsEntity1.setStrokeColor(R.color.app_f5);
            labelsEntity1.setTextColor(R.color.color_2f_80);
            labelsEntity1.setTextSize(DisplayUtil.px2sp(activity, activity.getResources().getDimension(R.dimen.sp_10)));
            flTags.addView(ViewsUtils.labelTextView(activity, labelsEntity1), layoutParams);


            flTags.setVisibility(View.VISIBLE);
            //左侧Tips
            tvCounselorTips.setText("下订顾问");
            //顾客销售名字
            tvCounselor.setText(TextUtils.stringIfNull(item.getAdvisor_name()));
            //创建时间
            tvPlanTimeTips.setText("创建时间");
            //创建时间
            tvPlanTime.setText(TextUtils.stringIfNull(DateUtils.getDateFormat1(item.getCreated_at())));
        }

        // Bottom section by status: 0 hides the actual-time row and may show buttons; any other
        // status hides the buttons and shows a time row.
        if (item.getStatus() == 0) {
            llRealTime.setVisibility(View.GONE);
            // Buttons are offered only for customer-mode lists where user_id is 0 or negative. The
            // left button gets a white, rounded background with an outline and text in the main
            // colour.
            if (from == 1 && user_id <= 0) {
                llButtons.setVisibility(View.VISIBLE);
                tvLeft.setBackground(new DrawableCreator.Builder()
                        .setCornersRadius(activity.getResources().getDimension(R.dimen.dp_14))
                        .setSolidColor(ContextCompat.getColor(activity, R.color.white))
                        .setStrokeColor(ContextCompat.getColor(activity, R.color.color_main))
                        .setStrokeWidth(activity.getResources().getDimension(R.dimen.dp_1))
                        .build());
                tvLeft.setTextColor(ContextCompat.getColor(activity, R.color.color_main));

                tvLeft.setText("退订");
                tvRight.setText("交车");

            } else {
                llButtons.setVisibility(View.GONE);
            }

        } else {
            llRealTime.setVisibility(View.VISIBLE);
            llButtons.setVisibility(View.GONE);
            // Status 1 shows the delivery time; every other non-zero status, such as 2, shows the
            // cancellation time. A missing delivery or cancel record shows --.
            if (item.getStatus() == 1) {
                //实际时间
                tvRealTimeTips.setText("交车时间");
                tvRealTime.setText(item.getOrder_delivery() != null ? TextUtils.stringIfNull(DateUtils.getDateFormat1(item.getOrder_delivery().getCreated_at())) : "--");
            } else {
                //实际时间
                tvRealTimeTips.setText("退订时间");
                tvRealTime.setText(item.getOrder_cancel() != null ? TextUtils.stringIfNull(DateUtils.getDateFormat1(item.getOrder_cancel().getCreated_at())) : "--");
            }
        }
        tvLeft.setVisibility(View.GONE);
        tvRight.setVisibility(View.GONE);
    }

    private int cancel_func_hide;

    public void setRequired(int cancel_func_hide) {
        this.cancel_func_hide = cancel_func_hide;
    }
}
