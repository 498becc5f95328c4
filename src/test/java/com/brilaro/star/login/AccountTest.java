/*
 * Drives the login, registration and password-reset screens through Robolectric. It types into
 * their fields, clicks their buttons, then checks which activity each one starts, which toast it
 * shows and what it saves in shared preferences. startServer starts the exam server only once per
 * run, so each test registers its own email and mobile number.
 */
package com.brilaro.star.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Log in, register and reset password, through their screens against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Before
    public void server() throws Exception {
        // Only the first call in a run starts the server; later calls reuse it.
        TestSupport.startServer();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static Intent started(Activity activity) throws Exception {
        // Stops waiting once the screen starts an activity or shows any toast, so a refused
        // request also ends the wait. peek leaves the intent in place; get then consumes it,
        // giving null when only a toast appeared.
        TestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null
                || ShadowToast.shownToastCount() > 0);
        return shadowOf(activity).getNextStartedActivity();
    }

    static Registeration register(String email, String mobile) throws Exception {
        Registeration activity = Robolectric.setupActivity(Registeration.class);
        type(activity, R.id.txtfirstname, "Asha");
        type(activity, R.id.txtlastname, "Rao");
        type(activity, R.id.txtemail, email);
        type(activity, R.id.txtmobilenum, mobile);
        type(activity, R.id.txtpass, "secret1");
        type(activity, R.id.txtcnfpass, "secret1");
        // Cleared before the click, so a toast counts only if this click produced it.
        ShadowToast.reset();
        activity.findViewById(R.id.fab4).performClick();
        return activity;
    }

    private static Intent logIn(String email, String password) throws Exception {
        LoginImageTeal activity = Robolectric.setupActivity(LoginImageTeal.class);
        type(activity, R.id.txtusername, email);
        type(activity, R.id.txtpassword, password);
        ShadowToast.reset();
        activity.findViewById(R.id.fab).performClick();
        return started(activity);
    }

    @Test
    public void registerThenLogIn() throws Exception {
        // A successful registration returns to the login screen.
        Intent next = started(register("asha@example.com", "9876543210"));
        assertEquals(LoginImageTeal.class.getName(), next.getComponent().getClassName());

        next = logIn("asha@example.com", "secret1");
        assertEquals(Dashboard4.class.getName(), next.getComponent().getClassName());
        // Logging in saves the email in shared preferences.
        assertEquals("asha@example.com", RuntimeEnvironment.getApplication()
                .getSharedPreferences("Vendor_Mangement", Context.MODE_PRIVATE)
                .getString("sp_name", null));

        // A wrong password starts no activity and leaves the toast checked below.
        assertNull(logIn("asha@example.com", "wrong"));
        assertEquals("invalid user..", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void registerRefusesKnownMobileAndBadEmail() throws Exception {
        started(register("ravi@example.com", "9000000001"));
        // The same mobile number under a new email is refused with the toast below.
        assertNull(started(register("other@example.com", "9000000001")));
        assertEquals("User with mobile is number already register..",
                ShadowToast.getTextOfLatestToast());

        Registeration bad = register("not-an-email", "9000000002");
        assertEquals("please  enter valid email ",
                ((EditText) bad.findViewById(R.id.txtemail)).getError().toString());
        // A bad email is caught on the form: the field shows an error and retroApi is never built.
        assertNull(bad.retroApi);
    }

    @Test
    public void resetPasswordChangesItForTheSavedUser() throws Exception {
        started(register("meena@example.com", "9000000003"));
        // The saved user, whose password the reset targets, was never registered here.
        TestSupport.saveUser("nobody@example.com");

        ResetPassword reset = Robolectric.setupActivity(ResetPassword.class);
        type(reset, R.id.reset_newpass_et, "newpass1");
        type(reset, R.id.reset_confirm_pass_et, "other");
        // Mismatched new and confirm fields give the toast below.
        reset.submit(null);
        assertEquals("Confirm password and new password must be same...!",
                ShadowToast.getTextOfLatestToast());

        type(reset, R.id.reset_confirm_pass_et, "newpass1");
        ShadowToast.reset();
        reset.submit(null);
        // For the unregistered user nothing starts, and the spinner must still close.
        assertNull(started(reset));
        assertEquals("Something went wrong!", ShadowToast.getTextOfLatestToast());
        assertFalse(reset.progress.isShowing());

        TestSupport.saveUser("meena@example.com");
        ShadowToast.reset();
        reset.submit(null);
        // With the registered user saved, the reset succeeds and opens the dashboard.
        assertEquals(Dashboard4.class.getName(), started(reset).getComponent().getClassName());
        assertFalse(reset.progress.isShowing());

        // The new password works for a later login.
        assertEquals(Dashboard4.class.getName(),
                logIn("meena@example.com", "newpass1").getComponent().getClassName());
    }
}
