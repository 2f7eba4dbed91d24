package com.bridanor.scrm.interfaces;

/**
 * Single-method callback; the receiver casts the payload itself.
 */
public interface CallBack {
    /**
     * 回调
     *
     * @param object 回调的数据
     */
    void callBack(Object object);
}
