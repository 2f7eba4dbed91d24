/*
 * Builds an alert dialog through one shared instance that with() returns. init(context) must come
 * first: it creates or reuses the Dialog, shows it, inflates a fresh binding and sets it as the
 * content, and every other setter then works on that dialog and binding. Setters fill the title
 * and content with text parsed by Html.fromHtml and switch between a single center button and a
 * left/right pair. A dismiss listener set in init clears dialog and binding once that dialog
 * closes, so each new chain must start with init again.
 */
package com.bridanor.scrm.views;

import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.bridanor.scrm.R;
import com.bridanor.scrm.databinding.LayoutBaseAlertDialogBinding;
import com.bridanor.scrm.interfaces.OnRetryListener;
import com.bridanor.scrm.utils.AntiShakeUtils;
import com.tendcloud.dot.DotOnclickListener;

/**
 * Use Builder to show a common alert dialog
 */
public class BaseAlertDialog {
  private static BaseAlertDialog build;
  private Dialog dialog;
  private LayoutBaseAlertDialogBinding binding;

  public static BaseAlertDialog with() {
    if (build == null) {
      build = new BaseAlertDialog();
    }
    return build;
  }

  /**
   * @param context 上下文
   * @return 返回当前类
   */
  public BaseAlertDialog init(Context context) {
    // The existing Dialog is kept only when the base context of its wrapped context is the same
    // object as the given context; otherwise a new one is made.
    if (dialog == null || ((ContextWrapper) dialog.getContext()).getBaseContext() != context)
      dialog = new Dialog(context, R.style.dialogStyle);
    // The dialog is already visible here, before any content is set, so the setters that follow
    // update a dialog on screen.
    dialog.show();
    Window dialogWindow = dialog.getWindow();

    // A new binding is inflated on every init, so texts and listeners from an earlier chain do not
    // carry over even when the Dialog is reused.
    binding = LayoutBaseAlertDialogBinding.inflate(LayoutInflater.from(context));
    if (dialogWindow != null) {
      LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
          (int) context.getResources().getDimension(R.dimen.dp_260),
          ViewGroup.LayoutParams.WRAP_CONTENT);
      // The content width is fixed at the dp_260 size and the height follows the content; when the
      // window is null the binding is not attached.
      dialogWindow.setContentView(binding.getRoot(), layoutParams);
    }
    // The no-op listener makes sure the field clearing in setDialogDismissListener runs even when
    // the caller sets no listener of its own.
    setDialogDismissListener(d -> { });
    return build;
  }

  public BaseAlertDialog isCanceledOnTouchOutside(boolean isCancel) {
    dialog.setCanceledOnTouchOutside(isCancel);
    return build;
  }

  public BaseAlertDialog isCanceledOnTouchBackPress(boolean isCancel) {
    dialog.setCancelable(isCancel);
    return build;
  }

  public BaseAlertDialog setOnlyTitle(String title) {
    setOnlyTitle(title, 0);
    return build;
  }

  /**
   * A size of 0 or less keeps the layout's text size, and a positive size goes to setTextSize in
   * its default sp unit. This title-only mode hides the content view.
   */
  public BaseAlertDialog setOnlyTitle(String title, float size) {
    binding.tvAlertDialogTitle.setText(Html.fromHtml(title));
    if (size > 0) binding.tvAlertDialogTitle.setTextSize(size);
    binding.tvAlertDialogContent.setVisibility(View.GONE);
    return build;
  }

  /**
   * The text ends up in the title view because this delegates to setOnlyTitle.
   */
  public BaseAlertDialog setOnlyContent(String title) {
    return setOnlyTitle(title);
  }

  public BaseAlertDialog setTitleAndContent(String title, String content) {
    return setTitleAndContent(title, content, false);
  }

  public BaseAlertDialog setTitleAndContent(String title, String content, boolean left) {
    binding.tvAlertDialogTitle.setText(Html.fromHtml(title));
    binding.tvAlertDialogContent.setText(Html.fromHtml(content));
    // Left mode aligns the content to the start, pads it by the dp_10 and dp_6 sizes and adds dp_2
    // of extra line spacing; otherwise the layout's alignment stays.
    if (left) {
      binding.tvAlertDialogContent.setGravity(Gravity.START);
      binding.tvAlertDialogContent.setPadding((int)binding.getRoot().getContext().getResources().getDimension(R.dimen.dp_10),0,
              (int)binding.getRoot().getContext().getResources().getDimension(R.dimen.dp_6),0);
      binding.tvAlertDialogContent.setLineSpacing(binding.getRoot().getContext().getResources().getDimension(R.dimen.dp_2),1.0f);
    }
    return build;
  }

  /**
   * Hides the two-button row. isDismiss decides whether a tap closes the dialog, and the listener,
   * if there is one, gets onRetry(false).
   */
  public BaseAlertDialog setOnlyCenterButton(String content, OnRetryListener listener, boolean isDismiss) {
    binding.llAlertDialogBtn.setVisibility(View.GONE);
    binding.btnAlertDialogCenter.setVisibility(View.VISIBLE);
    binding.btnAlertDialogCenter.setText(Html.fromHtml(content));
    binding.btnAlertDialogCenter.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
      if (AntiShakeUtils.isInvalidClick(v)) {
        return;
      }
      if (listener != null) {
        if (isDismiss)
          dialog.dismiss();
        listener.onRetry(false);
      } else {
        if (isDismiss)
          dialog.dismiss();
      }
    }));
    return build;
  }

  public BaseAlertDialog setOnlyCenterButtonAsync(String content, DialogInterface.OnClickListener listener) {
    binding.llAlertDialogBtn.setVisibility(View.GONE);
    binding.btnAlertDialogCenter.setVisibility(View.VISIBLE);
    binding.btnAlertDialogCenter.setText(Html.fromHtml(content));
    binding.btnAlertDialogCenter.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
      if (AntiShakeUtils.isInvalidClick(v)) {
        return;
      }
      if (listener != null) {
        // Always dismisses first, then passes the dialog and which = 0 to the listener.
        dialog.dismiss();
        listener.onClick(dialog, 0);
      } else {
        dialog.dismiss();
      }
    }));
    return build;
  }

  public BaseAlertDialog setLeftButton(String title, OnRetryListener onClickListener) {
    return setLeftButton(title, -1, onClickListener);
  }

  /**
   * A textColor of -1 keeps the layout's color, and any other value is used as a color resource
   * id. This left button reports onRetry(false), while the right button reports onRetry(true).
   */
  public BaseAlertDialog setLeftButton(String title, int textColor, OnRetryListener onClickListener) {
    binding.llAlertDialogBtn.setVisibility(View.VISIBLE);
    binding.btnAlertDialogCenter.setVisibility(View.GONE);
    if (textColor != -1)
      binding.btnAlertDialogLeft.setTextColor(ContextCompat.getColor(binding.getRoot().getContext(), textColor));
    binding.btnAlertDialogLeft.setText(Html.fromHtml(title));
    binding.btnAlertDialogLeft.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
      if (AntiShakeUtils.isInvalidClick(v)) {
        return;
      }
      if (onClickListener != null) {
        dialog.dismiss();
        onClickListener.onRetry(false);
      } else {
        dialog.dismiss();
      }
    }));
    return build;
  }

  public BaseAlertDialog setRightButton(String title, OnRetryListener onClickListener) {
    return setRightButton(title, -1, onClickListener);
  }

  public BaseAlertDialog setRightButton(String title, int textColor, OnRetryListener onClickListener) {
    binding.llAlertDialogBtn.setVisibility(View.VISIBLE);
    binding.btnAlertDialogCenter.setVisibility(View.GONE);
    if (textColor != -1)
      binding.btnAlertDialogRight.setTextColor(ContextCompat.getColor(binding.getRoot().getContext(), textColor));
    binding.btnAlertDialogRight.setText(Html.fromHtml(title));
    binding.btnAlertDialogRight.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
      if (AntiShakeUtils.isInvalidClick(v)) {
        return;
      }
      if (onClickListener != null) {
        dialog.dismiss();
        onClickListener.onRetry(true);
      } else {
        dialog.dismiss();
      }
    }));
    return build;
  }

  /**
   * A Dialog holds a single dismiss listener, so calling this replaces the one init set; the
   * fields are still cleared on dismiss.
   */
  public BaseAlertDialog setDialogDismissListener(DialogInterface.OnDismissListener listener) {
    // Capturing the current dialog means a late dismiss of an older dialog cannot null out one
    // that a later init created.
    Dialog current = dialog;
    dialog.setOnDismissListener(d -> {
      // The fields are cleared only if they still refer to this dialog and it is no longer
      // showing; the caller's listener is invoked in every case.
      if (BaseAlertDialog.this.dialog == current && !current.isShowing()) {
        BaseAlertDialog.this.dialog = null;
        binding = null;
      }
      listener.onDismiss(d);
    });
    return build;
  }

  /**
   * init has usually shown the dialog already, so this only shows it when it is not on screen.
   */
  public BaseAlertDialog build() {
    if (!dialog.isShowing())
      dialog.show();
    return build;
  }
}
