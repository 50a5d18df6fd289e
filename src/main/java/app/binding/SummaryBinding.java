/*
 * Binds the item_summary layout, a NestedScrollView root, to nine typed public fields. The IDs
 * looked up often differ from the field names, and some IDs are also used by DetailPanelBinding
 * with a different field meaning. inflate builds the layout and passes the root to bind. bind
 * resolves the IDs in order and either builds the holder or throws an exception naming the first
 * missing ID.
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

public final class SummaryBinding implements ViewBinding {
    /**
     * Returned by getRoot. The cast in bind requires the layout root to be a NestedScrollView.
     */
    private final NestedScrollView rootView;

    public final TextView titleText;

    public final TextView subtitleText;

    /**
     * Filled from the view with ID headlineText, which DetailPanelBinding binds to its titleText
     * field instead.
     */
    public final TextView dateText;

    public final AppCompatButton actionButton;

    /**
     * Filled from ID panelImage, shared with ButtonPanelBinding and DetailPanelBinding.
     */
    public final ImageView coverImage;

    public final TextView bodyText;

    public final TextView authorText;

    /**
     * Filled from the view with ID tagText.
     */
    public final TextView sourceText;

    /**
     * Filled from the view with ID categoryText, not from an ID named tagText.
     */
    public final TextView tagText;

    private SummaryBinding(NestedScrollView rootView, TextView titleText, TextView subtitleText,
            TextView dateText, AppCompatButton actionButton, ImageView coverImage,
            TextView bodyText, TextView authorText, TextView sourceText, TextView tagText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.dateText = dateText;
        this.actionButton = actionButton;
        this.coverImage = coverImage;
        this.bodyText = bodyText;
        this.authorText = authorText;
        this.sourceText = sourceText;
        this.tagText = tagText;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static SummaryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false returns the inflated root instead of the parent, so bind always receives the
        // layout's own root.
        View root = inflater.inflate(LayoutIds.item_summary, parent, false);
        if (attachToParent) {
            // attachToParent true needs a non-null parent, since addView is called on it without a
            // check.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SummaryBinding bind(@NonNull View rootView) {
        // Keeps the ID of the last lookup so a missing view can be named in the error.
        int id;
        // Nine lookups set id and then break on null. The break skips the return and leaves id
        // naming the failed lookup. For example, if summaryActionButton is absent, the error
        // reports it, and panelImage and the later IDs are never searched.
        missingId: {
            id = ViewIds.summaryTitleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ViewIds.summarySubtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = ViewIds.headlineText;
            // The ID is headlineText while the field is dateText. The mapping follows the ID, not
            // the name.
            TextView dateText = ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }

            id = ViewIds.summaryActionButton;
            AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = ViewIds.panelImage;
            ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
            if (coverImage == null) {
                break missingId;
            }

            id = ViewIds.summaryBodyText;
            TextView bodyText = ViewBindings.findChildViewById(rootView, id);
            if (bodyText == null) {
                break missingId;
            }

            id = ViewIds.summaryAuthorText;
            TextView authorText = ViewBindings.findChildViewById(rootView, id);
            if (authorText == null) {
                break missingId;
            }

            id = ViewIds.tagText;
            // Here the ID tagText fills sourceText, and the next lookup fills the field tagText
            // from ID categoryText. Swapping the two IDs would swap the views the fields hold.
            TextView sourceText = ViewBindings.findChildViewById(rootView, id);
            if (sourceText == null) {
                break missingId;
            }

            id = ViewIds.categoryText;
            TextView tagText = ViewBindings.findChildViewById(rootView, id);
            if (tagText == null) {
                break missingId;
            }

            // Argument order must match the constructor's parameter order. All but two parameters
            // are TextViews, so a swap would still compile.
            return new SummaryBinding((NestedScrollView) rootView, titleText, subtitleText, dateText,
                    actionButton, coverImage, bodyText, authorText, sourceText, tagText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Reports the resource name of the ID that broke out of the block above.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
