/*
 * Saves and pages system logs for the current user, delegating storage and lookup to the DAO. find
 * converts the type string to a LogType code before querying.
 */
package com.alriria.service;

import com.github.pagehelper.PageInfo;
import com.alriria.enums.LogType;
import com.alriria.framework.session.SessionUtil;
import com.alriria.model.dao.SysLogDao;
import com.alriria.model.entity.SysLog;
import com.alriria.param.PageParam;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SysLogService {

    private SysLogDao dao;
    private SessionUtil sessionUtil;

    public void save(SysLog log) {

        //从session中获取userId
        if (StringUtils.isBlank(log.getUserId()) && sessionUtil.getSession() != null) {
            log.setUserId(sessionUtil.getUserId());
        }

        // A log that still has no user id after the session check, such as one saved without a
        // session, is dropped without error.
        if (StringUtils.isNotBlank(log.getUserId())) {
            dao.create(log);
        }
    }

    public PageInfo<SysLog> find(String type, PageParam param) {
        LogType logType = LogType.parse(type);
        // PageInfo reads the paging totals from the list PageHelper produced, so the DAO's result
        // is wrapped directly.
        return new PageInfo<>(dao.find(logType.getCode(), param));
    }

    @Autowired
    public SysLogService(final SysLogDao dao, final SessionUtil sessionUtil) {
        this.dao = dao;
        this.sessionUtil = sessionUtil;
    }
}
