/*
 * Holds the unread flags of the message centre, one int per message category, plus a text summary
 * for task messages. Each flag uses 0 for read and 1 for unread, and the keys in the sample data
 * comment match the field names exactly.
 */
package com.bridanor.scrm.entity.marketing;

import com.bhm.sdk.rxlibrary.rxjava.BaseResponse;

public class MessageIndexEntity extends BaseResponse {
    /**
     * des :
     * data : {"task_status":1,"inquiry_status":0,"drive_status":1,"task_describe":"您有消息3条","active_status":1,"business_order_cancel":0,"business_review_status":0,"business_reply_status":0,"promote_task_status":0}
     */

    private int task_status;  // 任务消息未读状态 0-已读 1-未读
    private int inquiry_status;  // 询价消息未读状态 0-已读 1-未读
    private int drive_status;  // 预约试驾消息未读状态 0-已读 1-未读
    /**
     * Free text, not a count, so nothing in this class yields the number of messages.
     */
    private String task_describe; // 任务消息描述
    private int active_status;  // 营销消息未读状态 0-已读 1-未读
    private int business_order_cancel; // 营销-订单推进任务取消 0-已读 1-未读
    private int business_review_status;  // 营销-店长审核 0-已读 1-未读
    private int business_reply_status;  // 营销-跟进回复 0-已读 1-未读
    /**
     * Like every flag here it defaults to 0, the read state, so a flag that is never filled in
     * shows as read.
     */
    private int promote_task_status;  // 销售任务  0-已读 1-未读
    public int getPromote_task_status() {
        return promote_task_status;
    }

    public int getBusiness_order_cancel() {
        return business_order_cancel;
    }

    public int getTask_status() {
        return task_status;
    }

    public int getInquiry_status() {
        return inquiry_status;
    }

    public int getDrive_status() {
        return drive_status;
    }

    public String getTask_describe() {
        return task_describe;
    }

    public int getActive_status() {
        return active_status;
    }

    public int getBusiness_review_status() {
        return business_review_status;
    }

    public int getBusiness_reply_status() {
        return business_reply_status;
    }
}
