package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import app.ui.R;

/** Binding of the login message overlay. */
public final class OverlayBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final TextView title;
    public final TextView message;
    public final Button button;

    private OverlayBinding(ConstraintLayout rootView, TextView title, TextView message, Button button) {
        this.rootView = rootView;
        this.title = title;
        this.message = message;
        this.button = button;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static OverlayBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.overlay_login_message, parent, false);
        if (attachToParent) parent.addView(root);
        return new OverlayBinding((ConstraintLayout) root, (TextView) root.findViewById(R.id.title),
                (TextView) root.findViewById(R.id.message), (Button) root.findViewById(R.id.button));
    }
}
