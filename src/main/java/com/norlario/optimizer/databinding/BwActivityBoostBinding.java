/*
 * Binds the boost screen layout, a LinearLayout holding a LottieAnimationView and a TextView, to
 * typed fields. inflate creates the tree, and bind looks up both children by ID, throwing a
 * NullPointerException that names the first one missing.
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

import com.airbnb.lottie.LottieAnimationView;
import com.norlario.optimizer.R;

public final class BwActivityBoostBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final TextView txtOptimize;

  private BwActivityBoostBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull TextView txtOptimize) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.txtOptimize = txtOptimize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BwActivityBoostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BwActivityBoostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached; attaching happens only afterwards through parent.addView, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.bw_activity_boost, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BwActivityBoostBinding bind(@NonNull View rootView) {
    int id;
    // Because id is set before each search, leaving the block early carries the missing child's ID
    // to the error below; the animation view is checked first.
    missingId: {
      id = R.id.animationView;
      LottieAnimationView animationView = rootView.findViewById(id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.txtOptimize;
      TextView txtOptimize = rootView.findViewById(id);
      if (txtOptimize == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new BwActivityBoostBinding((LinearLayout) rootView, animationView, txtOptimize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
