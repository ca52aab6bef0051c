package com.valvitec.red;

import com.valvitec.red.http.HttpRequestUtils;
import com.valvitec.red.http.InterFaceConst;

import org.junit.rules.ExternalResource;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The app's API for a test: a MockWebServer that answers each InterFaceConst URL with the JSON the
 * test gave it (404 for others), with the api.base setting pointing the app at it. It keeps what
 * the app sent.
 */
public class ApiServer extends ExternalResource {

    public final MockWebServer server = new MockWebServer();
    private final Map<String, MockResponse> answers = new ConcurrentHashMap<>();
    private final List<RecordedRequest> requests = new CopyOnWriteArrayList<>();

    private static String path(String url) {
        return "/" + url.substring(InterFaceConst.BASEURL.length());
    }

    /** Answers every request to url (an InterFaceConst URL) with json. */
    public ApiServer answer(String url, String json) {
        answers.put(path(url), new MockResponse().setBody(json));
        return this;
    }

    public ApiServer answer(String url, MockResponse response) {
        answers.put(path(url), response);
        return this;
    }

    /** The form bodies the app sent to url, in order. */
    public List<String> sent(String url) {
        List<String> bodies = new CopyOnWriteArrayList<>();
        for (RecordedRequest r : requests) {
            if (path(url).equals(r.getPath())) {
                bodies.add(r.getBody().clone().readUtf8());
            }
        }
        return bodies;
    }

    /** The last form body sent to url, URL-decoded, or null when none was sent. */
    public String lastSent(String url) {
        List<String> bodies = sent(url);
        return bodies.isEmpty() ? null : java.net.URLDecoder.decode(bodies.get(bodies.size() - 1), java.nio.charset.StandardCharsets.UTF_8);
    }

    @Override
    protected void before() throws Throwable {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                requests.add(request);
                MockResponse answer = answers.get(request.getPath());
                return answer != null ? answer : new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        System.setProperty("api.base", server.url("/").toString());
        // a fresh client, so its TokenInterceptor holds this test's application
        Field instance = HttpRequestUtils.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Override
    protected void after() {
        System.clearProperty("api.base");
        try {
            server.shutdown();
        } catch (java.io.IOException ignored) {
        }
    }
}
