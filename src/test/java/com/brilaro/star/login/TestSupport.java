package com.brilaro.star.login;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import examserver.ExamServer;

/** What the tests share: the stand-in exam server, waiting for its answers, the saved user. */
final class TestSupport {

    private static ExamServer server;
    private static int port;

    private TestSupport() {
    }

    /** Starts the stand-in server once per test run, on a free port, and points RetroApp at it. */
    static void startServer() throws Exception {
        if (System.getProperty("retro.base_url") == null) {
            server = ExamServer.start(0, ExamServer.DATA);
            port = server.port();
            System.setProperty("retro.base_url",
                    "http://127.0.0.1:" + port + ExamServer.PATH);
        }
    }

    /** Stops the stand-in server; startAgain brings it back, with no users, on the same port. */
    static void stopServer() {
        server.stop();
    }

    static void startAgain() throws Exception {
        server = ExamServer.start(port, ExamServer.DATA);
    }

    /** Runs the main looper until done holds, as the server's answers arrive on it. */
    static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 400 && !done.call(); i++) {
            Thread.sleep(25);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(done.call());
    }

    static void saveUser(String email) {
        RuntimeEnvironment.getApplication()
                .getSharedPreferences(Constants.SP_NAMES, Context.MODE_PRIVATE)
                .edit().putString(Constants.SP_NAME, email).commit();
    }

    /** Taps an option on the page of the question, as an exam taker does. */
    static void choose(View pager, String question, String option) {
        View page = (View) withText(pager, question).getParent();
        withText(page, option).performClick();
    }

    /** The first view under root that shows text, or null. */
    static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
