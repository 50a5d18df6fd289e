/*
 * Binds a small ConstraintLayout card with a divider and three labels to typed fields. inflate
 * builds it from AppBarLayoutFactory.labelledCardLayout and calls bind. bind finds the four
 * children in order and throws, naming the first missing id, if any is absent.
 */
package app.ui.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.AppBarLayoutFactory;
import resources.ToolbarIds;

public final class LabelledCardBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView labelOne;

    @NonNull
    public final TextView labelThree;

    @NonNull
    public final TextView labelTwo;

    private LabelledCardBinding(@NonNull ConstraintLayout rootView, @NonNull View divider, @NonNull TextView labelOne, @NonNull TextView labelTwo, @NonNull TextView labelThree) {
        this.rootView = rootView;
        this.divider = divider;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
    }

    @NonNull
    public static LabelledCardBinding bind(@NonNull View view) {
        // The divider field comes from the ToolbarIds.cardDivider id. It is kept as a plain View,
        // so no type check applies to it.
        int id = ToolbarIds.cardDivider;
        View divider = ViewBindings.findChildViewById(view, id);
        if (divider != null) {
            id = ToolbarIds.labelOne;
            TextView labelOne = (TextView) ViewBindings.findChildViewById(view, id);
            if (labelOne != null) {
                id = ToolbarIds.labelTwo;
                TextView labelTwo = (TextView) ViewBindings.findChildViewById(view, id);
                if (labelTwo != null) {
                    id = ToolbarIds.labelThree;
                    TextView labelThree = (TextView) ViewBindings.findChildViewById(view, id);
                    if (labelThree != null) {
                        // The root is cast to ConstraintLayout only after the divider and all
                        // three labels are found. A root of another type then throws
                        // ClassCastException.
                        return new LabelledCardBinding((ConstraintLayout) view, divider, labelOne, labelTwo, labelThree);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static LabelledCardBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // When attachToParent is true, viewGroup must be non-null, or the addView call throws. The
        // parent passed here only shapes the root's layout params.
        View root = layoutInflater.inflate(AppBarLayoutFactory.labelledCardLayout, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
