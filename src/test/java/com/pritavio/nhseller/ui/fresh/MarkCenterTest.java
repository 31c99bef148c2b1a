package com.pritavio.nhseller.ui.fresh;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.library.widget.BannerView;
import com.pritavio.nhseller.AppTestCase;
import com.pritavio.nhseller.MainActivity;
import com.pritavio.nhseller.R;
import com.pritavio.nhseller.api.Api;
import com.pritavio.nhseller.ui.fresh.adapter.FreshAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MarkCenterTest extends AppTestCase {

    @Test
    public void listsCatchesByPageShowsOneAndReloadsFromFirstPage() throws Exception {
        logIn();
        String tag = "鲷" + System.nanoTime() + "-";
        for (int i = 0; i <= 20; i++) {
            Api.GOODS_API.updateFishCatch("B" + i, "广州", tag + i, null, "http://a/1.jpg,http://a/2.jpg,",
                    "鲷科", "2024-05-0" + (i % 9 + 1), "1." + i).execute();
        }
        int total = server.catchesOf(SELLER).size();
        MainActivity main = launch(MainActivity.class, null);
        main.findViewById(R.id.rb_mark).performClick();
        RecyclerView list = loadMore(main);
        assertEquals(Math.min(total, 40), list.getAdapter().getItemCount());
        assertEquals(tag + 0, ((FreshAdapter) list.getAdapter()).getData().get(20).fishName);
        main.findViewById(R.id.rb_index).performClick();
        main.findViewById(R.id.rb_mark).performClick();
        RecyclerView shown = loadMore(main);
        View tab = main.getSupportFragmentManager().findFragmentByTag("fragment_mark").getView();
        View row = shown.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(tag + 19, ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        row.performClick();
        GoodsFreshActivity fresh = open(started(main));
        tab.findViewById(R.id.iv_right).performClick();
        shadowOf(main).receiveResult(started(main), Activity.RESULT_CANCELED, null);
        waitFor(() -> shown.getAdapter().getItemCount() != Math.min(total, 40));
        assertEquals(20, shown.getAdapter().getItemCount());
        assertEquals(tag + "19 鲷科 1.19kg B19 2024-05-02 广州", texts(fresh, R.id.tv_name, R.id.tv_kesu,
                R.id.tv_kg, R.id.serial_label, R.id.tv_date, R.id.tv_location));
        BannerView banner = fresh.findViewById(R.id.banner_view);
        assertEquals(2, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
    }

    /** Waits for the catches tab's first page (20 rows, from the newest), then loads the next. */
    private static RecyclerView loadMore(MainActivity main) {
        waitFor(() -> true);
        View tab = main.getSupportFragmentManager().findFragmentByTag("fragment_mark").getView();
        RecyclerView list = tab.findViewById(R.id.rv_main);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 20);
        ((SmartRefreshLayout) tab.findViewById(R.id.refresh_layout)).autoLoadMore();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        waitFor(() -> list.getAdapter().getItemCount() > 20);
        return list;
    }

    private static String texts(Activity a, int... ids) {
        StringBuilder sb = new StringBuilder();
        for (int id : ids) {
            sb.append(sb.length() == 0 ? "" : " ").append(((TextView) a.findViewById(id)).getText());
        }
        return sb.toString();
    }
}
