/*
 * Shows IdNameEntity names as rounded chips in a single-choice group, each chip a TextView inside
 * a LinearLayout, both built in code. Tapping an unchecked chip clears every entity's check flag,
 * checks the tapped one, redraws all rows and then reports the index to the SelectCallBack.
 * Tapping the chip that is already checked does nothing. Colors and padding are set from the check
 * flag on each bind.
 */
package com.bridanor.scrm.adapters.common;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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

public class RecyclerViewTextAdapter extends RecyclerView.Adapter<RecyclerViewTextAdapter.TextViewHolder> {
    private List<IdNameEntity> entityList;
    private SelectCallBack listener;
    private BaseActivity activity;

    public RecyclerViewTextAdapter(BaseActivity activity, List<IdNameEntity> entityList, SelectCallBack listener) {
        super();
        this.activity = activity;
        this.entityList = entityList;
        this.listener = listener;
    }

    @NonNull
    @Override
    public TextViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The chip's height is fixed at dp_25, while the wrapping LinearLayout is dp_50 tall.
        TextView textView = new TextView(activity);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) activity.getResources().getDimension(R.dimen.dp_25));
        params.gravity = Gravity.CENTER;
        // sp_14 is read in pixels and converted back to sp, because setTextSize(float) works in
        // sp.
        textView.setTextSize(DisplayUtil.px2sp(activity, activity.getResources().getDimension(R.dimen.sp_14)));
        textView.setGravity(Gravity.CENTER);
        textView.setLayoutParams(params);

        // The holder keeps the inner TextView separately because the item's root is this
        // LinearLayout.
        LinearLayout linearLayout = new LinearLayout(activity);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) activity.getResources().getDimension(R.dimen.dp_50));
        params.gravity = Gravity.CENTER;
        linearLayout.setLayoutParams(lp);
        linearLayout.addView(textView);
        return new TextViewHolder(linearLayout, textView);
    }

    @Override
    public void onBindViewHolder(@NonNull TextViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        holder.textView.setText(entityList.get(position).getName());
        // Checked chips use a color_main fill with white text, and unchecked ones a color_e fill
        // with color_9ba text, both with a dp_12 corner radius.
        Drawable btnLeft = new DrawableCreator.Builder().setCornersRadius(activity.getResources().getDimension(R.dimen.dp_12))
                .setSolidColor(ContextCompat.getColor(activity, entityList.get(position).isCheck() ?
                        R.color.color_main : R.color.color_e)).build();
        holder.textView.setBackground(btnLeft);
        holder.textView.setTextColor(ContextCompat.getColor(activity, entityList.get(position).isCheck() ?
                R.color.white : R.color.color_9ba));
        // Only horizontal padding is set, because the height is fixed by the layout params.
        holder.textView.setPadding((int) activity.getResources().getDimension(R.dimen.dp_12),
                0,
                (int) activity.getResources().getDimension(R.dimen.dp_12),
                0);
        holder.textView.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) {
                return;
            }
            // Single choice: with B checked, tapping C clears A, B and C and then checks C, while
            // tapping B again skips this block and the callback.
            if (!entityList.get(position).isCheck()) {
                for (IdNameEntity entity : entityList) {
                    entity.setCheck(false);
                }
                entityList.get(position).setCheck(true);
                // A full refresh is needed because the previously checked row, wherever it sits,
                // has to be redrawn too.
                notifyDataSetChanged();
                // Called after the flags change, so the callback sees the new selection.
                listener.selectBack(position);
            }
        }));
    }

    @Override
    public int getItemCount() {
        return entityList.size();
    }

    static class TextViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        TextViewHolder(@NonNull LinearLayout itemView, TextView textView) {
            super(itemView);
            this.textView = textView;
        }

    }
}
