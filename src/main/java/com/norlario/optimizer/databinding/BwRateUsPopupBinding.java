/*
 * Binds bw_rate_us_popup, a LinearLayout root with two required text views, txtLater and txtRate.
 * The caller inflates through either inflate overload or passes an existing root to bind. bind
 * checks txtLater first, then txtRate, and throws a NullPointerException with the resource name of
 * the first missing id, so a returned binding always has both views.
 */
package com.norlario.optimizer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norlario.optimizer.R;

public final class BwRateUsPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtLater;

  @NonNull
  public final TextView txtRate;

  /**
   * Private; the arguments arrive already checked for null by bind.
   */
  private BwRateUsPopupBinding(@NonNull LinearLayout rootView, @NonNull TextView txtLater,
      @NonNull TextView txtRate) {
    this.rootView = rootView;
    this.txtLater = txtLater;
    this.txtRate = txtRate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BwRateUsPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the popup detached, with no parent to supply LayoutParams for its root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BwRateUsPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bw_rate_us_popup, parent, false);
    // parent must be non-null when attachToParent is true; the view is added at the end of the
    // parent's children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BwRateUsPopupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.txtLater;
      TextView txtLater = rootView.findViewById(id);
      if (txtLater == null) {
        break missingId;
      }

      id = R.id.txtRate;
      TextView txtRate = rootView.findViewById(id);
      if (txtRate == null) {
        break missingId;
      }

      // The root cast requires the layout's top-level element to be a LinearLayout.
      return new BwRateUsPopupBinding((LinearLayout) rootView, txtLater, txtRate);
    }
    // Resolves the id to its resource name so the message identifies the view by name rather than
    // by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
