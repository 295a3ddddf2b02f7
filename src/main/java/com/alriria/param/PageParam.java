package com.alriria.param;

import lombok.Data;

/**
 * 分页参数
 */
@Data
public class PageParam {

    /**
     * 页码, 从1开始
     */
    private Integer page = 1;

    /**
     * 每页条数, 为空或不大于0时不分页
     */
    private Integer pageSize;
}
