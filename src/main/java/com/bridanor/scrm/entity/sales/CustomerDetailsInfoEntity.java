/*
 * Models the full detail record of one customer: identity, owning advisor, contact data, level,
 * creation origin, source, car interest, location, the last follow-up, custom fields, and nested
 * extra and archive objects. Only id, name, phone, level and level_title have setters, so a caller
 * can patch those few values in place after loading. The nested CustomFieldsEntity ties each
 * stored field value to its CustomItemEntity definition and keeps both copies of the value equal
 * when the value is set through setValue.
 */
package com.bridanor.scrm.entity.sales;

import com.bhm.sdk.rxlibrary.rxjava.BaseResponse;

import java.util.List;

public class CustomerDetailsInfoEntity extends BaseResponse {

    private int id;
    private int group_id;
    private int area_id;
    private String fans_id;
    private int advisor_id;
    private String advisor_name;

    private String name;
    private String phone;
    private int level;
    private String level_title;

    private int create_from;
    private String create_from_title;
    private int create_type;
    private String create_type_title;

    private int source_id;
    private int source_second_id;
    private String source;

    private int car_id;
    private String car_name;
    private int model_id;
    private String model_name;
    private int brand_id;
    private String brand_name;
    private int province_id;
    private String province_name;
    private int city_id;
    private String city_name;
    private int region_id;
    private String region_name;

    private String avatar_url;
    /**
     * Reuses the LastFollowEntity type nested in AwaitFollowEntity. CustomerEntity rows use the
     * same type, so a change to it affects both records.
     */
    private AwaitFollowEntity.LastFollowEntity last_follow;

    /**
     * Null when not filled, so code that iterates over the custom fields must check it first.
     */
    private List<CustomFieldsEntity> custom_fields;

    private String address;
    private ExtraEntity extra;

    private String dcc_advisor_name;
    private ArchiveEntity archive;

    public List<CustomFieldsEntity> getCustom_fields() {
        return custom_fields;
    }

    public String getDcc_advisor_name() {
        return dcc_advisor_name;
    }

    public String getAddress() {
        return address;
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

    public String getFans_id() {
        return fans_id;
    }

    public int getAdvisor_id() {
        return advisor_id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public int getLevel() {
        return level;
    }

    public String getLevel_title() {
        return level_title;
    }

    public int getCreate_from() {
        return create_from;
    }

    public String getCreate_from_title() {
        return create_from_title;
    }

    public int getCreate_type() {
        return create_type;
    }

    public String getCreate_type_title() {
        return create_type_title;
    }

    public int getSource_id() {
        return source_id;
    }

    public int getSource_second_id() {
        return source_second_id;
    }

    public String getSource() {
        return source;
    }

    public int getCar_id() {
        return car_id;
    }

    public String getCar_name() {
        return car_name;
    }

    public int getModel_id() {
        return model_id;
    }

    public String getModel_name() {
        return model_name;
    }

    public int getBrand_id() {
        return brand_id;
    }

    public String getBrand_name() {
        return brand_name;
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

    public ExtraEntity getExtra() {
        return extra;
    }

    public ArchiveEntity getArchive() {
        return archive;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public String getAdvisor_name() {
        return advisor_name;
    }

    public AwaitFollowEntity.LastFollowEntity getLast_follow() {
        return last_follow;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * level and level_title are set independently. Change both together, or the code and its label
     * will disagree.
     */
    public void setLevel(int level) {
        this.level = level;
    }

    public void setLevel_title(String level_title) {
        this.level_title = level_title;
    }

    /**
     * Pairs a stored field value with the definition of that field. custom_field has no setter, so
     * it is filled only from outside, and setValue depends on it being present.
     */
    public static class CustomFieldsEntity extends BaseResponse {
        private String field_name;
        private int field_id;
        private CustomItemEntity custom_field;
        private String value;

        public CustomItemEntity getCustom_field() {
            return custom_field;
        }

        public void setField_name(String field_name) {
            this.field_name = field_name;
        }

        public void setField_id(int field_id) {
            this.field_id = field_id;
        }

        /**
         * Assigns value first and then copies it into the definition's custom_data, so the two
         * stay in step. For example, setValue("abc") makes both getValue() and
         * getCustom_field().getCustom_data() return "abc". If custom_field is null, the second
         * step throws NullPointerException after value has already changed.
         */
        public void setValue(String value) {
            this.value = value;
            custom_field.setCustom_data(value);
        }

        public String getField_name() {
            return field_name;
        }

        public int getField_id() {
            return field_id;
        }

        public String getValue() {
            return value;
        }
    }
}
