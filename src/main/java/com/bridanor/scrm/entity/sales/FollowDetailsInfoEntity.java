/*
 * Describes one follow-up record in full and is itself a BaseResponse. Top-level fields give ids,
 * coded types paired with title strings, linked flow, drive and invite ids with match texts, car
 * and color data, a time as a long next to a date string, and text content; nested types carry the
 * customer, order, defeat request, review thread, voice file, custom fields, call result and
 * archive. Apart from the EventContents constructor and the setters for is_show and
 * event_types_arr, nothing here assigns a field, so values stay 0 or null until filled from
 * outside.
 */
package com.bridanor.scrm.entity.sales;

import com.bhm.sdk.rxlibrary.rxjava.BaseResponse;
import com.bridanor.scrm.entity.common.IdNameEntity;

import java.util.List;

public class FollowDetailsInfoEntity extends BaseResponse {

    private int id;
    private int group_id;  //集团id
    private int area_id;
    private int customer_id;
    /**
     * Here the customer level sits in level and level_title, while FlowItemEntity names the same
     * pair customer_level and customer_level_str.
     */
    private int level;
    private String level_title;  //客户等级
    private String creator;
    /**
     * An unset type reads 0, which lies outside the listed codes.
     */
    private int type;  //1首次联系 2邀约行为 3战败申请 4跟进回复 5添加备注 6调整报价 7邀约状态 8修改状态 9更改顾问 10下单客
    /**
     * An unset follow_type reads 0, also outside the listed codes.
     */
    private int follow_type;  //1电话 2微信 3短信 4查看报价 5短信 6下载 7表单提交
    private String follow_type_title;
    private int is_overdue;  //是否超时邀约
    private String is_overdue_title;
    private int flow_id;
    /**
     * Each linked id has a matching text field; the id and its text are set apart and may disagree
     * if only one is filled.
     */
    private String flow_match;
    private int drive_id;
    private String drive_match;
    private int invite_id;
    private String invite_match;
    private int brand_id;
    private String brand_name;
    private int model_id;
    private String model_name;
    private int car_id; //车型id
    private String car_name;
    /**
     * Read through getIs_system as a raw int; callers compare it with 0 or 1 themselves.
     */
    private int is_system;  //是否为系统跟进 0否 1是系统跟进自动跳过 点评模块
    private String is_system_title;
    /**
     * An int here, while FollowCommentItemEntity keeps event_types as a String.
     */
    private int event_types;
    private String event_types_title;
    /**
     * created_at is a long and created_date a String; neither is computed from the other.
     */
    private long created_at;
    private String created_date;
    private String content;
    private List<String> event_types_arr;  //事件类型 01 试乘试驾 02 静态接待 03 静态商谈
    private List<String> images;
    /**
     * event_content and event_contents differ by one letter but are separate lists of different
     * types.
     */
    private List<IdNameEntity> event_content;
    private List<EventContents> event_contents;
    private CustomerEntity customer;   //所属客户信息
    private String next_follow_date; //下次随访时间
    private OrderEntity order;
    /**
     * Typed as this class's own FollowTagsEntity, not the one nested in FollowCommentItemEntity.
     */
    private FollowTagsEntity follow_tags; //随访内容 回访模块
    private FollowEntity follow_comment;  //随访待点评
    private String body_color; //车身颜色
    private String body_color_code;//车身颜色色号
    private String interior_color; //配置内饰
    private String interior_color_code;//配置内饰色号
    private DefeatEntity defeated_apply; //战败申请
    private VoiceFileEntity voice_file; //声音类型
    private List<CustomFieldsEntity> custom_fields; //自定义
    private CallEntity call; //线索源通话
    /**
     * An unset operate_type reads 0, the same as the manual-call code in its comment.
     */
    private int operate_type; //操作类型   0手动打电话

    /**
     * Can be changed on the client through setIs_show; no range check applies.
     */
    private int is_show; //回访 沟通内容展示字段（1-沟通 2-未沟通 3-手动拨打电话4.无效 5-客户取消预约 6-基本沟通  7-深度沟通 8-报价 9-促成 10-上报）
    private int is_create_archive; //回访 创建档案按钮控制(0 不显示 1显示) 默认0

    private ArchiveEntity archive; //档案信息
    private String operate_type_title; //操作类型

    public int getOperate_type() {
        return operate_type;
    }

    public CallEntity getCall() {
        return call;
    }

    public List<CustomFieldsEntity> getCustom_fields() {
        return custom_fields;
    }

    public VoiceFileEntity getVoice_file() {
        return voice_file;
    }

    public ArchiveEntity getArchive() {
        return archive;
    }

    public String getOperate_type_title() {
        return operate_type_title;
    }

    public FollowTagsEntity getFollow_tags() {
        return follow_tags;
    }

    public FollowEntity getFollow_comment() {
        return follow_comment;
    }

    public int getIs_create_archive() {
        return is_create_archive;
    }

    /**
     * Replaces the list reference; later changes to the passed list show through
     * getEvent_types_arr.
     */
    public void setEvent_types_arr(List<String> event_types_arr) {
        this.event_types_arr = event_types_arr;
    }

    /**
     * Accepts any int, including values outside the listed codes.
     */
    public void setIs_show(int is_show) {
        this.is_show = is_show;
    }

    public int getIs_show() {
        return is_show;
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

    public int getLevel() {
        return level;
    }

    public String getLevel_title() {
        return level_title;
    }

    public int getCustomer_id() {
        return customer_id;
    }

    public String getCreator() {
        return creator;
    }

    public int getType() {
        return type;
    }

    public int getFollow_type() {
        return follow_type;
    }

    public String getFollow_type_title() {
        return follow_type_title;
    }

    public int getIs_overdue() {
        return is_overdue;
    }

    public String getIs_overdue_title() {
        return is_overdue_title;
    }

    public int getFlow_id() {
        return flow_id;
    }

    public String getFlow_match() {
        return flow_match;
    }

    public int getDrive_id() {
        return drive_id;
    }

    public String getDrive_match() {
        return drive_match;
    }

    public int getInvite_id() {
        return invite_id;
    }

    public String getInvite_match() {
        return invite_match;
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

    public int getIs_system() {
        return is_system;
    }

    public String getIs_system_title() {
        return is_system_title;
    }

    public int getEvent_types() {
        return event_types;
    }

    public String getEvent_types_title() {
        return event_types_title;
    }

    public long getCreated_at() {
        return created_at;
    }

    public String getCreated_date() {
        return created_date;
    }

    public List<String> getEvent_types_arr() {
        return event_types_arr;
    }

    public List<String> getImages() {
        return images;
    }

    public List<IdNameEntity> getEvent_content() {
        return event_content;
    }

    public List<EventContents> getEvent_contents() {
        return event_contents;
    }

    public CustomerEntity getCustomer() {
        return customer;
    }

    public String getContent() {
        return content;
    }

    public String getNext_follow_date() {
        return next_follow_date;
    }

    public OrderEntity getOrder() {
        return order;
    }

    public DefeatEntity getDefeated_apply() {
        return defeated_apply;
    }

    /**
     * Reads only the top-level body_color; OrderEntity keeps its own body_color that this getter
     * never consults.
     */
    public String getBody_color()
    {
        return body_color;
    }

    public String getBody_color_code()
    {
        return body_color_code;
    }

    public String getInterior_color()
    {
        return interior_color;
    }

    public String getInterior_color_code()
    {
        return interior_color_code;
    }

    /**
     * One key/value entry of event content, with a numeric key next to a text key_name and an
     * untyped value.
     */
    public static class EventContents {

        private int id;
        private int follow_id;
        private String key_name;
        /**
         * Held as Object, so a caller must check its runtime type before casting.
         */
        private Object value;
        private int key;

        /**
         * The only constructor, so every instance needs a key name and value; id, follow_id and
         * key stay 0 when built this way.
         */
        public EventContents(String key_name, Object value)
        {
            this.key_name = key_name;
            this.value = value;
        }

        public String getKey_name() {
            return key_name;
        }

        public Object getValue() {
            return value;
        }

        public int getId() {
            return id;
        }

        public int getFollow_id() {
            return follow_id;
        }

        public int getKey() {
            return key;
        }

    }

    /**
     * A BaseResponse subtype that holds color names only, without the _code fields the outer class
     * has.
     */
    public static class OrderEntity extends BaseResponse{
        private String body_color;
        private String interior_color;
        private int id;
        public String getBody_color() {
            return body_color;
        }

        public String getInterior_color() {
            return interior_color;
        }

        public int getId() {
            return id;
        }
    }

    /**
     * Carries only the advisor name, customer name and phone, as strings.
     */
    public static class CustomerEntity extends BaseResponse{
        private String advisor_name;
        private String name;
        private String phone;

        public String getAdvisor_name() {
            return advisor_name;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }
    }

    /**
     * Holds the defeat request's reason text, type title and remark, all as strings.
     */
    public static class DefeatEntity extends BaseResponse{
        private String reason_content;
        private String type_title;
        private String remark;

        public String getReason_content() {
            return reason_content;
        }

        public String getType_title() {
            return type_title;
        }

        public String getRemark() {
            return remark;
        }
    }

    /**
     * Reached here through follow_tags and getFollow_tags; both members may be null on their own.
     */
    public static class FollowTagsEntity{
        private String tags_title;
        private List<String> tags;

        public String getTags_title() {
            return tags_title;
        }

        public List<String> getTags() {
            return tags;
        }
    }

    /**
     * Holds the review side and the reply side of a comment thread, each as a time, a text, an
     * author id and an author name; an unset status reads 0, the first listed state.
     */
    public static class FollowEntity extends BaseResponse {
        private int id;
        private int status;  //0处理中 1已完成
        private String status_title;
        private String review_at;  //经理回复时间
        private String review;  //经理回复

        private int review_created_by;  //经理回复人
        private String reply_at;  //顾问待点评时间
        private String reply; //顾问待点评内容
        private int reply_created_by; //顾问待点评人
        /**
         * The names sit beside the int author ids and are not derived from them.
         */
        private String review_created_by_name;
        private String reply_created_by_name;

        public int getId() {
            return id;
        }

        public int getStatus() {
            return status;
        }

        public String getStatus_title() {
            return status_title;
        }

        public String getReview_at() {
            return review_at;
        }

        public String getReview() {
            return review;
        }

        public int getReview_created_by() {
            return review_created_by;
        }

        public String getReply_at() {
            return reply_at;
        }

        public String getReply() {
            return reply;
        }

        public int getReply_created_by() {
            return reply_created_by;
        }

        public String getReview_created_by_name() {
            return review_created_by_name;
        }

        public String getReply_created_by_name() {
            return reply_created_by_name;
        }
    }

    /**
     * Describes an attached voice file by path, name and an int length, read as given.
     */
    public static class VoiceFileEntity
    {
        private String path;
        private int length;
        private String name;

        public String getPath()
        {
            return path;
        }

        public int getLength()
        {
            return length;
        }

        public String getName()
        {
            return name;
        }
    }

    /**
     * value is a String whatever kind of data the field holds, so numeric values need parsing.
     */
    public static class CustomFieldsEntity
    {
        private String value;
        private String field_name;

        public String getField_name()
        {
            return field_name;
        }

        public String getValue()
        {
            return value;
        }
    }

    /**
     * An unset call_result reads 0, the same as the not-connected code; an unset call_type reads
     * 0, which matches neither listed value.
     */
    public static class CallEntity
    {
        private int id;
        private int call_result; //通话结果 0未接通 1接通 2 错号 3关机 4 拒绝
        /**
         * For example, a call lasting from 10:00:00 to 10:01:30 gives 90.
         */
        private int call_duration;//通话时长 单位秒，计算公式： 结束时间-开始时间
        private int call_ringing_time;//响后时长，单位秒，计算公式： 开始时间=拨打时间 结束时间=接通时间
        private int call_type;//外呼1 内呼2

        public int getCall_result()
        {
            return call_result;
        }

        public int getId()
        {
            return id;
        }

        public int getCall_type()
        {
            return call_type;
        }

        public int getCall_duration()
        {
            return call_duration;
        }

        public int getCall_ringing_time()
        {
            return call_ringing_time;
        }
    }

    /**
     * Null when no archive exists; whether a create-archive control appears is held apart in
     * is_create_archive.
     */
    public static class ArchiveEntity {
        private int id;
        private String remark; //档案信息备注

        public int getId() {
            return id;
        }

        public String getRemark() {
            return remark;
        }

    }
}
