/*
 * Drives the app's real network clients against the local backend and checks how failures are
 * turned into codes and messages. Retrofit calls go through RetrofitClient's shared client, or
 * through one built for another base URL and timeout. The Volley AccountApi path delivers a parsed
 * User asynchronously. failureOf wraps either a non-successful response or a thrown exception in
 * TutorApiException. The tests then read a 404's server message and code, a body that fails as
 * JSON, and a timeout on a host that never answers.
 */
package com.bramenia.tutor.infra.api.retrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.app.Application;

import com.bramenia.tutor.api.AccountApi;
import com.bramenia.tutor.infra.api.base.ApiLogger;
import com.bramenia.tutor.infra.api.base.NetApiException;
import com.bramenia.tutor.infra.api.callback.DataHandler;
import com.bramenia.tutor.infra.model.user.User;
import com.bramenia.tutor.infra.network.retrofit.TutorApiException;
import com.bramenia.tutor.infra.network.domainretry.DomainManager;
import com.google.gson.JsonObject;
import com.zensazo.tutor.TestApp;
import com.zensazo.tutor.backend.TutorBackend;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import retrofit2.Call;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.http.GET;

// Network layer: calls through the app's own clients (RetrofitClient with its OkHttp client and
// interceptors, and the Volley ApiClient), and how their failures are read.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApiErrorPathsTest {

    /**
     * Three endpoints: one returning valid JSON, one returning an image that Gson cannot read as
     * JSON, and one the backend does not know.
     */
    interface Service {
        @GET("profile/android/user-info")
        Call<JsonObject> userInfo();

        @GET("android/tutor/images/splash-spring")
        Call<JsonObject> imageReadAsJson();

        @GET("no/such/endpoint")
        Call<JsonObject> missing();
    }

    // Through the app's own Retrofit client: RetrofitClient's shared OkHttp client with its
    // interceptors and Gson, on the API host (the backend stand-in) or another base URL.
    private static Service service() {
        return RetrofitClient.INSTANCE.create(Service.class);
    }

    private static Service service(String baseUrl, int timeout) {
        // A separate Retrofit built for the given base URL and timeout, used to reach the silent
        // socket.
        return RetrofitClient.INSTANCE.createRetrofit(baseUrl, timeout).create(Service.class);
    }

    @Before
    public void startBackendAndApp() throws Exception {
        TutorBackend.startAndPointApp();
        // The app's start: the common helpers, the cookie store, no HTTP DNS (see TestApp).
        TestApp.start();
        // As AppStartupHelper does: the domain set hands the event log its service.
        DomainManager.setDomainSet(DomainManager.getDomainSet());
    }

    /**
     * A response that completes, even a failing one, is wrapped as an HttpException. Anything
     * thrown (connection, timeout, parsing) is wrapped as it is, so both paths produce a
     * TutorApiException with a code.
     */
    private static TutorApiException failureOf(Call<?> call) {
        try {
            Response<?> response = call.execute();
            return new TutorApiException(new HttpException(response));
        } catch (Exception e) {
            return new TutorApiException(e);
        }
    }

    @Test
    public void aCallThroughTheAppsClientReadsTheBackendsJson() throws Exception {
        Response<JsonObject> response = service().userInfo().execute();
        assertEquals(200, response.code());
        assertEquals(100001, response.body().get("id").getAsInt());
    }

    @Test
    public void aCallThroughTheAppsApiClientDeliversTheParsedUser() throws Exception {
        // The app's Volley client (ApiClient, as AccountApi extends it): the request goes through
        // HttpClientManager's queue and the parsed result is delivered on the main thread.
        AtomicReference<User> user = new AtomicReference<>();
        AtomicReference<NetApiException> error = new AtomicReference<>();
        // The success path stores the user and the error path stores the exception. Either one
        // ends the wait below.
        new AccountApi(ApiLogger.getInstance()).getUserInfo(new DataHandler<>(user::set, e -> {
            error.set(e);
            return true;
        }, User.class));
        TestApp.waitFor(() -> user.get() != null || error.get() != null);
        assertNull(error.get());
        assertEquals(100001, user.get().getId());
        assertEquals("学员100001", user.get().nickname);
    }

    @Test
    public void aServerErrorCarriesTheServersMessageAndCode() throws Exception {
        Response<JsonObject> response = service().missing().execute();
        assertFalse(response.isSuccessful());

        // The response's 404 becomes both the HTTP code and the business code, and the message is
        // taken from the server's body.
        ApiError2 error = ApiErrorKtKt.toApiError(new TutorApiException(new HttpException(response)));
        assertEquals(404, error.getResponseCode());
        assertEquals(404, error.getBusinessErrorCode());
        assertEquals("no such endpoint: GET /no/such/endpoint", error.getMessage());
        // Converting back to NetApiException keeps the same code and message.
        NetApiException e = error.toNetApiException();
        assertEquals(404, e.code);
        assertEquals("no such endpoint: GET /no/such/endpoint", e.getApiExceptionData().message);
    }

    @Test
    public void badJsonAndANetworkTimeoutMapToTheirCodes() throws Exception {
        TutorApiException badJson = failureOf(service().imageReadAsJson());
        // A body that cannot be parsed as JSON maps to 902. Once converted, it reports -1 as its
        // business code and a generic connection message.
        assertEquals(902, badJson.getCode());
        ApiError2 error = ApiErrorKtKt.toApiError(badJson);
        assertEquals(-1, error.getBusinessErrorCode());
        assertEquals("connection error", error.getMessage());

        // A host that takes the connection and never answers.
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            TutorApiException timeout = failureOf(
                    service("http://127.0.0.1:" + silent.getLocalPort() + "/", 500).userInfo());
            // The short 500 timeout ends the call quickly, and the timeout maps to 900 with its
            // own message.
            assertEquals(900, timeout.getCode());
            assertEquals("connection timeout", timeout.getErrorMessage());
        }
    }
}
