/*
 * Lets a logged-in user set a new password. submit() checks the network and requires a non-empty,
 * matching pair of entries, then sends the "sp_name" value from the "Vendor_Mangement" preferences
 * with the new password through Retrofit's getchangepass. The activity itself is the Retrofit
 * callback: a true "status" opens Dashboard4 and finishes this screen. initComponent() must run
 * before submit(), because it creates the client and the progress dialog that submit() and the
 * callbacks use.
 */
package com.brilaro.star.login;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.brilaro.webClasses.RetroApi;
import com.brilaro.webClasses.RetroApp;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class ResetPassword extends AppCompatActivity implements retrofit2.Callback<String> {

    int count;
    String status;
    String name;
    RetroApi retroApi;
    private EditText reset_pass;
    private EditText confirm_pass;
    ProgressDialog progress;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resetpassword);
        initComponent();
    }

    /**
     * The dialog is only configured here; it appears after a request has been enqueued.
     */
    private void initComponent() {
        reset_pass = findViewById(R.id.reset_newpass_et);
        confirm_pass = findViewById(R.id.reset_confirm_pass_et);

        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        retroApi = new Retrofit.Builder()
                .baseUrl(RetroApp.BASE_URL)
                .addConverterFactory(ScalarsConverterFactory.create())

                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
                .create(RetroApi.class);

        progress = new ProgressDialog(this);
        progress.setMessage("Getting Orders.......");
        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);

    }


    public void back(View view) {
        finish();
    }

    public void submit(View view) {
        // Both entries are trimmed, so " abc " and "abc" are treated as the same password.
        String newpass = reset_pass.getText().toString().trim();
        String con_pass = confirm_pass.getText().toString().trim();


        // With no network, submit() does nothing further.
        if (Validations.isNetworkAvailable(getApplicationContext())) {
            if (!Validations.isValidString(newpass)) {
                snack("please enter valid password");
            }
            else if (!newpass.equals(con_pass)) {
                snack("Confirm password and new password must be same...!");

            }
            else {
                try {
                    SharedPreferences prefs = null;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        prefs = getSharedPreferences("Vendor_Mangement", MODE_PRIVATE);
                    }
                    // A missing "sp_name" yields null, which is passed on to getchangepass
                    // unchanged.
                    String mobilenum = prefs.getString("sp_name", null);
                    // enqueue returns at once and the callback arrives later on the main thread,
                    // so show() always runs before the callback's dismiss().
                    retroApi.getchangepass(mobilenum,newpass).enqueue(this);
                    progress.show();

                } catch (Exception e) {
                    Toast.makeText(this, "Connection error", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }

                Intent intent = new Intent(ResetPassword.this, Dashboard4.class);
                intent.putExtra("name", name);
                intent.putExtra("count", count);
                intent.putExtra("status", status);
            }
        }
    }

    private void snack(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
    /**
     * Expects a JSON object whose "res" array holds entries with a boolean "status". A non-success
     * HTTP code shows a long toast about credentials instead.
     */
    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        System.out.println("responce" + response);
        try {
            if (response.isSuccessful()) {
                JSONObject reader = new JSONObject(response.body());

                JSONArray jsonArray = reader.getJSONArray("res");
                // Each entry is handled separately; an empty array only dismisses the dialog, with
                // no message.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jo = jsonArray.getJSONObject(i);
                    final boolean status = jo.getBoolean("status");
                    if (status == true) {
                        startActivity(new Intent(ResetPassword.this,Dashboard4.class));
                        finish();
                    }
                    else {
                        Toast.makeText(ResetPassword.this,"Something went wrong!",Toast.LENGTH_SHORT).show();
                    }
                }
                progress.dismiss();

            }
            else
            {
                progress.dismiss();
                Toast.makeText(ResetPassword.this,"Invalid credential! or Email ID not registered!\n" +
                        "\n" +
                        "Please check ID/Password and try again...", Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            progress.dismiss();
            e.printStackTrace();

        }
    }
    @Override
    public void onFailure(Call<String> call, Throwable t) {
        progress.dismiss();
        Toast.makeText(ResetPassword.this, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
