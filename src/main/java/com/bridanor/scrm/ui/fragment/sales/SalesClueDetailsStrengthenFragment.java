/*
 * Builds a clue profile page from values set directly in initView: a score bar, a distance
 * indicator, a list of car rows and a flow of tag chips. Each section is shown while its empty
 * placeholder is hidden. Pull-to-refresh and lazyLoad both go through getHttpData, which only ends
 * the SpringView's refresh state. itemView builds the text views for the car rows and itemView1
 * builds the chips.
 */
package com.bridanor.scrm.ui.fragment.sales;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bhm.sdk.bhmlibrary.utils.DisplayUtil;
import com.bridanor.scrm.R;
import com.bridanor.scrm.base.BaseFragment;
import com.bridanor.scrm.databinding.FragmentSalesClueStrengthenBinding;
import com.bridanor.scrm.utils.LogUtils;
import com.liaoinstan.springview.widget.SpringView;
import com.noober.background.drawable.DrawableCreator;

public class SalesClueDetailsStrengthenFragment extends BaseFragment<FragmentSalesClueStrengthenBinding> {

	@Override
	protected SpringView initSpringView() {
		return binding.springView;
	}

	/**
	 * Reports to the base class that this page has no spring footer.
	 */
	@Override
	protected boolean hasSpringFooterView() {
		return false;
	}

	@Override
	protected void initView() {
		super.initView();
		binding.llScore.setVisibility(View.VISIBLE);
		binding.llScoreEmpty.setVisibility(View.GONE);
		// Fixed values: progress 75 with the score text "4".
		binding.standardPvScore.setProgressValue(75);
		binding.tvScore.setText("4");


		binding.llDistance.setVisibility(View.VISIBLE);
		binding.llDistanceEmpty.setVisibility(View.GONE);
		// Of the three distance icons, only the far one is visible, with the bar at 100.
		binding.ivNearly.setVisibility(View.GONE);
		binding.ivMiddle.setVisibility(View.GONE);
		binding.ivFar.setVisibility(View.VISIBLE);
		binding.standardPvDistance.setProgressValue(100);


		binding.llCar.setVisibility(View.VISIBLE);
		binding.llCarEmpty.setVisibility(View.GONE);
		// Clearing first keeps a repeated initView from stacking duplicate rows, and the flow
		// layout below is cleared the same way.
		binding.llCar.removeAllViews();
		binding.llCar.addView(itemView("广汽传祺 GS4  270T手动 舒适版"));
		binding.llCar.addView(itemView("广汽丰田 致炫  领先版(MT)"));

		binding.autoFlowLayout.setVisibility(View.VISIBLE);
		binding.llCarFocusEmpty.setVisibility(View.GONE);

		binding.autoFlowLayout.removeAllViews();
		// One params instance is passed for all five chips, giving a dp_10 right gap and dp_5
		// above and below each chip.
		ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
		params.rightMargin = (int) getResources().getDimension(R.dimen.dp_10);
		params.topMargin = (int) getResources().getDimension(R.dimen.dp_5);
		params.bottomMargin = (int) getResources().getDimension(R.dimen.dp_5);
		binding.autoFlowLayout.addView(itemView1("内饰"), params);
		binding.autoFlowLayout.addView(itemView1("外观"), params);
		binding.autoFlowLayout.addView(itemView1("舒适度"), params);
		binding.autoFlowLayout.addView(itemView1("性价比"), params);
		binding.autoFlowLayout.addView(itemView1("但是还是"), params);



	}

	@Override
	public void onPageFresh(boolean isLoadMore) {
		super.onPageFresh(isLoadMore);
		//刷新
		getHttpData(false);
	}


	@Override
	protected void lazyLoad() {
		LogUtils.wtf("线索增强刷新");
		getHttpData(true);
	}


	private void getHttpData(boolean showDialog) {
		// Ends the refresh or load state at once, so the pull animation finishes.
		springView.onFinishFreshAndLoad();
	}


	private TextView itemView(String title){
		TextView textView = new TextView(activity);
		// getDimension returns pixels while setTextSize(float) takes sp, so the sp_15 dimension is
		// converted back with px2sp; itemView1 does the same with sp_13.
		textView.setTextSize(DisplayUtil.px2sp(activity, getResources().getDimension(R.dimen.sp_15)));
		textView.setTextColor(ContextCompat.getColor(activity, R.color.color_common));
		// Car names longer than two lines end with an ellipsis, and the top padding separates
		// stacked rows.
		textView.setMaxLines(2);
		textView.setEllipsize(TextUtils.TruncateAt.END);
		textView.setPadding(0, (int)getResources().getDimension(R.dimen.dp_5), 0, 0);
		textView.setText(com.bhm.sdk.bhmlibrary.utils.TextUtils.stringIfNull(title));
		return textView;
	}

	private TextView itemView1(String title){
		TextView textView = new TextView(activity);
		textView.setTextSize(DisplayUtil.px2sp(activity, getResources().getDimension(R.dimen.sp_13)));
		textView.setTextColor(ContextCompat.getColor(activity, R.color.color_other));
		// Chips stay on one line, with dp_18 side padding, dp_5 vertical padding and a dp_3
		// rounded fill.
		textView.setMaxLines(1);
		textView.setEllipsize(TextUtils.TruncateAt.END);
		textView.setText(com.bhm.sdk.bhmlibrary.utils.TextUtils.stringIfNull(title));
		textView.setPadding((int) getResources().getDimension(R.dimen.dp_18), (int) getResources().getDimension(R.dimen.dp_5), (int) getResources().getDimension(R.dimen.dp_18), (int) getResources().getDimension(R.dimen.dp_5));
		Drawable backgroundNormal = new DrawableCreator.Builder()
				.setCornersRadius(getResources().getDimension(R.dimen.dp_3))
				.setSolidColor(ContextCompat.getColor(activity, R.color.color_miaobian))
				.build();
		textView.setBackground(backgroundNormal);
		return textView;
	}

}
