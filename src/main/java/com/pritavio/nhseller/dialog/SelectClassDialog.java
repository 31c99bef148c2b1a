/*
 * Builds a three-level category picker from a tree of Categories and reports the chosen ids and
 * joined name through a CallBack. initJsonData flattens the tree into three parallel name lists,
 * one per level, padding childless levels with empty strings so every column has an entry, then
 * initProvinceCityCountryDialog builds the picker on those lists. On a choice the picked indexes
 * are mapped back into the original tree to read ids. The constructor does all of this at once, so
 * show can be called right after.
 */
package com.pritavio.nhseller.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.library.utils.Dp2PxUtil;
import com.pritavio.nhseller.ui.goods.dto.Categories;

import java.util.ArrayList;
import java.util.List;

public class SelectClassDialog {

    private final String TAG = SelectClassDialog.class.getSimpleName();
    private Context context;

    private OptionsPickerView addressPickerView;

    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;

    private boolean activityIsFinish = false;
    private ArrayList<String> provinces = new ArrayList<>();// 一级分类
    private ArrayList<ArrayList<String>> citys = new ArrayList<>(); // 二级分类
    private ArrayList<ArrayList<ArrayList<String>>> areas = new ArrayList<>();// 三级分类
    private boolean isLoaded = false;
    /**
     * Keeps the original tree so picked indexes can be turned back into category ids; its order
     * matches the name lists built from it.
     */
    private List<Categories> provinceCityAreaBeen;

    private CallBack callBack;

    public SelectClassDialog(Context context, List<Categories> data) {
        this.context = context;

        isLoaded = true;
        // 解析数据，显示
        initJsonData(data);
    }

    /**
     * Every node's childCategories must be non-null, since size is called on each one; an empty
     * data list leaves all three name lists empty.
     */
    private void initJsonData(List<Categories> data) {
        provinceCityAreaBeen = data;
        // 添加省份数据
        for (int i = 0; i < data.size(); i++) {
            if (activityIsFinish) return;
            provinces.add(data.get(i).categoryName);
            ArrayList<String> cityList = new ArrayList<>();// 该省的城市列表（第二级）
            ArrayList<ArrayList<String>> areaList = new ArrayList<>();// 该城市的所有地区列表
            for (int c = 0; c < data.get(i).childCategories.size(); c++) {
                if (activityIsFinish) return;
                cityList.add(data.get(i).childCategories.get(c).categoryName);
                ArrayList<String> cityAreaList = new ArrayList<>();// 该城市对应地区所有数据
                // A second level with a null name or no children gets a single empty third-level
                // entry so its column is never empty.
                if (data.get(i).childCategories.get(c).categoryName == null || data.get(i)
                        .childCategories.get(c).childCategories.size() == 0) {
                    cityAreaList.add("");
                } else {
                    for (int d = 0; d < data.get(i).childCategories.get(c).childCategories.size(); d++) {
                        if (activityIsFinish) return;
                        cityAreaList.add(data.get(i).childCategories.get(c).childCategories.get(d).categoryName);
                    }
                }
                areaList.add(cityAreaList);// 添加该城市所有地区数据
            }
            // A first level without children gets one empty second- and third-level item, which
            // adds nothing to the joined name and leaves cityId and areaId null.
            if (cityList.isEmpty()) {
                cityList.add("");
                ArrayList<String> cityAreaList = new ArrayList<>();
                cityAreaList.add("");
                areaList.add(cityAreaList);
            }
            citys.add(cityList);// 添加城市数据
            areas.add(areaList);// 添加地区数据
        }
        initProvinceCityCountryDialog();
    }

    private void initProvinceCityCountryDialog() {

        // Wheels do not wrap around, and the 8 dp text size is converted to pixels before it
        // reaches the picker.
        addressPickerView = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Names are joined without a separator: first level X, second Y and third Z give
                // XYZ, and padded empty entries add nothing.
                String address = provinces.get(options1) + citys.get(options1).get(option2)
                        + areas.get(options1).get(option2).get(options3);
                String provinceId = null;
                String cityId = null;
                String areaId = null;
                // Each lookup checks the index against the real child count first, so a padded
                // empty entry yields null for that level and every level below it.
                if (provinceCityAreaBeen.size() > options1) {
                    provinceId = provinceCityAreaBeen.get(options1).categoryId;
                    if (provinceCityAreaBeen.get(options1).childCategories.size() > option2) {
                        cityId = provinceCityAreaBeen.get(options1).childCategories.get(option2).categoryId;
                        if (provinceCityAreaBeen.get(options1).childCategories.get(option2).childCategories.size() > options3) {
                            areaId = provinceCityAreaBeen.get(options1).childCategories.get(option2).childCategories.get(options3).categoryId;
                        }
                    }
                }
                if (callBack != null) {
                    callBack.onSelectAddress(provinceId, cityId, areaId, address);
                }
            }

        }).setCyclic(false, false, false).setContentTextSize(Dp2PxUtil.dip2px(context, 8F)).build();

        // The lists are passed as linked data, so the second and third columns follow the selected
        // first-level index.
        addressPickerView.setPicker(provinces, citys, areas);// 添加数据源
    }

    public void show() {
        if (isLoaded) {
            addressPickerView.show();
        } else {
            Toast.makeText(context, "数据加载中", Toast.LENGTH_SHORT).show();
        }
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public interface CallBack {
        void onSelectAddress(String provinceId, String cityId, String areaId, String mAddressStr);
    }
}
