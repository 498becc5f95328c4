/*
 * Shows the light login card layout. Its one piece of behaviour is that the forgot-password view
 * shows a short snackbar.
 */
package com.brilaro.star.login;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

public class LoginCardLight extends AppCompatActivity {

    private View parent_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_card_light);
        // The activity's content root serves as the snackbar's anchor view.
        parent_view = findViewById(android.R.id.content);
        findViewById(R.id.forgot_password).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Snackbar.make(parent_view, "Forgot Password", Snackbar.LENGTH_SHORT).show();
            }
        });
    }
}
