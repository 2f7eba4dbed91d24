/*
 * Paged list of follow-up log entries. Each ClueFollowItemEntity carries area, event and log
 * titles, author, note, date and cancel reason, and may point to a MetadataEntity holding brand,
 * series and model ids with their names. Getters return fields unchanged, so absent objects come
 * back as null and absent ints as 0.
 */
package com.bridanor.scrm.entity.marketing;

import com.bhm.sdk.rxlibrary.rxjava.BaseResponse;
import com.bridanor.scrm.entity.common.PageEntity;

import java.util.List;

public class ClueFollowEntity extends BaseResponse {
    private List<ClueFollowItemEntity> list;
    private PageEntity page;

    public static class ClueFollowItemEntity extends BaseResponse {
        /**
         * Ids here are Strings while MetadataEntity uses int ids, so comparing across the two
         * needs a conversion.
         */
        private String id;
        private String areaId;
        private String areaName;
        /**
         * The only snake_case field among camelCase siblings, and its getter keeps that spelling.
         */
        private int clue_type;
        private int event;
        private String eventTitle;
        private String logTitle;
        private String createdUserName;
        private String note;
        private String createdDate;
        /**
         * Null when the entry carries no vehicle data; check it before reading brand or model.
         */
        private MetadataEntity metadata;
        private String cancelReason;

        public String getId() {
            return id;
        }

        public String getAreaId() {
            return areaId;
        }

        public String getAreaName() {
            return areaName;
        }

        public int getClue_type() {
            return clue_type;
        }

        public int getEvent() {
            return event;
        }

        public String getEventTitle() {
            return eventTitle;
        }

        public String getLogTitle() {
            return logTitle;
        }

        public String getCreatedUserName() {
            return createdUserName;
        }

        public String getNote() {
            return note;
        }

        public String getCreatedDate() {
            return createdDate;
        }

        public MetadataEntity getMetadata() {
            return metadata;
        }

        public String getCancelReason() {
            return cancelReason;
        }
    }

    /**
     * Each id sits beside its display name, and nothing checks that a name matches its id. An
     * absent id reads as 0.
     */
    public static class MetadataEntity extends BaseResponse {
        private int brandId;
        private String brandName;
        private int carSeriesId;
        private String carSeriesName;
        private int modelId;
        private String modelName;

        public int getBrandId() {
            return brandId;
        }

        public String getBrandName() {
            return brandName;
        }

        public int getCarSeriesId() {
            return carSeriesId;
        }

        public String getCarSeriesName() {
            return carSeriesName;
        }

        public int getModelId() {
            return modelId;
        }

        public String getModelName() {
            return modelName;
        }
    }

    /**
     * The outer list and page getters come after the nested classes. Both return null when absent.
     */
    public List<ClueFollowItemEntity> getList() {
        return list;
    }

    public PageEntity getPage() {
        return page;
    }
}
