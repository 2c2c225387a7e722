package com.alnevex.xxtuincom.tool;

import com.alnevex.xxtuincom.data.resultData.GetModuleResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Editing "my channels" (ChanelEditActivity) and the channels of the chosen mode rest on these
 * rules of DataHelper.
 */
@RunWith(RobolectricTestRunner.class)
public class DataHelperTest {

    private static GetModuleResult channel(String moduleNo) {
        GetModuleResult channel = new GetModuleResult();
        channel.moduleNo = moduleNo;
        return channel;
    }

    @Test
    public void customizedChannelsAddOnceRemoveAndFollowTheMode() {
        android.content.Context context = RuntimeEnvironment.getApplication();
        // DataHelper keeps its preferences for the life of the process: start from no saved state
        DataHelper.remove2(context, "mode_customized_chanel");
        DataHelper.remove2(context, "mode_local");
        DataHelper.remove2(context, "chanel_local_passger");

        assertTrue(DataHelper.updateCustomizedChannel(context, channel("10001"), true));
        assertTrue(DataHelper.updateCustomizedChannel(context, channel("10002"), true));
        assertFalse(DataHelper.updateCustomizedChannel(context, channel("10001"), true));
        assertTrue(DataHelper.updateCustomizedChannel(context, channel("10001"), false));
        List<GetModuleResult> channels = DataHelper.getCustomizedChannels(context);
        assertEquals(1, channels.size());
        assertEquals("10002", channels.get(0).moduleNo);

        assertEquals(-1, DataHelper.getLocalMode(context));
        DataHelper.saveLocalChannels(context, 101, channels);
        assertEquals(101, DataHelper.getLocalMode(context));
        assertEquals("10002", DataHelper.getLocalChannels(context).get(0).moduleNo);
        DataHelper.setLocalMode(context, 100);
        assertEquals(null, DataHelper.getLocalChannels(context));
    }
}
