/*
 * Wraps JSON controller responses in a uniform Result envelope and copies the serialized body into
 * the request's SysLog record so LogHandler can save it later. beforeBodyWrite runs after the
 * handler returns and before the message converter writes the body. It reads the "sysLog" request
 * attribute that LogHandler.preHandle stored, so the two classes share that attribute by name.
 * Swagger and API-doc paths and non-JSON media types pass through untouched.
 */
package com.alriria.framework.handler;

import com.alibaba.fastjson.JSON;
import com.google.common.collect.ImmutableSet;
import com.alriria.framework.handler.annotations.NoFormat;
import com.alriria.framework.handler.exception.Result;
import com.alriria.model.entity.SysLog;

import java.util.Set;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.MethodParameter;
import org.springframework.http.MediaType;
import org.springframework.http.converter.HttpMessageConverter;
import org.springframework.http.server.ServerHttpRequest;
import org.springframework.http.server.ServerHttpResponse;
import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.servlet.mvc.method.annotation.ResponseBodyAdvice;
import org.springframework.web.util.UrlPathHelper;

@ControllerAdvice
public class GlobalResponseBodyAdvice implements ResponseBodyAdvice<Object> {

    private static final Logger log = LoggerFactory.getLogger(GlobalResponseBodyAdvice.class);

    /**
     * Spring injects a proxy for HttpServletRequest that resolves to the request being handled on
     * the current thread, so this singleton advice can read per-request attributes.
     */
    @Autowired
    private HttpServletRequest servletRequest;

    /**
     * MediaType equality includes parameters, so only these two exact types qualify; a response
     * negotiated as text/plain is returned unchanged.
     */
    private final Set<MediaType> jsonMediaType = new ImmutableSet.Builder<MediaType>().add(MediaType.APPLICATION_JSON).add(MediaType.APPLICATION_JSON_UTF8).build();


    @Override
    public boolean supports(MethodParameter methodParameter, Class<? extends HttpMessageConverter<?>> converterType) {
        // Every return type is accepted; all filtering is done inside beforeBodyWrite.
        return true;
    }

    @Override
    public Object beforeBodyWrite(Object obj, MethodParameter methodParameter, MediaType mediaType, Class<? extends HttpMessageConverter<?>> converterType, ServerHttpRequest request, ServerHttpResponse response) {
        if (jsonMediaType.contains(mediaType) && !StringUtils.startsWithAny(UrlPathHelper.defaultInstance.getLookupPathForRequest(servletRequest), "/swagger", "/v2/api-docs")) {
            SysLog sysLog = (SysLog) servletRequest.getAttribute("sysLog");
            NoFormat noFormat = methodParameter.getMethodAnnotation(NoFormat.class);
            // NoFormat with value true skips wrapping, but the raw body is still serialized into
            // the log record.
            if (noFormat != null && noFormat.value()) {
                if (sysLog != null) {
                    sysLog.setContent(JSON.toJSONString(obj));
                }
                return obj;
            } else {
                // A String return value has its Result turned into a string, because the converter
                // selected for a String return value expects a String, not a Result object.
                if (obj instanceof String) {
                    obj = Result.success(obj).toString();
                } else if (!(obj instanceof Result)) {
                    obj = Result.success(obj);
                }
                String result = JSON.toJSONString(obj);
                log.debug("请求：{}", request.getURI().getPath());
                log.debug("结果：{}", result);

                // sysLog is null when LogHandler did not prepare a record, for example when the
                // handler is not a HandlerMethod.
                if (sysLog != null) {
                    sysLog.setContent(result);
                }
                return obj;
            }
        } else {
            return obj;
        }
    }
}
