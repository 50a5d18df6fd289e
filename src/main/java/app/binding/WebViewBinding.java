/*
 * Binds the item_webview layout, a ConstraintLayout root with a title TextView and a WebView, to
 * two typed fields. inflate builds the layout and hands the root to bind. bind looks up both IDs
 * in order and either returns the holder or throws an exception naming the first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.LayoutIds;
import res.ViewIds;

public final class WebViewBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * Filled from the view with ID webViewTitleText.
     */
    public final TextView titleText;

    /**
     * Filled from the view with ID webView.
     */
    public final WebView contentWebView;

    private WebViewBinding(ConstraintLayout rootView, TextView titleText, WebView contentWebView) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.contentWebView = contentWebView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WebViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view as the layout root rather than the parent.
        View root = inflater.inflate(LayoutIds.item_webview, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WebViewBinding bind(@NonNull View rootView) {
        // Keeps the ID of the last lookup so a missing view can be named in the error.
        int id;
        // If the title lookup fails, the WebView is never searched and the error names
        // webViewTitleText.
        missingId: {
            id = ViewIds.webViewTitleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ViewIds.webView;
            WebView contentWebView = ViewBindings.findChildViewById(rootView, id);
            if (contentWebView == null) {
                break missingId;
            }

            // The cast fails with a ClassCastException if the layout root is not a
            // ConstraintLayout.
            return new WebViewBinding((ConstraintLayout) rootView, titleText, contentWebView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Only reached by a break, with id set to the ID that was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
