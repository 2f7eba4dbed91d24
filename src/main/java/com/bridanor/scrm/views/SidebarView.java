/*
 * Draws a vertical A–Z index strip and turns touches on it into letter choices. onDraw splits the
 * view's height into 26 equal cells, and dispatchTouchEvent maps the touch's y to a cell. A new
 * cell is reported to the listener and shown in the optional dialog TextView, and its index is
 * stored so the next draw highlights it. Lifting or cancelling the touch clears the choice and
 * hides the dialog.
 */
package com.bridanor.scrm.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.bridanor.scrm.R;

import java.util.List;

public class SidebarView extends View {
    private static final String[] ALPHA_LIST = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    private static final int DEFAULT_CHARACTER = Color.parseColor("#3a69f6");
    private static final int CHOSEN_CHARACTER_COLOR = Color.parseColor("#000000");
    private List<String> content_alpha_list;
    private static final int DEFAULT_ALPHA_SIZE = 12;
    private Paint mPaint = new Paint();
    // -1 means no letter is selected
    private int mChoiceIndex = -1;
    private OnLetterSelectedListener mOnLetterSelectedListener;
    private TextView mDialog;
    public interface OnLetterSelectedListener {
        void onLetterSelected(String str);

    }

    public void setOnLetterSelectedListener(OnLetterSelectedListener onLetterSelectedListener) {
        mOnLetterSelectedListener = onLetterSelectedListener;
    }

    public SidebarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int sp2px(float value) {
        final float fontScale = getContext().getResources().getDisplayMetrics().scaledDensity;
        // Adds 0.5 before truncating so the result is rounded; 12sp at scaledDensity 2.75 gives
        // 33.5, so 33 pixels.
        return (int) (value * fontScale + 0.5f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int measuredWidth = getWidth();
        int singleHeight = getHeight() / ALPHA_LIST.length;
        mPaint.setAntiAlias(true);
        mPaint.setColor(getResources().getColor(R.color.color_main));
        mPaint.setTextSize(sp2px(DEFAULT_ALPHA_SIZE));

        for (int i = 0; i < ALPHA_LIST.length; i++) {
            float xPos = (measuredWidth - mPaint.measureText(ALPHA_LIST[i])) / 2;
            // Puts each baseline at the bottom of its cell: at height 520, singleHeight is 20, so
            // A sits at y=20 and Z at y=520.
            float yPos = singleHeight * (i + 1);
            if (i == mChoiceIndex) {
                mPaint.setColor(CHOSEN_CHARACTER_COLOR);
            }
            canvas.drawText(ALPHA_LIST[i], xPos, yPos, mPaint);
            // Resets after every letter so the highlight color applies only to the chosen index.
            mPaint.setColor(DEFAULT_CHARACTER);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        float y = event.getY();
        int index = mChoiceIndex;
        // At height 520, y=130 gives 130/520*26=6.5, truncated to 6, which is G. Dragging above or
        // below the view gives an index outside 0..25.
        int targetIndex = (int) (y / getHeight() * ALPHA_LIST.length);
        switch (action) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setBackgroundColor(Color.TRANSPARENT);
                mChoiceIndex = -1;
                invalidate();
                if (mDialog != null) {
                    mDialog.setVisibility(View.INVISIBLE);
                }
                break;
            default:
                setBackgroundColor(Color.parseColor("#0fffffff"));
                // Fires only when the finger enters a different cell, so moving inside one cell
                // does not notify again.
                if (index != targetIndex) {
                    if (targetIndex >= 0 && targetIndex < ALPHA_LIST.length) {

                        if (mOnLetterSelectedListener != null) {
                            mOnLetterSelectedListener.onLetterSelected(ALPHA_LIST[targetIndex]);
                        }
                        if (mDialog != null) {
                            if (content_alpha_list == null || content_alpha_list.size() <= 0) {
                                mDialog.setVisibility(View.VISIBLE);
                                mDialog.setText(String.valueOf(ALPHA_LIST[targetIndex]));
                            } else {
                                // only show letters that have content
                                if (content_alpha_list.contains(ALPHA_LIST[targetIndex])) {
                                    mDialog.setVisibility(View.VISIBLE);
                                    mDialog.setText(String.valueOf(ALPHA_LIST[targetIndex]));
                                }
                            }

                        }
                    }
                    // Out-of-range indexes are stored too, so no letter is highlighted while the
                    // finger is outside the strip.
                    mChoiceIndex = targetIndex;
                    invalidate();
                }
                break;
        }
        // Consumes every event so this view keeps getting the move and up events of the gesture.
        return true;
    }

    public void setDialog(TextView tvDialog) {
        if (tvDialog == null) {
            throw new NullPointerException("tvDialog can not be null...");
        }
        mDialog = tvDialog;

    }

    /**
     * A null or empty list makes the dialog show every letter.
     */
    public void setContent_alpha_list(List<String> list) {
        this.content_alpha_list = list;

    }
}
