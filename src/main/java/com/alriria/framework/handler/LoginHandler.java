/*
 * Rejects controller calls that lack a logged-in session, except on Swagger paths and on methods
 * marked NoCheckLogin with value true. A valid session is refreshed through SessionUtil.update on
 * every checked request. A missing session, or one without a user id, raises WebException, which
 * GlobalExceptionAdvice turns into an error Result.
 */
package com.alriria.framework.handler;

import com.alriria.framework.handler.annotations.NoCheckLogin;
import com.alriria.framework.handler.exception.BaseCode;
import com.alriria.framework.handler.exception.WebException;
import com.alriria.framework.session.Session;
import com.alriria.framework.session.SessionUtil;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.web.method.HandlerMethod;
import org.springframework.web.servlet.HandlerInterceptor;
import org.springframework.web.util.UrlPathHelper;

@Component
public class LoginHandler implements HandlerInterceptor {

    private static final Logger log = LoggerFactory.getLogger(LoginHandler.class);

    @Autowired
    private SessionUtil sessionUtil;


    @Override
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) {
        // Only the "/swagger" prefix is exempt here; unlike in the response advice, "/v2/api-docs"
        // is still checked.
        if (handler instanceof HandlerMethod && !StringUtils.startsWith(UrlPathHelper.defaultInstance.getLookupPathForRequest(request), "/swagger")) {
            HandlerMethod method = (HandlerMethod) handler;

            NoCheckLogin noCheck = method.getMethodAnnotation(NoCheckLogin.class);
            if (noCheck != null && noCheck.value()) {
                return true;
            }

            Session session = sessionUtil.getSession();
            if (session != null && session.getUserId() != null) {
                // Refreshes the session before the controller runs, on each authenticated call.
                sessionUtil.update(session);
                return true;
            } else {
                // The current token is passed along with the expired-login code.
                throw new WebException(BaseCode.登录过期, sessionUtil.getToken());
            }

        }
        // Handlers that are not HandlerMethods, such as static resource handlers, pass without a
        // check.
        return true;
    }
}
