/*
 * Holds per-category values on a BaseResponse, one field per tab or state. Every field is a
 * String, so the counts named in the field comments arrive as text and must be parsed, for example
 * "12" to 12, and a missing value is null rather than 0. Most fields have a getter and a setter,
 * while approve, intervene, done, close and review have getters only and keep what was filled from
 * outside.
 */
package com.bridanor.scrm.entity.sales;

import com.bhm.sdk.rxlibrary.rxjava.BaseResponse;

public class IdsEntity extends BaseResponse {

    /**
     * Integer.parseInt on this or any other field throws NumberFormatException for null or
     * non-numeric text, so check before parsing.
     */
    private String ids; //所有
    private String pending;  //待分配 跟进者0显示
    private String processed;   //已处理 跟进者0隐藏
    private String follow_up;  //待联系
    private String followed_up;  //已邀约
    private String to_be_revisited; //回访 待回访
    private String has_revisited; //回访 已回访
    private String to_shop; //到店 待到店数量
    private String arrived; //到店 已到店数量
    private String cancelled;  //到店 已取消到店数量
    private String archived; //到店 创建档案数量
    private String to_be_delivered; //交车 待交车数量

    public void setIds(String ids) {
        this.ids = ids;
    }

    public String getIds() {
        return ids;
    }

    /**
     * Declared after the methods above; field order has no effect on behavior.
     */
    private String approve; //申请审核
    private String intervene;  //介入
    private String done;  //处理完成
    private String close;  //关闭
    private String review;
    private String overdue;
    private String to_be_perfected;
    private String completed;

    public String getApprove() {
        return approve;
    }

    public String getIntervene() {
        return intervene;
    }

    public String getDone() {
        return done;
    }

    public String getClose() {
        return close;
    }

    public String getReview() {
        return review;
    }

    public String getOverdue() {
        return overdue;
    }

    public String getTo_be_perfected() {
        return to_be_perfected;
    }

    public String getCompleted() {
        return completed;
    }

    public String getPending() {
        return pending;
    }

    public String getProcessed() {
        return processed;
    }

    public String getFollow_up() {
        return follow_up;
    }

    public String getFollowed_up() {
        return followed_up;
    }

    public String getTo_be_revisited() {
        return to_be_revisited;
    }

    public String getHas_revisited() {
        return has_revisited;
    }

    public String getTo_shop() {
        return to_shop;
    }

    public String getArrived() {
        return arrived;
    }

    public String getCancelled() {
        return cancelled;
    }

    public String getArchived() {
        return archived;
    }

    public String getTo_be_delivered() {
        return to_be_delivered;
    }

    /**
     * Each setter stores the given string as is; passing null clears the value, and no setter
     * checks that the text is numeric.
     */
    public void setOverdue(String overdue) {
        this.overdue = overdue;
    }

    public void setTo_be_perfected(String to_be_perfected) {
        this.to_be_perfected = to_be_perfected;
    }

    public void setCompleted(String completed) {
        this.completed = completed;
    }

    public void setPending(String pending) {
        this.pending = pending;
    }

    public void setProcessed(String processed) {
        this.processed = processed;
    }

    public void setFollow_up(String follow_up) {
        this.follow_up = follow_up;
    }

    public void setFollowed_up(String followed_up) {
        this.followed_up = followed_up;
    }

    public void setTo_be_revisited(String to_be_revisited) {
        this.to_be_revisited = to_be_revisited;
    }

    public void setHas_revisited(String has_revisited) {
        this.has_revisited = has_revisited;
    }

    public void setTo_shop(String to_shop) {
        this.to_shop = to_shop;
    }

    public void setArrived(String arrived) {
        this.arrived = arrived;
    }

    public void setCancelled(String cancelled) {
        this.cancelled = cancelled;
    }

    public void setArchived(String archived) {
        this.archived = archived;
    }

    public void setTo_be_delivered(String to_be_delivered) {
        this.to_be_delivered = to_be_delivered;
    }
}
