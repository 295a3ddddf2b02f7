/*
 * Runs the same set, get, expire and delete checks against both the Ehcache and Redis caches
 * through their shared base type, so a Redis server must be reachable for this test.
 */
package com.alriria;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alriria.framework.cache.BaseCacheUtil;
import com.alriria.framework.cache.EhcacheUtil;
import com.alriria.framework.cache.RedisUtil;
import com.alriria.param.PageParam;
import com.alriria.utils.MathUtil;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

class CacheTest extends ApiTest {

    @Autowired
    private EhcacheUtil ehcacheUtil;
    @Autowired
    private RedisUtil redisUtil;

    /**
     * 两种缓存的规则: 设置、取得、取得集合、检查、过期、删除
     */
    @Test
    void rules() throws Exception {
        for (BaseCacheUtil cache : List.of(ehcacheUtil, redisUtil)) {
            // A fresh random key for each cache avoids clashes with data left by earlier runs.
            String key = MathUtil.getUUID();
            PageParam param = new PageParam();
            param.setPageSize(5);
            // The last argument gives a one-second lifetime; the list below gets no lifetime and
            // must outlive it.
            cache.set(key, param, 1);
            cache.set(key + "_list", List.of("a", "b"));
            assertEquals(5, cache.get(key, PageParam.class).getPageSize());
            assertEquals(List.of("a", "b"), cache.getList(key + "_list", String.class));
            assertTrue(cache.check(key));

            // 1100 ms is just past the one-second lifetime, so the timed key must be gone while
            // the untimed list remains.
            Thread.sleep(1100);
            assertFalse(cache.check(key));
            assertNull(cache.get(key, PageParam.class));
            assertTrue(cache.check(key + "_list"));

            cache.del(key + "_list");
            assertFalse(cache.check(key + "_list"));
            // After deletion, getList returns null rather than an empty list.
            assertNull(cache.getList(key + "_list", String.class));
        }
    }
}
