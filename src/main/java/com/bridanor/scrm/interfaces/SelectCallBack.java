/*
 * Callback reporting a single selected index back to its caller.
 */
package com.bridanor.scrm.interfaces;

public interface SelectCallBack {

    void selectBack(int index);
}
