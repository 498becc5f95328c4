/*
 * Shows past results for the saved user. The code reads the user key from shared preferences and
 * opens the "ets" database, creating its tables if needed. It then loads the history rows for that
 * key into HistoryModel objects and gives them to HistoryAdapter. The cursor and database are
 * closed before the adapter is attached, since the models already hold the data.
 */
package com.brilaro.star.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;

import com.brilaro.pojo.HistoryModel;

import java.util.ArrayList;

public class History extends AppCompatActivity {
    SQLiteDatabase sqlLiteDataBase;
    String mobilenum;
    ListView lstview;
    ArrayList<HistoryModel> historyModels = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        lstview=findViewById(R.id.lstview);
        SharedPreferences sp = this.getSharedPreferences(Constants.SP_NAMES,
                MODE_PRIVATE);
        // With no saved value the key is "", so only rows stored with an empty mobilenum match.
        mobilenum=sp.getString(Constants.SP_NAME,"");

        sqlLiteDataBase = openOrCreateDatabase("ets",
                Context.MODE_PRIVATE, null);
        // The same tables as TestActivity, in one try, so History opened before any exam finds
        // an empty history table.
        try {
            // Once history exists this statement throws, and the exam4 and res statements after it
            // are then skipped as well.
            sqlLiteDataBase.execSQL("create table history (mobilenum text,topic text,totalmark text,result text)");
            sqlLiteDataBase.execSQL("create table exam4 (mobilenum text,topic text,totalmark text,result text)");
            sqlLiteDataBase.execSQL("create  table  res (mobilenum Text,topic Text,ques Text,ans Text,rightans Text)");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The bound parameter keeps the stored value out of the SQL text.
        String query="select * from history where mobilenum=?";
        Cursor c = sqlLiteDataBase.rawQuery(query, new String[]{mobilenum});
        while (c.moveToNext()) {
            HistoryModel historyModel=new HistoryModel();
            // select * returns columns in table order: mobilenum 0, topic 1, totalmark 2, result
            // 3. Here title comes from topic, markobtain from result and totalmark from totalmark.
            historyModel.setTitle(c.getString(1));
            historyModel.setMarkobtain(c.getString(3));
            historyModel.setTotalmark(c.getString(2));
            historyModels.add(historyModel);
        }
        c.close();
        // The list is filled before this close, so the adapter never touches the database.
        sqlLiteDataBase.close();


        HistoryAdapter historyAdapter= new HistoryAdapter(History.this,historyModels);
        lstview.setAdapter(historyAdapter);
    }
}
