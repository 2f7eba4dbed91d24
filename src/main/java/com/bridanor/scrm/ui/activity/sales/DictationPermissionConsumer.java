/*
 * Handles the yes/no result of the permission request made before dictation. If permission is
 * refused, it shows a long toast asking the user to grant it in settings. If it is granted, it
 * opens DictationActivity for a result and appends the returned "text" extra to the remark field
 * of the NewArchiveActivity passed to the constructor.
 */
package com.bridanor.scrm.ui.activity.sales;

import com.bridanor.scrm.utils.DialogUtils;

import io.reactivex.functions.Consumer;

class DictationPermissionConsumer implements Consumer<Boolean> {
    final NewArchiveActivity newArchiveActivity;

    DictationPermissionConsumer(NewArchiveActivity newArchiveActivity) {
        this.newArchiveActivity = newArchiveActivity;
    }

    @Override
    public void accept(Boolean aBoolean) throws Exception {
        if (!aBoolean) {
            DialogUtils.toastLong("无法获取权限，请在设置中授权");
        } else {
            //获取权限成功
            newArchiveActivity.skipActivityForResult(newArchiveActivity.activity, DictationActivity.class, (resultCode, data) -> {
                if (data != null) {
                    newArchiveActivity.binding.etRemark.setText(newArchiveActivity.binding.etRemark.getText().toString() + data.getStringExtra("text"));
                    // Moves the cursor to the end of the combined text so further typing continues
                    // after the dictated words.
                    newArchiveActivity.binding.etRemark.setSelection(newArchiveActivity.binding.etRemark.getText().toString().length());
                }
            });
        }
    }
}
