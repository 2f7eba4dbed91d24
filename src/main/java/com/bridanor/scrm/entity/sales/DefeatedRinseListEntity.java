/*
 * Holds one page of rinse-list task records. The outer object carries a list and a PageEntity.
 * Each item groups task fields (advisors, status, handle time, failure reason) with three nested
 * snapshots: the customer, the defeat record and the latest follow. Numeric timestamps sit next to
 * ready-made strings, such as created_at with created_at_str and handle_at with handle_at_str.
 * These strings are stored, not computed, so the two can differ. Only the outer list and page can
 * be set. Every nested field has a getter alone and reads as 0 or null until filled.
 */
package com.bridanor.scrm.entity.sales;

import com.bhm.sdk.rxlibrary.rxjava.BaseResponse;
import com.bridanor.scrm.entity.common.PageEntity;

import java.util.List;

public class DefeatedRinseListEntity extends BaseResponse {

    /**
     * Null until setList is called. setList keeps the caller's reference, so changes to that list
     * show through here.
     */
    private List<DefeatedItemEntity> list;
    private PageEntity page;

    /**
     * Returns the stored reference, not a copy. Removing items through it changes this object.
     */
    public List<DefeatedItemEntity> getList() {
        return list;
    }

    public PageEntity getPage() {
        return page;
    }

    public void setList(List<DefeatedItemEntity> list) {
        this.list = list;
    }

    public void setPage(PageEntity page) {
        this.page = page;
    }

    /**
     * One rinse-list item. Inside this class the simple name DefeatedEntity refers to the nested
     * class below, not com.bridanor.scrm.entity.sales.DefeatedEntity. The top-level class must be
     * written fully qualified here.
     */
    public static class DefeatedItemEntity {

        private int id;
        private int group_id;
        private int area_id;
        /**
         * created_at is a long, while handle_at below is an int, so handle_at only holds values up
         * to 2147483647.
         */
        private long created_at;
        private int task_advisor;
        private String task_advisor_name;
        private int activate_advisor;
        private String activate_advisor_name;
        private int handle_at;
        private String handle_at_str;
        /**
         * task_status is a code and task_status_name is its display text. They are held
         * separately, and nothing checks that they match.
         */
        private int task_status;
        private String task_status_name;
        /**
         * Free-text failure reason. It is null when unset, so callers must check it before
         * displaying or comparing it.
         */
        private String defeated_activate_failed_reason;
        private int created_by;
        private String created_by_name;
        private String created_at_str;
        private CustomerEntity customer;
        /**
         * Null when the item carries no defeat data. getDefeated() returns the field without a
         * check.
         */
        private DefeatedEntity defeated;
        private LastFollowEntity last_follow;

        public int getId() {
            return id;
        }

        public int getGroup_id() {
            return group_id;
        }

        public int getArea_id() {
            return area_id;
        }

        public long getCreated_at() {
            return created_at;
        }

        public String getCreated_at_str() {
            return created_at_str;
        }

        public int getTask_advisor() {
            return task_advisor;
        }

        public String getTask_advisor_name() {
            return task_advisor_name;
        }

        public int getActivate_advisor() {
            return activate_advisor;
        }

        public String getActivate_advisor_name() {
            return activate_advisor_name;
        }

        public int getHandle_at() {
            return handle_at;
        }

        public String getHandle_at_str() {
            return handle_at_str;
        }

        public int getTask_status() {
            return task_status;
        }

        public String getTask_status_name() {
            return task_status_name;
        }

        public String getDefeated_activate_failed_reason() {
            return defeated_activate_failed_reason;
        }

        public int getCreated_by() {
            return created_by;
        }

        public String getCreated_by_name() {
            return created_by_name;
        }

        public CustomerEntity getCustomer() {
            return customer;
        }

        public DefeatedEntity getDefeated() {
            return defeated;
        }

        public LastFollowEntity getLast_follow() {
            return last_follow;
        }

        /**
         * Customer snapshot for a rinse-list item. Its fields differ from the CustomerEntity in
         * DefeatedEntity: it has an avatar URL and a source string, and its advisor id has no
         * trailing digit in its name.
         */
        public static class CustomerEntity {

            private int id;
            private String name;
            private int advisor_id;
            private String avatar_url;
            /**
             * Phone is a String here, so any formatting in the value, such as leading zeros or
             * separators, is kept as is.
             */
            private String phone;
            private String wxid;
            private String level_title;
            private String brand_name;
            private String model_name;
            private String car_name;
            private String source;
            private String create_from;

            public String getLevel_title() {
                return level_title;
            }

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public int getAdvisor_id() {
                return advisor_id;
            }

            public String getAvatar_url() {
                return avatar_url;
            }

            public String getPhone() {
                return phone;
            }

            public String getWxid() {
                return wxid;
            }

            public String getBrand_name() {
                return brand_name;
            }

            public String getModel_name() {
                return model_name;
            }

            public String getCar_name() {
                return car_name;
            }

            public String getSource() {
                return source;
            }

            public String getCreate_from() {
                return create_from;
            }
        }

        /**
         * Defeat record attached to a rinse-list item. It uses defeated_type with type_title,
         * while the DefeatedEntity item uses type with type_desc. Its handle_time is a long with
         * its own ready-made string.
         */
        public static class DefeatedEntity {

            private int defeated_advisor_id;
            private String defeated_advisor_nickname;
            private int defeated_type;
            private String type_title;
            private int reason_id;
            private String reason_content;
            private String remark;
            /**
             * Unlike the int handle_time in DefeatedEntity's item, this one is a long, so larger
             * values fit.
             */
            private long handle_time;
            private String handle_time_str;

            public int getDefeated_advisor_id() {
                return defeated_advisor_id;
            }

            public String getDefeated_advisor_nickname() {
                return defeated_advisor_nickname;
            }

            public int getDefeated_type() {
                return defeated_type;
            }

            public String getType_title() {
                return type_title;
            }

            public int getReason_id() {
                return reason_id;
            }

            public String getReason_content() {
                return reason_content;
            }

            public String getRemark() {
                return remark;
            }

            public long getHandle_time() {
                return handle_time;
            }

            public String getHandle_time_str() {
                return handle_time_str;
            }
        }

        /**
         * Follow entry for a rinse-list item. Unlike the follow class in DefeatedEntity, it has no
         * list of event type titles.
         */
        public static class LastFollowEntity {

            private int id;
            private String content;
            private String created_date;
            private String operate_type_title;
            private FollowTagsEntity follow_tags;

            public int getId() {
                return id;
            }

            public String getContent() {
                return content;
            }

            public String getCreated_date() {
                return created_date;
            }

            public String getOperate_type_title() {
                return operate_type_title;
            }

            public FollowTagsEntity getFollow_tags() {
                return follow_tags;
            }

            /**
             * Tag holder kept as a separate type from the same-named classes elsewhere. The title
             * and the list are filled independently.
             */
            public static class FollowTagsEntity {

                private String tags_title;
                private List<String> tags;

                public String getTags_title() {
                    return tags_title;
                }

                /**
                 * Returns the stored list itself, or null when unset.
                 */
                public List<String> getTags() {
                    return tags;
                }
            }
        }
    }
}
