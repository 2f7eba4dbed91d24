/*
 * Returns one page of consultants plus a PageEntity for paging; each consultant has account
 * details, status codes and a list of roles. Everything is read-only except each item's selection
 * flag, which list screens can toggle locally.
 */
package com.bridanor.scrm.entity.common;

import com.bhm.sdk.rxlibrary.rxjava.BaseResponse;

import java.util.List;

/**
 * 顾问列表返回Entity
 */
public class ConsultantEntity extends BaseResponse {
    /**
     * Reads null until assigned, like page.
     */
    private List<ConsultantItemEntity> list;
    private PageEntity page;

    public List<ConsultantItemEntity> getList() {
        return list;
    }

    public PageEntity getPage() {
        return page;
    }

    /**
     * One consultant; getters return the fields with no conversion, so status codes stay plain
     * ints.
     */
    public static class ConsultantItemEntity extends BaseResponse {
        private int id;
        private int group_id;
        private int area_id;
        private String account; // 顾问账号
        private String nickname; // 顾问昵称
        private String number;  // 顾问工号
        /**
         * The codes are not mapped to any enum here; callers compare getSex() against these
         * numbers directly.
         */
        private int sex; // 顾问性别:0未知,1男,2女
        private String avatar; // 顾问头像
        private String tel; // 顾问手机号
        private String wechat_id; // 顾问微信号
        private String email; //顾问邮箱
        private int department_id; // 部门id
        /**
         * An unassigned field reads 0, which matches none of the listed states.
         */
        private int account_status; // 账号状态:1启用,2停用,3离职
        private int post_status; // 在岗状态:1在岗,2不在岗
        private int current_role_id; // 当前职位id
        /**
         * Null if never assigned; current_role_id is a separate int that nothing here checks
         * against this list.
         */
        private List<RolesEntity> roles;
        /**
         * The only field with a setter; it starts false and changes through setSelect, while its
         * getter is named isSelect.
         */
        private boolean isSelect; // 是否选中
        /**
         * Stored as the raw int, so 10 and 20 are the only values documented, and any other number
         * passes through unchanged.
         */
        private int source; // 是否是外部顾问【10:内部顾问，20:外部顾问】

        public int getId() {
            return id;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public int getGroup_id() {
            return group_id;
        }

        public int getArea_id() {
            return area_id;
        }

        public String getAccount() {
            return account;
        }

        public String getNickname() {
            return nickname;
        }

        public String getNumber() {
            return number;
        }

        public int getSex() {
            return sex;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getTel() {
            return tel;
        }

        public int getPost_status() {
            return post_status;
        }

        public int getAccount_status() {
            return account_status;
        }

        public int getDepartment_id() {
            return department_id;
        }

        public int getCurrent_role_id() {
            return current_role_id;
        }

        public String getWechat_id() {
            return wechat_id;
        }

        public String getEmail() {
            return email;
        }

        public int getSource() {
            return source;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public List<RolesEntity> getRoles() {
            return roles;
        }
    }

    /**
     * Role record with parent and sort integers; it is fully read-only, and created_at is kept as
     * an unparsed string.
     */
    public static class RolesEntity extends BaseResponse {
        private int id;
        private int pid;
        private String name;
        private int type;
        private String desc;
        private String role_key;
        private int sort;
        private String created_at;

        public int getId() {
            return id;
        }

        public int getPid() {
            return pid;
        }

        public String getName() {
            return name;
        }

        public int getType() {
            return type;
        }

        public String getDesc() {
            return desc;
        }

        public String getRole_key() {
            return role_key;
        }

        public int getSort() {
            return sort;
        }

        public String getCreated_at() {
            return created_at;
        }
    }
}
