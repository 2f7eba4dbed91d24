/*
 * Shows a grid of IdNameEntity items, each drawn as a TextView whose look is worked out at bind
 * time from the style fields and the entity's check flag. A tap changes the check flags on the
 * caller's own entities, redraws every item and reports the checked ids through whichever callback
 * is set. The style setters only store values: spanCount and itemMargin take effect when apply
 * runs, which happens in the constructor and again through ready, while the other style values are
 * used at the next bind.
 */
package com.bridanor.scrm.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bridanor.scrm.R;
import com.bridanor.scrm.base.BaseActivity;
import com.bridanor.scrm.entity.common.IdNameEntity;
import com.bridanor.scrm.interfaces.SelectCallBack;
import com.bridanor.scrm.interfaces.MultiSelectCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 选项/标签选择控件：以网格展示 IdNameEntity，选中状态保存在各 entity 的 check 上。
 * 单选（choseStyle 1，默认）或多选（choseStyle 2）；在布局中可用 android:choiceMode="multipleChoice"
 * 设为多选，设置多选回调时也切换为多选。取值返回的是选中项的 id。
 */
public class ChoseView extends RecyclerView {

    /**
     * Holds the caller's list itself, not a copy, so reads and check changes act on the caller's
     * entities.
     */
    private List<IdNameEntity> list = new ArrayList<>();
    private final ItemAdapter adapter = new ItemAdapter();
    private GridSpacingItemDecoration decoration;
    /**
     * Read only in apply, so changing it needs a later call to ready.
     */
    private int spanCount = 4;
    private int itemWidth = 0;                  //px，0 为占满一格
    private int itemHeight;                     //px
    private float itemMargin;                   //px
    private float itemCorners;                  //px
    private float itemTextSize;                 //px
    private int viewType = 1;                   //1 描边样式，2 纯色填充样式
    private boolean isOnlyShow = false;         //true 只展示，不能点击选中
    private boolean isCircularView = false;     //true 两端为半圆
    private int choseStyle = 1;                 //1 单选，2 多选
    private int checkedBgColor;
    private int normalBgColor;
    private int checkedTextColor;
    private int normalTextColor;
    private SelectCallBack selectCallBackSingle;
    private MultiSelectCallBack selectCallBackMultiple;

    public ChoseView(Context context) {
        super(context);
        init(context, null);
    }

    public ChoseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Defaults are dp scaled by density, e.g. density 3 gives height 96px, margin 30px and
        // corners 12px.
        float density = getResources().getDisplayMetrics().density;
        itemHeight = (int) (32 * density);
        itemMargin = 10 * density;
        itemCorners = 4 * density;
        // Converted to px because onBindViewHolder sets the size in px.
        itemTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13,
                getResources().getDisplayMetrics());
        checkedBgColor = ContextCompat.getColor(context, R.color.color_label_blue_bg);
        normalBgColor = ContextCompat.getColor(context, R.color.app_bg);
        checkedTextColor = ContextCompat.getColor(context, R.color.color_main);
        normalTextColor = ContextCompat.getColor(context, R.color.color_common);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.choiceMode});
            // ListView's values: 1 singleChoice, 2 multipleChoice.
            if (typedArray.getInt(0, 1) == 2) {
                choseStyle = 2;
            }
            typedArray.recycle();
        }
        // Nested scrolling is turned off so the grid does not take scroll gestures from the page
        // around it.
        setNestedScrollingEnabled(false);
        setAdapter(adapter);
        apply();
    }

    /**
     * 代码创建时，设置完样式后调用，使设置生效
     */
    public void ready(BaseActivity activity) {
        // Rebuilds the layout manager and spacing so a spanCount or margin set after construction
        // is used.
        apply();
    }

    private void apply() {
        GridLayoutManager manager = new GridLayoutManager(getContext(), spanCount) {
            @Override
            public boolean canScrollVertically() {
                // The grid grows with its items inside the page's own scroll view.
                return false;
            }
        };
        setLayoutManager(manager);
        // The old decoration is removed so repeated calls do not stack their spacing.
        if (decoration != null) {
            removeItemDecoration(decoration);
        }
        decoration = new GridSpacingItemDecoration(spanCount, (int) itemMargin, false);
        addItemDecoration(decoration);
        adapter.notifyDataSetChanged();
    }

    /**
     * 设置数据，按各项的 isCheck 显示选中状态；点击会直接修改传入的 entity
     */
    public void setData(List<IdNameEntity> data) {
        // Null becomes an empty list so the adapter and the getters never see null.
        this.list = data == null ? new ArrayList<>() : data;
        adapter.notifyDataSetChanged();
    }

    /**
     * 单选时选中项的 id，没有选中时为 0
     */
    public int getSingleCheckItemPosition() {
        // The first checked entity wins if several are checked, e.g. after data that was filled
        // for multiple choice.
        for (IdNameEntity entity : list) {
            if (entity.isCheck()) {
                return entity.getId();
            }
        }
        return 0;
    }

    /**
     * 多选时所有选中项的 id
     */
    public ArrayList<Integer> getMultipleCheckItemPosition() {
        // Ids come in list order, not in the order they were tapped.
        ArrayList<Integer> ids = new ArrayList<>();
        for (IdNameEntity entity : list) {
            if (entity.isCheck()) {
                ids.add(entity.getId());
            }
        }
        return ids;
    }

    /**
     * 单选回调，参数为选中项的 id
     */
    public void setSelectCallBackSingle(SelectCallBack callBack) {
        this.selectCallBackSingle = callBack;
        // Each callback setter also sets the mode, so the last one called decides it unless
        // setChoseStyle is called afterwards.
        this.choseStyle = 1;
    }

    /**
     * 多选回调，参数为所有选中项的 id
     */
    public void setSelectCallBackMultiple(MultiSelectCallBack callBack) {
        this.selectCallBackMultiple = callBack;
        this.choseStyle = 2;
    }

    public void setItemViewSize(int width, float height) {
        // A width of 0 or less makes the item fill its grid cell; height is cut to whole pixels.
        this.itemWidth = width;
        this.itemHeight = (int) height;
    }

    public void setItemViewMargin(float margin) {
        this.itemMargin = margin;
    }

    public void setItemViewCorners(float corners) {
        this.itemCorners = corners;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public void setIsOnlyShow(boolean isOnlyShow) {
        this.isOnlyShow = isOnlyShow;
    }

    public void setIsCircularView(boolean isCircularView) {
        this.isCircularView = isCircularView;
    }

    public void setChoseStyle(int choseStyle) {
        this.choseStyle = choseStyle;
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }

    public void setBgColor(int checkedColor, int normalColor) {
        this.checkedBgColor = checkedColor;
        this.normalBgColor = normalColor;
    }

    public void setTextColor(int checkedColor, int normalColor) {
        this.checkedTextColor = checkedColor;
        this.normalTextColor = normalColor;
    }

    public void setItemViewTextSize(float textSize) {
        this.itemTextSize = textSize;
    }

    private void onItemClick(int position) {
        // The range check also drops NO_POSITION (-1), which getAdapterPosition returns for a
        // holder that is being removed.
        if (isOnlyShow || position < 0 || position >= list.size()) {
            return;
        }
        IdNameEntity clicked = list.get(position);
        if (choseStyle == 2) {
            // Multiple choice flips only the tapped item, then reports every checked id.
            clicked.setCheck(!clicked.isCheck());
            adapter.notifyDataSetChanged();
            if (selectCallBackMultiple != null) {
                selectCallBackMultiple.selectBack(getMultipleCheckItemPosition());
            }
        } else {
            // Single choice checks the tapped item and clears all others, so tapping the checked
            // item keeps it checked. Example: A, B, C with B checked; tapping C leaves only C
            // checked and reports C's id.
            for (IdNameEntity entity : list) {
                entity.setCheck(entity == clicked);
            }
            // A full refresh is needed because any item may have lost its check.
            adapter.notifyDataSetChanged();
            if (selectCallBackSingle != null) {
                selectCallBackSingle.selectBack(clicked.getId());
            }
        }
    }

    private class ItemAdapter extends RecyclerView.Adapter<ItemHolder> {

        @NonNull
        @Override
        public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Only the fixed parts are set here; size, colours and background are set at bind
            // because the style fields can change.
            TextView textView = new TextView(parent.getContext());
            textView.setGravity(Gravity.CENTER);
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            return new ItemHolder(textView);
        }

        @Override
        public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
            IdNameEntity entity = list.get(position);
            TextView textView = holder.textView;
            // Layout params are replaced on every bind so a new item size reaches recycled views.
            textView.setLayoutParams(new ViewGroup.LayoutParams(
                    itemWidth > 0 ? itemWidth : ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemTextSize);
            textView.setText(entity.getName());
            boolean checked = entity.isCheck();
            textView.setTextColor(checked ? checkedTextColor : normalTextColor);
            // A new drawable per bind keeps recycled views from sharing one background.
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(checked ? checkedBgColor : normalBgColor);
            // The round style uses half the height, e.g. 96px high gives a 48px radius.
            drawable.setCornerRadius(isCircularView ? itemHeight / 2f : itemCorners);
            // Only the outline style gets a border, and only when checked; its width is the
            // density in px but at least 1, e.g. density 0.75 gives 1px.
            if (viewType == 1 && checked) {
                drawable.setStroke(Math.max(1, (int) getResources().getDisplayMetrics().density), checkedTextColor);
            }
            textView.setBackground(drawable);
            // The position is read at click time, so it stays right after items have moved since
            // this bind.
            textView.setOnClickListener(v -> onItemClick(holder.getAdapterPosition()));
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }

    private static class ItemHolder extends RecyclerView.ViewHolder {
        final TextView textView;

        ItemHolder(TextView textView) {
            super(textView);
            this.textView = textView;
        }
    }
}
