/*
 * Holds one named row of up to three counts and an optional IdsEntity. Unlike the other entities
 * here, it is built by code through four constructors. Each constructor sets the leading counts it
 * takes and leaves the later counts at 0. Only the shortest constructor leaves ids null.
 * Afterwards, setters let callers change the name, the id and any count, but not ids.
 */
package com.bridanor.scrm.entity.sales;

import com.bhm.sdk.bhmlibrary.utils.TextUtils;
import com.bhm.sdk.rxlibrary.rxjava.BaseResponse;

public class ThroughputEntity extends BaseResponse {
    private String name;
    private int id;
    private int item_one_num;
    private int item_two_num;
    private int item_three_num;
    private IdsEntity ids;

    /**
     * For example, new ThroughputEntity("A", 3, 5) yields item_one_num 5, item_two_num 0,
     * item_three_num 0 and ids null.
     */
    public ThroughputEntity(String name, int id, int item_one_num) {
        this.name = name;
        this.id = id;
        this.item_one_num = item_one_num;
    }

    public ThroughputEntity(String name, int id, int item_one_num, IdsEntity ids) {
        this.name = name;
        this.id = id;
        this.item_one_num = item_one_num;
        this.ids = ids;
    }

    public ThroughputEntity(String name, int id, int item_one_num, int item_two_num, IdsEntity ids) {
        // Only this constructor passes name through TextUtils.stringIfNull. The other three store
        // the argument as given, and setName does as well.
        this.name = TextUtils.stringIfNull(name);
        this.id = id;
        this.item_one_num = item_one_num;
        this.item_two_num = item_two_num;
        this.ids = ids;
    }

    public ThroughputEntity(String name, int id, int item_one_num, int item_two_num, int item_three_num, IdsEntity ids) {
        this.name = name;
        this.id = id;
        this.item_one_num = item_one_num;
        this.item_two_num = item_two_num;
        this.item_three_num = item_three_num;
        this.ids = ids;
    }

    public IdsEntity getIds() {
        return ids;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    public int getItem_one_num() {
        return item_one_num;
    }

    public int getItem_two_num() {
        return item_two_num;
    }

    public int getItem_three_num() {
        return item_three_num;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setItem_one_num(int item_one_num) {
        this.item_one_num = item_one_num;
    }

    public void setItem_two_num(int item_two_num) {
        this.item_two_num = item_two_num;
    }

    public void setItem_three_num(int item_three_num) {
        this.item_three_num = item_three_num;
    }
}
