/*
 * Presents a login screen that sends the typed username and password to a remote service through
 * Retrofit. On a positive answer it opens Dashboard4 and stores the login details in the
 * "Vendor_Mangement" preferences. onCreate wires three click handlers: the floating button starts
 * initialize(), the sign-up text replaces this screen with Registeration, and another view only
 * shows a snackbar. initialize() builds the client, shows a progress dialog and enqueues the
 * request, and its callback parses a JSON body holding a "res" array. The stored "sp_name" value
 * is what MainActivity checks to skip this screen on later launches.
 */
package com.brilaro.star.login;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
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

public class LoginImageTeal extends AppCompatActivity {

    /**
     * Rebuilt on every initialize() call, so each tap of the floating button creates a new
     * Retrofit instance.
     */
    RetroApi retroApi;

    private View parent_view;
    private FloatingActionButton fab;
    private ProgressBar progress_bar;
    /**
     * Created per request in initialize() and dismissed by whichever callback method runs.
     */
    ProgressDialog progress;


    /**
     * Read when the request is built and again on success, when the username is stored.
     */
    EditText edtusername,edtpass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_image_teal);
        parent_view = findViewById(android.R.id.content);
        progress_bar = findViewById(R.id.progress_bar);

        // The boolean result is not used; the call only shows a toast saying whether a network is
        // connected, and login can still be attempted either way.
        isNetworkAvailable(getApplicationContext());
        fab = findViewById(R.id.fab);

        edtusername=findViewById(R.id.txtusername) ;
        edtpass=findViewById(R.id.txtpassword) ;

        findViewById(R.id.sign_up_for_account).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Snackbar.make(parent_view, "Sign up for an account", Snackbar.LENGTH_SHORT).show();
            }
        });

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initialize();
            }
        });
        // Finishing first removes this screen from the back stack, so pressing back in
        // Registeration does not return here; Registeration opens a fresh login screen after a
        // successful sign-up.
        findViewById(R.id.txtsignup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                startActivity(new Intent(LoginImageTeal.this,Registeration.class));
            }
        });
    }

    /**
     * Sends the fields exactly as typed, with no local checks. Retrofit runs the call off the main
     * thread and delivers onResponse or onFailure back on it, so the toasts and activity changes
     * inside the callback run on the UI thread.
     */
    private void initialize() {

        // Lenient mode lets Gson accept loosely formed JSON. The scalars converter is registered
        // first, so a Call<String> body arrives as raw text and is parsed by hand below.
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
        progress.setMessage("Please Wait.......");
        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progress.show();

        // The answer is expected to be a JSON object whose "res" array holds entries with a
        // boolean "status" and, on success, "fname" and "email" strings.
        retroApi.getValidUser(edtusername.getText().toString(), edtpass.getText().toString()).enqueue(new retrofit2.Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                System.out.println("response" + response);
                try {
                    if (response.isSuccessful()) {
                        // A missing "res" or "status" key throws JSONException, which is caught
                        // below and shown as a generic error toast.
                        JSONObject reader = new JSONObject(response.body());

                        JSONArray jsonArray = reader.getJSONArray("res");
                        // Each entry is handled on its own, so several entries can produce several
                        // toasts; an empty array only dismisses the dialog, with no message.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jo = jsonArray.getJSONObject(i);
                            final boolean status = jo.getBoolean("status");
                            if (status == true) {
                                // The dashboard starts and this screen finishes before the
                                // preferences are written; the following calls still run because
                                // finish() only schedules destruction.
                                startActivity(new Intent(LoginImageTeal.this, Dashboard4.class));
                                finish();
                                Toast.makeText(LoginImageTeal.this, "Login done..", Toast.LENGTH_SHORT).show();
                                // "sp_name" receives the typed username, the "Vendor_Mangement"
                                // key the first name and "sp_code" the email. apply() writes to
                                // disk asynchronously.
                                SharedPreferences sharedPref = getSharedPreferences("Vendor_Mangement", MODE_PRIVATE);
                                SharedPreferences.Editor editor = sharedPref.edit();
                                editor.putString("sp_name", edtusername.getText().toString());
                                editor.putString("Vendor_Mangement", jo.getString("fname"));
                                editor.putString("sp_code", jo.getString("email"));
                                editor.apply();
                            }
                            else {
                                Toast.makeText(LoginImageTeal.this,"invalid user..",Toast.LENGTH_SHORT).show();
                            }
                        }
                        // This dismissal covers only the success path; the error branches dismiss
                        // the dialog themselves.
                        progress.dismiss();

                    }
                    else {
                        progress.dismiss();
                        Toast.makeText(LoginImageTeal.this, "something went wrong...", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    progress.dismiss();
                    Toast.makeText(LoginImageTeal.this, "something went wrong...", Toast.LENGTH_SHORT).show();
                }

            }


            @Override
            public void onFailure(Call<String> call, Throwable t) {
                progress.dismiss();
                Toast.makeText(LoginImageTeal.this, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Shows the progress bar and hides the floating button by setting its alpha to zero. One
     * second later it restores both and opens Dashboard4 without contacting the server.
     */
    private void searchAction() {
        progress_bar.setVisibility(View.VISIBLE);
        fab.setAlpha(0f);
        // A Handler created here binds to the main looper, so the delayed Runnable runs on the UI
        // thread.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                progress_bar.setVisibility(View.GONE);
                fab.setAlpha(1f);
                Snackbar.make(parent_view, "Login succesfull", Snackbar.LENGTH_SHORT).show();
                startActivity(new Intent(LoginImageTeal.this,Dashboard4.class));
            }
        }, 1000);
    }

    /**
     * Shows a snackbar anchored on R.id.main and moves it to the top of the screen. The cast
     * requires the snackbar to be placed inside a CoordinatorLayout; otherwise it throws
     * ClassCastException. "#aa000000" is ARGB: black at alpha 0xAA.
     */
    private void snack(String message) {
        RelativeLayout main = findViewById(R.id.main);
        Snackbar snackbar = Snackbar.make(main, message, Snackbar.LENGTH_SHORT);
        View sbView = snackbar.getView();
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) sbView.getLayoutParams();
        params.gravity = Gravity.TOP;
        sbView.setLayoutParams(params);
        sbView.setBackgroundColor(Color.parseColor("#aa000000"));
        sbView.bringToFront();
        sbView.animate();
        snackbar.show();
    }

    /**
     * A null active network counts as unavailable, just like one that is present but not
     * connected. Each result is also announced with a toast.
     */
    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(CONNECTIVITY_SERVICE);

        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected()) {
            Toast.makeText(context, "network " + " available", Toast.LENGTH_SHORT).show();
            return true;
        }

        Toast.makeText(context, "network " + " unavailable", Toast.LENGTH_SHORT).show();
        return false;
    }

}
