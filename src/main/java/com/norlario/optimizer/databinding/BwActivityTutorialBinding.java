/*
 * Binds the three required children of bw_activity_tutorial, a layout whose root is a
 * LinearLayout, to final fields. The inflate overloads build the tree and pass its root to bind.
 * bind checks layoutDrawing, then toggleOverlay, then txtNext, and throws a NullPointerException
 * naming the first id it cannot find, so any returned binding holds all three views.
 */
package com.norlario.optimizer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norlario.optimizer.R;

public final class BwActivityTutorialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout layoutDrawing;

  @NonNull
  public final ToggleButton toggleOverlay;

  @NonNull
  public final TextView txtNext;

  /**
   * Only bind calls this, after its null checks, so none of the stored references can be null.
   */
  private BwActivityTutorialBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout layoutDrawing, @NonNull ToggleButton toggleOverlay,
      @NonNull TextView txtNext) {
    this.rootView = rootView;
    this.layoutDrawing = layoutDrawing;
    this.toggleOverlay = toggleOverlay;
    this.txtNext = txtNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BwActivityTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the layout detached; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BwActivityTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies LayoutParams here; attaching is done by addView, so the
    // method still returns the layout root.
    View root = inflater.inflate(R.layout.bw_activity_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BwActivityTutorialBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookups run in the same order as the constructor parameters, so the first absent view in
    // that order is the one reported.
    missingId: {
      id = R.id.layoutDrawing;
      RelativeLayout layoutDrawing = rootView.findViewById(id);
      if (layoutDrawing == null) {
        break missingId;
      }

      id = R.id.toggleOverlay;
      ToggleButton toggleOverlay = rootView.findViewById(id);
      if (toggleOverlay == null) {
        break missingId;
      }

      id = R.id.txtNext;
      TextView txtNext = rootView.findViewById(id);
      if (txtNext == null) {
        break missingId;
      }

      // If the layout's root is not a LinearLayout, this cast throws ClassCastException rather
      // than the missing-view exception.
      return new BwActivityTutorialBinding((LinearLayout) rootView, layoutDrawing, toggleOverlay,
          txtNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
