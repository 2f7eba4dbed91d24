/*
 * Describes one dashboard card, built locally from constructor arguments. There are no setters, so
 * a card cannot change after construction. The ten-argument constructor fills a to-do card. The
 * four-argument one fills a task card and leaves the other fields at Java defaults.
 */
package com.bridanor.scrm.entity.common;

import com.bhm.sdk.rxlibrary.rxjava.BaseResponse;

/**
 * 工作台待办/任务卡片. A to-do card has a title (name1), up to three captions with their counts
 * and two drawables; a task card only has a title and two counts.
 */
public class ToDoEntity extends BaseResponse {
    private int id;
    private String name1;
    private String name2;
    private String name3;
    private String name4;
    /**
     * The three counts are plain ints with no link to the name fields in this class. The view
     * decides which caption each count belongs to.
     */
    private int value1;
    private int value2;
    private int value3;
    private int ivLabelId; // 标签图片资源id
    private int ivBgId; // 背景图片资源id

    public ToDoEntity(int id, String name1, String name2, String name3, String name4,
                      int value1, int value2, int value3, int ivLabelId, int ivBgId) {
        this.id = id;
        this.name1 = name1;
        this.name2 = name2;
        this.name3 = name3;
        this.name4 = name4;
        this.value1 = value1;
        this.value2 = value2;
        this.value3 = value3;
        this.ivLabelId = ivLabelId;
        this.ivBgId = ivBgId;
    }

    /**
     * Leaves name2 to name4 null and value3, ivLabelId and ivBgId at 0. A view that reads the
     * drawable ids on a task card therefore gets 0, not a resource.
     */
    public ToDoEntity(int id, String name1, int value1, int value2) {
        this.id = id;
        this.name1 = name1;
        this.value1 = value1;
        this.value2 = value2;
    }

    public int getId() {
        return id;
    }

    public String getName1() {
        return name1;
    }

    public String getName2() {
        return name2;
    }

    public String getName3() {
        return name3;
    }

    public String getName4() {
        return name4;
    }

    public int getValue1() {
        return value1;
    }

    public int getValue2() {
        return value2;
    }

    public int getValue3() {
        return value3;
    }

    public int getIvLabelId() {
        return ivLabelId;
    }

    public int getIvBgId() {
        return ivBgId;
    }
}
