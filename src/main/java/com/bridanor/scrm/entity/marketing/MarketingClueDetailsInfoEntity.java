/*
 * Models the detail record of a single sales clue: identifiers, profile text, location, phone,
 * visit count and times, and a tag list. It repeats most fields of
 * MarketingClueEntity.ClueTypeItemEntity, adds last_visit_time, created_date and tag_arr, and has
 * no last_visit_content. Every field is read through a getter and nothing here sets one, so unset
 * strings read null and unset ints read 0.
 */
package com.bridanor.scrm.entity.marketing;

import com.bhm.sdk.rxlibrary.rxjava.BaseResponse;
import com.bridanor.scrm.entity.common.IdNameEntity;

import java.util.List;

/**
 * 线索详情 Info Entity
 */
public class MarketingClueDetailsInfoEntity extends BaseResponse {

    /**
     * The int sale_clue_id and the String id are two separate identifiers of different types, and
     * nothing in this class links one to the other.
     */
    private int sale_clue_id;
    private String id;
    private String nickname;
    private String avatar;
    /**
     * gender and is_leave arrive as numbers with ready-made text beside them in gender_text and
     * leave_text. Nothing here maps code to text, so display code can read the text fields
     * directly.
     */
    private int gender;
    private String gender_text;
    private String city_name;
    private String province_name;
    private String fans_id;
    private String fans_role_text;
    private String from_text;
    private int is_leave;
    private String leave_text;
    private String im_user_id;
    private String tel;
    private int visit_count;
    private String last_visit_time;
    private String created_date;
    /**
     * Uses the common-package IdNameEntity, not the nested IdNameEntity of MarketingClueEntity.
     * The list stays null unless assigned, so check it before iterating.
     */
    private List<IdNameEntity> tag_arr;

    public int getSale_clue_id() {
        return sale_clue_id;
    }

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getFans_id() {
        return fans_id;
    }

    public String getProvince_name() {
        return province_name;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getTel() {
        return tel;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getGender() {
        return gender;
    }

    public String getGender_text() {
        return gender_text;
    }

    public String getFans_role_text() {
        return fans_role_text;
    }

    public String getFrom_text() {
        return from_text;
    }

    public int getIs_leave() {
        return is_leave;
    }

    public String getLeave_text() {
        return leave_text;
    }

    public String getIm_user_id() {
        return im_user_id;
    }

    public int getVisit_count() {
        return visit_count;
    }

    public List<IdNameEntity> getTag_arr() {
        return tag_arr;
    }

    public String getLast_visit_time() {
        return last_visit_time;
    }

    public String getCreated_date() {
        return created_date;
    }
}
