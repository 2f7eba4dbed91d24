/*
 * Models a paged list of customer records, where each record carries advisor, brand, model and car
 * details, a status, timestamps and an optional last follow-up with tags and event titles. Every
 * class here exposes getters only over private snake_case fields, with no constructors or setters,
 * so values arrive only through code that writes private fields directly. Any field left
 * unpopulated keeps its Java default: 0 for numbers, and null for strings, lists and nested
 * objects.
 */
package com.bridanor.scrm.entity.sales;

import com.bhm.sdk.rxlibrary.rxjava.BaseResponse;
import com.bridanor.scrm.entity.common.PageEntity;

import java.util.List;

public class TransferHistoryEntity extends BaseResponse {

    /**
     * Paging details for this response; a reference field, so it is null unless populated and
     * callers must check it before use.
     */
    private PageEntity page;
    /**
     * One element per record on this page; null, not an empty list, when nothing was populated, so
     * check before iterating.
     */
    private List<CustomerItemEntity> list;

    /**
     * Returns the stored list itself rather than a copy, so any change a caller makes to it is
     * seen by every later caller.
     */
    public List<CustomerItemEntity> getList() {
        return list;
    }

    public PageEntity getPage() {
        return page;
    }

    /**
     * One record row; its int ids read as 0 when absent, so a 0 id cannot be told apart from a
     * missing one.
     */
    public static class CustomerItemEntity extends BaseResponse {

        private int id;
        private int area_id;
        private int customer_id;
        private String customer_name;
        private String avatar_url;
        private int brand_id;
        private String brand_name;
        private int model_id;
        private String model_name;
        private int car_id;
        private String car_name;
        private int receive_advisor_id;
        private String receive_advisor_nickname;
        /**
         * Kept as a long, like created_at and handle_at, so large values fit without int overflow;
         * the class fixes no unit for it.
         */
        private long receive_timeout;
        private int created_advisor_id;
        private String created_advisor_nickname;
        private int status;
        private String status_text;
        /**
         * created_at and created_date are stored side by side and nothing here derives one from
         * the other, so they can disagree if populated with mismatched values; the same holds for
         * handle_at and handle_date.
         */
        private long created_at;
        private String created_date;
        /**
         * Null when a record has no follow-up data; check it before calling its getters.
         */
        private LastFollowEntity last_follow;
        private String level_title;
        private long handle_at;
        private String handle_date;

        public LastFollowEntity getLast_follow() {
            return last_follow;
        }

        public String getLevel_title() {
            return level_title;
        }

        public String getAvatar_url() {
            return avatar_url;
        }

        public int getId() {
            return id;
        }

        public int getArea_id() {
            return area_id;
        }

        public int getCustomer_id() {
            return customer_id;
        }

        public String getCustomer_name() {
            return customer_name;
        }

        public int getBrand_id() {
            return brand_id;
        }

        public String getBrand_name() {
            return brand_name;
        }

        public int getModel_id() {
            return model_id;
        }

        public String getModel_name() {
            return model_name;
        }

        public int getCar_id() {
            return car_id;
        }

        public String getCar_name() {
            return car_name;
        }

        public int getReceive_advisor_id() {
            return receive_advisor_id;
        }

        public String getReceive_advisor_nickname() {
            return receive_advisor_nickname;
        }

        public long getReceive_timeout() {
            return receive_timeout;
        }

        public int getCreated_advisor_id() {
            return created_advisor_id;
        }

        public String getCreated_advisor_nickname() {
            return created_advisor_nickname;
        }

        public int getStatus() {
            return status;
        }

        public String getStatus_text() {
            return status_text;
        }

        public long getCreated_at() {
            return created_at;
        }

        public String getCreated_date() {
            return created_date;
        }

        public long getHandle_at() {
            return handle_at;
        }

        public String getHandle_date() {
            return handle_date;
        }

        /**
         * Unlike the two enclosing classes, this one does not extend BaseResponse.
         */
        public static class LastFollowEntity {

            private int id;
            private String operate_type_title;
            private String content;
            private String created_date;
            /**
             * Typed by the class nested in DefeatedEntity, not by FollowTagsEntity declared
             * below. Editing the class below does not change what this field holds.
             */
            private DefeatedEntity.DefeatedItemEntity.LastFollowEntity.FollowTagsEntity follow_tags;
            /**
             * Plain title strings; null when absent.
             */
            private List<String> event_types_title;

            public String getOperate_type_title() {
                return operate_type_title;
            }

            public DefeatedEntity.DefeatedItemEntity.LastFollowEntity.FollowTagsEntity getFollow_tags() {
                return follow_tags;
            }

            public int getId() {
                return id;
            }

            public String getContent() {
                return content;
            }

            public String getCreated_date() {
                return created_date;
            }

            public List<String> getEvent_types_title() {
                return event_types_title;
            }

            /**
             * Pairs a tag group title with its list of tag strings; both read as null when
             * unpopulated.
             */
            public static class FollowTagsEntity {

                private String tags_title;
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

}
