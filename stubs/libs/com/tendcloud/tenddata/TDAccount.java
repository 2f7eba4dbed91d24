// Stand-in for TalkingData analytics (com.tendcloud.tenddata, not served by any registry here): only the members this app calls.
package com.tendcloud.tenddata;

public class TDAccount {

    public enum AccountType {
        REGISTERED
    }
}
