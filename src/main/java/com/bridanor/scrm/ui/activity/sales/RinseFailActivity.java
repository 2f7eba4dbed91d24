/*
 * Builds a follow-up record for one customer and posts it through HttpApi.addFollow, with
 * is_activate_failed always set to 1. init reads an optional FollowJumpEntity from the launching
 * extras. Its phone, flow_id, drive_id and clue_id then feed the lookups and the request. Choosing
 * a follow type runs setFollowType, which takes one of three paths. Index 0 checks for a same-day
 * call record. Index 2 offers flow and test-drive matching backed by lookups on the customer
 * phone. Any other index clears both matches. flowEntity and driveEntity are shared fields that
 * sendData reads at save time, so whatever they hold then decides which ids are sent.
 */
package com.bridanor.scrm.ui.activity.sales;

import android.Manifest;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.bhm.sdk.bhmlibrary.utils.TextUtils;
import com.bhm.sdk.rxlibrary.rxbus.RxBus;
import com.bhm.sdk.rxlibrary.rxjava.RxBuilder;
import com.bridanor.scrm.R;
import com.bridanor.scrm.base.BaseActivity;
import com.bridanor.scrm.base.HttpResponse;
import com.bridanor.scrm.constants.RxBusCode;
import com.bridanor.scrm.databinding.ActivityRinseFailBinding;
import com.bridanor.scrm.entity.sales.CallIndexEntity;
import com.bridanor.scrm.entity.sales.FlowEntity;
import com.bridanor.scrm.entity.sales.FollowJumpEntity;
import com.bridanor.scrm.entity.sales.TestDriveEntity;
import com.bridanor.scrm.interfaces.HttpApi;
import com.bridanor.scrm.interfaces.HttpCallBack;
import com.bridanor.scrm.interfaces.HttpInterceptor;
import com.bridanor.scrm.utils.AntiShakeUtils;
import com.bridanor.scrm.utils.AppUtils;
import com.bridanor.scrm.utils.DateUtils;
import com.bridanor.scrm.utils.DialogUtils;
import com.bridanor.scrm.utils.LogUtils;
import com.bridanor.scrm.utils.PickerUtils;
import com.bridanor.scrm.utils.SingleMethodUtils;
import com.bridanor.scrm.utils.UserInfoUtils;
import com.bridanor.scrm.views.BaseAlertDialog;
import com.tendcloud.dot.DotOnclickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.functions.Consumer;

public class RinseFailActivity extends BaseActivity<ActivityRinseFailBinding> {

    /**
     * Test drive matched to this follow-up, and null means no drive_id is sent. It is set by the
     * drive picker result or the phone lookup, and cleared by drive choice 6 and by follow types
     * other than index 2.
     */
    private TestDriveEntity.DriveItemEntity driveEntity;
    /**
     * Flow matched to this follow-up. save rejects the follow type whose AppUtils code is 3 unless
     * this is non-null with a non-zero id.
     */
    private FlowEntity.FlowItemEntity flowEntity;
    /**
     * Stays null when the extra is missing or cannot be parsed. Every later use checks it for null
     * first, so the screen still works without it, just with no phone-based lookups.
     */
    private FollowJumpEntity jumpEntity;
    /**
     * Number of test drives the last phone lookup returned, kept so drive choice 6 can show the
     * count again after dropping the selected drive. It stays 0 if no lookup has found any.
     */
    private int driveCount = 0;

    @Override
    protected void init() {
        super.init();
        binding.titleBar.setTitleText("清洗失败");
        binding.titleBar.setRightText("保存");

        try {
            // The launching screen passes the entity as a JSON string under "jumpEntity". A parse
            // error is only logged.
            jumpEntity = SingleMethodUtils.getInstance().getObjectMapper()
                    .readValue(getString("jumpEntity"), FollowJumpEntity.class);
        } catch (Exception e) {
            LogUtils.wtf(e.getMessage());
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        binding.titleBar.setLeftOnClickListener(view -> {
            if (AntiShakeUtils.isInvalidClick(view))
                return;
            activityFinish();
        });
        binding.titleBar.setRightOnClickListener(view -> {
            if (AntiShakeUtils.isInvalidClick(view))
                return;
            save();
        });
        binding.tvFollowType.setOnClickListener(DotOnclickListener.getDotOnclickListener(view -> {
            if (AntiShakeUtils.isInvalidClick(view))
                return;

            String[] followTypes = getResources().getStringArray(R.array.string_follow_type1);
            ArrayList<String> list = new ArrayList<>(Arrays.asList(followTypes));
            // currentIndex is -1 when nothing has been chosen yet, or when showCallHint has
            // cleared the label.
            int currentIndex = list
                    .indexOf(binding.tvFollowType.getText().toString());

            PickerUtils.getCommonPicker(activity, "回访方式", list, currentIndex,
                    (options1, option2, option3, options4, options5, i5, view1) -> {
                        // options1 is the row index into the same string_follow_type1 array, which
                        // setFollowType uses again to look up the label.
                        setFollowType(options1, true, true);
                    });
        }));
        // The dictation screen opens only after RECORD_AUDIO is granted. A denial shows a toast
        // and changes nothing.
        binding.changeVoice.setOnClickListener(
                DotOnclickListener.getDotOnclickListener(view -> rxPermissions.request(
                        Manifest.permission.RECORD_AUDIO).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (!aBoolean) {
                            DialogUtils.toastLong("无法获取权限，请在设置中授权");
                        } else {
                            skipActivityForResult(activity, DictationActivity.class, (requestCode, data) -> {
                                if (data != null) {
                                    // Dictated text is appended to what is already typed, not
                                    // replacing it. The cursor then moves to the end so typing
                                    // continues after the new text.
                                    binding.etDescription
                                            .setText(binding.etDescription.getText().toString() + data.getStringExtra("text"));
                                    binding.etDescription
                                            .setSelection(binding.etDescription.getText().toString().length());
                                }
                            });
                        }
                    }
                })));
        binding.etDescription.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length over 100, so 37 characters read "37 / 100". No limit is
                // enforced by this listener.
                binding.tvCount.setText(s.length() + " / 100");
            }
        });
    }

    /**
     * Checks run in order and stop at the first failure with a toast. The request is sent only
     * when all three pass.
     */
    private void save() {
        if (TextUtils.isNullString(binding.tvFollowType.getText().toString())) {
            DialogUtils.toastLong("请选择本次跟进方式");
            return;
        }

        // An id of 0 counts as no match, just like a null flowEntity.
        if (AppUtils.followType(binding.tvFollowType.getText().toString()) == 3 && (flowEntity == null
            || flowEntity.getId() == 0)) {
            DialogUtils.toastLong("请选择客流匹配");
            return;
        }

        // isEmpty checks length only, so a reason made only of spaces passes.
        if (android.text.TextUtils.isEmpty(binding.etDescription.getText().toString())) {
            DialogUtils.toastLong("请输原因");
            return;
        }

        sendData();
    }

    private void sendData() {
        // Every value is sent as a string. The optional ids are added only when their source is
        // present, so the server never gets a placeholder for them.
        HashMap<String, String> map = new HashMap<>();
        map.put("customer_id", String.valueOf(getInt("customer_id")));
        if (flowEntity != null)
            map.put("flow_id", String.valueOf(flowEntity.getId()));
        if (driveEntity != null)
            map.put("drive_id", String.valueOf(driveEntity.getId()));
        // clue_id is added only when it is positive, so a jump entity with clue id 0 sends none.
        if (jumpEntity != null && jumpEntity.getClue_id() > 0) {
            map.put("clue_id", String.valueOf(jumpEntity.getClue_id()));
        }

        map.put("content", binding.etDescription.getText().toString());
        map.put("follow_type", String.valueOf(AppUtils.followType(binding.tvFollowType.getText().toString())));
        map.put("is_activate_failed", String.valueOf(1));
        // The same builder setup is used in getCustomerList, where the first dialog flag is
        // isShowLoading instead of always true.
        RxBuilder rxBuilder = RxBuilder.newBuilder(activity)
                .setDialogAttribute(true, true, true)
                .setIsDefaultToast(false, rxManager)
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient())
                .bindRx();
        rxBuilder.setCallBack(rxBuilder.createApi(HttpApi.class, AppUtils.getHost()).addFollow(map), new HttpCallBack<HttpResponse<Object>>(activity) {
            @Override
            public void onSuccess(HttpResponse<Object> objectHttpResponse) {
                // Success is reported to other screens through RxBus event
                // RxBusCode.EVENT_ADD_FOLLOW. The result code is RESULT_CANCELED even when the save
                // worked, so a caller that checks for RESULT_OK will not see it.
                dismissLoading(dialogInterface -> {
                    RxBus.get().send(RxBusCode.EVENT_ADD_FOLLOW);
                    Intent intent = new Intent();
                    setResult(RESULT_CANCELED, intent);
                    activityFinish();
                });
            }

            @Override
            public void onFail(Throwable e) {
                super.onFail(e);
                // On failure the loading dialog is dismissed and the screen stays open with its
                // input, so the user can save again.
                dismissLoading(null);
            }
        });
    }

    /**
     * index points into string_follow_type1. anim is passed on to the label and to the call-record
     * check. isShowLoading only decides whether a loading dialog covers the index 2 lookups.
     */
    private void setFollowType(int index, boolean anim, boolean isShowLoading) {
        String[] followTypes = getResources().getStringArray(R.array.string_follow_type1);
        // The label is set before branching, so a failed call-record check in getCustomerList can
        // clear it again.
        binding.tvFollowType.setText(followTypes[index], anim);
        if (index == 0) {
            getCustomerList(true, anim);
        } else if (index == 2) {
            binding.matchingFlowView.setLayoutType(1);
            binding.matchingFlowView.setData();
            // The flow view reports a numeric choice. 1 or 5 picks an existing flow, 2 creates one
            // and 4 edits the current one, and every result comes back as JSON under "flowData".
            binding.matchingFlowView.setCallBack(o -> {
                int type = (int) o;
                if (type == 1 || type == 5) {
                    if (jumpEntity != null) {
                        // The phone is staged only when jumpEntity exists. Otherwise the list
                        // screen opens without it.
                        setValue("phone", jumpEntity.getPhone());
                    }
                    skipActivityForResult(activity, UnCompleteFlowActivity.class, (requestCode, data) -> {
                        if (data != null) {
                            try {
                                // A parse error is logged and leaves the previous flowEntity and
                                // the view unchanged, because readValue throws before the field is
                                // assigned.
                                flowEntity = SingleMethodUtils.getInstance().getObjectMapper()
                                        .readValue(data.getStringExtra("flowData"), FlowEntity.FlowItemEntity.class);
                                binding.matchingFlowView.setLayoutType(2);
                                binding.matchingFlowView.setData(AppUtils.toMatchingData(flowEntity));
                            } catch (Exception e) {
                                LogUtils.wtf(e.getMessage());
                            }
                        }
                    });
                } else if (type == 2) {
                    // key 0 with prefilled data means a new flow. The draft takes the customer's
                    // name and phone from jumpEntity and the current user as reception advisor.
                    // Without jumpEntity only key 0 is staged.
                    setValue("key", 0);
                    if (jumpEntity != null) {
                        FlowEntity.FlowItemEntity itemEntity = new FlowEntity.FlowItemEntity();
                        itemEntity.setName(jumpEntity.getName());
                        itemEntity.setFlow_phone(jumpEntity.getPhone());
                        itemEntity.setReception_advisor_name(UserInfoUtils.getNickName());
                        itemEntity.setReception_advisor_id(UserInfoUtils.getUidInt());
                        setValue("flowData", SingleMethodUtils.getInstance().objectToJson(itemEntity));
                        setValue("enable", 2);
                    }
                    skipActivityForResult(activity, AddFlowActivity.class, (requestCode, data) -> {
                        if (data != null) {
                            try {
                                flowEntity = SingleMethodUtils.getInstance().getObjectMapper()
                                        .readValue(data.getStringExtra("flowData"), FlowEntity.FlowItemEntity.class);
                                binding.matchingFlowView.setLayoutType(2);
                                binding.matchingFlowView.setData(AppUtils.toMatchingData(flowEntity));
                            } catch (Exception e) {
                                LogUtils.wtf(e.getMessage());
                            }
                        }
                    });
                } else if (type == 4) {
                    // key 1 passes the current flowEntity as JSON, so the add screen opens on the
                    // existing flow.
                    setValue("key", 1);
                    setValue("flowData", SingleMethodUtils.getInstance().objectToJson(flowEntity));
                    setValue("enable", 2);
                    skipActivityForResult(activity, AddFlowActivity.class, (requestCode, data) -> {
                        if (data != null) {
                            try {
                                flowEntity = SingleMethodUtils.getInstance().getObjectMapper()
                                        .readValue(data.getStringExtra("flowData"), FlowEntity.FlowItemEntity.class);
                                binding.matchingFlowView.setLayoutType(2);
                                binding.matchingFlowView.setData(AppUtils.toMatchingData(flowEntity));
                            } catch (Exception e) {
                                LogUtils.wtf(e.getMessage());
                            }
                        }
                    });
                }
            });
            binding.matchingDriveView.setLayoutType(3);
            binding.matchingDriveView.setData();
            // The drive view reports 3 or 7 to pick an unfinished test drive, whose JSON returns
            // under "driveData", and 6 to drop the match.
            binding.matchingDriveView.setCallBack(o -> {
                int type = (int) o;
                if (type == 3 || type == 7) {
                    if (jumpEntity != null) {
                        setValue("phone", jumpEntity.getPhone());
                    }
                    skipActivityForResult(activity, UnCompleteDriveActivity.class, (requestCode, data) -> {
                        if (data != null) {
                            try {
                                driveEntity = SingleMethodUtils.getInstance().getObjectMapper()
                                        .readValue(data.getStringExtra("driveData"), TestDriveEntity.DriveItemEntity.class);
                                binding.matchingDriveView.setLayoutType(4);
                                binding.matchingDriveView.setData(AppUtils.toMatchingData1(driveEntity));
                            } catch (Exception e) {
                                LogUtils.wtf(e.getMessage());
                            }
                        }
                    });
                } else if (type == 6) {
                    // With driveEntity null, save sends no drive_id. The view falls back to the
                    // count from the last lookup.
                    driveEntity = null;
                    binding.matchingDriveView.setLayoutType(5);
                    binding.matchingDriveView.setData(AppUtils.toMatchingData2(driveCount));
                }
            });

            if (jumpEntity != null) {
                // One loading dialog covers both lookups below. Each one dismisses it when done,
                // so the first to finish closes it.
                if (isShowLoading)
                    showLoading();
                // The lookup is by customer phone and the caller's flow id. A null result keeps
                // flowEntity as it was, but the view is still made visible.
                SingleMethodUtils.getInstance().checkIfExistFlow(activity, jumpEntity.getPhone(), jumpEntity.getFlow_id(), false, o -> {
                    if (o != null) {
                        List<FlowEntity.FlowItemEntity> list = (List<FlowEntity.FlowItemEntity>) o;
                        // prefer the flow the caller pointed at, otherwise fall back to the first one
                        boolean isFind = false;
                        for (FlowEntity.FlowItemEntity itemEntity : list) {
                            // A flow_id of 0 never matches, so it falls through to the first item.
                            // For example, flow_id 0 with three results selects item 0 with layout
                            // 2, while a matching id selects that item with layout 8.
                            if (jumpEntity.getFlow_id() != 0 && jumpEntity.getFlow_id() == itemEntity.getId()) {
                                isFind = true;
                                flowEntity = itemEntity;
                                binding.matchingFlowView.setLayoutType(8);
                                binding.matchingFlowView.setData(AppUtils.toMatchingData(itemEntity));
                                break;
                            }
                        }
                        if (!isFind && list.size() > 0) {
                            flowEntity = list.get(0);
                            binding.matchingFlowView.setLayoutType(2);
                            binding.matchingFlowView.setData(AppUtils.toMatchingData(list.get(0)));
                        }
                    }
                    binding.matchingFlowView.setVisibility(View.VISIBLE);
                    dismissLoading(dialogInterface -> {
                    });
                });
                SingleMethodUtils.getInstance().checkIfExistTestDrive(activity, jumpEntity.getPhone(), false, o -> {
                    if (o != null) {
                        List<TestDriveEntity.DriveItemEntity> list = (List<TestDriveEntity.DriveItemEntity>) o;
                        // Whenever the list is non-empty, this count summary is replaced just
                        // below by a selected drive. driveCount is the part that lasts, for drive
                        // choice 6.
                        if (list.size() > 0) {
                            driveCount = list.size();
                            binding.matchingDriveView.setLayoutType(5);
                            binding.matchingDriveView.setData(AppUtils.toMatchingData2(list.size()));
                        }
                        boolean isFind = false;
                        for (TestDriveEntity.DriveItemEntity itemEntity : list) {
                            // Same choice rule as for flows. A drive_id that matches gives layout
                            // 9, and otherwise the first drive gives layout 4.
                            if (jumpEntity.getDrive_id() != 0 && jumpEntity.getDrive_id() == itemEntity.getId()) {
                                driveEntity = itemEntity;
                                isFind = true;
                                binding.matchingDriveView.setLayoutType(9);
                                binding.matchingDriveView.setData(AppUtils.toMatchingData1(itemEntity));
                                break;
                            }
                        }
                        if (!isFind && list.size() > 0) {
                            driveEntity = list.get(0);
                            binding.matchingDriveView.setLayoutType(4);
                            binding.matchingDriveView.setData(AppUtils.toMatchingData1(list.get(0)));
                        }
                    }
                    binding.matchingDriveView.setVisibility(View.VISIBLE);
                    dismissLoading(dialogInterface -> {
                    });
                });
            } else {
                // Without jumpEntity no lookups run, and both views just show the empty state set
                // by setData() above.
                binding.matchingFlowView.setVisibility(View.VISIBLE);
                binding.matchingDriveView.setVisibility(View.VISIBLE);
            }
        } else {
            // Both flowEntity and driveEntity are cleared here, so neither flow_id nor drive_id is
            // sent.
            flowEntity = null;
            driveEntity = null;
            binding.matchingFlowView.setVisibility(View.GONE);
            binding.matchingDriveView.setVisibility(View.GONE);
        }
    }

    /**
     * Decides whether the follow type at index 0 can stand. It needs a call from the current user
     * to the customer's phone created today. Without a phone it goes straight to the hint.
     */
    public void getCustomerList(boolean isShowLoading, boolean anim) {
        if (jumpEntity == null || TextUtils.isNullString(jumpEntity.getPhone())) {
            showCallHint(anim);
        } else {
            // The three parts returned for offset 0 are joined with hyphens, with no zero padding,
            // so single-digit parts stay single digits.
            int[] currentDay = DateUtils.getOneDate(0);
            String currentDate = currentDay[0] + "-" + currentDay[1] + "-" + currentDay[2];
            Map<String, String> params = new HashMap<>();
            params.put("group_id", String.valueOf(UserInfoUtils.getUseInfoEntity().getGroupId()));
            params.put("area_id", String.valueOf(UserInfoUtils.getUseInfoEntity().getAreaId()));
            params.put("call_advisor_id", UserInfoUtils.getUid() + "");
            params.put("status", "0");
            params.put("customer_phone", jumpEntity.getPhone() + "");
            // The window covers the whole calendar day, from the first to the last second.
            params.put("create_start_at", currentDate + " 00:00:00");
            params.put("create_end_at", currentDate + " 23:59:59");
            RxBuilder rxBuilder = RxBuilder.newBuilder(activity)
                    .setDialogAttribute(isShowLoading, true, true)
                    .setIsDefaultToast(false, rxManager)
                    .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient())
                    .bindRx();
            rxBuilder.setCallBack(rxBuilder.createApi(HttpApi.class, AppUtils.getHost()).getCallIndex(params), new HttpCallBack<HttpResponse<CallIndexEntity>>(activity) {
                @Override
                public void onSuccess(HttpResponse<CallIndexEntity> callIndexEntityHttpResponse) {
                    if (callIndexEntityHttpResponse != null
                            && callIndexEntityHttpResponse.getData() != null) {
                        // A non-empty call list confirms the phone follow-up, so any flow or drive
                        // match is dropped and both matching views are hidden.
                        if (callIndexEntityHttpResponse.getData().getList() != null
                                && callIndexEntityHttpResponse.getData().getList().size() > 0) {
                            flowEntity = null;
                            driveEntity = null;
                            binding.matchingFlowView.setVisibility(View.GONE);
                            binding.matchingDriveView.setVisibility(View.GONE);
                        } else {
                            // An empty list, null data and a failed request all lead to the hint,
                            // so the type stays unselected unless a call is found.
                            showCallHint(anim);
                        }
                    } else {
                        showCallHint(anim);
                    }
                }

                @Override
                public void onFail(Throwable e) {
                    super.onFail(e);
                    showCallHint(anim);
                }
            });
        }
    }

    public void showCallHint(boolean anim) {
        // Clearing the label makes save reject with the choose-a-type toast until the user picks
        // another follow type.
        binding.tvFollowType.setText("", anim);
        // The dialog has one centre button and can also be closed by tapping outside. Closing it
        // does nothing more, because the label is already cleared.
        BaseAlertDialog.with()
                .init(activity)
                .setTitleAndContent("提示", "当前查询不到您与客户的通话记录。如您需要选择电话跟进，需要通过APP直接拨打客户电话并在挂断后回到APP填写跟进记录。")
                .isCanceledOnTouchOutside(true)
                .setOnlyCenterButton("取消", null, true)
                .build();
    }
}
