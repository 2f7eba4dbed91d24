package com.bridanor.scrm.entity.marketing;

import com.bhm.sdk.rxlibrary.rxjava.BaseResponse;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 聊天消息. sendType 1 is a received message, 2 one sent from this device; sendStatus 0 is sent,
 * 1 sending, 2 failed.
 */
public class ChatMessageEntity extends BaseResponse implements MultiItemEntity {
    private int sendType; // 1 接收 2 发送
    private int sendStatus; // 0 正常 1 发送中 2 发送失败
    private String content; // 消息内容
    private long time; // 消息时间(毫秒)
    private String timeStr; // 消息时间文字
    private boolean showDate; // 是否显示时间
    private String userID; // 发送者 ID
    private String imageUrl; // 发送者头像
    private String nickName; // 发送者昵称

    /**
     * Same split as ChatRoomMessageAdapter: sent messages (sendType 2) use the right-hand layout
     * (type 2), everything else the left-hand one (type 1).
     */
    @Override
    public int getItemType() {
        return sendType != 2 ? 1 : 2;
    }

    public int getSendType() {
        return sendType;
    }

    public void setSendType(int sendType) {
        this.sendType = sendType;
    }

    public int getSendStatus() {
        return sendStatus;
    }

    public void setSendStatus(int sendStatus) {
        this.sendStatus = sendStatus;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }

    public boolean isShowDate() {
        return showDate;
    }

    public void setShowDate(boolean showDate) {
        this.showDate = showDate;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
