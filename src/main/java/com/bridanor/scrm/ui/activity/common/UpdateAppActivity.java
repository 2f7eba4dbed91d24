/*
 * Shows the app name and version, whether a newer version exists, and underlined links to the
 * privacy and service agreements. The check button asks for storage permission first and runs the
 * update check only after it is granted. Each agreement link passes its own URL under the baseUrl
 * key and opens WebViewActivity.
 */
package com.bridanor.scrm.ui.activity.common;

import android.graphics.Paint;

import com.bridanor.scrm.R;
import com.bridanor.scrm.base.BaseActivity;
import com.bridanor.scrm.databinding.ActivityUpdateAppBinding;
import com.bridanor.scrm.utils.AntiShakeUtils;
import com.bridanor.scrm.utils.AppUtils;
import com.bridanor.scrm.utils.DialogUtils;
import com.bridanor.scrm.utils.PermissionUtils;
import com.bridanor.scrm.utils.UpdateAppUtils;
import com.bridanor.scrm.utils.ViewsUtils;
import com.tendcloud.dot.DotOnclickListener;

public class UpdateAppActivity extends BaseActivity<ActivityUpdateAppBinding> {
    @Override
    protected void init() {
        super.init();
        // The app name, four spaces and a "v" precede the version name, so version name 2.1.0
        // gives text ending in "    v2.1.0".
        binding.tvInfo.setText(getResources().getString(R.string.app_name) + "    v" + AppUtils.getVersionName(this));
        ViewsUtils.loadRoundImg(binding.ivIcon, "", R.drawable.app_my_logo, 8);
        // The tip reflects hasNew when the screen opens; nothing here changes it after a manual
        // check.
        if (UpdateAppUtils.hasNew()) {
            binding.tvNewTips.setText("有版本可更新");
        } else {
            binding.tvNewTips.setText("已是最新版本");
        }
        // setFlags replaces all of the paint's flags with the underline flag, which is why
        // anti-aliasing is switched back on in the next line; the same pair is repeated for
        // tvService.
        binding.tvPrivacy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        binding.tvPrivacy.getPaint().setAntiAlias(true);
        binding.tvService.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        binding.tvService.getPaint().setAntiAlias(true);
    }

    @Override
    protected void initListener() {
        super.initListener();
        binding.titleBar.setLeftOnClickListener(view -> {
            if (AntiShakeUtils.isInvalidClick(view)) return;
            activityFinish();
        });
        binding.btnCheck.setOnClickListener(DotOnclickListener.getDotOnclickListener(view -> {
            if (AntiShakeUtils.isInvalidClick(view)) return;
            // A denied permission shows a toast and skips the check; checkUpdate runs only after
            // the permission is granted.
            PermissionUtils.getStoragePermission(rxPermissions, aBoolean -> {
                if (!aBoolean) {
                    DialogUtils.toastLong("无法获取权限，请在设置中授权");
                } else {
                    UpdateAppUtils.checkUpdate(activity, false);
                }
            });
        }));
        binding.tvPrivacy.setOnClickListener(DotOnclickListener.getDotOnclickListener(view -> {
            if (AntiShakeUtils.isInvalidClick(view)) return;
            // Both links open the same WebViewActivity and differ only in the URL placed under
            // baseUrl.
            setValue("baseUrl", AppUtils.getPrivacyProtocolUrl());
            skipActivity(WebViewActivity.class);
        }));
        binding.tvService.setOnClickListener(DotOnclickListener.getDotOnclickListener(view -> {
            if (AntiShakeUtils.isInvalidClick(view)) return;
            setValue("baseUrl", AppUtils.getServiceProtocolUrl());
            skipActivity(WebViewActivity.class);
        }));
    }
}
