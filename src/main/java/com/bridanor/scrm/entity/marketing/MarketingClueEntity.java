/*
 * Models a page of marketing clue rows together with the search options a list screen can offer.
 * getList yields ClueTypeItemEntity rows, getPage the paging data, and getSearch a SearchEntity
 * whose sort and from lists hold id/name choices. Each row may embed an AccessContentEntity for
 * the last content visited, and its type code decides whether title and id refer to an article, a
 * series or a model. All classes here are getter-only, so fields keep null or 0 until filled from
 * outside.
 */
package com.bridanor.scrm.entity.marketing;

import com.bhm.sdk.rxlibrary.rxjava.BaseResponse;
import com.bridanor.scrm.entity.common.PageEntity;

import java.util.List;

/**
 *  营销线索 Entity
 */
public class MarketingClueEntity extends BaseResponse {

    private List<ClueTypeItemEntity> list;
    private PageEntity page;
    /**
     * Filter options sent alongside the rows, kept apart from the paging data. Read its sort and
     * from lists for the available choices.
     */
    private SearchEntity search;

    public List<ClueTypeItemEntity> getList() {
        return list;
    }

    public PageEntity getPage() {
        return page;
    }

    public SearchEntity getSearch() {
        return search;
    }

    /**
     * One clue row. Compared with MarketingClueDetailsInfoEntity it has no tags or creation date,
     * and it embeds the last visited content instead.
     */
    public static class ClueTypeItemEntity extends BaseResponse {

        private int sale_clue_id;
        /**
         * This String id is held beside the int sale_clue_id, and the two are separate keys.
         */
        private String id;
        private String nickname;
        private String avatar;
        private String fans_id;
        private String province_name;
        private String city_name;
        private String tel;
        private int visit_count;
        private int gender;
        private String gender_text;
        private String fans_role_text;
        private String from_text;
        private int is_leave;
        private String leave_text;
        private String im_user_id;
        /**
         * This is a nested object, not a flat field, and it is null when nothing has set it. Check
         * it before reading type or title.
         */
        private AccessContentEntity last_visit_content;

        public int getSale_clue_id() {
            return sale_clue_id;
        }

        public String getId() {
            return id;
        }

        public String getFans_id() {
            return fans_id;
        }

        public String getProvince_name() {
            return province_name;
        }

        public String getCity_name() {
            return city_name;
        }

        public String getTel() {
            return tel;
        }

        public int getGender() {
            return gender;
        }

        public String getGender_text() {
            return gender_text;
        }

        public String getFans_role_text() {
            return fans_role_text;
        }

        public String getFrom_text() {
            return from_text;
        }

        public int getIs_leave() {
            return is_leave;
        }

        public String getLeave_text() {
            return leave_text;
        }

        public int getVisit_count() {
            return visit_count;
        }

        public AccessContentEntity getLast_visit_content() {
            return last_visit_content;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getIm_user_id() {
            return im_user_id;
        }

        public String getNickname() {
            return nickname;
        }
    }

    public static class SearchEntity extends BaseResponse {
        /**
         * Both lists hold this file's nested IdNameEntity, whose id is a String.
         */
        private List<IdNameEntity> sort;
        private List<IdNameEntity> from;

        public List<IdNameEntity> getSort() {
            return sort;
        }

        public List<IdNameEntity> getFrom() {
            return from;
        }
    }

    /**
     * This nested class is distinct from com.bridanor.scrm.entity.common.IdNameEntity, which the
     * details entity uses. The two types are not interchangeable.
     */
    public static class IdNameEntity extends BaseResponse {
        private String id;
        private String name;

        public String getName() {
            return name;
        }

        public String getId() {
            return id;
        }
    }

    public static class AccessContentEntity extends BaseResponse {
        private String last_visit_time;
        private String title;                   // 文章标题/车系名称/试驾车型
        private int type;                       // 类型: 1-活动 2-内部文章 3-公众号文章 4-购买 5-车系 6-视频 7-试驾  10-文档
        /**
         * Its meaning depends on type, following the codes listed above. Being an int, it cannot
         * hold the String ids used by the clue rows.
         */
        private int id;                         // 文章id/车系id/车型id
        /**
         * Read through getViewDuration, whose name does not follow the field's snake_case form. No
         * unit is stated in the code.
         */
        private int view_duration;              // 查看时长

        public int getType() {
            return type;
        }

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public int getViewDuration() {
            return view_duration;
        }

        public String getLast_visit_time() {
            return last_visit_time;
        }
    }
}
