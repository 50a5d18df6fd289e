/*
 * Binds a list screen rooted in a SwipeRefreshLayout to typed fields: a header frame, several
 * labels and icons, a RecyclerView and a footer label. inflate creates the view detached, attaches
 * it if asked and calls bind. bind looks up seven children in one batch and checks them, then
 * casts the root, then finds and checks the RecyclerView and the footer label one at a time. The
 * root appears twice, as getRoot and as refreshLayout.
 */
package app.ui.binding9;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kx.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RefreshListBinding implements ViewBinding {
    private final SwipeRefreshLayout root;
    public final TextView emptyLabel;
    public final TextView errorLabel;
    public final TextView footerLabel;
    public final FrameLayout headerFrame;
    public final ImageView leadIcon;
    /**
     * Holds the same instance as root, because bind passes the cast root for both constructor
     * slots.
     */
    public final SwipeRefreshLayout refreshLayout;
    public final RecyclerView recyclerList;
    public final TextView loadingLabel;
    public final TextView statusLabel;
    public final ImageView trailIcon;

    /**
     * Arguments follow bind's lookup order, not the order of the field declarations. Several
     * TextView and ImageView parameters share a type, so swapped positions would still compile.
     */
    private RefreshListBinding(SwipeRefreshLayout root, FrameLayout headerFrame, TextView emptyLabel, TextView errorLabel, TextView loadingLabel, ImageView leadIcon, ImageView trailIcon, TextView statusLabel, SwipeRefreshLayout refreshLayout, RecyclerView recyclerList, TextView footerLabel) {
        this.root = root;
        this.headerFrame = headerFrame;
        this.emptyLabel = emptyLabel;
        this.errorLabel = errorLabel;
        this.loadingLabel = loadingLabel;
        this.leadIcon = leadIcon;
        this.trailIcon = trailIcon;
        this.statusLabel = statusLabel;
        this.refreshLayout = refreshLayout;
        this.recyclerList = recyclerList;
        this.footerLabel = footerLabel;
    }

    @Override
    public SwipeRefreshLayout getRoot() {
        return root;
    }

    /**
     * If attachToParent is true and parent is null, the call fails at addView. Inflating detached
     * first lets bind receive the list root, not the parent.
     */
    public static RefreshListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.refresh_list, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static RefreshListBinding bind(View root) {
        FrameLayout headerFrame = ViewBindings.findChildViewById(root, R.id.header_frame);
        TextView emptyLabel = ViewBindings.findChildViewById(root, R.id.empty_label);
        // These five fields are resolved through the card_title, card_body, card_start_icon,
        // card_end_icon and card_badge ids. The layout must contain views with those ids, and the
        // error messages name those ids rather than the field names.
        TextView errorLabel = ViewBindings.findChildViewById(root, R.id.card_title);
        TextView loadingLabel = ViewBindings.findChildViewById(root, R.id.card_body);
        ImageView leadIcon = ViewBindings.findChildViewById(root, R.id.card_start_icon);
        ImageView trailIcon = ViewBindings.findChildViewById(root, R.id.card_end_icon);
        TextView statusLabel = ViewBindings.findChildViewById(root, R.id.card_badge);
        // Checks run in lookup order, so a layout lacking both empty_label and card_badge reports
        // empty_label.
        if (headerFrame == null) {
            int missingId = R.id.header_frame;
            String missingName = root.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: " + missingName);
        }
        if (emptyLabel == null) {
            int missingId = R.id.empty_label;
            String missingName = root.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: " + missingName);
        }
        if (errorLabel == null) {
            int missingId = R.id.card_title;
            String missingName = root.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: " + missingName);
        }
        if (loadingLabel == null) {
            int missingId = R.id.card_body;
            String missingName = root.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: " + missingName);
        }
        if (leadIcon == null) {
            int missingId = R.id.card_start_icon;
            String missingName = root.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: " + missingName);
        }
        if (trailIcon == null) {
            int missingId = R.id.card_end_icon;
            String missingName = root.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: " + missingName);
        }
        if (statusLabel == null) {
            int missingId = R.id.card_badge;
            String missingName = root.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: " + missingName);
        }
        // The cast sits between the two groups of checks. A wrong root type is reported only when
        // the first seven children exist, and before recycler_list is looked up.
        SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) root;
        // Looked up after the cast, so a missing list is reported only once the root type has been
        // confirmed.
        RecyclerView recyclerList = ViewBindings.findChildViewById(root, R.id.recycler_list);
        if (recyclerList == null) {
            int missingId = R.id.recycler_list;
            String missingName = root.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: " + missingName);
        }
        // Checked last: a layout missing only the footer still fails here, after every other view
        // has been found.
        TextView footerLabel = ViewBindings.findChildViewById(root, R.id.list_footer_label);
        if (footerLabel == null) {
            int missingId = R.id.list_footer_label;
            String missingName = root.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: " + missingName);
        }
        return new RefreshListBinding(refreshLayout, headerFrame, emptyLabel, errorLabel, loadingLabel, leadIcon, trailIcon, statusLabel, refreshLayout, recyclerList, footerLabel);
    }
}
