/*
 * Collects one handwritten signature per test-drive participant on a single signature pad, saves
 * each as a PNG file, uploads the files together once the last participant has signed, and then
 * submits the participants' licence details with the uploaded signature references. The
 * participant data arrives as a JSON string extra that is parsed into TestDriveJumpEntity, and its
 * partner count sets how many signatures to collect. checkSign drives the flow: it saves the
 * current pad, counts it, and either advances to the next signer or uploads. A successful upload
 * hands its result to sendData, which builds the form map and posts it. signPictureFilePathList
 * and alreadySignedCount are shared across these steps, and the upload and post callbacks roll
 * them back on failure.
 */
package com.bridanor.scrm.ui.activity.sales;

import android.content.Intent;
import android.view.View;

import com.bhm.sdk.bhmlibrary.utils.TextUtils;
import com.bhm.sdk.rxlibrary.rxjava.RxBuilder;
import com.bridanor.scrm.base.BaseActivity;
import com.bridanor.scrm.base.HttpResponse;
import com.bridanor.scrm.databinding.ActivityTestDriveSignBinding;
import com.bridanor.scrm.entity.common.CarEntity;
import com.bridanor.scrm.entity.sales.TestDriveJumpEntity;
import com.bridanor.scrm.interfaces.HttpApi;
import com.bridanor.scrm.interfaces.HttpCallBack;
import com.bridanor.scrm.interfaces.HttpInterceptor;
import com.bridanor.scrm.utils.AntiShakeUtils;
import com.bridanor.scrm.utils.AppUtils;
import com.bridanor.scrm.utils.DialogUtils;
import com.bridanor.scrm.utils.FilesUtils;
import com.bridanor.scrm.utils.LogUtils;
import com.bridanor.scrm.utils.SingleMethodUtils;
import com.bridanor.scrm.utils.UpLoadFileUtils;
import com.google.gson.JsonObject;
import com.tendcloud.dot.DotOnclickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TestDriveSignActivity extends BaseActivity<ActivityTestDriveSignBinding> {

    /**
     * Parsed participant data; it stays null if the extra cannot be parsed, and then sendData
     * posts an empty map.
     */
    private TestDriveJumpEntity jumpEntity;

    /**
     * Number of signatures required, taken from the partner count; it keeps 0 when parsing fails.
     */
    private int signCount = 0;

    /**
     * Signatures saved so far, and the index of the next signer.
     */
    private int alreadySignedCount = 0;

    /**
     * Local PNG paths in signing order; entry i belongs to signer i.
     */
    private List<String> signPictureFilePathList = new ArrayList<>();

    /**
     * File names of the uploaded PNGs in signing order; sendData uses them as keys into the upload
     * result.
     */
    private List<String> signPictureFileNameList = new ArrayList<>();

    @Override
    protected void init() {
        super.init();
        // Disables swipe-back so a swipe cannot close the page halfway through collecting
        // signatures.
        getSwipeBackLayout().setEnableGesture(false);
        try {
            jumpEntity = SingleMethodUtils.getInstance().getObjectMapper().readValue(getString("jumpEntity"), TestDriveJumpEntity.class);
            signCount = jumpEntity.getPartnerCount();
        } catch (Exception e) {
            LogUtils.wtf(e.getMessage());
        }
        // With more than one signer, the right button starts as the "next signer" label instead of
        // the layout's own text.
        if (signCount > 1)
            binding.btnRight.setText("下一位签名");
    }

    @Override
    protected void initListener() {
        super.initListener();
        binding.titleBar.setLeftOnClickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) return;
            activityFinish();
        });
        binding.btnLeft.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) return;
            // Clearing the pad also brings the hint back, because the pad callback below hides it
            // on the first stroke.
            binding.signView.clear();
            binding.tvTips.setVisibility(View.VISIBLE);
        }));
        binding.btnRight.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) return;
            checkSign();
        }));
        binding.signView.setCallBack(v -> {
            if (binding.tvTips.getVisibility() == View.VISIBLE)
                binding.tvTips.setVisibility(View.GONE);
        });
    }

    private void checkSign() {
        // An untouched pad is rejected, so blank signatures are never saved or counted.
        if (!binding.signView.getTouched()) {
            DialogUtils.toastLong("请签名");
            return;
        }
        // Both branches build the same timestamped name under FilesUtils.getSHPath().
        if (alreadySignedCount == 0) {
            saveSign(FilesUtils.getSHPath() + System.currentTimeMillis() + ".png");
        } else {
            saveSign(FilesUtils.getSHPath() + System.currentTimeMillis() + ".png");
        }
        alreadySignedCount += 1;
        // Uploading starts only when the count equals signCount exactly. For example, with 3
        // signers: press 1 gives count 1 and updates the title; press 2 gives count 2 and switches
        // the button to "finish"; press 3 gives count 3 and uploads all three files.
        if (signCount == alreadySignedCount) {
            signPictureFileNameList.clear();
            showLoading("签名上传中...");
            List<File> files = new ArrayList<>();
            files.add(new File(signPictureFilePathList.get(0)));
            // Index 0 is added before the loop, and the loop adds the rest, so files holds paths 0
            // to count-1 in signing order.
            for (int i = 1; i < alreadySignedCount; i++) {
                files.add(new File(signPictureFilePathList.get(i)));
            }
            for (File file : files) {
                signPictureFileNameList.add(file.getName());
            }
            UpLoadFileUtils.getInstance().getUpLoadUrls(activity, files, true, o -> {
                // A null result means the upload failed. Only the last signature is undone, so the
                // final signer signs again and the next press uploads again.
                if (o == null) {
                    alreadySignedCount -= 1;
                    signPictureFilePathList.remove(signPictureFilePathList.size() - 1);
                    dismissLoading(v -> DialogUtils.toastLong("签名上传失败"));
                } else {
                    // The result maps each uploaded file name to its server value, and sendData
                    // looks these up through signPictureFileNameList.
                    sendData((HashMap<String, String>) o);
                }
            });
        } else {
            binding.titleBar.setTitleText("同行人" + alreadySignedCount + "签名");
            // When only one signer remains, the button text changes to the "finish signing" label.
            if (signCount == alreadySignedCount + 1)
                binding.btnRight.setText("完成签名");
        }
        // This runs on every accepted press, including right after an upload starts, so the pad is
        // always blank for the next signature.
        binding.signView.clear();
        binding.tvTips.setVisibility(View.VISIBLE);
    }

    /**
     * The path is recorded before the bitmap is written, so the list order matches the signing
     * order.
     */
    private void saveSign(String filePath) {
        LogUtils.wtf(filePath);
        signPictureFilePathList.add(filePath);
        binding.signView.saveSignLocal(new File(filePath));
    }

    private void sendData(HashMap<String, String> map) {
        HashMap<String, String> dataMap = new HashMap<>();
        if (jumpEntity != null) {
            // Reads index 0 without a size check, so a non-null entity must carry at least one
            // phone.
            if (!TextUtils.isNullString(jumpEntity.getPhoneList().get(0)))
                dataMap.put("phone", jumpEntity.getPhoneList().get(0));
            if (jumpEntity.getType() > 0)
                dataMap.put("type", String.valueOf(jumpEntity.getType()));
            // The first licence entry is sent with type 1, and the loop below sends every later
            // entry with type 2.
            dataMap.put("license_arr[0][type]", "1");
            // Each field loop fills license_arr[i] from index i of its own list and skips entries
            // that TextUtils.isNullString flags, so one licence's fields are spread across
            // parallel lists.
            for (int i = 0; i < jumpEntity.getPhoneList().size(); i++) {
                if (!TextUtils.isNullString(jumpEntity.getPhoneList().get(i)))
                    dataMap.put("license_arr[" + i + "][phone]", jumpEntity.getPhoneList().get(i));
            }
            for (int i = 1; i < jumpEntity.getPhoneList().size(); i++) {
                dataMap.put("license_arr[" + i + "][type]", "2");
            }
            // Cars without a positive garage id are left out, which leaves gaps in the car_arr
            // indices.
            for (int i = 0; i < jumpEntity.getCarList().size(); i++) {
                if (jumpEntity.getCarList().get(i).getTest_drive_garage_id() > 0)
                    dataMap.put("car_arr[" + i + "][test_drive_garage_id]", String.valueOf(jumpEntity.getCarList().get(i).getTest_drive_garage_id()));
            }
            for (int i = 0; i < jumpEntity.getImgFrontList().size(); i++) {
                if (!TextUtils.isNullString(jumpEntity.getImgFrontList().get(i)))
                    dataMap.put("license_arr[" + i + "][img_credential_front]", jumpEntity.getImgFrontList().get(i));
            }
            for (int i = 0; i < jumpEntity.getImgBackList().size(); i++) {
                if (!TextUtils.isNullString(jumpEntity.getImgBackList().get(i)))
                    dataMap.put("license_arr[" + i + "][img_credential_back]", jumpEntity.getImgBackList().get(i));
            }
            for (int i = 0; i < jumpEntity.getIdNumberList().size(); i++) {
                if (!TextUtils.isNullString(jumpEntity.getIdNumberList().get(i)))
                    dataMap.put("license_arr[" + i + "][license_no]", jumpEntity.getIdNumberList().get(i));
            }
            for (int i = 0; i < jumpEntity.getNameList().size(); i++) {
                if (!TextUtils.isNullString(jumpEntity.getNameList().get(i)))
                    dataMap.put("license_arr[" + i + "][license_name]", jumpEntity.getNameList().get(i));
            }
            for (int i = 0; i < jumpEntity.getBirthdayList().size(); i++) {
                if (!TextUtils.isNullString(jumpEntity.getBirthdayList().get(i)))
                    dataMap.put("license_arr[" + i + "][license_birthday]", jumpEntity.getBirthdayList().get(i));
            }
            for (int i = 0; i < jumpEntity.getSexList().size(); i++) {
                if (jumpEntity.getSexList().get(i) > 0)
                    dataMap.put("license_arr[" + i + "][license_sex]", String.valueOf(jumpEntity.getSexList().get(i)));
            }
            for (int i = 0; i < jumpEntity.getAddressList().size(); i++) {
                if (!TextUtils.isNullString(jumpEntity.getAddressList().get(i)))
                    dataMap.put("license_arr[" + i + "][license_address]", jumpEntity.getAddressList().get(i));
            }
            for (int i = 0; i < jumpEntity.getGetDateList().size(); i++) {
                if (!TextUtils.isNullString(jumpEntity.getGetDateList().get(i)))
                    dataMap.put("license_arr[" + i + "][license_gotten_time]", jumpEntity.getGetDateList().get(i));
            }
            for (int i = 0; i < jumpEntity.getDriveLevelList().size(); i++) {
                if (!TextUtils.isNullString(jumpEntity.getDriveLevelList().get(i)))
                    dataMap.put("license_arr[" + i + "][license_drive_type]", jumpEntity.getDriveLevelList().get(i));
            }
            for (int i = 0; i < jumpEntity.getStartDateList().size(); i++) {
                if (!TextUtils.isNullString(jumpEntity.getStartDateList().get(i)))
                    dataMap.put("license_arr[" + i + "][license_valid_start]", jumpEntity.getStartDateList().get(i));
            }
            for (int i = 0; i < jumpEntity.getEndDateList().size(); i++) {
                if (!TextUtils.isNullString(jumpEntity.getEndDateList().get(i)))
                    dataMap.put("license_arr[" + i + "][license_valid_end]", jumpEntity.getEndDateList().get(i));
            }
            // agreement_arr[i] holds the upload result for signer i's file name, and it is skipped
            // when that name has no value.
            for (int i = 0; i < signPictureFileNameList.size(); i++) {
                if (!TextUtils.isNullString(map.get(signPictureFileNameList.get(i))))
                    dataMap.put("agreement_arr[" + i + "][img_agreement]", map.get(signPictureFileNameList.get(i)));
            }
        }
        // The builder turns off the library's own loading dialog and default toast, because this
        // screen shows and dismisses its own loading dialog.
        RxBuilder rxBuilder = RxBuilder.newBuilder(this)
                .setDialogAttribute(false, false, false)
                .setIsDefaultToast(false, rxManager)
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient())
                .bindRx();
        rxBuilder.setCallBack(rxBuilder.createApi(HttpApi.class, AppUtils.getHost()).upLoadDriveData(dataMap), new HttpCallBack<HttpResponse<JsonObject>>(activity) {
            @Override
            public void onSuccess(HttpResponse<JsonObject> response) {
                super.onSuccess(response);
                dismissLoading(v -> {
                    FilesUtils.clearAllCache(TestDriveSignActivity.this.activity);
                    // The page closes with RESULT_CANCELED and an empty intent once the upload
                    // cache has been cleared.
                    setResult(RESULT_CANCELED, new Intent());
                    activityFinish();
                });
            }

            @Override
            public void onFail(Throwable e) {
                super.onFail(e);
                // A failed post discards every signature and resets the button label, so all
                // participants must sign again from the first.
                dismissLoading(v -> {
                    alreadySignedCount = 0;
                    signPictureFilePathList.clear();
                    if (signCount > 1)
                        binding.btnRight.setText("下一位签名");
                    else
                        binding.btnRight.setText("完成签名");
                });
            }
        });
    }

}
