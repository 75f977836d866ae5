/*
 * Checks the stream-push presenter and, through direct POSTs, the server rules behind it.
 * Presenter calls go through the anonymous view, whose fields the pushUrl helper clears and then
 * polls. The room and post helpers bypass the presenter and use the shared OkHttp client and Gson
 * to read parts of the reply the app ignores. A level-3 user may push; users below level 3 and
 * unknown ids are refused with distinct codes.
 */
package com.dradaza.opera.presenter;

import com.dradaza.opera.AppTestCase;
import com.dradaza.opera.base.BasePresenter;
import com.dradaza.opera.model.response.PushUrlResponse;
import com.dradaza.opera.presenter.view.lPushUrlView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class PushLivePresenterTest extends AppTestCase {

    private PushUrlResponse.ResultBean got;
    private boolean failed;
    private String message;

    private final PushLivePresenter presenter = new PushLivePresenter(new lPushUrlView() {
        @Override
        public void onError(String msg) {
            failed = true;
            message = msg;
        }

        @Override
        public void onGetUrlSuccess(PushUrlResponse.ResultBean resultBean) {
            got = resultBean;
        }
    });

    @Test
    public void aLevel3UserKeepsOneRoomWithANewAddressEachTime() throws Exception {
        String first = pushUrl(3).getPushUrl();
        assertTrue(first.matches("rtmp://[^/]+/live/\\w+"));
        // A second request for the same user yields a different address.
        assertNotEquals(first, pushUrl(3).getPushUrl());
        // the server's reply also names the room (the app reads only the address)
        JsonObject room = room(3);
        assertEquals("the title sent", "标题", room.get("title").getAsString());
        // The room id stays the same across requests, while user 5 gets room 1.
        assertEquals(room.get("id"), room(3).get("id"));
        assertEquals("own room", 1, room(5).get("id").getAsInt());
    }

    @Test
    public void theServerRefusesUsersBelowLevel3AndUnknownUsers() throws Exception {
        // User 1 is below level 3: code 10005 and no result body.
        PushUrlResponse refused = post("live/push?userId=1&title=x", PushUrlResponse.class);
        assertEquals(10005, refused.getCode());
        assertNull(refused.getResult());
        assertEquals(10002, post("live/push?userId=99&title=x", PushUrlResponse.class).getCode());
    }

    @Test
    public void aFailedRequestIsReportedAsAnError() {
        server.stop();
        presenter.getPushUrl(3, "标题", "", "");
        waitFor("error", () -> failed);
    }

    @Test
    public void aRefusedRequestIsReportedWithTheServersMessage() {
        presenter.getPushUrl(1, "标题", "", "");
        waitFor("error", () -> failed);
        // On refusal the presenter passes the server's own message to onError instead of a fixed
        // text.
        assertEquals("您没有直播权限", message);
    }

    private PushUrlResponse.ResultBean pushUrl(int userId) {
        got = null;
        presenter.getPushUrl(userId, "标题", "简介", "");
        waitFor("push url", () -> got != null);
        return got;
    }

    private static JsonObject room(int userId) throws Exception {
        // Sends no title, unlike the presenter calls, and returns the reply's result object as it
        // is.
        return post("live/push?userId=" + userId, JsonObject.class).getAsJsonObject("result");
    }

    private static <T> T post(String path, Class<T> type) throws Exception {
        // An empty body with no media type; only the query string carries the parameters.
        Request request = new Request.Builder().url(BasePresenter.BASE_URL + path)
                .post(RequestBody.create(null, new byte[0])).build();
        try (Response response = BasePresenter.getOkHttpClient().newCall(request).execute()) {
            // Gson maps the whole reply onto the requested type; try-with-resources closes the
            // response and its body.
            return new Gson().fromJson(response.body().string(), type);
        }
    }
}
