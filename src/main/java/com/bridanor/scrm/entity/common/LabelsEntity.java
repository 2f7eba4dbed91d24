package com.bridanor.scrm.entity.common;

import com.bhm.sdk.rxlibrary.rxjava.BaseResponse;

/**
 * 标签样式实体类: the text and look of one label view. The colours are colour resource ids (0 means
 * not set), the sizes are in the units the label views take them.
 */
public class LabelsEntity extends BaseResponse {
    private String labelName; // 标签文字
    private int bgColor; // 背景色资源id
    private int textColor; // 文字颜色资源id
    private int strokeColor; // 描边颜色资源id
    private float strokeWidth; // 描边宽度(px)
    private float corners; // 圆角(px)
    private float textSize; // 文字大小(sp)

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public int getBgColor() {
        return bgColor;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public float getCorners() {
        return corners;
    }

    public void setCorners(float corners) {
        this.corners = corners;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }
}
