/*
 * Holds typed references to the twenty-nine id-bound views of the detail card layout, plus its
 * ConstraintLayout root, which also serves as contentLayout. inflate inflates
 * LayoutResources.detailCard without attaching it, optionally adds it to the parent, and delegates
 * to bind; bind may also be used on a view inflated elsewhere. bind checks the ids one by one in
 * an order unrelated to field order, nesting each lookup inside the success of the previous one,
 * and constructs the binding only at the innermost level. If any lookup returns null, it throws a
 * NullPointerException carrying the resource name of the first missing id.
 */
package app.ui.binding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import res.IdRes;
import res.LayoutResources;

public final class DetailCardBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView arrowImage;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final View topDividerView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView countText;

    @NonNull
    public final ImageView badgeImage;

    @NonNull
    public final MaterialButton primaryButton;

    @NonNull
    public final ConstraintLayout footerLayout;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView noteText;

    @NonNull
    public final MaterialButton secondaryButton;

    @NonNull
    public final TextView captionText;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final Group infoGroup;

    @NonNull
    public final TextView amountText;

    @NonNull
    public final TextView summaryText;

    @NonNull
    public final View dividerView;

    @NonNull
    public final ImageView logoImage;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView detailText;

    @NonNull
    public final TextView lengthText;

    @NonNull
    public final Group detailGroup;

    @NonNull
    public final TextView chipText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final View bottomDividerView;

    @NonNull
    public final View separatorView;

    @NonNull
    public final TextView tagText;

    /**
     * Parameters follow field declaration order, while bind looks views up in another order, so
     * the positional call in bind must match this list. With this many TextView parameters,
     * swapping two of them still compiles and silently binds the wrong views.
     */
    private DetailCardBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull ImageView arrowImage,
        @NonNull TextView footerText,
        @NonNull View topDividerView,
        @NonNull TextView titleText,
        @NonNull TextView countText,
        @NonNull ImageView badgeImage,
        @NonNull MaterialButton primaryButton,
        @NonNull ConstraintLayout footerLayout,
        @NonNull ConstraintLayout contentLayout,
        @NonNull TextView noteText,
        @NonNull MaterialButton secondaryButton,
        @NonNull TextView captionText,
        @NonNull TextView statusText,
        @NonNull Group infoGroup,
        @NonNull TextView amountText,
        @NonNull TextView summaryText,
        @NonNull View dividerView,
        @NonNull ImageView logoImage,
        @NonNull TextView priceText,
        @NonNull TextView detailText,
        @NonNull TextView lengthText,
        @NonNull Group detailGroup,
        @NonNull TextView chipText,
        @NonNull TextView subtitleText,
        @NonNull TextView hintText,
        @NonNull ImageView iconImage,
        @NonNull Guideline guideline,
        @NonNull View bottomDividerView,
        @NonNull View separatorView,
        @NonNull TextView tagText
    ) {
        this.rootView = rootView;
        this.arrowImage = arrowImage;
        this.footerText = footerText;
        this.topDividerView = topDividerView;
        this.titleText = titleText;
        this.countText = countText;
        this.badgeImage = badgeImage;
        this.primaryButton = primaryButton;
        this.footerLayout = footerLayout;
        this.contentLayout = contentLayout;
        this.noteText = noteText;
        this.secondaryButton = secondaryButton;
        this.captionText = captionText;
        this.statusText = statusText;
        this.infoGroup = infoGroup;
        this.amountText = amountText;
        this.summaryText = summaryText;
        this.dividerView = dividerView;
        this.logoImage = logoImage;
        this.priceText = priceText;
        this.detailText = detailText;
        this.lengthText = lengthText;
        this.detailGroup = detailGroup;
        this.chipText = chipText;
        this.subtitleText = subtitleText;
        this.hintText = hintText;
        this.iconImage = iconImage;
        this.guideline = guideline;
        this.bottomDividerView = bottomDividerView;
        this.separatorView = separatorView;
        this.tagText = tagText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the root the binding was built from, with the return type narrowed from View to
        // ConstraintLayout.
        return rootView;
    }

    @NonNull
    public static DetailCardBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // Inflating with attach set to false returns the card's own root rather than the parent,
        // so bind receives the view it expects. A true attachToParent with a null parent throws
        // NullPointerException at addView.
        View view = inflater.inflate(LayoutResources.detailCard, parent, false);
        if (attachToParent) {
            // Added only after inflation, so the card is appended as the parent's last child.
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static DetailCardBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so after a failed one it still names the missing view for
        // the message at the end.
        int id;
        // Each failed null check leaves this block by falling through to its end; the only other
        // way out is the return at the innermost level.
        missingId: {
            id = IdRes.titleText;
            // Lookups search the views below rootView, not rootView itself. The generic result is
            // cast to the declared type at assignment, so a matching id on a view of the wrong
            // class throws ClassCastException.
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
                id = IdRes.primaryButton;
                MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
                if (primaryButton != null) {
                    id = IdRes.subtitleText;
                    TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                    if (subtitleText != null) {
                        id = IdRes.captionText;
                        TextView captionText = ViewBindings.findChildViewById(rootView, id);
                        if (captionText != null) {
                            id = IdRes.noteText;
                            TextView noteText = ViewBindings.findChildViewById(rootView, id);
                            if (noteText != null) {
                                // The root doubles as the content layout and is cast, not looked
                                // up. A root of another class throws ClassCastException here,
                                // after five views were found, instead of producing the
                                // missing-view error.
                                ConstraintLayout contentLayout = (ConstraintLayout) rootView;
                                id = IdRes.statusText;
                                TextView statusText = ViewBindings.findChildViewById(rootView, id);
                                if (statusText != null) {
                                    id = IdRes.dividerView;
                                    // One of four fields typed as plain View, along with
                                    // topDividerView, separatorView and bottomDividerView, so any
                                    // view class under these ids is accepted.
                                    View dividerView = ViewBindings.findChildViewById(rootView, id);
                                    if (dividerView != null) {
                                        id = IdRes.infoGroup;
                                        // Group and Guideline are ordinary views in the hierarchy,
                                        // so they are located by id the same way as the text and
                                        // image views.
                                        Group infoGroup = ViewBindings.findChildViewById(rootView, id);
                                        if (infoGroup != null) {
                                            id = IdRes.priceText;
                                            TextView priceText = ViewBindings.findChildViewById(rootView, id);
                                            if (priceText != null) {
                                                id = IdRes.detailText;
                                                TextView detailText = ViewBindings.findChildViewById(rootView, id);
                                                if (detailText != null) {
                                                    id = IdRes.hintText;
                                                    TextView hintText = ViewBindings.findChildViewById(rootView, id);
                                                    if (hintText != null) {
                                                        id = IdRes.chipText;
                                                        TextView chipText = ViewBindings.findChildViewById(rootView, id);
                                                        if (chipText != null) {
                                                            id = IdRes.separatorView;
                                                            View separatorView = ViewBindings.findChildViewById(rootView, id);
                                                            if (separatorView != null) {
                                                                id = IdRes.guideline;
                                                                Guideline guideline = ViewBindings.findChildViewById(rootView, id);
                                                                if (guideline != null) {
                                                                    id = IdRes.summaryText;
                                                                    TextView summaryText = ViewBindings.findChildViewById(rootView, id);
                                                                    if (summaryText != null) {
                                                                        id = IdRes.amountText;
                                                                        // Example: the first fifteen lookups succeed but
                                                                        // nothing carries IdRes.amountText. Control falls
                                                                        // out of every block with id equal to
                                                                        // IdRes.amountText, and the thrown message names
                                                                        // that resource even if later views such as
                                                                        // logoImage are also missing.
                                                                        TextView amountText = ViewBindings.findChildViewById(rootView, id);
                                                                        if (amountText != null) {
                                                                            id = IdRes.detailGroup;
                                                                            Group detailGroup = ViewBindings.findChildViewById(rootView, id);
                                                                            if (detailGroup != null) {
                                                                                id = IdRes.logoImage;
                                                                                ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
                                                                                if (logoImage != null) {
                                                                                    id = IdRes.badgeImage;
                                                                                    ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (badgeImage != null) {
                                                                                        id = IdRes.iconImage;
                                                                                        ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
                                                                                        // Each check adds one level of nesting. A new view
                                                                                        // needs its own lookup and null check at some level
                                                                                        // plus a constructor argument, and where it is
                                                                                        // placed decides which id is reported when several
                                                                                        // are missing.
                                                                                        if (iconImage != null) {
                                                                                            id = IdRes.arrowImage;
                                                                                            ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (arrowImage != null) {
                                                                                                id = IdRes.footerText;
                                                                                                TextView footerText = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (footerText != null) {
                                                                                                    id = IdRes.footerLayout;
                                                                                                    // The search covers the whole subtree below the
                                                                                                    // root, so views nested inside inner layouts such as
                                                                                                    // this one are found as well.
                                                                                                    ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (footerLayout != null) {
                                                                                                        id = IdRes.secondaryButton;
                                                                                                        MaterialButton secondaryButton = ViewBindings
                                                                                                            .findChildViewById(rootView, id);
                                                                                                        if (secondaryButton != null) {
                                                                                                            id = IdRes.tagText;
                                                                                                            TextView tagText = ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (tagText != null) {
                                                                                                                id = IdRes.topDividerView;
                                                                                                                View topDividerView = ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (topDividerView != null) {
                                                                                                                    id = IdRes.countText;
                                                                                                                    TextView countText = ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (countText != null) {
                                                                                                                        id = IdRes.lengthText;
                                                                                                                        TextView lengthText = ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (lengthText != null) {
                                                                                                                            id = IdRes.bottomDividerView;
                                                                                                                            // Final check; only inside this block do all
                                                                                                                            // twenty-nine lookups hold non-null views.
                                                                                                                            View bottomDividerView = ViewBindings.findChildViewById(rootView, id);
                                                                                                                            if (bottomDividerView != null) {
                                                                                                                                // Arguments follow the constructor's parameter
                                                                                                                                // order, not the lookup order. The root is cast
                                                                                                                                // again for rootView even though contentLayout
                                                                                                                                // already holds the same object.
                                                                                                                                return new DetailCardBinding(
                                                                                                                                    (ConstraintLayout) rootView,
                                                                                                                                    arrowImage,
                                                                                                                                    footerText,
                                                                                                                                    topDividerView,
                                                                                                                                    titleText,
                                                                                                                                    countText,
                                                                                                                                    badgeImage,
                                                                                                                                    primaryButton,
                                                                                                                                    footerLayout,
                                                                                                                                    contentLayout,
                                                                                                                                    noteText,
                                                                                                                                    secondaryButton,
                                                                                                                                    captionText,
                                                                                                                                    statusText,
                                                                                                                                    infoGroup,
                                                                                                                                    amountText,
                                                                                                                                    summaryText,
                                                                                                                                    dividerView,
                                                                                                                                    logoImage,
                                                                                                                                    priceText,
                                                                                                                                    detailText,
                                                                                                                                    lengthText,
                                                                                                                                    detailGroup,
                                                                                                                                    chipText,
                                                                                                                                    subtitleText,
                                                                                                                                    hintText,
                                                                                                                                    iconImage,
                                                                                                                                    guideline,
                                                                                                                                    bottomDividerView,
                                                                                                                                    separatorView,
                                                                                                                                    tagText
                                                                                                                                );
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Resolves the id to its full package, type and entry name for the message. An id with no
        // resource behind it would make this call throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
