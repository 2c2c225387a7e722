package com.alnevex.xxtuincom.ui.main;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.alnevex.xxtuincom.R;
import com.alnevex.xxtuincom.adapter.ChanelAdapter;
import com.alnevex.xxtuincom.data.resultData.GetModuleResult;
import com.alnevex.xxtuincom.tool.DataHelper;
import com.alnevex.xxtuincom.ui.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static com.alnevex.xxtuincom.ui.login.CityServerRule.next;
import static com.alnevex.xxtuincom.ui.login.CityServerRule.waitFor;

/** Opens a channel as a user does: the home grid of a mode (100 passenger, 101 driver, 102 tourist), then a tap on it. */
public final class Channels {
    private Channels() {
    }

    private static int position(RecyclerView grid, String name) {
        List<Object> modules = ((ChanelAdapter) grid.getAdapter()).getList();
        for (int i = 0; i < modules.size(); i++) {
            if (modules.get(i) != null && name.equals(((GetModuleResult) modules.get(i)).description)) {
                return i;
            }
        }
        return -1;
    }

    public static Activity open(int mode, String name) throws Exception {
        DataHelper.setLocalMode(RuntimeEnvironment.getApplication(), mode);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = main.findViewById(R.id.recycler);
        waitFor(() -> grid.getAdapter() != null && position(grid, name) >= 0 && grid.findViewHolderForAdapterPosition(position(grid, name)) != null);
        grid.findViewHolderForAdapterPosition(position(grid, name)).itemView.performClick();
        return next(main);
    }
}
