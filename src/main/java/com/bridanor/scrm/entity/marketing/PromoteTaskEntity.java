/*
 * Models a paged list of promotion tasks. Each PromoteTaskItemEntity describes one task and its
 * material, status and source codes with server text, image and link URLs, and engagement counts.
 * Each item also embeds a StatusEntity for completion state and a TimeEntity for the gap until the
 * end time. The four counts appear both on the item and inside finish_status, and nothing here
 * keeps the two sets equal.
 */
package com.bridanor.scrm.entity.marketing;

import com.bhm.sdk.rxlibrary.rxjava.BaseResponse;
import com.bridanor.scrm.entity.common.PageEntity;

import java.util.List;

/**
 * 推广任务列表 Entity
 */
public class PromoteTaskEntity extends BaseResponse {

    private PageEntity page;
    private List<PromoteTaskItemEntity> list;

    public List<PromoteTaskItemEntity> getList() {
        return list;
    }

    public PageEntity getPage() {
        return page;
    }

    public static class PromoteTaskItemEntity extends BaseResponse {

        private int id;
        private String title;
        /**
         * The material codes are ints, with ready-made text in material_name and
         * material_type_text. Nothing here maps code to text.
         */
        private int material_id;
        private int material_type;
        private String material_name;
        private String material_type_text;
        private String created_at;
        /**
         * task_status and source each pair an int code with display text. No codes are defined
         * here, and an absent code reads 0.
         */
        private int task_status;
        private String task_status_text;
        private int source;
        private String source_text;
        private String photo_url;
        /**
         * Read through getIssueTime rather than a snake_case getter, and kept as a raw string.
         */
        private String issue_time;    //推广时间
        private int view_times;    // 查看次数
        private int popularize_times;    // 推广次数
        private int popularize_people;    // 推广人数
        /**
         * The same count also appears in StatusEntity, and the two fields are independent.
         */
        private int clue_retenion_count;    // 留线索数量
        /**
         * Null until set, so check it before reading the status or the counts inside it.
         */
        private StatusEntity finish_status;   // 完成状态
        /**
         * Holds the gap as three separate ints and never combines them or checks their ranges. A
         * null object is different from an all-zero gap.
         */
        private TimeEntity end_time_gap;
        /**
         * These image and URL strings are stored as given and are neither built nor checked here.
         */
        private String share_img;
        private String detail_url;
        private String applet_url;

        public String getShare_img() {
            return share_img;
        }

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public int getMaterial_id() {
            return material_id;
        }

        public int getMaterial_type() {
            return material_type;
        }

        public String getMaterial_name() {
            return material_name;
        }

        public String getMaterial_type_text() {
            return material_type_text;
        }

        public String getCreated_at() {
            return created_at;
        }

        public int getTask_status() {
            return task_status;
        }

        public String getTask_status_text() {
            return task_status_text;
        }

        public int getSource() {
            return source;
        }

        public String getSource_text() {
            return source_text;
        }

        public String getPhoto_url() {
            return photo_url;
        }

        public TimeEntity getEnd_time_gap() {
            return end_time_gap;
        }

        public int getClue_retenion_count() {
            return clue_retenion_count;
        }

        public int getPopularize_times() {
            return popularize_times;
        }

        public int getPopularize_people() {
            return popularize_people;
        }

        public int getView_times() {
            return view_times;
        }

        public StatusEntity getFinish_status() {
            return finish_status;
        }

        public String getDetail_url() {
            return detail_url;
        }

        public String getApplet_url() {
            return applet_url;
        }

        public String getIssueTime() {
            return issue_time;
        }
    }

    /**
     * Completion state: an int status with its text, plus the same four counts that also sit on
     * the item.
     */
    public static class StatusEntity extends BaseResponse {
        /**
         * status : 2
         * status_text : 待处理
         * view_times : 20
         * popularize_times : 86
         * popularize_people : 52
         * clue_retenion_count : 8
         */

        private int status;
        /**
         * Display text for status, supplied ready to show. There is no code-to-text table here.
         */
        private String status_text;
        private int clue_retenion_count;    // 留线索数量
        private int popularize_times;    // 推广次数
        private int popularize_people;    // 推广人数
        private int view_times;    // 查看次数

        public int getStatus() {
            return status;
        }

        public String getStatus_text() {
            return status_text;
        }

        public int getClue_retenion_count() {
            return clue_retenion_count;
        }

        public int getPopularize_times() {
            return popularize_times;
        }

        public int getPopularize_people() {
            return popularize_people;
        }

        public int getView_times() {
            return view_times;
        }
    }

    /**
     * Holds day, hour and min as separate ints with no combined total, so any caller that needs
     * one value must compute it.
     */
    public static class TimeEntity extends BaseResponse {
        /**
         * day : 0
         * hour : 0
         * min : 0
         */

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
