/*
 * Parses one response body twice, with Gson and with the app's shared Jackson ObjectMapper, and
 * checks that both read the same code and msg.
 */
package com.bridanor.scrm.base;

import static org.junit.Assert.assertEquals;

import com.bridanor.scrm.entity.common.StoreListEntity;
import com.bridanor.scrm.utils.SingleMethodUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;

/** The envelope is read by Gson (requests) and by the app's Jackson mapper (error bodies). */
public class HttpResponseTest {

    private static final String BODY = "{\"code\":411,\"msg\":\"首次登录请修改密码\",\"data\":{\"list\":[]},\"extra\":1}";

    @Test
    public void bothParsersReadTheEnvelope() throws Exception {
        // The anonymous TypeToken subclass keeps the generic argument, so Gson binds data as
        // StoreListEntity.
        HttpResponse<StoreListEntity> gson = new Gson().fromJson(BODY, new TypeToken<HttpResponse<StoreListEntity>>() {
        }.getType());
        assertEquals(411, gson.getCode());
        assertEquals("首次登录请修改密码", gson.getMsg());

        HttpResponse<?> jackson = SingleMethodUtils.getInstance().getObjectMapper().readValue(BODY, HttpResponse.class);
        assertEquals(411, jackson.getCode());
        assertEquals("首次登录请修改密码", jackson.getMsg());
    }
}
