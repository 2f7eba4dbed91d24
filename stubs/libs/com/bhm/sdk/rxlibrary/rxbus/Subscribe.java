// Stand-in for com.bhm.sdk:rxlibrary (not served by any registry here): only the members this app calls.
package com.bhm.sdk.rxlibrary.rxbus;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a public method of a registered object as the receiver of the events sent with this code.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Subscribe {
    int code();

    ThreadMode threadMode();
}
