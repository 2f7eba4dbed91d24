/*
 * Holds one page of live-broadcast scene records: getList returns the items and getPage the paging
 * data, and each item exposes an id, name, images, start time, room id and a numeric live status.
 * Nothing in this file assigns a field, so values stay null or 0 until something outside fills
 * them.
 */
package com.bridanor.scrm.entity.marketing;

import com.bhm.sdk.rxlibrary.rxjava.BaseResponse;
import com.bridanor.scrm.entity.common.PageEntity;

import java.util.List;

/**
 *  直播场景 Entity
 */
public class LivingTypeEntity extends BaseResponse {

    private List<LivingTypeItemEntity> list;
    private PageEntity page;

    public List<LivingTypeItemEntity> getList() {
        return list;
    }

    public PageEntity getPage() {
        return page;
    }

    public static class LivingTypeItemEntity extends BaseResponse {
        private int id;
        private String name;
        /**
         * Start time and room id are raw strings that nothing here parses, so an empty or
         * malformed value is returned exactly as stored.
         */
        private String coverImg, startTime, roomId, localBannerImg, localShareImg;
        /**
         * No liveStatus codes are defined here, and a missing value reads as 0, which cannot be
         * told apart from a real 0.
         */
        private int liveStatus;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getCoverImg() {
            return coverImg;
        }

        public int getLiveStatus() {
            return liveStatus;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getRoomId() {
            return roomId;
        }

        public String getLocalBannerImg() {
            return localBannerImg;
        }

        public String getLocalShareImg() {
            return localShareImg;
        }
    }
}
