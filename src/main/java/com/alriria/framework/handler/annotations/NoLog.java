/*
 * Runtime-visible method annotation marking a request method that should not be logged.
 */
package com.alriria.framework.handler.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * @desc 不记录日志的请求
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface NoLog {

    // Defaults to true, so the bare annotation needs no argument.
    boolean value() default true;

}
