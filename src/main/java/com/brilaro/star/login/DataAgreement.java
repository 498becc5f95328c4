/*
 * Carries the "subtopic" extra it was started with on to TestActivity when next4 runs, then closes
 * itself.
 */
package com.brilaro.star.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

public class DataAgreement extends AppCompatActivity {
    String subtopic;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_agreement);
        subtopic=getIntent().getStringExtra("subtopic");
    }

    /**
     * The public void method taking a View is the signature an XML android:onClick attribute
     * requires.
     */
    public void next4(View view) {
        Intent intent =new Intent(this,TestActivity.class);
        intent.putExtra("subtopic",subtopic);
        startActivity(intent);
        finish();
    }
}
