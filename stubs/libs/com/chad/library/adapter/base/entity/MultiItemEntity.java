// Stand-in for com.github.CymChad:BaseRecyclerViewAdapterHelper 3.x (not served by any registry here): only the members this app calls.
package com.chad.library.adapter.base.entity;

/** A row of a BaseMultiItemQuickAdapter; the type selects the layout given to addItemType. */
public interface MultiItemEntity {
    int getItemType();
}
