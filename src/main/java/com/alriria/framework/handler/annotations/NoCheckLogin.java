/*
 * Runtime-visible method annotation marking a method as not needing a login check.
 */
package com.alriria.framework.handler.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * @desc 不检查登录
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface NoCheckLogin {

    // Defaults to true, so the bare annotation needs no argument.
    boolean value() default true;

}
