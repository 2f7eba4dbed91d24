/*
 * Lets the user change a password either while signed in or before signing in, depending on the
 * islogin extra. init picks the mode: signed-in mode shows an empty old-password field, and the
 * other mode hides it and prefills it from the oldpass extra. Three text watchers recolor the
 * submit button whenever any field is empty. The submit click validates the fields in order before
 * posting them with changePassword, and on success it shows a toast and closes the screen.
 */
package com.bridanor.scrm.ui.activity.sales;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.bhm.sdk.rxlibrary.rxjava.RxBuilder;
import com.bridanor.scrm.R;
import com.bridanor.scrm.adapters.sales.SaleAreaAdapter;
import com.bridanor.scrm.base.BaseActivity;
import com.bridanor.scrm.base.HttpResponse;
import com.bridanor.scrm.databinding.ActivityPasswordBinding;
import com.bridanor.scrm.entity.common.PageEntity;
import com.bridanor.scrm.entity.common.StoreListEntity;
import com.bridanor.scrm.interfaces.HttpApi;
import com.bridanor.scrm.interfaces.HttpCallBack;
import com.bridanor.scrm.interfaces.HttpInterceptor;
import com.bridanor.scrm.utils.AntiShakeUtils;
import com.bridanor.scrm.utils.AppUtils;
import com.bridanor.scrm.utils.DialogUtils;
import com.noober.background.drawable.DrawableCreator;
import com.tendcloud.dot.DotOnclickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PasswordActivity extends BaseActivity<ActivityPasswordBinding> {

    /**
     * The account sent as the account field of the change request, read from the number extra.
     */
    private String number;
    private String oldpass;
    private int areaId;
    private boolean islogin;//true:已登录内部修改，false:登录前的修改
    private SaleAreaAdapter changeStoreAdapter;

    private List<StoreListEntity.StoreItemEntity> listData = new ArrayList<>();
    private PageEntity pageEntity = new PageEntity();
    private int page = 1;
    private String keyWord = "";

    @Override
    protected void init() {
        super.init();
        mImmersionBar.fitsSystemWindows(true)
                .statusBarDarkFont(true, 0.2f)
                .statusBarColor(R.color.app_bg).init();
        binding.titleBar.setTitleText("修改密码");
        number = getString("number");
        oldpass = getString("oldpass");
        islogin = getBoolean("islogin");
        // In signed-in mode the old password must be typed. Otherwise it comes from the oldpass
        // extra and its input row stays hidden, so the request still carries it without any user
        // input.
        if (islogin){
            binding.tvSimpleness.setVisibility(View.GONE);
            binding.layoutOldPass.setVisibility(View.VISIBLE);
            binding.etOldPass.setText("");
        }else {
            binding.tvSimpleness.setVisibility(View.VISIBLE);
            binding.layoutOldPass.setVisibility(View.GONE);
            binding.etOldPass.setText(oldpass);
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        binding.titleBar.setLeftOnClickListener(view -> {
            if (AntiShakeUtils.isInvalidClick(view)) return;
            activityFinish();
        });

        binding.etOldPass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Passes true while any of the three fields is empty, which gives the button its
                // dimmer color. The same check runs in all three watchers, so typing in any field
                // updates the button.
                setBtnBg(TextUtils.isEmpty(binding.etOldPass.getText())
                        || TextUtils.isEmpty(binding.etNewPass.getText())
                        || TextUtils.isEmpty(binding.etAffirmNewPass.getText()));
            }
        });
        binding.etNewPass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setBtnBg(TextUtils.isEmpty(binding.etOldPass.getText())
                        || TextUtils.isEmpty(binding.etNewPass.getText())
                        || TextUtils.isEmpty(binding.etAffirmNewPass.getText()));
            }
        });
        binding.etAffirmNewPass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setBtnBg(TextUtils.isEmpty(binding.etOldPass.getText())
                        || TextUtils.isEmpty(binding.etNewPass.getText())
                        || TextUtils.isEmpty(binding.etAffirmNewPass.getText()));
            }
        });

        // Checks run in order and stop at the first failure with a toast: old password not empty,
        // new password 8 to 35 characters after trimming, letters plus digits only, then
        // confirmation equal to the new password. The request is built only after all of them
        // pass.
        binding.btnLogin.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(binding.etOldPass.getText().toString().trim())) {
                    DialogUtils.toastLong("请输入原密码");
                    return;
                }
                // Length uses the trimmed text, so "  abc12345  " counts as 8 and passes, while
                // "abc1234" (7) fails.
                if (binding.etNewPass.getText().toString().trim().length() < 8
                        || binding.etNewPass.getText().toString().trim().length() > 35) {
                    DialogUtils.toastLong("新密码：请输入8-35位字母、数字组合");
                    return;
                }
                if (!isLetterDigit(binding.etNewPass.getText().toString().trim())){
                    DialogUtils.toastLong("新密码：请输入8-35位字母、数字组合");
                    return;
                }
                if (!binding.etAffirmNewPass.getText().toString().trim()
                        .equals(binding.etNewPass.getText().toString().trim())){
                    DialogUtils.toastLong("确认密码与新密码不一致");
                    return;
                }
                HashMap<String, String> map = new HashMap<>();
                map.put("account", number);
                map.put("password", binding.etOldPass.getText().toString().trim());
                map.put("new_password", binding.etNewPass.getText().toString().trim());
                map.put("repeat_password", binding.etAffirmNewPass.getText().toString().trim());
                // mode tells the server which flow this is: internal when signed in, login
                // otherwise.
                map.put("mode", islogin ? "internal" : "login");
                map.put("platform", "1");
                RxBuilder builder = RxBuilder.newBuilder(activity)
                        .setDialogAttribute(true, true, true)
                        .setIsDefaultToast(false, activity.getRxManager())
                        .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient())
                        .bindRx();
                builder.setCallBack(builder.createApi(HttpApi.class, AppUtils.getHost())
                                .changePassword(map),
                        new HttpCallBack<HttpResponse<HttpResponse>>(activity) {
                            @Override
                            public void onSuccess(HttpResponse<HttpResponse> response) {
                                DialogUtils.toastLong("修改成功");
                                activityFinish();
                            }

                            @Override
                            public void onFail(Throwable throwable) {
                                super.onFail(throwable);
                            }
                        });
            }
        }));
    }

    @Override
    public void onPageFresh(boolean flag) {
        super.onPageFresh(flag);
    }

    @Override
    protected boolean isUploadClientId() {
        return false;
    }

    /**
     * Only the background changes: the button stays clickable when fields are empty, and the click
     * handler's checks catch that case. It rebuilds a rounded drawable with radius dp_22, using
     * color_main_80 when isAlpha is true and color_main otherwise.
     */
    private void setBtnBg(boolean isAlpha) {
        Drawable drawableB = new DrawableCreator.Builder()
                .setCornersRadius(getResources().getDimension(R.dimen.dp_22))
                .setSolidColor(ContextCompat.getColor(this, isAlpha ? R.color.color_main_80 : R.color.color_main))
                .build();
        binding.btnLogin.setBackground(drawableB);
    }

    /**
     * Accepts only strings that contain at least one digit and at least one letter and are made
     * entirely of ASCII letters and digits. For example, "abc12345" passes, "abcdefgh" fails for
     * lacking a digit, and "abc_1234" fails the regex. An empty string fails because neither flag
     * is set, and a null argument would throw.
     */
    public static boolean isLetterDigit(String str) {
        boolean isDigit=false;//定义一个boolean值，用来表示是否包含数字
        boolean isLetter=false;//定义一个boolean值，用来表示是否包含字母
        for (int i = 0; i < str.length(); i++) {   //循环遍历字符串
            if (Character.isDigit(str.charAt(i))) {     //用char包装类中的判断数字的方法判断每一个字符
                isDigit= true;
            }
            if(Character.isLetter(str.charAt(i))){   //用char包装类中的判断字母的方法判断每一个字符
                isLetter= true;
            }
        }
        // Character.isLetter also accepts non-ASCII letters such as accented ones, so this regex
        // is what limits the result to a-z, A-Z and 0-9.
        String regex =  "^[a-zA-Z0-9]+$";
        return isDigit && isLetter && str.matches(regex);
    }
}
