package xxt.com.cn.ui.weather;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import xxt.com.cn.R;
import xxt.com.cn.ServerRule;
import xxt.com.cn.basic.storage.PrefStore;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The weather of a city chosen from the server's list, after a first try with the server out of reach. */
@RunWith(RobolectricTestRunner.class)
public class WeatherTest {
	@Rule
	public final ServerRule server = new ServerRule();

	private static String text(Weather weather, int id) {
		return ((TextView) weather.findViewById(id)).getText().toString();
	}

	@Test
	public void weatherOfAChosenCityShows() throws Exception {
		System.setProperty("oldserver.clock", "14:00");
		String url = PrefStore.get("xxt.com.cn.service.ServerUrl");
		PrefStore.put("xxt.com.cn.service.ServerUrl", "http://127.0.0.1:1/");
		final Weather weather = Robolectric.buildActivity(Weather.class).setup().get();
		ServerRule.waitFor(() -> text(weather, R.id.weather_message).startsWith("网络连接失败"));
		assertEquals(View.VISIBLE, weather.findViewById(R.id.contentLayout).getVisibility());

		PrefStore.put("xxt.com.cn.service.ServerUrl", url);
		weather.againLoad(null);
		ServerRule.waitFor(() -> weather.findViewById(R.id.refresh_root).getVisibility() == View.VISIBLE);
		assertEquals("广州", text(weather, R.id.weatherCityText));
		assertEquals("31℃", text(weather, R.id.weatherText2));

		weather.changeCity(null);
		ServerRule.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
		ServerRule.waitFor(() -> "北京".equals(text(weather, R.id.weatherCityText)) && "3℃".equals(text(weather, R.id.highTempText)));
		assertEquals("3℃", text(weather, R.id.weatherText2));
		assertEquals("西北风", text(weather, R.id.windDirectionText));
		assertEquals("寒冷", text(weather, R.id.clothingIndexText));
		assertEquals(7, ((LinearLayout) weather.findViewById(R.id.forecastList)).getChildCount());
		assertEquals("北京", PrefStore.get("xxt.com.cn.ui.WeatherCity"));
		assertEquals("-6~3℃", PrefStore.get("xxt.com.cn.ui.WeatherTemp"));
	}
}
