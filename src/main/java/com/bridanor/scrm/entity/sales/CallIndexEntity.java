/*
 * Models a paged list of call records: CallIndexItemEntity rows plus a PageEntity. Each row holds
 * call ids, advisor, type, way, timing and status, and links to nested extra data, a customer, an
 * info block and a clue; most int codes come with a _text companion. All nested classes except
 * VoiceFileEntity extend BaseResponse.
 */
package com.bridanor.scrm.entity.sales;

import com.bhm.sdk.rxlibrary.rxjava.BaseResponse;
import com.bridanor.scrm.entity.common.PageEntity;

import java.util.List;

public class CallIndexEntity extends BaseResponse {

    private List<CallIndexItemEntity> list;
    private PageEntity page;

    public List<CallIndexItemEntity> getList() {
        return list;
    }

    public PageEntity getPage() {
        return page;
    }

    public static class CallIndexItemEntity extends BaseResponse {

        private int id;
        private int group_id;
        /**
         * area_id is a String in this row while group_id is an int, so callers handle the two ids
         * with different types.
         */
        private String area_id;
        private String phone;
        /**
         * related_type and related_id are paired; the class itself does not say which record the
         * id refers to for a given type.
         */
        private int related_type;
        private int related_id;
        private int call_advisor_id;
        private String call_advisor_name;
        private int call_type;
        private String call_type_text;
        private int call_way;
        private String call_way_text;
        /**
         * call_start_at and call_end_at are longs and call_duration is a separate int; nothing
         * here computes the duration from the two timestamps, so they can disagree.
         */
        private long call_start_at;
        private long call_end_at;
        private int call_duration;
        private int status;
        private String status_text;
        private int follow_id;
        /**
         * perfect_at is an int, unlike the long timestamps elsewhere in the row.
         */
        private int perfect_at;
        /**
         * callExtra is the one camelCase field among snake_case names; it stays null unless
         * filled, so check it before reading the call result or recording.
         */
        private CallExtraItemEntity callExtra;
        private long call_ringing_time;//开始振铃时间
        private long created_at;

        public long getCall_ringing_time() {
            return call_ringing_time;
        }

        /**
         * info and clue are public, so callers can read or reassign them directly as well as
         * through getInfo and getClue.
         */
        public InfoEntity info;

        public ClueEntity clue;

        /**
         * level and level_text are declared here amid the getters; level is an int here but a
         * String in InfoEntity below.
         */
        private int level;
        private String level_text;

        public InfoEntity getInfo() {
            return info;
        }

        public ClueEntity getClue() {
            return clue;
        }

        public int getLevel() {
            return level;
        }

        public String getLevel_text() {
            return level_text;
        }

        /**
         * A minimal customer link with only id and name, unlike the fuller customer classes in the
         * other list entities.
         */
        private CustomerItemEntity customer;

        public CustomerItemEntity getCustomer() {
            return customer;
        }

        public int getId() {
            return id;
        }

        public int getGroup_id() {
            return group_id;
        }

        public String getArea_id() {
            return area_id;
        }

        public String getPhone() {
            return phone;
        }

        public int getRelated_type() {
            return related_type;
        }

        public int getRelated_id() {
            return related_id;
        }

        public int getCall_advisor_id() {
            return call_advisor_id;
        }

        public String getCall_advisor_name() {
            return call_advisor_name;
        }

        public int getCall_type() {
            return call_type;
        }

        public String getCall_type_text() {
            return call_type_text;
        }

        public int getCall_way() {
            return call_way;
        }

        public String getCall_way_text() {
            return call_way_text;
        }

        public long getCall_start_at() {
            return call_start_at;
        }

        public long getCall_end_at() {
            return call_end_at;
        }

        public int getCall_duration() {
            return call_duration;
        }

        public int getStatus() {
            return status;
        }

        public String getStatus_text() {
            return status_text;
        }

        public int getFollow_id() {
            return follow_id;
        }

        public int getPerfect_at() {
            return perfect_at;
        }

        public CallExtraItemEntity getCallExtra() {
            return callExtra;
        }

        public long getCreated_at() {
            return created_at;
        }

        /**
         * Call outcome and recording details: a result code with its text, a recording duration
         * and URL, and a VoiceFileEntity.
         */
        public static class CallExtraItemEntity extends BaseResponse {
            private int call_result;
            private String call_result_text;
            private int record_duration;
            private String record_url;
            private VoiceFileEntity voice_file;

            public VoiceFileEntity getVoice_file() {
                return voice_file;
            }

            public int getCall_result() {
                return call_result;
            }

            public String getCall_result_text() {
                return call_result_text;
            }

            public int getRecord_duration() {
                return record_duration;
            }

            public String getRecord_url() {
                return record_url;
            }

            /**
             * A plain holder that does not extend BaseResponse; it describes a file with name,
             * path and an int length.
             */
            public static class VoiceFileEntity {
                private String name;
                private String path;
                private int length;

                public String getPath() {
                    return path;
                }

                public int getLength() {
                    return length;
                }

                public String getName() {
                    return name;
                }
            }
        }

        public static class CustomerItemEntity extends BaseResponse {
            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }

        /**
         * Contact summary with an int id, name, wx_id, avatar_url and a String level with its
         * level_text.
         */
        public static class InfoEntity extends BaseResponse {

            private int id;
            private String name;
            private String wx_id;
            private String avatar_url;
            private String level;
            private String level_text;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getWx_id() {
                return wx_id;
            }

            public String getAvatar_url() {
                return avatar_url;
            }

            public String getLevel() {
                return level;
            }

            public String getLevel_text() {
                return level_text;
            }
        }

        /**
         * Only three ints, id, status and type, with no text companions, so callers must map the
         * codes themselves.
         */
        public static class ClueEntity extends BaseResponse {
            private int id;
            private int status;
            private int type;

            public int getStatus() {
                return status;
            }

            public int getId() {
                return id;
            }

            public int getType() {
                return type;
            }
        }
    }
}
