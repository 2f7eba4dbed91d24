// Stand-in for com.bhm.sdk:bhmlibrary (not served by any registry here): only the members this app calls.
package com.bhm.sdk.bhmlibrary.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * A title bar built in code: a back arrow on the left, the title in the centre and a text action
 * on the right.
 */
public class TitleBar extends RelativeLayout {

    private final ImageView leftView;
    private final TextView titleView;
    private final LinearLayout rightView;
    private final TextView rightTextView;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        int height = (int) (48 * density);
        int padding = (int) (15 * density);
        setMinimumHeight(height);
        setBackgroundColor(Color.WHITE);

        leftView = new ImageView(context);
        leftView.setImageDrawable(backArrow(density));
        leftView.setScaleType(ImageView.ScaleType.CENTER);
        leftView.setPadding(padding, 0, padding, 0);
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        leftParams.addRule(CENTER_VERTICAL);
        addView(leftView, leftParams);

        titleView = new TextView(context);
        titleView.setTextColor(0xFF333333);
        titleView.setTextSize(18);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setMaxWidth(getResources().getDisplayMetrics().widthPixels * 3 / 5);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(CENTER_IN_PARENT);
        addView(titleView, titleParams);

        rightView = new LinearLayout(context);
        rightView.setGravity(Gravity.CENTER_VERTICAL);
        rightView.setPadding(padding, 0, padding, 0);
        rightTextView = new TextView(context);
        rightTextView.setTextColor(0xFF333333);
        rightTextView.setTextSize(15);
        rightView.addView(rightTextView);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        rightParams.addRule(CENTER_VERTICAL);
        addView(rightView, rightParams);
        // The title and the right-hand text may be given in the layout (app:titleText, app:rightText).
        titleView.setText(layoutText(context, attrs, "titleText"));
        rightTextView.setText(layoutText(context, attrs, "rightText"));
    }

    private static ShapeDrawable backArrow(float density) {
        Path path = new Path();
        path.moveTo(15, 4);
        path.lineTo(7, 12);
        path.lineTo(15, 20);
        ShapeDrawable arrow = new ShapeDrawable(new PathShape(path, 24, 24));
        arrow.getPaint().setColor(0xFF333333);
        arrow.getPaint().setStyle(Paint.Style.STROKE);
        arrow.getPaint().setStrokeWidth(2);
        arrow.getPaint().setAntiAlias(true);
        arrow.setIntrinsicWidth((int) (24 * density));
        arrow.setIntrinsicHeight((int) (24 * density));
        return arrow;
    }

    private static String layoutText(Context context, AttributeSet attrs, String name) {
        int id = context.getResources().getIdentifier(name, "attr", context.getPackageName());
        if (attrs == null || id == 0) {
            return null;
        }
        TypedArray array = context.obtainStyledAttributes(attrs, new int[]{id});
        String text = array.getString(0);
        array.recycle();
        return text;
    }

    public void setTitleText(String title) {
        titleView.setText(title);
    }

    public void setLeftOnClickListener(View.OnClickListener listener) {
        leftView.setOnClickListener(listener);
    }

    public void setRightOnClickListener(View.OnClickListener listener) {
        rightView.setOnClickListener(listener);
    }

    public void setRightText(String text) {
        rightTextView.setText(text);
    }

    public TextView getRightTextView() {
        return rightTextView;
    }

    /**
     * @param size the text size, in px when isPx is true, else in sp
     */
    public void setRightTextSize(float size, boolean isPx) {
        rightTextView.setTextSize(isPx ? TypedValue.COMPLEX_UNIT_PX : TypedValue.COMPLEX_UNIT_SP, size);
    }

    public void setRightTextColor(int colorRes) {
        rightTextView.setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }

    public void setBackGroundColor(int colorRes) {
        setBackgroundColor(ContextCompat.getColor(getContext(), colorRes));
    }

    /**
     * Shows or hides the whole right-hand part.
     */
    public void setIsRightViewShow(boolean show) {
        rightView.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * Shows or hides the right-hand text.
     */
    public void setIsRightTextViewShow(boolean show) {
        rightTextView.setVisibility(show ? VISIBLE : GONE);
    }
}
