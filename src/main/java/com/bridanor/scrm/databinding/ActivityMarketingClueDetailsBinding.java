/*
 * Binds the marketing clue details layout, a LinearLayout root holding twenty-four views: an app
 * bar, coordinator and spring container, a RecyclerView, flow layouts for labels and tags, and
 * text and image views. inflate loads R.layout.activity_marketing_clue_details and passes the root
 * to bind. bind resolves every view in a fixed order and constructs the binding only if all are
 * present. Otherwise it throws a NullPointerException naming the first ID it could not find.
 */
package com.bridanor.scrm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bhm.sdk.bhmlibrary.views.TextImageView;
import com.bhm.sdk.bhmlibrary.views.TitleBar;
import com.bridanor.scrm.R;
import com.bridanor.scrm.views.AutoFlowLayout;
import com.bridanor.scrm.views.SelectableRoundedImageView;
import com.google.android.material.appbar.AppBarLayout;
import com.liaoinstan.springview.widget.SpringView;

public final class ActivityMarketingClueDetailsBinding implements ViewBinding {
    /**
     * The view bind received, cast to LinearLayout; getRoot returns it unchanged.
     */
    private final LinearLayout rootView;

    public final AppBarLayout appBarLayout;

    public final LinearLayout btnLeft;

    public final LinearLayout btnOne;

    public final LinearLayout btnRight;

    public final AutoFlowLayout flLabel;

    public final AutoFlowLayout flTags;

    public final ImageView imgFit;

    public final SelectableRoundedImageView ivHeadImage;

    public final LinearLayout llBottom;

    public final LinearLayout llContainerView;

    public final LinearLayout llTopView;

    public final RecyclerView recyclerView;

    public final SpringView springView;

    public final TitleBar titleBar;

    /**
     * Held as a CoordinatorLayout under R.id.toolbar_layout; if the layout puts a different type
     * at this ID, bind throws ClassCastException at the lookup.
     */
    public final CoordinatorLayout toolbarLayout;

    public final TextView tvCount;

    public final TextView tvFirstTime;

    public final TextView tvFit;

    /**
     * Held as TextImageView from the bhmlibrary views package, unlike the other tv fields, which
     * are plain TextView.
     */
    public final TextImageView tvLabel;

    public final TextView tvLastTime;

    public final TextView tvName;

    public final TextView tvPhone;

    public final TextView tvSetLabel;

    public final TextView tvSource;

    /**
     * Takes the root plus twenty-four views in the order bind resolves them. With eight TextView
     * and six LinearLayout parameters, two arguments of the same type swapped in the call would
     * still compile and silently bind the wrong views.
     */
    private ActivityMarketingClueDetailsBinding(LinearLayout rootView, AppBarLayout appBarLayout,
            LinearLayout btnLeft, LinearLayout btnOne, LinearLayout btnRight, AutoFlowLayout flLabel,
            AutoFlowLayout flTags, ImageView imgFit, SelectableRoundedImageView ivHeadImage,
            LinearLayout llBottom, LinearLayout llContainerView, LinearLayout llTopView,
            RecyclerView recyclerView, SpringView springView, TitleBar titleBar,
            CoordinatorLayout toolbarLayout, TextView tvCount, TextView tvFirstTime, TextView tvFit,
            TextImageView tvLabel, TextView tvLastTime, TextView tvName, TextView tvPhone,
            TextView tvSetLabel, TextView tvSource) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.btnLeft = btnLeft;
        this.btnOne = btnOne;
        this.btnRight = btnRight;
        this.flLabel = flLabel;
        this.flTags = flTags;
        this.imgFit = imgFit;
        this.ivHeadImage = ivHeadImage;
        this.llBottom = llBottom;
        this.llContainerView = llContainerView;
        this.llTopView = llTopView;
        this.recyclerView = recyclerView;
        this.springView = springView;
        this.titleBar = titleBar;
        this.toolbarLayout = toolbarLayout;
        this.tvCount = tvCount;
        this.tvFirstTime = tvFirstTime;
        this.tvFit = tvFit;
        this.tvLabel = tvLabel;
        this.tvLastTime = tvLastTime;
        this.tvName = tvName;
        this.tvPhone = tvPhone;
        this.tvSetLabel = tvSetLabel;
        this.tvSource = tvSource;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityMarketingClueDetailsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is added to parent with addView only when attachToParent is true, which then
     * requires a non-null parent; parent otherwise only supplies layout params.
     */
    public static ActivityMarketingClueDetailsBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_marketing_clue_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The lookup order decides which view is reported when several are absent; appBarLayout is
     * checked first and tvSource last.
     */
    public static ActivityMarketingClueDetailsBinding bind(View rootView) {
        // Each required view is looked up in turn; the first missing one is reported.
        int id;
        // Every lookup assigns id first, so a break here leaves id equal to the ID whose view was
        // null.
        missingId: {
            id = R.id.appBarLayout;
            AppBarLayout appBarLayout = rootView.findViewById(id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.btn_left;
            LinearLayout btnLeft = rootView.findViewById(id);
            if (btnLeft == null) {
                break missingId;
            }

            id = R.id.btn_one;
            LinearLayout btnOne = rootView.findViewById(id);
            if (btnOne == null) {
                break missingId;
            }

            id = R.id.btn_right;
            LinearLayout btnRight = rootView.findViewById(id);
            if (btnRight == null) {
                break missingId;
            }

            id = R.id.flLabel;
            AutoFlowLayout flLabel = rootView.findViewById(id);
            if (flLabel == null) {
                break missingId;
            }

            id = R.id.flTags;
            AutoFlowLayout flTags = rootView.findViewById(id);
            if (flTags == null) {
                break missingId;
            }

            // IDs here mix snake_case and camelCase, such as img_fit next to ivHeadImage, and each
            // must match the layout exactly. R IDs are app-wide, so an ID still declared in
            // another layout compiles but fails at run time here.
            id = R.id.img_fit;
            ImageView imgFit = rootView.findViewById(id);
            if (imgFit == null) {
                break missingId;
            }

            id = R.id.ivHeadImage;
            SelectableRoundedImageView ivHeadImage = rootView.findViewById(id);
            if (ivHeadImage == null) {
                break missingId;
            }

            id = R.id.ll_bottom;
            LinearLayout llBottom = rootView.findViewById(id);
            if (llBottom == null) {
                break missingId;
            }

            id = R.id.ll_container_view;
            LinearLayout llContainerView = rootView.findViewById(id);
            if (llContainerView == null) {
                break missingId;
            }

            id = R.id.llTopView;
            LinearLayout llTopView = rootView.findViewById(id);
            if (llTopView == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.spring_view;
            SpringView springView = rootView.findViewById(id);
            if (springView == null) {
                break missingId;
            }

            id = R.id.titleBar;
            TitleBar titleBar = rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.toolbar_layout;
            CoordinatorLayout toolbarLayout = rootView.findViewById(id);
            if (toolbarLayout == null) {
                break missingId;
            }

            id = R.id.tvCount;
            TextView tvCount = rootView.findViewById(id);
            if (tvCount == null) {
                break missingId;
            }

            id = R.id.tvFirstTime;
            TextView tvFirstTime = rootView.findViewById(id);
            if (tvFirstTime == null) {
                break missingId;
            }

            id = R.id.tv_fit;
            TextView tvFit = rootView.findViewById(id);
            if (tvFit == null) {
                break missingId;
            }

            id = R.id.tvLabel;
            TextImageView tvLabel = rootView.findViewById(id);
            if (tvLabel == null) {
                break missingId;
            }

            id = R.id.tvLastTime;
            TextView tvLastTime = rootView.findViewById(id);
            if (tvLastTime == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvPhone;
            TextView tvPhone = rootView.findViewById(id);
            if (tvPhone == null) {
                break missingId;
            }

            id = R.id.tvSetLabel;
            TextView tvSetLabel = rootView.findViewById(id);
            if (tvSetLabel == null) {
                break missingId;
            }

            id = R.id.tvSource;
            TextView tvSource = rootView.findViewById(id);
            if (tvSource == null) {
                break missingId;
            }

            // Reached only after all twenty-four lookups succeeded; the cast then checks that the
            // root is a LinearLayout.
            return new ActivityMarketingClueDetailsBinding((LinearLayout) rootView, appBarLayout,
                    btnLeft, btnOne, btnRight, flLabel, flTags, imgFit, ivHeadImage, llBottom,
                    llContainerView, llTopView, recyclerView, springView, titleBar, toolbarLayout,
                    tvCount, tvFirstTime, tvFit, tvLabel, tvLastTime, tvName, tvPhone, tvSetLabel,
                    tvSource);
        }
        // getResourceName returns the full package:type/entry form, e.g.
        // "com.bridanor.scrm:id/tvSource" when only that view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown from bind, so both inflate overloads propagate it to their callers.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
