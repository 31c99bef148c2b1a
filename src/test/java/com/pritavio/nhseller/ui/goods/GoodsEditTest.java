/*
 * Covers the goods editor: creating goods from a catch picked on the catch list, editing existing
 * goods, the order of the save checks, and the category dialogs' ids for a category without
 * children. The edit field holds the screen under test and must be set before the type, text, save
 * and saved helpers run. save() expects a toast right after the click. saved() expects the editor
 * to return to the main screen and then reads what the server stored.
 */
package com.pritavio.nhseller.ui.goods;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.library.http.Http;
import com.pritavio.nhseller.GoodsTestCase;
import com.pritavio.nhseller.MainActivity;
import com.pritavio.nhseller.R;
import com.pritavio.nhseller.api.Api;
import com.pritavio.nhseller.dialog.SelectClassDialog;
import com.pritavio.nhseller.dialog.SelectSellerClassDialog;
import com.pritavio.nhseller.ui.fresh.dto.FreshInfoDto;
import com.pritavio.nhseller.ui.goods.dto.Categories;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

public class GoodsEditTest extends GoodsTestCase {

    private GoodsEditActivity edit;

    private static Long addCatch(String mobile) throws Exception {
        Api.GOODS_API.updateFishCatch("B7", "舟山", "鲈鱼", null, null, "鮨科", "2024-05-01", "3").execute();
        // Answers the id at index 0 of the server's catches for that mobile.
        return server.catchesOf(mobile).get(0).id;
    }

    private void type(int id, String text) {
        ((EditText) edit.findViewById(id)).setText(text);
    }

    private String text(int id) {
        return ((TextView) edit.findViewById(id)).getText().toString();
    }

    private void save(String toast) {
        // click() already drains the main looper, so the toast must be there as soon as it
        // returns.
        click(edit.findViewById(R.id.btn_save));
        assertEquals(toast, toast());
    }

    private void saved() {
        click(edit.findViewById(R.id.btn_save));
        waitFor(() -> shadowOf(edit).peekNextStartedActivity() != null);
        Intent main = started(edit);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // assertEquals on the whole flag set means CLEAR_TOP must be the only flag on the intent.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, main.getFlags());
    }

    @Test
    public void createsGoodsFromACatch() throws Exception {
        String mobile = newSeller();
        Long catchId = addCatch(mobile);
        MainActivity main = launch(MainActivity.class, null);
        click(main.findViewById(R.id.btn_create));
        GoodsSelectActivity select = open(started(main));
        click(row(select.findViewById(R.id.base_recycler_view), 0));
        click(select.findViewById(R.id.base_tv_right));
        edit = open(started(select));
        assertEquals("添加商品", text(R.id.base_tv_title));
        // Saving before anything is picked stops at the first check, the brand.
        save("请选择品牌信息");

        click(edit.findViewById(R.id.plat_brand));
        pick(2);
        assertEquals("好渔获", text(R.id.plat_brand));
        click(edit.findViewById(R.id.select_dialog_listview));
        pick(1, 0, 1);
        assertEquals("虾蟹虾皮皮虾", text(R.id.plat_class));
        click(edit.findViewById(R.id.seller_class));
        pick(1, 0);
        assertEquals("店长推荐特价", text(R.id.seller_class));

        RecyclerView pictures = edit.findViewById(R.id.rv_picture);
        click(row(pictures, 0));
        pickPicture(edit);
        row(pictures, 1);
        // rb_up sets goodsShow to 1 in the stored goods.
        click(edit.findViewById(R.id.rb_up));
        type(R.id.et_number, "鲈鱼礼盒");
        type(R.id.et_goods_price, "88");
        type(R.id.et_market_price, "99.5");
        type(R.id.et_stock, "5");
        // et_kg carries the sort value: the typed "3" comes back as g.sort.
        type(R.id.et_kg, "3");
        saved();

        StubServer.Goods g = server.goodsOf(mobile).get(0);
        assertEquals("鲈鱼礼盒 903 " + catchId + " 2 21 212 502 5021 88 99.5 5 3 1",
                String.join(" ", g.goodsName, g.brandId, g.fishCatchId, g.pcId, g.gcId, g.tcId, g.storePcId,
                        g.storeGcId, g.goodsStorePrice, g.goodsMarketPrice, "" + g.stock, "" + g.sort, "" + g.goodsShow));
        // The one uploaded picture gives a banner of one files/ URL followed by a comma.
        assertTrue(g.goodsBanner.matches("http://localhost:\\d+/files/\\d+\\.jpg,"));
    }

    @Test
    public void editsGoodsAndKeepsItsCatch() throws Exception {
        String mobile = newSeller();
        String catchId = "" + addCatch(mobile), banner = Http.baseUrl + "files/1.jpg,";
        // The goods are created through the Api first, so the main screen's list has a row to open
        // in edit mode.
        Api.GOODS_API.updateFishGoods(null, "901", catchId, "1", "12", "121", banner, "40", "带鱼段", 1,
                "35", "[]", "2", "8", "502", "5021").execute();
        MainActivity main = launch(MainActivity.class, null);
        click(row(main.findViewById(R.id.rv_main), 0));
        edit = open(started(main));
        // The form fills after the goods load, so the test waits for the name before reading the
        // other fields.
        waitFor(() -> text(R.id.et_number).equals("带鱼段"));
        assertEquals("编辑商品", text(R.id.base_tv_title));
        assertEquals("海鱼带鱼东海带鱼 店长推荐特价 东海渔场 35 40 8 2", String.join(" ", text(R.id.plat_class),
                text(R.id.seller_class), text(R.id.plat_brand), text(R.id.et_goods_price),
                text(R.id.et_market_price), text(R.id.et_stock), text(R.id.et_kg)));
        assertTrue(((RadioButton) edit.findViewById(R.id.rb_up)).isChecked());
        RecyclerView pictures = edit.findViewById(R.id.rv_picture);
        idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(2, pictures.getChildCount());

        type(R.id.et_goods_price, "32");
        type(R.id.et_number, "带鱼段特价");
        saved();
        StubServer.Goods g = server.goodsOf(mobile).get(0);
        assertEquals(1, server.goodsOf(mobile).size());
        // Saving an edit keeps a single goods entry, and its catch, categories and banner are
        // unchanged.
        assertEquals("带鱼段特价 32 " + catchId + " 1 12 121 502 5021 " + banner + " 1",
                String.join(" ", g.goodsName, g.goodsStorePrice, g.fishCatchId, g.pcId, g.gcId, g.tcId, g.storePcId, g.storeGcId,
                        g.goodsBanner, "" + g.goodsShow));
    }

    @Test
    public void saveChecksFieldsInOrderAndSendsThePickedIds() throws Exception {
        String mobile = newSeller();
        FreshInfoDto fresh = new FreshInfoDto();
        // The catch arrives only through the "freshDto" extra, so its id 42 is what gets sent as
        // fishCatchId.
        fresh.id = 42L;
        Bundle bundle = new Bundle();
        bundle.putSerializable("freshDto", fresh);
        edit = launch(GoodsEditActivity.class, bundle);
        save("请选择品牌信息");
        click(edit.findViewById(R.id.plat_brand));
        pick(0);
        save("请选择平台分类信息");
        click(edit.findViewById(R.id.select_dialog_listview));
        pick(0, 2, 0);
        assertEquals("海鱼其他海鱼", text(R.id.plat_class));
        save("请选择店铺分类信息");
        click(edit.findViewById(R.id.seller_class));
        pick(0, 1);
        save("请输入划线价格");
        type(R.id.et_market_price, "12");
        save("请输入商品价格");
        type(R.id.et_goods_price, "10");
        save("请输入库存数据");
        type(R.id.et_stock, "3");
        save("请输入排序数据");
        type(R.id.et_kg, "第一");
        click(edit.findViewById(R.id.btn_save));
        // A non-numeric sort value is rejected with its own toast; waitForToast is used here
        // instead of save().
        waitForToast("排序格式不正确");
        type(R.id.et_kg, "1");
        saved();

        StubServer.Goods g = server.goodsOf(mobile).get(0);
        // rb_up is never clicked, so goodsShow stays 0, and this platform category sends no tcId.
        assertEquals("901 42 1 13 501 5012 0", String.join(" ", g.brandId, g.fishCatchId, g.pcId, g.gcId,
                g.storePcId, g.storeGcId, "" + g.goodsShow));
        assertNull(g.tcId);
    }

    @Test
    public void categoryWithoutSecondLevelGivesItsOwnId() throws Exception {
        Categories top = new Categories();
        top.categoryId = "601";
        top.categoryName = "散装";
        List<String> picked = new ArrayList<>();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SelectSellerClassDialog dialog = new SelectSellerClassDialog(activity, Collections.singletonList(top));
        dialog.setCallBack((pcId, gcId, name) -> picked.addAll(Arrays.asList(pcId, gcId, name)));
        dialog.show();
        pick(0, 0);
        SelectClassDialog platform = new SelectClassDialog(activity, Collections.singletonList(top));
        platform.setCallBack((pcId, gcId, tcId, name) -> picked.addAll(Arrays.asList(pcId, gcId, tcId, name)));
        platform.show();
        pick(0, 0, 0);
        // With no second level, both dialogs give the top category's own id as pcId, with null for
        // gcId (and for tcId), followed by its name.
        assertEquals(Arrays.asList("601", null, "散装", "601", null, null, "散装"), picked);
    }
}
