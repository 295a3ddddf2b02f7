/*
 * Converts exceptions thrown while handling a request into Result bodies, logging each one with
 * the request URI and stack trace.
 */
package com.alriria.framework.handler.exception;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.ResponseBody;

@ControllerAdvice
public class GlobalExceptionAdvice {

    private static final Logger log = LoggerFactory.getLogger(GlobalExceptionAdvice.class);

    @ResponseBody
    @ExceptionHandler(value = Exception.class)
    public Result errorHandler(HttpServletRequest request, Exception ex) {
        log.error(request.getRequestURI(), ex);
        // Any other exception is reported with the 服务器异常 code and its own message, which may be
        // null.
        return Result.error(BaseCode.服务器异常.getCode(), ex.getMessage());
    }

    /**
     * Spring picks the closest matching exception type, so a WebException lands here rather than
     * in errorHandler and keeps its own code and message.
     */
    @ResponseBody
    @ExceptionHandler(value = WebException.class)
    public Result webErrorHandler(HttpServletRequest request, WebException ex) {
        log.error(request.getRequestURI(), ex);
        return Result.error(ex.getCode(), ex.getMsg());
    }

}
