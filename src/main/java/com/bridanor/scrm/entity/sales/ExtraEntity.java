/*
 * Holds one customer's extra purchase details as a single response object, not a paged list. Each
 * choice is kept as an int code with a matching title, and two choices also carry free text.
 * Colours are stored as name and code pairs, and the compared brand and model as id and name
 * pairs. All fields are private with getters only, so they are filled by reflection or stay at 0
 * and null.
 */
package com.bridanor.scrm.entity.sales;

import com.bhm.sdk.rxlibrary.rxjava.BaseResponse;

public class ExtraEntity extends BaseResponse {

    private int id;
    private int group_id;
    private int area_id;
    private int customer_id;
    /**
     * concerns has its title and a separate free-text concerns_extra. purpose_extra works the same
     * way for purpose. Nothing here joins the free text with the title.
     */
    private int concerns;
    private String concerns_title;
    private String concerns_extra;
    private int buy_type;
    private String buy_type_title;
    private int purpose;
    private String purpose_title;
    private String purpose_extra;
    private int buy_quota;
    private String buy_quota_title;
    /**
     * is_loan is an int, not a boolean, so any value can be held and unset reads as 0.
     * is_loan_title is stored separately.
     */
    private int is_loan;
    private String is_loan_title;
    private String body_color;
    /**
     * Colour codes are kept as Strings beside the colour names. Either one can be null on its own.
     */
    private String body_color_code;
    private String interior_color;
    private String interior_color_code;
    /**
     * Compared brand and model ids read 0 when absent, the same as a real id of 0. Each id's name
     * is held separately and can be null.
     */
    private int compare_brand_id;
    private String compare_brand_name;
    private int compare_model_id;
    private String compare_model_name;

    public int getId() {
        return id;
    }

    public int getGroup_id() {
        return group_id;
    }

    public int getArea_id() {
        return area_id;
    }

    public int getCustomer_id() {
        return customer_id;
    }

    public int getConcerns() {
        return concerns;
    }

    public String getConcerns_title() {
        return concerns_title;
    }

    public String getConcerns_extra() {
        return concerns_extra;
    }

    public int getBuy_type() {
        return buy_type;
    }

    public String getBuy_type_title() {
        return buy_type_title;
    }

    public int getPurpose() {
        return purpose;
    }

    public String getPurpose_title() {
        return purpose_title;
    }

    public String getPurpose_extra() {
        return purpose_extra;
    }

    public int getBuy_quota() {
        return buy_quota;
    }

    public String getBuy_quota_title() {
        return buy_quota_title;
    }

    public int getIs_loan() {
        return is_loan;
    }

    public String getIs_loan_title() {
        return is_loan_title;
    }

    public String getBody_color() {
        return body_color;
    }

    public String getBody_color_code() {
        return body_color_code;
    }

    public String getInterior_color() {
        return interior_color;
    }

    public String getInterior_color_code() {
        return interior_color_code;
    }

    public int getCompare_brand_id() {
        return compare_brand_id;
    }

    public String getCompare_brand_name() {
        return compare_brand_name;
    }

    public int getCompare_model_id() {
        return compare_model_id;
    }

    public String getCompare_model_name() {
        return compare_model_name;
    }
}
