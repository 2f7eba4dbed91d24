/*
 * Callback interface that reports a list of selected positions.
 */
package com.bridanor.scrm.interfaces;

import java.util.List;

public interface MultiSelectCallBack {

    void selectBack(List<Integer> positions);
}
