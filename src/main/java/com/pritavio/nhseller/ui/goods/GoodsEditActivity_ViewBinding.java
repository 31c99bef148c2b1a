/*
 * Connects GoodsEditActivity to its layout. The constructor looks up each required view by id,
 * casts it to the field's type and assigns it to the activity. It also gives the five clickable
 * views a listener that forwards to target.onClick. Those clickable views are kept in fields here
 * so unbind can detach their listeners. unbind clears every field it set and then the listeners,
 * and a second call throws IllegalStateException.
 */
package com.pritavio.nhseller.ui.goods;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritavio.nhseller.R;

public class GoodsEditActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind, which uses the null to detect a repeated call.
   */
  private GoodsEditActivity target;

  /**
   * Held only so unbind can remove the listeners set on these views.
   */
  private View sellerClassView;
  private View selectDialogListviewView;
  private View platBrandView;
  private View tvSiteNumView;
  private View btnSaveView;

  /**
   * Looks views up in the window's decor view, so views not yet placed there would fail the
   * required lookups.
   */
  public GoodsEditActivity_ViewBinding(GoodsEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GoodsEditActivity_ViewBinding(final GoodsEditActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has the wrong type, and names
    // the field in the message.
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etNumber'", EditText.class);
    // A view that is both a field and a click target is found once, cast for the field, and then
    // given the listener.
    view = Utils.findRequiredView(source, R.id.seller_class, "field 'sellerClass' and method 'onClick'");
    target.sellerClass = Utils.castView(view, R.id.seller_class, "field 'sellerClass'", TextView.class);
    sellerClassView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a double tap
    // does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.platClass = Utils.findRequiredViewAsType(source, R.id.plat_class, "field 'platClass'", TextView.class);
    view = Utils.findRequiredView(source, R.id.select_dialog_listview, "field 'selectDialogListview' and method 'onClick'");
    target.selectDialogListview = Utils.castView(view, R.id.select_dialog_listview, "field 'selectDialogListview'", LinearLayout.class);
    selectDialogListviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.plat_brand, "field 'platBrand' and method 'onClick'");
    target.platBrand = Utils.castView(view, R.id.plat_brand, "field 'platBrand'", TextView.class);
    platBrandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etKg = Utils.findRequiredViewAsType(source, R.id.et_kg, "field 'etKg'", EditText.class);
    target.rbUp = Utils.findRequiredViewAsType(source, R.id.rb_up, "field 'rbUp'", RadioButton.class);
    target.rbDown = Utils.findRequiredViewAsType(source, R.id.rb_down, "field 'rbDown'", RadioButton.class);
    target.rbCheck = Utils.findRequiredViewAsType(source, R.id.rb_check, "field 'rbCheck'", RadioGroup.class);
    target.etGoodsPrice = Utils.findRequiredViewAsType(source, R.id.et_goods_price, "field 'etGoodsPrice'", EditText.class);
    target.etMarketPrice = Utils.findRequiredViewAsType(source, R.id.et_market_price, "field 'etMarketPrice'", EditText.class);
    target.etStock = Utils.findRequiredViewAsType(source, R.id.et_stock, "field 'etStock'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_site_num, "field 'tvSiteNum' and method 'onClick'");
    target.tvSiteNum = Utils.castView(view, R.id.tv_site_num, "field 'tvSiteNum'", TextView.class);
    tvSiteNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvImageNum = Utils.findRequiredViewAsType(source, R.id.tv_image_num, "field 'tvImageNum'", TextView.class);
    target.rvPicture = Utils.findRequiredViewAsType(source, R.id.rv_picture, "field 'rvPicture'", RecyclerView.class);
    // btn_save has no field in the activity, only the click handler.
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onClick'");
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the activity fields so they no longer hold views, then removes the listeners from the
   * kept views.
   */
  @Override
  public void unbind() {
    GoodsEditActivity target = this.target;
    // Calling unbind twice: the first call sets target to null, and the second throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etNumber = null;
    target.sellerClass = null;
    target.platClass = null;
    target.selectDialogListview = null;
    target.platBrand = null;
    target.etKg = null;
    target.rbUp = null;
    target.rbDown = null;
    target.rbCheck = null;
    target.etGoodsPrice = null;
    target.etMarketPrice = null;
    target.etStock = null;
    target.tvSiteNum = null;
    target.tvImageNum = null;
    target.rvPicture = null;

    sellerClassView.setOnClickListener(null);
    sellerClassView = null;
    selectDialogListviewView.setOnClickListener(null);
    selectDialogListviewView = null;
    platBrandView.setOnClickListener(null);
    platBrandView = null;
    tvSiteNumView.setOnClickListener(null);
    tvSiteNumView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
