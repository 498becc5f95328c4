/*
 * Checks where buttons and menus lead without taking an exam. It covers the dashboard menu's three
 * entries and the splash screen's six buttons. It also checks the Snackbar links on two login
 * screens, and that oneFragment shows its layout inside an activity.
 */
package com.brilaro.star.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.design.R.id;
import android.widget.TextView;

import com.brilaro.fragment.oneFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The dashboard's menu, the splash's six login designs, their Snackbars and the fragment. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    private static void opens(Activity from, Class<? extends Activity> to) {
        // Consumes the next started intent and opens it, failing if it targets another activity.
        ExamFlowTest.open(to, shadowOf(from).getNextStartedActivity());
    }

    @Test
    public void dashboardMenuOpensItsScreens() throws Exception {
        // The dashboard requests topics as it is created, so the server must be up.
        TestSupport.startServer();
        TestSupport.saveUser("asha@example.com");
        Dashboard4 dashboard = Robolectric.setupActivity(Dashboard4.class);
        shadowOf(dashboard).clickMenuItem(R.id.history);
        assertEquals(History.class.getName(),
                shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        shadowOf(dashboard).clickMenuItem(R.id.reset_password);
        opens(dashboard, ResetPassword.class);
        shadowOf(dashboard).clickMenuItem(R.id.pricing);
        opens(dashboard, Pricing.class);
    }

    @Test
    public void splashOpensTheLoginDesigns() {
        MainActivity splash = Robolectric.setupActivity(MainActivity.class);
        // Each button method is called directly with a null View; only the intent it starts is
        // checked.
        splash.one(null);
        opens(splash, LoginCardLight.class);
        splash.two(null);
        opens(splash, LoginSimpleLight.class);
        splash.three(null);
        opens(splash, LoginSimpleGreen.class);
        splash.four(null);
        opens(splash, LoginSimpleDark.class);
        splash.five(null);
        opens(splash, LoginImageTeal.class);
        splash.six(null);
        opens(splash, LoginCardOverlap.class);
    }

    private static String snackbar(Activity activity, int link) {
        activity.findViewById(link).performClick();
        // The Snackbar appears through the main looper, so the looper is idled before its text
        // view is looked up.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // snackbar_text comes from the design library's ids, imported as id, not from the app's R.
        return ((TextView) activity.findViewById(id.snackbar_text)).getText().toString();
    }

    @Test
    public void loginDesignsShowTheirSnackbars() {
        assertEquals("Forgot Password", snackbar(
                Robolectric.setupActivity(LoginCardLight.class), R.id.forgot_password));
        assertEquals("Sign up for an account", snackbar(
                Robolectric.setupActivity(LoginSimpleGreen.class), R.id.sign_up_for_account));
    }

    @Test
    public void fragmentShowsItsLayout() {
        Pricing host = Robolectric.setupActivity(Pricing.class);
        // commitNow attaches the fragment at once, so its views can be searched straight after.
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new oneFragment()).commitNow();
        assertNotNull(TestSupport.withText(host.findViewById(android.R.id.content), "One"));
    }
}
