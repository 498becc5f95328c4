/*
 * Stops the exam server and then opens each screen that makes a request. Each one must close its
 * progress dialog and show a toast beginning "Failed to connect".
 */
package com.brilaro.star.login;

import static org.junit.Assert.assertTrue;

import android.app.ProgressDialog;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Each screen that asks the server closes its spinner and shows why when the server is down. */
@RunWith(RobolectricTestRunner.class)
public class ServerDownTest {

    private static void closes(ProgressDialog progress) throws Exception {
        TestSupport.waitFor(() -> !progress.isShowing());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Failed to connect"));
    }

    @Test
    public void screensCloseTheirSpinner() throws Exception {
        // Started first so the base URL names a real port, which refuses connections once the
        // server stops.
        TestSupport.startServer();
        TestSupport.saveUser("asha@example.com");
        TestSupport.stopServer();
        try {
            closes(Robolectric.setupActivity(Dashboard4.class).progress);
            closes(Robolectric.buildActivity(Subtopic.class,
                    new Intent().putExtra("topic", "Computer Science")).setup().get().progress);
            closes(Robolectric.buildActivity(ExamListActivity.class,
                    new Intent().putExtra("subtopic", "Programming")).setup().get().progress);

            LoginImageTeal login = Robolectric.setupActivity(LoginImageTeal.class);
            // Clicked with empty fields; the request still goes out and fails.
            login.findViewById(R.id.fab).performClick();
            closes(login.progress);
            closes(AccountTest.register("down@example.com", "9000000009").progress);

            ResetPassword reset = Robolectric.setupActivity(ResetPassword.class);
            AccountTest.type(reset, R.id.reset_newpass_et, "newpass1");
            AccountTest.type(reset, R.id.reset_confirm_pass_et, "newpass1");
            reset.submit(null);
            closes(reset.progress);
        } finally {
            // Restarts on the same port in finally, so later tests in the run reach a server even
            // if an assertion fails.
            TestSupport.startAgain();
        }
    }
}
