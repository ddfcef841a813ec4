/*
 * Binds the bw__broadcast_widget layout, a RelativeLayout root with a ProgressBar and a TextView,
 * to final fields. inflate builds the tree and calls bind, which requires both ids to be present.
 * It checks progressBar before tvWidget and throws a NullPointerException naming the first one
 * missing.
 */
package com.norlario.optimizer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norlario.optimizer.R;

public final class BwBroadcastWidgetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvWidget;

  /**
   * Private, so the only way to obtain an instance is through bind or inflate.
   */
  private BwBroadcastWidgetBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull TextView tvWidget) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.tvWidget = tvWidget;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BwBroadcastWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BwBroadcastWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned root is the inflated layout, never parent, because attachToRoot is false here
    // and any attaching happens through addView.
    View root = inflater.inflate(R.layout.bw__broadcast_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BwBroadcastWidgetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvWidget;
      TextView tvWidget = rootView.findViewById(id);
      if (tvWidget == null) {
        break missingId;
      }

      // For example, if progressBar exists but tvWidget does not, id is R.id.tvWidget when the
      // block is left, so the message names tvWidget.
      return new BwBroadcastWidgetBinding((RelativeLayout) rootView, progressBar, tvWidget);
    }
    // The message carries the full resource name of the id rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
