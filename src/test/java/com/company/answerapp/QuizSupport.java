/*
 * Static helpers for QuizTest and ChallengeTest. user() logs in a uniquely named user and stores
 * the server's config the way the app stores it. idle and waitPassing advance Robolectric's main
 * looper. reqs filters the server's request log down to one user and path. The option helpers
 * find, tap and inspect DatiAdapter rows. The row helpers idle 20 ms first so the RecyclerView has
 * laid out its holders.
 */
package com.company.answerapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.company.answerapp.adapter.DatiAdapter;
import com.company.answerapp.bean.AppBean;
import com.company.answerapp.standin.StandInServer;
import com.company.answerapp.utils.AppSessionEngine;
import com.company.answerapp.utils.GsonUtil;
import com.google.gson.Gson;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Helpers of QuizTest and ChallengeTest: a fresh user, the quiz options, the requests of one user. */
final class QuizSupport {
    /**
     * Adds a counter to the name alongside nanoTime, so two users made in the same nanosecond
     * still get different names.
     */
    private static int count;

    private QuizSupport() {
    }

    /** A fresh logged-in user, with the server's config stored as the launcher stores it. */
    static String user(StandInServer server, String name) {
        String token = server.login(name + "-" + System.nanoTime() + "-" + (++count));
        AppSessionEngine.setToken(token);
        // Wraps the config in a {"code":"200","data":...} envelope and parses it as AppBean, the
        // form the app's config reply takes.
        AppSessionEngine.setAppCofig(GsonUtil.getDefaultGson().fromJson(
                "{\"code\":\"200\",\"data\":" + new Gson().toJson(server.config) + "}", AppBean.class));
        return token;
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Lets time pass while waiting, for a reply that starts a delay of its own. */
    static void waitPassing(java.util.concurrent.Callable<Boolean> condition) {
        // Each poll first advances the main looper by 100 ms, so delays posted by a reply can
        // expire while the test waits.
        Harness.waitFor(() -> {
            idle(100);
            return condition.call();
        });
    }

    /** Taps the view and opens the screen it starts. */
    static Activity open(Activity from, int id) {
        from.findViewById(id).performClick();
        return Harness.follow(from);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The requests of one user to one path, oldest first. */
    static List<StandInServer.Req> reqs(StandInServer server, String token, String path) {
        List<StandInServer.Req> out = new ArrayList<StandInServer.Req>();
        for (StandInServer.Req r : server.requests()) {
            // Calling token.equals(r.token) means a request with no token never matches. The
            // result keeps log order, oldest first.
            if (r.path.equals(path) && token.equals(r.token)) out.add(r);
        }
        return out;
    }

    /** Position of the right (rightOne) or of a wrong option of the question shown. */
    static int option(RecyclerView options, boolean rightOne) {
        DatiAdapter adapter = (DatiAdapter) options.getAdapter();
        for (int i = 0; i < adapter.getData().size(); i++) {
            // is_right "1" marks the correct option. Comparing the result with rightOne returns
            // the first right or the first wrong option, and throws when there is none.
            if ("1".equals(adapter.getData().get(i).getIs_right()) == rightOne) return i;
        }
        throw new AssertionError("no such option");
    }

    static String value(RecyclerView options, int position) {
        return ((DatiAdapter) options.getAdapter()).getData().get(position).getValue();
    }

    /** The option row's text view, after a layout pass. */
    static TextView row(RecyclerView options, int position) {
        idle(20);
        // findViewHolderForAdapterPosition returns null for a row that has not been laid out, so
        // without the idle this line would fail.
        return options.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_tow);
    }

    /** Taps the option as a user does (the whole row). */
    static void tap(RecyclerView options, int position) {
        idle(20);
        options.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** True when the row shows the drawable resource (icon_dui or icon_cuo) as its background. */
    static boolean marked(TextView row, int drawableRes) {
        Drawable want = ContextCompat.getDrawable(row.getContext(), drawableRes);
        // ContextCompat.getDrawable returns a new instance each time, so the check compares
        // ConstantState, which drawables from the same resource share.
        return row.getBackground() != null
                && row.getBackground().getConstantState() == want.getConstantState();
    }
}
