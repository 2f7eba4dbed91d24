// Stand-in for com.bhm.sdk:rxlibrary (not served by any registry here): only the members this app calls.
package com.bhm.sdk.rxlibrary.rxjava;

import java.io.Serializable;

/**
 * Common superclass of the app's entities. It has no properties, so it adds nothing to their JSON.
 */
public class BaseResponse implements Serializable {

    public BaseResponse() {
    }
}
