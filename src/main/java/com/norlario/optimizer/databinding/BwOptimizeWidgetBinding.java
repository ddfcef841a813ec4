/*
 * Wraps the bw_optimize_widget layout, whose RelativeLayout root has one required child,
 * layoutClick. Both inflate overloads end in bind, which either returns a binding holding that
 * child or throws a NullPointerException naming layoutClick's full resource name.
 */
package com.norlario.optimizer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norlario.optimizer.R;

public final class BwOptimizeWidgetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The only child exposed; because it is typed RelativeLayout, a view of another type under this
   * id makes bind fail with ClassCastException.
   */
  @NonNull
  public final RelativeLayout layoutClick;

  private BwOptimizeWidgetBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutClick) {
    this.rootView = rootView;
    this.layoutClick = layoutClick;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BwOptimizeWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; adding the root to a container is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BwOptimizeWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned View is the layout root even when a parent is passed.
    View root = inflater.inflate(R.layout.bw_optimize_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BwOptimizeWidgetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.layoutClick;
      RelativeLayout layoutClick = rootView.findViewById(id);
      if (layoutClick == null) {
        break missingId;
      }

      // With a single required view there is only one break, so the error path can only ever
      // report layoutClick.
      return new BwOptimizeWidgetBinding((RelativeLayout) rootView, layoutClick);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
