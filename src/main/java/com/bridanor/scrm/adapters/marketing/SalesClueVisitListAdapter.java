/*
 * Renders a follow-up visit record as one timeline row. The row shows a title, colored tag labels,
 * creator and date, key-value detail lines, an image strip, a voice-record marker and connector
 * lines above and below. convert rebuilds the dynamic children (tags and detail lines) on each
 * bind, because BaseQuickAdapter reuses holders. The stored list is used only to find the last
 * row, and each section hides itself when its source data is null or empty.
 */
package com.bridanor.scrm.adapters.marketing;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bhm.sdk.bhmlibrary.utils.DisplayUtil;
import com.bhm.sdk.bhmlibrary.utils.TextUtils;
import com.bridanor.scrm.R;
import com.bridanor.scrm.base.BaseActivity;
import com.bridanor.scrm.entity.common.LabelsEntity;
import com.bridanor.scrm.entity.sales.FollowDetailsInfoEntity;
import com.bridanor.scrm.utils.AppUtils;
import com.bridanor.scrm.utils.ViewsUtils;
import com.bridanor.scrm.views.AutoFlowLayout;
import com.bridanor.scrm.views.PictureSelectionShowView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class SalesClueVisitListAdapter extends BaseQuickAdapter<FollowDetailsInfoEntity,BaseViewHolder> {

    /**
     * Same list given to the superclass; only its size is read, to hide the lower connector on the
     * last row.
     */
    private List<FollowDetailsInfoEntity> list;
    /**
     * Supplies resources for tag dimensions and the context for the label and detail-row views.
     */
    private BaseActivity activity;

    public SalesClueVisitListAdapter(List<FollowDetailsInfoEntity> list, BaseActivity activity) {
        super(R.layout.item_customer_visit,list);
        this.list = list;
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, FollowDetailsInfoEntity item) {
        AutoFlowLayout flowLayout = helper.getView(R.id.flTags);
        View lineStart = helper.getView(R.id.line_start);
        View lineEnd = helper.getView(R.id.line_end);
        TextView tvTitle = helper.getView(R.id.tvTitle);
        LinearLayout llItems = helper.getView(R.id.llItems);
        TextView tvConsultant = helper.getView(R.id.tvConsultant);
        TextView tvDate = helper.getView(R.id.tvDate);
        PictureSelectionShowView pictureSelectionShowView = helper.getView(R.id.pictureSelectionShowView);
        ImageView imgRecord = helper.getView(R.id.img_record);

        tvTitle.setText(TextUtils.stringIfNull(item.getOperate_type_title()));
        // Cleared before the emptiness check, so a reused holder never keeps tags from a
        // previously bound record.
        flowLayout.removeAllViews();
        if (item.getFollow_tags() != null && item.getFollow_tags().getTags() != null && item.getFollow_tags().getTags().size() > 0) {
            flowLayout.setVisibility(View.VISIBLE);
            for (String tags  : item.getFollow_tags().getTags()) {
                // Each tag gets its own params: wrap-content width, dp_18 height, a dp_8 gap to
                // the right and dp_5 above, all read from dimension resources in pixels.
                ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) activity.getResources().getDimension(R.dimen.dp_18));
                marginLayoutParams.rightMargin = (int) activity.getResources().getDimension(R.dimen.dp_8);
                marginLayoutParams.topMargin = (int) activity.getResources().getDimension(R.dimen.dp_5);
                LabelsEntity labelsEntity = new LabelsEntity();
                labelsEntity.setBgColor(R.color.white);
                labelsEntity.setCorners(activity.getResources().getDimension(R.dimen.dp_1));
                labelsEntity.setStrokeWidth(activity.getResources().getDimension(R.dimen.dp_1));
                labelsEntity.setLabelName(tags);
                // Border and text share the color that AppUtils.labelColor derives from the tag
                // text, while the fill stays white.
                labelsEntity.setStrokeColor(AppUtils.labelColor(tags));
                labelsEntity.setTextColor(AppUtils.labelColor(tags));
                // getDimension returns pixels, so px2sp turns the sp_12 value back into sp before
                // it is stored on the label.
                labelsEntity.setTextSize(DisplayUtil.px2sp(activity, activity.getResources().getDimension(R.dimen.sp_12)));
                flowLayout.addView(ViewsUtils.labelTextView(activity, labelsEntity), marginLayoutParams);
            }
        } else {
            flowLayout.setVisibility(View.GONE);
        }
        tvConsultant.setText(TextUtils.stringIfNull(item.getCreator()));
        tvDate.setText(TextUtils.stringIfNull(item.getCreated_date()));

        if (item.getEvent_contents() != null && item.getEvent_contents().size() > 0) {
            llItems.setVisibility(View.VISIBLE);
            // Children are removed only when rows will be added. With no contents the container is
            // hidden instead, so any old rows stay attached but are not visible.
            llItems.removeAllViews();
            for (FollowDetailsInfoEntity.EventContents contents : item.getEvent_contents()) {
                // Each row shows the key followed by a full-width colon, and the value is turned
                // into text by string concatenation.
                llItems.addView(ViewsUtils.itemView(activity, contents.getKey_name() + "：", "" + contents.getValue()));
            }
        } else {
            llItems.setVisibility(View.GONE);
        }

        if (item.getImages() != null && item.getImages().size() > 0) {
            pictureSelectionShowView.setVisibility(View.VISIBLE);
            pictureSelectionShowView.setExistUrls(item.getImages());
        }else {
            pictureSelectionShowView.setVisibility(View.GONE);
        }

        // INVISIBLE keeps the connector's space, so every row stays aligned. With one record both
        // lines are hidden; with three, row 0 lacks the top line and row 2 the bottom one.
        int position = helper.getLayoutPosition();
        if (position == 0) {
            lineStart.setVisibility(View.INVISIBLE);
        } else {
            lineStart.setVisibility(View.VISIBLE);
        }
        if (position == list.size() - 1) {
            lineEnd.setVisibility(View.INVISIBLE);
        } else {
            lineEnd.setVisibility(View.VISIBLE);
        }
        // Only a null voice_file hides the icon; any non-null value shows it.
        if (item.getVoice_file() != null) {
            imgRecord.setVisibility(View.VISIBLE);
        }else {
            imgRecord.setVisibility(View.GONE);
        }
    }
}
