// Stand-in for com.bhm.sdk:bhmlibrary (not served by any registry here): only the members this app calls.
package com.bhm.sdk.bhmlibrary.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A text (with hint) followed by an image on its right, e.g. a form row "value  >". The image is
 * the hint image while the text is empty, else the right image. From XML it reads the standard
 * android:textSize, textColor, textColorHint, text and hint.
 */
public class TextImageView extends LinearLayout {

    // Ascending attribute ids, as obtainStyledAttributes needs.
    private static final int[] ATTRS = {android.R.attr.textSize, android.R.attr.textColor,
            android.R.attr.textColorHint, android.R.attr.text, android.R.attr.hint};

    private final TextView textView;
    private final ImageView imageView;
    private int drawableRightResource;
    private int drawableRightHintResource;
    private boolean showDrawable = true;

    public TextImageView(Context context) {
        this(context, null);
    }

    public TextImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        addView(textView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        imageView = new ImageView(context);
        addView(imageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
            if (a.hasValue(0)) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimension(0, 0));
            }
            if (a.hasValue(1)) {
                textView.setTextColor(a.getColorStateList(1));
            }
            if (a.hasValue(2)) {
                textView.setHintTextColor(a.getColorStateList(2));
            }
            textView.setText(a.getText(3));
            textView.setHint(a.getText(4));
            a.recycle();
        }
    }

    public void setText(String text) {
        textView.setText(text);
        updateDrawable();
    }

    /**
     * @param showDrawable whether the right image is shown
     */
    public void setText(String text, boolean showDrawable) {
        this.showDrawable = showDrawable;
        setText(text);
    }

    public String getText() {
        return textView.getText().toString();
    }

    public TextView getTextView() {
        return textView;
    }

    public void setHintText(String hint) {
        textView.setHint(hint);
    }

    public void setHintTextColor(int color) {
        textView.setHintTextColor(color);
    }

    public void setTextColor(int color) {
        textView.setTextColor(color);
    }

    /**
     * @param size in sp
     */
    public void setTextSize(float size) {
        textView.setTextSize(size);
    }

    public void setMaxLines(int maxLines) {
        textView.setMaxLines(maxLines);
    }

    public void setDrawableRightResource(int resId) {
        drawableRightResource = resId;
        updateDrawable();
    }

    public void setDrawableRightHintResource(int resId) {
        drawableRightHintResource = resId;
        updateDrawable();
    }

    /**
     * @param size width and height of the image, in dp when isDp is true, else in px
     */
    public void setDrawableSize(int size, boolean isDp) {
        int px = isDp ? dp(size) : size;
        LayoutParams params = (LayoutParams) imageView.getLayoutParams();
        params.width = px;
        params.height = px;
        imageView.setLayoutParams(params);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
    }

    /**
     * @param padding space between the text and the image, in dp when isDp is true, else in px
     */
    public void setDrawableRightPaddingLeft(int padding, boolean isDp) {
        LayoutParams params = (LayoutParams) imageView.getLayoutParams();
        params.leftMargin = isDp ? dp(padding) : padding;
        imageView.setLayoutParams(params);
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private void updateDrawable() {
        int resId = textView.length() == 0 && drawableRightHintResource != 0
                ? drawableRightHintResource : drawableRightResource;
        if (showDrawable && resId != 0) {
            imageView.setImageResource(resId);
            imageView.setVisibility(VISIBLE);
        } else {
            imageView.setVisibility(GONE);
        }
    }
}
