/*
 * Connects GoodsInfoEditActivity's fields and add buttons to its inflated layout. The constructor
 * looks up each required view by id, failing if any is absent, and routes taps on the add-image
 * and add-text views to target.onClick through debouncing listeners. unbind reverses this by
 * clearing the fields and listeners, and it can run only once per binding.
 */
package com.pritavio.nhseller.ui.goods;

import android.view.View;
import android.widget.Button;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritavio.nhseller.R;

public class GoodsInfoEditActivity_ViewBinding implements Unbinder {
    private GoodsInfoEditActivity target;

    private View viewAddImage;
    private View viewAddText;

    @UiThread
    public GoodsInfoEditActivity_ViewBinding(GoodsInfoEditActivity target) {
        // Without an explicit root, the views are searched under the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GoodsInfoEditActivity_ViewBinding(final GoodsInfoEditActivity target, View source) {
        this.target = target;

        View view;
        target.rvPicture = Utils.findRequiredViewAsType(source, R.id.rv_main, "field 'rvPicture'", RecyclerView.class);
        target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btnSave'", Button.class);
        view = Utils.findRequiredView(source, R.id.add_image, "method 'onClick'");
        // Each clickable view is kept so unbind can detach its listener.
        viewAddImage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_text, "method 'onClick'");
        viewAddText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        GoodsInfoEditActivity target = this.target;
        // A second unbind throws because target was already set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvPicture = null;
        target.btnSave = null;

        viewAddImage.setOnClickListener(null);
        viewAddImage = null;
        viewAddText.setOnClickListener(null);
        viewAddText = null;
    }
}
