/*
 * Callback receiving a clicked item position together with a Dialog.
 */
package com.bridanor.scrm.interfaces;

import android.app.Dialog;

public interface OnDialogItemClickListener {

    void onItemClicked(int position, Dialog dialog);
}
