/*
 * Holds the option lists returned for customer archive forms, with one list of IdNameEntity per
 * category, and exposes each list through a getter.
 */
package com.bridanor.scrm.entity.common;

import com.bhm.sdk.rxlibrary.rxjava.BaseResponse;

import java.util.List;

/**
 * 建档基础数据返回Entity
 */
public class ArchiveBasicDataEntity extends BaseResponse {
    /**
     * There are no setters and no constructor, so every list can only be filled by reflection, and
     * a getter returns null when its list was never assigned.
     */
    private List<IdNameEntity> age; // 年龄
    private List<IdNameEntity> buy_type; // 购车行为
    private List<IdNameEntity> level; // 意向等级
    private List<IdNameEntity> follow_type; // 跟进类型
    private List<IdNameEntity> defeated_apply_type; // 战败申请类型
    private List<IdNameEntity> concerns; // 主要关注点
    private List<IdNameEntity> purpose; // 用车目的。客户用车目的（调研表用到）

    public List<IdNameEntity> getAge() {
        return age;
    }

    public List<IdNameEntity> getBuy_type() {
        return buy_type;
    }

    public List<IdNameEntity> getLevel() {
        return level;
    }

    public List<IdNameEntity> getFollow_type() {
        return follow_type;
    }

    public List<IdNameEntity> getDefeated_apply_type() {
        return defeated_apply_type;
    }

    public List<IdNameEntity> getConcerns() {
        return concerns;
    }

    public List<IdNameEntity> getPurpose() {
        return purpose;
    }
}
