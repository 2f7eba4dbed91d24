/*
 * Models a paged list of appeal records: a list of DefeatedItemEntity rows plus a PageEntity. Each
 * row nests a CustomerEntity snapshot and a LastFollowEntity with its own FollowTagsEntity, so a
 * reader walks from row to customer or last_follow, then to follow_tags. Unlike the other entities
 * here, the outer class has setters, so list and page can be replaced after creation; the nested
 * classes expose getters only and none of them extends BaseResponse.
 */
package com.bridanor.scrm.entity.sales;

import com.bhm.sdk.rxlibrary.rxjava.BaseResponse;
import com.bridanor.scrm.entity.common.PageEntity;

import java.util.List;

public class AppealApplyItemEntity extends BaseResponse {
    /**
     * May be null if never set; no default empty list is created here, so callers iterating it
     * should check first.
     */
    private List<DefeatedItemEntity> list;
    private PageEntity page;

    public List<DefeatedItemEntity> getList() {
        return list;
    }

    public PageEntity getPage() {
        return page;
    }

    /**
     * These two setters are the only mutators in the class; they store the given reference as is,
     * so later changes to the passed list show through getList.
     */
    public void setList(List<DefeatedItemEntity> list) {
        this.list = list;
    }

    public void setPage(PageEntity page) {
        this.page = page;
    }

    /**
     * One appeal row. Its ids are int, unlike the String ids in AppealApplyCreateEntity, and each
     * advisor id has a matching name field beside it.
     */
    public static class DefeatedItemEntity {
        private int status;
        private int area_id;
        /**
         * handle_time and created_at are long values; handle_time stays 0 when nothing has set it,
         * which a caller can test before formatting.
         */
        private long handle_time;
        private int handle_advisor_id;
        private int appeal_advisor_id;
        private long created_at;
        private CustomerEntity customer;
        private int id;
        private int group_id;
        private int customer_id;
        private String appeal_advisor_name;
        private String handle_advisor_name;
        /**
         * Text form of status, held beside the int rather than mapped from it; nothing in this
         * class derives one from the other.
         */
        private String status_title;
        /**
         * The original advisor pair sits alongside appeal_advisor and handle_advisor, giving three
         * advisor id and name pairs per row.
         */
        private int original_advisor_id;
        private String original_advisor_name;
        /**
         * Stays null unless set, so check it before reading its content or tags.
         */
        private LastFollowEntity last_follow;

        public int getOriginal_advisor_id() {
            return original_advisor_id;
        }

        public String getOriginal_advisor_name() {
            return original_advisor_name;
        }

        public String getStatus_title() {
            return status_title;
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

        public int getHandle_advisor_id() {
            return handle_advisor_id;
        }

        public String getHandle_advisor_name() {
            return handle_advisor_name;
        }

        public int getAppeal_advisor_id() {
            return appeal_advisor_id;
        }

        public String getAppeal_advisor_name() {
            return appeal_advisor_name;
        }

        public long getHandle_time() {
            return handle_time;
        }

        public long getCreated_at() {
            return created_at;
        }

        public CustomerEntity getCustomer() {
            return customer;
        }

        public LastFollowEntity getLast_follow() {
            return last_follow;
        }

        /**
         * Follow snapshot nested in a row; its date is the String created_date, not a long like
         * the row's created_at, so it can be shown without conversion but not compared
         * numerically.
         */
        public static class LastFollowEntity {
            private int id;
            private String content;
            private String created_date;
            private List<String> event_types_title;
            /**
             * This FollowTagsEntity is a separate class from the same-named tag holders in
             * AwaitFollowEntity.
             */
            private FollowTagsEntity follow_tags;
            private String operate_type_title;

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

            public List<String> getEvent_types_title() {
                return event_types_title;
            }

            /**
             * Holds tags both as a list and as a single tags_title String; nothing here joins one
             * into the other, so the two can differ.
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

        /**
         * Customer snapshot nested in a row. It repeats group_id and area_id from the row itself,
         * and nothing here checks that they match.
         */
        public static class CustomerEntity {
            private int id;
            private int group_id;
            private int area_id;
            private int cid;
            private int advisor_id;
            private int dcc_advisor_id;
            private String name;
            private int fans_id;
            /**
             * level is a String here with level_title beside it, whereas AwaitFollowItemEntity
             * keeps level as int, so the two cannot be compared without conversion.
             */
            private String level;
            private int create_from;
            private String level_title;
            private int create_type;
            private int source_id;
            private int source_second_id;
            /**
             * Brand, model and car each have an int id here and a name field further down, giving
             * three id and name pairs.
             */
            private int brand_id;
            private int model_id;
            private int car_id;
            private int province_id;
            private int city_id;
            private int region_id;
            private long next_follow_time;
            /**
             * defeated_status and defeated_activate_count are plain ints; no range is enforced
             * here, so any int value is kept.
             */
            private int defeated_status;
            private int defeated_activate_count;
            /**
             * is_del is an int flag, not a boolean, so callers compare it against a number rather
             * than testing it directly.
             */
            private int is_del;
            private long created_at;
            private long updated_at;
            private int created_by;
            private int updated_by;

            /**
             * phone is a long here but a String in AwaitFollowItemEntity and CallIndexItemEntity,
             * so shared display code must convert it, for example with String.valueOf(phone).
             */
            private long phone;
            private String brand_name;
            private String model_name;
            private String car_name;
            private String wx_id;
            private String advisor_name;
            private String avatar_url;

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

            public int getAdvisor_id() {
                return advisor_id;
            }

            public int getDcc_advisor_id() {
                return dcc_advisor_id;
            }

            public String getName() {
                return name;
            }

            public int getFans_id() {
                return fans_id;
            }

            public String getLevel() {
                return level;
            }

            public int getCreate_from() {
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

            public String getWx_id() {
                return wx_id;
            }

            public String getAdvisor_name() {
                return advisor_name;
            }

            public String getAvatar_url() {
                return avatar_url;
            }
        }
    }
}
