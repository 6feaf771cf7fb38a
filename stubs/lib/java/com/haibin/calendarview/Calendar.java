/*
 * Replacement for haibin CalendarView's Calendar bean (com.haibin.calendarview), which no registry
 * serves. The month is 1-based; toString gives yyyyMMdd, the key of CalendarView's scheme dates.
 */
package com.haibin.calendarview;

public class Calendar {

    private int year, month, day;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    @Override
    public String toString() {
        return String.format(java.util.Locale.US, "%04d%02d%02d", year, month, day);
    }
}
