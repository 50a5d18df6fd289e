/*
 * Binds a screen whose root is a SwipeRefreshLayout to a header, a nested content panel binding, a
 * button row, a subtitle and a RecyclerView. inflate creates the tree and passes it to bind. bind
 * uses flat early breaks instead of nesting and stops at the first missing child. That child's id
 * is then reported in the exception. The root is exposed both through getRoot and through the
 * swipeRefresh field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import productowner.contract.OwnerTag;

public final class ScreenBinding implements ViewBinding {
  private final SwipeRefreshLayout rootView;

  /**
   * Same object as rootView; bind casts the root into both fields.
   */
  public final SwipeRefreshLayout swipeRefresh;

  public final TextView header;

  public final ContentDetailBinding includedPanel;

  public final LinearLayout buttons;

  public final TextView subtitle;

  public final RecyclerView contentList;

  private ScreenBinding(SwipeRefreshLayout rootView, SwipeRefreshLayout swipeRefresh,
      TextView header, ContentDetailBinding includedPanel, LinearLayout buttons,
      TextView subtitle, RecyclerView contentList) {
    this.rootView = rootView;
    this.swipeRefresh = swipeRefresh;
    this.header = header;
    this.includedPanel = includedPanel;
    this.buttons = buttons;
    this.subtitle = subtitle;
    this.contentList = contentList;
  }

  @Override
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  public static ScreenBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ScreenBinding bind(View rootView) {
    int id;
    missingId: {
      // Cast before any id is set, because the root is not searched for by id; a root that is not
      // a SwipeRefreshLayout throws ClassCastException here, before the block can be left.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      id = OwnerTag.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = OwnerTag.includedPanel;
      View includedPanel = ViewBindings.findChildViewById(rootView, id);
      // The included panel is checked first so that a missing panel is reported by id; if it is
      // found, ContentDetailBinding.bind wraps it and may itself throw for that sub-layout's own
      // children.
      if (includedPanel == null) {
        break missingId;
      }
      ContentDetailBinding binding_includedPanel = ContentDetailBinding.bind(includedPanel);

      id = OwnerTag.buttons;
      LinearLayout buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      id = OwnerTag.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = OwnerTag.contentList;
      RecyclerView contentList = ViewBindings.findChildViewById(rootView, id);
      if (contentList == null) {
        break missingId;
      }

      return new ScreenBinding((SwipeRefreshLayout) rootView, swipeRefresh, header,
          binding_includedPanel, buttons, subtitle, contentList);
    }
    // Any of the five breaks lands here with id holding the id that was being looked up, for
    // example OwnerTag.buttons when the button row is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
