/*
 * Shows a form for creating or editing one lecture of a chosen subject, collecting its name,
 * location, icon, teacher, type, repeat interval, weekdays, dates and times, then writes it
 * through DbHelper. onCreateView wires every control: dialogs, pickers and toggle buttons only
 * update instance fields such as start_date, stat_time, repeated_type and the weekday flags, and
 * the save handler reads those fields to build a single Lecture. When editLecture is set before
 * the view is built, the same fields are first loaded from that lecture, and save updates its row
 * instead of inserting one. Static state is shared with other screens: SelectClassAdapter.pos
 * picks the icon, teacher holds the chosen teacher, and TasksFragment.adapter and
 * CalenderFragment.calender are refreshed after each write or delete.
 */
package com.zaltetor.fragment;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.zaltetor.Adptar.SelectClassAdapter;
import com.zaltetor.HomeworkActivity;
import com.zaltetor.R;
import com.zaltetor.database.DbHelper;
import com.zaltetor.fragment.Tabs.CalenderFragment;
import com.zaltetor.fragment.Tabs.TasksFragment;
import com.zaltetor.model.Lecture;
import com.zaltetor.model.Semester;
import com.zaltetor.model.Subjects;
import com.zaltetor.model.Teacher;

import java.text.DateFormatSymbols;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

/**
 * Form state lives in instance fields between the pickers and the save handler; nothing reaches
 * the database until save is pressed, so leaving through the close button or back discards the
 * input.
 */
public class NewClassFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    public static int selectedPos;
    /**
     * The values the save handler stores. The date pickers replace start_date and end_date with
     * the picked day at the current clock time, while the time pickers keep the day of stat_time
     * and end_time and change only hour and minute.
     */
    Date stat_time , end_time , end_date  ;
    Date start_date ;
    View save;
    ImageView delete;
    /**
     * When non-null before onCreateView runs, the form is in edit mode: fields are loaded from
     * this lecture, the delete icon is shown, and save calls updateLecture with its id.
     */
    Lecture editLecture;
    /**
     * Receives the lecture reread from the database after an update; it is called only in edit
     * mode, so it must be set whenever editLecture is.
     */
    EditLecture edit;
    private String mParam1;
    private String mParam2;
    /**
     * Assigned in onCreateView after the date rows get their click listeners; the rows read these
     * fields only when clicked, so by then they are set.
     */
    private DatePickerDialog.OnDateSetListener mDateSetListener;
    private DatePickerDialog.OnDateSetListener mDateSetListenerend;
    /**
     * Public and static, so any class can reach the icon view of the most recently created form;
     * onCreateView points it at the icon for SelectClassAdapter.pos.
     */
    public static ImageView img;
    LinearLayout layout_end_date_newclass, layout_end_time_newclass
            , layout_start_date_newclass,layout_select_teacher
            , layout_start_time_newclass;
    /**
     * Shows the chosen teacher's name: cleared on view creation and filled from teacher in edit
     * mode. Public and static like img.
     */
    public static TextView text_end_date_class ;
    TextView text_start_date_newclass
            , text_end_date_newclass
            , text_start_time_newclass
            , text_end_time_newclass;
    /**
     * Weekday toggle flags, all false at start; each button's listener flips its own flag, and
     * save turns the flags that are set into the day string.
     */
    boolean sa, su, mo, tu, we, th, fr = false;
    TextView tv_date;
    ImageView btn_close_create_class;
    RelativeLayout btn_select_icon_class;
    Button btn_sa_day, btn_su_day, btn_mo_day, btn_tu_day,
            btn_we_day, btn_th_day, btn_fr_day;
    /**
     * Shows the chosen repeat interval in its localized wording; the value that is stored is kept
     * separately in selected_iterate.
     */
    public TextView iterate;
    LinearLayout type, itrate_ll;
    public EditText text_name_creat_class, text_name_creat_class3;
    CardView cv;
    public TextView text_start_date_class2;
    /**
     * Must be set before onCreateView runs, because its color and semester id are read there
     * without a null check; in edit mode it is replaced by the lecture's own subject.
     */
    public Subjects selectedSubject;
    /**
     * Stored repeat value; the default equals the first stored entry of the repeat dialog, so a
     * form whose interval is never picked saves that first choice.
     */
    String selected_iterate = "كل اسبوع ";
    /**
     * Stored type value; the default equals the first stored type, which the type dialog pairs
     * with the repeated label, so a new form starts as a repeated lecture.
     */
    String repeated_type = "متكرر";
    LinearLayout itrate_every;
    /**
     * Static, so the teacher chosen on the teacher list screen is visible here; save stores its
     * id, or -1 when it is null.
     */
    public static Teacher teacher;

    public NewClassFragment() {
    }

    /**
     * Packs the two strings into the arguments Bundle, which onCreate reads back; arguments are
     * kept when the fragment is recreated, unlike constructor parameters.
     */
    public static NewClassFragment newInstance(String param1, String param2) {
        NewClassFragment fragment = new NewClassFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment was built with the plain constructor, so both
        // fields then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * Looks a drawable up by name in this app's package, e.g. "ic_icon_3" resolves
     * "drawable/ic_icon_3"; Resources.getIdentifier returns 0 when no such drawable exists.
     */
    public static int getImageId(Context context, String imageName) {
        return context.getResources().getIdentifier("drawable/" + imageName, null, context.getPackageName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View v = inflater.inflate(R.layout.fragment_new_class, container, false);
        delete=v.findViewById(R.id.delete);
        save=v.findViewById(R.id.save);
        tv_date=v.findViewById(R.id.tv_date);
        itrate_ll=v.findViewById(R.id.itrate_ll);
        itrate_every=v.findViewById(R.id.itrate_every);
        // Both branches build the same Lecture from the form fields; they differ only in whether
        // it replaces editLecture's row or is added as a new one.
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (editLecture != null) {
                    // Encodes the selected weekdays as digits in a fixed order, Sunday 1 through
                    // Saturday 7, whatever order they were clicked in: Sunday, Tuesday and
                    // Thursday give "135", and no selected day gives an empty string.
                    String day="";
                    day += su?"1":"";
                    day += mo?"2":"";
                    day += tu?"3":"";
                    day += we?"4":"";
                    day += th?"5":"";
                    day += fr?"6":"";
                    day += sa?"7":"";
                    // The icon name is rebuilt from the 0-based adapter position, so position 3 is
                    // stored as "ic_icon_4"; the teacher id is -1 when no teacher was chosen, and
                    // start_date is passed in two places.
                    Lecture lecture =new Lecture(-1 ,-1, "ic_icon_" + (SelectClassAdapter.pos + 1), repeated_type
                            , text_name_creat_class.getText().toString(),
                            start_date,
                            end_date,
                            stat_time,
                            end_time,
                            selected_iterate, day
                            ,
                            text_name_creat_class3.getText().toString(),
                            teacher != null ?teacher.getId(): -1
                            , selectedSubject.getId()
                            ,  start_date ,
                            ""

                    );
                    // updateLecture returns a long id that is narrowed to int to reread the
                    // lecture; the reread copy, not the one built above, goes to the edit
                    // callback.
                    long id=DbHelper.getInstance(getContext()).updateLecture(editLecture.getLecture_id(),lecture);
                    edit.edit(DbHelper.getInstance(getContext()).getLectureById((int)id));
                    // The list and calendar views are static on their fragments and may not exist
                    // yet, hence the null checks before refreshing them.
                    if (TasksFragment.adapter != null)
                        TasksFragment.adapter.notifyDataSetChanged();
                    if (CalenderFragment.calender != null)
                        CalenderFragment.calender.notifyDataSetChanged();

                    ((HomeworkActivity)getActivity()).onBackPressed();

                }
                else {
                    String day="";
                    day += su?"1":"";
                    day += mo?"2":"";
                    day += tu?"3":"";
                    day += we?"4":"";
                    day += th?"5":"";
                    day += fr?"6":"";
                    day += sa?"7":"";
                    Lecture lecture =new Lecture(-1 ,-1, "ic_icon_" + (SelectClassAdapter.pos + 1), repeated_type
                            , text_name_creat_class.getText().toString(),
                            start_date,
                            end_date,
                            stat_time,
                            end_time,
                            selected_iterate, day
                            ,
                            text_name_creat_class3.getText().toString(),
                            teacher != null ?teacher.getId(): -1
                            , selectedSubject.getId()
                            ,  start_date ,
                            ""

                    );
                    // New lectures are inserted without a callback; the refreshed list and
                    // calendar views pick them up.
                    DbHelper.getInstance(getContext()).addLecture(lecture);
                    if (TasksFragment.adapter != null)
                        TasksFragment.adapter.notifyDataSetChanged();
                    if (CalenderFragment.calender != null)
                        CalenderFragment.calender.notifyDataSetChanged();
                    ((HomeworkActivity)getActivity()).onBackPressed();
                }

            }
        });
        // Reset on every view creation so a teacher chosen for an earlier form does not carry
        // over; edit mode reloads it just below from the lecture's teacher id.
        teacher = null;
        // In edit mode the teacher and subject come from the lecture's ids, replacing any
        // selectedSubject set earlier, so the card color and semester read below follow the edited
        // lecture.
        if(editLecture!=null) {
            teacher=DbHelper.getInstance(getContext()).getTeacherById(editLecture.getTeacher_id());
            selectedSubject=DbHelper.getInstance(getContext()).getSubjectsById(editLecture.getSubject_id());
            delete.setVisibility(View.VISIBLE);
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Deletes by the edited lecture's id and refreshes the same static views that
                    // save refreshes.
                    DbHelper.getInstance(getContext()).deleteLectureByLectureIDs(editLecture.getLecture_id());
                    if (TasksFragment.adapter != null)
                        TasksFragment.adapter.notifyDataSetChanged();
                    if (CalenderFragment.calender != null)
                        CalenderFragment.calender.notifyDataSetChanged();
                   // Here the context is cast to HomeworkActivity, and onBackPressed is called
                   // twice, one step more than the save and close paths take.
                   HomeworkActivity activity =  (HomeworkActivity)getContext();
                   activity.onBackPressed();
                    activity.onBackPressed();




                }
            });
        }

        type = (LinearLayout) v.findViewById(R.id.type);
        itrate_every.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // iterates2 holds the stored values and iterates the localized labels, matched by
                // index: choosing item 2 shows iterates[2] and stores iterates2[2].
                String[] iterates2 = {"كل اسبوع ", "اسبوع بعد الاخر", "كل ثلاث اسابيع ", "كل اربع اسابيع",};
                final String[] iterates = {getResources().getString(R.string.every_week),
                        getResources().getString(R.string.every_tow_week),
                        getResources().getString(R.string.every_three_week),
                        getResources().getString(R.string.every_four_week)};
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle(getResources().getString(R.string.Repetition))
                        .setItems(iterates, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                iterate.setText(iterates[which]);
                                selected_iterate = iterates2[which];
                            }
                        });
                builder.show();
            }
        });
        layout_start_date_newclass = (LinearLayout) v.findViewById(R.id.layout_start_date_newclass);
        btn_close_create_class = (ImageView) v.findViewById(R.id.btn_close_create_class);
        // Closes without saving; the values gathered in the fields are dropped with the fragment.
        btn_close_create_class.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
           ((HomeworkActivity)getActivity()).onBackPressed();
            }
        });
        cv = (CardView) v.findViewById(R.id.cv);
        // Color.parseColor throws IllegalArgumentException when the subject's stored color is not
        // a parsable color string such as "#RRGGBB".
        cv.setCardBackgroundColor(Color.parseColor(selectedSubject.getColor()));
        text_start_date_class2 = (TextView) v.findViewById(R.id.text_start_date_class2);
        text_name_creat_class3 = (EditText) v.findViewById(R.id.text_name_creat_class3);
        iterate = (TextView) v.findViewById(R.id.iterate);
        text_name_creat_class = (EditText) v.findViewById(R.id.text_name_creat_class);
        text_end_date_class = (TextView) v.findViewById(R.id.text_end_date_class);
        img = (ImageView) v.findViewById(R.id.img);
        // The form shows the icon that saving stores; an edited lecture starts from its own.
        if (editLecture != null)
            SelectClassAdapter.pos = Integer.parseInt(editLecture.getIcon().replace("ic_icon_", "")) - 1;
        // The icon array is indexed by pos, so pos must lie inside it; for an edited lecture
        // "ic_icon_4" gives pos 3.
        img.setImageResource(SelectClassAdapter.icon[SelectClassAdapter.pos]);
        // The teacher label starts empty; edit mode fills it further down.
        text_end_date_class.setText("");
        layout_end_date_newclass = (LinearLayout) v.findViewById(R.id.layout_end_date_newclass);
        layout_start_time_newclass = (LinearLayout) v.findViewById(R.id.layout_start_time_newclass);
        layout_end_time_newclass = (LinearLayout) v.findViewById(R.id.layout_end_time_newclass);
        text_start_date_newclass = (TextView) v.findViewById(R.id.text_start_date_newclass);
        text_end_date_newclass = (TextView) v.findViewById(R.id.text_end_date_newclass);
        text_start_time_newclass = (TextView) v.findViewById(R.id.text_start_time_newclass);
        text_end_time_newclass = (TextView) v.findViewById(R.id.text_end_time_newclass);
        btn_sa_day = (Button) v.findViewById(R.id.btn_sa_day);
        btn_su_day = (Button) v.findViewById(R.id.btn_su_day);
        btn_mo_day = (Button) v.findViewById(R.id.btn_mo_day);
        btn_tu_day = (Button) v.findViewById(R.id.btn_tu_day);
        btn_we_day = (Button) v.findViewById(R.id.btn_we_day);
        btn_th_day = (Button) v.findViewById(R.id.btn_th_day);
        btn_fr_day = (Button) v.findViewById(R.id.btn_fr_day);
        btn_select_icon_class = (RelativeLayout) v.findViewById(R.id.btn_select_icon_class);
        layout_select_teacher = (LinearLayout) v.findViewById(R.id.layout_select_teacher);

        // Each weekday button toggles its flag and swaps between the blue selected style and the
        // unselected style; a second click undoes the first, which edit mode relies on when it
        // selects days by replaying clicks. Saturday is stored as digit 7.
        btn_sa_day.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sa) {
                    btn_sa_day.setBackgroundResource(R.drawable.buttoncolorrnoday);
                    btn_sa_day.setTextColor(getResources().getColor(R.color.colortextmide));
                    sa = false;
                } else {
                    btn_sa_day.setBackgroundResource(R.drawable.buttonblue);
                    btn_sa_day.setTextColor(getResources().getColor(R.color.colorWhite));
                    sa = true;
                }
            }
        });
        // Same toggle for Sunday, stored as digit 1.
        btn_su_day.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (su) {
                    btn_su_day.setBackgroundResource(R.drawable.buttoncolorrnoday);
                    btn_su_day.setTextColor(getResources().getColor(R.color.colortextmide));
                    su = false;
                } else {
                    btn_su_day.setBackgroundResource(R.drawable.buttonblue);
                    btn_su_day.setTextColor(getResources().getColor(R.color.colorWhite));
                    su = true;
                }
            }
        });
        // Same toggle for Monday, stored as digit 2.
        btn_mo_day.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mo) {
                    btn_mo_day.setBackgroundResource(R.drawable.buttoncolorrnoday);
                    btn_mo_day.setTextColor(getResources().getColor(R.color.colortextmide));
                    mo = false;
                } else {
                    btn_mo_day.setBackgroundResource(R.drawable.buttonblue);
                    btn_mo_day.setTextColor(getResources().getColor(R.color.colorWhite));
                    mo = true;
                }
            }
        });
        // Same toggle for Tuesday, stored as digit 3.
        btn_tu_day.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (tu) {
                    btn_tu_day.setBackgroundResource(R.drawable.buttoncolorrnoday);
                    btn_tu_day.setTextColor(getResources().getColor(R.color.colortextmide));
                    tu = false;
                } else {
                    btn_tu_day.setBackgroundResource(R.drawable.buttonblue);
                    btn_tu_day.setTextColor(getResources().getColor(R.color.colorWhite));
                    tu = true;
                }
            }
        });
        // Same toggle for Wednesday, stored as digit 4.
        btn_we_day.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (we) {
                    btn_we_day.setBackgroundResource(R.drawable.buttoncolorrnoday);
                    btn_we_day.setTextColor(getResources().getColor(R.color.colortextmide));
                    we = false;
                } else {
                    btn_we_day.setBackgroundResource(R.drawable.buttonblue);
                    btn_we_day.setTextColor(getResources().getColor(R.color.colorWhite));
                    we = true;
                }
            }
        });
        // Same toggle for Thursday, stored as digit 5.
        btn_th_day.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (th) {
                    btn_th_day.setBackgroundResource(R.drawable.buttoncolorrnoday);
                    btn_th_day.setTextColor(getResources().getColor(R.color.colortextmide));
                    th = false;
                } else {
                    btn_th_day.setBackgroundResource(R.drawable.buttonblue);
                    btn_th_day.setTextColor(getResources().getColor(R.color.colorWhite));
                    th = true;
                }
            }
        });
        // Same toggle for Friday, stored as digit 6.
        btn_fr_day.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (fr) {
                    btn_fr_day.setBackgroundResource(R.drawable.buttoncolorrnoday);
                    btn_fr_day.setTextColor(getResources().getColor(R.color.colortextmide));
                    fr = false;
                } else {
                    btn_fr_day.setBackgroundResource(R.drawable.buttonblue);
                    btn_fr_day.setTextColor(getResources().getColor(R.color.colorWhite));
                    fr = true;
                }
            }
        });
        String	max_date = "";
		String	min_date = "";
		// The selected subject's semester gives the default date range: cal is set to its start
		// and cale to its end, so getSemesterById must return a semester with both dates set.
		Semester semester = DbHelper.getInstance(getContext())
                .getSemesterById(selectedSubject.getSemester_id());
        Calendar cal = Calendar.getInstance();
        cal.setTime(semester.getStart());
        Calendar cale = Calendar.getInstance();
        cale.setTime(semester.getEnd());

        // Both Calendars start at the current moment; they back the default start and end times.
        Calendar cal1 = Calendar.getInstance();
        Calendar caleEND_TIME = Calendar.getInstance();
        // A new lecture starts on the semester's first day, at the times shown: now until two hours later.
        start_date=cal.getTime();
        stat_time = cal1.getTime();
        end_date=cale.getTime();
        // Adding two hours can cross midnight: from 23:30 the end time becomes 01:30 on the next
        // day, earlier on the clock than the start.
        caleEND_TIME.add(Calendar.HOUR,2);
        end_time = caleEND_TIME.getTime();

        // Picking a type changes which rows are visible and which dates will be saved, not only
        // the label.
        type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // types2 holds the stored type values, matched by index with the localized labels
                // in types. Index 0 means repeated and index 1 means not repeated.
                final String[] types2 = {"متكرر", "بدون تكرار"};
                final String[] types = {getResources().getString(R.string.repeated),
                        getResources().getString(R.string.without_repeated)};
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle(getResources().getString(R.string.Type))
                        .setItems(types, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                // Repeated: shows the end date and repeat rows and resets both
                                // dates from cal and cale. Those Calendars are captured by
                                // reference, so in edit mode they hold the lecture's dates set
                                // further down, not the semester's.
                                if (which == 0) {
                                    layout_end_date_newclass.setVisibility(View.VISIBLE);
                                    itrate_ll.setVisibility(View.VISIBLE);
                                    tv_date.setText( getResources().getString(R.string.start_date));
                                    text_start_date_class2.setText(types[which]);
                                    repeated_type = types2[which];
                                    start_date=cal.getTime();
                                    end_date=cale.getTime();


                                }
                                // Not repeated: hides the end date and repeat rows and sets the
                                // single date to now; end_date keeps its last value and is still
                                // saved.
                                if (which == 1) {
                                    layout_end_date_newclass.setVisibility(View.GONE);
                                    itrate_ll.setVisibility(View.GONE);
                                    tv_date.setText( getResources().getString(R.string.date));
                                    text_start_date_class2.setText(types[which]);
                                    repeated_type = types2[which];
                                    start_date=Calendar.getInstance().getTime();
                                }
                            }
                        });
                builder.show();
            }
        });


        if (editLecture != null) {
            text_end_date_class.setText(teacher == null ?"":teacher.getName());
            text_name_creat_class.setText(editLecture.getName());
            // Shows the raw stored type first; the branch below replaces it with the localized
            // label.
            text_start_date_class2.setText(editLecture.getType());
            final String[] types2 = {"متكرر", "بدون تكرار"};
            final String[] types = {getResources().getString(R.string.repeated),
                    getResources().getString(R.string.without_repeated)};
            // Only the first stored type value counts as repeated; any other stored type takes the
            // not-repeated branch.
            if(editLecture.getType().equalsIgnoreCase("متكرر")){
                repeated_type = "متكرر";
                layout_end_date_newclass.setVisibility(View.VISIBLE);
                itrate_ll.setVisibility(View.VISIBLE);
                tv_date.setText( getResources().getString(R.string.start_date));
                text_start_date_class2.setText(types[0]);

            }else{
                repeated_type = types2[1];
                layout_end_date_newclass.setVisibility(View.GONE);
                itrate_ll.setVisibility(View.GONE);
                tv_date.setText( getResources().getString(R.string.date));
                text_start_date_class2.setText(types[1]);
            }
            text_name_creat_class3.setText(editLecture.getLocation());
            String[] iterates2 = {"كل اسبوع ", "اسبوع بعد الاخر", "كل ثلاث اسابيع ", "كل اربع اسابيع",};
            String[] iterates = {getResources().getString(R.string.every_week),
                    getResources().getString(R.string.every_tow_week),
                    getResources().getString(R.string.every_three_week),
                    getResources().getString(R.string.every_four_week)};
            // Finds the stored interval among the stored values to show its localized label; the
            // index is used directly, so the stored value must be one of the four entries.
            int idx= Arrays.asList(iterates2).lastIndexOf(editLecture.getItrate());
            iterate.setText(iterates[idx]);
            // Loads the lecture's dates and times and moves the four Calendars to them, so the
            // labels formatted below show the lecture's values instead of the semester defaults.
            start_date = editLecture.getStart_date();
            end_date = editLecture.getEnd_date();
            stat_time = editLecture.getStart_time();
            end_time = editLecture.getEnd_time();
            cal.setTime(start_date);
            cale.setTime(end_date);
            cal1.setTime(stat_time);
            caleEND_TIME.setTime(end_time);
            // Each digit replays a click on its weekday button, which turns that day on when its
            // flag is false, as on a fresh fragment: "135" selects Sunday, Tuesday and Thursday. A
            // digit repeated in the string would toggle the day off again, and a non-digit
            // character makes Integer.parseInt throw.
            String days=editLecture.getDays();
            for (int i = 0; i < days.length(); i++) {
                switch (Integer.parseInt(""+ days.charAt(i))) {
                    case 1: btn_su_day.callOnClick(); break;
                    case 2: btn_mo_day.callOnClick(); break;
                    case 3: btn_tu_day.callOnClick(); break;
                    case 4: btn_we_day.callOnClick(); break;
                    case 5: btn_th_day.callOnClick(); break;
                    case 6: btn_fr_day.callOnClick(); break;
                    case 7: btn_sa_day.callOnClick(); break;
                }
            }
        }
		// Dates are shown as day, full month name and year; Calendar months are 0-based, which is
		// what getMonthForInt expects.
		int startYear = cal.get(Calendar.YEAR);
		int startMonth = cal.get(Calendar.MONTH);
		int startDay = cal.get(Calendar.DAY_OF_MONTH);

		min_date = startDay+" "+getMonthForInt(startMonth)+" "+startYear;
			text_start_date_newclass.setText(min_date);
        int endYear = cale.get(Calendar.YEAR);
        int endMonth = cale.get(Calendar.MONTH);
        int endDay = cale.get(Calendar.DAY_OF_MONTH);
        max_date = endDay+" "+getMonthForInt(endMonth)+" "+endYear;
        text_end_date_newclass.setText(max_date);

        // Formats the start time in 12-hour form with a two-digit minute and the localized AM or
        // PM label.
        String mintes = "", hours = "", ampm = "";

        int mint = cal1.get(Calendar.MINUTE);
        // Minutes below 10 get a leading zero, so 5 becomes "05".
        if (mint < 10) {
            mintes = "0" + mint;
        } else {
            mintes = mint + "";
        }
        if (cal1.get(Calendar.AM_PM) == Calendar.AM) {
            ampm = getResources().getString(R.string.am);
        } else if (cal1.get(Calendar.AM_PM) == Calendar.PM) {
            ampm = getResources().getString(R.string.pm);
        }
        // Calendar.HOUR runs 0 to 11, so 0 is shown as 12 and one-digit hours get a leading zero:
        // 14:05 gives HOUR 2, shown as "02:05" followed by the PM label.
        if (cal1.get(Calendar.HOUR) == 0) {
            hours = "12";
        } else if (cal1.get(Calendar.HOUR) <10) {
            hours =  "0"+ cal1.get(Calendar.HOUR) ;
        } else {
            hours = cal1.get(Calendar.HOUR) + "";
        }
     String   min_time_start = hours + ":" + mintes + "  " + ampm;

        text_start_time_newclass.setText(min_time_start);
        // The same locals are reused for the end time, so they are cleared first.
        mintes = "";
        hours = "";
        ampm = "";

        // Same formatting as the start time, applied to the end time's Calendar.
        mint = caleEND_TIME.get(Calendar.MINUTE);
        String min_time_end = "";
        if (mint < 10) {
            mintes = "0" + mint;
        } else {
            mintes = mint + "";
        }
        if (caleEND_TIME.get(Calendar.AM_PM) == Calendar.AM) {
            ampm = getResources().getString(R.string.am);
        } else if (caleEND_TIME.get(Calendar.AM_PM) == Calendar.PM) {
            ampm = getResources().getString(R.string.pm);
        }
        if (caleEND_TIME.get(Calendar.HOUR) == 0) {
            hours = "12";
        } else if (caleEND_TIME.get(Calendar.HOUR) <10) {
            hours =  "0"+ caleEND_TIME.get(Calendar.HOUR) ;
        } else {
            hours = caleEND_TIME.get(Calendar.HOUR) + "";
        }

        min_time_end = hours + ":" + mintes + "  " + ampm;

        text_end_time_newclass.setText(min_time_end);

        // Opens the date picker at start_date's day rather than today's.
        layout_start_date_newclass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Calendar cd = Calendar.getInstance();
                cd.setTime(start_date);
                int y = cd.get(Calendar.YEAR);
                int m = cd.get(Calendar.MONTH);
                int d = cd.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog dialog = new DatePickerDialog(getActivity()
                        , R.style.abirStyle, mDateSetListener, y
                        , m , d);

                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                        Color.TRANSPARENT));
                // Sets the negative button's label to an empty string, with the dialog itself as
                // its click listener.
                dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "", dialog);
                dialog.show();
            }
        });








        // Opens the date picker at end_date's day; this row is hidden for lectures that are not
        // repeated.
        layout_end_date_newclass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Calendar cd = Calendar.getInstance();
                cd.setTime(end_date);
                int y = cd.get(Calendar.YEAR);
                int m = cd.get(Calendar.MONTH);
                int d = cd.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog dialog = new DatePickerDialog(getActivity()
                        , R.style.abirStyle, mDateSetListenerend, y
                        , m , d);

                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                        Color.TRANSPARENT));
                dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "", dialog);
                dialog.show();
            }
        });

        // Calendar.getInstance starts at the current moment and set changes only year, month and
        // day, so the new start_date carries the current clock time. The month arrives 0-based, as
        // getMonthForInt expects.
        mDateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                Calendar cd = Calendar.getInstance();
                cd.set(year, month, dayOfMonth);
                start_date=cd.getTime();
                String startdate = dayOfMonth + " " + getMonthForInt(month) + " " + year;
                text_start_date_newclass.setText(startdate);
            }
        };

        // Same as the start listener, but writes end_date and its label.
        mDateSetListenerend = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                Calendar cd = Calendar.getInstance();
                cd.set(year, month, dayOfMonth);
                end_date=cd.getTime();
                String enddate = dayOfMonth + " " + getMonthForInt(month) + " " + year;
                text_end_date_newclass.setText(enddate);
            }
        };

        // Time rows open their own pickers, each preset from the stored time.
        layout_start_time_newclass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showHourPicker();
            }
        });
        layout_end_time_newclass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showHourPickerend();
            }
        });

        // Opens the icon chooser full screen; this form reads the icon from the static
        // SelectClassAdapter.pos when its view is built.
        btn_select_icon_class.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((HomeworkActivity) getContext()).replaceFragment_full(new SelectIonClassFragment());
            }
        });
        // from_exam is set to false before the teacher list opens; this form reads the static
        // teacher field when saving.
        layout_select_teacher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              SelectTeacherFragment selectTeacherFragment=new SelectTeacherFragment();
              selectTeacherFragment.from_exam=false;
                ((HomeworkActivity) getContext()).replaceFragment_full(selectTeacherFragment);
            }
        });

        return  v;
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
     * Maps a 0-based month index to the default locale's full month name, e.g. 0 gives the first
     * month's name; any index outside 0 to 11 returns "wrong".
     */
    String getMonthForInt(int num) {
        String month = "wrong";
        DateFormatSymbols dfs = new DateFormatSymbols();
        String[] months = dfs.getMonths();
        if (num >= 0 && num <= 11) {
            month = months[num];
        }
        return month;
    }

    /**
     * Opens a 12-hour time picker preset to end_time; a picked time changes only the hour and
     * minute of a copy of end_time, so its day is kept.
     */
    public void showHourPickerend() {
        final Calendar myCalender = Calendar.getInstance();

        myCalender.setTime(end_time);
        int hour = myCalender.get(Calendar.HOUR_OF_DAY);
        int minute = myCalender.get(Calendar.MINUTE);

        TimePickerDialog.OnTimeSetListener myTimeListener = new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                // The picked time is applied only while the picker view is shown.
                if (view.isShown()) {
                    myCalender.set(Calendar.HOUR_OF_DAY, hourOfDay);
                    myCalender.set(Calendar.MINUTE, minute);

                    String hours = "", ampm = "";
                    end_time = myCalender.getTime();
                    if (myCalender.get(Calendar.AM_PM) == Calendar.AM) {
                        ampm = getResources().getString(R.string.am);
                    } else if (myCalender.get(Calendar.AM_PM) == Calendar.PM) {
                        ampm = getResources().getString(R.string.pm);
                    }
                    // Unlike the start picker, the hour here gets no leading zero: 21:07 shows as
                    // "9:07" with the PM label, and hour 0 shows as 12.
                    if (myCalender.get(Calendar.HOUR) == 0) {
                        hours = "12";
                    } else {
                        hours = myCalender.get(Calendar.HOUR) + "";
                    }
                    String min_time = hours + ":" + (minute<10?"0"+minute:minute) + "  " + ampm;

                    text_end_time_newclass.setText(min_time);
                }
            }
        };
        // The last argument false asks for the 12-hour picker layout, matching the AM and PM
        // labels.
        TimePickerDialog timePickerDialog = new TimePickerDialog(getActivity(), R.style.abirStyle, myTimeListener, hour, minute, false);
        timePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "", timePickerDialog);
        timePickerDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        timePickerDialog.show();
    }

    /**
     * Opens a 12-hour time picker preset to stat_time; a picked time changes only hour and minute,
     * keeping stat_time's day.
     */
    public void showHourPicker() {

        final Calendar myCalender = Calendar.getInstance();
        myCalender.setTime(stat_time);
        int hour = myCalender.get(Calendar.HOUR_OF_DAY);
        int minute = myCalender.get(Calendar.MINUTE);

        TimePickerDialog.OnTimeSetListener myTimeListener = new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                // The picked time is applied only while the picker view is shown.
                if (view.isShown()) {
                    String hours = "", ampm = "";

                    myCalender.set(Calendar.HOUR_OF_DAY, hourOfDay);
                    myCalender.set(Calendar.MINUTE, minute);
                    stat_time = myCalender.getTime();
                    String min_time = "";
                    if (myCalender.get(Calendar.AM_PM) == Calendar.AM) {
                        ampm = getResources().getString(R.string.am);
                    } else if (myCalender.get(Calendar.AM_PM) == Calendar.PM) {
                        ampm = getResources().getString(R.string.pm);
                    }
                    // Same rule as the initial label: 14:05 gives HOUR 2, shown as "02:05" with
                    // the PM label, and hour 0 shows as 12.
                    if (myCalender.get(Calendar.HOUR) == 0) {
                        hours = "12";
                    }else if (myCalender.get(Calendar.HOUR) <10) {
                        hours =  "0"+ myCalender.get(Calendar.HOUR) ;
                    } else {
                        hours = myCalender.get(Calendar.HOUR) + "";
                    }

                    min_time = hours + ":" + (minute<10?"0"+minute:minute) + "  " + ampm;

                    text_start_time_newclass.setText(min_time);

                }
            }
        };
        // The last argument false asks for the 12-hour picker layout, matching the AM and PM
        // labels.
        TimePickerDialog timePickerDialog = new TimePickerDialog(getActivity(), R.style.abirStyle, myTimeListener, hour, minute, false);
        timePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "", timePickerDialog);
        timePickerDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        timePickerDialog.show();
    }

}
