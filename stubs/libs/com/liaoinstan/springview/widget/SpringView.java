// Stand-in for com.liaoinstan.springview:library (not served by any registry here): only the members this app calls.
package com.liaoinstan.springview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.liaoinstan.springview.container.BaseFooter;
import com.liaoinstan.springview.container.BaseHeader;

/**
 * Wraps one content view (from the layout) between a header and a footer. Pulling down while the
 * content is at its top (or callFresh) shows the header and calls onRefresh; pulling up while it is
 * at its end shows the footer and calls onLoadmore (only with a footer that is enabled). Both stay
 * shown until onFinishFreshAndLoad. No spring animation: the header and footer simply appear.
 */
public class SpringView extends LinearLayout {
    private BaseHeader header;
    private View headerView;
    private BaseFooter footer;
    private View footerView;
    private Type type = Type.FOLLOW;
    private OnFreshListener listener;
    private boolean enableFooter = true;
    private boolean refreshing;
    private boolean loading;
    private boolean tracking;
    private float downY;
    private final float pullDistance;

    public SpringView(Context context) {
        this(context, null);
    }

    public SpringView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        pullDistance = 60 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The content takes the height the header and footer leave.
        for (int i = 0; i < getChildCount(); i++) {
            LayoutParams lp = (LayoutParams) getChildAt(i).getLayoutParams();
            lp.height = 0;
            lp.weight = 1;
        }
    }

    public void setHeader(BaseHeader header) {
        if (headerView != null) {
            removeView(headerView);
        }
        this.header = header;
        headerView = header == null ? null : header.getView(LayoutInflater.from(getContext()), this);
        if (headerView != null) {
            headerView.setVisibility(refreshing ? VISIBLE : GONE);
            addView(headerView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setFooter(BaseFooter footer) {
        if (footerView != null) {
            removeView(footerView);
        }
        this.footer = footer;
        footerView = footer == null ? null : footer.getView(LayoutInflater.from(getContext()), this);
        if (footerView != null) {
            footerView.setVisibility(loading ? VISIBLE : GONE);
            addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setType(Type type) {
        this.type = type;
    }

    public void setListener(OnFreshListener listener) {
        this.listener = listener;
    }

    public void setEnableFooter(boolean enableFooter) {
        this.enableFooter = enableFooter;
    }

    /** Shows the header and calls the listener's onRefresh, as a pull down would. */
    public void callFresh() {
        refreshing = true;
        if (headerView != null) {
            headerView.setVisibility(VISIBLE);
            header.onStartAnim();
        }
        if (listener != null) {
            listener.onRefresh();
        }
    }

    private void callLoadMore() {
        loading = true;
        footerView.setVisibility(VISIBLE);
        footer.onStartAnim();
        if (listener != null) {
            listener.onLoadmore();
        }
    }

    /** Ends a refresh or a load more: hides the header and footer. */
    public void onFinishFreshAndLoad() {
        if (refreshing && headerView != null) {
            headerView.setVisibility(GONE);
            header.onFinishAnim();
        }
        if (loading && footerView != null) {
            footerView.setVisibility(GONE);
            footer.onFinishAnim();
        }
        refreshing = false;
        loading = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                tracking = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (tracking && !refreshing && !loading) {
                    float dy = ev.getY() - downY;
                    View content = getContentView();
                    if (dy > pullDistance && (content == null || !content.canScrollVertically(-1))) {
                        tracking = false;
                        callFresh();
                    } else if (dy < -pullDistance && footerView != null && enableFooter
                            && (content == null || !content.canScrollVertically(1))) {
                        tracking = false;
                        callLoadMore();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                tracking = false;
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private View getContentView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerView && child != footerView) {
                return child;
            }
        }
        return null;
    }

    /** How the header follows the pull; only FOLLOW is used (the header pushes the content down). */
    public enum Type {
        FOLLOW
    }

    public interface OnFreshListener {
        void onRefresh();

        void onLoadmore();
    }
}
