/*
 * Keeps one combo entry's counts and labels in a mutable object. The constructor sets them all,
 * and setters change most of them afterwards. Counts are doubles, so fractional values are kept as
 * given.
 */
package com.bridanor.scrm.entity.marketing;

import com.bhm.sdk.rxlibrary.rxjava.BaseResponse;

public class VerificationComboItemEntity extends BaseResponse {

    /**
     * A plain flag with its own getter and setter; nothing here ties it to the counts.
     */
    private boolean touch;
    private double sum;//总数
    private double residue;//剩余可选择数量
    private double select;//选择数量
    private String type;//区别类型
    private String name;//list展示名字
    private String id;//主键id
    /**
     * Starts equal to residue because the constructor copies it in. Later setResidue calls do not
     * touch it, so the two can drift apart.
     */
    private double count_residue;//子项总和

    public VerificationComboItemEntity(boolean touch, double sum, double residue, double select, String type,
                            String name, String id) {
        this.touch = touch;
        this.sum = sum;
        this.residue = residue;
        this.select = select;
        this.type = type;
        this.name = name;
        this.id = id;
        // Worked case: passing residue 5 sets both residue and count_residue to 5, and a following
        // setResidue(3) leaves getCount_residue() at 5.
        setCount_residue(residue);
    }

    public double getCount_residue() {
        return count_residue;
    }

    public void setCount_residue(double count_residue) {
        this.count_residue = count_residue;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isTouch() {
        return touch;
    }

    public void setTouch(boolean touch) {
        this.touch = touch;
    }


    public void setSum(double sum) {
        this.sum = sum;
    }

    public double getSum() {
        return sum;
    }

    public double getResidue() {
        return residue;
    }

    public void setResidue(double residue) {
        this.residue = residue;
    }

    public void setSelect(double select) {
        this.select = select;
    }

    public double getSelect() {
        return select;
    }
}
