/*
 * Callback invoked for a retry, carrying a single boolean flag.
 */
package com.bridanor.scrm.interfaces;

public interface OnRetryListener {

    void onRetry(boolean isRetry);
}
