/*
 * Registers the log and login interceptors for every request path, leaving out the Swagger
 * documentation paths so the API docs load without login.
 */
package com.alriria.framework.config;

import com.alriria.framework.handler.LogHandler;
import com.alriria.framework.handler.LoginHandler;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

/**
 * Web配置: 注册日志及登录拦截器
 */
@Configuration
public class WebConfig implements WebMvcConfigurer {

    /**
     * Swagger文档路径
     */
    private static final String[] SWAGGER = {"/v2/api-docs", "/swagger-resources/**", "/webjars/**", "/swagger-ui.html"};

    @Autowired
    private LogHandler logHandler;

    @Autowired
    private LoginHandler loginHandler;

    @Override
    public void addInterceptors(InterceptorRegistry registry) {
        // Registration order sets the call order, so the log interceptor's pre-handle step runs
        // before the login interceptor's for each matched request.
        registry.addInterceptor(logHandler).addPathPatterns("/**").excludePathPatterns(SWAGGER);
        registry.addInterceptor(loginHandler).addPathPatterns("/**").excludePathPatterns(SWAGGER);
    }
}
