/*
 * Gives typed, non-null access to the four required children of bw_screen_filter: two image views,
 * a RelativeLayout container and a text view, all under a RelativeLayout root. Every instance is
 * built by bind, which finds each id in turn and stops at the first absent one, reporting it by
 * resource name in a NullPointerException. The inflate overloads only build the tree and, if
 * asked, add it to a parent before calling bind.
 */
package com.norlario.optimizer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norlario.optimizer.R;

public final class BwScreenFilterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final RelativeLayout layoutCharger;

  @NonNull
  public final TextView txtChargerType;

  /**
   * Private; the argument order matches the lookup order in bind: image, imgClose, layoutCharger,
   * txtChargerType.
   */
  private BwScreenFilterBinding(@NonNull RelativeLayout rootView, @NonNull ImageView image,
      @NonNull ImageView imgClose, @NonNull RelativeLayout layoutCharger,
      @NonNull TextView txtChargerType) {
    this.rootView = rootView;
    this.image = image;
    this.imgClose = imgClose;
    this.layoutCharger = layoutCharger;
    this.txtChargerType = txtChargerType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BwScreenFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BwScreenFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout_ attributes be resolved against it, even though
    // attaching is left to the addView call below.
    View root = inflater.inflate(R.layout.bw_screen_filter, parent, false);
    // When true, parent must be non-null or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BwScreenFilterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      // layoutCharger is typed RelativeLayout, so a view of another class under this id fails at
      // this assignment with ClassCastException.
      id = R.id.layoutCharger;
      RelativeLayout layoutCharger = rootView.findViewById(id);
      if (layoutCharger == null) {
        break missingId;
      }

      id = R.id.txtChargerType;
      TextView txtChargerType = rootView.findViewById(id);
      if (txtChargerType == null) {
        break missingId;
      }

      // Reached only once all four lookups succeed; the root must be a RelativeLayout for the cast
      // to pass.
      return new BwScreenFilterBinding((RelativeLayout) rootView, image, imgClose, layoutCharger,
          txtChargerType);
    }
    // getResourceName throws Resources.NotFoundException instead if the id has no name in the
    // root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
