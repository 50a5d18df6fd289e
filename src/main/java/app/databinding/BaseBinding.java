package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.viewbinding.ViewBinding;
import app.ui.R;

/** Binding of the base fragment layout: a frame holding the progress bar and the content. */
public final class BaseBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final ProgressBar progressBar;

    private BaseBinding(FrameLayout rootView, ProgressBar progressBar) {
        this.rootView = rootView;
        this.progressBar = progressBar;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static BaseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_base, parent, false);
        if (attachToParent) parent.addView(root);
        return new BaseBinding((FrameLayout) root, (ProgressBar) root.findViewById(R.id.progressBar));
    }
}
