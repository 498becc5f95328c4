/*
 * Shows a topic title, a question count taken from the launching Intent, and a score of two points
 * per question, then passes the topic on to DataAgreement.
 */
package com.brilaro.star.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

public class MbAActivity extends AppCompatActivity {
    TextView txttitle,txtqty,txtscore;
    String subtopic,quesno;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mb_a);
        subtopic=getIntent().getStringExtra("subtopic");
        quesno=getIntent().getStringExtra("qty");
        txtqty=findViewById(R.id.txtqty);
        txtscore=findViewById(R.id.txtscore);
        txttitle=findViewById(R.id.txttitle);
        txttitle.setText(subtopic);
        txtqty.setText(subtopic);

        // Example: a "qty" extra of " 5 " trims to "5" and shows a score of 10. A non-numeric
        // value is caught and leaves the score text unchanged. A missing extra makes trim() throw
        // before the try block.
        String qty=quesno.trim();
        try {
            int score = Integer.parseInt(qty) * 2;
            txtscore.setText(""+score);
        }
        catch (Exception e) {
           e.printStackTrace();
        }

        // Overwrites the subtopic that was set into the same view above, so the count is what
        // finally shows.
        txtqty.setText(quesno);
    }

    public void next(View view) {
        Intent i=new Intent(MbAActivity.this,DataAgreement.class);
        i.putExtra("subtopic",subtopic);
        startActivity(i);
        finish();
    }
}
