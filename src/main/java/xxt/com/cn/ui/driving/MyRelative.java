/*
 * Lays out five label/value text pairs inside an item layout inflated from a resource. Callers set
 * the labels and values arrays, then call populate, which copies them into the ten text views and
 * adds the inflated view as a child. clearView drops the held view, so the next populate inflates
 * a fresh one.
 */
package xxt.com.cn.ui.driving;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import xxt.com.cn.R;

public class MyRelative extends RelativeLayout {

    private Context context;

    private View view;

    /**
     * Both arrays start as five nulls. populate reads indexes 0 to 4, so any array passed in needs
     * at least five entries or populate throws ArrayIndexOutOfBoundsException.
     */
    private String[] labels = new String[5];

    private String[] values = new String[5];

    public MyRelative(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
    }

    public final void clearView() {
        if (this.view != null) {
            // Only the reference is cleared; a view already added by populate stays a child of
            // this layout.
            this.view = null;
        }
    }

    public final void populate() {
        if (this.view == null) {
            this.view = ((LayoutInflater) this.context.getSystemService("layout_inflater")).inflate(R.layout.order_online_result_item, null);
        }
        TextView textView = (TextView) this.view.findViewById(R.id.owe_label_1);
        TextView textView2 = (TextView) this.view.findViewById(R.id.owe_value_1);
        TextView textView3 = (TextView) this.view.findViewById(R.id.owe_label_2);
        TextView textView4 = (TextView) this.view.findViewById(R.id.owe_value_2);
        TextView textView5 = (TextView) this.view.findViewById(R.id.owe_label_3);
        TextView textView6 = (TextView) this.view.findViewById(R.id.owe_value_3);
        TextView textView7 = (TextView) this.view.findViewById(R.id.owe_label_4);
        TextView textView8 = (TextView) this.view.findViewById(R.id.owe_value_4);
        TextView textView9 = (TextView) this.view.findViewById(R.id.owe_label_5);
        TextView textView10 = (TextView) this.view.findViewById(R.id.owe_value_5);
        textView.setText(this.labels[0]);
        textView3.setText(this.labels[1]);
        textView5.setText(this.labels[2]);
        textView7.setText(this.labels[3]);
        textView9.setText(this.labels[4]);
        textView2.setText(this.values[0]);
        textView4.setText(this.values[1]);
        textView6.setText(this.values[2]);
        textView8.setText(this.values[3]);
        textView10.setText(this.values[4]);
        // Calling populate again before clearView re-adds the same view, which Android rejects
        // with IllegalStateException because that view already has a parent.
        addView(this.view);
    }

    public final void setLabels(String[] strArr) {
        this.labels = strArr;
    }

    public final void setValues(String[] strArr) {
        this.values = strArr;
    }
}
