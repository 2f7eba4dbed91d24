/*
 * Holds eleven int activity counters behind getters only, with no constructor or setters, so a
 * counter absent from the populated data reads as 0, the same as a real zero.
 */
package com.bridanor.scrm.entity.sales;

import com.bhm.sdk.rxlibrary.rxjava.BaseResponse;

public class WorkDoneEntity extends BaseResponse {

    /**
     * Each counter is stored and returned as is; none is derived from another, so
     * finish_book_count is not clamped to book_count and invite_arrive_count is not clamped to
     * invite_plan_count.
     */
    private int clue_count;
    private int customer_count;
    private int receive_count;
    private int test_drive_count;
    private int create_customer_count;
    private int defeated_count;
    private int book_count;
    private int finish_book_count;
    private int invite_count;
    private int invite_plan_count;
    private int invite_arrive_count;

    public int getClue_count() {
        return clue_count;
    }

    public int getCustomer_count() {
        return customer_count;
    }

    public int getReceive_count() {
        return receive_count;
    }

    public int getTest_drive_count() {
        return test_drive_count;
    }

    public int getCreate_customer_count() {
        return create_customer_count;
    }

    public int getDefeated_count() {
        return defeated_count;
    }

    public int getBook_count() {
        return book_count;
    }

    public int getFinish_book_count() {
        return finish_book_count;
    }

    public int getInvite_count() {
        return invite_count;
    }

    public int getInvite_plan_count() {
        return invite_plan_count;
    }

    public int getInvite_arrive_count() {
        return invite_arrive_count;
    }
}
