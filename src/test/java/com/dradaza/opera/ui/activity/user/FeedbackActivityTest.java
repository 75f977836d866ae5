/*
 * Drives the feedback screen under Robolectric against the stub server. The first test enters from
 * the Mine tab of the main screen and checks that a logged-out user is sent to login. After
 * storing a user, it checks that empty content is refused and that two submissions are stored. The
 * second test stops the server and checks the failure toast and that loading ends. storedFeedback
 * reads the server's store by reflection through field, so the final assertion depends on the
 * private field names store, feedback, userId and content.
 */
package com.dradaza.opera.ui.activity.user;

import android.view.View;
import android.widget.EditText;

import com.dradaza.opera.AppTestCase;
import com.dradaza.opera.R;
import com.dradaza.opera.presenter.UserManager;
import com.dradaza.opera.ui.activity.MainActivity;
import com.dradaza.opera.utils.PreUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.OperaServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class FeedbackActivityTest extends AppTestCase {

    @Test
    public void emptyFeedbackIsRefusedAndTextIsStoredByTheServer() throws Exception {
        // The agreement flag is set before launch; LoginActivityTest, which does not set it, has
        // to click btn_yes on the launched main screen first.
        PreUtils.putBoolean(MainActivity.KEY_AGREE, true);
        MainActivity main = launch(MainActivity.class, null);
        click(main.findViewById(R.id.tv_tab_mine));
        // The Mine tab's fragment is looked up by its tag "tab_3"; its view holds the feedback row
        // that is clicked three times below.
        View mine = main.getSupportFragmentManager().findFragmentByTag("tab_3").getView();
        click(mine.findViewById(R.id.llt_feed_back));
        // No user is stored yet, so this click only starts LoginActivity.
        assertEquals("logged out", LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // With a phone and id 2 stored, the next click opens the feedback screen, and 2 is the
        // prefix expected in every stored row at the end.
        UserManager.saveUser("13800000002");
        UserManager.saveUserId(2);
        click(mine.findViewById(R.id.llt_feed_back));
        final FeedbackActivity first = follow(main, FeedbackActivity.class);

        // Empty content is refused with a toast and the screen stays open.
        click(first.findViewById(R.id.tv_submit));
        assertEquals("反馈内容不能空", ShadowToast.getTextOfLatestToast());
        assertFalse(first.isFinishing());
        ((EditText) first.findViewById(R.id.et_content)).setText("希望多上传越剧");
        click(first.findViewById(R.id.tv_submit));
        // The submit goes over the network, so the screen finishing is the sign that the server
        // answered.
        waitFor("acknowledged", first::isFinishing);
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());

        click(mine.findViewById(R.id.llt_feed_back));
        final FeedbackActivity second = follow(main, FeedbackActivity.class);
        ((EditText) second.findViewById(R.id.et_content)).setText("字幕再大一点");
        click(second.findViewById(R.id.tv_submit));
        waitFor("acknowledged", second::isFinishing);
        // Both submissions are kept in order, each tagged with the user id 2 saved above.
        assertEquals(Arrays.asList("2:希望多上传越剧", "2:字幕再大一点"), storedFeedback(server));
    }

    @Test
    public void aFailedSubmitIsToldAndEndsTheWait() {
        FeedbackActivity a = launch(FeedbackActivity.class, null);
        // With the server stopped, the submit fails: the test checks the toast, that loading is
        // off again and that the screen stays open.
        server.stop();
        ((EditText) a.findViewById(R.id.et_content)).setText("字幕再大一点");
        assertEquals("反馈失败", submit(a, R.id.tv_submit));
        assertFalse(loading(a));
        assertFalse(a.isFinishing());
    }

    /** "userId:content" of each feedback the server holds (it has no endpoint that lists them). */
    static List<String> storedFeedback(OperaServer server) throws Exception {
        // The private field store of the server object is read first, then its list feedback;
        // renaming any of these fields breaks this helper with NoSuchFieldException.
        Object store = field(server, "store");
        List<String> out = new ArrayList<>();
        for (Object f : (List<?>) field(store, "feedback")) {
            out.add(field(f, "userId") + ":" + field(f, "content"));
        }
        return out;
    }

    private static Object field(Object o, String name) throws Exception {
        // getDeclaredField searches only the runtime class of o, not its superclasses, so each
        // field must be declared on the exact class of the object passed.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }
}
