package com.obrevik.article.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import com.obrevik.budapest13.R;

/** Binding of the article detail screen: header image above a bottom sheet with the text. */
public final class FragmentArticleDetailsBinding implements ViewBinding {
  private final View rootView;
  public final FrameLayout headerLayout, sheetLayout;
  public final ImageView imageView;
  public final NestedScrollView sheetContent;
  public final TextView titleTextView, subTitleTextView, dateTextView, leadTextView;
  public final WebView webView;

  private FragmentArticleDetailsBinding(View root) {
    rootView = root;
    headerLayout = root.findViewById(R.id.headerLayout);
    sheetLayout = root.findViewById(R.id.sheetLayout);
    imageView = root.findViewById(R.id.imageView);
    sheetContent = root.findViewById(R.id.sheetContent);
    titleTextView = root.findViewById(R.id.titleTextView);
    subTitleTextView = root.findViewById(R.id.subTitleTextView);
    dateTextView = root.findViewById(R.id.dateTextView);
    leadTextView = root.findViewById(R.id.leadTextView);
    webView = root.findViewById(R.id.webView);
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static FragmentArticleDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_article_details, parent, false);
    if (attachToParent) parent.addView(root);
    return new FragmentArticleDetailsBinding(root);
  }
}
