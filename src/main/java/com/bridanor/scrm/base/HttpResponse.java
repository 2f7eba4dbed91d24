package com.bridanor.scrm.base;

/**
 * 接口返回的统一格式 {code, msg, data}. code 200 is success (other codes are turned into a
 * ResultException by the request builder). Read by Gson through Retrofit and by Jackson for error
 * bodies, so it keeps a no-arg constructor and setters.
 */
public class HttpResponse<T> {
    private int code; // 状态码
    private String msg; // 提示信息
    private T data; // 数据

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
