/*
 * List adapter that shows locality results as two-line rows, with the name on top and "state,
 * postcode" below. The caller supplies the list through setLocalities, which refreshes attached
 * views. getView casts each element to LocalityResponse and the inflated row to
 * ActionableTwoLineWithValueView, so both types must match.
 */
package app.ui.locality;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.symetia.mobile.android.air.R;
import com.symetia.mobile.android.mytelstra.domain.location.LocalityResponse;
import com.symetia.mobile.android.mytelstra.view.ActionableTwoLineWithValueView;

import java.util.List;

public abstract class LocalityAdapter extends BaseAdapter {

    private List localities;

    public final void setLocalities(List localities) {
        this.localities = localities;
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        // A null list counts as empty, but getItem and getView still need a non-null list.
        return localities == null ? 0 : localities.size();
    }

    @Override
    public final Object getItem(int position) {
        return localities.get(position);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused as they are; every field shown is set again below, so no old
        // data remains.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_find_hotspots_location_item, null);
        }
        LocalityResponse localityItem = (LocalityResponse) this.localities.get(position);
        ((ActionableTwoLineWithValueView) convertView).setPrimaryText(localityItem.getName());
        ((ActionableTwoLineWithValueView) convertView).getSecondaryView().setText(localityItem.getState() + ", " + localityItem.getPostCode());
        ((ActionableTwoLineWithValueView) convertView).getSecondaryView().setVisibility(View.VISIBLE);
        convertView.setContentDescription(localityItem.getName() + " " + localityItem.getState() + " " + localityItem.getPostCode());
        return convertView;
    }
}
