package com.bridanor.scrm.ui.activity.marketing;

import android.content.Intent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.bhm.sdk.bhmlibrary.interfaces.PictureCall;
import com.bhm.sdk.bhmlibrary.utils.CameraGalleryGetPic;
import com.bhm.sdk.bhmlibrary.utils.SPUtils;
import com.bhm.sdk.bhmlibrary.utils.TextUtils;
import com.bhm.sdk.rxlibrary.rxbus.RxBus;
import com.bhm.sdk.rxlibrary.rxjava.RxBuilder;
import com.bridanor.scrm.R;
import com.bridanor.scrm.base.BaseActivity;
import com.bridanor.scrm.base.HttpResponse;
import com.bridanor.scrm.constants.RxBusCode;
import com.bridanor.scrm.databinding.ActivityUpdateUserInfoBinding;
import com.bridanor.scrm.entity.common.LabelEntity;
import com.bridanor.scrm.entity.common.UseInfoEntity;
import com.bridanor.scrm.greenDao.GreenDaoManager;
import com.bridanor.scrm.greenDao.GreenDaoOperation;
import com.bridanor.scrm.greenDao.bean.LoginDaoBean;
import com.bridanor.scrm.interfaces.HttpApi;
import com.bridanor.scrm.interfaces.HttpCallBack;
import com.bridanor.scrm.interfaces.HttpInterceptor;
import com.bridanor.scrm.ui.activity.common.LabelListActivity;
import com.bridanor.scrm.utils.AntiShakeUtils;
import com.bridanor.scrm.utils.AppUtils;
import com.bridanor.scrm.utils.DialogUtils;
import com.bridanor.scrm.utils.FilesUtils;
import com.bridanor.scrm.utils.LogUtils;
import com.bridanor.scrm.utils.SingleMethodUtils;
import com.bridanor.scrm.utils.UpLoadFileUtils;
import com.bridanor.scrm.utils.UserInfoUtils;
import com.bridanor.scrm.utils.ViewsUtils;
import com.fasterxml.jackson.core.type.TypeReference;
import com.tendcloud.dot.DotOnclickListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class UpdateUserInfoActivity extends BaseActivity<ActivityUpdateUserInfoBinding> {
    private String headPath;
    private CameraGalleryGetPic getPic;
    private List<LabelEntity> checkLabelEntity = new ArrayList<>();

    @Override
    protected void init() {
        super.init();
        getMineData();
        // Group accounts do not edit labels
        if ((int) SPUtils.get(activity, "Is-Group", 0) == 1) {
            binding.llLabel.setVisibility(View.GONE);
        }
    }

    public void setfillView() {
        initHeadTool();
        binding.etName.setFocusable(true);
        binding.etName.requestFocus();
        binding.etName.setFocusableInTouchMode(true);

        UseInfoEntity.DataEntity useInfoEntity = UserInfoUtils.getUseInfoEntity();
        if (useInfoEntity != null) {
            binding.etPhone.setText(TextUtils.stringIfNull(useInfoEntity.getTel(), ""));
            binding.etWeChat.setText(TextUtils.stringIfNull(useInfoEntity.getWxAccount(), ""));
            binding.etEmail.setText(TextUtils.stringIfNull(useInfoEntity.getEmail(), ""));
            binding.tvPosition.setText(TextUtils.stringIfNull(useInfoEntity.getRoleName()));
            binding.tvSex.setText(useInfoEntity.getGender() == 2 ? "女" : "男");
            if (android.text.TextUtils.isEmpty(useInfoEntity.getAvatar())) {
                ViewsUtils.loadRoundImg(binding.ivHeadImage, "", R.drawable.img_head_portrait, 8);
            } else {
                ViewsUtils.loadRoundImg(binding.ivHeadImage, useInfoEntity.getAvatar(), R.drawable.img_head_portrait, 8);
            }
            headPath = useInfoEntity.getAvatar();
            if (useInfoEntity.getNickname() != null) {
                binding.etName.setText(useInfoEntity.getNickname());
                Observable.timer(500, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aLong -> {
                            binding.etName.setSelection(binding.etName.getText().length());
                            binding.etName.setFocusable(true);
                            binding.etName.requestFocus();
                            binding.etName.setFocusableInTouchMode(true);
                        });
            }
            if (useInfoEntity.getTags() != null) {
                checkLabelEntity.addAll(useInfoEntity.getTags());
                setLabel();
            }
            if (!android.text.TextUtils.isEmpty(useInfoEntity.getIntro())) {
                binding.tvIntroduction.setText(useInfoEntity.getIntro());
            }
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
        binding.llHead.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) {
                return;
            }
            showHeadPicker();
        }));

        binding.llSex.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) {
                return;
            }
            showSex();
        }));

        binding.btnSave.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) {
                return;
            }
            save();
        }));
        binding.llIntroduction.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) {
                return;
            }
            DialogUtils.showIntroductionDialog(activity, getIntroduction(),
                    obj -> binding.tvIntroduction.setText(obj.toString()));
        }));
        binding.llLabel.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) {
                return;
            }
            setValue("checkLabelEntity", SingleMethodUtils.getInstance().objectToJson(checkLabelEntity));
            skipActivityForResult(activity, LabelListActivity.class, (resultCode, data) -> {
                if (data != null) {
                    try {
                        List<LabelEntity> labelEntities = SingleMethodUtils.getInstance().getObjectMapper().readValue(data.getStringExtra("addLabelEntities"),
                                new TypeReference<List<LabelEntity>>() {
                                });
                        checkLabelEntity.clear();
                        checkLabelEntity.addAll(labelEntities);
                        setLabel();
                    } catch (Exception e) {
                        LogUtils.wtf("没有获取到选择的标签");
                    }
                }
            });
        }));
    }

    private void setLabel() {
        StringBuilder builder = new StringBuilder();
        for (LabelEntity entity : checkLabelEntity) {
            if (entity.getId() > 0) {
                builder.append(entity.getTagName()).append("，");
            }
        }
        if (TextUtils.isNullString(builder.toString())) {
            binding.tvLabel.setText("未添加");
        } else {
            binding.tvLabel.setText(builder.substring(0, builder.toString().length() - 1));
        }
    }

    private String getIntroduction() {
        if ("未填写".equals(binding.tvIntroduction.getText().toString())) {
            return binding.tvIntroduction.getText().toString().replace("未填写", "");
        } else {
            return binding.tvIntroduction.getText().toString();
        }
    }

    private void initHeadTool() {
        String shPath = FilesUtils.getSHPath();
        getPic = CameraGalleryGetPic.newBuilder(this)
                .setPicPath(shPath)
                .isCrop(true)
                .setScale(640, 640)
                .setFormat(CameraGalleryGetPic.FORMAT_PNG)
                .build();
    }

    private void showHeadPicker() {
        DialogUtils.showBottomDialog(this, Arrays.asList("相册", "拍照"), null, ContextCompat.getColor(activity, R.color.color_9ba), (position, dialog) -> {
            if (position == 0) {
                getPic.galleryGetPic(getPictureCall());
            } else if (position == 1) {
                getPic.cameraGetPic(getPictureCall());
            }
        });
    }

    private PictureCall getPictureCall() {
        return tempPicPath -> {
            if (!TextUtils.isNullString(tempPicPath)) {
                File file = new File(tempPicPath);
                if (file.exists()) {
                    headPath = tempPicPath;
                    ViewsUtils.loadRoundImg(binding.ivHeadImage, tempPicPath, R.drawable.img_head_portrait, 8);
                }
            }
        };
    }

    private void showSex() {
        String[] sex = new String[]{"男", "女"};
        ViewsUtils.hideSoftInput(this, binding.etName);

        DialogUtils.showBottomDialog(this, Arrays.asList(sex), binding.tvSex.getText().toString(), (position, dialog) -> {
            if (position != -1 && position < sex.length) {
                binding.tvSex.setText(sex[position]);
            }
        });
    }

    private void save() {
        if (TextUtils.isNullString(headPath)) {
            DialogUtils.toastLong("请上传头像");
            return;
        }
        if (TextUtils.isNullString(binding.etName.getText().toString())) {
            DialogUtils.toastLong("请输入姓名");
            return;
        }
        if (ViewsUtils.editTextBeyondMaxLength(binding.etName.getText().toString(), 15)) {
            DialogUtils.toastLong("姓名不能超过15个字符");
            return;
        }
        if (TextUtils.isNullString(binding.etPhone.getText().toString())) {
            DialogUtils.toastLong("请输入手机号");
            return;
        }
        if (headPath.startsWith("http")) {
            showLoading();
            upLoadForm(headPath);
        } else {

            File file = new File(headPath);
            if (!file.exists()) {
                DialogUtils.toastLong("请上传头像");
                return;
            }
            showLoading();
            UpLoadFileUtils.getInstance().getUpLoadUrls(activity, file, true, o -> {
                if (o == null) {
                    dismissLoading(dialog -> DialogUtils.toastLong("图片上传失败"));
                } else {
                    HashMap<String, String> map = (HashMap<String, String>) o;
                    upLoadForm(map.get(file.getName()));
                }
            });
        }
    }

    private void upLoadForm(String headPath) {
        HashMap<String, String> map = new HashMap<>();
        map.put("avatar", headPath);
        map.put("nickname", binding.etName.getText().toString());
        map.put("tel", binding.etPhone.getText().toString());
        map.put("wxAccount", binding.etWeChat.getText().toString());
        map.put("email", binding.etEmail.getText().toString());
        map.put("intro", getIntroduction());
        if ((int) SPUtils.get(activity, "Is-Group", 0) != 1) {
            if (checkLabelEntity.size() == 0) {
                map.put("tags[0]", "-1");
            } else {
                for (int i = 0; i < checkLabelEntity.size(); i++) {
                    map.put("tags[" + i + "]", String.valueOf(checkLabelEntity.get(i).getId()));
                }
            }
        }
        map.put("gender", "女".contentEquals(binding.tvSex.getText()) ? String.valueOf(2) : String.valueOf(1));
        RxBuilder builder = RxBuilder.newBuilder(activity)
                .setDialogAttribute(false, true, true)
                .setIsDefaultToast(false, rxManager)
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity)
                        .bindRx())
                        .getOkHttpClient())
                .bindRx();
        Observable tempObservable = builder
                .createApi(HttpApi.class, AppUtils.getHost())
                .updateUserInfo(map);
        builder.setCallBack(tempObservable, new HttpCallBack<HttpResponse<Object>>(activity) {
            @Override
            public void onSuccess(HttpResponse<Object> response) {
                dismissLoading(dialog -> {
                    Intent data = new Intent();
                    data.putExtra("faceUrl", headPath);
                    data.putExtra("gender", "女".contentEquals(binding.tvSex.getText()) ? 2 : 1);
                    data.putExtra("nickname", binding.etName.getText().toString());
                    setResult(0, data);
                    activityFinish();
                });
            }

            @Override
            public void onFail(Throwable e) {
                super.onFail(e);
                dismissLoading(null);
            }
        });
    }

    private void getMineData() {
        RxBuilder builder = RxBuilder.newBuilder(activity)
                .setDialogAttribute(true, true, true)
                .setIsDefaultToast(false, rxManager)
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity)
                        .bindRx())
                        .getOkHttpClient())
                .bindRx();
        Observable tempObservable = builder
                .createApi(HttpApi.class, AppUtils.getHost())
                .getMineData(1);
        builder.setCallBack(tempObservable, new HttpCallBack<HttpResponse<UseInfoEntity.DataEntity>>(activity) {
            @Override
            public void onSuccess(HttpResponse<UseInfoEntity.DataEntity> response) {
                if (response != null && response.getData() != null) {
                    List<LoginDaoBean> list = GreenDaoOperation.queryAll(LoginDaoBean.class);
                    if (list != null && list.size() > 0) {
                        GreenDaoManager.getInstance().getSession().getLoginDaoBeanDao().deleteByKey(list.get(list.size() - 1).getId());
                        LoginDaoBean loginDaoBean = list.get(list.size() - 1);
                        loginDaoBean.setUserInfo(SingleMethodUtils.getInstance().objectToJson(response.getData()));
                        GreenDaoOperation.insert(loginDaoBean);
                        RxBus.get().send(RxBusCode.UPDATE_USER_INFO);
                        setfillView();
                    }
                }
            }

            @Override
            public void onFail(Throwable e) {
                setfillView();
            }
        });
    }

}
