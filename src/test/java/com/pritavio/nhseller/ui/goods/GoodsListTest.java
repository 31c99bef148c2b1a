/*
 * Tests the goods list tab of MainActivity against the test server: paging by 20 through
 * SmartRefreshLayout load-more and refresh, keyword search and cancel, opening the editor from a
 * row, recovery after failed pages, and the take-offline selection mode. openList launches the
 * activity and sets main and list, which every other helper reads, so each test calls it first.
 * rows waits until the adapter holds exactly the expected count, so it catches pages that are
 * appended twice as well as ones that never arrive.
 */
package com.pritavio.nhseller.ui.goods;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.library.dialog.HintDialog;
import com.library.widget.DialogLoading;
import com.pritavio.nhseller.GoodsTestCase;
import com.pritavio.nhseller.MainActivity;
import com.pritavio.nhseller.R;
import com.pritavio.nhseller.ui.goods.adapter.GoodsAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

public class GoodsListTest extends GoodsTestCase {

    private MainActivity main;
    private RecyclerView list;

    private void rows(int count) {
        waitFor(() -> list.getAdapter().getItemCount() == count);
    }

    private View row(int position) {
        return row(list, position);
    }

    private String name(int position) {
        return ((TextView) row(position).findViewById(R.id.tv_name)).getText().toString();
    }

    private void openList(int count) {
        main = launch(MainActivity.class, null);
        list = main.findViewById(R.id.rv_main);
        rows(count);
    }

    @Test
    public void listsPagesSearchesAndOpensTheEditor() throws Exception {
        String mobile = newSeller();
        // 25 goods in all, so the first page shows 20 and the list begins with 带鱼2, the one added
        // last.
        addGoods("鲈鱼", 23);
        addGoods("带鱼", 2);
        openList(20);
        assertEquals("带鱼2", name(0));
        SmartRefreshLayout refresh = main.findViewById(R.id.refresh_layout);
        refresh.autoLoadMore();
        idleMainLooper(2, TimeUnit.SECONDS);
        // Load-more appends the remaining five: 20 + 5 = 25.
        rows(25);
        idleMainLooper(3, TimeUnit.SECONDS); // the footer closes 2 s after a page
        refresh.autoRefresh();
        idleMainLooper(2, TimeUnit.SECONDS);
        // A refresh replaces the list with page 1 rather than adding to it, dropping back to 20.
        rows(20);

        EditText search = main.findViewById(R.id.tv_search);
        search.setText("带鱼");
        // The search runs on the keyboard's search action, not while the text is typed.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        rows(2);
        assertEquals("带鱼1", name(1));

        click(main.findViewById(R.id.btn_cancel));
        // Cancel empties the search field and reloads the full first page.
        assertEquals("", search.getText().toString());
        rows(20);

        click(row(1));
        Intent editor = started(main);
        assertEquals(GoodsEditActivity.class.getName(), editor.getComponent().getClassName());
        // The editor gets the id of the second goods the server holds for this seller, so the list
        // order follows the server's order.
        assertEquals(server.goodsOf(mobile).get(1).id, editor.getStringExtra("goodsId"));
    }

    @Test
    public void failedPagesStopTheSpinnerAndAreAskedForAgain() throws Exception {
        newSeller();
        addGoods("鲈鱼", 25);
        openList(20);
        SmartRefreshLayout refresh = main.findViewById(R.id.refresh_layout);
        // Both paging requests fail here; the spinner has to stop and the page number must not
        // move on.
        failRefreshAndLoadMore(refresh);
        // 25 more goods are added, making 50 on the server.
        addGoods("鲈鱼", 25);
        refresh.autoLoadMore();
        idleMainLooper(2, TimeUnit.SECONDS);
        rows(25);
        // Page 2 is fetched now, counted over all 50 goods with the newest first, so index 20
        // holds the later batch's 25 − 20 = 5th goods.
        assertEquals("鲈鱼5", ((GoodsAdapter) list.getAdapter()).getData().get(20).goodsName);
    }

    @Test
    public void takesPickedGoodsOfflineAndBackOrCancelLeavesSelectMode() throws Exception {
        String mobile = newSeller();
        addGoods("下架", 24);
        openList(20);
        ((SmartRefreshLayout) main.findViewById(R.id.refresh_layout)).autoLoadMore();
        idleMainLooper(2, TimeUnit.SECONDS);
        rows(24);
        View down = main.findViewById(R.id.btn_down), confirm = main.findViewById(R.id.btn_down_enter);

        click(down);
        // Select mode shows a checkbox on every row.
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.checkbox).getVisibility());
        // Back only leaves select mode: the buttons switch back and the activity keeps running.
        main.onBackPressed();
        assertEquals(View.VISIBLE, down.getVisibility());
        assertEquals(View.GONE, confirm.getVisibility());
        assertFalse(main.isFinishing());

        click(down);
        click(row(0));
        click(confirm);
        // The left button of the confirmation dialog cancels, and select mode ends with the
        // checkboxes hidden.
        click(dialog(HintDialog.class).findViewById(R.id.btn_left));
        assertEquals(View.VISIBLE, down.getVisibility());
        assertEquals(View.GONE, row(0).findViewById(R.id.checkbox).getVisibility());

        click(down);
        click(row(1));
        click(confirm);
        HintDialog hint = dialog(HintDialog.class);
        assertEquals("您确认要将他们全部下架吗", ((TextView) hint.findViewById(R.id.tv_content)).getText());
        // The right button confirms, and the picked goods are taken offline on the server.
        click(hint.findViewById(R.id.btn_right));
        waitFor(() -> down.getVisibility() == View.VISIBLE && showing(DialogLoading.class) == null);
        rows(20); // page 1 again, not page 2 appended twice
        // Goods 0 and 1 are now offline (goodsShow 0) and goods 2 is still shown (1).
        assertEquals(0, (int) server.goodsOf(mobile).get(0).goodsShow);
        assertEquals(0, (int) server.goodsOf(mobile).get(1).goodsShow);
        assertEquals(1, (int) server.goodsOf(mobile).get(2).goodsShow);
        click(down);
        ImageView tick = row(0).findViewById(R.id.checkbox);
        // On entering select mode again, row 0's tick is drawn from a2_xuanzhong_n.
        assertEquals(R.drawable.a2_xuanzhong_n, shadowOf(tick.getDrawable()).getCreatedFromResId());
    }
}
