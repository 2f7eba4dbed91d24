/*
 * Read-only numeric rules, mostly day counts plus one per-clue limit. Each int reads 0 when unset.
 */
package com.bridanor.scrm.entity.marketing;

import com.bhm.sdk.rxlibrary.rxjava.BaseResponse;

import java.util.List;

public class FollowRulesEntity extends BaseResponse {

    private int clueNoticeWillOverdueDays;
    private int clueBackPublicDays;
    private int everyClueLimit;
    private int businessBackPublicDays;
    private int publicFreezeDays;
    /**
     * A list, unlike the single int used for clues, so several day values can be held. It is null
     * when absent.
     */
    private List<Integer> businessNoticeWillOverdueDays;

    public int getClueNoticeWillOverdueDays() {
        return clueNoticeWillOverdueDays;
    }

    public int getClueBackPublicDays() {
        return clueBackPublicDays;
    }

    public int getEveryClueLimit() {
        return everyClueLimit;
    }

    public int getBusinessBackPublicDays() {
        return businessBackPublicDays;
    }

    public List<Integer> getBusinessNoticeWillOverdueDays() {
        return businessNoticeWillOverdueDays;
    }

    public int getPublicFreezeDays() {
        return publicFreezeDays;
    }
}
