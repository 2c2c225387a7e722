/*
 * Builds one station row of a real-time bus route as three horizontal columns. The left column
 * shows bus icons with counts, the middle column shows the route line drawable with a station
 * marker, and the right column holds the station name, metro and BRT tags and, when selected,
 * three nearest-bus cards. The fixed child views are created in code during construction, and
 * setters then fill in text, counts, colors and state. Each measure pass derives stationPointY and
 * totalHeight from measured child sizes, then places the left, middle and right views against
 * those two values. onLayout hands totalHeight to the background drawable, and select == 1
 * switches between the compact row and the taller selected row.
 */
package com.alnevex.xxtuincom.widget.realBus;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnevex.nutil.L;
import com.alnevex.xxtuincom.MyApplication;
import com.alnevex.xxtuincom.R;
import com.alnevex.xxtuincom.data.bus.model.MetroInfo;
import com.alnevex.xxtuincom.tool.AppTool;
import com.alnevex.xxtuincom.widget.AutoScrollTextView;

import java.util.List;

/**
 * Two int fields drive most layout decisions. position is 1 for the first station, -1 for the last
 * and 0 for any other. select equal to 1 is the expanded state, which shows the three-bus cards
 * and makes the row taller.
 */
public class RealBusView extends LinearLayout {

    /**
     * Kept for resource lookups and for building every child view in code.
     */
    private Context context;
    /**
     * Read from the application at construction and applied to the metro prefix, BRT and
     * ring-alert texts.
     */
    private Typeface typeface;

    // 参数默认值
    private int lineWidthDp = 10; // 线条中间宽度
    /**
     * Recomputed on each measure pass. The left station icon, its label, the station name row and
     * the middle station icon are centred on this value, and the line drawable receives it as its
     * circle Y.
     */
    private int stationPointY = 100; // 第一个圆点的Y轴坐标，相对于RealBusView
    /**
     * Recomputed on each measure pass. It marks where the lower pass icon is centred, where the
     * divider sits and where the background drawable splits.
     */
    private int totalHeight = 300; // 整个view的高度
    /**
     * These sizes go to TextView.setTextSize, which reads a bare float as sp.
     */
    private float textSizeSmall = 11f;
    private float nameTextSize = 15f;
    private float brtTextSize = 12f;
    private float indexTextSize = 12f;
    private float threeBusTipTextSize = 9f;
    private float itemTitleTextSize = 17f;
    private float itemContentTextSize = 12f;
    private float metroTextSize = 10f;
    private float ringAlertTextSize = 20f;

    /**
     * Added to the wider icon-plus-label pair when alignLeftViews sets the left column width.
     */
    private float leftColumnWidthDp = 15f; // 左边那一列宽度
    private float routeMarginTopDp = 10f; // 第一站的车辆意图到整个RealBusView的上边距
    private float threeBusMarginDp = 10f; // 离三台车到站列表下边界的距离
    private float smallMarginDp = 3f; // 小间距，用在不重要的空间间隔使用
    private float contentLeftMarginDp = 11f;
    private float contentRightMarginDp = 11f;
    private float itemSpacingDp = 7f;
    private float stationIconSizeDp = 18f; // 站点Icon大小
    /**
     * Width of the middle column; the line view inside it is lineWidthDp wide and centred
     * horizontally.
     */
    private float lineColumnWidthDp = 26f; // 真正的线条列宽度

    /**
     * Default shown in indexText until setIndex replaces it.
     */
    private String index = "1"; // 站点序号
    /**
     * Default shown in nameText until setName replaces it.
     */
    private String name = "金沙路"; // 站点名称

    /**
     * Background of the middle line view. It receives position and circle Y in
     * updateLineAndStation, and colors in setLineColors.
     */
    private RealBusLineDrawable lineDrawable;
    /**
     * Read as 1 for first, -1 for last and 0 for middle by isFirst, isLast and updateStationIcon.
     */
    private @RealBusLineDrawable.POSITION int position; // Drawable在绘制线条时的位置
    /**
     * Starts at 0; this class treats only the value 1 as selected.
     */
    private @RealBusBackDrawable.SELECT int select; // Drawable背景的选中状态
    /**
     * Background of the whole row. It gets the select state from setSelect and totalHeight as its
     * split point from onLayout.
     */
    private RealBusBackDrawable backDrawable;

    // left column items
    private ImageView leftStationIcon;
    /**
     * Both icon fields start as the same resource and are replaced through their setters.
     */
    private @DrawableRes int leftStationIconDrawable = R.drawable.ic_bus;
    private @DrawableRes int leftPassStationIconDrawable = R.drawable.ic_bus;
    private TextView leftStationNameText;
    private ImageView leftPassStationIcon;
    private TextView leftPassStationNameText;
    /**
     * Number of buses at the lower pass position, as last passed to setRunBusPassCount.
     */
    private int runBusPassCount;
    /**
     * Kept as a field so alignLeftViews can rewrite its width after each measure.
     */
    private RelativeLayout leftLayout;

    // middle column items
    private ImageView stationIcon;
    /**
     * The three nearBusItemBack colors tint the three near-bus cards. The first also serves as the
     * default circle color in getStationRoundTextDrawable and the start-marker circle color.
     */
    @ColorInt
    private int nearBusItemBack1;
    @ColorInt
    private int nearBusItemBack2;
    @ColorInt
    private int nearBusItemBack3;

    // right top column items
    private TextView brtText;
    private TextView indexText;
    /**
     * Single-line marquee view, so a long station name scrolls instead of being cut off.
     */
    private AutoScrollTextView nameText;
    // 站点名称(里面包含公交和Brt标记)的layout
    private LinearLayout stationNameLayout;
    /**
     * textColorDark and textColorDarkSelected both resolve to the same resource in init. Selection
     * therefore visibly changes only the index text, from grey to dark.
     */
    @ColorInt
    private int textColorDark;
    @ColorInt
    private int textColorDarkSelected;
    @ColorInt
    private int textColorGrey;
    @ColorInt
    private int colorWhite;
    @ColorInt
    private int colorBrt;

    // right  middle column
    private View dividerView;
    /**
     * Caption above the three cards. It is visible only while selected, and its measured height
     * enters the selected totalHeight sum.
     */
    private TextView threeBusTipText;
    private LinearLayout threeBusLayout;
    /**
     * Click target whose text color reflects setRingAlertEnalbe.
     */
    private TextView ringAlertText;
    /**
     * Last measured height of the card row, recorded in setSelect and setNearBusItems and read
     * only by log output.
     */
    private int threeBusLayoutHeight;
    /**
     * The fixed card-row height is used both for the row's layout params and in the selected
     * totalHeight sum, so the two stay in step.
     */
    private int threeBusLayoutHeightDp = 66; // 三台车列表高度

    // right bottom column
    private LinearLayout metroLayout;

    /**
     * These lists hold the data from the last setNearBusItems call. They are read by index, with
     * fallbacks when an entry is missing.
     */
    private List<CharSequence> nearBusTitles;
    private List<CharSequence> nearBusContents;
    private List<Integer> nearBusCrowdLevels;
    /**
     * Number of buses at this station's upper position, as last passed to setRunBusCount.
     */
    private int runBusCount;

    public RealBusView(Context context) {
        // Both shorter constructors chain down to the three-argument one, so every path builds the
        // same views.
        this(context, null);
    }

    public RealBusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RealBusView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        // Read before any child view is built, because the create methods apply it.
        typeface = MyApplication.get().getTypeFace();
        lineDrawable = new RealBusLineDrawable();
        // Starts with zero values and the selected background color; setSelect and onLayout update
        // it later.
        backDrawable = new RealBusBackDrawable(0, 0, ContextCompat.getColor(context, R.color.real_bus_background_select));
        // init must run before initLayout, because the create methods read the colors it loads.
        init();
        initLayout();
    }

    /**
     * Loads the colors and resets both left icon resources to the shared bus icon.
     */
    private void init() {
        leftStationIconDrawable = R.drawable.ic_bus;
        leftPassStationIconDrawable = R.drawable.ic_bus;
        nearBusItemBack1 = ContextCompat.getColor(context, R.color.near_bus_item_back_1);
        nearBusItemBack2 = ContextCompat.getColor(context, R.color.near_bus_item_back_2);
        nearBusItemBack3 = ContextCompat.getColor(context, R.color.near_bus_item_back_3);
        textColorDark = ContextCompat.getColor(context, R.color.black_87p);
        textColorDarkSelected = ContextCompat.getColor(context, R.color.black_87p);
        textColorGrey = ContextCompat.getColor(context, R.color.grey_500);
        colorWhite = ContextCompat.getColor(context, R.color.color_ffffff);
        colorBrt = ContextCompat.getColor(context, R.color.color_fb7b3a);
    }

    /**
     * Adds the three columns in a fixed order. The create methods assign the view fields that the
     * measure-time methods read later.
     */
    private void initLayout() {
        setOrientation(HORIZONTAL);

        setBackgroundDrawable(backDrawable);

        // ** 左边竖列 **
        LayoutParams leftColumnLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The left column starts at wrap content; alignLeftViews overwrites its width after each
        // measure.
        addView(createLeftLayout(), leftColumnLayoutParams);

        // ** 中间线条列 **
        LayoutParams middleColumnLayoutParams = new LayoutParams(AppTool.dp2px(context, lineColumnWidthDp), LayoutParams.MATCH_PARENT);
        // The middle column fills the row height, so the line drawable spans the whole row.
        addView(createLineLayout(), middleColumnLayoutParams);

        // ** 右边列 **
        LayoutParams rightColumnLayoutParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
        // Zero width with weight 1 gives the right column all the width the other two columns
        // leave.
        rightColumnLayoutParams.weight = 1;
        addView(createRightLayout(), rightColumnLayoutParams);
    }

    /**
     * 计算第一站点位置以及整个View的高度
     */
    private void updateStationPoints() {
        // 第一站点y坐标
        stationPointY = AppTool.dp2px(context, smallMarginDp) + leftStationIcon.getMeasuredHeight() / 2; // 第一站点距离Route顶部的距离 = 间距 + 半个icon高度

        // 如果是第一站则再添加一个间距
        if (isFirst()) {
            // The first station adds routeMarginTopDp above the icon. For example, if dp2px gives
            // 6 for 3dp and 20 for 10dp and the icon measures 40 high, stationPointY is 6 + 20 =
            // 26 for a middle station and 46 for the first.
            stationPointY += AppTool.dp2px(context, routeMarginTopDp);
        }

        // 第二条开始线的起始点
        int passLineStartPointY = AppTool.dp2px(context, smallMarginDp * 2) + leftStationIcon.getMeasuredHeight() + leftPassStationIcon.getMeasuredHeight() / 2; // 两倍间距 + 站点车辆图标高度 + 半个过站车辆图标高度

        // 第二个站点y坐标
        int station2PointY = stationPointY
                + AppTool.dp2px(context, smallMarginDp)
                + leftStationIcon.getMeasuredHeight() / 2 // 半个站点车辆图标高度
                + leftPassStationIcon.getMeasuredHeight() / 2; // 半个过站车辆图标高度

        // 整个View高度
        if (select == 1) {
            // In the selected branch the row must also fit half the name row below the station
            // point, the tip text, the fixed card row and a bottom margin. The largest of the
            // three candidates becomes totalHeight.
            int stationNameHeight = stationNameLayout.getMeasuredHeight() / 2; // 半个站名称高度
            int threeBusHeight = threeBusTipText.getMeasuredHeight(); // 三台车提示文字高度
            // Continuing the example with a 40-high pass icon: passLineStartPointY is 12 + 40 + 20
            // = 72, and station2PointY is 26 + 6 + 20 + 20 = 72 for a middle station. The third
            // value is usually the largest because it includes the 66dp card row.
            totalHeight = maxOfThree(passLineStartPointY,
                    station2PointY,
                    stationPointY
                            + stationNameHeight
                            + threeBusHeight
                            + AppTool.dp2px(context, threeBusLayoutHeightDp)
                            + AppTool.dp2px(context, threeBusMarginDp)); // 底部线的起始点

            L.d("RealBusView","stationPoint:"+stationPointY +" StationName:"+stationNameHeight+" threebustipname:"+threeBusHeight+" ThreeBusLayout:"+threeBusLayoutHeight+" ThreeBusLayoutNow:"+threeBusLayout.getMeasuredHeight());
        } else {
            // Unselected, totalHeight is the larger of the two lower positions. In the example a
            // middle station gets 72 and the first station 92, since only station2PointY grows
            // with the extra top margin.
            totalHeight = max(passLineStartPointY,
                    station2PointY); // 底部线的起始点
        }

        L.d("RealBusView","stationPoint:"+stationPointY);
    }

    /**
     * Runs the placement steps after super.onMeasure, so every child's measured size is known. The
     * order matters: alignLeftViews, updateLineAndStation and updateRightMargins all read the
     * stationPointY and totalHeight that updateStationPoints sets first. The margins written here
     * take effect when the children are next laid out.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // 计算第一站点位置以及总高度
        updateStationPoints();

        // 修改左侧两个icon位置
        alignLeftViews();

        // 修改第一个圆点位置，以及起、终点形状
        updateLineAndStation();

        // 修改右边位置
        updateRightMargins();
    }

    /**
     * Passes the latest totalHeight to the background drawable as its split point, then redraws so
     * the background matches the new height.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        backDrawable.setSplitY(totalHeight);
        invalidate();
    }

    /**
     * Adds nothing to the default drawing; the visuals come from the drawables and child views.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * 获取站点序号
     */
    public String getIndex() {
        return index;
    }

    /**
     * 设置站点序号
     */
    public void setIndex(String index) {
        // Stores the value and shows it at once; indexText exists because the constructor builds
        // it.
        this.index = index;
        indexText.setText(index);
    }

    /**
     * 获取站点名称
     */
    public String getName() {
        return name;
    }

    /**
     * 设置站点名称
     */
    public void setName(String name) {
        // Stores the value and shows it in the scrolling name view.
        this.name = name;
        nameText.setText(name);
    }

    public void setLeftBusIconClickListener(@Nullable OnClickListener listener) {
        leftStationIcon.setOnClickListener(listener);
    }

    /**
     * Replaces the listener and also hides the text; the next change of state in setSelect makes
     * it visible again.
     */
    public void setRingAlertClickListener(@Nullable OnClickListener listener) {
        ringAlertText.setOnClickListener(listener);
        ringAlertText.setVisibility(GONE);
    }

    public void setRingAlertEnalbe(String haveRing){
        // A null or "0" value gives the grey color; any other string gives the card color.
        if (haveRing == null || "0".equals(haveRing)){
            ringAlertText.setTextColor(ContextCompat.getColor(context,R.color.color_888888));
        }else {
            ringAlertText.setTextColor(ContextCompat.getColor(context,R.color.near_bus_item_back_1));
        }
    }

    public void setLeftPassBusIconClickListener(@Nullable OnClickListener listener) {
        leftPassStationIcon.setOnClickListener(listener);
    }

    /**
     * 设置选中状态
     */
    public void setSelect(@RealBusBackDrawable.SELECT int select) {
        // Does nothing when the state is unchanged, so repeated calls trigger no relayout or
        // redraw.
        if (this.select != select) {
            this.select = select;
            // Unselected: hiding the caption and card row makes updateStationPoints take its
            // shorter branch on the next measure.
            if (this.select != 1) {
                nameText.setTextColor(textColorDark);
                indexText.setTextColor(textColorGrey);
                threeBusTipText.setVisibility(GONE);
                threeBusLayout.setVisibility(GONE);
                ringAlertText.setVisibility(VISIBLE);

            } else {
                nameText.setTextColor(textColorDarkSelected);
                indexText.setTextColor(textColorDarkSelected);
                threeBusTipText.setVisibility(VISIBLE);
                threeBusLayout.setVisibility(VISIBLE);
                threeBusLayoutHeight=threeBusLayout.getMeasuredHeight();
                ringAlertText.setVisibility(VISIBLE);
                L.d("RealBusView","nearThreeBusLayoutHeight_setSelect:"+"选中");
            }
            // Forces a new measure pass, so totalHeight and all margins are recomputed for the new
            // state.
            requestLayout();
            L.d("RealBusView","nearThreeBusLayoutHeight_setSelect:"+threeBusLayoutHeight);
            // The background drawable gets the same state value and then redraws itself.
            backDrawable.setSelect(select);
            backDrawable.invalidateSelf();

            // The icon choice depends on select, so it is refreshed after the state changes.
            updateStationIcon();
        }
    }

    @RealBusBackDrawable.SELECT
    public int getSelect() {
        return select;
    }

    public boolean isFirst() {
        return position == 1;
    }

    /**
     * Acts only on a change. The line drawable gets the new position at once, and again on every
     * measure pass, and the middle icon is refreshed.
     */
    public void setPosition(@RealBusLineDrawable.POSITION int position) {
        if (this.position != position) {
            this.position = position;
            lineDrawable.setPosition(position);
            updateStationIcon();
        }
    }

    /**
     * 设置上下两条线的颜色
     */
    public void setLineColors(@ColorInt int color1, @ColorInt int color2) {
        // The first station skips color1 and the last skips color2, leaving those colors in the
        // drawable unchanged.
        if (!isFirst()) {
            lineDrawable.setPrimaryColor(color1);
        }
        if (!isLast()) {
            lineDrawable.setSecondaryColor(color2);
        }
        lineDrawable.invalidateSelf();
    }

    public boolean isLast() {
        return position == -1;
    }

    public int getLeftStationIconDrawable() {
        return leftStationIconDrawable;
    }

    /**
     * 设置左侧点的Icon图
     */
    public void setLeftStationIconDrawable(@DrawableRes int leftStationIconDrawable) {
        // Also used by setRunBusCount to swap the icon when several buses share this position.
        this.leftStationIconDrawable = leftStationIconDrawable;
        leftStationIcon.setImageResource(leftStationIconDrawable);
    }

    public int getLeftPassStationIconDrawable() {
        return leftPassStationIconDrawable;
    }

    public void setLeftPassStationIconDrawable(@DrawableRes int leftPassStationIconDrawable) {
        this.leftPassStationIconDrawable = leftPassStationIconDrawable;
        leftPassStationIcon.setImageResource(leftPassStationIconDrawable);
    }

    /**
     * Returns at once unless the row is selected, since the cards are hidden otherwise. It fills
     * exactly three cards, the children of threeBusLayout in creation order. When types and
     * congestion are non-empty, they are read at indexes 0 to 2.
     */
    public void setNearBusItems(List<CharSequence> titles, List<CharSequence> contents, List<Integer> types,List<Integer> congestion) {
        if (select != 1) {
            return;
        }
        this.nearBusTitles = titles;
        this.nearBusContents = contents;
        this.nearBusCrowdLevels = congestion;

        for (int i = 0; i < 3; i++) {
            // Child 0 of each card is its title and child 1 its content, matching the add order in
            // createNearBusItem.
            RelativeLayout nearBusItem = (RelativeLayout) threeBusLayout.getChildAt(i);
            TextView nearBusTitle = (TextView) nearBusItem.getChildAt(0);
            TextView nearBusContent = (TextView) nearBusItem.getChildAt(1);
            // A null or too-short list gives the not_yet_depart string as the title and empty
            // content.
            nearBusTitle.setText(getNearBusTitle(i));
            nearBusContent.setText(getNearBusContent(i));
            // Retinting and congestion updates run only when types has entries; with null or empty
            // types, only the texts change.
            if (types != null && types.size() != 0) {
                // Each card gets a fresh background. mutate keeps the tint from reaching other
                // drawables loaded from the same resource.
                Drawable background = ResourcesCompat.getDrawable(context.getResources(), R.drawable.shape_ripple_round_corners, context.getTheme());
                if (background == null) {
                    background = new ColorDrawable(nearBusItemBack1);
                }
                background = DrawableCompat.wrap(background.mutate());
                // Type 0 picks the first color, -1 the third and any other value the second. For
                // example, types [0, 2, -1] colors the cards first, second, third.
                switch (types.get(i)) {
                    case 0: // 设置不同背景颜色
                        DrawableCompat.setTint(DrawableCompat.wrap(background), nearBusItemBack1);
                        break;
                    case -1:
                        DrawableCompat.setTint(DrawableCompat.wrap(background), nearBusItemBack3);
                        break;
                    default:
                        DrawableCompat.setTint(DrawableCompat.wrap(background), nearBusItemBack2);
                        break;
                }

                nearBusItem.setBackgroundDrawable(background);
                RelativeLayout realCongestionLayout = (RelativeLayout)nearBusItem.findViewById(R.id.real_bus_right_content_item_congestion);
                ImageView realBusCongestionPic = (ImageView)nearBusItem.findViewById(R.id.real_bus_right_content_item_congestion_pic);
                TextView realBusCongestionTitle = (TextView)nearBusItem.findViewById(R.id.real_bus_right_content_item_congestion_title);
                TextView realBusTitle = (TextView)nearBusItem.findViewById(R.id.real_bus_right_content_item_title);
                TextView realBusContent = (TextView)nearBusItem.findViewById(R.id.real_bus_right_content_item_content);
                // Levels 1, 2 and 3 show the congestion badge with a matching image and label.
                // Level -1 hides the badge; it is also the value returned for a null or empty
                // list. Any other value leaves the badge as it was.
                switch (getNearBusCrowdLevel(i)){
                    case 1:
                        realCongestionLayout.setVisibility(VISIBLE);
                        realBusCongestionPic.setImageResource(R.drawable.ic_realbus_happy);
                        realBusCongestionTitle.setText("有位坐^_^");
                        break;
                    case 2:
                        realCongestionLayout.setVisibility(VISIBLE);
                        realBusCongestionPic.setImageResource(R.drawable.ic_realbus_little_seat);
                        realBusCongestionTitle.setText("不太挤");
                        break;
                    case 3:
                        realCongestionLayout.setVisibility(VISIBLE);
                        realBusCongestionPic.setImageResource(R.drawable.ic_realbus_wait);
                        realBusCongestionTitle.setText("挤爆啦！！");
                        break;
                    case -1:
                        realCongestionLayout.setVisibility(GONE);
                        // With the badge gone, the content text moves down 6dp. The right-column
                        // margins and station points are then recomputed at once from the current
                        // measured sizes.
                        RelativeLayout.LayoutParams contentLayoutParams = (RelativeLayout.LayoutParams) realBusContent.getLayoutParams();
                        contentLayoutParams.topMargin = AppTool.dp2px(context, 6f);
                        realBusContent.setLayoutParams(contentLayoutParams);
                        updateRightMargins();
                        updateStationPoints();
                }
            }

        }
        threeBusLayoutHeight=threeBusLayout.getMeasuredHeight();
        L.d("RealBusView","nearThreeBusLayoutHeight_setNearBusItem:"+threeBusLayoutHeight);
    }

    /**
     * Falls back to the not_yet_depart string, so a card with no data still shows a title.
     */
    private CharSequence getNearBusTitle(int index) {
        if (nearBusTitles == null || nearBusTitles.size() <= index) {
            return context.getString(R.string.not_yet_depart);
        }
        return nearBusTitles.get(index);
    }

    /**
     * Falls back to empty content when the list is null or shorter than index + 1.
     */
    private CharSequence getNearBusContent(int index) {
        if (nearBusContents == null || nearBusContents.size() <= index) {
            return "";
        }
        return nearBusContents.get(index);
    }

    public int getRunBusCount() {
        return runBusCount;
    }

    /**
     * A positive count shows the icon. Above one, the icon is swapped via RouteModel.getBusIconRes
     * with the selected flag, and the label shows the count followed by a unit character. Labels
     * become INVISIBLE rather than GONE, so they keep their measured width, which alignLeftViews
     * adds into the column width.
     */
    public void setRunBusCount(int count) {
        this.runBusCount = count;
        if (count > 0) {
            leftStationIcon.setVisibility(VISIBLE);
            if (count > 1) {
                setLeftStationIconDrawable(RouteModel.getBusIconRes(0, select == 1));
                leftStationNameText.setText(count + "辆");
                leftStationNameText.setVisibility(VISIBLE);
            } else {
                // A single bus shows the icon with no count label.
                leftStationNameText.setVisibility(INVISIBLE);
            }
        } else {
            // Zero or negative counts hide both the icon and the label, but both keep their space.
            leftStationNameText.setVisibility(INVISIBLE);
            leftStationIcon.setVisibility(INVISIBLE);
        }
    }

    public int getRunBusPassCount() {
        return runBusPassCount;
    }

    /**
     * Follows the same rules as setRunBusCount for the lower pass icon, except the icon variant is
     * requested with the unselected flag.
     */
    public void setRunBusPassCount(int count) {
        this.runBusPassCount = count;
        if (count > 0) {
            leftPassStationIcon.setVisibility(VISIBLE);
            if (count > 1) {
                setLeftPassStationIconDrawable(RouteModel.getBusIconRes(0, false));
                leftPassStationNameText.setText(count + "辆");
                leftPassStationNameText.setVisibility(VISIBLE);
            } else {
                leftPassStationNameText.setVisibility(INVISIBLE);
            }
        } else {
            leftPassStationNameText.setVisibility(INVISIBLE);
            leftPassStationIcon.setVisibility(INVISIBLE);
        }
    }

    /**
     * 判断BRT标签可见性
     */
    public void setBrtIcoVisible(boolean visible){
        if (visible){
            // GONE takes the tag out of the name row's measurement, giving its width back to the
            // other items.
            brtText.setVisibility(VISIBLE);
        }else {
            brtText.setVisibility(GONE);
        }

    }

    public List<Integer> getNearBusCrowdLevelList() {
        return nearBusCrowdLevels;
    }

    /**
     * Returns -1 only for a null or empty list; otherwise it returns the stored entry at position.
     */
    public int getNearBusCrowdLevel(int position) {
        if (nearBusCrowdLevels == null || nearBusCrowdLevels.size() == 0) {
            return -1;
        } else {
            return nearBusCrowdLevels.get(position);
        }
    }

    public void setMetroTxt(List<MetroInfo> metroStrings) {
        // Old tags are cleared first, so null or an empty list leaves the metro row empty.
        metroLayout.removeAllViews();
        if (metroStrings == null || metroStrings.size() == 0) {
            return;
        }
        // Adds one tag per entry, in list order, to the metro row inside the station name row.
        for (MetroInfo info : metroStrings) {
            addMetroLine(info.name, info.color);
        }
    }

    /**
     * Builds one metro tag: a fixed prefix text and the shortened line name side by side, on a
     * background tinted with the line's color.
     */
    private void addMetroLine(String lineName, String color) {
        LinearLayout.LayoutParams metroStringLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        metroStringLayoutParams.rightMargin = AppTool.dp2px(context, 4f);
        LinearLayout metroLineLayout = new LinearLayout(context);
        metroLineLayout.setOrientation(HORIZONTAL);
        metroLineLayout.setGravity(Gravity.CENTER_VERTICAL);

        TextView metroGz = new TextView(context);
        metroGz.setText(R.string.gzmetro);
        metroGz.setTextSize(metroTextSize);
        metroGz.setTypeface(typeface);
        metroGz.setTextColor(colorWhite);

        TextView metroTxt = new TextView(context);
        metroTxt.setMaxLines(1);
        metroTxt.setTextSize(metroTextSize);
        metroTxt.setTextColor(colorWhite);
        if (!TextUtils.isEmpty(lineName)) {
            // Suffixes are stripped longest first. For "3号线" the two-character suffix goes in one
            // step and leaves "3"; stripping the single-character suffix first would leave "3号".
            lineName = lineName.replace("号线", "");
            lineName = lineName.replace("段", "");
            lineName = lineName.replace("线", "");
            metroTxt.setText(lineName);
        } else {
            metroTxt.setText("");
        }

        // color must be a string Color.parseColor accepts, such as "#RRGGBB"; otherwise parseColor
        // throws IllegalArgumentException.
        Drawable drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.shape_corners_2_padding, context.getTheme());
        if (drawable == null) {
            drawable = new ColorDrawable(Color.parseColor(color));
        }
        // mutate gives this tag its own drawable state, so tinting one tag does not recolor others
        // built from the same resource.
        drawable = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(DrawableCompat.wrap(drawable), Color.parseColor(color));

        metroLineLayout.setBackgroundDrawable(drawable);
        metroLineLayout.addView(metroGz);
        metroLineLayout.addView(metroTxt);
        // A 4dp right margin separates each tag from the next.
        metroLayout.addView(metroLineLayout, metroStringLayoutParams);
    }

    /* ********************* 左侧车列 ********************* */
    private RelativeLayout createLeftLayout() {
        // Builds the left column with the station bus icon and count label for this stop, and the
        // pass icon and label for the lower position. Vertical placement is left to
        // alignLeftViews.
        leftLayout = new RelativeLayout(context);
        leftLayout.setGravity(Gravity.RIGHT);
        leftStationNameText = new TextView(context);
        // Placeholder label until setRunBusCount sets the real count.
        leftStationNameText.setText("2辆");
        leftStationNameText.setTextColor(ContextCompat.getColor(context, R.color.near_bus_item_back_1));
        leftStationNameText.setTextSize(textSizeSmall);
        leftStationNameText.setId(R.id.real_bus_left_station_name);

        leftStationIcon = new ImageView(context);
        leftStationIcon.setImageResource(leftStationIconDrawable);
        leftStationIcon.setId(R.id.real_bus_left_station_icon);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Icons hug the right edge, next to the line column; labels sit to their left through
        // LEFT_OF.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        leftLayout.addView(leftStationIcon, layoutParams);
        RelativeLayout.LayoutParams nameLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        nameLayoutParams.addRule(RelativeLayout.LEFT_OF, R.id.real_bus_left_station_icon);
        // This margin lands on the station icon's params, because layoutParams still refers to
        // them at this point.
        layoutParams.leftMargin = AppTool.dp2px(context, 2f);
        leftLayout.addView(leftStationNameText, nameLayoutParams);

        leftPassStationNameText = new TextView(context);
        leftPassStationNameText.setText("2辆");
        leftPassStationNameText.setTextColor(ContextCompat.getColor(context, R.color.near_bus_item_back_1));
        leftPassStationNameText.setTextSize(textSizeSmall);
        leftPassStationNameText.setId(R.id.real_bus_left_pass_station_name);

        leftPassStationIcon = new ImageView(context);
        leftPassStationIcon.setImageResource(leftPassStationIconDrawable);
        leftPassStationIcon.setId(R.id.real_bus_left_pass_station_icon);
        layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        leftLayout.addView(leftPassStationIcon, layoutParams);
        layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.LEFT_OF, R.id.real_bus_left_pass_station_icon);
        leftLayout.addView(leftPassStationNameText, layoutParams);
        return leftLayout;
    }

    /**
     * 摆放左侧车列
     */
    private void alignLeftViews() {
        ((RelativeLayout.LayoutParams) leftStationIcon.getLayoutParams()).topMargin = stationPointY - leftStationIcon.getMeasuredHeight() / 2;
        ((RelativeLayout.LayoutParams) leftStationNameText.getLayoutParams()).topMargin = stationPointY - leftStationNameText.getMeasuredHeight() / 2;
        ((RelativeLayout.LayoutParams) leftPassStationIcon.getLayoutParams()).topMargin = totalHeight - leftPassStationIcon.getMeasuredHeight() / 2;
        ((RelativeLayout.LayoutParams) leftPassStationNameText.getLayoutParams()).topMargin = totalHeight - leftPassStationNameText.getMeasuredHeight() / 2;
        ((LinearLayout.LayoutParams) leftLayout.getLayoutParams()).width =
                AppTool.dp2px(context, leftColumnWidthDp)
                        + max(leftStationIcon.getMeasuredWidth() + leftStationNameText.getMeasuredWidth(),
                        leftPassStationIcon.getMeasuredWidth() + leftPassStationNameText.getMeasuredWidth());
        // Each icon and label is centred on stationPointY (upper) or totalHeight (lower): its top
        // margin is that value minus half its height. The column width is leftColumnWidthDp plus
        // the wider icon-and-label pair. For example, with both pairs 40 + 30 wide, the width is
        // 70 plus the 15dp margin. Requesting layout applies the new params.
        leftLayout.requestLayout();
    }

    /* ********************* 中间线列 ********************* */
    private RelativeLayout createLineLayout() {
        // Builds the middle column: a full-height line view with the line drawable as background,
        // and a station icon centred over it.
        RelativeLayout lineLayout = new RelativeLayout(context);

        lineView = new View(context);
        lineView.setLayerType(LAYER_TYPE_SOFTWARE, null); // 关闭硬件加速
        lineView.setBackgroundDrawable(lineDrawable);
        // -1 is MATCH_PARENT, so the line view spans the full column height.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(AppTool.dp2px(context, lineWidthDp), -1);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        lineLayout.addView(lineView, layoutParams);

        stationIcon = new ImageView(context);
        stationIcon.setImageResource(R.drawable.ic_houchedian);
        // Hidden until updateStationIcon decides what this station shows.
        stationIcon.setVisibility(INVISIBLE);
        layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        lineLayout.addView(stationIcon, layoutParams);
        return lineLayout;
    }

    /**
     * Line view of the middle column, created in createLineLayout.
     */
    private View lineView;

    /**
     * Runs on every measure pass, giving the drawable the current position and circle Y. The
     * station icon is centred on stationPointY only when stationPointY exceeds the icon's height;
     * otherwise its previous margin stays.
     */
    private void updateLineAndStation() {
        lineDrawable.setPosition(position);
        lineDrawable.setCircleY(stationPointY);
        if (stationPointY > stationIcon.getMeasuredHeight()) {
            ((RelativeLayout.LayoutParams) stationIcon.getLayoutParams()).topMargin = stationPointY - stationIcon.getMeasuredHeight() / 2;
        }
    }

    /**
     * A selected row shows the waiting icon at natural size. An unselected row shows a fixed-size
     * start image for position 1, hides the icon for 0, and shows a fixed-size end image for -1.
     * Other position values leave the icon unchanged.
     */
    private void updateStationIcon() {
        RelativeLayout.LayoutParams iconLayoutParams = (RelativeLayout.LayoutParams) stationIcon.getLayoutParams();
        if (select == 1) {
            iconLayoutParams.width = LayoutParams.WRAP_CONTENT;
            iconLayoutParams.height = LayoutParams.WRAP_CONTENT;
            stationIcon.setImageResource(R.drawable.ic_houchedian);
            stationIcon.setVisibility(VISIBLE);

        } else {
            RealBusRoundTextDrawable roundTextDrawable = getStationRoundTextDrawable();
            switch (position) { // 首站和末站设置起终点
                case 1:
                    iconLayoutParams.width = AppTool.dp2px(context, stationIconSizeDp);
                    iconLayoutParams.height = AppTool.dp2px(context, stationIconSizeDp);
                    roundTextDrawable.setText("起");
                    roundTextDrawable.setCircleColor(nearBusItemBack1);
                    stationIcon.setImageResource(R.drawable.start_point);
                    stationIcon.setVisibility(VISIBLE);
                    break;
                case 0:
                    iconLayoutParams.width = LayoutParams.WRAP_CONTENT;
                    iconLayoutParams.height = LayoutParams.WRAP_CONTENT;
                    stationIcon.setVisibility(INVISIBLE);
                    break;
                case -1:
                    iconLayoutParams.width = AppTool.dp2px(context, stationIconSizeDp);
                    iconLayoutParams.height = AppTool.dp2px(context, stationIconSizeDp);
                    roundTextDrawable.setText("终");
                    int color = ContextCompat.getColor(context, R.color.red_500);
                    roundTextDrawable.setCircleColor(color);
                    stationIcon.setImageResource(R.drawable.end_point);
                    stationIcon.setVisibility(VISIBLE);
                    break;
            }
        }
    }

    /**
     * Reuses the icon's drawable when it is already a RealBusRoundTextDrawable; otherwise makes a
     * new one with the first card color.
     */
    private RealBusRoundTextDrawable getStationRoundTextDrawable() {
        RealBusRoundTextDrawable roundTextDrawable;
        if (stationIcon.getDrawable() instanceof RealBusRoundTextDrawable) {
            roundTextDrawable = (RealBusRoundTextDrawable) stationIcon.getDrawable();
        } else {
            roundTextDrawable = new RealBusRoundTextDrawable();
            roundTextDrawable.setCircleColor(nearBusItemBack1);
        }
        return roundTextDrawable;
    }

    /* ***************************** 右侧车列 ***************************** */
    private RelativeLayout createRightLayout() {
        // Builds the right column from the name row, a divider, the caption, the card row and the
        // ring alert text, stacked through BELOW rules and margins.
        RelativeLayout rightLayout = new RelativeLayout(context);

        stationNameLayout = createStationNameLayout();
        stationNameLayout.setId(R.id.real_bus_right_content_station_name_layout);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = AppTool.dp2px(context, contentLeftMarginDp);
        // The right margin reserves space equal to ringAlertTextSize plus contentRightMarginDp,
        // converted together as dp.
        layoutParams.rightMargin = AppTool.dp2px(context, ringAlertTextSize + contentRightMarginDp);
        rightLayout.addView(stationNameLayout, layoutParams);

        // 分割线
        dividerView = new View(context);
        dividerView.setBackgroundColor(getResources().getColor(R.color.color_E0E0E0));

        // The divider is full width and 2 pixels high; updateRightMargins moves it down to
        // totalHeight.
        RelativeLayout.LayoutParams dividerLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, 2);
        rightLayout.addView(dividerView, dividerLayoutParams);

        threeBusTipText = new TextView(context);
        threeBusTipText.setTextSize(threeBusTipTextSize);
        threeBusTipText.setText("距离您最近的三辆车");
        threeBusTipText.setTextColor(ContextCompat.getColor(context, R.color.grey_500));
        threeBusTipText.setId(R.id.real_bus_right_content_station_three_bus_text);
        layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The caption sits below the name row and stays hidden until the row is selected.
        layoutParams.addRule(RelativeLayout.BELOW, R.id.real_bus_right_content_station_name_layout);
        layoutParams.leftMargin = AppTool.dp2px(context, contentLeftMarginDp);
        rightLayout.addView(threeBusTipText, layoutParams);
        threeBusTipText.setVisibility(GONE);

        threeBusLayout = createThreeBusLayout();
        // Fixed at threeBusLayoutHeightDp, matching the amount updateStationPoints adds for the
        // card row.
        layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, AppTool.dp2px(context, threeBusLayoutHeightDp));
        layoutParams.addRule(RelativeLayout.BELOW, R.id.real_bus_right_content_station_three_bus_text);
        layoutParams.leftMargin = AppTool.dp2px(context, contentLeftMarginDp);
        layoutParams.rightMargin = AppTool.dp2px(context, contentRightMarginDp);
        layoutParams.topMargin = AppTool.dp2px(context, 2f);
        rightLayout.addView(threeBusLayout, layoutParams);
        threeBusLayout.setVisibility(GONE);

        ringAlertText = new TextView(context);
        ringAlertText.setVisibility(INVISIBLE);
        ringAlertText.setTextSize(ringAlertTextSize);
        ringAlertText.setText(R.string.shangche);
        ringAlertText.setTypeface(typeface);
        // Right padding keeps the text clear of the row's right edge.
        ringAlertText.setPadding(0, 0, AppTool.dp2px(context, contentRightMarginDp + 2f), 0);
        layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        ringAlertText.setVisibility(GONE);
        return rightLayout;
    }

    /**
     * 摆放右侧车列
     */
    private void updateRightMargins() {
        ((RelativeLayout.LayoutParams) stationNameLayout.getLayoutParams()).topMargin = stationPointY - stationNameLayout.getMeasuredHeight() / 2;
        ((RelativeLayout.LayoutParams) dividerView.getLayoutParams()).topMargin = totalHeight;
        // The name row's top margin centres it on stationPointY, and the divider's top margin puts
        // it at totalHeight. Requesting layout on each child applies the new params.
        stationNameLayout.requestLayout();
        dividerView.requestLayout();
        ringAlertText.requestLayout();
    }

    /**
     * 创建包含站点名称的layout
     */
    private LinearLayout createStationNameLayout() {
        // Holds, from left to right, the index, the scrolling name, the metro tags and the BRT
        // tag.
        LinearLayout stationNameLayout = new LinearLayout(context);

        stationNameLayout.setOrientation(LinearLayout.HORIZONTAL);
        stationNameLayout.setGravity(Gravity.CENTER_VERTICAL);
        // With weightSum 10 and only the name weighted at 9, the name gets nine tenths of any
        // leftover width.
        stationNameLayout.setWeightSum(10f);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.rightMargin = AppTool.dp2px(context, 4f);
        indexText = new TextView(context);
        indexText.setText(index);
        indexText.setTextSize(indexTextSize);
        indexText.setTextColor(textColorGrey);
        stationNameLayout.addView(indexText, layoutParams);

        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.rightMargin = AppTool.dp2px(context, 4f);
        layoutParams.weight = 9f;
        nameText = new AutoScrollTextView(context);
        nameText.setText(name);
        nameText.setTextSize(nameTextSize);
        nameText.setMaxLines(1);
        nameText.setSingleLine();
        // -1 repeats the marquee indefinitely.
        nameText.setMarqueeRepeatLimit(-1);
        nameText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        nameText.setTextColor(textColorDark);
        stationNameLayout.addView(nameText, layoutParams);

        layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.rightMargin = AppTool.dp2px(context, 4f);
        metroLayout = new LinearLayout(context);
        metroLayout.setOrientation(HORIZONTAL);// metro
        metroLayout.setGravity(Gravity.CENTER_VERTICAL);
        stationNameLayout.addView(metroLayout, layoutParams);

        brtText = new TextView(context);
        brtText.setText(R.string.brt);
        brtText.setTextSize(brtTextSize);
        brtText.setTypeface(typeface);
        brtText.setTextColor(colorBrt);
        // The BRT tag reuses the metro row's params object, so both carry the same 4dp right
        // margin.
        stationNameLayout.addView(brtText, layoutParams);

        return stationNameLayout;
    }

    /**
     * 创建三辆车text
     */
    private LinearLayout createThreeBusLayout() {
        // Puts three equal-weight cards in one row. setNearBusItems relies on this child order
        // when it reads children 0 to 2.
        LinearLayout threeBusLayout = new LinearLayout(context);
        threeBusLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.weight = 1f;
        threeBusLayout.addView(createNearBusItem(0, "title1", "content1"), layoutParams);
        layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.leftMargin = AppTool.dp2px(context, itemSpacingDp);
        layoutParams.weight = 1f;
        threeBusLayout.addView(createNearBusItem(1, "title2", "content2"), layoutParams);
        // Cards two and three share one params object, so both get the itemSpacingDp left gap; the
        // first card has none.
        threeBusLayout.addView(createNearBusItem(2, "title3", "content3"), layoutParams);
        return threeBusLayout;
    }

    /**
     * Builds one card: a title, content below it, and a congestion badge below the content. The
     * ids set here are how setNearBusItems finds each part again.
     */
    private RelativeLayout createNearBusItem(int position, String title, String content) {
        RelativeLayout nearBusItem = new RelativeLayout(context);
        Drawable background = ResourcesCompat.getDrawable(context.getResources(), R.drawable.shape_ripple_round_corners, context.getTheme());
        if (background == null) {
            background = new ColorDrawable(nearBusItemBack1);
        }
        background = DrawableCompat.wrap(background.mutate());
        // The initial tint follows card order: first, second and third color for positions 0, 1
        // and 2.
        switch (position) { // 设置不同背景颜色
            case 0:
                DrawableCompat.setTint(DrawableCompat.wrap(background), nearBusItemBack1);
                break;
            case 1:
                DrawableCompat.setTint(DrawableCompat.wrap(background), nearBusItemBack2);
                break;
            case 2:
                DrawableCompat.setTint(DrawableCompat.wrap(background), nearBusItemBack3);
                break;
        }
        nearBusItem.setBackgroundDrawable(background);
        // 车辆title 及 content
        TextView nearBusTitle = new TextView(context);
        nearBusTitle.setTextColor(Color.WHITE);
        nearBusTitle.setId(R.id.real_bus_right_content_item_title);
        nearBusTitle.setTextSize(itemTitleTextSize);
        nearBusTitle.setText(title);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        layoutParams.topMargin = AppTool.dp2px(context, 2f);
        nearBusItem.addView(nearBusTitle, layoutParams);

        TextView nearBusContent = new TextView(context);
        nearBusContent.setTextColor(Color.WHITE);
        nearBusContent.setId(R.id.real_bus_right_content_item_content);
        nearBusContent.setTextSize(itemContentTextSize);
        nearBusContent.setText(content);
        layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        layoutParams.addRule(RelativeLayout.BELOW, nearBusTitle.getId());
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        nearBusItem.addView(nearBusContent, layoutParams);

        //拥挤
        RelativeLayout realBusCongestionLayout = new RelativeLayout(context);
        realBusCongestionLayout.setId(R.id.real_bus_right_content_item_congestion);
        realBusCongestionLayout.setVisibility(INVISIBLE);
        realBusCongestionLayout.setPadding(0,0,0,0);
        layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = AppTool.dp2px(context, 4f);
        layoutParams.addRule(RelativeLayout.BELOW, nearBusContent.getId());
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

        TextView realBusCongestionTitle = new TextView(context);
        realBusCongestionTitle.setText("正在加载...");
        realBusCongestionTitle.setId(R.id.real_bus_right_content_item_congestion_title);
        realBusCongestionTitle.setTextSize(10f);
        realBusCongestionTitle.setTextColor(Color.parseColor("#419BEE"));
        realBusCongestionTitle.setBackgroundDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.background_coner_30, context.getTheme()));
        realBusCongestionTitle.setPadding(AppTool.dp2px(context, 12f),0,AppTool.dp2px(context,2f),0);
        RelativeLayout.LayoutParams realBusCongestionTitleParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        realBusCongestionTitleParams.addRule(RelativeLayout.CENTER_IN_PARENT,RelativeLayout.TRUE);
        realBusCongestionTitleParams.leftMargin = AppTool.dp2px(context,12f);
        realBusCongestionLayout.addView(realBusCongestionTitle,realBusCongestionTitleParams);

        ImageView realBusCongestionPic = new ImageView(context);
        realBusCongestionPic.setId(R.id.real_bus_right_content_item_congestion_pic);
        realBusCongestionPic.setImageResource(R.drawable.ic_realbus_where);
        RelativeLayout.LayoutParams realBusCongestionPicParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        realBusCongestionPicParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT,RelativeLayout.TRUE);
        realBusCongestionPicParams.addRule(RelativeLayout.CENTER_VERTICAL,RelativeLayout.TRUE);
        realBusCongestionLayout.addView(realBusCongestionPic,realBusCongestionPicParams);

        nearBusItem.addView(realBusCongestionLayout,layoutParams);
        // The badge is built INVISIBLE and set GONE once added, so it takes no space until
        // setNearBusItems shows it.
        realBusCongestionLayout.setVisibility(GONE);

        return nearBusItem;
    }

    /**
     * Returns the largest of the three values, used for the selected totalHeight.
     */
    private int maxOfThree(int a, int b, int c) {
        return max(max(a, b), c);
    }

    /**
     * Returns b when the two values are equal; only the value matters to the callers.
     */
    private int max(int a, int b) {
        return a <= b ? b : a;
    }
}
