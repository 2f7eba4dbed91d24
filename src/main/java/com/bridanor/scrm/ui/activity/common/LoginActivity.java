/*
 * Login screen that prefills the last stored account, checks the account and password fields, and
 * sends them to the login API. init reads saved LoginDaoBean rows to fill the account field, its
 * dropdown and the password field, and initListener wires the text watchers, keyboard-driven slide
 * animation and buttons. A click on the login button leads to goLogin. On success, successLogin
 * replaces the account's stored row, writes token and login flags to SPUtils and opens
 * MainActivity with the incoming extras. A failure with code 411 sends the typed credentials to
 * PasswordActivity instead.
 */
package com.bridanor.scrm.ui.activity.common;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;

import androidx.core.content.ContextCompat;

import com.bhm.sdk.bhmlibrary.utils.DeviceUtils;
import com.bhm.sdk.bhmlibrary.utils.SPUtils;
import com.bhm.sdk.rxlibrary.rxjava.RxBuilder;
import com.bhm.sdk.rxlibrary.utils.ResultException;
import com.bhm.sdk.rxlibrary.utils.RxLoadingDialog;
import com.bridanor.scrm.R;
import com.bridanor.scrm.base.BaseActivity;
import com.bridanor.scrm.base.HttpResponse;
import com.bridanor.scrm.databinding.ActivityLoginBinding;
import com.bridanor.scrm.entity.common.UseInfoEntity;
import com.bridanor.scrm.entity.sales.h5userInfo;
import com.bridanor.scrm.greenDao.GreenDaoManager;
import com.bridanor.scrm.greenDao.GreenDaoOperation;
import com.bridanor.scrm.greenDao.bean.LoginDaoBean;
import com.bridanor.scrm.interfaces.HttpApi;
import com.bridanor.scrm.interfaces.HttpCallBack;
import com.bridanor.scrm.interfaces.HttpInterceptor;
import com.bridanor.scrm.push.UpLoadInfoToServer;
import com.bridanor.scrm.ui.activity.sales.PasswordActivity;
import com.bridanor.scrm.utils.AntiShakeUtils;
import com.bridanor.scrm.utils.AppUtils;
import com.bridanor.scrm.utils.DialogUtils;
import com.bridanor.scrm.utils.SingleMethodUtils;
import com.bridanor.scrm.utils.ViewsUtils;
import com.noober.background.drawable.DrawableCreator;
import com.tendcloud.dot.DotOnclickListener;

import java.util.ArrayList;
import java.util.List;

public class LoginActivity extends BaseActivity<ActivityLoginBinding> {

    /**
     * Minimum drop in the scroll view's bottom, in pixels, counted as the soft keyboard opening or
     * closing; init sets it to a third of the screen height.
     */
    private int keyHeight = 0;
    /**
     * Password prefilled for the first dropdown account; it stays empty when the "handOut" flag is
     * true.
     */
    private String lastpasswd = "";
    /**
     * Stored usernames for the dropdown, with the last stored row first because init walks the
     * rows backwards.
     */
    private List<String> listNum = new ArrayList<>();
    private int loginType = 0;

    @Override
    protected boolean isUploadClientId() {
        return false;
    }

    /**
     * Clears the uploaded client ID state and disables the swipe-back gesture before any saved
     * account is restored.
     */
    @Override
    protected void init() {
        super.init();
        UpLoadInfoToServer.setClientID("");
        UpLoadInfoToServer.isSuccessful = false;
        getSwipeBackLayout().setEnableGesture(false);
        // For example, a 1920 px tall screen gives 640, so only a layout shrink of more than 640
        // px is treated as the keyboard.
        keyHeight = DeviceUtils.getScreenHeight(this) / 3;

        List<LoginDaoBean> daoBeans = GreenDaoOperation.queryAll(LoginDaoBean.class);
        if (daoBeans != null && daoBeans.size() > 0) {
            // Walks from the last row to the first, so the last row's username goes into listNum
            // first and is the one shown in the fields.
            for (int i = daoBeans.size() - 1; i >= 0; i--) {
                if (daoBeans.get(i) != null) {
                    listNum.add(daoBeans.get(i).getUsername());
                    Object handOut = SPUtils.get(activity, "handOut", false);
                    if (!(Boolean) handOut) {
                        // Always takes the last row's password, whatever i is, so every pass
                        // assigns the same value.
                        lastpasswd = daoBeans.get(daoBeans.size() - 1).getPassword();
                    }
                    if (i == daoBeans.size() - 1) {
                        binding.etLoginMobile.setText(daoBeans.get(i).getUsername());
                        binding.etLoginMobile.setSelection(daoBeans.get(i).getUsername().length());
                        binding.etLoginPassword.setText(lastpasswd);
                    }
                }
            }
        }
        // The argument is true when either field is empty, which picks the color_main_80 button
        // background.
        setBtnBg(TextUtils.isEmpty(binding.etLoginMobile.getText()) ||
                TextUtils.isEmpty(binding.etLoginPassword.getText()));

        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, listNum);
        binding.etLoginMobile.setDropDownVerticalOffset(2);
        binding.etLoginMobile.setAdapter(arrayAdapter);
    }

    /**
     * Ignores the requested value and always passes false, so swipe-back stays off for this
     * screen.
     */
    @Override
    public void setSwipeBackEnable(boolean enable) {
        super.setSwipeBackEnable(false);
    }

    @Override
    protected void initListener() {
        super.initListener();
        binding.etLoginMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Restores lastpasswd when the typed account equals listNum's first entry; the
                // check reads index 0 on each pass, not index i.
                if (listNum.size() > 0) {
                    for (int i = 0; i < listNum.size(); i++) {
                        if (listNum.get(0).equals(s.toString())) {
                            binding.etLoginPassword.setText(lastpasswd);
                        }
                    }
                }
                // After a "handOut" state the password field is cleared on every account edit,
                // even when the account matches.
                Object handOut = SPUtils.get(activity, "handOut", false);
                if ((Boolean) handOut) {
                    binding.etLoginPassword.setText("");
                }
                setBtnBg(TextUtils.isEmpty(binding.etLoginMobile.getText()) ||
                        TextUtils.isEmpty(binding.etLoginPassword.getText()));
            }
        });
        binding.etLoginPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setBtnBg(TextUtils.isEmpty(binding.etLoginMobile.getText()) ||
                        TextUtils.isEmpty(binding.etLoginPassword.getText()));
            }
        });
        // Returning true consumes every touch, so the user cannot scroll the scroll view by hand;
        // only the animation below moves the content.
        binding.svLoginScrollView.setOnTouchListener((v, event) -> true);
        binding.svLoginScrollView.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            //软键盘打开
            if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyHeight)) {
                // How far the content's bottom now sits below the shrunken view. For example, a
                // content bottom of 1500 and a new bottom of 1100 give 400, so the content slides
                // up 400 px over 300 ms.
                int targetKbHeight = binding.llLoginContent.getBottom() - bottom;
                //滚动
                if (targetKbHeight > 0) {
                    ObjectAnimator animator = ObjectAnimator.ofFloat(binding.llLoginContent, "translationY", 0, -targetKbHeight);
                    animator.setDuration(300);
                    animator.setInterpolator(new LinearInterpolator());
                    animator.start();
                }
            }
            //软键盘收起
            else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight)) {
                // Runs only when the content reaches past the old, keyboard-shortened bottom; it
                // animates from the current offset back to zero, undoing the upward shift.
                if (binding.llLoginContent.getBottom() - oldBottom > 0) {
                    //滚动到原始状态
                    ObjectAnimator animator = ObjectAnimator.ofFloat(binding.llLoginContent, "translationY", binding.llLoginContent.getTranslationY(), 0);
                    animator.setDuration(300);
                    animator.setInterpolator(new LinearInterpolator());
                    animator.start();
                }
            }
        });
        // Both the IME "Go" action and a hardware Enter key go through the login button, so the
        // same empty-field checks and click debouncing apply.
        binding.etLoginPassword.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_GO) {
                binding.btnLogin.performClick();
                return true;
            } else if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                binding.btnLogin.performClick();
                return true;
            }
            return false;
        });
        binding.tvName.setOnLongClickListener(v -> false);
        binding.llLoginShowPwd.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) return;
            // Compares the whole input type, so any type other than exactly visible-password text
            // switches to visible.
            if (binding.etLoginPassword.getInputType() != (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)) {
                binding.etLoginPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                binding.ivLoginShowPwd.setImageResource(R.drawable.pass_visuable);
            } else {
                binding.etLoginPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                binding.ivLoginShowPwd.setImageResource(R.drawable.pass_gone);
            }
            // Changing the input type moves the cursor, so it is put back at the end of a
            // non-empty password.
            String pwd = binding.etLoginPassword.getText().toString();
            if (!TextUtils.isEmpty(pwd)) {
                binding.etLoginPassword.setSelection(pwd.length());
            }
        }));
        // Rejects a debounced click and reports the first empty field; goLogin is reached only
        // when both fields have text.
        binding.btnLogin.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) return;
            ViewsUtils.ifHuaweiHideSoftInput(activity, binding.etLoginPassword);
            if (TextUtils.isEmpty(binding.etLoginMobile.getText())) {
                DialogUtils.toastLong("请输入账号");
                return;
            }
            if (TextUtils.isEmpty(binding.etLoginPassword.getText())) {
                DialogUtils.toastLong("请输入密码");
                return;
            }
            ViewsUtils.clearFocus(binding.etLoginMobile);
            ViewsUtils.clearFocus(binding.etLoginPassword);
            goLogin();
        }));
        // The 200 ms delay gives the window time to attach before the keyboard is requested for
        // the account field.
        new Handler().postDelayed(() -> ViewsUtils.showSoftInput(activity, binding.etLoginMobile), 200);
        // Defaults "Is-Group" to 0, matching the shop tab; the two tab handlers below switch it
        // between 0 and 1 and swap the highlight color and underline.
        SPUtils.put(this, "Is-Group", 0);
        binding.layoutShop.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) return;
            binding.tvShop.setTextColor(ContextCompat.getColor(this, R.color.color_2f));
            binding.viewShop.setVisibility(View.VISIBLE);
            binding.tvVender.setTextColor(ContextCompat.getColor(this, R.color.color_label_66));
            binding.viewVender.setVisibility(View.GONE);
            SPUtils.put(this, "Is-Group", 0);
        }));
        binding.layoutVender.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) return;
            binding.tvVender.setTextColor(ContextCompat.getColor(this, R.color.color_2f));
            binding.viewVender.setVisibility(View.VISIBLE);
            binding.tvShop.setTextColor(ContextCompat.getColor(this, R.color.color_label_66));
            binding.viewShop.setVisibility(View.GONE);
            SPUtils.put(this, "Is-Group", 1);
        }));
    }


    @Override
    protected boolean isAnimASActivity() {
        return false;
    }

    @Override
    protected boolean isSetFullScreen() {
        return true;
    }

    /**
     * Despite the parameter name, true selects the color_main_80 background and false selects
     * color_main; the button itself stays clickable either way.
     */
    private void setBtnBg(boolean isEnabled) {
        Drawable drawable = new DrawableCreator.Builder()
                .setCornersRadius(getResources().getDimension(R.dimen.dp_22))
                .setSolidColor(ContextCompat.getColor(this, isEnabled ? R.color.color_main_80 : R.color.color_main))
                .build();
        binding.btnLogin.setBackground(drawable);
    }

    private void goLogin() {
        // Request headers are set up before the builder creates the API, so the login call is sent
        // with them.
        AppUtils.initRequestHeader(activity);
        ViewsUtils.hideSoftInput(activity, binding.etLoginMobile);
        RxBuilder builder =
                RxBuilder.newBuilder(this)
                        .setLoadingDialog(RxLoadingDialog.getDefaultDialog())
                        .setDelaysProcessLimitTime(500)
                        .setDialogAttribute(true, false, true)
                        .setIsLogOutPut(false)
                        .setIsDefaultToast(false, rxManager)
                        .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient())
                        .bindRx();
        // Sends the account and password fields as they are, untrimmed, and the callback below
        // handles the single response.
        builder.setCallBack(builder.createApi(HttpApi.class, AppUtils.getHost()).login(
                binding.etLoginMobile.getText().toString(),
                binding.etLoginPassword.getText().toString()
        ), new HttpCallBack<HttpResponse<UseInfoEntity>>(this) {
            @Override
            public void onSuccess(HttpResponse<UseInfoEntity> t) {
                // A response or data payload that is null is shown as a login error rather than
                // passed to successLogin.
                if (null != t && null != t.getData())
                    successLogin(t.getData());
                else
                    DialogUtils.toastLong("数据错误，登录失败，请重试");

            }

            @Override
            public void onFail(Throwable e) {
                super.onFail(e);
                // Every failure marks the user logged out. Code 411 additionally stores the
                // trimmed account and password as "number" and "oldpass" and moves to
                // PasswordActivity.
                SPUtils.put(activity, "isLogin", false);
                if (((ResultException) e).getCode() == 411) {
                    setValue("number", binding.etLoginMobile.getText().toString().trim());
                    setValue("oldpass", binding.etLoginPassword.getText().toString().trim());
                    setValue("islogin", false);
                    skipActivity(PasswordActivity.class);
                }
            }
        });
    }

    /**
     * Saves the credentials as a new LoginDaoBean row, with the user info serialized to JSON. It
     * stores the session values in SPUtils and then replaces this screen with MainActivity.
     */
    private void successLogin(UseInfoEntity data) {
        LoginDaoBean loginDaoBean = new LoginDaoBean();
        loginDaoBean.setUsername(binding.etLoginMobile.getText().toString());
        data.getUserInfo().setAccount(binding.etLoginMobile.getText().toString());
        loginDaoBean.setPassword(binding.etLoginPassword.getText().toString());
        loginDaoBean.setToken(data.getToken());
        loginDaoBean.setUserInfo(SingleMethodUtils.getInstance().objectToJson(data.getUserInfo()));
        // Removes only the first existing row for this account before the insert below, so the
        // account is not listed twice in the dropdown.
        List<LoginDaoBean> loginDaoBeans = GreenDaoOperation.queryByAccount(LoginDaoBean.class, binding.etLoginMobile.getText().toString());
        if (loginDaoBeans != null && loginDaoBeans.size() > 0) {
            GreenDaoManager.getInstance().getSession().getLoginDaoBeanDao().deleteByKey(loginDaoBeans.get(0).getId());
        }
        SPUtils.put(this, "token", data.getToken());
        // A missing or empty group token leaves any earlier "groupToken" value in place.
        if (!TextUtils.isEmpty(data.getGroupToken())) {
            SPUtils.put(this, "groupToken", data.getGroupToken());
        }
        SPUtils.put(this, "isLogin", true);
        // Resetting "handOut" to false means the next launch prefills the stored password again.
        SPUtils.put(this, "handOut", false);
        GreenDaoOperation.insert(loginDaoBean);
        // Extras that opened this screen are forwarded through setBundle to MainActivity; a
        // missing intent forwards null.
        Bundle bundle = getIntent() != null ? getIntent().getExtras() : null;
        SPUtils.put(activity, "h5userInfo", SingleMethodUtils.getInstance().objectToJson(new h5userInfo(binding.etLoginMobile.getText().toString().trim(), binding.etLoginPassword.getText().toString().trim())));
        setBundle(bundle);
        SPUtils.put(activity, "updateAppVersion", "");
        skipActivityAndFinish(activity, MainActivity.class);
    }

    /**
     * Replacing the intent keeps getIntent current, so the extras forwarded after a later login
     * come from the newest launch.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        setBundle(getIntent().getExtras());
    }
}
