/*
 * Shows a list of face items as fixed-size images loaded from the app's assets, one image per
 * item, and reports taps to a FaceItemClickListener. Each image path is built from the item's id.
 * The click handler passes a flag that is true only for the item whose id is 99. Taps that
 * AntiShakeUtils rejects are dropped before the listener is called, and a null listener makes taps
 * do nothing.
 */
package com.bridanor.scrm.adapters.marketing;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bridanor.scrm.R;
import com.bridanor.scrm.base.BaseActivity;
import com.bridanor.scrm.entity.marketing.FaceEntity;
import com.bridanor.scrm.interfaces.FaceItemClickListener;
import com.bridanor.scrm.utils.AntiShakeUtils;
import com.bridanor.scrm.utils.ViewsUtils;
import com.tendcloud.dot.DotOnclickListener;

import java.util.List;

public class FaceRecyclerViewAdapter extends RecyclerView.Adapter<FaceRecyclerViewAdapter.ImageViewHolder> {


    /**
     * 自定义ViewHolder
     */
    static class ImageViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;

        ImageViewHolder(ImageView view) {
            super(view);
            this.imageView = view;
        }
    }

    private BaseActivity activity;
    private List<FaceEntity.FaceItemEntity> entityList;
    private FaceItemClickListener listener;

    /**
     * The constructor is package-private and is built from this package, as FaceBannerAdapter
     * does. The list is stored as given and must not be null, because getItemCount reads its size.
     */
    FaceRecyclerViewAdapter(BaseActivity activity, List<FaceEntity.FaceItemEntity> entityList, FaceItemClickListener listener) {
        this.activity = activity;
        this.entityList = entityList;
        this.listener = listener;
    }

    @NonNull
    @Override
    public FaceRecyclerViewAdapter.ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(activity);
        // Each image is a square with both sides set to the dp_40 dimension, centered in its cell.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) activity.getResources().getDimension(R.dimen.dp_40),
                (int) activity.getResources().getDimension(R.dimen.dp_40));
        params.gravity = Gravity.CENTER;
        imageView.setLayoutParams(params);
        return new ImageViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(@NonNull FaceRecyclerViewAdapter.ImageViewHolder holder, final int position) {
        ViewsUtils.loadRoundImg(holder.imageView, "file:///android_asset/" + entityList.get(position).getId() + ".png", 0, 0.0f);
        // The handler reads the position captured at bind time, so it relies on the list staying
        // unchanged between the bind and the tap.
        holder.imageView.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) {
                return;
            }
            if (listener != null) {
                // Id 99 is the only id reported with true; every other id is reported with false.
                if (entityList.get(position).getId() == 99) {
                    listener.itemOnClick(entityList.get(position), true);
                } else {
                    listener.itemOnClick(entityList.get(position), false);
                }
            }
        }));
    }

    @Override
    public int getItemCount() {
        return entityList.size();
    }
}
