/*
 * Binds the item_imageweb layout, a ConstraintLayout root, to ten typed fields. These include a
 * close ImageButton, two nested ConstraintLayout sections, an ImageView, a WebView and several
 * TextViews. inflate builds the layout and passes the root to bind. bind looks up the ten IDs in a
 * fixed order, returns a fully populated holder when all are present, and otherwise throws an
 * exception naming the first absent ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.LayoutIds;
import res.ViewIds;

public final class ImageWebBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ImageButton closeButton;

    /**
     * Filled from the view with ID dialogTitleText.
     */
    public final TextView titleText;

    /**
     * A ConstraintLayout found by ID under the root. It is kept as its own field, separate from
     * the root ConstraintLayout that getRoot returns.
     */
    public final ConstraintLayout contentLayout;

    public final ImageView iconImage;

    public final TextView messageText;

    /**
     * Filled from the view with ID messageWebView.
     */
    public final WebView contentWebView;

    /**
     * Filled from the view with ID messageFooterText.
     */
    public final TextView footerText;

    /**
     * A second ConstraintLayout found by ID, held apart from rootView and contentLayout.
     */
    public final ConstraintLayout footerLayout;

    public final TextView statusText;

    public final TextView detailText;

    private ImageWebBinding(ConstraintLayout rootView, ImageButton closeButton, TextView titleText,
            ConstraintLayout contentLayout, ImageView iconImage, TextView messageText,
            WebView contentWebView, TextView footerText, ConstraintLayout footerLayout,
            TextView statusText, TextView detailText) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.iconImage = iconImage;
        this.messageText = messageText;
        this.contentWebView = contentWebView;
        this.footerText = footerText;
        this.footerLayout = footerLayout;
        this.statusText = statusText;
        this.detailText = detailText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageWebBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false yields the layout root rather than the parent, so bind receives the view it needs
        // to search.
        View root = inflater.inflate(LayoutIds.item_imageweb, parent, false);
        if (attachToParent) {
            // Valid only with a non-null parent, since addView is called on it.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageWebBinding bind(@NonNull View rootView) {
        // Keeps the ID of the last lookup so a missing view can be named in the error.
        int id;
        // Ten lookups run in order. Each one records its ID and breaks out on null, which skips
        // the return below. For example, if messageText is absent, the break happens at the fifth
        // lookup and the error names messageText. The WebView and the later IDs are then never
        // searched.
        missingId: {
            id = ViewIds.closeButton;
            ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = ViewIds.dialogTitleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ViewIds.contentLayout;
            // A view with this ID that is not a ConstraintLayout throws a ClassCastException here,
            // not the missing-view exception.
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = ViewIds.iconImage;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = ViewIds.messageText;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            id = ViewIds.messageWebView;
            // Only presence and type are checked for the WebView; nothing here configures or loads
            // it.
            WebView contentWebView = ViewBindings.findChildViewById(rootView, id);
            if (contentWebView == null) {
                break missingId;
            }

            id = ViewIds.messageFooterText;
            TextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            id = ViewIds.footerLayout;
            ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            id = ViewIds.statusText;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            id = ViewIds.detailText;
            TextView detailText = ViewBindings.findChildViewById(rootView, id);
            if (detailText == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout or the cast throws. The constructor argument
            // order must match the field order it assigns.
            return new ImageWebBinding((ConstraintLayout) rootView, closeButton, titleText,
                    contentLayout, iconImage, messageText, contentWebView, footerText, footerLayout,
                    statusText, detailText);
        }
        // Only reachable by a break, with id left at the ID of the failing lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
