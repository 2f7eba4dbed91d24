/*
 * Holds share and page-link data: several URLs, a title and description, share channel and type
 * codes, and IDs for task, room, model and shared content. It has no setters or constructor, so
 * every field can only be filled by reflection.
 */
package com.bridanor.scrm.entity.common;

import com.bhm.sdk.rxlibrary.rxjava.BaseResponse;

/**
 * 简单的返回带有链接的Entity
 */
public class H5ResultEntity extends BaseResponse {
    private String copyLink; //复制链接
    private String detailsUrl; //详情链接
    private String imageUrl; // 图片链接
    private String appletUrl; // 小程序链接
    private String title;
    private String describe; // 标题栏
    private String shareChannel;
    /**
     * These four share settings are ints and read 0 when unassigned, while shareId and
     * shareContentId are strings and read null.
     */
    private int shareType;
    private int shareMode;
    private int shareBtn;
    private String shareId;
    private int shareContentType;
    private String shareContentId;
    /**
     * templateType, modelId, taskId and roomId are all kept as strings, so numeric IDs come back
     * as text and must be parsed before any arithmetic.
     */
    private String templateType;
    private String modelId;
    private String taskId;
    private String roomId;
    private String qrCodeUrl; // 二维码链接

    public String getTaskId() {
        return taskId;
    }

    public String getCopyLink() {
        return copyLink;
    }

    public String getDetailsUrl() {
        return detailsUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getDescribe() {
        return describe;
    }

    public String getShareChannel() {
        return shareChannel;
    }

    public int getShareType() {
        return shareType;
    }

    public int getShareMode() {
        return shareMode;
    }

    public String getAppletUrl() {
        return appletUrl;
    }

    public int getShareBtn() {
        return shareBtn;
    }

    public String getShareId() {
        return shareId;
    }

    public int getShareContentType() {
        return shareContentType;
    }

    public String getShareContentId() {
        return shareContentId;
    }

    public String getTemplateType() {
        return templateType;
    }

    public String getModelId() {
        return modelId;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }
}
