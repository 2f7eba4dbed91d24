/*
 * Binds the activity_sales_clue_details layout, exposing its root LinearLayout and seventeen views
 * found by id. Callers either inflate the layout or hand an existing tree to bind, and both routes
 * converge on bind. bind resolves the ids in a fixed order and calls the private constructor only
 * when every one is present. Otherwise it throws with the first missing id's resource name, so a
 * returned binding never holds a null view.
 */
package com.bridanor.scrm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bhm.sdk.bhmlibrary.views.TitleBar;
import com.bridanor.scrm.R;
import com.bridanor.scrm.views.NoScrollViewPager;
import com.bridanor.scrm.views.SelectableRoundedImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivitySalesClueDetailsBinding implements ViewBinding {
    /**
     * The tree root passed to bind, narrowed to LinearLayout; getRoot returns this same object.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnLater;

    @NonNull
    public final TextView btnLeft;

    @NonNull
    public final TextView btnRight;

    @NonNull
    public final TextView btnRollOut;

    @NonNull
    public final ImageView ivCall;

    /**
     * Typed as SelectableRoundedImageView while ivCall, ivSex and ivWeChat are plain ImageViews;
     * bind assigns the findViewById result to a variable of this type, so the view under
     * R.id.ivImage must be of that type.
     */
    @NonNull
    public final SelectableRoundedImageView ivImage;

    @NonNull
    public final ImageView ivSex;

    @NonNull
    public final ImageView ivWeChat;

    @NonNull
    public final FrameLayout layoutLevel;

    @NonNull
    public final LinearLayout llBottom;

    @NonNull
    public final MagicIndicator magicIndicator;

    @NonNull
    public final RecyclerView recyclerViewLabel;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final TextView tvFlowLevel;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvPhone;

    /**
     * Filled from R.id.view_pager: field names are camelCase forms of the ids, while the ids mix
     * underscore and camelCase styles, so search layouts by the R.id name rather than the field
     * name.
     */
    @NonNull
    public final NoScrollViewPager viewPager;

    /**
     * Private, so instances come only from bind after all seventeen lookups returned non-null.
     */
    private ActivitySalesClueDetailsBinding(@NonNull LinearLayout rootView,
            @NonNull TextView btnLater, @NonNull TextView btnLeft, @NonNull TextView btnRight,
            @NonNull TextView btnRollOut, @NonNull ImageView ivCall,
            @NonNull SelectableRoundedImageView ivImage, @NonNull ImageView ivSex,
            @NonNull ImageView ivWeChat, @NonNull FrameLayout layoutLevel,
            @NonNull LinearLayout llBottom, @NonNull MagicIndicator magicIndicator,
            @NonNull RecyclerView recyclerViewLabel, @NonNull TitleBar titleBar,
            @NonNull TextView tvFlowLevel, @NonNull TextView tvName, @NonNull TextView tvPhone,
            @NonNull NoScrollViewPager viewPager) {
        this.rootView = rootView;
        this.btnLater = btnLater;
        this.btnLeft = btnLeft;
        this.btnRight = btnRight;
        this.btnRollOut = btnRollOut;
        this.ivCall = ivCall;
        this.ivImage = ivImage;
        this.ivSex = ivSex;
        this.ivWeChat = ivWeChat;
        this.layoutLevel = layoutLevel;
        this.llBottom = llBottom;
        this.magicIndicator = magicIndicator;
        this.recyclerViewLabel = recyclerViewLabel;
        this.titleBar = titleBar;
        this.tvFlowLevel = tvFlowLevel;
        this.tvName = tvName;
        this.tvPhone = tvPhone;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Left detached by the single-argument inflate; it shows only once something adds it, such
        // as setContentView.
        return rootView;
    }

    @NonNull
    public static ActivitySalesClueDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so no layout params are built from the root's layout_
        // attributes and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySalesClueDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes the call return this layout's root instead of
        // the parent, which bind requires; a given parent still supplies layout params.
        View root = inflater.inflate(R.layout.activity_sales_clue_details, parent, false);
        // A true attachToParent needs a non-null parent, because addView is called on it with no
        // check.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding follows attachment, so if a view is missing the root remains in the parent when
        // the exception is thrown.
        return bind(root);
    }

    @NonNull
    public static ActivitySalesClueDetailsBinding bind(@NonNull View rootView) {
        // Assigned before each lookup; when a check breaks out, it still holds the id that was not
        // found, and the error path reads it.
        int id;
        // Control leaves this labeled block either through the return, after all seventeen checks
        // pass, or through a break to the throw below.
        missingId: {
            // The order of these lookups fixes which missing id is reported. Example: if both
            // btn_roll_out and tv_phone are absent, btn_later, btn_left and btn_right resolve, the
            // block breaks at btn_roll_out, and tv_phone is never checked, so fixing one layout
            // error may reveal the next only on a later run.
            id = R.id.btn_later;
            TextView btnLater = rootView.findViewById(id);
            if (btnLater == null) {
                break missingId;
            }

            id = R.id.btn_left;
            TextView btnLeft = rootView.findViewById(id);
            if (btnLeft == null) {
                break missingId;
            }

            id = R.id.btn_right;
            TextView btnRight = rootView.findViewById(id);
            if (btnRight == null) {
                break missingId;
            }

            id = R.id.btn_roll_out;
            TextView btnRollOut = rootView.findViewById(id);
            if (btnRollOut == null) {
                break missingId;
            }

            id = R.id.iv_call;
            ImageView ivCall = rootView.findViewById(id);
            if (ivCall == null) {
                break missingId;
            }

            // ivImage is the only lookup here typed as SelectableRoundedImageView; the others
            // between iv_call and iv_weChat are ImageViews.
            id = R.id.ivImage;
            SelectableRoundedImageView ivImage = rootView.findViewById(id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.iv_sex;
            ImageView ivSex = rootView.findViewById(id);
            if (ivSex == null) {
                break missingId;
            }

            id = R.id.iv_weChat;
            ImageView ivWeChat = rootView.findViewById(id);
            if (ivWeChat == null) {
                break missingId;
            }

            id = R.id.layoutLevel;
            FrameLayout layoutLevel = rootView.findViewById(id);
            if (layoutLevel == null) {
                break missingId;
            }

            id = R.id.ll_bottom;
            LinearLayout llBottom = rootView.findViewById(id);
            if (llBottom == null) {
                break missingId;
            }

            id = R.id.magic_indicator;
            MagicIndicator magicIndicator = rootView.findViewById(id);
            if (magicIndicator == null) {
                break missingId;
            }

            id = R.id.recycler_view_label;
            RecyclerView recyclerViewLabel = rootView.findViewById(id);
            if (recyclerViewLabel == null) {
                break missingId;
            }

            id = R.id.titleBar;
            TitleBar titleBar = rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tvFlowLevel;
            TextView tvFlowLevel = rootView.findViewById(id);
            if (tvFlowLevel == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_phone;
            TextView tvPhone = rootView.findViewById(id);
            if (tvPhone == null) {
                break missingId;
            }

            // Final check; passing it means every field argument for the constructor is non-null.
            id = R.id.view_pager;
            NoScrollViewPager viewPager = rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root; any other root type throws ClassCastException
            // here instead of the missing-view error.
            return new ActivitySalesClueDetailsBinding((LinearLayout) rootView, btnLater, btnLeft,
                    btnRight, btnRollOut, ivCall, ivImage, ivSex, ivWeChat, layoutLevel, llBottom,
                    magicIndicator, recyclerViewLabel, titleBar, tvFlowLevel, tvName, tvPhone,
                    viewPager);
        }
        // getResourceName turns the failed id into its package:type/entry name, so in the example
        // above the message ends in id/btn_roll_out.
        String missingId = rootView.getResources().getResourceName(id);
        // No partial binding is returned for an incomplete layout; this exception is the only
        // outcome.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
