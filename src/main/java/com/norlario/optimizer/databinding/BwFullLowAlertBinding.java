/*
 * Binds the bw_full_low_alert layout, a CardView root with two EditTexts and five TextViews, to
 * final fields. Callers get an instance from an inflate overload or from bind on an existing root.
 * bind looks up the seven ids in the order per, per2, txtBackup, txtCancel, txtHigh, txtLow,
 * txtSave, and stops at the first one that is absent, throwing a NullPointerException with that
 * id's resource name. Because the constructor is private and is called only after every check
 * passes, each field of a returned binding is non-null.
 */
package com.norlario.optimizer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.norlario.optimizer.R;

public final class BwFullLowAlertBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView per;

  @NonNull
  public final TextView per2;

  @NonNull
  public final TextView txtBackup;

  @NonNull
  public final TextView txtCancel;

  /**
   * txtHigh and txtLow are typed EditText, so bind's assignment fails with ClassCastException if
   * the view under either id is a different kind of view.
   */
  @NonNull
  public final EditText txtHigh;

  @NonNull
  public final EditText txtLow;

  @NonNull
  public final TextView txtSave;

  private BwFullLowAlertBinding(@NonNull CardView rootView, @NonNull TextView per,
      @NonNull TextView per2, @NonNull TextView txtBackup, @NonNull TextView txtCancel,
      @NonNull EditText txtHigh, @NonNull EditText txtLow, @NonNull TextView txtSave) {
    this.rootView = rootView;
    this.per = per;
    this.per2 = per2;
    this.txtBackup = txtBackup;
    this.txtCancel = txtCancel;
    this.txtHigh = txtHigh;
    this.txtLow = txtLow;
    this.txtSave = txtSave;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BwFullLowAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes get no LayoutParams, and the CardView is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BwFullLowAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so LayoutParams can be built for the root; attachToRoot stays false so
    // the CardView itself is returned.
    View root = inflater.inflate(R.layout.bw_full_low_alert, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BwFullLowAlertBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.per;
      TextView per = rootView.findViewById(id);
      if (per == null) {
        break missingId;
      }

      id = R.id.per2;
      TextView per2 = rootView.findViewById(id);
      if (per2 == null) {
        break missingId;
      }

      id = R.id.txtBackup;
      TextView txtBackup = rootView.findViewById(id);
      if (txtBackup == null) {
        break missingId;
      }

      id = R.id.txtCancel;
      TextView txtCancel = rootView.findViewById(id);
      if (txtCancel == null) {
        break missingId;
      }

      // The EditTexts are looked up after the first four TextViews, so a layout missing both per2
      // and txtHigh reports per2.
      id = R.id.txtHigh;
      EditText txtHigh = rootView.findViewById(id);
      if (txtHigh == null) {
        break missingId;
      }

      id = R.id.txtLow;
      EditText txtLow = rootView.findViewById(id);
      if (txtLow == null) {
        break missingId;
      }

      id = R.id.txtSave;
      TextView txtSave = rootView.findViewById(id);
      if (txtSave == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a CardView; all seven children are known to be
      // present at this point.
      return new BwFullLowAlertBinding((CardView) rootView, per, per2, txtBackup, txtCancel,
          txtHigh, txtLow, txtSave);
    }
    // Reached only through a break, with id naming the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
