/*
 * Drives the goods info editor end to end: a logged-in seller opens GoodsEditActivity for a fresh
 * record, taps the info field and opens the editor from the intent it started. Three text rows are
 * added through the prompt dialog, the first two are swapped by a simulated long-press drag, one
 * is edited, a picture is picked and a row is deleted. The saved JSON is parsed back and handed to
 * the outer form as an activity result, and reopening the editor shows the edited text again.
 * Every row helper reads the list field, so it must be set before they are called.
 */
package com.pritavio.nhseller.ui.goods;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.library.dialog.PrompDialog;
import com.library.http.JsonUtil;
import com.pritavio.nhseller.GoodsTestCase;
import com.pritavio.nhseller.R;
import com.pritavio.nhseller.ui.fresh.dto.FreshInfoDto;
import com.pritavio.nhseller.ui.goods.dto.GoodsDetailDto;

import org.junit.Test;

import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

public class GoodsInfoEditTest extends GoodsTestCase {

    /**
     * The editor's RecyclerView; it is reassigned when the editor is reopened at the end of the
     * test.
     */
    private RecyclerView list;

    private View row(int position) {
        return row(list, position);
    }

    private String text(int position) {
        return ((TextView) row(position).findViewById(R.id.text)).getText().toString();
    }

    /**
     * Finds the PrompDialog now showing, types into it and confirms with the right button; the row
     * is only added or changed once that click runs.
     */
    private static void prompt(String text) {
        PrompDialog prompt = dialog(PrompDialog.class);
        ((EditText) prompt.findViewById(R.id.et_content)).setText(text);
        click(prompt.findViewById(R.id.btn_right));
    }

    private static void touch(View view, long down, int action, float y) {
        // Every event of one gesture shares the same down time, so the list reads the move and up
        // events as parts of the press that began at ACTION_DOWN; x stays at 20.
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, 20, y, 0));
        // Running the main looper for 50 ms after each event lets the long-press and drag handlers
        // act before the next event arrives.
        idleMainLooper(50, TimeUnit.MILLISECONDS);
    }

    /** Long-presses the row and drags it down over the next one, as a finger does. */
    private void dragDown(int position) {
        View from = row(position), to = row(position + 1);
        // y is the vertical centre of the dragged row and end lies 2 px below the bottom of the
        // next row, so the finger passes right over it. For a row at top 0 with height 100 and a
        // next row ending at 200, y = 50 and end = 202.
        float y = from.getTop() + from.getHeight() / 2f, end = to.getBottom() + 2;
        long down = SystemClock.uptimeMillis();
        touch(list, down, MotionEvent.ACTION_DOWN, y);
        // Waiting past the long-press timeout starts the drag before the finger moves; a shorter
        // wait would make the moves a scroll.
        idleMainLooper(ViewConfiguration.getLongPressTimeout() + 100, TimeUnit.MILLISECONDS);
        for (int i = 1; i <= 5; i++) {
            // Five equal steps: with y = 50 and end = 202 the finger reaches 80.4, 110.8, 141.2,
            // 171.6 and 202.
            touch(list, down, MotionEvent.ACTION_MOVE, y + (end - y) * i / 5);
        }
        touch(list, down, MotionEvent.ACTION_UP, end);
        // One second lets the drop settle before the rows are read.
        idleMainLooper(1, TimeUnit.SECONDS);
    }

    @Test
    public void editsTextAndPicturesAndHandsTheJsonBack() throws Exception {
        logIn();
        FreshInfoDto fresh = new FreshInfoDto();
        fresh.id = 5L;
        Bundle bundle = new Bundle();
        // The outer form reads its record from the "freshDto" extra.
        bundle.putSerializable("freshDto", fresh);
        GoodsEditActivity edit = launch(GoodsEditActivity.class, bundle);
        click(edit.findViewById(R.id.tv_site_num));
        // started returns the intent the form launched, and open starts the editor from it, so
        // this intent is also the one the result must answer.
        Intent opened = started(edit);
        GoodsInfoEditActivity info = open(opened);
        list = info.findViewById(R.id.rv_main);

        // Each prompt appends its text at the end, so row 2 ends up holding the third text.
        for (String text : new String[]{"甲", "乙", "丙"}) {
            click(info.findViewById(R.id.add_text));
            prompt(text);
        }
        assertEquals("丙", text(2));
        click(row(0));
        // Dragging row 0 over row 1 swaps them, turning 甲 乙 into 乙 甲.
        dragDown(0);
        assertEquals("乙 甲", text(0) + " " + text(1));
        // The edit button of row 1, the first text added, opens the prompt already filled with
        // that row's text.
        click(row(1).findViewById(R.id.edit));
        assertEquals("甲", ((EditText) dialog(PrompDialog.class).findViewById(R.id.et_content)).getText().toString());
        // The new text contains a double quote, so it has to be escaped in the saved JSON to come
        // back unchanged.
        prompt("甲\"改");
        click(info.findViewById(R.id.add_image));
        pickPicture(info);
        // Picking a picture uploads it before the row appears, so the test polls until there are
        // four rows.
        waitFor(() -> list.getAdapter().getItemCount() == 4);

        // Clicking a row opens its edit panel and, as the next two checks show, closes the one on
        // the other row.
        click(row(2));
        assertEquals(View.VISIBLE, row(2).findViewById(R.id.edit_ll).getVisibility());
        assertEquals(View.GONE, row(1).findViewById(R.id.edit_ll).getVisibility());
        // Deleting row 2 (丙) leaves 乙, 甲"改 and the picture, the three entries checked after
        // saving.
        click(row(2).findViewById(R.id.delete));

        click(info.findViewById(R.id.btn_save));
        assertTrue(info.isFinishing());
        Intent result = shadowOf(info).getResultIntent();
        List<GoodsDetailDto> body = JsonUtil.fromJson(result.getStringExtra("imageInfo"),
                new TypeToken<List<GoodsDetailDto>>() {
                });
        assertEquals(3, body.size());
        assertEquals("text 乙 text 甲\"改 image", body.get(0).type + " " + body.get(0).value + " " + body.get(1).type
                + " " + body.get(1).value + " " + body.get(2).type);
        // The picture's value is its upload URL on the local test server; the port and file number
        // vary, so it is matched by pattern.
        assertTrue(body.get(2).value.matches("http://localhost:\\d+/files/\\d+\\.jpg"));
        // The result is passed back to the outer form by hand, which then shows the field as
        // filled in.
        shadowOf(edit).receiveResult(opened, Activity.RESULT_OK, result);
        assertEquals("已填写", ((TextView) edit.findViewById(R.id.tv_site_num)).getText().toString());
        click(edit.findViewById(R.id.tv_site_num));
        // The reopened editor gets the saved list back from the form, so row 1 shows the edited
        // text.
        list = ((GoodsInfoEditActivity) open(started(edit))).findViewById(R.id.rv_main);
        assertEquals("甲\"改", text(1));
    }
}
