/*
 * Sets activity_login_simple_dark as its screen. It has no fields and no code beyond creating that
 * layout.
 */
package com.brilaro.star.login;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class LoginSimpleDark extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_simple_dark);
    }
}
