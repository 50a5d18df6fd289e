/*
 * Wraps a layout whose ConstraintLayout root holds one required TextView with the ID label. bind
 * returns the binding or throws naming that ID, and inflate builds the layout and passes it to
 * bind.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

public final class LabelBinding implements ViewBinding {
    private final ConstraintLayout root;
    public final TextView label;

    private LabelBinding(ConstraintLayout constraintLayout, TextView textView) {
        this.root = constraintLayout;
        this.label = textView;
    }

    public static LabelBinding bind(View view) {
        int id = R.id.label;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            return new LabelBinding((ConstraintLayout) view, textView);
        }
        // This is reached only when the label lookup returned null. getResourceName turns the
        // numeric ID into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static LabelBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent only supplies layout params here. Attaching happens through addView, which
        // requires a non-null viewGroup when attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.label_layout, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
