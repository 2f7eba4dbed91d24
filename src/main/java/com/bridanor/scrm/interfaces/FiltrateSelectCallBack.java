/*
 * Callback returning single filter choices as IdNameEntity values, begin and finish time strings,
 * and an isFinish flag.
 */
package com.bridanor.scrm.interfaces;

import com.bridanor.scrm.entity.common.IdNameEntity;

public interface FiltrateSelectCallBack {
    void selectBack(IdNameEntity startEntity, IdNameEntity endEntity, IdNameEntity operationEntity,
                    IdNameEntity projectEntity, String beginTime, String finishTime, boolean isFinish);
}
