/*
 * Holds a statistics event made of a key, a name, an event ID and a second ID; it is built either
 * empty or with all four values.
 */
package com.bridanor.scrm.entity.common;

import com.bhm.sdk.rxlibrary.rxjava.BaseResponse;

/**
 * 事件统计Entity
 */
public class EventStatisticsEntity extends BaseResponse {
    private String key; // 标识
    private String event_name; // 事件名称
    private int event_id; // 对应的事件id
    private int one_event_id; // 对应的二维码id

    /**
     * Leaves key and event_name null and both IDs at 0.
     */
    public EventStatisticsEntity() {
    }

    public EventStatisticsEntity(String key, String event_name, int event_id, int one_event_id) {
        this.key = key;
        this.event_name = event_name;
        this.event_id = event_id;
        this.one_event_id = one_event_id;
    }

    /**
     * Only key and event_id have setters; event_name and one_event_id are set only through the
     * four-argument constructor.
     */
    public void setKey(String key) {
        this.key = key;
    }

    public void setEvent_id(int event_id) {
        this.event_id = event_id;
    }

    public String getKey() {
        return key;
    }

    public String getEvent_name() {
        return event_name;
    }

    public int getEvent_id() {
        return event_id;
    }

    public int getOne_event_id() {
        return one_event_id;
    }
}
