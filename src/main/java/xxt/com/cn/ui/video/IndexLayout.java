/*
 * A side index for a scrolling list: a full-height ListView with a fixed-width column of letter
 * cells on its right, plus a large centred hint label that starts hidden. Callers must call
 * initViews first, because it sets the density and creates the list, bar and hint. Only then may
 * they call setIndexAdapter, which adds those views as children. Touches on the bar go to an
 * IndexBarTouchListener given the same item array, and an IndexTouchHandler is built in each
 * constructor. The handler, hint view, list and position listener stay package-visible so that
 * helper classes can reach them.
 */
package xxt.com.cn.ui.video;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

public class IndexLayout extends FrameLayout  {
    private Context context;
    TextView hintView;
    LinearLayout indexBar;
    IndexPositionListener positionListener;
    IndexTouchHandler touchHandler;
    ListView listView;

    Handler handler;
    private float density;

    /**
     * Starts at 1000 in both constructors and is not changed anywhere in this class.
     */
    int hintDelay;

    public IndexLayout(Context context) {
        super(context);
        this.touchHandler = new IndexTouchHandler(this, (byte) 0);
        this.hintDelay = 1000;
        this.context = context;
    }

    public IndexLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.touchHandler = new IndexTouchHandler(this, (byte) 0);
        this.hintDelay = 1000;
        this.context = context;
    }

    /**
     * Rounds half away from zero: the cast truncates toward zero, so a signed 0.5 is added first.
     * With density 1.5, 7dp gives 0.5 + 10.5 = 11 and -7dp gives -0.5 - 10.5 = -11. It reads
     * density, which is 0 until initViews sets it, so it gives 0 if called earlier.
     */
    private int toPixels(float dp) {
        int i;
        if (dp >= 0.0F)
            i = 1;
        else
            i = -1;
        return (int) (i * 0.5F + dp * this.density);
    }

    /**
     * The bar is a vertical LinearLayout that fills the parent's height at a raw width of 40
     * pixels (not density-scaled), with gravity 5 (RIGHT) so it sits on the list's right edge.
     */
    private void buildIndexBar(String[] indexItems) {
        this.indexBar = new LinearLayout(this.context);
        this.indexBar.setOrientation(1);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(40, -1);
        layoutParams.gravity = 5;
        indexBar.setLayoutParams(layoutParams);
        int i = indexItems.length;
        // Every cell shares this one params object; weight 1 with height WRAP_CONTENT makes all
        // cells split the bar's height equally.
        LinearLayout.LayoutParams v = new LinearLayout.LayoutParams(-1, -2);
        v.weight = 1.0F;
        v.gravity = 1;
        for (int j=0;j<i;j++) {
            TextView textView = new TextView(this.context);
            textView.setTextColor(-16777216);
            textView.setBackgroundColor(-7829368);
            textView.setTextSize(15.0F);
            textView.setText(indexItems[j]);
            textView.setGravity(17);
            textView.setLayoutParams(v);
            // Each cell's tag is its position in indexItems, so cell j maps back to indexItems[j].
            textView.setTag(Integer.valueOf(j));
            indexBar.addView(textView);
        }
        indexBar.setOnTouchListener(new IndexBarTouchListener(this, indexItems));
    }

    /**
     * Needs initViews to have run first, or listView is still null. The child order sets the
     * drawing order in the FrameLayout: the list is at the bottom, then the bar, then the hint on
     * top. Calling this twice re-adds views that already have a parent, which Android rejects with
     * an exception.
     */
    public final void setIndexAdapter(ListAdapter adapter, IndexPositionListener listener) {
        if (listener == null) {
            throw new IllegalArgumentException("IndexPositionListener is required");
        }
        this.listView.setAdapter(adapter);
        Drawable drawable = getResources().getDrawable(2130837751);
        this.listView.setSelector(drawable);
        // A cache colour hint of 0 is fully transparent.
        this.listView.setCacheColorHint(0);
        this.positionListener = listener;
        addView(this.listView);
        addView(this.indexBar);
        addView(this.hintView);
        return;
    }

    /**
     * The item click listener goes straight to the ListView, so list taps skip the index bar's own
     * touch handling.
     */
    public final void initViews(String[] indexItems, AdapterView.OnItemClickListener listener) {
        this.density = context.getResources().getDisplayMetrics().density;
        handler = new Handler();
        this.listView = new ListView(context);
        this.listView.setOnItemClickListener(listener);
        buildIndexBar(indexItems);
        hintView = new TextView(context);
        // The 50dp value is first converted to pixels here and that number is passed as the text
        // size.
        hintView.setTextSize(toPixels(50.0F));
        hintView.setTextColor(-16777216);
        hintView.setBackgroundColor(0);
        hintView.setMinWidth(toPixels(70.0F));
        hintView.setMinHeight(toPixels(70.0F));
        int i = toPixels(10.0F);
        hintView.setPadding(i, i, i, i);
        hintView.setGravity(17);
        // INVISIBLE rather than GONE keeps the hint's layout space, so showing it later causes no
        // re-layout.
        hintView.setVisibility(View.INVISIBLE);
        FrameLayout.LayoutParams hintLayoutParams = new FrameLayout.LayoutParams(-2, -2);
        hintLayoutParams.gravity = 17;
        hintView.setLayoutParams(hintLayoutParams);
    }

}
