/*
 * Paged list of visit records. Each ClueVisitItemEntity holds where the visit happened (area,
 * address, coordinates, distance), what was viewed (type, id, title, duration), when, and who
 * shared it. Fields use snake_case while most getters use camelCase names, and getDate returns
 * created_date.
 */
package com.bridanor.scrm.entity.marketing;

import com.bhm.sdk.rxlibrary.rxjava.BaseResponse;
import com.bridanor.scrm.entity.common.PageEntity;

import java.util.List;

public class ClueVisitEntity extends BaseResponse {
    private List<ClueVisitItemEntity> list;
    private PageEntity page;

    public List<ClueVisitItemEntity> getList() {
        return list;
    }

    public PageEntity getPage() {
        return page;
    }

    public static class ClueVisitItemEntity extends BaseResponse {
        private String id;
        private String area_id;
        private String area_name;
        private int distance;
        private int view_content_type;
        private int view_content_id;
        private int view_content_advisor_id;
        private String view_content_title;
        private int view_duration;
        /**
         * Coordinates are strings, so numeric use needs parsing, and a malformed value only fails
         * at that point.
         */
        private String lng;
        private String lat;
        private String address;
        private String created_date;
        private String share_au_name;

        public String getId() {
            return id;
        }

        /**
         * The getter name differs from the field name, so anything that derives property names
         * from getters sees areaId, not area_id.
         */
        public String getAreaId() {
            return area_id;
        }

        public String getAreaName() {
            return area_name;
        }

        public int getDistance() {
            return distance;
        }

        public int getViewContentType() {
            return view_content_type;
        }

        public int getViewContentId() {
            return view_content_id;
        }

        public String getViewContentTitle() {
            return view_content_title;
        }

        public int getViewDuration() {
            return view_duration;
        }

        public String getLng() {
            return lng;
        }

        public String getLat() {
            return lat;
        }

        public String getAddress() {
            return address;
        }

        /**
         * Named getDate but reads created_date.
         */
        public String getDate() {
            return created_date;
        }

        public String getShareAuName() {
            return share_au_name;
        }
    }
}
