/*
 * Shows a booking calendar of six weeks by seven days, with a branch spinner and a result list.
 * onCreate sizes the cells from the screen and moves the shared static today back to the first day
 * the grid shows. It then starts an order query with an empty keyword, builds the header row and
 * 42 day cells, and draws them while allGroups is still empty. refreshDays walks the cells from
 * today one day at a time, builds a padded date key for each, and marks the cells whose date
 * appears in an order group, but only while the shown month is the current month. filterByBranch
 * and fillBranchSpinner rebuild the branch filter, and openResult passes one order to a result
 * screen.
 */
package xxt.com.cn.ui.driving;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Display;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import xxt.com.cn.R;
import xxt.com.cn.basic.BasicActivity;
import xxt.com.cn.query.OrderQuery;
import xxt.com.cn.query.QueryCallback;
import xxt.com.cn.query.model.OrderItem;

public class TraineeOrderOnline extends BasicActivity {

    /**
     * This field is static, so every instance shares it. After moveToWeekStart it holds the first
     * day drawn in the grid, not the current date.
     */
    public static Calendar today = Calendar.getInstance();

    OrderQuery orderQuery;

    private LinearLayout calendarBody = null;

    /**
     * The 42 DayCells in row-major order; refreshDays gives them consecutive days starting from
     * today.
     */
    private ArrayList dayCells = new ArrayList();

    /**
     * Holds the real current time; onCreate takes month and year from it.
     */
    private Calendar currentCal = Calendar.getInstance();

    /**
     * A scratch calendar that refreshDays resets to today and advances by one day per cell.
     */
    private Calendar cursorCal = Calendar.getInstance();

    /**
     * onCreate starts the grid from this date unless its time in millis is zero, in which case it
     * uses the current time.
     */
    Calendar initialDate = Calendar.getInstance();

    /**
     * A Calendar day-of-week value, where 1 is Sunday and 2 is Monday; these are the only two
     * values moveToWeekStart handles.
     */
    private int firstDayOfWeek = 1;

    private int screenWidth;

    private int columnWidth;

    private int screenHeight;

    private int rowHeight;

    private TextView monthLabel = null;

    private Button prevButton = null;

    private Button nextButton = null;

    private LinearLayout weekHeader = null;

    private DayClickListener dayClickListener = new OrderDayClickListener(this);

    Spinner courseSpinner = null;

    String[] courseNames = new String[0];

    private ListView resultList = null;

    /**
     * Order groups, each a list of OrderItem. findGroupContaining matches a group when any of its
     * items has the date.
     */
    List allGroups = new ArrayList();

    /**
     * filterByBranch rebuilds this with one entry per group of allGroups, so the indexes line up
     * even when a filtered group is empty.
     */
    List filteredGroups = new ArrayList();

    List courseNameList = new ArrayList();

    List selectedGroup = null;

    boolean loading = false;

    Calendar rangeStart = null;

    Calendar rangeEnd = null;
    int year;
    DayCell selectedCell;
    int selectedIndex = -1;
    /**
     * Holds the current month counted from 1, while displayMonth holds Calendar's month counted
     * from 0. refreshDays therefore compares month with displayMonth + 1.
     */
    int month;
    int displayMonth = 0;
    int displayYear = 0;

    ArrayAdapter spinnerAdapter = null;

    private QueryCallback orderCallback = new OrderOnlineQueryCallback(this);

    private LinearLayout createRow(int i) {
        LinearLayout linearLayout = new LinearLayout(this);
        // Width matches the parent and height wraps the content; orientation 0 is horizontal and 1
        // is vertical.
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        linearLayout.setOrientation(i);
        return linearLayout;
    }

    // Last day shown by the six-week grid that starts at the given day.
    static Calendar lastGridDay(Calendar calendar) {
        Calendar.getInstance();
        Calendar end = (Calendar) calendar.clone();
        // Adding 41 days to the start covers 42 cells, so a grid that starts on day 1 of a 31-day
        // month ends on day 11 of the next month.
        end.add(5, 41);
        return end;
    }

    static List groupForDate(List list, String str) {
        return findGroupContaining(list, str);
    }

    private void showResults(List list) {
        this.resultList.setAdapter(new OrderResultAdapter(this, list));
    }

    private static List findGroupContaining(List list, String str) {
        List found = null;
        // Every group is scanned, and the inner break stops only that group's scan. If several
        // groups hold the date, the last one is returned; if none does, null is returned.
        for (List group : (List<List>) list) {
            Iterator it = group.iterator();
            while (true) {
                if (it.hasNext()) {
                    if (((OrderItem) it.next()).getDate().equals(str)) {
                        found = group;
                        break;
                    }
                } else {
                    break;
                }
            }
        }
        return found;
    }

    private DayCell refreshDays(List list) {
        // Starting from today makes the first cell the grid's first day, as set by
        // moveToWeekStart.
        this.cursorCal.setTimeInMillis(today.getTimeInMillis());
        for (int i = 0; i < this.dayCells.size(); i++) {
            int cellYear = this.cursorCal.get(1);
            int cellMonth = this.cursorCal.get(2);
            int cellDay = this.cursorCal.get(5);
            DayCell dayCell = (DayCell) this.dayCells.get(i);
            // Builds a yyyy-MM-dd key, the form compared with getDate by equals. For example,
            // month 2 (counted from 0) and day 5 give "-03-05" after the +1 and padding.
            String str = String.valueOf(cellYear) + "-" + padTwoDigits(String.valueOf(cellMonth + 1)) + "-" + padTwoDigits(String.valueOf(cellDay));
            boolean hasGroup = false;
            boolean hasPaid = false;
            // Orders are only marked while the displayed month is the current one.
            if (this.month == this.displayMonth + 1 && this.year == this.displayYear) {
                List group = findGroupContaining(list, str);
                if (group != null) {
                    // A paid entry sets both flags, so hasPaid true always comes with hasGroup
                    // true.
                    if (hasPaidEntry(group)) {
                        hasPaid = true;
                        hasGroup = true;
                    } else {
                        hasGroup = true;
                    }
                }
            }
            dayCell.bind(cellYear, cellMonth, cellDay, hasPaid, hasGroup, this.displayMonth);
            this.cursorCal.add(5, 1);
            // When both a selected cell and a selected group exist, the result list is reset to
            // that group and the cell is marked selected again.
            if (this.selectedCell != null && this.selectedGroup != null) {
                showResults(this.selectedGroup);
                this.selectedCell.setSelected(true);
            }
        }
        this.calendarBody.invalidate();
        // This always returns null, so refreshCalendar does too.
        return null;
    }

    static void fillBranchSpinner(TraineeOrderOnline traineeOrderOnline) {
        if (traineeOrderOnline.courseNameList != null && traineeOrderOnline.courseNameList.size() > 0) {
            // One extra slot holds the all-branches label first, so two course names give an array
            // of three. Entries of courseNameList must be Strings.
            traineeOrderOnline.courseNames = new String[(traineeOrderOnline.courseNameList.size() + 1)];
            traineeOrderOnline.courseNames[0] = "所有教学分点";
            for (int i = 0; i < traineeOrderOnline.courseNames.length - 1; i++) {
                traineeOrderOnline.courseNames[i + 1] = (String) traineeOrderOnline.courseNameList.get(i);
            }
        } else {
            traineeOrderOnline.courseNames = new String[]{"所有教学分点"};
        }
        if (traineeOrderOnline.spinnerAdapter != null) {
            traineeOrderOnline.spinnerAdapter.notifyDataSetChanged();
        }
        // Each call builds a new adapter, resets the selection to the first entry, and attaches
        // the listener after setSelection.
        traineeOrderOnline.spinnerAdapter = new ArrayAdapter(traineeOrderOnline, 17367048, traineeOrderOnline.courseNames);
        traineeOrderOnline.spinnerAdapter.setDropDownViewResource(17367049);
        traineeOrderOnline.courseSpinner.setAdapter(traineeOrderOnline.spinnerAdapter);
        traineeOrderOnline.courseSpinner.setSelection(0);
        traineeOrderOnline.courseSpinner.setOnItemSelectedListener(new BranchSelectedListener(traineeOrderOnline));
    }

    // Rebuilds the filtered groups so that each keeps only the items of the given branch.
    static void filterByBranch(TraineeOrderOnline online, String branch) {
        online.filteredGroups.clear();
        for (int i = 0; i < online.allGroups.size(); i++) {
            List group = (List) online.allGroups.get(i);
            List matches = new ArrayList();
            for (OrderItem item : (List<OrderItem>) group) {
                // This is an exact string match, and getBranch must not return null.
                if (item.getBranch().equals(branch)) {
                    matches.add(item);
                }
            }
            online.filteredGroups.add(matches);
        }
    }

    private static boolean hasPaidEntry(List list) {
        boolean found = false;
        Iterator it = list.iterator();
        while (true) {
            boolean result = found;
            if (!it.hasNext()) {
                return result;
            }
            // Every item is scanned without stopping early, and any item with status 1 makes the
            // result true.
            found = ((OrderItem) it.next()).getStatus() == 1 ? true : result;
        }
    }

    static DayCell refreshCalendar(TraineeOrderOnline online, List list) {
        return online.refreshDays(list);
    }

    // Sets the month label and moves the grid start back to the first day of the week.
    final void moveToWeekStart() {
        // The shown month and year are recorded before today moves back, because the move can land
        // in the previous month.
        this.displayMonth = today.get(2);
        this.displayYear = today.get(1);
        // Moves to day 1 of the month at midnight. The label below reads the date here, before the
        // shift.
        today.set(5, 1);
        today.set(11, 0);
        today.set(12, 0);
        today.set(13, 0);
        this.monthLabel.setText(String.valueOf(today.get(1)) + "年" + (today.get(2) + 1) + "月");
        int i = 0;
        if (this.firstDayOfWeek == 2) {
            i = today.get(7) - 2;
            if (i < 0) {
                i = 6;
            }
        }
        // With Sunday first, the offset is the day of the week minus 1, so a month starting on
        // Wednesday (4) moves back 3 days. With Monday first, Sunday (1) gives -1, which wraps to
        // 6.
        if (this.firstDayOfWeek == 1 && (i = today.get(7) - 1) < 0) {
            i = 6;
        }
        today.add(7, -i);
    }

    final void queryOrders(String str) {
        // Every call builds a new OrderQuery, and its results go to orderCallback.
        this.orderQuery = new OrderQuery(this);
        this.orderQuery.setKeyword(str);
        this.orderQuery.start(this.orderCallback);
    }

    static String padTwoDigits(String str) {
        // "3" becomes "03", and two-digit strings pass through unchanged.
        return str.length() == 1 ? "0" + str : str;
    }

    static void clearResults(TraineeOrderOnline online) {
        online.showResults((List) null);
    }

    public final void openResult(OrderItem orderItem) {
        Intent intent = new Intent();
        // For this putExtra call to compile, OrderItem must be a type an intent extra accepts.
        intent.putExtra("orderonline", orderItem);
        intent.setClass(this, TraineeOrderOnlineResult.class);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.order_online);
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        this.screenWidth = defaultDisplay.getWidth();
        this.screenHeight = defaultDisplay.getHeight();
        // A 480-pixel width gives columns of 69, so seven columns span 483. An 800-pixel height
        // gives rows of 800 / 3 / 6 = 44 with integer division.
        this.columnWidth = (this.screenWidth / 7) + 1;
        this.rowHeight = (this.screenHeight / 3) / 6;
        this.weekHeader = (LinearLayout) findViewById(R.id.week_header);
        this.courseSpinner = (Spinner) findViewById(R.id.drvScheduleOfSpinnerTemplet);
        this.resultList = (ListView) findViewById(R.id.clin_show_result);
        this.monthLabel = (TextView) findViewById(R.id.month_label);
        this.prevButton = (Button) findViewById(R.id.drvscheduleofPrev);
        this.nextButton = (Button) findViewById(R.id.drvscheduleofNext);
        this.prevButton.setOnClickListener(new PrevMonthClickListener(this));
        this.nextButton.setOnClickListener(new NextMonthClickListener(this));
        this.currentCal.setTimeInMillis(System.currentTimeMillis());
        this.currentCal.setFirstDayOfWeek(this.firstDayOfWeek);
        if (this.initialDate.getTimeInMillis() == 0) {
            today.setTimeInMillis(System.currentTimeMillis());
            today.setFirstDayOfWeek(this.firstDayOfWeek);
        } else {
            today.setTimeInMillis(this.initialDate.getTimeInMillis());
            today.setFirstDayOfWeek(this.firstDayOfWeek);
        }
        // monthLabel must be found before this call, because moveToWeekStart writes the month
        // text.
        moveToWeekStart();
        this.month = this.currentCal.get(2) + 1;
        this.year = this.currentCal.get(1);
        // The query starts before the grid exists, and refreshDays below draws while allGroups is
        // still empty.
        queryOrders("");
        LinearLayout linearLayout = this.weekHeader;
        this.calendarBody = createRow(1);
        this.calendarBody.setBackgroundColor(Color.argb(255, 105, 105, 103));
        LinearLayout linearLayout2 = this.calendarBody;
        LinearLayout row = createRow(0);
        for (int i = 0; i < 7; i++) {
            WeekHeaderCell weekHeaderCell = new WeekHeaderCell(this, this.columnWidth);
            // WeekDays.nameOf picks each header label from the column index and the first day of
            // the week.
            weekHeaderCell.setLabel(WeekDays.nameOf(i, this.firstDayOfWeek));
            row.addView(weekHeaderCell);
        }
        linearLayout2.addView(row);
        this.dayCells.clear();
        // Six rows of seven cells give the 42 days that lastGridDay spans. Clearing dayCells first
        // keeps the list at exactly 42.
        for (int i2 = 0; i2 < 6; i2++) {
            LinearLayout linearLayout3 = this.calendarBody;
            LinearLayout row2 = createRow(0);
            for (int i3 = 0; i3 < 7; i3++) {
                DayCell dayCell = new DayCell(this, this.columnWidth, this.rowHeight);
                dayCell.setDayClickListener(this.dayClickListener);
                this.dayCells.add(dayCell);
                row2.addView(dayCell);
            }
            linearLayout3.addView(row2);
        }
        // The vertical calendarBody is added inside the week header layout found earlier.
        linearLayout.addView(this.calendarBody);
        refreshDays(this.allGroups);
    }
}
