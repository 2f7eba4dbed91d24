/*
 * Runs the form that adds or edits one visitor-flow record and returns the saved record to the
 * screen that opened it. init reads the "key", "enable" and "flowData" extras, parses the record
 * from JSON and fills the form; initListener wires the consultant list screen and the two date
 * pickers. save checks the form, copies it into flowItemEntity, builds a string map and calls
 * createFlow or updateFlow. If the server answers with a config_msg, the user confirms and save
 * runs again with confirm set to 2; otherwise next broadcasts an RxBus event and finishes with the
 * server's record as JSON.
 */
package com.bridanor.scrm.ui.activity.sales;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;

import com.bhm.sdk.bhmlibrary.utils.TextUtils;
import com.bhm.sdk.rxlibrary.rxbus.RxBus;
import com.bhm.sdk.rxlibrary.rxjava.RxBuilder;
import com.bridanor.scrm.R;
import com.bridanor.scrm.base.BaseActivity;
import com.bridanor.scrm.base.HttpResponse;
import com.bridanor.scrm.constants.RxBusCode;
import com.bridanor.scrm.databinding.ActivityAddFlowBinding;
import com.bridanor.scrm.entity.common.EventStatisticsEntity;
import com.bridanor.scrm.entity.common.IdNameEntity;
import com.bridanor.scrm.entity.sales.FlowEntity;
import com.bridanor.scrm.interfaces.HttpApi;
import com.bridanor.scrm.interfaces.HttpCallBack;
import com.bridanor.scrm.interfaces.HttpInterceptor;
import com.bridanor.scrm.ui.activity.common.ConsultantListActivity;
import com.bridanor.scrm.utils.AntiShakeUtils;
import com.bridanor.scrm.utils.AppUtils;
import com.bridanor.scrm.utils.DateUtils;
import com.bridanor.scrm.utils.DialogUtils;
import com.bridanor.scrm.utils.LogUtils;
import com.bridanor.scrm.utils.PickerUtils;
import com.bridanor.scrm.utils.SingleMethodUtils;
import com.bridanor.scrm.views.BaseAlertDialog;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.tendcloud.dot.DotOnclickListener;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 添加到店客流
 */
public class AddFlowActivity extends BaseActivity<ActivityAddFlowBinding> {
    /**
     * Parsed from "flowData"; null means the form starts empty until save creates an entity. save
     * writes the form into this same object, so a re-save after confirmation resends the latest
     * form values.
     */
    private FlowEntity.FlowItemEntity flowItemEntity;
    /**
     * Sent as reception_advisor_id. It stays 0 on a new record until a consultant is picked, but
     * save checks the consultant text, not this id.
     */
    private int consultantId;
    /**
     * Labels from R.array.string_age; label i gets choice id i+1, and save maps a checked position
     * p back to ageStrings[p - 1].
     */
    private String[] ageStrings;
    /**
     * Sent as "confirm" unless enable is 2. It starts at 0 and becomes 2 once the user accepts the
     * server's config_msg dialog, and stays 2 for later saves on this screen.
     */
    private int confirm = 0;

    @Override
    protected void init() {
        super.init();
        /**标题栏*/
        int key = getInt("key");
        // key 1 means edit mode; the same extra later picks updateFlow over createFlow in save and
        // becomes the event id in next.
        if (key == 1) {
            binding.titleBar.setTitleText("编辑客流");
        } else {
            binding.titleBar.setTitleText("添加客流");
        }

        /**获取数据*/
        try {
            // If parsing fails, flowItemEntity stays null and the form fills as for a new record,
            // while key still decides the title and the endpoint.
            flowItemEntity = SingleMethodUtils.getInstance().getObjectMapper().readValue(getString("flowData"), FlowEntity.FlowItemEntity.class);
        } catch (JsonProcessingException e) {
            LogUtils.wtf(e.getMessage());
        }

        /**设置性别*/
        List<IdNameEntity> datas = new ArrayList<>();
        // Order matters: save treats checked position 2 as female and any other positive position
        // as male.
        datas.add(new IdNameEntity(1, "男", flowItemEntity != null && flowItemEntity.getSex() == 1));
        datas.add(new IdNameEntity(2, "女", flowItemEntity != null && flowItemEntity.getSex() == 2));
        binding.sexChoseView.setData(datas);

        /**年龄*/
        ageStrings = activity.getResources().getStringArray(R.array.string_age);
        List<IdNameEntity> ageDatas = new ArrayList<>();
        for (int i = 0; i < ageStrings.length; i++) {
            // Preselects an age by matching its label text with the stored age_desc, so a stored
            // description that no longer appears in the array selects nothing.
            ageDatas.add(new IdNameEntity(i + 1, ageStrings[i], flowItemEntity != null && ageStrings[i].equals(flowItemEntity.getAge_desc())));
        }
        binding.ageChoseView.setData(ageDatas);

        /**赋值*/
        if (flowItemEntity != null) {
            consultantId = flowItemEntity.getReception_advisor_id();
            binding.tvConsultant.setText(TextUtils.stringIfNull(flowItemEntity.getReception_advisor_name(), ""), getInt("enable") != 2 || TextUtils.isNullString(flowItemEntity.getReception_advisor_name()));
            // A record with no arrival time falls back to the current date and time, the same
            // default a new record gets below.
            binding.tvTime.setText(TextUtils.stringIfNull(flowItemEntity.getArrival_time(), DateUtils.showCurrentDate()));
            binding.tvLeaveTime.setText(TextUtils.stringIfNull(flowItemEntity.getLeave_time(), ""));
            // A count of 0 shows as an empty field, and save turns an empty field back into 0, so
            // zero survives an edit unchanged.
            binding.etMan.setText(flowItemEntity.getMale_count() == 0 ? "" : String.valueOf(flowItemEntity.getMale_count()));
            binding.etWoman.setText(flowItemEntity.getFemale_count() == 0 ? "" : String.valueOf(flowItemEntity.getFemale_count()));
            binding.etPhone.setText(TextUtils.stringIfNull(flowItemEntity.getFlow_phone(), ""));
            binding.etName.setText(TextUtils.stringIfNull(flowItemEntity.getName(), ""));
            binding.etRemark.setText(TextUtils.stringIfNull(flowItemEntity.getRemark(), ""));
            // Sets the counter straight from the prefilled remark, in the same "n / 1000" form the
            // watcher writes.
            binding.tvCount.setText(binding.etRemark.length() + " / 1000");
            if (getInt("enable") == 2) {
                // With enable 2, the phone can only be typed when the record arrived without one.
                binding.etPhone.setEnabled(TextUtils.isNullString(flowItemEntity.getFlow_phone()));
            }
        } else {
            binding.tvTime.setText(DateUtils.showCurrentDate());
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        /**返回*/
        binding.titleBar.setLeftOnClickListener(view -> {
            // Repeated taps within the anti-shake window are dropped, so the screen is not
            // finished twice.
            if (AntiShakeUtils.isInvalidClick(view)) return;
            activityFinish();
        });

        //备注字数
        binding.etRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only shows the current length; the 1000 in the text is not enforced here.
                binding.tvCount.setText(editable.length() + " / 1000");
            }
        });

        /**选择接待顾问*/
        binding.tvConsultant.setOnClickListener(DotOnclickListener.getDotOnclickListener(view -> {
            if (AntiShakeUtils.isInvalidClick(view)) return;
            // Passes a role filter and the current consultant id to the list screen before it
            // opens.
            setValue("role_key", "sales_advisor,sales_dcc");
            setValue("consultantId", consultantId);
            skipActivityForResult(activity, ConsultantListActivity.class, (resultCode, data1) -> {
                // With no result data the previous name and id stay. A result without an "id"
                // extra sets consultantId to 0 while the name still shows.
                if (data1 != null) {
                    binding.tvConsultant.setText(data1.getStringExtra("name"));
                    consultantId = data1.getIntExtra("id", 0);
                }
            });
        }));

        /**到店时间*/
        binding.tvTime.setOnClickListener(DotOnclickListener.getDotOnclickListener(view -> {
            if (AntiShakeUtils.isInvalidClick(view)) return;
            int[] startDate = DateUtils.getOneDate(0);
            int[] endDate = DateUtils.getOneDate(0, true);
            int[] selectData = DateUtils.getOneDate(0);
            // Opens the picker on the time already shown. Calendar months run from 0, so March (2)
            // is stored as 3. Seconds are forced to 0, and a parse failure leaves the defaults in
            // place.
            if (!TextUtils.isNullString(binding.tvTime.getText().toString())) {
                try {
                    Date date = DateUtils.formatDate(binding.tvTime.getText().toString(), "yyyy-MM-dd HH:mm");
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    selectData[0] = calendar.get(Calendar.YEAR);
                    selectData[1] = (calendar.get(Calendar.MONTH) + 1);
                    selectData[2] = calendar.get(Calendar.DAY_OF_MONTH);
                    selectData[3] = calendar.get(Calendar.HOUR_OF_DAY);
                    selectData[4] = calendar.get(Calendar.MINUTE);
                    selectData[5] = 0;
                } catch (Exception e) {
                    LogUtils.wtf(e.getMessage());
                }
            }
            //编辑
            if (flowItemEntity != null && flowItemEntity.getArrival_time_date() != null) {
                String[] s1 = flowItemEntity.getArrival_time_date().split("-");
                startDate[0] = Integer.parseInt(s1[0]);
                startDate[1] = Integer.parseInt(s1[1]);
                startDate[2] = Integer.parseInt(s1[2]);

                endDate[0] = Integer.parseInt(s1[0]);
                endDate[1] = Integer.parseInt(s1[1]);
                endDate[2] = Integer.parseInt(s1[2]);
            }
            PickerUtils.getDefaultDatePickerView(activity, startDate, endDate, selectData, true, (year, month, day, hour, minute, secondary, dialogInterface) -> {
                String inTime = com.bhm.sdk.bhmlibrary.utils.DateUtils.changeTime(year, month, day, hour, minute, true, "-");
                // endTime is the latest selectable moment. When compareTwoDateHS(inTime, endTime)
                // returns false, the pick is refused with a toast and the field keeps its old
                // value.
                String endTime = com.bhm.sdk.bhmlibrary.utils.DateUtils.changeTime(endDate[0], endDate[1], endDate[2], endDate[3], endDate[4], true, "-");
                if (!DateUtils.compareTwoDateHS(inTime, endTime)) {
                    DialogUtils.toastLong("客流到店时间不能大于当前时间");
                    return;
                }
                // The arrival time is accepted only if it is not after the leave time already
                // shown; dateEffective shows its own toast when it rejects.
                if (dateEffective(inTime, binding.tvLeaveTime.getText().toString())) {
                    binding.tvTime.setText(inTime);
                }
            });
        }));

        /**离店时间*/
        binding.tvLeaveTime.setOnClickListener(DotOnclickListener.getDotOnclickListener(view -> {
            if (AntiShakeUtils.isInvalidClick(view)) return;
            int[] startDate = DateUtils.getOneDate(0);
            // Unlike the arrival picker, the end of the range uses getOneDate(0) without the extra
            // flag.
            int[] endDate = DateUtils.getOneDate(0);
            int[] selectData = DateUtils.getOneDate(0);
            if (!TextUtils.isNullString(binding.tvLeaveTime.getText().toString())) {
                try {
                    Date date = DateUtils.formatDate(binding.tvLeaveTime.getText().toString(), "yyyy-MM-dd HH:mm");
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    selectData[0] = calendar.get(Calendar.YEAR);
                    selectData[1] = (calendar.get(Calendar.MONTH) + 1);
                    selectData[2] = calendar.get(Calendar.DAY_OF_MONTH);
                    selectData[3] = calendar.get(Calendar.HOUR_OF_DAY);
                    selectData[4] = calendar.get(Calendar.MINUTE);
                    selectData[5] = 0;
                } catch (Exception e) {
                    LogUtils.wtf(e.getMessage());
                }
            }
            //编辑
            if (flowItemEntity != null && flowItemEntity.getArrival_time_date() != null) {
                String[] s1 = flowItemEntity.getArrival_time_date().split("-");
                startDate[0] = Integer.parseInt(s1[0]);
                startDate[1] = Integer.parseInt(s1[1]);
                startDate[2] = Integer.parseInt(s1[2]);

                endDate[0] = Integer.parseInt(s1[0]);
                endDate[1] = Integer.parseInt(s1[1]);
                endDate[2] = Integer.parseInt(s1[2]);
            }
            PickerUtils.getDefaultDatePickerView(activity, startDate, endDate, selectData, true, (year, month, day, hour, minute, secondary, dialogInterface) -> {
                String time = com.bhm.sdk.bhmlibrary.utils.DateUtils.changeTime(year, month, day, hour, minute, true, "-");
                // Checks the picked leave time against the arrival time shown; a rejected pick
                // leaves tvLeaveTime as it was.
                if (dateEffective(binding.tvTime.getText().toString(), time)) {
                    binding.tvLeaveTime.setText(time);
                }
            });
        }));


        /**确定*/
        binding.titleBar.setRightOnClickListener(view -> {
            if (AntiShakeUtils.isInvalidClick(view)) return;
            save();
        });
    }

    /**
     * 判断时间的有效性
     *
     * @param time      到店时间
     * @param leaveTime 离店时间
     * @return false 无效 true 有效
     */
    private boolean dateEffective(String time, String leaveTime) {
        // When either string fails to become a Date, the check is skipped and the pair counts as
        // valid. Equal times pass. Arrival 14:30 with leave 14:00 gives false.
        Date date = DateUtils.formatDate(time, "yyyy-MM-dd HH:mm");
        Date leaveDate = DateUtils.formatDate(leaveTime, "yyyy-MM-dd HH:mm");

        if (date != null && leaveDate != null) {
            if (date.getTime() > leaveDate.getTime()) {
                DialogUtils.toastLong("离店时间不能小于到店时间");
                return false;
            }
        }
        return true;
    }

    private void save() {
        // Checks run in order and the first failure shows its toast and returns, before any field
        // is written or any request is sent.
        if (TextUtils.isNullString(binding.tvConsultant.getText().toString())) {
            DialogUtils.toastLong("请选择接待顾问");
            return;
        }
        if (TextUtils.isNullString(binding.tvTime.getText().toString())) {
            DialogUtils.toastLong("请选择到店时间");
            return;
        }
        // Empty fields count as "0", so the form needs at least one positive male or female count.
        // For example, man empty and woman 2 passes.
        if (Integer.parseInt(TextUtils.stringIfNull(binding.etMan.getText().toString(), "0")) <= 0
                && Integer.parseInt(TextUtils.stringIfNull(binding.etWoman.getText().toString(), "0")) <= 0) {
            DialogUtils.toastLong("请输入客流特征");
            return;
        }
        // A new entity is made only in add mode or after a failed parse; the fields written below
        // are what the request sends.
        if (flowItemEntity == null) {
            flowItemEntity = new FlowEntity.FlowItemEntity();
        }
        flowItemEntity.setReception_advisor_id(consultantId);
        flowItemEntity.setReception_advisor_name(TextUtils.stringIfNull(binding.tvConsultant.getText().toString(), ""));
        flowItemEntity.setArrival_time(TextUtils.stringIfNull(binding.tvTime.getText().toString(), ""));
        flowItemEntity.setLeave_time(TextUtils.stringIfNull(binding.tvLeaveTime.getText().toString(), ""));
        flowItemEntity.setMale_count(TextUtils.isNullString(binding.etMan.getText().toString()) ? 0 : Integer.parseInt(binding.etMan.getText().toString()));
        flowItemEntity.setFemale_count(TextUtils.isNullString(binding.etWoman.getText().toString()) ? 0 : Integer.parseInt(binding.etWoman.getText().toString()));
        flowItemEntity.setName(TextUtils.stringIfNull(binding.etName.getText().toString(), ""));
        flowItemEntity.setFlow_phone(TextUtils.stringIfNull(binding.etPhone.getText().toString(), ""));
        //性别
        int position = binding.sexChoseView.getSingleCheckItemPosition();
        if (position > 0) {
            flowItemEntity.setSex(position);
            flowItemEntity.setSex_desc(position == 2 ? "女" : "男");
        } else {
            flowItemEntity.setSex(0);
        }
        //年龄
        int agePosition = binding.ageChoseView.getSingleCheckItemPosition();
        // Uses the same offset as init: position 3 becomes age 3 with label ageStrings[2]. Nothing
        // checked resets age to 0 and leaves age_desc as it was.
        if (agePosition > 0) {
            flowItemEntity.setAge(agePosition);
            flowItemEntity.setAge_desc(ageStrings[agePosition - 1]);
        } else {
            flowItemEntity.setAge(0);
        }

        flowItemEntity.setRemark(TextUtils.stringIfNull(binding.etRemark.getText().toString(), ""));

        // The interceptor gets its client from a separate RxBuilder; the one kept here is used for
        // the API call and the callback.
        RxBuilder rxBuilder = RxBuilder.newBuilder(activity)
                .setDialogAttribute(true, true, true)
                .setIsDefaultToast(false, rxManager)
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient()).bindRx();
        HashMap<String, String> map = new HashMap<>();
        // reception_advisor_id, arrival_time and both counts are always sent, with zero counts
        // sent as "0". The optional fields below are added only when they are non-empty or
        // positive.
        map.put("reception_advisor_id", String.valueOf(flowItemEntity.getReception_advisor_id()));
        map.put("arrival_time", flowItemEntity.getArrival_time());
        if (!TextUtils.isNullString(flowItemEntity.getLeave_time())) {
            map.put("leave_time", flowItemEntity.getLeave_time());
        }
        if (flowItemEntity.getMale_count() > 0) {
            map.put("male_count", String.valueOf(flowItemEntity.getMale_count()));
        } else {
            map.put("male_count", "0");
        }
        if (flowItemEntity.getFemale_count() > 0) {
            map.put("female_count", String.valueOf(flowItemEntity.getFemale_count()));
        } else {
            map.put("female_count", "0");
        }
        if (!TextUtils.isNullString(flowItemEntity.getName())) {
            map.put("name", flowItemEntity.getName());
        }
        if (!TextUtils.isNullString(flowItemEntity.getFlow_phone())) {
            map.put("phone", flowItemEntity.getFlow_phone());
        }

        if (flowItemEntity.getSex() > 0) {
            map.put("sex", String.valueOf(flowItemEntity.getSex()));
        }
        if (flowItemEntity.getAge() > 0) {
            map.put("age", String.valueOf(flowItemEntity.getAge()));
        }
        if (!TextUtils.isNullString(flowItemEntity.getRemark())) {
            map.put("remark", flowItemEntity.getRemark());
        }

        // With enable 2 the confirm flag is never sent, so the confirmation step has no effect in
        // that mode.
        if (getInt("enable") != 2) {
            map.put("confirm", String.valueOf(confirm));
        }
        Observable observable;
        if (getInt("key") == 1) {
            // Edit mode adds the record's id so the server updates that record instead of creating
            // a new one.
            map.put("id", String.valueOf(flowItemEntity.getId()));
            observable = rxBuilder.createApi(HttpApi.class, AppUtils.getHost()).updateFlow(map);
        } else {
            observable = rxBuilder.createApi(HttpApi.class, AppUtils.getHost()).createFlow(map);
        }
        rxBuilder.setCallBack(observable, new HttpCallBack<HttpResponse<FlowEntity.FlowItemEntity>>(activity) {
            @Override
            public void onSuccess(HttpResponse<FlowEntity.FlowItemEntity> response) {
                // A non-empty config_msg asks for confirmation. Pressing "是" sets confirm to 2 and
                // runs save again, checking and resending the whole form; "取消" only closes the
                // dialog, so the screen stays open.
                if (response != null && response.getData() != null) {
                    if (!TextUtils.isNullString(response.getData().getConfig_msg())) {
                        BaseAlertDialog.with().init(activity)
                                .setOnlyTitle(response.getData().getConfig_msg())
                                .isCanceledOnTouchOutside(true)
                                .setLeftButton("取消", R.color.color_9, null)
                                .setRightButton("是", dialogView -> {
                                    confirm = 2;
                                    save();
                                })
                                .build();

                    } else {
                        // Without a message the save counts as done and the screen finishes with
                        // the server's record.
                        next(response.getData());
                    }
                }
            }
        });
    }

    /**
     * The parameter is the server's record and the field is the locally filled one. The event key
     * comes from the local leave time, while the JSON result comes from the server's copy.
     */
    private void next(FlowEntity.FlowItemEntity flowItemEntity) {
        EventStatisticsEntity eventStatisticsEntity = new EventStatisticsEntity();
        eventStatisticsEntity.setKey(this.flowItemEntity.getLeave_time());
        eventStatisticsEntity.setEvent_id(getInt("key"));
        // Sends the event to listeners of EVENT_ADD_FLOW, with the event id set from key so they
        // can tell an edit (1) from an add.
        RxBus.get().send(RxBusCode.EVENT_ADD_FLOW, eventStatisticsEntity);
        Intent intent = new Intent();
        intent.putExtra("flowData", SingleMethodUtils.getInstance().objectToJson(flowItemEntity));
        // Result code 0 carries the server's record as JSON under "flowData", the same extra name
        // this screen reads on entry.
        setResult(0, intent);
        activityFinish();
    }
}
