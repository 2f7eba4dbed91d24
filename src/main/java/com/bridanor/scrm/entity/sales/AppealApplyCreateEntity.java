/*
 * Holds one appeal application record as a BaseResponse subclass whose thirteen private fields are
 * exposed only through getters; nothing in the class assigns them, so each reads as null or 0
 * until filled from outside its own code.
 */
package com.bridanor.scrm.entity.sales;

import com.bhm.sdk.rxlibrary.rxjava.BaseResponse;

public class AppealApplyCreateEntity extends BaseResponse {
    /**
     * Ids in this class are Strings, while DefeatedItemEntity in AppealApplyItemEntity holds the
     * same ids as int, so comparing them needs a conversion such as Integer.parseInt("12") == 12.
     */
    private String group_id;
    private String appeal_advisor_id;
    private String area_id;
    private long created_at;
    private String customer_id;
    private int id;
    private int is_del;
    private long updated_at;
    private String created_by;
    private String handle_advisor_id;
    private long handle_time;
    private String updated_by;
    private int status;

    public int getStatus() {
        return status;
    }

    public String getHandle_advisor_id() {
        return handle_advisor_id;
    }

    public long getHandle_time() {
        return handle_time;
    }

    public int getIs_del() {
        return is_del;
    }

    public String getGroup_id() {
        return group_id;
    }

    public String getArea_id() {
        return area_id;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public String getAppeal_advisor_id() {
        return appeal_advisor_id;
    }

    public long getCreated_at() {
        return created_at;
    }

    public long getUpdated_at() {
        return updated_at;
    }

    public String getCreated_by() {
        return created_by;
    }

    public String getUpdated_by() {
        return updated_by;
    }

    public int getId() {
        return id;
    }
}
