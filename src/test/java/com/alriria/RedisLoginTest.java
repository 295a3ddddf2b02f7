/*
 * Repeats login with the cache type set to redis. It checks that the session key lands in Redis
 * and that the token still passes the login check on a protected endpoint.
 */
package com.alriria;

import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.alriria.framework.cache.RedisUtil;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;

import redis.clients.jedis.Jedis;

/**
 * The property override gives this class its own application context, separate from the other
 * tests.
 */
@SpringBootTest(properties = "system.cache.type=redis")
class RedisLoginTest extends ApiTest {

    @Autowired
    private RedisUtil redisUtil;

    /**
     * 缓存类型为redis时, session存于Redis, 登录及登录检查照常
     */
    @Test
    void loginWithRedis() throws Exception {
        String token = login("r1");
        // The connection returned by redisUtil.get is closed by try-with-resources.
        try (Jedis jedis = redisUtil.get()) {
            assertTrue(jedis.exists("ACCESS_TOKEN_" + token));
        }
        send("/sys_log/find/2", token, "{}").andExpect(jsonPath("$.code").value(200));
    }
}
