/*
 * Binds each chat conversation entity into a row of the item_clues_nearby_people layout;
 * BaseQuickAdapter calls convert once for each row it shows. A row shows a rounded avatar, an
 * unread badge, the nickname, the formatted last-message time, an optional preview of the last
 * message, and a horizontal nested list holding one role label. The adapter keeps its own
 * reference to the list it passes to the superclass. It compares a row's position with that list's
 * size to hide the divider under the last row, so the list must be the one actually displayed.
 */
package com.bridanor.scrm.adapters.marketing;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bhm.sdk.bhmlibrary.utils.TextUtils;
import com.bridanor.scrm.R;
import com.bridanor.scrm.adapters.common.LabelsRVAdapter;
import com.bridanor.scrm.base.BaseActivity;
import com.bridanor.scrm.entity.common.LabelsEntity;
import com.bridanor.scrm.entity.marketing.IMNeededDataEntity;
import com.bridanor.scrm.utils.AppUtils;
import com.bridanor.scrm.utils.DateUtils;
import com.bridanor.scrm.utils.ViewsUtils;
import com.bridanor.scrm.views.RVDividerItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ChatListAdapter extends BaseQuickAdapter<IMNeededDataEntity, BaseViewHolder> {
    private BaseActivity activity;
    private List<IMNeededDataEntity> list;
    /**
     * Created once and shared by every row's label list. Its only non-zero offset is the dp_6
     * dimension, passed as the fourth argument.
     */
    private RVDividerItemDecoration.SpacesItemDecoration spacesItemDecoration;

    public ChatListAdapter(List<IMNeededDataEntity> list, BaseActivity activity) {
        super(R.layout.item_clues_nearby_people, list);
        this.activity = activity;
        this.list = list;
        // The dimension is resolved from the activity's resources at construction, so the activity
        // must be non-null here.
        spacesItemDecoration = new RVDividerItemDecoration.SpacesItemDecoration(
                0, 0, 0, (int) activity.getResources().getDimension(R.dimen.dp_6));
    }

    @Override
    protected void convert(BaseViewHolder helper, IMNeededDataEntity item) {
        ImageView ivHead = helper.getView(R.id.iv_head);
        TextView tvUnReadCount = helper.getView(R.id.tv_un_read_count);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvTime = helper.getView(R.id.tv_time);
        TextView tvContent = helper.getView(R.id.tv_content);
        View vLine = helper.getView(R.id.v_line);
        RecyclerView recyclerViewLabel = helper.getView(R.id.recycler_view_label);

        ViewsUtils.loadRoundImg(ivHead, item.getAvatar(), R.drawable.img_head_portrait, 8.0f);
        // The badge uses INVISIBLE rather than GONE, so it keeps its space. A count of zero or
        // less hides it.
        if (item.getUnReadCount() > 0) {
            tvUnReadCount.setVisibility(View.VISIBLE);
            tvUnReadCount.setText(String.valueOf(item.getUnReadCount()));
        } else {
            tvUnReadCount.setVisibility(View.INVISIBLE);
        }
        tvName.setText(TextUtils.stringIfNull(item.getNickname()));
        tvTime.setText(TextUtils.stringIfNull(DateUtils.getDateFormat(item.getLast_mag_date())));
        // The preview view is removed from layout entirely when the last message text is null or
        // empty.
        if (android.text.TextUtils.isEmpty(item.getLast_msg_str())) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(item.getLast_msg_str());
        }
        // A new horizontal LinearLayoutManager is attached on every bind, so the labels lay out
        // sideways.
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewLabel.setLayoutManager(manager);
        // Removing before adding keeps exactly one copy of the shared decoration on a recycled
        // label list. Adding alone would stack another offset each time the row is rebound.
        recyclerViewLabel.removeItemDecoration(spacesItemDecoration);
        recyclerViewLabel.addItemDecoration(spacesItemDecoration);
        recyclerViewLabel.setHasFixedSize(false);
        List<LabelsEntity> labelsList = new ArrayList<>();
        LabelsEntity entity;
        // When the role text counts as empty under isNullString, a fixed default label string is
        // used instead. In both branches the label name is set explicitly after AppUtils builds
        // the entity.
        if (TextUtils.isNullString(item.getFans_role_text())) {
            entity = AppUtils.getLabelsEntity("他人线索");
            entity.setLabelName("他人线索");
        } else {
            entity = AppUtils.getLabelsEntity(item.getFans_role_text());
            entity.setLabelName(item.getFans_role_text());
        }
        labelsList.add(entity);
        if (labelsList.size() > 0) {
            recyclerViewLabel.setVisibility(View.VISIBLE);
        } else {
            recyclerViewLabel.setVisibility(View.GONE);
        }
        // A new label adapter is created per bind with the one-entry list and a size argument of
        // 3.5f.
        recyclerViewLabel.setAdapter(new LabelsRVAdapter(activity, labelsList, 3.5f));
        // The divider is hidden only when the layout position equals list.size() - 1. For example,
        // with 5 conversations, position 4 hides it and positions 0 to 3 show it.
        if (helper.getLayoutPosition() == list.size() - 1) {
            vLine.setVisibility(View.GONE);
        } else {
            vLine.setVisibility(View.VISIBLE);
        }
    }
}
