/*
 * Holds one page of records and its paging data. The outer object carries a list of items and a
 * PageEntity. Each item nests a customer snapshot and its latest follow entry, and the follow
 * entry nests a tag holder. Only the outer list and page have setters. Every nested field is
 * private with a getter alone, so nested values are filled by reflection or stay unset. Unset
 * fields keep Java defaults: 0 for numbers and null for strings, lists and nested objects. Callers
 * must therefore null-check getList(), getCustomer(), getLast_follow() and getFollow_tags() before
 * walking down the tree.
 */
package com.bridanor.scrm.entity.sales;

import com.bhm.sdk.rxlibrary.rxjava.BaseResponse;
import com.bridanor.scrm.entity.common.PageEntity;

import java.util.List;

public class DefeatedEntity extends BaseResponse {

    /**
     * Null until setList is called. setList stores the caller's list reference as is, so later
     * changes to that list also show through this object.
     */
    private List<DefeatedItemEntity> list;
    /**
     * Paging data kept beside the list. setPage replaces it without comparing it to the list's
     * size, so the two can disagree if only one is updated.
     */
    private PageEntity page;

    /**
     * Returns the stored reference, not a copy. A caller that sorts or removes items changes this
     * object's contents for every other reader.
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
     * One record in the list. Primitive id fields cannot tell a missing value from a real 0. For
     * example, an item whose source had no reason_id reads back as 0, the same as an item whose
     * reason_id really is 0.
     */
    public static class DefeatedItemEntity {

        private int id;
        private int group_id;
        private int area_id;
        private int customer_id;
        /**
         * Raw codes are stored next to their display text: status with status_title, and type with
         * type_desc. Nothing here derives one from the other, so the code and its text can
         * disagree if only one was filled.
         */
        private int status;
        private int type;
        private int reason_id;
        private String reason_content;
        private String remark;
        /**
         * level_pre is a String in this item. DownGradeEntity has an int field with the same name,
         * so the two values cannot be copied across without conversion.
         */
        private String level_pre;
        private int handle_advisor_id;
        /**
         * handle_time is an int, while created_at and updated_at are long. handle_time therefore
         * only holds values up to 2147483647. handle_date is a separate String and is not computed
         * from it.
         */
        private int handle_time;
        private long created_at;
        private long updated_at;
        private int created_by;
        private int updated_by;
        private String status_title;
        private int defeated_advisor_id;
        /**
         * Both nested snapshots are null when absent. A chain such as getCustomer().getName()
         * throws a NullPointerException unless the item is checked first.
         */
        private CustomerEntity customer;
        private LastFollowEntity last_follow;
        private String defeated_advisor_nickname;
        private String handle_advisor_nickname;
        private String handle_date;
        private String created_date;
        private String type_desc;

        public int getDefeated_advisor_id() {
            return defeated_advisor_id;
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

        public int getStatus() {
            return status;
        }

        public int getType() {
            return type;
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

        public String getLevel_pre() {
            return level_pre;
        }

        public int getHandle_advisor_id() {
            return handle_advisor_id;
        }

        public int getHandle_time() {
            return handle_time;
        }

        public long getCreated_at() {
            return created_at;
        }

        public long getUpdated_at() {
            return updated_at;
        }

        public int getCreated_by() {
            return created_by;
        }

        public int getUpdated_by() {
            return updated_by;
        }

        public String getStatus_title() {
            return status_title;
        }

        public String getCreated_date() {
            return created_date;
        }

        public String getDefeated_advisor_nickname() {
            return defeated_advisor_nickname;
        }

        public String getHandle_advisor_nickname() {
            return handle_advisor_nickname;
        }

        public String getHandle_date() {
            return handle_date;
        }

        public String getType_desc() {
            return type_desc;
        }

        public CustomerEntity getCustomer() {
            return customer;
        }

        public LastFollowEntity getLast_follow() {
            return last_follow;
        }

        /**
         * Customer snapshot inside one record. It is a different type from the CustomerEntity
         * classes nested in the other sales entities, with its own field set, so instances cannot
         * be passed between them.
         */
        public static class CustomerEntity {

            private int id;
            private int group_id;
            private int area_id;
            private String name;
            private int advisor_id1;
            private int cid;
            private int fans_id;
            private int level;
            private String create_from;
            private int create_type;
            private int source_id;
            private int source_second_id;
            private int brand_id;
            private int model_id;
            private int car_id;
            private int province_id;
            private int city_id;
            private int region_id;
            private long next_follow_time;
            /**
             * defeated_status and defeated_activate_count read 0 when unset. A count of 0 and a
             * missing count look the same to callers.
             */
            private int defeated_status;
            private int defeated_activate_count;
            private int is_del;
            private long created_at;
            private long updated_at;
            private int created_by;
            private int updated_by;
            /**
             * Phone is held as a long, so only digits that fit in a long survive. Leading zeros,
             * spaces or a plus sign are not kept. The rinse-list customer stores phone as a String
             * instead.
             */
            private long phone;
            private String brand_name;
            private String model_name;
            private String car_name;
            private String advisor_name;
            private String wx_id;
            private String created_date;
            /**
             * day_len is stored as a String. Callers needing a number must parse it themselves and
             * handle null or non-numeric text.
             */
            private String day_len;
            /**
             * Code and title pairs (source_id with source_id_desc, level with level_title) are
             * filled independently. A title can be null while its code is non-zero.
             */
            private String source_id_desc;
            private String source_second_id_desc;
            private String level_title;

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

            public int getCid() {
                return cid;
            }

            public int getAdvisor_id1() {
                return advisor_id1;
            }

            public String getAdvisor_name() {
                return advisor_name;
            }

            public String getName() {
                return name;
            }

            public int getFans_id() {
                return fans_id;
            }

            public int getLevel() {
                return level;
            }

            public String getCreate_from() {
                return create_from;
            }

            public int getCreate_type() {
                return create_type;
            }

            public int getSource_id() {
                return source_id;
            }

            public int getSource_second_id() {
                return source_second_id;
            }

            public int getBrand_id() {
                return brand_id;
            }

            public int getModel_id() {
                return model_id;
            }

            public int getCar_id() {
                return car_id;
            }

            public int getProvince_id() {
                return province_id;
            }

            public int getCity_id() {
                return city_id;
            }

            public int getRegion_id() {
                return region_id;
            }

            public long getNext_follow_time() {
                return next_follow_time;
            }

            public int getDefeated_status() {
                return defeated_status;
            }

            public int getDefeated_activate_count() {
                return defeated_activate_count;
            }

            public int getIs_del() {
                return is_del;
            }

            public long getCreated_at() {
                return created_at;
            }

            public long getUpdated_at() {
                return updated_at;
            }

            public int getCreated_by() {
                return created_by;
            }

            public int getUpdated_by() {
                return updated_by;
            }

            public long getPhone() {
                return phone;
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

            public String getCreated_date() {
                return created_date;
            }

            public String getDay_len() {
                return day_len;
            }

            public String getWx_id() {
                return wx_id;
            }

            public String getSource_id_desc() {
                return source_id_desc;
            }

            public String getSource_second_id_desc() {
                return source_second_id_desc;
            }
        }

        /**
         * Latest follow entry of a record. Unlike the rinse-list follow class, it also holds a
         * list of event type titles.
         */
        public static class LastFollowEntity {

            private int id;
            private String content;
            private String operate_type_title;
            private FollowTagsEntity follow_tags;
            private String created_date;
            private List<String> event_types_title;

            public String getOperate_type_title() {
                return operate_type_title;
            }

            public FollowTagsEntity getFollow_tags() {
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

            /**
             * Returns the stored list itself, or null when unset. Edits made through the returned
             * list change this entry.
             */
            public List<String> getEvent_types_title() {
                return event_types_title;
            }

            /**
             * tags and tags_title are separate fields, so tags_title is not built from the list.
             */
            public static class FollowTagsEntity {

                private List<String> tags;
                private String tags_title;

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
