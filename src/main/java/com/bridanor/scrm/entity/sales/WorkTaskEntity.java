/*
 * Holds twenty-three int task counters, each with a plain setter and getter and no logic between
 * them. Most come in num1/num2 pairs that share a prefix, while customer_overdue_no_follow_count,
 * deliver_overdue_no_revisit_count and wait_to_deliver_car_count_num stand alone. Since every
 * field is writable, a caller may fill or overwrite values after the object exists, and the
 * matching getter then returns exactly what was last set. Fields never set read as 0.
 */
package com.bridanor.scrm.entity.sales;

import com.bhm.sdk.rxlibrary.rxjava.BaseResponse;

public class WorkTaskEntity extends BaseResponse {

    /**
     * The two fields of a pair are independent: setting one never changes the other, and no method
     * here compares, sums or orders them.
     */
    private int appeal_apply_count_num1;
    private int appeal_apply_count_num2;
    private int follow_comment_count_num1;
    private int follow_comment_count_num2;
    /**
     * These two counters have no num1/num2 partner, unlike the fields around them.
     */
    private int customer_overdue_no_follow_count;
    private int deliver_overdue_no_revisit_count;
    private int clue_count_num1;
    private int clue_count_num2;
    private int customer_count_num1;
    private int customer_count_num2;
    private int deliver_car_revisit_count_num1;
    private int deliver_car_revisit_count_num2;
    private int shop_invite_count_num1;
    private int shop_invite_count_num2;
    /**
     * A single field ending in _num with no 1 or 2; WorkTaskMonitorEntity stores this count as a
     * num1/num2 pair instead, so mapping between the two classes must handle the difference.
     */
    private int wait_to_deliver_car_count_num;
    private int passenger_flow_perfect_count_num1;
    private int passenger_flow_perfect_count_num2;
    private int test_drive_perfect_count_num1;
    private int test_drive_perfect_count_num2;
    private int downgrade_warning_count_num1;
    private int downgrade_warning_count_num2;
    private int defeated_apply_count_num1;
    private int defeated_apply_count_num2;

    /**
     * Setters only assign and accept any int, negatives included, with no check against the paired
     * field; for example, setClue_count_num1(5) then setClue_count_num2(3) leaves the getters
     * returning 5 and 3.
     */
    public void setClue_count_num1(int clue_count_num1) {
        this.clue_count_num1 = clue_count_num1;
    }

    public void setClue_count_num2(int clue_count_num2) {
        this.clue_count_num2 = clue_count_num2;
    }

    public void setCustomer_count_num1(int customer_count_num1) {
        this.customer_count_num1 = customer_count_num1;
    }

    public void setCustomer_count_num2(int customer_count_num2) {
        this.customer_count_num2 = customer_count_num2;
    }

    public void setDeliver_car_revisit_count_num1(int deliver_car_revisit_count_num1) {
        this.deliver_car_revisit_count_num1 = deliver_car_revisit_count_num1;
    }

    public void setDeliver_car_revisit_count_num2(int deliver_car_revisit_count_num2) {
        this.deliver_car_revisit_count_num2 = deliver_car_revisit_count_num2;
    }

    public void setShop_invite_count_num1(int shop_invite_count_num1) {
        this.shop_invite_count_num1 = shop_invite_count_num1;
    }

    public void setShop_invite_count_num2(int shop_invite_count_num2) {
        this.shop_invite_count_num2 = shop_invite_count_num2;
    }

    public void setPassenger_flow_perfect_count_num1(int passenger_flow_perfect_count_num1) {
        this.passenger_flow_perfect_count_num1 = passenger_flow_perfect_count_num1;
    }

    public void setPassenger_flow_perfect_count_num2(int passenger_flow_perfect_count_num2) {
        this.passenger_flow_perfect_count_num2 = passenger_flow_perfect_count_num2;
    }

    public void setTest_drive_perfect_count_num1(int test_drive_perfect_count_num1) {
        this.test_drive_perfect_count_num1 = test_drive_perfect_count_num1;
    }

    public void setTest_drive_perfect_count_num2(int test_drive_perfect_count_num2) {
        this.test_drive_perfect_count_num2 = test_drive_perfect_count_num2;
    }

    public void setWait_to_deliver_car_count_num(int wait_to_deliver_car_count_num) {
        this.wait_to_deliver_car_count_num = wait_to_deliver_car_count_num;
    }

    /**
     * Setters for the two unpaired overdue counters; like the others, they write only their own
     * field.
     */
    public void setCustomer_overdue_no_follow_count(int customer_overdue_no_follow_count) {
        this.customer_overdue_no_follow_count = customer_overdue_no_follow_count;
    }

    public void setDeliver_overdue_no_revisit_count(int deliver_overdue_no_revisit_count) {
        this.deliver_overdue_no_revisit_count = deliver_overdue_no_revisit_count;
    }

    /**
     * The setters are not in field order, which has no effect because each one touches only its
     * own field.
     */
    public void setDowngrade_warning_count_num1(int downgrade_warning_count_num1) {
        this.downgrade_warning_count_num1 = downgrade_warning_count_num1;
    }

    public void setDowngrade_warning_count_num2(int downgrade_warning_count_num2) {
        this.downgrade_warning_count_num2 = downgrade_warning_count_num2;
    }

    public void setDefeated_apply_count_num1(int defeated_apply_count_num1) {
        this.defeated_apply_count_num1 = defeated_apply_count_num1;
    }

    public void setDefeated_apply_count_num2(int defeated_apply_count_num2) {
        this.defeated_apply_count_num2 = defeated_apply_count_num2;
    }

    public void setAppeal_apply_count_num1(int appeal_apply_count_num1) {
        this.appeal_apply_count_num1 = appeal_apply_count_num1;
    }

    public void setAppeal_apply_count_num2(int appeal_apply_count_num2) {
        this.appeal_apply_count_num2 = appeal_apply_count_num2;
    }

    public void setFollow_comment_count_num1(int follow_comment_count_num1) {
        this.follow_comment_count_num1 = follow_comment_count_num1;
    }

    public void setFollow_comment_count_num2(int follow_comment_count_num2) {
        this.follow_comment_count_num2 = follow_comment_count_num2;
    }

    /**
     * Getters return the last value assigned, or 0 if the field was never set.
     */
    public int getDowngrade_warning_count_num1() {
        return downgrade_warning_count_num1;
    }

    public int getDowngrade_warning_count_num2() {
        return downgrade_warning_count_num2;
    }

    public int getDefeated_apply_count_num1() {
        return defeated_apply_count_num1;
    }

    public int getDefeated_apply_count_num2() {
        return defeated_apply_count_num2;
    }

    public int getAppeal_apply_count_num1() {
        return appeal_apply_count_num1;
    }

    public int getAppeal_apply_count_num2() {
        return appeal_apply_count_num2;
    }

    public int getFollow_comment_count_num1() {
        return follow_comment_count_num1;
    }

    public int getFollow_comment_count_num2() {
        return follow_comment_count_num2;
    }

    /**
     * Getters for the unpaired overdue counters, which have no num1 or num2 partner.
     */
    public int getCustomer_overdue_no_follow_count() {
        return customer_overdue_no_follow_count;
    }

    public int getDeliver_overdue_no_revisit_count() {
        return deliver_overdue_no_revisit_count;
    }

    public int getClue_count_num1() {
        return clue_count_num1;
    }

    public int getClue_count_num2() {
        return clue_count_num2;
    }

    public int getCustomer_count_num1() {
        return customer_count_num1;
    }

    public int getCustomer_count_num2() {
        return customer_count_num2;
    }

    public int getDeliver_car_revisit_count_num1() {
        return deliver_car_revisit_count_num1;
    }

    public int getDeliver_car_revisit_count_num2() {
        return deliver_car_revisit_count_num2;
    }

    public int getShop_invite_count_num1() {
        return shop_invite_count_num1;
    }

    public int getShop_invite_count_num2() {
        return shop_invite_count_num2;
    }

    public int getWait_to_deliver_car_count_num() {
        return wait_to_deliver_car_count_num;
    }

    public int getPassenger_flow_perfect_count_num1() {
        return passenger_flow_perfect_count_num1;
    }

    public int getPassenger_flow_perfect_count_num2() {
        return passenger_flow_perfect_count_num2;
    }

    public int getTest_drive_perfect_count_num1() {
        return test_drive_perfect_count_num1;
    }

    public int getTest_drive_perfect_count_num2() {
        return test_drive_perfect_count_num2;
    }
}
