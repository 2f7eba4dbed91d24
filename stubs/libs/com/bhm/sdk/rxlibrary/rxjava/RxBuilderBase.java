// Stand-in for com.bhm.sdk:rxlibrary (not served by any registry here): only the members this app calls.
package com.bhm.sdk.rxlibrary.rxjava;

import android.app.Activity;
import android.widget.Toast;

import com.bhm.sdk.rxlibrary.rxjava.callback.CallBack;
import com.bhm.sdk.rxlibrary.rxjava.callback.RxDownLoadCallBack;
import com.bhm.sdk.rxlibrary.rxjava.callback.RxUpLoadCallBack;
import com.bhm.sdk.rxlibrary.utils.ResultException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The request methods of RxBuilder. They live in this non-generic class so that they keep their
 * generic signatures when the app uses RxBuilder as a raw type.
 */
abstract class RxBuilderBase {

    private final RxBuilder.Builder<?> builder;
    private Disposable request;
    private RxDownLoadCallBack downLoadCallBack;

    RxBuilderBase(RxBuilder.Builder<?> builder) {
        this.builder = builder;
    }

    public Activity getActivity() {
        return builder.activity;
    }

    public String getLoadingTitle() {
        return builder.loadingTitle;
    }

    public boolean isCancelable() {
        return builder.cancelable;
    }

    /**
     * The headers of the last RxConfig built; every request carries them.
     */
    public HashMap<String, String> getDefaultHeader() {
        return RxConfig.get().defaultHeader;
    }

    /**
     * Called when the user cancels the loading dialog: stops the request when the dialog
     * attributes say so.
     */
    public void cancelRequest() {
        if (builder.dialogDismissInterrupt && request != null) {
            request.dispose();
        }
    }

    public <T> T createApi(Class<T> api, String baseUrl) {
        OkHttpClient client = builder.okHttpClient != null ? builder.okHttpClient : defaultClient();
        if (builder.readTimeOut > 0 || builder.connectTimeOut > 0) {
            OkHttpClient.Builder clientBuilder = client.newBuilder();
            if (builder.readTimeOut > 0) {
                clientBuilder.readTimeout(builder.readTimeOut, TimeUnit.SECONDS);
            }
            if (builder.connectTimeOut > 0) {
                clientBuilder.connectTimeout(builder.connectTimeOut, TimeUnit.SECONDS);
            }
            client = clientBuilder.build();
        }
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(api);
    }

    public <T> T createApi(Class<T> api, String baseUrl, RxDownLoadCallBack callBack) {
        downLoadCallBack = callBack;
        return createApi(api, baseUrl);
    }

    public <T> T createApi(Class<T> api, String baseUrl, RxUpLoadCallBack callBack) {
        return createApi(api, baseUrl);
    }

    /**
     * Runs the request. A value with getCode()/getMsg() whose code is not 200 is reported as
     * onFail(ResultException); other values go to onSuccess, errors to onFail.
     */
    public <T> Disposable setCallBack(Observable<T> observable, CallBack<T> callBack) {
        showLoading();
        request = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnDispose(this::dismissLoading)
                .subscribe(value -> {
                    dismissLoading();
                    ResultException failure = resultFailure(value);
                    if (failure != null) {
                        fail(failure.getMessage());
                        callBack.onFail(failure);
                    } else {
                        callBack.onSuccess(value);
                    }
                }, e -> {
                    dismissLoading();
                    fail(e.getMessage());
                    callBack.onFail(e);
                });
        if (builder.rxManager != null) {
            builder.rxManager.subscribe(request);
        }
        return request;
    }

    /**
     * Writes the streamed body to the file set by setDownLoadFileAtr, reporting to the
     * RxDownLoadCallBack given to createApi.
     */
    public Disposable beginDownLoad(Observable<ResponseBody> observable) {
        RxDownLoadCallBack callBack = downLoadCallBack != null ? downLoadCallBack : new RxDownLoadCallBack();
        showLoading();
        request = observable.subscribeOn(Schedulers.io())
                .map(body -> writeFile(body, callBack))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnDispose(this::dismissLoading)
                .subscribe(file -> {
                    dismissLoading();
                    callBack.onFinish();
                }, e -> {
                    dismissLoading();
                    fail(e.getMessage());
                    callBack.onFail(e.getMessage());
                });
        return request;
    }

    private File writeFile(ResponseBody body, RxDownLoadCallBack callBack) throws Exception {
        File dir = new File(builder.fileDir);
        dir.mkdirs();
        File file = new File(dir, builder.fileName);
        long total = body.contentLength() < 0 ? -1 : body.contentLength() + builder.startPos;
        long current = builder.startPos;
        int lastProgress = -1;
        byte[] buffer = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file, builder.append)) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                current += read;
                int progress = total > 0 ? (int) (current * 100 / total) : 0;
                if (total > 0 && progress != lastProgress) {
                    lastProgress = progress;
                    long done = current;
                    AndroidSchedulers.mainThread().scheduleDirect(() -> callBack.onProgress(progress, done, total));
                }
            }
        }
        return file;
    }

    private static ResultException resultFailure(Object value) {
        if (value == null) {
            return null;
        }
        try {
            Method getCode = value.getClass().getMethod("getCode");
            Method getMsg = value.getClass().getMethod("getMsg");
            Object code = getCode.invoke(value);
            if (code instanceof Number && ((Number) code).intValue() != 200) {
                Object msg = getMsg.invoke(value);
                return new ResultException(((Number) code).intValue(), msg == null ? null : msg.toString());
            }
        } catch (NoSuchMethodException e) {
            return null;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return null;
    }

    private OkHttpClient defaultClient() {
        return new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    Request.Builder request = chain.request().newBuilder();
                    HashMap<String, String> headers = getDefaultHeader();
                    if (headers != null) {
                        for (Map.Entry<String, String> header : headers.entrySet()) {
                            if (header.getValue() != null) {
                                request.header(header.getKey(), header.getValue());
                            }
                        }
                    }
                    return chain.proceed(request.build());
                })
                .build();
    }

    private void showLoading() {
        if (builder.showDialog) {
            builder.loadingDialog().showLoading((RxBuilder<?>) this);
        }
    }

    private void dismissLoading() {
        if (builder.showDialog) {
            builder.loadingDialog().cancelLoading(builder.activity);
        }
    }

    private void fail(String message) {
        if (builder.defaultToast && builder.activity != null) {
            Toast.makeText(builder.activity, message, Toast.LENGTH_SHORT).show();
        }
    }
}
