/*
 * Records an operation log entry for each controller call outside the Swagger paths. preHandle
 * builds a SysLog with the HTTP method, URI, controller method name and, for textual bodies, the
 * request body. It stores that record and a start timestamp as the request attributes "sysLog" and
 * "startTime". GlobalResponseBodyAdvice then fills in the response content, and afterCompletion
 * adds IP, elapsed time and log type before saving the record through SysLogService. Both
 * callbacks apply the same handler and path check, so the attributes exist when afterCompletion
 * reads them.
 */
package com.alriria.framework.handler;

import com.alriria.enums.LogType;
import com.alriria.framework.handler.annotations.NoLog;
import com.alriria.framework.session.SessionUtil;
import com.alriria.model.entity.SysLog;
import com.alriria.service.SysLogService;
import com.alriria.utils.IpUtil;

import java.io.IOException;
import java.nio.charset.Charset;
import java.text.MessageFormat;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.web.method.HandlerMethod;
import org.springframework.web.servlet.HandlerInterceptor;
import org.springframework.web.util.UrlPathHelper;

@Component
public class LogHandler implements HandlerInterceptor {

    private static final Logger log = LoggerFactory.getLogger(LogHandler.class);

    /**
     * Path prefixes skipped by both callbacks; a lookup path such as "/swagger-ui.html" matches.
     */
    private final static String[] EXCLUDES = {"/swagger"};

    @Autowired
    private SysLogService logService;
    @Autowired
    private SessionUtil sessionUtil;


    @Override
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) {
        if (handler instanceof HandlerMethod && !StringUtils.startsWithAny(UrlPathHelper.defaultInstance.getLookupPathForRequest(request), EXCLUDES)) {
            HandlerMethod method = (HandlerMethod) handler;
            SysLog sysLog = new SysLog();

            request.setAttribute("startTime", System.currentTimeMillis());

            String requestType = request.getMethod();
            log.info("请求方式：{}", requestType);
            sysLog.setRequestType(requestType);

            String url = request.getRequestURI();
            log.info("请求：{}", url);
            // Only whether a token exists is logged, masked as asterisks.
            log.info("Token：{}", sessionUtil.getToken() != null ? "******" : null);
            sysLog.setRequestUrl(url);

            // A controller class x.UserController with method list yields
            // "x.UserController.list()"; the bean's runtime class is used.
            String m = MessageFormat.format("{0}.{1}()", method.getBean().getClass().getName(), method.getMethod().getName());
            log.info("方法：{}", m);
            sysLog.setMethod(m);

            NoLog noLog = method.getMethodAnnotation(NoLog.class);
            // The content type must equal one of these strings ignoring case; "application/json;
            // charset=utf-8", with a space, does not match, so its body is not logged.
            if ((noLog == null || !noLog.value()) && StringUtils.equalsAnyIgnoreCase(request.getContentType(), "application/json", "application/json;charset=UTF-8", "text/plain", "text/xml")) {
                try {
                    // Lines are trimmed and joined with no separator, so a pretty-printed JSON
                    // body is logged as a single line.
                    String param = IOUtils.readLines(request.getInputStream(), Charset.forName("UTF-8")).stream()
                            .map(String::trim)
                            .collect(Collectors.joining(""));
                    log.info("参数：{}", param);
                    sysLog.setRequestParam(param);
                } catch (IOException e) {
                    log.error("参数读取错误！", e);
                }
            }
            request.setAttribute("sysLog", sysLog);
        }

        // Always true: this interceptor only observes and never blocks a request.
        return true;
    }

    @Override
    public void afterCompletion(HttpServletRequest request, HttpServletResponse response, Object handler, Exception e) {
        if (handler instanceof HandlerMethod && !StringUtils.startsWithAny(UrlPathHelper.defaultInstance.getLookupPathForRequest(request), EXCLUDES)) {
            SysLog sysLog = (SysLog) request.getAttribute("sysLog");
            Long start = (Long) request.getAttribute("startTime");
            // Elapsed wall time in milliseconds; a start of 1000 and an end of 1250 give 250.
            Long time = System.currentTimeMillis() - start;
            log.info("耗时：{} ms", time);

            sysLog.setIp(IpUtil.getIp(request));
            sysLog.setCostTime(time.intValue());
            sysLog.setLogType(LogType.操作日志.getCode());

            // Runs after the response body has been written, so any content set by
            // GlobalResponseBodyAdvice is saved too.
            logService.save(sysLog);
        }
    }
}
