/*
 * Callback fired for a page refresh, carrying one boolean flag.
 */
package com.bridanor.scrm.interfaces;

public interface OnFreshListener {

    void onPageFresh(boolean isLoad);
}
