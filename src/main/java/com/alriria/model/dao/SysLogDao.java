/*
 * Stores and looks up system log records through the mapper. create gives each record a new id and
 * creation time before a selective insert. find matches records by the session's user id and the
 * given log type, optionally paging the query.
 */
package com.alriria.model.dao;

import com.github.pagehelper.PageHelper;
import com.alriria.framework.session.SessionUtil;
import com.alriria.model.entity.SysLog;
import com.alriria.model.mapper.SysLogMapper;
import com.alriria.param.PageParam;
import com.alriria.utils.MathUtil;

import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class SysLogDao {

    @Resource
    private SysLogMapper mapper;

    @Autowired
    private SessionUtil sessionUtil;

    public void create(SysLog log) {
        log.setId(MathUtil.getUUID());
        log.setCreateTime(new Date());
        mapper.insertSelective(log);
    }

    public List<SysLog> find(String logType, PageParam param) {
        if (param.getPageSize() != null && param.getPageSize() > 0) {
            // PageHelper pages only the next query on this thread, so this must stay directly
            // before mapper.select; a null or non-positive page size returns all matching rows.
            PageHelper.startPage(param.getPage(), param.getPageSize());
        }
        SysLog log = new SysLog();
        log.setUserId(sessionUtil.getUserId());
        log.setLogType(logType);
        return mapper.select(log);
    }
}
