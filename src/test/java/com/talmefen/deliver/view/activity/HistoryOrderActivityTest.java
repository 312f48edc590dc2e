/*
 * Robolectric tests of the history order list: paging, search by order number, opening a row, and
 * the start and end date filter. The field a holds the activity that open builds after signing
 * rider1 in and waiting for a first page of 10 orders. shown reads order numbers from the list's
 * items, so assertions compare plain strings. click opens a date field's dialog, and pick sets the
 * picker to today plus the given number of days and accepts it. Both idle the main looper so
 * dialogs and toasts are handled before the next step.
 */
package com.talmefen.deliver.view.activity;

import android.content.Intent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.DatePicker;

import com.talmefen.deliver.R;
import com.talmefen.deliver.ServerTestBase;
import com.talmefen.deliver.mode.bean.OrderBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class HistoryOrderActivityTest extends ServerTestBase {
    private HistoryOrderActivity a;

    private void open() throws Exception {
        signIn("rider1");
        a = Robolectric.buildActivity(HistoryOrderActivity.class).setup().get();
        waitFor(() -> shown().size() == 10);
    }

    private List<String> shown() {
        List<String> sn = new ArrayList<>();
        // Items come through getItemAtPosition, not child views, so orders outside the visible
        // rows are counted too.
        for (int i = 0; i < a.lvData.getCount(); i++) sn.add(((OrderBean) a.lvData.getItemAtPosition(i)).getOrder_sn());
        return sn;
    }

    private void click(int id) {
        a.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private void pick(int days) {
        // pick depends on this layout: the dialog content's first child holds a group at index 0,
        // whose third child is the button pressed to accept the date, and the DatePicker at index
        // 1.
        ViewGroup root = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        Calendar c = Calendar.getInstance();
        // days is relative to today, so -2 means two days ago; Calendar.add rolls the month and
        // year over as needed.
        c.add(Calendar.DATE, days);
        ((DatePicker) root.getChildAt(1)).updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE));
        ((ViewGroup) root.getChildAt(0)).getChildAt(2).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void pagesAppendSearchByNumberAndRowOpensDetails() throws Exception {
        open();
        List<String> first = shown();
        a.refreshLayout.autoLoadMore();
        waitFor(() -> shown().size() == 11);
        // The first 10 orders stay in place and the 11th is appended after them.
        assertEquals(first, shown().subList(0, 10));
        a.editOrderNumber.setText("WM0000123");
        a.editOrderNumber.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> shown().equals(Arrays.asList("WM0000123")));
        a.lvData.getChildAt(0).findViewById(R.id.ll_content).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(OrderDetailsNewActivity.class.getName(), next.getComponent().getClassName());
        // A row click passes the whole OrderBean under data_key1.
        assertEquals("WM0000123", ((OrderBean) next.getSerializableExtra("data_key1")).getOrder_sn());
    }

    @Test
    public void dateRangeListsOnlyThoseDaysAndBadRangesAreRefused() throws Exception {
        open();
        click(R.id.tv_start_time);
        // The second pick acts on the latest dialog after the first date is accepted; a first date
        // 2 days ago followed by one 3 days ago is refused with a toast.
        pick(-2);
        pick(-3);
        assertEquals("开始时间不能大于结束时间", ShadowToast.getTextOfLatestToast());
        click(R.id.tv_end_time);
        // A date one day ahead is refused as well, the dialog closes and the start field stays
        // empty, so a rejected range leaves no partial filter.
        pick(1);
        assertEquals("开始时间不能大于当前时间", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("", a.tvStartTime.getText().toString());
        click(R.id.tv_start_time);
        pick(-3);
        pick(-2);
        // A valid range from 3 days ago to 2 days ago lists only these two orders, in this order.
        waitFor(() -> shown().equals(Arrays.asList("WM0000130", "WM0000122")));
    }
}
