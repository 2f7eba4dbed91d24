/*
 * Turns each FaceEntity into one banner page that shows the entity's items as a seven-column grid.
 * onCreateHolder builds a RecyclerView in code, with margins, a vertical seven-span staggered
 * layout manager that has scrolling turned off, and matching grid spacing. onBindView then gives
 * that grid a new FaceRecyclerViewAdapter over the entity's item list. The single
 * FaceItemClickListener passed in is shared by every page, so a tap on any face reaches the same
 * callback.
 */
package com.bridanor.scrm.adapters.marketing;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bridanor.scrm.R;
import com.bridanor.scrm.base.BaseActivity;
import com.bridanor.scrm.entity.marketing.FaceEntity;
import com.bridanor.scrm.interfaces.FaceItemClickListener;
import com.bridanor.scrm.views.GridSpacingItemDecoration;
import com.bridanor.scrm.views.MyStaggeredGridLayoutManager;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class FaceBannerAdapter extends BannerAdapter<FaceEntity, FaceBannerAdapter.BannerViewHolder> {

    /**
     * Holds the grid, which serves as the page's whole item view.
     */
    static class BannerViewHolder extends RecyclerView.ViewHolder {

        RecyclerView recyclerView;

        BannerViewHolder(@NonNull RecyclerView view) {
            super(view);
            recyclerView = view;
        }
    }

    private BaseActivity activity;
    private FaceItemClickListener listener;

    public FaceBannerAdapter(BaseActivity activity, List<FaceEntity> mData, FaceItemClickListener listener) {
        super(mData);
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // The page view is created in code rather than inflated, so the holder's root view is the
        // grid itself.
        RecyclerView recyclerView = new RecyclerView(activity);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        params.leftMargin = (int) activity.getResources().getDimension(R.dimen.dp_15);
        params.rightMargin = (int) activity.getResources().getDimension(R.dimen.dp_8);
        params.topMargin = (int) activity.getResources().getDimension(R.dimen.dp_20);
        params.gravity = Gravity.CENTER;
        recyclerView.setLayoutParams(params);
        MyStaggeredGridLayoutManager layoutManager = new MyStaggeredGridLayoutManager(7, RecyclerView.VERTICAL);
        layoutManager.setScrollEnabled(false);
        recyclerView.setLayoutManager(layoutManager);
        // The span count of 7 here matches the 7 columns given to the layout manager above, and
        // the spacing comes from the dp_12 dimension.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(7, (int) activity.getResources().getDimension(R.dimen.dp_12), false));
        return new BannerViewHolder(recyclerView);
    }

    @Override
    public void onBindView(BannerViewHolder holder, FaceEntity data, int position, int size) {
        // A fresh adapter is made on every bind, so a recycled page holder drops the previous
        // entity's items and shows only this entity's list.
        FaceRecyclerViewAdapter adapter = new FaceRecyclerViewAdapter(activity, data.getList(), listener);
        holder.recyclerView.setAdapter(adapter);
    }
}
