/*
 * Shows the subtopics of a topic fetched from the server. onCreate reads the "topic" extra and
 * prepares three icon ids, then initialize builds a Retrofit client, shows a spinner and requests
 * the subtopics asynchronously. The callback collects the "sub_topic" values of the "res" array
 * into subtopics and binds them, with the icons, to a SubtopicAdapter. Each handled outcome
 * dismisses the spinner, and a failed or unsuccessful reply shows a toast.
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

public class Subtopic extends AppCompatActivity {
    ArrayList icons=new ArrayList();
    ArrayList subtopics=new ArrayList();
    ListView lstview;
    ProgressDialog progress;
    String topic;
    RetroApi retroApi;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subtopic);
        lstview=findViewById(R.id.lstview);
        icons.add(R.drawable.ic_computer_icon);
        icons.add(R.drawable.ic_mba);
        icons.add(R.drawable.ic_medical_help_512);



        topic=getIntent().getStringExtra("topic");



        initialize();
    }

    private void initialize() {
        Gson gson=new GsonBuilder().setLenient().create();
        // The scalars converter is registered before Gson, so Call<String> replies arrive as raw
        // text that is parsed by hand below.
        retroApi=new Retrofit.Builder()
                .baseUrl(RetroApp.BASE_URL)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build().create(RetroApi.class);

        progress=new ProgressDialog(this);
        progress.setMessage("Please Wait.......");
        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // The spinner stays up until the answer or a failure dismisses it.
        progress.show();
        // enqueue returns at once; on Android Retrofit delivers the callbacks on the main thread,
        // so they can touch views and dialogs.
        retroApi.getAllsubtopic(topic).enqueue(new Callback<String>() {
            @Override
            public void onResponse( Call<String> call, Response<String> response) {
                System.out.println("response"+response);
                try {
                    if(response.isSuccessful())
                    {
                        JSONObject jsonObject=new JSONObject(response.body());
                        // Expects a body like {"res":[{"sub_topic":"..."}]}; a missing key throws
                        // JSONException, which the catch below handles.
                        JSONArray jsonArray=jsonObject.getJSONArray("res");
                        for (int i=0;i<jsonArray.length();i++)
                        {
                            JSONObject obj=jsonArray.getJSONObject(i);
                            subtopics.add(obj.getString("sub_topic"));
                            progress.dismiss();
                        }
                        // The adapter is created only after the loop, so it sees every parsed
                        // subtopic; it shares the subtopics list rather than a copy.
                        SubtopicAdapter  subtopicAdapter=new SubtopicAdapter(Subtopic.this,icons,subtopics);
                        lstview.setAdapter(subtopicAdapter);

                        progress.dismiss();
                    }
                    else {
                        progress.dismiss();
                        // Reached for non-2xx replies.
                        Toast.makeText(Subtopic.this, "something went wrong...", Toast.LENGTH_SHORT).show();
                    }
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                    progress.dismiss();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                progress.dismiss();
                // Concatenating with an empty string turns a null message into the text "null".
                Toast.makeText(Subtopic.this, t.getMessage()+"", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
