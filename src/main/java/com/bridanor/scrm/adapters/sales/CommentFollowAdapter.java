/*
 * Binds one follow-up record to each row of a list. Each row shows the avatar, a level badge, the
 * customer and car names, the advisor, the formatted follow date, the follow type and content, and
 * a row of coloured labels. The constructor's type and the logged-in user's role decide whether
 * the review block or the comment action is visible. BaseQuickAdapter reuses row views, so convert
 * hides the reply text and empties the label flow before adding labels, which keeps one item's
 * state from leaking into the next.
 */
package com.bridanor.scrm.adapters.sales;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bhm.sdk.bhmlibrary.utils.DisplayUtil;
import com.bhm.sdk.bhmlibrary.utils.TextUtils;
import com.bridanor.scrm.R;
import com.bridanor.scrm.entity.common.LabelsEntity;
import com.bridanor.scrm.entity.sales.FollowCommentEntity;
import com.bridanor.scrm.utils.AppUtils;
import com.bridanor.scrm.utils.DateUtils;
import com.bridanor.scrm.utils.UserInfoUtils;
import com.bridanor.scrm.utils.ViewsUtils;
import com.bridanor.scrm.views.AutoFlowLayout;
import com.bridanor.scrm.views.SelectableRoundedImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * Rows use the item_layout_comment_follow layout. The list is handed to BaseQuickAdapter, which
 * calls convert for each item it displays.
 */
public class CommentFollowAdapter extends BaseQuickAdapter<FollowCommentEntity.FollowCommentItemEntity, BaseViewHolder> {

	/**
	 * Mode flag read on every bind: 1 selects the comment-action layout, and any other value shows
	 * the review block instead.
	 */
	private int type;
	/**
	 * Supplies the dimension resources and the context used to build label views, so it is used
	 * for as long as rows are being bound.
	 */
	private Activity activity;
	 
	public CommentFollowAdapter(@Nullable List<FollowCommentEntity.FollowCommentItemEntity> list, int type, Activity activity) {
		super(R.layout.item_layout_comment_follow, list);
		this.activity = activity;
		this.type = type;
	}
	
	@Override
	protected void convert(BaseViewHolder holder, FollowCommentEntity.FollowCommentItemEntity data) {
		FrameLayout layoutLevel = holder.getView(R.id.layoutLevel);
		SelectableRoundedImageView ivImage = holder.getView(R.id.ivImage);
		TextView tvFlowLevel = holder.getView(R.id.tvFlowLevel);
		TextView tvName = holder.getView(R.id.tvName);
		AutoFlowLayout flTags = holder.getView(R.id.flTags);
		TextView tvCar = holder.getView(R.id.tvCar);
		TextView tvCounselorTips = holder.getView(R.id.tvCounselorTips);
		TextView tvCounselor = holder.getView(R.id.tvCounselor);
		TextView tvPlanTimeTips = holder.getView(R.id.tvPlanTimeTips);
		TextView tvPlanTime = holder.getView(R.id.tvPlanTime);
		TextView tvRealTimeTips = holder.getView(R.id.tvRealTimeTips);
		TextView tvRealTime = holder.getView(R.id.tvRealTime);
		LinearLayout llComment = holder.getView(R.id.llComment);
		TextView tvComment = holder.getView(R.id.tvComment);
		TextView tvCommenContent = holder.getView(R.id.tvCommenContent);
		TextView tvReplyContent = holder.getView(R.id.tvReplyContent);

		// Nothing here fills the reply text, so it is hidden on every bind, including recycled
		// rows.
		tvReplyContent.setVisibility(View.GONE);

		ViewsUtils.loadRoundImg(ivImage,data.getAvatar_url(),R.drawable.img_head_portrait,0f,false);
		// The badge appears only when a level title is present; otherwise the whole frame is gone,
		// not just its text.
		if (data != null && !TextUtils.isNullString(data.getLevel_title())){
			layoutLevel.setVisibility(View.VISIBLE);
			tvFlowLevel.setText(data.getLevel_title());
		} else {
			layoutLevel.setVisibility(View.GONE);
		}
		tvName.setText(TextUtils.stringIfNull(data.getCustomer_name()));
		tvCar.setText(TextUtils.stringIfNull(data.getCar_name()));
		tvCounselorTips.setText("跟进顾问");
		tvCounselor.setText(TextUtils.stringIfNull(data.getAdvisor_name()));
		tvPlanTimeTips.setText("跟进时间");
		// The follow date is formatted by DateUtils.getDateFormat1 and then passed through
		// TextUtils.stringIfNull twice. "--" is used only when the record itself is null.
		tvPlanTime.setText(data == null ? "--":TextUtils.stringIfNull(""+TextUtils.stringIfNull(DateUtils.getDateFormat1(data.getFollow_date()))));
		tvRealTimeTips.setText(TextUtils.stringIfNull(data.getFollow_type_name()));
		tvRealTime.setText(TextUtils.stringIfNull(data.getFollow_content()));
		// Visibility is set in both branches so that a recycled row never keeps the previous
		// mode's layout.
		if (type == 1) {
			llComment.setVisibility(View.GONE);
			tvComment.setVisibility(View.VISIBLE);
			// Administrators see neither the comment action nor the review block in this mode,
			// which overrides the two lines above.
			if (UserInfoUtils.isAdminStratorRole()) {
				llComment.setVisibility(View.GONE);
				tvComment.setVisibility(View.GONE);
			}
		} else {
			llComment.setVisibility(View.VISIBLE);
			tvComment.setVisibility(View.GONE);
		}

		// The review text always carries the fixed prefix, even when the review is empty.
		tvCommenContent.setText("点评：" + TextUtils.stringIfNull(data.getReview()));

		// The label flow must be cleared first, because a recycled row still holds the previous
		// item's labels and new labels would otherwise be appended to them.
		flTags.removeAllViews();
		// The operate-type label, when present, is added first, ahead of every follow tag.
		if (!TextUtils.isNullString(data.getOperate_type_title())){
			// Each label wraps its width, is 18dp tall and has 8dp right and 5dp top gaps.
			// getDimension returns pixels as a float, and the int cast truncates it, so 18.9
			// becomes 18.
			ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) activity.getResources().getDimension(R.dimen.dp_18));
			layoutParams.rightMargin = (int) activity.getResources().getDimension(R.dimen.dp_8);
			layoutParams.topMargin = (int) activity.getResources().getDimension(R.dimen.dp_5);
			LabelsEntity entity = new LabelsEntity();
			entity.setBgColor(R.color.white);
			entity.setCorners(activity.getResources().getDimension(R.dimen.dp_1));
			entity.setStrokeWidth(activity.getResources().getDimension(R.dimen.dp_1));
			entity.setLabelName(TextUtils.stringIfNull(data.getOperate_type_title()));
			// Stroke and text share the colour that AppUtils.labelColor picks from the label text,
			// so identical texts get identical colours.
			entity.setStrokeColor(AppUtils.labelColor(data.getOperate_type_title()));
			entity.setTextColor(AppUtils.labelColor(data.getOperate_type_title()));
			// The sp_12 dimension is returned in pixels, and DisplayUtil.px2sp converts it to sp
			// before it is stored as the label's text size.
			entity.setTextSize(DisplayUtil.px2sp(activity, activity.getResources().getDimension(R.dimen.sp_12)));
			flTags.addView(ViewsUtils.labelTextView(activity, entity),layoutParams);
		}
		// Records with no follow_tags, no tag list or an empty list skip this block. Otherwise
		// each tag gets a label styled like the one above, added in list order.
		if (data.getFollow_tags() != null && data.getFollow_tags().getTags() != null && data.getFollow_tags().getTags().size() > 0){
			for (String bean : data.getFollow_tags().getTags()) {
				ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) activity.getResources().getDimension(R.dimen.dp_18));
				layoutParams.rightMargin = (int) activity.getResources().getDimension(R.dimen.dp_8);
				layoutParams.topMargin = (int) activity.getResources().getDimension(R.dimen.dp_5);
				LabelsEntity entity = new LabelsEntity();
				entity.setBgColor(R.color.white);
				entity.setCorners(activity.getResources().getDimension(R.dimen.dp_1));
				entity.setStrokeWidth(activity.getResources().getDimension(R.dimen.dp_1));
				entity.setLabelName(TextUtils.stringIfNull(bean));
				entity.setStrokeColor(AppUtils.labelColor(bean));
				entity.setTextColor(AppUtils.labelColor(bean));
				entity.setTextSize(DisplayUtil.px2sp(activity, activity.getResources().getDimension(R.dimen.sp_12)));
				flTags.addView(ViewsUtils.labelTextView(activity, entity),layoutParams);
			}
		}
	}
}
