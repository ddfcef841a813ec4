/*
 * Binds the views of the sound popup layout to typed fields so callers can reach the close icon,
 * the seek-bar container, the alarm, media and ringtone seek bars and their labels without lookups
 * of their own. `inflate` builds the hierarchy from the layout resource and passes its root to
 * `bind`. `bind` finds each required child by ID and builds the binding only if every one is
 * present. The root must be a CardView, because `bind` casts it.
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

public final class BwSoundPopupBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final LinearLayout layoutSeekbar;

  @NonNull
  public final SeekBar seekBarAlarm;

  @NonNull
  public final SeekBar seekBarMedia;

  @NonNull
  public final SeekBar seekBarRingtone;

  @NonNull
  public final TextView txtAlarm;

  @NonNull
  public final TextView txtMedia;

  @NonNull
  public final TextView txtRingtone;

  @NonNull
  public final TextView txtTtile;

  /**
   * Private, so the only way to get an instance is through `bind`, which guarantees every argument
   * was found.
   */
  private BwSoundPopupBinding(@NonNull CardView rootView, @NonNull ImageView imgClose,
      @NonNull LinearLayout layoutSeekbar, @NonNull SeekBar seekBarAlarm,
      @NonNull SeekBar seekBarMedia, @NonNull SeekBar seekBarRingtone, @NonNull TextView txtAlarm,
      @NonNull TextView txtMedia, @NonNull TextView txtRingtone, @NonNull TextView txtTtile) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.layoutSeekbar = layoutSeekbar;
    this.seekBarAlarm = seekBarAlarm;
    this.seekBarMedia = seekBarMedia;
    this.seekBarRingtone = seekBarRingtone;
    this.txtAlarm = txtAlarm;
    this.txtMedia = txtMedia;
    this.txtRingtone = txtRingtone;
    this.txtTtile = txtTtile;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BwSoundPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached popup with no parent, for a caller that places the root itself, for
    // example in a window or dialog.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BwSoundPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching and adds the root afterwards. When `attachToParent` is
    // true, `parent` must be non-null or `addView` throws a NullPointerException.
    View root = inflater.inflate(R.layout.bw_sound_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BwSoundPopupBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so that after a `break` the code below the block can name
    // exactly which view was missing.
    int id;
    // Labeled block: every null lookup breaks out past the `return`, so control reaches the throw
    // only when a required view is absent.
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

      id = R.id.seekBarAlarm;
      SeekBar seekBarAlarm = rootView.findViewById(id);
      if (seekBarAlarm == null) {
        break missingId;
      }

      id = R.id.seekBarMedia;
      SeekBar seekBarMedia = rootView.findViewById(id);
      if (seekBarMedia == null) {
        break missingId;
      }

      id = R.id.seekBarRingtone;
      SeekBar seekBarRingtone = rootView.findViewById(id);
      if (seekBarRingtone == null) {
        break missingId;
      }

      id = R.id.txtAlarm;
      TextView txtAlarm = rootView.findViewById(id);
      if (txtAlarm == null) {
        break missingId;
      }

      id = R.id.txtMedia;
      TextView txtMedia = rootView.findViewById(id);
      if (txtMedia == null) {
        break missingId;
      }

      id = R.id.txtRingtone;
      TextView txtRingtone = rootView.findViewById(id);
      if (txtRingtone == null) {
        break missingId;
      }

      id = R.id.txtTtile;
      TextView txtTtile = rootView.findViewById(id);
      if (txtTtile == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a CardView, even when all
      // children were found.
      return new BwSoundPopupBinding((CardView) rootView, imgClose, layoutSeekbar, seekBarAlarm,
          seekBarMedia, seekBarRingtone, txtAlarm, txtMedia, txtRingtone, txtTtile);
    }
    // Turns the numeric ID into its resource name so the exception message identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
