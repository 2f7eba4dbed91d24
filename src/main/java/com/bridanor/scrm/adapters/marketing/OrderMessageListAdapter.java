/*
 * Binds order unsubscribe notices: each row shows the creation time, a fixed "reason" label with
 * the reason text, and a sentence naming the customer and order number. convert reads only the
 * item's own fields, so rows do not depend on each other or on the adapter's type.
 */
package com.bridanor.scrm.adapters.marketing;

import android.widget.TextView;

import com.bridanor.scrm.R;
import com.bridanor.scrm.base.BaseActivity;
import com.bridanor.scrm.entity.marketing.MessageTypeEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class OrderMessageListAdapter extends BaseQuickAdapter<MessageTypeEntity.MessageTypeItemEntity, BaseViewHolder> {

    private int type;

    private List<MessageTypeEntity.MessageTypeItemEntity> list;
    private BaseActivity activity;

    public OrderMessageListAdapter(List<MessageTypeEntity.MessageTypeItemEntity> data, int type, BaseActivity activity) {
        super(R.layout.item_layout_business_message, data);
        this.type = type;
        this.list = data;
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageTypeEntity.MessageTypeItemEntity item) {
        TextView tvTime = helper.getView(R.id.tv_time);
        TextView tvFirstContent = helper.getView(R.id.tv_first_content);
        TextView tvCommentReply = helper.getView(R.id.tv_comment_reply);
        TextView tvContent = helper.getView(R.id.tv_content);

        // Values go to setText as they are; a null time or reason shows as empty text.
        tvTime.setText(item.getCreated_at());
        tvCommentReply.setText("退订原因：");
        tvContent.setText(item.getReason());
        // String concatenation turns null parts into "null". For example, customer "A" and order
        // "1001" give 【A】的订单（订单编号：1001）已退订.
        tvFirstContent.setText("【" + item.getCustomer_name() + "】的订单（订单编号：" + item.getOrder_no() + "）已退订");
    }
}
