/*
 * Login session data: the user, their type and permissions, a disable flag, the login time and the
 * last access time.
 */
package com.alriria.framework.session;

import com.alriria.utils.MathUtil;

import java.util.Date;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 登录会话
 */
@Data
@NoArgsConstructor
public class Session {

    /**
     * token
     */
    private String token;

    /**
     * 用户ID
     */
    private String userId;

    /**
     * 用户类型
     */
    private String type;

    /**
     * 登录时间
     */
    private Date loginTime;

    /**
     * 权限
     */
    private List<String> permissions;

    /**
     * 是否禁用
     */
    private boolean disable;

    /**
     * 最后访问时间
     */
    private Date time;

    public Session(String userId, String type, Date loginTime, List<String> permissions) {
        // This constructor issues a new 32-character token. The no-argument constructor leaves the
        // token and last access time null and disable false.
        this.token = MathUtil.getUUID();
        this.userId = userId;
        this.type = type;
        this.loginTime = loginTime;
        this.permissions = permissions;
    }
}
