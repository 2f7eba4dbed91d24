/*
 * Carries configuration lists for the sales screens: option lists of ItemEntity, lists of
 * AwaitFollowEntity.IdTitleEntity and IdNameEntity, one single ItemEntity and two int flags. No
 * field has an initializer, so each getter may return null if that key was never filled.
 * ItemEntity nests itself through sub_level, so one option can hold child options to any depth.
 * Its value_desc is the only field in the file that code can change after filling.
 */
package com.bridanor.scrm.entity.sales;

import com.bhm.sdk.rxlibrary.rxjava.BaseResponse;
import com.bridanor.scrm.entity.common.IdNameEntity;

import java.util.List;

public class SalesConfigEntity extends BaseResponse {

    /**
     * The lists use three element types. A caller that renders them must use the type its getter
     * returns, because IdTitleEntity, IdNameEntity and ItemEntity are not interchangeable.
     */
    private List<AwaitFollowEntity.IdTitleEntity> drive_license;
    private List<ItemEntity> customer_source;
    private List<ItemEntity> clue_no_intention;
    private List<ItemEntity> repeat_clue_allot;
    private List<ItemEntity> customer_follow_frequency;
    private List<ItemEntity> customer_revisit_frequency;
    private List<ItemEntity> defeated_same_brand;
    private List<ItemEntity> defeated_other_brand;
    private List<ItemEntity> defeated_cancel_plan;
    private List<ItemEntity> clue_allot;
    private List<AwaitFollowEntity.IdTitleEntity> clue_handle_status;
    private List<AwaitFollowEntity.IdTitleEntity> id_type;
    /**
     * This is a single item rather than a list, read through the same ItemEntity getters, such as
     * isSwitch_status().
     */
    private ItemEntity share_clue_switch;
    /**
     * Both flags are plain ints rather than booleans, so callers compare them to a number.
     */
    private int contact_address_required;
    private int cancel_func_hide;
    private List<IdNameEntity> follow_keyword;
    private List<AwaitFollowEntity.IdTitleEntity> clue_create_from;
    private List<AwaitFollowEntity.IdTitleEntity> clue_repeat_tag;
    private List<AwaitFollowEntity.IdTitleEntity> clue_type;

    public ItemEntity getShare_clue_switch() {
        return share_clue_switch;
    }

    public int getContact_address_required() {
        return contact_address_required;
    }

    public int getCancel_func_hide() {
        return cancel_func_hide;
    }

    public List<AwaitFollowEntity.IdTitleEntity> getId_type() {
        return id_type;
    }

    public List<ItemEntity> getCustomer_source() {
        return customer_source;
    }

    public List<ItemEntity> getClue_no_intention() {
        return clue_no_intention;
    }

    public List<ItemEntity> getDefeated_same_brand() {
        return defeated_same_brand;
    }

    public List<ItemEntity> getDefeated_other_brand() {
        return defeated_other_brand;
    }

    public List<ItemEntity> getDefeated_cancel_plan() {
        return defeated_cancel_plan;
    }

    public List<ItemEntity> getCustomer_follow_frequency() {
        return customer_follow_frequency;
    }

    public List<ItemEntity> getCustomer_revisit_frequency() {
        return customer_revisit_frequency;
    }

    public List<ItemEntity> getClue_allot() {
        return clue_allot;
    }

    public List<ItemEntity> getRepeat_clue_allot() {
        return repeat_clue_allot;
    }

    public List<IdNameEntity> getFollow_keyword() {
        return follow_keyword;
    }

    public List<AwaitFollowEntity.IdTitleEntity> getDrive_license() {
        return drive_license;
    }

    public List<AwaitFollowEntity.IdTitleEntity> getClue_handle_status() {
        return clue_handle_status;
    }

    public List<AwaitFollowEntity.IdTitleEntity> getClue_repeat_tag() {
        return clue_repeat_tag;
    }

    public List<AwaitFollowEntity.IdTitleEntity> getClue_type() {
        return clue_type;
    }

    public List<AwaitFollowEntity.IdTitleEntity> getClue_create_from() {
        return clue_create_from;
    }

    /**
     * One option entry. Because sub_level makes it recursive, walking a whole tree needs a null
     * check at each level and recursion or a stack to reach every child.
     */
    public static class ItemEntity extends BaseResponse {

        private int id;
        private int pid;
        private String value;
        private int status;
        /**
         * extra_value is an int held beside the String value. Both belong to the same option and
         * are read separately.
         */
        private int extra_value;
        /**
         * This is the only boolean in the entry, which is why its getter is isSwitch_status()
         * rather than a get-prefixed name.
         */
        private boolean switch_status;
        private String value_desc;
        private List<ItemEntity> sub_level;

        public boolean isSwitch_status() {
            return switch_status;
        }

        public int getId() {
            return id;
        }

        public int getPid() {
            return pid;
        }

        public String getValue() {
            return value;
        }

        public int getStatus() {
            return status;
        }

        public List<ItemEntity> getSub_level() {
            return sub_level;
        }

        public int getExtra_value() {
            return extra_value;
        }

        public String getValue_desc() {
            return value_desc;
        }

        /**
         * This is the only setter in the file. It replaces the description text after the object
         * is filled and leaves every other field as it was filled.
         */
        public void setValue_desc(String value_desc) {
            this.value_desc = value_desc;
        }
    }
}
