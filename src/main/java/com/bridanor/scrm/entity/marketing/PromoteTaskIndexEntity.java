/*
 * Models one page of promotion-task records as a tree of plain objects. The outer class pairs
 * paging data with a list of items. Each item carries its own counters plus one nested task-info
 * object and one material-info object, and the task info in turn nests a remaining-time object. No
 * member of any class here assigns a field, so values either arrive through reflection or stay at
 * Java defaults. A caller walks the tree downward, for example getList(), then an item's
 * getTask_info(), then getEnd_diff(). Every object reference can be null, so each step needs a
 * null check before the next call.
 */
package com.bridanor.scrm.entity.marketing;

import com.bhm.sdk.rxlibrary.rxjava.BaseResponse;
import com.bridanor.scrm.entity.common.PageEntity;

import java.util.List;

public class PromoteTaskIndexEntity extends BaseResponse {

    /**
     * Stays null when no paging block was filled in, and getPage hands that null straight back.
     */
    private PageEntity page;
    /**
     * Items keep whatever order they were placed in; nothing here sorts or filters them.
     */
    private List<PromoteTaskItemEntity> list;

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it are seen by
     * every other holder of this object.
     */
    public List<PromoteTaskItemEntity> getList() {
        return list;
    }

    public PageEntity getPage() {
        return page;
    }

    /**
     * One task record per list entry. Its int counters default to 0, so a missing count and a real
     * zero look the same to a caller.
     */
    public static class PromoteTaskItemEntity extends BaseResponse {
        private int id;                // 推広任务id
        private int task_id;           // 任务id
        private int area_id;           // 大区id
        private int staff_id;          // 员工id
        private int promote_count;     // 推广次数
        private int uv_count;          // 到访数
        private int pv_count;          // 浏览量
        private int leave_phone_count; // 留电数
        /**
         * The effect_*_count group and the effect_*_total group below are separate fields with no
         * code linking them. Neither is computed from the other here, so read each through its own
         * getter.
         */
        private int effect_promote_count;     // 创建海报有效推广次数次数
        private int effect_uv_count;          // 创建海报有效到访数
        private int effect_pv_count;          // 创建海报有效浏览量
        private int effect_leave_phone_count; // 创建海报有效留电数

        private int effect_promote_total;     // 任务总有效推广次数次数
        private int effect_uv_total;          // 任务总有效到访数
        private int effect_pv_total;          // 任务总有效浏览量
        private int effect_leave_phone_total; // 任务总有效留电数
        private int effect_browse_pv;  // 活码到访数未转化为有效到访数

        private TaskInfoEntity task_info;
        private MaterialInfoEntity material_info;

        /**
         * The int status and status_title are independent fields, and nothing here derives one
         * from the other.
         */
        private int status;            // 状态:1=提交总部待审核 2=驳回 3=总部审核通过 4=投放
        private String status_title;   // 状态描述
        /**
         * Kept as a raw string with no parsing here, so any date handling falls to the caller.
         */
        private String issue_date;     // 上报时间

        public int getEffect_leave_phone_count() {
            return effect_leave_phone_count;
        }

        public int getEffect_promote_count() {
            return effect_promote_count;
        }

        public int getEffect_uv_count() {
            return effect_uv_count;
        }

        public int getEffect_pv_count() {
            return effect_pv_count;
        }

        public int getEffect_browse_pv() {
            return effect_browse_pv;
        }

        public int getEffect_leave_phone_total() {
            return effect_leave_phone_total;
        }

        public int getEffect_promote_total() {
            return effect_promote_total;
        }

        public int getEffect_uv_total() {
            return effect_uv_total;
        }

        public int getEffect_pv_total() {
            return effect_pv_total;
        }

        public int getId() {
            return id;
        }

        public int getTask_id() {
            return task_id;
        }

        public int getArea_id() {
            return area_id;
        }

        public int getStaff_id() {
            return staff_id;
        }

        public int getLeave_phone_count() {
            return leave_phone_count;
        }

        public int getPromote_count() {
            return promote_count;
        }

        public int getUv_count() {
            return uv_count;
        }

        public int getPv_count() {
            return pv_count;
        }

        public int getStatus() {
            return status;
        }

        public String getStatus_title() {
            return status_title;
        }

        public String getIssue_date() {
            return issue_date;
        }

        public MaterialInfoEntity getMaterial_info() {
            return material_info;
        }

        public TaskInfoEntity getTask_info() {
            return task_info;
        }

        /**
         * Repeats id, area_id and the four counters under the same names as the outer item. A
         * caller must pick the right level: item.getUv_count() and
         * item.getTask_info().getUv_count() read two different fields.
         */
        public static class TaskInfoEntity extends BaseResponse {
            private int id;           // 任务id
            private int group_id;    // 集团id
            private int area_id;    // 大区id
            private String title;     // 任务标题
            private String material_name; // 物料名称
            private int material_type; // 物料类型
            private int material_id;   // 物料id
            /**
             * Held as long, so values beyond int's limit of 2,147,483,647 fit without overflow.
             * The start_date string beside them is a separate field that no code here keeps in
             * step with start_at.
             */
            private long start_at;     // 开始时间
            private long end_at;       // 结束时间
            private String start_date;       // 开始时间

            private int leave_phone_count; // 留电数
            private int promote_count;     // 推广次数
            private int uv_count;          // 到访数
            private int pv_count;          // 浏览量

            private String promote_language; // 推广语内容
            private String created_at; // 创建时间
            private int created_by; // 创建人
            private String created_name; // 创建人名称
            private String updated_at; // 更新时间
            private int updated_by; // 更新人
            /**
             * source and status are raw codes whose text forms sit in source_title and
             * status_title; the getters return all four unchanged.
             */
            private int source;          // 任务来源 0=线上任务 1=总部推送
            private String source_title; // 任务来源描述
            private int status;          // 任务状态描述 1=推广中 9=已结束
            private String status_title; // 任务状态描述
            /**
             * Null whenever no remaining-time block was filled in, so check getEnd_diff() for null
             * before reading its parts.
             */
            private EndDiffEntity end_diff; // 结束时分差值

            public String getStart_date() {
                return start_date;
            }

            public String getPromote_language() {
                return promote_language;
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

            public String getTitle() {
                return title;
            }

            public String getMaterial_name() {
                return material_name;
            }

            public int getMaterial_type() {
                return material_type;
            }

            public int getMaterial_id() {
                return material_id;
            }

            public long getStart_at() {
                return start_at;
            }

            public long getEnd_at() {
                return end_at;
            }

            public int getLeave_phone_count() {
                return leave_phone_count;
            }

            public int getPromote_count() {
                return promote_count;
            }

            public int getUv_count() {
                return uv_count;
            }

            public int getPv_count() {
                return pv_count;
            }

            public String getCreated_at() {
                return created_at;
            }

            public int getCreated_by() {
                return created_by;
            }

            public String getCreated_name() {
                return created_name;
            }

            public String getUpdated_at() {
                return updated_at;
            }

            public int getSource() {
                return source;
            }

            public String getSource_title() {
                return source_title;
            }

            public int getUpdated_by() {
                return updated_by;
            }

            public int getStatus() {
                return status;
            }

            public String getStatus_title() {
                return status_title;
            }

            public EndDiffEntity getEnd_diff() {
                return end_diff;
            }

            /**
             * Splits the difference into three separate ints rather than one total. For example,
             * day 2, hour 5, min 30 is read back part by part as 2 days, 5 hours and 30 minutes,
             * and all three read 0 when absent.
             */
            public static class EndDiffEntity extends BaseResponse {
                private int day;
                private int hour;
                private int min;

                public int getDay() {
                    return day;
                }

                public int getHour() {
                    return hour;
                }

                public int getMin() {
                    return min;
                }
            }
        }

        /**
         * Its material_id and material_type share names with fields on TaskInfoEntity but are
         * separate fields, so the two objects can hold different values.
         */
        public static class MaterialInfoEntity extends BaseResponse {
            private int material_id;   // 物料id
            private int material_type; // 物料类型 1=文字图片 2=活动海报 3=视频 4=优惠券5=跳转小程序
            private int poster_id;     // 海报id
            private String title; // 海报标题
            private String photo_url;   // 海报封面
            private String share_img;   // 海报模板图片

            /**
             * Stored as an int flag rather than a boolean, so callers compare it against the codes
             * in its comment. 0 is also what an absent value reads as.
             */
            private int is_del;          // 是否删除1=是，0=否
            /**
             * detail_url and applet_url are two independent links with no fallback between them,
             * so either can be null on its own.
             */
            private String detail_url;    // url
            private String applet_url;    // 小程序url

            public String getApplet_url() {
                return applet_url;
            }

            public String getDetail_url() {
                return detail_url;
            }

            public String getShare_img() {
                return share_img;
            }

            public int getPoster_id() {
                return poster_id;
            }

            public String getTitle() {
                return title;
            }

            public String getPhoto_url() {
                return photo_url;
            }

            public int getIs_del() {
                return is_del;
            }

            public int getMaterial_type() {
                return material_type;
            }

            public int getMaterial_id() {
                return material_id;
            }
        }
    }
}
