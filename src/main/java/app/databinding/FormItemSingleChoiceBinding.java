package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.obrevik.budapest13.R;

/** Binding of layout/form_item_single_choice.xml. */
public final class FormItemSingleChoiceBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final RadioGroup radioGroup;
    public final TextView labelText;

    private FormItemSingleChoiceBinding(View root) {
        rootView = (LinearLayout) root;
        radioGroup = root.findViewById(R.id.survey_radio_group);
        labelText = root.findViewById(R.id.survey_label);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FormItemSingleChoiceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.form_item_single_choice, parent, false);
        if (attachToParent) parent.addView(root);
        return new FormItemSingleChoiceBinding(root);
    }
}
