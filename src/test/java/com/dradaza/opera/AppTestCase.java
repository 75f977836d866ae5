package com.dradaza.opera;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dradaza.opera.ui.activity.MainActivity;
import com.dradaza.opera.utils.PreUtils;
import com.github.nukc.stateview.StateView;
import com.lxj.xpopup.core.BasePopupView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.OperaServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against a fresh stand-in server on a loopback port, or against
 * the server that -Dopera.api names when it is given on the command line (see README).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected OperaServer server;
    private static final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void startServer() {
        if (System.getProperty("opera.api") != null && System.getProperty("opera.api.own") == null) {
            return;
        }
        server = OperaServer.start(0);
        System.setProperty("opera.api", "http://127.0.0.1:" + server.getPort());
        System.setProperty("opera.api.own", "true");
    }

    @After
    public void stopServer() {
        // Screens left open would stay registered on the EventBus for the next test
        for (ActivityController<?> controller : started) {
            if (!controller.get().isDestroyed()) {
                controller.destroy();
            }
        }
        started.clear();
        if (server != null) {
            server.stop();
        }
    }

    /** Idles the main looper until the condition holds, as the app's network replies arrive. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    protected static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        return control(cls, intent).get();
    }

    /** Creates and shows the screen; it is destroyed after the test. */
    protected static <T extends Activity> ActivityController<T> control(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        started.add(controller);
        return controller;
    }

    /** Starts the activity the given one asked for last, as the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", next);
        if (!expected.getName().equals(next.getComponent().getClassName())) {
            fail("started " + next.getComponent().getClassName() + " instead of " + expected.getName());
        }
        return launch(expected, next);
    }

    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first view of the type in the tree, or null. */
    protected static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static MainActivity start() {
        PreUtils.putBoolean(MainActivity.KEY_AGREE, true);
        return launch(MainActivity.class, null);
    }

    /** The view of the tab with that index. */
    protected static View tab(MainActivity main, int index) {
        return main.getSupportFragmentManager().findFragmentByTag("tab_" + index).getView();
    }

    /** The shown child of the tab's state overlay (loading / retry / empty), or null. */
    protected static View state(View tab) {
        StateView state = find(tab, StateView.class);
        if (!state.isShown() || state.getHeight() == 0) {
            return null;
        }
        for (int i = 0; i < state.getChildCount(); i++) {
            if (state.getChildAt(i).getVisibility() == View.VISIBLE) {
                return state.getChildAt(i);
            }
        }
        return null;
    }

    protected static boolean isRetry(View state) {
        return state != null && find(state, TextView.class).getText().toString().contains("重试");
    }

    /** The inner list of the block at the position. */
    protected static RecyclerView inner(RecyclerView rv, int position) {
        return row(rv, position).findViewById(R.id.rv_news);
    }

    /** The item view at the position, scrolled into view and laid out. */
    protected static View row(final RecyclerView rv, final int position) {
        rv.scrollToPosition(position);
        waitFor("row " + position, () -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The content id of the detail screen the activity just asked for (not started here). */
    protected static int opened(Activity from, Class<? extends Activity> detail) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(detail.getName(), next.getComponent().getClassName());
        return next.getIntExtra("contentId", 0);
    }

    /** A finger goes down at y 100, moves down by dy and, if release, lets go. */
    protected static void pull(View layout, int dy, boolean release) {
        touch(layout, MotionEvent.ACTION_DOWN, 100);
        touch(layout, MotionEvent.ACTION_MOVE, 100 + dy / 2);
        touch(layout, MotionEvent.ACTION_MOVE, 100 + dy);
        if (release) {
            touch(layout, MotionEvent.ACTION_UP, 100 + dy);
        }
    }

    protected static void touch(View layout, int action, int y) {
        long t = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(t, t, action, layout.getWidth() / 2f, y, 0);
        layout.dispatchTouchEvent(e);
        e.recycle();
    }

    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Clicks the view and returns the toast it leads to, waiting for the server's reply. */
    protected static String submit(Activity a, int id) {
        ShadowToast.reset();
        click(a.findViewById(id));
        waitFor("a toast", () -> ShadowToast.shownToastCount() > 0);
        return ShadowToast.getTextOfLatestToast();
    }

    protected static boolean loading(Activity a) {
        return find(a.getWindow().getDecorView(), BasePopupView.class) != null;
    }

    /** A six-digit code other than the given one. */
    protected static String other(String code) {
        return "111111".equals(code) ? "222222" : "111111";
    }
}
