/*
 * Binds a contact list grouped by letter. Each row shows the contact's name, or the phone number
 * when the name is empty, under a letter header. Headers and divider lines are decided by
 * comparing the item's alpha key with its neighbours in the list kept by the constructor, so
 * groups are only contiguous if that list is sorted by the key. The car icon in the reused layout
 * is always hidden.
 */
package com.bridanor.scrm.adapters.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bhm.sdk.bhmlibrary.utils.TextUtils;
import com.bridanor.scrm.R;
import com.bridanor.scrm.entity.common.ContactsEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;
import java.util.Objects;

public class ContactsListAdapter extends BaseQuickAdapter<ContactsEntity, BaseViewHolder> {
    private List<ContactsEntity> list;

    public ContactsListAdapter(List<ContactsEntity> list) {
        super(R.layout.item_layout_car, list);
        this.list = list;
    }

    @Override
    protected void convert(BaseViewHolder holder, ContactsEntity item) {
        TextView title = holder.getView(R.id.tv_letter);
        ImageView carIcon = holder.getView(R.id.iv_car);
        TextView carTitle = holder.getView(R.id.tv_car);

        View lineView = holder.getView(R.id.line);
        // The layout is shared with a car list, and contacts have no icon.
        carIcon.setVisibility(View.GONE);

        // Used as an index into the list kept by the constructor, to compare this row's key with
        // the keys of the rows around it.
        int position = holder.getLayoutPosition();

        if (TextUtils.isNullString(item.getName())) {
            carTitle.setText(TextUtils.stringIfNull(item.getPhone()));
        } else {
            carTitle.setText(TextUtils.stringIfNull(item.getName()));
        }
        // A missing alpha key is shown as "#".
        title.setText(TextUtils.stringIfNull(item.getAlpha(), "#"));


        // The header shows on the first row and wherever the key differs from the previous row:
        // keys A, A, B show headers on rows 0 and 2 only.
        if (position == 0) {
            title.setVisibility(View.VISIBLE);
        } else {
            if (Objects.equals(this.list.get(position).getAlpha(), this.list.get(position - 1).getAlpha())) {
                title.setVisibility(View.GONE);
            } else {
                title.setVisibility(View.VISIBLE);
            }
        }

        // A divider is drawn only between two rows of the same group: with keys A, A, B, row 0
        // gets a line, row 1 does not because the next key differs, and row 2 does not because it
        // is last.
        if (position == this.list.size() - 1) {
            lineView.setVisibility(View.GONE);
        } else {
            if (position >= 0 && position < this.list.size() - 1) {
                if (Objects.equals(this.list.get(position).getAlpha(), this.list.get(position + 1).getAlpha())) {
                    lineView.setVisibility(View.VISIBLE);
                } else {
                    lineView.setVisibility(View.GONE);
                }
            } else {
                lineView.setVisibility(View.VISIBLE);
            }
        }
    }
}
