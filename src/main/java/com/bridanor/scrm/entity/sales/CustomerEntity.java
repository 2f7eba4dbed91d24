/*
 * Models one page of the customer list: a page descriptor, the customer rows, and a list of
 * id-title pairs that labels the level values the rows use. Each row carries getter-only response
 * data plus two pieces of state that callers can change: a selection flag and a transfer task.
 * Rows store their level as an int while the pairs store the id as a string, so matching a row to
 * its title needs a conversion.
 */
package com.bridanor.scrm.entity.sales;

import com.bhm.sdk.rxlibrary.rxjava.BaseResponse;
import com.bridanor.scrm.entity.common.PageEntity;

import java.util.List;

/**
 * 客户列表
 */
public class CustomerEntity extends BaseResponse {
    /**
     * Lookup list for level labels. For example, a row with level 2 matches the entry whose id is
     * "2", found with String.valueOf(2).equals(entry.getId()).
     */
    private List<idAndTitleEntity> level;//level字段说明
    private PageEntity page;
    private List<CustomerItemEntity> list;

    public List<idAndTitleEntity> getLevel() {
        return level;
    }

    public List<CustomerItemEntity> getList() {
        return list;
    }

    public PageEntity getPage() {
        return page;
    }

    /**
     * The id is a String here, even though rows store level as an int. There are no setters, so
     * entries are filled only from outside.
     */
    public static class idAndTitleEntity {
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
     * One customer row. It repeats most of the detail record's fields and adds list values such as
     * dates, the latest event and a day count.
     */
    public static class CustomerItemEntity extends BaseResponse {
        private int id;
        private int group_id;
        private int area_id;
        private String fans_id;
        private int advisor_id;
        private String advisor_name;

        private String name;
        private int level;
        private String level_title;

        private int create_from;
        private String create_from_title;
        private int create_type;
        private String create_type_title;

        private int source_id;
        private int source_second_id;
        private String source;

        private int car_id;
        private String car_name;
        private int model_id;
        private String model_name;
        private int brand_id;
        private String brand_name;
        private int province_id;
        private String province_name;
        private int city_id;
        private String city_name;
        private int region_id;
        private String region_name;
        /**
         * Stored as a long, unlike the int timestamps in the clue entities, so it can hold values
         * above 2,147,483,647.
         */
        private long created_at;//创建时间（时间戳）
        private String created_date;//创建日期
        private String updated_date;//最新更新日期（即最后更新）
        private String new_event;//最新的跟进动态
        /**
         * Reads 0 when unset, which looks the same as a count of zero days.
         */
        private int day_len;//未流转，领取N天
        private String next_follow_date;//下次回访时间
        private String avatar_url;
        private AwaitFollowEntity.LastFollowEntity last_follow;
        private String phone;

        /**
         * A selection flag with both a getter and a setter, so code can mark and unmark rows. It
         * starts as false for each new row unless it is filled in.
         */
        private boolean isSelect;
        /**
         * May be null when the row carries no transfer task. setTransfer_task lets a caller attach
         * or replace one after loading.
         */
        private transferTaskEntity transfer_task;

        public transferTaskEntity getTransfer_task() {
            return transfer_task;
        }

        public void setTransfer_task(transferTaskEntity transfer_task) {
            this.transfer_task = transfer_task;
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

        public AwaitFollowEntity.LastFollowEntity getLast_follow() {
            return last_follow;
        }

        public String getPhone() {
            return phone;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        /**
         * A transfer task record. The creator side (advisor id, nickname and time) is read-only,
         * while id, status and the receiving advisor can be set, so a caller can build or update a
         * task locally.
         */
        public static class transferTaskEntity {
            private int id;
            private int status;
            private int created_advisor_id;
            private String created_advisor_nickname;
            /**
             * A long time value, the same width as the row's created_at.
             */
            private long created_at;
            private int receive_advisor_id;
            private String receive_advisor_nickname;

            public int getCreated_advisor_id() {
                return created_advisor_id;
            }

            public String getCreated_advisor_nickname() {
                return created_advisor_nickname;
            }

            public long getCreated_at() {
                return created_at;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            /**
             * The receiving advisor's id and nickname are set by separate setters. Set both so
             * that the id and the name describe the same advisor.
             */
            public void setReceive_advisor_id(int receive_advisor_id) {
                this.receive_advisor_id = receive_advisor_id;
            }

            public void setReceive_advisor_nickname(String receive_advisor_nickname) {
                this.receive_advisor_nickname = receive_advisor_nickname;
            }

            public int getId() {
                return id;
            }

            public int getStatus() {
                return status;
            }

            public int getReceive_advisor_id() {
                return receive_advisor_id;
            }

            public String getReceive_advisor_nickname() {
                return receive_advisor_nickname;
            }
        }
    }
}
