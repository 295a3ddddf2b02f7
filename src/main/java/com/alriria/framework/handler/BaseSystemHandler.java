/*
 * Spring bean that prepares the database after injection and offers extension hooks: init runs
 * dbService.init, then initHandler, and destroy runs destroyHandler.
 */
package com.alriria.framework.handler;

import com.alriria.framework.cache.CacheUtil;
import com.alriria.framework.session.SessionUtil;
import com.alriria.service.DbService;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class BaseSystemHandler {

    private static final Logger log = LoggerFactory.getLogger(BaseSystemHandler.class);

    @Autowired
    private DbService dbService;
    @Autowired
    private CacheUtil cacheUtil;
    @Autowired
    private SessionUtil sessionUtil;

    /**
     * Static, so it is shared by every instance: a later bean of this type skips dbService.init
     * but still runs its initHandler.
     */
    private static Boolean initEnd = false;


    @PostConstruct
    public void init() {
        // 初始化DB
        if (!initEnd) {
            dbService.init();
        }

        // 初始化拓展
        initHandler();
        // Set only after initHandler returns, so an exception there leaves the database step to
        // run again.
        initEnd = true;
    }

    public void initHandler() {

    }

    @PreDestroy
    public void destroy() {

        // 销毁拓展
        destroyHandler();
    }

    public void destroyHandler() {
    }

}
