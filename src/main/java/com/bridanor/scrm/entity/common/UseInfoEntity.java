/*
 * Holds the signed-in user's data: two token strings and one DataEntity profile, which nests lists
 * of PermissionsEntity, MenuEntity and RoleEntity plus a separate current RoleEntity. Data only
 * moves outward through getters, and each getter returns its field exactly as stored. An unset
 * String, List or nested object therefore reads as null, and an unset int or boolean reads as 0 or
 * false. Only DataEntity exposes setters, for a handful of profile fields. The outer class and
 * DataEntity tell Jackson to skip unknown JSON properties instead of failing on them.
 */
package com.bridanor.scrm.entity.common;

import com.bhm.sdk.rxlibrary.rxjava.BaseResponse;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * @description: 用户信息内容
 **/
@JsonIgnoreProperties(ignoreUnknown = true)
public class UseInfoEntity extends BaseResponse {

    /**
     * Two independent token strings. Nothing here ties groupToken to token or to userInfo.groupId,
     * so pairing them is left to the caller.
     */
    private String groupToken;
    private String token;
    /**
     * The whole profile hangs off this one field. It is null when absent, so check it before
     * calling any DataEntity getter.
     */
    private DataEntity userInfo;

    public String getGroupToken() {
        return groupToken;
    }

    public String getToken() {
        return token;
    }

    public DataEntity getUserInfo() {
        return userInfo;
    }

    /**
     * One role record, used both for DataEntity.current_role and for each entry of
     * DataEntity.roles. It carries no ignoreUnknown annotation of its own, so how extra keys are
     * treated depends on the mapper's configuration.
     */
    public static class RoleEntity extends BaseResponse {
        private int id;
        private int group_id;
        /**
         * An absent pid reads as 0, so a missing parent cannot be told apart from one sent as 0.
         */
        private int pid;
        private String name;
        private int type;
        private String desc;
        private String role_key;
        private int sort;
        private String created_at;
        /**
         * The getter follows the boolean is-prefix, so it is isHas_permission rather than
         * getHas_permission.
         */
        private boolean has_permission;

        public int getId() {
            return id;
        }

        public int getGroup_id() {
            return group_id;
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

        public boolean isHas_permission() {
            return has_permission;
        }
    }

    /**
     * One entry of DataEntity.permissions. Compared with MenuEntity it also carries url, and its
     * checked flag is a boolean where MenuEntity uses an int.
     */
    public static class PermissionsEntity extends BaseResponse {
        private int id;
        /**
         * Same rule as RoleEntity.pid: 0 is both a possible value and the default when absent.
         */
        private int pid;
        private String name;
        private String url;
        private String permission_key;
        private int sort;
        /**
         * visible is an int code, not a boolean, and nothing in this class interprets its values.
         */
        private int visible;
        private String remark;
        private String icon;
        private boolean checked;

        public int getId() {
            return id;
        }

        public int getPid() {
            return pid;
        }

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }

        public String getPermission_key() {
            return permission_key;
        }

        public int getSort() {
            return sort;
        }

        public int getVisible() {
            return visible;
        }

        public String getRemark() {
            return remark;
        }

        public String getIcon() {
            return icon;
        }

        public boolean isChecked() {
            return checked;
        }
    }

    /**
     * Entry type of DataEntity.app_menus. It has the PermissionsEntity fields minus url, with
     * checked stored as an int, so code copying between the two types must convert checked itself.
     */
    public static class MenuEntity extends BaseResponse {
        private int id;
        private int pid;
        private String name;
        private String permission_key;
        private int sort;
        private int visible;
        private String remark;
        private String icon;
        private int checked;

        public int getId() {
            return id;
        }

        public int getPid() {
            return pid;
        }

        public String getName() {
            return name;
        }

        public String getPermission_key() {
            return permission_key;
        }

        public int getSort() {
            return sort;
        }

        public int getVisible() {
            return visible;
        }

        public String getRemark() {
            return remark;
        }

        public String getIcon() {
            return icon;
        }

        public int getChecked() {
            return checked;
        }
    }

    /**
     * The profile body: identity and contact fields, area, group and role ids with their display
     * names, tags and intro, and three collections (permissions, app_menus, roles) plus
     * current_role.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class DataEntity extends BaseResponse {
        /**
         * Null rather than empty when absent; iterate only after a null check. The same applies to
         * tags, app_menus and roles.
         */
        private List<PermissionsEntity> permissions;
        private int id;
        private String account;
        private String avatar;
        private String nickname;
        private String tel;
        private String email;
        private String wxAccount;
        private int gender;
        private int account_status;
        private String position;
        private int areaId;
        /**
         * roleId and roleName are flat values in their own fields. Nothing here keeps them in step
         * with current_role or roles.
         */
        private int roleId;
        private String areaName;
        private String address;
        private int groupId;
        private String roleName;
        private String im_au_id;
        private String native_id;
        private String shareBusinessCardImg;
        private List<LabelEntity> tags;
        private String intro;
        private List<MenuEntity> app_menus;//app端权限
        /**
         * Defaults to false when never set, the same as an explicit false.
         */
        private boolean has_areas;
        /**
         * A plain int switch with no mapping here; an absent value reads as 0.
         */
        private int app_share_switch;
        private RoleEntity current_role;
        private List<RoleEntity> roles;

        public List<PermissionsEntity> getPermissions() {
            return permissions;
        }

        /**
         * Setters exist only for account, wxAccount, avatar, nickname, tel, email, gender,
         * groupId, im_au_id and native_id. Each one overwrites its field with no validation, so a
         * null or empty value is stored as given. Every other field can only be read.
         */
        public void setAccount(String account) {
            this.account = account;
        }

        public String getAccount() {
            return account;
        }

        public void setWxAccount(String wxAccount) {
            this.wxAccount = wxAccount;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }


        public void setEmail(String email) {
            this.email = email;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public int getId() {
            return id;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public String getTel() {
            return tel;
        }

        public String getEmail() {
            return email;
        }

        public int getGender() {
            return gender;
        }

        public String getPosition() {
            return position;
        }

        public String getWxAccount() {
            return wxAccount;
        }


        public int getAreaId() {
            return areaId;
        }

        public int getRoleId() {
            return roleId;
        }

        public String getAreaName() {
            return areaName;
        }

        public String getAddress() {
            return address;
        }

        public int getGroupId() {
            return groupId;
        }

        public void setGroupId(int groupId) {
            this.groupId = groupId;
        }

        public String getRoleName() {
            return roleName;
        }

        public String getIm_au_id() {
            return im_au_id;
        }

        public void setIm_au_id(String im_au_id) {
            this.im_au_id = im_au_id;
        }

        public String getNative_id() {
            return native_id;
        }

        public void setNative_id(String native_id) {
            this.native_id = native_id;
        }

        public String getShareBusinessCardImg() {
            return shareBusinessCardImg;
        }

        public List<LabelEntity> getTags() {
            return tags;
        }

        public String getIntro() {
            return intro;
        }

        public boolean isHas_areas() {
            return has_areas;
        }

        public int getAccount_status() {
            return account_status;
        }

        public int getApp_share_switch() {
            return app_share_switch;
        }

        public List<MenuEntity> getApp_menus() {
            return app_menus;
        }

        public RoleEntity getCurrent_role() {
            return current_role;
        }

        public List<RoleEntity> getRoles() {
            return roles;
        }
    }
}
