/*
 * Checks the exam rules on a TestActivity opened straight from an intent. A second tap on a
 * question replaces its stored answer in the res table. Back asks before leaving and then scores
 * the exam, and 4 of 6 passes. Closed screens leave no timers on the main looper, and History
 * lists only the saved user's attempts.
 */
package com.brilaro.star.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

/** The rules an exam rests on: one stored answer a question, Back, the pass line, clocks that stop
 * with their screen, History's user. */
@RunWith(RobolectricTestRunner.class)
public class ExamRulesTest {

    @Before
    public void logIn() throws Exception {
        TestSupport.startServer();
        TestSupport.saveUser("ravi@example.com");
    }

    private static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void secondChoiceReplacesFirstAndBackScoresAPass() throws Exception {
        ActivityController<TestActivity> exam = Robolectric.buildActivity(TestActivity.class,
                new Intent().putExtra("subtopic", "Network Basics")).setup();
        TestActivity test = exam.get();
        ViewPager pager = test.findViewById(R.id.pager);
        TestSupport.waitFor(() -> pager.getChildCount() == 3);
        TestSupport.choose(pager, "How many bits are in an IPv4 address?", "64");
        TestSupport.choose(pager, "How many bits are in an IPv4 address?", "32");
        TestSupport.choose(pager, "Which protocol resolves names to addresses?", "DNS");
        // Reads the activity's own database, so the check sees exactly what the pager stored.
        Cursor res = test.sqlLiteDataBase.rawQuery("select ans from res where ques=?",
                new String[]{"How many bits are in an IPv4 address?"});
        // One row: the tap on 32 replaced the answer 64 instead of adding a second row.
        assertEquals(1, res.getCount());
        res.moveToFirst();
        assertEquals("32", res.getString(0));

        test.onBackPressed();
        assertEquals("Do you want to exit from online exam?", dialogMessage());
        // button2 is the negative answer: the exam stays open and no activity starts.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button2).performClick();
        assertNull(ExamFlowTest.next(test));

        test.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        // exam4 keeps the total and the score; 4 is the two right answers at two marks each.
        Cursor exam4 = test.sqlLiteDataBase.rawQuery("select totalmark, result from exam4", null);
        exam4.moveToFirst();
        assertEquals("6", exam4.getString(0));
        assertEquals("4", exam4.getString(1));
        PlotResultGraph graph = ExamFlowTest.open(PlotResultGraph.class, ExamFlowTest.next(test));
        assertEquals("Congratulation you are pass!your score is4out off6", dialogMessage());

        graph.review(null);
        ActivityController<ResultReview> review = Robolectric.buildActivity(ResultReview.class,
                ExamFlowTest.next(graph)).setup();
        // Destroying both screens must stop their clocks: after a second of looper time no task is
        // left scheduled.
        exam.pause().stop().destroy();
        review.pause().stop().destroy();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(Duration.ZERO, shadowOf(android.os.Looper.getMainLooper()).getNextScheduledTaskTime());

        // With another email saved, History lists none of the attempts above.
        TestSupport.saveUser("someone-else@example.com");
        History history = Robolectric.setupActivity(History.class);
        assertEquals(0, history.historyModels.size());
    }
}
