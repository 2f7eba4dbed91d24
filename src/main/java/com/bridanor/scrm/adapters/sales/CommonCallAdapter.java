/*
 * Binds one call record to each row: a call-type label, the contact's avatar, name and level taken
 * from the nested info object, the creation time, a status text, the call duration or ring wait,
 * and the call-way text. When info is missing, the avatar URL falls back to an empty string and
 * the name to "--". The status colour separates records with status 0 or the incomplete status
 * text from all others. Because rows are recycled, the label flow is emptied and its visibility
 * set on every bind.
 */
package com.bridanor.scrm.adapters.sales;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bhm.sdk.bhmlibrary.utils.DisplayUtil;
import com.bhm.sdk.bhmlibrary.utils.TextUtils;
import com.bridanor.scrm.R;
import com.bridanor.scrm.base.BaseActivity;
import com.bridanor.scrm.entity.common.LabelsEntity;
import com.bridanor.scrm.entity.sales.CallIndexEntity;
import com.bridanor.scrm.utils.AppUtils;
import com.bridanor.scrm.utils.CallLogUtils;
import com.bridanor.scrm.utils.DateUtils;
import com.bridanor.scrm.utils.ViewsUtils;
import com.bridanor.scrm.views.AutoFlowLayout;
import com.bridanor.scrm.views.SelectableRoundedImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class CommonCallAdapter extends BaseQuickAdapter<CallIndexEntity.CallIndexItemEntity, BaseViewHolder> {

	/**
	 * Provides the resources for label sizing and the context for colours and label views.
	 */
	private BaseActivity activity;
	
	public CommonCallAdapter(BaseActivity activity, @Nullable List<CallIndexEntity.CallIndexItemEntity> list) {
		super(R.layout.item_common_call, list);
		this.activity = activity;
	}
	
	@Override
	protected void convert(BaseViewHolder holder, CallIndexEntity.CallIndexItemEntity data) {
		FrameLayout layoutLevel = holder.getView(R.id.layoutLevel);
		SelectableRoundedImageView ivImage = holder.getView(R.id.ivImage);
		TextView tvFlowLevel = holder.getView(R.id.tvFlowLevel);
		TextView tvName = holder.getView(R.id.tvName);
		TextView tvCreateTime = holder.getView(R.id.tvCreateTime);
		TextView tvCallStatus = holder.getView(R.id.tvCallStatus);
		TextView tvCallTime = holder.getView(R.id.tvCallTime);
		TextView tvCallType = holder.getView(R.id.tvCallType);
		AutoFlowLayout flTags = holder.getView(R.id.flTags);

		// The flow is emptied before a label is added, so a reused row never shows two call-type
		// labels.
		flTags.removeAllViews();
		// When there is no call-type text, the flow is hidden entirely. This label gets no
		// margins, unlike the labels in the other adapters.
		if (!TextUtils.isNullString(data.getCall_type_text())){
			flTags.setVisibility(View.VISIBLE);
			ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) activity.getResources().getDimension(R.dimen.dp_18));
			LabelsEntity entity = new LabelsEntity();
			entity.setBgColor(R.color.white);
			entity.setCorners(activity.getResources().getDimension(R.dimen.dp_1));
			entity.setStrokeWidth(activity.getResources().getDimension(R.dimen.dp_1));
			entity.setLabelName(data.getCall_type_text());
			entity.setStrokeColor(AppUtils.labelColor(data.getCall_type_text()));
			entity.setTextColor(AppUtils.labelColor(data.getCall_type_text()));
			entity.setTextSize(DisplayUtil.px2sp(activity, activity.getResources().getDimension(R.dimen.sp_12)));
			flTags.addView(ViewsUtils.labelTextView(activity, entity),layoutParams);
		} else {
			flTags.setVisibility(View.GONE);
		}

		// An empty URL is passed when info or its avatar URL is missing, and loadRoundImg receives
		// img_head_portrait as the placeholder.
		ViewsUtils.loadRoundImg(ivImage,data.getInfo() == null ? "" : !TextUtils.isNullString(data.getInfo().getAvatar_url()) ? data.getInfo().getAvatar_url():"",R.drawable.img_head_portrait,0f,false);
		tvName.setText(TextUtils.stringIfNull(data.getInfo() == null ? "--" :TextUtils.stringIfNull(data.getInfo().getName())));
		// The level badge needs both a non-null info object and a non-empty level text; if either
		// is missing, the badge is hidden.
		if (data != null && data.getInfo() != null && !TextUtils.isNullString(data.getInfo().getLevel_text())){
			layoutLevel.setVisibility(View.VISIBLE);
			tvFlowLevel.setText(data.getInfo().getLevel_text());
		} else {
			layoutLevel.setVisibility(View.GONE);
		}
		tvCreateTime.setText((data == null ? "--" :TextUtils.stringIfNull(""+TextUtils.stringIfNull(DateUtils.getDateFormat1(data.getCreated_at())))));
		// Either a status of 0 or the exact status text "未完善" selects color_label_1; anything else
		// gets color_9ba.
		if (data.getStatus() == 0 || "未完善".equals(data.getStatus_text())) {
			tvCallStatus.setTextColor(ContextCompat.getColor(activity, R.color.color_label_1));
		} else {
			tvCallStatus.setTextColor(ContextCompat.getColor(activity, R.color.color_9ba));
		}
		tvCallStatus.setText(TextUtils.stringIfNull(data.getStatus_text()));
		// Only when call type is 2 and the call extra's result is 2 does the row show the ring
		// wait instead of the duration. For example, a ringing time of 12 gives "未接听，等待12s". Every
		// other case formats call_duration through CallLogUtils.getTime.
		if (data.getCall_type() == 2) {
			if (data.getCallExtra() != null && data.getCallExtra().getCall_result() == 2) {
				tvCallTime.setText("未接听，等待" + data.getCall_ringing_time()+"s");
			} else {
				tvCallTime.setText(TextUtils.stringIfNull(CallLogUtils.getTime(data.getCall_duration())));
			}
		} else {
			tvCallTime.setText(TextUtils.stringIfNull(CallLogUtils.getTime(data.getCall_duration())));
		}

		tvCallType.setText(TextUtils.stringIfNull(data.getCall_way_text()));
	}
}
