/*
 * Collects the details of a test-drive companion's driver licence or ID card and returns them to
 * the calling screen as JSON. init parses the "data" extra into infoEntity, fills the form from
 * it, and relabels the form for the type in driveType. Capturing the front page uploads the photo,
 * then sends its URL to a recognition endpoint whose reply pre-fills the fields. The back page is
 * only uploaded. The save button checks the form, copies it into infoEntity and finishes with the
 * serialized entity. filePath1/filePath2 hold the images for preview, frontUrl/backUrl the
 * uploaded URLs, and stringArrayList the driving-class options.
 */
package com.bridanor.scrm.ui.activity.sales;

import android.content.Intent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.bhm.sdk.bhmlibrary.utils.CameraGalleryGetPic;
import com.bhm.sdk.bhmlibrary.utils.TextUtils;
import com.bhm.sdk.rxlibrary.rxjava.RxBuilder;
import com.bridanor.scrm.R;
import com.bridanor.scrm.base.BaseActivity;
import com.bridanor.scrm.base.HttpResponse;
import com.bridanor.scrm.databinding.ActivityAddTestDrivePartnerBinding;
import com.bridanor.scrm.entity.common.ProvincesEntity;
import com.bridanor.scrm.entity.sales.AwaitFollowEntity;
import com.bridanor.scrm.entity.sales.CertificateInfoEntity;
import com.bridanor.scrm.entity.sales.SalesConfigEntity;
import com.bridanor.scrm.entity.sales.TestDriveInfoEntity;
import com.bridanor.scrm.interfaces.HttpApi;
import com.bridanor.scrm.interfaces.HttpCallBack;
import com.bridanor.scrm.interfaces.HttpInterceptor;
import com.bridanor.scrm.ui.activity.common.ImagePagerActivity;
import com.bridanor.scrm.utils.AntiShakeUtils;
import com.bridanor.scrm.utils.AppUtils;
import com.bridanor.scrm.utils.DateUtils;
import com.bridanor.scrm.utils.DialogUtils;
import com.bridanor.scrm.utils.FilesUtils;
import com.bridanor.scrm.utils.LogUtils;
import com.bridanor.scrm.utils.PickerUtils;
import com.bridanor.scrm.utils.SingleMethodUtils;
import com.bridanor.scrm.utils.UpLoadFileUtils;
import com.bridanor.scrm.utils.ViewsUtils;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.tendcloud.dot.DotOnclickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

//添加同行人的证件信息
public class AddTestDrivePartnerActivity extends BaseActivity<ActivityAddTestDrivePartnerBinding> {
    /**
     * Image source for the front page, used for its preview. It starts as the entity's stored path
     * and is replaced by the local camera file on each new capture.
     */
    private String filePath1 = "";
    private String filePath2 = "";
    /**
     * Uploaded URLs set by identifyFile in this session. They stay empty until a capture uploads,
     * so on save the entity's stored paths are replaced only when both pages were captured again.
     */
    private String frontUrl = "";
    private String backUrl = "";
    /**
     * Camera helper built in init, writing PNG files under FilesUtils.getSHPath().
     */
    private CameraGalleryGetPic getPic;
    //证件类型 0：驾驶证，其他：身份证
    private int driveType;
    /**
     * Driving-class options for the picker and for the save check. They are seeded from the
     * entity's list and replaced by the server list in getBaseData.
     */
    private ArrayList<String> stringArrayList = new ArrayList<>();
    /**
     * Last address picked in AddAddressActivity, handed back to it so it reopens on that choice.
     * It starts empty on every launch, even when the entity already holds an address.
     */
    private ProvincesEntity.IdNameListEntity provincesEntity = new ProvincesEntity.IdNameListEntity();
    /**
     * Entity passed in by the caller. It stays null when the JSON can't be parsed, and the save
     * handler then creates a fresh one.
     */
    private TestDriveInfoEntity infoEntity;

    @Override
    protected void init() {
        super.init();
        String shPath = FilesUtils.getSHPath();
        // The picker must exist before any capture handler runs, which is why it is built here and
        // not on demand.
        getPic = CameraGalleryGetPic.newBuilder(this).setPicPath(shPath).setFormat(CameraGalleryGetPic.FORMAT_PNG).build();
        driveType = getInt("driveType");
        try {
            // On JsonProcessingException the error is only logged and infoEntity stays null, so
            // every field keeps its layout default.
            infoEntity = SingleMethodUtils.getInstance().getObjectMapper().readValue(getString("data"), TestDriveInfoEntity.class);
        } catch (JsonProcessingException e) {
            LogUtils.wtf(e.getMessage());
        }
        if (infoEntity != null) {
            if (infoEntity.getDriveLicenseList() != null)
                stringArrayList.addAll(infoEntity.getDriveLicenseList());
            // The details section is made visible only when a name was saved before; otherwise its
            // visibility is left as the layout sets it until a capture shows it.
            if (!TextUtils.isNullString(infoEntity.getName()))
                binding.llContentView.llDriveInfo.setVisibility(View.VISIBLE);
            binding.etPhone.setText(TextUtils.stringIfNull(infoEntity.getPhone(), ""));
            binding.llContentView.etName.setText(TextUtils.stringIfNull(infoEntity.getName(), ""));
            binding.llContentView.tvSex.setText(TextUtils.stringIfNull(infoEntity.getSex(), ""));
            binding.llContentView.tvBirthday.setText(TextUtils.stringIfNull(infoEntity.getBirthday(), ""));
            binding.llContentView.etIdNumber.setText(TextUtils.stringIfNull(infoEntity.getIdNumber(), ""));
            binding.llContentView.tvAddress.setText(TextUtils.stringIfNull(infoEntity.getAddress(), ""));
            binding.llContentView.tvGetDate.setText(TextUtils.stringIfNull(infoEntity.getGetDate(), ""));
            binding.llContentView.tvDriveLevel.setText(TextUtils.stringIfNull(infoEntity.getDriveLevel(), ""));
            binding.llContentView.tvBeginDate.setText(TextUtils.stringIfNull(infoEntity.getBeginDate(), ""));
            binding.llContentView.tvEndDate.setText(TextUtils.stringIfNull(infoEntity.getEndDate(), ""));
            // Only the display paths are restored here. frontUrl/backUrl stay empty, so the save
            // handler keeps these paths unless both pages are captured again.
            filePath1 = infoEntity.getFilePath1();
            filePath2 = infoEntity.getFilePath2();
            // A stored image hides the tip icon and text and shows the photo. Without one, the
            // placeholder state is shown, and the click handler then goes straight to the camera
            // instead of offering preview.
            if (!TextUtils.isNullString(filePath1)) {
                ViewsUtils.loadRoundImg(binding.llContentView.ivCertificateFront, filePath1, R.drawable.img_placeholder1, 0.0F);
                binding.llContentView.ivCertificateFrontTips.setVisibility(View.GONE);
                binding.llContentView.tvCertificateFront.setVisibility(View.GONE);
                binding.llContentView.ivCertificateFront.setVisibility(View.VISIBLE);
            } else {
                binding.llContentView.ivCertificateFrontTips.setVisibility(View.VISIBLE);
                binding.llContentView.tvCertificateFront.setVisibility(View.VISIBLE);
                binding.llContentView.ivCertificateFront.setVisibility(View.GONE);
            }

            if (!TextUtils.isNullString(filePath2)) {
                ViewsUtils.loadRoundImg(binding.llContentView.ivCertificateSecond, filePath2, R.drawable.img_placeholder1, 0.0F);
                binding.llContentView.ivCertificateSecondTips.setVisibility(View.GONE);
                binding.llContentView.tvCertificateSecond.setVisibility(View.GONE);
                binding.llContentView.ivCertificateSecond.setVisibility(View.VISIBLE);
            } else {
                binding.llContentView.ivCertificateSecondTips.setVisibility(View.VISIBLE);
                binding.llContentView.tvCertificateSecond.setVisibility(View.VISIBLE);
                binding.llContentView.ivCertificateSecond.setVisibility(View.GONE);
            }
        }
        // Type 0 (licence) shows the issue-date, driving-class and start-date rows. Any other
        // value hides them, and the save handler then neither checks nor stores them.
        if (driveType == 0) {
            //驾驶证
            binding.llContentView.tvIdTypeTips.setText("驾驶证扫描件");
            binding.llContentView.tvCertificateFront.setText("驾驶证正页");
            binding.llContentView.tvCertificateSecond.setText("驾驶证副页");
            binding.llContentView.tvIdTypeTips1.setVisibility(View.GONE);
            binding.llContentView.llGetDate.setVisibility(View.VISIBLE);
            binding.llContentView.llDriveLevel.setVisibility(View.VISIBLE);
            binding.llContentView.llBeginDate.setVisibility(View.VISIBLE);
        } else {
            //身份证
            binding.llContentView.tvIdTypeTips.setText("身份证扫描件");
            binding.llContentView.tvCertificateFront.setText("身份证正页");
            binding.llContentView.tvCertificateSecond.setText("身份证副页");
            binding.llContentView.tvIdTypeTips1.setVisibility(View.GONE);
            binding.llContentView.llGetDate.setVisibility(View.GONE);
            binding.llContentView.llDriveLevel.setVisibility(View.GONE);
            binding.llContentView.llBeginDate.setVisibility(View.GONE);
        }
    }


    /**
     * Fetches the driving-class options for the "drive_license" config. It is called only when the
     * picker is tapped with an empty list, and it doesn't open the picker itself, so the user taps
     * again once the list is filled.
     */
    private void getBaseData() {

        RxBuilder builder = RxBuilder.newBuilder(activity).setDialogAttribute(true, true, true)
                .setIsDefaultToast(false, rxManager).setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient()).bindRx();
        builder.setCallBack(builder.createApi(HttpApi.class, AppUtils.getHost())
                .getVisitSelectData("drive_license"), new HttpCallBack<HttpResponse<SalesConfigEntity>>(activity) {
            @Override
            public void onSuccess(HttpResponse<SalesConfigEntity> response) {
                // A null or empty reply leaves the current options untouched.
                if (response != null && response.getData() != null && response.getData().getDrive_license() != null && response.getData().getDrive_license().size() > 0) {
                    List<AwaitFollowEntity.IdTitleEntity> simpleDataList = new ArrayList<>(response.getData().getDrive_license());
                    // Clearing first keeps repeated loads from piling up duplicate titles.
                    stringArrayList.clear();
                    for (AwaitFollowEntity.IdTitleEntity entity : simpleDataList) {
                        stringArrayList.add(entity.getTitle());
                    }
                }
            }
        });
    }

    @Override
    protected void initListener() {
        super.initListener();

        // Back finishes without setting a result, so nothing edited here reaches the caller.
        binding.titleBar.setLeftOnClickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) return;
            activityFinish();
        });

        //证件正面
        binding.llContentView.llCertificateFront.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) return;
            // A visible photo means a front image exists, so a sheet offers preview (index 0) or
            // retake. Otherwise the tap opens the camera at once.
            if (binding.llContentView.ivCertificateFront.getVisibility() == View.VISIBLE) {
                DialogUtils.showBottomDialog(this, Arrays.asList("预览", "重拍"), null, ContextCompat.getColor(activity, R.color.color_9ba), (whichButton, dialog) -> {
                    if (whichButton == 0) {
                        //预览
                        ArrayList<String> IMG_URLS = new ArrayList<>();
                        // Preview uses filePath1, which after a capture is the local file, not the
                        // uploaded URL.
                        IMG_URLS.add(filePath1);
                        setValue("image_urls", IMG_URLS);
                        setValue("image_index", 0);
                        skipActivity(ImagePagerActivity.class);
                    } else if (whichButton == 1) {
                        //重拍
                        takePicture1();
                    }
                });
            } else {
                takePicture1();
            }
        }));

        //证件副面
        binding.llContentView.llCertificateSecond.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) return;
            // Same flow as the front page, using filePath2 and takePicture2.
            if (binding.llContentView.ivCertificateSecond.getVisibility() == View.VISIBLE) {
                DialogUtils.showBottomDialog(this, Arrays.asList("预览", "重拍"), null, ContextCompat.getColor(activity, R.color.color_9ba), (whichButton, dialog) -> {
                    if (whichButton == 0) {
                        //预览
                        ArrayList<String> IMG_URLS = new ArrayList<>();
                        IMG_URLS.add(filePath2);
                        setValue("image_urls", IMG_URLS);
                        setValue("image_index", 0);
                        skipActivity(ImagePagerActivity.class);
                    } else if (whichButton == 1) {
                        //重拍
                        takePicture2();
                    }
                });
            } else {
                takePicture2();
            }
        }));

        //性别
        binding.llContentView.tvSex.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) return;
            String[] strings = {"男", "女"};
            ViewsUtils.hideSoftInput(this, binding.llContentView.tvSex);
            DialogUtils.showBottomDialog(this, Arrays.asList(strings), binding.llContentView.tvSex.getText().toString(), (whichButton, dialog) -> {
                // The index is checked against -1 and the array length, so a dismissed sheet or an
                // out-of-range index leaves the text unchanged.
                if (whichButton != -1 && whichButton < strings.length)
                    binding.llContentView.tvSex.setText(strings[whichButton]);
            });

        }));
        //出生年月日
        binding.llContentView.tvBirthday.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) return;
            ViewsUtils.datePicker(activity, binding.llContentView.tvBirthday, false);
        }));
        //地址
        binding.llContentView.tvAddress.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) return;

            // The previous selection goes out as extras so AddAddressActivity can start from it.
            setValue("province_id", provincesEntity.getSelectProvinceID());
            setValue("city_id", provincesEntity.getSelectCityID());
            setValue("area_id", provincesEntity.getSelectAreaID());
            setValue("province_name", provincesEntity.getSelectProvinceName());
            setValue("city_name", provincesEntity.getSelectCityName());
            setValue("area_name", provincesEntity.getSelectAreaName());
            setValue("address", provincesEntity.getAddress());
            skipActivityForResult(activity, AddAddressActivity.class, (resultCode, data) -> {
                // A null result intent (for example, leaving without choosing) keeps the old
                // selection and text.
                if (data != null) {
                    provincesEntity.setSelectProvinceName(data.getStringExtra("province_name"));
                    // A missing id extra reads as 0.
                    provincesEntity.setSelectProvinceID(data.getIntExtra("province_id", 0));
                    provincesEntity.setSelectCityName(data.getStringExtra("city_name"));
                    provincesEntity.setSelectCityID(data.getIntExtra("city_id", 0));
                    provincesEntity.setSelectAreaName(data.getStringExtra("area_name"));
                    provincesEntity.setSelectAreaID(data.getIntExtra("area_id", 0));
                    provincesEntity.setAddress(data.getStringExtra("address"));
                    // Each part falls back to "", so with no area name the text is province + city
                    // + street address only.
                    String add = TextUtils.stringIfNull(data.getStringExtra("province_name"), "") + TextUtils.stringIfNull(data.getStringExtra("city_name"), "") + TextUtils.stringIfNull(data.getStringExtra("area_name"), "") + TextUtils.stringIfNull(data.getStringExtra("address"), "");
                    binding.llContentView.tvAddress.setText(add);
                }
            });
        }));
        //领证日期
        binding.llContentView.tvGetDate.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) return;
            ViewsUtils.datePicker(activity, binding.llContentView.tvGetDate, false);
        }));
        //准驾车型
        binding.llContentView.tvDriveLevel.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) return;
            // With no options yet, the tap starts the fetch and shows nothing.
            if (stringArrayList == null || stringArrayList.size() == 0) {
                getBaseData();
                return;
            }
            // The current text's index becomes the picker's start position. Text that isn't an
            // option, such as a recognition result not in the list, gives -1.
            int p = stringArrayList.indexOf(binding.llContentView.tvDriveLevel.getText().toString());
            PickerUtils.getCommonPicker(activity, "准驾车型", stringArrayList, p, (options1, option2, options3, v1, v2, v3, view) ->
                    binding.llContentView.tvDriveLevel.setText(stringArrayList.get(options1)));
        }));
        //有效起始日期
        binding.llContentView.tvBeginDate.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) return;
            ViewsUtils.datePicker(activity, binding.llContentView.tvBeginDate, false);
        }));
        //有效期限
        binding.llContentView.tvEndDate.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) return;
            // The expiry picker is the only date picker called with true; the others pass false.
            ViewsUtils.datePicker(activity, binding.llContentView.tvEndDate, true);
        }));
        //保存点击
        binding.titleBar.setRightOnClickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) return;
            // The phone number must be exactly 11 characters; its content is not checked.
            if (android.text.TextUtils.isEmpty(binding.etPhone.getText()) || binding.etPhone.getText().length() != 11) {
                DialogUtils.toastLong("请输入正确的" + binding.tvPhoneTips.getText());
                return;
            }
            // Exactly one uploaded page blocks saving, e.g. front uploaded but back not. Both
            // empty passes and keeps the stored images.
            if ((android.text.TextUtils.isEmpty(frontUrl) && !android.text.TextUtils.isEmpty(backUrl)) || (!android.text.TextUtils.isEmpty(frontUrl) && android.text.TextUtils.isEmpty(backUrl))) {
                DialogUtils.toastLong("请扫描继续扫描证件");
                return;
            }
            // The details are checked only while their section is shown. A hidden section saves
            // the phone number and images alone.
            if (binding.llContentView.llDriveInfo.getVisibility() == View.VISIBLE) {
                if (android.text.TextUtils.isEmpty(binding.llContentView.etName.getText())) {
                    DialogUtils.toastLong("请输入姓名");
                    return;
                }
                if (android.text.TextUtils.isEmpty(binding.llContentView.tvSex.getText()) || (!"男".contentEquals(binding.llContentView.tvSex.getText()) && !"女".contentEquals(binding.llContentView.tvSex.getText()))) {
                    DialogUtils.toastLong("请选择正确的性别");
                    return;
                }
                if (android.text.TextUtils.isEmpty(binding.llContentView.tvBirthday.getText()) || !DateUtils.isDateFormat(binding.llContentView.tvBirthday.getText().toString())) {
                    DialogUtils.toastLong("请选择正确的出生日期");
                    return;
                }
                // Only the length (18) is checked, not the checksum or the characters.
                if (android.text.TextUtils.isEmpty(binding.llContentView.etIdNumber.getText()) || binding.llContentView.etIdNumber.getText().length() != 18) {
                    DialogUtils.toastLong("请输入正确的身份证号");
                    return;
                }
                if (android.text.TextUtils.isEmpty(binding.llContentView.tvAddress.getText())) {
                    DialogUtils.toastLong("请选择居住地址");
                    return;
                }
                if (android.text.TextUtils.isEmpty(binding.llContentView.tvEndDate.getText()) || !DateUtils.isDateFormat(binding.llContentView.tvEndDate.getText().toString())) {
                    DialogUtils.toastLong("请选择正确的有效日期");
                    return;
                }
                // In licence mode (0), the issue date, driving class and start date are also
                // required.
                if (driveType == 0) {
                    //驾驶证必填
                    if (android.text.TextUtils.isEmpty(binding.llContentView.tvGetDate.getText()) || !DateUtils.isDateFormat(binding.llContentView.tvGetDate.getText().toString())) {
                        DialogUtils.toastLong("请选择正确的领证日期");
                        return;
                    }
                    // The class must match an option, so if the list never loaded, the check fails
                    // even for a value filled in by recognition.
                    if (android.text.TextUtils.isEmpty(binding.llContentView.tvDriveLevel.getText()) || !stringArrayList.contains(binding.llContentView.tvDriveLevel.getText().toString())) {
                        DialogUtils.toastLong("请选择正确的准驾车型");
                        return;
                    }
                    if (android.text.TextUtils.isEmpty(binding.llContentView.tvBeginDate.getText()) || !DateUtils.isDateFormat(binding.llContentView.tvBeginDate.getText().toString())) {
                        DialogUtils.toastLong("请选择正确的起始日期");
                        return;
                    }
                }
            }
            // The entity from the caller is updated in place, so fields not on this form pass
            // through to the result unchanged.
            if (infoEntity == null)
                infoEntity = new TestDriveInfoEntity();
            infoEntity.setPhone(binding.etPhone.getText().toString());
            // Both URLs are written together or not at all, which matches the check above.
            if (!android.text.TextUtils.isEmpty(frontUrl) && !android.text.TextUtils.isEmpty(backUrl)) {
                infoEntity.setFilePath1(frontUrl);
                infoEntity.setFilePath2(backUrl);
            }
            if (binding.llContentView.llDriveInfo.getVisibility() == View.VISIBLE) {
                infoEntity.setName(binding.llContentView.etName.getText().toString());
                infoEntity.setSex(binding.llContentView.tvSex.getText().toString());
                infoEntity.setBirthday(binding.llContentView.tvBirthday.getText().toString());
                infoEntity.setIdNumber(binding.llContentView.etIdNumber.getText().toString());
                infoEntity.setAddress(binding.llContentView.tvAddress.getText().toString());
                // ID-card mode stores empty strings for the licence-only fields, clearing any
                // values the entity had.
                if (driveType == 0) {
                    //驾驶证必填
                    infoEntity.setGetDate(binding.llContentView.tvGetDate.getText().toString());
                    infoEntity.setDriveLevel(binding.llContentView.tvDriveLevel.getText().toString());
                    infoEntity.setBeginDate(binding.llContentView.tvBeginDate.getText().toString());
                } else {
                    //身份证不需要 传空
                    infoEntity.setGetDate("");
                    infoEntity.setDriveLevel("");
                    infoEntity.setBeginDate("");
                }
                infoEntity.setEndDate(binding.llContentView.tvEndDate.getText().toString());
            }

            Intent intent = new Intent();
            intent.putExtra("data", SingleMethodUtils.getInstance().objectToJson(infoEntity));
            // The result code is RESULT_CANCELED even on save, so the caller must read the "data"
            // extra rather than test for RESULT_OK.
            setResult(RESULT_CANCELED, intent);
            activityFinish();
        });
    }

    /**
     * Captures the front page. An empty path from the camera is ignored. Otherwise the details
     * section and photo are shown before the upload, then a loading dialog opens that is closed
     * later, either on upload failure or in identifyFile.
     */
    private void takePicture1() {
        getPic.cameraGetPic(filePath -> {
            if (android.text.TextUtils.isEmpty(filePath)) return;
            binding.llContentView.llDriveInfo.setVisibility(View.VISIBLE);
            binding.llContentView.ivCertificateFrontTips.setVisibility(View.GONE);
            binding.llContentView.tvCertificateFront.setVisibility(View.GONE);
            binding.llContentView.ivCertificateFront.setVisibility(View.VISIBLE);
            ViewsUtils.loadRoundImg(binding.llContentView.ivCertificateFront, filePath, R.drawable.img_placeholder1, 0.0F);
            // Setting filePath1 before the upload finishes means preview shows the new photo even
            // if the upload fails. frontUrl then keeps its previous value.
            filePath1 = filePath;

            showLoading("证件上传中...");
            File file = new File(filePath1);
            // The upload reply maps each file name to its URL, so the URL is looked up by this
            // file's name and handed to identifyFile as page 1.
            UpLoadFileUtils.getInstance().getUpLoadUrls(activity, file, true, map -> {
                if (map == null) dismissLoading(dialog1 -> DialogUtils.toastLong("证件上传失败"));
                else identifyFile((String) ((HashMap) map).get(file.getName()), 1);

            });
        });
    }

    /**
     * Captures the back page the same way as takePicture1. Its URL goes to identifyFile as page 2,
     * which only stores it.
     */
    private void takePicture2() {
        getPic.cameraGetPic(filePath -> {
            if (android.text.TextUtils.isEmpty(filePath)) return;
            binding.llContentView.llDriveInfo.setVisibility(View.VISIBLE);
            binding.llContentView.ivCertificateSecondTips.setVisibility(View.GONE);
            binding.llContentView.tvCertificateSecond.setVisibility(View.GONE);
            binding.llContentView.ivCertificateSecond.setVisibility(View.VISIBLE);
            ViewsUtils.loadRoundImg(binding.llContentView.ivCertificateSecond, filePath, R.drawable.img_placeholder1, 0.0F);
            filePath2 = filePath;
            showLoading("证件上传中...");
            File file = new File(filePath2);
            UpLoadFileUtils.getInstance().getUpLoadUrls(activity, file, true, map -> {
                if (map == null) dismissLoading(dialog1 -> DialogUtils.toastLong("证件上传失败"));
                else identifyFile((String) ((HashMap) map).get(file.getName()), 2);


            });
        });
    }

    /**
     * Page 1 stores frontUrl and calls the licence or ID-card recognition endpoint, chosen by
     * driveType. Any other page stores backUrl and closes the loading dialog. Each path closes the
     * dialog that showLoading opened before the upload.
     */
    private void identifyFile(String url, int type) {
        if (type == 1) {
            frontUrl = url;
            // All dialog flags are false here, unlike getBaseData. Only the dialog from
            // showLoading stays up until dismissLoading runs.
            RxBuilder builder = RxBuilder.newBuilder(activity).setDialogAttribute(false, false, false).setIsDefaultToast(false, rxManager).setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient()).bindRx();
            builder.setCallBack(driveType == 0 ? builder.createApi(HttpApi.class, AppUtils.getHost()).identificationOfDrivingLicense(frontUrl) : builder.createApi(HttpApi.class, AppUtils.getHost()).IDCardIdentification(frontUrl), new HttpCallBack<HttpResponse<CertificateInfoEntity>>(activity) {
                @Override
                public void onSuccess(HttpResponse<CertificateInfoEntity> response) {

                    // Fields are filled in the dismiss callback, after the dialog closes, and
                    // overwrite anything the user typed.
                    AddTestDrivePartnerActivity.this.dismissLoading(dialog -> {
                        if (response != null && response.getData() != null) {
                            CertificateInfoEntity entity = response.getData();
                            binding.llContentView.etName.setText(TextUtils.stringIfNull(entity.getName(), ""));
                            binding.llContentView.tvSex.setText(TextUtils.stringIfNull(entity.getSex(), ""));
                            binding.llContentView.tvAddress.setText(TextUtils.stringIfNull(entity.getAddress(), ""));
                            // The two endpoints return different fields. The licence reply fills
                            // birth date, card code, issue date, class and both validity dates.
                            // The ID-card reply fills birth date, card number and expiry, and
                            // leaves the licence-only fields as they were.
                            if (driveType == 0) {
                                //驾驶证
                                binding.llContentView.tvBirthday.setText(TextUtils.stringIfNull(entity.getDate_of_birth(), ""));
                                binding.llContentView.etIdNumber.setText(TextUtils.stringIfNull(entity.getCard_code(), ""));
                                binding.llContentView.tvGetDate.setText(TextUtils.stringIfNull(entity.getDate_of_first_issue(), ""));
                                binding.llContentView.tvDriveLevel.setText(TextUtils.stringIfNull(entity.getDriver_class(), ""));
                                binding.llContentView.tvBeginDate.setText(TextUtils.stringIfNull(entity.getValid_date_start(), ""));
                                binding.llContentView.tvEndDate.setText(TextUtils.stringIfNull(entity.getValid_date_end(), ""));
                            } else {
                                //身份证
                                binding.llContentView.tvBirthday.setText(TextUtils.stringIfNull(entity.getBirth(), ""));
                                binding.llContentView.etIdNumber.setText(TextUtils.stringIfNull(entity.getCard_no(), ""));
                                binding.llContentView.tvEndDate.setText(TextUtils.stringIfNull(entity.getValid_date(), ""));
                            }
                        } else {
                            // An empty reply keeps the current field values and only shows a
                            // toast. frontUrl is already set, so the upload still counts toward
                            // saving.
                            DialogUtils.toastLong("证件识别失败");
                        }
                    });
                }

                @Override
                public void onFail(Throwable throwable) {
                    // Besides the base failure handling, the dialog must be closed here, or it
                    // would stay up after a failed recognition.
                    super.onFail(throwable);
                    AddTestDrivePartnerActivity.this.dismissLoading(dialog -> {
                    });
                }
            });
        } else {
            // The back page is not sent for recognition; only its URL is kept.
            backUrl = url;
            //副页无需识别
            dismissLoading(dialog -> {
            });
        }
    }
}
