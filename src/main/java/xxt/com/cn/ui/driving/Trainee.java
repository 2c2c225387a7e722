/*
 * Lets a trainee look up their records by name and ID number, with results split over two tabs for
 * student information and training process. CheckInfo validates both fields, saves them for the
 * next visit and starts the student query with a callback built on this activity. The tab host
 * runs on a local activity manager and reports tab changes to TraineeTabChangeListener. switchTab
 * swaps the visible content by tab number through the two tab helpers. onCreate must run first,
 * because it builds the query, the tabs and those helpers.
 */
package xxt.com.cn.ui.driving;

import android.app.LocalActivityManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import xxt.com.cn.R;
import xxt.com.cn.basic.storage.PrefStore;
import xxt.com.cn.basic.BasicActivity;
import xxt.com.cn.query.QueryCallback;
import xxt.com.cn.query.StudentQuery;
import xxt.com.cn.util.validation.InputValidator;

public class Trainee extends BasicActivity {

    private EditText nameEdit;

    private EditText idEdit;

    private TabHost tabHost;
    RelativeLayout infoPanel;
    LinearLayout infoContent;
    InfoTab infoTab;
    RelativeLayout orderPanel;
    LinearLayout processContent;
    ProcessTab processTab;
    StudentQuery studentQuery;

    private QueryCallback queryCallback = new TraineeQueryCallback(this);

    private TabHost.OnTabChangeListener tabListener = new TraineeTabChangeListener(this);

    private View createTabIndicator(int i, String str) {
        // The icon is set as the image's background, and the label is trimmed before it is shown.
        View inflate = LayoutInflater.from(this).inflate(R.layout.tab_indicator_layout, null);
        ((ImageView) inflate.findViewById(R.id.tab_image)).setBackgroundResource(i);
        ((TextView) inflate.findViewById(R.id.tab_text)).setText(str.trim());
        return inflate;
    }

    // Tab 2 shows the training process; any other value shows the student information.
    static void switchTab(Trainee trainee, int tab) {
        // Each branch sets the visibility of both content layouts, so only one of them is visible
        // afterwards.
        switch (tab) {
            case 1:
                trainee.infoContent.setVisibility(View.VISIBLE);
                trainee.processContent.setVisibility(View.GONE);
                trainee.infoTab.show();
                trainee.processTab.hide();
                break;
            case 2:
                trainee.infoContent.setVisibility(View.GONE);
                trainee.processContent.setVisibility(View.VISIBLE);
                trainee.processTab.show();
                break;
            default:
                trainee.infoContent.setVisibility(View.VISIBLE);
                trainee.processContent.setVisibility(View.GONE);
                trainee.infoTab.show();
                trainee.processTab.hide();
                break;
        }
    }

    public void CheckInfo(View view) {
        // The keyboard is hidden for both fields before validation, so it closes even when the
        // input is rejected.
        hideKeyboard(this.nameEdit.getWindowToken());
        hideKeyboard(this.idEdit.getWindowToken());
        String studentName = this.nameEdit.getText().toString();
        String studentId = this.idEdit.getText().toString();
        // The name field is checked first, and the ID field only if the name passes.
        if (InputValidator.validate(this.nameEdit, this) && InputValidator.validate(this.idEdit, this)) {
            // Both values are stored only after both fields pass, then handed to the reused query
            // before it starts.
            PrefStore.put("xxt.com.cn.ui.driving.DrivingStudentName", studentName);
            PrefStore.put("xxt.com.cn.ui.driving.DrivingStudentID", studentId);
            this.studentQuery.setStudent(studentName, studentId);
            this.studentQuery.start(this.queryCallback);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.order_trainee_query);
        this.nameEdit = (EditText) findViewById(R.id.order_trainee_name);
        this.idEdit = (EditText) findViewById(R.id.order_trainee_id);
        this.infoPanel = (RelativeLayout) findViewById(R.id.orderTrainee_spacemain);
        this.orderPanel = (RelativeLayout) findViewById(R.id.order_main);
        this.studentQuery = new StudentQuery(this);
        // The manager gets dispatchCreate with the saved state before setup, because the tab host
        // uses it to host the tab content.
        LocalActivityManager localActivityManager = new LocalActivityManager(this, true);
        localActivityManager.dispatchCreate(bundle);
        this.tabHost = (TabHost) findViewById(R.id.traineeInfoTab);
        this.tabHost.setup(localActivityManager);
        // Each tab's tag matches its label. Its content is the layout that is also fetched below
        // as infoContent or processContent.
        this.tabHost.addTab(this.tabHost.newTabSpec("学员信息").setIndicator(createTabIndicator(R.drawable.trainee_information, "学员信息")).setContent(R.id.orderTrainee_infolayout));
        this.tabHost.addTab(this.tabHost.newTabSpec("培训过程").setIndicator(createTabIndicator(R.drawable.trainee_hourtab, "培训过程")).setContent(R.id.orderTrainee_hourlayout));
        this.tabHost.setOnTabChangedListener(this.tabListener);
        // These layouts are looked up after the tabs are added, and switchTab toggles their
        // visibility directly.
        this.infoContent = (LinearLayout) findViewById(R.id.orderTrainee_infolayout);
        this.processContent = (LinearLayout) findViewById(R.id.orderTrainee_hourlayout);
        this.infoTab = new InfoTab(this);
        this.processTab = new ProcessTab(this);
        // The saved values are shown as stored, because toString and trim act on the key literal,
        // not on the value.
        this.nameEdit.setText(PrefStore.get("xxt.com.cn.ui.driving.DrivingStudentName".toString().trim()));
        this.idEdit.setText(PrefStore.get("xxt.com.cn.ui.driving.DrivingStudentID".toString().trim()));
    }
}
