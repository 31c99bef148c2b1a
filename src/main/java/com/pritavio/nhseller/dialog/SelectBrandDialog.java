/*
 * Wraps an options picker that lists brand names and hands the chosen BrandDto.ChildBean to a
 * CallBack. The names list is built in the same order as brands, so the picked index maps straight
 * back to the brand.
 */
package com.pritavio.nhseller.dialog;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.library.utils.Dp2PxUtil;
import com.pritavio.nhseller.ui.goods.dto.BrandDto;

import java.util.ArrayList;
import java.util.List;

public class SelectBrandDialog {

    private OptionsPickerView pvOptions;
    private CallBack mCallBack;

    public interface CallBack {
        void onTimeSelect(BrandDto.ChildBean brand);
    }

    public SelectBrandDialog(Context context, List<BrandDto.ChildBean> brands) {
        final List<String> timeList = new ArrayList<>();
        for (BrandDto.ChildBean brand : brands) {
            timeList.add(brand.brandName);
        }

        // options1 indexes brands directly, so the brands list must keep its order and size while
        // the picker is alive; with no callback set, a choice is dropped.
        pvOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                if (mCallBack != null) {
                    mCallBack.onTimeSelect(brands.get(options1));
                }
            }
        }).setContentTextSize(Dp2PxUtil.dip2px(context, 8F)).build();

        pvOptions.setPicker(timeList);

    }


    public void show() {
        pvOptions.show();
    }

    public void dismiss() {
        pvOptions.dismiss();
    }

    public void setCallBack(CallBack callBack) {
        mCallBack = callBack;
    }

}
