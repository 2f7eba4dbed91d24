/*
 * Holds one page of flow records on a BaseResponse: a list of FlowItemEntity rows plus a
 * PageEntity. Each row carries ids, arrival and leave times kept both as a full string and as
 * separate date and hour-minute strings, visitor counts, contact data, coded states paired with
 * display texts, and source, car and audit fields. The outer class has getters only, so list and
 * page stay null unless filled from outside. Rows expose a getter for every field but setters for
 * a few, so code that edits a row can change contact details, visit times, visitor counts, age,
 * sex, remark and id, while the coded states keep the values they arrived with.
 */
package com.bridanor.scrm.entity.sales;

import com.bhm.sdk.rxlibrary.rxjava.BaseResponse;
import com.bridanor.scrm.entity.common.PageEntity;

import java.util.List;

/**
 * Description：流量管理
 */
public class FlowEntity extends BaseResponse {

    /**
     * May be null rather than empty when nothing filled it, so check it before iterating.
     */
    private List<FlowItemEntity> list;
    private PageEntity page;

    /**
     * Returns the held list itself, so adding or removing items through the result changes this
     * object's list.
     */
    public List<FlowItemEntity> getList() {
        return list;
    }
    
    public PageEntity getPage() {
        return page;
    }

    /**
     * Static nested row type, so it can be created without an outer FlowEntity. Absent int fields
     * read 0 and absent String fields read null, so an id or code of 0 cannot be told apart from a
     * missing value.
     */
    public static class FlowItemEntity {

        private int id;
        private int group_id;
        private int area_id;
        private String area_name;
        private int cid;  //cid是逻辑分组
        private int customer_id;
        private int advisor_id;
        private int reception_advisor_id;
        private String reception_advisor_name;
        /**
         * The full time and its _date and _hi parts are three independent strings; nothing here
         * derives the parts from the full value.
         */
        private String arrival_time;  //通过时间
        private String arrival_time_date;  //通过日期
        private String arrival_time_hi;  //通过时分
        private String leave_time; //离店时间
        private String leave_time_date;  //通过日期
        private String leave_time_hi;  //通过时分
        /**
         * No field holds a total; for 2 male and 1 female visitors the caller must add them to get
         * 3.
         */
        private int male_count;  //男宾
        private int female_count;  //女宾
        /**
         * flow_phone has a setter while customer_phone does not, so an edit changes only the
         * flow's own number.
         */
        private String flow_phone; //手机号码
        /**
         * setName writes name only; customer_name keeps its received value.
         */
        private String name;
        private String customer_name;
        private String customer_phone;
        /**
         * age and age_desc are held apart; changing one does not touch the other.
         */
        private int age;
        private String age_desc;
        private int sex;  //性别
        private String sex_desc;  //性别文案
        private String remark;
        private String perfect_remark;  //完善备注
        /**
         * An unset status reads 0, which is also the first code in the list, so a missing status
         * looks like that state.
         */
        private int status;   //0意向待定 1无意向 2有意向未到店 3待到店 4待跟进 5已到店 6成交 9已过期
        private String status_desc;   //流量状态
        private int invite_id;
        /**
         * Read through getLevel and getLevel_str, not through a getter named after the field.
         */
        private int customer_level;
        private String customer_level_str;
        private String avatar_url;
        private String advisor_name;
        private int arrival_count;
        /**
         * An unset flow_tag reads 0, the same as the first listed tag.
         */
        private int flow_tag;  //0普通 1超时邀约 2未邀约补录
        private String flow_tag_desc;
        private int source_id; //一级来源
        private String source_id_desc;
        private int source_second_id; //二级来源
        private String source_second_id_desc;
        private int create_from; //线索来源
        private String create_from_desc;
        private int stay_time;
        private int brand_id;
        private String brand_name;
        private int model_id;
        private String model_name;
        private int car_id;
        private String car_name;
        private int follow_id;
        private String created_at;
        private String updated_at;
        /**
         * created_by is an int while updated_by is a String, so comparing the two needs a
         * conversion.
         */
        private int created_by;
        private String created_by_name;
        private String updated_by;
        private String config_msg; //后台配置文案
        private int confirm_code;  //邀请码

        public int getId() {
            return id;
        }

        public int getGroup_id() {
            return group_id;
        }

        public int getArea_id() {
            return area_id;
        }

        public String getArea_name() {
            return area_name;
        }

        public int getCid() {
            return cid;
        }

        public int getCustomer_id() {
            return customer_id;
        }

        public int getAdvisor_id() {
            return advisor_id;
        }

        public int getReception_advisor_id() {
            return reception_advisor_id;
        }

        public String getReception_advisor_name() {
            return reception_advisor_name;
        }

        public String getArrival_time() {
            return arrival_time;
        }

        public String getArrival_time_date() {
            return arrival_time_date;
        }

        public String getArrival_time_hi() {
            return arrival_time_hi;
        }

        public String getLeave_time() {
            return leave_time;
        }

        public String getLeave_time_date() {
            return leave_time_date;
        }

        public String getLeave_time_hi() {
            return leave_time_hi;
        }

        public int getMale_count() {
            return male_count;
        }

        public int getFemale_count() {
            return female_count;
        }

        public String getFlow_phone() {
            return flow_phone;
        }

        public String getName() {
            return name;
        }

        public String getCustomer_name() {
            return customer_name;
        }

        public String getCustomer_phone() {
            return customer_phone;
        }

        public int getAge() {
            return age;
        }

        public String getAge_desc() {
            return age_desc;
        }

        public int getSex() {
            return sex;
        }

        public String getSex_desc() {
            return sex_desc;
        }

        public String getRemark() {
            return remark;
        }

        public String getPerfect_remark() {
            return perfect_remark;
        }

        public int getStatus() {
            return status;
        }

        public String getStatus_desc() {
            return status_desc;
        }

        public int getArrival_count() {
            return arrival_count;
        }

        public int getFlow_tag() {
            return flow_tag;
        }

        public String getFlow_tag_desc() {
            return flow_tag_desc;
        }

        public int getCreate_from() {
            return create_from;
        }

        public String getCreate_from_desc() {
            return create_from_desc;
        }

        public int getSource_id() {
            return source_id;
        }

        public String getSource_id_desc() {
            return source_id_desc;
        }

        public int getSource_second_id() {
            return source_second_id;
        }

        public String getSource_second_id_desc() {
            return source_second_id_desc;
        }

        public int getBrand_id() {
            return brand_id;
        }

        public String getBrand_name() {
            return brand_name;
        }

        public int getModel_id() {
            return model_id;
        }

        public String getModel_name() {
            return model_name;
        }

        public int getCar_id() {
            return car_id;
        }

        public String getCar_name() {
            return car_name;
        }

        public int getFollow_id() {
            return follow_id;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public int getCreated_by() {
            return created_by;
        }

        public String getCreated_by_name() {
            return created_by_name;
        }

        public String getUpdated_by() {
            return updated_by;
        }

        public String getConfig_msg() {
            return config_msg;
        }

        public int getConfirm_code() {
            return confirm_code;
        }

        /**
         * Each setter below writes exactly one field and leaves any paired _desc, _date or _hi
         * field unchanged.
         */
        public void setReception_advisor_id(int reception_advisor_id) {
            this.reception_advisor_id = reception_advisor_id;
        }

        public void setReception_advisor_name(String reception_advisor_name) {
            this.reception_advisor_name = reception_advisor_name;
        }

        /**
         * After this call getArrival_time_date and getArrival_time_hi still return whatever they
         * held before, since only the full string is replaced.
         */
        public void setArrival_time(String arrival_time) {
            this.arrival_time = arrival_time;
        }

        /**
         * Same as setArrival_time: leave_time_date and leave_time_hi are not updated here.
         */
        public void setLeave_time(String leave_time) {
            this.leave_time = leave_time;
        }

        public void setMale_count(int male_count) {
            this.male_count = male_count;
        }

        public void setFemale_count(int female_count) {
            this.female_count = female_count;
        }

        public void setAge_desc(String age_desc) {
            this.age_desc = age_desc;
        }

        /**
         * Pair with setSex_desc to keep the code and its text in step; this call alone leaves
         * sex_desc as it was.
         */
        public void setSex(int sex) {
            this.sex = sex;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setFlow_phone(String flow_phone) {
            this.flow_phone = flow_phone;
        }

        /**
         * Pair with setAge_desc; this call alone leaves age_desc as it was.
         */
        public void setAge(int age) {
            this.age = age;
        }

        public void setSex_desc(String sex_desc) {
            this.sex_desc = sex_desc;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        /**
         * Returns customer_level; for a row with customer_level 3 this gives 3 while getLevel_str
         * gives customer_level_str.
         */
        public int getLevel() {
            return customer_level;
        }

        public String getLevel_str() {
            return customer_level_str;
        }

        public int getStay_time() {
            return stay_time;
        }

        public String getAvatar_url() {
            return avatar_url;
        }

        public String getAdvisor_name() {
            return advisor_name;
        }

        public int getInvite_id() {
            return invite_id;
        }

        /**
         * The only id-related setter on a row; group_id, area_id and the other ids have getters
         * only.
         */
        public void setId(int id) {
            this.id = id;
        }
    }
}
