/*
 * Search screen for passenger bus tickets: the user picks a destination city, a date and a
 * departure station, then doSearch validates the input and hands it to a TicketQueryTask. Dialog,
 * station and query results arrive through listener objects built with this activity. stationList,
 * ticketList and stationCodes are left package-visible, and this class only reads them.
 * showTicketDetail packs the cities, date and rows into a bundle, opens PassengerDetail and saves
 * the destination so onCreate can prefill it next time.
 */
package xxt.com.cn.ui.passenger;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import xxt.com.cn.R;
import xxt.com.cn.basic.BasicActivity;
import xxt.com.cn.basic.storage.PrefStore;
import xxt.com.cn.data.type.CityType;
import xxt.com.cn.query.BusQueryListener;
import xxt.com.cn.query.QueryCallback;
import xxt.com.cn.task.TicketQueryTask;
import xxt.com.cn.task.WebTicketTask;
import xxt.com.cn.ui.ColorPickerDialog;
import xxt.com.cn.ui.ColorSelectListener;

public class Passenger extends BasicActivity implements
		AdapterView.OnItemSelectedListener {
    private final String emptyText = "";// 空字符串
    /**
     * Station names that showStationList puts in the spinner; this class never assigns it.
     */
    List stationList;
    EditText cityInput;//城市输入框
    EditText dateInput;//日期输入框
    Spinner stationSpinner;//客运站选择
    // 设置日期
    DatePickerDialog datePicker;
    /**
     * Today's date as captured in onCreate; month is zero-based, as Calendar returns it.
     */
    int year;
    int month;
    int day;
    String startCity = "";
    String endCity;
    private TextView tipView;
    WebTicketTask webTask;
    private final String allStationsLabel = "全部出发站点";
    Calendar calendar = Calendar.getInstance();
    private ColorPickerDialog selectDialog = null;// 城市选择对话框
    TicketQueryTask queryTask;
    private BusQueryListener queryCallback = new PassengerBusListener(this);
    // 日期选择监听
    private DatePickerDialog.OnDateSetListener dateSetListener = new PassengerDateListener(this);
    // 城市选择监听
    private ColorSelectListener stationSelectListener = new PassengerStationListener(
            this);
    private QueryCallback pageListener = new PassengerPageListener(this);
    /**
     * Maps a spinner label to its station code; onItemSelected copies the looked-up code into
     * platId, which becomes null when the label has no entry.
     */
    Hashtable stationCodes = new Hashtable();   //客运机构代码
    String platId = "";
    /**
     * Result rows passed to PassengerDetail as the only element of the bundled list.
     */
    List ticketList = new ArrayList();

    // 用客运站列表刷新下拉框
    void showStationList() {
        // Replaces the one-item adapter set in onCreate with the full station list.
        ArrayAdapter adapter = new ArrayAdapter(this,
                android.R.layout.simple_spinner_item, stationList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        stationSpinner.setAdapter(adapter);
    }

    // 打开查询结果页面
    void showTicketDetail() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // Wrapping the rows in a one-element list lets them travel through putParcelableArrayList;
        // PassengerDetail reads them back with get(0).
        ArrayList dataList = new ArrayList();
        bundle.putString("start", startCity);
        bundle.putString("end", endCity);
        bundle.putString("date", new SimpleDateFormat("").format(calendar.getTime()));
        dataList.add(ticketList);
        bundle.putParcelableArrayList("dataList", dataList);
        bundle.putString("platId", platId);
        // Remembering the destination lets onCreate prefill the city box on the next visit.
        PrefStore.put("xxt.com.cn.ui.passenger.PassengerCityB", endCity);
        intent.putExtras(bundle);
        intent.setClass(this, PassengerDetail.class);
        startActivity(intent);
    }

    // 选择日期
    public void changeDate(View v) {
        // The picker was built in onCreate starting on today, and the chosen date goes to
        // dateSetListener.
        datePicker.show();
    }

    // 查询指定城市客运信息
    public void doSearch(View v) {
        boolean isInputValid = false;

        // A spinner label missing from stationCodes leaves platId null, so it is reset here before
        // being sent with the query.
        if (platId == null) {
            platId = emptyText;
        }

        this.endCity = cityInput.getText().toString().trim();
        // 验证输入字段有效性
        String sDepart = startCity;
        String sArrival = endCity;

        Pattern pNumber = Pattern.compile("[0-9]+");
        Pattern pSymbol = Pattern.compile("\\p{Punct}+");
        Pattern pEmpty = Pattern.compile("");
        Matcher mNumber = pNumber.matcher(sDepart);
        Matcher mSymbol = pSymbol.matcher(sDepart);
        Matcher mEmpty = pEmpty.matcher(sDepart);
        Matcher mNumberArr = pNumber.matcher(sArrival);
        Matcher mSymbolArr = pSymbol.matcher(sArrival);
        Matcher mEmptyArr = pEmpty.matcher(sArrival);
        // Checks run in order and only the first failing one shows its message, so empty fields
        // are reported before the character checks; an invalid destination also clears the city
        // box.
        if (sDepart.trim().equals(emptyText)) {
            showLoadingWithTitle(emptyText, "出发城市不能为空");
        } else if (sArrival.trim().equals(emptyText)) {
            showLoadingWithTitle(emptyText, "抵达城市不能为空");
        } else if ((mNumber.find()) || (mSymbol.find()) || (mEmpty.find())) {
            showLoadingWithTitle(emptyText, "出发城市仅支持中文");
        } else if ((mNumberArr.find()) || (mSymbolArr.find())
                || (mEmptyArr.find())) {
            cityInput.setText("");
            showLoadingWithTitle(emptyText, "抵达城市仅支持中文");
        } else if (sArrival.equals(sDepart)) {
            showLoadingWithTitle(emptyText, "出发城市不能和抵达城市一样");
        } else if (!sDepart.equals(emptyText)) {
            showLoadingWithTitle(emptyText, "只能查询从广州出发的客运信息");
        } else {
            isInputValid = true;
        }

        // 输入内容合法时启动查询
        if (isInputValid) {
            String from = this.startCity;
            String to = this.endCity;
            String date = new SimpleDateFormat(emptyText).format(calendar
                    .getTime());
            String platId = this.platId;
            // Only one query runs at a time: a busy task just shows a wait message and drops this
            // request, and the listener is attached right after the query starts.
            if (queryTask.isBusy()) {
                showLoadingMessage("正在查询中，请稍等...");
            } else {
                queryTask.query(from, to, date, platId);
                queryTask.setListener(queryListener);
            }
        }
    }

    /**
     * Declared after doSearch, but like every field initializer it is set before onCreate runs.
     */
    private QueryCallback queryListener = new PassengerQueryListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.passenger);
        com.umeng.a.a_2.a(this, "109");

        webTask = new WebTicketTask(this);
        webTask.setListener(pageListener);

        cityInput = (EditText) this.findViewById(R.id.txt_travel_two_site);
        tipView = (TextView) this.findViewById(R.id.txt_travel_two_sauce);
        tipView.setText("1.能够查询离开广州所有客运票务信息 \n2.能够查询未来5天的客运票务信息");

        // 设置日期
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        datePicker = new DatePickerDialog(this, dateSetListener, year, month, day);

        dateInput = (EditText) findViewById(R.id.txt_travel_two_time);
        // Calendar months count from zero, so one is added, and nothing is zero-padded: month
        // index 2 and day 7 give year-3-7.
        String defDate = year + "-" + (month + 1) + "-" + day;
        dateInput.setText(defDate);

        cityInput.setText(PrefStore.get("xxt.com.cn.ui.passenger.PassengerCityB").toString());

        stationSpinner = (Spinner) findViewById(R.id.spn_travel_two_station);

        // 客运站选择下拉框
        ArrayAdapter adapter = new ArrayAdapter(this,
                android.R.layout.simple_spinner_item,
                new String[] {allStationsLabel});
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        stationSpinner.setAdapter(adapter);
        stationSpinner.setSelection(0);
        stationSpinner.setOnItemSelectedListener(this);

        // Results reach queryCallback from construction, and doSearch also attaches queryListener
        // after each query.
        queryTask = new TicketQueryTask(this, queryCallback);
    }

    @Override
    public void onItemSelected(AdapterView parent, View view, int position, long id) {
        String item = parent.getSelectedItem().toString();
        stationSpinner.setSelection(position);
        // The selected label is the key into stationCodes, so only labels present there yield a
        // code.
        platId = ((String) stationCodes.get(item));
    }

    @Override
    public void onNothingSelected(AdapterView arg0) {
    }

    @Override
    protected void onStop() {
        super.onStop();
        stationSpinner.destroyDrawingCache();
    }

    // 加载城市信息
    public void startPassengerSelect(View view) {
        // A new dialog is built on each tap, listing CityType.STATIONS, and the pick is delivered
        // to stationSelectListener.
        selectDialog = new ColorPickerDialog(this, emptyText, CityType.STATIONS, stationSelectListener);
        selectDialog.show();
    }
}
