/*
 * Renders a clue's follow-up log as a vertical timeline of item_clues_follow rows. Each row shows
 * the log title and formatted creation time, then a description built from an HTML string
 * resource. When the event title is one of the phases in the string_filtrate_phase array, the
 * description names the phase and the row may show a car model and a note; otherwise both are
 * hidden. A cancel reason block appears whenever one is present. The timeline connectors above and
 * below the row are hidden on the first and last rows, found with the adapter's own reference to
 * the backing list.
 */
package com.bridanor.scrm.adapters.marketing;

import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bhm.sdk.bhmlibrary.utils.TextUtils;
import com.bridanor.scrm.R;
import com.bridanor.scrm.base.BaseActivity;
import com.bridanor.scrm.entity.marketing.ClueFollowEntity;
import com.bridanor.scrm.utils.DateUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.Arrays;
import java.util.List;

public class CluesFollowListAdapter extends BaseQuickAdapter<ClueFollowEntity.ClueFollowItemEntity, BaseViewHolder> {
    private BaseActivity activity;
    private List<ClueFollowEntity.ClueFollowItemEntity> list;

    public CluesFollowListAdapter(List<ClueFollowEntity.ClueFollowItemEntity> list, BaseActivity activity) {
        super(R.layout.item_clues_follow, list);
        this.list = list;
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, ClueFollowEntity.ClueFollowItemEntity item) {
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvTime = helper.getView(R.id.tv_time);
        TextView tvInfo = helper.getView(R.id.tv_info);
        LinearLayout llCar = helper.getView(R.id.ll_car);
        LinearLayout llRemark = helper.getView(R.id.ll_remark);
        LinearLayout llCancelReason = helper.getView(R.id.ll_cancel_reason);
        TextView tvCar = helper.getView(R.id.tv_car);
        TextView tvRemark = helper.getView(R.id.tv_remark);
        TextView tvCancelReason = helper.getView(R.id.tv_cancel_reason);
        View lineStart = helper.getView(R.id.line_start);
        View lineEnd = helper.getView(R.id.line_end);
        tvTitle.setText(TextUtils.stringIfNull(item.getLogTitle()));
        // The time falls back to an empty string when formatting yields null.
        tvTime.setText(TextUtils.stringIfNull(DateUtils.getDateFormat(item.getCreatedDate()), ""));
        // The phase array is read from resources on every bind, and contains uses equals, so only
        // an exact title match counts as a phase.
        if (Arrays.asList(activity.getResources().getStringArray(R.array.string_filtrate_phase)).contains(item.getEventTitle())) {
            // The four format arguments are area, creator, a fixed phase prefix and the event
            // title. The formatted text is trimmed before HTML parsing.
            tvInfo.setText(Html.fromHtml(activity.getString(R.string.string_follow_content,
                    TextUtils.stringIfNull(item.getAreaName(), ""), TextUtils.stringIfNull(item.getCreatedUserName(), ""),
                    "跟进阶段为", TextUtils.stringIfNull(item.getEventTitle())).trim()));
            // With metadata present the car row is shown, falling back to "--" when the model name
            // is null.
            if (item.getMetadata() != null) {
                llCar.setVisibility(View.VISIBLE);
                tvCar.setText(TextUtils.stringIfNull(item.getMetadata().getModelName(), "--"));
            } else {
                llCar.setVisibility(View.GONE);
            }
            if (!TextUtils.isNullString(item.getNote())) {
                llRemark.setVisibility(View.VISIBLE);
                tvRemark.setText(item.getNote());
            } else {
                llRemark.setVisibility(View.GONE);
            }
        } else {
            // For non-phase events the title fills the third slot and the fourth is empty. The car
            // and note rows are always hidden.
            tvInfo.setText(Html.fromHtml(activity.getString(R.string.string_follow_content,
                    TextUtils.stringIfNull(item.getAreaName(), ""), TextUtils.stringIfNull(item.getCreatedUserName(), ""),
                    TextUtils.stringIfNull(item.getEventTitle()), "").trim()));
            llCar.setVisibility(View.GONE);
            llRemark.setVisibility(View.GONE);
        }
        if (!TextUtils.isNullString(item.getCancelReason())) {
            llCancelReason.setVisibility(View.VISIBLE);
            tvCancelReason.setText(item.getCancelReason());
        } else {
            llCancelReason.setVisibility(View.GONE);
        }
        int layoutPosition = helper.getLayoutPosition();
        // INVISIBLE rather than GONE keeps each connector's space, so rows stay aligned along the
        // timeline.
        if (layoutPosition == 0) {
            lineStart.setVisibility(View.INVISIBLE);
        } else {
            lineStart.setVisibility(View.VISIBLE);
        }
        // With 3 entries, position 2 hides the lower connector and positions 0 and 1 show it.
        if (layoutPosition == list.size() - 1) {
            lineEnd.setVisibility(View.INVISIBLE);
        } else {
            lineEnd.setVisibility(View.VISIBLE);
        }
    }
}
