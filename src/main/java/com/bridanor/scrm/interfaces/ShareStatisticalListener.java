/*
 * Callback handing a ShareStatisticalEntity back to the code that registered it.
 */
package com.bridanor.scrm.interfaces;

import com.bridanor.scrm.entity.marketing.ShareStatisticalEntity;

public interface ShareStatisticalListener {

    void callBack(ShareStatisticalEntity entity);
}
