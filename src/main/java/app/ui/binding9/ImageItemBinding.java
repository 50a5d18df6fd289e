/*
 * Binds an item layout whose root is a ConstraintLayout holding an icon and a label, exposing them
 * as typed fields. inflate builds the layout and passes it to bind, which checks both children and
 * then constructs the binding.
 */
package app.ui.binding9;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.obrevik.budapest13.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageItemBinding implements ViewBinding {
    private final ConstraintLayout root;
    /**
     * This is the same object that getRoot returns, because bind passes the cast root for both
     * arguments.
     */
    public final ConstraintLayout container;
    public final ImageView icon;
    public final TextView label;

    private ImageItemBinding(ConstraintLayout root, ConstraintLayout container, ImageView icon, TextView label) {
        this.root = root;
        this.container = container;
        this.icon = icon;
        this.label = label;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflates detached so bind gets the item root rather than parent. When attachToParent is
     * true, parent must be non-null for addView.
     */
    public static ImageItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.image_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ImageItemBinding bind(View root) {
        // The cast runs before any lookup, so a root of another type throws ClassCastException
        // even when icon and label exist.
        ConstraintLayout container = (ConstraintLayout) root;
        ImageView icon = ViewBindings.findChildViewById(root, R.id.icon);
        TextView label = ViewBindings.findChildViewById(root, R.id.label);
        // If both children are missing, the icon id is reported, since it is checked first.
        if (icon == null) {
            int missingId = R.id.icon;
            String missingName = root.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: " + missingName);
        }
        if (label == null) {
            int missingId = R.id.label;
            String missingName = root.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: " + missingName);
        }
        return new ImageItemBinding(container, container, icon, label);
    }
}
