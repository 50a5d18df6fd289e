/*
 * Binds an already inflated scrolling content view; the class has no inflate method. bind looks up
 * fifteen required children in a fixed order and passes three of them, the header, status and
 * footer panels, through ProgressPanel.bind, so the binding holds panel bindings instead of raw
 * views. MapScreenBinding calls bind on its own mapHeader child, so that child must meet every
 * requirement here, including a NestedScrollView root.
 */
package app.binding2;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.binding2.ProgressPanel;
import parking.res.Ids;

/**
 * Immutable: all fifteen child references and the root are final and are set once in the private
 * constructor.
 */
public final class ContentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView root;

  @NonNull
  public final AppCompatButton actionButton;

  /**
   * These three panel fields hold ProgressPanel bindings, not views. Each is built from the view
   * that the matching lookup in bind found.
   */
  @NonNull
  public final ProgressPanel footerPanel;

  @NonNull
  public final ProgressPanel headerPanel;

  /**
   * A ConstraintLayout Group controls the visibility of the views it references. Setting the
   * Group's visibility overrides visibility set on those views one at a time.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ProgressPanel statusPanel;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView text4;

  @NonNull
  public final TextView text5;

  @NonNull
  public final TextView text6;

  @NonNull
  public final TextView text7;

  @NonNull
  public final TextView text8;

  /**
   * Parameters follow the order of the lookups in bind, not the order of the field declarations,
   * so a new child must be inserted at the same position in both places.
   */
  private ContentBinding(@NonNull NestedScrollView root, @NonNull ProgressPanel headerPanel,
      @NonNull TextView text1, @NonNull TextView text2, @NonNull TextView text3,
      @NonNull TextView text4, @NonNull AppCompatButton actionButton, @NonNull TextView text5,
      @NonNull TextView text6, @NonNull ProgressPanel statusPanel,
      @NonNull ProgressBar progressBar, @NonNull Group group, @NonNull TextView text7,
      @NonNull TextView text8, @NonNull ProgressPanel footerPanel) {
    this.root = root;
    this.headerPanel = headerPanel;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
    this.actionButton = actionButton;
    this.text5 = text5;
    this.text6 = text6;
    this.statusPanel = statusPanel;
    this.progressBar = progressBar;
    this.group = group;
    this.text7 = text7;
    this.text8 = text8;
    this.footerPanel = footerPanel;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return root;
  }

  @NonNull
  public static ContentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = Ids.headerPanel;
      // Found as a plain View because the nested ProgressPanel binding handles the typing of its
      // own content.
      View headerPanel = ViewBindings.findChildViewById(rootView, id);
      if (headerPanel == null) {
        break missingId;
      }
      // Wrapped before the remaining lookups run. If a later ID is missing, this nested bind has
      // still already executed.
      ProgressPanel binding_headerPanel = ProgressPanel.bind(headerPanel);

      id = Ids.contentText1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = Ids.contentText2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      // text3 is filled from Ids.text6, and text4 from Ids.text7. DetailsBinding maps those same
      // IDs to fields named text6 and text7, so go by ID, not by field name.
      id = Ids.text6;
      TextView text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      id = Ids.text7;
      TextView text4 = ViewBindings.findChildViewById(rootView, id);
      if (text4 == null) {
        break missingId;
      }

      // Ids.actionButton is also the ID that FormBinding binds; DetailsBinding uses
      // Ids.detailsActionButton instead.
      id = Ids.actionButton;
      AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = Ids.contentText3;
      TextView text5 = ViewBindings.findChildViewById(rootView, id);
      if (text5 == null) {
        break missingId;
      }

      id = Ids.contentText4;
      TextView text6 = ViewBindings.findChildViewById(rootView, id);
      if (text6 == null) {
        break missingId;
      }

      // statusPanel is found under Ids.panel1, the same ID that FormBinding uses for its
      // headerPanel.
      id = Ids.panel1;
      View statusPanel = ViewBindings.findChildViewById(rootView, id);
      if (statusPanel == null) {
        break missingId;
      }
      ProgressPanel binding_statusPanel = ProgressPanel.bind(statusPanel);

      id = Ids.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = Ids.group;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = Ids.text21;
      TextView text7 = ViewBindings.findChildViewById(rootView, id);
      if (text7 == null) {
        break missingId;
      }

      id = Ids.text22;
      TextView text8 = ViewBindings.findChildViewById(rootView, id);
      if (text8 == null) {
        break missingId;
      }

      id = Ids.footerPanel;
      View footerPanel = ViewBindings.findChildViewById(rootView, id);
      if (footerPanel == null) {
        break missingId;
      }
      ProgressPanel binding_footerPanel = ProgressPanel.bind(footerPanel);

      // The cast to NestedScrollView comes only after all fifteen lookups succeed, so a wrong root
      // type surfaces as ClassCastException, not as a missing-ID error.
      return new ContentBinding((NestedScrollView) rootView, binding_headerPanel, text1, text2,
          text3, text4, actionButton, text5, text6, binding_statusPanel, progressBar, group, text7,
          text8, binding_footerPanel);
    }
    // Example: if only footerPanel is missing, fourteen lookups and two ProgressPanel.bind calls
    // have already run before this line reports Ids.footerPanel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
