/*
 * Robolectric tests of the delivery statistics screen, checked against the stub server's own
 * statistics reply rather than fixed figures. open signs rider1 in, builds the activity and waits
 * until the chart has data and the record list has rows, so each test starts from a loaded screen.
 * One test compares the summary texts, the progress bar and six chart points with the JSON from
 * the statistics endpoint, then sets the rider's task to zero and refreshes. The other test pages
 * the record list and checks that a refresh shrinks it back to one page.
 */
package com.talmefen.deliver.view.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.github.mikephil.charting.data.LineDataSet;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talmefen.deliver.R;
import com.talmefen.deliver.ServerTestBase;
import com.talmefen.deliver.mode.utils.PreferencesHelper;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Date;

import static org.junit.Assert.*;

public class DeliveryStatisticsActivityTest extends ServerTestBase {

    private DeliveryStatisticsActivity open() throws Exception {
        signIn("rider1");
        DeliveryStatisticsActivity a = Robolectric.buildActivity(DeliveryStatisticsActivity.class).setup().get();
        // Both conditions are needed because the tests read the chart and the adapter as soon as
        // open returns.
        waitFor(() -> a.lineChart.getData() != null && a.rlvData.getAdapter().getItemCount() > 0);
        return a;
    }

    private static String text(TextView v) {
        return v.getText().toString();
    }

    @Test
    public void showsServerFiguresProgressAndSixMonthChart() throws Exception {
        // Order 120 gets a finish time of now, in yyyy-MM-dd HH:mm:ss form, so it falls in the
        // current month and the month count n below is above zero.
        server.order(120).addProperty("finish_time", String.format("%tF %<tT", new Date()));
        DeliveryStatisticsActivity a = open();
        JsonObject s = JsonParser.parseString(data(get("api/delivery/statistics",
                PreferencesHelper.getInstance().getAccountInfo().getAccess_token()))).getAsJsonObject();
        JsonObject other = s.getAsJsonObject("other"), month = s.getAsJsonObject("current_month");
        int n = month.get("total_number").getAsInt();
        assertTrue(n > 0);
        // The five texts are joined with "|" so a single assertion reports every mismatch at once;
        // the task text is the month count over 100, for example 3 orders gives "3/100".
        assertEquals(other.get("average") + "|" + other.get("rate") + "%|" + n + "|" + month.get("total_amount").getAsDouble() + "|" + n + "/100",
                text(a.tvSendScore) + "|" + text(a.tvOnTimeRate) + "|" + text(a.tvMonthOrderCount) + "|" + text(a.tvMonthIncome) + "|" + text(a.tvMonthTaskRate));
        assertEquals(n, a.progressRate.getProgress(), 0.01);
        LineDataSet line = a.lineChart.getData().getDataSetByIndex(0);
        assertEquals(6, line.getEntryCount());
        for (int i = 0; i < 6; i++)
            assertEquals(s.getAsJsonArray("chart").get(i).getAsJsonObject().get("total_amount").getAsFloat(), line.getEntryForIndex(i).getY(), 0.001);
        // With the rider's task set to 0, a refresh must show "n/0" and a progress of 0.
        server.rider(1).addProperty("task", 0);
        a.refreshLayout.autoRefresh();
        waitFor(() -> text(a.tvMonthTaskRate).equals(n + "/0"));
        assertEquals(0, a.progressRate.getProgress(), 0);
    }

    @Test
    public void recordsPageAndRefreshStartsOver() throws Exception {
        DeliveryStatisticsActivity a = open();
        RecyclerView.Adapter<?> adapter = a.rlvData.getAdapter();
        // The first page holds 10 records, and one load more brings the count to 11.
        assertEquals(10, adapter.getItemCount());
        a.refreshLayout.autoLoadMore();
        waitFor(() -> adapter.getItemCount() == 11);
        // Child 0 still shows the first record after loading more, so the new page is appended
        // rather than replacing the list.
        assertEquals("订单号:WM0000120", text(a.rlvData.getChildAt(0).findViewById(R.id.tv_order_number)));
        assertEquals("+4.00", text(a.rlvData.getChildAt(0).findViewById(R.id.tv_order_income)));
        assertEquals("订单号:WM0000129", text(a.rlvData.getChildAt(10).findViewById(R.id.tv_order_number)));
        a.refreshLayout.autoRefresh();
        waitFor(() -> adapter.getItemCount() == 10);
    }
}
