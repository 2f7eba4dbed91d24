/*
 * Describes one configurable customer field: its id, type, name and field type, whether it is
 * required, its status, its selectable options and the value entered for it in custom_data. Every
 * property has both a getter and a setter, so instances can be built by hand as well as filled by
 * a mapper. CustomerDetailsInfoEntity.CustomFieldsEntity holds one of these and copies its own
 * value into custom_data whenever that value is set.
 */
package com.bridanor.scrm.entity.sales;

import com.bhm.sdk.rxlibrary.rxjava.BaseResponse;

import java.util.List;

public class CustomItemEntity extends BaseResponse {
    private int id;
    private String type;
    private String field_name;
    private String field_type;
    /**
     * The required flag and the status are strings rather than booleans or ints, so any check on
     * them must compare text.
     */
    private String is_required;
    private String status;
    private List<OptionsEntity> options;
    private String custom_data;

    public String getCustom_data() {
        return custom_data;
    }

    public void setCustom_data(String custom_data) {
        this.custom_data = custom_data;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setField_name(String field_name) {
        this.field_name = field_name;
    }

    public void setField_type(String field_type) {
        this.field_type = field_type;
    }

    public void setIs_required(String is_required) {
        this.is_required = is_required;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setOptions(List<OptionsEntity> options) {
        this.options = options;
    }

    public int getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getField_name() {
        return field_name;
    }

    public String getField_type() {
        return field_type;
    }

    public String getIs_required() {
        return is_required;
    }

    public String getStatus() {
        return status;
    }

    public List<OptionsEntity> getOptions() {
        return options;
    }

    /**
     * One selectable option, holding only a title. Unlike the outer class, it does not extend
     * BaseResponse.
     */
    public static class OptionsEntity {
        private String title;

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }
    }
}
