/*
 * Holds a list of video materials. Each item exposes ids, title, cover, file address, author,
 * duration and a promotion count through getters only. No member assigns a field, so values arrive
 * through reflection or stay at Java defaults.
 */
package com.bridanor.scrm.entity.marketing;

import com.bhm.sdk.rxlibrary.rxjava.BaseResponse;

import java.util.List;

public class VideoEntity extends BaseResponse {

    /**
     * Null when no list was filled in; getList returns the stored reference, not a copy.
     */
    private List<ItemEntity> list;

    public List<ItemEntity> getList() {
        return list;
    }

    public static class ItemEntity extends BaseResponse {
        private int video_id; // 物料id
        private int area_id;    // 大区
        private int group_id;   // 集团id
        private int source;     // 来源 1=总部
        private String title;   // 视频标题
        private String photo_url;   // 视频封面
        private String file_url;   // 视频地址
        private int promote_num;    // 被推广次数
        private String created_date;     // 创建时间
        private String author;    // 视频作者
        /**
         * Stored as a string, not a number, so summing or comparing durations needs parsing by the
         * caller; no parsing happens here.
         */
        private String duration;    // 视频时长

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

        public int getVideo_id() {
            return video_id;
        }

        public String getAuthor() {
            return author;
        }

        public String getFile_url() {
            return file_url;
        }

        public String getDuration() {
            return duration;
        }
    }
}
