/*
 * Shows a list of WifiService records in a RecyclerView, one row per record. Each row is inflated
 * from the list-item layout and wrapped in a holder that keeps the row's ServiceTitleView. On
 * binding, the record is converted to a WifiServiceItem. That item's label, identifier, suffix and
 * icon fill the title view, and a new click listener carrying the item is set on the row.
 */
package com.symetia.mobile.android.air.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.symetia.mobile.android.air.R;
import com.symetia.mobile.android.air.view.WifiServiceItem;
import com.symetia.mobile.android.mytelstra.domain.microservices.wifi.WifiService;
import com.symetia.mobile.android.mytelstra.view.ServiceTitleView;

import java.util.List;

/**
 * Adapter for WifiServices lists.
 */
public class WifiServiceAdapter extends RecyclerView.Adapter {

  /**
   * May be null. getItemCount then reports zero rows, so onBindViewHolder never indexes it.
   */
  List<WifiService> services;
  WifiServiceClickListener listener;

  public WifiServiceAdapter(List<WifiService> services, WifiServiceClickListener listener) {
    this.services = services;
    this.listener = listener;
  }

  @Override public int getItemCount() {
    return services != null ? services.size() : 0;
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    // The cast holds because onCreateViewHolder only ever creates WifiServiceViewHolder instances.
    WifiServiceViewHolder holder = (WifiServiceViewHolder) viewHolder;
    WifiServiceItem service = WifiServiceItem.create(services.get(position));
    holder.titleView.setHeading(service.getLabel());
    holder.titleView.setSubHeading(service.getIdentifier());
    holder.titleView.setSubHeadingSubType(service.getSuffix());
    holder.titleView.setIconResource(service.getIconRes());
    // A new listener is set on every bind and replaces the one from the row's previous position,
    // so a recycled row reports the service it now shows.
    holder.itemView.setOnClickListener(new WifiServiceItemClickListener(holder, listener, service));
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
    View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_wifi_service_listitem, viewGroup, false);
    return new WifiServiceViewHolder(view);
  }

  public static class WifiServiceViewHolder extends RecyclerView.ViewHolder {
    ServiceTitleView titleView;

    public WifiServiceViewHolder(View itemView) {
      super(itemView);
      // Looked up once per holder, so later binds do not search the row's view tree again.
      titleView = (ServiceTitleView) ButterKnife.findById(itemView, R.id.service_view);
    }
  }

  public interface WifiServiceClickListener {
  }
}
