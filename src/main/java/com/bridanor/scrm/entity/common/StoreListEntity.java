package com.bridanor.scrm.entity.common;

import com.bhm.sdk.rxlibrary.rxjava.BaseResponse;

import java.util.List;

/**
 * 门店列表实体类. The account's stores (user/areas) come with the store in "area" and the
 * account's state there; the sale-area list only fills id and name.
 */
public class StoreListEntity extends BaseResponse {
    private List<StoreItemEntity> list;
    private PageEntity page;

    public List<StoreItemEntity> getList() {
        return list;
    }

    public PageEntity getPage() {
        return page;
    }

    public static class StoreItemEntity extends BaseResponse {
        private int id;
        private String name; // 名称
        private int account_status; // 账号在该门店的状态，1 为禁用
        private AreaEntity area; // 门店
        private boolean select; // 本地选中状态

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getAccount_status() {
            return account_status;
        }

        public AreaEntity getArea() {
            return area;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }

    public static class AreaEntity extends BaseResponse {
        private int id; // 门店 ID
        private String name; // 门店名称
        private int status; // 门店状态，1 为停业

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getStatus() {
            return status;
        }
    }
}
