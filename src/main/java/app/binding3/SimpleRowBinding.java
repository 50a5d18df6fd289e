/*
 * Binds a row layout of two TextViews separated by a divider under a ConstraintLayout root. bind
 * finds the three required children in order and throws naming the first one missing. inflate
 * builds the layout and passes it to bind.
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

public final class SimpleRowBinding implements ViewBinding {
    private final ConstraintLayout root;
    public final View divider;
    public final TextView subtitleText;
    public final TextView titleText;

    /**
     * The parameter order is title, divider, then subtitle, so bind must not swap the two TextView
     * arguments.
     */
    private SimpleRowBinding(ConstraintLayout constraintLayout, TextView textView, View view, TextView textView2) {
        this.root = constraintLayout;
        this.titleText = textView;
        this.divider = view;
        this.subtitleText = textView2;
    }

    public static SimpleRowBinding bind(View view) {
        // id tracks the current lookup. If rowTitleText is found but rowDivider is not, the
        // exception names R.id.rowDivider and the subtitle is never searched.
        int id = R.id.rowTitleText;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = R.id.rowDivider;
            View findChildViewById = ViewBindings.findChildViewById(view, id);
            if (findChildViewById != null) {
                id = R.id.rowSubtitleText;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView2 != null) {
                    return new SimpleRowBinding((ConstraintLayout) view, textView, findChildViewById, textView2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static SimpleRowBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent supplies layout params only. addView attaches on request and needs a non-null
        // viewGroup.
        View inflate = layoutInflater.inflate(R.layout.simple_row_layout, viewGroup, false);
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
