/*
 * Exercises the login flow end to end. Logging in returns a token in the body, sets a week-long
 * cookie and stores a session in the cache under a prefixed key. Protected endpoints then accept
 * that token from a header, a request parameter or a cookie. The tests also pin the error codes:
 * 600 for a missing, unknown or deleted session, and 418 for an empty user ID or a missing user
 * type.
 */
package com.alriria;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.cookie;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.alriria.framework.cache.CacheUtil;
import com.alriria.framework.session.Session;
import com.alriria.framework.session.SessionUtil;
import com.alriria.utils.CookieUtil;
import com.jayway.jsonpath.JsonPath;

import java.util.List;

import javax.servlet.http.Cookie;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MvcResult;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

class LoginTest extends ApiTest {

    @Autowired
    private SessionUtil sessionUtil;
    @Autowired
    private CacheUtil cacheUtil;

    /**
     * 登录: 返回token、设置cookie、缓存session; 之后凭token访问需登录的接口
     */
    @Test
    void loginThenCheckedEndpoint() throws Exception {
        MvcResult result = send("/test/login", null, "{\"userId\":\"u1\",\"userType\":\"admin\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.user.userId").value("u1"))
                .andExpect(jsonPath("$.data.user.userType").value("admin"))
                .andReturn();
        // The cookie's max age must equal CookieUtil.MAX_WEEK, and its value must match the token
        // in the body.
        Cookie cookie = result.getResponse().getCookie("ACCESS_TOKEN");
        assertEquals(CookieUtil.MAX_WEEK, cookie.getMaxAge());
        String token = cookie.getValue();
        assertEquals(token, JsonPath.read(result.getResponse().getContentAsString(), "$.data.token"));
        // Sessions are stored under ACCESS_TOKEN_ plus the token, in whichever cache CacheUtil.get
        // returns.
        assertEquals("u1", cacheUtil.get().get("ACCESS_TOKEN_" + token, Session.class).getUserId());

        // The protected call must succeed and send the same token back as a cookie.
        send("/sys_log/find/2", token, "{}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(cookie().value("ACCESS_TOKEN", token));
    }

    /**
     * 无token、未知token、路径参数含swagger、已删除的session: 600; 用户ID为空、用户类型为空: 418
     */
    @Test
    void rejections() throws Exception {
        send("/sys_log/find/2", null, "{}").andExpect(jsonPath("$.code").value(600));
        send("/sys_log/find/2", "unknown", "{}").andExpect(jsonPath("$.code").value(600));
        // Appending ;swagger as a path parameter must not bypass the login check.
        send("/sys_log/find/2;swagger", null, "{}").andExpect(jsonPath("$.code").value(600));
        String token = login("u1");
        // Deleting the session leaves a token that used to be valid, and it must now be rejected
        // just like an unknown one.
        sessionUtil.delete(token);
        send("/sys_log/find/2", token, "{}").andExpect(jsonPath("$.code").value(600));
        send("/test/login", null, "{\"userId\":\"\",\"userType\":\"admin\"}").andExpect(jsonPath("$.code").value(418));
        // Leaving out userType entirely gives 418, the same as an empty userId.
        send("/test/login", null, "{\"userId\":\"u1\"}").andExpect(jsonPath("$.code").value(418));
    }

    /**
     * token可放在header、参数或cookie中
     */
    @Test
    void tokenPlaces() throws Exception {
        String token = login("u1");
        // Each builder carries the token in exactly one place, so each place is tested on its own.
        List<MockHttpServletRequestBuilder> requests = List.of(
                post("/sys_log/find/2").header("ACCESS_TOKEN", token),
                post("/sys_log/find/2").param("ACCESS_TOKEN", token),
                post("/sys_log/find/2").cookie(new Cookie("ACCESS_TOKEN", token)));
        for (MockHttpServletRequestBuilder request : requests) {
            // Every request gets the same empty JSON body that send would add.
            mvc.perform(request.contentType(MediaType.APPLICATION_JSON).content("{}"))
                    .andExpect(jsonPath("$.code").value(200));
        }
    }
}
