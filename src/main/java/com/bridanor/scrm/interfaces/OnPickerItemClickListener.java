/*
 * Callback receiving six option positions and the View that was clicked.
 */
package com.bridanor.scrm.interfaces;

import android.view.View;

public interface OnPickerItemClickListener {

    void onItemClick(int optionsPosition, int optionsPosition2, int optionsPosition3, int optionsPosition4, int optionsPosition5, int optionsPosition6, View view);
}
