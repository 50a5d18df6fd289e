/*
 * Binds the toolbar_with_view_and_text layout: a separator view and a TextView under a
 * ConstraintLayout root. inflate creates the layout and passes it to bind, which throws
 * NullPointerException naming the first missing child.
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

public final class ViewBindingWithViewAndTextBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final View toolbarSeparator;
    public final TextView text;

    private ViewBindingWithViewAndTextBinding(ConstraintLayout rootView, View toolbarSeparator, TextView text) {
        this.rootView = rootView;
        this.toolbarSeparator = toolbarSeparator;
        this.text = text;
    }

    /**
     * Looks up separator before text. id is reassigned between the two lookups, so the message
     * names whichever one returned null.
     */
    public static ViewBindingWithViewAndTextBinding bind(View view) {
        int id = ToolbarIds.separator;
        // The separator is kept as a plain View with no cast, so any view type under
        // ToolbarIds.separator is accepted.
        View separator = ViewBindings.findChildViewById(view, id);
        if (separator != null) {
            id = ToolbarIds.text;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                return new ViewBindingWithViewAndTextBinding((ConstraintLayout) view, separator, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ViewBindingWithViewAndTextBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Attaching is done after inflating, so bind always receives the layout root. A null
        // viewGroup with attachToParent true fails at addView.
        View root = layoutInflater.inflate(R.layout.toolbar_with_view_and_text, viewGroup, false);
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
