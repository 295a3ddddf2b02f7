/*
 * Base class for endpoint tests. It boots the full application with MockMvc and points the
 * datasource at a separate test database, which MySQL creates on first connect. It also keeps the
 * Ehcache files under target and provides helpers to post JSON and to log in. Subclasses call
 * login to get a token, then pass that token to send when calling endpoints that need a session.
 */
package com.alriria;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.jayway.jsonpath.JsonPath;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.test.context.TestPropertySource;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

/**
 * 接口测试基类: 启动整个应用(含过滤器及拦截器), 使用单独的测试库及缓存目录
 */
@SpringBootTest
@AutoConfigureMockMvc
@TestPropertySource(properties = {
        "spring.datasource.url=jdbc:mysql://127.0.0.1:3306/alriria_test?createDatabaseIfNotExist=true",
        "system.cache.ehcache.path=target/ehcache"})
public abstract class ApiTest {

    @Autowired
    protected MockMvc mvc;

    /**
     * 模拟登陆, 返回token
     */
    protected String login(String userId) throws Exception {
        // Posts to the mock login endpoint with a fixed admin user type, and fails at once unless
        // the response code field is 200.
        String json = send("/test/login", null, "{\"userId\":\"" + userId + "\",\"userType\":\"admin\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andReturn().getResponse().getContentAsString();
        // The token is read from the JSON body rather than the cookie.
        return JsonPath.read(json, "$.data.token");
    }

    /**
     * 发送JSON请求, token不为空时放在header中
     */
    protected ResultActions send(String url, String token, String body) throws Exception {
        MockHttpServletRequestBuilder request = MockMvcRequestBuilders.post(url)
                .contentType(MediaType.APPLICATION_JSON).content(body);
        // A null token sends no header at all, which the rejection tests rely on to reach the
        // missing-token path.
        if (token != null) {
            request.header("ACCESS_TOKEN", token);
        }
        return mvc.perform(request);
    }
}
