/*
 * Compound search box inflated from a view binding into this LinearLayout, with all behaviour
 * wired once by initListener in the constructor. Submitting through the keyboard or the search
 * icon hides the keyboard and hands the trimmed text to searchCallBack. The clear icon follows
 * whether there is text, and Cancel appears when the input gains focus and hides when tapped, both
 * reporting to cancelCallBack. Either callback may be set or replaced at any time and is skipped
 * while null.
 */
package com.bridanor.scrm.views;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.bridanor.scrm.databinding.LayoutSearchViewBinding;
import com.bridanor.scrm.interfaces.CallBack;
import com.bridanor.scrm.utils.ViewsUtils;

/**
 * 搜索框（layout_search_view）：键盘搜索键或搜索图标回调输入内容；
 * 输入框获得焦点时显示“取消”并回调 1，点击“取消”收起键盘并回调 0（输入内容保留）
 */
public class SearchView extends LinearLayout {

    private final LayoutSearchViewBinding binding;
    private CallBack searchCallBack;
    private CallBack cancelCallBack;

    public SearchView(Context context) {
        this(context, null);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot true makes the layout's views children of this view, so the binding's
        // references stay valid for the view's lifetime.
        binding = LayoutSearchViewBinding.inflate(LayoutInflater.from(context), this, true);
        initListener();
    }

    private void initListener() {
        binding.etEnter.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // Single-line mode keeps Enter from inserting a newline, so the keyboard offers the search
        // action instead.
        binding.etEnter.setSingleLine(true);
        binding.etEnter.setOnEditorActionListener((v, actionId, event) -> {
            // The event is null for plain IME actions and set for a hardware Enter key, hence the
            // null check; returning true consumes the action.
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                search();
                return true;
            }
            return false;
        });
        binding.ivSearch.setOnClickListener(v -> search());
        binding.ivClear.setVisibility(View.GONE);
        // Setting empty text fires afterTextChanged, which hides this icon again.
        binding.ivClear.setOnClickListener(v -> binding.etEnter.setText(""));
        binding.etEnter.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                binding.ivClear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
        binding.tvCancel.setVisibility(View.GONE);
        // Only gaining focus is handled, and cancelCallBack gets 1 on every gain; losing focus
        // leaves Cancel visible until it is tapped or hidden through setCancelTextViewVisibility.
        binding.etEnter.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                binding.tvCancel.setVisibility(View.VISIBLE);
                if (cancelCallBack != null) {
                    cancelCallBack.callBack(1);
                }
            }
        });
        binding.tvCancel.setOnClickListener(v -> {
            ViewsUtils.hideSoftInput(getContext(), binding.etEnter);
            binding.etEnter.clearFocus();
            binding.tvCancel.setVisibility(View.GONE);
            if (cancelCallBack != null) {
                cancelCallBack.callBack(0);
            }
        });
    }

    private void search() {
        ViewsUtils.hideSoftInput(getContext(), binding.etEnter);
        if (searchCallBack != null) {
            // The text may be empty after trimming and is still passed on.
            searchCallBack.callBack(binding.etEnter.getText().toString().trim());
        }
    }

    /**
     * 搜索回调，参数为输入内容
     */
    public void goSearch(CallBack callBack) {
        this.searchCallBack = callBack;
    }

    /**
     * 取消回调，参数为 int：1 进入输入，0 点击取消
     */
    public void cancelOnclick(CallBack callBack) {
        this.cancelCallBack = callBack;
    }

    public EditText getEditText() {
        return binding.etEnter;
    }

    public void setCancelTextViewVisibility(int visibility) {
        binding.tvCancel.setVisibility(visibility);
    }

    /**
     * false 时输入框不可输入，只响应点击
     */
    public void setEditTextCanEnter(boolean canEnter) {
        // Without focus the focus listener never fires, so Cancel and the callback with 1 stay off
        // while input is disabled.
        binding.etEnter.setFocusable(canEnter);
        binding.etEnter.setFocusableInTouchMode(canEnter);
        binding.etEnter.setCursorVisible(canEnter);
    }

    public void setEditTextOnClickListener(View.OnClickListener listener) {
        // Set on both the input and llEnter, so a tap on either runs the same listener.
        binding.etEnter.setOnClickListener(listener);
        binding.llEnter.setOnClickListener(listener);
    }
}
