/*
 * Wraps the bw_activity_power_saving_settings layout, giving callers typed references to its
 * toolbar, three text views, three containers and seven toggle buttons. Both inflate overloads
 * build the tree and pass it to bind. bind looks up each id in order and builds an instance only
 * when all fourteen are found; otherwise it throws and names the first missing id. Fields are
 * fixed at construction, and getRoot returns the top RelativeLayout.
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

public final class BwActivityPowerSavingSettingsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView Actiontitle;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final LinearLayout adsSpace;

  /**
   * btnEnd and btnStart are typed as TextView, so callers get only TextView methods on them.
   */
  @NonNull
  public final TextView btnEnd;

  @NonNull
  public final TextView btnStart;

  @NonNull
  public final Toolbar layoutActionBar;

  @NonNull
  public final LinearLayout layoutAuto;

  @NonNull
  public final ToggleButton toggleAutoNight;

  @NonNull
  public final ToggleButton toggleBrightness;

  @NonNull
  public final ToggleButton toggleBt;

  @NonNull
  public final ToggleButton toggleFlash;

  @NonNull
  public final ToggleButton toggleKill;

  @NonNull
  public final ToggleButton toggleMute;

  @NonNull
  public final ToggleButton toggleRotate;

  private BwActivityPowerSavingSettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView Actiontitle, @NonNull FrameLayout adViewContainer,
      @NonNull LinearLayout adsSpace, @NonNull TextView btnEnd, @NonNull TextView btnStart,
      @NonNull Toolbar layoutActionBar, @NonNull LinearLayout layoutAuto,
      @NonNull ToggleButton toggleAutoNight, @NonNull ToggleButton toggleBrightness,
      @NonNull ToggleButton toggleBt, @NonNull ToggleButton toggleFlash,
      @NonNull ToggleButton toggleKill, @NonNull ToggleButton toggleMute,
      @NonNull ToggleButton toggleRotate) {
    this.rootView = rootView;
    this.Actiontitle = Actiontitle;
    this.adViewContainer = adViewContainer;
    this.adsSpace = adsSpace;
    this.btnEnd = btnEnd;
    this.btnStart = btnStart;
    this.layoutActionBar = layoutActionBar;
    this.layoutAuto = layoutAuto;
    this.toggleAutoNight = toggleAutoNight;
    this.toggleBrightness = toggleBrightness;
    this.toggleBt = toggleBt;
    this.toggleFlash = toggleFlash;
    this.toggleKill = toggleKill;
    this.toggleMute = toggleMute;
    this.toggleRotate = toggleRotate;
  }

  /**
   * Returns the same RelativeLayout that bind was given, with the return type narrowed from View.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BwActivityPowerSavingSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, since addView is called on it.
   */
  @NonNull
  public static BwActivityPowerSavingSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than parent, so bind
    // receives the view it casts to RelativeLayout.
    View root = inflater.inflate(R.layout.bw_activity_power_saving_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BwActivityPowerSavingSettingsBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so that, after a break, the error names the view that was
    // not found.
    int id;
    // The first null lookup breaks to the throw below and skips the rest; for example, a missing
    // toggleFlash leaves id at R.id.toggleFlash and the checks for toggleKill onward never run.
    missingId: {
      id = R.id.Actiontitle;
      TextView Actiontitle = rootView.findViewById(id);
      if (Actiontitle == null) {
        break missingId;
      }

      // The id ad_view_container fills the field adViewContainer; resource names and field names
      // differ in form.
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

      id = R.id.btnEnd;
      TextView btnEnd = rootView.findViewById(id);
      if (btnEnd == null) {
        break missingId;
      }

      id = R.id.btnStart;
      TextView btnStart = rootView.findViewById(id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.layoutActionBar;
      Toolbar layoutActionBar = rootView.findViewById(id);
      if (layoutActionBar == null) {
        break missingId;
      }

      id = R.id.layoutAuto;
      LinearLayout layoutAuto = rootView.findViewById(id);
      if (layoutAuto == null) {
        break missingId;
      }

      id = R.id.toggleAutoNight;
      ToggleButton toggleAutoNight = rootView.findViewById(id);
      if (toggleAutoNight == null) {
        break missingId;
      }

      id = R.id.toggleBrightness;
      ToggleButton toggleBrightness = rootView.findViewById(id);
      if (toggleBrightness == null) {
        break missingId;
      }

      id = R.id.toggleBt;
      ToggleButton toggleBt = rootView.findViewById(id);
      if (toggleBt == null) {
        break missingId;
      }

      id = R.id.toggleFlash;
      ToggleButton toggleFlash = rootView.findViewById(id);
      if (toggleFlash == null) {
        break missingId;
      }

      id = R.id.toggleKill;
      ToggleButton toggleKill = rootView.findViewById(id);
      if (toggleKill == null) {
        break missingId;
      }

      id = R.id.toggleMute;
      ToggleButton toggleMute = rootView.findViewById(id);
      if (toggleMute == null) {
        break missingId;
      }

      id = R.id.toggleRotate;
      ToggleButton toggleRotate = rootView.findViewById(id);
      if (toggleRotate == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top view is not a RelativeLayout.
      return new BwActivityPowerSavingSettingsBinding((RelativeLayout) rootView, Actiontitle,
          adViewContainer, adsSpace, btnEnd, btnStart, layoutActionBar, layoutAuto,
          toggleAutoNight, toggleBrightness, toggleBt, toggleFlash, toggleKill, toggleMute,
          toggleRotate);
    }
    // getResourceName turns the saved id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
