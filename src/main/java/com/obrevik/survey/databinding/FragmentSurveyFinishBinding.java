package com.obrevik.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.obrevik.budapest13.R;

/** Binding of layout/fragment_survey_finish.xml. */
public final class FragmentSurveyFinishBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView successMessage;
    public final Button actionButton;

    private FragmentSurveyFinishBinding(View root) {
        rootView = (LinearLayout) root;
        successMessage = root.findViewById(R.id.survey_success_message);
        actionButton = root.findViewById(R.id.survey_finish);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentSurveyFinishBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_survey_finish, parent, false);
        if (attachToParent) parent.addView(root);
        return new FragmentSurveyFinishBinding(root);
    }
}
