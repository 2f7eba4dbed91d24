/*
 * Builds a bottom navigation bar of up to seven tabs from an inflated layout binding. It picks
 * which tabs show and which one starts highlighted from the user's menu keys, role checks and a
 * stored "Is-Group" flag. A highlighted tab gets its "on" drawable and the main colour; every
 * other tab gets the "off" drawable and the common colour. currentSelectID holds the highlighted
 * container's id, so a click on that tab is ignored. setOnTabChangeListener wires the clicks
 * through resetAll, which clears all styles and reports the new id, while setCurrentItem restyles
 * by position without notifying anyone.
 */
package com.bridanor.scrm.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.bhm.sdk.bhmlibrary.utils.SPUtils;
import com.bridanor.scrm.R;
import com.bridanor.scrm.databinding.LayoutBottomBarBinding;
import com.bridanor.scrm.utils.AntiShakeUtils;
import com.bridanor.scrm.utils.UserInfoUtils;
import com.tendcloud.dot.DotOnclickListener;

import java.util.List;

/**
 * 底部tab布局
 */
public class BottomBarView extends LinearLayout {

    /**
     * Kept so colours can be resolved with ContextCompat in the click handlers and restyling
     * methods.
     */
    private Context context;
    /**
     * Id of the highlighted tab's container, compared with a clicked view's id to skip repeat
     * clicks; 0 when no tab is recorded.
     */
    private int currentSelectID = 0;
    /**
     * Inflated with attachToParent true, so the bar's layout becomes this LinearLayout's child;
     * every tab view is reached through it.
     */
    private LayoutBottomBarBinding binding;

    /**
     * Every constructor defers to init, so the bar is configured however it is created.
     */
    public BottomBarView(Context context) {
        super(context);
        init(context);
    }

    public BottomBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BottomBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public BottomBarView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * 初始化视图
     *
     * @param context
     */
    private void init(Context context) {
        this.context = context;
        // Must come first, because every later step reads or changes views from this binding.
        binding = LayoutBottomBarBinding.inflate(LayoutInflater.from(context), BottomBarView.this, true);
        // Menu keys such as "app:workbench" decide tab visibility; a null list sends control to
        // the final else branch, which shows a fixed default set.
        List<String> checkedMenuKey = UserInfoUtils.getCheckedMenuKey();
        // The null check inside the condition keeps contains from being called on a null list.
        // Sales and administrator roles get the work, promotion, customer, message and mine tabs,
        // each by its own key, with the flow tab hidden.
        if (checkedMenuKey == null ? false
                : UserInfoUtils.isNetSalesRole() || UserInfoUtils.isNormalSalesRole() || UserInfoUtils.isManagerSalesRole() ||
                UserInfoUtils.isAdminStratorRole()) {
            if (checkedMenuKey.contains("app:workbench")) {
                binding.llWork.setVisibility(View.VISIBLE);
            } else {
                binding.llWork.setVisibility(View.GONE);
            }
            if (checkedMenuKey.contains("app:promotion")) {
                binding.llPromote.setVisibility(View.VISIBLE);
            } else {
                binding.llPromote.setVisibility(View.GONE);
            }
            if (checkedMenuKey.contains("app:customer")) {
                binding.llCustomer.setVisibility(View.VISIBLE);
            } else {
                binding.llCustomer.setVisibility(View.GONE);
            }
            if (checkedMenuKey.contains("app:message")) {
                binding.llMessage.setVisibility(View.VISIBLE);
            } else {
                binding.llMessage.setVisibility(View.GONE);
            }
            if (checkedMenuKey.contains("app:mine")) {
                binding.llMine.setVisibility(View.VISIBLE);
            } else {
                binding.llMine.setVisibility(View.GONE);
            }
            binding.llFlow.setVisibility(View.GONE);

            // Work is chosen as the starting tab whatever its visibility after the key checks.
            currentSelectID = binding.llWork.getId();
            binding.ivWork.setImageResource(R.drawable.img_work_on);
            binding.tvWork.setTextColor(ContextCompat.getColor(context, R.color.color_main));
        } else if (checkedMenuKey == null ? false : UserInfoUtils.isReceptionRole()) {
            // The reception role shows the flow tab in place of work, under the same
            // "app:workbench" key, and always hides work and customer.
            if (checkedMenuKey.contains("app:workbench")) {
                binding.llFlow.setVisibility(View.VISIBLE);
            } else {
                binding.llFlow.setVisibility(View.GONE);
            }
            binding.llWork.setVisibility(View.GONE);
            binding.llCustomer.setVisibility(View.GONE);
            if (checkedMenuKey.contains("app:promotion")) {
                binding.llPromote.setVisibility(View.VISIBLE);
            } else {
                binding.llPromote.setVisibility(View.GONE);
            }
            if (checkedMenuKey.contains("app:message")) {
                binding.llMessage.setVisibility(View.VISIBLE);
            } else {
                binding.llMessage.setVisibility(View.GONE);
            }
            if (checkedMenuKey.contains("app:mine")) {
                binding.llMine.setVisibility(View.VISIBLE);
            } else {
                binding.llMine.setVisibility(View.GONE);
            }
            // Flow becomes the starting tab, again whatever its visibility.
            currentSelectID = binding.llFlow.getId();
            binding.ivFlow.setImageResource(R.drawable.img_flow_on);
            binding.tvFlow.setTextColor(ContextCompat.getColor(context, R.color.color_main));
        } else if (checkedMenuKey != null) {
            // Any other role with a key list: work, flow and customer are hidden, and only
            // promotion, message and mine follow their keys.
            binding.llFlow.setVisibility(View.GONE);
            binding.llWork.setVisibility(View.GONE);
            binding.llCustomer.setVisibility(View.GONE);
            if (checkedMenuKey.contains("app:promotion")) {
                binding.llPromote.setVisibility(View.VISIBLE);
            } else {
                binding.llPromote.setVisibility(View.GONE);
            }
            if (checkedMenuKey.contains("app:message")) {
                binding.llMessage.setVisibility(View.VISIBLE);
            } else {
                binding.llMessage.setVisibility(View.GONE);
            }
            if (checkedMenuKey.contains("app:mine")) {
                binding.llMine.setVisibility(View.VISIBLE);
            } else {
                binding.llMine.setVisibility(View.GONE);
            }
            // Highlights the first visible tab among promotion, message and mine, in that order;
            // for example, keys holding only "app:mine" select mine. If none is visible, nothing
            // is highlighted and currentSelectID stays 0.
            if (binding.llPromote.getVisibility() == View.VISIBLE) {
                currentSelectID = binding.llPromote.getId();
                binding.ivPromote.setImageResource(R.drawable.img_index_on);
                binding.tvPromote.setTextColor(ContextCompat.getColor(context, R.color.color_main));
            } else if (binding.llMessage.getVisibility() == View.VISIBLE) {
                currentSelectID = binding.llMessage.getId();
                binding.ivMessage.setImageResource(R.drawable.img_msg_on);
                binding.tvMessage.setTextColor(ContextCompat.getColor(context, R.color.color_main));
            } else if (binding.llMine.getVisibility() == View.VISIBLE) {
                currentSelectID = binding.llMine.getId();
                binding.ivMine.setImageResource(R.drawable.img_mine_on);
                binding.tvMine.setTextColor(ContextCompat.getColor(context, R.color.color_main));
            }
        } else {
            // With no key list, promotion, message and mine are shown, the rest are hidden, and
            // promotion starts highlighted.
            binding.llPromote.setVisibility(View.VISIBLE);
            binding.llMessage.setVisibility(View.VISIBLE);
            binding.llMine.setVisibility(View.VISIBLE);
            binding.llWork.setVisibility(View.GONE);
            binding.llFlow.setVisibility(View.GONE);
            binding.llCustomer.setVisibility(View.GONE);
            currentSelectID = binding.llPromote.getId();
            binding.ivPromote.setImageResource(R.drawable.img_index_on);
            binding.tvPromote.setTextColor(ContextCompat.getColor(context, R.color.color_main));
        }

        // A stored "Is-Group" of 1 overrides every branch above. It fixes the visible tabs, shows
        // statistics, which no role branch touches, and selects promotion. The stored value is
        // cast to int and defaults to 0 when absent.
        if ((int) SPUtils.get(context, "Is-Group", 0) == 1) {
            binding.llWork.setVisibility(View.GONE);
            binding.llFlow.setVisibility(View.GONE);
            binding.llPromote.setVisibility(View.VISIBLE);
            binding.llStatistics.setVisibility(View.VISIBLE);
            binding.llCustomer.setVisibility(View.GONE);
            binding.llMessage.setVisibility(View.VISIBLE);
            binding.llMine.setVisibility(View.VISIBLE);
            // Clears whatever highlight the role branch applied, so only promotion ends up on.
            resetAll();
            currentSelectID = binding.llPromote.getId();
            binding.ivPromote.setImageResource(R.drawable.img_index_on);
            binding.tvPromote.setTextColor(ContextCompat.getColor(context, R.color.color_main));
        }
    }

    /**
     * 设置tab选择监听
     *
     * @param listener
     */
    public void setOnTabChangeListener(OnTabChangeListener listener) {
        // Each handler acts only when the clicked container is not the current one. resetAll then
        // clears every tab and reports the id, and the handler lights its own icon and label.
        // Until this method runs, this class sets no click handlers on the containers.
        binding.llWork.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
            if (currentSelectID != v.getId()) {
                resetAll(v, listener);
                binding.ivWork.setImageResource(R.drawable.img_work_on);
                binding.tvWork.setTextColor(ContextCompat.getColor(context, R.color.color_main));
            }
        }));

        binding.llFlow.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
            if (currentSelectID != v.getId()) {
                resetAll(v, listener);
                binding.ivFlow.setImageResource(R.drawable.img_flow_on);
                binding.tvFlow.setTextColor(ContextCompat.getColor(context, R.color.color_main));
            }
        }));

        binding.llPromote.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
            if (currentSelectID != v.getId()) {
                resetAll(v, listener);
                binding.ivPromote.setImageResource(R.drawable.img_index_on);
                binding.tvPromote.setTextColor(ContextCompat.getColor(context, R.color.color_main));
            }
        }));

        // Statistics is wired like the others, though init sets it visible only in the "Is-Group"
        // case.
        binding.llStatistics.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
            if (currentSelectID != v.getId()) {
                resetAll(v, listener);
                binding.ivStatistics.setImageResource(R.drawable.icon_statistics_on);
                binding.tvStatistics.setTextColor(ContextCompat.getColor(context, R.color.color_main));
            }
        }));

        binding.llCustomer.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
            if (currentSelectID != v.getId()) {
                resetAll(v, listener);
                binding.ivCustomer.setImageResource(R.drawable.img_customer_on);
                binding.tvCustomer.setTextColor(ContextCompat.getColor(context, R.color.color_main));
            }
        }));

        binding.llMessage.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
            if (currentSelectID != v.getId()) {
                resetAll(v, listener);
                binding.ivMessage.setImageResource(R.drawable.img_msg_on);
                binding.tvMessage.setTextColor(ContextCompat.getColor(context, R.color.color_main));
            }
        }));

        binding.llMine.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
            if (currentSelectID != v.getId()) {
                resetAll(v, listener);
                binding.ivMine.setImageResource(R.drawable.img_mine_on);
                binding.tvMine.setTextColor(ContextCompat.getColor(context, R.color.color_main));
            }
        }));
    }

    /**
     * 底部tab切换效果
     *
     * @param view
     * @param listener
     */
    private void resetAll(View view, OnTabChangeListener listener) {
        // A click that AntiShakeUtils rejects returns here, before any style is cleared,
        // currentSelectID changes or the listener is called.
        if (AntiShakeUtils.isInvalidClick(view)) {
            return;
        }
        // Turns all seven icons off and sets every label to the common colour, so the caller only
        // has to light one tab.
        binding.ivWork.setImageResource(R.drawable.img_work_off);
        binding.ivFlow.setImageResource(R.drawable.img_flow_off);
        binding.ivPromote.setImageResource(R.drawable.img_index_off);
        binding.ivCustomer.setImageResource(R.drawable.img_customer_off);
        binding.ivMessage.setImageResource(R.drawable.img_msg_off);
        binding.ivMine.setImageResource(R.drawable.img_mine_off);
        binding.ivStatistics.setImageResource(R.drawable.icon_statistics_off);

        binding.tvWork.setTextColor(ContextCompat.getColor(context, R.color.color_common));
        binding.tvFlow.setTextColor(ContextCompat.getColor(context, R.color.color_common));
        binding.tvPromote.setTextColor(ContextCompat.getColor(context, R.color.color_common));
        binding.tvCustomer.setTextColor(ContextCompat.getColor(context, R.color.color_common));
        binding.tvMessage.setTextColor(ContextCompat.getColor(context, R.color.color_common));
        binding.tvMine.setTextColor(ContextCompat.getColor(context, R.color.color_common));
        binding.tvStatistics.setTextColor(ContextCompat.getColor(context, R.color.color_common));

        // The id is recorded before the listener runs. The listener receives the container's view
        // id as its position argument, not an index.
        currentSelectID = view.getId();
        listener.change(currentSelectID, binding);
    }

    /**
     * Does the same clearing as the two-argument resetAll, but without the anti-shake check, the
     * id update or a callback; used where the caller sets the highlight itself.
     */
    private void resetAll() {
        binding.ivWork.setImageResource(R.drawable.img_work_off);
        binding.ivFlow.setImageResource(R.drawable.img_flow_off);
        binding.ivPromote.setImageResource(R.drawable.img_index_off);
        binding.ivCustomer.setImageResource(R.drawable.img_customer_off);
        binding.ivMessage.setImageResource(R.drawable.img_msg_off);
        binding.ivMine.setImageResource(R.drawable.img_mine_off);
        binding.ivStatistics.setImageResource(R.drawable.icon_statistics_off);

        binding.tvWork.setTextColor(ContextCompat.getColor(context, R.color.color_common));
        binding.tvFlow.setTextColor(ContextCompat.getColor(context, R.color.color_common));
        binding.tvPromote.setTextColor(ContextCompat.getColor(context, R.color.color_common));
        binding.tvCustomer.setTextColor(ContextCompat.getColor(context, R.color.color_common));
        binding.tvMessage.setTextColor(ContextCompat.getColor(context, R.color.color_common));
        binding.tvMine.setTextColor(ContextCompat.getColor(context, R.color.color_common));
        binding.tvStatistics.setTextColor(ContextCompat.getColor(context, R.color.color_common));
    }

    /**
     * Receives the selected container's view id and the binding, so the host can switch content
     * and reach the tab views.
     */
    public interface OnTabChangeListener {
        void change(int position, LayoutBottomBarBinding binding);
    }

    /**
     * Maps 0 to work, 1 to promotion, 2 to customer, 3 to message and 4 to mine. Flow and
     * statistics have no position, any other value leaves styles unchanged, and no listener is
     * called.
     */
    public void setCurrentItem(int position) {
        switch (position) {
            case 0:
                resetAll();
                binding.ivWork.setImageResource(R.drawable.img_work_on);
                binding.tvWork.setTextColor(ContextCompat.getColor(context, R.color.color_main));
                break;
            case 1:
                resetAll();
                binding.ivPromote.setImageResource(R.drawable.img_index_on);
                binding.tvPromote.setTextColor(ContextCompat.getColor(context, R.color.color_main));
                break;
            case 2:
                resetAll();
                binding.ivCustomer.setImageResource(R.drawable.img_customer_on);
                binding.tvCustomer.setTextColor(ContextCompat.getColor(context, R.color.color_main));
                break;
            case 3:
                resetAll();
                binding.ivMessage.setImageResource(R.drawable.img_msg_on);
                binding.tvMessage.setTextColor(ContextCompat.getColor(context, R.color.color_main));
                break;
            case 4:
                resetAll();
                binding.ivMine.setImageResource(R.drawable.img_mine_on);
                binding.tvMine.setTextColor(ContextCompat.getColor(context, R.color.color_main));
                break;
        }
        // Runs for every position, so afterwards no tab counts as current. A click on any
        // container whose id differs from 0 is then handled, including the tab just highlighted.
        currentSelectID = 0;
    }
}
