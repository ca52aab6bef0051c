/*
 * Backs a ListView of map points of interest, showing each point's name and its distance from a
 * reference location. The reference coordinates are set through the latitude and longitude setters
 * and read on every getView, so they should be set before the list is drawn or refreshed.
 */
package com.valvitec.red.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.valvitec.red.R;
import com.valvitec.red.bean.MyLoc;
import com.valvitec.red.utils.DistanceUtils;

import java.util.List;

public class MapPoiAdapter extends BaseAdapter {

    private List<MyLoc> datas;
    private Context context;
    /**
     * Both start at 0, so distances are measured from the point 0,0 until the setters are called.
     */
    private double latitude = 0;
    private double longitude = 0;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public MapPoiAdapter(Context context, List<MyLoc> mapList) {
        this.context = context;
        this.datas = mapList;
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no recycled row is available, so the row is inflated and its
        // views are cached in the tag. Otherwise the cached holder is reused.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.adapter_map_poi_list_item, null);
            holder.mTvName = convertView.findViewById(R.id.tv_map_poi_name);
            holder.mTvAddress = convertView.findViewById(R.id.tv_map_address);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MyLoc myLoc = datas.get(position);
        holder.mTvName.setText(myLoc.getPoi());
        // DistanceUtils.getDistance_km turns the reference point and the item's point into the
        // text shown in the address view.
        holder.mTvAddress.setText(DistanceUtils.getDistance_km(new LatLng(latitude,longitude),new LatLng(myLoc.getLat1(),myLoc.getLon1())));

        return convertView;
    }


    private class ViewHolder {
        TextView mTvName;
        TextView mTvAddress;
    }
}
