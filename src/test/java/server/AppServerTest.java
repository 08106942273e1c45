/*
 * Robolectric tests that send real HTTP requests through MMCHttp to a local AppServer and check
 * what the app's converters, HttpResult and error helpers make of the answers. Each test starts a
 * fresh server on a free port and points the HostOverride system property at it, so requests
 * naming the API host reach the local server; tearDown clears the property and stops the server.
 * Requests run synchronously through adapt().execute(). The config and login tests also change
 * shared objects obtained through getInstance.
 */
package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.lzy.okgo.utils.HttpErrorUtil;
import com.tencent.mmkv.MMKV;
import com.velviria.app.core.bean.BaseData;
import com.velviria.talvavan.login.http.LoginJsonParser;
import com.velviria.talvavan.login.http.TalvavanUserInFo;

import java.net.ConnectException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.config4.OnlineConfig;
import app.http.HostOverride;
import app.http.HttpResult;
import app.net.gson.GsonResponseConverter;
import download2.StringConverter;
import login.session.LoginSession;
import mmc.http.MMCHttp;
import oms.mmc.util.AesUtil;

/** Requests through the app's HTTP layer (MMCHttp, OkGo stand-in, converters) against AppServer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppServerTest {
    /**
     * Host the requests name; the checks below pass only because HostOverride sends them to the
     * local server instead.
     */
    private static final String API = "https://api.service.example";
    private AppServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, so the address is read back through url()
        // rather than built here.
        server = AppServer.start(0);
        System.setProperty(HostOverride.PROPERTY, server.url());
        app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        // MMKV has to be initialised before anything reads it, and MMCHttp gets the application
        // through this field; both are set before any request is built.
        MMCHttp.InstanceHolder.INSTANCE.config = app;
    }

    @After
    public void tearDown() {
        // Clearing the property before stopping the server keeps a later test in the same JVM from
        // being sent to this stopped server.
        System.clearProperty(HostOverride.PROPERTY);
        server.stop();
    }

    /**
     * Sets a Gson converter for type, then runs the request at once through adapt().execute(); the
     * HttpResult holds either the parsed body or the error.
     */
    private static <T> HttpResult<T> run(Request<T, ?> request, java.lang.reflect.Type type) {
        request.converter(new GsonResponseConverter<>(type));
        return request.adapt().execute();
    }

    @Test
    public void answerIsParsedIntoBaseData() {
        PostRequest<BaseData<Object>> request = MMCHttp.post(API + "/live/user/event/report");
        request.params("type", "avatar");
        // The anonymous TypeToken subclass keeps BaseData<Object> as a full generic type, which a
        // class literal would lose.
        HttpResult<BaseData<Object>> result = run(request, new TypeToken<BaseData<Object>>() {}.getType());
        assertTrue(result.isSuccessful());
        assertTrue(result.body().httpCodeCheck("200"));
        // Checks the server side as well: its store must hold an events record whose type is the
        // value that was posted.
        assertEquals("avatar", server.store.find("events", "type", "avatar").get("type").getAsString());
    }

    @Test
    public void failedRequestKeepsTheError() {
        // Nothing listens on port 1 of the local host, so the connection is refused; this replaces
        // setUp's value for this test only.
        System.setProperty(HostOverride.PROPERTY, "http://127.0.0.1:1");
        PostRequest<String> request = MMCHttp.post(API + "/live/user/event/report");
        // retryCount(0) stops the request from being tried again, so the error kept is the first
        // ConnectException.
        HttpResult<String> result = request.retryCount(0).converter(new StringConverter()).adapt().execute();
        assertFalse(result.isSuccessful());
        assertTrue(result.error instanceof ConnectException);
        assertEquals(-1, HttpErrorUtil.getErrorInfo(result).getCode());
    }

    @Test
    public void answerThatDoesNotParseFails() {
        // The config endpoint answers with a JSON object, which Gson cannot read as List<String>;
        // the result keeps that JsonSyntaxException as its error instead of throwing.
        server.config.put("a", "b");
        GetRequest<List<String>> request = MMCHttp.get("https://generalapi.example/v2/app/parameter");
        HttpResult<List<String>> result = run(request.params("appid", "x"), new TypeToken<List<String>>() {}.getType());
        assertFalse(result.isSuccessful());
        // The message argument prints the actual error when the type check fails.
        assertTrue(String.valueOf(result.error), result.error instanceof JsonSyntaxException);
    }

    @Test
    public void remoteConfigIsFetchedAndKept() throws Exception {
        server.config.put("mmc_pay_vip_url", "https://vip.example/");
        OnlineConfig config = OnlineConfig.getInstance();
        config.appId = "app1";
        // The fetch finishes later, so the loop waits up to 200 rounds of 20 ms (4 seconds),
        // idling the main looper each round so results posted to it get delivered; loaded ends the
        // wait early.
        config.fetchRemoteConfig();
        for (int i = 0; i < 200 && !config.loaded; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("https://vip.example/", config.getString("mmc_pay_vip_url", null));
    }

    /** Headers as PayHttpApi.signHeaders builds them, with the server's key and secret. */
    private static HttpHeaders signed(String method, String path) {
        // Locale.US keeps day and month names in English whatever the default locale is, and the
        // GMT zone matches the literal GMT suffix, so the date the server sees is exactly the one
        // that was signed.
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        String date = format.format(new Date());
        HttpHeaders headers = new HttpHeaders("Date", date);
        // The signature comes from AppServer.sign over the same date, method and path that go into
        // the request, so the server's own check sees the values it would compute itself.
        headers.put("Authorization", "hmac username=\"" + AppServer.ACCESS_KEY + "\",algorithm=\"hmac-sha1\","
                + "headers=\"date request-line\",signature=\"" + AppServer.sign(date, method, path) + "\"");
        return headers;
    }

    /**
     * Posts to path with signed headers; the phone is sent only inside an AES/CBC ciphertext of a
     * JSON object, and code is added only when given, so null sends a request without one.
     */
    private HttpResult<String> auth(String path, String phone, String code) throws Exception {
        PostRequest<String> request = MMCHttp.post(API + path);
        request.headers(signed("POST", path));
        request.params("ciphertext", AesUtil.encrypt("AES/CBC/PKCS5Padding", new JSONObject().put("phone", phone).toString()));
        if (code != null) request.params("code", code);
        return request.converter(new StringConverter()).adapt().execute();
    }

    @Test
    public void smsLoginKeepsTheSessionAndAnExpiredTokenIsA401() throws Exception {
        String phone = "13800000000";
        assertTrue(auth("/auth/sms", phone, null).isSuccessful());
        // The wrong code is picked so it can never match the server's: 111111 when the real code
        // is 000000, otherwise 000000.
        HttpResult<String> wrong = auth("/auth/user/quick", phone, "000000".equals(server.smsCode(phone)) ? "111111" : "000000");
        assertEquals(304025, HttpErrorUtil.getErrorInfo(wrong).getCode());

        HttpResult<String> login = auth("/auth/user/quick", phone, server.smsCode(phone));
        JSONObject token = new JSONObject(login.body()).getJSONObject("data").put("login_time", System.currentTimeMillis());
        // Setting tokenModel on the shared session is what makes isLoggedIn true and gives
        // getAccessToken the value sent with the next request.
        LoginSession session = LoginSession.getInstance();
        session.tokenModel = LoginJsonParser.parseTokenModel(token.toString());
        assertTrue(session.isLoggedIn());

        HttpResult<String> user = MMCHttp.<String>get(API + "/auth/user")
                .headers("X-ACCESS-TOKEN", session.getAccessToken()).converter(new StringConverter()).adapt().execute();
        String userJson = new JSONObject(user.body()).getString("data");
        TalvavanUserInFo info = LoginJsonParser.parseUserInfo(userJson);
        // saveUser takes both the raw user JSON and its parsed form; the phone read back must be
        // the one that logged in.
        session.saveUser(app, userJson, info);
        assertEquals(phone, LoginSession.getInstance().userInfo.getPhone());

        // What AuthExpiredInterceptor reads: a 401 whose body is BaseData with code 300114.
        HttpResult<String> expired = MMCHttp.<String>get(API + "/auth/user")
                .headers("access-token", "stale").converter(new StringConverter()).adapt().execute();
        // The raw response is read because a 401 does not count as a successful result; OkHttp
        // lets body().string() be read only once.
        assertEquals(401, expired.response.code());
        BaseData<?> body = new Gson().fromJson(expired.response.body().string(), BaseData.class);
        assertEquals(AppServer.CODE_TOKEN_EXPIRED, body.getCode());
    }
}
