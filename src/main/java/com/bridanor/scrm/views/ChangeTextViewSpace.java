/*
 * Widens the gaps in a text view by putting a non-breaking space between neighbouring characters,
 * except between two ASCII letters, and scaling each inserted space horizontally by a factor
 * derived from spacing. setText and setSpacing both store their input and rebuild the displayed
 * spannable, while getText hands back the unspaced text.
 */
package com.bridanor.scrm.views;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ScaleXSpan;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

import androidx.appcompat.widget.AppCompatTextView;

public class ChangeTextViewSpace extends AppCompatTextView {
    //文字间距(可以根据需求，变更具体逻辑)
    private float spacing = 0;
    /**
     * Text as given by callers, without the inserted spaces; returning it from getText keeps a
     * re-set from stacking spaces.
     */
    private CharSequence originalText;

    public ChangeTextViewSpace(Context context) {
        super(context);
    }

    public ChangeTextViewSpace(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChangeTextViewSpace(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public float getSpacing() {
        return spacing;
    }

    public void setSpacing(float spacing) {
        this.spacing = spacing;
        applySpacing();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // The BufferType is ignored; the rebuilt text is always shown as spannable.
        this.originalText = text;

        applySpacing();
    }

    @Override
    public CharSequence getText() {
        return originalText != null ? originalText : super.getText();
    }

    private void applySpacing() {
        if (this.originalText == null) return;

        StringBuilder builder = new StringBuilder();
        List<Integer> spaceIndexes = new ArrayList<>();
        for (int index = 0; index < originalText.length(); index++) {
            builder.append(originalText.charAt(index));
            if (index + 1 < originalText.length()) {

                String english = originalText.charAt(index) + "";//当前字符
                String englishNext = originalText.charAt(index + 1) + "";//下一个字符
                // 当前字符和下一个字符不都是英文时插入空格
                if (!isEnglish(english) || !isEnglish(englishNext)) {
                    // Records the space's position before appending it; for example, "ab中" becomes
                    // "ab", a space, then "中", with index 2 stored.
                    spaceIndexes.add(builder.length());
                    builder.append("\u00A0");
                }
            }
        }
        SpannableString finalText = new SpannableString(builder.toString());
        if (builder.toString().length() > 1) {
            for (int index : spaceIndexes) {
                // The width factor is (spacing + 1) / 10: spacing 0 gives a tenth of a normal
                // space, and 9 gives full width.
                finalText.setSpan(new ScaleXSpan((spacing + 1) / 10), index, index + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        super.setText(finalText, BufferType.SPANNABLE);
    }

    /**
     * 用于区分中英文的方法
     */
    public static boolean isEnglish(String text) {
        // matches needs the whole string to fit, so only ASCII letters or the empty string pass;
        // digits and punctuation get spaces.
        return text.matches("^[a-zA-Z]*");
    }
}
