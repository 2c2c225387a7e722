/*
 * Builds a launcher grid of five driving-training icons, each held as a one-key map bound to the
 * item image view, and passes taps to a click listener built with this activity. A drawable's
 * position in iconIds is the position the grid reports when it is tapped.
 */
package xxt.com.cn.ui.driving;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.umeng.a.a_2;
import xxt.com.cn.R;
import xxt.com.cn.basic.BasicActivity;

public class DriveEduMain extends BasicActivity {

    private GridView iconGrid;

    private int[] iconIds = {R.drawable.drive_edu_grid_esy, R.drawable.drive_edu_grid_sch, R.drawable.drive_edu_grid_credit, R.drawable.drive_edu_grid_orderonline, R.drawable.drive_edu_grid_traineeonline};

    private List iconItems = new ArrayList();
    AdapterView.OnItemClickListener itemClickListener = new DriveEduMainItemClickListener(this);

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.drive_edu_main);
        a_2.a(this, "110");
        this.iconGrid = (GridView) findViewById(R.id.drv_edu_grid_icons);
        for (int i = 0; i < this.iconIds.length; i++) {
            HashMap hashMap = new HashMap();
            // Each map holds only the drawable id under "itemImage", the single key the adapter
            // binds.
            hashMap.put("itemImage", Integer.valueOf(this.iconIds[i]));
            this.iconItems.add(hashMap);
        }
        this.iconGrid.setAdapter(new SimpleAdapter(this, this.iconItems, R.layout.drive_edu_grid_item, new String[]{"itemImage"}, new int[]{R.id.drv_edu_item_image}));
        // A transparent colour drawable hides the grid's default selector highlight.
        this.iconGrid.setSelector(new ColorDrawable(0));
        this.iconGrid.setOnItemClickListener(this.itemClickListener);
    }
}
