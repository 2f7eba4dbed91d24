/*
 * Turns an inflated call-details layout into an object that holds typed references to its
 * LinearLayout root and twenty child views. Either inflate overload loads the layout and hands its
 * root to bind. bind looks up each child id in a fixed order and builds the object only after
 * every lookup has succeeded. If a view is missing, binding ends with a NullPointerException that
 * names that id, so a caller gets either every field filled or no object at all. The instance
 * holds nothing beyond these final view references.
 */
package com.bridanor.scrm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bhm.sdk.bhmlibrary.views.TitleBar;
import com.bridanor.scrm.R;

/**
 * Implementing ViewBinding lets code written against that interface reach the root through getRoot
 * without knowing which layout it came from.
 */
public final class ActivityCallDetailsBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot; it is the very view passed to bind, stored as is.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout layoutCall;

    @NonNull
    public final LinearLayout layoutVoice;

    @NonNull
    public final ImageView play;

    @NonNull
    public final SeekBar playerBar;

    @NonNull
    public final ProgressBar progressbarLoading;

    @NonNull
    public final TextView recordLength;

    @NonNull
    public final FrameLayout rlRecord;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final TextView tvCallAdvisorName;

    @NonNull
    public final TextView tvCallDuration;

    @NonNull
    public final TextView tvCallEndAt;

    @NonNull
    public final TextView tvCallResultText;

    @NonNull
    public final TextView tvCallStartAt;

    @NonNull
    public final TextView tvCallTypeText;

    @NonNull
    public final TextView tvCallWayText;

    @NonNull
    public final TextView tvCustomerName;

    @NonNull
    public final TextView tvPhone;

    @NonNull
    public final TextView tvState;

    @NonNull
    public final TextView tvStatusText;

    @NonNull
    public final TextView tvVoiceTips;

    /**
     * Private, so instances come only from bind, directly or through inflate, and bind has already
     * checked each argument for null.
     */
    private ActivityCallDetailsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutCall,
            @NonNull LinearLayout layoutVoice, @NonNull ImageView play, @NonNull SeekBar playerBar,
            @NonNull ProgressBar progressbarLoading, @NonNull TextView recordLength, @NonNull FrameLayout rlRecord,
            @NonNull TitleBar titleBar, @NonNull TextView tvCallAdvisorName, @NonNull TextView tvCallDuration,
            @NonNull TextView tvCallEndAt, @NonNull TextView tvCallResultText, @NonNull TextView tvCallStartAt,
            @NonNull TextView tvCallTypeText, @NonNull TextView tvCallWayText, @NonNull TextView tvCustomerName,
            @NonNull TextView tvPhone, @NonNull TextView tvState, @NonNull TextView tvStatusText,
            @NonNull TextView tvVoiceTips) {
        this.rootView = rootView;
        this.layoutCall = layoutCall;
        this.layoutVoice = layoutVoice;
        this.play = play;
        this.playerBar = playerBar;
        this.progressbarLoading = progressbarLoading;
        this.recordLength = recordLength;
        this.rlRecord = rlRecord;
        this.titleBar = titleBar;
        this.tvCallAdvisorName = tvCallAdvisorName;
        this.tvCallDuration = tvCallDuration;
        this.tvCallEndAt = tvCallEndAt;
        this.tvCallResultText = tvCallResultText;
        this.tvCallStartAt = tvCallStartAt;
        this.tvCallTypeText = tvCallTypeText;
        this.tvCallWayText = tvCallWayText;
        this.tvCustomerName = tvCustomerName;
        this.tvPhone = tvPhone;
        this.tvState = tvState;
        this.tvStatusText = tvStatusText;
        this.tvVoiceTips = tvVoiceTips;
    }

    /**
     * Narrows the ViewBinding return type to LinearLayout, so callers need no cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflater has no container to resolve the root's layout attributes
     * against, and the view is not attached; the caller must add it somewhere itself.
     */
    @NonNull
    public static ActivityCallDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A non-null parent is handed to the inflater only so that the root's layout attributes are
     * resolved against it. Whether to attach is decided here instead. If attachToParent is true,
     * parent must be non-null, or the addView call throws a NullPointerException.
     */
    @NonNull
    public static ActivityCallDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps the return value the inflated root; with true the inflater would
        // return parent instead, and bind would search from the wrong view.
        View root = inflater.inflate(R.layout.activity_call_details, parent, false);
        if (attachToParent) {
            // Attachment happens before bind runs, so the view is already in parent when the child
            // lookups start.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Also accepts a root inflated elsewhere, as long as it is a LinearLayout, since the final
     * cast throws ClassCastException otherwise. findViewById searches rootView itself and all of
     * its descendants.
     */
    @NonNull
    public static ActivityCallDetailsBinding bind(@NonNull View rootView) {
        // The first missing required view leaves the block with its id set.
        int id;
        // The label and the String local of the same name declared after the block live in
        // separate Java namespaces, so they do not clash.
        missingId: {
            // The lookups run in this order, so when several views are missing the message names
            // the earliest; if both tvPhone and tvState are absent, the error cites tvPhone.
            id = R.id.layout_call;
            // findViewById is generic, so the result is cast at this assignment; a view of another
            // class under this id throws ClassCastException here instead of being reported as
            // missing.
            LinearLayout layoutCall = rootView.findViewById(id);
            if (layoutCall == null) {
                break missingId;
            }

            id = R.id.layoutVoice;
            LinearLayout layoutVoice = rootView.findViewById(id);
            if (layoutVoice == null) {
                break missingId;
            }

            id = R.id.play;
            ImageView play = rootView.findViewById(id);
            if (play == null) {
                break missingId;
            }

            id = R.id.playerBar;
            SeekBar playerBar = rootView.findViewById(id);
            if (playerBar == null) {
                break missingId;
            }

            // Some ids are snake case while their fields are camel case, as progressbar_loading
            // becomes progressbarLoading; search the layout for the id exactly as written here.
            id = R.id.progressbar_loading;
            ProgressBar progressbarLoading = rootView.findViewById(id);
            if (progressbarLoading == null) {
                break missingId;
            }

            id = R.id.record_length;
            TextView recordLength = rootView.findViewById(id);
            if (recordLength == null) {
                break missingId;
            }

            id = R.id.rl_record;
            FrameLayout rlRecord = rootView.findViewById(id);
            if (rlRecord == null) {
                break missingId;
            }

            id = R.id.titleBar;
            TitleBar titleBar = rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tvCallAdvisorName;
            TextView tvCallAdvisorName = rootView.findViewById(id);
            if (tvCallAdvisorName == null) {
                break missingId;
            }

            id = R.id.tvCallDuration;
            TextView tvCallDuration = rootView.findViewById(id);
            if (tvCallDuration == null) {
                break missingId;
            }

            id = R.id.tvCallEndAt;
            TextView tvCallEndAt = rootView.findViewById(id);
            if (tvCallEndAt == null) {
                break missingId;
            }

            id = R.id.tvCallResultText;
            TextView tvCallResultText = rootView.findViewById(id);
            if (tvCallResultText == null) {
                break missingId;
            }

            id = R.id.tvCallStartAt;
            TextView tvCallStartAt = rootView.findViewById(id);
            if (tvCallStartAt == null) {
                break missingId;
            }

            id = R.id.tvCallTypeText;
            TextView tvCallTypeText = rootView.findViewById(id);
            if (tvCallTypeText == null) {
                break missingId;
            }

            id = R.id.tvCallWayText;
            TextView tvCallWayText = rootView.findViewById(id);
            if (tvCallWayText == null) {
                break missingId;
            }

            id = R.id.tvCustomerName;
            TextView tvCustomerName = rootView.findViewById(id);
            if (tvCustomerName == null) {
                break missingId;
            }

            id = R.id.tvPhone;
            TextView tvPhone = rootView.findViewById(id);
            if (tvPhone == null) {
                break missingId;
            }

            id = R.id.tvState;
            TextView tvState = rootView.findViewById(id);
            if (tvState == null) {
                break missingId;
            }

            id = R.id.tvStatusText;
            TextView tvStatusText = rootView.findViewById(id);
            if (tvStatusText == null) {
                break missingId;
            }

            id = R.id.tv_voice_tips;
            TextView tvVoiceTips = rootView.findViewById(id);
            if (tvVoiceTips == null) {
                break missingId;
            }

            // Reached only when all twenty lookups returned non-null; the cast of the root is the
            // one step left unchecked.
            return new ActivityCallDetailsBinding((LinearLayout) rootView, layoutCall, layoutVoice, play, playerBar,
                    progressbarLoading, recordLength, rlRecord, titleBar, tvCallAdvisorName, tvCallDuration,
                    tvCallEndAt, tvCallResultText, tvCallStartAt, tvCallTypeText, tvCallWayText, tvCustomerName,
                    tvPhone, tvState, tvStatusText, tvVoiceTips);
        }
        // getResourceName turns the numeric id into its package-qualified name ending in id/ and
        // the entry, so the message shows tvPhone rather than a number; for an id these resources
        // do not know, it throws Resources.NotFoundException.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure surfaces at bind time, carrying the id, instead of as a later null
        // dereference in the caller.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
