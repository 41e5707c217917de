/*
 * Loads a province, city and county list from the bundled city.json asset on a background thread,
 * then shows a styled AddressPicker preselected with the given names. The caller sets threeLevel
 * and the listener before execute() and passes up to three preselection names as params.
 * doInBackground stores those names in fields that onPostExecute reads on the main thread. An
 * empty result is reported through the listener's onAddressEmpty instead of a picker; if the
 * activity disappears only after loading, nothing is shown.
 */
package app.util.misc;

import android.app.Activity;
import android.os.AsyncTask;

import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.picker.AddressPicker;
import cn.qqtheme.framework.util.ConvertUtils;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class AddressPickTask extends AsyncTask<String, Void, ArrayList<Province>> {
	public AddressPickTask.OnAddressEmptyListener listener;
	public String province = "";
	public String city = "";
	public String district = "";
	public boolean showTitle = false;
	public boolean threeLevel = false;

	/**
	 * Held weakly so the running task does not keep the activity alive.
	 */
	public WeakReference<Activity> activityRef;

	public AddressPickTask(Activity activity) {
		activityRef = new WeakReference<>(activity);
	}

	public void setThreeLevel(boolean value) {
		threeLevel = value;
	}

	public void setShowTitle(boolean value) {
		showTitle = value;
	}

	@Override
	public void onPreExecute() {
		Activity activity = activityRef.get();
		if (activity == null) {
			return;
		}
	}

	public void setListener(AddressPickTask.OnAddressEmptyListener listener) {
		this.listener = listener;
	}

	@Override
	public ArrayList<Province> doInBackground(String... params) {
		if (params != null) {
			// One to three params preselect province, city and district in that order; any other
			// count keeps the current field values.
			switch (params.length) {
				case 1:
					province = params[0];
					break;
				case 2:
					province = params[0];
					city = params[1];
					break;
				case 3:
					province = params[0];
					city = params[1];
					district = params[2];
					break;
			}
		}
		ArrayList<Province> data = new ArrayList<Province>();
		try {
			Activity activity = activityRef.get();
			if (activity != null) {
				// A missing activity or an IOException leaves the list empty, which onPostExecute
				// reports through onAddressEmpty.
				String json = ConvertUtils.toString(activity.getAssets().open("city.json"));
				data.addAll(JSON.parseArray(json, Province.class));
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return data;
	}

	@Override
	public void onPostExecute(ArrayList<Province> result) {
		if (result.size() > 0) {
			Activity activity = activityRef.get();
			if (activity == null) {
				return;
			}
			AddressPicker picker = new AddressPicker(activity, result);
			picker.setHideProvince(false);
			// With threeLevel true the county column is hidden and two column weights are set
			// below; otherwise three weights are set.
			picker.setHideCounty(threeLevel);
			picker.setCancelTextColor(0xFF3191FE);
			picker.setCancelTextSize(14);
			picker.setSubmitTextColor(0xFF3191FE);
			picker.setSubmitTextSize(14);
			picker.setTitleTextColor(0xFF333333);
			picker.setTextColor(0xFF2E3137, 0xFF7D7D7D);
			picker.setTitleText("选择地区");
			picker.setTextSize(14);
			picker.setTopLineColor(0xFFAEB1B7);
			picker.setTopPadding(10);
			picker.setTitleTextSize(14);
			picker.setTopHeight(40);
			picker.setDividerColor(0xFFAEB1B7);
			picker.setTopLineHeight(1);
			if (threeLevel) {
				picker.setColumnWeight(1 / 3f, 2 / 3f);
			} else {
				picker.setColumnWeight(0.25f, 0.375f, 0.375f);
			}
			picker.setSelectedItem(province, city, district);
			picker.setOnAddressPickListener(listener);
			picker.show();
		} else {
			listener.onAddressEmpty();
		}
	}

	public interface OnAddressEmptyListener extends AddressPicker.OnAddressPickListener {
		void onAddressEmpty();
	}
}
