/*
 * Holds a poster list: getList returns ItemEntity rows with a title, poster id, promote count,
 * source, area and group ids, image URL and creation date. Unlike the paged entities in this
 * package, it has no page field.
 */
package com.bridanor.scrm.entity.marketing;

import com.bhm.sdk.rxlibrary.rxjava.BaseResponse;

import java.util.List;

/**
 * 海报列表接口
 */
public class PosterEntity extends BaseResponse {

    private List<PosterEntity.ItemEntity> list;

    public List<PosterEntity.ItemEntity> getList() {
        return list;
    }

    public static class ItemEntity extends BaseResponse {

        private String title;
        private int poster_id;
        /**
         * A poster that was never promoted and one whose count is missing both read 0.
         */
        private int promote_num;   // 推广量
        private int source;
        private int area_id;
        private int group_id;
        private String photo_url;
        private String created_date;

        public int getGroup_id() {
            return group_id;
        }

        public int getArea_id() {
            return area_id;
        }

        public int getSource() {
            return source;
        }

        public String getTitle() {
            return title;
        }

        public String getPhoto_url() {
            return photo_url;
        }

        public int getPromote_num() {
            return promote_num;
        }

        public String getCreated_date() {
            return created_date;
        }

        public int getPoster_id() {
            return poster_id;
        }
    }
}
