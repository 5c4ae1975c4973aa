/*
 * Shows one lecture in full and lets the user edit, delete or turn it into an exam. The caller
 * must assign the public lecture field before the view is built, since onCreateView reads it
 * straight away. onCreateView fills the views from that lecture, looks up its teacher and subject
 * through the DbHelper singleton, and formats times in the language stored under "language_app" in
 * Hawk. Edit opens NewClassFragment with this fragment as its EditLecture, whose edit method
 * repaints the views; delete and convert each confirm in a dialog, change the database, refresh
 * the static adapters of TasksFragment and CalenderFragment when set, then go back.
 */
package com.zaltetor.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltetor.HomeworkActivity;
import com.zaltetor.R;
import com.zaltetor.database.DbConstants;
import com.zaltetor.database.DbHelper;
import com.zaltetor.fragment.Tabs.CalenderFragment;
import com.zaltetor.fragment.Tabs.TasksFragment;
import com.zaltetor.model.Lecture;
import com.zaltetor.model.Subjects;
import com.zaltetor.model.Teacher;
import com.orhanobut.hawk.Hawk;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class ClassDetailsFragment extends Fragment implements EditLecture {

    /**
     * Argument keys: newInstance stores both strings in the bundle and onCreate reads them back
     * into mParam1 and mParam2.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;

    /**
     * The lecture on display; it does not travel in the arguments bundle, and edit replaces it.
     */
    public Lecture lecture;

    TextView teacher_name, location, notes, itrate,date,from_to,subject_name,lecture_name;
    ImageView btn_details_class_back,btn_edit_details,img;
    CardView cv,cv1,cv2;
    LinearLayout delete,convert;

    /**
     * Fills only the two string arguments; lecture still has to be set on the returned fragment.
     */
    public static ClassDetailsFragment newInstance(String param1, String param2) {
        ClassDetailsFragment fragment = new ClassDetailsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public ClassDetailsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * Resolves a drawable by resource name at runtime, e.g. "x" becomes the id of drawable/x in
     * this package; Resources.getIdentifier returns 0 when no such drawable exists.
     */
    public static int getImageId(Context context, String imageName) {
        return context.getResources().getIdentifier("drawable/" + imageName, null, context.getPackageName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_class_details, container, false);

        btn_details_class_back =view.findViewById(R.id.btn_details_class_back);
        img =view.findViewById(R.id.img);
        lecture_name =view.findViewById(R.id.lecture_name);
        subject_name =view.findViewById(R.id.subject_name);
        from_to =view.findViewById(R.id.from_to);
        date =view.findViewById(R.id.date);
        itrate =view.findViewById(R.id.itrate);
        location= view.findViewById(R.id.location);
        teacher_name =view.findViewById(R.id.teacher_name);
        notes =view.findViewById(R.id.notes);
        btn_edit_details=view.findViewById(R.id.btn_edit_details);
        cv=view.findViewById(R.id.cv);
        cv1=view.findViewById(R.id.cv1);
        cv2=view.findViewById(R.id.cv2);
        delete=view.findViewById(R.id.delete);
        convert=view.findViewById(R.id.convert);

        // Type is matched case-insensitively against one fixed literal that marks a non-repeating
        // lecture; every other type takes the repeat branch, which needs itrate and days to be
        // set.
        if(lecture.getType().equalsIgnoreCase("بدون تكرار")){
            itrate.setText(getResources().getString(R.string.without_repeated));
        }else {

            // Stored itrate values are these fixed literals, listed in the same order as the
            // localized labels, so the index found here picks the label. The match is exact,
            // trailing spaces included. A value not in the list yields -1, and the array access
            // then throws.
            String[] adap_spinner1 = new String[]{"كل اسبوع ",
                    "اسبوع بعد الاخر",
                    "كل ثلاث اسابيع ",
                    "كل اربع اسابيع"};
            String labels[]={getResources().getString(R.string.every_week),
                    getResources().getString(R.string.every_tow_week),
                    getResources().getString(R.string.every_three_week),
                    getResources().getString(R.string.every_four_week)};
            // E.g. an itrate equal to the second literal gives index 1 and the every_tow_week
            // label.
            String repet = labels[Arrays.asList(adap_spinner1).lastIndexOf(lecture.getItrate())];
            String day = "";
            // days is a run of single digits, one per weekday, each parsed on its own: "513" gives
            // [5, 1, 3]. A non-digit character throws NumberFormatException; an empty string gives
            // an empty array and leaves day empty.
            String days = lecture.getDays();
            Integer[] arr = new Integer[days.length()];
            for (int i = 0; i < days.length(); i++) {
                arr[i] = Integer.parseInt("" + days.charAt(i));
            }
            // Arrays.asList is a view over arr, so sorting the list sorts arr in place and the
            // loop below walks arr in ascending order: [5, 1, 3] becomes [1, 3, 5].
            List<Integer> list = Arrays.asList(arr);
            Collections.sort(list);
            for (int i = 0; i < arr.length; i++) {

                // Digits 1 to 7 map to the Sunday through Saturday2 labels; any other digit adds
                // nothing. Each name is prefixed with a space, so [1, 3, 5] yields the Sunday,
                // Tuesday and Thursday labels, each after a space, with a leading space at the
                // front.
                switch (arr[i]) {
                    case 1:
                        day = day + " " + getResources().getString(R.string.Sunday);
                        break;
                    case 2:
                        day = day + " " + getResources().getString(R.string.Monday);
                        break;
                    case 3:
                        day = day + " " + getResources().getString(R.string.Tuesday);
                        break;
                    case 4:
                        day = day + " " + getResources().getString(R.string.Wednesday);
                        break;
                    case 5:
                        day = day + " " + getResources().getString(R.string.Thursday);
                        break;
                    case 6:
                        day = day + " " + getResources().getString(R.string.Friday);
                        break;

                    case 7:
                        day = day + " " + getResources().getString(R.string.Saturday2);
                        break;
                }
            }
            // The text reads the repeat label, " : ", then the day list, so the separator and the
            // list's leading space put two spaces before the first day name.
            itrate.setText(repet+" : "+day);
        }
        lecture_name.setText(lecture.getName());
        location.setText(lecture.getLocation());
        // A null teacher leaves the name blank instead of failing.
        Teacher teacher = DbHelper.getInstance(getContext()).getTeacherById(lecture.getTeacher_id());
        teacher_name.setText(teacher == null ? "" : teacher.getName());
        notes.setText(lecture.getNotes());

        // Something must already be stored under "language_app", since toString is called on the
        // result directly; its text is used as a language tag.
        String lang = Hawk.get("language_app").toString();
        // Built per call with the app language rather than the English formatters in DbConstants,
        // so the AM/PM marker and the short month and weekday names (MMM, EEE) follow the user's
        // language.
        SimpleDateFormat dateFormat4 = new SimpleDateFormat(DbConstants.DATE_FORMAT4, Locale.forLanguageTag(lang));
        SimpleDateFormat dateFormat3 = new SimpleDateFormat("yyyy MMM dd EEE", Locale.forLanguageTag(lang));
        String start_time=dateFormat4.format(lecture.getStart_time());
        String end_time=dateFormat4.format(lecture.getEnd_time());
        from_to.setText(start_time+" - "+end_time);
        date.setText(dateFormat3.format(lecture.getDate()));
        img.setImageResource(getImageId(getContext(),lecture.getIcon()));

        // Without a subject the three cards keep their layout colors and subject_name stays as
        // inflated. The stored color must be a form Color.parseColor accepts, such as #RRGGBB or
        // #AARRGGBB, or it throws IllegalArgumentException.
        Subjects subjects=DbHelper.getInstance(getContext()).getSubjectsById(lecture.getSubject_id());
        if(subjects!=null) {
            String color = subjects.getColor();
            cv.setCardBackgroundColor(Color.parseColor(color));
            cv1.setCardBackgroundColor(Color.parseColor(color));
            cv2.setCardBackgroundColor(Color.parseColor(color));
            subject_name.setText(subjects.getName());
        }
        btn_edit_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing this fragment as the EditLecture gives NewClassFragment a reference to
                // edit(Lecture) below.
                NewClassFragment fragment = new NewClassFragment();
                fragment.editLecture=lecture;
                fragment.edit=ClassDetailsFragment.this;
                ((HomeworkActivity)getActivity()).replaceFragment_full(fragment);
            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle(getResources().getString(R.string.cancel_lecture));
                builder.setMessage(getResources().getString(R.string.delete_lecture));
                builder.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {


                        // The row is deleted first, then the lists are told to redraw; the static
                        // adapters can be null, hence a null check before each notify.
                        DbHelper.getInstance(getContext()).deleteLecture(lecture.getId());
                        dialog.dismiss();
                        if (TasksFragment.adapter != null) {
                            TasksFragment.adapter.notifyDataSetChanged();
                        }
                        if (CalenderFragment.calender != null) {
                            CalenderFragment.calender.notifyDataSetChanged();
                        }
                        ((HomeworkActivity)getActivity()).onBackPressed();
                    }
                });
                builder.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.show();

            }
        });

        convert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle(getResources().getString(R.string.convert));
                builder.setMessage(getResources().getString(R.string.convert));
                builder.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {


                        // Same sequence as delete: change the database, refresh whichever static
                        // adapters exist, then leave this screen.
                        DbHelper.getInstance(getContext()).convertLectureToExam(lecture.getId(),lecture);
                        dialog.dismiss();
                        if (TasksFragment.adapter != null) {
                            TasksFragment.adapter.notifyDataSetChanged();
                        }
                        if (CalenderFragment.calender != null) {
                            CalenderFragment.calender.notifyDataSetChanged();
                        }
                        ((HomeworkActivity)getActivity()).onBackPressed();
                    }
                });
                builder.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.show();

            }
        });

        // Back goes through the activity's own back handling, as delete and convert do after their
        // change.
        btn_details_class_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((HomeworkActivity)getActivity()).onBackPressed();
            }
        });

        return view;
    }

    @Override
    public void edit(Lecture lecture) {
        this.lecture=lecture;
        lecture_name.setText(lecture.getName());
        location.setText(lecture.getLocation());
        Teacher teacher = DbHelper.getInstance(getContext()).getTeacherById(lecture.getTeacher_id());
        teacher_name.setText(teacher == null ? "" : teacher.getName());
        notes.setText(lecture.getNotes());

        String lang = Hawk.get("language_app").toString();
        SimpleDateFormat dateFormat4 = new SimpleDateFormat(DbConstants.DATE_FORMAT4, Locale.forLanguageTag(lang));
        SimpleDateFormat dateFormat3 = new SimpleDateFormat("yyyy MMM dd EEE", Locale.forLanguageTag(lang));
        String start_time=dateFormat4.format(lecture.getStart_time());
        String end_time=dateFormat4.format(lecture.getEnd_time());
        from_to.setText(start_time+" - "+end_time);
        date.setText(dateFormat3.format(lecture.getDate()));
        img.setImageResource(getImageId(getContext(),lecture.getIcon()));


        // Same repeat and weekday formatting as onCreateView; a change to one copy has to be made
        // to the other to keep the display consistent.
        if(lecture.getType().equalsIgnoreCase("بدون تكرار")){
            itrate.setText(getResources().getString(R.string.without_repeated));
        }else {
            String[] adap_spinner1 = new String[]{"كل اسبوع ",
                    "اسبوع بعد الاخر",
                    "كل ثلاث اسابيع ",
                    "كل اربع اسابيع"};
            String labels[]={getResources().getString(R.string.every_week),
                    getResources().getString(R.string.every_tow_week),
                    getResources().getString(R.string.every_three_week),
                    getResources().getString(R.string.every_four_week)};
            String repet = labels[Arrays.asList(adap_spinner1).lastIndexOf(lecture.getItrate())];
            String day = "";
            String days = lecture.getDays();
            Integer[] arr = new Integer[days.length()];
            for (int i = 0; i < days.length(); i++) {
                arr[i] = Integer.parseInt("" + days.charAt(i));
            }
            // As above, sorting the list view sorts arr itself.
            List<Integer> list = Arrays.asList(arr);
            Collections.sort(list);
            for (int i = 0; i < arr.length; i++) {

                switch (arr[i]) {
                    case 1:
                        day = day + " " + getResources().getString(R.string.Sunday);
                        break;
                    case 2:
                        day = day + " " + getResources().getString(R.string.Monday);
                        break;
                    case 3:
                        day = day + " " + getResources().getString(R.string.Tuesday);
                        break;
                    case 4:
                        day = day + " " + getResources().getString(R.string.Wednesday);
                        break;
                    case 5:
                        day = day + " " + getResources().getString(R.string.Thursday);
                        break;
                    case 6:
                        day = day + " " + getResources().getString(R.string.Friday);
                        break;

                    case 7:
                        day = day + " " + getResources().getString(R.string.Saturday2);
                        break;
                }
            }
            itrate.setText(repet+" : "+day);
        }
    }
}
