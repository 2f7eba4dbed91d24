/*
 * Renders appeal messages in the shared business-message row layout, showing only a time and a
 * single summary line. The layout's detail block is hidden on every bind. The summary is built by
 * concatenating the creator, original advisor and customer names around fixed text.
 */
package com.bridanor.scrm.adapters.marketing;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridanor.scrm.R;
import com.bridanor.scrm.base.BaseActivity;
import com.bridanor.scrm.entity.marketing.MessageTypeEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class AppealMessageListAdapter extends BaseQuickAdapter<MessageTypeEntity.MessageTypeItemEntity, BaseViewHolder> {
    private List<MessageTypeEntity.MessageTypeItemEntity> list;
    private BaseActivity activity;
    private int type;

    public AppealMessageListAdapter(List<MessageTypeEntity.MessageTypeItemEntity> list, int type, BaseActivity activity) {
        super(R.layout.item_layout_business_message, list);
        this.type = type;
        this.list = list;
        this.activity = activity;

    }

    @Override
    protected void convert(BaseViewHolder helper, MessageTypeEntity.MessageTypeItemEntity item) {
        TextView tvTime = helper.getView(R.id.tv_time);
        TextView tvFirstContent = helper.getView(R.id.tv_first_content);
        TextView tvCommentReply = helper.getView(R.id.tv_comment_reply);
        TextView tvContent = helper.getView(R.id.tv_content);
        LinearLayout layoutContent = helper.getView(R.id.layout_content);


        // The time comes from app_message_created_at rather than a review or reply time.
        tvTime.setText(item.getApp_message_created_at());

        // Hidden on each bind, so the layout's reply heading and content views never show in this
        // list.
        layoutContent.setVisibility(View.GONE);
        // Plain concatenation, so a null name appears as the text "null".
        tvFirstContent.setText(item.getCreated_by_name()+"与"+item.getOriginal_advisor_name()+"客户"+item.getCustomer_name()+"撞卡");
    }
}
