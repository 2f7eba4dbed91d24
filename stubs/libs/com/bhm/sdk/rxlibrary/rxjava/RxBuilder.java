// Stand-in for com.bhm.sdk:rxlibrary (not served by any registry here): only the members this app calls.
package com.bhm.sdk.rxlibrary.rxjava;

import android.app.Activity;

import com.bhm.sdk.rxlibrary.utils.RxLoadingDialog;

import okhttp3.OkHttpClient;

/**
 * Makes Retrofit requests for an activity: createApi builds the api, setCallBack runs a request
 * (loading dialog, io thread, result on the main thread), beginDownLoad streams a body to a file.
 * Built with RxBuilder.newBuilder(activity)....bindRx(); unset values come from the last RxConfig.
 * The request methods are in RxBuilderBase.
 */
public class RxBuilder<A extends Activity> extends RxBuilderBase {

    private RxBuilder(Builder<A> builder) {
        super(builder);
    }

    public static <A extends Activity> Builder<A> newBuilder(A activity) {
        return new Builder<>(activity);
    }

    public static class Builder<A extends Activity> {
        final A activity;
        RxLoadingDialog loadingDialog;
        boolean showDialog;
        boolean cancelable;
        boolean dialogDismissInterrupt;
        String loadingTitle = "";
        boolean defaultToast;
        RxManager rxManager;
        OkHttpClient okHttpClient;
        int readTimeOut;
        int connectTimeOut;
        String fileDir;
        String fileName;
        boolean append;
        long startPos;

        private Builder(A activity) {
            this.activity = activity;
            RxConfig config = RxConfig.get();
            loadingDialog = config.loadingDialog;
            showDialog = config.showDialog;
            cancelable = config.cancelable;
            dialogDismissInterrupt = config.dialogDismissInterrupt;
        }

        public Builder<A> setDialogAttribute(boolean showDialog, boolean cancelable, boolean dialogDismissInterrupt) {
            this.showDialog = showDialog;
            this.cancelable = cancelable;
            this.dialogDismissInterrupt = dialogDismissInterrupt;
            return this;
        }

        public Builder<A> setIsDefaultToast(boolean defaultToast, RxManager rxManager) {
            this.defaultToast = defaultToast;
            this.rxManager = rxManager;
            return this;
        }

        public Builder<A> setOkHttpClient(OkHttpClient okHttpClient) {
            this.okHttpClient = okHttpClient;
            return this;
        }

        public Builder<A> setLoadingTitle(String loadingTitle) {
            this.loadingTitle = loadingTitle;
            return this;
        }

        public Builder<A> setLoadingDialog(RxLoadingDialog loadingDialog) {
            this.loadingDialog = loadingDialog;
            return this;
        }

        /**
         * Accepted for the app's calls; results are delivered as soon as they arrive.
         */
        public Builder<A> setDelaysProcessLimitTime(long delaysProcessLimitTime) {
            return this;
        }

        /**
         * Accepted for the app's calls (always false there); nothing is logged.
         */
        public Builder<A> setIsLogOutPut(boolean logOutPut) {
            return this;
        }

        /**
         * Read and connect timeouts in seconds, applied on top of the client in use.
         */
        public Builder<A> setHttpTimeOut(int readTimeOut, int connectTimeOut) {
            this.readTimeOut = readTimeOut;
            this.connectTimeOut = connectTimeOut;
            return this;
        }

        /**
         * Where beginDownLoad writes: dir/fileName, appended to when append is true; startPos is
         * the number of bytes already there (counted in the progress).
         */
        public Builder<A> setDownLoadFileAtr(String fileDir, String fileName, boolean append, long startPos) {
            this.fileDir = fileDir;
            this.fileName = fileName;
            this.append = append;
            this.startPos = startPos;
            return this;
        }

        public RxBuilder<A> bindRx() {
            return new RxBuilder<>(this);
        }

        RxLoadingDialog loadingDialog() {
            return loadingDialog != null ? loadingDialog : RxLoadingDialog.getDefaultDialog();
        }
    }
}
