/*
 * Summarizes one user's answers for one topic. It counts matching and non-matching answers in the
 * local SQLite table "res", draws them as a two-slice pie chart, then reads the stored marks from
 * table "exam4" and shows a pass or fail message in a dialog. The user comes from "sp_name" in the
 * "Vendor_Mangement" preferences and the topic from the "topic" extra. onCreate opens the database
 * and initialize() closes it after both queries, so initialize() can run only once per opening.
 */
package com.brilaro.star.login;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.yarolegovich.lovelydialog.LovelyStandardDialog;

import java.util.ArrayList;
import java.util.List;

public class PlotResultGraph extends AppCompatActivity {
    PieChart pieChart;
    SQLiteDatabase sqlLiteDataBase;
    String mobilenum, subtopic;
    int rightcount = 0,all;
    int totalcount = 0;
    int failcount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plot_result_graph);
        subtopic = getIntent().getStringExtra("topic");
        sqlLiteDataBase = openOrCreateDatabase("ets", MODE_PRIVATE, null);
        pieChart = findViewById(R.id.chart);

        SharedPreferences prefs = getSharedPreferences("Vendor_Mangement", MODE_PRIVATE);
        mobilenum = prefs.getString("sp_name", "");
        // "sp_count" must hold an integer string; a missing key yields "" and parseInt throws
        // NumberFormatException, stopping onCreate.
        all = Integer.parseInt(prefs.getString("sp_count", ""));

        initialize();

    }

    private void initialize() {
        String query = "select * from res where mobilenum=? and topic=?";

        // Columns are read by index: 3 holds the given answer and 4 the correct one, compared as
        // exact strings. A null given answer throws on equals.
        Cursor cc = sqlLiteDataBase.rawQuery(query, new String[]{String.valueOf(mobilenum), String.valueOf(subtopic)});
        while (cc.moveToNext()) {
            totalcount++;
            String ans = cc.getString(3);
            String rightans = cc.getString(4);

            if (ans.equals(rightans)) {
                rightcount++;
            }
            else {
                failcount++;
            }
        }
        cc.close();

        List<PieEntry> entries = new ArrayList<>();
        entries.add(new PieEntry(rightcount, "Right answer"));
        entries.add(new PieEntry(failcount, "Wrong answer"));
        // With two entries, the library applies the first two colors in order: red for right
        // answers and blue for wrong ones.
        PieDataSet pieDataSet = new PieDataSet(entries, "Overall analysis");
        pieDataSet.addColor(Color.RED);
        pieDataSet.addColor(Color.BLUE);
        pieDataSet.addColor(Color.GREEN);
        PieData pieData = new PieData(pieDataSet);
        pieChart.setData(pieData);
        pieChart.invalidate();

        String totalmarkQuery = "select * from exam4 where mobilenum=? and topic=?";
        Cursor tcc = sqlLiteDataBase.rawQuery(totalmarkQuery, new String[]{String.valueOf(mobilenum), String.valueOf(subtopic)});
        String msg = "";
        int totalmarks = 0, score = 0;

        // If several exam4 rows match, the last one read wins. With no rows, both values stay 0,
        // and 0 <= 0 gives the fail message. Columns 2 and 3 must hold integer strings.
        while (tcc.moveToNext()) {
            totalmarks = Integer.parseInt(tcc.getString(2));
            score = Integer.parseInt(tcc.getString(3));

        }
        tcc.close();
        sqlLiteDataBase.close();

        // passing needs a score above 40% of the total marks
        int passmark = totalmarks * 40 / 100;
        // Example: totalmarks 25 gives 25*40/100 = 10, so a score of 10 fails and 11 passes.
        // Integer division truncates, so 27 also gives 1080/100 = 10.
        if (score <= passmark) {
            msg = "Sorry you are fail!" + "your score is" + score + "out off" + totalmarks;

        }
        else {
            msg = "Congratulation you are pass!" + "your score is" + score + "out off" + totalmarks;

        }


        // Both buttons only close the dialog: the OK listener's body is empty and the negative
        // button has no listener.
        final LovelyStandardDialog dialog = new LovelyStandardDialog(this, LovelyStandardDialog.ButtonLayout.VERTICAL);

        dialog
                .setTopColorRes(R.color.colorPrimary)
                .setButtonsColorRes(R.color.colorPrimary)
                .setIcon(R.drawable.ic_action_checked_18_457763)
                .setTitle("")
                .setMessage(msg)

                .setPositiveButton(android.R.string.ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })

                .setNegativeButton(android.R.string.no, null)
                .show();
    }

    /**
     * Finishing means back from ResultReview skips this summary.
     */
    public void review(View view) {
        Intent i=new Intent(PlotResultGraph.this,ResultReview.class);
        i.putExtra("topic",subtopic);
        startActivity(i);
        finish();
    }
}
