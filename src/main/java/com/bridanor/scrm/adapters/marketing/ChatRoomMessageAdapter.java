/*
 * Renders a chat as a list with two item types: messages with sendType 2 use the right-hand
 * layout, and all others use the left-hand layout. For each message it loads the avatar and sets
 * the time label, which shows only when the entity flags it. It turns face codes in the content
 * into inline image spans and lets a long press copy the text to the clipboard. On right-hand rows
 * it shows a spinner or a retry button according to the send status. The retry button notifies the
 * single OnRetryListener set through reTryListener; the listener is read at click time, so it may
 * be registered after binding.
 */
package com.bridanor.scrm.adapters.marketing;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bridanor.scrm.R;
import com.bridanor.scrm.base.BaseActivity;
import com.bridanor.scrm.constants.Constants;
import com.bridanor.scrm.entity.marketing.ChatMessageEntity;
import com.bridanor.scrm.interfaces.OnRetryListener;
import com.bridanor.scrm.utils.AntiShakeUtils;
import com.bridanor.scrm.utils.AppUtils;
import com.bridanor.scrm.utils.ViewsUtils;
import com.bridanor.scrm.views.VerticalImageSpan;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tendcloud.dot.DotOnclickListener;

import java.util.List;

public class ChatRoomMessageAdapter extends BaseMultiItemQuickAdapter<ChatMessageEntity, BaseViewHolder> {
    private BaseActivity activity;
    /**
     * These view type ids are mapped to the left and right layouts in the constructor.
     */
    private static final int TEXT_LEFT = 1;
    private static final int TEXT_RIGHT = 2;
    private List<ChatMessageEntity> list;
    private OnRetryListener listener;

    public ChatRoomMessageAdapter(BaseActivity activity, List<ChatMessageEntity> list) {
        super(list);
        this.list = list;
        this.activity = activity;
        addItemType(TEXT_LEFT, R.layout.layout_chat_left);
        addItemType(TEXT_RIGHT, R.layout.layout_chat_right);
    }

    /**
     * The type is read from the adapter's own list by raw position, so positions must line up with
     * that list. sendType 2 gives TEXT_RIGHT; any other value, such as 0 or 1, gives TEXT_LEFT.
     */
    @Override
    public int getItemViewType(int position) {
        // 根据逻辑返回Item类型
        return list.get(position).getSendType() != 2 ? TEXT_LEFT : TEXT_RIGHT;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatMessageEntity item) {
        TextView tvTime = helper.getView(R.id.tv_time);
        TextView tvContent = helper.getView(R.id.tv_content);
        ImageView ivHead = helper.getView(R.id.iv_head);
        ViewsUtils.loadRoundImg(ivHead, item.getImageUrl(), R.drawable.img_head_portrait, 6.0f, false);
        tvTime.setText(item.getTimeStr());
        // Only content containing both '[' and ']' is scanned for faces; other text is set
        // unchanged. Backslashes are stripped before building the spannable, and each search below
        // uses the same stripped text, so span offsets match what is displayed.
        if (item.getContent().contains("[") && item.getContent().contains("]")) {
            SpannableString spannableString = new SpannableString(item.getContent().replace("\\", ""));
            // The loop index i also picks the drawable through AppUtils.getFaceById, so the order
            // of FACE_LIST must match the face resources.
            for (int i = 0; i < Constants.FACE_LIST.length; i++) {
                String s = Constants.FACE_LIST[i];
                String string = item.getContent().replace("\\", "");
                int index = 0;
                // string holds the unsearched tail of the text, and index is that tail's offset in
                // the full text. Example: text a[x]b[x] with code [x]. The first pass finds it at
                // 1, spans 1 to 4, and the tail becomes b[x]. The second pass finds it at 1 in the
                // tail, so index becomes 4 + 1 = 5 and spans 5 to 8. The tail is then empty and
                // the loop ends.
                while (string.contains(s)) {
                    index = (string.indexOf(s) + index);
                    int endIndex = index + s.length();
                    spannableString.setSpan(new VerticalImageSpan(activity, AppUtils.getFaceById(activity, i)), index, endIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    index = endIndex;
                    string = item.getContent().replace("\\", "").substring(index);
                }
            }
            tvContent.setText(spannableString);
        } else {
            tvContent.setText(item.getContent());
        }
        if (item.isShowDate()) {
            tvTime.setVisibility(View.VISIBLE);
        } else {
            tvTime.setVisibility(View.GONE);
        }
        // A long press copies the text currently shown in the view, skipping the copy if no
        // clipboard service is returned.
        tvContent.setOnLongClickListener(v -> {
            //获取剪贴板管理器：
            ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            // 创建普通字符型ClipData
            if (cm != null) {
                ClipData mClipData = ClipData.newPlainText(null, tvContent.getText());
                // 将ClipData内容放到系统剪贴板里。
                cm.setPrimaryClip(mClipData);
            }
            // Returning false leaves the long press unconsumed, so other long-click handling on
            // the view still runs.
            return false;
        });
        // Send status views are looked up only for rows bound with the right-hand layout.
        if (helper.getItemViewType() == TEXT_RIGHT) {
            ProgressBar progressBar = helper.getView(R.id.progress);
            ImageView ivRetry = helper.getView(R.id.iv_retry);
            // Status 0 hides both views, 1 shows the spinner, and 2 shows the retry button. Any
            // other value leaves both views as they were.
            if (item.getSendStatus() == 0) {//正常状态
                progressBar.setVisibility(View.GONE);
                ivRetry.setVisibility(View.GONE);
            } else if (item.getSendStatus() == 1) {//转菊花
                progressBar.setVisibility(View.VISIBLE);
                ivRetry.setVisibility(View.GONE);
            } else if (item.getSendStatus() == 2) {//重试按钮
                progressBar.setVisibility(View.GONE);
                ivRetry.setVisibility(View.VISIBLE);
                // The click goes through the DotOnclickListener wrapper, and AntiShakeUtils drops
                // rapid repeat clicks. The listener is called with true and no message position.
                ivRetry.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
                    if (AntiShakeUtils.isInvalidClick(v))
                        return;
                    if (listener != null) {
                        listener.onRetry(true);
                    }
                }));
            }
        }
    }

    /**
     * Replaces any previously registered retry listener; passing null makes retry clicks do
     * nothing.
     */
    public void reTryListener(OnRetryListener listener) {
        this.listener = listener;
    }
}
