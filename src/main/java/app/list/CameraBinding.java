/*
 * Binds the camera layout from ListLayoutIds.camera. inflate builds the tree and calls bind. bind
 * looks up nine child views by id: a PreviewView, a progress bar, two buttons, an inner
 * ConstraintLayout, an image and three text views. It stops at the first missing one by throwing a
 * NullPointerException with that view's resource name. The root itself is cast to ConstraintLayout
 * rather than looked up. A returned binding therefore has all nine public fields set, and getRoot
 * gives back the view bind received.
 */
package app.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;

import binding.BindingViews;
import binding.LayoutBinding;
import listres.ListLayoutIds;
import listres.ListViewIds;

public final class CameraBinding implements LayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PreviewView cameraPreview;

  @NonNull
  public final ConstraintLayout bottomPanel;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView previewIcon;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final TextView statusText;

  /**
   * Parameters follow the lookup order in bind, not the field declaration order. A new view must
   * therefore be added at the same position here and in bind's constructor call, or arguments of
   * the same type, such as the four TextViews, would silently land in the wrong fields.
   */
  private CameraBinding(@NonNull ConstraintLayout rootView, @NonNull PreviewView cameraPreview,
      @NonNull ProgressBar progressBar, @NonNull Button primaryButton,
      @NonNull Button secondaryButton, @NonNull TextView statusText,
      @NonNull ConstraintLayout bottomPanel, @NonNull ImageView previewIcon,
      @NonNull TextView captionText, @NonNull TextView footerText) {
    this.rootView = rootView;
    this.cameraPreview = cameraPreview;
    this.progressBar = progressBar;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.statusText = statusText;
    this.bottomPanel = bottomPanel;
    this.previewIcon = previewIcon;
    this.captionText = captionText;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching, then added to parent only when asked. parent must be
    // non-null in that case, and a missing id still throws after the add.
    View root = inflater.inflate(ListLayoutIds.camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraBinding bind(@NonNull View rootView) {
    // On a failed lookup, id still holds the missing view's id for the error message.
    int id;
    // Lookup order decides which id is named when several are missing. For example, if both
    // statusText and footerText are absent, statusText is reported, because it is checked fifth
    // and footerText ninth.
    missingId: {
      id = ListViewIds.cameraPreview;
      PreviewView cameraPreview = BindingViews.findChildView(rootView, id);
      if (cameraPreview == null) {
        break missingId;
      }

      id = ListViewIds.progressBar;
      ProgressBar progressBar = BindingViews.findChildView(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ListViewIds.primaryButton;
      Button primaryButton = BindingViews.findChildView(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = ListViewIds.secondaryButton;
      Button secondaryButton = BindingViews.findChildView(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = ListViewIds.statusText;
      TextView statusText = BindingViews.findChildView(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = ListViewIds.bottomPanel;
      ConstraintLayout bottomPanel = BindingViews.findChildView(rootView, id);
      if (bottomPanel == null) {
        break missingId;
      }

      id = ListViewIds.previewIcon;
      ImageView previewIcon = BindingViews.findChildView(rootView, id);
      if (previewIcon == null) {
        break missingId;
      }

      id = ListViewIds.captionText;
      TextView captionText = BindingViews.findChildView(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = ListViewIds.footerText;
      TextView footerText = BindingViews.findChildView(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The root cast can throw ClassCastException only after all nine lookups have succeeded.
      return new CameraBinding((ConstraintLayout) rootView, cameraPreview, progressBar, primaryButton,
          secondaryButton, statusText, bottomPanel, previewIcon, captionText, footerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
