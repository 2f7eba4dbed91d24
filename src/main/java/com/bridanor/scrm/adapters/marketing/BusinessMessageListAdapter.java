/*
 * Renders follow-up review notifications in the business-message row layout, choosing which entity
 * fields to show from the type passed at construction. Type 27 shows a manager's review and type
 * 28 an advisor's reply. Each fills its own time, heading, body text and summary line.
 */
package com.bridanor.scrm.adapters.marketing;

import android.widget.TextView;

import com.bridanor.scrm.R;
import com.bridanor.scrm.base.BaseActivity;
import com.bridanor.scrm.entity.marketing.MessageTypeEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class BusinessMessageListAdapter extends BaseQuickAdapter<MessageTypeEntity.MessageTypeItemEntity, BaseViewHolder> {
    private List<MessageTypeEntity.MessageTypeItemEntity> list;
    private BaseActivity activity;
    private int type;

    public BusinessMessageListAdapter(List<MessageTypeEntity.MessageTypeItemEntity> list, int type, BaseActivity activity) {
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

        // type is fixed for the adapter, so every row takes the same branch. Any other value sets
        // no text, leaving each view with whatever the layout or a recycled row held.
        switch (type) {
            case 27://跟进点评
                tvTime.setText(item.getReview_at());
                tvCommentReply.setText("经理点评：");
                tvContent.setText(item.getReview());
                // The summary joins the reviewer's name, the follow date and the customer name
                // around fixed text.
                tvFirstContent.setText(item.getReview_created_by_name()+"点评了您"+item.getFollow_date()+"对"+item.getCustomer_name()+"的跟进");
                break;
            case 28://点评回复
                tvTime.setText(item.getReply_at());
                tvCommentReply.setText("顾问回复：");
                tvContent.setText(item.getReply());
                // The reply author's name is followed directly by the review time and the customer
                // name, with no separators between them.
                tvFirstContent.setText("您对"+item.getReply_created_by_name()+item.getReview_at()+item.getCustomer_name()+"的跟进点评顾问已回复");
                break;
        }

    }
}
