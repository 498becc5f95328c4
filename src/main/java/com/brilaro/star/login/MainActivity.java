/*
 * Acts as a splash screen. It reads the saved "sp_name" from the "Vendor_Mangement" preferences
 * and, five seconds later, opens Dashboard4 if the value is non-empty or LoginImageTeal otherwise.
 * Each handler from one to six takes a View, the signature Android requires for onClick methods
 * named in an XML layout, and opens a different login activity.
 */
package com.brilaro.star.login;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;

public class MainActivity extends AppCompatActivity {
    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        SharedPreferences prefs = getSharedPreferences("Vendor_Mangement", MODE_PRIVATE);
        // Read once in onCreate, so a login completed during the wait is not seen. The empty
        // default means no one is logged in.
        final String mobilenum = prefs.getString("sp_name", "");

        // Both branches call finish(), so pressing back from the next screen does not return to
        // the splash.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(!TextUtils.isEmpty(mobilenum)) {
                    startActivity(new Intent(MainActivity.this, Dashboard4.class));
                    finish();
                }
                else {
                    startActivity(new Intent(MainActivity.this, LoginImageTeal.class));
                    finish();
                }

            }
        }, 5000);
    }
    public void one(View view) {
        Intent i = new Intent(MainActivity.this, LoginCardLight.class);
        startActivity(i);
    }

    public void six(View view) {
        Intent i = new Intent(MainActivity.this, LoginCardOverlap.class);
        startActivity(i);
    }

    public void five(View view) {
        Intent i = new Intent(MainActivity.this, LoginImageTeal.class);
        startActivity(i);
    }

    public void four(View view) {
        Intent i = new Intent(MainActivity.this, LoginSimpleDark.class);
        startActivity(i);
    }

    public void three(View view) {
        Intent i = new Intent(MainActivity.this, LoginSimpleGreen.class);
        startActivity(i);
    }

    public void two(View view) {
        Intent i = new Intent(MainActivity.this, LoginSimpleLight.class);
        startActivity(i);
    }
}
