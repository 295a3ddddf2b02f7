/*
 * Checks that requests from a logged-in user are written to the system log. It also checks that
 * the paged find endpoint returns only the caller's rows of the requested log type, and that type
 * 9 is rejected as unknown.
 */
package com.alriria;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.alriria.utils.MathUtil;

import org.junit.jupiter.api.Test;

class SysLogTest extends ApiTest {

    /**
     * 登录用户的请求写入日志, 按日志类型分页查询本人日志
     */
    @Test
    void logsAndPages() throws Exception {
        // A random user ID starts each run with an empty log history, so the totals are exact.
        String token = login(MathUtil.getUUID());
        send("/sys_log/find/2", token, "{\"page\":1}");
        send("/sys_log/find/2", token, "{\"page\":1}");
        // The two earlier calls are already logged but this one is not yet counted, so total is 2,
        // while pageSize 1 limits the list to one row.
        send("/sys_log/find/2", token, "{\"page\":1,\"pageSize\":1}")
                .andExpect(jsonPath("$.data.total").value(2))
                .andExpect(jsonPath("$.data.list.length()").value(1))
                .andExpect(jsonPath("$.data.list[0].logType").value("2"))
                .andExpect(jsonPath("$.data.list[0].requestUrl").value("/sys_log/find/2"))
                .andExpect(jsonPath("$.data.list[0].method").value("com.alriria.controller.SysLogApi.find()"))
                .andExpect(jsonPath("$.data.list[0].requestParam").value("{\"page\":1}"));
        // Without pageSize nothing is paged, and three find calls are now logged, so all three
        // rows come back.
        send("/sys_log/find/2", token, "{}").andExpect(jsonPath("$.data.list.length()").value(3));
        // Type 1 has no rows for this user, because every call so far was logged as type 2.
        send("/sys_log/find/1", token, "{}").andExpect(jsonPath("$.data.total").value(0));
    }

    /**
     * 每个用户只能查到自己的日志, 带路径参数的请求同样包装并写入日志
     */
    @Test
    void ownRowsOnly() throws Exception {
        String userA = MathUtil.getUUID();
        String tokenA = login(userA);
        String tokenB = login(MathUtil.getUUID());
        send("/sys_log/find/2", tokenA, "{}");
        // The ;swagger path parameter still reaches the endpoint and is logged, which gives user A
        // two rows.
        send("/sys_log/find/2;swagger", tokenA, "{}").andExpect(jsonPath("$.code").value(200));
        // User B's own query sees none of user A's rows.
        send("/sys_log/find/2", tokenB, "{}").andExpect(jsonPath("$.data.total").value(0));
        send("/sys_log/find/2", tokenA, "{}")
                .andExpect(jsonPath("$.data.total").value(2))
                .andExpect(jsonPath("$.data.list[0].userId").value(userA));
    }

    /**
     * 未知的日志类型: 598
     */
    @Test
    void unknownType() throws Exception {
        // A log type of 9 is not accepted, and the endpoint returns code 598 instead of data.
        send("/sys_log/find/9", login("u1"), "{}").andExpect(jsonPath("$.code").value(598));
    }
}
