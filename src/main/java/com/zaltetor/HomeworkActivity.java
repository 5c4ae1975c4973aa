/*
 * Main screen activity that hosts three fragment containers: a tab content area, a create overlay,
 * and a details area where screens are added on top. On start it launches a background service,
 * subscribes to a push topic, and uploads the local database file on the thread pool when a stored
 * token exists and the sync flag equals "1". Each of the five bottom tabs updates the tab icons
 * and, except for the create tab, the underline indicators; it closes the create overlay through
 * onBackPressed if it is showing, then swaps the tab content. The create tab instead toggles the
 * overlay. Launch extras can open a lecture or exam detail screen directly. Contact-picker and
 * image-picker results are written into static views and fields of CreateTeacherFragment, and the
 * base context is rewrapped with the language stored in Hawk before any resources load.
 */
package com.zaltetor;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.firebase.messaging.FirebaseMessaging;
import com.zaltetor.Helper.ApiResponseListener;
import com.zaltetor.Helper.Utils;
import com.zaltetor.asynctask.PostUploadDatabaseAsyncTask;
import com.zaltetor.database.DbConstants;
import com.zaltetor.database.DbHelper;
import com.zaltetor.fragment.ClassDetailsFragment;
import com.zaltetor.fragment.CreateClassFragment;
import com.zaltetor.fragment.CreateHolidaysFragment;
import com.zaltetor.fragment.CreateTeacherFragment;
import com.zaltetor.fragment.ExamDetailsFragment;
import com.zaltetor.fragment.MainCreateFragment;
import com.zaltetor.fragment.SettingFragment;
import com.zaltetor.fragment.Tabs.CalenderFragment;
import com.zaltetor.fragment.Tabs.HomeworksFragment;
import com.zaltetor.fragment.Tabs.PlanningFragment;
import com.zaltetor.fragment.Tabs.TasksFragment;
import com.zaltetor.model.Ads;
import com.zaltetor.model.Exams;
import com.zaltetor.model.Lecture;
import com.orhanobut.hawk.Hawk;
import com.wafflecopter.multicontactpicker.ContactResult;
import com.wafflecopter.multicontactpicker.MultiContactPicker;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class HomeworkActivity extends AppCompatActivity {

    ImageView btn_add, btn_setting;
    LinearLayout layouttab_Tasks, layouttab_Calender, layouttab_Create, layouttab_Current, layouttab_Planing;
    ImageView img_tab_tasks, img_tab_calendar, img_tab_create, img_tab_cuurent, img_tab_planing,
            img_shadwo_tasks, img_shadwo_calender, img_shadwo_current, img_shadwo_planing;
    TextView text_title_homeworke;
    /**
     * Set true when the create tab opens its overlay, and false when that tab closes it or back is
     * pressed.
     */
    boolean createscreen = false;
    /**
     * Kept as one instance and reused each time the calendar tab is selected, while the other tabs
     * build a new fragment on every click.
     */
    CalenderFragment calenderFragment = new CalenderFragment();
    /**
     * Matched in onActivityResult to read contact picker results; the image picker result uses the
     * separate code 42141.
     */
    public static final int CONTACT_PICKER_REQUEST = 991;
    /**
     * Static, so the list is shared across activity instances and reachable without a reference to
     * this activity.
     */
    public static List<Ads> adsList = new ArrayList<>();
    /**
     * Read once during field initialization, so Hawk must already hold a value under this key,
     * because toString is called on the result. Later language changes only affect the tab
     * animations after the activity is recreated.
     */
    String language = Hawk.get("language_app").toString();


    /**
     * Replaced by the image path list returned for request 42141 and passed on to
     * CreateTeacherFragment.
     */
    public static List<String> mPaths = new ArrayList<String>();

    public static Ads selectedAds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_homework);

        // Runs on every creation of the activity; if the service is already running, it only
        // receives another start request.
        startService(new Intent(this, MyService.class));

        FirebaseMessaging.getInstance().subscribeToTopic("zaltetor");

        // The upload needs both keys to be present, and the sync value must equal "1" ignoring
        // case; any other value skips it.
        if (Hawk.contains("token") && Hawk.contains("sync")) {
            if (Hawk.get("sync").toString().equalsIgnoreCase("1")) {

                // Only resolves the path of the app database file; the file is handed to the
                // upload task rather than opened here.
                File inFileName = getDatabasePath(DbConstants.DATABASE_NAME);

                // Logs existence, absolute path and size of the database file before the upload.
                Log.e("File e", inFileName.exists() + "");
                Log.e("File e", inFileName.getAbsolutePath() + "");
                Log.e("File e", inFileName.length() + "");

                // executeOnExecutor with THREAD_POOL_EXECUTOR lets this task run in parallel
                // instead of queuing behind other AsyncTasks. Both callbacks are empty, so success
                // and failure are ignored.
                new PostUploadDatabaseAsyncTask(this, new ApiResponseListener() {
                    @Override
                    public void onSuccess(Object result) {

                    }

                    @Override
                    public void onError(Object error) {

                    }
                }, inFileName).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

            }
        }

        layouttab_Tasks = findViewById(R.id.layouttab_Tasks);
        layouttab_Calender = findViewById(R.id.layouttab_Calender);
        layouttab_Create = findViewById(R.id.layouttab_Create);
        layouttab_Current = findViewById(R.id.layouttab_Current);
        layouttab_Planing = findViewById(R.id.layouttab_Planing);

        img_tab_tasks = findViewById(R.id.img_tab_tasks);
        img_tab_calendar = findViewById(R.id.img_tab_calendar);
        img_tab_create = findViewById(R.id.img_tab_create);
        img_tab_cuurent = findViewById(R.id.img_tab_cuurent);
        img_tab_planing = findViewById(R.id.img_tab_planing);

        img_shadwo_tasks = findViewById(R.id.img_shadwo_tasks);
        img_shadwo_calender = findViewById(R.id.img_shadwo_calender);
        img_shadwo_current = findViewById(R.id.img_shadwo_current);
        img_shadwo_planing = findViewById(R.id.img_shadwo_planing);

        text_title_homeworke = findViewById(R.id.text_title_homeworke);
        btn_add = findViewById(R.id.btn_add);
        btn_setting = findViewById(R.id.btn_setting);

        // Tasks is the default tab, and this first transaction also goes on the back stack.
        replaceFragment_tasks(new TasksFragment());

        // Extras carry a record id and a type. The id goes through Integer.parseInt, so it must be
        // a numeric string such as "12", which looks up record 12.
        Bundle b = getIntent().getExtras();
        if (b != null) {

            String id = b.getString("id");
            String type = b.getString("type");

            // A lecture detail screen opens only when the lookup finds the lecture; the homework
            // type opens nothing.
            if (type.equalsIgnoreCase("lecture")) {
                Lecture lecture = DbHelper.getInstance(this).getLectureById2(Integer.parseInt(id));
                if (lecture != null) {
                    ClassDetailsFragment details = new ClassDetailsFragment();
                    details.lecture = lecture;
                    replaceFragment_full(details);
                }
            } else if (type.equalsIgnoreCase("homework")) {

            } else {
                // Any type other than lecture or homework is looked up as an exam.
                Exams exams = DbHelper.getInstance(this).getExamsById(Integer.parseInt(id));
                ExamDetailsFragment details = new ExamDetailsFragment();
                details.exam = exams;
                replaceFragment_full(details);
            }


        }

        // Each tab listener follows the same order: it sets its own icon to the selected drawable
        // and the others to plain ones, shows only its own indicator, and closes the create
        // overlay if open. It then swaps the content, sets the title and sets the add button's
        // visibility.
        layouttab_Tasks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                img_tab_tasks.setImageResource(R.drawable.ic_tasks_click);
                img_tab_calendar.setImageResource(R.drawable.ic_calendar_tab);
                img_tab_create.setImageResource(R.drawable.ic_create);
                img_tab_cuurent.setImageResource(R.drawable.ic_current);
                img_tab_planing.setImageResource(R.drawable.ic_planning);

                img_shadwo_tasks.setVisibility(View.VISIBLE);
                img_shadwo_calender.setVisibility(View.INVISIBLE);
                img_shadwo_current.setVisibility(View.INVISIBLE);
                img_shadwo_planing.setVisibility(View.INVISIBLE);

                // onBackPressed pops the overlay transaction and also resets the create icon.
                if (getCurrentFragment_create() instanceof MainCreateFragment) {
                    onBackPressed();
                }

                replaceFragment_tasks(new TasksFragment());

                text_title_homeworke.setText(getResources().getString(R.string.Tasks_Today));

                btn_add.setVisibility(View.INVISIBLE);
            }
        });

        layouttab_Calender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                img_tab_tasks.setImageResource(R.drawable.ic_tasks);
                img_tab_calendar.setImageResource(R.drawable.ic_calendar_tab_click);
                img_tab_create.setImageResource(R.drawable.ic_create);
                img_tab_cuurent.setImageResource(R.drawable.ic_current);
                img_tab_planing.setImageResource(R.drawable.ic_planning);

                img_shadwo_tasks.setVisibility(View.INVISIBLE);
                img_shadwo_calender.setVisibility(View.VISIBLE);
                img_shadwo_current.setVisibility(View.INVISIBLE);
                img_shadwo_planing.setVisibility(View.INVISIBLE);

                if (getCurrentFragment_create() instanceof MainCreateFragment) {
                    onBackPressed();
                }

                replaceFragment_tasks(calenderFragment);

                text_title_homeworke.setText(getResources().getString(R.string.calender));
                btn_add.setVisibility(View.INVISIBLE);
            }
        });

        // Does not touch the indicators or the tab content; it only opens or closes the overlay in
        // content_create, based on whether MainCreateFragment is currently there.
        layouttab_Create.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                img_tab_tasks.setImageResource(R.drawable.ic_tasks);
                img_tab_calendar.setImageResource(R.drawable.ic_calendar_tab);
                img_tab_create.setImageResource(R.drawable.ic_closecreate);
                img_tab_cuurent.setImageResource(R.drawable.ic_current);
                img_tab_planing.setImageResource(R.drawable.ic_planning);

                if (getCurrentFragment_create() instanceof MainCreateFragment) {

                    img_tab_create.setImageResource(R.drawable.ic_create);

                    createscreen = false;

                    onBackPressed();

                } else {

                    img_tab_create.setImageResource(R.drawable.ic_closecreate);

                    createscreen = true;

                    replaceFragment_create(new MainCreateFragment());
                }
            }
        });

        layouttab_Current.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                img_tab_tasks.setImageResource(R.drawable.ic_tasks);
                img_tab_calendar.setImageResource(R.drawable.ic_calendar_tab);
                img_tab_create.setImageResource(R.drawable.ic_create);
                img_tab_cuurent.setImageResource(R.drawable.ic_current_click);
                img_tab_planing.setImageResource(R.drawable.ic_planning);

                img_shadwo_tasks.setVisibility(View.INVISIBLE);
                img_shadwo_calender.setVisibility(View.INVISIBLE);
                img_shadwo_current.setVisibility(View.VISIBLE);
                img_shadwo_planing.setVisibility(View.INVISIBLE);

                if (getCurrentFragment_create() instanceof MainCreateFragment) {
                    onBackPressed();
                }

                replaceFragment_tasks(new HomeworksFragment());

                text_title_homeworke.setText(getResources().getString(R.string.homeworks));
                btn_add.setVisibility(View.INVISIBLE);
            }
        });

        layouttab_Planing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                img_tab_tasks.setImageResource(R.drawable.ic_tasks);
                img_tab_calendar.setImageResource(R.drawable.ic_calendar_tab);
                img_tab_create.setImageResource(R.drawable.ic_create);
                img_tab_cuurent.setImageResource(R.drawable.ic_current);
                img_tab_planing.setImageResource(R.drawable.ic_planing_click);

                img_shadwo_tasks.setVisibility(View.INVISIBLE);
                img_shadwo_calender.setVisibility(View.INVISIBLE);
                img_shadwo_current.setVisibility(View.INVISIBLE);
                img_shadwo_planing.setVisibility(View.VISIBLE);

                if (getCurrentFragment_create() instanceof MainCreateFragment) {
                    onBackPressed();
                }

                replaceFragment_tasks(new PlanningFragment());

                text_title_homeworke.setText(getResources().getString(R.string.Planning));
                // Planning is the only tab that shows the add button.
                btn_add.setVisibility(View.VISIBLE);
            }
        });


        // Reads the static indicator views of PlanningFragment, so those views must already exist.
        // Each visible indicator adds its own creation screen, so if two were visible, two screens
        // would be stacked.
        btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PlanningFragment.img_shadwo_teachers.getVisibility() == View.VISIBLE) {

                    replaceFragment_full(new CreateTeacherFragment());
                }
                if (PlanningFragment.img_shadwo_holidays.getVisibility() == View.VISIBLE) {

                    replaceFragment_full(new CreateHolidaysFragment());
                }
                if (PlanningFragment.img_shadwo_class.getVisibility() == View.VISIBLE) {

                    replaceFragment_full(new CreateClassFragment());
                }
            }
        });

        btn_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                replaceFragment_full(new SettingFragment());
            }
        });
    }

    /**
     * Replaces the tab content and adds the transaction to the back stack, so back steps through
     * previously visited tabs. For "ar" the slide directions are mirrored: enter uses the
     * left-slide animation instead of the right one.
     */
    public void replaceFragment_tasks(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (language.equalsIgnoreCase("ar")) {
            transaction.setCustomAnimations(
                    R.anim.fragment_slide_left_enter,
                    R.anim.fragment_slide_left_exit,
                    R.anim.fragment_slide_right_enter,
                    R.anim.fragment_slide_right_exit);
        } else {
            transaction.setCustomAnimations(
                    R.anim.fragment_slide_right_enter,
                    R.anim.fragment_slide_right_exit,
                    R.anim.fragment_slide_left_enter,
                    R.anim.fragment_slide_left_exit);
        }
        transaction.replace(R.id.content_tasks, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Uses add rather than replace, so detail screens stack over whatever is in content_Details
     * and back removes only the top one.
     */
    public void replaceFragment_full(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(
                R.anim.slide_in_up,
                R.anim.slide_in_down,
                R.anim.slide_out_down,
                R.anim.slide_out_up);
        transaction.add(R.id.content_Details, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Replaces the overlay content with a fade and records it on the back stack, so back closes
     * the overlay.
     */
    public void replaceFragment_create(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(
                R.anim.fade_in,
                R.anim.fade_out,
                R.anim.fade_in,
                R.anim.fade_out);
        transaction.replace(R.id.content_create, fragment);
        transaction.addToBackStack(null);
        transaction.commit();

    }

    /**
     * Returns the fragment currently in the create overlay, or null when it is empty; the tab
     * listeners and onBackPressed rely on this to detect an open overlay.
     */
    public Fragment getCurrentFragment_create() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        return fragmentManager.findFragmentById(R.id.content_create);
    }

    /**
     * Returns the topmost fragment in the details container, or null when none is there.
     */
    public Fragment getCurrentFragment_full() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        return fragmentManager.findFragmentById(R.id.content_Details);
    }

    /**
     * Returns the fragment currently shown in the tab content area.
     */
    public Fragment getCurrentFragment_task() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        return fragmentManager.findFragmentById(R.id.content_tasks);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case (CONTACT_PICKER_REQUEST): {
                if (resultCode == Activity.RESULT_OK) {
                    // Only the first picked contact is used, so the result list must hold at least
                    // one entry.
                    List<ContactResult> results = MultiContactPicker.obtainResult(data);
                    Log.d("MyTag", "" + results.get(0).getDisplayName());
                    // Each field is copied only when present: the display name if non-null, the
                    // first email and first phone number if the lists are non-empty, and the photo
                    // URI if non-null.
                    if (results.get(0).getDisplayName() != null) {
                        // Writes straight into static views of CreateTeacherFragment, so its view
                        // must already be created when the picker returns.
                        CreateTeacherFragment.text_name_create_teacher.setText(results.get(0).getDisplayName());
                    }
                    if (results.get(0).getEmails().size() != 0) {
                        CreateTeacherFragment.text_email_create_teacher.setText(results.get(0).getEmails().get(0).toString());
                    }
                    if (results.get(0).getPhoneNumbers().size() != 0) {
                        CreateTeacherFragment.text_number_create_teacher.setText(results.get(0).getPhoneNumbers().get(0).getNumber().toString());
                    }
                    if (results.get(0).getPhoto() != null) {

                        CreateTeacherFragment.imageUris = results.get(0).getPhoto();
                        CreateTeacherFragment.img_select_myphoto.setImageURI(CreateTeacherFragment.imageUris);
                    }

                } else if (resultCode == Activity.RESULT_CANCELED) {
                    System.out.println("User closed the picker without selecting items.");
                }
            }
        }
        // Checked outside the switch, so it runs for any request code. The picked image paths
        // arrive as a serializable list under EXTRA_IMAGE_PATH.
        if (requestCode == 42141 && resultCode == Activity.RESULT_OK) {
            mPaths.clear();
            mPaths = (List<String>) data.getSerializableExtra("EXTRA_IMAGE_PATH");
            CreateTeacherFragment.setImagePaths(mPaths);
        }


    }

    /**
     * When neither the overlay nor the details container holds a fragment, finish() is called
     * first. super.onBackPressed then runs in every case and pops the latest back-stack entry if
     * there is one. Afterwards the create icon is reset to its closed state.
     */
    @Override
    public void onBackPressed() {
        if (getCurrentFragment_create() != null || getCurrentFragment_full() != null) {

        } else {
            finish();
        }

        super.onBackPressed();

        img_tab_create.setImageResource(R.drawable.ic_create);

        createscreen = false;
    }

    /**
     * Wraps the context before the activity loads any resources, so strings and layouts resolve in
     * the stored language.
     */
    @Override
    protected void attachBaseContext(Context newBase) {

        super.attachBaseContext(updateBaseContextLocale(newBase));
    }


    /**
     * Builds a Locale from the stored code, for example "ar" gives Locale("ar"), and makes it the
     * JVM default. It then applies the locale through the API-24+ path or the legacy path.
     */
    private Context updateBaseContextLocale(Context context) {

        String currentLanguage = Hawk.get("language_app").toString();

        Locale locale = new Locale(currentLanguage);
        Locale.setDefault(locale);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return updateResourcesLocale(context, locale);
        }
        return updateResourcesLocaleLegacy(context, locale);
    }


    /**
     * createConfigurationContext returns a new context carrying the locale and leaves the passed
     * context's configuration object as the only thing changed.
     */
    @TargetApi(Build.VERSION_CODES.N)
    private Context updateResourcesLocale(Context context, Locale locale) {
        Configuration configuration = context.getResources().getConfiguration();
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration);
    }


    /**
     * Before API 24, the locale is written into the shared Resources configuration in place, and
     * the same context is returned.
     */
    @SuppressWarnings("deprecation")
    private Context updateResourcesLocaleLegacy(Context context, Locale locale) {
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return context;
    }

    /**
     * Opens a fixed web address through Utils.openUrl; the View parameter is not used.
     */
    public void tellers(View view) {
        Utils.openUrl("https://studio.example", this);
    }
}
