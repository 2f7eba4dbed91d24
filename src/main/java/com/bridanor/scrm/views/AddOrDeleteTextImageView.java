/*
 * Shows a vertical list of numbered picker rows followed by an add row. Tapping the add row
 * inserts a new row just above it, and the add row hides once the row count reaches maxViewCount.
 * Taps on a row's TextImageView go to clickCallBack with the row's current index. A row's delete
 * icon asks for confirmation through the shared BaseAlertDialog, then removes the row, renumbers
 * the later rows and reports to deleteCallBack. textViews and textImageViews follow the on-screen
 * row order, so checkResult can pair them by position.
 */
package com.bridanor.scrm.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bhm.sdk.bhmlibrary.utils.DisplayUtil;
import com.bhm.sdk.bhmlibrary.views.TextImageView;
import com.bridanor.scrm.R;
import com.bridanor.scrm.interfaces.OnTextImageViewClickCallBack;
import com.bridanor.scrm.utils.AntiShakeUtils;
import com.bridanor.scrm.utils.DialogUtils;
import com.tendcloud.dot.DotOnclickListener;

import java.util.ArrayList;
import java.util.List;

public class AddOrDeleteTextImageView extends LinearLayout {
    /**
     * Hint shown in every TextImageView; checkResult also strips it from the entered text and
     * starts its toast with it.
     */
    private String hintText = "请输入";
    private String titleText = "添加";
    /**
     * Upper bound on rows; the add row is hidden once the row count equals it, and it defaults to
     * 3 when no attribute sets it.
     */
    private int maxViewCount = 3;
    /**
     * Rows created at construction; initView throws if it is larger than maxViewCount.
     */
    private int initViewCount;
    private int height;
    /**
     * Pixel size of dp_1. Rows are height + divider tall and the separator is divider / 2 by
     * integer division, so a divider of 3 gives a 1 px line and a divider of 1 rounds down to 0.
     */
    private int divider;
    private int padding, padding6;
    private int deleteViewSize;
    private Context context;
    /**
     * The add row is always the last child, which is why getChildCount() - 1 is the number of item
     * rows throughout this class.
     */
    private LinearLayout addView;
    private OnTextImageViewClickCallBack clickCallBack;
    private OnTextImageViewClickCallBack deleteCallBack;
    /**
     * Title views in on-screen order; index i matches index i of textImageViews because both lists
     * grow and shrink together.
     */
    private List<TextView> textViews = new ArrayList<>();
    private List<TextImageView> textImageViews = new ArrayList<>();

    public AddOrDeleteTextImageView(Context context) {
        super(context);
        init(context, null);
    }

    public AddOrDeleteTextImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public AddOrDeleteTextImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, @Nullable AttributeSet attrs) {
        this.context = context;
        if (attrs != null) {
            // Attributes are read by index in the styleable's order: 0 is the hint, 3 the title, 1
            // the initial count (default 0) and 2 the maximum (default 3). Without attrs the field
            // defaults stand.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AddOrDeleteTextImageView);
            if (typedArray.hasValue(0))
                hintText = typedArray.getString(0);
            if (typedArray.hasValue(3))
                titleText = typedArray.getString(3);
            initViewCount = typedArray.getInt(1, 0);
            maxViewCount = typedArray.getInt(2, 3);
            typedArray.recycle();
        }
        // Dimensions are turned into whole pixels once here and reused by every row built later,
        // so they must be set before initView runs.
        divider = (int) context.getResources().getDimension(R.dimen.dp_1);
        padding = (int) context.getResources().getDimension(R.dimen.dp_15);
        padding6 = (int) context.getResources().getDimension(R.dimen.dp_6);
        height = (int) context.getResources().getDimension(R.dimen.dp_54);
        deleteViewSize = (int) context.getResources().getDimension(R.dimen.dp_25);

        initView();
    }

    private void initView() {
        // Clearing both lists along with the children keeps the lists and the rows aligned on a
        // rebuild.
        textViews.clear();
        textImageViews.clear();
        removeAllViews();

        setOrientation(LinearLayout.VERTICAL);
        setBackgroundColor(ContextCompat.getColor(context, R.color.white));

        // The add row goes in first so that every item row can be inserted before it.
        addItemView();

        // This check runs after the add row exists but before any item row is made; equal counts
        // are allowed and leave the add row hidden.
        if (initViewCount > maxViewCount)
            throw new IllegalStateException("初始化个数必须小于最大数量");

        for (int i = 0; i < initViewCount; i++) {
            newItemView();
        }
        // With initViewCount 3 and maxViewCount 3 there are 4 children, so 4 - 1 == 3 and the add
        // row starts hidden.
        if (getChildCount() - 1 == maxViewCount)
            addView.setVisibility(GONE);
    }

    private void addItemView() {
        addView = new LinearLayout(context);
        addView.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams layoutParams = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                height);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        layoutParams.leftMargin = padding;
        layoutParams.rightMargin = padding;
        ImageView addIcon = new ImageView(context);
        // The icon is padding + divider pixels square, that is the dp_15 and dp_1 sizes added
        // together.
        LayoutParams addLayoutParams = new LayoutParams(
                padding + divider,
                padding + divider);
        addLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        addIcon.setImageResource(R.drawable.img_add_car);
        addLayoutParams.rightMargin = (int) context.getResources().getDimension(R.dimen.dp_10);
        addView.addView(addIcon, addLayoutParams);
        TextView addTitle = new TextView(context);
        addTitle.setGravity(Gravity.CENTER_VERTICAL);
        addTitle.setText("添加" + titleText);
        addTitle.setTextColor(ContextCompat.getColor(context, R.color.color_9ba));
        addTitle.setTextSize(DisplayUtil.px2sp(context, getResources().getDimension(R.dimen.sp_16)));
        LayoutParams addTitleParams = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        addTitleParams.gravity = Gravity.CENTER_VERTICAL;
        addView.addView(addTitle, addTitleParams);
        addView(addView, layoutParams);
        addView.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) return;
            // 如果已经达到最大数量，则不执行
            if (getChildCount() - 1 == maxViewCount)
                return;
            newItemView();
            // Re-checked after inserting so the tap that fills the last slot also hides the add
            // row; with a maximum of 3 and two rows, that tap makes three rows and hides it.
            if (getChildCount() - 1 == maxViewCount)
                addView.setVisibility(GONE);
        }));
    }

    /**
     * Builds one row: a FrameLayout holding a vertical layout with the content line and separator,
     * plus a delete icon overlaid at the top-left for most rows.
     */
    private void newItemView() {
        FrameLayout frameLayout = new FrameLayout(context);
        LayoutParams frameLayoutParams = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                height + divider);
        // Inserting at getChildCount() - 1 puts the row just above the add row, which stays last;
        // after this, getChildCount() - 1 is this row's 1-based position.
        addView(frameLayout, getChildCount() - 1, frameLayoutParams);
        LinearLayout itemLayout = new LinearLayout(context);
        FrameLayout.LayoutParams itemLayoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        itemLayout.setOrientation(LinearLayout.VERTICAL);
        frameLayout.addView(itemLayout, itemLayoutParams);

        LinearLayout childItemLayout = new LinearLayout(context);
        childItemLayout.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams childLayoutParams = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                height);
        childLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        childLayoutParams.leftMargin = padding;
        childLayoutParams.rightMargin = padding;
        itemLayout.addView(childItemLayout, childLayoutParams);

        View line = new View(context);
        LayoutParams lineParams = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                divider / 2);
        lineParams.leftMargin = padding;
        line.setBackgroundColor(ContextCompat.getColor(context, R.color.color_miaobian));
        itemLayout.addView(line, lineParams);

        TextView itemTitle = new TextView(context);
        itemTitle.setGravity(Gravity.CENTER_VERTICAL);
        // The title is titleText followed by that position, and the same number is stored as the
        // tag; the third row gets titleText + "3" and tag 3.
        itemTitle.setText(titleText + (getChildCount() - 1));
        itemTitle.setTag(getChildCount() - 1);
        itemTitle.setTextColor(ContextCompat.getColor(context, R.color.color_2f));
        itemTitle.setTextSize(DisplayUtil.px2sp(context, getResources().getDimension(R.dimen.sp_16)));
        LayoutParams itemTitleParams = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        itemTitleParams.gravity = Gravity.CENTER_VERTICAL;
        childItemLayout.addView(itemTitle, itemTitleParams);
        textViews.add(itemTitle);

        TextView xingTV = new TextView(context);
        xingTV.setGravity(Gravity.CENTER_VERTICAL);
        xingTV.setText(context.getString(R.string.string_xing));
        xingTV.setTextColor(ContextCompat.getColor(context, R.color.color_toast));
        xingTV.setTextSize(DisplayUtil.px2sp(context, getResources().getDimension(R.dimen.sp_16)));
        LayoutParams xingParams = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        xingParams.gravity = Gravity.CENTER_VERTICAL;
        xingParams.leftMargin = padding6;
        childItemLayout.addView(xingTV, xingParams);

        TextImageView textImageView = new TextImageView(context);
        textImageView.setHintTextColor(ContextCompat.getColor(context, R.color.color_9ba));
        textImageView.setTextColor(ContextCompat.getColor(context, R.color.color_common));
        textImageView.setDrawableRightResource(R.drawable.img_right);
        textImageView.setDrawableRightHintResource(R.drawable.img_right);
        textImageView.setDrawableSize((int)context.getResources().getDimension(R.dimen.dp_14), false);
        textImageView.setDrawableRightPaddingLeft((int) context.getResources().getDimension(R.dimen.dp_10), false);
        textImageView.setTextSize(DisplayUtil.px2sp(context, (int) context.getResources().getDimension(R.dimen.sp_16)));
        textImageView.setHintText(hintText);
        // Long values wrap to at most two lines and are cut with an ellipsis at the end.
        textImageView.setMaxLines(2);
        textImageView.getTextView().setEllipsize(TextUtils.TruncateAt.END);
        LayoutParams textImageViewParams = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        textImageViewParams.gravity = Gravity.CENTER_VERTICAL;
        textImageViewParams.leftMargin = padding6;
        childItemLayout.addView(textImageView, textImageViewParams);
        // Added at the same point as the title in textViews, so both lists share the row's index.
        textImageViews.add(textImageView);

        // item点击
        textImageView.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) return;

            // The index is read from the tag at tap time, so it reflects any renumbering done by
            // earlier deletions.
            if (clickCallBack != null)
                clickCallBack.callBack(textImageView, (Integer) itemTitle.getTag());
        }));

        // Only the row whose position equals initViewCount when it is created gets no delete icon;
        // with initViewCount 0 every row gets one, and with 1 the first row has none.
        if (getChildCount() - 1 != initViewCount) {
            ImageView deleteView = new ImageView(context);
            // The view is twice deleteViewSize on each side, with right and bottom padding of
            // deleteViewSize, so the icon draws in the top-left quarter while the whole square
            // takes touches.
            deleteView.setPadding(0, 0, deleteViewSize, deleteViewSize);
            FrameLayout.LayoutParams deleteLayoutParams = new FrameLayout.LayoutParams(
                    deleteViewSize * 2,
                    deleteViewSize * 2);
            deleteView.setImageResource(R.drawable.img_delete_item);
            frameLayout.addView(deleteView, deleteLayoutParams);

            // 删除按键的点击
            deleteView.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
                if (AntiShakeUtils.isInvalidClick(v)) return;

                // Nothing changes until the right button of the shared dialog is pressed; the left
                // button only closes it.
                BaseAlertDialog.with()
                        .init(context)
                        .setOnlyTitle("确定删除" + itemTitle.getText().toString() + "？")
                        .isCanceledOnTouchOutside(true)
                        .setLeftButton("取消", R.color.color_9, null)
                        .setRightButton("删除", isRight -> {
                            // 确认删除后移除该项，并重排后续项的序号
                            removeView(frameLayout);
                            textViews.remove(itemTitle);
                            textImageViews.remove(textImageView);
                            // Rows after the deleted one move up by one: deleting row 2 of 3 turns
                            // the old row 3 into tag 2 with title titleText + "2".
                            for (TextView textView : textViews) {
                                int tag = (int) textView.getTag();
                                if ((int) itemTitle.getTag() < tag) {
                                    textView.setTag(--tag);
                                    textView.setText(titleText + tag);
                                }
                            }
                            // A deletion always frees one slot, so the add row is shown again.
                            if (addView.getVisibility() == GONE)
                                addView.setVisibility(VISIBLE);

                            // The callback gets the removed view and its old index, because the
                            // deleted row's own tag is never changed.
                            if (deleteCallBack != null)
                                deleteCallBack.callBack(textImageView, (Integer) itemTitle.getTag());
                        }).build();
            }));
        }
    }

    public void setOnTextImageViewClickCallBack(OnTextImageViewClickCallBack callBack) {
        clickCallBack = callBack;
    }

    public void setOnTextImageViewDeleteCallBack(OnTextImageViewClickCallBack callBack) {
        deleteCallBack = callBack;
    }

    /**
     * Returns true and shows a toast for the first row whose text is empty once every copy of
     * hintText is removed, so text equal to the hint counts as empty. Returns false when every row
     * is filled or there are no rows.
     */
    public boolean checkResult() {
        for (int i = 0; i < textImageViews.size(); i++) {
            if (TextUtils.isEmpty(textImageViews.get(i).getText().toString().replace(hintText, ""))) {
                // The message is hintText followed by the title at the same index in textViews.
                DialogUtils.toastLong(hintText + textViews.get(i).getText());
                return true;
            }
        }
        return false;
    }
}
