/*
 * Holds an update check result: a version string, a force flag, a download link and notice text.
 */
package com.bridanor.scrm.entity.common;

import com.bhm.sdk.rxlibrary.rxjava.BaseResponse;

/**
 * 检查更新Entity
 */
public class CheckUpdateEntity extends BaseResponse {
    private int number;
    private String version;
    /**
     * Callers compare against the raw int; a value that was never assigned reads 0, which matches
     * neither documented code.
     */
    private int isForce; // 是否强更 1：是 2：不是
    private String downloadLink; // 下载地址
    private String updateNotice; // 更新提示

    public int getIsForce() {
        return isForce;
    }

    public String getDownloadLink() {
        return downloadLink;
    }

    public String getUpdateNotice() {
        return updateNotice;
    }

    public String getVersion() {
        return version;
    }
}
