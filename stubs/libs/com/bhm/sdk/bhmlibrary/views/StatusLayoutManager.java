// Stand-in for com.bhm.sdk:bhmlibrary (not served by any registry here): only the members this app calls.
package com.bhm.sdk.bhmlibrary.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bhm.sdk.bhmlibrary.interfaces.OnViewClickListener;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Swaps a screen's content view (contentViewId, inside the container containerViewId of rootView)
 * with a status layout chosen by tag from itemViewsId (e.g. "no_data" -> its layout), and back.
 * Each status layout is inflated once into the container, so changes made to it stay.
 */
public class StatusLayoutManager {

    private final Context context;
    private final ViewGroup container;
    private final View contentView;
    private final LinkedHashMap<Object, Integer> itemViewsId;
    private final OnViewClickListener listener;
    private final Map<Object, View> statusViews = new HashMap<>();

    private StatusLayoutManager(Builder builder) {
        context = builder.context;
        container = builder.rootView.findViewById(builder.containerViewId);
        contentView = builder.rootView.findViewById(builder.contentViewId);
        itemViewsId = builder.itemViewsId;
        listener = builder.listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    /**
     * The status layout for this tag (inflated and added hidden on first use).
     */
    public View getViewByTag(Object tag) {
        View view = statusViews.get(tag);
        if (view == null) {
            view = LayoutInflater.from(context).inflate(itemViewsId.get(tag), container, false);
            if (listener != null) {
                view.setOnClickListener(listener::onClick);
            }
            view.setVisibility(View.GONE);
            container.addView(view);
            statusViews.put(tag, view);
        }
        return view;
    }

    public void showContent() {
        hideStatusViews();
        contentView.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the layout registered for this tag in place of the content.
     */
    public View showViewByTag(Object tag) {
        hideStatusViews();
        contentView.setVisibility(View.GONE);
        View view = getViewByTag(tag);
        view.setVisibility(View.VISIBLE);
        return view;
    }

    /**
     * As showViewByTag(tag), with text put into the TextView textViewId of that layout.
     */
    public View showViewByTag(Object tag, int textViewId, String text) {
        View view = showViewByTag(tag);
        TextView textView = view.findViewById(textViewId);
        textView.setText(text);
        return view;
    }

    private void hideStatusViews() {
        for (View view : statusViews.values()) {
            view.setVisibility(View.GONE);
        }
    }

    public static class Builder {
        private final Context context;
        private View rootView;
        private int containerViewId;
        private int contentViewId;
        private LinkedHashMap<Object, Integer> itemViewsId = new LinkedHashMap<>();
        private OnViewClickListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder rootView(View rootView) {
            this.rootView = rootView;
            return this;
        }

        public Builder containerViewId(int containerViewId) {
            this.containerViewId = containerViewId;
            return this;
        }

        public Builder contentViewId(int contentViewId) {
            this.contentViewId = contentViewId;
            return this;
        }

        public Builder itemViewsId(LinkedHashMap<Object, Integer> itemViewsId) {
            this.itemViewsId = itemViewsId;
            return this;
        }

        public Builder OnViewClickListener(OnViewClickListener listener) {
            this.listener = listener;
            return this;
        }

        public StatusLayoutManager build() {
            return new StatusLayoutManager(this);
        }
    }
}
