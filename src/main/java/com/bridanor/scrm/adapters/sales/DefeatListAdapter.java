/*
 * Binds rejected-customer list rows into layout_adopt_index, using the customer for level, name,
 * car series and advisor, and the last follow for the description line. The layout's real-time row
 * is hidden on every bind. The tag area is rebuilt from the last follow: an operate type chip when
 * its title is set, then one chip per follow tag. The Activity given at construction supplies all
 * dimensions and the context for chip views.
 */
package com.bridanor.scrm.adapters.sales;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bhm.sdk.bhmlibrary.utils.DisplayUtil;
import com.bhm.sdk.bhmlibrary.utils.TextUtils;
import com.bridanor.scrm.R;
import com.bridanor.scrm.entity.common.LabelsEntity;
import com.bridanor.scrm.entity.sales.DefeatedEntity;
import com.bridanor.scrm.utils.AppUtils;
import com.bridanor.scrm.utils.ViewsUtils;
import com.bridanor.scrm.views.AutoFlowLayout;
import com.bridanor.scrm.views.SelectableRoundedImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import static com.bhm.sdk.bhmlibrary.utils.TextUtils.isNullString;
import static com.bhm.sdk.bhmlibrary.utils.TextUtils.stringIfNull;

/**
 * Each row is filled by convert, which BaseQuickAdapter calls with the recycled holder and the
 * entity for that position.
 */
public class DefeatListAdapter extends BaseQuickAdapter<DefeatedEntity.DefeatedItemEntity, BaseViewHolder> {

    private int type;
    /**
     * Used on every bind for dimension lookups and as the context passed to
     * ViewsUtils.labelTextView.
     */
    private Activity activity;

    /**
     * The list goes to BaseQuickAdapter, which inflates layout_adopt_index per row.
     */
    public DefeatListAdapter(List<DefeatedEntity.DefeatedItemEntity> data, int type, Activity activity) {
        super(R.layout.layout_adopt_index, data);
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
        TextView tvCar = helper.getView(R.id.tvCar);//意向车系
        TextView tvCounselorTips = helper.getView(R.id.tvCounselorTips);//所属顾问
        TextView tvCounselor = helper.getView(R.id.tvCounselor);//所属顾问
        TextView tvPlanTimeTips = helper.getView(R.id.tvPlanTimeTips);//跟进描述
        TextView tvPlanTime = helper.getView(R.id.tvPlanTime);//跟进描述
        TextView tvRealTimeTips = helper.getView(R.id.tvRealTimeTips);
        TextView tvRealTime = helper.getView(R.id.tvRealTime);
        LinearLayout llRealTime = helper.getView(R.id.llRealTime);//不显示

        // The layout's third detail row has no data here, so it is hidden on every bind.
        llRealTime.setVisibility(View.GONE);

        // The level badge needs both a customer and a non-empty level_title. Either missing hides
        // the badge.
        if (item.getCustomer() == null || isNullString(item.getCustomer().getLevel_title())) {
            layoutLevel.setVisibility(View.GONE);
        } else {
            layoutLevel.setVisibility(View.VISIBLE);
            tvFlowLevel.setText(item.getCustomer().getLevel_title());
        }
        // Without a customer, name and car series show "--". Otherwise empty fields go through
        // stringIfNull.
        tvName.setText(item.getCustomer() == null ? "--" : stringIfNull(item.getCustomer().getName()));//客户姓名
        tvCar.setText(item.getCustomer() == null ? "--" : stringIfNull(item.getCustomer().getCar_name()));
        // The advisor row shows the customer's advisor_name, or "--" when the customer is absent.
        tvCounselorTips.setText("所属顾问");
        tvCounselor.setText(item.getCustomer() == null ? "--" :
                stringIfNull(item.getCustomer().getAdvisor_name()));
        // The description row shows the last follow's content, or "--" when there is no last
        // follow.
        tvPlanTimeTips.setText("跟进描述");
        tvPlanTime.setText(item.getLast_follow() != null ? stringIfNull(item.getLast_follow().getContent()) : "--");

        // The flow layout is emptied before chips are added so that chips from a previously bound
        // row do not remain.
        flTags.removeAllViews();
        // The operate type chip appears only when a last follow exists and its operate_type_title
        // is not empty. Its border and text colors come from AppUtils.labelColor on that title.
        if (item.getLast_follow() != null && !TextUtils.isNullString(item.getLast_follow().getOperate_type_title())) {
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
            labelsEntity.setStrokeColor(AppUtils.labelColor(item.getLast_follow().getOperate_type_title()));
            labelsEntity.setTextColor(AppUtils.labelColor(item.getLast_follow().getOperate_type_title()));
            // The sp_12 dimension is read in pixels and passed through DisplayUtil.px2sp before it
            // is stored as the label's text size.
            labelsEntity.setTextSize(DisplayUtil.px2sp(activity, activity.getResources().getDimension(R.dimen.sp_12)));
            flTags.addView(ViewsUtils.labelTextView(activity, labelsEntity), params);
        }

        // Each follow tag adds one chip after the operate type chip, in list order. For title X
        // and tags [A, B] the row reads X, A, B. A null chain or an empty list adds none.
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
