package com.alnevex.xxtuincom.data.api;

import com.alnevex.nutil.http.app.ServerException;
import com.alnevex.nutil.http.net.model.ResponseSync;
import com.alnevex.xxtuincom.data.CallRecorder;
import com.alnevex.xxtuincom.data.model.SearchBusModel;
import com.alnevex.xxtuincom.data.request.SearchLatLonQuery;
import com.alnevex.xxtuincom.data.request.SearchNameQuery;
import com.alnevex.xxtuincom.data.resultData.SearchLatLonResult;
import com.alnevex.xxtuincom.data.resultData.SearchNameResult;
import com.alnevex.xxtuincom.ui.login.CityServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The data server's calls, through HttpDataController against the replacement in stubs/server.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpDataControllerTest {
    @Rule
    public final CityServerRule server = new CityServerRule();

    @Test
    public void searchesStationsByName() throws Exception {
        SearchNameQuery query = new SearchNameQuery("珠江新城");
        CallRecorder<SearchNameResult> call = new CallRecorder<>();
        HttpDataController.getInstance().httpWebDataAsyn("system/search/getByName", new BaseRequest<>(query), SearchNameResult.class, call);

        assertEquals(Arrays.asList("start", "success", "finish"), call.await().calls);
        SearchBusModel.StationBean stop = call.data.bus.getStation().get(0);
        assertEquals("珠江新城", stop.getName());
        assertEquals(2, stop.getPass_line());
        assertEquals("3号线,5号线", call.data.subway.station.get(0).tranlines);
        assertTrue(call.data.bus.getRoute().isEmpty());
    }

    @Test
    public void findsStopsWithinTheRadiusNearestFirst() {
        ResponseSync sync = HttpDataController.getInstance().httpWebData("system/search/getByGPS",
                new BaseRequest<>(new SearchLatLonQuery(23.1190, 113.3220, 500)), SearchLatLonResult.class);

        assertTrue(sync.success);
        SearchLatLonResult result = (SearchLatLonResult) sync.Data;
        assertEquals(Arrays.asList("珠江新城", "花城广场"), Arrays.asList(result.bus.get(0).name, result.bus.get(1).name));
        assertEquals(2, result.bus.size());
    }

    @Test
    public void aRefusalGoesToOnErrorAndNoAnswerToTheNetworkHook() throws Exception {
        CallRecorder<SearchNameResult> refused = new CallRecorder<>();
        HttpDataController.getInstance().request("system/search/getByName", new SearchNameQuery(""), SearchNameResult.class, refused);
        assertEquals(Arrays.asList("start", "error", "finish"), refused.await().calls);
        assertTrue(refused.error instanceof ServerException);
        assertEquals("请输入要搜索的名称", refused.error.getMessage());

        System.setProperty("xxtuincom.data.url", "http://127.0.0.1:1/data/");
        CallRecorder<SearchNameResult> unreachable = new CallRecorder<>();
        HttpDataController.getInstance().request("system/search/getByName", new SearchNameQuery(""), SearchNameResult.class, unreachable);
        assertEquals(Arrays.asList("start", "network", "finish"), unreachable.await().calls);
        assertNull(unreachable.error);
        assertFalse(HttpDataController.getInstance().httpWebData("system/search/getByName", new BaseRequest<>(null), SearchNameResult.class).success);
    }
}
