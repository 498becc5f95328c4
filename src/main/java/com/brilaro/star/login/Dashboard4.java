/*
 * Builds a Retrofit client, shows a spinner and fetches the topic list asynchronously. The code
 * parses the JSON reply into topics and hands the list to CustomAdapter for the ListView. The
 * options menu is the other way out of this screen. Every response path dismisses the spinner, so
 * it never stays up after a reply or failure.
 */
package com.brilaro.star.login;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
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

/**
 * Requests topic names from the server, collects them in topics and lists them. icons holds
 * three drawable ids. The options menu opens History, ResetPassword and Pricing.
 */
public class Dashboard4 extends AppCompatActivity {
    /**
     * Created in initialize and used once, for the getAllcat request.
     */
    RetroApi retroApi;
    ProgressDialog progress;
    ArrayList icons = new ArrayList();


    /**
     * Filled by the response callback; CustomAdapter reads this same list instance, not a copy.
     */
    ArrayList topics = new ArrayList();


    ListView lstview;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        lstview=findViewById(R.id.lstview);
        icons.add(R.drawable.ic_computer_icon);
        icons.add(R.drawable.ic_mba);
        icons.add(R.drawable.ic_medical_help_512);

        initialize();
    }

    private void initialize() {
        // Lenient Gson accepts slightly malformed JSON when a Gson-converted type is requested.
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        // Retrofit uses the first converter that handles a type, so with Scalars first a
        // Call<String> receives the raw body, which is then parsed by hand with org.json.
        retroApi = new Retrofit.Builder()
                .baseUrl(RetroApp.BASE_URL)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
                .create(RetroApi.class);



        progress = new ProgressDialog(this);
        progress.setMessage("Please Wait.......");
        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);

        // Shown before the request is queued; the callbacks below run on the main thread and
        // dismiss it.
        progress.show();
        retroApi.getAllcat().enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                System.out.println("response"+response);
                try {
                    if(response.isSuccessful())
                    {
                        // The body must be an object with a "res" array, e.g.
                        // {"res":[{"topic":"Java"},{"topic":"MBA"}]} gives topics ["Java","MBA"].
                        // A missing key or wrong type throws JSONException, handled below.
                        JSONObject mainobj= new JSONObject(response.body());
                        JSONArray jsonArray=mainobj.getJSONArray("res");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            topics.add(jsonObject.getString("topic"));





                            // Calling dismiss on a dialog already dismissed has no further effect,
                            // so repeating it per item only closes the spinner at the first row.
                            progress.dismiss();
                        }
                        // Set only after every row is parsed; an empty "res" array gives an empty
                        // list and still reaches the dismiss below.
                        lstview.setAdapter(new CustomAdapter(Dashboard4.this, icons, topics));
                       progress.dismiss();





                    }
                    else {
                        // A non-2xx reply closes the spinner without showing anything.
                        progress.dismiss();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    progress.dismiss();
                }

            }

            // Network or conversion failures land here; the "" prefix turns a null message into
            // the text "null" rather than failing.
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                progress.dismiss();
                Toast.makeText(Dashboard4.this, ""+t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.dashboard, menu);
        return true;
    }

    /**
     * Returning true marks the item handled; ids not listed go to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.history) {
            startActivity(new Intent(this, History.class));
        }
        else if (item.getItemId() == R.id.reset_password) {
            startActivity(new Intent(this, ResetPassword.class));
        }
        else if (item.getItemId() == R.id.pricing) {
            startActivity(new Intent(this, Pricing.class));
        }
        else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }
}
