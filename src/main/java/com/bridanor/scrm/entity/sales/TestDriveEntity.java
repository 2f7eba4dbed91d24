/*
 * Holds one page of test-drive rows: a list of DriveItemEntity and a PageEntity, both set
 * reflectively and null when absent. Each row summarizes a drive using mostly the same fields as
 * TestDriveDetailsEntity. A row adds who created it and an accompanying advisor, but it has none
 * of the nested car, partner or agreement lists.
 */
package com.bridanor.scrm.entity.sales;

import com.bhm.sdk.rxlibrary.rxjava.BaseResponse;
import com.bridanor.scrm.entity.common.PageEntity;

import java.util.List;

public class TestDriveEntity extends BaseResponse {

    private List<DriveItemEntity> list;
    private PageEntity page;

    public List<DriveItemEntity> getList() {
        return list;
    }

    public PageEntity getPage() {
        return page;
    }

    /**
     * Unlike the other nested types in these files, this one does not extend BaseResponse, so code
     * that takes a BaseResponse cannot accept a row directly.
     */
    public static class DriveItemEntity {
        private String advisor_name;
        private int advisor_id;
        private String customer_name;
        private int customer_id;
        private String phone;
        private int type;
        private String type_desc;
        private int status;
        private String status_desc;
        private String brand_name;
        private String model_name;
        private String car_name;
        /**
         * created_at (a long) and created_date (a String) are stored independently, as in the
         * detail view.
         */
        private long created_at;
        private String created_date;
        private int id;
        private String head;
        private int level;
        private String level_desc;
        private int car_id;
        private int model_id;
        private int brand_id;
        private int sex;
        private String sex_desc;
        /**
         * created_by_name and the come_with_advisor pair exist only on list rows, not in
         * TestDriveDetailsEntity.
         */
        private String created_by_name;

        /**
         * come_with_advisor_id is an int, so a row without that advisor reads 0 rather than null,
         * while the matching name may be null.
         */
        private int come_with_advisor_id;
        private String come_with_advisor_name;

        public String getCreated_by_name() {
            return created_by_name;
        }

        public int getCome_with_advisor_id() {
            return come_with_advisor_id;
        }

        public String getCome_with_advisor_name() {
            return come_with_advisor_name;
        }

        public int getAdvisor_id() {
            return advisor_id;
        }

        public String getAdvisor_name() {
            return advisor_name;
        }

        public int getCustomer_id() {
            return customer_id;
        }

        public String getCustomer_name() {
            return customer_name;
        }

        public String getPhone() {
            return phone;
        }

        public int getType() {
            return type;
        }

        public String getType_desc() {
            return type_desc;
        }

        public int getStatus() {
            return status;
        }

        public String getStatus_desc() {
            return status_desc;
        }

        public String getBrand_name() {
            return brand_name;
        }

        public String getModel_name() {
            return model_name;
        }

        public String getCar_name() {
            return car_name;
        }

        public long getCreated_at() {
            return created_at;
        }

        public String getCreated_date() {
            return created_date;
        }

        public int getId() {
            return id;
        }

        public String getHead() {
            return head;
        }

        public int getLevel() {
            return level;
        }

        public String getLevel_desc() {
            return level_desc;
        }

        public int getCar_id() {
            return car_id;
        }

        public int getModel_id() {
            return model_id;
        }

        public int getBrand_id() {
            return brand_id;
        }

        public int getSex() {
            return sex;
        }

        public String getSex_desc() {
            return sex_desc;
        }
    }
}
