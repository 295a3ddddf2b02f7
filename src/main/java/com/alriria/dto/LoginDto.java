package com.alriria.dto;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * 登录结果: token及用户信息
 */
@Data
@AllArgsConstructor
public class LoginDto<T> {

    /**
     * token
     */
    private String token;

    /**
     * 用户信息
     */
    private T user;
}
