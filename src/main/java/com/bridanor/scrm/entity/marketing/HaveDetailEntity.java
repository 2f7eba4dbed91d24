/*
 * Detail record for an owned package: codes, name, cover image, validity, type, consumption
 * status, customer, and two lists of line items. WorksEntity and PartsEntity share one shape apart
 * from their name field, and both keep purchase and remaining counts as doubles. Some fields are
 * declared between methods; their position inside the class does not change how they are read.
 */
package com.bridanor.scrm.entity.marketing;

import com.bhm.sdk.rxlibrary.rxjava.BaseResponse;

import java.util.List;

public class HaveDetailEntity extends BaseResponse {
    private int id;
    private String packages_code; //拥有券编码
    private String packages_name;
    private int cover_image_type;
    private String cover_img;//封面图片
    private int area_use_range;
    /**
     * expire_days, expire_date and packages_expire_at are stored independently, and none is
     * computed from another here.
     */
    private int expire_days;
    private String expire_date;
    private int packages_type; //权益卡券类型
    private String packages_type_title; //券分类
    private int consume_status;//卡券状态
    /**
     * Held as an int, while packages_type_title is a String, so code showing it as text must
     * convert it.
     */
    private int consume_status_title; // 核销状态
    private String verify_code; //核销员工
    private String cancel_code;
    private String customer_name; //客户名称
    private String packages_expire_at;

    /**
     * Returns packages_card_no, which is declared just below this method.
     */
    public String getPackages_card_no() {
        return packages_card_no;
    }

    private String packages_card_no;// 卡券核销码

    /**
     * Null when absent; the same holds for works.
     */
    private List<PartsEntity> parts;

    public int getId() {
        return id;
    }

    public String getPackages_code() {
        return packages_code;
    }

    public String getPackages_name() {
        return packages_name;
    }

    public int getCover_image_type() {
        return cover_image_type;
    }

    public String getCover_img() {
        return cover_img;
    }

    public int getArea_use_range() {
        return area_use_range;
    }

    public int getExpire_days() {
        return expire_days;
    }

    public String getExpire_date() {
        return expire_date;
    }

    private String use_remark;//使用说明


    public String getUse_remark() {
        return use_remark;
    }

    public int getPackages_type() {
        return packages_type;
    }

    public String getPackages_type_title() {
        return packages_type_title;
    }

    public int getConsume_status() {
        return consume_status;
    }

    public int getConsume_status_title() {
        return consume_status_title;
    }

    public String getVerify_code() {
        return verify_code;
    }

    public String getCancel_code() {
        return cancel_code;
    }

    public List<PartsEntity> getParts() {
        return parts;
    }

    public List<WorksEntity> getWorks() {
        return works;
    }

    private List<WorksEntity> works;

    public String getCustomer_name() {
        return customer_name;
    }

    public String getPackages_expire_at() {
        return packages_expire_at;
    }

    public static class WorksEntity extends BaseResponse {
        private int id;
        private String work_name; // 名称
        private String brand_names; // 适用品牌
        /**
         * Doubles, so fractional counts survive and display code may need to format them.
         */
        private double purchase_num; // 购买次数
        private double available_num; // 剩余次数

        public int getId() {
            return id;
        }

        public String getWork_name() {
            return work_name;
        }

        public String getBrand_names() {
            return brand_names;
        }

        public double getPurchase_num() {
            return purchase_num;
        }

        public double getAvailable_num() {
            return available_num;
        }
    }

    /**
     * Same fields and getters as WorksEntity, with parts_name in place of work_name.
     */
    public static class PartsEntity extends BaseResponse {
        private int id;
        private String parts_name;
        private String brand_names;
        private double purchase_num;
        private double available_num;

        public int getId() {
            return id;
        }

        public String getParts_name() {
            return parts_name;
        }

        public String getBrand_names() {
            return brand_names;
        }

        public double getPurchase_num() {
            return purchase_num;
        }

        public double getAvailable_num() {
            return available_num;
        }
    }


}
