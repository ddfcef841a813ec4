/*
 * Wraps the bw_activity_main layout so callers get typed, non-null references to its views instead
 * of calling findViewById themselves. Either inflate overload builds the view tree and hands it to
 * bind. bind looks up every required id in a fixed order and calls the private constructor only
 * after all of them are found, so any instance holds every view. If a lookup fails, bind throws
 * and names the first id it could not find. The fields are final references taken once, and
 * getRoot returns the top RelativeLayout for the caller to set as content or add to a parent.
 */
package com.norlario.optimizer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.norlario.optimizer.R;
import com.scwang.wave.MultiWaveHeader;

/**
 * Implements ViewBinding so generic code can reach the layout's top view through getRoot without
 * knowing the concrete class.
 */
public final class BwActivityMainBinding implements ViewBinding {
  /**
   * Top view of the layout; bind casts the view it receives to RelativeLayout, so the layout's
   * root must be that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Like every public view field here, set once in the constructor and never looked up again, so
   * it stays tied to the view tree that was passed to bind.
   */
  @NonNull
  public final TextView Actiontitle;

  @NonNull
  public final CheckBox cbAutoRotate;

  @NonNull
  public final CheckBox cbBlueTooth;

  @NonNull
  public final CheckBox cbBrightness;

  @NonNull
  public final CheckBox cbFlash;

  @NonNull
  public final CheckBox cbMute;

  @NonNull
  public final CheckBox cbNight;

  @NonNull
  public final CheckBox cbSound;

  @NonNull
  public final CheckBox cbSync;

  @NonNull
  public final CheckBox cbWifi;

  @NonNull
  public final FrameLayout flAdplaceholder;

  @NonNull
  public final ImageView imgBattery;

  @NonNull
  public final ImageView imgSettings;

  @NonNull
  public final Toolbar layoutActionBar;

  @NonNull
  public final RelativeLayout layoutAllow;

  @NonNull
  public final RelativeLayout layoutWifi;

  @NonNull
  public final TextView tvNavads;

  @NonNull
  public final TextView txtAllow;

  @NonNull
  public final TextView txtBatteryLevel;

  @NonNull
  public final TextView txtBatteryTime;

  @NonNull
  public final TextView txtHealth;

  @NonNull
  public final TextView txtHistory;

  @NonNull
  public final TextView txtOptimize;

  @NonNull
  public final TextView txtPlugStatus;

  @NonNull
  public final TextView txtPlugTime;

  @NonNull
  public final TextView txtPowerSettings;

  @NonNull
  public final TextView txtTemperature;

  @NonNull
  public final TextView txtTime;

  @NonNull
  public final TextView txtTimeText;

  @NonNull
  public final TextView txtType;

  @NonNull
  public final TextView txtUsage;

  @NonNull
  public final TextView txtVoltage;

  @NonNull
  public final MultiWaveHeader waveHeader;

  private BwActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull TextView Actiontitle,
      @NonNull CheckBox cbAutoRotate, @NonNull CheckBox cbBlueTooth, @NonNull CheckBox cbBrightness,
      @NonNull CheckBox cbFlash, @NonNull CheckBox cbMute, @NonNull CheckBox cbNight,
      @NonNull CheckBox cbSound, @NonNull CheckBox cbSync, @NonNull CheckBox cbWifi,
      @NonNull FrameLayout flAdplaceholder, @NonNull ImageView imgBattery,
      @NonNull ImageView imgSettings, @NonNull Toolbar layoutActionBar,
      @NonNull RelativeLayout layoutAllow, @NonNull RelativeLayout layoutWifi,
      @NonNull TextView tvNavads, @NonNull TextView txtAllow, @NonNull TextView txtBatteryLevel,
      @NonNull TextView txtBatteryTime, @NonNull TextView txtHealth, @NonNull TextView txtHistory,
      @NonNull TextView txtOptimize, @NonNull TextView txtPlugStatus, @NonNull TextView txtPlugTime,
      @NonNull TextView txtPowerSettings, @NonNull TextView txtTemperature, @NonNull TextView txtTime,
      @NonNull TextView txtTimeText, @NonNull TextView txtType, @NonNull TextView txtUsage,
      @NonNull TextView txtVoltage, @NonNull MultiWaveHeader waveHeader) {
    this.rootView = rootView;
    this.Actiontitle = Actiontitle;
    this.cbAutoRotate = cbAutoRotate;
    this.cbBlueTooth = cbBlueTooth;
    this.cbBrightness = cbBrightness;
    this.cbFlash = cbFlash;
    this.cbMute = cbMute;
    this.cbNight = cbNight;
    this.cbSound = cbSound;
    this.cbSync = cbSync;
    this.cbWifi = cbWifi;
    this.flAdplaceholder = flAdplaceholder;
    this.imgBattery = imgBattery;
    this.imgSettings = imgSettings;
    this.layoutActionBar = layoutActionBar;
    this.layoutAllow = layoutAllow;
    this.layoutWifi = layoutWifi;
    this.tvNavads = tvNavads;
    this.txtAllow = txtAllow;
    this.txtBatteryLevel = txtBatteryLevel;
    this.txtBatteryTime = txtBatteryTime;
    this.txtHealth = txtHealth;
    this.txtHistory = txtHistory;
    this.txtOptimize = txtOptimize;
    this.txtPlugStatus = txtPlugStatus;
    this.txtPlugTime = txtPlugTime;
    this.txtPowerSettings = txtPowerSettings;
    this.txtTemperature = txtTemperature;
    this.txtTime = txtTime;
    this.txtTimeText = txtTimeText;
    this.txtType = txtType;
    this.txtUsage = txtUsage;
    this.txtVoltage = txtVoltage;
    this.waveHeader = waveHeader;
  }

  /**
   * Narrows the ViewBinding return type from View to RelativeLayout, returning the same object
   * bind was given.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout_ attributes on the layout's root are not turned into
   * layout params; use the three-argument form when a container is known.
   */
  @NonNull
  public static BwActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the view is added to it
   * directly.
   */
  @NonNull
  public static BwActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own top view rather than parent, which
    // bind needs; a given parent still supplies layout params for that view.
    View root = inflater.inflate(R.layout.bw_activity_main, parent, false);
    // Attaching is done here by addView instead of by the inflater, so the same root view is both
    // attached and bound.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts an already inflated tree and checks that it holds every view the class exposes;
   * findViewById searches rootView and all its descendants, so the ids may sit at any depth.
   */
  @NonNull
  public static BwActivityMainBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up; after a break it still names the view that was
    // missing, which the code after the block reads.
    int id;
    // A failed lookup breaks out of this labeled block, skips the constructor and lands on the
    // throw below; lookups stop at the first miss, so only one missing id is reported even if
    // several are absent.
    missingId: {
      id = R.id.Actiontitle;
      TextView Actiontitle = rootView.findViewById(id);
      if (Actiontitle == null) {
        break missingId;
      }

      id = R.id.cbAutoRotate;
      CheckBox cbAutoRotate = rootView.findViewById(id);
      if (cbAutoRotate == null) {
        break missingId;
      }

      id = R.id.cbBlueTooth;
      CheckBox cbBlueTooth = rootView.findViewById(id);
      if (cbBlueTooth == null) {
        break missingId;
      }

      id = R.id.cbBrightness;
      CheckBox cbBrightness = rootView.findViewById(id);
      if (cbBrightness == null) {
        break missingId;
      }

      id = R.id.cbFlash;
      CheckBox cbFlash = rootView.findViewById(id);
      if (cbFlash == null) {
        break missingId;
      }

      id = R.id.cbMute;
      CheckBox cbMute = rootView.findViewById(id);
      if (cbMute == null) {
        break missingId;
      }

      id = R.id.cbNight;
      CheckBox cbNight = rootView.findViewById(id);
      if (cbNight == null) {
        break missingId;
      }

      id = R.id.cbSound;
      CheckBox cbSound = rootView.findViewById(id);
      if (cbSound == null) {
        break missingId;
      }

      id = R.id.cbSync;
      CheckBox cbSync = rootView.findViewById(id);
      if (cbSync == null) {
        break missingId;
      }

      id = R.id.cbWifi;
      CheckBox cbWifi = rootView.findViewById(id);
      if (cbWifi == null) {
        break missingId;
      }

      // Resource id names and field names need not match: the id fl_adplaceholder fills the field
      // flAdplaceholder.
      id = R.id.fl_adplaceholder;
      FrameLayout flAdplaceholder = rootView.findViewById(id);
      if (flAdplaceholder == null) {
        break missingId;
      }

      id = R.id.imgBattery;
      ImageView imgBattery = rootView.findViewById(id);
      if (imgBattery == null) {
        break missingId;
      }

      id = R.id.imgSettings;
      ImageView imgSettings = rootView.findViewById(id);
      if (imgSettings == null) {
        break missingId;
      }

      id = R.id.layoutActionBar;
      Toolbar layoutActionBar = rootView.findViewById(id);
      if (layoutActionBar == null) {
        break missingId;
      }

      id = R.id.layoutAllow;
      RelativeLayout layoutAllow = rootView.findViewById(id);
      if (layoutAllow == null) {
        break missingId;
      }

      id = R.id.layoutWifi;
      RelativeLayout layoutWifi = rootView.findViewById(id);
      if (layoutWifi == null) {
        break missingId;
      }

      id = R.id.tv_navads;
      TextView tvNavads = rootView.findViewById(id);
      if (tvNavads == null) {
        break missingId;
      }

      id = R.id.txtAllow;
      TextView txtAllow = rootView.findViewById(id);
      if (txtAllow == null) {
        break missingId;
      }

      id = R.id.txtBatteryLevel;
      TextView txtBatteryLevel = rootView.findViewById(id);
      if (txtBatteryLevel == null) {
        break missingId;
      }

      id = R.id.txtBatteryTime;
      TextView txtBatteryTime = rootView.findViewById(id);
      if (txtBatteryTime == null) {
        break missingId;
      }

      id = R.id.txtHealth;
      TextView txtHealth = rootView.findViewById(id);
      if (txtHealth == null) {
        break missingId;
      }

      id = R.id.txtHistory;
      TextView txtHistory = rootView.findViewById(id);
      if (txtHistory == null) {
        break missingId;
      }

      id = R.id.txtOptimize;
      TextView txtOptimize = rootView.findViewById(id);
      if (txtOptimize == null) {
        break missingId;
      }

      id = R.id.txtPlugStatus;
      TextView txtPlugStatus = rootView.findViewById(id);
      if (txtPlugStatus == null) {
        break missingId;
      }

      id = R.id.txtPlugTime;
      TextView txtPlugTime = rootView.findViewById(id);
      if (txtPlugTime == null) {
        break missingId;
      }

      id = R.id.txtPowerSettings;
      TextView txtPowerSettings = rootView.findViewById(id);
      if (txtPowerSettings == null) {
        break missingId;
      }

      id = R.id.txtTemperature;
      TextView txtTemperature = rootView.findViewById(id);
      if (txtTemperature == null) {
        break missingId;
      }

      id = R.id.txtTime;
      TextView txtTime = rootView.findViewById(id);
      if (txtTime == null) {
        break missingId;
      }

      id = R.id.txtTimeText;
      TextView txtTimeText = rootView.findViewById(id);
      if (txtTimeText == null) {
        break missingId;
      }

      id = R.id.txtType;
      TextView txtType = rootView.findViewById(id);
      if (txtType == null) {
        break missingId;
      }

      id = R.id.txtUsage;
      TextView txtUsage = rootView.findViewById(id);
      if (txtUsage == null) {
        break missingId;
      }

      id = R.id.txtVoltage;
      TextView txtVoltage = rootView.findViewById(id);
      if (txtVoltage == null) {
        break missingId;
      }

      // If a view with this id exists but is not a MultiWaveHeader, the assignment from
      // findViewById fails with ClassCastException rather than breaking out of the block.
      id = R.id.waveHeader;
      MultiWaveHeader waveHeader = rootView.findViewById(id);
      if (waveHeader == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the cast throws ClassCastException if the
      // layout's top view is not a RelativeLayout.
      return new BwActivityMainBinding((RelativeLayout) rootView, Actiontitle, cbAutoRotate,
          cbBlueTooth, cbBrightness, cbFlash, cbMute, cbNight, cbSound, cbSync, cbWifi,
          flAdplaceholder, imgBattery, imgSettings, layoutActionBar, layoutAllow, layoutWifi,
          tvNavads, txtAllow, txtBatteryLevel, txtBatteryTime, txtHealth, txtHistory, txtOptimize,
          txtPlugStatus, txtPlugTime, txtPowerSettings, txtTemperature, txtTime, txtTimeText,
          txtType, txtUsage, txtVoltage, waveHeader);
    }
    // getResourceName gives the package:type/entry form; for example, if cbFlash were absent, id
    // would still equal R.id.cbFlash and the message would end in its id/cbFlash entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports a layout that lacks a required view at bind time, rather than leaving a null field
    // to fail later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
