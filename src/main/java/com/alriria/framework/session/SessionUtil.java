/*
 * Manages login sessions for the current HTTP request. A Session is cached under the key
 * accessToken + "_" + token, and its token is also written to a cookie named accessToken; both get
 * maxAge. Reads take the token from the request header, then a request parameter, then the cookie,
 * and load the session from the cache. The toggle and update methods change a loaded session and
 * write it back under the same key. accessToken and maxAge are bound from system.session
 * properties and otherwise default to "ACCESS_TOKEN" and CookieUtil.MAX_WEEK.
 */
package com.alriria.framework.session;

import com.alriria.framework.cache.CacheUtil;
import com.alriria.framework.handler.exception.BaseCode;
import com.alriria.utils.CookieUtil;

import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;
import org.springframework.util.Assert;

/*
 * Session设置
 *
 * 默认有效期一周
 */
@Component
@ConfigurationProperties(prefix = "system.session")
public class SessionUtil {

    private static final Logger log = LoggerFactory.getLogger(SessionUtil.class);

    /**
     * One name serves as the header, parameter and cookie name and as the prefix of every cache
     * key, so changing it leaves sessions saved under the old name unreachable.
     */
    private String accessToken = "ACCESS_TOKEN"; //自定义accessToken
    /**
     * Passed unchanged both as the cookie age and as the third argument of every cache set.
     */
    private Integer maxAge = CookieUtil.MAX_WEEK; //设置过期时间,默认一周

    @Autowired
    private CacheUtil cacheUtil;

    /**
     * In a singleton component Spring injects a proxy that resolves to the request being handled,
     * so these fields follow each call's own request and response.
     */
    @Autowired
    private HttpServletRequest request;

    @Autowired
    private HttpServletResponse response;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public Integer getMaxAge() {
        return maxAge;
    }

    public void setMaxAge(Integer maxAge) {
        this.maxAge = maxAge;
    }

    /**
     * 保存session
     *
     * @param userId 用户ID
     * @param type   用户类型
     * @return session
     */
    public Session save(String userId, String type, Date loginTime, List<String> permissions) {
        // The token is read from the new Session and used both as the cookie value and in the
        // cache key, which is how later requests find this session.
        Session s = new Session(userId, type, loginTime, permissions);
        //设置cookie
        CookieUtil.add(request, response, accessToken, s.getToken(), maxAge);
        //添加到缓存
        cacheUtil.get().set(accessToken + "_" + s.getToken(), s, maxAge);
        return s;
    }

    public Session save(String userId, String type, Date loginTime) {
        // Saves a session with null permissions.
        return save(userId, type, loginTime, null);
    }

    /**
     * 删除session
     */
    public void delete() {
        // Resolves the token from header, parameter or cookie, drops its cache entry, and then
        // removes the cookie whether or not an entry existed.
        String token = getToken();
        delete(token);
        //删除cookie
        CookieUtil.remove(request, response, accessToken);
    }

    /**
     * 从缓存中删除session
     *
     * @param token token
     */
    public void delete(String token) {
        // With default settings and token "abc", the key removed is "ACCESS_TOKEN_abc".
        cacheUtil.get().del(accessToken + "_" + token);
    }

    /**
     * 修改状态
     *
     * @param token token
     * @param tag   状态
     */
    public void toggle(String token, boolean tag) {
        // A blank or unknown token gives null here, and then nothing is written.
        Session s = getSession(token);
        if (s != null) {
            s.setDisable(tag);
            // The change is stored by writing the whole session back under its key, which also
            // passes maxAge again.
            cacheUtil.get().set(accessToken + "_" + s.getToken(), s, maxAge);
        }
    }

    /**
     * 修改状态
     *
     * @param tag 状态
     */
    public void toggle(boolean tag) {
        // Same as the token variant, but the token comes from the current request.
        Session s = getSession();
        if (s != null) {
            s.setDisable(tag);
            cacheUtil.get().set(accessToken + "_" + s.getToken(), s, maxAge);
        }
    }

    /**
     * 修改用户类型
     *
     * @param token token
     * @param type  类型
     */
    public void toggle(String token, String type) {
        // Changes only the type; the disable flag and other fields are written back as loaded.
        Session s = getSession(token);
        if (s != null) {
            s.setType(type);
            cacheUtil.get().set(accessToken + "_" + s.getToken(), s, maxAge);
        }
    }

    /**
     * 修改用户类型
     *
     * @param type 类型
     */
    public void toggle(String type) {
        // Type change for the session of the current request.
        Session s = getSession();
        if (s != null) {
            s.setType(type);
            cacheUtil.get().set(accessToken + "_" + s.getToken(), s, maxAge);
        }
    }

    /**
     * 获取用户ID
     *
     * @return 返回userId
     */
    public String getUserId() {
        Session s = getSession();
        // Spring's Assert throws IllegalArgumentException with the login-expired message when no
        // session is found, so callers never get a null userId from a missing session.
        Assert.notNull(s, BaseCode.登录过期.getMsg());
        return s.getUserId();
    }

    /**
     * 获取用户类别
     *
     * @return 返回type
     */
    public String getType() {
        Session s = getSession();
        Assert.notNull(s, BaseCode.登录过期.getMsg());
        return s.getType();
    }

    /**
     * 获取session
     */
    public Session getSession(String token) {
        // A blank token returns null without touching the cache.
        return (StringUtils.isNotBlank(token))
                ? cacheUtil.get().get(accessToken + "_" + token, Session.class)
                : null;
    }

    /**
     * 获取session
     */
    public Session getSession() {
        return getSession(getToken());
    }

    /**
     * 从请求体获取token
     */
    public String getToken() {
        // defaultIfBlank treats empty and whitespace values as absent, so the header wins, then
        // the parameter, then the cookie. For example, a blank header and parameter "abc" give
        // "abc". When all three are blank, the cookie lookup's result is returned as is.
        return StringUtils.defaultIfBlank(request.getHeader(accessToken), //header
                StringUtils.defaultIfBlank(request.getParameter(accessToken), //param
                        CookieUtil.get(request, accessToken))); //cookie
    }

    /**
     * 更新session
     */
    public void update(Session session) {
        // Stamps the current time, then re-sends the cookie and re-caches the session, both with
        // maxAge.
        session.setTime(new Date());
        //设置cookie
        CookieUtil.add(request, response, accessToken, session.getToken(), maxAge);
        //更新到缓存
        cacheUtil.get().set(accessToken + "_" + session.getToken(), session, maxAge);
    }
}
