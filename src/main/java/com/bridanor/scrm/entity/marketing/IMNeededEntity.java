/*
 * Paged wrapper holding a list of IMNeededDataEntity rows and a PageEntity. Both read null when
 * absent.
 */
package com.bridanor.scrm.entity.marketing;

import com.bhm.sdk.rxlibrary.rxjava.BaseResponse;
import com.bridanor.scrm.entity.common.PageEntity;

import java.util.List;

public class IMNeededEntity extends BaseResponse {

    private List<IMNeededDataEntity> list;
    private PageEntity page;

    public List<IMNeededDataEntity> getList() {
        return list;
    }

    public PageEntity getPage() {
        return page;
    }
}
