/*
 * Builds a screen with a collapsible month calendar above a two-page pager. When the view is
 * created, it reads lectures and holidays from DbHelper. It marks each lecture date as an event
 * and each day of every holiday range as a holiday, selects today, and creates the pager adapter
 * with today's date. Picking a day writes that date into the shared static adapter and tells it to
 * refresh. A tap on a tab header moves the pager, and the pager's selection callback restyles the
 * headers and reloads the ad image.
 */
package com.zaltetor.fragment.Tabs;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltetor.Adptar.AdptarPagerCalender;
import com.zaltetor.Helper.Utils;
import com.zaltetor.R;
import com.zaltetor.database.DbHelper;
import com.zaltetor.fragment.Homework_Pager_CalenderFragment;
import com.zaltetor.fragment.Table_Pager_CalenderFragment;
import com.zaltetor.model.Holiday;
import com.zaltetor.model.Lecture;
import com.shrikanthravi.collapsiblecalendarview.data.Day;
import com.shrikanthravi.collapsiblecalendarview.widget.CollapsibleCalendar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CalenderFragment extends Fragment {
    
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    
    ViewPager view_p_calender;
    /**
     * Public and static, so it holds the adapter of whichever instance last ran onCreateView; the
     * day-select listener reaches the adapter through this field rather than a local.
     */
    public static AdptarPagerCalender calender;
    
    LinearLayout layouttab_homework_calender;
    LinearLayout layouttab_table_calender;
    
    ImageView img_shadwo_homework_calender;
    ImageView img_shadwo_table_calender;
    
    TextView text_tab_homework_calender;
    TextView text_tab_table_calender;
    
    CollapsibleCalendar collapsibleCalendarView_table;
    public ImageView ads;
    
    
    
    
    public CalenderFragment() {
        // Required empty public constructor
    }
    
    
    /**
     * Puts both strings in the argument bundle; when the system recreates the fragment it uses the
     * empty constructor, and the arguments are what carry the values across.
     */
    public static CalenderFragment newInstance(String param1, String param2) {
        CalenderFragment fragment = new CalenderFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }
    
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment is built with the plain constructor instead of
        // newInstance; both params then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }
    
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_calender, container, false);
        ads = (ImageView) view.findViewById(R.id.ads);
        // The ad is loaded once here and again on every page switch through the Selcted methods.
        Utils.setAds(getContext(), ads);
        
        
        collapsibleCalendarView_table = (CollapsibleCalendar) view.findViewById(R.id.collapsibleCalendarView_table);
        
        // Three parallel lists: entry i of year, month and day together make one date. They are
        // filled first with lecture dates and then reused for holiday dates.
        List<Integer> list_year = new ArrayList<>();
        List<Integer> list_month = new ArrayList<>();
        List<Integer> list_day = new ArrayList<>();
        
        List<Holiday> holidays = DbHelper.getInstance(getContext()).getAllHoliday();
        
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.MONTH, collapsibleCalendarView_table.getMonth());
        cal.set(Calendar.YEAR, collapsibleCalendarView_table.getYear());
        cal.set(Calendar.DAY_OF_MONTH, 1);
        
        List<Lecture> list_lecture = DbHelper.getInstance(getContext()).getLecture();
        
        for (int i = 0; i < list_lecture.size(); i++) {
            Date date = list_lecture.get(i).getDate();
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            
            // Calendar.MONTH is zero-based, so a lecture on 14 March is stored as (year, 2, 14).
            list_year.add(c.get(Calendar.YEAR));
            list_month.add(c.get(Calendar.MONTH));
            list_day.add(c.get(Calendar.DAY_OF_MONTH));
        }
        
        // All lecture dates go to the calendar in one call; several lectures on the same day
        // appear as repeated entries.
        collapsibleCalendarView_table.addEvent(list_year, list_month, list_day);
        // Emptied so the holiday pass below does not send the lecture dates again as holidays.
        list_year.clear();
        list_month.clear();
        list_day.clear();
        
        for (int i = 0; i < holidays.size(); i++) {
            
            Holiday holiday = holidays.get(i);
            
            Date date_start = holiday.getStart();
            Date date_end = holiday.getEnd();
            
            Calendar day = Calendar.getInstance();
            day.setTime(date_start);
            Calendar endDay = Calendar.getInstance();
            endDay.setTime(date_end);
            // Walks one day at a time from start to end inclusive. For example, a holiday from 3
            // to 5 May adds (year, 4, 3), (year, 4, 4) and (year, 4, 5). If end is before start,
            // nothing is added. The comparison covers the full instant, time of day included.
            while (day.compareTo(endDay) < 0 || day.compareTo(endDay) == 0) {
                list_year.add(day.get(Calendar.YEAR));
                list_month.add(day.get(Calendar.MONTH));
                list_day.add(day.get(Calendar.DAY_OF_MONTH));
                // add rolls over month and year ends, so a range from 30 December to 2 January
                // yields days 30, 31, 1 and 2, with the year moving on at the turn.
                day.add(Calendar.DAY_OF_MONTH, 1);
            }
        }
        // Sent once after every holiday has been expanded, so overlapping ranges leave repeated
        // dates in the lists.
        collapsibleCalendarView_table.addHoliday(list_year, list_month, list_day);
        
        
        Calendar todayDate = Calendar.getInstance();
        // Today is selected before the listener is attached below, so this selection does not run
        // onDaySelect; the adapter gets today through new Date() further down instead.
        collapsibleCalendarView_table.select(new Day(todayDate.get(Calendar.YEAR),
                                                     todayDate.get(Calendar.MONTH),
                                                     todayDate.get(Calendar.DAY_OF_MONTH)));
        
        
        collapsibleCalendarView_table.setCalendarListener(new CollapsibleCalendar.CalendarListener() {
            
            
            @Override
            public void onDaySelect() {
                
                
                Calendar c = Calendar.getInstance();
                // set(year, month, day) only replaces those three fields, so hour, minute and
                // second stay at the current time.
                c.set(collapsibleCalendarView_table.getSelectedDay().getYear(), collapsibleCalendarView_table.getSelectedDay().getMonth(), collapsibleCalendarView_table.getSelectedDay().getDay());
                
                
                // The static field refers, by the time a day is tapped, to the adapter built
                // further down in onCreateView; notifyDataSetChanged then signals the pager that
                // the adapter's data changed.
                calender.date = c.getTime();
                calender.notifyDataSetChanged();
                
            }
            
            // Only day selection has an effect; the other calendar callbacks are left empty.
            @Override
            public void onItemClick(View v) {
                
            }
            
            
            @Override
            public void onDataUpdate() {
                
            }
            
            
            @Override
            public void onMonthChange() {
                
            }
            
            
            @Override
            public void onWeekChange(int position) {
                
            }
            
        });
        
        
        layouttab_homework_calender = (LinearLayout) view.findViewById(R.id.layouttab_homework_calender);
        layouttab_table_calender = (LinearLayout) view.findViewById(R.id.layouttab_table_calender);
        
        img_shadwo_homework_calender = (ImageView) view.findViewById(R.id.img_shadwo_homework_calender);
        img_shadwo_table_calender = (ImageView) view.findViewById(R.id.img_shadwo_table_calender);
        
        text_tab_homework_calender = (TextView) view.findViewById(R.id.text_tab_homework_calender);
        text_tab_table_calender = (TextView) view.findViewById(R.id.text_tab_table_calender);
        
        view_p_calender = (ViewPager) view.findViewById(R.id.view_p_calender);
        
        // Starts on today's date, matching the day selected on the calendar above; the child
        // fragment manager makes the pages belong to this fragment.
        calender = new AdptarPagerCalender(getChildFragmentManager(), new Date());
        view_p_calender.setAdapter(calender);
        // Pages that the pager brings back from its saved state show the new date too.
        for (Fragment page : getChildFragmentManager().getFragments()) {
            // Only these two page types take the date; other child fragments are left as they are.
            if (page instanceof Table_Pager_CalenderFragment) ((Table_Pager_CalenderFragment) page).date = calender.date;
            if (page instanceof Homework_Pager_CalenderFragment) ((Homework_Pager_CalenderFragment) page).date = calender.date;
        }
        
        view_p_calender.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            
            
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                
            }
            
            
            @Override
            public void onPageSelected(int position) {
                // Page 0 is the table page and page 1 the homework page; any other position
                // changes nothing.
                if (position == 0) {
                    SelctedTable();
                }
                if (position == 1) {
                    SelctedHomework();
                }
                
                
            }
            
            
            @Override
            public void onPageScrollStateChanged(int state) {
                
            }
        });
        
        
        layouttab_homework_calender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps only move the pager; header styling follows from onPageSelected above.
                view_p_calender.setCurrentItem(1);
            }
        });
        
        layouttab_table_calender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view_p_calender.setCurrentItem(0);
                
            }
        });
        
        return view;
    }
    
    
    public void onButtonPressed(Uri uri) {
        
    }
    
    
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }
    
    
    @Override
    public void onDetach() {
        super.onDetach();
    }
    
    
    /**
     * Marks the homework header active: its shadow shows and the table shadow turns INVISIBLE
     * rather than GONE, so both headers keep their space; the text colors swap and the ad reloads.
     */
    private void SelctedHomework() {
        Utils.setAds(getContext(), ads);
        img_shadwo_homework_calender.setVisibility(View.VISIBLE);
        img_shadwo_table_calender.setVisibility(View.INVISIBLE);
        
        text_tab_homework_calender.setTextColor(getResources().getColor(R.color.colortext));
        text_tab_table_calender.setTextColor(getResources().getColor(R.color.colortextnotactive));
        
    }
    
    
    /**
     * Mirror of SelctedHomework for the table header on page 0.
     */
    private void SelctedTable() {
        Utils.setAds(getContext(), ads);
        img_shadwo_homework_calender.setVisibility(View.INVISIBLE);
        img_shadwo_table_calender.setVisibility(View.VISIBLE);
        
        
        text_tab_homework_calender.setTextColor(getResources().getColor(R.color.colortextnotactive));
        text_tab_table_calender.setTextColor(getResources().getColor(R.color.colortext));
        
    }
    
}
