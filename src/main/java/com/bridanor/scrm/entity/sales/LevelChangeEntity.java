/*
 * Holds one customer's level-change history: a customer summary, a list of change records and a
 * separate count. Setters store values and getters return them unchanged; nothing is computed or
 * checked. The count is stored on its own and is never derived from the list, so the two can
 * differ, e.g. a count of 25 alongside a list of 10 entries.
 */
package com.bridanor.scrm.entity.sales;

import com.bhm.sdk.rxlibrary.rxjava.BaseResponse;

import java.util.List;

public class LevelChangeEntity extends BaseResponse {
    private CustomerEntity customer;
    /**
     * Held by reference, so a caller that modifies the list passed to setList also changes what
     * getList returns here.
     */
    private List<LevelChangeListEntity> list;
    /**
     * getCount returns this stored value, not list.size(), and it reads 0 until setCount is
     * called.
     */
    private int count;

    public void setCustomer(CustomerEntity customer) {
        this.customer = customer;
    }

    public void setList(List<LevelChangeListEntity> list) {
        this.list = list;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public CustomerEntity getCustomer() {
        return customer;
    }

    public List<LevelChangeListEntity> getList() {
        return list;
    }

    public int getCount() {
        return count;
    }


    /**
     * Customer summary for the history; id is the only non-string field, and any string not set
     * stays null.
     */
    public static class CustomerEntity {
        private int id;
        private String name;
        private String phone;
        private String level_title;
        private String avatar_url;
        private String advisor_name;
        private String brand_name;
        private String model_name;
        private String car_name;

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setLevel_title(String level_title) {
            this.level_title = level_title;
        }

        public void setAvatar_url(String avatar_url) {
            this.avatar_url = avatar_url;
        }

        public void setAdvisor_name(String advisor_name) {
            this.advisor_name = advisor_name;
        }

        public void setBrand_name(String brand_name) {
            this.brand_name = brand_name;
        }

        public void setModel_name(String model_name) {
            this.model_name = model_name;
        }

        public void setCar_name(String car_name) {
            this.car_name = car_name;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getLevel_title() {
            return level_title;
        }

        public String getAvatar_url() {
            return avatar_url;
        }

        public String getAdvisor_name() {
            return advisor_name;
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
    }

    /**
     * One change record holding two level titles (level_pre_title and level_title), an advisor
     * name and a created_at value; the class does no ordering, so any sorting of records by
     * created_at is up to the caller.
     */
    public static class LevelChangeListEntity {
        private int id;
        private String level_title;
        private String level_pre_title;
        private String advisor_name;
        /**
         * A long rather than an int, so values above Integer.MAX_VALUE (2147483647) fit; it reads
         * 0 when unset.
         */
        private long created_at;

        public void setId(int id) {
            this.id = id;
        }

        public void setLevel_title(String level_title) {
            this.level_title = level_title;
        }

        public void setLevel_pre_title(String level_pre_title) {
            this.level_pre_title = level_pre_title;
        }

        public void setAdvisor_name(String advisor_name) {
            this.advisor_name = advisor_name;
        }

        public void setCreated_at(long created_at) {
            this.created_at = created_at;
        }

        public int getId() {
            return id;
        }

        public String getLevel_title() {
            return level_title;
        }

        public String getLevel_pre_title() {
            return level_pre_title;
        }

        public String getAdvisor_name() {
            return advisor_name;
        }

        public long getCreated_at() {
            return created_at;
        }
    }
}
