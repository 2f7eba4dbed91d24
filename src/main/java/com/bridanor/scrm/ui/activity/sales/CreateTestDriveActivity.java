/*
 * Collects one new test-drive or test-ride record: the main person's phone, certificate scans and
 * personal fields, plus cars and partners, and hands it on to TestDriveProtocolActivity. init
 * prepares the camera helper and loads licence classes into stringArrayList, and initListener
 * wires every control. Picking a type sets driveType and resets the certificate section. Each
 * photo then runs takePicture1/2, an upload, and identifyFile, which stores frontUrl or backUrl
 * and, for the front page only, fills the form from a recognition request. next validates in a
 * fixed order, and checkVerificationCode serializes setJumpEntity's result; carMap and partnerMap
 * are keyed by ids that addCarView and addPartnerView supply.
 */
package com.bridanor.scrm.ui.activity.sales;

import android.os.CountDownTimer;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.bhm.sdk.bhmlibrary.utils.CameraGalleryGetPic;
import com.bhm.sdk.bhmlibrary.utils.TextUtils;
import com.bhm.sdk.rxlibrary.rxbus.RxBus;
import com.bhm.sdk.rxlibrary.rxjava.RxBuilder;
import com.bridanor.scrm.R;
import com.bridanor.scrm.base.BaseActivity;
import com.bridanor.scrm.base.HttpResponse;
import com.bridanor.scrm.constants.RxBusCode;
import com.bridanor.scrm.databinding.ActivityNewTestDriveBinding;
import com.bridanor.scrm.entity.common.CarEntity;
import com.bridanor.scrm.entity.common.ProvincesEntity;
import com.bridanor.scrm.entity.sales.AwaitFollowEntity;
import com.bridanor.scrm.entity.sales.CertificateInfoEntity;
import com.bridanor.scrm.entity.sales.SalesConfigEntity;
import com.bridanor.scrm.entity.sales.TestDriveInfoEntity;
import com.bridanor.scrm.entity.sales.TestDriveJumpEntity;
import com.bridanor.scrm.interfaces.HttpApi;
import com.bridanor.scrm.interfaces.HttpCallBack;
import com.bridanor.scrm.interfaces.HttpInterceptor;
import com.bridanor.scrm.ui.activity.common.ImagePagerActivity;
import com.bridanor.scrm.ui.activity.common.TestCarGarageActivity;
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

/**
 * 新建试驾清单事件
 */
public class CreateTestDriveActivity extends BaseActivity<ActivityNewTestDriveBinding> {
    /**
     * 图片路径工具类
     */
    private CameraGalleryGetPic getPic;
    /**
     * 驾驶证准驾车分类
     */
    private ArrayList<String> stringArrayList = new ArrayList<>();
    /**
     * 重新拍摄第一张图片路径
     */
    private String filePath1 = "";
    /**
     * 重新拍摄第二张图片路径
     */

    private String filePath2 = "";

    /**
     * Configures the picture helper to save PNG files under FilesUtils.getSHPath(), then starts
     * the licence-class request so the class picker and the partner screen usually have options
     * before they are first opened.
     */
    @Override
    protected void init() {
        super.init();
        String spath = FilesUtils.getSHPath();
        getPic = CameraGalleryGetPic.newBuilder(this)
                .setPicPath(spath)
                .setFormat(CameraGalleryGetPic.FORMAT_PNG)
                .build();
        getBaseData();
    }

    /**
     * Requests the select data under the key "drive_license" and copies each entry's title into
     * stringArrayList, keeping the server's order. That order matters, because the class picker
     * maps its chosen index straight back into this list.
     */
    private void getBaseData() {
        RxBuilder rxBuilder = RxBuilder.newBuilder(activity)
                .setDialogAttribute(true, true, true)
                .setIsDefaultToast(false, rxManager)
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient())
                .bindRx();
        rxBuilder.setCallBack(
                rxBuilder.createApi(HttpApi.class, AppUtils.getHost()).getVisitSelectData("drive_license"),
                new HttpCallBack<HttpResponse<SalesConfigEntity>>(activity) {
                    @Override
                    public void onSuccess(HttpResponse<SalesConfigEntity> data) {
                        if (data != null && data.getData() != null) {
                            // The list is cleared and refilled only when a non-empty list arrives,
                            // so an empty, null or failed response leaves any titles loaded
                            // earlier in place.
                            if (data.getData().getDrive_license() != null && data.getData().getDrive_license().size() > 0) {
                                List<AwaitFollowEntity.IdTitleEntity> infoEntityList = new ArrayList<>(data.getData().getDrive_license());
                                stringArrayList.clear();
                                for (AwaitFollowEntity.IdTitleEntity infoEntity : infoEntityList) {
                                    stringArrayList.add(infoEntity.getTitle());
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Holds the running verification-code countdown so onDestroy can cancel it; timing creates a
     * new instance on each accepted tap.
     */
    private CountDownTimer timer;

    @Override
    protected void initListener() {
        super.initListener();
        // Every listener first asks AntiShakeUtils.isInvalidClick and returns early when it
        // reports a repeated tap, so one quick double tap cannot run an action twice.
        binding.titleBar.setLeftOnClickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) {
                return;
            }
            activityFinish();
        });
        binding.tvCodeTiming.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) {
                return;
            }
            timing();
        }));
        binding.tvType.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) {
                return;
            }
            // Index 0 is the driving-licence mode and index 1 the ID-card mode; driveType stores
            // this index, and setJumpEntity later turns 0 into type 2 and anything else into type
            // 1.
            final String str[] = new String[]{"试驾", "试乘"};
            DialogUtils.showBottomDialog(activity, Arrays.asList(str), binding.tvType.getText().toString(), (index, dialog) -> {
                // A cancelled dialog (index -1) does nothing, and so does re-picking the type
                // already shown, so entered data survives. Only a real switch runs the reset
                // below.
                if (index != -1 && index < str.length) {
                    if (!binding.tvType.getText().toString().equals(str[index])) {
                        driveType = index;
                        binding.tvType.setText(str[index]);
                        // The phone label becomes the chosen type plus a fixed suffix, and next
                        // and timing reuse that label text in their toasts.
                        binding.tvPhoneTips.setText(str[index] + "人电话");
                        // Showing llContentRootView is what makes next check the car and partner
                        // views. llDriveInfo stays hidden until a photo is captured, which also
                        // keeps next's personal-field checks switched off.
                        binding.llContentRootView.setVisibility(View.VISIBLE);
                        binding.llContentView.llDriveInfo.setVisibility(View.GONE);

                        binding.llContentView.ivCertificateFrontTips.setVisibility(View.VISIBLE);
                        binding.llContentView.tvCertificateFront.setVisibility(View.VISIBLE);
                        binding.llContentView.ivCertificateFront.setVisibility(View.GONE);

                        binding.llContentView.ivCertificateSecondTips.setVisibility(View.VISIBLE);
                        binding.llContentView.tvCertificateSecond.setVisibility(View.VISIBLE);
                        binding.llContentView.ivCertificateSecond.setVisibility(View.GONE);
                        // Old paths and uploaded URLs belong to the other kind of certificate, so
                        // they are cleared and next will demand fresh scans for the new type.
                        filePath1 = "";
                        filePath2 = "";
                        frontUrl = "";
                        backUrl = "";
                        binding.llContentView.etName.setText("");
                        binding.llContentView.tvSex.setText("");
                        binding.llContentView.tvAddress.setText("");
                        // Licence mode shows the issue-date, class and start-date rows and
                        // relabels the two tiles as licence pages; ID mode hides those rows, and
                        // next checks them only when driveType is 0.
                        if (index == 0) {
                            binding.llContentView.tvBirthday.setText("");
                            binding.llContentView.etIdNumber.setText("");
                            binding.llContentView.tvGetDate.setText("");
                            binding.llContentView.tvDriveLevel.setText("");
                            binding.llContentView.tvBeginDate.setText("");
                            binding.llContentView.tvEndDate.setText("");

                            binding.llContentView.tvIdTypeTips.setText("驾驶证扫描件");
                            binding.llContentView.tvCertificateFront.setText("驾驶证正页");
                            binding.llContentView.tvCertificateSecond.setText("驾驶证副页");
                            binding.llContentView.tvIdTypeTips1.setVisibility(View.VISIBLE);
                            binding.llContentView.llGetDate.setVisibility(View.VISIBLE);
                            binding.llContentView.llDriveLevel.setVisibility(View.VISIBLE);
                            binding.llContentView.llBeginDate.setVisibility(View.VISIBLE);
                        } else {
                            binding.llContentView.tvBirthday.setText("");
                            binding.llContentView.etIdNumber.setText("");
                            binding.llContentView.tvEndDate.setText("");

                            binding.llContentView.tvIdTypeTips.setText("身份证扫描件");
                            binding.llContentView.tvCertificateFront.setText("身份证正页");
                            binding.llContentView.tvCertificateSecond.setText("身份证副页");
                            binding.llContentView.tvIdTypeTips1.setVisibility(View.GONE);
                            binding.llContentView.llGetDate.setVisibility(View.GONE);
                            binding.llContentView.llDriveLevel.setVisibility(View.GONE);
                            binding.llContentView.llBeginDate.setVisibility(View.GONE);
                        }
                    }
                }
            });
        }));

        // When a front image is already shown, the dialog offers preview (index 0) or retake
        // (index 1). Otherwise a tap opens the camera at once. The preview passes the local
        // filePath1 under "image_urls" with "image_index" 0 to ImagePagerActivity.
        binding.llContentView.llCertificateFront.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) {
                return;
            }
            if (binding.llContentView.ivCertificateFront.getVisibility() == View.VISIBLE) {
                DialogUtils.showBottomDialog(this, Arrays.asList("预览", "重拍"), null, ContextCompat.getColor(activity, R.color.color_9ba), (index, dialog) -> {
                    if (index == 0) {
                        ArrayList<String> urls = new ArrayList<>();
                        urls.add(filePath1);
                        setValue("image_urls", urls);
                        setValue("image_index", 0);
                        skipActivity(ImagePagerActivity.class);
                    } else if (index == 1) {
                        takePicture1();
                    }
                });
            } else {
                takePicture1();
            }
        }));

        // Same flow as the front tile, but for the second page, using filePath2 and takePicture2.
        binding.llContentView.llCertificateSecond.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) {
                return;
            }
            if (binding.llContentView.ivCertificateSecond.getVisibility() == View.VISIBLE) {
                DialogUtils.showBottomDialog(this, Arrays.asList("预览", "重拍"), null, ContextCompat.getColor(activity, R.color.color_9ba), (index, dialog) -> {
                    if (index == 0) {
                        ArrayList<String> urls = new ArrayList<>();
                        urls.add(filePath2);
                        setValue("image_urls", urls);
                        setValue("image_index", 0);
                        skipActivity(ImagePagerActivity.class);
                    } else if (index == 1) {
                        takePicture2();
                    }
                });
            } else {
                takePicture2();
            }
        }));

        // The keyboard is hidden before the sheet opens. The two choices are the only values next
        // accepts, and setJumpEntity codes the second one as 2 and anything else as 1.
        binding.llContentView.tvSex.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) {
                return;
            }
            final String str[] = new String[]{"男", "女"};
            ViewsUtils.hideSoftInput(this,binding.llContentView.tvSex);
            DialogUtils.showBottomDialog(this, Arrays.asList(str), binding.llContentView.tvSex.getText().toString(), (index, dialog) -> {
                if (index != -1 && index < str.length) {
                    binding.llContentView.tvSex.setText(str[index]);
                }
            });
        }));
        binding.llContentView.tvBirthday.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) {
                return;
            }
            // Opens the shared date picker bound to this text view; the third argument is false
            // for every date field except tvEndDate.
            ViewsUtils.datePicker(activity, binding.llContentView.tvBirthday, false);
        }));
        // The current selection is passed in through setValue so AddAddressActivity can open with
        // it, and the chosen result is then copied back into provincesEntity.
        binding.llContentView.tvAddress.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) {
                return;
            }
            setValue("province_id", provincesEntity.getSelectProvinceID());
            setValue("city_id", provincesEntity.getSelectCityID());
            setValue("area_id", provincesEntity.getSelectAreaID());
            setValue("province_name", provincesEntity.getSelectProvinceName());
            setValue("city_name", provincesEntity.getSelectCityName());
            setValue("area_name", provincesEntity.getSelectAreaName());
            setValue("address", provincesEntity.getAddress());

            skipActivityForResult(activity, AddAddressActivity.class, (resultCode, data) -> {
                // A null result leaves the old address untouched. Missing ids fall back to 0 and
                // missing names to "", so parts "A", "B", null and "C" display as "ABC" with no
                // separators.
                if (data != null) {
                    provincesEntity.setSelectProvinceName(data.getStringExtra("province_name"));
                    provincesEntity.setSelectProvinceID(data.getIntExtra("province_id", 0));
                    provincesEntity.setSelectCityName(data.getStringExtra("city_name"));
                    provincesEntity.setSelectCityID(data.getIntExtra("city_id", 0));
                    provincesEntity.setSelectAreaName(data.getStringExtra("area_name"));
                    provincesEntity.setSelectAreaID(data.getIntExtra("area_id", 0));
                    provincesEntity.setAddress(data.getStringExtra("address"));
                    String address = TextUtils.stringIfNull(data.getStringExtra("province_name"), "") +
                            TextUtils.stringIfNull(data.getStringExtra("city_name"), "") +
                            TextUtils.stringIfNull(data.getStringExtra("area_name"), "") +
                            TextUtils.stringIfNull(data.getStringExtra("address"), "");
                    binding.llContentView.tvAddress.setText(address);
                }
            });
        }));
        binding.llContentView.tvGetDate.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) {
                return;
            }
            ViewsUtils.datePicker(activity, binding.llContentView.tvGetDate, false);
        }));
        binding.llContentView.tvDriveLevel.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) {
                return;
            }
            // An empty class list triggers a fresh load instead of opening the picker, so the user
            // has to tap again once the titles arrive.
            if (stringArrayList == null || stringArrayList.size() == 0) {
                getBaseData();
            } else {
                // indexOf gives -1 when the shown text is not one of the loaded titles, for
                // example text filled in by recognition that does not match any title exactly.
                int position = stringArrayList.indexOf(binding.llContentView.tvDriveLevel.getText().toString());
                PickerUtils.getCommonPicker(activity, "准驾车型", stringArrayList, position,
                        (options1, options2, options3, options4, date, v1, str) -> {
                            // options1 is an index into stringArrayList, so the text written here
                            // is always one of the loaded titles and passes next's class check.
                            binding.llContentView.tvDriveLevel.setText(stringArrayList.get(options1));
                        });
            }
        }));
        binding.llContentView.tvBeginDate.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) {
                return;
            }
            ViewsUtils.datePicker(activity, binding.llContentView.tvBeginDate, false);
        }));
        binding.llContentView.tvEndDate.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) {
                return;
            }
            ViewsUtils.datePicker(activity, binding.llContentView.tvEndDate, true);
        }));
        // Opens TestCarGarageActivity with the four option flags set above; each result becomes a
        // CarEntity stored in carMap under the tapped item's id, replacing any earlier car for
        // that id.
        binding.addCarView.setOnTextImageViewClickCallBack((textImageView, id) -> {
            LogUtils.wtf("试驾车型" + id);
            setValue("showSearch", true);
            setValue("choseColor", false);
            setValue("onlyOnSale", true);
            setValue("onlyBrandAndSeries", false);
            skipActivityForResult(activity, TestCarGarageActivity.class, (resultCode, data) -> {
                if (data != null) {
                    CarEntity carEntity = new CarEntity();
                    carEntity.setBrand_name(data.getStringExtra("brand_name"));
                    carEntity.setBrand_id(data.getIntExtra("brand_id", 0));
                    carEntity.setSeries_name(data.getStringExtra("series_name"));
                    carEntity.setSeries_id(data.getIntExtra("series_id", 0));
                    carEntity.setModel_name(data.getStringExtra("model_name"));
                    carEntity.setModel_id(data.getIntExtra("model_id", 0));
                    // 试驾车型需要加test_drive_garage_id
                    carEntity.setTest_drive_garage_id(data.getIntExtra("test_drive_garage_id", 0));

                    // With brand "X", series "Y" and car_no "Z", the item shows "X/Y" while
                    // showName becomes "X/Y Z"; null extras become "".
                    textImageView.setText(TextUtils.stringIfNull(data.getStringExtra("brand_name"), "") + "/" + TextUtils.stringIfNull(data.getStringExtra("series_name"), ""));
                    carEntity.setShowName(TextUtils.stringIfNull(data.getStringExtra("brand_name"), "") + "/" + TextUtils.stringIfNull(data.getStringExtra("series_name"), "") + " " + TextUtils.stringIfNull(data.getStringExtra("car_no"), ""));
                    carMap.put(id, carEntity);
                }
            });
        });
        // Removing the entry keeps a deleted car out of setJumpEntity's carList.
        binding.addCarView.setOnTextImageViewDeleteCallBack((textImageView, id) -> carMap.remove(id));
        // An existing partner for this id is reopened for editing; otherwise a blank entity is
        // used. The licence-class list is attached before the entity is serialized to JSON under
        // "data", and driveType is sent as 0 here whatever this screen's type is.
        binding.addPartnerView.setOnTextImageViewClickCallBack((textImageView, id) -> {
            setValue("driveType", 0);
            TestDriveInfoEntity infoEntity = partnerMap.get(id);
            if (infoEntity == null) {
                infoEntity = new TestDriveInfoEntity();
            }
            // 可选准驾车型
            infoEntity.setDriveLicenseList(stringArrayList);
            setValue("data", SingleMethodUtils.getInstance().objectToJson(infoEntity));
            skipActivityForResult(activity, AddTestDrivePartnerActivity.class, (resultCode, data) -> {
                if (data != null) {
                    // The JSON returned under "data" is parsed back into an entity. A parse error
                    // is only logged and leaves partnerMap and the item's label unchanged, while a
                    // parsed entity replaces the entry for this id and shows its phone.
                    try {
                        TestDriveInfoEntity entity = SingleMethodUtils.getInstance().getObjectMapper().readValue(data.getStringExtra("data"), TestDriveInfoEntity.class);
                        if (entity != null) {
                            textImageView.setText(entity.getPhone());
                            partnerMap.put(id, entity);
                        }
                    } catch (JsonProcessingException e) {
                        LogUtils.wtf(e.getMessage());
                    }
                }
            });
        });
        binding.addPartnerView.setOnTextImageViewDeleteCallBack((textImageView, id) -> {
            partnerMap.remove(id);
        });
        binding.btnNext.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) {
                return;
            }
            next();
        }));
    }

    private ProvincesEntity.IdNameListEntity provincesEntity = new ProvincesEntity.IdNameListEntity();
    private int driveType = -1;

    /**
     * A null or empty path, as when the camera is cancelled, does nothing. Otherwise the front
     * tile switches to the captured image, llDriveInfo becomes visible and the file is uploaded.
     */
    private void takePicture1() {
        getPic.cameraGetPic(filePath -> {
            if (!android.text.TextUtils.isEmpty(filePath)) {
                binding.llContentView.llDriveInfo.setVisibility(View.VISIBLE);
                binding.llContentView.ivCertificateFrontTips.setVisibility(View.GONE);
                binding.llContentView.tvCertificateFront.setVisibility(View.GONE);
                binding.llContentView.ivCertificateFront.setVisibility(View.VISIBLE);

                int placeholder = R.drawable.img_placeholder1;
                ViewsUtils.loadRoundImg(binding.llContentView.ivCertificateFront, filePath, placeholder, 0.0F);
                // filePath1 is set before the upload, so preview works even if the upload fails,
                // while frontUrl changes only once identifyFile runs.
                filePath1 = filePath;
                showLoading("证件上传中...");
                File file = new File(filePath1);
                // The upload result maps file names to URLs, so this file's URL is looked up by
                // file.getName(). A null map closes the loading dialog with a failure toast; on
                // success the dialog stays up until identifyFile closes it.
                UpLoadFileUtils.getInstance().getUpLoadUrls(activity, file, true, hashMap -> {
                    if (hashMap != null) {
                        identifyFile((String) ((HashMap<?, ?>) hashMap).get(file.getName()), 1);
                    } else {
                        dismissLoading(hiddenAnimEnd -> DialogUtils.toastLong("证件上传失败"));
                    }
                });
            }
        });
    }

    /**
     * Mirror of takePicture1 for the second page. Its URL reaches identifyFile with index 2, which
     * only stores backUrl and does not request recognition.
     */
    private void takePicture2() {
        getPic.cameraGetPic(filePath -> {
            if (!android.text.TextUtils.isEmpty(filePath)) {
                binding.llContentView.llDriveInfo.setVisibility(View.VISIBLE);
                binding.llContentView.ivCertificateSecondTips.setVisibility(View.GONE);
                binding.llContentView.tvCertificateSecond.setVisibility(View.GONE);
                binding.llContentView.ivCertificateSecond.setVisibility(View.VISIBLE);

                int placeholder = R.drawable.img_placeholder1;
                ViewsUtils.loadRoundImg(binding.llContentView.ivCertificateSecond, filePath, placeholder, 0.0F);
                filePath2 = filePath;
                showLoading("证件上传中...");
                File file = new File(filePath2);
                UpLoadFileUtils.getInstance().getUpLoadUrls(activity, file, true, hashMap -> {
                    if (hashMap != null) {
                        identifyFile((String) ((HashMap<?, ?>) hashMap).get(file.getName()), 2);
                    } else {
                        dismissLoading(hiddenAnimEnd -> DialogUtils.toastLong("证件上传失败"));
                    }
                });
            }
        });
    }

    /**
     * Runs the checks in order and stops at the first failure with a single toast; only when every
     * applicable check passes does it move on to checkVerificationCode.
     */
    private void next() {
        if (android.text.TextUtils.isEmpty(binding.tvType.getText())) {
            DialogUtils.toastLong("请选择类型");
            return;
        }
        // The phone must be exactly 11 characters, so a 10- or 12-character entry fails with a
        // toast built from the current phone label.
        if (android.text.TextUtils.isEmpty(binding.etPhone.getText()) || binding.etPhone.getText().length() != 11) {
            DialogUtils.toastLong("请输入正确的" + binding.tvPhoneTips.getText());
            return;
        }
        // Licence mode needs both uploaded URLs, valid issue and start dates, and a class that is
        // one of the loaded titles, so no class can pass while stringArrayList is empty.
        if (driveType == 0) {
            if (android.text.TextUtils.isEmpty(frontUrl) || android.text.TextUtils.isEmpty(backUrl)) {
                DialogUtils.toastLong("请扫描驾驶证");
                return;
            }
            if (android.text.TextUtils.isEmpty(binding.llContentView.tvGetDate.getText()) || !DateUtils.isDateFormat(binding.llContentView.tvGetDate.getText().toString())) {
                DialogUtils.toastLong("请选择正确的领证日期");
                return;
            }
            if (android.text.TextUtils.isEmpty(binding.llContentView.tvDriveLevel.getText()) || !stringArrayList.contains(binding.llContentView.tvDriveLevel.getText().toString())) {
                DialogUtils.toastLong("请选择正确的准驾车型");
                return;
            }
            if (android.text.TextUtils.isEmpty(binding.llContentView.tvBeginDate.getText()) || !DateUtils.isDateFormat(binding.llContentView.tvBeginDate.getText().toString())) {
                DialogUtils.toastLong("请选择正确的起始日期");
                return;
            }
        } else {
            // In ID mode scanning is optional but must be all or nothing: front uploaded with back
            // empty fails, and so does the reverse, while both empty or both set passes.
            if ((android.text.TextUtils.isEmpty(frontUrl) && !android.text.TextUtils.isEmpty(backUrl)) || (!android.text.TextUtils.isEmpty(frontUrl) && android.text.TextUtils.isEmpty(backUrl))) {
                DialogUtils.toastLong("请扫描继续扫描证件");
                return;
            }
        }
        // These personal checks run only after a photo has made llDriveInfo visible, so an ID-mode
        // record with no scans skips them. The ID number must be exactly 18 characters, and sex
        // must equal one of the two sheet options.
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
        }
        // A true result from either view's checkResult stops submission; the car view is checked
        // before the partner view.
        if (binding.llContentRootView.getVisibility() == View.VISIBLE) {
            if (binding.addCarView.checkResult()) {
                return;
            }
            if (binding.addPartnerView.checkResult()) {
                return;
            }
        }
        // Packs the validated form into a TestDriveJumpEntity and opens TestDriveProtocolActivity.
        checkVerificationCode();
    }

    /**
     * 验证码倒计时
     */
    private void timing() {
        // Only emptiness is checked here, not the 11-character length that next enforces.
        if (android.text.TextUtils.isEmpty(binding.etPhone.getText())) {
            DialogUtils.toastLong("请输入" + binding.tvPhoneTips.getText());
            return;
        }
        // Sixty seconds with one-second ticks. Ticks arrive a few milliseconds late, so the extra
        // 100 rounds them up: 58,995 ms shows (58,995 + 100) / 1000 = 59. The button stays
        // unclickable until onFinish restores the original label.
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                binding.tvCodeTiming.setClickable(false);
                binding.tvCodeTiming.setText("倒计时" + (millisUntilFinished + 100) / 1000 + "秒");
            }

            @Override
            public void onFinish() {
                binding.tvCodeTiming.setClickable(true);
                binding.tvCodeTiming.setText("获取验证码");
            }
        }.start();
        // The countdown starts before the request is sent, so it keeps running even if sending the
        // code fails; the plain HttpCallBack does not read the response.
        RxBuilder rxBuilder = RxBuilder.newBuilder(activity)
                .setDialogAttribute(false, true, true)
                .setIsDefaultToast(false, rxManager)
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient())
                .bindRx();
        rxBuilder.setCallBack(
                rxBuilder.createApi(HttpApi.class, AppUtils.getHost()).sendVerificationCode(binding.etPhone.getText().toString()),
                new HttpCallBack<>(activity));
    }

    private void checkVerificationCode() {
        // The jump entity is serialized to JSON under "jumpEntity" at this moment, so later edits
        // on this screen do not reach the protocol screen.
        setValue("jumpEntity", SingleMethodUtils.getInstance().objectToJson(setJumpEntity()));
        skipActivityForResult(activity, TestDriveProtocolActivity.class, (resultCode, data) -> {
            if (data != null) {
                // Any returned data broadcasts event RxBusCode.EVENT_REFRESH_DRIVE_LIST on RxBus
                // with value 0 and closes this screen. A null result leaves the screen open.
                RxBus.get().send(RxBusCode.EVENT_REFRESH_DRIVE_LIST, 0);
                activityFinish();
            }
        });
    }

    /**
     * 第一张证件正面
     */
    private String frontUrl = "";
    /**
     * 第二张证件反面
     */
    private String backUrl = "";

    /**
     * For index 1, stores the front URL and requests recognition from the licence endpoint when
     * driveType is 0, or from the ID-card endpoint otherwise. Any other index stores the URL as
     * backUrl and closes the loading dialog.
     */
    private void identifyFile(String url, int index) {
        if (index == 1) {
            frontUrl = url;
            RxBuilder rxBuilder = RxBuilder.newBuilder(activity)
                    .setDialogAttribute(false, false, false)
                    .setIsDefaultToast(false, rxManager)
                    .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient())
                    .bindRx();
            rxBuilder.setCallBack(
                    driveType == 0 ? rxBuilder.createApi(HttpApi.class, AppUtils.getHost()).identificationOfDrivingLicense(frontUrl) :
                            rxBuilder.createApi(HttpApi.class, AppUtils.getHost()).IDCardIdentification(frontUrl),
                    new HttpCallBack<HttpResponse<CertificateInfoEntity>>(activity) {
                        @Override
                        public void onSuccess(HttpResponse<CertificateInfoEntity> data) {
                            // Fields are filled inside the dismissLoading callback, so the form
                            // updates only after the loading dialog has finished hiding; a null
                            // body shows a recognition-failure toast instead.
                            CreateTestDriveActivity.this.dismissLoading(hiddenAnimEnd -> {
                                if (data != null && data.getData() != null) {
                                    CertificateInfoEntity entity = data.getData();
                                    binding.llContentView.etName.setText(TextUtils.stringIfNull(entity.getName(), ""));
                                    binding.llContentView.tvSex.setText(TextUtils.stringIfNull(entity.getSex(), ""));
                                    binding.llContentView.tvAddress.setText(TextUtils.stringIfNull(entity.getAddress(), ""));

                                    // The two certificate kinds report birthday, ID number and
                                    // expiry under different getters, and only the licence result
                                    // fills issue date, class and start date.
                                    if (driveType == 0) {
                                        binding.llContentView.tvBirthday.setText(TextUtils.stringIfNull(entity.getDate_of_birth(), ""));
                                        binding.llContentView.etIdNumber.setText(TextUtils.stringIfNull(entity.getCard_code(), ""));
                                        binding.llContentView.tvGetDate.setText(TextUtils.stringIfNull(entity.getDate_of_first_issue(), ""));
                                        binding.llContentView.tvDriveLevel.setText(TextUtils.stringIfNull(entity.getDriver_class(), ""));
                                        binding.llContentView.tvBeginDate.setText(TextUtils.stringIfNull(entity.getValid_date_start(), ""));
                                        binding.llContentView.tvEndDate.setText(TextUtils.stringIfNull(entity.getValid_date_end(), ""));
                                    } else {
                                        binding.llContentView.tvBirthday.setText(TextUtils.stringIfNull(entity.getBirth(), ""));
                                        binding.llContentView.etIdNumber.setText(TextUtils.stringIfNull(entity.getCard_no(), ""));
                                        binding.llContentView.tvEndDate.setText(TextUtils.stringIfNull(entity.getValid_date(), ""));
                                    }
                                } else {
                                    DialogUtils.toastLong("证件识别失败");
                                }
                            });
                        }

                        @Override
                        public void onFail(Throwable e) {
                            super.onFail(e);
                            CreateTestDriveActivity.this.dismissLoading(hiddenAnimEnd -> {
                            });
                        }
                    });
        } else {
            backUrl = url;
            dismissLoading(hiddenAnimEnd -> {
            });
        }
    }

    /**
     * Both maps are keyed by the item ids that addPartnerView and addCarView pass to their
     * callbacks. Being HashMaps, their values() order, which setJumpEntity uses, is not the order
     * in which items were added.
     */
    private HashMap<Integer, TestDriveInfoEntity> partnerMap = new HashMap<>();
    private HashMap<Integer, CarEntity> carMap = new HashMap<>();

    private TestDriveJumpEntity setJumpEntity() {
        TestDriveJumpEntity jumpEntity = new TestDriveJumpEntity();
        // Licence mode (driveType 0) becomes type 2 and every other value becomes 1; partnerCount
        // adds one for the main person, so two partners give 3.
        jumpEntity.setType(driveType == 0 ? 2 : 1);
        jumpEntity.setPartnerCount(partnerMap.size() + 1);

        // The lists are parallel: each person adds exactly one entry to every list, main person
        // first and then partners in partnerMap.values() order, so with two partners each list
        // holds 3 entries at matching positions.
        List<String> phoneList = new ArrayList<>();
        List<String> imgFrontList = new ArrayList<>();
        List<String> imgBackList = new ArrayList<>();
        List<String> idNumberList = new ArrayList<>();
        List<String> nameList = new ArrayList<>();
        List<String> birthdayList = new ArrayList<>();
        List<Integer> sexList = new ArrayList<>();
        List<String> addressList = new ArrayList<>();
        List<String> getDateList = new ArrayList<>();
        List<String> driveLevelList = new ArrayList<>();
        List<String> startDateList = new ArrayList<>();
        List<String> endDateList = new ArrayList<>();

        // The main person's values are read straight from the views, so rows hidden in ID mode
        // still contribute whatever text they hold, possibly "".
        phoneList.add(binding.etPhone.getText().toString());
        imgFrontList.add(frontUrl);
        imgBackList.add(backUrl);
        idNumberList.add(binding.llContentView.etIdNumber.getText().toString());
        nameList.add(binding.llContentView.etName.getText().toString());
        birthdayList.add(binding.llContentView.tvBirthday.getText().toString());
        sexList.add("女".equals(binding.llContentView.tvSex.getText().toString()) ? 2 : 1);
        addressList.add(binding.llContentView.tvAddress.getText().toString());
        getDateList.add(binding.llContentView.tvGetDate.getText().toString());
        driveLevelList.add(binding.llContentView.tvDriveLevel.getText().toString());
        startDateList.add(binding.llContentView.tvBeginDate.getText().toString());
        endDateList.add(binding.llContentView.tvEndDate.getText().toString());

        for (TestDriveInfoEntity infoEntity : partnerMap.values()) {
            phoneList.add(infoEntity.getPhone());
            // Partner image entries come from the entity's getFilePath1 and getFilePath2, whatever
            // the partner screen stored there.
            imgFrontList.add(infoEntity.getFilePath1());
            imgBackList.add(infoEntity.getFilePath2());
            idNumberList.add(infoEntity.getIdNumber());
            nameList.add(infoEntity.getName());
            birthdayList.add(infoEntity.getBirthday());
            // A partner's sex of "女" is coded 2 and any other non-empty value 1; a null or empty
            // sex also becomes 1, so sexList never gets a gap.
            if (!TextUtils.isNullString(infoEntity.getSex())) {
                sexList.add("女".equals(infoEntity.getSex()) ? 2 : 1);
            } else {
                sexList.add(1);
            }
            addressList.add(infoEntity.getAddress());
            getDateList.add(infoEntity.getGetDate());
            driveLevelList.add(infoEntity.getDriveLevel());
            startDateList.add(infoEntity.getBeginDate());
            endDateList.add(infoEntity.getEndDate());
        }
        jumpEntity.setPhoneList(phoneList);
        // Cars are copied out of carMap into a new list, so later changes to the map do not alter
        // this entity's list.
        jumpEntity.setCarList(new ArrayList<>(carMap.values()));
        jumpEntity.setImgFrontList(imgFrontList);
        jumpEntity.setImgBackList(imgBackList);
        jumpEntity.setIdNumberList(idNumberList);
        jumpEntity.setNameList(nameList);
        jumpEntity.setBirthdayList(birthdayList);
        jumpEntity.setSexList(sexList);
        jumpEntity.setAddressList(addressList);
        jumpEntity.setGetDateList(getDateList);
        jumpEntity.setDriveLevelList(driveLevelList);
        jumpEntity.setStartDateList(startDateList);
        jumpEntity.setEndDateList(endDateList);
        return jumpEntity;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick and onFinish from touching the binding after the screen is
        // destroyed; timer is null when no code was ever requested.
        if (timer != null) {
            timer.cancel();
        }
    }
}
