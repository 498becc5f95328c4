/*
 * Shows a static login layout whose only behavior is a snackbar prompt when the sign-up link is
 * tapped.
 */
package com.brilaro.star.login;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

public class LoginSimpleGreen extends AppCompatActivity {

    private View parent_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_simple_green);
        // The root content view serves as the snackbar's anchor, from which Snackbar finds a
        // parent to attach to.
        parent_view = findViewById(android.R.id.content);

        findViewById(R.id.sign_up_for_account).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Snackbar.make(parent_view, "Sign up for an account", Snackbar.LENGTH_SHORT).show();
            }
        });
    }

}
