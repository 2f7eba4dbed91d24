/*
 * Binds one clue item to a recycled row in one of three modes, given by the type passed at
 * construction. Types 1 and 2 show only the created time. Type 3 adds the clue type, the handling
 * result and the handling time. The icon's image and visibility depend on the type, the sign of
 * the user id and the admin role. The tag strip is then rebuilt from up to three descriptive
 * fields, each drawn in a fixed colour.
 */
package com.bridanor.scrm.adapters.sales;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bhm.sdk.bhmlibrary.utils.DisplayUtil;
import com.bhm.sdk.bhmlibrary.utils.TextUtils;
import com.bridanor.scrm.R;
import com.bridanor.scrm.base.BaseActivity;
import com.bridanor.scrm.entity.common.LabelsEntity;
import com.bridanor.scrm.entity.sales.DealClueEntity;
import com.bridanor.scrm.utils.DateUtils;
import com.bridanor.scrm.utils.UserInfoUtils;
import com.bridanor.scrm.utils.ViewsUtils;
import com.bridanor.scrm.views.AutoFlowLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * All fields are set only in the constructor and are read on each bind.
 */
public class DealClueAdapter extends BaseQuickAdapter<DealClueEntity.DealClueItemEntity, BaseViewHolder> {
    private BaseActivity activity;
    private int type;
    private int user_id;

    public DealClueAdapter(BaseActivity activity, List<DealClueEntity.DealClueItemEntity> list, int type, int user_id) {
        super(R.layout.item_layout_deal_clue, list);
        this.type = type;
        this.user_id = user_id;
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, DealClueEntity.DealClueItemEntity item) {
        AutoFlowLayout flTags = helper.getView(R.id.flTags);
        TextView tvName = helper.getView(R.id.tvName);
        TextView tvCar = helper.getView(R.id.tvCar);
        TextView tvClueType = helper.getView(R.id.tvClueType);
        TextView tvDealResult = helper.getView(R.id.tvDealResult);
        TextView tvCreateTime = helper.getView(R.id.tvCreateTime);
        TextView tvConsultant = helper.getView(R.id.tvConsultant);
        ImageView ivCall = helper.getView(R.id.ivCall);
        tvName.setText(TextUtils.stringIfNull(item.getName()));
        tvCar.setText(TextUtils.stringIfNull(item.getCar_name()));
        tvConsultant.setText("归属顾问：" + TextUtils.stringIfNull(item.getAdvisor_name()));
        // Types 1 and 2 differ only in the icon handling below. A type outside 1 to 3 changes none
        // of these three views.
        if (type == 1 || type == 2) {
            tvClueType.setVisibility(View.GONE);
            tvDealResult.setVisibility(View.GONE);
            // The created time has no caption prefix here, unlike the handling time in type 3.
            tvCreateTime.setText(TextUtils.stringIfNull(DateUtils.getDateFormat1(item.getCreated_at())));
        } else if (type == 3) {
            tvClueType.setVisibility(View.VISIBLE);
            tvDealResult.setVisibility(View.VISIBLE);
            tvClueType.setText("线索类型：" + TextUtils.stringIfNull(item.getType_desc()));
            tvDealResult.setText("处理结果：" + TextUtils.stringIfNull(item.getHandle_result_desc()));
            tvCreateTime.setText("处理时间：" + TextUtils.stringIfNull(DateUtils.getDateFormat1(item.getHandle_at())));
        }
        // Type 1 with a positive user id shows the allot image, except for admins. Types 2 and 3
        // with a positive user id hide the icon. Every other case, such as user_id 0 or type 4,
        // shows the call image. For example, type 3 with user_id 0 gives a visible call icon.
        if (type == 1 && user_id > 0) {
            // 分配线索按钮
            ivCall.setImageResource(R.drawable.img_clue_allot);
            ivCall.setVisibility(View.VISIBLE);
            if (UserInfoUtils.isAdminStratorRole()) {
                ivCall.setVisibility(View.GONE);
            }
        } else {
            if ((type == 2 || type == 3) && user_id > 0) {
                ivCall.setVisibility(View.GONE);
            } else {
                ivCall.setImageResource(R.drawable.img_call1);
                ivCall.setVisibility(View.VISIBLE);
            }
        }
        // Cleared so tags from a recycled item do not remain.
        flTags.removeAllViews();
        // A single params object serves every tag added below: wrap-content width, 18dp height,
        // 8dp right margin and 5dp top margin.
        ViewGroup.MarginLayoutParams ll = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) activity.getResources().getDimension(R.dimen.dp_18));
        ll.rightMargin = (int) activity.getResources().getDimension(R.dimen.dp_8);
        ll.topMargin = (int) activity.getResources().getDimension(R.dimen.dp_5);
        // Each label is added only when its text is non-empty, in this order: creation source,
        // source, repeat type. Each uses one fixed colour resource for both stroke and text; green
        // for this one.
        if (!TextUtils.isNullString(item.getCreate_from_desc())) {
            LabelsEntity data = new LabelsEntity();
            data.setBgColor(R.color.white);
            data.setCorners(activity.getResources().getDimension(R.dimen.dp_1));
            data.setStrokeWidth(activity.getResources().getDimension(R.dimen.dp_1));
            data.setLabelName(item.getCreate_from_desc());
            data.setStrokeColor(R.color.color_green);
            data.setTextColor(R.color.color_green);
            // The sp_12 dimension comes back in pixels and is turned back into sp for the label's
            // text size.
            data.setTextSize(DisplayUtil.px2sp(activity, activity.getResources().getDimension(R.dimen.sp_12)));
            TextView textView = ViewsUtils.labelTextView(activity, data);
            flTags.addView(textView, ll);
        }
        // The source label uses the main colour for stroke and text.
        if (!TextUtils.isNullString(item.getSource_desc())) {
            LabelsEntity data = new LabelsEntity();
            data.setBgColor(R.color.white);
            data.setCorners(activity.getResources().getDimension(R.dimen.dp_1));
            data.setStrokeWidth(activity.getResources().getDimension(R.dimen.dp_1));
            data.setLabelName(item.getSource_desc());
            data.setStrokeColor(R.color.color_main);
            data.setTextColor(R.color.color_main);
            data.setTextSize(DisplayUtil.px2sp(activity, activity.getResources().getDimension(R.dimen.sp_12)));
            TextView textView = ViewsUtils.labelTextView(activity, data);
            flTags.addView(textView, ll);
        }
        // The repeat-type label uses color_label_3. When all three fields are empty, the strip
        // stays empty.
        if (!TextUtils.isNullString(item.getRepeat_type_desc())) {
            LabelsEntity data = new LabelsEntity();
            data.setBgColor(R.color.white);
            data.setCorners(activity.getResources().getDimension(R.dimen.dp_1));
            data.setStrokeWidth(activity.getResources().getDimension(R.dimen.dp_1));
            data.setLabelName(item.getRepeat_type_desc());
            data.setStrokeColor(R.color.color_label_3);
            data.setTextColor(R.color.color_label_3);
            data.setTextSize(DisplayUtil.px2sp(activity, activity.getResources().getDimension(R.dimen.sp_12)));
            TextView textView = ViewsUtils.labelTextView(activity, data);
            flTags.addView(textView, ll);
        }
    }
}
