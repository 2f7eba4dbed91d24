/*
 * Reads the logged-in user's data. The token comes from SharedPreferences with a "Bearer " prefix.
 * The profile is the last LoginDaoBean row from GreenDao, whose JSON text is read into a
 * DataEntity with the shared ObjectMapper. Each getter calls getUseInfoEntity again, so every call
 * re-queries the database and re-parses the JSON. When there is no row, the text is empty or
 * parsing fails, a new empty DataEntity is returned, so getters yield that entity's defaults. The
 * role checks compare the current role key against fixed strings.
 */
package com.bridanor.scrm.utils;

import android.content.Context;
import android.text.TextUtils;

import com.bhm.sdk.bhmlibrary.utils.SPUtils;
import com.bridanor.scrm.entity.common.UseInfoEntity;
import com.bridanor.scrm.greenDao.GreenDaoOperation;
import com.bridanor.scrm.greenDao.bean.LoginDaoBean;

import java.util.ArrayList;
import java.util.List;

public class UserInfoUtils {

    /**
     * 获取Token
     */
    public static String getToken(Context context) {
        // With no stored token the result is just "Bearer ".
        return "Bearer " + SPUtils.get(context, "token", "").toString();
    }

    /**
     * 获取用户信息
     */
    public static UseInfoEntity.DataEntity getUseInfoEntity() {
        List<LoginDaoBean> beans = GreenDaoOperation.queryAll(LoginDaoBean.class);
        if (beans != null && beans.size() > 0) {
            // The last row of the query result is taken as the current user.
            LoginDaoBean bean = beans.get(beans.size() - 1);
            if (bean != null && !TextUtils.isEmpty(bean.getUserInfo())) {
                try {
                    return SingleMethodUtils.getInstance().getObjectMapper()
                            .readValue(bean.getUserInfo(), UseInfoEntity.DataEntity.class);
                } catch (Exception e) {
                    LogUtils.wtf(e.getMessage());
                }
            }
        }
        // Fallback for no row, empty text or a parse failure. The error is logged, not thrown.
        return new UseInfoEntity.DataEntity();
    }

    /**
     * 获取id
     */
    public static String getUid() {
        // The numeric id is turned into text, so id 42 gives "42". This is the value used in
        // upload keys.
        return String.valueOf(getUidInt());
    }

    public static int getUidInt() {
        UseInfoEntity.DataEntity dataEntity = getUseInfoEntity();
        if (dataEntity != null) {
            return dataEntity.getId();
        }
        return 0;
    }

    public static String getShareBusinessCardImg() {
        UseInfoEntity.DataEntity dataEntity = getUseInfoEntity();
        if (dataEntity != null) {
            return dataEntity.getShareBusinessCardImg();
        }
        return "0";
    }

    /**
     * im id
     */
    public static String getIMUid() {
        UseInfoEntity.DataEntity dataEntity = getUseInfoEntity();
        if (dataEntity != null) {
            return dataEntity.getIm_au_id();
        }
        return "0";
    }

    /**
     * 获取地区id
     */
    public static int getAreaId() {
        UseInfoEntity.DataEntity dataEntity = getUseInfoEntity();
        if (dataEntity != null) {
            return dataEntity.getAreaId();
        }
        return 0;
    }

    /**
     * 获取用户名
     */
    public static String getNickName() {
        UseInfoEntity.DataEntity dataEntity = getUseInfoEntity();
        if (dataEntity != null) {
            return dataEntity.getNickname();
        }
        return "";
    }

    /**
     * 获取用户手机号
     */
    public static String getUserPhone() {
        UseInfoEntity.DataEntity dataEntity = getUseInfoEntity();
        if (dataEntity != null) {
            return dataEntity.getTel();
        }
        return "";
    }

    /**
     * 获取小程序ID
     */
    public static String getXCXId() {
        UseInfoEntity.DataEntity dataEntity = getUseInfoEntity();
        if (dataEntity != null) {
            return dataEntity.getNative_id();
        }
        return "0";
    }

    /**
     * 获取地区状态
     */
    public static int getAreaStatus() {
        UseInfoEntity.DataEntity dataEntity = getUseInfoEntity();
        if (dataEntity != null) {
            return dataEntity.getAccount_status();
        }
        return 1;
    }

    /**
     * 判断当前账号是否能分享小程序
     */
    public static boolean isCanShareXCX() {
        // Application tag 2 always allows sharing, whatever the user's own switch says.
        if (AppUtils.getApplicationTag() == 2) {
            return true;
        }
        UseInfoEntity.DataEntity dataEntity = getUseInfoEntity();
        // Sharing is allowed only when app_share_switch is exactly 1.
        if (dataEntity != null && dataEntity.getApp_share_switch() == 1) {
            return true;
        }
        return false;
    }

    /**
     * 获取所选角色标识
     */
    public static String getRoleKey() {
        UseInfoEntity.DataEntity dataEntity = getUseInfoEntity();
        // With no current role the key is "0", so every role check below returns false.
        if (dataEntity != null && dataEntity.getCurrent_role() != null) {
            return dataEntity.getCurrent_role().getRole_key();
        }
        return "0";
    }

    /**
     * 获取所选角色名称
     */
    public static String getRoleName() {
        UseInfoEntity.DataEntity dataEntity = getUseInfoEntity();
        if (dataEntity != null && dataEntity.getCurrent_role() != null) {
            // Returns "0", not an empty string, when no role is set.
            return dataEntity.getCurrent_role().getName();
        }
        return "0";
    }

    /**
     * 获取当前角色的所有菜单
     */
    public static List<UseInfoEntity.MenuEntity> getAllMenus() {
        UseInfoEntity.DataEntity dataEntity = getUseInfoEntity();
        if (dataEntity != null) {
            return dataEntity.getApp_menus();
        }
        return null;
    }

    /**
     * 所有已选的菜单KEY
     */
    public static List<String> getCheckedMenuKey() {
        // Returns null when the user has no menu list, and an empty list when none of the menus is
        // checked.
        List<UseInfoEntity.MenuEntity> list = getAllMenus();
        List<String> menuKeys = new ArrayList<>();
        if (list != null) {
            for (UseInfoEntity.MenuEntity menuEntity : list) {
                // Only menus whose checked value is exactly 1 add their permission key, in list
                // order.
                if (menuEntity.getChecked() == 1) {
                    menuKeys.add(menuEntity.getPermission_key());
                }
            }
        } else {
            return null;
        }

        return menuKeys;
    }

    /**
     * 判断当前用户的角色是否上网络销售角色，销售dcc
     */
    public static boolean isNetSalesRole() {
        // Each role check compares the key with a constant, which also covers a null key.
        return "sales_dcc".equals(getRoleKey());
    }

    /**
     * 判断当前用户的角色是否上正常销售角色
     */
    public static boolean isNormalSalesRole() {
        return "sales_advisor".equals(getRoleKey());
    }

    /**
     * 判断当前用户是否为前台接待角色
     */
    public static boolean isReceptionRole() {
        return "hall_receptionist".equals(getRoleKey());
    }

    /**
     * 判断当前用户是否为销售经理角色
     */
    public static boolean isManagerSalesRole() {
        return "sales_manager".equals(getRoleKey());
    }

    /**
     * 判断当前用户是否为系统管理员
     */
    public static boolean isAdminStratorRole() {
        return "administrator".equals(getRoleKey());
    }
}
