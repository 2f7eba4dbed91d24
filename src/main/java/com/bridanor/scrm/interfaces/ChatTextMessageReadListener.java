/*
 * Receives one-to-one read receipts from the IM SDK but only passes them to the superclass, with
 * no handling of its own.
 */
package com.bridanor.scrm.interfaces;

import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMMessageReceipt;

import java.util.List;

public class ChatTextMessageReadListener extends V2TIMAdvancedMsgListener {
    @Override
    public void onRecvC2CReadReceipt(List<V2TIMMessageReceipt> receiptList) {
        super.onRecvC2CReadReceipt(receiptList);
    }
}
