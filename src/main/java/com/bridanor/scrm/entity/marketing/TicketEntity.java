/*
 * Holds one page of coupon records: paging data beside a list of items, each exposing amount,
 * usage terms, title and two links through getters only. Unassigned fields read as Java defaults.
 */
package com.bridanor.scrm.entity.marketing;

import com.bhm.sdk.rxlibrary.rxjava.BaseResponse;
import com.bridanor.scrm.entity.common.PageEntity;

import java.util.List;

/**
 * 优惠券
 */
public class TicketEntity extends BaseResponse {

    /**
     * page and list are independent, so either can be null, and getList returns the stored
     * reference rather than a copy.
     */
    private PageEntity page;
    private List<TicketItemEntity> list;

    public PageEntity getPage() {
        return page;
    }

    public List<TicketItemEntity> getList() {
        return list;
    }

    public static class TicketItemEntity extends BaseResponse {
        private int coupons_id; // 物料id
        private int area_num; // 发放份数
        private int source; // 来源 1=总部
        /**
         * amount and use_target are plain ints with no unit or conversion applied here. An absent
         * value also reads as 0, so a zero amount cannot be told apart from a missing one.
         */
        private int amount; // 金额
        private int use_target; // 使用条件
        private String title; // 优惠券名称
        private String use_explain; // 使用说明
        private String detail_url;
        private String applet_url;

        public int getUse_target() {
            return use_target;
        }

        public int getCoupons_id() {
            return coupons_id;
        }

        public int getAmount() {
            return amount;
        }

        public String getTitle() {
            return title;
        }

        public String getUse_explain() {
            return use_explain;
        }

        public int getArea_num() {
            return area_num;
        }

        public int getSource() {
            return source;
        }

        public String getDetail_url() {
            return detail_url;
        }

        public String getApplet_url() {
            return applet_url;
        }
    }
}
