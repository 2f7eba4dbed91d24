/*
 * Binds one customer to each row: avatar, level badge, name, car, last follow-up date and
 * description, days since the record was created, labels from the last follow-up, and a
 * role-dependent action area. The logged-in user's role, checked through UserInfoUtils, decides
 * which of the three action texts appear and what they say. For network sales, the row's transfer
 * task and advisor id also count. The card-transfer action further depends on a flag set through
 * setSalesDccCardType, which is read on each bind.
 */
package com.bridanor.scrm.adapters.sales;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bhm.sdk.bhmlibrary.utils.DisplayUtil;
import com.bhm.sdk.bhmlibrary.utils.TextUtils;
import com.bridanor.scrm.R;
import com.bridanor.scrm.base.BaseActivity;
import com.bridanor.scrm.entity.common.LabelsEntity;
import com.bridanor.scrm.entity.sales.CustomerEntity;
import com.bridanor.scrm.utils.AppUtils;
import com.bridanor.scrm.utils.UserInfoUtils;
import com.bridanor.scrm.utils.ViewsUtils;
import com.bridanor.scrm.views.AutoFlowLayout;
import com.bridanor.scrm.views.SelectableRoundedImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class CustomerAdapter extends BaseQuickAdapter<CustomerEntity.CustomerItemEntity, BaseViewHolder> {

	private BaseActivity activity;
	/**
	 * Defaults to false, so the transfer action stays hidden until setSalesDccCardType(true) is
	 * called.
	 */
	private boolean sales_dcc_card_type;
	
	public CustomerAdapter(BaseActivity activity, @Nullable List<CustomerEntity.CustomerItemEntity> list) {
		super(R.layout.item_layout_customer, list);
		this.activity = activity;
	}
	
	@Override
	protected void convert(BaseViewHolder holder, CustomerEntity.CustomerItemEntity data) {
		LinearLayout llRealTime = holder.getView(R.id.llRealTime);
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
		TextView tvCreateTime = holder.getView(R.id.tvCreateTime);
		TextView tvLeft = holder.getView(R.id.tvLeft);
		TextView tvCenter = holder.getView(R.id.tvCenter);
		TextView tvRight = holder.getView(R.id.tvRight);
		TextView tvRealTimeTips = holder.getView(R.id.tvRealTimeTips);
		TextView tvRealTime = holder.getView(R.id.tvRealTime);

		ViewsUtils.loadRoundImg(ivImage,data.getAvatar_url(),R.drawable.img_head_portrait,0f,false);
		// The badge needs a non-empty title and a level of 0 or more. A level of -1 hides it even
		// when a title exists.
		if (!TextUtils.isNullString(data.getLevel_title()) && data.getLevel() >= 0){
			layoutLevel.setVisibility(View.VISIBLE);
			tvFlowLevel.setText(data.getLevel_title());
		} else {
			layoutLevel.setVisibility(View.GONE);
		}
		tvName.setText(TextUtils.stringIfNull(data.getName()));

		// Without a car name, the brand and model names are joined with nothing between them. For
		// example, brand "A" and model "B" show as "AB".
		if (TextUtils.isNullString(data.getCar_name())) {
			tvCar.setText(data.getBrand_name() + data.getModel_name());
		} else {
			tvCar.setText(data.getCar_name());
		}

		// These two rows are reused from the shared layout: the counselor slot shows the last
		// follow date and the plan-time slot shows its content.
		tvCounselorTips.setText("跟进时间");
		tvPlanTimeTips.setText("跟进描述");
		// When there is no last follow-up, both fields show "--" rather than keeping a recycled
		// row's text.
		if (data.getLast_follow() != null){
			tvCounselor.setText(TextUtils.stringIfNull(data.getLast_follow().getCreated_date()));
			tvPlanTime.setText(TextUtils.stringIfNull(data.getLast_follow().getContent()));
		} else {
			tvCounselor.setText("--");
			tvPlanTime.setText("--");
		}
		// The day count is wrapped in fixed text. For example, a day_len of 30 gives "建档时间30天".
		tvCreateTime.setText("建档时间" + data.getDay_len() + "天");

		// Cleared on every bind so that labels from a recycled row never carry over.
		flTags.removeAllViews();
		// Labels come only from the last follow-up: its operate type first, then its tags.
		if (data.getLast_follow() != null && !TextUtils.isNullString(data.getLast_follow().getOperate_type_title())){
			// Same label style as the other adapters: 18dp tall, 8dp right and 5dp top gaps, white
			// fill, 1dp corners and stroke, with the colour picked by AppUtils.labelColor.
			ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) activity.getResources().getDimension(R.dimen.dp_18));
			layoutParams.rightMargin = (int) activity.getResources().getDimension(R.dimen.dp_8);
			layoutParams.topMargin = (int) activity.getResources().getDimension(R.dimen.dp_5);
			LabelsEntity entity = new LabelsEntity();
			entity.setBgColor(R.color.white);
			entity.setCorners(activity.getResources().getDimension(R.dimen.dp_1));
			entity.setStrokeWidth(activity.getResources().getDimension(R.dimen.dp_1));
			entity.setLabelName(TextUtils.stringIfNull(data.getLast_follow().getOperate_type_title()));
			entity.setStrokeColor(AppUtils.labelColor(data.getLast_follow().getOperate_type_title()));
			entity.setTextColor(AppUtils.labelColor(data.getLast_follow().getOperate_type_title()));
			entity.setTextSize(DisplayUtil.px2sp(activity, activity.getResources().getDimension(R.dimen.sp_12)));
			flTags.addView(ViewsUtils.labelTextView(activity, entity),layoutParams);
		}
		// Each null level and an empty tag list are checked, so customers without tags skip the
		// loop.
		if (data.getLast_follow() != null && data.getLast_follow().getFollow_tags() != null && data.getLast_follow().getFollow_tags().getTags() != null && data.getLast_follow().getFollow_tags().getTags().size() > 0){
			for (String bean : data.getLast_follow().getFollow_tags().getTags()) {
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

		/**
		 * 登录用户权限判断
		 */
		if (UserInfoUtils.isManagerSalesRole()) {
			// Roles are tested in the order manager, normal sales, network sales, administrator,
			// and only the first match applies. Managers get only the right-hand action, labelled
			// for assigning, plus the owning-advisor line.
			tvLeft.setVisibility(View.GONE);
			tvCenter.setVisibility(View.GONE);
			tvRight.setVisibility(View.VISIBLE);
			tvRight.setText("分配");
			llRealTime.setVisibility(View.VISIBLE);
			tvRealTimeTips.setText("所属顾问");
			tvRealTime.setText(TextUtils.stringIfNull(data.getAdvisor_name()));
		} else if (UserInfoUtils.isNormalSalesRole()) {
			// Normal sales staff get no action texts, only the owning-advisor line.
			tvLeft.setVisibility(View.GONE);
			tvCenter.setVisibility(View.GONE);
			tvRight.setVisibility(View.GONE);
			llRealTime.setVisibility(View.VISIBLE);
			tvRealTimeTips.setText("所属顾问");
			tvRealTime.setText(TextUtils.stringIfNull(data.getAdvisor_name()));
		} else if (UserInfoUtils.isNetSalesRole()) {
			// Network sales always see the owning advisor. Their actions then depend on whether a
			// transfer task exists.
			llRealTime.setVisibility(View.VISIBLE);
			tvRealTimeTips.setText("所属顾问");
			tvRealTime.setText(TextUtils.stringIfNull(data.getAdvisor_name()));
			// With no pending or finished transfer, only the record's own advisor can be offered
			// the transfer action.
			if (data.getTransfer_task() == null) {
				// The advisor id is turned into a string before being compared with the uid. For
				// example, 105 becomes "105".
				if (UserInfoUtils.getUid().equals(String.valueOf(data.getAdvisor_id()))) {
					// Even for the owning advisor, the transfer action shows only while the flag
					// set by setSalesDccCardType is true.
					if (sales_dcc_card_type) {
						tvRight.setVisibility(View.VISIBLE);
					} else {
						tvRight.setVisibility(View.GONE);
					}
					tvLeft.setVisibility(View.GONE);
					tvCenter.setVisibility(View.GONE);
					tvRight.setText("转卡");
				} else {
					tvLeft.setVisibility(View.GONE);
					tvCenter.setVisibility(View.GONE);
					tvRight.setVisibility(View.GONE);
				}
			} else {
				// A transfer task with status 0 shows the waiting text naming the receiving
				// advisor. Any other status shows the completed-transfer text on the left instead.
				if (data.getTransfer_task().getStatus() == 0) {
					tvLeft.setVisibility(View.GONE);
					tvCenter.setVisibility(View.VISIBLE);
					tvCenter.setText("待"+data.getTransfer_task().getReceive_advisor_nickname() + "接收");
					tvCenter.setBackground(null);
				} else {
					tvLeft.setVisibility(View.VISIBLE);
					tvCenter.setVisibility(View.GONE);
					tvLeft.setText("已转卡");
					tvLeft.setBackground(null);
				}
				// Once a transfer task exists, the right-hand action is hidden whatever its
				// status.
				tvRight.setVisibility(View.GONE);
			}
		} else if (UserInfoUtils.isAdminStratorRole()) {
			// Administrators see no action texts, only the owning-advisor line.
			tvLeft.setVisibility(View.GONE);
			tvCenter.setVisibility(View.GONE);
			tvRight.setVisibility(View.GONE);
			llRealTime.setVisibility(View.VISIBLE);
			tvRealTimeTips.setText("所属顾问");
			tvRealTime.setText(TextUtils.stringIfNull(data.getAdvisor_name()));
		}
	}

	/**
	 * Sets the flag that convert reads for each row it binds. Rows already on screen keep their
	 * old state until they are bound again.
	 */
	public void setSalesDccCardType(boolean sales_dcc_card_type) {
		this.sales_dcc_card_type = sales_dcc_card_type;
	}
}
