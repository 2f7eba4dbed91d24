/*
 * Wraps the transfer_card list of the store-config response. The field stays null unless parsing
 * fills it, so a caller checks the list and its size before reading an entry's status.
 */
package com.bridanor.scrm.entity.sales;

import com.bhm.sdk.rxlibrary.rxjava.BaseResponse;

import java.util.List;

/**
 * 门店配置信息 (sale/config-area/info). Only the transfer-card switch is read.
 */
public class ConfigAreaInfoEntity extends BaseResponse {
    private List<transferCardEntity> transfer_card; // 转移名片配置

    public List<transferCardEntity> getTransfer_card() {
        return transfer_card;
    }

    public static class transferCardEntity extends BaseResponse {
        private int status; // 0 关闭，其他为开启

        public int getStatus() {
            return status;
        }
    }
}
