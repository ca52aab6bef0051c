/*
 * Holds the province, city and district tree for a three-level picker: each province lists its
 * cities in second_area, and each city lists its districts in third_area. Each level returns
 * area_name as its picker text through IPickerViewData, so the picker shows names while area_id
 * stays available to the caller.
 */
package com.valvitec.red.bean;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class AreaBean {
    private List<ProvinceData> data;

    public List<ProvinceData> getData() {
        return data;
    }

    public void setData(List<ProvinceData> data) {
        this.data = data;
    }

    public static class ProvinceData implements IPickerViewData {
        public String area_id;
        public String area_name;
        public List<CityData> second_area;

        @Override
        public String getPickerViewText() {
            return area_name;
        }
    }

    public static class CityData implements IPickerViewData {
        public String area_id;
        public String area_name;
        public List<AreaData> third_area;

        @Override
        public String getPickerViewText() {
            return area_name;
        }
    }

    public static class AreaData implements IPickerViewData {
        public String area_id;
        public String area_name;

        @Override
        public String getPickerViewText() {
            return area_name;
        }
    }
}
