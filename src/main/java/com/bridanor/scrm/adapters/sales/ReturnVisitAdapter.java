/*
 * Binds return-visit records into rows of an order-archive layout, filling customer, order and
 * advisor fields from nested objects, with "--" or stringIfNull covering a missing one. Two
 * settings from the constructor apply to the whole list: type chooses what each reusable label and
 * value slot shows, and user_id decides whether the left and right action texts appear. Holders
 * are reused, so convert sets visibility explicitly on each view it toggles.
 */
package com.bridanor.scrm.adapters.sales;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bhm.sdk.bhmlibrary.utils.TextUtils;
import com.bridanor.scrm.R;
import com.bridanor.scrm.entity.sales.ReturnVisitEntity;
import com.bridanor.scrm.utils.ViewsUtils;
import com.bridanor.scrm.views.AutoFlowLayout;
import com.bridanor.scrm.views.SelectableRoundedImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class ReturnVisitAdapter extends BaseQuickAdapter<ReturnVisitEntity.ReturnVisitItemEntity, BaseViewHolder> {

    /**
     * type selects the mode branch in convert (1 or 2); user_id above zero hides the two action
     * texts. Both are set once in the constructor and read on every bind.
     */
    private int type,user_id;


    public ReturnVisitAdapter(List<ReturnVisitEntity.ReturnVisitItemEntity> data, int type,int user_id) {
        // The layout holds more views than this adapter fills; for example, the tag flow is hidden
        // on every bind.
        super(R.layout.item_layout_order_archive, data);
        this.type = type;
        this.user_id = user_id;
    }

    @Override
    protected void convert(BaseViewHolder helper, ReturnVisitEntity.ReturnVisitItemEntity item) {
        TextView tvOderNumber = helper.getView(R.id.tvOderNumber);
        FrameLayout layoutLevel = helper.getView(R.id.layoutLevel);
        SelectableRoundedImageView ivImage = helper.getView(R.id.ivImage);
        TextView tvFlowLevel = helper.getView(R.id.tvFlowLevel);
        TextView tvName = helper.getView(R.id.tvName);
        AutoFlowLayout flTags = helper.getView(R.id.flTags);
        LinearLayout llButtons = helper.getView(R.id.llButtons);
        TextView tvCar = helper.getView(R.id.tvCar);
        TextView tvCounselorTips = helper.getView(R.id.tvCounselorTips);
        TextView tvCounselor = helper.getView(R.id.tvCounselor);
        TextView tvPlanTime = helper.getView(R.id.tvPlanTime);
        TextView tvPlanTimeTips = helper.getView(R.id.tvPlanTimeTips);
        TextView tvRealTimeTips = helper.getView(R.id.tvRealTimeTips);
        TextView tvRealTime = helper.getView(R.id.tvRealTime);
        TextView tvLeft = helper.getView(R.id.tvLeft);
        TextView tvRight = helper.getView(R.id.tvRight);
        LinearLayout llFour = helper.getView(R.id.llFour);
        TextView tvFourTips = helper.getView(R.id.tvFourTips);
        TextView tvFour = helper.getView(R.id.tvFour);
        LinearLayout llFive = helper.getView(R.id.llFive);
        TextView tvFiveTips = helper.getView(R.id.tvFiveTips);
        TextView tvFive = helper.getView(R.id.tvFive);

        // An empty string is passed when either the customer or its avatar URL is missing,
        // alongside the head-portrait drawable.
        ViewsUtils.loadRoundImg(ivImage, item.getCustomer() == null || TextUtils.isNullString(item.getCustomer().getAvatar_url()) ? "" : item.getCustomer().getAvatar_url(),
                R.drawable.img_head_portrait,0.0f,false);

        tvOderNumber.setText("订单编号："+(item.getOrder() == null?"--":TextUtils.stringIfNull(item.getOrder().getOrder_no())));

        flTags.setVisibility(View.GONE);
        // The level badge shows only for a customer with a non-empty level title. The else branch
        // makes it visible again for a recycled row.
        if (item.getCustomer() == null || TextUtils.isNullString(item.getCustomer().getLevel_title())){
            layoutLevel.setVisibility(View.GONE);
        }else {
            layoutLevel.setVisibility(View.VISIBLE);
            tvFlowLevel.setText(item.getCustomer().getLevel_title());
        }
        tvName.setText(item.getCustomer() == null?"--":TextUtils.stringIfNull(item.getCustomer().getName()));
        tvCar.setText(item.getOrder() == null?"--":TextUtils.stringIfNull(item.getOrder().getCar_name()));

        // Mode 1 shows the button row and uses the slots for order advisor, order time, delivery
        // time and visit type. Mode 2 hides the buttons and uses the slots for advisor, visit
        // date, visit type and visiting advisor, plus a fifth description row. Any other type
        // value runs neither branch.
        if (type == 1){
            llButtons.setVisibility(View.VISIBLE);
            tvLeft.setText("联系客户");
            tvRight.setText("填写回访");

            tvCounselorTips.setText("下订顾问");
            tvCounselor.setText(TextUtils.stringIfNull(item.getAdvisor_name()));

            tvPlanTimeTips.setText("下订时间");
            tvPlanTime.setText(item.getOrder() == null?"--":TextUtils.stringIfNull(item.getOrder().getCreated_date()));

            tvRealTimeTips.setText("交车时间");
            tvRealTime.setText(item.getOrder() == null?"--":TextUtils.stringIfNull(item.getOrder().getDelivery_date()));

            tvFourTips.setText("回访类型");
            tvFour.setText(TextUtils.stringIfNull(item.getType_title()));
            llFour.setVisibility(View.VISIBLE);
        }else if (type == 2){
            llButtons.setVisibility(View.GONE);
            llFour.setVisibility(View.VISIBLE);

            tvCounselorTips.setText("所属顾问");
            tvCounselor.setText(TextUtils.stringIfNull(item.getAdvisor_name()));

            tvPlanTimeTips.setText("回访时间");
            tvPlanTime.setText(TextUtils.stringIfNull(item.getRevisit_date()));

            tvRealTimeTips.setText("回访类型");
            tvRealTime.setText(TextUtils.stringIfNull(item.getType_title()));

            tvFourTips.setText("回访顾问");
            // This slot takes the advisor from the order, while the counselor slot above takes the
            // item's own advisor name.
            tvFour.setText((item.getOrder() == null ? "--" : TextUtils.stringIfNull(item.getOrder().getAdvisor_name())));

            // llFive is switched on only here; mode 1 never changes its visibility.
            llFive.setVisibility(View.VISIBLE);
            tvFiveTips.setText("回访描述");
            tvFive.setText(item.getFollow() == null ? "--" : TextUtils.stringIfNull(item.getFollow().getContent()));
        }
        // This runs after the mode branch, so it decides the two action texts in both modes. For
        // example, user_id 5 hides both and 0 shows them, though in mode 2 their parent row is
        // already gone.
        if (user_id > 0){
            tvLeft.setVisibility(View.GONE);
            tvRight.setVisibility(View.GONE);
        }else {
            tvLeft.setVisibility(View.VISIBLE);
            tvRight.setVisibility(View.VISIBLE);
        }
    }
}
