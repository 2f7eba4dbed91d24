/*
 * Binds one marketing lead row: avatar, name, phone, a visit summary, a horizontal row of status
 * labels and a wrapping flow of profile tags. BaseQuickAdapter calls convert for each row it
 * binds, including rows whose views are being reused, so convert sets or resets every view it
 * touches on each call. The constructor builds one spacing decoration that all rows' inner label
 * lists share, and convert removes it before adding it so it never stacks. The host activity
 * supplies strings, dimensions and the context for every label view.
 */
package com.bridanor.scrm.adapters.marketing;

import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bhm.sdk.bhmlibrary.utils.DisplayUtil;
import com.bhm.sdk.bhmlibrary.utils.TextUtils;
import com.bridanor.scrm.R;
import com.bridanor.scrm.adapters.common.LabelsRVAdapter;
import com.bridanor.scrm.base.BaseActivity;
import com.bridanor.scrm.entity.common.LabelsEntity;
import com.bridanor.scrm.entity.marketing.MarketingClueEntity;
import com.bridanor.scrm.utils.AppUtils;
import com.bridanor.scrm.utils.ViewsUtils;
import com.bridanor.scrm.views.AutoFlowLayout;
import com.bridanor.scrm.views.RVDividerItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MarketingClueListAdapter extends BaseQuickAdapter<MarketingClueEntity.ClueTypeItemEntity, BaseViewHolder> {

    /**
     * Host activity, used for string formatting, dimension lookups and as the context for the
     * label adapter and label views.
     */
    private BaseActivity activity;
    /**
     * One shared instance, so removeItemDecoration in convert can find and detach the copy added
     * by an earlier bind of the same row.
     */
    private RVDividerItemDecoration.SpacesItemDecoration spacesItemDecoration;

    public MarketingClueListAdapter(List<MarketingClueEntity.ClueTypeItemEntity> data, BaseActivity activity) {
        super(R.layout.item_layout_marketing_clue, data);
        this.activity = activity;
        // Only the fourth spacing value is non-zero; the cast turns the dp_6 dimension into whole
        // pixels by truncation.
        spacesItemDecoration = new RVDividerItemDecoration.SpacesItemDecoration(0, 0, 0,
                (int) activity.getResources().getDimension(R.dimen.dp_6));
    }

    /**
     * Runs on every bind, so a reused row must have its label list, decoration and tag flow
     * rebuilt here rather than keeping the last lead's views.
     */
    @Override
    protected void convert(BaseViewHolder helper, MarketingClueEntity.ClueTypeItemEntity item) {
        ImageView ivHead = helper.getView(R.id.iv_head);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvPhone = helper.getView(R.id.tvPhone);
        RecyclerView recyclerView = helper.getView(R.id.recycler_view_label);
        TextView tvCount = helper.getView(R.id.tv_count);
        AutoFlowLayout autoFlowLayout = helper.getView(R.id.flTags);
        TextView tvFirstContent = helper.getView(R.id.tv_first_content);
        TextView tvTime = helper.getView(R.id.tv_time);
        TextView tvCall = helper.getView(R.id.tvCall);
        TextView tvWeChat = helper.getView(R.id.tvWeChat);

        // Rounded avatar with a corner value of 5, falling back to the default head image.
        ViewsUtils.loadRoundImg(ivHead, item.getAvatar(), R.drawable.img_head_portrait, 5);

        ViewsUtils.setTextViewFilter(tvName, TextUtils.stringIfNull(item.getNickname()));
        // A null source is replaced by an empty string, because formatting null into the string
        // resource would print the text "null".
        tvCount.setText(activity.getString(R.string.string_arrive_count, item.getVisit_count(), item.getFrom_text() == null ? "" : item.getFrom_text()));
        // With no last visit, the time shows "--" and the content line is hidden.
        if (item.getLast_visit_content() != null) {
            tvTime.setText(TextUtils.stringIfNull(item.getLast_visit_content().getLast_visit_time()));
            // The content line appears when the title is non-empty and not "0", or when the view
            // duration is at least 1. For example, title "0" with duration 0 hides it, while title
            // "0" with duration 30 shows it.
            if ((!TextUtils.isNullString(item.getLast_visit_content().getTitle()) && !"0".equals(item.getLast_visit_content().getTitle()))
                    || item.getLast_visit_content().getViewDuration() >= 1) {
                tvFirstContent.setVisibility(View.VISIBLE);
                // Html.fromHtml renders any markup in the string resource; the duration is
                // formatted by AppUtils.changeTime before it is inserted.
                tvFirstContent.setText(Html.fromHtml(activity.getString(R.string.string_check_content, item.getLast_visit_content().getTitle(),
                        AppUtils.changeTime(item.getLast_visit_content().getViewDuration()))));
            } else {
                tvFirstContent.setVisibility(View.GONE);
            }
        } else {
            tvTime.setText("--");
            tvFirstContent.setVisibility(View.GONE);
        }

        // The phone text and the call button share one visibility, so the call button appears only
        // when there is a number to show.
        if (TextUtils.isNullString(item.getTel())) {
            tvPhone.setVisibility(View.GONE);
            tvCall.setVisibility(View.GONE);
        } else {
            tvPhone.setText(item.getTel());
            tvPhone.setVisibility(View.VISIBLE);
            tvCall.setVisibility(View.VISIBLE);
        }

        try {
            Integer.parseInt(item.getIm_user_id().contains("-") ? item.getIm_user_id().substring(item.getIm_user_id().lastIndexOf("-")) : item.getIm_user_id());
        } catch (Exception e) {

        }

        // The WeChat entry stays hidden in this row for every lead.
        tvWeChat.setVisibility(View.GONE);

        // Holds at most one status label; nothing is added when the leave text equals "已留资".
        List<LabelsEntity> list = new ArrayList<>();
        if (!"已留资".equals(item.getLeave_text())) {
            // AppUtils.getLabelsEntity picks the label style from the leave text, then the text
            // itself becomes the label name.
            LabelsEntity labelsEntity = AppUtils.getLabelsEntity(item.getLeave_text());
            labelsEntity.setLabelName(item.getLeave_text());
            list.add(labelsEntity);
        }

        // A new horizontal layout manager is set on each bind.
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);

        // Removing before adding keeps exactly one copy of the decoration on a reused
        // RecyclerView; adding alone would grow the spacing on every rebind.
        recyclerView.removeItemDecoration(spacesItemDecoration);
        recyclerView.addItemDecoration(spacesItemDecoration);
        recyclerView.setHasFixedSize(false);

        // An empty list hides the label row instead of leaving blank space.
        if (list.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.GONE);
        }
        // A new LabelsRVAdapter is created for each bind, with 3.5f passed through to it.
        recyclerView.setAdapter(new LabelsRVAdapter(activity, list, 3.5f));

        // 基本信息标签
        autoFlowLayout.removeAllViews();
        // All tags in the flow share these sizes: height dp_18, right margin dp_8 and top margin
        // dp_5.
        ViewGroup.MarginLayoutParams autoFlowLayoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                (int) activity.getResources().getDimension(R.dimen.dp_18));
        autoFlowLayoutParams.rightMargin = (int) activity.getResources().getDimension(R.dimen.dp_8);
        autoFlowLayoutParams.topMargin = (int) activity.getResources().getDimension(R.dimen.dp_5);

        // The gender tag is always added and always comes first. Gender 2 gives "女"; any other
        // value, including 0, gives "男".
        LabelsEntity firstLabelsEntity = new LabelsEntity();
        /** 标签背景色 **/
        firstLabelsEntity.setBgColor(R.color.white);
        /** 标签的圆角 **/
        firstLabelsEntity.setCorners(activity.getResources().getDimension(R.dimen.dp_1));
        /** 标签边框宽度 **/
        firstLabelsEntity.setStrokeWidth(activity.getResources().getDimension(R.dimen.dp_1));
        /** 标签名称 **/
        firstLabelsEntity.setLabelName(item.getGender() == 2 ? "女" : "男");
        /** 标签边框颜色 **/
        firstLabelsEntity.setStrokeColor(R.color.color_7c);
        /** 标签文字颜色 **/
        firstLabelsEntity.setTextColor(R.color.color_2f);
        /** 标签文字大小 **/
        firstLabelsEntity.setTextSize(DisplayUtil.px2sp(activity, activity.getResources().getDimension(R.dimen.sp_12)));
        autoFlowLayout.addView(ViewsUtils.labelTextView(activity, firstLabelsEntity), autoFlowLayoutParams);

        // The region tag joins province and city, each null replaced by the stringIfNull result.
        // For example, a null province with city "X" gives "X". The tag is skipped only when the
        // joined text counts as empty.
        if (!TextUtils.isNullString(TextUtils.stringIfNull(item.getProvince_name()) + TextUtils.stringIfNull(item.getCity_name()))) {
            LabelsEntity labelsEntity = new LabelsEntity();
            /** 标签背景色 **/
            labelsEntity.setBgColor(R.color.white);
            /** 标签的圆角 **/
            labelsEntity.setCorners(activity.getResources().getDimension(R.dimen.dp_1));
            /** 标签边框宽度 **/
            labelsEntity.setStrokeWidth(activity.getResources().getDimension(R.dimen.dp_1));
            /** 标签名称 **/
            labelsEntity.setLabelName(TextUtils.stringIfNull(item.getProvince_name()) + TextUtils.stringIfNull(item.getCity_name()));
            /** 标签边框颜色 **/
            labelsEntity.setStrokeColor(R.color.color_7c);
            /** 标签文字颜色 **/
            labelsEntity.setTextColor(R.color.color_2f);
            /** 标签文字大小 **/
            labelsEntity.setTextSize(DisplayUtil.px2sp(activity, activity.getResources().getDimension(R.dimen.sp_12)));
            autoFlowLayout.addView(ViewsUtils.labelTextView(activity, labelsEntity), autoFlowLayoutParams);
        }

        // The fans role tag is added last, so the tag order is gender, then region, then role.
        if (!TextUtils.isNullString(item.getFans_role_text())) {
            LabelsEntity labelsEntity = new LabelsEntity();
            /** 标签背景色 **/
            labelsEntity.setBgColor(R.color.white);
            /** 标签的圆角 **/
            labelsEntity.setCorners(activity.getResources().getDimension(R.dimen.dp_1));
            /** 标签边框宽度 **/
            labelsEntity.setStrokeWidth(activity.getResources().getDimension(R.dimen.dp_1));
            /** 标签名称 **/
            labelsEntity.setLabelName(item.getFans_role_text());
            /** 标签边框颜色 **/
            labelsEntity.setStrokeColor(R.color.color_7c);
            /** 标签文字颜色 **/
            labelsEntity.setTextColor(R.color.color_2f);
            /** 标签文字大小 **/
            labelsEntity.setTextSize(DisplayUtil.px2sp(activity, activity.getResources().getDimension(R.dimen.sp_12)));
            autoFlowLayout.addView(ViewsUtils.labelTextView(activity, labelsEntity), autoFlowLayoutParams);
        }
    }
}
