/*
 * Builds a two-level category picker from a tree of Categories and reports the chosen first- and
 * second-level ids with their joined name through a CallBack. initJsonData copies the names into
 * two parallel lists, padding a childless first level with one empty entry, and then builds the
 * picker. Picked indexes are mapped back into the original tree to read ids, and any third-level
 * categories are ignored.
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

public class SelectSellerClassDialog {

    private final String TAG = SelectSellerClassDialog.class.getSimpleName();
    private Context context;

    private OptionsPickerView addressPickerView;

    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;

    private boolean activityIsFinish = false;
    private ArrayList<String> provinces = new ArrayList<>();// 一级分类
    private ArrayList<ArrayList<String>> citys = new ArrayList<>(); // 二级分类
    private String areaStr;
    private String areaId;

    private boolean isLoaded = false;
    private List<Categories> provinceCityAreaBeen;
    private CallBack callBack;

    public SelectSellerClassDialog(Context context, List<Categories> data) {
        this.context = context;

        isLoaded = true;
        // 解析数据，显示
        initJsonData(data);
    }

    /**
     * Every first-level node's childCategories must be non-null, since size is called on each one;
     * an empty data list leaves both name lists empty.
     */
    private void initJsonData(List<Categories> data) {
        provinceCityAreaBeen = data;
        // 添加省份数据
        for (int i = 0; i < data.size(); i++) {
            if (activityIsFinish) return;
            provinces.add(data.get(i).categoryName);
            ArrayList<String> cityList = new ArrayList<>();// 该省的城市列表（第二级）
            for (int c = 0; c < data.get(i).childCategories.size(); c++) {
                if (activityIsFinish) return;
                cityList.add(data.get(i).childCategories.get(c).categoryName);
            }
            // A first level without children gets one empty second-level item, which adds nothing
            // to the joined name and leaves cityId null.
            if (cityList.isEmpty()) {
                cityList.add("");
            }
            citys.add(cityList);// 添加城市数据
        }
        initProvinceCityCountryDialog();
    }

    private void initProvinceCityCountryDialog() {

        addressPickerView = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Only two columns are set, so options3 is not read; first level X and second Y
                // join to XY with no separator.
                String address = provinces.get(options1) + citys.get(options1).get(option2);
                String provinceId = null;
                String cityId = null;
                // The index is checked against the real child count, so choosing the padded empty
                // entry leaves cityId null.
                if (provinceCityAreaBeen.size() > options1) {
                    provinceId = provinceCityAreaBeen.get(options1).categoryId;
                    if (provinceCityAreaBeen.get(options1).childCategories.size() > option2) {
                        cityId = provinceCityAreaBeen.get(options1).childCategories.get(option2).categoryId;
                    }
                }
                if (callBack != null) {
                    callBack.onSelectAddress(provinceId, cityId, address);
                }
            }

        }).setCyclic(false, false, false).setContentTextSize(Dp2PxUtil.dip2px(context, 8F)).build();

        // The second list is linked to the first, so the second column shows the children of
        // whichever first-level entry is selected.
        addressPickerView.setPicker(provinces, citys);// 添加数据源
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
        void onSelectAddress(String provinceId, String cityId, String mAddressStr);
    }
}
