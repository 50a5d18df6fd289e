/*
 * Binds a pull-to-refresh list screen to typed fields. The root is a SwipeRefreshLayout holding a
 * RecyclerView along with header, empty-state, counter and footer views, icons, a button and a
 * content frame. inflate builds the tree from AppBarLayoutFactory.refreshableListLayout and calls
 * bind. bind makes sixteen child lookups in a fixed order and throws with the first missing id's
 * name. Callers attach the list adapter and refresh listener through itemList and refreshLayout,
 * and show getRoot.
 */
package app.ui.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.AppBarLayoutFactory;
import resources.ToolbarIds;

public final class RefreshableListBinding implements ViewBinding {
    private final SwipeRefreshLayout rootView;

    @NonNull
    public final ImageView avatarIcon;

    @NonNull
    public final ImageView badgeIcon;

    @NonNull
    public final AppCompatButton actionButton;

    @NonNull
    public final TextView captionText;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final TextView counterText;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView emptyMessage;

    @NonNull
    public final TextView emptyTitle;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final TextView headerSubtitle;

    @NonNull
    public final TextView headerTitle;

    @NonNull
    public final ImageView leadingIcon;

    @NonNull
    public final RecyclerView itemList;

    /**
     * refreshLayout is the root SwipeRefreshLayout itself, not a child, so it and getRoot return
     * the same object.
     */
    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final ImageView statusIcon;

    @NonNull
    public final ImageView trailingIcon;

    /**
     * The parameters follow the lookup order in bind, not the field order. Several neighbouring
     * parameters share a type, so a swapped argument compiles without error. Change this order
     * only together with the constructor call in bind.
     */
    private RefreshableListBinding(@NonNull SwipeRefreshLayout rootView, @NonNull ImageView leadingIcon, @NonNull ImageView trailingIcon, @NonNull FrameLayout contentFrame, @NonNull TextView headerTitle, @NonNull View divider, @NonNull ImageView badgeIcon, @NonNull TextView headerSubtitle, @NonNull TextView captionText, @NonNull AppCompatButton actionButton, @NonNull ImageView statusIcon, @NonNull TextView emptyTitle, @NonNull TextView emptyMessage, @NonNull TextView counterText, @NonNull ImageView avatarIcon, @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView itemList, @NonNull TextView footerText) {
        this.rootView = rootView;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.contentFrame = contentFrame;
        this.headerTitle = headerTitle;
        this.divider = divider;
        this.badgeIcon = badgeIcon;
        this.headerSubtitle = headerSubtitle;
        this.captionText = captionText;
        this.actionButton = actionButton;
        this.statusIcon = statusIcon;
        this.emptyTitle = emptyTitle;
        this.emptyMessage = emptyMessage;
        this.counterText = counterText;
        this.avatarIcon = avatarIcon;
        this.refreshLayout = refreshLayout;
        this.itemList = itemList;
        this.footerText = footerText;
    }

    @NonNull
    public static RefreshableListBinding bind(@NonNull View view) {
        // id tracks the lookup in progress, so a null result falls through to the throw with the
        // right id. Each cast throws ClassCastException if the id belongs to a view of another
        // type.
        int id = ToolbarIds.leadingIcon;
        ImageView leadingIcon = (ImageView) ViewBindings.findChildViewById(view, id);
        if (leadingIcon != null) {
            id = ToolbarIds.trailingIcon;
            ImageView trailingIcon = (ImageView) ViewBindings.findChildViewById(view, id);
            if (trailingIcon != null) {
                id = ToolbarIds.contentFrame;
                FrameLayout contentFrame = (FrameLayout) ViewBindings.findChildViewById(view, id);
                if (contentFrame != null) {
                    id = ToolbarIds.headerTitle;
                    TextView headerTitle = (TextView) ViewBindings.findChildViewById(view, id);
                    if (headerTitle != null) {
                        id = ToolbarIds.divider;
                        View divider = ViewBindings.findChildViewById(view, id);
                        if (divider != null) {
                            id = ToolbarIds.badgeIcon;
                            ImageView badgeIcon = (ImageView) ViewBindings.findChildViewById(view, id);
                            if (badgeIcon != null) {
                                id = ToolbarIds.headerSubtitle;
                                TextView headerSubtitle = (TextView) ViewBindings.findChildViewById(view, id);
                                if (headerSubtitle != null) {
                                    // captionText is filled from the ToolbarIds.titleText id. No
                                    // lookup here uses a captionText id.
                                    id = ToolbarIds.titleText;
                                    TextView captionText = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (captionText != null) {
                                        id = ToolbarIds.actionButton;
                                        AppCompatButton actionButton = (AppCompatButton) ViewBindings.findChildViewById(view, id);
                                        if (actionButton != null) {
                                            id = ToolbarIds.statusIcon;
                                            ImageView statusIcon = (ImageView) ViewBindings.findChildViewById(view, id);
                                            if (statusIcon != null) {
                                                id = ToolbarIds.emptyTitle;
                                                TextView emptyTitle = (TextView) ViewBindings.findChildViewById(view, id);
                                                if (emptyTitle != null) {
                                                    id = ToolbarIds.emptyMessage;
                                                    TextView emptyMessage = (TextView) ViewBindings.findChildViewById(view, id);
                                                    if (emptyMessage != null) {
                                                        id = ToolbarIds.counterText;
                                                        TextView counterText = (TextView) ViewBindings.findChildViewById(view, id);
                                                        if (counterText != null) {
                                                            id = ToolbarIds.avatarIcon;
                                                            ImageView avatarIcon = (ImageView) ViewBindings.findChildViewById(view, id);
                                                            if (avatarIcon != null) {
                                                                // The root is cast after avatarIcon and before the
                                                                // itemList and footerText lookups. If the root is
                                                                // not a SwipeRefreshLayout, ClassCastException is
                                                                // thrown here even when those later children are
                                                                // missing.
                                                                SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) view;
                                                                id = ToolbarIds.itemList;
                                                                RecyclerView itemList = (RecyclerView) ViewBindings.findChildViewById(view, id);
                                                                if (itemList != null) {
                                                                    id = ToolbarIds.footerText;
                                                                    TextView footerText = (TextView) ViewBindings.findChildViewById(view, id);
                                                                    if (footerText != null) {
                                                                        // refreshLayout is passed twice, as the root and as
                                                                        // the refreshLayout field.
                                                                        return new RefreshableListBinding(refreshLayout, leadingIcon, trailingIcon, contentFrame, headerTitle, divider, badgeIcon, headerSubtitle, captionText, actionButton, statusIcon, emptyTitle, emptyMessage, counterText, avatarIcon, refreshLayout, itemList, footerText);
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
        // Reached when any of the sixteen lookups returns null. If every view up to itemList is
        // found but footerText is not, id still holds ToolbarIds.footerText and the message names
        // it.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static RefreshableListBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent is passed only so the root gets layout params matching it. Attaching is done
        // separately below.
        View root = layoutInflater.inflate(AppBarLayoutFactory.refreshableListLayout, viewGroup, false);
        // viewGroup is marked Nullable, but it must not be null when attachToParent is true,
        // because addView is called on it.
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() {
        // This returns the SwipeRefreshLayout that bind received, the same object as
        // refreshLayout.
        return this.rootView;
    }
}
