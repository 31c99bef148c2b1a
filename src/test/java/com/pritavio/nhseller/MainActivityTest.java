/*
 * Checks MainActivity's bottom tabs, which put one fragment at a time in fl_container, the
 * two-press back exit, and that a tab left and reopened keeps its fragment but reloads its goods
 * list from the first page.
 */
package com.pritavio.nhseller;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pritavio.nhseller.ui.fresh.MarkCenterFragment;
import com.pritavio.nhseller.ui.goods.IndexFragment;
import com.pritavio.nhseller.ui.mine.MineCenterFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

public class MainActivityTest extends GoodsTestCase {

    private static Fragment tab(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.fl_container);
    }

    @Test
    public void tabsSwitchAndBackTwiceExits() throws Exception {
        logIn();
        MainActivity main = launch(MainActivity.class, null);
        assertTrue(tab(main) instanceof IndexFragment);
        click(main.findViewById(R.id.rb_mark));
        assertTrue(tab(main) instanceof MarkCenterFragment);
        click(main.findViewById(R.id.rb_mine));
        assertTrue(tab(main) instanceof MineCenterFragment);
        click(main.findViewById(R.id.rb_index));
        assertTrue(tab(main) instanceof IndexFragment);

        // The first back press only shows the exit toast; a second one finishes the activity.
        main.onBackPressed();
        assertEquals("再按一次退出渔货商家", toast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void switchingBackReusesTheTabAndItsList() throws Exception {
        newSeller();
        // 25 goods give a first page of 20 and a second of 5, so the reload shows as the count
        // dropping from 25 back to 20.
        addGoods("复用", 25);
        MainActivity main = launch(MainActivity.class, null);
        Fragment goods = tab(main);
        RecyclerView list = main.findViewById(R.id.rv_main);
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        ((SmartRefreshLayout) main.findViewById(R.id.refresh_layout)).autoLoadMore();
        // Advances the main looper's clock two seconds so the load-more can go through before
        // waiting for the 25th row.
        idleMainLooper(2, TimeUnit.SECONDS);
        waitFor(() -> list.getAdapter().getItemCount() == 25);

        click(main.findViewById(R.id.rb_mark));
        click(main.findViewById(R.id.rb_index));
        // The same fragment instance comes back, yet its list is reloaded to the first page.
        assertSame(goods, tab(main));
        RecyclerView again = main.findViewById(R.id.rv_main);
        waitFor(() -> again.getAdapter().getItemCount() != 25);
        assertEquals(20, again.getAdapter().getItemCount());
    }
}
