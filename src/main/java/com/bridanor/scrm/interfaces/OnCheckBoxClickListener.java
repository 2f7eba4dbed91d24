/*
 * Callback receiving an item position and its new checked state.
 */
package com.bridanor.scrm.interfaces;

public interface OnCheckBoxClickListener {

    void onCallBack(int position, boolean isChecked);
}
