/*
 * Holds a list of text-and-image materials, each exposing read-only fields such as title, cover,
 * content and two links. No member assigns a field, so values arrive through reflection or stay at
 * Java defaults.
 */
package com.bridanor.scrm.entity.marketing;

import com.bhm.sdk.rxlibrary.rxjava.BaseResponse;

import java.util.List;

public class TextImageEntity extends BaseResponse {

    /**
     * Null when no list was filled in; getList returns this reference as is, not a copy.
     */
    private List<ItemEntity> list;

    public List<ItemEntity> getList() {
        return list;
    }

    public static class ItemEntity extends BaseResponse {
        private int text_id; // 物料id
        private int area_id;    // 大区
        private int group_id;   // 集团id
        private int source;     // 来源 1=总部
        private String title;   // 文章标题
        private String photo_url;   // 文章封面
        private String share_img;   // 图片
        private int promote_num;    // 被推广次数
        private String created_date;     // 创建时间
        /**
         * Kept as a raw string, with no formatting or escaping applied here.
         */
        private String content;    // 内容
        /**
         * detail_url and applet_url are separate links with no fallback between them, so either
         * can be null on its own.
         */
        private String detail_url;    // url
        private String applet_url;    // 小程序url

        public String getShare_img() {
            return share_img;
        }

        public int getText_id() {
            return text_id;
        }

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

        public String getContent() {
            return content;
        }

        public String getDetail_url() {
            return detail_url;
        }

        public String getApplet_url() {
            return applet_url;
        }
    }
}
