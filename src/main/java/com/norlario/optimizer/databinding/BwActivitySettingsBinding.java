/*
 * Binds the views of the bw_activity_settings layout to typed fields so callers can reach them
 * without their own lookups. Both inflate overloads build the view tree and hand its root to bind.
 * bind looks up each required child by id, in a fixed order, and fails with a NullPointerException
 * naming the first one it cannot find. An instance is created only after all fourteen children are
 * found, so every public field is non-null for the binding's lifetime, and getRoot returns the
 * same RelativeLayout that bind was given.
 */
package com.norlario.optimizer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.norlario.optimizer.R;

/**
 * Holds one final reference per required view; nothing reassigns them after the constructor sets
 * them.
 */
public final class BwActivitySettingsBinding implements ViewBinding {
  /**
   * The layout's top-level view, typed as RelativeLayout because bind casts the passed root to
   * that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView Actiontitle;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final LinearLayout adsSpace;

  @NonNull
  public final RelativeLayout lauoutRateRate;

  @NonNull
  public final Toolbar layoutActionBar;

  @NonNull
  public final RelativeLayout layoutPrivacy;

  @NonNull
  public final RelativeLayout layoutShare;

  @NonNull
  public final LinearLayout layoutSwitch;

  /**
   * The three ToggleButtons are checked in the order toggleAc, toggleFullLow, toggleUsb, and that
   * is the order in which a missing one would be reported.
   */
  @NonNull
  public final ToggleButton toggleAc;

  @NonNull
  public final ToggleButton toggleFullLow;

  @NonNull
  public final ToggleButton toggleUsb;

  @NonNull
  public final TextView txt;

  @NonNull
  public final TextView txtAlertText;

  @NonNull
  public final TextView txtEdit;

  private BwActivitySettingsBinding(@NonNull RelativeLayout rootView, @NonNull TextView Actiontitle,
      @NonNull FrameLayout adViewContainer, @NonNull LinearLayout adsSpace,
      @NonNull RelativeLayout lauoutRateRate, @NonNull Toolbar layoutActionBar,
      @NonNull RelativeLayout layoutPrivacy, @NonNull RelativeLayout layoutShare,
      @NonNull LinearLayout layoutSwitch, @NonNull ToggleButton toggleAc,
      @NonNull ToggleButton toggleFullLow, @NonNull ToggleButton toggleUsb, @NonNull TextView txt,
      @NonNull TextView txtAlertText, @NonNull TextView txtEdit) {
    this.rootView = rootView;
    this.Actiontitle = Actiontitle;
    this.adViewContainer = adViewContainer;
    this.adsSpace = adsSpace;
    this.lauoutRateRate = lauoutRateRate;
    this.layoutActionBar = layoutActionBar;
    this.layoutPrivacy = layoutPrivacy;
    this.layoutShare = layoutShare;
    this.layoutSwitch = layoutSwitch;
    this.toggleAc = toggleAc;
    this.toggleFullLow = toggleFullLow;
    this.toggleUsb = toggleUsb;
    this.txt = txt;
    this.txtAlertText = txtAlertText;
    this.txtEdit = txtEdit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the stored root, the same object that was passed to bind, without doing a new
    // lookup.
    return rootView;
  }

  @NonNull
  public static BwActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's layout_ attributes are not turned into LayoutParams
    // until some container adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BwActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching. The parent, if given, only supplies
    // LayoutParams for the root, and the add happens below, so the View returned is always the
    // layout's own root and never the parent.
    View root = inflater.inflate(R.layout.bw_activity_settings, parent, false);
    // attachToParent true needs a non-null parent, otherwise parent.addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BwActivitySettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each step assigns id before searching, so at a break id still holds the missing view's id.
      // For example, if Actiontitle is found but ad_view_container is not, the block is left at
      // the second check and the message names ad_view_container.
      id = R.id.Actiontitle;
      TextView Actiontitle = rootView.findViewById(id);
      if (Actiontitle == null) {
        break missingId;
      }

      id = R.id.ad_view_container;
      FrameLayout adViewContainer = rootView.findViewById(id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.ads_space;
      LinearLayout adsSpace = rootView.findViewById(id);
      if (adsSpace == null) {
        break missingId;
      }

      id = R.id.lauoutRateRate;
      RelativeLayout lauoutRateRate = rootView.findViewById(id);
      if (lauoutRateRate == null) {
        break missingId;
      }

      id = R.id.layoutActionBar;
      Toolbar layoutActionBar = rootView.findViewById(id);
      if (layoutActionBar == null) {
        break missingId;
      }

      id = R.id.layoutPrivacy;
      RelativeLayout layoutPrivacy = rootView.findViewById(id);
      if (layoutPrivacy == null) {
        break missingId;
      }

      id = R.id.layoutShare;
      RelativeLayout layoutShare = rootView.findViewById(id);
      if (layoutShare == null) {
        break missingId;
      }

      id = R.id.layoutSwitch;
      LinearLayout layoutSwitch = rootView.findViewById(id);
      if (layoutSwitch == null) {
        break missingId;
      }

      id = R.id.toggleAc;
      ToggleButton toggleAc = rootView.findViewById(id);
      if (toggleAc == null) {
        break missingId;
      }

      id = R.id.toggleFullLow;
      ToggleButton toggleFullLow = rootView.findViewById(id);
      if (toggleFullLow == null) {
        break missingId;
      }

      id = R.id.toggleUsb;
      ToggleButton toggleUsb = rootView.findViewById(id);
      if (toggleUsb == null) {
        break missingId;
      }

      id = R.id.txt;
      TextView txt = rootView.findViewById(id);
      if (txt == null) {
        break missingId;
      }

      id = R.id.txtAlertText;
      TextView txtAlertText = rootView.findViewById(id);
      if (txtAlertText == null) {
        break missingId;
      }

      id = R.id.txtEdit;
      TextView txtEdit = rootView.findViewById(id);
      if (txtEdit == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the cast throws ClassCastException if
      // the inflated root is not a RelativeLayout.
      return new BwActivitySettingsBinding((RelativeLayout) rootView, Actiontitle, adViewContainer,
          adsSpace, lauoutRateRate, layoutActionBar, layoutPrivacy, layoutShare, layoutSwitch,
          toggleAc, toggleFullLow, toggleUsb, txt, txtAlertText, txtEdit);
    }
    // getResourceName gives the full package:type/entry name for the id, and that name is what the
    // exception message reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
