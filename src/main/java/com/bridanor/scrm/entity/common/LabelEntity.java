/*
 * Models a tag tree in which each node has an ID, a parent ID, a name, a checked flag and a list
 * of child LabelEntity nodes; every field is settable, so trees can be built in code.
 */
package com.bridanor.scrm.entity.common;

import com.bhm.sdk.rxlibrary.rxjava.BaseResponse;

import java.util.List;

/**
 * 标签Entity
 */
public class LabelEntity extends BaseResponse {
    private int id;
    private int pid;
    private String tagName;
    /**
     * Null until set, so code walking the tree must check it before recursing.
     */
    private List<LabelEntity> children;
    private boolean isCheck;

    public int getId() {
        return id;
    }

    public int getPid() {
        return pid;
    }

    public String getTagName() {
        return tagName;
    }

    public List<LabelEntity> getChildren() {
        return children;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public void setChildren(List<LabelEntity> children) {
        this.children = children;
    }
}
