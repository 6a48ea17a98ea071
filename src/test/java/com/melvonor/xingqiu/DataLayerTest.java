/*
 * Drives MainViewModel and ProjectViewModel against the runner's backend over real HTTP, then
 * checks the JSON strings that their LiveData sources hold after each call. Before each test,
 * shared preferences are cleared and a LoginPhoneActivity is built, and both view models come from
 * that activity's ViewModelProvider. Each request is followed by settle(), so the answer has been
 * posted before getValue() is read. The tests cover sending a code and logging in, reusing the
 * saved token on the next request, a wrong code, version checks with and without an offered
 * update, and an unreachable server that only toasts and reports start and finish states.
 */
package com.melvonor.xingqiu;

import static com.melvonor.xingqiu.AppTests.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.SPUtils;
import com.common.core.module.model.BasicViewModel;
import com.google.gson.Gson;
import com.melvonor.xingqiu.main.bean.LoginBean;
import com.melvonor.xingqiu.main.bean.UpdateBean;
import com.melvonor.xingqiu.main.model.MainViewModel;
import com.melvonor.xingqiu.main.ui.activity.LoginPhoneActivity;
import com.melvonor.xingqiu.project.model.ProjectViewModel;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import standin.AppTestRunner;

/** The view models as Hilt builds them (Retrofit from NetworkModule, AppModule's config) against the stand-in. */
@RunWith(AppTestRunner.class)
public class DataLayerTest {

    private LoginPhoneActivity activity;
    private MainViewModel main;

    @Before
    public void setUp() {
        // Clearing preferences first means no token or login from an earlier test is sent with
        // this test's requests.
        SPUtils.getInstance().clear();
        activity = Robolectric.buildActivity(LoginPhoneActivity.class).setup().get();
        main = new ViewModelProvider(activity).get(MainViewModel.class);
    }

    @Test
    public void sendsACodeLogsInAndSendsTheTokenAfter() throws Exception {
        // The number is 139 plus the low eight digits of nanoTime, zero-padded: nanoTime
        // 1234567890123 gives 67890123, so the phone is 13967890123.
        String phone = String.format("139%08d", System.nanoTime() % 100000000L);
        main.sendCode(phone);
        settle();
        // The data source holds the raw response body as a string, so it is parsed as JSON and
        // only its code field is read.
        assertEquals(200, new JSONObject(main.getSendCodeDataSource().getValue()).getInt("code"));

        // The backend is asked for the code it issued to this phone, so the login uses the right
        // one.
        main.login(phone, AppTestRunner.BACKEND.smsCode(phone), "0", "");
        settle();
        LoginBean login = new Gson().fromJson(main.getLoginDataSource().getValue(), LoginBean.class);
        assertEquals(200, login.getCode());
        assertEquals(phone, login.getData().getPhone());

        // What login saves is sent with the next requests: the home page answers for this user.
        SPUtils.getInstance().put("access_token", login.getData().getAccess_token());
        ProjectViewModel project = new ViewModelProvider(activity).get(ProjectViewModel.class);
        project.getHome();
        settle();
        JSONObject home = new JSONObject(project.getHomeDataSource().getValue());
        assertEquals(200, home.getInt("code"));
        // A matching nickname shows that the home request was answered for the user whose token
        // was just put into SPUtils.
        assertEquals(login.getData().getNickname(), home.getJSONObject("data").getString("nickname"));
    }

    @Test
    public void wrongCodeIsTheServersAnswer() throws Exception {
        String phone = String.format("138%08d", System.nanoTime() % 100000000L);
        main.sendCode(phone);
        settle();
        // Whichever code was issued, the other of "000000" and "111111" is sent, so the login
        // always uses a wrong code.
        main.login(phone, "000000".equals(AppTestRunner.BACKEND.smsCode(phone)) ? "111111" : "000000", "0", "");
        settle();
        JSONObject answer = new JSONObject(main.getLoginDataSource().getValue());
        assertTrue(answer.getInt("code") != 200);
        assertEquals("验证码错误", answer.getString("msg"));
    }

    @Test
    public void checksTheVersion() {
        main.doCheckVersion();
        settle();
        assertEquals(1, new Gson().fromJson(main.getUpdateAppDataSource().getValue(), UpdateBean.class).getData().getUpdate());

        // The finally clears the offer even if the check throws, so later tests see no update.
        AppTestRunner.BACKEND.offerUpdate("9.9.9", true, "修复问题");
        try {
            main.doCheckVersion();
            settle();
        } finally {
            AppTestRunner.BACKEND.offerUpdate(null, false, null);
        }
        UpdateBean.DataBean data = new Gson().fromJson(main.getUpdateAppDataSource().getValue(), UpdateBean.class).getData();
        assertEquals(2, data.getUpdate());
        assertEquals(2, data.getForce());
        assertEquals("9.9.9", data.getVersion());
    }

    @Test
    public void failedRequestIsToastedAndFinishes() throws Exception {
        List<Integer> states = new ArrayList<>();
        // observeForever needs no lifecycle owner and records every state posted, so the list
        // holds the full sequence of both calls.
        main.getRequestState().observeForever(states::add);
        String domain = System.getProperty("xingqiu.domain");
        int closedPort;
        // Binding port 0 gets a free port from the system; closing the socket at once leaves
        // nobody listening there, so every connection to it fails.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty("xingqiu.domain", "http://127.0.0.1:" + closedPort + "/");
        try {
            // sendCode toasts errorMessage itself; doCheckVersion leaves it to showMsgWhenRequestFailed.
            main.sendCode("13700000000");
            settle();
            assertEquals("网络连接失败", ShadowToast.getTextOfLatestToast());
            main.doCheckVersion();
            settle();
        } finally {
            System.setProperty("xingqiu.domain", domain);
        }
        // A failed request posts no value, so both data sources stay null.
        assertNull(main.getSendCodeDataSource().getValue());
        assertNull(main.getUpdateAppDataSource().getValue());
        assertEquals(2, ShadowToast.shownToastCount());
        // Each request reports start and then finished, even when it fails, in the order the calls
        // were made.
        assertEquals(List.of(BasicViewModel.REQUEST_STATE_START, BasicViewModel.REQUEST_STATE_FINISHED,
                BasicViewModel.REQUEST_STATE_START, BasicViewModel.REQUEST_STATE_FINISHED), states);
    }
}
