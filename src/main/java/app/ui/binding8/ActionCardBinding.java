/*
 * Gives typed access to the four children of an action-card layout whose root is a
 * ConstraintLayout. inflate builds the view tree from AppBarLayoutFactory.actionCardLayout and
 * hands the root to bind, which looks up the button, title, icon and subtitle by their ToolbarIds
 * entries and stops at the first one that is absent. Callers read the public fields directly and
 * add getRoot to whatever container shows the card.
 */
package app.ui.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.AppBarLayoutFactory;
import resources.ToolbarIds;

public final class ActionCardBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton cardButton;

    @NonNull
    public final TextView cardSubtitle;

    @NonNull
    public final ImageView cardIcon;

    @NonNull
    public final TextView cardTitle;

    /**
     * Only bind calls this constructor, and only after every lookup has returned a view, so no
     * field is ever null once an instance exists.
     */
    private ActionCardBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton cardButton, @NonNull TextView cardTitle, @NonNull ImageView cardIcon, @NonNull TextView cardSubtitle) {
        this.rootView = rootView;
        this.cardButton = cardButton;
        this.cardTitle = cardTitle;
        this.cardIcon = cardIcon;
        this.cardSubtitle = cardSubtitle;
    }

    @NonNull
    public static ActionCardBinding bind(@NonNull View view) {
        // id is reassigned before each lookup so that a failed lookup leaves id holding the view
        // that was not found. For example, if the button and title are found but the icon is not,
        // id is still ToolbarIds.cardIcon when the throw below runs.
        int id = ToolbarIds.cardButton;
        AppCompatButton cardButton = (AppCompatButton) ViewBindings.findChildViewById(view, id);
        if (cardButton != null) {
            id = ToolbarIds.cardTitle;
            TextView cardTitle = (TextView) ViewBindings.findChildViewById(view, id);
            if (cardTitle != null) {
                id = ToolbarIds.cardIcon;
                ImageView cardIcon = (ImageView) ViewBindings.findChildViewById(view, id);
                if (cardIcon != null) {
                    id = ToolbarIds.cardSubtitle;
                    TextView cardSubtitle = (TextView) ViewBindings.findChildViewById(view, id);
                    if (cardSubtitle != null) {
                        // The root is cast only after all four children are found, so a root that
                        // is not a ConstraintLayout throws ClassCastException here and not the
                        // missing-view exception.
                        return new ActionCardBinding((ConstraintLayout) view, cardButton, cardTitle, cardIcon, cardSubtitle);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ActionCardBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Passing the parent with attachToRoot set to false lets LayoutInflater build layout
        // params suited to that parent without adding the view to it. When attachToParent is true,
        // viewGroup must not be null, or addView below throws.
        View root = layoutInflater.inflate(AppBarLayoutFactory.actionCardLayout, viewGroup, false);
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
