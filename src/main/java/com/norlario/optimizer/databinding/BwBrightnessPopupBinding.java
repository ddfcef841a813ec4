/*
 * Gives typed access to the views of bw_brightness_popup, whose CardView root holds a close image,
 * a seek bar with its container, and two text views. Callers either inflate the layout through one
 * of the inflate overloads or pass an existing root to bind, and both paths end in bind. bind
 * looks up the five ids in a fixed order and throws on the first one that is absent. The binding
 * keeps no state beyond these final references, so a second binding built from the same root
 * refers to the same views.
 */
package com.norlario.optimizer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.norlario.optimizer.R;

public final class BwBrightnessPopupBinding implements ViewBinding {
  /**
   * Typed as CardView because bind casts the root to that class.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final LinearLayout layoutSeekbar;

  @NonNull
  public final SeekBar seekBarBrightness;

  @NonNull
  public final TextView txtBrightness;

  @NonNull
  public final TextView txtTtile;

  private BwBrightnessPopupBinding(@NonNull CardView rootView, @NonNull ImageView imgClose,
      @NonNull LinearLayout layoutSeekbar, @NonNull SeekBar seekBarBrightness,
      @NonNull TextView txtBrightness, @NonNull TextView txtTtile) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.layoutSeekbar = layoutSeekbar;
    this.seekBarBrightness = seekBarBrightness;
    this.txtBrightness = txtBrightness;
    this.txtTtile = txtTtile;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BwBrightnessPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the popup is created detached, and the caller must
    // add getRoot() to a container or window itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BwBrightnessPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bw_brightness_popup, parent, false);
    if (attachToParent) {
      // Only valid with a non-null parent; the view is appended after the parent's existing
      // children.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BwBrightnessPopupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.imgClose;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.layoutSeekbar;
      LinearLayout layoutSeekbar = rootView.findViewById(id);
      if (layoutSeekbar == null) {
        break missingId;
      }

      // Reached only if imgClose and layoutSeekbar were found. findViewById searches the root and
      // all its descendants, so these views may sit at any depth.
      id = R.id.seekBarBrightness;
      SeekBar seekBarBrightness = rootView.findViewById(id);
      if (seekBarBrightness == null) {
        break missingId;
      }

      id = R.id.txtBrightness;
      TextView txtBrightness = rootView.findViewById(id);
      if (txtBrightness == null) {
        break missingId;
      }

      id = R.id.txtTtile;
      TextView txtTtile = rootView.findViewById(id);
      if (txtTtile == null) {
        break missingId;
      }

      // The root is cast to CardView here, so a layout with a different top-level element fails
      // with ClassCastException even when every child is present.
      return new BwBrightnessPopupBinding((CardView) rootView, imgClose, layoutSeekbar,
          seekBarBrightness, txtBrightness, txtTtile);
    }
    // id is the last value assigned before the break, which is the first missing view in lookup
    // order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
