CREATE TABLE `sys_log` (
    `id` varchar(32) NOT NULL COMMENT '主键',
    `user_id` varchar(64) DEFAULT NULL COMMENT '用户ID',
    `log_type` varchar(8) DEFAULT NULL COMMENT '日志类型: 1、登录日志 2、操作日志',
    `request_type` varchar(16) DEFAULT NULL COMMENT '请求方式',
    `request_url` varchar(512) DEFAULT NULL COMMENT '请求地址',
    `method` varchar(512) DEFAULT NULL COMMENT '请求方法',
    `request_param` longtext COMMENT '请求参数',
    `content` longtext COMMENT '返回结果',
    `ip` varchar(64) DEFAULT NULL COMMENT '请求IP',
    `cost_time` int DEFAULT NULL COMMENT '耗时(毫秒)',
    `create_time` datetime DEFAULT NULL COMMENT '创建时间',
    PRIMARY KEY (`id`),
    KEY `idx_user_id` (`user_id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='系统日志'
