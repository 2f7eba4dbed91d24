/*
 * Describes one car color option: a title, a type code, a list of string values and a selection
 * flag that callers can toggle.
 */
package com.bridanor.scrm.entity.common;

import com.bhm.sdk.rxlibrary.rxjava.BaseResponse;

import java.util.List;

/**
 * 车色信息实体类
 */
public class CarColorEntity extends BaseResponse {
    private String title;
    private int colorType;
    /**
     * Starts false and changes only through setSelect.
     */
    private boolean select;
    private List<String> value;

    public List<String> getValue() {
        return value;
    }

    public int getColorType() {
        return colorType;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setColorType(int colorType) {
        this.colorType = colorType;
    }
}
