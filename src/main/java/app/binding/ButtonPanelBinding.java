/*
 * Binds the views of the item_button layout, whose root is a NestedScrollView, to typed public
 * fields. inflate builds the layout, optionally adds it to a parent, then passes it to bind. bind
 * looks up each required child by ID in a fixed order and either builds the holder or throws an
 * exception naming the first ID it could not find. All fields are final and are set only by the
 * private constructor.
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

public final class ButtonPanelBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the inflated root to NestedScrollView, so a layout with any
     * other root type fails there with a ClassCastException.
     */
    private final NestedScrollView rootView;

    public final AppCompatButton primaryButton;

    /**
     * Filled from the view with ID panelImage, the same ID that DetailPanelBinding and
     * SummaryBinding bind.
     */
    public final ImageView iconImage;

    public final TextView titleText;

    /**
     * Filled from the view with ID headerSubtitle, not from an ID named after the field.
     */
    public final TextView subtitleText;

    private ButtonPanelBinding(NestedScrollView rootView, AppCompatButton primaryButton,
            ImageView iconImage, TextView titleText, TextView subtitleText) {
        this.rootView = rootView;
        this.primaryButton = primaryButton;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ButtonPanelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the layout's own root rather than the parent, which
        // is the view bind needs. A non-null parent still supplies the layout params.
        View root = inflater.inflate(LayoutIds.item_button, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, because addView is called on
            // it directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ButtonPanelBinding bind(@NonNull View rootView) {
        // Keeps the ID of the last lookup so a missing view can be named in the error.
        int id;
        // Each step stores its ID in id before searching. A null result breaks out of this block
        // and skips the return, so the code after the block reports the ID that failed. For
        // example, if the button and image are found but panelTitleText is not, the exception
        // names panelTitleText.
        missingId: {
            id = ViewIds.primaryButton;
            // Yields null when no view under rootView has this ID. A view of a different class
            // with this ID throws a ClassCastException at this assignment instead.
            AppCompatButton primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }

            id = ViewIds.panelImage;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = ViewIds.panelTitleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ViewIds.headerSubtitle;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            return new ButtonPanelBinding((NestedScrollView) rootView, primaryButton, iconImage,
                    titleText, subtitleText);
        }
        // Reached only through a break. getResourceName turns the numeric ID into its resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
