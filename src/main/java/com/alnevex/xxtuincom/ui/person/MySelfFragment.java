/*
 * Renders the user's own page and its popup promotion. onResume fills the header from the login
 * and auth preferences. Click handlers set up once per inflated view open settings, profile,
 * login, mode, feedback and promotion pages. onHiddenChanged shows or dismisses a promotion popup
 * anchored to the coupon label, using the stored ad-provider list and click flags. loggedIn is
 * written only in updateUserView and read by the click handlers. promotionPopup and
 * promotionPending are shared between the coupon row and the popup logic, and clicking either one
 * sets the stored flags that stop the popup from reappearing.
 */
package com.alnevex.xxtuincom.ui.person;

import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.alnevex.nutil.OnViewClickListenter;
import com.alnevex.nutil.dialog.GciDialogManager2;
import com.alnevex.xxtuincom.AppConfig;
import com.alnevex.xxtuincom.R;
import com.alnevex.xxtuincom.data.auth.response.AuthSimpleInfoResult;
import com.alnevex.xxtuincom.data.resultData.AdProviderResult;
import com.alnevex.xxtuincom.data.resultData.AdvertisementResult;
import com.alnevex.xxtuincom.data.resultData.AppConfigResult;
import com.alnevex.xxtuincom.data.resultData.LoginResult;
import com.alnevex.xxtuincom.databinding.FragmentMyselfBinding;
import com.alnevex.xxtuincom.sharePreference.AppPreference;
import com.alnevex.xxtuincom.sharePreference.AuthPreference;
import com.alnevex.xxtuincom.sharePreference.HistoryPreference;
import com.alnevex.xxtuincom.sharePreference.LoginResultPreference;
import com.alnevex.xxtuincom.tool.AppTool;
import com.alnevex.xxtuincom.tool.ClearCacheUtil;
import com.alnevex.xxtuincom.tool.GetNewsAppUtil;
import com.alnevex.xxtuincom.tool.down.AppDownLoadTool;
import com.alnevex.xxtuincom.tool.down.DownloadInfo;
import com.alnevex.xxtuincom.ui.BaseFragment;
import com.alnevex.xxtuincom.ui.Html5Activity;
import com.alnevex.xxtuincom.ui.login.LoginActivity;
import com.alnevex.xxtuincom.ui.mode.ModeActivity;
import com.alnevex.xxtuincom.widget.popupwindow.EasyPopup;

import java.util.List;

public class MySelfFragment extends BaseFragment {

    private FragmentMyselfBinding binding;
    /**
     * Once a lookup finds its key, the config stays in these fields; a later lookup that finds no
     * match leaves the earlier value in place and still uses it.
     */
    private AppConfigResult feedbackConfig, promotionConfig;
    private GetNewsAppUtil newsAppUtil;
    /**
     * Refreshed only on resume, so the profile and feedback handlers act on the login state as of
     * the last time the page was resumed.
     */
    private boolean loggedIn = false;
    private EasyPopup promotionPopup;
    /**
     * True until the promotion has been clicked or closed; taken from preferences when the
     * fragment is constructed and recomputed on every visibility change.
     */
    private boolean promotionPending = !AppPreference.getInstance().isAdClickSelf();

    public static MySelfFragment newInstance() {
        return new MySelfFragment();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent, the root view's XML layout params are not resolved against the
        // container; the fragment manager attaches the returned root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_myself, null, false);
        // Listeners are attached here rather than on resume because each inflation creates fresh
        // views that need their own handlers.
        setupClickListeners();
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Running on every resume picks up login, logout or profile edits made in activities
        // started from this page.
        updateUserView();
    }

    private void updateUserView() {
        // These four rows are forced hidden on each refresh, so their listeners below stay
        // attached but cannot be reached by the user.
        binding.back.setVisibility(View.GONE);
        binding.aboutUs.setVisibility(View.GONE);
        binding.clear.setVisibility(View.GONE);
        binding.checkNewVersion.setVisibility(View.GONE);

        loggedIn = LoginResultPreference.getInstance().isLoggedIn();
        AuthSimpleInfoResult simpleInfo = AuthPreference.getInstance().getSimpleInfo();
        // The name falls back in steps: no info gives "", and an empty nickname with tel "555"
        // gives "555".
        String nickName = simpleInfo == null ? "" : (TextUtils.isEmpty(simpleInfo.nickname) ? simpleInfo.tel : simpleInfo.nickname);
        String headImgUrl = simpleInfo == null ? "" : simpleInfo.headimgurl;
        LoginResult loginResult = LoginResultPreference.getInstance().getLoginResult();
        if (loginResult != null) {
            // The profile keeps the login record's name and picture in step with its edits.
            nickName = loginResult.uname;
            headImgUrl = loginResult.pic;
        }

        binding.tvLogin.setVisibility(loggedIn ? View.GONE : View.VISIBLE);
        binding.tvUserName.setVisibility(loggedIn ? View.VISIBLE : View.GONE);
        if (loggedIn) {
            binding.tvUserName.setText(nickName);
            // The placeholder covers the header while the bitmap loads, and the "ALL" strategy
            // lets later resumes reuse the cached image.
            Glide.with(this).load(headImgUrl).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.ic_head_default).into(binding.ivHead);
        } else {
            // Setting the default image directly replaces any avatar loaded while the user was
            // logged in.
            binding.ivHead.setImageResource(R.drawable.ic_head_default);
        }
    }

    private void setupClickListeners() {
        binding.aboutUs.setOnClickListener(new OnViewClickListenter() {
            @Override
            public void onThrottledClick(boolean z, View throttleView) {
                AboutActivity.startActivity(activity);
            }
        });

        binding.clear.setOnClickListener(new OnViewClickListenter() {
            @Override
            public void onThrottledClick(boolean z, View v) {
                // The confirm dialog is cancelable, and only its positive button runs the clearing
                // below; the trailing nulls leave the other button without an action.
                GciDialogManager2.getInstance().showConfirmDialog(MySelfFragment.this.activity, true, "清除缓存", "是否确定清除缓存?", "确定", "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Clears external and internal cache and cookies, then wipes stored
                        // history and confirms with a toast, all on the positive-button path.
                        ClearCacheUtil util = new ClearCacheUtil(MySelfFragment.this.activity);
                        util.clearExternalCache();
                        util.clearInternalCache();
                        util.clearCookies();
                        HistoryPreference.getInstance().clearHistory().apply();
                        showToast("操作成功");
                    }
                }, null, null);
            }
        });

        binding.checkNewVersion.setOnClickListener(new OnViewClickListenter() {
            @Override
            public void onThrottledClick(boolean z, View p) {
                // The update checker is built once, on the first click, and reused on later
                // clicks.
                if (MySelfFragment.this.newsAppUtil == null) {
                    MySelfFragment.this.newsAppUtil = GetNewsAppUtil.create(new GetNewsAppUtil.OnCheckAppListener() {
                        @Override
                        public void onStart() {
                        }

                        // A failed check is silent: onStart and onError do nothing, so only the
                        // found-update and no-update cases reach the user.
                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onUpdateAvailable(DownloadInfo downloadInfo) {
                            AppDownLoadTool.getInstance().checkUpdate(MySelfFragment.this.getContext(), downloadInfo, false);
                        }

                        @Override
                        public void onNoUpdate() {
                            showToast("已经是最新版本");
                        }
                    });
                }
                MySelfFragment.this.newsAppUtil.checkForUpdate(MySelfFragment.this.activity);
            }
        });

        binding.back.setOnClickListener(new OnViewClickListenter() {
            @Override
            public void onThrottledClick(boolean z, View v) {
                MySelfFragment.this.finish();
            }
        });

        binding.ivSettings.setOnClickListener(v -> SettingsActivity.startActivity(activity));
        binding.ivHead.setOnClickListener(v -> {
            if (loggedIn) {
                // When settingMode equals 6 the profile opens in AuthPersonalInfoActivity; every
                // other value uses PersonalInfoActivity.
                if (6 == AppConfig.settingMode) {
                    AuthPersonalInfoActivity.startActivity(activity);
                } else {
                    PersonalInfoActivity.startActivity(activity);
                }

            } else {
                LoginActivity.startLoginActivity(activity);
            }
        });

        // 模式
        binding.lnyPattern.setOnClickListener(v -> ModeActivity.start(activity));
        // 意见反馈
        binding.lnyFeedback.setOnClickListener(v -> {
            // Feedback needs a login; a logged-out user is sent to the login screen instead,
            // judged by the state cached at the last resume.
            if (loggedIn) {
                // 意见反馈
                openFeedback();
            } else {
                LoginActivity.startLoginActivity(activity);
            }
        });
        // 优惠券
        binding.lnyCoupon.setOnClickListener(v -> {
            List<AppConfigResult> configs = AppPreference.getInstance().getAppConfigs();
            // With no stored configs the tap does nothing, and no page is opened.
            if (configs.isEmpty()) return;

            // Takes the first config whose key matches; duplicate keys after it are ignored.
            for (AppConfigResult config : configs) {
                if ("h5.promotion.activities".equals(config.key)) {
                    promotionConfig = config;
                    break;
                }
            }
            if (promotionConfig != null) {
                Html5Activity.startHtml5Activity(activity, promotionConfig.value, "优惠活动");
                // Opening the promotion also removes the floating popup, and both flags are stored
                // so the next onHiddenChanged computes promotionPending as false and shows
                // nothing.
                if (promotionPopup != null) {
                    promotionPopup.dismiss();
                }
                // Each flag is written only if it is still false, so repeat taps cause no extra
                // preference writes.
                if (!AppPreference.getInstance().isAdClick()) {
                    AppPreference.getInstance().setAdClick(true);
                }
                if (!AppPreference.getInstance().isAdClickSelf()) {
                    AppPreference.getInstance().setAdClickSelf(true);
                }
            }
        });


        binding.tvLogin.setOnClickListener(v -> LoginActivity.startLoginActivity(activity));
    }

    /**
     * Finds the "h5.feedback" config and opens that URL with the user's uuid appended as a query
     * parameter.
     */
    private void openFeedback() {
        List<AppConfigResult> configs = AppPreference.getInstance().getAppConfigs();
        if (configs.isEmpty()) return;

        for (AppConfigResult config : configs) {
            if ("h5.feedback".equals(config.key)) {
                feedbackConfig = config;
                break;
            }
        }

        if (feedbackConfig != null) {
            String uuid = AuthPreference.getInstance().getUuid();

            // The parameter is a URL-encoded JSON object: uuid "abc" gives
            // ?reqpara=%7B%22uuid%22:%22abc%22%7D, which decodes to {"uuid":"abc"}. The uuid
            // itself is inserted unencoded.
            String encodeSb = "?reqpara=%7B" + "%22uuid%22:%22" + uuid + "%22%7D";

            Html5Activity.startHtml5Activity(activity, feedbackConfig.value + encodeSb, "意见反馈");
        }
    }


    /**
     * Runs when the fragment is shown or hidden through a transaction, so the popup follows the
     * page's visibility rather than its lifecycle.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Without any stored providers, or without one whose id is "6", the method returns and no
        // popup is shown or dismissed.
        List<AdProviderResult> providers = AppPreference.getInstance().getAdProviders();
        if (null == providers || providers.size() == 0) {
            return;
        }
        AdProviderResult adProviderSelf = null;
        for (AdProviderResult provider : providers) {
            if (provider.id.equals("6")) {
                adProviderSelf = provider;
                break;
            }
        }
        if (adProviderSelf == null) {
            return;
        }
        // An empty providerId and any providerId other than "1002" both lead to the same popup
        // logic; "1002" leaves the popup untouched.
        if (TextUtils.isEmpty(adProviderSelf.providerId)) {
            // Re-read on every call so that a click on the coupon row since the last call is taken
            // into account.
            promotionPending = !AppPreference.getInstance().isAdClickSelf();
            if (!hidden) {
                if (promotionPending) {
                    // A new popup is built each time the page becomes visible with the promotion
                    // pending, and the field is pointed at the newest one.
                    promotionPopup = EasyPopup.create()
                            .setContentView(getActivity(), R.layout.view_preferential_arrow_left)
                            .setFocusAndOutsideEnable(true)
                            .setDimValue(0f)
                            .setHeight(AppTool.dp2px(getContext(), 45.0F))
                            .setBackgroundDimEnable(false)
                            .setOutsideTouchable(true)
                            .setOnViewListener(new EasyPopup.OnViewListener() {
                                @Override
                                public void initViews(View view) {
                                    // Tapping anywhere on the popup does the same as the coupon
                                    // row: it opens the promotion page, dismisses the popup and
                                    // sets both flags. Without a matching config, it does nothing.
                                    view.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            List<AppConfigResult> configs = AppPreference.getInstance().getAppConfigs();
                                            if (configs.isEmpty()) return;
                                            for (AppConfigResult config : configs) {
                                                if ("h5.promotion.activities".equals(config.key)) {
                                                    promotionConfig = config;
                                                    break;
                                                }
                                            }
                                            if (promotionConfig != null) {
                                                Html5Activity.startHtml5Activity(activity, promotionConfig.value, "优惠活动");
                                                // Dismisses through the field, which refers to this
                                                // popup as long as no newer one has replaced it.
                                                promotionPopup.dismiss();
                                                AppPreference.getInstance().setAdClickSelf(true);
                                                AppPreference.getInstance().setAdClick(true);
                                            }
                                        }
                                    });
                                    TextView tvText = (TextView) view.findViewById(R.id.tv_red_package_text);
                                    List<AdvertisementResult> preferentials = AppPreference.getInstance().getPreferentials();
                                    if (preferentials != null && preferentials.size() > 0) {
                                        // The label shows the title of the last entry in the
                                        // stored preferentials list, and keeps the layout's text
                                        // when the list is null or empty.
                                        tvText.setText(preferentials.get(preferentials.size() - 1).title);
                                    }
                                    // The delete icon closes the promotion without opening it, and
                                    // still sets both flags so it does not return.
                                    ImageView ivRBStatus = (ImageView) view.findViewById(R.id.iv_red_package_delete);
                                    ivRBStatus.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            promotionPopup.dismiss();
                                            AppPreference.getInstance().setAdClickSelf(true);
                                            AppPreference.getInstance().setAdClick(true);
                                        }
                                    });
                                }
                            })
                            .createPopup();
                    // Anchored under the coupon label with a 0 horizontal and 2 vertical offset.
                    // The touch and focus settings after it are reapplied once the popup is
                    // showing and differ from the builder's choices.
                    promotionPopup.showAtAnchorView(binding.tvCoupon, 0, 2);
                    promotionPopup.setOutsideTouchable(false);
                    promotionPopup.setTouchable(true);
                    promotionPopup.setFocusable(false);
                }
            } else {
                // When the page is hidden, a popup still pending is dismissed. One already clicked
                // was dismissed by its own handler.
                if (promotionPopup != null && promotionPending) {
                    promotionPopup.dismiss();
                }
            }
        } else {
            // The "1002" case does nothing, so for that provider no popup is shown and an existing
            // one is not dismissed here.
            switch (adProviderSelf.providerId) {
                case "1002":
                    break;
                //其他平台的广告
                default:
                    // This branch repeats the empty-providerId logic above step by step, so a
                    // change to one branch needs the same change in the other.
                    promotionPending = !AppPreference.getInstance().isAdClickSelf();
                    if (!hidden) {
                        if (promotionPending) {
                            promotionPopup = EasyPopup.create()
                                    .setContentView(getActivity(), R.layout.view_preferential_arrow_left)
                                    .setFocusAndOutsideEnable(true)
                                    .setDimValue(0f)
                                    .setHeight(AppTool.dp2px(getContext(), 45.0F))
                                    .setBackgroundDimEnable(false)
                                    .setOutsideTouchable(true)
                                    .setOnViewListener(new EasyPopup.OnViewListener() {
                                        @Override
                                        public void initViews(View view) {
                                            view.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    List<AppConfigResult> configs = AppPreference.getInstance().getAppConfigs();
                                                    if (configs.isEmpty()) return;
                                                    for (AppConfigResult config : configs) {
                                                        if ("h5.promotion.activities".equals(config.key)) {
                                                            promotionConfig = config;
                                                            break;
                                                        }
                                                    }
                                                    if (promotionConfig != null) {
                                                        Html5Activity.startHtml5Activity(activity, promotionConfig.value, "优惠活动");
                                                        promotionPopup.dismiss();
                                                        AppPreference.getInstance().setAdClickSelf(true);
                                                        AppPreference.getInstance().setAdClick(true);
                                                    }
                                                }
                                            });
                                            TextView tvText = (TextView) view.findViewById(R.id.tv_red_package_text);
                                            List<AdvertisementResult> preferentials = AppPreference.getInstance().getPreferentials();
                                            if (preferentials != null && preferentials.size() > 0) {
                                                tvText.setText(preferentials.get(preferentials.size() - 1).title);
                                            }
                                            ImageView ivRBStatus = (ImageView) view.findViewById(R.id.iv_red_package_delete);
                                            ivRBStatus.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    promotionPopup.dismiss();
                                                    AppPreference.getInstance().setAdClickSelf(true);
                                                    AppPreference.getInstance().setAdClick(true);
                                                }
                                            });
                                        }
                                    })
                                    .createPopup();
                            // Same anchor and post-show touch settings as the first branch.
                            promotionPopup.showAtAnchorView(binding.tvCoupon, 0, 2);
                            promotionPopup.setOutsideTouchable(false);
                            promotionPopup.setTouchable(true);
                            promotionPopup.setFocusable(false);
                        }
                    } else {
                        // Dismisses only while the promotion is still pending, as in the first
                        // branch.
                        if (promotionPopup != null && promotionPending) {
                            promotionPopup.dismiss();
                        }
                    }
                    break;
            }
        }
    }
}
