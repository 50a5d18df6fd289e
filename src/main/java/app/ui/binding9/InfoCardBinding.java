/*
 * Binds a card layout rooted in a FrameLayout to typed fields: title and body labels, a start
 * icon, an end icon and a badge label. inflate creates the view detached, attaches it if asked and
 * defers to bind. bind resolves the five children, rejects the first missing one by resource name,
 * and only then casts the root. The root is exposed twice, through getRoot and through
 * actionFrame.
 */
package app.ui.binding9;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrevik.budapest13.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class InfoCardBinding implements ViewBinding {
    private final FrameLayout root;
    /**
     * Not looked up by id: bind stores the cast root here, so it is the same FrameLayout that
     * getRoot returns.
     */
    public final FrameLayout actionFrame;
    public final ImageView endIcon;
    public final TextView bodyLabel;
    public final ImageView startIcon;
    public final TextView badgeLabel;
    public final TextView titleLabel;

    private InfoCardBinding(FrameLayout root, TextView titleLabel, TextView bodyLabel, ImageView startIcon, ImageView endIcon, TextView badgeLabel, FrameLayout actionFrame) {
        this.root = root;
        this.titleLabel = titleLabel;
        this.bodyLabel = bodyLabel;
        this.startIcon = startIcon;
        this.endIcon = endIcon;
        this.badgeLabel = badgeLabel;
        this.actionFrame = actionFrame;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    /**
     * Passing false to the inflater and calling addView separately keeps bind working on the card
     * root. When attachToParent is true, parent must not be null.
     */
    public static InfoCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.info_card, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static InfoCardBinding bind(View root) {
        TextView titleLabel = ViewBindings.findChildViewById(root, R.id.card_title);
        TextView bodyLabel = ViewBindings.findChildViewById(root, R.id.card_body);
        ImageView startIcon = ViewBindings.findChildViewById(root, R.id.card_start_icon);
        ImageView endIcon = ViewBindings.findChildViewById(root, R.id.card_end_icon);
        TextView badgeLabel = ViewBindings.findChildViewById(root, R.id.card_badge);
        // Checks mirror the lookup order above. For example, if card_body and card_badge are both
        // absent, the exception names card_body.
        if (titleLabel == null) {
            int missingId = R.id.card_title;
            String missingName = root.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: " + missingName);
        }
        if (bodyLabel == null) {
            int missingId = R.id.card_body;
            String missingName = root.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: " + missingName);
        }
        if (startIcon == null) {
            int missingId = R.id.card_start_icon;
            String missingName = root.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: " + missingName);
        }
        if (endIcon == null) {
            int missingId = R.id.card_end_icon;
            String missingName = root.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: " + missingName);
        }
        if (badgeLabel == null) {
            int missingId = R.id.card_badge;
            String missingName = root.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: " + missingName);
        }
        // The cast comes after all checks, so a missing child is reported before a wrong root type
        // would raise ClassCastException.
        FrameLayout frame = (FrameLayout) root;
        return new InfoCardBinding(frame, titleLabel, bodyLabel, startIcon, endIcon, badgeLabel, frame);
    }
}
