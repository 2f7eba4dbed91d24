/*
 * Paged result for an activity listing: a list of ActivityCenterItemEntity rows plus a PageEntity
 * for the page. Each item is a read-only holder whose getters return the stored fields unchanged.
 * Times are kept as strings, so parsing or comparing them is left to the caller.
 */
package com.bridanor.scrm.entity.marketing;

import com.bhm.sdk.rxlibrary.rxjava.BaseResponse;
import com.bridanor.scrm.entity.common.PageEntity;

import java.util.List;

public class ActivityCenterEntity extends BaseResponse {

    /**
     * Null, not empty, when absent; check it before iterating.
     */
    private List<ActivityCenterItemEntity> list;
    private PageEntity page;

    public List<ActivityCenterItemEntity> getList() {
        return list;
    }

    public PageEntity getPage() {
        return page;
    }

    public static class ActivityCenterItemEntity extends BaseResponse {

        private int id;
        private String activity_name;
        private String activity_cover; //活动封面图
        private String apply_end_time; //报名截止时间
        private String finish_time; // 活动截止时间
        /**
         * Typed by PromoteTaskEntity's nested TimeEntity, so any change to that class changes what
         * this field can hold.
         */
        private PromoteTaskEntity.TimeEntity finish_title;
        /**
         * status, type and source are plain int codes with no mapping here, and an absent code
         * reads as 0.
         */
        private int status; //状态
        private String explain; //说明
        private int type; //跳转类型
        private int source; //内容来源
        private String detail_url; //详情链接
        /**
         * detail_url and applet_url are independent strings. Nothing here chooses between them
         * based on type.
         */
        private String applet_url; //小程序跳转链接
        private String share_img; //分享图片

        public String getShare_img() {
            return share_img;
        }

        public String getActivity_name() {
            return activity_name;
        }

        public String getActivity_cover() {
            return activity_cover;
        }

        public String getApply_end_time() {
            return apply_end_time;
        }

        public String getFinish_time() {
            return finish_time;
        }

        public PromoteTaskEntity.TimeEntity getFinish_title() {
            return finish_title;
        }

        public String getDetail_url() {
            return detail_url;
        }

        public String getApplet_url() {
            return applet_url;
        }

        public int getSource() {
            return source;
        }

        public int getType() {
            return type;
        }

        public String getExplain() {
            return explain;
        }

        public int getId() {
            return id;
        }

        public int getStatus() {
            return status;
        }
    }

}
