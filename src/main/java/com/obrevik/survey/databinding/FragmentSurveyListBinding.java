package com.obrevik.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import com.obrevik.budapest13.R;

/** Binding of layout/fragment_survey_list.xml. */
public final class FragmentSurveyListBinding implements ViewBinding {
    private final CoordinatorLayout rootView;
    public final CoordinatorLayout bodyLayout;
    public final SwipeRefreshLayout refreshLayout;
    public final RecyclerView surveyListHolder;
    public final TextView noSurveysLabel;
    public final View sheetBackgroundLayer;

    private FragmentSurveyListBinding(View root) {
        rootView = (CoordinatorLayout) root;
        bodyLayout = (CoordinatorLayout) root;
        refreshLayout = root.findViewById(R.id.survey_refresh);
        surveyListHolder = root.findViewById(R.id.survey_list);
        noSurveysLabel = root.findViewById(R.id.survey_empty);
        sheetBackgroundLayer = root.findViewById(R.id.survey_sheet_background);
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static FragmentSurveyListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_survey_list, parent, false);
        if (attachToParent) parent.addView(root);
        return new FragmentSurveyListBinding(root);
    }
}
