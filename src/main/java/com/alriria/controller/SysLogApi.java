/*
 * Exposes paged queries over system log records as a JSON REST endpoint under sys_log. All
 * filtering and paging is left to the injected log service, and its PageInfo result is returned
 * unchanged.
 */
package com.alriria.controller;

import com.github.pagehelper.PageInfo;
import com.alriria.model.entity.SysLog;
import com.alriria.param.PageParam;
import com.alriria.service.SysLogService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 系统日志接口
 */
@RestController
@RequestMapping(value = "sys_log", produces = "application/json")
@Api(description = "系统日志接口")
public class SysLogApi {

    /**
     * 系统日志业务
     */
    private SysLogService service;

    /**
     * 构造函数注入
     */
    @Autowired
    public SysLogApi(final SysLogService service) {
        // Spring sets this once through the constructor, and every request below uses this
        // instance.
        this.service = service;
    }

    /**
     * 分页查询
     */
    @PostMapping("find/{type}")
    @ApiOperation("分页查询")
    public PageInfo<SysLog> find(@ApiParam("日志类型: 1、登录日志 2、操作日志") @PathVariable("type") String type,
                                 @RequestBody PageParam param) {
        // The type path segment is passed on as a raw string and is not converted here; the paging
        // parameters come from the JSON body.
        return service.find(type, param);
    }
}
