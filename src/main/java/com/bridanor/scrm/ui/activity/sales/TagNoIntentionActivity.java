/*
 * Records a "no intention" outcome for a sales lead. On init it loads the clue_no_intention config
 * list; tapping the reason field turns that list into display strings for a picker, and the picked
 * item's id is kept in unintended_id. The description field shows a running character count and
 * can have dictated text from DictationActivity appended once RECORD_AUDIO is granted. The title
 * bar's right button runs save, which checks both fields, sends clueId, unintended_id and the
 * description, then posts a bus event and closes the screen.
 */
package com.bridanor.scrm.ui.activity.sales;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.bhm.sdk.rxlibrary.rxbus.RxBus;
import com.bhm.sdk.rxlibrary.rxjava.RxBuilder;
import com.bridanor.scrm.base.BaseActivity;
import com.bridanor.scrm.base.HttpResponse;
import com.bridanor.scrm.constants.RxBusCode;
import com.bridanor.scrm.databinding.ActivityTagNoIntentionBinding;
import com.bridanor.scrm.entity.sales.SalesConfigEntity;
import com.bridanor.scrm.interfaces.HttpApi;
import com.bridanor.scrm.interfaces.HttpCallBack;
import com.bridanor.scrm.interfaces.HttpInterceptor;
import com.bridanor.scrm.utils.AntiShakeUtils;
import com.bridanor.scrm.utils.AppUtils;
import com.bridanor.scrm.utils.DialogUtils;
import com.bridanor.scrm.utils.PickerUtils;
import com.bridanor.scrm.utils.SingleMethodUtils;
import com.tendcloud.dot.DotOnclickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 线索无意向
 */
public class TagNoIntentionActivity extends BaseActivity<ActivityTagNoIntentionBinding> {
    /**
     * Stays null when the config result is null or has an empty list, and the reason click checks
     * for that and shows a toast instead of opening the picker.
     */
    private List<SalesConfigEntity.ItemEntity> entityList;
    /**
     * Set only in the picker callback, using the same index as the text written to tvReason, so
     * the shown reason and this id stay matched.
     */
    private int unintended_id;

    @Override
    protected void init() {
        super.init();
        // The callback's result is cast to SalesConfigEntity; a null result or an empty
        // clue_no_intention list returns early and leaves entityList unset.
        SingleMethodUtils.getInstance().getSaleConfigEntity(activity, "clue_no_intention", 1, entity -> {
            if (entity == null) {
                return;
            }
            SalesConfigEntity configEntity = (SalesConfigEntity) entity;
            if (configEntity.getClue_no_intention() == null || configEntity.getClue_no_intention().size() == 0) {
                return;
            }
            entityList = configEntity.getClue_no_intention();
        });
    }

    @Override
    protected void initListener() {
        super.initListener();
        binding.titleBar.setLeftOnClickListener(view -> {
            if (AntiShakeUtils.isInvalidClick(view)) {
                return;
            }
            activityFinish();
        });
        binding.tvReason.setOnClickListener(DotOnclickListener.getDotOnclickListener(view -> {
            if (AntiShakeUtils.isInvalidClick(view)) {
                return;
            }
            if (entityList == null) {
                DialogUtils.toastLong("没有非意向原因数据");
                return;
            }
            List<String> list = new ArrayList<>();
            for (SalesConfigEntity.ItemEntity entity : entityList) {
                list.add(entity.getValue());
            }
            // indexOf gives -1 when nothing is chosen yet or the text is not in the list, and that
            // value is the picker's starting selection; with values ["A","B"] and "B" shown, the
            // picker opens on index 1.
            int index = list.indexOf(binding.tvReason.getText().toString());
            PickerUtils.getCommonPicker(activity, "非意向原因", list, index, (options1, option2, options3, options4, options5, options6, v) -> {
                // options1 indexes list, which was filled from entityList in the same order, so
                // the same index also finds the matching entity's id.
                binding.tvReason.setText(list.get(options1));
                unintended_id = entityList.get(options1).getId();
            });
        }));
        binding.etDescription.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows characters typed over 1000, for example 12 characters gives "12 / 1000".
                binding.tvCount.setText(s.length() + " / 1000");
            }
        });
        binding.titleBar.setRightOnClickListener(view -> {
            if (AntiShakeUtils.isInvalidClick(view)) {
                return;
            }
            save();
        });
        binding.changeVoice.setOnClickListener(DotOnclickListener.getDotOnclickListener(view -> {
            // Dictation only opens after the microphone permission is granted; a refusal shows a
            // toast and does nothing else.
            rxPermissions.request("android.permission.RECORD_AUDIO").subscribe(granted -> {
                if (!granted) {
                    DialogUtils.toastLong("无法获取权限，请在设置中授权");
                    return;
                }
                skipActivityForResult(activity, DictationActivity.class, (requestCode, data) -> {
                    if (data == null) {
                        return;
                    }
                    // The dictated text is appended to what is already typed rather than replacing
                    // it.
                    binding.etDescription.setText(binding.etDescription.getText().toString() + data.getStringExtra("text"));
                    // setText puts the cursor back at the start, so it is moved to the end of the
                    // combined text.
                    binding.etDescription.setSelection(binding.etDescription.getText().toString().length());
                });
            });
        }));
    }

    private void save() {
        // Checks run in order, reason first and then description, and each stops the save with its
        // own toast before any request is sent.
        if (TextUtils.isEmpty(binding.tvReason.getText())) {
            DialogUtils.toastLong("请选择非意向原因");
            return;
        }
        if (TextUtils.isEmpty(binding.etDescription.getText())) {
            DialogUtils.toastLong("请输入原因描述");
            return;
        }
        // Builds the request with progress dialog settings, the library's default toast turned off
        // and an OkHttpClient from HttpInterceptor, the same chain getProtocol in
        // TestDriveProtocolActivity uses.
        RxBuilder rxBuilder = RxBuilder.newBuilder(activity)
                .setDialogAttribute(true, true, true)
                .setIsDefaultToast(false, rxManager)
                .setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient())
                .bindRx();
        // clueId comes from the extras this screen was opened with.
        rxBuilder.setCallBack(rxBuilder.createApi(HttpApi.class, AppUtils.getHost())
                        .tabUnintended(getInt("clueId"), unintended_id, binding.etDescription.getText().toString()),
                new HttpCallBack<HttpResponse<Object>>(activity) {
                    @Override
                    public void onSuccess(HttpResponse<Object> response) {
                        // Sends bus code RxBusCode.EVENT_DEAL_PENDING_CLUE before finishing so
                        // subscribers can react. The caller then gets RESULT_CANCELED with an empty
                        // Intent.
                        RxBus.get().send(RxBusCode.EVENT_DEAL_PENDING_CLUE);
                        TagNoIntentionActivity.this.setResult(RESULT_CANCELED, new Intent());
                        TagNoIntentionActivity.this.activityFinish();
                    }
                });
    }
}
