/*
 * Runtime-visible method annotation marking a method whose return value is left unformatted.
 */
package com.alriria.framework.handler.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * @desc 不格式化返回结果
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface NoFormat {

    // Defaults to true, so the bare annotation needs no argument.
    boolean value() default true;

}
