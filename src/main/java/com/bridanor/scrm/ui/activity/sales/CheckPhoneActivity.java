/*
 * Checks a customer's phone number or WeChat ID against existing records, then sends the user to
 * the right next screen. The screen can show an existing archive card, a conflict dialog, a
 * follow-up or return-visit form, or new-archive creation. init sets the titles and prefill from
 * the "type" extra and the JSON "jumpEntity" extra. initListener wires the mode toggle, the
 * quick-select pickers and the Next button to go(). go() calls checkCustomer and, for phone input,
 * checkIfExistNewClue, and branches on the result, using showArchiveView and archiveOnClick for
 * matched customers. Every branch changes the shared jumpEntity, writes it back as JSON with
 * setValue, and then launches the next activity.
 */
package com.bridanor.scrm.ui.activity.sales;

import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.bhm.sdk.bhmlibrary.utils.TextUtils;
import com.bhm.sdk.rxlibrary.rxbus.RxBus;
import com.bridanor.scrm.R;
import com.bridanor.scrm.base.BaseActivity;
import com.bridanor.scrm.constants.Constants;
import com.bridanor.scrm.constants.RxBusCode;
import com.bridanor.scrm.databinding.ActivityCheckPhoneBinding;
import com.bridanor.scrm.entity.sales.CheckCustomerEntity;
import com.bridanor.scrm.entity.sales.CustomerDetailsInfoEntity;
import com.bridanor.scrm.entity.sales.FollowJumpEntity;
import com.bridanor.scrm.entity.sales.SalesClueDetailsInfoEntity;
import com.bridanor.scrm.ui.activity.common.ContactsActivity;
import com.bridanor.scrm.utils.AntiShakeUtils;
import com.bridanor.scrm.utils.AppUtils;
import com.bridanor.scrm.utils.DialogUtils;
import com.bridanor.scrm.utils.LogUtils;
import com.bridanor.scrm.utils.PermissionUtils;
import com.bridanor.scrm.utils.SingleMethodUtils;
import com.bridanor.scrm.utils.UserInfoUtils;
import com.bridanor.scrm.utils.ViewsUtils;
import com.bridanor.scrm.views.BaseAlertDialog;
import com.tendcloud.dot.DotOnclickListener;

import java.util.Arrays;

/**
 * @Des:验证客户手机号或微信号
 */
public class CheckPhoneActivity extends BaseActivity<ActivityCheckPhoneBinding> {

    /**
     * 0：通讯录选择，1：客户列表选择，2：接待客户
     */
    private int type;

    /**
     * Shared context that every launch path changes. It is filled from the "jumpEntity" JSON, may
     * stay null if parsing fails, and is created on demand before any screen that needs it.
     */
    private FollowJumpEntity jumpEntity;
    /**
     * Controls the accepted characters, hints and tips, and whether input goes into jumpEntity's
     * phone or WeChat field. It is also sent as-is to checkCustomer and setJumpArchiveType.
     */
    private int enterType = 1;//1：手机号，2微信号

    /**
     * Replaces jumpEntity with a new parse of the stored "jumpEntity" string. Any field edited
     * only in memory since the last parse is dropped.
     */
    private void receiveJumpData() {
        try {
            // If readValue throws, no assignment happens, so jumpEntity keeps its old value (null
            // on first call) and the error is only logged.
            jumpEntity = SingleMethodUtils.getInstance().getObjectMapper().readValue(getString("jumpEntity"), FollowJumpEntity.class);
        } catch (Exception e) {
            LogUtils.wtf(e.getMessage());
        }
    }

    @Override
    protected void init() {
        super.init();
        // Read before any listener is set. Every later branch that checks type uses this value.
        type = getInt("type");

        // Must run before the prefill check below, which reads jumpEntity.
        receiveJumpData();

        mImmersionBar
                .fitsSystemWindows(true)
                .statusBarDarkFont(true, 0.2f)
                .statusBarColor(R.color.app_bg)
                .init();

        // Any value other than 1 or 2 uses the contacts wording, which matches the contacts picker
        // that IvFastSelect opens when type is 0.
        if (type == 2) {
            binding.titleBar.setTitleText("接待客户");
            binding.btnNext.setText("查询");
            binding.etPhone.setHint("可从客户列表中快速选择");
        } else if (type == 1) {
            binding.titleBar.setTitleText("验证客户");
            binding.btnNext.setText("下一步");
            binding.etPhone.setHint("可从客户列表中快速选择");
        } else {
            binding.titleBar.setTitleText("验证客户");
            binding.btnNext.setText("下一步");
            binding.etPhone.setHint("可从通讯录中快速选择");
        }

        // Only a non-empty phone from the jump data is prefilled. A WeChat ID is shown only after
        // switching modes.
        if (jumpEntity != null) {
            if (!TextUtils.isNullString(jumpEntity.getPhone())) {
                binding.etPhone.setText(jumpEntity.getPhone());
                // Called after setText so the cursor is placed at the end of the new text.
                binding.etPhone.setSelection(jumpEntity.getPhone().length());
            }
        }

    }

    @Override
    protected void initListener() {
        super.initListener();
        /*导航栏抬起事件监听*/
        binding.titleBar.setLeftOnClickListener(v -> {
            // Repeated taps within the anti-shake window are ignored, so finishing cannot run
            // twice.
            if (AntiShakeUtils.isInvalidClick(v)) return;
            activityFinish();
        });
        binding.etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only acts while an archive card is showing. Any edit, including the setText
                // calls in the mode toggle, hides the card and tip and undoes what showArchiveView
                // disabled.
                if (binding.llArchive.getVisibility() == View.VISIBLE) {
                    binding.tvTips.setVisibility(View.GONE);
                    binding.llArchive.setVisibility(View.GONE);
                    // Restores the white text and enabled state that showArchiveView changed to
                    // white_50 and disabled, so a changed value can be queried again.
                    binding.btnNext.setTextColor(ContextCompat.getColor(activity, R.color.white));
                    binding.btnNext.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        binding.tvChange.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) return;
            // Toggles between the two input modes. Each branch swaps the character filter, texts
            // and hint, then refills the field from the jump data.
            if (enterType == 1) {
                //流入微信号
                enterType = 2;
                binding.tvTitleTips.setText("输入微信号");
                binding.tvChange.setText("切换到手机号");
                binding.etPhone.setHint("请输入客户微信号");
                // The DigitsKeyListener only accepts characters from R.string.edite_digits. Text
                // already in the field is replaced just below.
                binding.etPhone.setKeyListener(
                        new DigitsKeyListener() {
                            @Override
                            protected char[] getAcceptedChars() {
                                return getResources().getString(R.string.edite_digits).toCharArray();
                            }

                            @Override
                            public int getInputType() {
                                // Both modes report this text-class input type. What the user can
                                // actually type is limited by getAcceptedChars, not by the
                                // keyboard type.
                                return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
                            }
                        }
                );
                // Quick select is hidden in WeChat mode because both pickers fill the field with a
                // phone number.
                binding.IvFastSelect.setVisibility(View.GONE);
                if (jumpEntity != null) {
                    // Re-parses first so a WeChat ID cleared by an earlier toggle is read again
                    // from the stored JSON. The phone is then cleared so a later save does not
                    // carry both values.
                    receiveJumpData();
                    // A null WeChat ID shows as an empty field instead of failing.
                    binding.etPhone.setText(TextUtils.stringIfNull(jumpEntity.getWeChat(), ""));
                    binding.etPhone.setSelection(binding.etPhone.getText().length());
                    //流入微信号 清空手机号
                    jumpEntity.setPhone("");
                } else {
                    // With no jump data, the field is cleared so phone text does not stay in
                    // WeChat mode.
                    binding.etPhone.setText("");
                }
            } else if (enterType == 2) {
                //流入手机号
                enterType = 1;
                binding.tvTitleTips.setText("输入客户手机");
                binding.tvChange.setText("切换到微信号");
                // Quick select comes back in phone mode. Its hint below depends on type, as in
                // init.
                binding.IvFastSelect.setVisibility(View.VISIBLE);
                binding.etPhone.setKeyListener(
                        new DigitsKeyListener() {
                            @Override
                            protected char[] getAcceptedChars() {
                                return getResources().getString(R.string.edite_digits_num).toCharArray();
                            }

                            @Override
                            public int getInputType() {
                                return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
                            }
                        }
                );
                // Uses the same hint rule as init. Types 1 and 2 pick from the customer list;
                // anything else uses contacts.
                if (type == 1 || type == 2) {
                    binding.etPhone.setHint("可从客户列表中快速选择");
                } else {
                    binding.etPhone.setHint("可从通讯录中快速选择");
                }
                if (jumpEntity != null) {
                    // Re-parses to get back the phone cleared by the previous switch to WeChat.
                    // Then the WeChat ID is cleared so only the phone goes forward.
                    receiveJumpData();
                    binding.etPhone.setText(TextUtils.stringIfNull(jumpEntity.getPhone(), ""));
                    binding.etPhone.setSelection(binding.etPhone.getText().length());
                    //流入手机号 清空微信号
                    jumpEntity.setWeChat("");
                } else {
                    binding.etPhone.setText("");
                }
            }
        }));
        /**
         * 快速选择客户或者通讯录选人
         * */
        binding.IvFastSelect.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) return;
            // Type 0 picks from the device contacts, which needs the contacts permission first.
            // All other types use the customer picker.
            if (type == 0) {
                PermissionUtils.getContactsPermission(
                        rxPermissions,
                        isGot -> {
                            if (isGot) {
                                // A null result intent (picker cancelled) leaves the field
                                // unchanged. A missing phone extra gives an empty field.
                                skipActivityForResult(activity, ContactsActivity.class, (resultCode, data) -> {
                                    if (data != null) {
                                        binding.etPhone.setText(TextUtils.stringIfNull(data.getStringExtra("phone"), ""));
                                        // The contact's name is used only if the jump data exists
                                        // and has no name yet, so a name passed in by the caller
                                        // is never overwritten.
                                        if (jumpEntity != null && TextUtils.isNullString(jumpEntity.getName())) {
                                            jumpEntity.setName(TextUtils.stringIfNull(data.getStringExtra("name"), ""));
                                        }
                                    }
                                });
                            } else {
                                //权限请求失败
                                DialogUtils.toastLong("无法获取权限，请在设置中授权");
                            }
                        }
                );
            } else {
                // The customer picker result skips checkCustomer entirely. The chosen customer
                // goes straight to archiveOnClick as if its card had been tapped.
                skipActivityForResult(activity, FastSelectCustomerActivity.class, (resultCode, data) -> {
                    if (data != null) {
                        String name = data.getStringExtra("name");
                        String phone = data.getStringExtra("phone");
                        String levelTitle = data.getStringExtra("level_title");
                        // A missing id or level extra reads as 0.
                        int id = data.getIntExtra("id", 0);
                        int level = data.getIntExtra("level", 0);
                        binding.etPhone.setText(TextUtils.stringIfNull(phone, ""));
                        binding.etPhone.setSelection(binding.etPhone.getText().toString().length());

                        CustomerDetailsInfoEntity customerDetailsInfoEntity = new CustomerDetailsInfoEntity();
                        customerDetailsInfoEntity.setId(id);
                        customerDetailsInfoEntity.setName(name);
                        customerDetailsInfoEntity.setPhone(phone);
                        customerDetailsInfoEntity.setLevel(level);
                        customerDetailsInfoEntity.setLevel_title(levelTitle);
                        // Only these five fields are set on the entity. Brand, car, advisor and
                        // extra stay unset for any copying archiveOnClick does.
                        archiveOnClick(customerDetailsInfoEntity);
                    }
                });
            }
        }));
        /*下一步*/
        binding.btnNext.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) return;
            // go() is the only path that queries the server with the typed value.
            go();
        }));

    }

    /**
     * Checks the typed value with checkCustomer and branches on the result. For type 2 there are
     * only two outcomes: show the card or show a not-found tip. Other types sort by who owns the
     * customer and its level, check phone numbers against new clues, and otherwise open
     * new-archive creation.
     */
    private void go() {
        String phone = binding.etPhone.getText().toString();
        // An empty field stops here with a prompt that matches the mode, and no request is made.
        if (android.text.TextUtils.isEmpty(phone)) {
            DialogUtils.toastLong(enterType == 1 ? "请输入客户手机" : "请输入微信号");
            return;
        }
        // enterType tells checkCustomer whether the value is a phone or a WeChat ID. The callback
        // result o is cast to CheckCustomerEntity and may be null.
        SingleMethodUtils.getInstance().checkCustomer(activity, phone, enterType, o -> {
            // Reception mode shows the matched customer's card whatever advisor owns it. Picking
            // the card returns the customer to the caller through archiveOnClick.
            if (type == 2) {
                if (o != null) {
                    CheckCustomerEntity checkCustomerEntity = (CheckCustomerEntity) o;
                    if (checkCustomerEntity.getCustomer() != null) {
                        showArchiveView(checkCustomerEntity.getCustomer());
                        return;
                    }
                }
                // Reached when o is null or holds no customer. Any stale card is hidden and the
                // not-found tip is shown.
                binding.llArchive.setVisibility(View.GONE);
                binding.tvTips.setVisibility(View.VISIBLE);
                binding.tvTips.setText("查无此客户信息，请检查是否信息有误");

            } else {
                // In the non-reception types, a customer is only selectable when the current user
                // is its advisor. Other owners lead to one of three dialogs, chosen by level.
                if (o != null) {
                    CheckCustomerEntity checkCustomerEntity = (CheckCustomerEntity) o;
                    if (checkCustomerEntity.getCustomer() != null) {
                        //该流入手机号对应的客户为当前当前顾问或非当前顾问
                        CustomerDetailsInfoEntity customerDetailsInfoEntity = checkCustomerEntity.getCustomer();
                        //客户的顾问id
                        int advisorId = customerDetailsInfoEntity.getAdvisor_id();
                        //当前登录账号的id
                        int uid = UserInfoUtils.getUidInt();
                        // For example, advisor_id 7 with logged-in uid 7 shows the card. With uid
                        // 9, one of the three dialogs below opens.
                        if (advisorId == uid) {
                            showArchiveView(customerDetailsInfoEntity);
                            return;
                        } else {
                            // The label matches the input mode, so each message names the kind of
                            // value that is already in use.
                            String enterTypeStr = enterType == 2 ? "微信号" : "手机号";
                            // Either the numeric level or the level title is enough to match. A
                            // customer whose title is LEVEL_STR_F gets the activation dialog even
                            // if its numeric level is different.
                            if (customerDetailsInfoEntity.getLevel() == Constants.LEVEL_F || Constants.LEVEL_STR_F.equals(customerDetailsInfoEntity.getLevel_title())) {
                                BaseAlertDialog.with()
                                        .init(activity)
                                        .setTitleAndContent("提示", enterTypeStr + "已被占用。系统识别到此" + enterTypeStr + "是" + customerDetailsInfoEntity.getAdvisor_name() + "的已战败客户" + customerDetailsInfoEntity.getName() + "。")
                                        .isCanceledOnTouchOutside(true)
                                        .setLeftButton("取消", R.color.color_9, null)
                                        .setRightButton("激活", v -> {
                                            // Activation opens AddFollowActivity with createType 0
                                            // and the auto-activate flag set. Unlike the other
                                            // paths, a result does not close this screen. It only
                                            // sends event RxBusCode.EVENT_REFRESH_DRIVE_LIST with
                                            // value 1 on the RxBus.
                                            if (jumpEntity == null) {
                                                // A new entity is created when none came in, because
                                                // the activation launch always needs one.
                                                jumpEntity = new FollowJumpEntity();
                                            }
                                            jumpEntity.setCreateType(0);
                                            jumpEntity.setCustomer_id(customerDetailsInfoEntity.getId());
                                            jumpEntity.setLevel(customerDetailsInfoEntity.getLevel());
                                            jumpEntity.setLevel_title(customerDetailsInfoEntity.getLevel_title());
                                            jumpEntity.setDefeated_auto_active(true);//战败跳转激活客户
                                            // Serialized only after all activation fields are set,
                                            // so the stored JSON holds the final values.
                                            setValue("jumpEntity", SingleMethodUtils.getInstance().objectToJson(jumpEntity));
                                            skipActivityForResult(activity, AddFollowActivity.class, (resultCode, data) -> {
                                                if (data != null) {
                                                    RxBus.get().send(RxBusCode.EVENT_REFRESH_DRIVE_LIST, 1);
                                                }
                                            });
                                        })
                                        .build();
                                // Returning keeps go() from falling through to new-archive
                                // creation while the dialog is open.
                                return;
                            }
                            // A customer with level O owned by someone else only gets an
                            // informational dialog with a single cancel button.
                            if (customerDetailsInfoEntity.getLevel() == Constants.LEVEL_O || Constants.LEVEL_STR_O.equals(customerDetailsInfoEntity.getLevel_title())) {

                                BaseAlertDialog.with()
                                        .init(activity)
                                        .setTitleAndContent("提示", enterTypeStr + "已被占用。系统识别到此" + enterTypeStr + "是" + customerDetailsInfoEntity.getAdvisor_name() + "的已下订客户" + customerDetailsInfoEntity.getName() + "。")
                                        .isCanceledOnTouchOutside(true)
                                        .setOnlyCenterButton("取消", null, true)
                                        .build();
                                // Without this return, control would fall through to the
                                // in-progress dialog and new-archive creation.
                                return;
                            }

                            // Any other level is treated as in progress. Cancel is on the right
                            // and add-follow-up on the left, the reverse of the activation dialog.
                            BaseAlertDialog.with()
                                    .init(activity)
                                    .setTitleAndContent("提示", enterTypeStr + "已被占用。系统识别到此" + enterTypeStr + "是" + customerDetailsInfoEntity.getAdvisor_name() + "的跟进中客户" + customerDetailsInfoEntity.getName() + "。")
                                    .isCanceledOnTouchOutside(true)
                                    .setRightButton("取消", R.color.color_9, null)
                                    .setLeftButton("添加跟进", v -> {
                                        // The follow-up path needs an entity even when the screen
                                        // was opened without jump data.
                                        if (jumpEntity == null) {
                                            jumpEntity = new FollowJumpEntity();
                                        }

                                        // Copies the owner's car and advisor details into the jump
                                        // data so the follow-up form can start with them.
                                        jumpEntity.setBrand_id(customerDetailsInfoEntity.getBrand_id());
                                        jumpEntity.setBrand_name(customerDetailsInfoEntity.getBrand_name());
                                        jumpEntity.setModel_id(customerDetailsInfoEntity.getModel_id());
                                        jumpEntity.setModel_name(customerDetailsInfoEntity.getModel_name());
                                        jumpEntity.setCar_id(customerDetailsInfoEntity.getCar_id());
                                        jumpEntity.setCar_name(customerDetailsInfoEntity.getCar_name());
                                        jumpEntity.setAdvisor_id(customerDetailsInfoEntity.getAdvisor_id());
                                        jumpEntity.setAdvisor_name(customerDetailsInfoEntity.getAdvisor_name());
                                        jumpEntity.setName(customerDetailsInfoEntity.getName());

                                        //外观颜色bodyColor
                                        if (customerDetailsInfoEntity.getExtra() != null) {
                                            // Colors are copied only when extra exists. The codes
                                            // go through carColorToArray and the descriptions are
                                            // copied as text.
                                            jumpEntity.setOutColor(AppUtils.carColorToArray(customerDetailsInfoEntity.getExtra().getBody_color_code()));
                                            jumpEntity.setOutColorDes(customerDetailsInfoEntity.getExtra().getBody_color());
                                            //内饰颜色interiorColor
                                            jumpEntity.setIntColor(AppUtils.carColorToArray(customerDetailsInfoEntity.getExtra().getInterior_color_code()));
                                            jumpEntity.setIntColorDes(customerDetailsInfoEntity.getExtra().getInterior_color());
                                        }
                                        if (customerDetailsInfoEntity.getLevel() == Constants.LEVEL_O || Constants.LEVEL_STR_O.equals(customerDetailsInfoEntity.getLevel_title())) {
                                            /*定级为O级展示*/
                                            DialogUtils.showBottomTipsDialog(activity, Arrays.asList("更新意向", "填写回访"), "识别到此客户为O级客户", (position, tv) -> {
                                                jumpEntity.setLevel(customerDetailsInfoEntity.getLevel());
                                                jumpEntity.setLevel_title(customerDetailsInfoEntity.getLevel_title());
                                                if (enterType == 1) {
                                                    jumpEntity.setPhone(binding.etPhone.getText().toString());
                                                } else if (enterType == 2) {
                                                    jumpEntity.setWeChat(binding.etPhone.getText().toString());
                                                }

                                                jumpEntity.setCreateType(1);
                                                jumpEntity.setCustomer_id(customerDetailsInfoEntity.getId());
                                                setValue("jumpEntity", SingleMethodUtils.getInstance().objectToJson(jumpEntity));
                                                if (position == 0) {
                                                    skipActivityForResult(activity, AddFollowActivity.class, (resultCode, data) -> {
                                                        if (data != null) {
                                                            setResult(0, data);
                                                            activityFinish();
                                                        }
                                                    });
                                                } else if (position == 1) {
                                                    setValue("type", 2);
                                                    //清空编辑id
                                                    setValue("id", 0);
                                                    setValue("customer_id", customerDetailsInfoEntity.getId());
                                                    setValue("jumpEntity", SingleMethodUtils.getInstance().objectToJson(jumpEntity));
                                                    skipActivityForResult(activity, AddReturnVisitActivity.class, (resultCode, data) -> {
                                                        if (data != null) {
                                                            setResult(0, data);
                                                            activityFinish();
                                                        }
                                                    });
                                                }
                                            });
                                        } else {
                                            jumpEntity.setLevel(customerDetailsInfoEntity.getLevel());
                                            jumpEntity.setLevel_title(customerDetailsInfoEntity.getLevel_title());
                                            if (enterType == 1) {
                                                jumpEntity.setPhone(binding.etPhone.getText().toString());
                                            } else if (enterType == 2) {
                                                jumpEntity.setWeChat(binding.etPhone.getText().toString());
                                            }

                                            // createType 0 with customer_id marks a follow-up on
                                            // an existing customer. The typed value goes into the
                                            // phone or WeChat field depending on enterType.
                                            jumpEntity.setCreateType(0);
                                            jumpEntity.setCustomer_id(customerDetailsInfoEntity.getId());
                                            setValue("jumpEntity", SingleMethodUtils.getInstance().objectToJson(jumpEntity));
                                            // When the follow-up screen returns data, the same
                                            // intent is passed back with result code 0 and this
                                            // screen closes. A cancel with no data keeps it open.
                                            skipActivityForResult(activity, AddFollowActivity.class, (resultCode, data) -> {
                                                if (data != null) {
                                                    setResult(0, data);
                                                    activityFinish();
                                                }
                                            });
                                        }
                                    })
                                    .build();
                            return;
                        }
                    }
                }
                // Reached when checkCustomer found no customer. A WeChat ID goes straight to
                // new-archive creation; a phone is first checked against new clues.
                if (enterType == 2) {
                    //去新建档案 流入微信号
                    if (jumpEntity != null && jumpEntity.getFlow_id() > 0) {
                        //接待单跳转新建档案
                        jumpEntity.setCreateType(1);
                    } else if (jumpEntity != null && jumpEntity.getClue_id() > 0) {
                        //线索跳转新建档案
                        jumpEntity.setCreateType(2);
                    } else {
                        // createType comes from the jump data. For example, flow_id 12 gives 1,
                        // and flow_id 0 with clue_id 5 gives 2. Otherwise it is reset to 0, or a
                        // new entity keeps the createType its constructor sets.
                        if (jumpEntity != null) {
                            jumpEntity.setCreateType(0);
                        } else {
                            jumpEntity = new FollowJumpEntity();
                        }
                    }
                    //无档案
                    jumpEntity.setWeChat(binding.etPhone.getText().toString());
                    // Stores the current enterType (1 or 2) so the archive screen gets the input
                    // mode along with the value.
                    jumpEntity.setJumpArchiveType(enterType);
                    setValue("jumpEntity", SingleMethodUtils.getInstance().objectToJson(jumpEntity));
                    // A returned result is passed back to this screen's caller with code 0 and
                    // this screen finishes. With no data, the user can try another value.
                    skipActivityForResult(activity, NewArchiveActivity.class, (resultCode, data) -> {
                        if (data != null) {
                            setResult(0, data);
                            activityFinish();
                        }
                    });
                } else if (enterType == 1) {
                    //去新建档案：流入手机号
                    // 无客户信息，去检查新线索信息
                    SingleMethodUtils.getInstance().checkIfExistNewClue(activity, phone, true, o2 -> {
                        // A null o2, or a clue with id 0, means no clue owns the phone, and the
                        // normal new-archive path below runs.
                        if (o2 != null) {
                            SalesClueDetailsInfoEntity salesClueDetailsInfoEntity = (SalesClueDetailsInfoEntity) o2;
                            // A non-zero id marks an existing clue. Either way, the branch ends in
                            // a dialog and then returns.
                            if (salesClueDetailsInfoEntity.getId() != 0) {
                                // Only the current user's own clue can be turned into an archive
                                // from here. The clue's contact, vehicle, source, region and sex
                                // fields are copied into the jump data.
                                if (salesClueDetailsInfoEntity.getAdvisor_id() == UserInfoUtils.getUidInt()) {
                                    BaseAlertDialog.with()
                                            .init(activity)
                                            .setTitleAndContent("提示", "不可新增。手机号已被占用。系统识别到此手机号是您的新线索客户" + salesClueDetailsInfoEntity.getName() + "，请先处理。")
                                            .isCanceledOnTouchOutside(true)
                                            .setLeftButton("取消", R.color.color_9, null)
                                            .setRightButton("线索建档", v -> {
                                                if (jumpEntity == null) {
                                                    jumpEntity = new FollowJumpEntity();
                                                }
                                                //线索跳转新建档案
                                                jumpEntity.setCreateType(2);
                                                // clue_id together with createType 2 marks the new
                                                // archive as coming from this clue. The typed phone
                                                // is used instead of any phone on the clue.
                                                jumpEntity.setClue_id(salesClueDetailsInfoEntity.getId());
                                                jumpEntity.setPhone(binding.etPhone.getText().toString());
                                                jumpEntity.setName(salesClueDetailsInfoEntity.getName());
                                                jumpEntity.setWeChat(salesClueDetailsInfoEntity.getWx_id());
                                                jumpEntity.setBrand_id(salesClueDetailsInfoEntity.getBrand_id());
                                                jumpEntity.setBrand_name(salesClueDetailsInfoEntity.getBrand_name());
                                                jumpEntity.setModel_id(salesClueDetailsInfoEntity.getModel_id());
                                                jumpEntity.setModel_name(salesClueDetailsInfoEntity.getModel_name());
                                                jumpEntity.setCar_id(salesClueDetailsInfoEntity.getCar_id());
                                                jumpEntity.setCar_name(salesClueDetailsInfoEntity.getCar_name());
                                                jumpEntity.setSource_desc(salesClueDetailsInfoEntity.getSource_desc());
                                                jumpEntity.setBrand_name(salesClueDetailsInfoEntity.getBrand_name());
                                                jumpEntity.setProvince_name(salesClueDetailsInfoEntity.getProvince_name());
                                                jumpEntity.setCity_name(salesClueDetailsInfoEntity.getCity_name());
                                                jumpEntity.setRegion_name(salesClueDetailsInfoEntity.getRegion_name());
                                                jumpEntity.setProvince_id(salesClueDetailsInfoEntity.getProvince_id());
                                                jumpEntity.setCity_id(salesClueDetailsInfoEntity.getCity_id());
                                                jumpEntity.setRegion_id(salesClueDetailsInfoEntity.getRegion_id());
                                                jumpEntity.setSex(salesClueDetailsInfoEntity.getSex());

                                                // Set last, after the clue fields, just before the
                                                // entity is serialized.
                                                jumpEntity.setJumpArchiveType(enterType);
                                                setValue("jumpEntity", SingleMethodUtils.getInstance().objectToJson(jumpEntity));
                                                skipActivityForResult(activity, NewArchiveActivity.class, (resultCode, data) -> {
                                                    if (data != null) {
                                                        setResult(0, data);
                                                        activityFinish();
                                                    }
                                                });
                                            })
                                            .build();
                                } else {
                                    // Another advisor's clue blocks creation. The dialog only
                                    // offers cancel.
                                    BaseAlertDialog.with()
                                            .init(activity)
                                            .setTitleAndContent("提示", "不可新增。手机号已被占用。系统识别到此手机号是" + salesClueDetailsInfoEntity.getAdvisor_name() + "的新线索客户" + salesClueDetailsInfoEntity.getName())
                                            .isCanceledOnTouchOutside(true)
                                            .setOnlyCenterButton("取消", null, true)
                                            .build();

                                }
                                // The return keeps the clue dialogs from also starting new-archive
                                // creation below.
                                return;
                            }
                        }
                        // Uses the same createType rules as the WeChat branch, but writes the
                        // typed value into the phone field.
                        if (jumpEntity != null && jumpEntity.getFlow_id() > 0) {
                            //接待单跳转新建档案
                            jumpEntity.setCreateType(1);
                        } else if (jumpEntity != null && jumpEntity.getClue_id() > 0) {
                            //线索跳转新建档案
                            jumpEntity.setCreateType(2);
                        } else {
                            if (jumpEntity != null) {
                                jumpEntity.setCreateType(0);
                            } else {
                                jumpEntity = new FollowJumpEntity();
                            }
                        }
                        //无档案
                        jumpEntity.setPhone(binding.etPhone.getText().toString());
                        // enterType here is always 1, because this branch only runs in phone mode.
                        jumpEntity.setJumpArchiveType(enterType);
                        setValue("jumpEntity", SingleMethodUtils.getInstance().objectToJson(jumpEntity));
                        // Like the WeChat branch, only a returned intent closes this screen and is
                        // passed back with code 0.
                        skipActivityForResult(activity, NewArchiveActivity.class, (resultCode, data) -> {
                            if (data != null) {
                                setResult(0, data);
                                activityFinish();
                            }
                        });
                    });

                }
            }

        });
    }

    /**
     * Shows the matched customer's card, shows the mode-specific tip, and disables Next until the
     * input is edited. The onTextChanged watcher undoes all of this.
     */
    private void showArchiveView(CustomerDetailsInfoEntity customerDetailsInfoEntity) {
        binding.btnNext.setTextColor(ContextCompat.getColor(activity, R.color.white_50));
        // Next stays disabled while the card is showing, so the user must either tap the card or
        // change the input.
        binding.btnNext.setEnabled(false);
        binding.llArchive.setVisibility(View.VISIBLE);
        binding.tvTips.setVisibility(View.VISIBLE);
        if (enterType == 1) {
            binding.tvTips.setText("电话号码已存在客户档案");
        } else if (enterType == 2) {
            binding.tvTips.setText("微信号已存在客户档案");
        }
        ViewsUtils.loadRoundImg(
                binding.layoutArchive.layoutHeadLevel.ivImage,
                customerDetailsInfoEntity.getAvatar_url(),
                R.drawable.img_head_portrait,
                0,
                false);
        // The level badge appears only when the level is 0 or more and has a non-empty title. A
        // negative level or empty title hides it.
        if (customerDetailsInfoEntity.getLevel() >= 0 &&
                !TextUtils.isNullString(customerDetailsInfoEntity.getLevel_title())) {
            //有档案-存在客户级别
            binding.layoutArchive.layoutHeadLevel.layoutLevel.setVisibility(View.VISIBLE);
            binding.layoutArchive.layoutHeadLevel.tvFlowLevel.setText(customerDetailsInfoEntity.getLevel_title());
        } else {
            binding.layoutArchive.layoutHeadLevel.layoutLevel.setVisibility(View.GONE);
        }

        binding.layoutArchive.tvName.setText(TextUtils.stringIfNull(customerDetailsInfoEntity.getName()));
        binding.layoutArchive.flTags.setVisibility(View.GONE);
        //车型
        binding.layoutArchive.tvCar.setText(TextUtils.stringIfNull(customerDetailsInfoEntity.getCar_name()));
        binding.layoutArchive.tvCounselor.setText(TextUtils.stringIfNull(customerDetailsInfoEntity.getAdvisor_name()));
        // The plan and real time rows, and the tags, are always hidden in this card.
        binding.layoutArchive.llPlanTime.setVisibility(View.GONE);
        binding.layoutArchive.llRealTime.setVisibility(View.GONE);

        // The listener is replaced on every call, so tapping the card always uses the customer
        // from the most recent query.
        binding.llArchive.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
            //选择 存在的客户档案
            if (AntiShakeUtils.isInvalidClick(v)) return;
            archiveOnClick(customerDetailsInfoEntity);
        }));
    }

    /**
     * Handles a chosen customer, from either the card or the customer picker. Reception mode
     * returns the customer to the caller. Flows with a reception record open a follow-up or
     * return-visit form. All other cases open the customer's details.
     */
    private void archiveOnClick(CustomerDetailsInfoEntity customerDetailsInfoEntity) {
        // Reception mode returns name, id and phone in an intent with result code 0 and finishes
        // without any further query.
        if (type == 2) {
            Intent intent = new Intent();
            intent.putExtra("name", customerDetailsInfoEntity.getName());
            intent.putExtra("id", customerDetailsInfoEntity.getId());
            intent.putExtra("phone", customerDetailsInfoEntity.getPhone());
            setResult(0, intent);
            activityFinish();
        } else {
            // A flow_id above 0 means the jump data came from a reception record. The customer's
            // car, advisor, colors, typed value and level are copied into it before the next
            // screen starts.
            if (jumpEntity != null && jumpEntity.getFlow_id() > 0) {
                //接待单跳转
                jumpEntity.setBrand_id(customerDetailsInfoEntity.getBrand_id());
                jumpEntity.setBrand_name(customerDetailsInfoEntity.getBrand_name());
                jumpEntity.setModel_id(customerDetailsInfoEntity.getModel_id());
                jumpEntity.setModel_name(customerDetailsInfoEntity.getModel_name());
                jumpEntity.setCar_id(customerDetailsInfoEntity.getCar_id());
                jumpEntity.setCar_name(customerDetailsInfoEntity.getCar_name());
                jumpEntity.setAdvisor_id(customerDetailsInfoEntity.getAdvisor_id());
                jumpEntity.setAdvisor_name(customerDetailsInfoEntity.getAdvisor_name());
                //外观颜色bodyColor
                if (customerDetailsInfoEntity.getExtra() != null) {
                    jumpEntity.setOutColor(AppUtils.carColorToArray(customerDetailsInfoEntity.getExtra().getBody_color_code()));
                    jumpEntity.setOutColorDes(customerDetailsInfoEntity.getExtra().getBody_color());
                    //内饰颜色interiorColor
                    jumpEntity.setIntColor(AppUtils.carColorToArray(customerDetailsInfoEntity.getExtra().getInterior_color_code()));
                    jumpEntity.setIntColorDes(customerDetailsInfoEntity.getExtra().getInterior_color());
                }
                // Only the field for the current mode is overwritten. The other field keeps the
                // value it had in the jump data.
                if (enterType == 1) {
                    jumpEntity.setPhone(binding.etPhone.getText().toString());
                } else if (enterType == 2) {
                    jumpEntity.setWeChat(binding.etPhone.getText().toString());
                }


                // Level and title are set before the branch so both options below carry them.
                jumpEntity.setLevel(customerDetailsInfoEntity.getLevel());
                jumpEntity.setLevel_title(customerDetailsInfoEntity.getLevel_title());
                // An O-level customer, matched by numeric level or by title, gets a bottom sheet.
                // Option 0 updates intent and option 1 fills in a return visit.
                if (customerDetailsInfoEntity.getLevel() == Constants.LEVEL_O || Constants.LEVEL_STR_O.equals(customerDetailsInfoEntity.getLevel_title())) {
                    /*定级为O级展示*/
                    DialogUtils.showBottomTipsDialog(activity, Arrays.asList("更新意向", "填写回访"), "识别到此客户为O级客户", (position, tv) -> {
                        if (position == 0) {
                            // createType 1 and customer_id are set only for the update-intent
                            // choice. The return-visit choice serializes without them.
                            jumpEntity.setCreateType(1);
                            jumpEntity.setCustomer_id(customerDetailsInfoEntity.getId());
                            setValue("jumpEntity", SingleMethodUtils.getInstance().objectToJson(jumpEntity));
                            skipActivityForResult(activity, AddFollowActivity.class, (resultCode, data) -> {
                                if (data != null) {
                                    setResult(0, data);
                                    activityFinish();
                                }
                            });
                        } else if (position == 1) {
                            // These values are set for the return-visit screen. This screen's own
                            // type field is assigned only in init and does not change.
                            setValue("type", 2);
                            //清空编辑id
                            setValue("id", 0);
                            setValue("customer_id", customerDetailsInfoEntity.getId());
                            setValue("jumpEntity", SingleMethodUtils.getInstance().objectToJson(jumpEntity));
                            skipActivityForResult(activity, AddReturnVisitActivity.class, (resultCode, data) -> {
                                if (data != null) {
                                    setResult(0, data);
                                    activityFinish();
                                }
                            });
                        }
                    });
                } else {
                    // Non-O customers go straight to a follow-up with createType 0. A returned
                    // result is passed back to the caller and closes this screen.
                    jumpEntity.setCreateType(0);
                    jumpEntity.setCustomer_id(customerDetailsInfoEntity.getId());
                    setValue("jumpEntity", SingleMethodUtils.getInstance().objectToJson(jumpEntity));
                    skipActivityForResult(activity, AddFollowActivity.class, (resultCode, data) -> {
                        if (data != null) {
                            setResult(0, data);
                            activityFinish();
                        }
                    });
                }
            } else {
                // Without a reception record, only customer_id is stored and the details screen
                // opens. This method makes no finish call and sets no result on that path.
                setValue("customer_id", customerDetailsInfoEntity.getId());
                skipActivity(CustomerDetailsActivity.class);
            }

        }
    }
}
