/*
 * Binds repeat-clue records into rows showing the clue id, the creation time formatted by
 * DateUtils and the owning advisor. Below these sits a column of four text lines that itemView
 * builds at bind time using the activity as Context. llItems is emptied at the start of each bind,
 * so a reused holder always ends with exactly four lines.
 */
package com.bridanor.scrm.adapters.sales;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bhm.sdk.bhmlibrary.utils.DisplayUtil;
import com.bhm.sdk.bhmlibrary.utils.TextUtils;
import com.bridanor.scrm.R;
import com.bridanor.scrm.base.BaseActivity;
import com.bridanor.scrm.entity.sales.DealClueEntity;
import com.bridanor.scrm.utils.DateUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class SalesClueDetailsRepeatAdapter extends BaseQuickAdapter<DealClueEntity.DealClueItemEntity, BaseViewHolder> {


    private BaseActivity activity;

    public SalesClueDetailsRepeatAdapter(BaseActivity activity, List<DealClueEntity.DealClueItemEntity> data) {
        super(R.layout.item_layout_repeat_clue, data);
        this.activity = activity;
    }


    @Override
    protected void convert(BaseViewHolder helper, DealClueEntity.DealClueItemEntity item) {
        TextView tvIdNumber = helper.getView(R.id.tvIdNumber);
        TextView tvCreateTime = helper.getView(R.id.tvCreateTime);
        TextView tvRight = helper.getView(R.id.tvRight);
        LinearLayout llItems = helper.getView(R.id.llItems);


        llItems.removeAllViews();
        llItems.setVisibility(View.VISIBLE);
        // The order is fixed: car name, import channel, clue source, then handling result, each
        // passed through stringIfNull.
        llItems.addView(itemView(TextUtils.stringIfNull(item.getCar_name())));
        llItems.addView(itemView("导入渠道:"+TextUtils.stringIfNull(item.getCreate_from_desc())));
        llItems.addView(itemView("线索来源: "+TextUtils.stringIfNull(item.getSource_desc())));
        llItems.addView(itemView("处理结果: "+TextUtils.stringIfNull(item.getStatus_desc())));



        tvIdNumber.setText(TextUtils.stringIfNull("线索ID："+item.getId()));
        tvCreateTime.setText(TextUtils.stringIfNull(DateUtils.getDateFormat1(item.getCreated_at())));
        tvRight.setText("归属顾问："+TextUtils.stringIfNull(item.getAdvisor_name()));
    }

    /**
     * Builds one line whose text size is the sp_14 dimension converted from pixels back to sp,
     * because setTextSize(float) takes sp. Text wraps to at most three lines and ends with an
     * ellipsis when cut. The dp_5 top padding separates consecutive lines.
     */
    private TextView itemView(String content){
        TextView textView = new TextView(activity);
        textView.setTextSize(DisplayUtil.px2sp(activity, activity.getResources().getDimension(R.dimen.sp_14)));
        textView.setTextColor(ContextCompat.getColor(activity,R.color.color_common));
        textView.setMaxLines(3);
        textView.setEllipsize(android.text.TextUtils.TruncateAt.END);
        textView.setPadding(0, (int) activity.getResources().getDimension(R.dimen.dp_5),0,0);
        textView.setText(TextUtils.stringIfNull(content));
        return textView;
    }

}
