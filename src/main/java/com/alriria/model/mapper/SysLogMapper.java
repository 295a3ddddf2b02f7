/*
 * Gets SysLog CRUD from tk.mybatis' generic Mapper and adds no methods of its own.
 */
package com.alriria.model.mapper;

import com.alriria.model.entity.SysLog;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface SysLogMapper extends tk.mybatis.mapper.common.Mapper<SysLog> {
}
