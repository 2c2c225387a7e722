package com.alnevex.xxtuincom.data.auth;

import com.alnevex.nutil.http.app.LoginException;
import com.alnevex.xxtuincom.data.CallRecorder;
import com.alnevex.xxtuincom.data.auth.request.AuthLoginQuery;
import com.alnevex.xxtuincom.data.auth.request.AuthUserInfoQuery;
import com.alnevex.xxtuincom.data.auth.response.AuthLoginResult;
import com.alnevex.xxtuincom.data.auth.response.AuthSimpleInfoResult;
import com.alnevex.xxtuincom.sharePreference.AuthPreference;
import com.alnevex.xxtuincom.tool.AESTool;
import com.alnevex.xxtuincom.ui.login.CityServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The auth server's password login, through HttpAuthController against the replacement in
 * stubs/server.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpAuthControllerTest {
    @Rule
    public final CityServerRule server = new CityServerRule();

    @Test
    public void signsInOnlyWithTheRightPasswordAndThenReadsTheUser() throws Exception {
        AuthUserInfoQuery info = new AuthUserInfoQuery();
        info.uuid = "u-0001";
        CallRecorder<AuthSimpleInfoResult> before = new CallRecorder<>();
        HttpAuthController.getInstance().httpWebDataAsyn("user/getUserInfo.do", new AuthRequest<>(info), AuthSimpleInfoResult.class, before);
        assertTrue(before.await().error instanceof LoginException);

        AuthLoginQuery login = new AuthLoginQuery();
        login.uname = "13800000002";
        login.pwd = AESTool.encryptWithDefaultKey("pass4321");
        CallRecorder<AuthLoginResult> wrong = new CallRecorder<>();
        HttpAuthController.getInstance().httpWebDataAsyn("auth/oauthUP.do", new AuthRequest<>(login), AuthLoginResult.class, wrong);
        assertEquals("4", wrong.await().data.code);
        assertNull(wrong.data.token);

        login.pwd = AESTool.encryptWithDefaultKey("pass1234");
        CallRecorder<AuthLoginResult> right = new CallRecorder<>();
        HttpAuthController.getInstance().httpWebDataAsyn("auth/oauthUP.do", new AuthRequest<>(login), AuthLoginResult.class, right);
        assertEquals("11", right.await().data.code);
        assertEquals("u-0001", right.data.uuid);

        AuthPreference.getInstance().setToken(right.data.token).setUuid(right.data.uuid).apply();
        CallRecorder<AuthSimpleInfoResult> user = new CallRecorder<>();
        HttpAuthController.getInstance().httpWebDataAsyn("user/getUserInfo.do", new AuthRequest<>(info), AuthSimpleInfoResult.class, user);
        assertEquals("阿华", user.await().data.nickname);
    }
}
