/*
 * Binds each test-drive record to a row of item_layout_test_drive. Avatar, level badge, customer
 * name, brand/model and creation time are filled the same way for every row. The list type and
 * user_id chosen at construction decide whether the counselor row, the left and right buttons and
 * the status label appear. The item's status affects both the first branch and the status label's
 * text and colours.
 */
package com.bridanor.scrm.adapters.sales;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bhm.sdk.bhmlibrary.utils.TextUtils;
import com.bridanor.scrm.R;
import com.bridanor.scrm.entity.sales.TestDriveEntity;
import com.bridanor.scrm.utils.DateUtils;
import com.bridanor.scrm.utils.ViewsUtils;
import com.bridanor.scrm.views.AutoFlowLayout;
import com.bridanor.scrm.views.SelectableRoundedImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * 试乘试驾适配器
 */
public class TestDriveAdapter extends BaseQuickAdapter<TestDriveEntity.DriveItemEntity, BaseViewHolder> {
    /**
     * List type given by the caller; convert tests it against 1 to 4, and any other value leaves
     * the counselor row and both buttons untouched.
     */
    private int type;
    /**
     * Stays 0 when the two-argument constructor is used, which counts as no user because convert
     * tests user_id <= 0.
     */
    private int user_id;


    public TestDriveAdapter(List<TestDriveEntity.DriveItemEntity> list, int type) {
        super(R.layout.item_layout_test_drive, list);
        this.type = type;
    }

    public TestDriveAdapter(List<TestDriveEntity.DriveItemEntity> list, int type, int user_id) {
        super(R.layout.item_layout_test_drive, list);
        this.type = type;
        this.user_id = user_id;
    }

    @Override
    protected void convert(BaseViewHolder helper, TestDriveEntity.DriveItemEntity item) {
        LinearLayout llCounselor = helper.getView(R.id.llCounselor);
        LinearLayout llRealTime = helper.getView(R.id.llRealTime);
        LinearLayout llPlanTime = helper.getView(R.id.llPlanTime);
        AutoFlowLayout flTags = helper.getView(R.id.flTags);
        FrameLayout layoutLevel = helper.getView(R.id.layoutLevel);
        SelectableRoundedImageView ivImage = helper.getView(R.id.ivImage);
        TextView tvFlowLevel = helper.getView(R.id.tvFlowLevel);
        TextView tvName = helper.getView(R.id.tvName);
        TextView tvCar = helper.getView(R.id.tvCar);
        TextView tvCounselorTips = helper.getView(R.id.tvCounselorTips);
        TextView tvCounselor = helper.getView(R.id.tvCounselor);
        TextView tvCreateTime = helper.getView(R.id.tvCreateTime);
        TextView tvLeft = helper.getView(R.id.tvLeft);
        TextView tvRight = helper.getView(R.id.tvRight);
        TextView tvState = helper.getView(R.id.tvState);
        //图片
        ViewsUtils.loadRoundImg(ivImage, item.getHead(), R.drawable.img_head_portrait, 0f, false);
        //客户等级
        if (TextUtils.isNullString(item.getLevel_desc())) {
            // The badge frame is hidden whenever TextUtils.isNullString reports the level text, so
            // no empty badge is drawn.
            layoutLevel.setVisibility(View.GONE);
        } else {
            layoutLevel.setVisibility(View.VISIBLE);
            tvFlowLevel.setText(item.getLevel_desc());
        }
        //客户名称
        tvName.setText(TextUtils.stringIfNull(item.getCustomer_name()));
        //意向车型
        tvCar.setText(TextUtils.stringIfNull(item.getBrand_name()) + "/" + TextUtils.stringIfNull(item.getModel_name()));
        //创建时间
        tvCreateTime.setText(DateUtils.getDateFormat(item.getCreated_at()));

        //隐藏标签与预约时间
        flTags.setVisibility(View.GONE);
        // Tags and both time rows are hidden on every bind, whatever the type.
        llRealTime.setVisibility(View.GONE);
        llPlanTime.setVisibility(View.GONE);
        //陪同顾问与左右按钮按列表类型和user_id控制
        if ((type == 1 && user_id <= 0) || (type == 4 && item.getStatus() == 0 && user_id <= 0)) {
            //控制展示
            llCounselor.setVisibility(View.VISIBLE);
            //设置陪同顾问字眼
            tvCounselorTips.setText("陪同顾问");
            //顾问名字
            tvCounselor.setText(TextUtils.stringIfNull(item.getCreated_by_name()));
            // This first branch covers type 1 without a user id, and type 4 rows with status 0
            // without a user id: the counselor row shows the creator's name and only the right
            // button is offered.
            tvRight.setText("去完善");
            //控制显示条件
            tvRight.setVisibility(View.VISIBLE);
            tvLeft.setVisibility(View.GONE);
        } else {
            // Reached by types 2 and 3 always, and by type 4 when status is not 0 or user_id is
            // positive; e.g. type 4, status 0, user_id 12 fails the first test and lands here, so
            // the counselor name moves into the left text and the counselor row is hidden.
            if (type == 2 || type == 3 || type == 4) {
                llCounselor.setVisibility(View.GONE);
                tvRight.setVisibility(View.GONE);
                // The left text holds the label plus the creator name passed through
                // limitStringLength with a limit of 8.
                tvLeft.setVisibility(View.VISIBLE);
                //顾问名字
                tvLeft.setText("陪同顾问：" + ViewsUtils.limitStringLength(TextUtils.stringIfNull(item.getCreated_by_name()), 8));
            } else {
                // Only type 1 with a positive user_id can reach this check; type 0, 5 and others
                // fall through without setting the counselor row or either button.
                if (type == 1 && user_id > 0) {
                    //控制展示
                    llCounselor.setVisibility(View.VISIBLE);
                    //设置陪同顾问字眼
                    tvCounselorTips.setText("陪同顾问");
                    //顾问名字
                    tvCounselor.setText(TextUtils.stringIfNull(item.getCreated_by_name()));
                    // Both buttons are hidden, so this row shows the counselor with no action
                    // text.
                    tvRight.setVisibility(View.GONE);
                    tvLeft.setVisibility(View.GONE);
                }
            }
        }
        //标签状态
        if (type == 4) {
            // The label is visible only for type 4, but the text and colours below are still set
            // for every type.
            tvState.setVisibility(View.VISIBLE);
        } else {
            tvState.setVisibility(View.GONE);
        }
        //0：未完善       1：已完善
        if (item.getStatus() == 0) {
            // Status values other than 0 and 1 leave the label's text and colours as an earlier
            // bind left them.
            tvState.setTextColor(ContextCompat.getColor(getContext(), R.color.color_label_1));
            tvState.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_label_53));
            tvState.setText("未完善");
        } else if (item.getStatus() == 1) {
            tvState.setTextColor(ContextCompat.getColor(getContext(), R.color.color_label_6));
            tvState.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_label_52));
            tvState.setText("已完善");
        }
    }
}
