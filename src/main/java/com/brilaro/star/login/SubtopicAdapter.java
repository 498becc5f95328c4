/*
 * Backs the subtopic list: one row per entry in the subtopics list shared with the Subtopic
 * activity, each showing a fixed icon and the subtopic text. Tapping a row opens ExamListActivity
 * with that subtopic as the "subtopic" extra and finishes the Subtopic screen.
 */
package com.brilaro.star.login;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class SubtopicAdapter extends BaseAdapter {
    Subtopic activity;
    ArrayList icons = new ArrayList();
    ArrayList subtopics = new ArrayList();
    public SubtopicAdapter(Subtopic subtopic, ArrayList icons, ArrayList subtopics) {
        // Keeps the caller's lists themselves, replacing the empty lists from the field
        // initializers.
        this.icons=icons;
        this.subtopics=subtopics;
        this.activity = subtopic;
    }

    @Override
    public int getCount() {
        return subtopics.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call.
        View v = activity.getLayoutInflater().inflate(R.layout.subtopicitem, null);
        final ImageView imageView = v.findViewById(R.id.imageView);
        final TextView textView = v.findViewById(R.id.textView);

        imageView.setImageResource(R.drawable.ic_computer_icon);
        textView.setText(subtopics.get(position).toString());
           v.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {
                   Intent intent=new Intent(activity,ExamListActivity.class);
                   // position is final so each row's listener sends its own entry.
                   intent.putExtra("subtopic",subtopics.get(position).toString());
                   activity.startActivity(intent);
                   // Finishing means back from the exam list does not return to this screen.
                   activity.finish();

               }
           });



        return v;
    }
}
