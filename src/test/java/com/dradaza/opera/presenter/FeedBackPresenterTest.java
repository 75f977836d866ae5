/*
 * Sends feedback while the server address points at a dead port and checks that the presenter
 * reports onError, never success, and passes a null message.
 */
package com.dradaza.opera.presenter;

import com.dradaza.opera.AppTestCase;
import com.dradaza.opera.model.response.BaseResponse;
import com.dradaza.opera.presenter.view.lFeedbackView;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

public class FeedBackPresenterTest extends AppTestCase {
    private boolean success;
    private boolean error;
    /**
     * Starts non-null so the final assertNull proves that onError really ran and handed over null,
     * rather than the field never being set.
     */
    private String message = "none";

    @Test
    public void aFeedbackThatCannotBeSentIsAnError() {
        UserManager.saveUserId(1);
        System.setProperty("opera.api", "http://127.0.0.1:1");
        new FeedBackPresenter(new lFeedbackView() {
            @Override
            public void onError(String msg) {
                error = true;
                message = msg;
            }

            @Override
            public void onAddFeedbackSuccess(BaseResponse response) {
                success = true;
            }
        }).addComment("断网时的反馈");
        waitFor("answer", () -> success || error);
        assertFalse(success);
        assertNull(message);
    }
}
