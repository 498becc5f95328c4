/*
 * Reviews saved answers for one topic. onCreate reads the "topic" extra and the mobile number from
 * shared preferences, and makes sure the local tables exist. initialize then loads the matching
 * rows of res into list and hands them to a pager adapter. Each page shows a question with the
 * given answer in red or green and the right answer in green. A handler-driven runnable shows the
 * time elapsed since start, rescheduling itself until the activity is destroyed. Back always leads
 * to Dashboard4.
 */
package com.brilaro.star.login;

import android.app.ProgressDialog;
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

import com.brilaro.pojo.Quest;
import com.brilaro.webClasses.RetroApi;

import java.util.ArrayList;
import java.util.Timer;

public class ResultReview extends AppCompatActivity {
TextView txttimer;
Timer t;
SQLiteDatabase sqlLiteDataBase;
int counter = 1;
/**
 * Filled once by initialize and read by the pager adapter, which indexes it by page position.
 */
ArrayList<Quest> list;
ViewPager viewPager;
String mobilenum;
/**
 * Set in onCreate just before the first post; the timer runnable subtracts it from the current
 * time.
 */
long startTime = 0L;
ProgressDialog progress;
String subtopic;
RetroApi retroApi;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result_review);
        list = new ArrayList<Quest>();

       // The review is filtered by this value and mobilenum; a missing extra leaves it null.
       subtopic=getIntent().getStringExtra("topic");
        SharedPreferences prefs = getSharedPreferences(
                "Vendor_Mangement", MODE_PRIVATE);
        // Falls back to an empty string when no name was stored.
        mobilenum = prefs.getString("sp_name", "");
        txttimer=findViewById(R.id.txttimer);
        viewPager = findViewById(R.id.pager);
        sqlLiteDataBase=openOrCreateDatabase("ets",MODE_PRIVATE,null);
        try {
            // These statements throw once the tables already exist; the catch lets later launches
            // go on, and a throw on the first statement skips the second.
            sqlLiteDataBase.execSQL("create  table  res (mobilenum Text,topic Text,ques Text,ans Text,rightans Text)");
            sqlLiteDataBase.execSQL("create table exam (mobilenum text,topic text)");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        // Must run after the database is opened and viewPager is found, since it queries the table
        // and then sets the adapter.
        initialize();
// Initialize a handler
        final Handler timerHandler = new Handler();

// Define the code block to be executed
        Runnable timerRunnable = new Runnable() {
            @Override
            public void run() {
                // Calculate the elapsed time in milliseconds
                long millis = System.currentTimeMillis() - startTime;
                // Convert milliseconds to seconds
                int seconds = (int) (millis / 1000);
                // Calculate minutes
                int minutes = seconds / 60;
                // Remaining seconds
                seconds = seconds % 60;
                // Set the text view text
                txttimer.setText(String.format("%d:%02d", minutes, seconds));
                // Delay the handler by 500 ms, until the screen is destroyed
                if (!isDestroyed()) {
                    // Each run schedules the next one, so the label refreshes about twice a second
                    // while the screen lives.
                    timerHandler.postDelayed(this, 500);
                }
            }
        };

        // Get the system time in milliseconds
        startTime = System.currentTimeMillis();
        // Initially start the timer with 0 seconds elapsed delay
        timerHandler.postDelayed(timerRunnable, 0);
        viewPager = findViewById(R.id.pager);
    }

    private void initialize() {
         String query="select * from res where mobilenum=? and topic=?";

        // String.valueOf on a null topic yields the text "null", so such a query matches only rows
        // stored with that text.
        Cursor cursor=sqlLiteDataBase.rawQuery(query,new String[]{String.valueOf(mobilenum),String.valueOf(subtopic)});
        while (cursor.moveToNext())
        {
            Quest quest = new Quest();
                // Column indexes follow the create statement: 2 is ques, 3 is ans, 4 is rightans.
                quest.setTitle(cursor.getString(2));
                quest.setAns(cursor.getString(3));

                quest.setRightans(cursor.getString(4));

            list.add(quest);

        }
        cursor.close();
        // The database is closed here, so any later use of sqlLiteDataBase would need to open it
        // again.
        sqlLiteDataBase.close();
        CustomPagerAdapter adapter = new CustomPagerAdapter(getApplicationContext());
        viewPager.setAdapter(adapter);
        // Keeps up to 20 pages on each side of the current one alive instead of recreating them.
        viewPager.setOffscreenPageLimit(20);
    }
    @Override
    public void onBackPressed() {
        // Back opens Dashboard4 and finishes this screen rather than returning to the previous
        // one.
        startActivity(new Intent(this,Dashboard4.class));
        finish();
    }

    public void submit(View view) {

    }


    /**
     * Reads the outer list directly, so its contents must be complete before the adapter is set.
     */
    class CustomPagerAdapter extends PagerAdapter {

        Context mContext;
        LayoutInflater mLayoutInflater;

        public CustomPagerAdapter(Context context) {


            mContext = context;
            mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // destroyItem casts the page to LinearLayout, so the root of reviewitem must be one.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // inflate the layout used for each reviewed question
            View itemView = mLayoutInflater.inflate(R.layout.reviewitem, container, false);

            // locate the text views via itemView
            TextView txtqtitle=itemView.findViewById(R.id.txttitleexam);
            TextView txtoption1=itemView.findViewById(R.id.txtoption1);
            TextView txtoption2=itemView.findViewById(R.id.txtoption2);
            TextView txtoption3=itemView.findViewById(R.id.txtoption3);
            TextView txtoption4=itemView.findViewById(R.id.txtoption4);

                TextView txtans=itemView.findViewById(R.id.txtans);

                txtqtitle.setText(list.get(position).getTitle());
                txtoption1.setText(list.get(position).getAns());
                txtans.setText(list.get(position).getRightans());
            // Compares the displayed texts exactly and case-sensitively; for example "Paris"
            // against "paris" marks the given answer red.
            if (txtoption1.getText().toString().equals(txtans.getText().toString()))
            {
                txtoption1.setBackgroundColor(Color.GREEN);
                txtans.setBackgroundColor(Color.GREEN);
            }
            else
            {
                txtoption1.setBackgroundColor(Color.RED);
                txtans.setBackgroundColor(Color.GREEN);
            }


            // The view is added to the pager and returned as the key that isViewFromObject
            // matches.
            container.addView(itemView);
            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((LinearLayout) object);
        }

    }

}
