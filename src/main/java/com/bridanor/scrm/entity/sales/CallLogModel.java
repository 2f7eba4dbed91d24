/*
 * Holds one call-log row, filled once by the constructor. It has no setters and is not a
 * BaseResponse. Of its seven fields, only the number, type, length and start time can be read
 * back.
 */
package com.bridanor.scrm.entity.sales;

/**
 * 通话记录: one row of the phone's call log as read by CallLogUtils.
 */
public class CallLogModel {
    private String callDateStr; // 通话时间文字
    private String callNumber; // 号码
    private String callName; // 联系人名称
    private String callDurationStr; // 通话时长文字
    /**
     * This is a String, so callers compare it with "2".equals(...), not with ==.
     */
    private String callType; // 通话类型，"2" 为呼出
    /**
     * Passed in apart from callDurationStr, and the constructor never checks the two against each
     * other.
     */
    private long callLength; // 通话时长(毫秒)
    private long callDate; // 通话开始时间(毫秒)

    public CallLogModel(String callDateStr, String callNumber, String callName, String callDurationStr,
                        String callType, long callLength, long callDate) {
        this.callDateStr = callDateStr;
        this.callNumber = callNumber;
        this.callName = callName;
        this.callDurationStr = callDurationStr;
        this.callType = callType;
        this.callLength = callLength;
        this.callDate = callDate;
    }

    public String getCallNumber() {
        return callNumber;
    }

    public String getCallType() {
        return callType;
    }

    public long getCallLength() {
        return callLength;
    }

    public long getCallDate() {
        return callDate;
    }
}
