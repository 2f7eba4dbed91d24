/*
 * Holds one page of level-change records. The outer object carries a list and a PageEntity. Each
 * item records a previous level, a new level and an intervened level, each as a code with a title,
 * plus audit data and nested customer and follow snapshots. Unlike the other sales entities here,
 * the item, its customer snapshot and its follow snapshot expose setters for most fields, so
 * records can be built or edited in code. auditor_name, operate_type_title, follow_tags and the
 * tag fields still have getters only. Unset fields read as 0 or null.
 */
package com.bridanor.scrm.entity.sales;

import com.bhm.sdk.rxlibrary.rxjava.BaseResponse;
import com.bridanor.scrm.entity.common.PageEntity;

import java.util.List;

public class DownGradeEntity extends BaseResponse {

    /**
     * Null until setList is called. setList keeps the caller's reference as is.
     */
    private List<DownGradeItemEntity> list;
    private PageEntity page;

    /**
     * Returns the stored reference, not a copy, so edits through it change this object.
     */
    public List<DownGradeItemEntity> getList() {
        return list;
    }

    public PageEntity getPage() {
        return page;
    }

    public void setList(List<DownGradeItemEntity> list) {
        this.list = list;
    }

    public void setPage(PageEntity page) {
        this.page = page;
    }

    /**
     * One level-change record. Each setter writes its field directly with no range or consistency
     * check.
     */
    public static class DownGradeItemEntity {
        private int id;
        private int group_id;
        private int area_id;
        private int customer_id;
        private int follow_id;
        /**
         * Three level stages are each kept as an int code plus a title: level_pre, level and
         * level_intervene. Setting a code never refreshes its title, so setLevel(2) leaves
         * level_title unchanged. level_pre is an int here, while DefeatedEntity stores level_pre
         * as a String.
         */
        private int level_pre;
        private String level_pre_title;
        private int level;
        private String level_title;
        private int level_intervene;
        private String level_intervene_title;
        private int auditor_id;
        /**
         * audit_time is a long, while created_at below is an int. setCreated_at only accepts
         * values up to 2147483647.
         */
        private long audit_time;
        private int status;
        private String status_title;
        private int created_at;
        private FollowEntity follow;
        private CustomerEntity customer;
        /**
         * auditor_name has no setter. It is filled only by reflection or code in this class, and
         * stays null in records built through the setters.
         */
        private String auditor_name;

        public String getAuditor_name() {
            return auditor_name;
        }


        public void setId(int id) {
            this.id = id;
        }

        public void setGroup_id(int group_id) {
            this.group_id = group_id;
        }

        public void setArea_id(int area_id) {
            this.area_id = area_id;
        }

        public void setCustomer_id(int customer_id) {
            this.customer_id = customer_id;
        }

        public void setFollow_id(int follow_id) {
            this.follow_id = follow_id;
        }

        public void setLevel_pre(int level_pre) {
            this.level_pre = level_pre;
        }

        public void setLevel_pre_title(String level_pre_title) {
            this.level_pre_title = level_pre_title;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setLevel_title(String level_title) {
            this.level_title = level_title;
        }

        public void setLevel_intervene(int level_intervene) {
            this.level_intervene = level_intervene;
        }

        public void setLevel_intervene_title(String level_intervene_title) {
            this.level_intervene_title = level_intervene_title;
        }

        public void setAuditor_id(int auditor_id) {
            this.auditor_id = auditor_id;
        }

        public void setAudit_time(long audit_time) {
            this.audit_time = audit_time;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setStatus_title(String status_title) {
            this.status_title = status_title;
        }

        public void setCreated_at(int created_at) {
            this.created_at = created_at;
        }

        /**
         * setFollow and setCustomer store the given object itself, so later changes to that object
         * show through this record.
         */
        public void setFollow(FollowEntity follow) {
            this.follow = follow;
        }

        public void setCustomer(CustomerEntity customer) {
            this.customer = customer;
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

        public int getLevel_pre() {
            return level_pre;
        }

        public String getLevel_pre_title() {
            return level_pre_title;
        }

        public int getLevel() {
            return level;
        }

        public String getLevel_title() {
            return level_title;
        }

        public int getLevel_intervene() {
            return level_intervene;
        }

        public String getLevel_intervene_title() {
            return level_intervene_title;
        }

        public int getAuditor_id() {
            return auditor_id;
        }

        public long getAudit_time() {
            return audit_time;
        }

        public int getStatus() {
            return status;
        }

        public String getStatus_title() {
            return status_title;
        }

        public int getCreated_at() {
            return created_at;
        }

        public FollowEntity getFollow() {
            return follow;
        }

        public CustomerEntity getCustomer() {
            return customer;
        }

        /**
         * Customer snapshot for a level-change record. It also holds operate_type_title,
         * follow_tags and event_types_title, which in DefeatedEntity belong to the follow entry
         * instead. operate_type_title and follow_tags have no setters.
         */
        public static class CustomerEntity {
            private String name;
            private String phone;
            private String level_title;
            private String avatar_url;
            private String new_event;
            private String brand_name;
            private String model_name;
            private String car_name;
            private String operate_type_title;
            private FollowTagsEntity follow_tags;
            /**
             * The only list here with both a getter and a setter. Both pass the reference through
             * unchanged.
             */
            private List<String> event_types_title;

            public String getOperate_type_title() {
                return operate_type_title;
            }

            public FollowTagsEntity getFollow_tags() {
                return follow_tags;
            }

            public List<String> getEvent_types_title() {
                return event_types_title;
            }

            /**
             * Stores the given list itself, not a copy, so later changes to the caller's list show
             * here. Passing null clears it.
             */
            public void setEvent_types_title(List<String> event_types_title) {
                this.event_types_title = event_types_title;
            }

            public String getName() {
                return name;
            }

            public String getPhone() {
                return phone;
            }

            public String getLevel_title() {
                return level_title;
            }

            public String getAvatar_url() {
                return avatar_url;
            }

            public String getNew_event() {
                return new_event;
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

            public void setName(String name) {
                this.name = name;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public void setLevel_title(String level_title) {
                this.level_title = level_title;
            }

            public void setAvatar_url(String avatar_url) {
                this.avatar_url = avatar_url;
            }

            public void setNew_event(String new_event) {
                this.new_event = new_event;
            }

            public void setBrand_name(String brand_name) {
                this.brand_name = brand_name;
            }

            public void setModel_name(String model_name) {
                this.model_name = model_name;
            }

            public void setCar_name(String car_name) {
                this.car_name = car_name;
            }

            /**
             * FollowTagsEntity is a separate type from the same-named classes in the other
             * entities. Its title and list are held independently.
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

        /**
         * Follow snapshot for a level-change record. Every field has a setter. creator is held as
         * a name string with no id, and created_at is a long.
         */
        public static class FollowEntity {

            private String creator;
            private String brand_name;
            private String model_name;
            private String car_name;
            private long created_at;
            private String content;

            public void setContent(String content) {
                this.content = content;
            }

            public String getContent() {
                return content;
            }

            public void setCreator(String creator) {
                this.creator = creator;
            }

            public void setBrand_name(String brand_name) {
                this.brand_name = brand_name;
            }

            public void setModel_name(String model_name) {
                this.model_name = model_name;
            }

            public void setCar_name(String car_name) {
                this.car_name = car_name;
            }

            public void setCreated_at(long created_at) {
                this.created_at = created_at;
            }

            public String getCreator() {
                return creator;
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

            /**
             * Returns 0 when created_at was never set. Callers cannot tell that apart from a real
             * value of 0.
             */
            public long getCreated_at() {
                return created_at;
            }
        }
    }
}
