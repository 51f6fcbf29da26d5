/*
 * Assigns MissionMapActivity's four bound view fields by looking up their ids in the given source
 * view, which defaults to the window's decor view. unbind nulls them again, and a second unbind
 * throws IllegalStateException.
 */
package com.ixrara.runfast.driver.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.ixrara.runfast.driver.R;
import com.ixrara.runfast.driver.base.BaseActivity_ViewBinding;
import com.tencent.tencentmap.mapsdk.maps.MapView;

public class MissionMapActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MissionMapActivity target;

  public MissionMapActivity_ViewBinding(MissionMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MissionMapActivity_ViewBinding(MissionMapActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails with IllegalStateException if the id is absent from the layout
    // or the view has a different type. A layout change therefore fails at binding time.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
    target.rvMissionOrder = Utils.findRequiredViewAsType(source, R.id.rv_mission_order, "field 'rvMissionOrder'", RecyclerView.class);
    target.tvNoOrder = Utils.findRequiredViewAsType(source, R.id.tv_no_order, "field 'tvNoOrder'", TextView.class);
    target.viewMap = Utils.findRequiredView(source, R.id.view_map, "field 'viewMap'");
  }

  @Override
  public void unbind() {
    MissionMapActivity target = this.target;
    // target is nulled on the first unbind, so any repeat call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.rvMissionOrder = null;
    target.tvNoOrder = null;
    target.viewMap = null;

    super.unbind();
  }
}
