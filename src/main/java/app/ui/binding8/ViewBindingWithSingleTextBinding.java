/*
 * Binds the toolbar_with_single_text layout, whose only required child is the TextView under
 * ToolbarIds.text. inflate creates the layout, and bind wraps that child together with the
 * ConstraintLayout root.
 */
package app.ui.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import toolbar.R;
import toolbar.ToolbarIds;

public final class ViewBindingWithSingleTextBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final TextView text;

    private ViewBindingWithSingleTextBinding(ConstraintLayout rootView, TextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    /**
     * Performs a single lookup. If the text view is missing, the NullPointerException message
     * names ToolbarIds.text; otherwise the root is cast to ConstraintLayout.
     */
    public static ViewBindingWithSingleTextBinding bind(View view) {
        int id = ToolbarIds.text;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            return new ViewBindingWithSingleTextBinding((ConstraintLayout) view, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ViewBindingWithSingleTextBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The layout is inflated unattached so that bind receives its root. With attachToParent
        // true, viewGroup must be non-null for addView.
        View root = layoutInflater.inflate(R.layout.toolbar_with_single_text, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
