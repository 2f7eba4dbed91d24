package com.bridanor.scrm.greenDao.bean;

/**
 * 本地保存的登录账号 (table LOGIN_DAO_BEAN, see LoginDaoBeanDao). One row per account that logged
 * in on this device; the last row is the current login, and its userInfo holds the current user's
 * info as JSON (UseInfoEntity.DataEntity).
 */
public class LoginDaoBean {
    private Long id; // 自增主键
    private String username; // 登录账号（手机号）
    private String password; // 登录密码
    private String token; // 登录 token
    private String userInfo; // 用户信息 JSON

    public LoginDaoBean() {
    }

    public LoginDaoBean(Long id, String username, String password, String token, String userInfo) {
        this.id = id;
        this.username = username;
        this.password = password;
        this.token = token;
        this.userInfo = userInfo;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(String userInfo) {
        this.userInfo = userInfo;
    }
}
