/*
 * Holds four independent IdNameEntity option lists (source, status, sorting, date), each with a
 * getter and a setter. Nothing ties the lists together. Each stays null until its setter is called
 * or it is filled from outside.
 */
package com.bridanor.scrm.entity.marketing;

import com.bhm.sdk.rxlibrary.rxjava.BaseResponse;
import com.bridanor.scrm.entity.common.IdNameEntity;

import java.util.List;

public class CluesFiltrateEntity extends BaseResponse {

    /**
     * One declaration gives all four fields their type, so changing it here changes every list.
     */
    private List<IdNameEntity> sourceEntities, statusEntities, sortingEntities, dateEntities;

    public List<IdNameEntity> getSourceEntities() {
        return sourceEntities;
    }

    public void setSourceEntities(List<IdNameEntity> sourceEntities) {
        this.sourceEntities = sourceEntities;
    }

    public List<IdNameEntity> getStatusEntities() {
        return statusEntities;
    }

    public void setStatusEntities(List<IdNameEntity> statusEntities) {
        this.statusEntities = statusEntities;
    }

    public List<IdNameEntity> getSortingEntities() {
        return sortingEntities;
    }

    public void setSortingEntities(List<IdNameEntity> sortingEntities) {
        this.sortingEntities = sortingEntities;
    }

    public List<IdNameEntity> getDateEntities() {
        return dateEntities;
    }

    public void setDateEntities(List<IdNameEntity> dateEntities) {
        this.dateEntities = dateEntities;
    }
}
