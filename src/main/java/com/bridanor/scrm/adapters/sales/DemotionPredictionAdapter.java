/*
 * Binds customer downgrade records into item_layout_demotion_prediction. Each row shows an avatar,
 * level, details from the linked follow, a grade-change line and the approver. The consent and
 * intervene buttons appear only when the signed-in user is the record's auditor and not in the
 * administrator role. The constructor's type selects between the bottom action area (type 1) and a
 * colored status badge. Tag chips are rebuilt on each bind from the customer's operate type and
 * follow tags.
 */
package com.bridanor.scrm.adapters.sales;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bhm.sdk.bhmlibrary.utils.DisplayUtil;
import com.bhm.sdk.bhmlibrary.utils.TextUtils;
import com.bridanor.scrm.R;
import com.bridanor.scrm.entity.common.LabelsEntity;
import com.bridanor.scrm.entity.sales.DownGradeEntity;
import com.bridanor.scrm.utils.AppUtils;
import com.bridanor.scrm.utils.DateUtils;
import com.bridanor.scrm.utils.UserInfoUtils;
import com.bridanor.scrm.utils.ViewsUtils;
import com.bridanor.scrm.views.AutoFlowLayout;
import com.bridanor.scrm.views.SelectableRoundedImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import static com.bhm.sdk.bhmlibrary.utils.TextUtils.isNullString;
import static com.bhm.sdk.bhmlibrary.utils.TextUtils.stringIfNull;

/**
 * 降级客户
 */
public class DemotionPredictionAdapter extends BaseQuickAdapter<DownGradeEntity.DownGradeItemEntity, BaseViewHolder> {

    /**
     * Only the value 1 is tested: it shows the bottom layout and hides the status badge, and any
     * other value does the reverse.
     */
    private int type;
    /**
     * Read on every bind for colors, dimensions and as the context for chip views.
     */
    private Activity activity;

    /**
     * BaseQuickAdapter keeps the list and inflates item_layout_demotion_prediction for each row.
     */
    public DemotionPredictionAdapter(List<DownGradeEntity.DownGradeItemEntity> data, int type, Activity activity) {
        super(R.layout.item_layout_demotion_prediction, data);
        this.type = type;
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, DownGradeEntity.DownGradeItemEntity item) {

        FrameLayout layoutLevel = helper.getView(R.id.layoutLevel);//客户等级
        SelectableRoundedImageView ivImage = helper.getView(R.id.ivImage);//客户头像
        TextView tvFlowLevel = helper.getView(R.id.tvFlowLevel);//客户等级
        TextView tvName = helper.getView(R.id.tvName);//客户姓名
        AutoFlowLayout flTags = helper.getView(R.id.flTags);//标签 最近一次跟进行为
        TextView tvCar = helper.getView(R.id.tvCar);//意向车系
        TextView tvCounselorTips = helper.getView(R.id.tvCounselorTips);
        TextView tvCounselor = helper.getView(R.id.tvCounselor);//经手顾问
        TextView tvPlanTimeTips = helper.getView(R.id.tvPlanTimeTips);
        TextView tvPlanTime = helper.getView(R.id.tvPlanTime);//跟进描述
        TextView tvCreateTime = helper.getView(R.id.tvCreateTime);//创建时间
        TextView tvGradeChange = helper.getView(R.id.tvGradeChange);//等级变动
        TextView tvState = helper.getView(R.id.tvState);
        TextView tvRealTimeTips = helper.getView(R.id.tvRealTimeTips);
        TextView tvRealTime = helper.getView(R.id.tvRealTime);//审批人

        // The third detail row is reused for the approver, whose name comes from auditor_name.
        tvRealTimeTips.setText("审批人");
        tvRealTime.setText(stringIfNull(item.getAuditor_name()));

        // The buttons are shown only when auditor_id equals the signed-in user's id from
        // UserInfoUtils.getUidInt and isAdminStratorRole is false. In every other case both are
        // gone.
        if (item.getAuditor_id() == UserInfoUtils.getUidInt() && !UserInfoUtils.isAdminStratorRole()){
            helper.getView(R.id.tvConsentDemotion).setVisibility(View.VISIBLE);
            helper.getView(R.id.tvInterveneDemotion).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tvConsentDemotion).setVisibility(View.GONE);
            helper.getView(R.id.tvInterveneDemotion).setVisibility(View.GONE);
        }

        // Without a customer or with an empty avatar_url, an empty string is passed, and
        // img_head_portrait is the drawable given as fallback.
        ViewsUtils.loadRoundImg(ivImage, item.getCustomer() != null &&
                !TextUtils.isNullString(item.getCustomer().getAvatar_url()) ? item.getCustomer().getAvatar_url() : "",
                R.drawable.img_head_portrait, 0, false);

        // The level badge here uses the record's own level_title, not the customer's, and is
        // hidden when that is empty.
        if (isNullString(item.getLevel_title())) {
            layoutLevel.setVisibility(View.GONE);
        } else {
            layoutLevel.setVisibility(View.VISIBLE);
            tvFlowLevel.setText(item.getLevel_title());
        }
        tvName.setText(item.getCustomer() == null ?
                "--" :
                stringIfNull(item.getCustomer().getName()));//客户姓名
        // Car series, advisor (the follow's creator) and description all come from the follow.
        // Each shows "--" when the follow is absent.
        tvCar.setText(item.getFollow() == null ? "--" :
                stringIfNull(item.getFollow().getCar_name()));
        tvCounselorTips.setText("经手顾问");
        tvCounselor.setText(item.getFollow() == null ? "--" :
                stringIfNull(item.getFollow().getCreator()));
        tvPlanTimeTips.setText("跟进描述");
        tvPlanTime.setText(item.getFollow() != null ? stringIfNull(item.getFollow().getContent()) : "--");
        // With no follow the time row still keeps its caption, showing the caption followed by
        // "--".
        tvCreateTime.setText(item.getFollow() != null ? "提交时间：" + stringIfNull(DateUtils.getDateFormat1(item.getFollow().getCreated_at())) : "提交时间：--");
        // Forced visible on every bind because the line always has text after the branch below.
        tvGradeChange.setVisibility(View.VISIBLE);
        // Status 3 shows the current level followed by the intervened level. Any other status
        // shows the previous level followed by the current one.
        if (item.getStatus() == 3) {//已干预
            // For example, status 3 with level_title A and level_intervene_title B renders the
            // intervention caption followed by "A → B". Empty titles are replaced by
            // stringIfNull's value.
            tvGradeChange.setText("干预结果：" + stringIfNull(item.getLevel_title()) + " → " + stringIfNull(item.getLevel_intervene_title()));
        } else {
            tvGradeChange.setText("等级变动：" + stringIfNull(item.getLevel_pre_title()) + " → " + stringIfNull(item.getLevel_title()));
        }

        // Type 1 shows the bottom area and hides the badge. Other types hide the bottom area and
        // show the badge.
        if (type == 1) {//待审批
            helper.getView(R.id.layout_bottom).setVisibility(View.VISIBLE);
            tvState.setVisibility(View.GONE);
        } else {
            helper.getView(R.id.layout_bottom).setVisibility(View.GONE);
            tvState.setVisibility(View.VISIBLE);
            // Status 2 uses color_label_6 text on a color_label_52 fill, and status 3 uses
            // color_label_1 text on color_label_53. These are flat colors, set without the corner
            // radius a drawable would add. Other statuses set no colors, so the badge keeps
            // whatever colors it last had.
            if (item.getStatus() == 2) {
                //标签
                tvState.setTextColor(ContextCompat.getColor(activity, R.color.color_label_6));
                tvState.setBackgroundColor(ContextCompat.getColor(activity, R.color.color_label_52));
            } else if (item.getStatus() == 3) {
                tvState.setTextColor(ContextCompat.getColor(activity, R.color.color_label_1));
                tvState.setBackgroundColor(ContextCompat.getColor(activity, R.color.color_label_53));
            }
            // The badge text always comes from status_title, whichever status branch ran.
            tvState.setText(stringIfNull(item.getStatus_title()));
        }

        // Emptied before chips are added, so a recycled holder does not keep the previous row's
        // chips.
        flTags.removeAllViews();
        // Chips come from the customer, not the follow. The operate type chip is added only when a
        // customer exists and its operate_type_title is not empty.
        if (item.getCustomer() != null && !TextUtils.isNullString(item.getCustomer().getOperate_type_title())) {
            ViewGroup.MarginLayoutParams params =
                    new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            (int) activity.getResources().getDimension(R.dimen.dp_18));
            params.rightMargin = (int) activity.getResources().getDimension(R.dimen.dp_8);
            params.topMargin = (int) activity.getResources().getDimension(R.dimen.dp_5);
            LabelsEntity labelsEntity = new LabelsEntity();
            labelsEntity.setBgColor(R.color.white);
            labelsEntity.setCorners(activity.getResources().getDimension(R.dimen.dp_1));
            labelsEntity.setStrokeWidth(activity.getResources().getDimension(R.dimen.dp_1));
            labelsEntity.setLabelName(stringIfNull(item.getCustomer().getOperate_type_title()));
            labelsEntity.setStrokeColor(AppUtils.labelColor(item.getCustomer().getOperate_type_title()));
            labelsEntity.setTextColor(AppUtils.labelColor(item.getCustomer().getOperate_type_title()));
            // sp_12 comes back in pixels from getDimension and is turned into the label's size by
            // DisplayUtil.px2sp.
            labelsEntity.setTextSize(DisplayUtil.px2sp(activity, activity.getResources().getDimension(R.dimen.sp_12)));
            flTags.addView(ViewsUtils.labelTextView(activity, labelsEntity), params);
        }

        // Each customer follow tag then adds one chip, in list order, after the operate type chip.
        // For title X and tags [A, B] the chips read X, A, B. A null link anywhere, or an empty
        // list, adds none.
        if (item.getCustomer() != null && item.getCustomer().getFollow_tags() != null
                && item.getCustomer().getFollow_tags().getTags() != null && item.getCustomer().getFollow_tags().getTags().size() > 0) {
            for (String tag : item.getCustomer().getFollow_tags().getTags()) {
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
