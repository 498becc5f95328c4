/*
 * Stand-in for MPAndroidChart, which no registry here serves: a view that draws one slice per
 * entry, sized by its share of the sum of all values, in the data set's colours, with each
 * entry's label and value beneath the pie.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.List;

public class PieChart extends View {
    private PieData data;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(PieData data) {
        this.data = data;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data == null) {
            return;
        }
        PieDataSet set = data.getDataSet();
        List<PieEntry> entries = set.getEntries();
        List<Integer> colors = set.getColors();
        float sum = 0;
        for (PieEntry e : entries) {
            sum += e.getValue();
        }
        float textSize = getResources().getDisplayMetrics().density * 14;
        float legend = (textSize * 1.5f) * entries.size();
        float size = Math.min(getWidth(), getHeight() - legend);
        if (size <= 0) {
            return;
        }
        RectF oval = new RectF((getWidth() - size) / 2, 0, (getWidth() + size) / 2, size);
        float start = -90;
        paint.setTextSize(textSize);
        for (int i = 0; i < entries.size(); i++) {
            PieEntry e = entries.get(i);
            paint.setColor(colors.isEmpty() ? Color.GRAY : colors.get(i % colors.size()));
            if (sum > 0) {
                float sweep = 360 * e.getValue() / sum;
                canvas.drawArc(oval, start, sweep, true, paint);
                start += sweep;
            }
            canvas.drawText(e.getLabel() + ": " + (int) e.getValue(), oval.left,
                    size + textSize * 1.5f * (i + 1), paint);
        }
    }
}
