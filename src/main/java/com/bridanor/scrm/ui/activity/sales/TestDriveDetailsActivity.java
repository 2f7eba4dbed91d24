/*
 * Fetches one test-drive or test-ride record and renders it, then routes the user from it to
 * customer, follow-up, return-visit or archive screens. init parses the list item passed under
 * "data" into infoEntity, then requests the full record by the "id" extra. The success callback
 * stores detailsEntity, fills the views in initData and, when the record has no customer id, runs
 * checkCustomer on the driver's phone. detailsEntity and checkCustomerEntity decide the archive
 * link and the button label, while infoEntity feeds the create button's routing. Each view click
 * listener set in the file first drops repeated taps through AntiShakeUtils.
 */
package com.bridanor.scrm.ui.activity.sales;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.bhm.sdk.bhmlibrary.utils.TextUtils;
import com.bhm.sdk.rxlibrary.rxbus.RxBus;
import com.bhm.sdk.rxlibrary.rxjava.RxBuilder;
import com.bridanor.scrm.R;
import com.bridanor.scrm.base.BaseActivity;
import com.bridanor.scrm.base.HttpResponse;
import com.bridanor.scrm.constants.RxBusCode;
import com.bridanor.scrm.databinding.ActivityTestDriveDetailsBinding;
import com.bridanor.scrm.databinding.LayoutDriveProtocolBinding;
import com.bridanor.scrm.databinding.LayoutTestDriveDetailsInfoBinding;
import com.bridanor.scrm.entity.sales.CheckCustomerEntity;
import com.bridanor.scrm.entity.sales.FollowJumpEntity;
import com.bridanor.scrm.entity.sales.SalesClueDetailsInfoEntity;
import com.bridanor.scrm.entity.sales.TestDriveDetailsEntity;
import com.bridanor.scrm.entity.sales.TestDriveEntity;
import com.bridanor.scrm.interfaces.HttpApi;
import com.bridanor.scrm.interfaces.HttpCallBack;
import com.bridanor.scrm.interfaces.HttpInterceptor;
import com.bridanor.scrm.ui.activity.common.ImagePagerActivity;
import com.bridanor.scrm.utils.AntiShakeUtils;
import com.bridanor.scrm.utils.AppUtils;
import com.bridanor.scrm.utils.DialogUtils;
import com.bridanor.scrm.utils.LogUtils;
import com.bridanor.scrm.utils.SingleMethodUtils;
import com.bridanor.scrm.utils.UserInfoUtils;
import com.bridanor.scrm.utils.ViewsUtils;
import com.bridanor.scrm.views.BaseAlertDialog;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.tendcloud.dot.DotOnclickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TestDriveDetailsActivity extends BaseActivity<ActivityTestDriveDetailsBinding> {


    /**
     * List item handed in by the caller as JSON. It stays null if parsing fails, and then the
     * create button ignores taps.
     */
    private TestDriveEntity.DriveItemEntity infoEntity;
    /**
     * Full record from the server. It is null until getHttpData succeeds, so every handler that
     * reads it checks for null first.
     */
    private TestDriveDetailsEntity detailsEntity;
    /**
     * Result of the phone lookup in checkCustomer. It is only set when the record had no customer
     * id, and the archive link uses it as a fallback customer.
     */
    private CheckCustomerEntity checkCustomerEntity;

    @Override
    protected void init() {
        super.init();
        try {
            // A parse failure is only logged, so init still requests the details and the screen
            // opens with infoEntity null.
            infoEntity = SingleMethodUtils.getInstance().getObjectMapper().readValue(getString("data"), TestDriveEntity.DriveItemEntity.class);
        } catch (JsonProcessingException e) {
            LogUtils.wtf(e.getMessage());
        }
        // The request uses the separate "id" extra rather than infoEntity, so it runs even when
        // parsing above failed.
        getHttpData();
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
        binding.tvArchive.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) {
                return;
            }
            // Prefers the customer id on the record. When that is zero or the record is missing,
            // it falls back to the customer found by the phone lookup. If neither exists no id is
            // set, yet the customer screen still opens.
            if (detailsEntity != null && detailsEntity.getCustomer_id() > 0) {
                setValue("customer_id", detailsEntity.getCustomer_id());
            } else if (checkCustomerEntity != null && checkCustomerEntity.getCustomer() != null) {
                setValue("customer_id", checkCustomerEntity.getCustomer().getId());
            }
            skipActivity(CustomerDetailsActivity.class);
        }));
        binding.ivDriveInfo.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) {
                return;
            }
            // Expand/collapse toggle. The icon flips with the section, so img_up marks an open
            // section and img_down a closed one.
            if (binding.llDriveInfo.getVisibility() == View.VISIBLE) {
                binding.llDriveInfo.setVisibility(View.GONE);
                binding.ivDriveInfo.setImageResource(R.drawable.img_down);
            } else {
                binding.llDriveInfo.setVisibility(View.VISIBLE);
                binding.ivDriveInfo.setImageResource(R.drawable.img_up);
            }
        }));
        binding.ivDrivePartnerInfo.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) {
                return;
            }
            // Same toggle for the companions list. initData only sets the outer llDrivePartner
            // visibility, so this inner list starts in whatever state the layout declares.
            if (binding.llDrivePartnerInfo.getVisibility() == View.VISIBLE) {
                binding.llDrivePartnerInfo.setVisibility(View.GONE);
                binding.ivDrivePartnerInfo.setImageResource(R.drawable.img_down);
            } else {
                binding.llDrivePartnerInfo.setVisibility(View.VISIBLE);
                binding.ivDrivePartnerInfo.setImageResource(R.drawable.img_up);
            }
        }));
        binding.layoutDriveInfo.ivImage1.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) {
                return;
            }
            // Opens the viewer only when a front image exists. The list always holds front then
            // back, so index 0 starts on the front and the viewer holds the back as the second
            // entry.
            if (detailsEntity != null && detailsEntity.getMaster() != null && !TextUtils.isNullString(detailsEntity.getMaster().getImg_credential_front())) {
                List<String> list = new ArrayList<>();
                list.add(detailsEntity.getMaster().getImg_credential_front());
                list.add(detailsEntity.getMaster().getImg_credential_back());
                setValue("image_urls", list);
                setValue("image_index", 0);
                skipActivity(ImagePagerActivity.class);
            }
        }));
        binding.layoutDriveInfo.ivImage2.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) {
                return;
            }
            // Mirror of the front-image handler, gated on the back image and starting at index 1
            // of the same two-item list.
            if (detailsEntity != null && detailsEntity.getMaster() != null && !TextUtils.isNullString(detailsEntity.getMaster().getImg_credential_back())) {
                List<String> list = new ArrayList<>();
                list.add(detailsEntity.getMaster().getImg_credential_front());
                list.add(detailsEntity.getMaster().getImg_credential_back());
                setValue("image_urls", list);
                setValue("image_index", 1);
                skipActivity(ImagePagerActivity.class);
            }
        }));
        binding.btnCreate.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) {
                return;
            }
            // Routing relies on the phone, vehicle and advisor data of infoEntity, so without a
            // parsed item the tap is ignored.
            if (infoEntity == null) {
                return;
            }
            // First asks whether the phone belongs to an existing customer. When a customer comes
            // back, the operate code selects a screen or dialog and the handler returns. The
            // new-clue check below runs only when the lookup yields nothing or no customer.
            SingleMethodUtils.getInstance().checkCustomer(activity, infoEntity.getPhone(), 1, o -> {
                if (o != null) {
                    CheckCustomerEntity entity = (CheckCustomerEntity) o;
                    if (entity.getCustomer() != null) {
                        if (infoEntity != null) {
                            // Seed for every customer-matched path. It copies driver, vehicle,
                            // level and advisor data from the list item and tags it with follow
                            // type 3 and the drive id. Each branch then only sets createType, plus
                            // the defeated flag for operate 6, before serialising it as JSON under
                            // jumpEntity.
                            FollowJumpEntity jumpEntity = new FollowJumpEntity();
                            jumpEntity.setName(infoEntity.getCustomer_name());
                            jumpEntity.setPhone(infoEntity.getPhone());
                            jumpEntity.setBrand_name(infoEntity.getBrand_name());
                            jumpEntity.setBrand_id(infoEntity.getBrand_id());
                            jumpEntity.setModel_name(infoEntity.getModel_name());
                            jumpEntity.setModel_id(infoEntity.getModel_id());
                            jumpEntity.setCar_name(infoEntity.getCar_name());
                            jumpEntity.setCar_id(infoEntity.getCar_id());
                            jumpEntity.setSex(infoEntity.getSex());
                            jumpEntity.setLevel(infoEntity.getLevel());
                            jumpEntity.setLevel_title(infoEntity.getLevel_desc());
                            jumpEntity.setFollowType(3);
                            jumpEntity.setDrive_id(infoEntity.getId());
                            jumpEntity.setAdvisor_id(infoEntity.getAdvisor_id());
                            jumpEntity.setAdvisor_name(infoEntity.getAdvisor_name());
                            jumpEntity.setCustomer_id(infoEntity.getCustomer_id());
                            // Operate 1 goes straight to the follow-up screen with createType 0.
                            // Codes 2, 3, 4 and 6 ask first, and any other code leaves the tap
                            // without effect.
                            if (entity.getOperate() == 1) {
                                jumpEntity.setCreateType(0);
                                setValue("jumpEntity", SingleMethodUtils.getInstance().objectToJson(jumpEntity));
                                skipActivityForResult(activity, AddFollowActivity.class, (requestCode, data) -> {
                                    // Event RxBusCode.EVENT_REFRESH_DRIVE_LIST is posted only when
                                    // the follow screen returns a result Intent. Backing out
                                    // without a result posts nothing.
                                    if (data != null)
                                        RxBus.get().send(RxBusCode.EVENT_REFRESH_DRIVE_LIST, 1);
                                });
                            } else if (entity.getOperate() == 2) {
                                // Option 0 opens the follow-up screen with createType 1. Option 1
                                // opens the return-visit screen with type 2, id 0 and the item's
                                // customer id, alongside the same jumpEntity. Dismissing without a
                                // choice does nothing.
                                DialogUtils.showBottomTipsDialog(activity, Arrays.asList("更新意向", "填写回访"), "识别到此手机号是已下订客户" + entity.getCustomer().getName(), (position, dialog) -> {
                                    if (position == 0) {
                                        jumpEntity.setCreateType(1);
                                        setValue("jumpEntity", SingleMethodUtils.getInstance().objectToJson(jumpEntity));
                                        skipActivityForResult(activity, AddFollowActivity.class, (requestCode, data) -> {
                                            if (data != null)
                                                RxBus.get().send(RxBusCode.EVENT_REFRESH_DRIVE_LIST, 1);
                                        });
                                    } else if (position == 1) {
                                        setValue("type", 2);
                                        setValue("id", 0);
                                        setValue("customer_id", infoEntity.getCustomer_id());
                                        setValue("jumpEntity", SingleMethodUtils.getInstance().objectToJson(jumpEntity));
                                        skipActivityForResult(activity, AddReturnVisitActivity.class, (requestCode, data) -> {
                                            if (data != null)
                                                RxBus.get().send(RxBusCode.EVENT_REFRESH_DRIVE_LIST, 1);
                                        });
                                    }
                                });
                            } else if (entity.getOperate() == 3) {
                                // Only the left button continues, reusing the createType 0
                                // follow-up route. The right button's handler is empty, so it just
                                // closes the dialog.
                                BaseAlertDialog.with().init(activity)
                                        .setTitleAndContent("提示", "系统识别到此手机号是" + entity.getCustomer().getAdvisor_name() + "的跟进中客户" + entity.getCustomer().getName())
                                        .isCanceledOnTouchOutside(true)
                                        .setLeftButton("添加跟进", R.color.color_9, v2 -> {
                                            jumpEntity.setCreateType(0);
                                            setValue("jumpEntity", SingleMethodUtils.getInstance().objectToJson(jumpEntity));
                                            skipActivityForResult(activity, AddFollowActivity.class, (requestCode, data) -> {
                                                if (data != null)
                                                    RxBus.get().send(RxBusCode.EVENT_REFRESH_DRIVE_LIST, 1);
                                            });
                                        })
                                        .setRightButton("取消", v3 -> {

                                        })
                                        .build();
                            } else if (entity.getOperate() == 4) {
                                // Same two-option sheet and routing as operate 2. Only the prompt
                                // differs, since it also names the customer's advisor.
                                DialogUtils.showBottomTipsDialog(activity, Arrays.asList("更新意向", "填写回访"), "识别到此手机号是" + entity.getCustomer().getAdvisor_name() + "已下订客户" + entity.getCustomer().getName(), (position, dialog) -> {
                                    if (position == 0) {
                                        jumpEntity.setCreateType(1);
                                        setValue("jumpEntity", SingleMethodUtils.getInstance().objectToJson(jumpEntity));
                                        skipActivityForResult(activity, AddFollowActivity.class, (requestCode, data) -> {
                                            if (data != null)
                                                RxBus.get().send(RxBusCode.EVENT_REFRESH_DRIVE_LIST, 1);
                                        });
                                    } else if (position == 1) {
                                        setValue("type", 2);
                                        setValue("id", 0);
                                        setValue("customer_id", infoEntity.getCustomer_id());
                                        setValue("jumpEntity", SingleMethodUtils.getInstance().objectToJson(jumpEntity));
                                        skipActivityForResult(activity, AddReturnVisitActivity.class, (requestCode, data) -> {
                                            if (data != null)
                                                RxBus.get().send(RxBusCode.EVENT_REFRESH_DRIVE_LIST, 1);
                                        });
                                    }
                                });
                            } else if (entity.getOperate() == 6) {
                                // The buttons are swapped compared with operate 3: here the right
                                // button continues. It marks jumpEntity with
                                // setDefeated_auto_active(true) on top of createType 0.
                                BaseAlertDialog.with().init(activity)
                                        .setTitleAndContent("提示", "系统识别到此手机号是" + entity.getCustomer().getAdvisor_name() + "的已战败客户" + entity.getCustomer().getName())
                                        .isCanceledOnTouchOutside(true)
                                        .setLeftButton("取消", R.color.color_9, null)
                                        .setRightButton("激活", v2 -> {
                                            jumpEntity.setCreateType(0);
                                            jumpEntity.setDefeated_auto_active(true);
                                            setValue("jumpEntity", SingleMethodUtils.getInstance().objectToJson(jumpEntity));
                                            skipActivityForResult(activity, AddFollowActivity.class, (requestCode, data) -> {
                                                if (data != null)
                                                    RxBus.get().send(RxBusCode.EVENT_REFRESH_DRIVE_LIST, 1);
                                            });
                                        })
                                        .build();
                            }
                        }
                        // Returning here keeps a matched customer from also being handled as a new
                        // clue.
                        return;
                    }
                }
                // Reached when no customer matched. A clue counts as present only when the
                // returned entity has a non-zero id. A null result and an id of 0 both fall
                // through to the plain archive path at the end.
                SingleMethodUtils.getInstance().checkIfExistNewClue(activity, infoEntity.getPhone(), true, o2 -> {
                    if (o2 != null && ((SalesClueDetailsInfoEntity) o2).getId() != 0) {//存在新线索
                        if (infoEntity != null) {
                            FollowJumpEntity jumpEntity = new FollowJumpEntity();
                            jumpEntity.setName(infoEntity.getCustomer_name());
                            jumpEntity.setPhone(infoEntity.getPhone());
                            jumpEntity.setBrand_name(infoEntity.getBrand_name());
                            jumpEntity.setBrand_id(infoEntity.getBrand_id());
                            jumpEntity.setModel_name(infoEntity.getModel_name());
                            jumpEntity.setModel_id(infoEntity.getModel_id());
                            jumpEntity.setCar_name(infoEntity.getCar_name());
                            jumpEntity.setCar_id(infoEntity.getCar_id());
                            jumpEntity.setSex(infoEntity.getSex());
                            jumpEntity.setLevel(infoEntity.getLevel());
                            jumpEntity.setLevel_title(infoEntity.getLevel_desc());
                            jumpEntity.setFollowType(3);
                            jumpEntity.setDrive_id(infoEntity.getId());
                            jumpEntity.setAdvisor_id(infoEntity.getAdvisor_id());
                            jumpEntity.setAdvisor_name(infoEntity.getAdvisor_name());
                            jumpEntity.setCustomer_id(infoEntity.getCustomer_id());
                            // Only the advisor on the drive record may archive the clue, checked
                            // against the signed-in user's numeric id. Anyone else gets an
                            // information-only dialog.
                            if (infoEntity.getAdvisor_id() == UserInfoUtils.getUidInt()) {
                                BaseAlertDialog.with().init(activity)
                                        .setTitleAndContent("提示", "系统识别到此手机号是您的新线索客户" + infoEntity.getCustomer_name() + "，请先处理。")
                                        .isCanceledOnTouchOutside(true)
                                        .setLeftButton("取消", R.color.color_9, null)
                                        .setRightButton("线索建档", v2 -> {
                                            // createType 2 plus the clue id mark a clue-based
                                            // archive. The clue's own name, Wx_id, vehicle,
                                            // source, region and sex then overwrite the values
                                            // copied from the list item, while the phone stays the
                                            // list item's.
                                            jumpEntity.setCreateType(2);
                                            jumpEntity.setClue_id(((SalesClueDetailsInfoEntity) o2).getId());
                                            jumpEntity.setPhone(infoEntity.getPhone());
                                            SalesClueDetailsInfoEntity entity = (SalesClueDetailsInfoEntity) o2;
                                            jumpEntity.setName(entity.getName());
                                            jumpEntity.setWeChat(entity.getWx_id());
                                            jumpEntity.setBrand_id(entity.getBrand_id());
                                            jumpEntity.setBrand_name(entity.getBrand_name());
                                            jumpEntity.setModel_id(entity.getModel_id());
                                            jumpEntity.setModel_name(entity.getModel_name());
                                            jumpEntity.setCar_id(entity.getCar_id());
                                            jumpEntity.setCar_name(entity.getCar_name());
                                            jumpEntity.setSource_desc(entity.getSource_desc());
                                            jumpEntity.setBrand_name(entity.getBrand_name());
                                            jumpEntity.setProvince_name(entity.getProvince_name());
                                            jumpEntity.setCity_name(entity.getCity_name());
                                            jumpEntity.setRegion_name(entity.getRegion_name());
                                            jumpEntity.setProvince_id(entity.getProvince_id());
                                            jumpEntity.setCity_id(entity.getCity_id());
                                            jumpEntity.setRegion_id(entity.getRegion_id());
                                            jumpEntity.setSex(entity.getSex());
                                            setValue("jumpEntity", SingleMethodUtils.getInstance().objectToJson(jumpEntity));
                                            // The result handler is empty, so no
                                            // RxBusCode.EVENT_REFRESH_DRIVE_LIST event is posted
                                            // after clue archiving, unlike every other path.
                                            skipActivityForResult(activity, NewArchiveActivity.class, (requestCode, data) -> {
                                            });
                                        })
                                        .build();
                            } else {
                                // For a clue held by another advisor, the dialog only informs. Its
                                // single centre button closes it without further action.
                                BaseAlertDialog.with().init(activity)
                                        .setTitleAndContent("提示", "系统识别到此手机号是" + infoEntity.getAdvisor_name() + "的新线索客户" + infoEntity.getCustomer_name() + "，如需跟进请联系经理将新线索分配给您。")
                                        .isCanceledOnTouchOutside(true)
                                        .setOnlyCenterButton("取消", null, true)
                                        .build();
                            }
                        }
                    } else {
                        // No customer and no clue means a fresh archive with createType 0 and
                        // jumpArchiveType 1. It carries only phone, name, follow type 3 and the
                        // drive id, not the full seed used by the other paths.
                        FollowJumpEntity jumpEntity = new FollowJumpEntity();
                        jumpEntity.setCreateType(0);
                        jumpEntity.setPhone(infoEntity.getPhone().toString());
                        jumpEntity.setJumpArchiveType(1);
                        jumpEntity.setName(infoEntity.getCustomer_name());
                        jumpEntity.setFollowType(3);
                        jumpEntity.setDrive_id(infoEntity.getId());
                        setValue("jumpEntity", SingleMethodUtils.getInstance().objectToJson(jumpEntity));
                        // Unlike the clue-archive route above, this archive route posts the
                        // refresh event when the screen returns data.
                        skipActivityForResult(activity, NewArchiveActivity.class, (requestCode, data) -> {
                            if (data != null)
                                RxBus.get().send(RxBusCode.EVENT_REFRESH_DRIVE_LIST, 1);
                        });
                    }
                });
            });

        }));
    }

    //通过手机号查询客户信息
    private void checkCustomer() {
        // Needs the loaded record because it looks up the master's phone, not the list item's. It
        // is called only from getHttpData after initData, so the label and archive-link visibility
        // it sets replace the ones initData just chose.
        if (detailsEntity == null || detailsEntity.getMaster() == null)
            return;
        SingleMethodUtils.getInstance().checkCustomer(activity, detailsEntity.getMaster().getPhone(), true, o -> {
            if (o != null) {
                // The result is stored even when it has no customer, so the archive handler's own
                // null check on getCustomer still matters.
                checkCustomerEntity = (CheckCustomerEntity) o;
                if (checkCustomerEntity.getCustomer() != null) {
                    // A customer id above zero means an existing customer: the archive link shows
                    // and the button reads 添加跟进. Otherwise the link hides and the button reads
                    // 去完善, matching the labels initData derives from the record's own customer id.
                    // A null customer leaves the views unchanged.
                    if (checkCustomerEntity.getCustomer().getId() > 0) {
                        binding.tvArchive.setVisibility(View.VISIBLE);
                        binding.btnCreate.setText("添加跟进");
                    } else {
                        binding.tvArchive.setVisibility(View.GONE);
                        binding.btnCreate.setText("去完善");
                    }
                }
            }
        });
    }

    private void getHttpData() {
        // The request turns off the default toast and uses an OkHttp client obtained from
        // HttpInterceptor, which is itself given a second builder bound to this activity.
        RxBuilder rxBuilder = RxBuilder.newBuilder(activity)
                .setDialogAttribute(true, true, true)
                .setIsDefaultToast(false, rxManager)
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient())
                .bindRx();
        HttpApi api = rxBuilder.createApi(HttpApi.class, AppUtils.getHost());
        // Fetches the record by the "id" extra against AppUtils.getHost(). Only success is handled
        // here; a failure leaves the screen at its layout defaults.
        rxBuilder.setCallBack(api.getTestDriveDetails(getInt("id")), new HttpCallBack<HttpResponse<TestDriveDetailsEntity>>(activity) {
            @Override
            public void onSuccess(HttpResponse<TestDriveDetailsEntity> data) {
                // A null response or null data leaves the screen untouched. No views are filled
                // and no phone lookup starts.
                if (data != null && data.getData() != null) {
                    detailsEntity = data.getData();
                    initData();
                    // Only a record without a linked customer needs the phone lookup. Calling it
                    // after initData lets the lookup's result win over initData's defaults.
                    if (detailsEntity.getCustomer_id() == 0) {
                        checkCustomer();
                    }
                }
            }
        });
    }

    /**
     * Fills the screen from detailsEntity in a fixed order: driver block, up to three cars,
     * companions, agreements, then the bottom buttons. Each section checks its own data for null
     * and hides itself when empty.
     */
    private void initData() {
        if (detailsEntity == null)
            return;
        // The driver section is opened whenever data arrives, regardless of how the toggle left
        // it.
        binding.llDriveInfo.setVisibility(View.VISIBLE);
        if (detailsEntity.getCustomer_id() > 0) {
            binding.tvArchive.setVisibility(View.VISIBLE);
        } else {
            binding.tvArchive.setVisibility(View.GONE);
        }
        // A null master skips the whole driver block, leaving those fields at their layout
        // defaults.
        if (detailsEntity.getMaster() != null) {
            binding.layoutDriveInfo.tvPhone.setText(TextUtils.stringIfNull(detailsEntity.getMaster().getPhone()));
            binding.layoutDriveInfo.tvName.setText(TextUtils.stringIfNull(detailsEntity.getMaster().getLicense_name()));
            binding.layoutDriveInfo.tvSex.setText(TextUtils.stringIfNull(detailsEntity.getMaster().getLicense_sex_desc()));
            binding.layoutDriveInfo.tvBirthday.setText(TextUtils.stringIfNull(detailsEntity.getMaster().getLicense_birthday()));
            binding.layoutDriveInfo.tvIdNumber.setText(TextUtils.stringIfNull(detailsEntity.getMaster().getLicense_no()));
            ViewsUtils.loadRoundImg(binding.layoutDriveInfo.ivImage1, detailsEntity.getMaster().getImg_credential_front(), R.drawable.img_placeholder, R.drawable.img_placeholder, 0, false, false);
            ViewsUtils.loadRoundImg(binding.layoutDriveInfo.ivImage2, detailsEntity.getMaster().getImg_credential_back(), R.drawable.img_placeholder, R.drawable.img_placeholder, 0, false, false);
            binding.layoutDriveInfo.tvAddress.setText(TextUtils.stringIfNull(detailsEntity.getMaster().getLicense_address()));
            binding.layoutDriveInfo.tvEndDate.setText(TextUtils.stringIfNull(detailsEntity.getMaster().getLicense_valid_end()));

            // The mode comes from the record's type description text. Text containing 试驾 shows the
            // driving-licence layout with issue date, class and start date. Everything else,
            // including a null description, is shown as 试乘 with those three rows hidden.
            if (detailsEntity.getType_desc() != null && detailsEntity.getType_desc().contains("试驾")) {
                binding.layoutDriveInfo.tvDriveType.setText("试驾");
                binding.layoutDriveInfo.tvPhoneTips.setText("试驾人电话");
                binding.layoutDriveInfo.tvImageTips.setText("驾驶证扫描件");
                binding.layoutDriveInfo.llGetDate.setVisibility(View.VISIBLE);
                binding.layoutDriveInfo.llDriveLevel.setVisibility(View.VISIBLE);
                binding.layoutDriveInfo.llBeginDate.setVisibility(View.VISIBLE);
                binding.layoutDriveInfo.tvGetDate.setText(TextUtils.stringIfNull(detailsEntity.getMaster().getLicense_gotten_time_format()));
                binding.layoutDriveInfo.tvDriveLevel.setText(TextUtils.stringIfNull(detailsEntity.getMaster().getLicense_drive_type()));
                binding.layoutDriveInfo.tvBeginDate.setText(TextUtils.stringIfNull(detailsEntity.getMaster().getLicense_valid_start()));
            } else {
                binding.layoutDriveInfo.tvDriveType.setText("试乘");
                binding.layoutDriveInfo.tvPhoneTips.setText("试乘人电话");
                binding.layoutDriveInfo.tvImageTips.setText("身份证扫描件");
                binding.layoutDriveInfo.llGetDate.setVisibility(View.GONE);
                binding.layoutDriveInfo.llDriveLevel.setVisibility(View.GONE);
                binding.layoutDriveInfo.llBeginDate.setVisibility(View.GONE);
            }
            // The detail rows hide only when both the name and the front image are empty. Either
            // one alone keeps them visible.
            if (TextUtils.isNullString(detailsEntity.getMaster().getLicense_name()) && TextUtils.isNullString(detailsEntity.getMaster().getImg_credential_front())) {
                binding.layoutDriveInfo.llContent.setVisibility(View.GONE);
            } else {
                binding.layoutDriveInfo.llContent.setVisibility(View.VISIBLE);
            }
        }
        if (detailsEntity.getCar() != null) {
            // Three fixed slots map to the first three cars. A list of two cars shows slots 1 and
            // 2 as brand/model and hides slot 3. Cars beyond three are not shown, and a null list
            // leaves all slots as laid out.
            if (detailsEntity.getCar().size() > 0 && detailsEntity.getCar().get(0) != null) {
                binding.layoutDriveInfo.llDriveCarName1.setVisibility(View.VISIBLE);
                binding.layoutDriveInfo.tvDriveCarName1.setText(TextUtils.stringIfNull(detailsEntity.getCar().get(0).getBrand_name()) + "/" + TextUtils.stringIfNull(detailsEntity.getCar().get(0).getModel_name()));
            } else {
                binding.layoutDriveInfo.llDriveCarName1.setVisibility(View.GONE);
            }
            if (detailsEntity.getCar().size() > 1 && detailsEntity.getCar().get(1) != null) {
                binding.layoutDriveInfo.llDriveCarName2.setVisibility(View.VISIBLE);
                binding.layoutDriveInfo.tvDriveCarName2.setText(TextUtils.stringIfNull(detailsEntity.getCar().get(1).getBrand_name()) + "/" + TextUtils.stringIfNull(detailsEntity.getCar().get(1).getModel_name()));
            } else {
                binding.layoutDriveInfo.llDriveCarName2.setVisibility(View.GONE);
            }
            if (detailsEntity.getCar().size() > 2 && detailsEntity.getCar().get(2) != null) {
                binding.layoutDriveInfo.llDriveCarName3.setVisibility(View.VISIBLE);
                binding.layoutDriveInfo.tvDriveCarName3.setText(TextUtils.stringIfNull(detailsEntity.getCar().get(2).getBrand_name()) + "/" + TextUtils.stringIfNull(detailsEntity.getCar().get(2).getModel_name()));
            } else {
                binding.layoutDriveInfo.llDriveCarName3.setVisibility(View.GONE);
            }
        }
        // Each companion gets its own inflated info block. The image handlers inside each block
        // capture that companion's entity, so taps open the right pictures.
        if (detailsEntity.getAccompany() != null && detailsEntity.getAccompany().size() > 0) {
            binding.llDrivePartner.setVisibility(View.VISIBLE);
            for (int i = 0; i < detailsEntity.getAccompany().size(); i++) {
                TestDriveDetailsEntity.PartnerEntity entity = detailsEntity.getAccompany().get(i);
                LayoutTestDriveDetailsInfoBinding driveInfoBinding = LayoutTestDriveDetailsInfoBinding.inflate(LayoutInflater.from(activity));
                // Companion blocks reuse the driver layout but hide its type and car rows.
                driveInfoBinding.tvPhoneTips.setText("陪同人电话");
                driveInfoBinding.tvPhone.setText(TextUtils.stringIfNull(entity.getPhone()));
                driveInfoBinding.llDriveType.setVisibility(View.GONE);
                driveInfoBinding.llDriveCarName.setVisibility(View.GONE);
                if (TextUtils.isNullString(entity.getLicense_name()) && TextUtils.isNullString(entity.getImg_credential_front())) {
                    driveInfoBinding.llContent.setVisibility(View.GONE);
                } else {
                    driveInfoBinding.llContent.setVisibility(View.VISIBLE);
                    driveInfoBinding.tvName.setText(TextUtils.stringIfNull(entity.getLicense_name()));
                    driveInfoBinding.tvSex.setText(TextUtils.stringIfNull(entity.getLicense_sex_desc()));
                    driveInfoBinding.tvBirthday.setText(TextUtils.stringIfNull(entity.getLicense_birthday()));
                    driveInfoBinding.tvIdNumber.setText(TextUtils.stringIfNull(entity.getLicense_no()));
                    ViewsUtils.loadRoundImg(driveInfoBinding.ivImage1, entity.getImg_credential_front(), R.drawable.img_placeholder, R.drawable.img_placeholder, 0, false, false);
                    ViewsUtils.loadRoundImg(driveInfoBinding.ivImage2, entity.getImg_credential_back(), R.drawable.img_placeholder, R.drawable.img_placeholder, 0, false, false);
                    driveInfoBinding.tvAddress.setText(TextUtils.stringIfNull(entity.getLicense_address()));
                    driveInfoBinding.tvEndDate.setText(TextUtils.stringIfNull(entity.getLicense_valid_end()));

                    // Unlike the driver block, companions get the licence layout when the
                    // description contains either 试驾 or 试乘. The identity-card layout appears only
                    // for other or null descriptions.
                    if (detailsEntity.getType_desc() != null && (detailsEntity.getType_desc().contains("试驾") || detailsEntity.getType_desc().contains("试乘"))) {
                        driveInfoBinding.tvImageTips.setText("驾驶证扫描件");
                        driveInfoBinding.llGetDate.setVisibility(View.VISIBLE);
                        driveInfoBinding.llDriveLevel.setVisibility(View.VISIBLE);
                        driveInfoBinding.llBeginDate.setVisibility(View.VISIBLE);
                        driveInfoBinding.tvGetDate.setText(TextUtils.stringIfNull(entity.getLicense_gotten_time_format()));
                        driveInfoBinding.tvDriveLevel.setText(TextUtils.stringIfNull(entity.getLicense_drive_type()));
                        driveInfoBinding.tvBeginDate.setText(TextUtils.stringIfNull(entity.getLicense_valid_start()));
                    } else {
                        driveInfoBinding.tvImageTips.setText("身份证扫描件");
                        driveInfoBinding.llGetDate.setVisibility(View.GONE);
                        driveInfoBinding.llDriveLevel.setVisibility(View.GONE);
                        driveInfoBinding.llBeginDate.setVisibility(View.GONE);
                    }
                    // Same viewer behaviour as the driver images: gated on this companion's front
                    // image, with the list ordered front then back.
                    driveInfoBinding.ivImage1.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
                        if (AntiShakeUtils.isInvalidClick(v)) {
                            return;
                        }
                        if (!TextUtils.isNullString(entity.getImg_credential_front())) {
                            List<String> list = new ArrayList<>();
                            list.add(entity.getImg_credential_front());
                            list.add(entity.getImg_credential_back());
                            setValue("image_urls", list);
                            setValue("image_index", 0);
                            skipActivity(ImagePagerActivity.class);
                        }
                    }));
                    driveInfoBinding.ivImage2.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
                        if (AntiShakeUtils.isInvalidClick(v)) {
                            return;
                        }
                        if (!TextUtils.isNullString(entity.getImg_credential_back())) {
                            List<String> list = new ArrayList<>();
                            list.add(entity.getImg_credential_front());
                            list.add(entity.getImg_credential_back());
                            setValue("image_urls", list);
                            setValue("image_index", 1);
                            skipActivity(ImagePagerActivity.class);
                        }
                    }));
                }
                // The block is added whether or not its detail rows are visible, so a companion
                // with only a phone still shows a phone row.
                binding.llDrivePartnerInfo.addView(driveInfoBinding.getRoot());
                // A thin divider goes between blocks but not after the last. With three
                // companions, dividers follow indexes 0 and 1 only.
                if (i != detailsEntity.getAccompany().size() - 1) {
                    View view = new View(activity);
                    view.setBackgroundColor(ContextCompat.getColor(activity, R.color.color_miaobian));
                    // The divider height is the dp_0_5 dimension in pixels, truncated to int.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (getResources().getDimension(R.dimen.dp_0_5)));
                    binding.llDrivePartnerInfo.addView(view, params);
                }
            }
        } else {
            binding.llDrivePartner.setVisibility(View.GONE);
        }
        if (detailsEntity.getAgreement() != null && detailsEntity.getAgreement().size() != 0) {
            binding.llProtocol.setVisibility(View.VISIBLE);
            // Existing agreement rows are removed before rows are added, so repeated calls do not
            // stack duplicates in llProtocol.
            binding.llProtocol.removeAllViews();
            for (TestDriveDetailsEntity.SignEntity entity : detailsEntity.getAgreement()) {
                LayoutDriveProtocolBinding protocolBinding = LayoutDriveProtocolBinding.inflate(LayoutInflater.from(activity));
                // Missing agreement text falls back to a fixed placeholder string.
                protocolBinding.tvDriveProtocol.setText(TextUtils.stringIfNull(entity.getInfo(), "无协议内容"));
                ViewsUtils.loadRoundImg(protocolBinding.ivSign1, entity.getImg_agreement(), 0, 0, 0, false, true);
                binding.llProtocol.addView(protocolBinding.getRoot());
            }
        } else {
            binding.llProtocol.setVisibility(View.GONE);
        }
        // Buttons hide when the caller passed type 2 or the user holds a manager-sales or
        // administrator role. Otherwise the create label follows the record's customer id, which
        // checkCustomer may later replace.
        if (getInt("type") == 2 || UserInfoUtils.isManagerSalesRole() || UserInfoUtils.isAdminStratorRole()) {
            binding.llButtons.setVisibility(View.GONE);
        } else {
            binding.llButtons.setVisibility(View.VISIBLE);
            if (detailsEntity != null) {
                if (detailsEntity.getCustomer_id() > 0) {
                    binding.btnCreate.setText("添加跟进");
                } else {
                    binding.btnCreate.setText("去完善");
                }
            }
        }
    }
}
