/*
 * Binds the exit screen layout to typed fields: inflate builds the RelativeLayout tree, and bind
 * resolves six children, including the Yes and No text views, a toolbar and an ads area. Binding
 * stops at the first child it cannot find and throws a NullPointerException carrying that child's
 * resource name.
 */
package com.norlario.optimizer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.norlario.optimizer.R;

public final class BwActivityExitBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView Actiontitle;

  @NonNull
  public final TextView No;

  @NonNull
  public final TextView Yes;

  @NonNull
  public final Toolbar layoutActionBar;

  @NonNull
  public final RelativeLayout layoutAds;

  @NonNull
  public final LinearLayout layoutExit;

  private BwActivityExitBinding(@NonNull RelativeLayout rootView, @NonNull TextView Actiontitle,
      @NonNull TextView No, @NonNull TextView Yes, @NonNull Toolbar layoutActionBar,
      @NonNull RelativeLayout layoutAds, @NonNull LinearLayout layoutExit) {
    this.rootView = rootView;
    this.Actiontitle = Actiontitle;
    this.No = No;
    this.Yes = Yes;
    this.layoutActionBar = layoutActionBar;
    this.layoutAds = layoutAds;
    this.layoutExit = layoutExit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BwActivityExitBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BwActivityExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation rather than by the inflater; a true flag
    // with a null parent fails with a NullPointerException at parent.addView.
    View root = inflater.inflate(R.layout.bw_activity_exit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BwActivityExitBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go in a fixed order (Actiontitle, No, Yes, layoutActionBar, layoutAds, layoutExit)
    // and id is updated before each one, so if both Yes and layoutExit are absent, the exception
    // names Yes.
    missingId: {
      id = R.id.Actiontitle;
      TextView Actiontitle = rootView.findViewById(id);
      if (Actiontitle == null) {
        break missingId;
      }

      id = R.id.No;
      TextView No = rootView.findViewById(id);
      if (No == null) {
        break missingId;
      }

      id = R.id.Yes;
      TextView Yes = rootView.findViewById(id);
      if (Yes == null) {
        break missingId;
      }

      id = R.id.layoutActionBar;
      Toolbar layoutActionBar = rootView.findViewById(id);
      if (layoutActionBar == null) {
        break missingId;
      }

      id = R.id.layoutAds;
      RelativeLayout layoutAds = rootView.findViewById(id);
      if (layoutAds == null) {
        break missingId;
      }

      id = R.id.layoutExit;
      LinearLayout layoutExit = rootView.findViewById(id);
      if (layoutExit == null) {
        break missingId;
      }

      // The cast requires the layout root itself to be a RelativeLayout; a nested child such as
      // layoutAds being one does not satisfy it.
      return new BwActivityExitBinding((RelativeLayout) rootView, Actiontitle, No, Yes,
          layoutActionBar, layoutAds, layoutExit);
    }
    // Full resource name of the first absent view, e.g. com.norlario.optimizer:id/layoutExit,
    // which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
