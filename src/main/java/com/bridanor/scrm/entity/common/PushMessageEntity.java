/*
 * Represents a push notification: a type, title, content and numeric push ID, an optional IM chat
 * message, and a PushDataEntity payload with the IDs and names needed to act on it. All outer
 * fields except the payload have setters, while the payload itself is read-only and can only be
 * filled by reflection.
 */
package com.bridanor.scrm.entity.common;

import com.bhm.sdk.rxlibrary.rxjava.BaseResponse;
import com.bridanor.scrm.entity.marketing.ChatMessageEntity;

/**
 * 推送消息Entity
 */
public class PushMessageEntity extends BaseResponse {
    private String messageType; // 消息类型
    private String title; //消息标题
    private String content; // 消息内容
    /**
     * Has a getter but no setter, unlike the other outer fields, so it can only be assigned by
     * reflection.
     */
    private PushDataEntity data; // 消息携带数据
    /**
     * Stays null unless setChatMessageEntity is called.
     */
    private ChatMessageEntity chatMessageEntity; // IM消息
    /**
     * Reads 0 until setPushId runs.
     */
    private int pushId; // 推送消息ID

    public PushDataEntity getData() {
        return data;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getPushId() {
        return pushId;
    }

    public void setPushId(int pushId) {
        this.pushId = pushId;
    }

    public ChatMessageEntity getChatMessageEntity() {
        return chatMessageEntity;
    }

    public void setChatMessageEntity(ChatMessageEntity chatMessageEntity) {
        this.chatMessageEntity = chatMessageEntity;
    }

    /**
     * 推送消息携带的数据
     */
    public static class PushDataEntity extends BaseResponse {
        /**
         * Every int here reads 0 when unassigned, so an ID of 0 cannot be told apart from a
         * missing one.
         */
        private int order_id; // 订单Id
        private int customer_id;
        private String customer_name;
        /**
         * Kept as a raw int; nothing here maps it to a destination, so the code that reads it
         * decides what each value means.
         */
        private int type; // 跳转类型
        private int area_id; // 大区ID
        private int au_id; // 用户ID
        private int appeal_advisor_id; // 申诉人ID
        private String appeal_advisor_name; // 申诉人姓名
        private int original_advisor_id; // 线索原有人ID
        private String original_advisor_name; // 线索原有人姓名
        private int appeal_id; // 申诉id
        /**
         * A single string, not a list, so splitting or parsing it is left to the reader.
         */
        private String clue_list; // 临时分配的线索列表
        private int count; // 跳转页面角标
        private int clue_id; // 线索ID
        /**
         * Stored as one string, so turning it into IDs means splitting on commas and parsing each
         * part; for example, "12,34" gives 12 and 34.
         */
        private String customer_ids; // 多客户Id,逗号分割
        private int operator_id; // 操作人ID/分配人ID
        private String operator_name; // 操作人名称/分配人名称
        private int auditor_id; // 审批人ID
        private String auditor_name; // 审批人名称
        /**
         * level_pre, level and level_intervene are strings rather than ints, so comparisons
         * between them use String equality.
         */
        private String level_pre; // 原意向级别
        private String level; // 推送客户意向等级
        private String level_intervene; // 意向等级干预
        /**
         * Like the operator, auditor, appeal and original advisor pairs, the receiver is an int ID
         * next to a display name, and each is read independently.
         */
        private int receive_advisor_id; // 资源接收人ID
        private String receive_advisor_name; // 资源接收人名称

        public int getOrder_id() {
            return order_id;
        }

        public int getType() {
            return type;
        }

        public int getArea_id() {
            return area_id;
        }

        public int getAu_id() {
            return au_id;
        }

        public int getCustomer_id() {
            return customer_id;
        }

        public String getCustomer_name() {
            return customer_name;
        }

        public int getAppeal_advisor_id() {
            return appeal_advisor_id;
        }

        public String getAppeal_advisor_name() {
            return appeal_advisor_name;
        }

        public int getOriginal_advisor_id() {
            return original_advisor_id;
        }

        public String getOriginal_advisor_name() {
            return original_advisor_name;
        }

        public int getAppeal_id() {
            return appeal_id;
        }

        public String getClue_list() {
            return clue_list;
        }

        public int getCount() {
            return count;
        }

        public int getClue_id() {
            return clue_id;
        }

        public int getOperator_id() {
            return operator_id;
        }

        public String getOperator_name() {
            return operator_name;
        }

        public int getAuditor_id() {
            return auditor_id;
        }

        public String getAuditor_name() {
            return auditor_name;
        }

        public String getLevel_pre() {
            return level_pre;
        }

        public String getLevel() {
            return level;
        }

        public String getLevel_intervene() {
            return level_intervene;
        }

        public int getReceive_advisor_id() {
            return receive_advisor_id;
        }

        public String getReceive_advisor_name() {
            return receive_advisor_name;
        }

        public String getCustomer_ids() {
            return customer_ids;
        }
    }
}
