/*
 * Offers a simulated login endpoint under test that takes a user from the JSON body and returns
 * the login result the test service builds for it.
 */
package com.alriria.controller;

import com.alriria.dto.LoginDto;
import com.alriria.framework.handler.annotations.NoCheckLogin;
import com.alriria.model.entity.TestUser;
import com.alriria.service.TestService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 测试接口
 */
@RestController
@RequestMapping(value = "test", produces = "application/json")
@Api(description = "测试接口")
public class TestApi {

    /**
     * 测试业务
     */
    private TestService service;

    /**
     * 构造函数注入
     */
    @Autowired
    public TestApi(final TestService service) {
        // Set once by Spring constructor injection.
        this.service = service;
    }

    /**
     * 模拟登陆
     */
    @PostMapping("login")
    @ApiOperation("模拟登陆接口")
    @NoCheckLogin
    public LoginDto<TestUser> find(@RequestBody TestUser user) {
        // Although the method is named find, it serves POST test/login and carries the
        // @NoCheckLogin marker; the request body goes straight to the service.
        return service.login(user);
    }
}
