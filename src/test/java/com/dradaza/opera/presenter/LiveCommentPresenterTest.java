/*
 * Exercises live-room comments through the presenter; MyApp.currentLiveId picks the room that both
 * adding and listing use. The add and comments helpers clear the last answer, call the presenter
 * and wait for the matching callback. They return the server's code or the listed page.
 */
package com.dradaza.opera.presenter;

import com.dradaza.opera.AppTestCase;
import com.dradaza.opera.app.MyApp;
import com.dradaza.opera.model.response.BaseResponse;
import com.dradaza.opera.model.response.CommentLiveResponse;
import com.dradaza.opera.presenter.view.lLiveCommentView;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;

public class LiveCommentPresenterTest extends AppTestCase {

    private BaseResponse added;
    private CommentLiveResponse listed;
    private boolean failed;

    private final LiveCommentPresenter presenter = new LiveCommentPresenter(new lLiveCommentView() {
        @Override
        public void onError(String msg) {
            failed = true;
        }

        @Override
        public void onGetCommentSuccess(CommentLiveResponse response) {
            listed = response;
        }

        @Override
        public void onAddLiveCommentSuccess(BaseResponse response) {
            added = response;
        }
    });

    @Test
    public void commentsGoToTheCurrentRoomAndTheServerChecksThem() {
        MyApp.currentLiveId = 2;
        // No user is stored yet, so the server answers 10002.
        assertEquals("logged out", 10002, add("你好"));
        UserManager.saveUser("13800000002");
        assertEquals("empty", 10001, add(""));
        assertEquals(10000, add("唱得好"));

        // Room 2 holds exactly the one comment just added.
        List<CommentLiveResponse.ResultBean.ContentPageBean.PageBean> page = comments();
        assertEquals(1, page.size());
        assertEquals("唱得好", page.get(0).getContent());
        MyApp.currentLiveId = 1;
        // Room 1 holds two comments, and the one just added to room 2 is not among them.
        assertEquals("only room 1's", 2, comments().size());

        MyApp.currentLiveId = 99;
        // A room id the server does not know gets the same 10002 code.
        assertEquals("no such room", 10002, add("你好"));
    }

    @Test
    public void aFailedRequestIsReportedAsAnError() {
        UserManager.saveUser("13800000002");
        MyApp.currentLiveId = 1;
        // With the server gone the add request fails, and only onError can end the wait.
        server.stop();
        presenter.addComment("你好");
        waitFor("error", () -> failed);
    }

    /**
     * Waits only for onAddLiveCommentSuccess, so a transport error here would time out rather than
     * return a code.
     */
    private int add(String content) {
        added = null;
        presenter.addComment(content);
        waitFor("reply", () -> added != null);
        return added.getCode();
    }

    private List<CommentLiveResponse.ResultBean.ContentPageBean.PageBean> comments() {
        listed = null;
        presenter.getComment();
        waitFor("comments", () -> listed != null);
        return listed.getResult().getContentPage().getPage();
    }
}
