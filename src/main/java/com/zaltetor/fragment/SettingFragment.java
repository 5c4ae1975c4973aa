/*
 * Builds a settings screen that shows the signed-in user's name and email from Hawk storage, a
 * sync switch, a logout action, rows that open other settings screens, and a horizontal row of
 * counts of holidays, teachers, exams and homeworks read from DbHelper. Sign-in state is the
 * presence of the "user" key in Hawk; without it the user panel is hidden and the switch is
 * disabled and unchecked. The sync switch stores "1" or "0" under "sync", and turning it on
 * uploads the app's database file through PostUploadDatabaseAsyncTask. Logout asks for
 * confirmation, uploads the same file first when "sync" is "1", then on every branch removes the
 * session keys and starts HomeworkActivity.
 */
package com.zaltetor.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.zaltetor.Adptar.SettingAdapter;
import com.zaltetor.Helper.ApiResponseListener;
import com.zaltetor.Helper.DialogManager;
import com.zaltetor.HomeworkActivity;
import com.zaltetor.R;
import com.zaltetor.SigninActivity;
import com.zaltetor.asynctask.PostUploadDatabaseAsyncTask;
import com.zaltetor.database.DbConstants;
import com.zaltetor.database.DbHelper;
import com.zaltetor.model.Setting;
import com.orhanobut.hawk.Hawk;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link SettingFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class SettingFragment extends Fragment {
    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    /**
     * Bundle keys shared by newInstance, which writes them, and onCreate, which reads them back
     * into mParam1 and mParam2; both sides must use the same key for a value to come through.
     */
    private static final String ARG_PARAM2 = "param2";

    // TODO: Rename and change types of parameters
    private String mParam1;
    private String mParam2;

    /**
     * Horizontal list of record counts, given its layout manager and adapter by initialMediaList
     * once the view is inflated.
     */
    RecyclerView Recycler_Setting;
    private SettingAdapter Adapter_Setting;

    private LinearLayoutManager layoutManager_Setting;
    /**
     * Backing list handed to SettingAdapter; initialMediaList clears and refills it, so after each
     * call it holds exactly four entries.
     */
    public List<Setting> listarry_Setting = new ArrayList<>();
    ImageView btn_setting_back;
    LinearLayout btn_setting_notifcations, btn_setting_display, btn_setting_general, account;
    RelativeLayout user_info;
    TextView user_name, email, logout;
    /**
     * Sync toggle; its checked state is read from Hawk's "sync" key when the view is built and
     * written back on each user change.
     */
    Switch switch1;

    public SettingFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment SettingFragment.
     */
    // TODO: Rename and change types and number of parameters
    public static SettingFragment newInstance(String param1, String param2) {
        // Arguments go into a Bundle rather than constructor parameters so they survive the
        // framework re-creating the fragment through the empty constructor.
        SettingFragment fragment = new SettingFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment is created with the plain constructor instead of
        // newInstance, and then both fields stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_setting, container, false);
        // These lookups must come before the listeners and Hawk checks below, which dereference
        // the fields.
        Recycler_Setting = (RecyclerView) view.findViewById(R.id.Recycler_Setting);
        user_name = (TextView) view.findViewById(R.id.user_name);
        email = (TextView) view.findViewById(R.id.email);
        user_info = (RelativeLayout) view.findViewById(R.id.user_info);
        logout = (TextView) view.findViewById(R.id.logout);
        account = (LinearLayout) view.findViewById(R.id.account);
        switch1 = (Switch) view.findViewById(R.id.switch1);

        account.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The account row acts only for a signed-out user: it opens SigninActivity and
                // finishes the host activity. A tap while signed in does nothing.
                if (!Hawk.contains("user")) {
                    Intent intent = new Intent(getContext(), SigninActivity.class);
                    startActivity(intent);
                    getActivity().finish();
                }
            }
        });

        // A stored "user" key is taken to mean that "name" and "email" are stored too, since both
        // are read and converted to text without a check.
        if (Hawk.contains("user")) {
            user_name.setText(Hawk.get("name").toString());
            email.setText(Hawk.get("email").toString());
        } else {
            // Signed out: the profile panel is removed from the layout, and sync can neither be
            // shown as on nor switched on.
            user_info.setVisibility(View.GONE);
            switch1.setEnabled(false);
            switch1.setChecked(false);
        }

        // The saved sync choice is applied only when a token is also stored. This runs before the
        // listener is attached, so setting the initial state here does not start an upload.
        if (Hawk.contains("sync") && Hawk.contains("token")) {
            // Any stored value other than "1", for example "0", counts as off.
            if (Hawk.get("sync").toString().equals("1")) {
                switch1.setChecked(true);
            } else {
                switch1.setChecked(false);
            }
        }

        // Fires only for changes made after this point, because it is attached after the initial
        // setChecked calls above.
        switch1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // On the very first toggle, "sync" is seeded with the new value.
                if (!Hawk.contains("sync")) {
                    Hawk.put("sync", isChecked ? "1" : "0");
                }
                // Turning the switch on uploads the database file.
                if (isChecked) {
                    // getDatabasePath resolves the SQLite file named by DbConstants.DATABASE_NAME
                    // in the app's private database directory. Running the task on the thread-pool
                    // executor lets uploads run in parallel instead of queueing on AsyncTask's
                    // serial executor.
                    File file = getContext().getDatabasePath(DbConstants.DATABASE_NAME);
                    new PostUploadDatabaseAsyncTask(getContext(), new ApiResponseListener() {
                        @Override
                        public void onSuccess(Object result) {

                        }

                        @Override
                        public void onError(Object error) {

                        }
                    }, file).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
                // The flag is written on every toggle, on or off, and the upload runs
                // asynchronously, so this write happens before the upload finishes and does not
                // depend on its outcome.
                Hawk.put("sync", isChecked ? "1" : "0");
            }
        });

        // Logout asks for confirmation first; choosing no only closes the dialog.
        logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle(getResources().getString(R.string.Logout2));
                builder.setMessage(getResources().getString(R.string.Logout3));

                builder.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The progress dialog stays up while the optional upload runs and is
                        // dismissed on every branch before the screen is left.
                        DialogManager.getInstance().showProgressDialog(getContext());
                        // Only a stored "1", compared case-insensitively, triggers a final upload;
                        // a missing key or any other value logs out at once.
                        if (Hawk.contains("sync") && Hawk.get("sync").toString().equalsIgnoreCase("1")) {
                            File file = getContext().getDatabasePath(DbConstants.DATABASE_NAME);
                            new PostUploadDatabaseAsyncTask(getContext(), new ApiResponseListener() {
                                @Override
                                public void onSuccess(Object result) {
                                    // Success and failure end the same way, so the upload result
                                    // never blocks logout.
                                    DialogManager.getInstance().dismissProgressDialog();
                                    // These five keys make up the session; "sync" is not among
                                    // them, so the stored sync choice outlives logout.
                                    Hawk.delete("user");
                                    Hawk.delete("name");
                                    Hawk.delete("email");
                                    Hawk.delete("token");
                                    Hawk.delete("has_backup");
                                    // Starting HomeworkActivity and finishing the current one
                                    // rebuilds the screens without the session data.
                                    Intent intent = new Intent(getContext(), HomeworkActivity.class);
                                    startActivity(intent);
                                    getActivity().finish();

                                }

                                @Override
                                public void onError(Object error) {
                                    // On failure the same cleanup runs, so the local session ends
                                    // even when the backup did not reach the server.
                                    DialogManager.getInstance().dismissProgressDialog();
                                    Hawk.delete("user");
                                    Hawk.delete("name");
                                    Hawk.delete("email");
                                    Hawk.delete("token");
                                    Hawk.delete("has_backup");
                                    Intent intent = new Intent(getContext(), HomeworkActivity.class);
                                    startActivity(intent);
                                    getActivity().finish();
                                }
                            }, file).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        } else {
                            // With no upload needed, cleanup runs right after the dialog is shown,
                            // so the dialog is dismissed almost at once.
                            DialogManager.getInstance().dismissProgressDialog();
                            Hawk.delete("user");
                            Hawk.delete("name");
                            Hawk.delete("email");
                            Hawk.delete("token");
                            Hawk.delete("has_backup");
                            Intent intent = new Intent(getContext(), HomeworkActivity.class);
                            startActivity(intent);
                            getActivity().finish();
                        }
                    }
                });

                builder.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                builder.show();
            }
        });

        btn_setting_back = (ImageView) view.findViewById(R.id.btn_setting_back);
        btn_setting_notifcations = (LinearLayout) view.findViewById(R.id.btn_setting_notifcations);
        btn_setting_display = (LinearLayout) view.findViewById(R.id.btn_setting_display);
        btn_setting_general = (LinearLayout) view.findViewById(R.id.btn_setting_general);
        //============Recycler_Setting==============
        Recycler_Setting.setNestedScrollingEnabled(false);
        Recycler_Setting.setFocusable(false);
        // initialMediaList needs Recycler_Setting to be found already, since it sets the layout
        // manager and adapter on it.
        initialMediaList();
        btn_setting_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back pops the fragment back stack rather than finishing the activity.
                getFragmentManager().popBackStack();
            }
        });
        // getContext() is cast to HomeworkActivity, so this fragment must be hosted by that
        // activity for the three navigation rows to work.
        btn_setting_notifcations.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((HomeworkActivity) getContext()).replaceFragment_full(new NotificationsFragment());
            }
        });
        btn_setting_display.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((HomeworkActivity) getContext()).replaceFragment_full(new DisplayFragment());
            }
        });
        btn_setting_general.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((HomeworkActivity) getContext()).replaceFragment_full(new GeneralSettingsFragment());
            }
        });

        return view;
    }

    // TODO: Rename method, update argument and hook method into UI event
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
     * Builds four label and count pairs. Each count is the size of a full DbHelper query turned
     * into a string, so three stored exams give "3". It then installs a one-row horizontal grid
     * with a new adapter. The queries run on the calling thread, which is the main thread when
     * called from onCreateView.
     */
    void initialMediaList() {
        listarry_Setting.clear();
        listarry_Setting.add(new Setting(getContext().getResources().getString(R.string.holidays), DbHelper.getInstance(getContext()).getAllHoliday().size() + ""));
        listarry_Setting.add(new Setting(getContext().getResources().getString(R.string.teachers), DbHelper.getInstance(getContext()).getTeacher().size() + ""));
        listarry_Setting.add(new Setting(getContext().getResources().getString(R.string.exams), DbHelper.getInstance(getContext()).getExams().size() + ""));
        listarry_Setting.add(new Setting(getContext().getResources().getString(R.string.homeworks), DbHelper.getInstance(getContext()).getHomework().size() + ""));

        // A GridLayoutManager with span count 1 and horizontal orientation lays the items out in a
        // single scrolling row.
        layoutManager_Setting = new GridLayoutManager(getContext(), 1, GridLayoutManager.HORIZONTAL, false);
        // Fixed size tells the RecyclerView that its own size does not depend on adapter contents,
        // so it can skip relaying itself out when they change.
        Recycler_Setting.setHasFixedSize(true);
        Recycler_Setting.setLayoutManager(layoutManager_Setting);
        Adapter_Setting = new SettingAdapter(listarry_Setting, getContext());
        Recycler_Setting.setAdapter(Adapter_Setting);
    }


}
