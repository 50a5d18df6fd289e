/*
 * Binds a form inside a plain ScrollView to its content LinearLayout, its title text and its
 * action button. inflate builds the tree from AppBarLayoutFactory.scrollableFormLayout and calls
 * bind. bind finds the three children and throws with the first missing id's name. The root is
 * exposed both as getRoot and as scrollView.
 */
package app.ui.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.AppBarLayoutFactory;
import resources.ToolbarIds;

public final class ScrollableFormBinding implements ViewBinding {
    private final ScrollView rootView;

    @NonNull
    public final AppCompatButton actionButton;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TextView titleText;

    private ScrollableFormBinding(@NonNull ScrollView rootView, @NonNull LinearLayout contentLayout, @NonNull TextView titleText, @NonNull AppCompatButton actionButton, @NonNull ScrollView scrollView) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.actionButton = actionButton;
        this.scrollView = scrollView;
    }

    @NonNull
    public static ScrollableFormBinding bind(@NonNull View view) {
        int id = ToolbarIds.contentLayout;
        LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (contentLayout != null) {
            // titleText comes from the ToolbarIds.textLabel id, and actionButton comes from
            // ToolbarIds.confirmButton below.
            id = ToolbarIds.textLabel;
            TextView titleText = (TextView) ViewBindings.findChildViewById(view, id);
            if (titleText != null) {
                id = ToolbarIds.confirmButton;
                AppCompatButton actionButton = (AppCompatButton) ViewBindings.findChildViewById(view, id);
                if (actionButton != null) {
                    // The root is cast to ScrollView only after all three children are found. A
                    // root of another type then throws ClassCastException.
                    ScrollView scrollView = (ScrollView) view;
                    // scrollView is passed as both the root and the scrollView field, so the two
                    // always refer to the same view.
                    return new ScrollableFormBinding(scrollView, contentLayout, titleText, actionButton, scrollView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ScrollableFormBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(AppBarLayoutFactory.scrollableFormLayout, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return this.rootView;
    }
}
