package com.obrevik.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.obrevik.budapest13.R;
import com.stepstone.stepper.StepperLayout;

/** Binding of layout/fragment_survey_questions.xml. */
public final class FragmentSurveyQuestionsBinding implements ViewBinding {
    private final StepperLayout rootView;
    public final StepperLayout stepperLayout;

    private FragmentSurveyQuestionsBinding(View root) {
        rootView = (StepperLayout) root;
        stepperLayout = (StepperLayout) root;
    }

    @Override
    public StepperLayout getRoot() {
        return rootView;
    }

    public static FragmentSurveyQuestionsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_survey_questions, parent, false);
        if (attachToParent) parent.addView(root);
        return new FragmentSurveyQuestionsBinding(root);
    }
}
