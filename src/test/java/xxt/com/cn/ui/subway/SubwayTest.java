package xxt.com.cn.ui.subway;

import android.app.AlertDialog;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import xxt.com.cn.R;

import static org.junit.Assert.assertEquals;

/** The subway screen finds a route between two stations of the shipped metro database. */
@RunWith(RobolectricTestRunner.class)
public class SubwayTest {

	@Test
	public void routeBetweenTwoStationsChangesLinesOnce() {
		Subway subway = Robolectric.buildActivity(Subway.class).setup().get();
		AutoCompleteTextView from = (AutoCompleteTextView) subway.findViewById(R.id.subway_transferA);
		AutoCompleteTextView to = (AutoCompleteTextView) subway.findViewById(R.id.subway_transferB);
		from.setText("西朗");
		to.setText("西朗");
		subway.onClickTransfer(null);
		assertEquals("起点和终点在同一位置", ShadowToast.getTextOfLatestToast());

		to.setText("沥滘");
		subway.onClickTransfer(null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		ListAdapter rows = dialog.getListView().getAdapter();
		String[] expected = { "西朗", "沥滘", "18 站", "1 次", "1号线\t3号线" };
		for (int i = 0; i < expected.length; i++)
			assertEquals(expected[i], ((Map) rows.getItem(i)).get("itemRight"));
	}
}
