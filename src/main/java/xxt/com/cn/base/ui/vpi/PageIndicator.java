package xxt.com.cn.base.ui.vpi;

import android.support.v4.view.ViewPager;

/**
 * A PageIndicator is responsible to show an visual indicator on the total views
 * number and the current visible views. This UI component should work together
 * with an {@link ViewPager}.
 */
public interface PageIndicator extends ViewPager.OnPageChangeListener {

}
