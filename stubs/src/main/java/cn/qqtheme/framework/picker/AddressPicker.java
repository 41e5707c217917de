/*
 * Unlike AndroidPicker, where each column is a wheel picked by scrolling, each column here is a
 * list picked by a tap. A tap refills the later columns, selecting the preselected name there or
 * else the first row. On submit, a hidden county column or an empty list gives null for that
 * place.
 */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import cn.qqtheme.framework.entity.Area;
import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.widget.WheelView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for AndroidPicker's AddressPicker (not served here): wheels of provinces, their cities
 * and (unless hidden) the counties of the city; reports the places picked.
 */
public class AddressPicker extends WheelPicker {
    private final List<Province> provinces;
    private final WheelView[] wheels = new WheelView[3];
    private final int[] selected = new int[3];
    private String[] selectedNames = new String[3];
    private boolean hideProvince;
    private boolean hideCounty;
    private float[] weights = {1, 1, 1};
    private OnAddressPickListener onAddressPickListener;

    public AddressPicker(Activity activity, ArrayList<Province> provinces) {
        super(activity);
        this.provinces = provinces;
    }

    /** Hides the province column; the cities are then those of the selected (or first) province. */
    public void setHideProvince(boolean hideProvince) {
        this.hideProvince = hideProvince;
    }

    public void setHideCounty(boolean hideCounty) {
        this.hideCounty = hideCounty;
    }

    public void setColumnWeight(float provinceWeight, float cityWeight) {
        weights = new float[]{provinceWeight, cityWeight, 0};
    }

    public void setColumnWeight(float provinceWeight, float cityWeight, float countyWeight) {
        weights = new float[]{provinceWeight, cityWeight, countyWeight};
    }

    /** Preselects the places with these names. */
    public void setSelectedItem(String province, String city, String county) {
        selectedNames = new String[]{province, city, county};
    }

    public void setOnAddressPickListener(OnAddressPickListener listener) {
        onAddressPickListener = listener;
    }

    @Override
    protected View makeCenterView() {
        LinearLayout layout = new LinearLayout(activity);
        for (int i = 0; i < (hideCounty ? 2 : 3); i++) {
            final int column = i;
            wheels[i] = createWheelView();
            wheels[i].setOnItemSelectListener(index -> {
                selected[column] = index;
                fill(column + 1);
            });
            layout.addView(wheels[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, weights[i]));
            if (i == 0 && hideProvince) {
                wheels[i].setVisibility(View.GONE);
            }
        }
        fill(0);
        return layout;
    }

    /** Lists the places of a column (and of those after it) under the places selected before it. */
    private void fill(int column) {
        for (int i = column; i < 3 && wheels[i] != null; i++) {
            List<? extends Area> places = places(i);
            List<String> names = new ArrayList<>();
            for (Area place : places) {
                names.add(place.getAreaName());
            }
            wheels[i].setItems(names);
            selected[i] = Math.max(0, names.indexOf(selectedNames[i]));
            wheels[i].setSelectedIndex(selected[i]);
        }
    }

    private List<? extends Area> places(int column) {
        List<? extends Area> places = provinces;
        for (int i = 0; i < column && places != null; i++) {
            if (selected[i] >= places.size()) {
                return Collections.emptyList();
            }
            Area parent = places.get(selected[i]);
            places = parent instanceof Province ? ((Province) parent).getCities() : ((City) parent).getCounties();
        }
        return places == null ? Collections.<Area>emptyList() : places;
    }

    @Override
    protected void onSubmit() {
        Area[] picked = new Area[3];
        for (int i = 0; i < 3; i++) {
            List<? extends Area> places = places(i);
            picked[i] = wheels[i] != null && selected[i] < places.size() ? places.get(selected[i]) : null;
        }
        if (onAddressPickListener != null) {
            onAddressPickListener.onAddressPicked((Province) picked[0], (City) picked[1], (County) picked[2]);
        }
    }

    public interface OnAddressPickListener {
        void onAddressPicked(Province province, City city, County county);
    }
}
