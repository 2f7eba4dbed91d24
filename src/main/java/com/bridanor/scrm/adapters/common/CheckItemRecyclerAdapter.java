/*
 * Renders a list of IdNameEntity items as centered, full-width text cells built in code rather
 * than inflated from a layout. Each cell's rounded background and text color come from the item's
 * check flag. A click that AntiShakeUtils does not reject goes to the SelectCallBack with the
 * bound position. Nothing here changes the check flags, so colors only change after the caller
 * updates the list and notifies the adapter. The three constructors differ only in how the text
 * size and the vertical padding are chosen.
 */
package com.bridanor.scrm.adapters.common;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bhm.sdk.bhmlibrary.utils.DisplayUtil;
import com.bridanor.scrm.R;
import com.bridanor.scrm.base.BaseActivity;
import com.bridanor.scrm.entity.common.IdNameEntity;
import com.bridanor.scrm.interfaces.SelectCallBack;
import com.bridanor.scrm.utils.AntiShakeUtils;
import com.noober.background.drawable.DrawableCreator;
import com.tendcloud.dot.DotOnclickListener;

import java.util.List;

public class CheckItemRecyclerAdapter extends RecyclerView.Adapter<CheckItemRecyclerAdapter.MyViewHolder> {
    private List<IdNameEntity> list;
    private SelectCallBack callBack;
    private BaseActivity activity;
    /**
     * Stored in sp, because TextView.setTextSize(float) reads its argument as sp.
     */
    private float textSize;
    /**
     * Top and bottom padding in pixels, applied to every cell when it is created.
     */
    private int padding;

    /**
     * The caller gives the text size already in sp, and the padding falls back to the dp_11
     * dimension.
     */
    public CheckItemRecyclerAdapter(BaseActivity activity, List<IdNameEntity> list, float textSize, SelectCallBack callBack) {
        this.list = list;
        this.callBack = callBack;
        this.activity = activity;
        this.textSize = textSize;
        padding = (int) activity.getResources().getDimension(R.dimen.dp_11);
    }

    /**
     * sp_14 resolves to pixels and px2sp converts it back to sp, so setTextSize does not scale it
     * a second time.
     */
    public CheckItemRecyclerAdapter(BaseActivity activity, List<IdNameEntity> list, SelectCallBack callBack) {
        this.list = list;
        this.callBack = callBack;
        this.activity = activity;
        textSize = DisplayUtil.px2sp(activity, activity.getResources().getDimension(R.dimen.sp_14));
        padding = (int) activity.getResources().getDimension(R.dimen.dp_11);
    }

    /**
     * The caller gives the padding in pixels, and the text size uses the same sp_14 default as the
     * constructor above.
     */
    public CheckItemRecyclerAdapter(BaseActivity activity, List<IdNameEntity> list, int padding, SelectCallBack callBack) {
        this.list = list;
        this.callBack = callBack;
        this.activity = activity;
        textSize = DisplayUtil.px2sp(activity, activity.getResources().getDimension(R.dimen.sp_14));
        this.padding = padding;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every cell is a bare TextView, so the holder's itemView and its textView are the same
        // object.
        TextView textView = new TextView(activity);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(textSize);
        textView.setLayoutParams(params);
        textView.setPadding(0, padding, 0, padding);
        return new MyViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // The background is rebuilt on each bind with a dp_4 corner radius, using the blue label
        // fill when the item is checked and the app background otherwise.
        Drawable btnLeft = new DrawableCreator.Builder().setCornersRadius(activity.getResources().getDimension(R.dimen.dp_4))
                .setSolidColor(ContextCompat.getColor(activity, list.get(position).isCheck() ?
                        R.color.color_label_blue_bg : R.color.app_bg)).build();
        holder.textView.setBackground(btnLeft);
        holder.textView.setText(list.get(position).getName());
        holder.textView.setTextColor(ContextCompat.getColor(activity, list.get(position).isCheck() ? R.color.color_main
                : R.color.color_common));
        // The callback receives the index captured at this bind, which is why the lint warning on
        // position is suppressed.
        holder.textView.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated taps that AntiShakeUtils flags return here and never reach the
                // callback.
                if (AntiShakeUtils.isInvalidClick(v)) {
                    return;
                }
                callBack.selectBack(position);
            }
        }));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds the TextView that is also the item's root view.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        MyViewHolder(@NonNull TextView itemView) {
            super(itemView);
            textView = itemView;
        }
    }
}
