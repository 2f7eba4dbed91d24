/*
 * Models a paged follow-up list: the outer class carries a list of AwaitFollowItemEntity rows and
 * a PageEntity, and the other nested classes describe what a row points to. A row links to a
 * CustomerEntity, a LastFollowEntity and a FollowCommentEntity, and also repeats follow data such
 * as content, event titles and tags directly on itself. ConfigEntity and IdTitleEntity hold id and
 * title option lists whose ids are Strings. Every nested class here except the two
 * FollowTagsEntity holders extends BaseResponse, and no class here has setters.
 */
package com.bridanor.scrm.entity.sales;

import com.bhm.sdk.rxlibrary.rxjava.BaseResponse;
import com.bridanor.scrm.entity.common.PageEntity;

import java.util.List;

/**
 * 待跟进列表
 */
public class AwaitFollowEntity extends BaseResponse {

    private String CC_TABLE_CACHE_EXPIRED;
    /**
     * list and page have getters but no setters, so they are filled from outside this class's
     * code; either stays null until then.
     */
    private java.util.List<AwaitFollowItemEntity> list;
    private com.bridanor.scrm.entity.common.PageEntity page;

    public java.util.List<AwaitFollowItemEntity> getList() {
        return list;
    }

    public PageEntity getPage() {
        return page;
    }

    /**
     * Each item extends BaseResponse like the outer type. The simple names CustomerEntity,
     * LastFollowEntity and FollowCommentEntity resolve to the classes nested in AwaitFollowEntity.
     * FollowTagsEntity, however, resolves to the one nested in this class, not to
     * LastFollowEntity's.
     */
    public static class AwaitFollowItemEntity extends BaseResponse {

        private int id;//客户ID
        private int group_id;//商户ID
        private int area_id;//基地ID
        /**
         * fans_id is a String here, while CustomerEntity in AppealApplyItemEntity holds fans_id as
         * int; phone below is likewise a String here but a long there.
         */
        private String fans_id;//粉丝ID
        private int advisor_id;//顾问ID
        private String advisor_name;
        private String name;//客户名称
        private String phone;//手机号
        /**
         * level is an int code beside its level_title text. Option ids in IdTitleEntity are
         * Strings, so matching level 3 against an option means comparing String.valueOf(3) with
         * the id "3".
         */
        private int level;//客户等级
        private String level_title;//客户等级
        private int create_from;//创建来源
        private String create_from_title;
        private int create_type;//创建类型
        private String create_type_title;
        /**
         * source_id and source_second_id are int ids, while source is a String; nothing in the
         * class links the String to the two ids.
         */
        private int source_id;
        private int source_second_id;
        private String source;
        private int car_id;//车型ID
        private String car_name;//车型名称
        private int model_id;//型号ID
        private String model_name;//型号名称
        private int brand_id;//品牌ID
        private String brand_name;//品牌名称
        private int province_id;
        private String province_name;
        private int city_id;
        private String city_name;
        private int region_id;
        private String region_name;
        /**
         * Only created_at is a long; created_date, updated_date and next_follow_date are Strings,
         * so sorting or date arithmetic on them needs parsing first.
         */
        private long created_at;
        private String created_date;
        private String updated_date;
        private String new_event;//最新留档事件
        private int day_len;
        private String next_follow_date;
        private String avatar_url;
        /**
         * The nested CustomerEntity has fields named like the row's own name, advisor_name,
         * advisor_id and avatar_url; no code keeps the row and nested copies in step.
         */
        private CustomerEntity customer;

        private LastFollowEntity last_follow;
        /**
         * event_types_title, content, follow_tags and operate_type_title also exist on
         * LastFollowEntity, so a row can carry follow data both flat and inside last_follow; the
         * two copies are separate fields.
         */
        private List<String> event_types_title;
        private String creator;
        private String content;
        private FollowCommentEntity follow_comment;
        private FollowTagsEntity follow_tags;
        private String operate_type_title;


        public String getOperate_type_title() {
            return operate_type_title;
        }

        public FollowTagsEntity getFollow_tags() {
            return follow_tags;
        }

        public FollowCommentEntity getFollow_comment() {
            return follow_comment;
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

        public String getFans_id() {
            return fans_id;
        }

        public int getAdvisor_id() {
            return advisor_id;
        }

        public String getAdvisor_name() {
            return advisor_name;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public int getLevel() {
            return level;
        }

        public String getLevel_title() {
            return level_title;
        }

        public int getCreate_from() {
            return create_from;
        }

        public String getCreate_from_title() {
            return create_from_title;
        }

        public int getCreate_type() {
            return create_type;
        }

        public String getCreate_type_title() {
            return create_type_title;
        }

        public int getSource_id() {
            return source_id;
        }

        public int getSource_second_id() {
            return source_second_id;
        }

        public String getSource() {
            return source;
        }

        public int getCar_id() {
            return car_id;
        }

        public String getCar_name() {
            return car_name;
        }

        public int getModel_id() {
            return model_id;
        }

        public String getModel_name() {
            return model_name;
        }

        public int getBrand_id() {
            return brand_id;
        }

        public String getBrand_name() {
            return brand_name;
        }

        public int getProvince_id() {
            return province_id;
        }

        public String getProvince_name() {
            return province_name;
        }

        public int getCity_id() {
            return city_id;
        }

        public String getCity_name() {
            return city_name;
        }

        public int getRegion_id() {
            return region_id;
        }

        public String getRegion_name() {
            return region_name;
        }

        public long getCreated_at() {
            return created_at;
        }

        public String getCreated_date() {
            return created_date;
        }

        public String getUpdated_date() {
            return updated_date;
        }

        public String getNew_event() {
            return new_event;
        }

        public int getDay_len() {
            return day_len;
        }

        public String getNext_follow_date() {
            return next_follow_date;
        }

        public String getAvatar_url() {
            return avatar_url;
        }

        public LastFollowEntity getLast_follow() {
            return last_follow;
        }

        public CustomerEntity getCustomer() {
            return customer;
        }

        public List<String> getEvent_types_title() {
            return event_types_title;
        }

        public String getCreator() {
            return creator;
        }

        public String getContent() {
            return content;
        }

        /**
         * This holder is distinct from LastFollowEntity.FollowTagsEntity, even though both carry
         * tags and tags_title.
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
     * Holds a review and a reply side by side, each with text, a String time, the creator's int id
     * and that creator's name.
     */
    public static class FollowCommentEntity extends BaseResponse {
        private int id;
        private String review;
        private String review_at;
        private int review_created_by;
        private String review_created_by_name;
        private String reply;
        private String reply_at;
        private int reply_created_by;
        private String reply_created_by_name;

        /**
         * status and status_title form one more code and text pair; the class does not tie the
         * status to whether review or reply is filled.
         */
        private int status;
        private String status_title;

        public int getId() {
            return id;
        }

        public int getStatus() {
            return status;
        }

        public String getStatus_title() {
            return status_title;
        }

        public String getReview_at() {
            return review_at;
        }

        public String getReview() {
            return review;
        }

        public int getReview_created_by() {
            return review_created_by;
        }

        public String getReview_created_by_name() {
            return review_created_by_name;
        }

        public String getReply_at() {
            return reply_at;
        }

        public String getReply() {
            return reply;
        }

        public int getReply_created_by() {
            return reply_created_by;
        }

        public String getReply_created_by_name() {
            return reply_created_by_name;
        }
    }

    /**
     * Keyed by customer_id rather than id, unlike the CustomerEntity in AppealApplyItemEntity, so
     * code shared between the two must read different getters.
     */
    public static class CustomerEntity extends BaseResponse {
        private int customer_id;
        private String name;
        private String advisor_name;
        private int advisor_id;
        private String avatar_url;

        public int getAdvisor_id() {
            return advisor_id;
        }

        public String getAvatar_url() {
            return avatar_url;
        }

        public String getName() {
            return name;
        }

        public String getAdvisor_name() {
            return advisor_name;
        }

        public int getCustomer_id() {
            return customer_id;
        }
    }

    /**
     * Three option lists, for level, create_from and sort, all made of IdTitleEntity pairs.
     */
    public static class ConfigEntity extends BaseResponse {

        private List<IdTitleEntity> level;
        private List<IdTitleEntity> create_from;
        private List<IdTitleEntity> sort;

        public List<IdTitleEntity> getLevel() {
            return level;
        }

        public List<IdTitleEntity> getCreate_from() {
            return create_from;
        }

        public List<IdTitleEntity> getSort() {
            return sort;
        }
    }

    /**
     * Both id and title are Strings, even where the values they pair with, such as a row's level
     * or create_from, are ints.
     */
    public static class IdTitleEntity extends BaseResponse {
        private String id;
        private String title;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }


    /**
     * Follow record with a String created_date that a row's last_follow points to; it is a
     * different class from AppealApplyItemEntity's LastFollowEntity despite sharing field names.
     */
    public static class LastFollowEntity extends BaseResponse {
        private int id;
        private String content;
        private String created_date;
        private List<String> event_types_title;
        private String operate_type_title;
        /**
         * Inside this class the simple name FollowTagsEntity resolves to the class nested below,
         * the third holder of that name in these files, not to the row's own FollowTagsEntity.
         */
        private FollowTagsEntity follow_tags;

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
         * Same tags list and tags_title pair as the other two holders, kept as a separate type, so
         * values cannot be assigned across them without copying fields.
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
