/*
 * Binds the battery history screen layout to typed fields: inflate creates the RelativeLayout tree
 * and passes it to bind. bind resolves eight child views by ID, among them a toolbar, an ad
 * container and a LineChart. A missing child stops binding with a NullPointerException that names
 * its resource ID.
 */
package com.norlario.optimizer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.norlario.optimizer.R;
import com.github.mikephil.charting.charts.LineChart;

public final class BwActivityBatteryHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView Actiontitle;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final LinearLayout adsSpace;

  /**
   * Although named barchart, this field holds a LineChart, so chart code must feed it line chart
   * data.
   */
  @NonNull
  public final LineChart barchart;

  @NonNull
  public final Toolbar layoutActionBar;

  @NonNull
  public final TextView txtFullChargeAc;

  @NonNull
  public final TextView txtFullChargeUsb;

  @NonNull
  public final TextView txtFullDischarge;

  private BwActivityBatteryHistoryBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView Actiontitle, @NonNull FrameLayout adViewContainer,
      @NonNull LinearLayout adsSpace, @NonNull LineChart barchart, @NonNull Toolbar layoutActionBar,
      @NonNull TextView txtFullChargeAc, @NonNull TextView txtFullChargeUsb,
      @NonNull TextView txtFullDischarge) {
    this.rootView = rootView;
    this.Actiontitle = Actiontitle;
    this.adViewContainer = adViewContainer;
    this.adsSpace = adsSpace;
    this.barchart = barchart;
    this.layoutActionBar = layoutActionBar;
    this.txtFullChargeAc = txtFullChargeAc;
    this.txtFullChargeUsb = txtFullChargeUsb;
    this.txtFullDischarge = txtFullDischarge;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BwActivityBatteryHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, which gives a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BwActivityBatteryHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached and then added by hand when attachToParent is true;
    // in that case parent must be non-null or the addView call throws.
    View root = inflater.inflate(R.layout.bw_activity_battery_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BwActivityBatteryHistoryBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every lookup, so on a break it names the first absent view; lookups
    // run in the order listed, so with both txtFullChargeAc and txtFullChargeUsb missing, the
    // error reports txtFullChargeAc.
    missingId: {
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

      id = R.id.barchart;
      LineChart barchart = rootView.findViewById(id);
      if (barchart == null) {
        break missingId;
      }

      id = R.id.layoutActionBar;
      Toolbar layoutActionBar = rootView.findViewById(id);
      if (layoutActionBar == null) {
        break missingId;
      }

      id = R.id.txtFullChargeAc;
      TextView txtFullChargeAc = rootView.findViewById(id);
      if (txtFullChargeAc == null) {
        break missingId;
      }

      id = R.id.txtFullChargeUsb;
      TextView txtFullChargeUsb = rootView.findViewById(id);
      if (txtFullChargeUsb == null) {
        break missingId;
      }

      id = R.id.txtFullDischarge;
      TextView txtFullDischarge = rootView.findViewById(id);
      if (txtFullDischarge == null) {
        break missingId;
      }

      // Casting to RelativeLayout requires the layout's root element to be a RelativeLayout;
      // otherwise it throws ClassCastException.
      return new BwActivityBatteryHistoryBinding((RelativeLayout) rootView, Actiontitle,
          adViewContainer, adsSpace, barchart, layoutActionBar, txtFullChargeAc, txtFullChargeUsb,
          txtFullDischarge);
    }
    // Turns the saved id into its full resource name for the exception text, e.g.
    // com.norlario.optimizer:id/barchart.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
