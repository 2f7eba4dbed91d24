/*
 * One conversation row. It mixes contact data (id, nickname, phone, clue type and title, dates,
 * avatar, ids, role text) with chat state: an unread count, the last message text and timestamp,
 * and a Tencent IM V2TIMMessage object. Every field has both a getter and a setter, so a row can
 * be built and then updated in place.
 */
package com.bridanor.scrm.entity.marketing;

import com.bhm.sdk.rxlibrary.rxjava.BaseResponse;
import com.tencent.imsdk.v2.V2TIMMessage;

public class IMNeededDataEntity extends BaseResponse {

    private String id;
    private String nickname;
    private String tel;
    private int clue_type;
    private String clue_type_title;
    private String leave_tel_date;
    private String last_mag_date;
    private String avatar;
    /**
     * Starts at 0 until set.
     */
    private int unReadCount;
    private String im_user_id;
    /**
     * A long kept beside the string last_mag_date. They are separate fields, and setting one does
     * not update the other.
     */
    private long last_mag_date_tamp;
    private String last_msg_str;
    /**
     * Holds the SDK's message object itself, so this entity needs the Tencent IM SDK classes at
     * compile time and at run time.
     */
    private V2TIMMessage lastMessage;

    private String fans_id; //用户userId
    private String fans_role_text; //角色名称

    /**
     * Setters store values as given with no checks, and null is accepted for every reference
     * field.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }


    public void setClue_type(int clue_type) {
        this.clue_type = clue_type;
    }

    public void setClue_type_title(String clue_type_title) {
        this.clue_type_title = clue_type_title;
    }

    public void setLeave_tel_date(String leave_tel_date) {
        this.leave_tel_date = leave_tel_date;
    }

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getTel() {
        return tel;
    }

    public int getClue_type() {
        return clue_type;
    }

    public String getClue_type_title() {
        return clue_type_title;
    }

    public String getLeave_tel_date() {
        return leave_tel_date;
    }

    public String getLast_mag_date() {
        return last_mag_date;
    }

    public void setLast_mag_date(String last_mag_date) {
        this.last_mag_date = last_mag_date;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getUnReadCount() {
        return unReadCount;
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }

    public String getIm_user_id() {
        return im_user_id;
    }

    public void setIm_user_id(String im_user_id) {
        this.im_user_id = im_user_id;
    }

    public long getLast_mag_date_tamp() {
        return last_mag_date_tamp;
    }

    public void setLast_mag_date_tamp(long last_mag_date_tamp) {
        this.last_mag_date_tamp = last_mag_date_tamp;
    }

    public String getLast_msg_str() {
        return last_msg_str;
    }

    public void setLast_msg_str(String last_msg_str) {
        this.last_msg_str = last_msg_str;
    }

    public V2TIMMessage getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(V2TIMMessage lastMessage) {
        this.lastMessage = lastMessage;
    }

    public String getFans_id() {
        return fans_id;
    }

    public void setFans_id(String fans_id) {
        this.fans_id = fans_id;
    }

    public String getFans_role_text() {
        return fans_role_text;
    }

    public void setFans_role_text(String fans_role_text) {
        this.fans_role_text = fans_role_text;
    }
}
