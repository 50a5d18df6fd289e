/*
 * Binds the constraint_content layout: inflate creates the view tree, and bind looks up eight
 * required text views by ID, returning a holder whose public fields give direct access to them.
 * bind checks the IDs one at a time and stops at the first absent one, throwing a
 * NullPointerException that names it, so no partial binding is ever returned. The root is kept
 * both privately for getRoot and publicly as constraintRoot, and both refer to the same object.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;

public final class ConstraintBinding implements ViewBinding {
    private final ConstraintLayout rootLayout;

    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView valueView;
    public final TextView captionView;
    public final TextView footerView;
    public final TextView labelView;
    public final TextView detailView;
    public final TextView hintView;
    public final ConstraintLayout constraintRoot;

    private ConstraintBinding(ConstraintLayout rootLayout, ConstraintLayout constraintRoot, TextView titleView, TextView subtitleView, TextView valueView, TextView captionView, TextView footerView, TextView labelView, TextView detailView, TextView hintView) {
        this.rootLayout = rootLayout;
        this.constraintRoot = constraintRoot;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.valueView = valueView;
        this.captionView = captionView;
        this.footerView = footerView;
        this.labelView = labelView;
        this.detailView = detailView;
        this.hintView = hintView;
    }

    public static ConstraintBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean root) {
        // Inflates without attaching so layout params come from parent; when root is true the view
        // is added explicitly, which needs a non-null parent.
        View view = inflater.inflate(LayoutIds.constraint_content, parent, false);
        if (root) parent.addView(view);
        return bind(view);
    }

    public static ConstraintBinding bind(View view) {
        // The cast happens before any lookup, so a root that is not a ConstraintLayout fails with
        // ClassCastException even if every child exists.
        ConstraintLayout constraintRoot = (ConstraintLayout) view;
        // id is reassigned before each lookup, so after a failed check it still holds the ID that
        // was missing; e.g. if summary_title and summary_subtitle resolve but detail_text_first
        // does not, the error names detail_text_first.
        int id = ViewIds.summary_title;
        TextView titleView = ViewBindings.findChildViewById(view, id);
        if (titleView != null) {
            id = ViewIds.summary_subtitle;
            TextView subtitleView = ViewBindings.findChildViewById(view, id);
            if (subtitleView != null) {
                id = ViewIds.detail_text_first;
                TextView valueView = ViewBindings.findChildViewById(view, id);
                if (valueView != null) {
                    id = ViewIds.detail_text_second;
                    TextView captionView = ViewBindings.findChildViewById(view, id);
                    if (captionView != null) {
                        id = ViewIds.row_text_first;
                        TextView footerView = ViewBindings.findChildViewById(view, id);
                        if (footerView != null) {
                            id = ViewIds.row_text_second;
                            TextView labelView = ViewBindings.findChildViewById(view, id);
                            if (labelView != null) {
                                id = ViewIds.row_text_third;
                                TextView detailView = ViewBindings.findChildViewById(view, id);
                                if (detailView != null) {
                                    id = ViewIds.row_text_fourth;
                                    TextView hintView = ViewBindings.findChildViewById(view, id);
                                    if (hintView != null) {
                                        // The root goes in twice, filling both rootLayout and
                                        // constraintRoot.
                                        return new ConstraintBinding(constraintRoot, constraintRoot, titleView, subtitleView, valueView, captionView, footerView, labelView, detailView, hintView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into its resource name for the message.
        String missing = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
