/*
 * Checks startup and schema helpers against the test database: initialisation recreates a dropped
 * table, the DDL helpers can be repeated safely, and the Swagger document is reachable without a
 * token.
 */
package com.alriria;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.alriria.model.dao.DDLDao;
import com.alriria.model.mapper.DDLMapper;
import com.alriria.service.DbService;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

class ApplicationTest extends ApiTest {

    @Autowired
    private DDLDao dao;
    @Autowired
    private DDLMapper mapper;
    @Autowired
    private DbService dbService;

    /**
     * 启动时由sql/创建缺少的表
     */
    @Test
    void createsMissingTables() {
        // isExistTable returns the table name when the table is present, so equality with the name
        // means the table exists.
        assertEquals("sys_log", dao.isExistTable("sys_log"));
        dao.update("DROP TABLE sys_log");
        // Calling init directly, without restarting the context, must restore the dropped table.
        dbService.init();
        assertEquals("sys_log", dao.isExistTable("sys_log"));
    }

    /**
     * 建表、加字段、加索引, 已存在时跳过
     */
    @Test
    void ddlChangesTable() {
        dao.update("DROP TABLE IF EXISTS t_ddl_test");
        // The second pass repeats each change on a table, column and index that already exist, and
        // it must not fail.
        for (int i = 0; i < 2; i++) {
            dao.createTable("t_ddl_test", "`id` varchar(32) NOT NULL");
            dao.addColumn("t_ddl_test", "name", "varchar(32)");
            dao.addIndex("t_ddl_test", "name");
        }
        // The column and index lookups are scoped by the current database name.
        String db = mapper.getCurDataBaseName();
        assertEquals("name", mapper.isExistColumn(db, "t_ddl_test", "name"));
        assertEquals("name", mapper.isExistStatistics(db, "t_ddl_test", "name"));
        // The table is also dropped if present at the start, so a failed earlier run cannot leave
        // it behind.
        dao.update("DROP TABLE t_ddl_test");
    }

    /**
     * 无需登录即可取得Swagger文档, 且不包装为Result
     */
    @Test
    void apiDocs() throws Exception {
        // No token is sent, and the body is checked as the raw Swagger document, so it must not be
        // wrapped in a code/data result.
        mvc.perform(get("/v2/api-docs"))
                .andExpect(jsonPath("$.swagger").value("2.0"))
                .andExpect(jsonPath("$.paths['/test/login'].post.summary").value("模拟登陆接口"))
                .andExpect(jsonPath("$.paths['/sys_log/find/{type}'].post.summary").value("分页查询"));
    }
}
