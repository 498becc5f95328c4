/*
 * Shows one row per exam with a fixed icon and a start button. Tapping the row and tapping the
 * button do the same thing: each starts MbAActivity with the exam name as "subtopic" and its
 * question count as "qty", then closes ExamListActivity.
 */
package com.brilaro.star.login;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * exams and quesno are parallel lists. getCount uses only exams, so every position must also exist
 * in quesno.
 */
public class ExamListAdapter extends BaseAdapter {
    ArrayList icons = new ArrayList();
    ArrayList quesno= new ArrayList();
    ArrayList exams = new ArrayList();
    ExamListActivity activity;

    public ExamListAdapter(ExamListActivity activity, ArrayList icons, ArrayList exams,ArrayList quesno) {
        this.icons = icons;
        this.exams = exams;
        this.activity = activity;
        this.quesno = quesno;
    }


    @Override
    public int getCount() {
        return exams.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every call inflates a fresh row; convertView is ignored.
        View v = activity.getLayoutInflater().inflate(R.layout.examlistitem,null);
        ImageView imgcat= v.findViewById(R.id.imageView);
        Button btnstart= v.findViewById(R.id.button8);
        TextView topic=v.findViewById(R.id.textView);
        // Every row gets the same drawable regardless of the icons list.
        imgcat.setImageResource(R.drawable.ic_computer_icon);
        topic.setText(exams.get(position).toString());
        // Row tap and button tap build identical intents, so a change to one must be mirrored in
        // the other.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity,MbAActivity.class);
                intent.putExtra("subtopic",exams.get(position).toString());
                // quesno must have an entry at every position exams has, or this throws
                // IndexOutOfBoundsException.
                intent.putExtra("qty",quesno.get(position).toString());
                activity.startActivity(intent);
                // finish drops the exam list from the back stack after launching the exam.
                activity.finish();
            }
        });
        btnstart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity,MbAActivity.class);
                intent.putExtra("subtopic",exams.get(position).toString());
                intent.putExtra("qty",quesno.get(position).toString());
                activity.startActivity(intent);
                activity.finish();
            }
        });
        return  v;
    }
}
