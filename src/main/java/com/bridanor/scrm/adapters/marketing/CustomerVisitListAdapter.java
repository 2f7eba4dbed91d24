/*
 * Renders a customer's follow-up records as a timeline of item_customer_visit rows. Each row shows
 * the operation title, a flow of outlined tag chips, the creator and date, key/value lines, an
 * optional picture strip, a commented marker and a recording icon. Each optional part is hidden
 * when its data is null or empty. The tag flow and the key/value list are emptied before being
 * refilled, so recycled rows don't keep old children. The connectors above and below each row use
 * the adapter's own list reference to find the first and last rows.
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

public class CustomerVisitListAdapter extends BaseQuickAdapter<FollowDetailsInfoEntity, BaseViewHolder> {
    private BaseActivity activity;
    private List<FollowDetailsInfoEntity> list;

    public CustomerVisitListAdapter(List<FollowDetailsInfoEntity> list, BaseActivity activity) {
        super(R.layout.item_customer_visit, list);
        this.list = list;
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, FollowDetailsInfoEntity item) {
        AutoFlowLayout flTags = helper.getView(R.id.flTags);
        View lineStart = helper.getView(R.id.line_start);
        View lineEnd = helper.getView(R.id.line_end);
        TextView tvTitle = helper.getView(R.id.tvTitle);
        LinearLayout llItems = helper.getView(R.id.llItems);
        TextView tvConsultant = helper.getView(R.id.tvConsultant);
        TextView tvDate = helper.getView(R.id.tvDate);
        PictureSelectionShowView pictureSelectionShowView = helper.getView(R.id.pictureSelectionShowView);
        ImageView imgRecord = helper.getView(R.id.img_record);
        tvTitle.setText(TextUtils.stringIfNull(item.getOperate_type_title()));
        // Cleared before the check, so a recycled row never keeps chips from a previous record,
        // even when the new one has no tags.
        flTags.removeAllViews();
        // Each step of the tag chain is checked for null, so a missing follow_tags object or tag
        // list just hides the flow.
        if (item.getFollow_tags() != null && item.getFollow_tags().getTags() != null && item.getFollow_tags().getTags().size() > 0) {
            flTags.setVisibility(View.VISIBLE);
            for (String text : item.getFollow_tags().getTags()) {
                // Each chip is dp_18 tall and as wide as its text, with dp_8 right and dp_5 top
                // margins between chips.
                ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, (int) activity.getResources().getDimension(R.dimen.dp_18));
                lp.rightMargin = (int) activity.getResources().getDimension(R.dimen.dp_8);
                lp.topMargin = (int) activity.getResources().getDimension(R.dimen.dp_5);
                LabelsEntity entity = new LabelsEntity();
                entity.setBgColor(R.color.white);
                entity.setCorners(activity.getResources().getDimension(R.dimen.dp_1));
                entity.setStrokeWidth(activity.getResources().getDimension(R.dimen.dp_1));
                entity.setLabelName(text);
                // Stroke and text colour both come from AppUtils.labelColor(text), so the same tag
                // text always gets the same colour. The background is white, and the corner radius
                // and stroke width are both dp_1.
                entity.setStrokeColor(AppUtils.labelColor(text));
                entity.setTextColor(AppUtils.labelColor(text));
                // sp_12 resolves to pixels, so it is converted back with px2sp before being stored
                // on the entity.
                entity.setTextSize(DisplayUtil.px2sp(activity, activity.getResources().getDimension(R.dimen.sp_12)));
                flTags.addView(ViewsUtils.labelTextView(activity, entity), lp);
            }
        } else {
            flTags.setVisibility(View.GONE);
        }
        tvConsultant.setText(TextUtils.stringIfNull(item.getCreator()));
        tvDate.setText(TextUtils.stringIfNull(item.getCreated_date()));

        if (item.getEvent_contents() != null && item.getEvent_contents().size() > 0) {
            llItems.setVisibility(View.VISIBLE);
            // Cleared only in this branch; the empty branch hides the container instead.
            llItems.removeAllViews();
            for (FollowDetailsInfoEntity.EventContents eventContents : item.getEvent_contents()) {
                // Each line is the key name plus a trailing space, and the value is turned into
                // text by string concatenation.
                llItems.addView(ViewsUtils.itemView(activity, eventContents.getKey_name()
                        + " ", "" + eventContents.getValue()));
            }
        } else {
            llItems.setVisibility(View.GONE);
        }

        if (item.getImages() != null && item.getImages().size() > 0) {
            pictureSelectionShowView.setVisibility(View.VISIBLE);
            // The picture strip receives the record's image list whenever that list is non-empty.
            pictureSelectionShowView.setExistUrls(item.getImages());
        } else {
            pictureSelectionShowView.setVisibility(View.GONE);
        }

        int layoutPosition = helper.getLayoutPosition();
        // INVISIBLE keeps the connector's space on the first and last rows, so the timeline stays
        // aligned.
        if (layoutPosition == 0) {
            lineStart.setVisibility(View.INVISIBLE);
        } else {
            lineStart.setVisibility(View.VISIBLE);
        }
        if (layoutPosition == list.size() - 1) {
            lineEnd.setVisibility(View.INVISIBLE);
        } else {
            lineEnd.setVisibility(View.VISIBLE);
        }
        // The commented marker shows only when follow_comment exists and its status is above zero.
        // A null comment or a status of zero or less hides it.
        if (item.getFollow_comment() != null) {
            if (item.getFollow_comment().getStatus() > 0) {
                helper.getView(R.id.tvYetComment).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.tvYetComment).setVisibility(View.GONE);
            }
        } else {
            helper.getView(R.id.tvYetComment).setVisibility(View.GONE);
        }
        // Only the nullness of voice_file is checked to show the recording icon.
        if (item.getVoice_file() != null) {
            imgRecord.setVisibility(View.VISIBLE);
        } else {
            imgRecord.setVisibility(View.GONE);
        }
    }
}
