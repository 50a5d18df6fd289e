package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.obrevik.budapest13.R;

/** Binding of layout/form_item_file_choice.xml. */
public final class FormItemFileChoiceBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView titleText;
    public final ImageView uploadedFile1;
    public final ImageView uploadedFile2;
    public final ImageView uploadedFile3;
    public final Button uploadFileButton;
    public final TextView subtitleText;

    private FormItemFileChoiceBinding(View root) {
        rootView = (LinearLayout) root;
        titleText = root.findViewById(R.id.survey_files_title);
        uploadedFile1 = root.findViewById(R.id.survey_file1);
        uploadedFile2 = root.findViewById(R.id.survey_file2);
        uploadedFile3 = root.findViewById(R.id.survey_file3);
        uploadFileButton = root.findViewById(R.id.survey_upload);
        subtitleText = root.findViewById(R.id.survey_files_error);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FormItemFileChoiceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.form_item_file_choice, parent, false);
        if (attachToParent) parent.addView(root);
        return new FormItemFileChoiceBinding(root);
    }
}
