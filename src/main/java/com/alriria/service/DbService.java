/*
 * Creates missing tables from SQL files listed recursively under a "sql" directory beside the
 * current path. Each file is read as UTF-8, and the text after its first backtick or single quote
 * is taken as the table name. The whole file is run only when that table is absent, and an
 * IOException on one file is logged while the other files still run.
 */
package com.alriria.service;

import com.alriria.model.dao.DDLDao;
import com.alriria.utils.FileUtil;

import java.io.File;
import java.io.IOException;
import java.util.Collection;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 创建表用的
 */
@Service
public class DbService {

    private static final Logger log = LoggerFactory.getLogger(DbService.class);

    private DDLDao dao;

    public void init() {
        log.info("开始初始化未创建的表...");

        //查找创建表的SQL文件
        String path = FileUtil.appendDir(FileUtil.getCurrentPath(), "sql");
        Collection<File> files = FileUtil.listFiles(new File(path), null, true);
        files.forEach(file -> {
            try {
                // For "CREATE TABLE `sys_log` (...)", splitting on backtick or quote makes element
                // 1 "sys_log".
                String sql = FileUtil.readFileToString(file, "UTF-8");

                //获取表名
                String tableName = sql.split("[`']")[1];

                //判断是否存在
                if (StringUtils.isBlank(dao.isExistTable(tableName))) {
                    //创建表
                    dao.update(sql);
                }
            } catch (IOException e) {
                // Logged so that one unreadable file does not stop the loop.
                log.error("解析SQL出错：", e);
            }
        });

        log.info("数据表初始化完成！");
    }

    @Autowired
    public DbService(final DDLDao dao) {
        this.dao = dao;
    }
}
