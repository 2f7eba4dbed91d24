/*
 * The profile ("mine") tab. It fills its header from the stored user info when the view is built,
 * then refreshes from the server in lazyLoad, along with the update dot and the cache size. Row
 * clicks open other screens, confirm dialogs or shares, and the role change and logout go through
 * their own requests. The profile refresh and changeRole share idEntity and the last LoginDaoBean
 * row in the local database. Both can end in successChange, which rewrites that row and restarts
 * MainActivity with a fresh activity stack.
 */
package com.bridanor.scrm.ui.fragment.common;

import android.view.View;

import com.bhm.sdk.bhmlibrary.utils.ActivityStackUtils;
import com.bhm.sdk.bhmlibrary.utils.SPUtils;
import com.bhm.sdk.bhmlibrary.utils.TextUtils;
import com.bhm.sdk.rxlibrary.rxbus.RxBus;
import com.bhm.sdk.rxlibrary.rxjava.RxBuilder;
import com.bridanor.scrm.R;
import com.bridanor.scrm.base.BaseFragment;
import com.bridanor.scrm.base.HttpResponse;
import com.bridanor.scrm.constants.RxBusCode;
import com.bridanor.scrm.databinding.FragmentMineBinding;
import com.bridanor.scrm.entity.common.UseInfoEntity;
import com.bridanor.scrm.entity.marketing.ShareStatisticalEntity;
import com.bridanor.scrm.entity.sales.h5userInfo;
import com.bridanor.scrm.greenDao.GreenDaoManager;
import com.bridanor.scrm.greenDao.GreenDaoOperation;
import com.bridanor.scrm.greenDao.bean.LoginDaoBean;
import com.bridanor.scrm.interfaces.HttpApi;
import com.bridanor.scrm.interfaces.HttpCallBack;
import com.bridanor.scrm.interfaces.HttpInterceptor;
import com.bridanor.scrm.ui.activity.common.ChangeStoreActivity;
import com.bridanor.scrm.ui.activity.common.MainActivity;
import com.bridanor.scrm.ui.activity.common.UpdateAppActivity;
import com.bridanor.scrm.ui.activity.common.WebViewActivity;
import com.bridanor.scrm.ui.activity.marketing.UpdateUserInfoActivity;
import com.bridanor.scrm.ui.activity.sales.CallLogActivity;
import com.bridanor.scrm.ui.activity.sales.PasswordActivity;
import com.bridanor.scrm.utils.AntiShakeUtils;
import com.bridanor.scrm.utils.AppUtils;
import com.bridanor.scrm.utils.DialogUtils;
import com.bridanor.scrm.utils.FilesUtils;
import com.bridanor.scrm.utils.LogUtils;
import com.bridanor.scrm.utils.ShareUtils;
import com.bridanor.scrm.utils.SingleMethodUtils;
import com.bridanor.scrm.utils.UpdateAppUtils;
import com.bridanor.scrm.utils.UserInfoUtils;
import com.bridanor.scrm.utils.ViewsUtils;
import com.bridanor.scrm.views.BaseAlertDialog;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tendcloud.dot.DotOnclickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @description  我的界面
 */
public class MineFragment extends BaseFragment<FragmentMineBinding> implements View.OnClickListener {

    /**
     * The stored user info, taken in initView and replaced by each profile refresh. Role switching
     * reads its roles, and the profile refresh reads its avatar.
     */
    private UseInfoEntity.DataEntity idEntity;
    private String account;

    /**
     * Shows cached values at once, before any network call, so the header is filled even offline.
     * If no stored entity exists, only the visibility rules after the null check apply.
     */
    @Override
    protected void initView() {
        super.initView();
        setRedHod();
        idEntity = UserInfoUtils.getUseInfoEntity();
        if (idEntity != null) {
            binding.name.setText(TextUtils.stringIfNull(idEntity.getNickname()));
            binding.loginAccount.setText(TextUtils.stringIfNull(idEntity.getTel()));
            // The "Is-Group" preference defaults to 0. A value of 1 replaces the area name with
            // the fixed group label, matching the same rule in the profile refresh.
            if ((Integer) SPUtils.get(activity, "Is-Group", 0) == 1) {
                binding.tvStore.setText("示例集团");
            } else {
                binding.tvStore.setText(TextUtils.stringIfNull(idEntity.getAreaName()));
            }
            binding.tvRoleName.setText(TextUtils.stringIfNull(idEntity.getRoleName()));
            // The change-role label appears only when there are at least two roles. A single role
            // or a null list hides it, and onClick checks that visibility before opening the role
            // dialog.
            if (idEntity.getRoles() != null && idEntity.getRoles().size() > 1) {
                binding.tvChangeRole.setVisibility(View.VISIBLE);
            } else {
                binding.tvChangeRole.setVisibility(View.GONE);
            }
            // A null or empty avatar is sent as an empty URL, so the loader falls back to the
            // default head portrait drawable passed in setIv_mine_headImage.
            if (android.text.TextUtils.isEmpty(idEntity.getAvatar())) {
                setIv_mine_headImage("");
            } else {
                setIv_mine_headImage(idEntity.getAvatar());
            }
            if (idEntity.isHas_areas()) {
                binding.tvChangeStore.setVisibility(View.VISIBLE);
            } else {
                binding.tvChangeStore.setVisibility(View.GONE);
            }
            if (UserInfoUtils.isNormalSalesRole() || UserInfoUtils.isNetSalesRole()) {
                binding.llCallIndex.setVisibility(View.VISIBLE);
            } else {
                binding.llCallIndex.setVisibility(View.GONE);
            }
        }
        // This runs after the per-role block, so a group login hides the call-log row even for
        // sales roles that just made it visible. It also applies when no stored entity exists.
        if ((Integer) SPUtils.get(activity, "Is-Group", 0) == 1) {  //集团登录时隐藏下面的功能项
            binding.layoutDataStatistics.setVisibility(View.GONE);
            binding.llCallIndex.setVisibility(View.GONE);
            binding.llShare.setVisibility(View.GONE);
            binding.llPassword.setVisibility(View.GONE);
        }
        // This is checked separately from the group flag, so any non-administrator loses the
        // statistics row whatever the login type.
        if (!UserInfoUtils.isAdminStratorRole()) {  //非管理员角色隐藏数据统计
            binding.layoutDataStatistics.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplies the status-bar setup on each resume: fit system windows, dark icons at 0.2
        // alpha, and the app background colour.
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarDarkFont(true, 0.2f).statusBarColor(R.color.app_bg).init();
    }

    @Override
    protected boolean setLoadDataOnce() {
        // Returns false to BaseFragment's load-once setting, so lazyLoad, with the dot, cache size
        // and profile refresh, is not limited to the first load.
        return false;
    }

    @Override
    protected void lazyLoad() {
        LogUtils.wtf("我的页面刷新");
        // Skips the whole refresh when AntiShakeUtils reports another call within its 2000 ms
        // window. This avoids duplicate profile requests when the tab is shown repeatedly.
        if (AntiShakeUtils.isFastDealHttp(2000)) return;
        setRedHod();
        binding.tvCache.setText(FilesUtils.getTotalCacheSize(activity));
        getMineData();  //获取最新用户信息
    }

    private void setIv_mine_headImage(String AVATARUrl) {
        ViewsUtils.loadRoundImg(binding.ivHeadImage, AVATARUrl, R.drawable.img_head_portrait, 0.0f, false);
    }


    /**
     * Called from both initView and lazyLoad, so the red dot tracks UpdateAppUtils.hasNew each
     * time the tab refreshes.
     */
    private void setRedHod() {  //App版本更新
        if (UpdateAppUtils.hasNew()) {
            binding.ivVersionRed.setVisibility(View.VISIBLE);
        } else {
            binding.ivVersionRed.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Every row is registered through DotOnclickListener wrapping this fragment, so all these
        // clicks end in onClick below.
        binding.llInfo.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        binding.llPromote.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        binding.llResults.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        binding.llShare.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        binding.llVersion.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        binding.llClear.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        binding.tvExit.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        binding.tvChangeStore.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        binding.llChangeRole.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        binding.llCallIndex.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        binding.llService.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        binding.layoutDataStatistics.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        binding.llPassword.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Drops the tap when AntiShakeUtils marks it as an invalid repeat on this view.
        if (AntiShakeUtils.isInvalidClick(v)) return;
        switch (v.getId()) {
            case R.id.llChangeRole:  //切换角色
                // Works only while the change-role label is visible, meaning two or more roles,
                // and a stored entity exists. Role names are listed in the same order as getRoles,
                // so a dialog index maps straight to the role with that index.
                if (binding.tvChangeRole.getVisibility() == View.VISIBLE && idEntity != null) {
                    List<String> roleNameList = new ArrayList<>();
                    for (UseInfoEntity.RoleEntity entity : idEntity.getRoles()) {
                        roleNameList.add(entity.getName());
                    }
                    DialogUtils.showBottomDialog(activity, roleNameList, binding.tvRoleName.getText().toString(), (index, dialog) -> {
                        // An index of -1, or one past the list, closes without action. For
                        // example, with two roles, index 2 is ignored.
                        if (index == -1 || index >= roleNameList.size())
                            return;
                        if (binding.tvRoleName.getText().toString().equals(roleNameList.get(index))){
                            //如果点击了相同角色，则不发请求
                        }else {
                            // The label is changed before the request. changeRole puts it back
                            // from idEntity if the request fails or returns no data.
                            binding.tvRoleName.setText(roleNameList.get(index));
                            changeRole(idEntity.getId(), idEntity.getRoles().get(index).getId());
                        }
                    });
                }
                break;
            case R.id.tv_change_store:  //切换门店
                // Sets defaultHeader to false before opening the store picker.
                setValue("defaultHeader", false);
                skipActivity(ChangeStoreActivity.class);
                break;
            case R.id.ll_version:  //App版本更新
                skipActivity(UpdateAppActivity.class);
                break;
            case R.id.ll_clear: //清理缓存
                // The "no" button has no handler. "Yes" clears the cache and writes "0K" into the
                // size label directly instead of measuring again.
                BaseAlertDialog.with().init(activity)
                        .setOnlyTitle("是否清除缓存？")
                        .isCanceledOnTouchOutside(true)
                        .setLeftButton("否", R.color.color_9, null)
                        .setRightButton("是", p -> {
                            FilesUtils.clearAllCache(activity);
                            binding.tvCache.setText("0K");
                            DialogUtils.toastLong("清除缓存成功");
                        }).build();
                break;
            case R.id.layout_data_statistics:  // 数据统计
                String H5_BASE_URL_TEST = "https://stats-test.example/login?session=" + SPUtils.get(activity, "token", "").toString()
                        + "&groupId=" + UserInfoUtils.getUseInfoEntity().getGroupId()
                        + "&areaId=" + UserInfoUtils.getAreaId()
                        + "&userInfo_id=" + UserInfoUtils.getUid() //用户id
                        + "&isGroup=" + SPUtils.get(activity, "Is-Group", 0) + "&from=android";
                // The statistics page gets the session token from preferences, the group id, area
                // id, user id and group flag as query parameters. It is handed to WebViewActivity
                // through the baseUrl value.
                String H5_BASE_URL = "https://stats.example/login?session=" + SPUtils.get(activity, "token", "").toString()
                        + "&groupId=" + UserInfoUtils.getUseInfoEntity().getGroupId()
                        + "&areaId=" + UserInfoUtils.getAreaId()
                        + "&userInfo_id=" + UserInfoUtils.getUid() //用户id
                        + "&isGroup=" + SPUtils.get(activity, "Is-Group", 0) + "&from=android";
                //加载数据统计
                setValue("baseUrl", H5_BASE_URL);
                skipActivity(WebViewActivity.class);
                break;
            case R.id.ll_service: //在线服务
                // The online-service page opens in the shared web view with the right-hand back
                // control enabled.
                setValue("baseUrl", "https://wpa1.qq.com/YOUR_WPA_ID?_type=wpa&qidian=true");
                setValue("showRightBack", true);
                skipActivity(WebViewActivity.class);
                break;
            case R.id.ll_password: //修改密码
                // The web account and password come from the h5userInfo JSON stored in
                // preferences. They are passed to PasswordActivity together with islogin set to
                // true.
                final String userInfoJson = (String) SPUtils.get(activity, "h5userInfo", "");
                final h5userInfo h5UserInfo = new Gson().fromJson(userInfoJson, h5userInfo.class);
                setValue("number", h5UserInfo.getWebAccount() + "");
                setValue("oldpass", h5UserInfo.getWebPassword() + "");
                setValue("islogin", true);
                skipActivity(PasswordActivity.class);
                break;
            case R.id.ll_promote: //我要推广
                // AppUtils.getH5Url builds the page address from the given path. The results page
                // also asks the web view to change its status bar.
                setValue("baseUrl", AppUtils.getH5Url("mygeneralize?"));
                skipActivity(WebViewActivity.class);
                break;

            case R.id.ll_results: //成绩单
                setValue("changeStatusBar", true);
                setValue("baseUrl", AppUtils.getH5Url("statement?"));
                skipActivity(WebViewActivity.class);
                break;

            case R.id.ll_share://分享名片
                // With isBindingOpen set, the card is shared to WeChat as a mini-program page
                // whose path carries the user id, with a share-statistics record attached.
                // Otherwise, AppUtils.getCounselorCard handles the share.
                if ((Boolean) SPUtils.get(activity, "isBindingOpen", false)) { //绑定开关打开时分享到微信
                    final String cardPagePath = "/pages/sub_pack_2/pages/cardDetail?sid=" + UserInfoUtils.getUid() + "&type=1";//名片路径
                    final String shareCardImgUrl = UserInfoUtils.getShareBusinessCardImg();//名片图片路径
                    final String shareTitle = "你好，我叫" + UserInfoUtils.getNickName() + "，这是我的名片，请惠存";
                    final ShareStatisticalEntity shareStatisticalEntity = new ShareStatisticalEntity("0", 4,
                            1, 1, 6, UserInfoUtils.getUid() + "", cardPagePath, "");
                    ShareUtils.getShareUtils().reqToWx(activity).shareToWx(shareTitle, shareTitle, "", cardPagePath, shareCardImgUrl, 2, shareStatisticalEntity);
                } else {
                    AppUtils.getCounselorCard(activity, "23", UserInfoUtils.getNickName() + "", UserInfoUtils.getUid() + "", "");
                }
                break;

            case R.id.ll_info:
                //修改个人信息
                skipActivityForResult(activity, UpdateUserInfoActivity.class, (resultCode, data) -> {
                    if (data != null) {
                        V2TIMUserFullInfo info = new V2TIMUserFullInfo();
                        info.setFaceUrl(data.getStringExtra("faceUrl"));
                        info.setAllowType(0);
                        info.setGender(data.getIntExtra("gender", 1));
                        info.setNickname(data.getStringExtra("nickname"));
                    }
                });
                break;
            case R.id.ll_call_index:
                skipActivity(CallLogActivity.class);
                break;
            case R.id.tv_exit: //退出登录
                // Logout runs only after the "yes" button. The "no" button and an outside touch
                // just close the dialog.
                BaseAlertDialog.with().init(activity)
                        .setOnlyTitle("是否退出登录？")
                        .isCanceledOnTouchOutside(true)
                        .setLeftButton("否", R.color.color_9, null)
                        .setRightButton("是", p -> {
                            logout();
                        }).build();
                break;
        }
    }

    /**
     * @description  个人信息
     */
    private void getMineData() {
        // Role switching stays disabled while the profile request runs. It is enabled again when
        // the request ends, except on the branch where the role changed, because that branch
        // restarts the app.
        binding.llChangeRole.setClickable(false);
        // The request runs with setIsDefaultToast(false), and its OkHttpClient comes from
        // HttpInterceptor built around a second bound RxBuilder, the same setup as in logout and
        // changeRole.
        RxBuilder builder = RxBuilder.newBuilder(activity).setDialogAttribute(false, true, true)
                .setIsDefaultToast(false, rxManager).setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder
                        (activity).bindRx()).getOkHttpClient()).bindRx();
        builder.setCallBack(builder.createApi(HttpApi.class, AppUtils.getHost()).getMineData(1),
                new HttpCallBack<HttpResponse<UseInfoEntity.DataEntity>>(activity) {
                    @Override
                    public void onSuccess(HttpResponse<UseInfoEntity.DataEntity> data) {
                        // An empty response leaves the screen as it was and only re-enables role
                        // switching.
                        if (data == null || data.getData() == null) {
                            binding.llChangeRole.setClickable(true);
                            return;
                        }
                        binding.name.setText(TextUtils.stringIfNull(data.getData().getNickname()));
                        binding.loginAccount.setText(TextUtils.stringIfNull(data.getData().getTel()));
                        if ((Integer) SPUtils.get(activity, "Is-Group", 0) == 1) {
                            binding.tvStore.setText("示例集团");
                        } else {
                            binding.tvStore.setText(TextUtils.stringIfNull(data.getData().getAreaName()));
                        }
                        binding.tvRoleName.setText(TextUtils.stringIfNull(data.getData().getRoleName()));
                        UserInfoUtils.getUseInfoEntity().setAccount(data.getData().getAccount());
                        // Visibility of the change-role and change-store controls is worked out
                        // again from the fresh data, using the same rules as initView.
                        if (data.getData().getRoles() != null && data.getData().getRoles().size() > 1) {
                            binding.tvChangeRole.setVisibility(View.VISIBLE);
                        } else {   //角色为一个时隐藏切换角色按钮
                            binding.tvChangeRole.setVisibility(View.GONE);
                        }
                        if (data.getData().isHas_areas()) {
                            binding.tvChangeStore.setVisibility(View.VISIBLE);
                        } else {
                            binding.tvChangeStore.setVisibility(View.GONE);
                        }

                        // The avatar is reloaded only when it differs from the last one known, or
                        // when none was known, so an unchanged picture is not fetched again.
                        if (idEntity == null || idEntity.getAvatar() == null || !idEntity.getAvatar().equals(data.getData().getAvatar())) {  //头像不相同时重新加载图片
                            if (android.text.TextUtils.isEmpty(data.getData().getAvatar())) {
                                setIv_mine_headImage("");
                            } else {
                                setIv_mine_headImage(data.getData().getAvatar());
                            }

                        }
                        // If the server's current role key differs from the locally cached key,
                        // the role was changed elsewhere. successChange then rewrites the stored
                        // login and restarts the app, and role switching stays disabled.
                        if (data.getData().getCurrent_role() != null && !data.getData().getCurrent_role().getRole_key().equals(UserInfoUtils.getRoleKey())) {
                            DialogUtils.toastLong("当前登录角色已切换");
                            successChange(data.getData());
                        } else {
                            //更新缓存用户信息
                            List<LoginDaoBean> loginDaoBeans = GreenDaoOperation.queryAll(LoginDaoBean.class);
                            // The newest stored login row is deleted by key and the same bean is
                            // inserted again with the new user JSON. This keeps its username,
                            // password and token. Other screens are told through RxBus only when
                            // such a row exists.
                            if (loginDaoBeans != null && loginDaoBeans.size() > 0) {
                                GreenDaoManager.getInstance().getSession().getLoginDaoBeanDao().deleteByKey(loginDaoBeans.get(loginDaoBeans.size() - 1).getId());
                                LoginDaoBean bean = loginDaoBeans.get(loginDaoBeans.size() - 1);
                                bean.setUserInfo(SingleMethodUtils.getInstance().objectToJson(data.getData()));
                                GreenDaoOperation.insert(bean);
                                RxBus.get().send(RxBusCode.UPDATE_USER_INFO);  //更新个人信息
                            }
                            // idEntity is replaced even when no stored row exists, so the next
                            // avatar comparison and any role dialog use the fresh data.
                            idEntity = data.getData();
                            binding.llChangeRole.setClickable(true);
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        super.onFail(e);
                        // A failed refresh only re-enables role switching and leaves idEntity
                        // unchanged.
                        binding.llChangeRole.setClickable(true);
                    }
                });

    }

    /**
     * 退出登录
     */
    private void logout() {
        // Unlike the other two requests, this builder sets no dialog attributes.
        RxBuilder builder = RxBuilder.newBuilder(activity).setIsDefaultToast(false, rxManager).setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder
                (activity).bindRx()).getOkHttpClient()).bindRx();
        builder.setCallBack(builder.createApi(HttpApi.class, AppUtils.getHost()).logout(),
                new HttpCallBack<HttpResponse<Object>>(activity) {

                    @Override
                    public void onSuccess(HttpResponse<Object> data) {
                        // Only a successful server logout calls AppUtils.logout. A failure leaves
                        // the user logged in, with just the base error handling.
                        AppUtils.logout(activity);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        super.onFail(e);
                    }
                });
    }


    // 切换角色
    private void changeRole(int userId, int roleId) {
        // Dialog attributes are (true, true, true) here, against (false, true, true) for the
        // profile refresh. The user id and chosen role id go to changeRole along with the fixed
        // first argument 1.
        RxBuilder builder = RxBuilder.newBuilder(activity)
                .setDialogAttribute(true, true, true)
                .setIsDefaultToast(false, rxManager)
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient()).bindRx();
        builder.setCallBack(builder.createApi(HttpApi.class, AppUtils.getHost()).changeRole(1, userId, roleId),
                new HttpCallBack<HttpResponse<UseInfoEntity.DataEntity>>(activity) {

                    @Override
                    public void onSuccess(HttpResponse<UseInfoEntity.DataEntity> baseBean) {
                        // A response with data goes straight to successChange. An empty response
                        // puts the role label back from idEntity and shows a server-error toast.
                        if (baseBean != null && baseBean.getData() != null) {
                            successChange(baseBean.getData());
                        } else {
                            binding.tvRoleName.setText(TextUtils.stringIfNull(idEntity.getRoleName()));
                            DialogUtils.toastLong("服务器异常，请重试");
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        super.onFail(e);
                        // After a failed request, the optimistic label from the dialog is put back
                        // to the role stored in idEntity.
                        binding.tvRoleName.setText(TextUtils.stringIfNull(idEntity.getRoleName()));
                    }
                });

    }

    private void successChange(UseInfoEntity.DataEntity data) {
        // Both queries run before any change, so their last elements are the same newest row. The
        // new bean takes that row's username, password and token, then the row is deleted. With no
        // stored rows, the bean is inserted holding only the user JSON.
        List<LoginDaoBean> loginDaoBeans1 = GreenDaoOperation.queryAll(LoginDaoBean.class);
        //插入缓存用户数据
        LoginDaoBean loginDaoBean = new LoginDaoBean();
        loginDaoBean.setUserInfo(SingleMethodUtils.getInstance().objectToJson(data));
        //更新缓存用户信息
        List<LoginDaoBean> loginDaoBeans = GreenDaoOperation.queryAll(LoginDaoBean.class);
        if (loginDaoBeans != null && loginDaoBeans.size() > 0) {
            loginDaoBean.setUsername(loginDaoBeans1.get(loginDaoBeans1.size() - 1).getUsername());
            loginDaoBean.setPassword(loginDaoBeans1.get(loginDaoBeans1.size() - 1).getPassword());
            loginDaoBean.setToken(loginDaoBeans1.get(loginDaoBeans1.size() - 1).getToken());
            GreenDaoManager.getInstance().getSession().getLoginDaoBeanDao().deleteByKey(loginDaoBeans.get(loginDaoBeans.size() - 1).getId());
        }
        GreenDaoOperation.insert(loginDaoBean);
        // All activities are finished before MainActivity is started, so every screen is rebuilt
        // from the newly stored user info and role.
        ActivityStackUtils.finishAllActivity();
        skipActivityAndFinish(activity, MainActivity.class);
    }
}
