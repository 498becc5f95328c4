/*
 * Feeds the topics list into a ListView. Each row shows the topic text and a round blue badge with
 * its first letter. A tap starts Subtopic with the topic as the "topic" extra and closes
 * Dashboard4, so Back does not return to the list.
 */
package com.brilaro.star.login;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.amulyakhare.textdrawable.TextDrawable;

import java.util.ArrayList;

/**
 * Shows one row per entry in topics. A tap opens Subtopic.
 */
public class CustomAdapter extends BaseAdapter {
    ArrayList icons = new ArrayList();
    ArrayList topics = new ArrayList();

    int count= 0;
    Dashboard4 dashboard4;

    public CustomAdapter(Dashboard4 dashboard4, ArrayList icons, ArrayList topics) {
        this.icons = icons;
        this.topics = topics;
        this.dashboard4 = dashboard4;
    }


    @Override
    public int getCount() {
        return topics.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
       // A new row is inflated on every call and convertView is not reused.
       View v = dashboard4.getLayoutInflater().inflate(R.layout.dashboarditem,null);
        ImageView imgcat= v.findViewById(R.id.imageView);
        TextView topic=v.findViewById(R.id.textView);
        topic.setText(topics.get(position).toString());
        // substring(0, 1) throws StringIndexOutOfBoundsException for an empty topic, so each topic
        // needs at least one character; for "Java" the badge shows "J".
        String firstLetter = topics.get(position).toString().substring(0, 1);
        TextDrawable drawable = TextDrawable.builder().buildRound(firstLetter, Color.parseColor("#2196F3"));
       count++;

        imgcat.setImageDrawable(drawable);
        v.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // position is final so the listener can use it; each row keeps the index it was
                // built for.
                Intent intent= new Intent(dashboard4,Subtopic.class);

                intent.putExtra("topic",topics.get(position).toString());

                dashboard4.startActivity(intent);
                // finish removes Dashboard4 from the back stack once Subtopic is launched.
                dashboard4.finish();
            }
        });
        return  v;
    }

}
