/*
 * MyBatis annotation mapper for DDL and information_schema lookups. It uses MySQL syntax such as
 * database(), RENAME, USING BTREE and COMMENT. Values written as ${} are spliced into the SQL
 * text, so names and the raw sql string become part of the statement. Values written as #{} are
 * bound as parameters. Each exists-query returns the matching name, or null when no row matches.
 */
package com.alriria.model.mapper;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.ResultType;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.Update;

/**
 * In createTableIfNotExist the foreach wraps the columns in parentheses and joins them with
 * commas, so "`id` int" and "`name` varchar(32)" become "(`id` int, `name` varchar(32))". addIndex
 * names the index idx_ plus the column, so "age" gets idx_age. The table from
 * createTableAndInsertData has no primary key.
 */
@Mapper
public interface DDLMapper {


    /**
     * 修改表名
     */
    @Update("ALTER TABLE ${originalTableName} RENAME ${newTableName}")
    int alterTableName(@Param("originalTableName") String originalTableName, @Param("newTableName") String newTableName);

    /**
     * 清空表
     */
    @Update("TRUNCATE TABLE ${tableName}")
    int truncateTable(@Param("tableName") String tableName);

    /**
     * 使用新名创建表并复制数据(无主键,可用于源数据备份)
     */
    @Update("CREATE TABLE ${newTableName} AS SELECT * FROM ${originalTableName}")
    void createTableAndInsertData(@Param("newTableName") String newTableName, @Param("originalTableName") String originalTableName);

    /**
     * 统计表数据条数
     */
    @ResultType(Integer.class)
    @Select("SELECT count(1) FROM ${tableName}")
    int getRecordCount(@Param("tableName") String tableName);

    /**
     * 获取当前正在使用的数据库
     */
    @ResultType(String.class)
    @Select("SELECT database()")
    String getCurDataBaseName();

    /**
     * 获取表
     */
    @ResultType(String.class)
    @Select("SELECT TABLE_NAME FROM information_schema.TABLES WHERE TABLE_SCHEMA = #{dataBaseName} and TABLE_NAME = #{tableName}")
    String isExistTable(@Param("dataBaseName") String dataBaseName, @Param("tableName") String tableName);

    /**
     * 创建表(如果不存在)
     *
     * @param tableName 表名
     * @param columns   列, 格式 `${columnName}` ${def}
     */
    @Update("<script>CREATE TABLE IF NOT EXISTS ${tableName}" +
            "<foreach collection=\"columns\" separator=\",\" item=\"column\" open=\"(\" close=\")\">" +
            "     ${column}" +
            "</foreach></script>")
    void createTableIfNotExist(@Param("tableName") String tableName, @Param("columns") String... columns);

    /**
     * 获取表字段
     */
    @ResultType(String.class)
    @Select("SELECT COLUMN_NAME FROM information_schema.COLUMNS WHERE TABLE_SCHEMA = #{dataBaseName} AND TABLE_NAME = #{tableName} AND COLUMN_NAME = #{column}")
    String isExistColumn(@Param("dataBaseName") String dataBaseName, @Param("tableName") String tableName, @Param("column") String column);

    /**
     * 增加字段, 格式:`${column}` ${type} ${default} ${comment}
     */
    @Update("ALTER TABLE ${tableName} ADD COLUMN ${column}")
    void addColumn(@Param("tableName") String tableName, @Param("column") String column);

    /**
     * 获取索引字段
     */
    @ResultType(String.class)
    @Select("SELECT COLUMN_NAME FROM information_schema.STATISTICS WHERE TABLE_SCHEMA = #{dataBaseName} AND TABLE_NAME = #{tableName} AND COLUMN_NAME = #{column}")
    String isExistStatistics(@Param("dataBaseName") String dataBaseName, @Param("tableName") String tableName, @Param("column") String column);

    /**
     * 增加索引
     */
    @Update("ALTER TABLE ${tableName} ADD INDEX idx_${column} USING BTREE (`${column}`)")
    void addIndex(@Param("tableName") String tableName, @Param("column") String column);

    /**
     * 自定义更新语句
     */
    @Update("${sql}")
    void update(@Param("sql") String sql);
}
