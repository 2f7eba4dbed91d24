/*
 * Holds one page of follow-up review records on a BaseResponse: a list of FollowCommentItemEntity
 * plus a PageEntity, both with setters so a caller can build or replace a page. Each item pairs a
 * review text, its time and author id with a reply text, its time and author id, next to a status
 * code with its label, customer, car, advisor and follow-up details, and a nested tag group. Item
 * fields have getters only, so they keep whatever was filled from outside.
 */
package com.bridanor.scrm.entity.sales;

import com.bhm.sdk.rxlibrary.rxjava.BaseResponse;
import com.bridanor.scrm.entity.common.PageEntity;

import java.util.List;

/**
 * Description：随访评论
 */
public class FollowCommentEntity extends BaseResponse {

    private List<FollowCommentItemEntity> list;
    private PageEntity page;

    public List<FollowCommentItemEntity> getList() {
        return list;
    }

    public PageEntity getPage() {
        return page;
    }

    /**
     * Stores the given reference as is; passing null makes getList return null.
     */
    public void setList(List<FollowCommentItemEntity> list) {
        this.list = list;
    }

    public void setPage(PageEntity page) {
        this.page = page;
    }

    /**
     * Absent int fields read 0 and absent String or list fields read null.
     */
    public static class FollowCommentItemEntity {

        private int id;
        private int group_id;  //集团id
        private int area_id;  //区域id
        private int customer_id;
        private int follow_id;
        private String review;  //经理点评内容
        private String reply;   //顾问回复
        private String review_at;  //经理点评时间
        private int review_created_by;  //经理
        private String reply_at;  //顾问回复时间
        private int reply_created_by;  //顾问
        /**
         * An unset status reads 0, the same as the first listed state.
         */
        private int status;  //0处理中 1已完成
        private String status_name;
        private String created_at;
        private String created_by;
        private String updated_at;  //更新时间，有回复时更新此字段
        private String updated_by;
        private String customer_name;
        private String car_name;
        /**
         * advisor_id is a String here, while review_created_by and reply_created_by are ints, so
         * matching the advisor against either needs a conversion.
         */
        private String advisor_id;
        private String advisor_name;
        private String follow_type_name;
        private String follow_date;
        private String follow_content;
        private String avatar_url;
        /**
         * event_types, event_types_title and event_types_arr are held independently; nothing
         * derives one form from another.
         */
        private String event_types;
        private String event_types_title;
        private List<String> event_types_arr;
        private String operate_type_title; //操作类型
        private String level_title;  //客户等级
        /**
         * Null when absent, so check it before calling getTags.
         */
        private FollowTagsEntity follow_tags; //随访内容

        public String getOperate_type_title() {
            return operate_type_title;
        }

        public FollowTagsEntity getFollow_tags() {
            return follow_tags;
        }

        public String getLevel_title() {
            return level_title;
        }

        public int getId() {
            return id;
        }

        public int getGroup_id() {
            return group_id;
        }

        public int getArea_id() {
            return area_id;
        }

        public int getCustomer_id() {
            return customer_id;
        }

        public int getFollow_id() {
            return follow_id;
        }

        public String getReview() {
            return review;
        }

        public String getReply() {
            return reply;
        }

        public String getReview_at() {
            return review_at;
        }

        public int getReview_created_by() {
            return review_created_by;
        }

        public String getReply_at() {
            return reply_at;
        }

        public int getReply_created_by() {
            return reply_created_by;
        }

        public int getStatus() {
            return status;
        }

        public String getStatus_name() {
            return status_name;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getCreated_by() {
            return created_by;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public String getUpdated_by() {
            return updated_by;
        }

        public String getCustomer_name() {
            return customer_name;
        }

        public String getCar_name() {
            return car_name;
        }

        public String getAdvisor_id() {
            return advisor_id;
        }

        public String getAdvisor_name() {
            return advisor_name;
        }

        public String getFollow_type_name() {
            return follow_type_name;
        }

        public String getFollow_date() {
            return follow_date;
        }

        public String getFollow_content() {
            return follow_content;
        }

        public String getAvatar_url() {
            return avatar_url;
        }

        public String getEvent_types() {
            return event_types;
        }

        public String getEvent_types_title() {
            return event_types_title;
        }

        public List<String> getEvent_types_arr() {
            return event_types_arr;
        }

        /**
         * This is a separate type from FollowDetailsInfoEntity.FollowTagsEntity, even though the
         * fields are the same. Neither can be assigned to the other.
         */
        public static class FollowTagsEntity{
            private String tags_title;
            /**
             * May be null even when tags_title is set, and the reverse.
             */
            private List<String> tags;

            public String getTags_title() {
                return tags_title;
            }

            public List<String> getTags() {
                return tags;
            }
        }
    }
}
