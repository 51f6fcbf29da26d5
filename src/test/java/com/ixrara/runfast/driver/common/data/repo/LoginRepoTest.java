/*
 * Calls LoginRepo directly against the stub server. Each test subscribes, stores the reply in an
 * AtomicReference and polls with waitUntil until it arrives. The seeded account logs in with the
 * MD5 of "123456"; another password gets a reply with success false and the server's message.
 */
package com.ixrara.runfast.driver.common.data.repo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixrara.runfast.driver.AppTest;
import com.ixrara.runfast.driver.base.BaseRes;
import com.ixrara.runfast.driver.common.api.network.ResponseSubscriber;
import com.ixrara.runfast.driver.common.data.bean.LoginBean;
import com.ixrara.runfast.driver.common.tool.MD5Util;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

public class LoginRepoTest extends AppTest {

    private LoginBean login(String password) {
        // DataLayer is initialised before LoginRepo.get is used, on every path in this class.
        DataLayer.init(RuntimeEnvironment.getApplication());
        AtomicReference<LoginBean> reply = new AtomicReference<>();
        // The password goes out as its MD5 hash, as the app stores it.
        LoginRepo.get().getLoginMsg("13800000001", MD5Util.MD5(password), 1, "imei", "3", null)
                .subscribe(new ResponseSubscriber<LoginBean>(RuntimeEnvironment.getApplication()) {
                    @Override
                    public void onSuccess(LoginBean bean) {
                        reply.set(bean);
                    }
                });
        waitUntil(() -> reply.get() != null);
        return reply.get();
    }

    @Test
    public void seededPasswordLogsIn() {
        LoginBean bean = login("123456");
        assertTrue(bean.success);
        assertEquals("张师傅", bean.loginResponse.name);
        assertEquals(bean.token, bean.loginResponse.token);
        // Neither the printed login result nor the log shows the token.
        assertFalse(bean.loginResponse.toString().contains(bean.token));
        // ShadowLog collects the log lines written during the test, so no match means the token
        // was never logged.
        assertFalse(ShadowLog.getLogs().stream().anyMatch(item -> item.msg.contains(bean.token)));
    }

    @Test
    public void loginInSendsTheGivenAccount() {
        DataLayer.init(RuntimeEnvironment.getApplication());
        AtomicReference<BaseRes> reply = new AtomicReference<>();
        // Unlike getLoginMsg above, loginIn is given the password as plain text.
        LoginRepo.get().loginIn("13800000001", "123456", "1", "imei").subscribe(reply::set);
        waitUntil(() -> reply.get() != null);
        assertTrue(reply.get().success);
    }

    @Test
    public void wrongPasswordIsRefused() {
        LoginBean bean = login("000000");
        assertFalse(bean.success);
        assertEquals("用户名或密码错误", bean.msg);
    }
}
