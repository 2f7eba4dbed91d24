/*
 * Shows the outcome of a redemption from the "key" and "msg" values: key 1 means success, anything
 * else a failure with the given message. The result button's label decides its action, so the text
 * set in getHttpData and the check in the click listener must stay identical.
 */
package com.bridanor.scrm.ui.activity.marketing;

import android.view.View;

import com.bridanor.scrm.R;
import com.bridanor.scrm.base.BaseActivity;
import com.bridanor.scrm.databinding.ActivityVerificationDetailsBinding;
import com.bridanor.scrm.ui.activity.common.MainActivity;
import com.bridanor.scrm.utils.AntiShakeUtils;
import com.tendcloud.dot.DotOnclickListener;

public class VerificationDetailsActivity extends BaseActivity<ActivityVerificationDetailsBinding> {
    int _talking_data_codeless_plugin_modified;

    @Override
    protected void init() {
        super.init();

        // With the gesture disabled, a swipe no longer dismisses the result.
        getSwipeBackLayout().setEnableGesture(false);
        getHttpData();
    }


    public void getHttpData() {

        int key = getInt("key");
        if (key == 1) {
            //核销成功
            binding.ivImage.setImageResource(R.drawable.img_verification_success);
            binding.tvErrorMsg.setVisibility(View.GONE);
            binding.tvErrorTips.setText("核销成功");
            binding.btnResult.setText("返回首页");
        } else {
            binding.ivImage.setImageResource(R.drawable.img_verification_error);
            binding.tvErrorTips.setText("核销失败");
            // A missing message shows as empty text rather than "null".
            binding.tvErrorMsg.setText(getString("msg") == null ? "" : getString("msg"));
            binding.btnResult.setText("重新核销");
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        binding.titleBar.setLeftOnClickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) {
                return;
            }
            activityFinish();
        });
        binding.btnResult.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) {
                return;
            }
            // "返回首页" is set only on success, so success opens MainActivity and failure just
            // finishes, back to the screen that opened this one.
            if ("返回首页".equals(binding.btnResult.getText().toString())) {
                skipActivity(MainActivity.class);
            } else {
                activityFinish();
            }
        }));
    }
}
