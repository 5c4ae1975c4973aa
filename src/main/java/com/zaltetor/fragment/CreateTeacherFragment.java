package com.zaltetor.fragment;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wafflecopter.multicontactpicker.MultiContactPicker;
import com.zaltetor.HomeworkActivity;
import com.zaltetor.R;
import com.zaltetor.database.DbHelper;
import com.zaltetor.model.Teacher;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.List;

/**
 * Form for creating a teacher, or editing one when selectedT is set before the view is built.
 * Name, email, mobile and photo can be imported from a contact. Save inserts or updates the
 * teacher, refreshes the teacher lists and closes the screen.
 */
public class CreateTeacherFragment extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Request code of the READ_CONTACTS permission request made before the contact picker.
     */
    private static final int READ_CONTACTS_REQUEST = 1;
    /**
     * Longest side, in pixels, of a stored avatar. Large blobs would not fit the cursor window
     * that reads the teacher list.
     */
    private static final int AVATAR_SIZE = 200;

    private String mParam1;
    private String mParam2;

    /**
     * Null means create mode. Otherwise the form is filled from this teacher, and save overwrites
     * the row with its id.
     */
    public Teacher selectedT;
    /**
     * Set by SelectTeacherFragment when the form is opened from the teacher picker, which is then
     * reloaded after saving.
     */
    public static boolean fromSelect;

    /**
     * Static so HomeworkActivity can fill them when the contact picker returns. They are the views
     * of the last onCreateView.
     */
    public static EditText text_name_create_teacher, text_email_create_teacher, text_number_create_teacher;
    public static Uri imageUris;
    public static ImageView img_select_myphoto;
    /**
     * Path of a picked image file (setImagePaths). Whichever of imageUris and this was set last is
     * the new photo.
     */
    static String imagePath;

    EditText text_nickname_create_teacher, text_subject_create_teacher, text_relation_create_teacher;
    TextView text_title_create_teacher;
    LinearLayout btn_import_contact;
    ImageView btn_close_create_teacher, delete;
    View save;

    public CreateTeacherFragment() {
        // Required empty public constructor
    }

    public static CreateTeacherFragment newInstance(String param1, String param2) {
        CreateTeacherFragment fragment = new CreateTeacherFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_create_teacher, container, false);

        text_title_create_teacher = (TextView) view.findViewById(R.id.text_title_create_teacher);
        img_select_myphoto = (ImageView) view.findViewById(R.id.img_select_myphoto);
        btn_import_contact = (LinearLayout) view.findViewById(R.id.btn_import_contact);
        text_name_create_teacher = (EditText) view.findViewById(R.id.text_name_create_teacher);
        text_nickname_create_teacher = (EditText) view.findViewById(R.id.text_nickname_create_teacher);
        text_subject_create_teacher = (EditText) view.findViewById(R.id.text_subject_create_teacher);
        text_relation_create_teacher = (EditText) view.findViewById(R.id.text_relation_create_teacher);
        text_email_create_teacher = (EditText) view.findViewById(R.id.text_email_create_teacher);
        text_number_create_teacher = (EditText) view.findViewById(R.id.text_number_create_teacher);
        btn_close_create_teacher = (ImageView) view.findViewById(R.id.btn_close_create_teacher);
        delete = (ImageView) view.findViewById(R.id.delete);
        save = view.findViewById(R.id.save);

        // A photo picked for an earlier form must not carry over to this one.
        imageUris = null;
        imagePath = null;

        if (selectedT != null) {
            text_title_create_teacher.setText(getResources().getString(R.string.edit));
            text_name_create_teacher.setText(selectedT.getName());
            text_nickname_create_teacher.setText(selectedT.getNickname());
            text_subject_create_teacher.setText(selectedT.getSubject());
            text_relation_create_teacher.setText(selectedT.getRelation());
            text_email_create_teacher.setText(selectedT.getEmail());
            text_number_create_teacher.setText(selectedT.getMobile());
            // A null avatar throws on .length and falls back to the default image.
            try {
                Bitmap bitmap = BitmapFactory.decodeByteArray(selectedT.getAvatar(), 0, selectedT.getAvatar().length);
                img_select_myphoto.setImageBitmap(bitmap);
            } catch (Exception e) {
                img_select_myphoto.setImageResource(R.drawable.imgteacher);
            }
        }

        btn_import_contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker is started from the activity, so its result reaches
                // HomeworkActivity.onActivityResult with the unmasked request code.
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_CONTACTS)
                        == PackageManager.PERMISSION_GRANTED) {
                    new MultiContactPicker.Builder(getActivity()).showPickerForResult(HomeworkActivity.CONTACT_PICKER_REQUEST);
                } else {
                    ActivityCompat.requestPermissions(getActivity(),
                            new String[]{Manifest.permission.READ_CONTACTS}, READ_CONTACTS_REQUEST);
                }
            }
        });

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = text_name_create_teacher.getText().toString();

                // Without a new photo the stored avatar (or none) is kept.
                byte[] avatar = selectedT == null ? null : selectedT.getAvatar();
                Bitmap bitmap = null;
                if (imageUris != null) {
                    bitmap = decodeUri(getContext(), imageUris);
                } else if (imagePath != null) {
                    bitmap = decodePath(imagePath);
                }
                if (bitmap != null) {
                    avatar = toBytes(bitmap);
                }

                // The -1 id is a placeholder; updateTeacher is keyed by selectedT's id instead.
                Teacher teacher = new Teacher(-1, name,
                        text_nickname_create_teacher.getText().toString(),
                        text_subject_create_teacher.getText().toString(),
                        text_relation_create_teacher.getText().toString(),
                        text_email_create_teacher.getText().toString(),
                        text_number_create_teacher.getText().toString(),
                        avatar);
                if (selectedT != null) {
                    DbHelper.getInstance(getContext()).updateTeacher(selectedT.getId(), teacher);
                } else {
                    DbHelper.getInstance(getContext()).addTeacher(teacher);
                }
                refreshLists();
                ((HomeworkActivity) getActivity()).onBackPressed();
            }
        });

        if (selectedT != null) {
            delete.setVisibility(View.VISIBLE);
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
                    dialog.setTitle(getResources().getString(R.string.delete));
                    dialog.setMessage(getResources().getString(R.string.delete_teacher));
                    dialog.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            DbHelper.getInstance(getContext()).deleteTeacher(selectedT.getId());
                            refreshLists();
                            ((HomeworkActivity) getActivity()).onBackPressed();
                        }
                    });
                    dialog.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
            });
        }

        btn_close_create_teacher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((HomeworkActivity) getActivity()).onBackPressed();
            }
        });

        return view;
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
     * Reloads the planning teacher list (when that page has been built) and, when this form was
     * opened from the teacher picker, the picker's list.
     */
    void refreshLists() {
        if (TeachersPagerPlanningFragment.Adapter_Teachers != null)
            TeachersPagerPlanningFragment.refreshData(getContext());
        if (fromSelect) {
            SelectTeacherFragment.initialMediaList(getContext());
            fromSelect = false;
        }
    }

    /**
     * Called by HomeworkActivity with the paths returned by an image picker (may be null). The
     * first path becomes the new photo.
     */
    public static void setImagePaths(List<String> paths) {
        if (paths != null && paths.size() != 0) {
            imagePath = paths.get(0);
            imageUris = null;
            img_select_myphoto.setImageBitmap(decodePath(imagePath));
        }
    }

    /**
     * Decodes the image behind uri, scaled down to AVATAR_SIZE. Returns null when it cannot be
     * read.
     */
    static Bitmap decodeUri(Context context, Uri uri) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            InputStream in = context.getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, options);
            in.close();
            options.inSampleSize = sampleSize(options.outWidth, options.outHeight);
            options.inJustDecodeBounds = false;
            in = context.getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            in.close();
            return scaleDown(bitmap);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Decodes the image file at path, scaled down to AVATAR_SIZE. Returns null when it cannot be
     * read.
     */
    static Bitmap decodePath(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = sampleSize(options.outWidth, options.outHeight);
        options.inJustDecodeBounds = false;
        return scaleDown(BitmapFactory.decodeFile(path, options));
    }

    /**
     * The largest power of two that still leaves both sides at least AVATAR_SIZE, so big photos
     * are not decoded at full size.
     */
    static int sampleSize(int width, int height) {
        int sample = 1;
        while (width / (sample * 2) >= AVATAR_SIZE && height / (sample * 2) >= AVATAR_SIZE) {
            sample *= 2;
        }
        return sample;
    }

    static Bitmap scaleDown(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        float ratio = Math.min((float) AVATAR_SIZE / bitmap.getWidth(), (float) AVATAR_SIZE / bitmap.getHeight());
        if (ratio >= 1) {
            return bitmap;
        }
        int width = Math.max(1, Math.round(bitmap.getWidth() * ratio));
        int height = Math.max(1, Math.round(bitmap.getHeight() * ratio));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    static byte[] toBytes(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

}
