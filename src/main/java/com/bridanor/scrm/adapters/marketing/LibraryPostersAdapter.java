/*
 * Binds poster items to item_layout_posters rows. Each row gets a rounded image with an 8.0f
 * radius and the title, with a null title passed through TextUtils.stringIfNull. The header view
 * is shown only on the first row and the footer only on the last. The list passed in is kept in a
 * field so that the last row can be found from its size.
 */
package com.bridanor.scrm.adapters.marketing;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bhm.sdk.bhmlibrary.utils.TextUtils;
import com.bridanor.scrm.R;
import com.bridanor.scrm.entity.marketing.PosterEntity;
import com.bridanor.scrm.utils.ViewsUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class LibraryPostersAdapter extends BaseQuickAdapter<PosterEntity.ItemEntity, BaseViewHolder> {

    private List<PosterEntity.ItemEntity> list;

    public LibraryPostersAdapter(List<PosterEntity.ItemEntity> list) {
        super(R.layout.item_layout_posters, list);
        this.list = list;

    }

    @Override
    protected void convert(BaseViewHolder helper, PosterEntity.ItemEntity item) {
        ImageView ivImage = helper.getView(R.id.iv_image);
        TextView ivContent = helper.getView(R.id.tv_content);
        View view1 = helper.getView(R.id.header);
        View view2 = helper.getView(R.id.footer);
        ViewsUtils.loadRoundImg(ivImage, item.getPhoto_url(), R.drawable.img_placeholder, 8.0f);
        ivContent.setText(TextUtils.stringIfNull(item.getTitle()));
        // Header and footer follow the layout position, so a one-item list shows both on its
        // single row. Each view is set to either VISIBLE or GONE on every bind, so a recycled row
        // does not carry over the state from its old position.
        int position = helper.getLayoutPosition();
        if (position == 0) {
            view1.setVisibility(View.VISIBLE);
        } else {
            view1.setVisibility(View.GONE);
        }
        if (position == (list.size() - 1)) {
            view2.setVisibility(View.VISIBLE);
        } else {
            view2.setVisibility(View.GONE);
        }
    }
}
