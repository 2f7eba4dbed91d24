/*
 * Holds certificate fields as Strings only, so dates, classes and numbers all stay unparsed text
 * and reach callers exactly as stored.
 */
package com.bridanor.scrm.entity.sales;

import com.bhm.sdk.rxlibrary.rxjava.BaseResponse;

public class CertificateInfoEntity extends BaseResponse {

    private String name;
    private String sex;
    private String nation;
    private String nationality;
    private String address;
    /**
     * birth and date_of_birth are two separate fields, and no code here checks that they agree or
     * picks one over the other.
     */
    private String birth;
    private String date_of_birth;
    private String driver_class;// 准驾车类型
    private String date_of_first_issue;//初次发证日期
    /**
     * valid_date sits beside valid_date_start and valid_date_end; nothing derives it from them, so
     * callers choose which to show.
     */
    private String valid_date_start;// 有效证件开始时间
    private String valid_date_end;// 有效证件结束时间
    /**
     * card_code and card_no are distinct fields with separate getters.
     */
    private String card_code;// 证件编码
    private String valid_date;// 有效期限
    private String card_no;// 证件号
    private String issuing_authority;// 发证机关

    public String getName() {
        return name;
    }

    public String getSex() {
        return sex;
    }

    public String getNationality() {
        return nationality;
    }

    public String getNation() {
        return nation;
    }

    public String getAddress() {
        return address;
    }

    public String getDate_of_birth() {
        return date_of_birth;
    }

    public String getBirth() {
        return birth;
    }

    public String getDate_of_first_issue() {
        return date_of_first_issue;
    }

    public String getDriver_class() {
        return driver_class;
    }

    public String getValid_date_start() {
        return valid_date_start;
    }

    public String getValid_date_end() {
        return valid_date_end;
    }

    public String getCard_code() {
        return card_code;
    }

    public String getValid_date() {
        return valid_date;
    }

    public String getCard_no() {
        return card_no;
    }

    public String getIssuing_authority() {
        return issuing_authority;
    }
}
