/*
 * Holds to-do counters: ten plain ints plus three WorkToDoItemEntity objects for clue, customer
 * and invite counts, each splitting its figure into fresh, repeat, count and high_level. Only the
 * three object fields have setters, so callers can swap in new breakdowns while the int counters
 * stay read-only.
 */
package com.bridanor.scrm.entity.sales;

import com.bhm.sdk.rxlibrary.rxjava.BaseResponse;

public class WorkToDoEntity extends BaseResponse {

    private int customer_transfer_count;
    private int defeated_apply_count;
    private int representations_count;
    private int comment_count;
    private int warning_count;
    private int defeated_activate_count;
    /**
     * These three are null until populated or set, and calling getCount() on a null one throws
     * NullPointerException, so check them first.
     */
    private WorkToDoItemEntity clue_count;
    private WorkToDoItemEntity customer_count;
    private WorkToDoItemEntity invite_count;
    private int flow_count;
    private int test_drive_count;
    private int order_count;
    private int revisit_count;

    public int getDefeated_activate_count() {
        return defeated_activate_count;
    }

    public int getCustomer_transfer_count() {
        return customer_transfer_count;
    }

    public int getDefeated_apply_count() {
        return defeated_apply_count;
    }

    public int getRepresentations_count() {
        return representations_count;
    }

    public int getComment_count() {
        return comment_count;
    }

    public int getWarning_count() {
        return warning_count;
    }

    public WorkToDoItemEntity getClue_count() {
        return clue_count;
    }

    public WorkToDoItemEntity getCustomer_count() {
        return customer_count;
    }

    public WorkToDoItemEntity getInvite_count() {
        return invite_count;
    }

    public int getFlow_count() {
        return flow_count;
    }

    public int getTest_drive_count() {
        return test_drive_count;
    }

    public int getOrder_count() {
        return order_count;
    }

    public int getRevisit_count() {
        return revisit_count;
    }

    /**
     * Each setter stores the given reference as is and accepts null, so later changes to the
     * passed object show through this one.
     */
    public void setClue_count(WorkToDoItemEntity clue_count) {
        this.clue_count = clue_count;
    }

    public void setCustomer_count(WorkToDoItemEntity customer_count) {
        this.customer_count = customer_count;
    }

    public void setInvite_count(WorkToDoItemEntity invite_count) {
        this.invite_count = invite_count;
    }

    public static class WorkToDoItemEntity extends BaseResponse {

        /**
         * count is stored, not computed here, so nothing ensures it equals fresh plus repeat.
         */
        private int fresh;
        private int repeat;
        private int count;
        private int high_level;

        public int getFresh() {
            return fresh;
        }

        public int getRepeat() {
            return repeat;
        }

        public int getCount() {
            return count;
        }

        public int getHigh_level() {
            return high_level;
        }
    }
}
