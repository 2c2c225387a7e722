/*
 * Full-screen splash that shows a cached image, a skip label counting down, and a tap-through ad.
 * The extras from startCountDownActivity are read once in onCreate. The timer ending, the skip
 * tap, and returning after an ad tap all end the same way. If no_intent is set, the activity just
 * finishes. Otherwise it routes to ModeActivity when the local mode is -1, or to MainActivity for
 * any other mode. adClicked links the image click handler to onResume.
 */
package com.alnevex.xxtuincom.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnevex.xxtuincom.R;
import com.alnevex.xxtuincom.data.api.BaseRequest;
import com.alnevex.xxtuincom.data.api.HttpDataController;
import com.alnevex.xxtuincom.data.request.SendAdShowCount;
import com.alnevex.xxtuincom.tool.DataHelper;
import com.alnevex.xxtuincom.ui.mode.ModeActivity;

public class CountDownActivity extends AppActivity {

    /**
     * Keys for the intent extras. The no-intent flag uses the literal key "no_intent" instead of a
     * constant, so the sender and onCreate must keep that same string.
     */
    public static final String ARGE_TIME = "arge_time";
    public static final String ARGE_BROWSER = "arge_browser";
    public static final String ARGE_URL = "arge_url";
    public static final String ARGE_ID = "arge_id";
    public static final String ARGE_TYPE = "arge_type";
    public static final String ARGE_FILE = "arge_file";

    /**
     * Countdown length in seconds, or 0 when the extra is missing.
     */
    private int mTime;

    private boolean openInBrowser;
    private String mUrl;
    private String mId;
    private int mType;
    /**
     * When true, every exit path only finishes the activity and starts no other screen.
     */
    private boolean noIntent;

    private ImageView backgroundImage;
    private TextView countText;

    private CountDownTimer countDownTimer;
    /**
     * Set after an ad tap is handled. onResume then moves on instead of leaving the splash idle.
     */
    private boolean adClicked;

    /**
     * file is a name relative to the app cache directory, not a full path.
     */
    public static void startCountDownActivity(Context context, boolean noIntent, int time, boolean browser, String url, String id, int type, final String file) {
        final Intent intent = new Intent(context, CountDownActivity.class);
        intent.putExtra("no_intent", noIntent);
        intent.putExtra(CountDownActivity.ARGE_TIME, time);
        intent.putExtra(CountDownActivity.ARGE_BROWSER, browser);
        intent.putExtra(CountDownActivity.ARGE_URL, url);
        intent.putExtra(CountDownActivity.ARGE_ID, id);
        intent.putExtra(CountDownActivity.ARGE_TYPE, type);
        intent.putExtra(CountDownActivity.ARGE_FILE, file);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature is requested after super.onCreate but before setContentView, as the
        // platform requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.act_count_down);
        mTime = getIntent().getIntExtra(ARGE_TIME, 0);
        openInBrowser = getIntent().getBooleanExtra(ARGE_BROWSER, false);
        mUrl = getIntent().getStringExtra(ARGE_URL);
        mId = getIntent().getStringExtra(ARGE_ID);
        mType = getIntent().getIntExtra(ARGE_TYPE, 0);
        noIntent = getIntent().getBooleanExtra("no_intent", false);
        final String file = getIntent().getStringExtra(ARGE_FILE);

        // decodeFile returns null when the file is missing or cannot be decoded. In that case the
        // image view stays empty while the countdown still runs.
        Bitmap bitmap = BitmapFactory.decodeFile(getCacheDir().getAbsolutePath() + "/" + file);
        backgroundImage = (ImageView) findViewById(R.id.count_bg_iv);
        countText = (TextView) findViewById(R.id.count_tv);
        backgroundImage.setImageBitmap(bitmap);

        // The timer starts before the click listeners are attached. Both listeners cancel it
        // through the countDownTimer field.
        startCountDown();
        backgroundImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap counts as an ad click only when the type is 2 and the url is not empty.
                // Any other tap on the image does nothing.
                if (mType == 2 && !TextUtils.isEmpty(mUrl)) {
                    sendAdClick(mId);
                    if (openInBrowser) {
                        Intent action = new Intent();
                        action.setAction("android.intent.action.VIEW");
                        action.setData(Uri.parse(mUrl));
                        startActivity(action);
                    } else {
                        if (!TextUtils.isEmpty(mUrl)) {
                            Html5Activity.startHtml5Activity(CountDownActivity.this, mUrl, "", "");
                        }
                    }
                    // Cancelling the timer keeps onFinish from navigating while the ad is in
                    // front. Moving on is then left to onResume, through adClicked.
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    adClicked = true;
                }
            }
        });
        countText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skip cancels the timer first, so onFinish cannot start a second screen after
                // this one.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                if (noIntent) {
                    finish();
                } else {
                    if (-1 == DataHelper.getLocalMode(CountDownActivity.this)) {
                        ModeActivity.start(CountDownActivity.this);
                    } else {
                        MainActivity.startMainActivity(CountDownActivity.this);
                    }
                    finish();
                }
            }
        });
    }

    public void sendAdClick(String adid) {
        SendAdShowCount sendAdShowCount = new SendAdShowCount();
        sendAdShowCount.adid = adid;
        BaseRequest<SendAdShowCount> baseRequest = new BaseRequest<SendAdShowCount>(sendAdShowCount);
        HttpDataController.getInstance().httpWebDataAsyn("system/advertise/actionClick", baseRequest, Object.class, null);
    }

    private void startCountDown() {
        // One second is added to the duration so the first tick shows the full count. With mTime 3
        // the timer runs 4000 ms; the first tick arrives just under 4000, and integer division
        // shows 3.
        countDownTimer = new CountDownTimer((mTime + 1) * 1000, 1000L) {

            @Override
            public void onTick(long millisUntilFinished) {
                countText.setText(millisUntilFinished / 1000 + " 跳过");
            }

            @Override
            public void onFinish() {
                // Same routing as the skip label, except MainActivity is started with a plain
                // intent instead of startMainActivity.
                if (noIntent) {
                    finish();
                } else {
                    if (-1 == DataHelper.getLocalMode(CountDownActivity.this)) {
                        ModeActivity.start(CountDownActivity.this);
                    } else {
                        Intent intent = new Intent(CountDownActivity.this, MainActivity.class);
                        startActivity(intent);
                    }
                    finish();
                }
            }
        };
        countDownTimer.start();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any pending tick or finish callback once the activity is gone.
        countDownTimer.cancel();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs on first start, when adClicked is still false and nothing happens.
        // Coming back from the ad page or browser, the splash routes onward instead of waiting for
        // the cancelled timer.
        if (adClicked) {
            if (noIntent) {
                finish();
            } else {
                if (-1 == DataHelper.getLocalMode(CountDownActivity.this)) {
                    ModeActivity.start(CountDownActivity.this);
                } else {
                    MainActivity.startMainActivity(CountDownActivity.this);
                }
                finish();
            }
        }
    }
}
