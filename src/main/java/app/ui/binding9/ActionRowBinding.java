/*
 * Binds a row layout holding a title, subtitle, image and button to typed fields. inflate builds
 * the view detached, attaches it if asked and hands it to bind. bind, which can also be called on
 * a view that is already inflated, rejects the first missing child and casts the root last, so a
 * returned binding has no null field.
 */
package app.ui.binding9;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import kx.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActionRowBinding implements ViewBinding {
    private final ConstraintLayout root;
    public final AppCompatButton actionButton;
    public final ImageView image;
    public final TextView subtitle;
    public final TextView title;

    private ActionRowBinding(ConstraintLayout root, TextView title, AppCompatButton actionButton, ImageView image, TextView subtitle) {
        this.root = root;
        this.title = title;
        this.actionButton = actionButton;
        this.image = image;
        this.subtitle = subtitle;
    }

    /**
     * Narrows the return type to ConstraintLayout so callers need no cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflating with attach set to false and adding the view afterwards lets bind receive the row
     * rather than parent. parent must be non-null when attachToParent is true.
     */
    public static ActionRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.action_row, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ActionRowBinding bind(View root) {
        TextView title = ViewBindings.findChildViewById(root, R.id.title);
        AppCompatButton actionButton = ViewBindings.findChildViewById(root, R.id.action_button);
        ImageView image = ViewBindings.findChildViewById(root, R.id.image);
        TextView subtitle = ViewBindings.findChildViewById(root, R.id.subtitle);
        // Checks follow the lookup order: if title and image are both absent, the message names
        // title.
        if (title == null) {
            int missingId = R.id.title;
            // getResourceName gives the full resource name, such as one ending in id/title, rather
            // than the raw integer id.
            String missingName = root.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: " + missingName);
        }
        if (actionButton == null) {
            int missingId = R.id.action_button;
            String missingName = root.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: " + missingName);
        }
        if (image == null) {
            int missingId = R.id.image;
            String missingName = root.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: " + missingName);
        }
        if (subtitle == null) {
            int missingId = R.id.subtitle;
            String missingName = root.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: " + missingName);
        }
        // A root that is not a ConstraintLayout throws ClassCastException here, after every child
        // has been found.
        return new ActionRowBinding((ConstraintLayout) root, title, actionButton, image, subtitle);
    }
}
