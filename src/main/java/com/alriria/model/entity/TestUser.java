package com.alriria.model.entity;

import java.util.Date;

import lombok.Data;

/**
 * 测试用户
 */
@Data
public class TestUser {

    /**
     * 用户ID
     */
    private String userId;

    /**
     * 用户类型
     */
    private String userType;

    /**
     * 登录时间
     */
    private Date loginTime;
}
