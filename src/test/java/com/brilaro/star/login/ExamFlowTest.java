/*
 * Walks one exam from start to end in Robolectric. The dashboard lists topics, a topic opens its
 * subtopics and a subtopic its exams. An exam passes through an intro, an agreement and the
 * question pager to a pie chart, the answer review and History. Each screen is opened from the
 * intent the one before it started. Lists are awaited and laid out so their rows exist.
 */
package com.brilaro.star.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.amulyakhare.textdrawable.TextDrawable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A whole exam from the dashboard to History, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ExamFlowTest {

    @Before
    public void logIn() throws Exception {
        TestSupport.startServer();
        TestSupport.saveUser("asha@example.com");
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // Fails at once if the previous screen started another activity; setup() takes the new one
        // through its lifecycle to visible.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static Intent next(Activity activity) {
        // Consumes the started intent, so a second call returns the one after it, or null.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The rows of a list once the server has answered, laid out. */
    static ListView loaded(Activity activity, int rows) throws Exception {
        ListView list = activity.findViewById(R.id.lstview);
        // Waits for the exact row count; with rows 0 it returns as soon as an empty adapter is
        // set.
        TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == rows);
        // Robolectric lays out nothing by itself; without measure and layout the ListView creates
        // no row views and getChildAt returns null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        return list;
    }

    static int background(View view) {
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    @Test
    public void takeAnExamFromTheDashboard() throws Exception {
        Dashboard4 dashboard = Robolectric.setupActivity(Dashboard4.class);
        shadowOf(dashboard).clickMenuItem(R.id.history);
        // Before any exam is taken, History lists nothing for this user.
        loaded(open(History.class, next(dashboard)), 0);
        ListView topics = loaded(dashboard, 2);
        View row = topics.getChildAt(0);
        assertEquals("Computer Science", ((TextView) row.findViewById(R.id.textView)).getText());
        assertTrue(((android.widget.ImageView) row.findViewById(R.id.imageView)).getDrawable()
                instanceof TextDrawable);
        row.performClick();
        Intent intent = next(dashboard);
        // The chosen topic name reaches Subtopic in the "topic" extra.
        assertEquals("Computer Science", intent.getStringExtra("topic"));

        Subtopic subtopic = open(Subtopic.class, intent);
        ListView subtopics = loaded(subtopic, 2);
        assertEquals("Networks", ((TextView) subtopics.getChildAt(1).findViewById(R.id.textView)).getText());
        subtopics.getChildAt(0).performClick();

        ExamListActivity exams = open(ExamListActivity.class, next(subtopic));
        // The exam row's own button, not the row itself, starts the exam.
        loaded(exams, 1).getChildAt(0).findViewById(R.id.button8).performClick();
        intent = next(exams);
        assertEquals("Java Basics", intent.getStringExtra("subtopic"));
        // qty is the question count as a string; the intro then shows 6 marks in total for the 3
        // questions.
        assertEquals("3", intent.getStringExtra("qty"));

        MbAActivity intro = open(MbAActivity.class, intent);
        assertEquals("6", ((TextView) intro.findViewById(R.id.txtscore)).getText().toString());
        intro.next(null);

        DataAgreement agreement = open(DataAgreement.class, next(intro));
        agreement.next4(null);

        TestActivity test = open(TestActivity.class, next(agreement));
        ViewPager pager = test.findViewById(R.id.pager);
        // Waits until all three question pages are attached before answering.
        TestSupport.waitFor(() -> pager.getChildCount() == 3);
        TestSupport.choose(pager, "Which keyword makes a class impossible to extend?", "final");
        // One right answer, one wrong and the third question left blank: the score becomes 2 out
        // of 6.
        TestSupport.choose(pager, "Which type holds a 64-bit integer?", "int");
        test.submit(null);
        // button1 is the dialog's positive button, which confirms the submit.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();

        PlotResultGraph graph = open(PlotResultGraph.class, next(test));
        Canvas canvas = new Canvas();
        graph.pieChart.layout(0, 0, 400, 600);
        graph.pieChart.draw(canvas);
        // Drawn on a bare Canvas so the shadow records the arcs; the first slice spans half the
        // circle.
        assertEquals(180f, shadowOf(canvas).getDrawnArc(0).sweepAngle, 0.1f);
        assertEquals("Sorry you are fail!your score is2out off6", ((TextView) ShadowDialog
                .getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        graph.review(null);

        ResultReview review = open(ResultReview.class, next(graph));
        ViewPager answers = review.findViewById(R.id.pager);
        // Two pages for three questions: the question left blank has no page.
        assertEquals(2, answers.getAdapter().getCount());
        View right = TestSupport.withText(answers, "final");
        // The right choice turns green; a wrong choice turns red, and the right option on that
        // page turns green.
        assertEquals(Color.GREEN, background(right));
        View wrong = TestSupport.withText(answers, "int");
        assertEquals(Color.RED, background(wrong));
        assertEquals(Color.GREEN, background(TestSupport.withText((View) wrong.getParent(), "long")));
        review.onBackPressed();
        // Back from the review goes to the dashboard, not to the chart.
        assertEquals(Dashboard4.class.getName(), next(review).getComponent().getClassName());

        // History now holds the one attempt, with its marks.
        View attempt = loaded(Robolectric.setupActivity(History.class), 1).getChildAt(0);
        assertEquals("Java Basics", ((TextView) attempt.findViewById(R.id.txttitle)).getText());
        assertEquals("Mark obtain:-2", ((TextView) attempt.findViewById(R.id.txtmarkobtain)).getText());
        assertEquals("Total mark:-6", ((TextView) attempt.findViewById(R.id.totalmark)).getText());
    }
}
