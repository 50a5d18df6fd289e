/*
 * Binds the item_detail_panel layout, a NestedScrollView root, to seven typed public fields.
 * Several field names differ from the IDs they are filled from, so the ID in bind, not the field
 * name, tells which view a field holds. inflate builds the layout and hands the root to bind. bind
 * resolves the IDs in order and either returns the holder or throws an exception naming the first
 * ID not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.LayoutIds;
import res.ViewIds;

public final class DetailPanelBinding implements ViewBinding {
    private final NestedScrollView rootView;

    /**
     * Filled from the view with ID headlineText.
     */
    public final TextView titleText;

    /**
     * Filled from ID panelImage, which ButtonPanelBinding and SummaryBinding also bind.
     */
    public final ImageView coverImage;

    /**
     * Filled from the view with ID tagText.
     */
    public final TextView dateText;

    /**
     * Filled from the view with ID categoryText.
     */
    public final TextView authorText;

    /**
     * Filled from the view with ID metaText.
     */
    public final TextView bodyText;

    public final TextView footerText;

    /**
     * Filled from the view with ID closeBtn.
     */
    public final AppCompatButton actionButton;

    private DetailPanelBinding(NestedScrollView rootView, TextView titleText, ImageView coverImage,
            TextView dateText, TextView authorText, TextView bodyText, TextView footerText,
            AppCompatButton actionButton) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.coverImage = coverImage;
        this.dateText = dateText;
        this.authorText = authorText;
        this.bodyText = bodyText;
        this.footerText = footerText;
        this.actionButton = actionButton;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static DetailPanelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false returns the inflated root instead of the parent, which is what bind expects to
        // receive.
        View root = inflater.inflate(LayoutIds.item_detail_panel, parent, false);
        if (attachToParent) {
            // parent must be non-null on this path.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DetailPanelBinding bind(@NonNull View rootView) {
        // Keeps the ID of the last lookup so a missing view can be named in the error.
        int id;
        // Every lookup sets id first and breaks on null, so the code after the block can name
        // exactly the view that stopped the binding. Views after the failed one are never looked
        // up.
        missingId: {
            id = ViewIds.headlineText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ViewIds.panelImage;
            ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
            if (coverImage == null) {
                break missingId;
            }

            id = ViewIds.tagText;
            // The ID here is tagText although the field is dateText. Renaming one without the
            // other changes which view the field shows.
            TextView dateText = ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }

            id = ViewIds.categoryText;
            TextView authorText = ViewBindings.findChildViewById(rootView, id);
            if (authorText == null) {
                break missingId;
            }

            id = ViewIds.metaText;
            TextView bodyText = ViewBindings.findChildViewById(rootView, id);
            if (bodyText == null) {
                break missingId;
            }

            id = ViewIds.panelFooterText;
            TextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            id = ViewIds.closeBtn;
            // The view under closeBtn must be an AppCompatButton or a subclass of it, or this
            // assignment throws a ClassCastException.
            AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            // The cast requires the layout root to be a NestedScrollView.
            return new DetailPanelBinding((NestedScrollView) rootView, titleText, coverImage,
                    dateText, authorText, bodyText, footerText, actionButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message carries the resource name that getResourceName returned for the failing ID.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
