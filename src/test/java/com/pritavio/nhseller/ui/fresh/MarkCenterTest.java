/*
 * Checks the catches list's paging, the catch detail screen, and how the list recovers from failed
 * pages. The list is also checked when the catch picker for new goods uses it, and for how list
 * rows are rebound. Catches are added through the app's Api as the logged-in seller and read back
 * from the server. Pages hold 20 rows: firstPage waits for 20 and loadMore for more than 20. The
 * adapters are also driven by hand, binding a row with a picture and then one without.
 */
package com.pritavio.nhseller.ui.fresh;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.library.adapter.recyclerview.BaseViewHolder;
import com.library.adapter.recyclerview.RecyclerAdapter;
import com.library.http.Http;
import com.library.widget.BannerView;
import com.pritavio.nhseller.AppTestCase;
import com.pritavio.nhseller.MainActivity;
import com.pritavio.nhseller.R;
import com.pritavio.nhseller.api.Api;
import com.pritavio.nhseller.dto.FreshGetInfo;
import com.pritavio.nhseller.ui.fresh.adapter.FreshAdapter;
import com.pritavio.nhseller.ui.fresh.adapter.HorizontalAdapter;
import com.pritavio.nhseller.ui.fresh.dto.FreshInfoDto;
import com.pritavio.nhseller.ui.goods.GoodsSelectActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MarkCenterTest extends AppTestCase {

    @Test
    public void listsCatchesByPageShowsOneAndReloadsFromFirstPage() throws Exception {
        logIn();
        String tag = "鲷" + System.nanoTime() + "-";
        for (int i = 0; i <= 20; i++) {
            // Day i % 9 + 1 stays in 1..9, so the date is always a single-digit day. For i = 19
            // the date is 2024-05-02 and the weight is "1.19".
            Api.GOODS_API.updateFishCatch("B" + i, "广州", tag + i, null, "http://a/1.jpg,http://a/2.jpg,",
                    "鲷科", "2024-05-0" + (i % 9 + 1), "1." + i).execute();
        }
        // The total counts all of the seller's catches, so two pages show at most 40 even when the
        // total is larger.
        int total = server.catchesOf(SELLER).size();
        MainActivity main = launch(MainActivity.class, null);
        main.findViewById(R.id.rb_mark).performClick();
        RecyclerView list = loadMore(main);
        assertEquals(Math.min(total, 40), list.getAdapter().getItemCount());
        // The list runs newest first, so rows 0..20 hold tag+20 down to tag+0, and row 20 is the
        // first catch added.
        assertEquals(tag + 0, ((FreshAdapter) list.getAdapter()).getData().get(20).fishName);
        main.findViewById(R.id.rb_index).performClick();
        main.findViewById(R.id.rb_mark).performClick();
        // Leaving the tab and coming back must give a list that again pages from the newest catch,
        // so row 1 is tag+19.
        RecyclerView shown = loadMore(main);
        View tab = main.getSupportFragmentManager().findFragmentByTag("fragment_mark").getView();
        View row = shown.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(tag + 19, ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        row.performClick();
        GoodsFreshActivity fresh = open(started(main));
        tab.findViewById(R.id.iv_right).performClick();
        // Cancelling the add screen still makes the tab reload from its first page, so the row
        // count drops back to 20.
        shadowOf(main).receiveResult(started(main), Activity.RESULT_CANCELED, null);
        waitFor(() -> shown.getAdapter().getItemCount() != Math.min(total, 40));
        assertEquals(20, shown.getAdapter().getItemCount());
        // The detail screen shows catch 19: weight "1.19" with "kg" appended, and day 19 % 9 + 1 =
        // 2.
        assertEquals(tag + "19 鲷科 1.19kg B19 2024-05-02 广州", texts(fresh, R.id.tv_name, R.id.tv_kesu,
                R.id.tv_kg, R.id.serial_label, R.id.tv_date, R.id.tv_location));
        BannerView banner = fresh.findViewById(R.id.banner_view);
        // The imageUrl holds two comma-ended URLs, so the banner's pager has two pages.
        assertEquals(2, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
    }

    /** The catches tab, then the catch picker of new goods. */
    @Test
    public void failedPagesStopTheSpinnerAndAreAskedForAgain() throws Exception {
        logIn();
        addCatches(25);
        MainActivity main = launch(MainActivity.class, null);
        main.findViewById(R.id.rb_mark).performClick();
        View tab = firstPage(main);
        asksForAFailedPageAgain(tab.findViewById(R.id.refresh_layout), tab.findViewById(R.id.rv_main));
        GoodsSelectActivity select = launch(GoodsSelectActivity.class, null);
        asksForAFailedPageAgain(select.findViewById(R.id.base_refresh_layout), select.findViewById(R.id.base_recycler_view));
    }

    /** Fails a refresh and a load-more of a list showing its first 20 catches, then loads page 2. */
    @SuppressWarnings("unchecked")
    private void asksForAFailedPageAgain(SmartRefreshLayout refresh, RecyclerView list) throws Exception {
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        // failRefreshAndLoadMore is given the refresh layout only; the list must still be loadable
        // after it.
        failRefreshAndLoadMore(refresh);
        addCatches(25);
        // Catches added after the first page was shown let the next load reach 25 rows. Row 20 is
        // the first one that load brought.
        refresh.autoLoadMore();
        // Advances the main looper a second so any delayed work from autoLoadMore runs before the
        // wait on the rows.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        waitFor(() -> list.getAdapter().getItemCount() == 25);
        assertEquals("鲈鱼5", ((RecyclerAdapter<FreshInfoDto>) list.getAdapter()).getData().get(20).fishName);
    }

    /** A recycled row that showed a picture shows the placeholder for an entry without one. */
    @Test
    public void recycledRowsDropThePictureOfTheirLastEntry() {
        // Both entries share a date; only the first has a picture URL, so binding the second into
        // the same holder must replace the picture.
        FreshInfoDto shown = new FreshInfoDto(), bare = new FreshInfoDto();
        shown.imageUrl = Http.baseUrl + "species/1-1.png";
        shown.registerDate = bare.registerDate = "2024-05-01";
        FreshGetInfo found = new FreshGetInfo(), plain = new FreshGetInfo();
        found.fishImages = shown.imageUrl;
        dropsPicture(new FreshAdapter(Arrays.asList(shown, bare)));
        dropsPicture(new HorizontalAdapter(Arrays.asList(found, plain)));
    }

    private static void dropsPicture(RecyclerAdapter<?> adapter) {
        // A FrameLayout is enough as the parent for inflating the row; the holder is built and
        // bound by hand, with no RecyclerView.
        BaseViewHolder row = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        ImageView picture = row.itemView.findViewById(R.id.tv_goods_picture);
        adapter.onBindViewHolder(row, 0);
        // Binding loads the picture asynchronously, so the test waits until the drawable is no
        // longer the placeholder resource.
        waitFor(() -> picture.getDrawable() != null
                && shadowOf(picture.getDrawable()).getCreatedFromResId() != R.drawable.image_placeholder);
        adapter.onBindViewHolder(row, 1);
        waitFor(() -> true);
        assertEquals(R.drawable.image_placeholder, shadowOf(picture.getDrawable()).getCreatedFromResId());
    }

    private static void addCatches(int count) throws Exception {
        for (int i = 1; i <= count; i++) {
            // Every catch has the same date and weight; only the name, 鲈鱼1..鲈鱼count, tells them
            // apart.
            Api.GOODS_API.updateFishCatch("B" + i, "舟山", "鲈鱼" + i, null, null, "鮨科", "2024-05-01", "1").execute();
        }
    }

    /** Waits for the catches tab's first page (20 rows, from the newest) and answers the tab. */
    private static View firstPage(MainActivity main) {
        // The first wait lets the fragment attach before the tag lookup; getView() on a missing
        // fragment would fail.
        waitFor(() -> true);
        View tab = main.getSupportFragmentManager().findFragmentByTag("fragment_mark").getView();
        RecyclerView list = tab.findViewById(R.id.rv_main);
        // The adapter may not be set yet when the tab first shows, hence the null check before
        // counting rows.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 20);
        return tab;
    }

    /** Waits for the catches tab's first page, then loads the next. */
    private static RecyclerView loadMore(MainActivity main) {
        View tab = firstPage(main);
        RecyclerView list = tab.findViewById(R.id.rv_main);
        ((SmartRefreshLayout) tab.findViewById(R.id.refresh_layout)).autoLoadMore();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        waitFor(() -> list.getAdapter().getItemCount() > 20);
        return list;
    }

    private static String texts(Activity a, int... ids) {
        StringBuilder sb = new StringBuilder();
        for (int id : ids) {
            // Texts are joined with single spaces and no leading space, so ("鲈鱼", "1kg") gives "鲈鱼
            // 1kg".
            sb.append(sb.length() == 0 ? "" : " ").append(((TextView) a.findViewById(id)).getText());
        }
        return sb.toString();
    }
}
