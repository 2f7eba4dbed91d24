/*
 * Shows a list of cells, each with a bold value over a lighter label, built entirely in code
 * without an XML layout. onCreateViewHolder constructs a vertical LinearLayout with two centred
 * TextViews and hands them to the holder, so onBindViewHolder only sets text from the IdNameEntity
 * at that position. An optional listener set through setOnItemClickListener receives the clicked
 * cell's position.
 */
package com.bridanor.scrm.adapters.common;

import android.graphics.Typeface;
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
import com.tendcloud.dot.DotOnclickListener;

import java.util.List;

public class WorkDoneAdapter extends RecyclerView.Adapter<WorkDoneAdapter.WorkDoneHolder> {
   private BaseActivity activity;
   private List<IdNameEntity> entityList;

   public WorkDoneAdapter(BaseActivity activity, List<IdNameEntity> entityList) {
      this.activity = activity;
      this.entityList = entityList;
   }

   @NonNull
   @Override
   public WorkDoneHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      LinearLayout container = new LinearLayout(activity);
      container.setGravity(Gravity.CENTER);
      container.setOrientation(LinearLayout.VERTICAL);
      // getDimension returns pixels, and the same value pads the top and bottom of each cell.
      int padding = (int) activity.getResources().getDimension(R.dimen.dp_10);
      container.setPadding(0, padding, 0, padding);

      TextView textViewCount = new TextView(activity);
      LinearLayout.LayoutParams paramsCount = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      paramsCount.gravity = Gravity.CENTER;
      // Dimensions come back in pixels, while setTextSize(float) takes sp, so px2sp converts them
      // back. Without it the density would be applied twice.
      textViewCount.setTextSize(DisplayUtil.px2sp(activity, activity.getResources().getDimension(R.dimen.sp_24)));
      textViewCount.setGravity(Gravity.CENTER);
      textViewCount.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
      textViewCount.setTextColor(ContextCompat.getColor(activity, R.color.white));
      container.addView(textViewCount, paramsCount);

      TextView textViewName = new TextView(activity);
      LinearLayout.LayoutParams paramsName = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      paramsName.gravity = Gravity.CENTER;
      paramsName.topMargin = (int) activity.getResources().getDimension(R.dimen.dp_6);
      textViewName.setTextSize(DisplayUtil.px2sp(activity, activity.getResources().getDimension(R.dimen.sp_14)));
      textViewName.setGravity(Gravity.CENTER);
      textViewName.setTextColor(ContextCompat.getColor(activity, R.color.white_80));
      container.addView(textViewName, paramsName);

      // Passing both TextViews into the holder means bind never has to look them up again.
      return new WorkDoneHolder(container, textViewCount, textViewName);
   }

   @Override
   public void onBindViewHolder(@NonNull WorkDoneHolder holder, int position) {
      // getValue fills the large bold text and getName the label beneath it.
      holder.textViewCount.setText(entityList.get(position).getValue());
      holder.textViewName.setText(entityList.get(position).getName());
      // The listener is attached only if one was registered before this bind, so setting it later
      // affects rows only once they are rebound. The lambda captures the position as it was at
      // bind time.
      if (mItemClickListener != null) {
         holder.linearLayout.setOnClickListener(DotOnclickListener.getDotOnclickListener(view -> mItemClickListener.onItemClick(position)));
      }
   }

   @Override
   public int getItemCount() {
      return entityList.size();
   }

   /**
    * Holds the cell root, which is the click target, and its two TextViews.
    */
   static class WorkDoneHolder extends RecyclerView.ViewHolder {
      LinearLayout linearLayout;
      TextView textViewCount;
      TextView textViewName;

      WorkDoneHolder(LinearLayout view, TextView textViewCount, TextView textViewName) {
         super(view);
         this.linearLayout = view;
         this.textViewCount = textViewCount;
         this.textViewName = textViewName;
      }
   }

   public void setOnItemClickListener(ItemClickListener clickListener) {
      this.mItemClickListener = clickListener;
   }

   /**
    * Stays null until setOnItemClickListener is called, and may be replaced at any time.
    */
   private ItemClickListener mItemClickListener;

   /**
    * Callback receiving the bound position of the clicked cell.
    */
   public interface ItemClickListener {
      void onItemClick(int position);
   }
}
