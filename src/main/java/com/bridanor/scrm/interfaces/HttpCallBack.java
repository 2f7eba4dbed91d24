/*
 * Maps request failures from the Retrofit and RxJava layer to toasts, log entries or a logout.
 * onFail first lets the library base class handle the throwable, then branches on its type. A
 * Retrofit HttpException is handled by its status code, the library's ResultException by its code,
 * and network exceptions by class. A 401 from either source shows a login-expired toast and logs
 * out through the activity given at construction.
 */
package com.bridanor.scrm.interfaces;

import com.bhm.sdk.rxlibrary.utils.ResultException;
import com.bridanor.scrm.base.BaseActivity;
import com.bridanor.scrm.base.HttpResponse;
import com.bridanor.scrm.utils.AppUtils;
import com.bridanor.scrm.utils.DialogUtils;
import com.bridanor.scrm.utils.LogUtils;
import com.bridanor.scrm.utils.SingleMethodUtils;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.Objects;

import okhttp3.ResponseBody;

import retrofit2.HttpException;
import retrofit2.Response;

public class HttpCallBack<T> extends com.bhm.sdk.rxlibrary.rxjava.callback.CallBack<T> {

    /**
     * Used only to log out on a 401. When it is null, only the toast appears.
     */
    private BaseActivity activity;

    /**
     * Being private, this constructor forces callers to pass an activity through the public one.
     */
    private HttpCallBack() {
        super();
    }

    public HttpCallBack(BaseActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onFail(Throwable throwable) {
        super.onFail(throwable);
        if (throwable instanceof HttpException) {
            HttpException httpException = (HttpException) throwable;
            String errorMessage = httpException.getMessage();
            if (httpException.code() == 401) {
                DialogUtils.toastLong("登录已失效，或者在其他设备登录");
                if (activity != null) {
                    AppUtils.logout(activity);
                }
            } else if (httpException.code() == 404) {
                DialogUtils.toastLong(errorMessage);
            } else if (httpException.code() == 504) {
                DialogUtils.toastLong("请检查网络连接");
            } else {
                // For any other status, the server's JSON error body is parsed as HttpResponse and
                // its msg replaces the exception message. The finally block toasts whichever
                // message results, so a failed parse still shows the exception message.
                try {
                    Response response = ((HttpException) throwable).response();
                    // A null response throws here and lands in the catch, so the default message
                    // is kept.
                    Objects.requireNonNull(response);
                    ResponseBody errorBody = response.errorBody();
                    if (errorBody != null) {
                        ObjectMapper objectMapper = SingleMethodUtils.getInstance().getObjectMapper();
                        // string() consumes the OkHttp body stream, so the body can be read only
                        // once.
                        String errorMessageJsonStr = errorBody.string();
                        HttpResponse httpResponse = objectMapper.readValue(errorMessageJsonStr, HttpResponse.class);
                        if (httpResponse != null) {
                            errorMessage = httpResponse.getMsg();
                        }
                    }
                } catch (Exception e) {
                    LogUtils.wtf(throwable.getMessage());
                } finally {
                    DialogUtils.toastLong(errorMessage);
                }
            }
        } else if (throwable instanceof NullPointerException) {
            DialogUtils.toastLong("数据为空");
        } else if (throwable instanceof ResultException) {
            if (((ResultException) throwable).getCode() == 401) {
                DialogUtils.toastLong("登录已失效，或者在其他设备登录");
                if (activity != null) {
                    AppUtils.logout(activity);
                }
            } else if (((ResultException) throwable).getCode() != 200) {
                DialogUtils.toastLong(throwable.getMessage());
            }
        } else if (throwable instanceof SocketTimeoutException) {
            LogUtils.wtf("SocketTimeoutException");
            DialogUtils.toastLong("网络异常");
        } else if (throwable instanceof ConnectException) {
            DialogUtils.toastLong(throwable.getMessage());
        } else if (throwable instanceof IOException) {
            LogUtils.wtf("IO流异常" + throwable.getMessage());
        } else {
            LogUtils.wtf("请求失败" + throwable.getMessage());
            DialogUtils.toastLong("请求失败");
        }
    }

}
