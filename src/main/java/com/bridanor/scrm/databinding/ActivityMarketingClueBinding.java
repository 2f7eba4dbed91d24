/*
 * Binds a layout of a MagicIndicator, a TitleBar and a NoScrollViewPager inside a LinearLayout
 * root. inflate loads R.layout.activity_marketing_clue and passes the root to bind. bind resolves
 * the three views in order and throws a NullPointerException naming the first missing ID, or else
 * builds the binding.
 */
package com.bridanor.scrm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.bhm.sdk.bhmlibrary.views.TitleBar;
import com.bridanor.scrm.R;
import com.bridanor.scrm.views.NoScrollViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityMarketingClueBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final MagicIndicator magicIndicator;

    public final TitleBar titleBar;

    public final NoScrollViewPager viewPager;

    /**
     * Private, so the only way to obtain an instance is through bind or inflate, which never pass
     * null views.
     */
    private ActivityMarketingClueBinding(LinearLayout rootView, MagicIndicator magicIndicator,
            TitleBar titleBar, NoScrollViewPager viewPager) {
        this.rootView = rootView;
        this.magicIndicator = magicIndicator;
        this.titleBar = titleBar;
        this.viewPager = viewPager;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityMarketingClueBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attaching is done afterwards with addView, only when attachToParent is true; parent must
     * then be non-null.
     */
    public static ActivityMarketingClueBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_marketing_clue, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityMarketingClueBinding bind(View rootView) {
        // Each required view is looked up in turn; the first missing one is reported.
        int id;
        // A null lookup breaks out of this block, skipping the return, with id still naming the
        // failed view.
        missingId: {
            id = R.id.magic_indicator;
            MagicIndicator magicIndicator = rootView.findViewById(id);
            if (magicIndicator == null) {
                break missingId;
            }

            // findViewById's result is cast to TitleBar by the assignment, so a view of another
            // type with this ID throws ClassCastException, not the missing-view exception.
            id = R.id.titleBar;
            TitleBar titleBar = rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.viewPager;
            NoScrollViewPager viewPager = rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            return new ActivityMarketingClueBinding((LinearLayout) rootView, magicIndicator,
                    titleBar, viewPager);
        }
        // getResourceName needs an ID that exists in the app's resources, which holds for these
        // R.id constants, and yields a readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
