/*
 * Models one page of the deal-clue list: a page descriptor and a list of clue rows. Each row is a
 * flat, getter-only record, so values arrive only by reflection, and unset fields read as 0, 0L or
 * null. Many values come as an int code with a text companion, such as status with status_desc or
 * type with type_desc; the codes serve logic and the text serves display. Times appear in three
 * forms (long values, int values and preformatted strings), so callers must use the form each
 * getter returns rather than assume a single one.
 */
package com.bridanor.scrm.entity.sales;

import com.bhm.sdk.rxlibrary.rxjava.BaseResponse;
import com.bridanor.scrm.entity.common.PageEntity;

import java.util.List;

/**
 * 线索列表
 */
public class DealClueEntity extends BaseResponse {

    private PageEntity page;
    private List<DealClueItemEntity> list;

    public List<DealClueItemEntity> getList() {
        return list;
    }

    public PageEntity getPage() {
        return page;
    }

    /**
     * Unlike the row types in the other list entities, this row does not extend BaseResponse, so
     * it carries only the fields declared here.
     */
    public static class DealClueItemEntity {
        private int id;
        private int group_id;
        private int area_id;
        private String clue_no; //线索编号
        private int create_from; //线索创建来源
        private String create_from_desc; //来源描述
        /**
         * Code that branches on this must handle -1 as well as 0 and 1. An unset value reads as 0,
         * the same as pending.
         */
        private int status;//状态0待处理1已处理-1已废弃
        private String status_desc;
        private int type; //线索类型  1客户线索  2购车线索
        private String type_desc;
        /**
         * There is no matching desc field, so any label must be derived from the int by the
         * caller. For example, 3 maps to C by the table beside it, and 0 falls outside that table.
         */
        private int grade; //线索等级  1-A类  2-B类  3-C类
        private int advisor_id;
        private String advisor_name;
        /**
         * Kept as a string, unlike created_at and handle_at, which are long, so it cannot be
         * compared numerically without parsing.
         */
        private String allocate_time;//线索流转时间
        private int is_follow_later;//是否可再跟进0否1是
        private String is_follow_later_desc;
        private String remark; //意向车型备注
        private int customer_id;
        private String phone; //客户手机号
        private String name; //客户姓名
        private int source_id; //线索来源一级id
        private String source_desc; //线索来源
        /**
         * Here 0 is a meaningful value, so a 0 alone cannot show that the field was never filled.
         */
        private int source_second_id; //二级来源id 0-未选,1-400电话,2-自然到店,3-自然来电
        private int sex; //客户性别 0-男，1-女
        private String sex_desc; //客户性别描述
        private int age; //客户年龄 0-未填
        private int province_id;
        private String province_name;
        private int city_id;
        private String city_name;
        private int region_id;
        private String region_name;
        private String bought_area_name; //客户所在城市
        private int brand_id;
        private String brand_name;
        private int model_id;
        private String model_name;
        private int car_id;
        private String car_name;
        private String wx_id; //客户微信号
        private String fans_id;
        private int unintended_id;
        private String unintended_remark;//无意向记录
        /**
         * Stored as a long, with a string form kept separately in unintended_at_date. Use the long
         * for comparisons and the string for display.
         */
        private long unintended_at;//无意向操作时间
        private String unintended_at_date;
        private long unintended_effect_at;//无意向临时时间
        private int active_times;//线索激活次数
        private long last_active_at;//最后激活时间
        /**
         * Comes with repeat_type_desc, so the label does not need to be built from the code.
         */
        private int repeat_type;//是否重复0仅新线索,1自动分配,2自动分配并存
        private String repeat_type_desc;
        private int examine_advisor_id;
        private String examine_advisor_name;
        private int is_roll_out;//是否已超时流转1是0否
        private int is_allopatry;//是否异地
        private int access_roll_out;//是否允许未跟进超时1是0否
        /**
         * An int, while handle_at below is a long; the two are read through separate getters and
         * have different widths.
         */
        private int handle_time;//处理时间
        private long handle_at;
        private String handle_result_desc;//处理结果描述
        private String follow_later_remark;//再跟进的内容说明
        private String phone_region;//手机号归属地
        /**
         * A string, while created_at below is a long, so the two creation times cannot be compared
         * directly.
         */
        private String customer_at;//创建客户时间
        private long created_at;

        public int getAccess_roll_out() {
            return access_roll_out;
        }

        public long getHandle_at() {
            return handle_at;
        }

        public String getUnintended_at_date() {
            return unintended_at_date;
        }

        public String getHandle_result_desc() {
            return handle_result_desc;
        }

        public int getId() {
            return id;
        }

        public int getGroup_id() {
            return group_id;
        }

        public int getArea_id() {
            return area_id;
        }

        public int getCreate_from() {
            return create_from;
        }

        public String getCreate_from_desc() {
            return create_from_desc;
        }

        public int getStatus() {
            return status;
        }

        public String getStatus_desc() {
            return status_desc;
        }

        public int getType() {
            return type;
        }

        public String getType_desc() {
            return type_desc;
        }

        public int getGrade() {
            return grade;
        }

        public int getAdvisor_id() {
            return advisor_id;
        }

        public String getAdvisor_name() {
            return advisor_name;
        }

        public String getAllocate_time() {
            return allocate_time;
        }

        public int getIs_follow_later() {
            return is_follow_later;
        }

        public String getIs_follow_later_desc() {
            return is_follow_later_desc;
        }

        public String getRemark() {
            return remark;
        }

        public int getCustomer_id() {
            return customer_id;
        }

        public String getPhone() {
            return phone;
        }

        public String getName() {
            return name;
        }

        public int getSource_id() {
            return source_id;
        }

        public int getSource_second_id() {
            return source_second_id;
        }

        public int getSex() {
            return sex;
        }

        public String getSex_desc() {
            return sex_desc;
        }

        public int getAge() {
            return age;
        }

        public int getProvince_id() {
            return province_id;
        }

        public String getProvince_name() {
            return province_name;
        }

        public int getCity_id() {
            return city_id;
        }

        public String getCity_name() {
            return city_name;
        }

        public int getRegion_id() {
            return region_id;
        }

        public String getRegion_name() {
            return region_name;
        }

        public String getBought_area_name() {
            return bought_area_name;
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

        public String getWx_id() {
            return wx_id;
        }

        public String getFans_id() {
            return fans_id;
        }

        public int getUnintended_id() {
            return unintended_id;
        }

        public String getUnintended_remark() {
            return unintended_remark;
        }

        public long getUnintended_at() {
            return unintended_at;
        }

        public long getUnintended_effect_at() {
            return unintended_effect_at;
        }

        public int getActive_times() {
            return active_times;
        }

        public long getLast_active_at() {
            return last_active_at;
        }

        public int getRepeat_type() {
            return repeat_type;
        }

        public String getRepeat_type_desc() {
            return repeat_type_desc;
        }

        public int getExamine_advisor_id() {
            return examine_advisor_id;
        }

        public String getExamine_advisor_name() {
            return examine_advisor_name;
        }

        public int getHandle_time() {
            return handle_time;
        }

        public String getFollow_later_remark() {
            return follow_later_remark;
        }

        public String getClue_no() {
            return clue_no;
        }

        public String getPhone_region() {
            return phone_region;
        }

        public String getCustomer_at() {
            return customer_at;
        }

        public long getCreated_at() {
            return created_at;
        }

        public String getSource_desc() {
            return source_desc;
        }
    }
}
