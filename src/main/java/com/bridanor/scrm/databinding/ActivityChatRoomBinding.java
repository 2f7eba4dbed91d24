/*
 * Binds the chat-room layout: a LinearLayout root with ten children, namely a Banner, an EditText,
 * an ImageView, three LinearLayouts, a RecyclerView, a SpringView, a TitleBar and a TextView.
 * inflate loads the layout and gives its root to bind. bind resolves each id in a fixed order and
 * builds the binding only if none is missing; otherwise it throws a NullPointerException naming
 * the first id not found. The fields are final, so they keep pointing at these views, while the
 * views' own content can still change.
 */
package com.bridanor.scrm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bhm.sdk.bhmlibrary.views.TitleBar;
import com.bridanor.scrm.R;
import com.liaoinstan.springview.widget.SpringView;
import com.youth.banner.Banner;

public final class ActivityChatRoomBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Banner is a third-party view; the field only gives access to it and leaves its setup to the
     * caller.
     */
    @NonNull
    public final Banner banner;

    /**
     * Final reference to the input field; typed text lives in the EditText itself, not in this
     * binding.
     */
    @NonNull
    public final EditText etContent;

    @NonNull
    public final ImageView ivFace;

    @NonNull
    public final LinearLayout llCall;

    @NonNull
    public final LinearLayout llClue;

    @NonNull
    public final LinearLayout llTop;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SpringView springView;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final TextView tvSend;

    /**
     * Private; bind is the only caller and checks each of the ten views for null beforehand.
     */
    private ActivityChatRoomBinding(@NonNull LinearLayout rootView, @NonNull Banner banner,
            @NonNull EditText etContent, @NonNull ImageView ivFace, @NonNull LinearLayout llCall,
            @NonNull LinearLayout llClue, @NonNull LinearLayout llTop, @NonNull RecyclerView recyclerView,
            @NonNull SpringView springView, @NonNull TitleBar titleBar, @NonNull TextView tvSend) {
        this.rootView = rootView;
        this.banner = banner;
        this.etContent = etContent;
        this.ivFace = ivFace;
        this.llCall = llCall;
        this.llClue = llClue;
        this.llTop = llTop;
        this.recyclerView = recyclerView;
        this.springView = springView;
        this.titleBar = titleBar;
        this.tvSend = tvSend;
    }

    /**
     * Returns the same LinearLayout that bind received.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Same as calling the three-argument overload with a null parent and no attaching.
     */
    @NonNull
    public static ActivityChatRoomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * If attachToParent is true, parent must be non-null, or the addView call throws a
     * NullPointerException.
     */
    @NonNull
    public static ActivityChatRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // With attachToRoot false, the inflater returns the layout's own root rather than parent,
        // which is what bind must search from.
        View root = inflater.inflate(R.layout.activity_chat_room, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityChatRoomBinding bind(@NonNull View rootView) {
        // The first missing required view leaves the block with its id set.
        int id;
        missingId: {
            // banner is checked first, so when several ids are absent the message names banner
            // before any later one.
            id = R.id.banner;
            Banner banner = rootView.findViewById(id);
            if (banner == null) {
                break missingId;
            }

            id = R.id.et_content;
            EditText etContent = rootView.findViewById(id);
            if (etContent == null) {
                break missingId;
            }

            id = R.id.iv_face;
            ImageView ivFace = rootView.findViewById(id);
            if (ivFace == null) {
                break missingId;
            }

            id = R.id.ll_call;
            LinearLayout llCall = rootView.findViewById(id);
            if (llCall == null) {
                break missingId;
            }

            id = R.id.ll_clue;
            LinearLayout llClue = rootView.findViewById(id);
            if (llClue == null) {
                break missingId;
            }

            id = R.id.ll_top;
            LinearLayout llTop = rootView.findViewById(id);
            if (llTop == null) {
                break missingId;
            }

            // The same R.id.recycler_view is used in the car-brand layout; findViewById is called
            // on this rootView, so only this layout's tree is searched.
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

            id = R.id.tv_send;
            TextView tvSend = rootView.findViewById(id);
            if (tvSend == null) {
                break missingId;
            }

            // Every child has been found here; the root must still be a LinearLayout, or this cast
            // throws ClassCastException.
            return new ActivityChatRoomBinding((LinearLayout) rootView, banner, etContent, ivFace, llCall, llClue,
                    llTop, recyclerView, springView, titleBar, tvSend);
        }
        // Builds the message from the resource name, so the exception reads as an id name such as
        // et_content instead of a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
