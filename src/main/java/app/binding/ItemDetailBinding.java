/*
 * Binds the item_detail layout, a ConstraintLayout root, to 25 typed child views and two nested
 * binding objects. inflate builds the layout and hands the root to bind. bind resolves 27 IDs in a
 * fixed order. For two of them it passes the found view on to ImageBarrierBinding.bind or
 * TwoTextBinding.bind and keeps the returned holder instead of the raw view. A missing ID makes
 * bind throw an exception naming that ID. A returned instance therefore has every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.LayoutIds;
import res.ViewIds;

public final class ItemDetailBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the root to ConstraintLayout, so the layout must use that
     * root type.
     */
    private final ConstraintLayout rootView;

    public final TextView titleText;

    /**
     * Holds the holder returned by ImageBarrierBinding.bind for the view with ID
     * headerImageBarrier, not the view itself.
     */
    public final ImageBarrierBinding headerBinding;

    public final TextView subtitleText;

    public final TextView dateText;

    public final WebView contentWebView;

    public final AppCompatButton actionButton;

    public final TextView authorText;

    public final TextView timeText;

    public final TextView sourceText;

    /**
     * Filled from the view with ID detailScroll. It is a NestedScrollView inside the layout,
     * distinct from the ConstraintLayout root.
     */
    public final NestedScrollView scrollView;

    public final TextView summaryText;

    public final TextView bodyText;

    public final ImageView coverImage;

    public final TextView captionText;

    public final AppCompatButton shareButton;

    /**
     * Filled from the view with ID heroMetaLeftText.
     */
    public final TextView commentsText;

    /**
     * Filled from the view with ID heroMetaRightText.
     */
    public final TextView viewsText;

    public final AppCompatButton saveButton;

    public final TextView tagText;

    public final TextView categoryText;

    public final TextView ratingText;

    public final TextView priceText;

    /**
     * A plain TextView found by ID footerText. It is separate from footerBinding, which wraps the
     * footerBarrier view.
     */
    public final TextView footerText;

    public final TextView noteText;

    public final TextView hintText;

    public final TextView errorText;

    /**
     * Holds the holder returned by TwoTextBinding.bind for the view with ID footerBarrier.
     */
    public final TwoTextBinding footerBinding;

    /**
     * Parameter order must line up with the argument order in bind's return statement. Many
     * parameters share the TextView type, so a swap would still compile but put views in the wrong
     * fields.
     */
    private ItemDetailBinding(ConstraintLayout rootView, TextView titleText,
            ImageBarrierBinding headerBinding, TextView subtitleText, TextView dateText,
            WebView contentWebView, AppCompatButton actionButton, TextView authorText,
            TextView timeText, TextView sourceText, NestedScrollView scrollView, TextView summaryText,
            TextView bodyText, ImageView coverImage, TextView captionText,
            AppCompatButton shareButton, TextView commentsText, TextView viewsText,
            AppCompatButton saveButton, TextView tagText, TextView categoryText, TextView ratingText,
            TextView priceText, TextView footerText, TextView noteText, TextView hintText,
            TextView errorText, TwoTextBinding footerBinding) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.headerBinding = headerBinding;
        this.subtitleText = subtitleText;
        this.dateText = dateText;
        this.contentWebView = contentWebView;
        this.actionButton = actionButton;
        this.authorText = authorText;
        this.timeText = timeText;
        this.sourceText = sourceText;
        this.scrollView = scrollView;
        this.summaryText = summaryText;
        this.bodyText = bodyText;
        this.coverImage = coverImage;
        this.captionText = captionText;
        this.shareButton = shareButton;
        this.commentsText = commentsText;
        this.viewsText = viewsText;
        this.saveButton = saveButton;
        this.tagText = tagText;
        this.categoryText = categoryText;
        this.ratingText = ratingText;
        this.priceText = priceText;
        this.footerText = footerText;
        this.noteText = noteText;
        this.hintText = hintText;
        this.errorText = errorText;
        this.footerBinding = footerBinding;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false makes inflate return the layout's own root, which is what bind searches. The
        // parent only lends layout params.
        View root = inflater.inflate(LayoutIds.item_detail, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDetailBinding bind(@NonNull View rootView) {
        // Keeps the ID of the last lookup so a missing view can be named in the error.
        int id;
        // All 27 lookups set id and break on null, so the code after this block names the first
        // missing ID. Order matters: if both subtitleText and priceText are absent, only
        // subtitleText is reported, because the search stops there.
        missingId: {
            id = ViewIds.titleText;
            // Yields null when no view under rootView has this ID. A view of an incompatible class
            // throws a ClassCastException at this assignment instead.
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ViewIds.headerImageBarrier;
            // Kept as a plain View because it is only handed to the nested bind below. The null
            // check comes first, so that bind never receives null.
            View headerBinding = ViewBindings.findChildViewById(rootView, id);
            if (headerBinding == null) {
                break missingId;
            }
            // Runs before any later lookup. An exception thrown inside ImageBarrierBinding.bind
            // leaves this method directly rather than through the missingId path, so its message
            // comes from that bind.
            ImageBarrierBinding headerBindingBinding = ImageBarrierBinding.bind(headerBinding);

            id = ViewIds.subtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = ViewIds.dateText;
            TextView dateText = ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }

            id = ViewIds.contentWebView;
            WebView contentWebView = ViewBindings.findChildViewById(rootView, id);
            if (contentWebView == null) {
                break missingId;
            }

            id = ViewIds.actionButton;
            AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = ViewIds.authorText;
            TextView authorText = ViewBindings.findChildViewById(rootView, id);
            if (authorText == null) {
                break missingId;
            }

            id = ViewIds.timeText;
            TextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            id = ViewIds.sourceText;
            TextView sourceText = ViewBindings.findChildViewById(rootView, id);
            if (sourceText == null) {
                break missingId;
            }

            id = ViewIds.detailScroll;
            // Found by searching from rootView like every other view, even though it is a scroll
            // container inside the layout.
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = ViewIds.summaryText;
            TextView summaryText = ViewBindings.findChildViewById(rootView, id);
            if (summaryText == null) {
                break missingId;
            }

            id = ViewIds.bodyText;
            TextView bodyText = ViewBindings.findChildViewById(rootView, id);
            if (bodyText == null) {
                break missingId;
            }

            id = ViewIds.coverImage;
            ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
            if (coverImage == null) {
                break missingId;
            }

            id = ViewIds.captionText;
            TextView captionText = ViewBindings.findChildViewById(rootView, id);
            if (captionText == null) {
                break missingId;
            }

            id = ViewIds.shareButton;
            AppCompatButton shareButton = ViewBindings.findChildViewById(rootView, id);
            if (shareButton == null) {
                break missingId;
            }

            id = ViewIds.heroMetaLeftText;
            // The ID heroMetaLeftText fills the field commentsText. Renaming either side changes
            // which view the field holds.
            TextView commentsText = ViewBindings.findChildViewById(rootView, id);
            if (commentsText == null) {
                break missingId;
            }

            id = ViewIds.heroMetaRightText;
            TextView viewsText = ViewBindings.findChildViewById(rootView, id);
            if (viewsText == null) {
                break missingId;
            }

            id = ViewIds.saveButton;
            AppCompatButton saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }

            id = ViewIds.tagText;
            // tagText and categoryText here use IDs that DetailPanelBinding and SummaryBinding map
            // to differently named fields.
            TextView tagText = ViewBindings.findChildViewById(rootView, id);
            if (tagText == null) {
                break missingId;
            }

            id = ViewIds.categoryText;
            TextView categoryText = ViewBindings.findChildViewById(rootView, id);
            if (categoryText == null) {
                break missingId;
            }

            id = ViewIds.ratingText;
            TextView ratingText = ViewBindings.findChildViewById(rootView, id);
            if (ratingText == null) {
                break missingId;
            }

            id = ViewIds.priceText;
            TextView priceText = ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }

            id = ViewIds.footerText;
            TextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            id = ViewIds.noteText;
            TextView noteText = ViewBindings.findChildViewById(rootView, id);
            if (noteText == null) {
                break missingId;
            }

            id = ViewIds.hintText;
            TextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            id = ViewIds.errorText;
            TextView errorText = ViewBindings.findChildViewById(rootView, id);
            if (errorText == null) {
                break missingId;
            }

            id = ViewIds.footerBarrier;
            // Like headerBinding, kept as a raw View only to pass to the nested bind.
            View footerBinding = ViewBindings.findChildViewById(rootView, id);
            if (footerBinding == null) {
                break missingId;
            }
            // The last step before construction. A failure inside TwoTextBinding.bind escapes
            // directly, and by then all 26 earlier lookups have already succeeded.
            TwoTextBinding footerBindingBinding = TwoTextBinding.bind(footerBinding);

            // Passes the two nested holders, not the raw views, into the headerBinding and
            // footerBinding slots.
            return new ItemDetailBinding((ConstraintLayout) rootView, titleText,
                    headerBindingBinding, subtitleText, dateText, contentWebView, actionButton,
                    authorText, timeText, sourceText, scrollView, summaryText, bodyText, coverImage,
                    captionText, shareButton, commentsText, viewsText, saveButton, tagText,
                    categoryText, ratingText, priceText, footerText, noteText, hintText, errorText,
                    footerBindingBinding);
        }
        // Reached only through a break. Failures inside the nested binds never get here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
