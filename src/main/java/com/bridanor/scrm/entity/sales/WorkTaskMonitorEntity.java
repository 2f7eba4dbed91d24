/*
 * Holds fourteen int counters in seven num1/num2 pairs behind getters only; with no constructor or
 * setters, each field stays 0 unless its private field is written directly.
 */
package com.bridanor.scrm.entity.sales;

import com.bhm.sdk.rxlibrary.rxjava.BaseResponse;

public class WorkTaskMonitorEntity extends BaseResponse {

    private int clue_count_num1;
    private int clue_count_num2;
    private int customer_count_num1;
    private int customer_count_num2;
    /**
     * These names use deliver_car_revisi, and the pairs below use prefect, where WorkTaskEntity
     * uses deliver_car_revisit and perfect, so copying between the two classes by field name will
     * not match these fields.
     */
    private int deliver_car_revisi_count_num1;
    private int deliver_car_revisi_count_num2;
    private int shop_invite_count_num1;
    private int shop_invite_count_num2;
    private int passenger_flow_prefect_count_num1;
    private int passenger_flow_prefect_count_num2;
    private int test_drive_prefect_count_num1;
    private int test_drive_prefect_count_num2;
    /**
     * Here wait_to_deliver_car_count is split into num1 and num2, while WorkTaskEntity keeps a
     * single wait_to_deliver_car_count_num.
     */
    private int wait_to_deliver_car_count_num1;
    private int wait_to_deliver_car_count_num2;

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

    public int getDeliver_car_revisi_count_num1() {
        return deliver_car_revisi_count_num1;
    }

    public int getDeliver_car_revisi_count_num2() {
        return deliver_car_revisi_count_num2;
    }

    public int getShop_invite_count_num1() {
        return shop_invite_count_num1;
    }

    public int getShop_invite_count_num2() {
        return shop_invite_count_num2;
    }

    public int getPassenger_flow_prefect_count_num1() {
        return passenger_flow_prefect_count_num1;
    }

    public int getPassenger_flow_prefect_count_num2() {
        return passenger_flow_prefect_count_num2;
    }

    public int getTest_drive_prefect_count_num1() {
        return test_drive_prefect_count_num1;
    }

    public int getTest_drive_prefect_count_num2() {
        return test_drive_prefect_count_num2;
    }

    public int getWait_to_deliver_car_count_num1() {
        return wait_to_deliver_car_count_num1;
    }

    public int getWait_to_deliver_car_count_num2() {
        return wait_to_deliver_car_count_num2;
    }
}
