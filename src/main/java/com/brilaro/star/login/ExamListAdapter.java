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
 * obj4 and quesno4 are parallel lists. getCount uses only obj4, so every position must also exist
 * in quesno4.
 */
public class ExamListAdapter extends BaseAdapter {
    ArrayList obji = new ArrayList();
    ArrayList quesno4= new ArrayList();
    ArrayList obj4 = new ArrayList();
    ExamListActivity dashboard4;

    public ExamListAdapter(ExamListActivity dashboard4, ArrayList obji, ArrayList obj4,ArrayList quesno4) {
        this.obji = obji;
        this.obj4 = obj4;
        this.dashboard4 = dashboard4;
        this.quesno4 = quesno4;
    }


    @Override
    public int getCount() {
        return obj4.size();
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
        View v = dashboard4.getLayoutInflater().inflate(R.layout.examlistitem,null);
        ImageView imgcat= v.findViewById(R.id.imageView);
        Button btnstart= v.findViewById(R.id.button8);
        TextView topic=v.findViewById(R.id.textView);
        imgcat.setImageResource(R.drawable.ic_computer_icon);
        topic.setText(obj4.get(position).toString());
        // The row tap and the Start button act the same way. Both pass the name and count as
        // strings to MbAActivity and finish this activity.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(dashboard4,MbAActivity.class);
                intent.putExtra("subtopic",obj4.get(position).toString());
                intent.putExtra("qty",quesno4.get(position).toString());
                dashboard4.startActivity(intent);
                dashboard4.finish();
            }
        });
        btnstart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(dashboard4,MbAActivity.class);
                intent.putExtra("subtopic",obj4.get(position).toString());
                intent.putExtra("qty",quesno4.get(position).toString());
                dashboard4.startActivity(intent);
                dashboard4.finish();
            }
        });
        return  v;
    }
}
