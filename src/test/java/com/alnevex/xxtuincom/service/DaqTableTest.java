package com.alnevex.xxtuincom.service;

import com.alnevex.xxtuincom.ui.login.CityServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.alnevex.xxtuincom.ui.login.CityServerRule.waitFor;
import static org.junit.Assert.assertEquals;

/**
 * Usage spans: samples close together extend one span, a longer gap opens a new one, and once the
 * first span is over three hours old the spans are uploaded and cleared.
 */
@RunWith(RobolectricTestRunner.class)
public class DaqTableTest {
    @Rule
    public CityServerRule server = new CityServerRule();

    private static void shift(DaqTable table, long start, long end) {
        DaqModel span = table.queryWhere("1=1").get(0);
        table.delete(span);
        span.start = String.valueOf(System.currentTimeMillis() - start);
        span.end = String.valueOf(System.currentTimeMillis() - end);
        table.insert(span);
    }

    @Test
    public void samplesBecomeSpansThatAreUploaded() throws Exception {
        DaqTable table = DaqTable.getInstance(RuntimeEnvironment.getApplication());
        table.clearDaqs();
        table.recordDaq();
        table.recordDaq();
        assertEquals(1, table.queryWhere("1=1").size());

        shift(table, 120 * 1000, 60 * 1000);
        table.recordDaq();
        assertEquals(2, table.queryWhere("1=1").size());

        shift(table, 4 * 60 * 60 * 1000, 60 * 1000);
        table.recordDaq();
        waitFor(() -> table.queryWhere("1=1").isEmpty());
    }
}
