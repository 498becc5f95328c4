/*
 * Holds one row of exam history as four strings. History fills it from the history table and
 * HistoryAdapter reads it back to show one list row.
 */
package com.brilaro.pojo;

public class HistoryModel {
    String title;
    String mobinum;
    /**
     * History sets this from the table's result column, and sets totalmark from its totalmark
     * column.
     */
    String markobtain;
    String totalmark;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMobinum() {
        return mobinum;
    }

    public void setMobinum(String mobinum) {
        this.mobinum = mobinum;
    }

    public String getMarkobtain() {
        return markobtain;
    }

    public void setMarkobtain(String markobtain) {
        this.markobtain = markobtain;
    }

    public String getTotalmark() {
        return totalmark;
    }

    public void setTotalmark(String totalmark) {
        this.totalmark = totalmark;
    }
}
