// Stand-in for com.bhm.sdk:rxlibrary (not served by any registry here): only the members this app calls.
package com.bhm.sdk.rxlibrary.utils;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bhm.sdk.rxlibrary.rxjava.RxBuilder;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * The loading dialog shown while a request runs: a spinner over the builder's loading title, one
 * dialog per activity.
 */
public class RxLoadingDialog {

    private static RxLoadingDialog defaultDialog;

    private final Map<Activity, Dialog> dialogs = new WeakHashMap<>();

    public static RxLoadingDialog getDefaultDialog() {
        if (defaultDialog == null) {
            defaultDialog = new RxLoadingDialog();
        }
        return defaultDialog;
    }

    public void showLoading(RxBuilder builder) {
        Activity activity = builder.getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Dialog dialog = dialogs.get(activity);
        if (dialog == null) {
            dialog = createDialog(activity);
            dialogs.put(activity, dialog);
        }
        TextView title = dialog.findViewById(android.R.id.message);
        title.setText(builder.getLoadingTitle());
        title.setVisibility(TextUtils.isEmpty(builder.getLoadingTitle()) ? View.GONE : View.VISIBLE);
        dialog.setCancelable(builder.isCancelable());
        dialog.setOnCancelListener(d -> builder.cancelRequest());
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void cancelLoading(Activity activity) {
        Dialog dialog = dialogs.get(activity);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private static Dialog createDialog(Activity activity) {
        float density = activity.getResources().getDisplayMetrics().density;
        int padding = (int) (20 * density);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        layout.setMinimumWidth((int) (100 * density));
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(8 * density);
        layout.setBackground(background);
        layout.addView(new ProgressBar(activity));
        TextView title = new TextView(activity);
        title.setId(android.R.id.message);
        title.setTextColor(Color.WHITE);
        title.setTextSize(14);
        title.setPadding(0, padding / 2, 0, 0);
        layout.addView(title);

        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }
}
