/*
 * Test login. It checks the user, stamps the login time, saves a session through SessionUtil
 * (cache entry plus token cookie) and returns the token together with the user.
 */
package com.alriria.service;

import com.alriria.dto.LoginDto;
import com.alriria.framework.session.Session;
import com.alriria.framework.session.SessionUtil;
import com.alriria.model.entity.TestUser;
import com.alriria.utils.Assert;

import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class TestService {

    private static final Logger log = LoggerFactory.getLogger(TestService.class);

    private SessionUtil sessionUtil;

    /**
     * 登录
     *
     * @param user 用户信息
     * @return token及用户信息
     */
    public LoginDto<TestUser> login(TestUser user) {

        // These checks run before the login time is set or any session is saved.
        Assert.notNull(user, "登陆参数不能为空！");
        Assert.hasLength(user.getUserId(), "用户ID不能为空！");
        Assert.notNull(user.getUserType(), "用户类型不能为空！");

        //设置登陆时间
        user.setLoginTime(new Date());

        //保存Session
        Session s = sessionUtil.save(user.getUserId(), user.getUserType(), user.getLoginTime());

        //返回token及用户信息
        return new LoginDto<>(s.getToken(), user);
    }

    /**
     * Constructor injection supplies the shared SessionUtil.
     */
    @Autowired
    public TestService(final SessionUtil sessionUtil) {
        this.sessionUtil = sessionUtil;
    }
}
