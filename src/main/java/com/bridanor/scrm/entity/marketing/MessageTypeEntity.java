/*
 * Models a paged message list in which each MessageTypeItemEntity is one notification. Items mix
 * fields for several kinds of message: reply and review details, customer follow-up, appeal
 * advisor names and order cancellation. The code ties none of these groups to msgType. Each item
 * carries a MessageContentEntity payload with clue, vehicle, price, task and content data, plus
 * CustomFieldsEntity title/value pairs. Unlike the other entities here, the item has setters for
 * its core, reply, review and customer fields, so callers can build or change items in memory. The
 * appeal, order and created-by fields have getters only.
 */
package com.bridanor.scrm.entity.marketing;

import com.bhm.sdk.rxlibrary.rxjava.BaseResponse;
import com.bridanor.scrm.entity.common.PageEntity;

import java.util.List;

/**
 *  消息类型 Entity
 */
public class MessageTypeEntity extends BaseResponse {

    private PageEntity page;
    private List<MessageTypeItemEntity> list;

    public List<MessageTypeItemEntity> getList() {
        return list;
    }

    public PageEntity getPage() {
        return page;
    }

    /**
     * One message. Its fields cover several message kinds, so any of them may be unset for a given
     * item: strings then read null and ints read 0.
     */
    public static class MessageTypeItemEntity extends BaseResponse {

        private int id;
        /**
         * No msgType codes are defined here, and the class never checks that the fields a given
         * kind needs are present.
         */
        private int msgType;
        private String clueName;
        private String reply;
        private String reply_at;
        private String review_at;
        private int reply_created_by;
        private String reply_created_by_name;
        /**
         * A field of the same name exists on MessageContentEntity. The two are never synced, so
         * setSelfFinish changes only this copy.
         */
        private int selfFinish;
        /**
         * Null until set, so check it before calling its getters.
         */
        private MessageContentEntity content;
        /**
         * The setter lets callers mark an item read in memory. Nothing in this class sends that
         * change anywhere, and no constant says which int means read.
         */
        private int isRead;
        /**
         * Every date-like value in this class is a plain string, including createDate, reply_at,
         * review_at, follow_date, created_at and cancel_time. None of them is parsed or compared
         * here.
         */
        private String createDate;
        private String auName;
        /**
         * clueTel, clueAvatar, clueName and im_user_id also exist on the content payload. Each
         * object holds its own independent copy.
         */
        private String clueTel;
        private String auAvatar;
        private String clueAvatar;
        private String username;
        private String im_user_id;
        private int group_id;
        private int area_id;
        private int customer_id;
        private String customer_name;
        private String follow_date;
        private String review;
        private int review_created_by;
        private String review_created_by_name;
        /**
         * The appeal names have no setters, so code outside can read them but not change them.
         */
        private String appeal_advisor_name;
        private String original_advisor_name;
        private String app_message_created_at;
        private String created_at;
        /**
         * order_id, order_no, cancel_time and reason describe a cancelled order, and none of them
         * has a setter.
         */
        private int order_id;
        private String order_no;
        private String cancel_time;
        private String reason;
        /**
         * Getter-only, and separate from reply_created_by_name and review_created_by_name, which
         * both have setters.
         */
        private String created_by_name;

        public String getCreated_by_name() {
            return created_by_name;
        }

        public String getApp_message_created_at() {
            return app_message_created_at;
        }

        public String getAppeal_advisor_name() {
            return appeal_advisor_name;
        }
        public String getOriginal_advisor_name() {
            return original_advisor_name;
        }

        public String getCreated_at() {
            return created_at;
        }

        public int getOrder_id() {
            return order_id;
        }

        public String getOrder_no() {
            return order_no;
        }

        public String getCancel_time() {
            return cancel_time;
        }

        public String getReason() {
            return reason;
        }

        /**
         * These setters do no validation. Any value, including null for the strings, is stored as
         * given and replaces the old one.
         */
        public void setId(int id) {
            this.id = id;
        }

        public void setMsgType(int msgType) {
            this.msgType = msgType;
        }

        public void setSelfFinish(int selfFinish) {
            this.selfFinish = selfFinish;
        }

        public void setClueName(String clueName) {
            this.clueName = clueName;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public void setClueTel(String clueTel) {
            this.clueTel = clueTel;
        }

        public void setAuName(String auName) {
            this.auName = auName;
        }

        public void setAuAvatar(String auAvatar) {
            this.auAvatar = auAvatar;
        }

        public void setClueAvatar(String clueAvatar) {
            this.clueAvatar = clueAvatar;
        }

        /**
         * Stores the given reference, so later changes to that payload object show through this
         * item too.
         */
        public void setContent(MessageContentEntity content) {
            this.content = content;
        }

        public void setIsRead(int isRead) {
            this.isRead = isRead;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public void setIm_user_id(String im_user_id) {
            this.im_user_id = im_user_id;
        }

        public void setGroup_id(int group_id) {
            this.group_id = group_id;
        }

        public void setArea_id(int area_id) {
            this.area_id = area_id;
        }

        public void setCustomer_id(int customer_id) {
            this.customer_id = customer_id;
        }

        public void setReply(String reply) {
            this.reply = reply;
        }

        public void setReply_at(String reply_at) {
            this.reply_at = reply_at;
        }

        public void setReply_created_by(int reply_created_by) {
            this.reply_created_by = reply_created_by;
        }

        public void setReply_created_by_name(String reply_created_by_name) {
            this.reply_created_by_name = reply_created_by_name;
        }

        public void setReview_at(String review_at) {
            this.review_at = review_at;
        }

        public void setCustomer_name(String customer_name) {
            this.customer_name = customer_name;
        }

        public void setReview(String review) {
            this.review = review;
        }

        public void setReview_created_by(int review_created_by) {
            this.review_created_by = review_created_by;
        }

        public void setReview_created_by_name(String review_created_by_name) {
            this.review_created_by_name = review_created_by_name;
        }

        public void setFollow_date(String follow_date) {
            this.follow_date = follow_date;
        }

        public String getReview() {
            return review;
        }

        public int getReview_created_by() {
            return review_created_by;
        }

        public String getReview_created_by_name() {
            return review_created_by_name;
        }

        public String getFollow_date() {
            return follow_date;
        }

        public int getGroup_id() {
            return group_id;
        }

        public int getArea_id() {
            return area_id;
        }

        public int getCustomer_id() {
            return customer_id;
        }

        public String getReply() {
            return reply;
        }

        public String getReply_at() {
            return reply_at;
        }

        public int getReply_created_by() {
            return reply_created_by;
        }

        public String getReply_created_by_name() {
            return reply_created_by_name;
        }

        public String getReview_at() {
            return review_at;
        }

        public String getCustomer_name() {
            return customer_name;
        }

        public int getId() {
            return id;
        }

        public int getMsgType() {
            return msgType;
        }

        public String getClueName() {
            return clueName;
        }

        public MessageContentEntity getContent() {
            return content;
        }

        public int getIsRead() {
            return isRead;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getAuName() {
            return auName;
        }

        public String getClueTel() {
            return clueTel;
        }

        public String getAuAvatar() {
            return auAvatar;
        }

        public String getClueAvatar() {
            return clueAvatar;
        }

        public String getUsername() {
            return username;
        }

        public String getIm_user_id() {
            return im_user_id;
        }

        public int getSelfFinish() {
            return selfFinish;
        }
    }

    /**
     * Payload of one message. It gathers fields for task, content, inquiry, activity and payment
     * messages, and nothing checks that the fields a kind needs are present.
     */
    public static class MessageContentEntity extends BaseResponse {

        /**
         * clueId and contentId are strings, while brandId, modelId, seriesId, auId and taskId are
         * ints. An absent int id reads as 0.
         */
        private String clueId;
        private String wxId;
        private String source_title;
        private int fans_role;
        private String fans_role_text;
        private String city;
        private int brandId;
        private String brandName;
        private int modelId;
        private String modelName;
        /**
         * Kept as a string, so this class does no arithmetic on it and applies no number format.
         */
        private String price;          // 询价金额
        private int auId;
        private int taskId;
        private String taskTitle;
        /**
         * The listed codes cover only 1 to 3. Any other value, including the default 0, has no
         * meaning inside this class.
         */
        private int contentType;      // 3-公众号文章 1-活动 2-内部文章
        private String contentId;
        private String pic;
        private String completeTime;
        private String contentTitle;
        private String seriesName;  // 询问车型
        private int seriesId;
        private String viewUrl;
        private String activity_name;// 活动名称
        private String pay_title;  // 支付标题
        /**
         * These share their names with fields on MessageTypeItemEntity, but each object keeps its
         * own copy.
         */
        private String clueTel;
        private String clueName;
        private String clueAvatar;
        /**
         * startTask and selfFinish are int flags with no codes defined here.
         */
        private int startTask;
        private int selfFinish;
        private String areaName;
        private String im_user_id;
        /**
         * Refers to the nested CustomFieldsEntity through its outer class name. The pairs keep
         * their list order, and the list is null until set.
         */
        private List<MessageTypeEntity.CustomFieldsEntity> custom_fields;

        public String getSource_title() {
            return source_title;
        }

        public String getFans_role_text() {
            return fans_role_text;
        }

        public int getSelfFinish() {
            return selfFinish;
        }

        public String getClueId() {
            return clueId;
        }

        public String getWxId() {
            return wxId;
        }

        public String getCity() {
            return city;
        }

        public int getBrandId() {
            return brandId;
        }

        public String getBrandName() {
            return brandName;
        }

        public int getModelId() {
            return modelId;
        }

        public String getModelName() {
            return modelName;
        }

        public String getPrice() {
            return price;
        }

        public int getAuId() {
            return auId;
        }

        public int getTaskId() {
            return taskId;
        }

        public String getTaskTitle() {
            return taskTitle;
        }

        public int getContentType() {
            return contentType;
        }

        public String getContentId() {
            return contentId;
        }

        public String getPic() {
            return pic;
        }

        public String getCompleteTime() {
            return completeTime;
        }

        public String getContentTitle() {
            return contentTitle;
        }

        public String getSeriesName() {
            return seriesName;
        }

        public int getSeriesId() {
            return seriesId;
        }

        public String getViewUrl() {
            return viewUrl;
        }

        public int getFans_role() {
            return fans_role;
        }

        public String getActivity_name() {
            return activity_name;
        }

        public String getPay_title() {
            return pay_title;
        }

        public String getClueTel() {
            return clueTel;
        }

        public String getClueName() {
            return clueName;
        }

        public String getClueAvatar() {
            return clueAvatar;
        }

        public List<MessageTypeEntity.CustomFieldsEntity> getCustom_fields() {
            return custom_fields;
        }

        public int getStartTask() {
            return startTask;
        }

        public String getAreaName() {
            return areaName;
        }

        public String getIm_user_id() {
            return im_user_id;
        }

        /**
         * The only setter on the payload. It overwrites the role text and leaves the numeric
         * fans_role unchanged.
         */
        public void setFans_role_text(String fans_role_text) {
            this.fans_role_text = fans_role_text;
        }
    }

    /**
     * A free-form title/value pair of two strings. Nothing here rejects duplicate or empty titles.
     */
    public static class CustomFieldsEntity extends BaseResponse {

        private String title;
        private String value;

        public String getTitle() {
            return title;
        }

        public String getValue() {
            return value;
        }
    }
}
