/*
 * Wraps bw_activity_privacy_policy, exposing its title TextView, Toolbar and WebView, which bind
 * finds before the private constructor stores them. The inflate overloads build the tree and then
 * call bind. A missing view makes bind throw with that id's resource name.
 */
package com.norlario.optimizer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.norlario.optimizer.R;

public final class BwActivityPrivacyPolicyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView Actiontitle;

  @NonNull
  public final Toolbar layoutActionBar;

  @NonNull
  public final WebView webView;

  /**
   * Only bind calls this, and only after all three lookups returned views.
   */
  private BwActivityPrivacyPolicyBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView Actiontitle, @NonNull Toolbar layoutActionBar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.Actiontitle = Actiontitle;
    this.layoutActionBar = layoutActionBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BwActivityPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BwActivityPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout's root; when attachToParent is
    // true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.bw_activity_privacy_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BwActivityPrivacyPolicyBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup jumps past the constructor call to the throw, with id still set to the view
    // that was not found.
    missingId: {
      id = R.id.Actiontitle;
      TextView Actiontitle = rootView.findViewById(id);
      if (Actiontitle == null) {
        break missingId;
      }

      id = R.id.layoutActionBar;
      Toolbar layoutActionBar = rootView.findViewById(id);
      if (layoutActionBar == null) {
        break missingId;
      }

      // The id web_view fills the field webView.
      id = R.id.web_view;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      return new BwActivityPrivacyPolicyBinding((RelativeLayout) rootView, Actiontitle,
          layoutActionBar, webView);
    }
    // Builds the message from the full resource name of the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
