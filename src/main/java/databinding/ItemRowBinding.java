/*
 * Binds a list row layout: inflate creates the row, and bind finds its icon, title, barrier and
 * subtitle by id, in that order, before casting the root to ConstraintLayout. A missing child
 * stops the search and is reported by resource name in a NullPointerException.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.billing3.IdRes;
import app.billing3.LayoutRes;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemRowBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final Barrier barrier;

    public final android.widget.ImageView iconImage;

    public final android.widget.TextView subtitleText;

    public final android.widget.TextView titleText;

    /**
     * The parameter order of icon, title, barrier and subtitle follows the lookup order in bind,
     * not the order in which the fields are declared.
     */
    private ItemRowBinding(ConstraintLayout rootView, android.widget.ImageView iconImage,
            android.widget.TextView titleText, Barrier barrier, android.widget.TextView subtitleText) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.barrier = barrier;
        this.subtitleText = subtitleText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ItemRowBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Attach is false on inflate, so the row gets parent-derived layout params without being
        // added. addView runs only on request and needs a non-null parent.
        View root = inflater.inflate(LayoutRes.item_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemRowBinding bind(View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = IdRes.row_icon;
            android.widget.ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = IdRes.row_title;
            android.widget.TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The barrier is required just like the other children, so a layout without it fails
            // binding.
            id = IdRes.barrier;
            Barrier barrier = ViewBindings.findChildViewById(rootView, id);
            if (barrier == null) {
                break missingId;
            }

            id = IdRes.row_subtitle;
            android.widget.TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            return new ItemRowBinding((ConstraintLayout) rootView, iconImage, titleText, barrier,
                    subtitleText);
        }
        // id is left at the last lookup tried. For example, with row_icon present but row_title
        // absent, the message names row_title and the barrier and subtitle are never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
