package com.obrevik.forum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.obrevik.budapest13.R;

/** Binding of the forum screen: its layout holds only static text. */
public final class FragmentForumBinding implements ViewBinding {
  private final View rootView;

  private FragmentForumBinding(View root) {
    rootView = root;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static FragmentForumBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_forum, parent, false);
    if (attachToParent) parent.addView(root);
    return new FragmentForumBinding(root);
  }
}
