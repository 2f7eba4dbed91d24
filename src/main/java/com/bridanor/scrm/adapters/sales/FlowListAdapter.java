/*
 * Renders one customer-flow visit record per row. The shape of each row depends on the type given
 * at construction and, with the four-argument constructor, on a user_id. convert first fills the
 * shared fields: date, tag chip, level badge, arrival–leave times, stay minutes, counts, age,
 * name, phone, advisor and remark. A chain on type then decides the status chip and the centre and
 * right buttons, and invite_id afterwards decides the left button. The visibility of the three
 * buttons drives the button bar and its dividers, and a last user_id/type rule can override the
 * bar.
 */
package com.bridanor.scrm.adapters.sales;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bhm.sdk.bhmlibrary.utils.TextUtils;
import com.bridanor.scrm.R;
import com.bridanor.scrm.base.BaseActivity;
import com.bridanor.scrm.entity.sales.FlowEntity;
import com.bridanor.scrm.utils.AppUtils;
import com.bridanor.scrm.utils.DateUtils;
import com.bridanor.scrm.utils.ViewsUtils;
import com.bridanor.scrm.views.SelectableRoundedImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.noober.background.drawable.DrawableCreator;

import java.util.List;

public class FlowListAdapter extends BaseQuickAdapter<FlowEntity.FlowItemEntity, BaseViewHolder> {

    private BaseActivity activity;
    private int type;
    /**
     * Stays 0 when the three-argument constructor is used, which turns off both user_id conditions
     * at the end of convert.
     */
    private int user_id;

    public FlowListAdapter(BaseActivity activity, List<FlowEntity.FlowItemEntity> list, int type) {
        super(R.layout.item_layout_flow, list);
        this.activity = activity;
        this.type = type;
    }

    public FlowListAdapter(BaseActivity activity, List<FlowEntity.FlowItemEntity> list, int type, int user_id) {
        super(R.layout.item_layout_flow, list);
        this.activity = activity;
        this.type = type;
        this.user_id = user_id;
    }

    @Override
    protected void convert(BaseViewHolder helper, FlowEntity.FlowItemEntity item) {
        TextView tvDate = helper.getView(R.id.tvDate);
        TextView tvFlowType = helper.getView(R.id.tvFlowType);
        TextView tvFlowStatus = helper.getView(R.id.tvFlowStatus);
        SelectableRoundedImageView ivImage = helper.getView(R.id.ivImage);
        FrameLayout layoutLevel = helper.getView(R.id.layoutLevel);
        TextView tvFlowLevel = helper.getView(R.id.tvFlowLevel);
        TextView tvTime = helper.getView(R.id.tvTime);
        TextView tvStayTime = helper.getView(R.id.tvStayTime);
        TextView tvCounts = helper.getView(R.id.tvCounts);
        TextView tvAge = helper.getView(R.id.tvAge);
        ImageView ivSex = helper.getView(R.id.ivSex);
        TextView tvName = helper.getView(R.id.tvName);
        TextView tvPhone = helper.getView(R.id.tvPhone);
        TextView tvCounselor = helper.getView(R.id.tvCounselor);
        TextView tvRemark = helper.getView(R.id.tvRemark);
        Button btnLeft = helper.getView(R.id.btnLeft);
        View dividingLine1 = helper.getView(R.id.dividingLine1);
        Button btnCenter = helper.getView(R.id.btnCenter);
        View dividingLine2 = helper.getView(R.id.dividingLine2);
        View dividingLine = helper.getView(R.id.dividingLine);
        LinearLayout llButtons = helper.getView(R.id.llButtons);
        Button btnRight = helper.getView(R.id.btnRight);

        // The header date and the time range both come from arrival_time. The header uses format
        // 1, and the range uses format 2 for both of its ends.
        tvDate.setText(TextUtils.stringIfNull(DateUtils.getSimpleDateFormat1(item.getArrival_time())));
        // An empty tag hides the chip. Otherwise the chip gets a rounded background whose colour
        // AppUtils.labelColor picks from the tag text itself. Later type branches may hide or
        // re-show the chip.
        if (TextUtils.isNullString(item.getFlow_tag_desc())) {
            tvFlowType.setVisibility(View.GONE);
        } else {
            Drawable bg = new DrawableCreator.Builder()
                    .setCornersRadius(activity.getResources().getDimension(R.dimen.dp_11))
                    .setSolidColor(ContextCompat.getColor(activity, AppUtils.labelColor(item.getFlow_tag_desc())))
                    .build();
            tvFlowType.setVisibility(View.VISIBLE);
            tvFlowType.setText(TextUtils.stringIfNull(item.getFlow_tag_desc()));
            tvFlowType.setBackground(bg);
        }
        if (TextUtils.isNullString(item.getLevel_str())) {
            layoutLevel.setVisibility(View.GONE);
        } else {
            layoutLevel.setVisibility(View.VISIBLE);
            tvFlowLevel.setText(TextUtils.stringIfNull(item.getLevel_str()));
        }
        tvTime.setText(DateUtils.getSimpleDateFormat2(item.getArrival_time()) + "-" + DateUtils.getSimpleDateFormat2(item.getLeave_time()));
        // A stay of 0 shows the "--" placeholder; any other value, such as 25, is shown inside the
        // stay-minutes label.
        if (item.getStay_time() == 0) {
            tvStayTime.setText("--");
        } else {
            tvStayTime.setText("停留" + item.getStay_time() + "分钟");
        }
        tvCounts.setText(AppUtils.sexString(item.getMale_count(), item.getFemale_count()));
        tvAge.setText(TextUtils.stringIfNull(item.getAge_desc()) + "岁");
        // Name and phone each prefer the flow's own value. They fall back to the linked customer's
        // value only when the flow value is empty.
        if (TextUtils.isNullString(item.getName())) {
            tvName.setText(TextUtils.stringIfNull(item.getCustomer_name()));
        } else {
            tvName.setText(TextUtils.stringIfNull(item.getName()));
        }
        if (TextUtils.isNullString(item.getFlow_phone())) {
            tvPhone.setText(TextUtils.stringIfNull(item.getCustomer_phone()));
        } else {
            tvPhone.setText(TextUtils.stringIfNull(item.getFlow_phone()));
        }
        tvCounselor.setText(TextUtils.stringIfNull(item.getReception_advisor_name()));
        tvRemark.setText(TextUtils.stringIfNull(item.getRemark()));

        // Both images are given an empty URL and a local drawable. Sex 2 selects the female icon
        // and any other value the male icon, while the portrait always passes the default head
        // drawable.
        ViewsUtils.loadRoundImg(ivSex, "", item.getSex() == 2 ? R.drawable.img_sex_woman : R.drawable.img_sex_man, 0, false);
        ViewsUtils.loadRoundImg(ivImage, "", R.drawable.img_head_portrait, 0, false);

        // Type 1 swaps the tag chip for a status chip, which has a blue background and main colour
        // for status 1 and a plain background otherwise. The centre edit button is greyed and
        // disabled once status is 1, and the right button offers the leave-store action.
        if (type == 1) {
            tvFlowType.setVisibility(View.GONE);
            tvFlowStatus.setVisibility(View.VISIBLE);
            Drawable bg = new DrawableCreator.Builder()
                    .setCornersRadius(activity.getResources().getDimension(R.dimen.dp_11))
                    .setSolidColor(ContextCompat.getColor(activity, item.getStatus() == 1 ? R.color.color_label_blue_bg : R.color.app_bg))
                    .build();
            tvFlowStatus.setText(item.getStatus() == 1 ? "已完善" : "待完善");
            tvFlowStatus.setBackground(bg);
            tvFlowStatus.setTextColor(ContextCompat.getColor(activity, item.getStatus() == 1 ? R.color.color_main : R.color.color_other));

            if (item.getStatus() == 1) {
                btnCenter.setTextColor(ContextCompat.getColor(activity, R.color.color_9ba));
                btnCenter.setEnabled(false);
            } else {
                btnCenter.setTextColor(ContextCompat.getColor(activity, R.color.color_main));
                btnCenter.setEnabled(true);
            }
            btnCenter.setVisibility(View.VISIBLE);
            btnCenter.setText("编辑");

            btnRight.setText("离店");
            btnRight.setVisibility(View.VISIBLE);
            btnRight.setTextColor(ContextCompat.getColor(activity, R.color.color_2f));
            btnRight.setEnabled(true);
        }
        else if (type == 2) {
            if (!TextUtils.isNullString(item.getFlow_tag_desc())) {
                tvFlowType.setVisibility(View.VISIBLE);
            }
            tvFlowStatus.setVisibility(View.VISIBLE);
            Drawable bg = new DrawableCreator.Builder()
                    .setCornersRadius(activity.getResources().getDimension(R.dimen.dp_11))
                    .setSolidColor(ContextCompat.getColor(activity, item.getStatus() == 1 ? R.color.color_label_blue_bg : R.color.app_bg))
                    .build();
            tvFlowStatus.setText(item.getStatus() == 1 ? "已完善" : "待完善");
            tvFlowStatus.setBackground(bg);
            tvFlowStatus.setTextColor(ContextCompat.getColor(activity, item.getStatus() == 1 ? R.color.color_main : R.color.color_other));

            if (item.getStatus() == 1) {
                btnCenter.setTextColor(ContextCompat.getColor(activity, R.color.color_9ba));
                btnCenter.setEnabled(false);
            } else {
                btnCenter.setTextColor(ContextCompat.getColor(activity, R.color.color_main));
                btnCenter.setEnabled(true);
            }
            btnCenter.setText("编辑");
            btnRight.setVisibility(View.GONE);
        }
        else if (type == 3 || (type == 6 && item.getStatus() == 0)) {
            tvFlowType.setVisibility(View.GONE);
            tvFlowStatus.setVisibility(View.GONE);
            btnCenter.setVisibility(View.VISIBLE);
            btnCenter.setTextColor(ContextCompat.getColor(activity, R.color.color_main));
            btnCenter.setEnabled(true);
            btnCenter.setText("编辑");
            btnRight.setVisibility(View.VISIBLE);
            btnRight.setText("去完善");
            btnRight.setTextColor(ContextCompat.getColor(activity, R.color.color_2f));
            btnRight.setEnabled(true);
        }
        else if (type == 4 || (type == 6 && item.getStatus() == 1)) {
            if (!TextUtils.isNullString(item.getFlow_tag_desc())) {
                tvFlowType.setVisibility(View.VISIBLE);
            }
            tvFlowStatus.setVisibility(View.GONE);
            if (item.getCustomer_id() > 0) {
                btnCenter.setTextColor(ContextCompat.getColor(activity, R.color.color_main));
                btnCenter.setEnabled(true);
                btnCenter.setVisibility(View.VISIBLE);
                btnCenter.setText("查看档案");
            } else {
                btnCenter.setVisibility(View.GONE);
            }
            btnRight.setVisibility(View.GONE);
        }
        else if (type == 5) {
            tvFlowType.setVisibility(View.GONE);
            tvFlowStatus.setVisibility(View.GONE);
            btnLeft.setVisibility(View.GONE);
            btnCenter.setVisibility(View.GONE);
            btnRight.setVisibility(View.GONE);
        }
        // Runs after the type branches, so the invite-plan button depends only on invite_id for
        // any type other than 5.
        if (item.getInvite_id() > 0 && type != 5) {
            btnLeft.setText("邀约计划");
            btnLeft.setVisibility(View.VISIBLE);
        } else {
            btnLeft.setVisibility(View.GONE);
        }

        // This check must follow every button decision above. When no button is visible, the bar
        // and its top divider disappear together.
        if (btnLeft.getVisibility() == View.GONE &&
                btnCenter.getVisibility() == View.GONE &&
                btnRight.getVisibility() == View.GONE) {

            llButtons.setVisibility(View.GONE);
            dividingLine.setVisibility(View.GONE);
        } else {
            llButtons.setVisibility(View.VISIBLE);
            dividingLine.setVisibility(View.VISIBLE);

            // Dividers appear only between visible neighbours. With left and right visible and
            // centre gone, dividingLine1 shows and dividingLine2 hides. With only centre and
            // right, dividingLine1 hides and dividingLine2 shows.
            if (btnLeft.getVisibility() == View.VISIBLE) {
                if (btnCenter.getVisibility() == View.VISIBLE ||
                        btnRight.getVisibility() == View.VISIBLE) {
                    dividingLine1.setVisibility(View.VISIBLE);
                } else {
                    dividingLine1.setVisibility(View.GONE);
                }
            } else {
                dividingLine1.setVisibility(View.GONE);
            }

            if (btnCenter.getVisibility() == View.VISIBLE) {
                if (btnRight.getVisibility() == View.VISIBLE) {
                    dividingLine2.setVisibility(View.VISIBLE);
                } else {
                    dividingLine2.setVisibility(View.GONE);
                }
            } else {
                dividingLine2.setVisibility(View.GONE);
            }
        }

        // Overrides the computed bar visibility. With user_id 7 and type 4, or with type 6 and
        // status 1, the bar is forced visible even when no button is. With user_id 7 and any other
        // type the bar is hidden, and with user_id 0 in other cases the computed result stands.
        // The top divider is left as computed.
        if ((user_id > 0 && type == 4) || (type == 6 && item.getStatus() == 1)) {
            llButtons.setVisibility(View.VISIBLE);
        } else if (user_id > 0 && type != 4) {
            llButtons.setVisibility(View.GONE);
        }
    }
}
