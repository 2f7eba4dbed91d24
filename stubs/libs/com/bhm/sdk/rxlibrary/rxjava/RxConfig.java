// Stand-in for com.bhm.sdk:rxlibrary (not served by any registry here): only the members this app calls.
package com.bhm.sdk.rxlibrary.rxjava;

import com.bhm.sdk.rxlibrary.utils.RxLoadingDialog;

import java.util.HashMap;

/**
 * Global request defaults. The last config built is the one in force: its headers go on every
 * request and its dialog settings are the starting values of each RxBuilder.
 */
public class RxConfig {

    private static RxConfig current = new Builder().build();

    final RxLoadingDialog loadingDialog;
    final boolean showDialog;
    final boolean cancelable;
    final boolean dialogDismissInterrupt;
    final HashMap<String, String> defaultHeader;

    private RxConfig(Builder builder) {
        loadingDialog = builder.loadingDialog;
        showDialog = builder.showDialog;
        cancelable = builder.cancelable;
        dialogDismissInterrupt = builder.dialogDismissInterrupt;
        defaultHeader = builder.defaultHeader;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    static RxConfig get() {
        return current;
    }

    public static class Builder {
        private RxLoadingDialog loadingDialog;
        private boolean showDialog = true;
        private boolean cancelable = false;
        private boolean dialogDismissInterrupt = true;
        private HashMap<String, String> defaultHeader = new HashMap<>();

        public Builder setRxLoadingDialog(RxLoadingDialog loadingDialog) {
            this.loadingDialog = loadingDialog;
            return this;
        }

        public Builder setDialogAttribute(boolean showDialog, boolean cancelable, boolean dialogDismissInterrupt) {
            this.showDialog = showDialog;
            this.cancelable = cancelable;
            this.dialogDismissInterrupt = dialogDismissInterrupt;
            return this;
        }

        /**
         * Accepted for the app's calls; results are delivered as soon as they arrive.
         */
        public Builder setDelaysProcessLimitTime(long delaysProcessLimitTime) {
            return this;
        }

        public Builder setDefaultHeader(HashMap<String, String> defaultHeader) {
            this.defaultHeader = defaultHeader;
            return this;
        }

        /**
         * Accepted for the app's calls (always false there); nothing is logged.
         */
        public Builder isLogOutPut(boolean logOutPut) {
            return this;
        }

        public RxConfig build() {
            current = new RxConfig(this);
            return current;
        }
    }
}
