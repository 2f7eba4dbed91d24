/*
 * Callback returning member, state and department selections as lists, plus isFinish.
 */
package com.bridanor.scrm.interfaces;

import com.bridanor.scrm.entity.common.IdNameEntity;

import java.util.List;

public interface FlowFiltrateSelectCallBack {
    void selectBack(List<IdNameEntity> membersList, List<IdNameEntity> stateList, List<IdNameEntity> departList, boolean isFinish);
}
