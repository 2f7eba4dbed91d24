/*
 * Callback for a tapped face item, with an isPulldown flag.
 */
package com.bridanor.scrm.interfaces;

import com.bridanor.scrm.entity.marketing.FaceEntity;

public interface FaceItemClickListener {
    void itemOnClick(FaceEntity.FaceItemEntity faceItemEntity, boolean isPulldown);
}
