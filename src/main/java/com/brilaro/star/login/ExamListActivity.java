/*
 * Fetches the exams for one subtopic and lists them. onCreate reads the "subtopic" extra and calls
 * initialize, which builds a Retrofit client, shows a spinner and queues getexam. The callback
 * fills the parallel lists exams and quesno from the JSON reply and passes them to
 * ExamListAdapter. Every response path dismisses the spinner.
 */
package com.brilaro.star.login;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.brilaro.webClasses.RetroApi;
import com.brilaro.webClasses.RetroApp;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class ExamListActivity extends AppCompatActivity {
    /**
     * Created in initialize and used once, for the getexam request.
     */
    RetroApi retroApi;
    ProgressDialog progress;
    ArrayList icons = new ArrayList();


    /**
     * Exam names shown as rows; the adapter uses this list instance directly.
     */
    ArrayList exams = new ArrayList();
    /**
     * Question counts kept as the strings received, forwarded later as the "qty" extra.
     */
    ArrayList quesno = new ArrayList();

    String subtopic;
    ListView lstview;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_list);
        lstview=findViewById(R.id.lstview);
        icons.add(R.drawable.ic_computer_icon);
        icons.add(R.drawable.ic_mba);
        icons.add(R.drawable.ic_medical_help_512);
        // Null if the starting intent carried no "subtopic" extra; it is passed to getexam
        // unchanged.
        subtopic=getIntent().getStringExtra("subtopic");
        initialize();
    }

    private void initialize() {
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        // Scalars comes first so Call<String> gets the raw body text, parsed below with org.json.
        retroApi = new Retrofit.Builder()
                .baseUrl(RetroApp.BASE_URL)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
                .create(RetroApi.class);



        progress = new ProgressDialog(this);
        progress.setMessage("Please Wait.......");
        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);

        progress.show();
        // The request runs off the main thread, and its callbacks come back on the main thread,
        // where views can be touched.
        retroApi.getexam(subtopic).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                System.out.println("response"+response);
                try {
                    if (response.isSuccessful()) {
                        // Expected shape: {"res":[{"sub_topic":"Algebra","ques_quantity":"20"}]}
                        // gives exams ["Algebra"] and quesno ["20"]. A missing key throws
                        // JSONException, which is caught below.
                        JSONObject mainobj = new JSONObject(response.body());
                        JSONArray jsonArray = mainobj.getJSONArray("res");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            // Both lists grow in one step, so index i names the same exam in exams
                            // and quesno. The adapter relies on that.
                            exams.add(jsonObject.getString("sub_topic"));
                            quesno.add(jsonObject.getString("ques_quantity"));
                            // Extra dismiss calls on an already closed dialog do nothing more.
                            progress.dismiss();
                        }

                        // Built after parsing so both lists are complete and equal in length.
                        ExamListAdapter examListAdapter = new ExamListAdapter(ExamListActivity.this, icons, exams,quesno);
                        lstview.setAdapter(examListAdapter);
                        progress.dismiss();


                    }
                    else {
                        // A non-2xx reply closes the spinner and leaves the list empty.
                        progress.dismiss();
                    }

                }
                catch (JSONException e) {
                    e.printStackTrace();
                    progress.dismiss();
                }

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Network or conversion failures close the spinner and show the throwable's
                // message.
                progress.dismiss();
                Toast.makeText(ExamListActivity.this, ""+t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
