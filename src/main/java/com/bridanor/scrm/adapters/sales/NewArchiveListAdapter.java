/*
 * Renders one customer archive card per CustomerEntity item: avatar, optional level badge, name,
 * car, owning advisor and the content of the latest follow-up. Below these it builds a row of
 * label chips in the AutoFlowLayout. The first chip is for the latest follow-up's reception
 * method, and then there is one chip per follow-up tag. Each chip is styled through a LabelsEntity
 * and created by ViewsUtils.labelTextView. The card layout also has a real-time row and caption
 * views, which convert hides or fills with archive-specific captions.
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
import com.bridanor.scrm.entity.sales.CustomerEntity;
import com.bridanor.scrm.utils.AppUtils;
import com.bridanor.scrm.utils.ViewsUtils;
import com.bridanor.scrm.views.AutoFlowLayout;
import com.bridanor.scrm.views.SelectableRoundedImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class NewArchiveListAdapter extends BaseQuickAdapter<CustomerEntity.CustomerItemEntity, BaseViewHolder> {
    private Activity activity;
    private int type;
    /**
     * The activity is needed later for resources: chip heights, margins, corners and text sizes
     * are all read from its dimensions.
     */
    public NewArchiveListAdapter(List<CustomerEntity.CustomerItemEntity> list, int type,Activity activity) {
        super(R.layout.layout_adopt_index, list);
        this.type = type;
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder holder, CustomerEntity.CustomerItemEntity entity) {
        //等级布局
        FrameLayout layoutLevel = holder.getView(R.id.layoutLevel);
        //头像
        SelectableRoundedImageView ivImage = holder.getView(R.id.ivImage);
        //等级标签
        TextView tvFlowLevel = holder.getView(R.id.tvFlowLevel);
        //名字
        TextView tvName = holder.getView(R.id.tvName);
        //标签
        AutoFlowLayout flTags = holder.getView(R.id.flTags);
        //车型
        TextView tvCar = holder.getView(R.id.tvCar);
        //左侧Tips
        TextView tvCounselorTips = holder.getView(R.id.tvCounselorTips);
        //顾客销售名字
        TextView tvCounselor = holder.getView(R.id.tvCounselor);
        //跟进描述提示
        TextView tvPlanTimeTips = holder.getView(R.id.tvPlanTimeTips);
        //跟进描述
        TextView tvPlanTime = holder.getView(R.id.tvPlanTime);
        //实际时间提示
        TextView tvRealTimeTips = holder.getView(R.id.tvRealTimeTips);
        //实际时间
        TextView tvRealTime = holder.getView(R.id.tvRealTime);
        //实际时间布局
        LinearLayout llRealTime = holder.getView(R.id.llRealTime);
        // Hidden on every bind because archive cards have no actual-time value to show.
        llRealTime.setVisibility(View.GONE);

        ViewsUtils.loadRoundImg(ivImage,entity.getAvatar_url(),R.drawable.img_head_portrait,0,false);
        // The badge container is shown only for a non-empty level title and is hidden otherwise,
        // so a recycled card cannot keep a badge from an earlier customer.
        if (entity != null && !TextUtils.isNullString(entity.getLevel_title())) {
            layoutLevel.setVisibility(View.VISIBLE);
            tvFlowLevel.setText(entity.getLevel_title());
        } else {
            layoutLevel.setVisibility(View.GONE);
        }

        tvName.setText(TextUtils.stringIfNull(entity.getName()));

        tvCar.setText(TextUtils.stringIfNull(entity.getCar_name()));

        tvCounselorTips.setText("归属顾问");
        tvCounselor.setText(TextUtils.stringIfNull(entity.getAdvisor_name()));

        tvPlanTimeTips.setText("跟进描述");
        // The latest follow-up can be absent; in that case null is handed to stringIfNull instead
        // of being dereferenced.
        tvPlanTime.setText(TextUtils.stringIfNull(entity.getLast_follow() != null ? entity.getLast_follow().getContent() : null));

        //标签移除
        flTags.removeAllViews();

        //接待方式
        if (entity.getLast_follow() != null&&!TextUtils.isNullString(entity.getLast_follow().getOperate_type_title())){
            // Chips are appended to a flow layout that was just emptied, because holders are
            // reused and old chips would otherwise pile up. Each chip is wrap-content wide and
            // dp_18 tall, with a dp_8 gap to its right and dp_5 above, which spaces the rows when
            // the flow wraps.
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(
                    ViewGroup.MarginLayoutParams.WRAP_CONTENT,(int) activity.getResources().getDimension(R.dimen.dp_18));
            layoutParams.rightMargin = (int) activity.getResources().getDimension(R.dimen.dp_8);
            layoutParams.topMargin = (int) activity.getResources().getDimension(R.dimen.dp_5);
            LabelsEntity labelsEntity = new LabelsEntity();
            labelsEntity.setBgColor(R.color.white);
            labelsEntity.setCorners(activity.getResources().getDimension(R.dimen.dp_1));
            labelsEntity.setStrokeWidth(activity.getResources().getDimension(R.dimen.dp_1));
            labelsEntity.setLabelName(TextUtils.stringIfNull(entity.getLast_follow().getOperate_type_title()));
            // Stroke and text colour both come from AppUtils.labelColor of the same title, so
            // border and text match for a given label string.
            labelsEntity.setStrokeColor(AppUtils.labelColor(entity.getLast_follow().getOperate_type_title()));
            labelsEntity.setTextColor(AppUtils.labelColor(entity.getLast_follow().getOperate_type_title()));
            // getDimension returns pixels; px2sp converts them so the chip text size is given in
            // sp.
            labelsEntity.setTextSize(DisplayUtil.px2sp(activity,activity.getResources().getDimension(R.dimen.sp_12)));
            flTags.addView(ViewsUtils.labelTextView(activity,labelsEntity),layoutParams);
        }

        //跟进标签
        if (entity.getLast_follow() != null&&entity.getLast_follow().getFollow_tags()!=null&&entity.getLast_follow().getFollow_tags().getTags()!=null&&entity.getLast_follow().getFollow_tags().getTags().size()>0){
            // Reached only when last_follow, its follow_tags and the tag list are all non-null and
            // the list is non-empty. Tags are added after the reception-method chip in list order,
            // so a type plus tags [A, B] yields the chips type, A, B.
            List<String> labelList = entity.getLast_follow().getFollow_tags().getTags();
            for (String labelStr : labelList){
                // A new params object and a new LabelsEntity are made per tag, so each chip view
                // gets its own layout parameters.
                ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(
                        ViewGroup.MarginLayoutParams.WRAP_CONTENT,(int) activity.getResources().getDimension(R.dimen.dp_18));
                layoutParams.rightMargin = (int) activity.getResources().getDimension(R.dimen.dp_8);
                layoutParams.topMargin = (int) activity.getResources().getDimension(R.dimen.dp_5);
                LabelsEntity labelsEntity = new LabelsEntity();
                labelsEntity.setBgColor(R.color.white);
                labelsEntity.setCorners(activity.getResources().getDimension(R.dimen.dp_1));
                labelsEntity.setStrokeWidth(activity.getResources().getDimension(R.dimen.dp_1));
                labelsEntity.setLabelName(TextUtils.stringIfNull(labelStr));
                labelsEntity.setStrokeColor(AppUtils.labelColor(labelStr));
                labelsEntity.setTextColor(AppUtils.labelColor(labelStr));
                labelsEntity.setTextSize(DisplayUtil.px2sp(activity,activity.getResources().getDimension(R.dimen.sp_12)));
                flTags.addView(ViewsUtils.labelTextView(activity,labelsEntity),layoutParams);
            }
        }


    }

}
