/*
 * Binds a row layout rooted in a ConstraintLayout, with two labels and a separator, to typed
 * fields. inflate creates the view detached, attaches it if asked and calls bind, which checks
 * each child and casts the root last.
 */
package app.ui.binding9;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.obrevik.budapest13.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TitleRowBinding implements ViewBinding {
    private final ConstraintLayout root;
    public final TextView primaryLabel;
    public final TextView secondaryLabel;
    /**
     * Typed as a plain View, so any view class with the separator id satisfies the lookup.
     */
    public final View separator;

    private TitleRowBinding(ConstraintLayout root, View separator, TextView primaryLabel, TextView secondaryLabel) {
        this.root = root;
        this.separator = separator;
        this.primaryLabel = primaryLabel;
        this.secondaryLabel = secondaryLabel;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * parent must not be null when attachToParent is true, since addView is called on it.
     */
    public static TitleRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.title_row, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static TitleRowBinding bind(View root) {
        View separator = ViewBindings.findChildViewById(root, R.id.separator);
        TextView primaryLabel = ViewBindings.findChildViewById(root, R.id.primary_label);
        TextView secondaryLabel = ViewBindings.findChildViewById(root, R.id.secondary_label);
        // Checked before the labels, so a layout missing both the separator and primary_label
        // reports the separator.
        if (separator == null) {
            int missingId = R.id.separator;
            String missingName = root.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: " + missingName);
        }
        if (primaryLabel == null) {
            int missingId = R.id.primary_label;
            String missingName = root.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: " + missingName);
        }
        if (secondaryLabel == null) {
            int missingId = R.id.secondary_label;
            String missingName = root.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: " + missingName);
        }
        // A root that is not a ConstraintLayout throws ClassCastException, but only after all
        // three children are found.
        return new TitleRowBinding((ConstraintLayout) root, separator, primaryLabel, secondaryLabel);
    }
}
