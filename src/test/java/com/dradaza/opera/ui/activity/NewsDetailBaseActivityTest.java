/*
 * Drives the like, collect, score, comment and share actions of the detail screens through
 * NewsDetailBaseActivity subclasses. It checks the server side of each through ApiService calls
 * made directly. The countRequests hook counts every action RxJava schedules. quiet waits until
 * that count drops to zero and the main looper is idle, so a click never runs against a reply
 * still in flight. In favzan requests, opType 1 is a like and 2 a collection.
 */
package com.dradaza.opera.ui.activity;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradaza.opera.AppTestCase;
import com.dradaza.opera.R;
import com.dradaza.opera.api.ApiService;
import com.dradaza.opera.base.BasePresenter;
import com.dradaza.opera.presenter.UserManager;
import com.dradaza.opera.ui.activity.user.LoginActivity;
import com.dradaza.opera.ui.widget.CustomEditTextBottomPopup;
import com.dradaza.opera.ui.widget.CustomScorePopup;
import com.dradaza.opera.ui.widget.CustomSharePopup;
import com.willy.ratingbar.ScaleRatingBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import rx.plugins.RxJavaHooks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class NewsDetailBaseActivityTest extends AppTestCase {
    /**
     * The number of scheduled actions not yet finished; shared by the hook and quiet.
     */
    private static final AtomicInteger pending = new AtomicInteger();

    @Test
    public void aLoggedInUserLikesCollectsScoresCommentsAndShares() {
        logIn("13800000001", 1);
        ImageTextDetailActivity a = open(ImageTextDetailActivity.class, 302);
        TextView likeNum = a.findViewById(R.id.tv_like_num);
        ImageView like = a.findViewById(R.id.iv_like);

        click(like);
        // The like count rises to 1 and the icon switches to the liked one.
        waitFor("liked", () -> "1".equals(likeNum.getText().toString()));
        assertEquals(R.mipmap.icon_like_origin, shadowOf(like.getDrawable()).getCreatedFromResId());
        quiet(); // the like's record id comes back
        click(like);
        waitFor("unliked", () -> "0".equals(likeNum.getText().toString()));
        // The second click removes the like record, so the server's like count for 302 is back to
        // 0.
        assertEquals(0, likes(302));

        ImageView collect = a.findViewById(R.id.iv_collect);
        click(collect);
        waitFor("collected", () -> shadowOf(collect.getDrawable()).getCreatedFromResId() == R.mipmap.icon_collect_select);
        // opType 2 queries the collection record, which exists after this click and is gone after
        // the next one.
        assertNotNull(api().isLiked("1", 302, 2).toBlocking().first().getResult().getFavzan());
        quiet();
        click(collect);
        waitFor("uncollected", () -> shadowOf(collect.getDrawable()).getCreatedFromResId() == R.mipmap.icon_collect_unselect);
        assertNull(api().isLiked("1", 302, 2).toBlocking().first().getResult().getFavzan());

        // A 3-star score shows 评分：3.0 and closes the popup.
        score(a, 3);
        TextView tvScore = a.findViewById(R.id.tv_score);
        waitFor("score shown", () -> "评分：3.0".equals(tvScore.getText().toString()));
        assertNull(find(decor(a), CustomScorePopup.class));
        click(a.findViewById(R.id.iv_comment_f));
        // Scoring again shows a toast and opens no popup.
        assertEquals("您已经对该内容进行了评分", ShadowToast.getTextOfLatestToast());
        assertNull("no second score", find(decor(a), CustomScorePopup.class));

        // An empty comment is refused with a toast.
        comment(a, "");
        waitFor("empty comment refused", () -> "评论内容不能为空".equals(ShadowToast.getTextOfLatestToast()));
        comment(a, "好戏");
        waitFor("first comment", () -> comments(a).size() == 1);
        comment(a, "再来一段");
        waitFor("second comment", () -> comments(a).size() == 2);
        // The list shows the newest comment first.
        assertEquals("newest first", "再来一段", comments(a).get(0));

        click(a.findViewById(R.id.iv_share));
        CustomSharePopup share = find(decor(a), CustomSharePopup.class);
        // Picking the llt_wx entry closes the share popup.
        click(share.findViewById(R.id.llt_wx));
        assertNull(find(decor(a), CustomSharePopup.class));
    }

    @Test
    public void everyActionAsksALoggedOutUserToLogIn() {
        ImageTextDetailActivity a = open(ImageTextDetailActivity.class, 302);
        // Each action must start LoginActivity instead of acting.
        for (int id : new int[]{R.id.iv_like, R.id.iv_collect, R.id.iv_comment_f, R.id.llt_comment}) {
            click(a.findViewById(id));
            follow(a, LoginActivity.class);
        }
        // Nothing changed: no popups are open and no like was stored.
        assertNull(find(decor(a), CustomScorePopup.class));
        assertNull(find(decor(a), CustomEditTextBottomPopup.class));
        assertEquals(0, likes(302));
    }

    /** Seed: user 2 liked 101 (record 3) and scored it 4.0; user 1 collected it (record 1). */
    @Test
    public void aStoredLikeIsRemovedByItsRecordIdAndAScoreIsTakenOncePerUser() {
        logIn("13800000002", 2);
        VideoDetailActivity a = open(VideoDetailActivity.class, 101);
        ImageView like = a.findViewById(R.id.iv_like);
        TextView likeNum = a.findViewById(R.id.tv_like_num);
        TextView tvScore = a.findViewById(R.id.tv_score);
        // The stored like and score show once loaded: count 1, the liked icon and 4.0.
        waitFor("stored like shown", () -> "1".equals(likeNum.getText().toString())
                && shadowOf(like.getDrawable()).getCreatedFromResId() == R.mipmap.icon_like_origin
                && "评分：4.0".equals(tvScore.getText().toString()));
        click(like);
        waitFor("unliked", () -> "0".equals(likeNum.getText().toString()));
        // The click deletes the stored like record by its id, so the count for 101 drops to 0.
        assertEquals(0, likes(101));
        assertNotNull("user 1's collection stays", api().isLiked("1", 101, 2).toBlocking().first().getResult().getFavzan());

        score(a, 5);
        // User 2 already scored 101, so the server refuses and the label stays at 4.0.
        waitFor("refused", () -> "您已经评过分".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("评分：4.0", tvScore.getText().toString());
        click(a.findViewById(R.id.iv_comment_f));
        // After a refusal, the score popup can open again.
        assertNotNull("a refused score may be tried again", find(decor(a), CustomScorePopup.class));

        logIn("13800000001", 1);
        VideoDetailActivity b = open(VideoDetailActivity.class, 101);
        score(b, 5);
        TextView average = b.findViewById(R.id.tv_score);
        // User 1's 5 joins user 2's 4.0: (4 + 5) / 2 = 4.5.
        waitFor("average", () -> "评分：4.5".equals(average.getText().toString()));
    }

    @Test
    public void favzanRecordsAreOnePerUserContentAndType() {
        ApiService api = api();
        // Repeating the same user, content and type gets 10004; another type or another user makes
        // a new record; unknown content gets 10002.
        assertEquals(10000, api.addCollect(body(1, 302, 1)).toBlocking().first().getCode());
        assertEquals(10004, api.addCollect(body(1, 302, 1)).toBlocking().first().getCode());
        assertEquals(10000, api.addCollect(body(1, 302, 2)).toBlocking().first().getCode());
        assertEquals(10000, api.addCollect(body(2, 302, 1)).toBlocking().first().getCode());
        assertEquals(10002, api.addCollect(body(1, 9999, 1)).toBlocking().first().getCode());
        // Only the two opType 1 records count; user 1's collection does not.
        assertEquals("likes only", 2, likes(302));

        int id = api.isLiked("1", 302, 1).toBlocking().first().getResult().getFavzan().getId();
        // Deleting by record id works once; a second delete of the same id gets 10002, and the
        // collection remains.
        assertEquals(10000, api.deleteCollect(id).toBlocking().first().getCode());
        assertEquals(10002, api.deleteCollect(id).toBlocking().first().getCode());
        assertEquals(1, likes(302));
        assertNotNull(api.isLiked("1", 302, 2).toBlocking().first().getResult().getFavzan());
    }

    private static <T extends NewsDetailBaseActivity> T open(Class<T> cls, int contentId) {
        // Launched with the content id; the title view differs for videos.
        T a = launch(cls, new Intent().putExtra(NewsDetailBaseActivity.CONTENT_ID, contentId));
        TextView title = a.findViewById(cls == VideoDetailActivity.class ? R.id.tv_title : R.id.tv_detail_title);
        // A non-empty title means the detail arrived; quiet then waits out any other requests the
        // screen started.
        waitFor("detail", () -> title.getText().length() > 0);
        quiet();
        return a;
    }

    private static void logIn(String phone, int id) {
        UserManager.saveUser(phone);
        UserManager.saveUserId(id);
    }

    private static void score(NewsDetailBaseActivity a, float rating) {
        // iv_comment_f opens the score popup.
        click(a.findViewById(R.id.iv_comment_f));
        CustomScorePopup popup = find(decor(a), CustomScorePopup.class);
        // a tap on the star of that rating (five stars across the bar)
        ScaleRatingBar bar = find(popup, ScaleRatingBar.class);
        waitFor("stars laid out", () -> bar.getWidth() > 0);
        long t = SystemClock.uptimeMillis();
        // Taps a quarter star short of the rating's right edge. With a 500 px bar and rating 3, x
        // = 500 * 2.75 / 5 = 275, inside the third star's span of 200 to 300. Only an ACTION_UP is
        // dispatched.
        MotionEvent up = MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, bar.getWidth() * (rating - 0.25f) / 5, 1, 0);
        bar.dispatchTouchEvent(up);
        // Returns the event to the pool after dispatch.
        up.recycle();
        click(popup.findViewById(R.id.tv_submit));
    }

    private static void comment(NewsDetailBaseActivity a, String text) {
        click(a.findViewById(R.id.llt_comment));
        CustomEditTextBottomPopup popup = find(decor(a), CustomEditTextBottomPopup.class);
        ((EditText) popup.findViewById(R.id.et_comment)).setText(text);
        // btn_finish submits whatever text was set, the empty string included.
        click(popup.findViewById(R.id.btn_finish));
    }

    /** The texts of the comment rows on screen. */
    private static List<String> comments(NewsDetailBaseActivity a) {
        // Only rows currently laid out as children are read; rows without tv_content are skipped.
        RecyclerView rv = a.findViewById(R.id.rv_comment);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView text = rv.getChildAt(i).findViewById(R.id.tv_content);
            if (text != null) {
                out.add(text.getText().toString());
            }
        }
        return out;
    }

    private static View decor(NewsDetailBaseActivity a) {
        return a.getWindow().getDecorView();
    }

    private static okhttp3.RequestBody body(int userId, int contentId, int opType) {
        // contentId is sent as a JSON string, and userId and opType as numbers.
        return okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"),
                "{\"userId\":" + userId + ",\"contentId\":\"" + contentId + "\",\"opType\":" + opType + "}");
    }

    /** Waits until every request sent so far has been answered and its reply has run. */
    private static void quiet() {
        // Both must hold: no scheduled action is left, and nothing is queued on the main looper,
        // where replies are delivered.
        waitFor("replies", () -> pending.get() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
    }

    @Before
    public void countRequests() {
        // each request runs as one action on the io scheduler, which posts the reply when done
        RxJavaHooks.setOnScheduleAction(action -> {
            pending.incrementAndGet();
            return () -> {
                try {
                    action.call();
                } finally {
                    pending.decrementAndGet();
                }
            };
        });
    }

    @After
    public void stopCounting() {
        // Clears the global hook and the static counter so later tests start without the wrapper
        // or a leftover count.
        RxJavaHooks.setOnScheduleAction(null);
        pending.set(0);
    }

    private static int likes(int contentId) {
        // The like count of a content, for opType 1 only.
        return api().getLikeNum(contentId, 1).toBlocking().first().getResult().getCount();
    }

    private static ApiService api() {
        // An anonymous subclass with a null view reaches the presenter's mApiService; get() can be
        // called because the expression's type is the anonymous class itself.
        return new BasePresenter<Object>(null) {
            ApiService get() {
                return mApiService;
            }
        }.get();
    }
}
