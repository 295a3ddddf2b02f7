package com.alriria.model.entity;

import java.util.Date;

import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

/**
 * 系统日志
 */
@Data
@Table(name = "sys_log")
public class SysLog {

    /**
     * 主键
     */
    @Id
    private String id;

    /**
     * 用户ID
     */
    private String userId;

    /**
     * 日志类型
     */
    private String logType;

    /**
     * 请求方式
     */
    private String requestType;

    /**
     * 请求地址
     */
    private String requestUrl;

    /**
     * 请求方法
     */
    private String method;

    /**
     * 请求参数
     */
    private String requestParam;

    /**
     * 返回结果
     */
    private String content;

    /**
     * 请求IP
     */
    private String ip;

    /**
     * 耗时(毫秒)
     */
    private Integer costTime;

    /**
     * 创建时间
     */
    private Date createTime;
}
