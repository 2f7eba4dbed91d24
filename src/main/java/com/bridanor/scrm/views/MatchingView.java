/*
 * A white card whose content is rebuilt entirely in code from a layout type and an optional data
 * entity. It serves customer-flow matching, test-drive matching and pending store-visit invitation
 * plans. Callers set the type with setLayoutType first, then call one of the setData overloads,
 * which runs initView to clear and rebuild every child view. The int constants serve two roles:
 * layout modes for setLayoutType, and event codes passed to the CallBack when a button is tapped.
 * The receiver therefore tells buttons apart by a number that can match a layout type.
 */
package com.bridanor.scrm.views;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bhm.sdk.bhmlibrary.utils.DisplayUtil;
import com.bhm.sdk.bhmlibrary.utils.TextUtils;
import com.bridanor.scrm.R;
import com.bridanor.scrm.entity.common.MatchingViewDataEntity;
import com.bridanor.scrm.interfaces.CallBack;
import com.bridanor.scrm.utils.AntiShakeUtils;
import com.bridanor.scrm.utils.AppUtils;
import com.noober.background.drawable.DrawableCreator;
import com.tendcloud.dot.DotOnclickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 匹配客流
 */
public class MatchingView extends LinearLayout {
    //客流匹配
    public static final int MATCHING_FLOW = 1;
    //客流匹配-修改客流
    public static final int MATCHING_HAS_FLOW = 2;
    //客流匹配-修改客流-无底部按钮
    public static final int MATCHING_HAS_FLOW_NO_BTN = 8;
    //试乘试驾匹配
    public static final int MATCHING_NO_DRIVE = 3;
    //试乘试驾匹配-底部按钮
    public static final int REMATCHING_HAS_DRIVE = 4;
    //试乘试驾匹配-无底部按钮
    public static final int REMATCHING_HAS_DRIVE_NO_BTN = 9;
    //试乘试驾重新匹配
    public static final int REMATCHING_DRIVE = 5;
    //待到店
    public static final int ARRIVING_INVITE_PLAN = 6;
    /**
     * Invite-plan layout that shows the three plan rows without the confirm and cancel buttons. As
     * a click code it is sent by the 重新匹配 button of the REMATCHING_HAS_DRIVE layout.
     */
    public static final int ARRIVING_INVITE_PLAN_SURE = 7;


    int _talking_data_codeless_plugin_modified;
    /**
     * Set once by init from whichever constructor ran; every resource lookup and every child view
     * in initView and itemLayoutView is created from it.
     */
    private Context context;
    /**
     * Read by initView when it builds, and also read again inside two click lambdas when the tap
     * happens, so changing it after a build changes which code those buttons send.
     */
    private int layoutType = MATCHING_FLOW;
    /**
     * Parallel to contentList: the label at index i is paired with the value at index i, so both
     * lists must stay the same size; each detail branch of initView clears and refills both before
     * reading them.
     */
    private List<String> titleList = new ArrayList<>();
    private List<String> contentList = new ArrayList<>();

    /**
     * Read inside each click lambda at tap time, so it may be set before or after setData; while
     * it is null, taps do nothing beyond the anti-shake check.
     */
    private CallBack callBack;

    /**
     * Each of the four constructors hands its context to init; none of them builds any children,
     * so the view stays empty until setData is called.
     */
    public MatchingView(Context context) {
        super(context);
        init(context);
    }

    public MatchingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MatchingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public MatchingView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        init(context);
    }


    /**
     * Only stores the context; layout work waits for setData.
     */
    private void init(Context context) {
        this.context = context;
    }

    /**
     * 设置数据类型
     */
    public void setLayoutType(int type) {
        // Only stores the type and does not rebuild, so it must be called before setData; calling
        // it afterwards has no visible effect until the next setData.
        this.layoutType = type;
    }

    /**
     * 设置空数据
     */
    public void setData() {
        // Builds with a null entity: every detail value shows "--", and the REMATCHING_DRIVE
        // message reports 0 matchable records.
        initView(null);
    }

    /**
     * 设置数据
     */
    public void setData(MatchingViewDataEntity entity) {
        // Rebuilds the whole card from the entity using the current layoutType.
        initView(entity);
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Builds the card in three stages: an outer container, a title bar chosen from layoutType,
     * then one body branch per type group. Button taps report a follow-up code through callBack
     * instead of changing the view, so the caller decides what happens next.
     */
    private void initView(MatchingViewDataEntity entity) {
        // Clears the previous build so that repeated setData calls replace the content instead of
        // stacking a second card under the first.
        removeAllViews();
        // getDimension returns pixels as a float; the cast truncates toward zero, so a value of
        // 37.5 becomes 37.
        int dp10 = (int) context.getResources().getDimension(R.dimen.dp_10);
        int dp15 = (int) context.getResources().getDimension(R.dimen.dp_15);
        int dp4 = (int) context.getResources().getDimension(R.dimen.dp_4);

        setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        setOrientation(VERTICAL);
        // Inside a LinearLayout subclass, LayoutParams resolves to LinearLayout.LayoutParams. This
        // call replaces whatever params the view had with match-width and wrap-height.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // Inner card that every title, row and button below is added to; its 15dp-style side and
        // bottom margins inset the content from the white outer background.
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(VERTICAL);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.leftMargin = dp15;
        params.rightMargin = dp15;
        params.bottomMargin = dp15;
        addView(linearLayout, params);

        TextView titleTextView = new TextView(context);
        LayoutParams titleParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                (int) context.getResources().getDimension(R.dimen.dp_36));
        titleTextView.setGravity(Gravity.CENTER_VERTICAL);
        titleTextView.setTextColor(ContextCompat.getColor(context, R.color.color_2f));
        // setTextSize(float) takes sp units while getDimension gives pixels, so the pixel value
        // goes through DisplayUtil.px2sp before being applied.
        titleTextView.setTextSize(DisplayUtil.px2sp(context, context.getResources().getDimension(R.dimen.sp_15)));
        titleTextView.setPadding(dp10, 0, 0, 0);
        // Each of the nine constants selects one of the three titles. Any other value leaves the
        // title empty, and no body branch below matches it, so only the bare title bar is shown.
        if (layoutType == MATCHING_FLOW || layoutType == MATCHING_HAS_FLOW || layoutType == MATCHING_HAS_FLOW_NO_BTN) {
            titleTextView.setText("客流匹配");
        } else if (layoutType == MATCHING_NO_DRIVE || layoutType == REMATCHING_DRIVE ||
                layoutType == REMATCHING_HAS_DRIVE || layoutType == REMATCHING_HAS_DRIVE_NO_BTN) {
            titleTextView.setText("试乘试驾匹配");
        } else if (layoutType == ARRIVING_INVITE_PLAN || layoutType == ARRIVING_INVITE_PLAN_SURE) {
            titleTextView.setText("待到店邀约计划");
        }
        // The four corner radii here are in the reverse order of those on the body panels below,
        // so the title bar and the panel under it are rounded on opposite edges.
        titleTextView.setBackground(new DrawableCreator.Builder()
                .setCornersRadius(0, 0, dp4, dp4)
                .setSolidColor(ContextCompat.getColor(context, R.color.color_main_33))
                .build());
        linearLayout.addView(titleTextView, titleParams);

        // Re-match prompt: a message with the matchable count and a single button under it.
        if (layoutType == REMATCHING_DRIVE) {
            LinearLayout linTitle = new LinearLayout(context);
            linTitle.setOrientation(VERTICAL);
            linTitle.setBackgroundColor(ContextCompat.getColor(context, R.color.color_f1_80));
            LayoutParams linTitleParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            linTitle.setBackground(new DrawableCreator.Builder()
                    .setCornersRadius(dp4, dp4, 0, 0)
                    .setSolidColor(ContextCompat.getColor(context, R.color.color_f1_80))
                    .build());
            linearLayout.addView(linTitle, linTitleParams);

            TextView textView = new TextView(context);
            LayoutParams textViewParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            // With entity.getCount() returning 3, the text reads 有可匹配数据3条，您可点击【重新匹配】按钮进行匹配; a null
            // entity gives 0.
            textView.setText("有可匹配数据" + (entity == null ? 0 : entity.getCount()) + "条，您可点击【重新匹配】按钮进行匹配");
            textView.setTextColor(ContextCompat.getColor(context, R.color.color_common));
            textView.setTextSize(DisplayUtil.px2sp(context, context.getResources().getDimension(R.dimen.sp_14)));
            textView.setPadding(dp10, dp15, dp10, dp10);
            linTitle.addView(textView, textViewParams);

            TextView tvButton = new TextView(context);
            LayoutParams tvButtonParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                    (int) context.getResources().getDimension(R.dimen.dp_28));
            tvButtonParams.rightMargin = dp10;
            tvButtonParams.bottomMargin = dp15;
            // In the vertical linTitle, END gravity on the params pushes this wrap-width button to
            // the right edge.
            tvButtonParams.gravity = Gravity.END;
            tvButton.setGravity(Gravity.CENTER_VERTICAL);
            tvButton.setTextColor(ContextCompat.getColor(context, R.color.color_main));
            tvButton.setTextSize(DisplayUtil.px2sp(context, context.getResources().getDimension(R.dimen.sp_12)));
            tvButton.setPadding(dp10, 0, dp10, 0);
            linTitle.addView(tvButton, tvButtonParams);
            tvButton.setBackground(new DrawableCreator.Builder()
                    .setCornersRadius(context.getResources().getDimension(R.dimen.dp_14))
                    .setStrokeWidth(context.getResources().getDimension(R.dimen.dp_1))
                    .setStrokeColor(ContextCompat.getColor(context, R.color.color_main))
                    .build());
            tvButton.setText("重新匹配");
            // Tapping reports MATCHING_NO_DRIVE, not REMATCHING_DRIVE, so the receiver sees the
            // code of the no-test-drive layout.
            tvButton.setOnClickListener(DotOnclickListener.getDotOnclickListener(view -> {
                if (AntiShakeUtils.isInvalidClick(view)) {
                    return;
                }
                if (callBack != null) {
                    callBack.callBack(MATCHING_NO_DRIVE);
                }
            }));
        } else if (layoutType == MATCHING_FLOW || layoutType == MATCHING_NO_DRIVE) {
            // Empty-state strip 60dp high with a "no match" message; MATCHING_NO_DRIVE shows only
            // the message, and MATCHING_FLOW also gets two action buttons.
            LinearLayout linTitle = new LinearLayout(context);
            linTitle.setOrientation(HORIZONTAL);
            linTitle.setBackgroundColor(ContextCompat.getColor(context, R.color.color_f1_80));
            LayoutParams linTitleParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                    (int) context.getResources().getDimension(R.dimen.dp_60));
            linTitleParams.gravity = Gravity.CENTER_VERTICAL;
            linTitle.setBackground(new DrawableCreator.Builder()
                    .setCornersRadius(dp4, dp4, 0, 0)
                    .setSolidColor(ContextCompat.getColor(context, R.color.color_f1_80))
                    .build());
            linearLayout.addView(linTitle, linTitleParams);

            TextView textView = new TextView(context);
            // Zero width with weight 1 lets the message take all space the buttons leave, which
            // keeps the buttons packed at the right end.
            LayoutParams textViewParams = new LayoutParams(0, LayoutParams.MATCH_PARENT);
            textViewParams.weight = 1;
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setText(layoutType == MATCHING_NO_DRIVE ? "无对应试驾" : "无对应客流");
            textView.setTextColor(ContextCompat.getColor(context, R.color.color_common));
            textView.setTextSize(DisplayUtil.px2sp(context, context.getResources().getDimension(R.dimen.sp_14)));
            textView.setPadding(dp10, 0, 0, 0);
            linTitle.addView(textView, textViewParams);

            // Only the customer-flow empty state offers actions; MATCHING_NO_DRIVE falls through
            // with the message alone.
            if (layoutType == MATCHING_FLOW) {
                TextView tvButton1 = new TextView(context);
                LayoutParams tvButton1Params = new LayoutParams(LayoutParams.WRAP_CONTENT,
                        (int) context.getResources().getDimension(R.dimen.dp_28));
                tvButton1Params.rightMargin = dp10;
                tvButton1.setGravity(Gravity.CENTER_VERTICAL);
                tvButton1.setTextColor(ContextCompat.getColor(context, R.color.color_main));
                tvButton1.setTextSize(DisplayUtil.px2sp(context, context.getResources().getDimension(R.dimen.sp_12)));
                tvButton1.setPadding(dp10, 0, dp10, 0);
                linTitle.addView(tvButton1, tvButton1Params);
                tvButton1.setBackground(new DrawableCreator.Builder()
                        .setCornersRadius(context.getResources().getDimension(R.dimen.dp_14))
                        .setStrokeWidth(context.getResources().getDimension(R.dimen.dp_1))
                        .setStrokeColor(ContextCompat.getColor(context, R.color.color_main))
                        .build());
                tvButton1.setText("从客流列表中选择");
                // Choose-from-list reports MATCHING_FLOW.
                tvButton1.setOnClickListener(DotOnclickListener.getDotOnclickListener(view -> {
                    if (AntiShakeUtils.isInvalidClick(view)) {
                        return;
                    }
                    if (callBack != null) {
                        callBack.callBack(MATCHING_FLOW);
                    }
                }));

                TextView tvButton2 = new TextView(context);
                LayoutParams tvButton2Params = new LayoutParams(LayoutParams.WRAP_CONTENT,
                        (int) context.getResources().getDimension(R.dimen.dp_28));
                tvButton2Params.rightMargin = dp10;
                tvButton2.setGravity(Gravity.CENTER_VERTICAL);
                tvButton2.setTextColor(ContextCompat.getColor(context, R.color.color_main));
                tvButton2.setTextSize(DisplayUtil.px2sp(context, context.getResources().getDimension(R.dimen.sp_12)));
                tvButton2.setPadding(dp10, 0, dp10, 0);
                linTitle.addView(tvButton2, tvButton2Params);
                tvButton2.setBackground(new DrawableCreator.Builder()
                        .setCornersRadius(context.getResources().getDimension(R.dimen.dp_14))
                        .setStrokeWidth(context.getResources().getDimension(R.dimen.dp_1))
                        .setStrokeColor(ContextCompat.getColor(context, R.color.color_main))
                        .build());
                tvButton2.setText("新增客流");
                // Add-flow reports MATCHING_HAS_FLOW.
                tvButton2.setOnClickListener(DotOnclickListener.getDotOnclickListener(view -> {
                    if (AntiShakeUtils.isInvalidClick(view)) {
                        return;
                    }
                    if (callBack != null) {
                        callBack.callBack(MATCHING_HAS_FLOW);
                    }
                }));
            }
        } else if (layoutType == MATCHING_HAS_FLOW || layoutType == MATCHING_HAS_FLOW_NO_BTN || layoutType == REMATCHING_HAS_DRIVE || layoutType == REMATCHING_HAS_DRIVE_NO_BTN || layoutType == ARRIVING_INVITE_PLAN || layoutType == ARRIVING_INVITE_PLAN_SURE) {
            // Fallback shown for the last row's value when no entity is given; the other rows use
            // the same "--" literal.
            String defaultStr = "--";
            // Matched-data layouts with buttons: rows for the entity's fields, with the last two
            // rows sharing a line with the two buttons.
            if (layoutType == MATCHING_HAS_FLOW || layoutType == REMATCHING_HAS_DRIVE) {
                // The lists are fields that survive between builds, so without clearing them each
                // setData would append a second set of rows.
                titleList.clear();
                contentList.clear();
                if (layoutType == MATCHING_HAS_FLOW) {
                    titleList.add("到店时间：");
                    titleList.add("离店时间：");
                    titleList.add("停留时长：");
                    titleList.add("客流特征：");
                    // The &#12288; and &#160; references are turned into space characters by
                    // Html.fromHtml in itemLayoutView, which pads short labels so their colons
                    // line up with the longer ones.
                    titleList.add("性&#12288;&#12288;别：");
                    titleList.add("年&#160;&#160;龄&#160;&#160;段：");
                    titleList.add("接待顾问：");

                    // Values are added in the same order as the titles above; a null entity turns
                    // every value into "--".
                    contentList.add(null != entity ? TextUtils.stringIfNull(entity.getArriveDate()) : "--");
                    contentList.add(null != entity ? TextUtils.stringIfNull(entity.getLeaveDate()) : "--");
                    // Concatenates the stay time with the unit 分, so a stay time of 25 gives 25分.
                    contentList.add(null != entity ? entity.getStay_time() + "分" : "--");
                    contentList.add(null != entity ? AppUtils.sexString(entity.getMale_count(), entity.getFemale_count()) : "--");
                    contentList.add(null != entity ? TextUtils.stringIfNull(entity.getSex_desc()) : "--");
                    contentList.add(null != entity ? TextUtils.stringIfNull(entity.getAge_desc()) : "--");
                    contentList.add(null != entity ? TextUtils.stringIfNull(entity.getReception_advisor_name()) : defaultStr);
                } else {
                    // Test-drive variant with four rows; the spaces in the first label are padded
                    // the same way as the flow labels.
                    titleList.add("试&#160;&#160;驾&#160;&#160;人：");
                    titleList.add("试驾时间: ");
                    titleList.add("试驾车型：");
                    titleList.add("试乘试驾顾问：");

                    contentList.add(null != entity ? TextUtils.stringIfNull(entity.getName()) : "--");
                    contentList.add(null != entity ? TextUtils.stringIfNull(entity.getDate()) : "--");
                    contentList.add(null != entity ? TextUtils.stringIfNull(entity.getCar_name()) : "--");
                    contentList.add(null != entity ? TextUtils.stringIfNull(entity.getAdvisor_name()) : defaultStr);
                }

                LinearLayout linTitle = new LinearLayout(context);
                linTitle.setOrientation(VERTICAL);
                linTitle.setBackgroundColor(ContextCompat.getColor(context, R.color.color_f1_80));
                LayoutParams linTitleParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                linTitle.setBackground(new DrawableCreator.Builder()
                        .setCornersRadius(dp4, dp4, 0, 0)
                        .setSolidColor(ContextCompat.getColor(context, R.color.color_f1_80))
                        .build());
                // Stops two short of the end so the last two pairs can go beside the buttons: with
                // 7 flow titles, indexes 0 to 4 go here; with 4 drive titles, indexes 0 and 1. The
                // lists need at least two entries.
                for (int i = 0; i < titleList.size() - 2; i++) {
                    LayoutParams itemLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, (int) context.getResources().getDimension(R.dimen.dp_30));
                    itemLayoutParams.gravity = Gravity.CENTER_VERTICAL;
                    itemLayoutParams.rightMargin = dp4;
                    linTitle.addView(itemLayoutView(titleList.get(i), contentList.get(i)), itemLayoutParams);
                }
                // The panel is attached now, and the button row is appended to it at the end of
                // this branch; it still renders last because children render in the order they
                // were added.
                linearLayout.addView(linTitle, linTitleParams);

                // 最后两项在左侧，按钮在右侧
                LinearLayout linItem = new LinearLayout(context);
                linItem.setOrientation(HORIZONTAL);
                // 60dp holds exactly the two 30dp rows stacked in linItemLeft.
                LayoutParams itemLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, (int) context.getResources().getDimension(R.dimen.dp_60));

                LinearLayout linItemLeft = new LinearLayout(context);
                linItemLeft.setOrientation(VERTICAL);
                LayoutParams linItemLeftParams = new LayoutParams(0, LayoutParams.MATCH_PARENT);
                linItemLeftParams.weight = 1;
                // Places the final two pairs in a weighted left column, e.g. indexes 5 and 6 for
                // the flow data.
                for (int i = titleList.size() - 2; i < titleList.size(); i++) {
                    LayoutParams left_itemLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, (int) context.getResources().getDimension(R.dimen.dp_30));
                    left_itemLayoutParams.gravity = Gravity.CENTER_VERTICAL;
                    left_itemLayoutParams.rightMargin = dp4;
                    linItemLeft.addView(itemLayoutView(titleList.get(i), contentList.get(i)), left_itemLayoutParams);
                }
                linItem.addView(linItemLeft, linItemLeftParams);

                LinearLayout linItemBtn = new LinearLayout(context);
                linItemBtn.setOrientation(HORIZONTAL);
                LayoutParams linItemBtnParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                // A 26dp top margin plus the 28dp button height uses 54 of the row's 60dp, so the
                // buttons sit next to the lower of the two left rows.
                linItemBtnParams.topMargin = (int) context.getResources().getDimension(R.dimen.dp_26);

                TextView tvButton1 = new TextView(context);
                LayoutParams tvButton1Params = new LayoutParams(LayoutParams.WRAP_CONTENT,
                        (int) context.getResources().getDimension(R.dimen.dp_28));
                tvButton1Params.rightMargin = dp10;
                tvButton1.setGravity(Gravity.CENTER_VERTICAL);
                tvButton1.setTextColor(ContextCompat.getColor(context, R.color.color_main));
                tvButton1.setTextSize(DisplayUtil.px2sp(context, context.getResources().getDimension(R.dimen.sp_12)));
                tvButton1.setPadding(dp10, 0, dp10, 0);
                linItemBtn.addView(tvButton1, tvButton1Params);
                tvButton1.setBackground(new DrawableCreator.Builder()
                        .setCornersRadius(context.getResources().getDimension(R.dimen.dp_14))
                        .setStrokeWidth(context.getResources().getDimension(R.dimen.dp_1))
                        .setStrokeColor(ContextCompat.getColor(context, R.color.color_main))
                        .build());
                // Labelled 编辑客流 for the flow layout and 取消匹配 for the test-drive layout.
                tvButton1.setText(layoutType == MATCHING_HAS_FLOW ? "编辑客流" : "取消匹配");
                tvButton1.setOnClickListener(DotOnclickListener.getDotOnclickListener(view -> {
                    if (AntiShakeUtils.isInvalidClick(view)) {
                        return;
                    }
                    if (callBack != null) {
                        // layoutType is read at tap time: the flow layout reports
                        // REMATCHING_HAS_DRIVE and the test-drive layout reports
                        // ARRIVING_INVITE_PLAN.
                        callBack.callBack(layoutType == MATCHING_HAS_FLOW ? REMATCHING_HAS_DRIVE : ARRIVING_INVITE_PLAN);
                    }
                }));

                TextView tvButton2 = new TextView(context);
                LayoutParams tvButton2Params = new LayoutParams(LayoutParams.WRAP_CONTENT,
                        (int) context.getResources().getDimension(R.dimen.dp_28));
                tvButton2Params.rightMargin = dp10;
                tvButton2.setGravity(Gravity.CENTER_VERTICAL);
                tvButton2.setTextColor(ContextCompat.getColor(context, R.color.color_main));
                tvButton2.setTextSize(DisplayUtil.px2sp(context, context.getResources().getDimension(R.dimen.sp_12)));
                tvButton2.setPadding(dp10, 0, dp10, 0);
                linItemBtn.addView(tvButton2, tvButton2Params);
                tvButton2.setBackground(new DrawableCreator.Builder()
                        .setCornersRadius(context.getResources().getDimension(R.dimen.dp_14))
                        .setStrokeWidth(context.getResources().getDimension(R.dimen.dp_1))
                        .setStrokeColor(ContextCompat.getColor(context, R.color.color_main))
                        .build());
                tvButton2.setText("重新匹配");
                tvButton2.setOnClickListener(DotOnclickListener.getDotOnclickListener(view -> {
                    if (AntiShakeUtils.isInvalidClick(view)) {
                        return;
                    }
                    if (callBack != null) {
                        // Flow layout reports REMATCHING_DRIVE; test-drive layout reports
                        // ARRIVING_INVITE_PLAN_SURE.
                        callBack.callBack(layoutType == MATCHING_HAS_FLOW ? REMATCHING_DRIVE : ARRIVING_INVITE_PLAN_SURE);
                    }
                }));
                linItem.addView(linItemBtn, linItemBtnParams);

                // Appends the combined last-rows-and-buttons line as the final child of the panel.
                linTitle.addView(linItem, itemLayoutParams);
            } else if (layoutType == MATCHING_HAS_FLOW_NO_BTN || layoutType == REMATCHING_HAS_DRIVE_NO_BTN) {
                titleList.clear();
                contentList.clear();
                if (layoutType == MATCHING_HAS_FLOW_NO_BTN) {
                    titleList.add("到店时间：");
                    titleList.add("离店时间：");
                    titleList.add("停留时长：");
                    titleList.add("客流特征：");
                    titleList.add("性&#12288;&#12288;别：");
                    titleList.add("年&#160;&#160;龄&#160;&#160;段：");
                    titleList.add("接待顾问：");

                    contentList.add(null != entity ? TextUtils.stringIfNull(entity.getArriveDate()) : "--");
                    contentList.add(null != entity ? TextUtils.stringIfNull(entity.getLeaveDate()) : "--");
                    contentList.add(null != entity ? entity.getStay_time() + "分" : "--");
                    contentList.add(null != entity ? AppUtils.sexString(entity.getMale_count(), entity.getFemale_count()) : "--");
                    contentList.add(null != entity ? TextUtils.stringIfNull(entity.getSex_desc()) : "--");
                    contentList.add(null != entity ? TextUtils.stringIfNull(entity.getAge_desc()) : "--");
                    contentList.add(null != entity ? TextUtils.stringIfNull(entity.getReception_advisor_name()) : defaultStr);
                } else {
                    titleList.add("试&#160;&#160;驾&#160;&#160;人：");
                    titleList.add("试驾时间: ");
                    titleList.add("试驾车型：");
                    titleList.add("试乘试驾顾问：");

                    contentList.add(null != entity ? TextUtils.stringIfNull(entity.getName()) : "--");
                    contentList.add(null != entity ? TextUtils.stringIfNull(entity.getDate()) : "--");
                    contentList.add(null != entity ? TextUtils.stringIfNull(entity.getCar_name()) : "--");
                    contentList.add(null != entity ? TextUtils.stringIfNull(entity.getAdvisor_name()) : defaultStr);
                }

                LinearLayout linTitle = new LinearLayout(context);
                linTitle.setOrientation(VERTICAL);
                linTitle.setBackgroundColor(ContextCompat.getColor(context, R.color.color_f1_80));
                LayoutParams linTitleParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                linTitle.setBackground(new DrawableCreator.Builder()
                        .setCornersRadius(dp4, dp4, 0, 0)
                        .setSolidColor(ContextCompat.getColor(context, R.color.color_f1_80))
                        .build());
                for (int i = 0; i < titleList.size(); i++) {
                    LayoutParams itemLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, (int) context.getResources().getDimension(R.dimen.dp_30));
                    itemLayoutParams.gravity = Gravity.CENTER_VERTICAL;
                    itemLayoutParams.rightMargin = dp4;
                    // Only the last row gets a bottom margin of twice dp4, giving the panel some
                    // space under its final line now that no button row follows it.
                    if (i == titleList.size() - 1) {
                        itemLayoutParams.bottomMargin = dp4 * 2;
                    }
                    linTitle.addView(itemLayoutView(titleList.get(i), contentList.get(i)), itemLayoutParams);
                }
                linearLayout.addView(linTitle, linTitleParams);
            } else {
                // Only ARRIVING_INVITE_PLAN and ARRIVING_INVITE_PLAN_SURE reach here: three
                // invitation rows for creation time, creator and planned visit time.
                titleList.clear();
                contentList.clear();
                titleList.add("创建时间：");
                titleList.add("邀约创建人: ");
                titleList.add("预约到店时间：");

                contentList.add(null != entity ? TextUtils.stringIfNull(entity.getCreateDate()) : "--");
                contentList.add(null != entity ? TextUtils.stringIfNull(entity.getCreated_by_name()) : "--");
                contentList.add(null != entity ? TextUtils.stringIfNull(entity.getPlanDate()) : defaultStr);

                LinearLayout linTitle = new LinearLayout(context);
                linTitle.setOrientation(VERTICAL);
                linTitle.setBackgroundColor(ContextCompat.getColor(context, R.color.color_f1_80));
                LayoutParams linTitleParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                linTitle.setBackground(new DrawableCreator.Builder()
                        .setCornersRadius(dp4, dp4, 0, 0)
                        .setSolidColor(ContextCompat.getColor(context, R.color.color_f1_80))
                        .build());
                for (int i = 0; i < titleList.size(); i++) {
                    LayoutParams itemLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, (int) context.getResources().getDimension(R.dimen.dp_30));
                    itemLayoutParams.gravity = Gravity.CENTER_VERTICAL;
                    itemLayoutParams.rightMargin = dp4;
                    linTitle.addView(itemLayoutView(titleList.get(i), contentList.get(i)), itemLayoutParams);
                }
                linearLayout.addView(linTitle, linTitleParams);

                // Only ARRIVING_INVITE_PLAN adds the confirm and cancel buttons;
                // ARRIVING_INVITE_PLAN_SURE stops after the rows.
                if (layoutType == ARRIVING_INVITE_PLAN) {
                    // 确认到店和取消计划
                    LinearLayout linItemBtn = new LinearLayout(context);
                    linItemBtn.setOrientation(HORIZONTAL);
                    LayoutParams itemLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    itemLayoutParams.topMargin = (int) context.getResources().getDimension(R.dimen.dp_10);
                    itemLayoutParams.bottomMargin = (int) context.getResources().getDimension(R.dimen.dp_10);

                    // A zero-width spacer with weight 1 absorbs the free width; the button row
                    // itself is wrap-width, so the spacer only has the space the row is given.
                    View spaceView = new View(context);
                    LayoutParams spaceViewParams = new LayoutParams(0,
                            (int) context.getResources().getDimension(R.dimen.dp_28));
                    spaceViewParams.weight = 1;
                    linItemBtn.addView(spaceView, spaceViewParams);

                    TextView sureView = new TextView(context);
                    LayoutParams sureViewParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                            (int) context.getResources().getDimension(R.dimen.dp_28));
                    sureViewParams.rightMargin = dp10;
                    sureView.setGravity(Gravity.CENTER_VERTICAL);
                    sureView.setTextColor(ContextCompat.getColor(context, R.color.color_main));
                    sureView.setTextSize(DisplayUtil.px2sp(context, context.getResources().getDimension(R.dimen.sp_12)));
                    sureView.setPadding(dp10, 0, dp10, 0);
                    linItemBtn.addView(sureView, sureViewParams);
                    sureView.setBackground(new DrawableCreator.Builder()
                            .setCornersRadius(context.getResources().getDimension(R.dimen.dp_14))
                            .setStrokeWidth(context.getResources().getDimension(R.dimen.dp_1))
                            .setStrokeColor(ContextCompat.getColor(context, R.color.color_main))
                            .build());
                    sureView.setText("确认到店");
                    sureView.setOnClickListener(DotOnclickListener.getDotOnclickListener(view -> {
                        if (AntiShakeUtils.isInvalidClick(view)) {
                            return;
                        }
                        if (callBack != null) {
                            // Confirm-visit reports MATCHING_HAS_FLOW_NO_BTN.
                            callBack.callBack(MATCHING_HAS_FLOW_NO_BTN);
                        }
                    }));

                    TextView cancelView = new TextView(context);
                    LayoutParams cancelViewParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                            (int) context.getResources().getDimension(R.dimen.dp_28));
                    cancelViewParams.rightMargin = dp10;
                    cancelView.setGravity(Gravity.CENTER_VERTICAL);
                    cancelView.setTextColor(ContextCompat.getColor(context, R.color.color_main));
                    cancelView.setTextSize(DisplayUtil.px2sp(context, context.getResources().getDimension(R.dimen.sp_12)));
                    cancelView.setPadding(dp10, 0, dp10, 0);
                    linItemBtn.addView(cancelView, cancelViewParams);
                    cancelView.setBackground(new DrawableCreator.Builder()
                            .setCornersRadius(context.getResources().getDimension(R.dimen.dp_14))
                            .setStrokeWidth(context.getResources().getDimension(R.dimen.dp_1))
                            .setStrokeColor(ContextCompat.getColor(context, R.color.color_main))
                            .build());
                    cancelView.setText("取消计划");
                    cancelView.setOnClickListener(DotOnclickListener.getDotOnclickListener(view -> {
                        if (AntiShakeUtils.isInvalidClick(view)) {
                            return;
                        }
                        if (callBack != null) {
                            // Cancel-plan reports REMATCHING_HAS_DRIVE_NO_BTN.
                            callBack.callBack(REMATCHING_HAS_DRIVE_NO_BTN);
                        }
                    }));
                    linTitle.addView(linItemBtn, itemLayoutParams);
                }
            }
        }
    }

    /**
     * Builds one single-line label and value row. The key and value are formatted into a string
     * resource, and the result is parsed as HTML, which is what expands the space references in
     * the labels.
     */
    private TextView itemLayoutView(String keyStr, String valueStr) {
        int dp10 = (int) context.getResources().getDimension(R.dimen.dp_10);
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setTextColor(ContextCompat.getColor(context, R.color.color_common));
        textView.setTextSize(DisplayUtil.px2sp(context, context.getResources().getDimension(R.dimen.sp_14)));
        textView.setPadding(dp10, 0, 0, 0);
        // A single line ending in an ellipsis keeps each row within the fixed 30dp height its
        // callers give it, even for long values.
        textView.setMaxLines(1);
        textView.setEllipsize(android.text.TextUtils.TruncateAt.END);
        textView.setText("客流匹配");
        // Only this text is shown, since it replaces the text set just above. The value goes
        // through TextUtils.stringIfNull before formatting, and the whole string, including the
        // label's character references, is parsed by Html.fromHtml.
        textView.setText(Html.fromHtml(context.getString(R.string.string_item_title_content, keyStr, TextUtils.stringIfNull(valueStr))));
        return textView;
    }
}
