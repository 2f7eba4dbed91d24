/*
 * Callback handing a LinkIndexAddEntity back to the code that registered it.
 */
package com.bridanor.scrm.interfaces;

import com.bridanor.scrm.entity.marketing.LinkIndexAddEntity;

public interface ShareLinkViewAddListener {

    void callBack(LinkIndexAddEntity entity);
}
