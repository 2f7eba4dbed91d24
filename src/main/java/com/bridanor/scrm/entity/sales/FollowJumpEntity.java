/*
 * Carries one flat hand-off object between screens. The routing flags createType, followType and
 * jumpArchiveType steer the receiving screen. The id fields name the records it works on, and the
 * rest prefill customer, region, intent-car and colour fields. Each name is set apart from its id,
 * and nothing here keeps the pairs consistent. Unset fields keep Java defaults: 0 for ids and
 * flags, null for strings and lists, and false for defeated_auto_active.
 */
package com.bridanor.scrm.entity.sales;

import com.bhm.sdk.rxlibrary.rxjava.BaseResponse;

import java.util.ArrayList;

/**
 * 跟进/建档跳转参数: what a screen hands to AddFollowActivity, NewArchiveActivity,
 * AddReturnVisitActivity and their neighbours, as JSON in the "jumpEntity" extra. As in the
 * car pickers, model_id is the car series and car_id the concrete model.
 */
public class FollowJumpEntity extends BaseResponse {
    /**
     * When unset this is 0, which matches neither listed meaning.
     */
    private int createType; // 跳转来源类型，1 更新意向，2 线索建档
    private int followType; // 跟进类型，3 表示从邀约、客流或试驾页面进入
    /**
     * Defaults to 0 when the sender never sets it.
     */
    private int jumpArchiveType; // 建档方式，1 表示手机号必填
    /**
     * An id of 0 is both the unset default and a legal int. The class has no separate flag for
     * "not given", and the same holds for the ids below.
     */
    private int customer_id; // 客户 ID
    private int clue_id; // 线索 ID
    private int flow_id; // 客流 ID
    private int drive_id; // 试驾 ID
    private int order_id; // 订单 ID
    private String name; // 客户姓名
    /**
     * Stored as given, with no format or length check.
     */
    private String phone; // 手机号
    private String weChat; // 微信号
    /**
     * When unset this is 0, which is neither 1 nor 2.
     */
    private int sex; // 性别，1 男 2 女
    private int age; // 年龄段 ID
    /**
     * Set apart from the numeric age through its own setter. Changing one never updates the other.
     */
    private String age_desc; // 年龄段
    private int level; // 意向等级 ID
    private String level_title; // 意向等级名称
    private int advisor_id; // 顾问 ID
    private String advisor_name; // 顾问姓名
    private int source_id; // 来源 ID
    /**
     * The two source levels are set separately. source_desc is a single text that nothing here
     * derives from either id.
     */
    private int source_second_id; // 二级来源 ID
    private String source_desc; // 来源名称
    /**
     * Province, city and region each carry an id and a name. They are set one by one, so a sender
     * that changes the province also has to reset city and region itself.
     */
    private int province_id; // 省 ID
    private String province_name; // 省
    private int city_id; // 市 ID
    private String city_name; // 市
    private int region_id; // 区 ID
    private String region_name; // 区
    /**
     * Has a getter but no setter. As it is private, only reflective parsing of the JSON extra can
     * fill it, not the setter-based builders.
     */
    private String address; // 详细地址
    private int brand_id; // 品牌 ID
    private String brand_name; // 品牌名称
    /**
     * CarEntity uses the opposite naming. When copying a car pick, map CarEntity.series_id here
     * and CarEntity.model_id to car_id, or series and model swap.
     */
    private int model_id; // 车系 ID
    private String model_name; // 车系名称
    /**
     * Example: a pick with series_id 12 and model_id 340 becomes model_id 12 and car_id 340 here.
     */
    private int car_id; // 车型 ID
    private String car_name; // 车型名称
    private ArrayList<String> outColor; // 外观颜色值
    private String outColorDes; // 外观颜色名称
    private ArrayList<String> intColor; // 内饰颜色值
    private String intColorDes; // 内饰颜色名称
    /**
     * Stays false unless a sender calls the setter.
     */
    private boolean defeated_auto_active; // 战败自动激活
    private String cancel_reason; // 取消订单原因
    /**
     * Kept as text and never parsed here.
     */
    private String cancel_time; // 取消订单时间

    public int getCreateType() {
        return createType;
    }

    public void setCreateType(int createType) {
        this.createType = createType;
    }

    public int getFollowType() {
        return followType;
    }

    public void setFollowType(int followType) {
        this.followType = followType;
    }

    public int getJumpArchiveType() {
        return jumpArchiveType;
    }

    public void setJumpArchiveType(int jumpArchiveType) {
        this.jumpArchiveType = jumpArchiveType;
    }

    public int getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(int customer_id) {
        this.customer_id = customer_id;
    }

    public int getClue_id() {
        return clue_id;
    }

    public void setClue_id(int clue_id) {
        this.clue_id = clue_id;
    }

    public int getFlow_id() {
        return flow_id;
    }

    public void setFlow_id(int flow_id) {
        this.flow_id = flow_id;
    }

    public int getDrive_id() {
        return drive_id;
    }

    public void setDrive_id(int drive_id) {
        this.drive_id = drive_id;
    }

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getWeChat() {
        return weChat;
    }

    public void setWeChat(String weChat) {
        this.weChat = weChat;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    /**
     * age has no getter in this class. The value set here leaves only through serialisation of the
     * whole entity.
     */
    public void setAge(int age) {
        this.age = age;
    }

    public String getAge_desc() {
        return age_desc;
    }

    public void setAge_desc(String age_desc) {
        this.age_desc = age_desc;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getLevel_title() {
        return level_title;
    }

    public void setLevel_title(String level_title) {
        this.level_title = level_title;
    }

    public int getAdvisor_id() {
        return advisor_id;
    }

    public void setAdvisor_id(int advisor_id) {
        this.advisor_id = advisor_id;
    }

    public String getAdvisor_name() {
        return advisor_name;
    }

    public void setAdvisor_name(String advisor_name) {
        this.advisor_name = advisor_name;
    }

    public int getSource_id() {
        return source_id;
    }

    public void setSource_id(int source_id) {
        this.source_id = source_id;
    }

    public int getSource_second_id() {
        return source_second_id;
    }

    public void setSource_second_id(int source_second_id) {
        this.source_second_id = source_second_id;
    }

    public String getSource_desc() {
        return source_desc;
    }

    public void setSource_desc(String source_desc) {
        this.source_desc = source_desc;
    }

    public int getProvince_id() {
        return province_id;
    }

    public void setProvince_id(int province_id) {
        this.province_id = province_id;
    }

    public String getProvince_name() {
        return province_name;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public int getCity_id() {
        return city_id;
    }

    public void setCity_id(int city_id) {
        this.city_id = city_id;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public int getRegion_id() {
        return region_id;
    }

    public void setRegion_id(int region_id) {
        this.region_id = region_id;
    }

    public String getRegion_name() {
        return region_name;
    }

    public void setRegion_name(String region_name) {
        this.region_name = region_name;
    }

    public String getAddress() {
        return address;
    }

    public int getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(int brand_id) {
        this.brand_id = brand_id;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public int getModel_id() {
        return model_id;
    }

    public void setModel_id(int model_id) {
        this.model_id = model_id;
    }

    public String getModel_name() {
        return model_name;
    }

    public void setModel_name(String model_name) {
        this.model_name = model_name;
    }

    public int getCar_id() {
        return car_id;
    }

    public void setCar_id(int car_id) {
        this.car_id = car_id;
    }

    public String getCar_name() {
        return car_name;
    }

    public void setCar_name(String car_name) {
        this.car_name = car_name;
    }

    public ArrayList<String> getOutColor() {
        return outColor;
    }

    /**
     * Stores the caller's list reference without copying it. Later changes to that list show up
     * here, and getOutColor hands back the same reference.
     */
    public void setOutColor(ArrayList<String> outColor) {
        this.outColor = outColor;
    }

    public String getOutColorDes() {
        return outColorDes;
    }

    public void setOutColorDes(String outColorDes) {
        this.outColorDes = outColorDes;
    }

    public ArrayList<String> getIntColor() {
        return intColor;
    }

    /**
     * Same sharing as setOutColor: the list is stored by reference, not copied.
     */
    public void setIntColor(ArrayList<String> intColor) {
        this.intColor = intColor;
    }

    public String getIntColorDes() {
        return intColorDes;
    }

    public void setIntColorDes(String intColorDes) {
        this.intColorDes = intColorDes;
    }

    public boolean isDefeated_auto_active() {
        return defeated_auto_active;
    }

    /**
     * Overwrites the default false only when a sender sets it explicitly.
     */
    public void setDefeated_auto_active(boolean defeated_auto_active) {
        this.defeated_auto_active = defeated_auto_active;
    }

    public String getCancel_reason() {
        return cancel_reason;
    }

    public void setCancel_reason(String cancel_reason) {
        this.cancel_reason = cancel_reason;
    }

    public String getCancel_time() {
        return cancel_time;
    }

    /**
     * Stored as given, next to cancel_reason. The two are set apart and never checked against each
     * other.
     */
    public void setCancel_time(String cancel_time) {
        this.cancel_time = cancel_time;
    }
}
