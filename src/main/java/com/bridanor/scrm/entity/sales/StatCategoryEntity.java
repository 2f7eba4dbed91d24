/*
 * Holds one row of statistics, labelled by name and advisor fields. It counts items per state,
 * such as overdue, pending, follow_up or archived, and also carries an IdsEntity. Every counter is
 * an int with only a getter, so each comes straight from reflective filling. An absent counter
 * defaults to 0, which reads the same as a real count of zero. StatReportEntity holds a list of
 * these rows.
 */
package com.bridanor.scrm.entity.sales;

import com.bhm.sdk.rxlibrary.rxjava.BaseResponse;

public class StatCategoryEntity extends BaseResponse {

    /**
     * The block from approve to advisor_name and the block from name to num are separate groups of
     * fields. A row may carry values in either group, and unset fields stay 0 or null.
     */
    private int approve;
    private int intervene;
    private int done;
    private int close;
    private int review;
    /**
     * ids stays null unless it was filled, so check it before reading through it.
     */
    private IdsEntity ids;
    private int advisor_id;
    private String advisor_name;

    private String name;
    private int overdue;
    private int to_be_perfected;
    private int completed;
    private int pending;
    private int processed;
    private int follow_up;
    private int followed_up;
    private int to_be_revisited;
    private int has_revisited;
    private int to_shop;
    private int arrived;
    private int cancelled;
    private int archived;
    private int to_be_delivered;
    /**
     * num is a standalone count, not a sum of the other counters, and nothing here adds them up.
     */
    private int num;

    public int getNum() {
        return num;
    }

    public String getAdvisor_name() {
        return advisor_name;
    }

    public int getApprove() {
        return approve;
    }

    public int getIntervene() {
        return intervene;
    }

    public int getDone() {
        return done;
    }

    public int getClose() {
        return close;
    }

    public int getReview() {
        return review;
    }

    public IdsEntity getIds() {
        return ids;
    }

    public int getAdvisor_id() {
        return advisor_id;
    }

    public String getName() {
        return name;
    }

    public int getOverdue() {
        return overdue;
    }

    public int getTo_be_perfected() {
        return to_be_perfected;
    }

    public int getCompleted() {
        return completed;
    }

    public int getPending() {
        return pending;
    }

    public int getProcessed() {
        return processed;
    }

    public int getFollow_up() {
        return follow_up;
    }

    public int getFollowed_up() {
        return followed_up;
    }

    public int getTo_be_revisited() {
        return to_be_revisited;
    }

    public int getHas_revisited() {
        return has_revisited;
    }

    public int getTo_shop() {
        return to_shop;
    }

    public int getArrived() {
        return arrived;
    }

    public int getCancelled() {
        return cancelled;
    }

    public int getArchived() {
        return archived;
    }

    public int getTo_be_delivered() {
        return to_be_delivered;
    }
}
