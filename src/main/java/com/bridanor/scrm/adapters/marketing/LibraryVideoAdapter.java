/*
 * Binds video items to item_layout_video rows. Each row gets a rounded cover with a 6.0f radius,
 * the title and the duration, with each text passed through TextUtils.stringIfNull. The header is
 * shown only on the first row and the footer only on the last, judged by the size of the list
 * stored at construction.
 */
package com.bridanor.scrm.adapters.marketing;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bhm.sdk.bhmlibrary.utils.TextUtils;
import com.bridanor.scrm.R;
import com.bridanor.scrm.entity.marketing.VideoEntity;
import com.bridanor.scrm.utils.ViewsUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class LibraryVideoAdapter extends BaseQuickAdapter<VideoEntity.ItemEntity, BaseViewHolder> {

    private List<VideoEntity.ItemEntity> list;

    public LibraryVideoAdapter(List<VideoEntity.ItemEntity> list) {
        super(R.layout.item_layout_video, list);
        this.list = list;

    }

    @Override
    protected void convert(BaseViewHolder helper, VideoEntity.ItemEntity item) {
        ImageView ivImage = helper.getView(R.id.iv_image);
        TextView ivContent = helper.getView(R.id.tv_content);
        TextView tvTime = helper.getView(R.id.tv_time);
        View view1 = helper.getView(R.id.header);
        View view2 = helper.getView(R.id.footer);
        ViewsUtils.loadRoundImg(ivImage, item.getPhoto_url(), R.drawable.img_placeholder, 6.0f);
        ivContent.setText(TextUtils.stringIfNull(item.getTitle()));
        // A null duration goes through stringIfNull in the same way as the title.
        tvTime.setText(TextUtils.stringIfNull(item.getDuration()));
        // Both views are set to either VISIBLE or GONE on every bind, because recycled rows
        // otherwise keep the state from their previous position.
        int position = helper.getLayoutPosition();
        if (position == 0) {
            view1.setVisibility(View.VISIBLE);
        } else {
            view1.setVisibility(View.GONE);
        }
        // The last row is judged by the size of the list object stored in the constructor, so the
        // footer follows that list and no other.
        if (position == (list.size() - 1)) {
            view2.setVisibility(View.VISIBLE);
        } else {
            view2.setVisibility(View.GONE);
        }
    }
}
