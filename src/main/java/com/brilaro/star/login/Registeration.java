/*
 * Collects sign-up details, checks them locally in a fixed order, and sends them through
 * Retrofit's getReg call; a positive answer opens LoginImageTeal. The floating button's listener
 * reaches initialize() only when every check passes, and it marks at most one problem per tap.
 * initialize() shows a progress dialog, captures the field values and enqueues the request. The
 * callback reads a "res" array whose entries carry "name" and "status". isNetworkAvailable is
 * called once at startup and only informs the user with a toast.
 */
package com.brilaro.star.login;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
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

public class Registeration extends AppCompatActivity {

    /**
     * The first and last name fields are sent as typed, without any check.
     */
    EditText edtemail, edtmob, edtpass, edtcnfpass, edtfirstname, edtlastname;
    String email;
    ProgressDialog progress;
    /**
     * Rebuilt on each successful submission in initialize().
     */
    RetroApi retroApi;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registeration);

        edtemail = findViewById(R.id.txtemail);
        edtfirstname = findViewById(R.id.txtfirstname);
        edtlastname = findViewById(R.id.txtlastname);
        edtmob = findViewById(R.id.txtmobilenum);
        edtpass = findViewById(R.id.txtpass);
        edtcnfpass = findViewById(R.id.txtcnfpass);
        // The return value is not used; sign-up can still be attempted offline.
        isNetworkAvailable(getApplicationContext());

        findViewById(R.id.fab4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks stop at the first failure: email present, email format, phone,
                // password present, confirmation present, then equality. Example: if both password
                // fields are empty, only the password field gets an error.
                try {
                    if (!Validations.isValidString(edtemail.getText().toString())) {
                        edtemail.setError("please  enter valid email ");
                    }
                    else if (!Validations.isValidEmail(edtemail.getText().toString())) {
                        edtemail.setError("please  enter valid email ");
                    }
                    else if (!Validations.isValidPhone(edtmob.getText().toString())) {
                        edtmob.setError("please  enter valid mobile number");
                    }
                    else if (!Validations.isValidString(edtpass.getText().toString())) {
                        edtpass.setError("please enter valid password");
                    }
                    else if (!Validations.isValidString(edtcnfpass.getText().toString())) {
                        edtcnfpass.setError("please enter valid confirm password");
                    }
                    else if (!edtpass.getText().toString().equals(edtcnfpass.getText().toString())) {
                        Toast.makeText(Registeration.this, "Password and confirm password do not match", Toast.LENGTH_SHORT).show();
                    }
                    else {

                       initialize();
                    }
                }
                catch (Exception e){
                    e.printStackTrace();
                }

            }
        });
    }
    private void initialize() {

        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        // The scalars converter comes first so the String response is delivered raw for manual
        // parsing with org.json.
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
        // The values are captured once, so edits made while the request runs do not affect it.
        // This local email hides the field of the same name.
        final String email = edtemail.getText().toString();

        final String mobilenum = edtmob.getText().toString();
        final String password = edtpass.getText().toString();
        final String fname = edtfirstname.getText().toString();
        final String lname = edtlastname.getText().toString();

        // All five arguments are Strings, so their order must match getReg's parameters; swapped
        // values would still compile.
        Call<String> stringCall = retroApi.getReg(mobilenum, email, password, fname, lname);

        stringCall.enqueue(new retrofit2.Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                System.out.println("response" + response);
                try {
                    if (response.isSuccessful()) {
                        JSONObject reader = new JSONObject(response.body());
                        // Dismissed before "res" is read, so a later JSONException dismisses again
                        // in the catch; dismissing an already closed dialog has no effect.
                        progress.dismiss();
                        JSONArray jsonArray = reader.getJSONArray("res");

                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jo = jsonArray.getJSONObject(i);
                            // Every entry must contain "name"; a missing key throws JSONException
                            // and ends in the generic error toast.
                            String name = jo.getString("name");
                            final boolean status = jo.getBoolean("status");

                            if (status) {
                                Toast.makeText(Registeration.this, "Registeration successfull done..", Toast.LENGTH_SHORT).show();
                                // This screen is not finished, so it stays on the back stack
                                // beneath the new login screen.
                                startActivity(new Intent(Registeration.this, LoginImageTeal.class));
                            }
                            else {
                                // A false status is always reported as the mobile number already
                                // being registered.
                                Toast.makeText(Registeration.this, "User with mobile is number already register..", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                    else {
                        Toast.makeText(Registeration.this, "something went wrong...", Toast.LENGTH_SHORT).show();
                        progress.dismiss();
                    }
                }
                catch (JSONException e) {
                    e.printStackTrace();
                    progress.dismiss();
                    Toast.makeText(Registeration.this, "something went wrong...", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Covers network and conversion failures; the throwable's message is shown as is.
                progress.dismiss();
                Toast.makeText(Registeration.this, "" + t.getMessage(), Toast.LENGTH_SHORT).show();

            }
        });
    }
    /**
     * Shows a top-positioned snackbar with a translucent black background. The cast requires the
     * snackbar to be hosted in a CoordinatorLayout.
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
     * A null active network counts as unavailable. Both outcomes are announced with a toast.
     */
    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(CONNECTIVITY_SERVICE);

        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected()) {
            Toast.makeText(context, "network " + " available", Toast.LENGTH_SHORT).show();
            return true;
        }

        Toast.makeText(context, "network is " + " unavailable", Toast.LENGTH_SHORT).show();
        return false;
    }

}
