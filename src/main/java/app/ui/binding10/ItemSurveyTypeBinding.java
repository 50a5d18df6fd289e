package app.ui.binding10;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.obrevik.budapest13.R;

/** Binding of layout/item_survey_type.xml. */
public final class ItemSurveyTypeBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView surveyTypeTitle;
    public final TextView surveyTypeBadge;

    private ItemSurveyTypeBinding(View root) {
        rootView = (LinearLayout) root;
        surveyTypeTitle = root.findViewById(R.id.survey_type_title);
        surveyTypeBadge = root.findViewById(R.id.survey_type_badge);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemSurveyTypeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_survey_type, parent, false);
        if (attachToParent) parent.addView(root);
        return new ItemSurveyTypeBinding(root);
    }
}
