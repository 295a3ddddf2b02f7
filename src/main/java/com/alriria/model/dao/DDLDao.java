/*
 * Makes schema changes only when needed. Each create or add method first asks information_schema
 * whether the table, column or index already exists in the current database, and issues DDL
 * through DDLMapper only when the answer is blank. The database name is looked up once with
 * database() and kept in a field for later calls.
 */
package com.alriria.model.dao;

import com.alriria.model.mapper.DDLMapper;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Component;

/**
 * 用于管理DDL
 */
@Component
public class DDLDao {

    @Resource
    private DDLMapper mapper;
    /**
     * Filled on first use by getDataBaseName.
     */
    private String dataBaseName;

    /**
     * 获取当前使用的数据库
     *
     * @return 返回当前使用的数据库
     */
    private String getDataBaseName() {
        // If the lookup returns blank, the query runs again on the next call.
        if (StringUtils.isBlank(dataBaseName)) {
            dataBaseName = mapper.getCurDataBaseName();
        }
        return dataBaseName;
    }

    /**
     * 判断当前表是否存在
     *
     * @param tableName 表名
     * @return 返回表名, 不存在为空
     */
    public String isExistTable(String tableName) {
        // Returns the table name when it exists, otherwise the blank or null result of the query.
        return mapper.isExistTable(getDataBaseName(), tableName);
    }

    /**
     * 创建表
     *
     * @param tableName 表名
     * @param columns   列, 格式 `${columnName}` ${def}
     */
    public void createTable(String tableName, String... columns) {
        //确认表是否存在
        String isExist = mapper.isExistTable(getDataBaseName(), tableName);
        if (StringUtils.isBlank(isExist)) {
            mapper.createTableIfNotExist(tableName, columns);
        }
    }

    public void addColumn(String tableName, String column, String type, Boolean isNull, Object def, String comment) {

        //确认字段是否存在，如已存在，则退出
        String isExistColumn = mapper.isExistColumn(getDataBaseName(), tableName, column);
        // For example, type "int", isNull false, def 0 and comment "Age" build " int NOT NULL
        // DEFAULT 0 COMMENT 'Age'". def is appended through toString without quotes, so a text
        // default must carry its own quotes.
        if (StringUtils.isBlank(isExistColumn)) {
            //描述
            String info = " " + type + (isNull ? " " : " NOT NULL") + (def != null ? " DEFAULT " + def.toString() : "") + (StringUtils.isNotBlank(comment) ? (" COMMENT '" + comment + "'") : "");
            mapper.addColumn(tableName, "`" + column + "` " + info);
        }
    }

    public void addColumn(String tableName, String column, String type) {
        // Adds a nullable column with no default and no comment.
        addColumn(tableName, column, type, Boolean.TRUE, null, null);
    }

    public void addIndex(String tableName, String column) {
        //确认索引是否存在
        String isExistStatistics = mapper.isExistStatistics(getDataBaseName(), tableName, column);
        // The check matches any index row that contains the column, not only one created by
        // addIndex.
        if (StringUtils.isBlank(isExistStatistics)) {
            mapper.addIndex(tableName, column);
        }
    }

    /**
     * Runs the given statement as is, with no existence check.
     */
    public void update(String sql) {
        mapper.update(sql);
    }

}
