/*
 * Binds one message row whose layout depends on the type fixed at construction. Type 5 shows task
 * notifications in a content card. Type 4 shows an activity name, payment status and custom
 * fields. Every other type shows model, city and store rows. For non-task types, click listeners
 * capture values at bind time and hand them to the host activity through setValue before
 * skipActivity opens the next screen. The list kept from the constructor is compared with the
 * layout position, so the bottom spacer shows only under the last row.
 */
package com.bridanor.scrm.adapters.marketing;

import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bhm.sdk.bhmlibrary.utils.TextUtils;
import com.bridanor.scrm.R;
import com.bridanor.scrm.base.BaseActivity;
import com.bridanor.scrm.databinding.ItemLayoutTextBinding;
import com.bridanor.scrm.entity.marketing.MessageTypeEntity;
import com.bridanor.scrm.ui.activity.marketing.ChatRoomActivity;
import com.bridanor.scrm.ui.activity.marketing.MarketingClueDetailsActivity;
import com.bridanor.scrm.utils.AntiShakeUtils;
import com.bridanor.scrm.utils.ViewsUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tendcloud.dot.DotOnclickListener;

import java.util.List;

public class MessageListAdapter extends BaseQuickAdapter<MessageTypeEntity.MessageTypeItemEntity, BaseViewHolder> {

    /**
     * Chooses the branch in convert for every row; it never changes after construction.
     */
    private int type;

    /**
     * The same list object passed to the superclass; convert reads only its size to find the last
     * row.
     */
    private List<MessageTypeEntity.MessageTypeItemEntity> list;
    private BaseActivity activity;

    public MessageListAdapter(List<MessageTypeEntity.MessageTypeItemEntity> data, int type, BaseActivity activity) {
        super(R.layout.item_layout_message, data);
        this.type = type;
        this.list = data;
        this.activity = activity;
    }

    /**
     * Runs on every bind, including reused rows, so each branch sets the visibility and listeners
     * it depends on.
     */
    @Override
    protected void convert(BaseViewHolder helper, MessageTypeEntity.MessageTypeItemEntity item) {
        ImageView ivHead = helper.getView(R.id.iv_head);
        TextView tvName = helper.getView(R.id.tv_name);
        ImageView ivCall = helper.getView(R.id.iv_call);
        ImageView ivWeChat = helper.getView(R.id.iv_weChat);
        TextView tvTime = helper.getView(R.id.tv_time);
        TextView tvFirstContent = helper.getView(R.id.tv_first_content);
        ImageView ivContentImage = helper.getView(R.id.iv_content_image);
        TextView tvContentDes = helper.getView(R.id.tv_content_des);
        LinearLayout llContent = helper.getView(R.id.ll_content);
        LinearLayout llButton = helper.getView(R.id.ll_button);
        LinearLayout llItems = helper.getView(R.id.ll_items);
        View vBottom = helper.getView(R.id.v_bottom);

        // An item without content clears what a recycled row showed before and sets only the
        // bottom spacer.
        if (item.getContent() == null) {
            // Empty URLs load the placeholder images, wiping the previous row's pictures.
            ViewsUtils.loadCircleImg(ivHead, "", R.drawable.img_head_portrait);
            ViewsUtils.loadRoundImg(ivContentImage, "", R.drawable.img_placeholder, 0);
            tvName.setText("");
            tvTime.setText(TextUtils.stringIfNull(item.getCreateDate()));
            tvFirstContent.setText("");
            tvContentDes.setText("");
            llItems.removeAllViews();
            ivCall.setOnClickListener(null);
            ivWeChat.setOnClickListener(null);
            llButton.setOnClickListener(null);
            llContent.setOnClickListener(null);
            // Only the last position shows the spacer; with 3 items, only position 2 does.
            vBottom.setVisibility(helper.getLayoutPosition() == list.size() - 1 ? View.VISIBLE : View.GONE);
            return;
        }

        // The content picture is loaded before the type branch, for every type.
        ViewsUtils.loadRoundImg(ivContentImage, item.getContent().getPic(), R.drawable.img_placeholder, 0);

        tvTime.setText(TextUtils.stringIfNull(item.getCreateDate()));

        // Task messages: the heading and icon depend on flags in the content.
        if (type == 5) {
            String title = item.getContent().getTaskTitle();
            // The start flag is checked before the finish flag, so content with both set to 1
            // shows the start notice.
            if (item.getContent().getStartTask() == 1) {
                // 任务开启通知
                ViewsUtils.loadCircleImg(ivHead, "", R.drawable.img_task_start_noti);
                tvName.setText("任务开始通知");
                // The font tag colors the "#source：title#" part; a null source or title is
                // concatenated as the text "null".
                tvFirstContent.setText(Html.fromHtml("推广任务：<font color=#3a69f6>#" + item.getContent().getSource_title() + "：" + title + "#</font>"));
            } else if (item.getContent().getSelfFinish() == 1) {
                // 任务完成通知
                ViewsUtils.loadCircleImg(ivHead, "", R.drawable.img_task_end_noti);
                tvName.setText("任务完成通知");
                tvFirstContent.setText(Html.fromHtml("你完成了推广任务：<font color=#3a69f6>#" + item.getContent().getSource_title() + "：" + title + "#</font>"));
            } else {
                // Any other task message shows the author's avatar and name instead of a notice
                // icon.
                tvFirstContent.setText(Html.fromHtml("推广任务：<font color=#3a69f6>#" + item.getContent().getSource_title() + "：" + title + "#</font>"));
                ViewsUtils.loadCircleImg(ivHead, item.getAuAvatar(), R.drawable.img_head_portrait);
                tvName.setText(TextUtils.stringIfNull(item.getAuName()));
            }


            // The task layout hides the call, WeChat, button and detail rows and shows only the
            // content card.
            ivCall.setVisibility(View.GONE);
            ivWeChat.setVisibility(View.GONE);
            llButton.setVisibility(View.GONE);
            llItems.setVisibility(View.GONE);
            llContent.setVisibility(View.VISIBLE);
            tvContentDes.setText(TextUtils.stringIfNull(item.getContent().getContentTitle()));

            llContent.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
                if (AntiShakeUtils.isInvalidClick(v)) {
                    return;
                }
            }));
        } else {
            // Clearing first stops a reused row from keeping the previous item's detail rows.
            llItems.removeAllViews();
            // Both start empty and are filled by the branch below; the click lambdas capture the
            // final values.
            String phone = "";
            String name = "";
            // Type 4 takes the avatar, name and phone from the content object.
            if (type == 4) {
                ViewsUtils.loadCircleImg(ivHead, item.getContent().getClueAvatar(), R.drawable.img_head_portrait);
                tvFirstContent.setText(TextUtils.stringIfNull(item.getContent().getActivity_name()));

                // The payment status row always comes first, followed by one row per custom field
                // in list order.
                llItems.addView(getItemView("支付状态", item.getContent().getPay_title()));
                phone = item.getContent().getClueTel();
                name = item.getContent().getClueName();

                // A null or empty field list adds no extra rows.
                if (item.getContent().getCustom_fields() != null && item.getContent().getCustom_fields().size() > 0) {
                    for (MessageTypeEntity.CustomFieldsEntity customFieldsEntity : item.getContent().getCustom_fields()) {
                        llItems.addView(getItemView(customFieldsEntity.getTitle(), customFieldsEntity.getValue()));
                    }
                }
            } else {
                // Other types take avatar, name and phone from the item itself, while model, city
                // and store come from the content.
                ViewsUtils.loadCircleImg(ivHead, item.getClueAvatar(), R.drawable.img_head_portrait);
                tvFirstContent.setText(TextUtils.stringIfNull(item.getContent().getModelName()));
                llItems.addView(getItemView("城市", item.getContent().getCity()));
                llItems.addView(getItemView("门店", item.getContent().getAreaName()));
                name = item.getClueName();
                phone = item.getClueTel();
            }
            tvName.setText(TextUtils.stringIfNull(name));
            // Non-task rows show the first line in bold.
            tvFirstContent.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            ivCall.setVisibility(View.VISIBLE);
            llButton.setVisibility(View.VISIBLE);
            llItems.setVisibility(View.VISIBLE);
            llContent.setVisibility(View.GONE);

            try {
                Integer.parseInt(item.getIm_user_id() != null ?
                        (item.getIm_user_id().contains("-") ? item.getIm_user_id().substring(item.getIm_user_id().lastIndexOf("-")) : item.getIm_user_id())
                        : (item.getContent().getIm_user_id().contains("-") ? item.getContent().getIm_user_id().substring(item.getContent().getIm_user_id().lastIndexOf("-")) : item.getContent().getIm_user_id()));
            } catch (Exception e) {
            }
            ivWeChat.setVisibility(View.GONE);

            // Effectively-final copy needed because phone is reassigned above and lambdas may
            // capture only final values.
            String finalPhone = phone;
            ivCall.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
                if (AntiShakeUtils.isInvalidClick(v)) {
                    return;
                }
                // Dials the phone captured at bind time, which may be an empty string.
                ViewsUtils.callPhoneNumber(activity, finalPhone);
            }));

            String finalName = name;
            ivWeChat.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
                if (AntiShakeUtils.isInvalidClick(v)) {
                    return;
                }
                // Clue id and chat id come from the content, while the avatar comes from the item.
                // All are stored on the activity before ChatRoomActivity is opened.
                activity.setValue("clue_id", item.getContent().getClueId());
                activity.setValue("clue_phone", finalPhone);
                activity.setValue("title", finalName);
                activity.setValue("open_id", item.getContent().getIm_user_id());
                activity.setValue("avatar", item.getClueAvatar());
                activity.skipActivity(ChatRoomActivity.class);
            }));

            llButton.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
                if (AntiShakeUtils.isInvalidClick(v)) {
                    return;
                }
                // The clue id is stored under "id" before the clue details screen opens.
                activity.setValue("id", item.getContent().getClueId());
                activity.skipActivity(MarketingClueDetailsActivity.class);
            }));
        }

        // Same last-row check as the empty-content path, so the spacer appears only below the
        // final message.
        if (helper.getLayoutPosition() == list.size() - 1) {
            vBottom.setVisibility(View.VISIBLE);
        } else {
            vBottom.setVisibility(View.GONE);
        }
    }

    /**
     * Inflates a title/content row without a parent, so the caller's addView gives it layout
     * parameters. Null title or content is passed through stringIfNull first.
     */
    private View getItemView(String title, String content) {
        ItemLayoutTextBinding binding = ItemLayoutTextBinding.inflate(LayoutInflater.from(activity));
        binding.tvTitle.setText(TextUtils.stringIfNull(title));
        binding.tvContent.setText(TextUtils.stringIfNull(content));
        return binding.getRoot();
    }
}
