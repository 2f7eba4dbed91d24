// Stand-in for com.github.CymChad:BaseRecyclerViewAdapterHelper 3.x (not served by any registry here): only the members this app calls.
package com.chad.library.adapter.base.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface OnItemChildClickListener {
    void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position);
}
