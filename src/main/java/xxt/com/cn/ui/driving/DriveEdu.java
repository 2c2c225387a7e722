/*
 * Shows a driving-school lookup screen with two panels: a search panel that runs an agency or
 * branch query on a typed Chinese name, and a credit panel that runs a credit query as soon as it
 * opens. Each query gets a callback object built from this activity. The static helpers take the
 * activity as an argument and bind result lists to the two list views, post an update task to the
 * handler, or filter entries by level. showDetail formats one corpList row in a dialog that is
 * built once and then reused, and shareOnWeibo opens the share screen only when the network is
 * connected. onCreate must run first, because it finds every view and builds the two reusable
 * queries and the level dialog.
 */
package xxt.com.cn.ui.driving;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import xxt.com.cn.R;
import xxt.com.cn.basic.storage.PrefStore;
import xxt.com.cn.basic.BasicActivity;
import xxt.com.cn.util.NetworkChecker;
import xxt.com.cn.query.AgencyQuery;
import xxt.com.cn.query.BranchQuery;
import xxt.com.cn.query.CreditQuery;
import xxt.com.cn.query.QueryCallback;
import xxt.com.cn.ui.ColorPickerDialog;
import xxt.com.cn.ui.ColorSelectListener;
import xxt.com.cn.ui.DialogListener;
import xxt.com.cn.ui.MessageDialog;
import xxt.com.cn.ui.share.ShareByWeibo;
import xxt.com.cn.util.validation.InputValidator;

public class DriveEdu extends BasicActivity {

    EditText agencyNameEdit;

    ListView corpListView;

    ListView creditListView;

    AgencyQuery agencyQuery;

    BranchQuery branchQuery;

    CreditQuery creditQuery;

    /**
     * Rows for the school list. Each row is a HashMap that showDetail reads by corpName,
     * corpAddress, corpLevel and branchName, and a row's position is the index showDetail takes.
     */
    List corpList = new ArrayList();

    List creditList = new ArrayList();

    List levelList = new ArrayList();
    private QueryCallback agencyCallback = new DriveEduAgencyCallback(this);

    private LinearLayout schLayout;

    private RelativeLayout creditLayout;

    private Button schButton;

    private Button creditButton;

    private RadioButton queryRadio;

    private LinearLayout resultLayout;

    private MessageDialog infoDialog;

    private ColorPickerDialog levelDialog;

    /**
     * Holds whether the radio button was checked at the last accepted search. When false,
     * showDetail adds the branch name line. It is true before any search.
     */
    private boolean creditMode = true;
    private QueryCallback creditCallback = new DriveEduCreditCallback(this);

    /**
     * Labels for the level dialog built in onCreate; seven choices in this order.
     */
    private String[] levelNames = {"全部", "无", "A", "AA", "AAA", "AAAA", "AAAAA"};
    private ColorSelectListener levelListener = new DriveEduLevelListener(this);

    private DialogListener shareListener = new DriveEduShareListener(this);
    private QueryCallback branchCallback = new DriveEduBranchCallback(this);

    // Keeps only the entries whose "itemLevel" equals the given level.
    static List filterByLevel(String level, List list) {
        List result = new ArrayList();
        for (int i = 0; i < list.size(); i++) {
            HashMap map = (HashMap) list.get(i);
            // Only exact matches are kept, so level "AA" keeps "AA" entries but not "AAA" ones.
            // Every entry must be a HashMap with a String itemLevel, and a missing value throws
            // NullPointerException.
            if (((String) map.get("itemLevel")).equals(level)) {
                result.add(map);
            }
        }
        return result;
    }

    static void showCreditItems(DriveEdu edu, List list) {
        // The three keys map in order onto the three view ids, so itemArea fills the first view
        // and corpStep the last.
        SimpleAdapter adapter = new SimpleAdapter(edu, list, 2130903098,
                new String[]{"itemArea", "itemName", "corpStep"}, new int[]{2131100007, 2131100008, 2131100009});
        edu.creditListView.setAdapter(adapter);
    }

    static void postUpdate(DriveEdu edu) {
        // Posting makes DriveEduUpdateTask run on the handler's thread rather than the caller's.
        edu.handler.post(new DriveEduUpdateTask(edu));
    }

    static void showCorpList(DriveEdu edu) {
        // A new adapter is built over corpList on each call, so the list shows whatever corpList
        // holds at that moment.
        SimpleAdapter adapter = new SimpleAdapter(edu, edu.corpList, 2130903103, new String[]{"corpName", "corpAddress"},
                new int[]{2131100037, 2131100038});
        edu.corpListView.setAdapter(adapter);
    }

    final void shareOnWeibo() {
        // Without a connection nothing happens and no message is shown.
        if (new NetworkChecker(this).isConnected()) {
            startActivityWithExtra(ShareByWeibo.class, "content", "分享[驾培]信息");
        }
    }

    final void showDetail(int i) {
        // The dialog and its two buttons are built on first use and then reused; later calls only
        // replace the message.
        if (this.infoDialog == null) {
            this.infoDialog = new MessageDialog(this, "驾培信息", "");
            this.infoDialog.setPositiveButton("微博分享", this.shareListener);
            this.infoDialog.setNegativeButton("关闭窗口", this.infoDialog.closeListener);
        }
        StringBuilder sb = new StringBuilder();
        sb.append("驾校名称：\n\t").append((String) ((HashMap) this.corpList.get(i)).get("corpName")).append("\n\n");
        sb.append("驾校地址：\n\t").append((String) ((HashMap) this.corpList.get(i)).get("corpAddress")).append("\n\n");
        // An empty level skips the whole level block. In branch mode a non-empty level adds one
        // more blank line, so level "AA" with creditMode false gives "AA\n\n" before the branch
        // line.
        String str = (String) ((HashMap) this.corpList.get(i)).get("corpLevel");
        if (!str.equals("")) {
            sb.append("驾校级别：\n\t").append(str).append("\n");
            if (!this.creditMode) {
                sb.append("\n");
            }
        }
        if (!this.creditMode) {
            sb.append("分支名称：").append((String) ((HashMap) this.corpList.get(i)).get("branchName")).append("\n");
        }
        this.infoDialog.setMessage(sb.toString());
        this.infoDialog.show();
    }

    public void LevelOutClick(View view) {
        // levelDialog is created in onCreate, so this handler needs onCreate to have run.
        this.levelDialog.show();
    }

    public void drvEduCreditOnClick(View view) {
        // Every tap starts a new CreditQuery without checking for one already running.
        this.schLayout.setVisibility(View.GONE);
        this.resultLayout.setVisibility(View.GONE);
        this.creditLayout.setVisibility(View.VISIBLE);
        this.schButton.setSelected(false);
        this.creditButton.setSelected(true);
        // Each fresh CreditQuery gets prepare before start, and its results go to creditCallback.
        this.creditQuery = new CreditQuery(this);
        this.creditQuery.prepare();
        this.creditQuery.start(this.creditCallback);
    }

    public void drvEduSchOnClick(View view) {
        // Only the panels and the tab selection change here; no query runs until the search button
        // is pressed.
        this.schLayout.setVisibility(View.VISIBLE);
        this.resultLayout.setVisibility(View.GONE);
        this.creditLayout.setVisibility(View.GONE);
        this.schButton.setSelected(true);
        this.creditButton.setSelected(false);
    }

    public void infoSearchOnClick(View view) {
        // If InputValidator rejects the field, nothing below runs.
        if (InputValidator.validate(this.agencyNameEdit, this)) {
            String trim = this.agencyNameEdit.getText().toString().trim();
            // Only Chinese names are accepted: digits, punctuation or Latin letters reject the input.
            boolean invalid = Pattern.compile("\\p{Punct}+").matcher(trim).find() || Pattern.compile("[0-9]+").matcher(trim).find() || Pattern.compile("[a-zA-Z]+").matcher(trim).find();
            // "\p{Punct}" covers ASCII punctuation only, so full-width Chinese punctuation passes.
            // A name such as "驾校1" holds a digit, so the field is cleared and a notice is shown
            // instead of a query.
            if (invalid) {
                this.agencyNameEdit.setText("");
                showLoadingWithTitle("提示信息", "驾校查询仅支持中文");
            }
            if (!invalid) {
                // A checked radio button runs the agency query and an unchecked one runs the
                // branch query. Both queries are reused, and a running query gets only a wait
                // message, not the new keyword.
                this.creditMode = this.queryRadio.isChecked();
                if (this.creditMode) {
                    if (this.agencyQuery.isRunning()) {
                        showLoadingMessage("正在查询中，请稍等...");
                    } else {
                        this.agencyQuery.setKeyword(trim);
                        this.agencyQuery.start(this.agencyCallback);
                    }
                } else if (this.branchQuery.isRunning()) {
                    showLoadingMessage("正在查询中，请稍等...");
                } else {
                    this.branchQuery.setKeyword(trim);
                    this.branchQuery.start(this.branchCallback);
                }
                // The name is saved and the results area shown even when a running query made this
                // tap show only the wait message.
                PrefStore.put("xxt.com.cn.ui.driving.DrivingAgencyName", trim);
                this.resultLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.drive_edu);
        this.schLayout = (LinearLayout) findViewById(R.id.drv_edu_sch_main);
        this.creditLayout = (RelativeLayout) findViewById(R.id.drv_edu_credit_main);
        this.schButton = (Button) findViewById(R.id.drv_edu_sch);
        this.creditButton = (Button) findViewById(R.id.drv_edu_credit);
        this.queryRadio = (RadioButton) findViewById(R.id.drvEduSchBytype);
        this.agencyNameEdit = (EditText) findViewById(R.id.drvEduSchName);
        // The name from the previous search is restored. toString needs PrefStore.get to return
        // non-null for this key.
        this.agencyNameEdit.setText(PrefStore.get("xxt.com.cn.ui.driving.DrivingAgencyName").toString());
        this.resultLayout = (LinearLayout) findViewById(R.id.drv_edu_sch_listmain);
        // Both lists share one selector drawable, and a cache colour hint of 0 keeps their
        // scrolling background transparent.
        Drawable drawable = getResources().getDrawable(R.drawable.list_selector_background);
        this.corpListView = (ListView) findViewById(R.id.driveeduAddr);
        this.corpListView.setSelector(drawable);
        this.corpListView.setCacheColorHint(0);
        this.creditListView = (ListView) findViewById(R.id.driveeduBranch);
        this.creditListView.setSelector(drawable);
        this.creditListView.setCacheColorHint(0);
        this.agencyQuery = new AgencyQuery(this);
        this.branchQuery = new BranchQuery(this);
        // Marks the search tab button selected, to match the search panel shown at start.
        this.schButton.setSelected(true);
        this.corpListView.setOnItemClickListener(new DriveEduItemClickListener(this));
        this.levelDialog = new ColorPickerDialog(this, "选择等级", this.levelNames, this.levelListener);
    }
}
