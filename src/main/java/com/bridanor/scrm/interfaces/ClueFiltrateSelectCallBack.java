/*
 * Callback through which a clue filter hands back its selections, one IdNameEntity list per filter
 * category, together with an isFinish flag.
 */
package com.bridanor.scrm.interfaces;

import com.bridanor.scrm.entity.common.IdNameEntity;

import java.util.List;

public interface ClueFiltrateSelectCallBack {
    void selectBack(List<IdNameEntity> clueStateList, List<IdNameEntity> belongTypeList,
                    List<IdNameEntity> clueMarkList, List<IdNameEntity> tagList, List<IdNameEntity> ownerDepartmentPoList,
                    List<IdNameEntity> cluePoolPoList, List<IdNameEntity> cluesDistributeTypeList, List<IdNameEntity> purchaseIntentList, List<IdNameEntity> hasNoteList, List<IdNameEntity> genreList, boolean isFinish);
}
