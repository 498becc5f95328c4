/*
 * Runs a timed multiple-choice test for one subtopic: it fetches the questions from a web service,
 * shows one per ViewPager page, and records each tapped option in a local SQLite table. The
 * subtopic comes from the launching Intent and the user's number from shared preferences; both are
 * stamped on every stored row. Confirming either the submit dialog or the back-press dialog scores
 * the stored answers at two marks each, writes the total and the score to two tables, and opens
 * PlotResultGraph for the topic. An elapsed-time clock runs on the main thread from creation until
 * the activity is destroyed.
 */
package com.brilaro.star.login;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.brilaro.pojo.Quest;
import com.brilaro.webClasses.RetroApi;
import com.brilaro.webClasses.RetroApp;
import com.yarolegovich.lovelydialog.LovelyStandardDialog;

import java.util.ArrayList;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class TestActivity extends AppCompatActivity {

    /**
     * Questions in server order; pager positions index straight into this list, so it must be
     * filled before the adapter is set.
     */
    ArrayList<Quest> list;
    ViewPager viewPager;
    int counter = 1;

    /**
     * Opened in onCreate, used by every click handler and both scoring dialogs, and closed in
     * onDestroy.
     */
    SQLiteDatabase sqlLiteDataBase;
    long startTime = 0;
    String subtopic;
    Timer t;
    TextView txttimer;

    /**
     * Read from the preference key as stored; it defaults to an empty string, and the answer
     * lookups and score queries all filter on it.
     */
    String mobilenum;

    /**
     * totalcount is set to the number of questions parsed; the scoring handlers then add to it and
     * to the other two counters while reading stored answers.
     */
    int totalcount=0,rightcount=0,failcount=0;
    //Retrofit
    RetroApi retroApi;
    /**
     * Shown before the question request and dismissed on the success, error-response,
     * parse-failure and network-failure paths.
     */
    ProgressDialog progress;

    /**
     * Sets up preferences, the database, the question request and the clock in that order; the
     * pager adapter is attached later, from the request callback.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);

        list = new ArrayList<>();
        // The same preference file is written again at scoring time under a different key.
        SharedPreferences sp = getSharedPreferences("Vendor_Mangement", MODE_PRIVATE);
        mobilenum = sp.getString("sp_name", "");

        Intent i=getIntent();
        subtopic=i.getStringExtra("subtopic");


        txttimer=findViewById(R.id.txttimer);
        sqlLiteDataBase = openOrCreateDatabase("ets", MODE_PRIVATE, null);
        // Creating a table that already exists throws, so on later launches the first statement
        // fails and the catch skips the other two; the three tables therefore get made together on
        // the first launch.
        try {

            sqlLiteDataBase.execSQL("create table history (mobilenum text,topic text,totalmark text,result text)");
            sqlLiteDataBase.execSQL("create table exam4 (mobilenum text,topic text,totalmark text,result text)");
            sqlLiteDataBase.execSQL("create  table  res (mobilenum Text,topic Text,ques Text,ans Text,rightans Text)");

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Each visit starts with no stored answers and no current score, while rows in history are
        // kept and build up over visits.
        sqlLiteDataBase.execSQL("delete from res");
        sqlLiteDataBase.execSQL("delete from exam4");
        //Retrofit
        initialize();


       final Handler timerHandler = new Handler();
        Runnable timerRunnable = new Runnable() {


            @Override
            public void run() {
                // Elapsed time is split into minutes and zero-padded seconds, e.g. 125,400 ms
                // gives 125 s, then 2 minutes and 5 seconds, shown as "2:05".
                long millis = System.currentTimeMillis() - startTime;
                int seconds = (int) (millis / 1000);
                int minutes = seconds / 60;
                seconds = seconds % 60;

                txttimer.setText(String.format("%d:%02d", minutes, seconds));

                // Refreshing every 500 ms keeps the shown second from lagging by up to a whole
                // second. The clock stops once the screen is destroyed.
                if (!isDestroyed()) {
                    timerHandler.postDelayed(this, 500);
                }
            }
        };
        // startTime is a field read on every tick, so it must be set before the first post runs.
        startTime = System.currentTimeMillis();
        timerHandler.postDelayed(timerRunnable, 0);
        // Looked up here but given an adapter only after the questions arrive.
        viewPager = findViewById(R.id.pager);


    }

    /**
     * Builds the Retrofit client, shows the progress spinner and starts the asynchronous request
     * for the subtopic's questions; the result is handled in the callback.
     */
    private void initialize() {

        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        // Retrofit tries converter factories in the order added, so the scalars converter claims
        // the Call<String> body and hands over the raw text, which is parsed by hand with org.json
        // below.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(RetroApp.BASE_URL)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        retroApi = retrofit.create(RetroApi.class);

        progress =new ProgressDialog(this);
        progress.setMessage("Please Wait.......");
        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progress.show();

        // subtopic is the Intent extra read in onCreate; it must be set before this call.
        Call<String> questionsCall = retroApi.getAllques(subtopic);

        questionsCall.enqueue(new Callback<String>() {
            // Retrofit delivers this on the Android main thread, which is why it can touch the
            // pager and show toasts directly.
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                System.out.println("response" + response);


                try {

                    // A non-2xx status skips parsing and only shows the error toast.
                    if (response.isSuccessful()) {
                        String result = response.body();
                        // Expects an object whose "res" array holds items with the keys question,
                        // option1, option_2, option3, option4 and answer; a missing key throws
                        // JSONException and drops to the catch, leaving any questions already
                        // added in the list.
                        JSONObject finalobj = new JSONObject(result);
                        JSONArray mainarray =finalobj.getJSONArray("res");
                        // Counts questions returned, e.g. 10, which later sets the maximum mark at
                        // 20.
                        totalcount=mainarray.length();
                        for (int i = 0; i < mainarray.length(); i++) {
                            JSONObject eachobject = mainarray.getJSONObject(i);
                            Quest q = new Quest();
                            q.setTitle(eachobject.getString("question"));
                            q.setOpt1(eachobject.getString("option1"));
                            q.setOpt2(eachobject.getString("option_2"));
                            q.setOpt3(eachobject.getString("option3"));
                            q.setOpt4(eachobject.getString("option4"));
                            q.setAns(eachobject.getString("answer"));

                            list.add(q);
                            progress.dismiss();
                        }
                        // The adapter reads the shared list, so it is built only after the loop
                        // has filled it.
                        CustomPagerAdapter mCustomPagerAdapter = new CustomPagerAdapter(getApplicationContext());


                        viewPager.setAdapter(mCustomPagerAdapter);
                        // instantiateItem does not re-read stored answers, so a page rebuilt after
                        // being destroyed shows no highlight; this keeps up to 20 pages on each
                        // side of the current one alive.
                        viewPager.setOffscreenPageLimit(20);


                        progress.dismiss();
                    }
                    else {
                        // Error statuses leave the pager without an adapter, so no questions
                        // appear.
                        progress.dismiss();
                        Toast.makeText(TestActivity.this, "something went wrong...", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // Parse failures show the same message as an error status.
                    e.printStackTrace();
                    progress.dismiss();
                    Toast.makeText(TestActivity.this, "something went wrong...", Toast.LENGTH_SHORT).show();
                }
            }

            // Network or conversion failures show the exception's own message; the + "" turns a
            // null message into the text "null" rather than passing null to the toast.
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                progress.dismiss();
                Toast.makeText(TestActivity.this, t.getMessage() + "", Toast.LENGTH_SHORT).show();

            }
        });
    }


    /**
     * One page per question, holding the question text, four option views and a hidden-or-shown
     * answer view, each wired to record the chosen option.
     */
    class CustomPagerAdapter extends PagerAdapter {

        Context mContext;
        LayoutInflater mLayoutInflater;

        public CustomPagerAdapter(Context context) {
            mContext = context;
            mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        /**
         * Reads the list size live; it is 0 until the request succeeds.
         */
        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // destroyItem casts the page to LinearLayout, so the root of pageritem must be one.
            return view == object;
        }

        /**
         * Inflates and fills one question page, attaches four option listeners, and returns the
         * page view itself as the key that isViewFromObject compares by identity.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // attachToRoot is false because the PagerAdapter contract has this method add the view
            // itself, done just before returning.
            View itemView = mLayoutInflater.inflate(R.layout.pageritem, container, false);

            final TextView txttitle = itemView.findViewById(R.id.txttitleexam);
            final TextView txtopt1 = itemView.findViewById(R.id.txtoption1);
            final TextView txtopt2 = itemView.findViewById(R.id.txtoption2);
            final TextView txtopt3 = itemView.findViewById(R.id.txtoption3);
            final TextView txtopt4 = itemView.findViewById(R.id.txtoption4);
            // The correct answer is read back from this view's text when saving, so the stored
            // right answer is whatever the server sent in "answer".
            final TextView txtans = itemView.findViewById(R.id.txtans);


            txttitle.setText(list.get(position).getTitle());
            txtopt1.setText(list.get(position).getOpt1());
            txtopt2.setText(list.get(position).getOpt2());
            txtopt3.setText(list.get(position).getOpt3());
            txtopt4.setText(list.get(position).getOpt4());
            txtans.setText(list.get(position).getAns());

            // Highlights the tapped option, clears the other three, then makes res hold this
            // option as the answer for the page's question.
            txtopt1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    txtopt1.setBackgroundColor(Color.GREEN);
                    txtopt3.setBackgroundColor(Color.TRANSPARENT);
                    txtopt4.setBackgroundColor(Color.TRANSPARENT);
                    txtopt2.setBackgroundColor(Color.TRANSPARENT);

                    // Matches on the user's number and the question text, so two questions with
                    // the same text share one stored answer and the last tap wins.
                    String querysql = "select * from res where mobilenum=? and ques=?";
                    Cursor cs = sqlLiteDataBase.rawQuery(querysql, new String[]{String.valueOf(mobilenum), txttitle.getText().toString()});
                    cs.moveToNext();
                    // Both branches insert the same row; this one first deletes the earlier row
                    // for the question so at most one answer per question text stays in res.
                    if (cs.getCount() > 0) {
                        sqlLiteDataBase.execSQL("DELETE FROM res where ques=?", new Object[]{txttitle.getText().toString()});
                        ContentValues cv = new ContentValues();
                        cv.put("mobilenum", mobilenum);
                        cv.put("topic", subtopic);
                        cv.put("ques", txttitle.getText().toString());
                        cv.put("ans", txtopt1.getText().toString());
                        cv.put("rightans", txtans.getText().toString());
                        sqlLiteDataBase.insert("res", null, cv);

                    } else {
                        ContentValues cv = new ContentValues();
                        cv.put("mobilenum", mobilenum);
                        cv.put("topic", subtopic);
                        cv.put("ques", txttitle.getText().toString());
                        cv.put("ans", txtopt1.getText().toString());
                        cv.put("rightans", txtans.getText().toString());
                        sqlLiteDataBase.insert("res", null, cv);

                    }
                    cs.close();

                }
            });
            // Same steps as the first option, but highlighting and storing option 2.
            txtopt2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    txtopt1.setBackgroundColor(Color.TRANSPARENT);
                    txtopt3.setBackgroundColor(Color.TRANSPARENT);
                    txtopt4.setBackgroundColor(Color.TRANSPARENT);
                    txtopt2.setBackgroundColor(Color.GREEN);
                    String querysql = "select * from res where mobilenum=? and ques=?";
                    Cursor cs = sqlLiteDataBase.rawQuery(querysql, new String[]{String.valueOf(mobilenum), txttitle.getText().toString()});
                    cs.moveToNext();
                    if (cs.getCount() > 0) {
                        sqlLiteDataBase.execSQL("DELETE FROM res where ques=?", new Object[]{txttitle.getText().toString()});
                        ContentValues cv = new ContentValues();
                        cv.put("mobilenum", mobilenum);
                        cv.put("topic", subtopic);
                        cv.put("ques", txttitle.getText().toString());
                        cv.put("ans", txtopt2.getText().toString());
                        cv.put("rightans", txtans.getText().toString());
                        sqlLiteDataBase.insert("res", null, cv);

                    } else {
                        ContentValues cv = new ContentValues();
                        cv.put("mobilenum", mobilenum);
                        cv.put("topic", subtopic);
                        cv.put("ques", txttitle.getText().toString());
                        cv.put("ans", txtopt2.getText().toString());
                        cv.put("rightans", txtans.getText().toString());
                        sqlLiteDataBase.insert("res", null, cv);

                    }
                    cs.close();
                }
            });
            // Same steps as the first option, but highlighting and storing option 3.
            txtopt3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    txtopt1.setBackgroundColor(Color.TRANSPARENT);
                    txtopt2.setBackgroundColor(Color.TRANSPARENT);
                    txtopt4.setBackgroundColor(Color.TRANSPARENT);
                    txtopt3.setBackgroundColor(Color.GREEN);

                    String querysql = "select * from res where mobilenum=? and ques=?";
                    Cursor cs = sqlLiteDataBase.rawQuery(querysql, new String[]{String.valueOf(mobilenum), txttitle.getText().toString()});
                    cs.moveToNext();
                    if (cs.getCount() > 0) {
                        sqlLiteDataBase.execSQL("DELETE FROM res where ques=?", new Object[]{txttitle.getText().toString()});
                        ContentValues cv = new ContentValues();
                        cv.put("mobilenum", mobilenum);
                        cv.put("topic", subtopic);
                        cv.put("ques", txttitle.getText().toString());
                        cv.put("ans", txtopt3.getText().toString());
                        cv.put("rightans", txtans.getText().toString());
                        sqlLiteDataBase.insert("res", null, cv);

                    } else {
                        ContentValues cv = new ContentValues();
                        cv.put("mobilenum", mobilenum);
                        cv.put("topic", subtopic);
                        cv.put("ques", txttitle.getText().toString());
                        cv.put("ans", txtopt3.getText().toString());
                        cv.put("rightans", txtans.getText().toString());
                        sqlLiteDataBase.insert("res", null, cv);

                    }
                    cs.close();
                }
            });

            // Same steps as the first option, but highlighting and storing option 4.
            txtopt4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    txtopt1.setBackgroundColor(Color.TRANSPARENT);
                    txtopt2.setBackgroundColor(Color.TRANSPARENT);
                    txtopt3.setBackgroundColor(Color.TRANSPARENT);
                    txtopt4.setBackgroundColor(Color.GREEN);
                    String querysql = "select * from res where mobilenum=? and ques=?";
                    Cursor cs = sqlLiteDataBase.rawQuery(querysql, new String[]{String.valueOf(mobilenum), txttitle.getText().toString()});
                    cs.moveToNext();
                    if (cs.getCount() > 0) {
                        sqlLiteDataBase.execSQL("DELETE FROM res where ques=?", new Object[]{txttitle.getText().toString()});
                        ContentValues cv = new ContentValues();
                        cv.put("mobilenum", mobilenum);
                        cv.put("topic", subtopic);
                        cv.put("ques", txttitle.getText().toString());
                        cv.put("ans", txtopt4.getText().toString());
                        cv.put("rightans", txtans.getText().toString());
                        sqlLiteDataBase.insert("res", null, cv);

                    } else {
                        ContentValues cv = new ContentValues();
                        cv.put("mobilenum", mobilenum);
                        cv.put("topic", subtopic);
                        cv.put("ques", txttitle.getText().toString());
                        cv.put("ans", txtopt4.getText().toString());
                        cv.put("rightans", txtans.getText().toString());
                        sqlLiteDataBase.insert("res", null, cv);

                    }
                    cs.close();
                }
            });

            // Pairs with the removeView in destroyItem; the pager only shows views that the
            // adapter adds to the container.
            container.addView(itemView);

            return itemView;
        }

        /**
         * Called for pages that move beyond the offscreen limit; their highlight state is lost
         * with the view.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((LinearLayout) object);
        }
    }

    /**
     * Asks for confirmation, then scores the stored answers, saves the marks and opens the result
     * graph; cancelling leaves everything as is.
     */
    public void submit(View v) {

        new LovelyStandardDialog(this, LovelyStandardDialog.ButtonLayout.VERTICAL)
                .setTopColorRes(R.color.colorPrimary)
                .setButtonsColorRes(R.color.colorPrimary)
                .setIcon(R.drawable.ic_action_checked_18_457763)
                .setTitle("")
                .setMessage("Do you want to submit online exam?")
                .setPositiveButton(android.R.string.ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Maximum mark at two per question, taken before the loop below adds to
                        // totalcount, e.g. 10 questions give 20; with no questions loaded it is 0.
                        int marks =totalcount*2;

                        SharedPreferences sp = getSharedPreferences("Vendor_Mangement", MODE_PRIVATE);
                        SharedPreferences.Editor editer = sp.edit();
                        // Stored as a string under its own preference key next to the user's
                        // number.
                        editer.putString("sp_count", String.valueOf(marks));
                        editer.apply();

                        // Only questions the user tapped have rows, so unanswered ones count as
                        // neither right nor wrong.
                        String querysql = "select * from res where mobilenum=? and topic=?";
                        Cursor cs = sqlLiteDataBase.rawQuery(querysql, new String[]{String.valueOf(mobilenum), String.valueOf(subtopic)});

                        while (cs.moveToNext()) {
                            totalcount++;
                            // Columns 3 and 4 are ans and rightans in the order res is created;
                            // the match is an exact, case-sensitive string comparison of the
                            // option text with the answer text.
                            if (cs.getString(3).equals(cs.getString(4))) {
                                rightcount++;
                            } else {
                                failcount++;
                            }

                        }
                        cs.close();
                        // Two marks per match, e.g. 6 matching answers out of 10 questions give 12
                        // of 20.
                        int getmarks= rightcount * 2;
                        ContentValues cv = new ContentValues();
                        cv.put("mobilenum", mobilenum);
                        cv.put("topic", subtopic);
                        // The int values go into TEXT columns, so SQLite stores them as text such
                        // as "20".
                        cv.put("totalmark", marks);
                        cv.put("result", getmarks);
                        // The same row goes to exam4, emptied on every visit, and to history,
                        // which keeps every past result.
                        sqlLiteDataBase.insert("exam4", null, cv);
                        sqlLiteDataBase.insert("history", null, cv);


                        // finish() follows so back from the graph does not return to this test.
                        Intent i = new Intent(TestActivity.this,PlotResultGraph.class);
                        i.putExtra("topic", subtopic);
                        startActivity(i);
                        finish();

                    }
                })
                .setNegativeButton(android.R.string.no, null)
                .show();

    }
    /**
     * super is not called, so back never leaves the test directly; confirming runs the same
     * scoring as submit, so leaving still records a result and opens the graph.
     */
    @Override
    public void onBackPressed() {
        new LovelyStandardDialog(this, LovelyStandardDialog.ButtonLayout.VERTICAL)
                .setTopColorRes(R.color.colorPrimary)
                .setButtonsColorRes(R.color.colorPrimary)
                .setIcon(R.drawable.ic_action_checked_18_457763)
                .setTitle("")
                .setMessage("Do you want to exit from online exam?")
                .setPositiveButton(android.R.string.ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same maximum-mark rule as in submit, computed before the stored answers
                        // are counted.
                        int marks =totalcount*2;

                        SharedPreferences sp = getSharedPreferences("Vendor_Mangement", MODE_PRIVATE);
                        SharedPreferences.Editor editer = sp.edit();
                        editer.putString("sp_count", String.valueOf(marks));
                        editer.apply();

                        String querysql = "select * from res where mobilenum=? and topic=?";
                        Cursor cs = sqlLiteDataBase.rawQuery(querysql, new String[]{String.valueOf(mobilenum), String.valueOf(subtopic)});

                        while (cs.moveToNext()) {
                            totalcount++;
                            if (cs.getString(3).equals(cs.getString(4))) {
                                rightcount++;
                            } else {
                                failcount++;
                            }

                        }
                        cs.close();
                        int getmarks= rightcount * 2;
                        ContentValues cv = new ContentValues();
                        cv.put("mobilenum", mobilenum);
                        cv.put("topic", subtopic);
                        cv.put("totalmark", marks);
                        cv.put("result", getmarks);
                        sqlLiteDataBase.insert("exam4", null, cv);
                        sqlLiteDataBase.insert("history", null, cv);


                        Intent i = new Intent(TestActivity.this,PlotResultGraph.class);
                        i.putExtra("topic", subtopic);
                        startActivity(i);
                        finish();
                    }
                })
                .setNegativeButton(android.R.string.no, null)
                .show();

    }

    /**
     * The timer's pending post is not removed here; it stops reposting on its next run once
     * isDestroyed returns true.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        sqlLiteDataBase.close();
    }

}
