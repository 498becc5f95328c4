/*
 * Adapts a list of HistoryModel to rows with a title, obtained mark and total mark. History builds
 * the list and passes it in.
 */
package com.brilaro.star.login;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brilaro.pojo.HistoryModel;

import java.util.ArrayList;

public class HistoryAdapter extends BaseAdapter {
    ArrayList obji = new ArrayList();
    ArrayList<HistoryModel> historyModels= new ArrayList<>();
    ArrayList obj4 = new ArrayList();
    History activity;


    public HistoryAdapter(History activity, ArrayList<HistoryModel> historyModels) {
        this.activity = activity;
        this.historyModels = historyModels;
    }
    @Override
    public int getCount() {
        // Row count follows the list History built; an empty history gives an empty ListView.
        return historyModels.size();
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
        // A fresh row is inflated on every call; convertView is not reused.
        View v = activity.getLayoutInflater().inflate(R.layout.historyitem,null);
        TextView txttitle = v.findViewById(R.id.txttitle);

        TextView txtmarkobtain = v.findViewById(R.id.txtmarkobtain);

        TextView totalmark = v.findViewById(R.id.totalmark);
        txttitle.setText(historyModels.get(position).getTitle());
        // Labels are prefixed, so a result of "7" shows as "Mark obtain:-7"; a null value shows as
        // "Mark obtain:-null".
        txtmarkobtain.setText("Mark obtain:-"+historyModels.get(position).getMarkobtain());
        totalmark.setText("Total mark:-"+historyModels.get(position).getTotalmark());
        return v;
    }
}
