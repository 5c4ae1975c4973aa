// Small replacement for the collapsible calendar view (library not served anywhere reachable): only the members the
// app calls. A month view built in code: header with previous/next buttons and the month title, then a 7-column grid
// of day cells; event days and holidays are marked in their own colours and the selected day is highlighted.
// getYear/getMonth (0-based) answer for the selected day.
package com.shrikanthravi.collapsiblecalendarview.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shrikanthravi.collapsiblecalendarview.data.Day;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class CollapsibleCalendar extends LinearLayout {

    public interface CalendarListener {
        void onDaySelect();

        void onItemClick(View v);

        void onDataUpdate();

        void onMonthChange();

        /**
         * This stub never calls onWeekChange, because it draws only a full month and cannot
         * collapse. The library's calendar can also collapse to a one-week view and reports week
         * changes through this callback.
         */
        void onWeekChange(int position);
    }

    private static final int SELECTED = 0xFF3F51B5, EVENT = 0xFFBBDEFB, HOLIDAY = 0xFFEF9A9A;
    private static final int EVENT_EDGE = 0xFF1E88E5, HOLIDAY_EDGE = 0xFFE53935, TEXT = 0xDE000000;

    private final Calendar shown = Calendar.getInstance();
    private final Set<Integer> events = new HashSet<>();
    private final Set<Integer> holidays = new HashSet<>();
    private Day selected;
    private CalendarListener listener;
    private TextView title;
    private LinearLayout grid;

    public CollapsibleCalendar(Context context) {
        super(context);
        init();
    }

    public CollapsibleCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        Calendar today = Calendar.getInstance();
        selected = new Day(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        shown.set(Calendar.DAY_OF_MONTH, 1);
        LinearLayout header = new LinearLayout(getContext());
        header.setGravity(Gravity.CENTER_VERTICAL);
        Button prev = new Button(getContext());
        prev.setText("<");
        prev.setOnClickListener(v -> changeMonth(-1));
        Button next = new Button(getContext());
        next.setText(">");
        next.setOnClickListener(v -> changeMonth(1));
        title = new TextView(getContext());
        title.setGravity(Gravity.CENTER);
        title.setTextColor(TEXT);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        header.addView(prev, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        header.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        header.addView(next, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        grid = new LinearLayout(getContext());
        grid.setOrientation(VERTICAL);
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        rebuild();
    }

    public void setCalendarListener(CalendarListener listener) {
        this.listener = listener;
    }

    public int getYear() {
        return selected.getYear();
    }

    public int getMonth() {
        return selected.getMonth();
    }

    public Day getSelectedDay() {
        return selected;
    }

    public void addEvent(List<Integer> years, List<Integer> months, List<Integer> days) {
        mark(events, years, months, days);
    }

    public void addHoliday(List<Integer> years, List<Integer> months, List<Integer> days) {
        mark(holidays, years, months, days);
    }

    public void select(Day day) {
        selected = day;
        shown.set(day.getYear(), day.getMonth(), 1);
        rebuild();
        if (listener != null) listener.onDaySelect();
    }

    private void mark(Set<Integer> set, List<Integer> years, List<Integer> months, List<Integer> days) {
        for (int i = 0; i < years.size(); i++) set.add(key(years.get(i), months.get(i), days.get(i)));
        rebuild();
        if (listener != null) listener.onDataUpdate();
    }

    private static int key(int year, int month, int day) {
        return (year * 100 + month) * 100 + day;
    }

    private void changeMonth(int delta) {
        shown.add(Calendar.MONTH, delta);
        rebuild();
        if (listener != null) listener.onMonthChange();
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private void rebuild() {
        title.setText(new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(shown.getTime()));
        grid.removeAllViews();
        int first = shown.getFirstDayOfWeek();
        String[] names = new DateFormatSymbols(Locale.getDefault()).getShortWeekdays();
        LinearLayout row = newRow();
        for (int i = 0; i < 7; i++) {
            TextView name = cell(names[(first - 1 + i) % 7 + 1]);
            name.setTextColor(Color.GRAY);
            row.addView(name, new LayoutParams(0, dp(28), 1));
        }
        int offset = (shown.get(Calendar.DAY_OF_WEEK) - first + 7) % 7;
        int count = shown.getActualMaximum(Calendar.DAY_OF_MONTH);
        int year = shown.get(Calendar.YEAR), month = shown.get(Calendar.MONTH);
        Calendar now = Calendar.getInstance();
        int today = key(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        for (int i = 0; i < offset + count; i++) {
            if (i % 7 == 0) row = newRow();
            if (i < offset) {
                row.addView(new View(getContext()), new LayoutParams(0, dp(36), 1));
                continue;
            }
            final int d = i - offset + 1;
            int k = key(year, month, d);
            boolean isSelected = k == key(selected.getYear(), selected.getMonth(), selected.getDay());
            boolean holiday = holidays.contains(k), event = events.contains(k);
            TextView tv = cell(String.valueOf(d));
            GradientDrawable bg = new GradientDrawable();
            bg.setCornerRadius(dp(8));
            bg.setColor(isSelected ? SELECTED : holiday ? HOLIDAY : event ? EVENT : Color.TRANSPARENT);
            if (isSelected && (holiday || event)) bg.setStroke(dp(3), holiday ? HOLIDAY_EDGE : EVENT_EDGE);
            else if (holiday && event) bg.setStroke(dp(3), EVENT_EDGE);
            tv.setBackground(bg);
            tv.setTextColor(isSelected ? Color.WHITE : TEXT);
            if (k == today) tv.setTypeface(Typeface.DEFAULT_BOLD);
            tv.setOnClickListener(v -> {
                selected = new Day(year, month, d);
                rebuild();
                if (listener != null) {
                    listener.onItemClick(v);
                    listener.onDaySelect();
                }
            });
            row.addView(tv, new LayoutParams(0, dp(36), 1));
        }
        for (int i = (offset + count) % 7; i > 0 && i < 7; i++) row.addView(new View(getContext()), new LayoutParams(0, dp(36), 1));
    }

    private LinearLayout newRow() {
        LinearLayout row = new LinearLayout(getContext());
        grid.addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return row;
    }

    private TextView cell(String text) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }
}
