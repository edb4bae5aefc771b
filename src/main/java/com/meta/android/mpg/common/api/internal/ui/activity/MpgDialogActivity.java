/*
 * Shows a modal dialog activity for play-time limits, recharge limits, quit confirmation, a
 * real-name hint and a not-logged-in prompt, chosen by the integer in the "extra_int_type" intent
 * extra. Static launch methods start the activity and store one shared callback, and static
 * setters store the play and recharge data beans that the dialog builders read. handleIntent binds
 * the views by resource name, fills in default beans if none were set, and then calls exactly one
 * show method. That method sets texts, visibility, backgrounds and button listeners. Most clicks
 * go through dispatchAction, which handles the action in the host, broadcasts it, or calls the
 * callback before the activity finishes.
 */
package com.meta.android.mpg.common.api.internal.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import com.meta.android.mpg.common.core.HostEnv;
import com.meta.android.mpg.common.core.ResUtil;
import com.meta.android.mpg.common.api.manager.HostManager;
import com.meta.android.mpg.common.api.manager.RealNameManager;
import com.meta.android.mpg.common.api.manager.GameManager;
import com.meta.android.mpg.common.api.bean.RealNameBean;
import com.meta.android.mpg.common.util.DensityUtil;
import com.meta.android.mpg.common.util.LogUtil;
import com.meta.android.mpg.common.util.UiUtil;

/**
 * 防沉迷与实名认证相关的弹窗
 */
public class MpgDialogActivity extends Activity {

    private static final String TAG = MpgDialogActivity.class.getSimpleName();

    private TextView titleText;
    private TextView rightButton;
    private TextView leftButton;
    private TextView hintOne;
    private TextView hintTwo;
    private TextView hintThree;
    private TextView hintFour;
    private TextView contentText;
    private TextView detailText;
    private Space spaceView;
    private LinearLayout warnLayout;
    private FrameLayout rootLayout;
    private LinearLayout contentLayout;
    private LinearLayout hintLayout;

    /**
     * Types handled are 1 (play limit), 2 (recharge limit), 3 (quit confirm), 4 (real-name hint)
     * and 11 (not logged in). Any other value, including the default 0, leaves the inflated layout
     * with no texts or listeners set by this class.
     */
    private int dialogType = 0;
    /**
     * Read from the "extra_int_reason" intent extra and defaults to 0. showQuitConfirm uses it to
     * pick texts, and the not-login buttons pass it to the callback.
     */
    private int reason = 0; // 弹窗原因

    /**
     * type is the dialog type that reports the action. btnPos is 1 for the left button, 2 for the
     * right button and 3 for a tap on the notice link. reason is the bean's reason or the intent's
     * reason, depending on the dialog.
     */
    public interface DialogCallback {
        void onAction(int type, int btnPos, int reason);
    }

    /**
     * These are static, so they outlive the activity instance and are shared by every launch. The
     * last launch or assignment wins. The callback is dropped when the dialog of the newest launch
     * finishes, so it does not keep the caller's screen alive.
     */
    private static DialogCallback callback;
    private static int launchCount;
    /**
     * Read once, when the system constructs the instance. Each launch method increments
     * launchCount right after startActivity, and startActivity returns before the activity is
     * created, so an instance started by the latest launch sees the incremented count.
     */
    private final int launchNumber = launchCount;
    private static RealNameBean.PlayGameBean playGameBean;
    private static RealNameBean.RechargeBean rechargeBean;

    /**
     * Replaces the shared bean for every later or currently shown dialog. A null left here is
     * swapped for a default bean in handleIntent.
     */
    public static void setPlayGameBean(RealNameBean.PlayGameBean bean) {
        playGameBean = bean;
    }

    public static void setRechargeBean(RealNameBean.RechargeBean bean) {
        rechargeBean = bean;
    }
    /**
     * One listener serves every linked text in all the dialogs. It opens the notice web page
     * titled with the "mpg_real_name_notice" string, then reports type 1 with btnPos 3 and the
     * play bean's reason, whichever dialog shows the link. The dialog stays open after a link tap.
     */
    private LinkClickListener linkListener = new LinkClickListener() {
        @Override
        public void onLinkClick(View view) {
            MpgWebActivity.start(MpgDialogActivity.this, "http://webcdn.example/app/userAgreement/certification.html",
                    ResUtil.getString(MpgDialogActivity.this, "mpg_real_name_notice"));
            dispatchAction(1, 3, playGameBean.getCanNotPlayReason());
        }
    };

    /**
     * Starts the real-name hint dialog (type 4). A null context returns before the callback is
     * stored or the count changes. The callback is set after startActivity; this works because it
     * is read only when a button is clicked.
     */
    public static void launch(Context context, DialogCallback callback) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, MpgDialogActivity.class);
        intent.putExtra("extra_int_type", 4);
        // Starting an activity from a non-Activity context, such as an application context,
        // requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        MpgDialogActivity.callback = callback;
        launchCount++;
    }

    /**
     * Same sequence as launch, but for the not-logged-in dialog (type 11).
     */
    public static void launchNotLogin(Context context, DialogCallback callback) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, MpgDialogActivity.class);
        intent.putExtra("extra_int_type", 11);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        MpgDialogActivity.callback = callback;
        launchCount++;
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A newer launch keeps its callback, and a configuration change keeps this one.
        if (isFinishing() && launchNumber == launchCount) {
            callback = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout and, later, every view id are resolved by name through ResUtil at run time,
        // so a renamed resource is only noticed when the lookup runs.
        setContentView(ResUtil.getLayout(this, "activity_mpg_dialog"));

        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        // The views are looked up again on each call so that a rebuild from onNewIntent works on
        // the same fields. setOnClickListener in the show methods replaces the listeners set by
        // any earlier call.
        titleText = findViewById(ResUtil.getId(MpgDialogActivity.this, "tvRealNameTitle"));
        rightButton = findViewById(ResUtil.getId(MpgDialogActivity.this, "tvRealNameRight"));
        leftButton = findViewById(ResUtil.getId(MpgDialogActivity.this, "tvRealNameLeft"));
        hintOne = findViewById(ResUtil.getId(MpgDialogActivity.this, "tvRealNameHintFirst"));
        hintTwo = findViewById(ResUtil.getId(MpgDialogActivity.this, "tvRealNameHintSecond"));
        hintThree = findViewById(ResUtil.getId(MpgDialogActivity.this, "tvRealNameHintThird"));
        hintFour = findViewById(ResUtil.getId(MpgDialogActivity.this, "tvRealNameHintFourth"));
        contentText = findViewById(ResUtil.getId(MpgDialogActivity.this, "tvRealNameContent"));
        detailText = findViewById(ResUtil.getId(MpgDialogActivity.this, "tvRealNameDetail"));
        spaceView = findViewById(ResUtil.getId(MpgDialogActivity.this, "sRealNameSpace"));
        warnLayout = findViewById(ResUtil.getId(MpgDialogActivity.this, "layoutWarn"));
        rootLayout = findViewById(ResUtil.getId(MpgDialogActivity.this, "flRealNameLayout"));
        contentLayout = findViewById(ResUtil.getId(MpgDialogActivity.this, "llRealNameContent"));
        hintLayout = findViewById(ResUtil.getId(MpgDialogActivity.this, "llRealNameHint"));


        // Both extras default to 0. A type of 0 matches no case below, and a reason of 0 makes
        // showQuitConfirm finish.
        dialogType = intent.getIntExtra("extra_int_type", 0);
        reason = intent.getIntExtra("extra_int_reason", 0);


        // The beans are made non-null here, so the click handlers and linkListener can call their
        // getters without checks. A default bean is kept in the static field and stays for later
        // launches until a setter replaces it.
        if(playGameBean == null){
            playGameBean = new RealNameBean.PlayGameBean();
            LogUtil.d(TAG, "playGameBean == null", playGameBean.toString());
        }else {
            LogUtil.d(TAG, "playGameBean != null", playGameBean.toString());
        }
        if(rechargeBean == null){
            rechargeBean = new RealNameBean.RechargeBean();
            LogUtil.d(TAG, "rechargeBean == null", rechargeBean.toString());
        }else {
            LogUtil.d(TAG, "rechargeBean != null", rechargeBean.toString());
        }

        switch (dialogType) {
            case 1:
                LogUtil.d(TAG, "showPlayLimit");
                showPlayLimit();
                break;
            case 2:
                LogUtil.d(TAG, "showRechargeLimit");
                showRechargeLimit();
                break;
            case 3:
                LogUtil.d(TAG, "showPlayQuitConfirm");
                showQuitConfirm();
                break;
            case 4:
                LogUtil.d(TAG, "showRealNameHint");
                showRealNameHint();
                break;
            case 11:
                showNotLogin();
                break;
            default:
                break;
        }
    }


    /**
     * Routes a button action. Inside the host, type 4 is handled here: left returns to the host,
     * falling back to the callback if backToHost returns false, and right starts the real-name
     * flow. All other types go out as a broadcast. Outside the host, the callback is always used,
     * and the action is dropped if no callback is set.
     */
    private void dispatchAction(int type, int btnPos, int reason) {
        if (HostEnv.isInHost()) {
            if (type == 4) {
                // 假实名插屏的按钮有别的逻辑，不需要广播到游戏
                if (btnPos == 1) {
                    // 去玩其他游戏
                    if (!HostManager.getInstance().backToHost()) {
                        if (callback != null) {
                            callback.onAction(type, btnPos, reason);
                        }
                    }
                } else if (btnPos == 2) {
                    // 提升实名等级
                    RealNameManager.getInstance().startRealName(this, null);
                }
            } else {
                sendButtonClickBroadcast(type, btnPos, reason);
            }
        } else {
            if (callback != null) {
                callback.onAction(type, btnPos, reason);
            }
        }
    }

    /**
     * The broadcast carries the type, button, reason, game package and current package. If
     * sendHostBroadcast reports success, the callback is skipped; otherwise the action falls back
     * to the callback so it is not lost.
     */
    private void sendButtonClickBroadcast(int type, int btnPos, int reason) {
        Intent intent = new Intent("com.meta.sdk.BUTTON_CLICK");
        intent.putExtra("extra_int_type", type);
        intent.putExtra("extra_int_btn_pos", btnPos);
        intent.putExtra("extra_int_reason", reason);
        intent.putExtra("extra_string_pkg_name", GameManager.getInstance().getGamePackageName());
        intent.putExtra("extra_string_current_pkg", HostEnv.getCurrentPackage());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        LogUtil.d(TAG, "sendBtnClickBroadcast:" + type, btnPos, reason, GameManager.getInstance().getGamePackageName(), HostEnv.getCurrentPackage());
        if (HostManager.getInstance().sendHostBroadcast(intent)) {
            return;
        }
        // 应用内实现
        if (callback != null) {
            callback.onAction(type, btnPos, reason);
        }
    }

    @SuppressLint("StringFormatMatches")
    private void showPlayLimit() {
        // Every show method begins with the same frame setup: a 280dp-wide card with a white
        // 20dp-rounded background. It then shows either hintLayout (the numbered hints) or
        // contentLayout (a single message).
        warnLayout.setLayoutParams(new FrameLayout.LayoutParams(DensityUtil.dp2px(this, 280.0F), ViewGroup.LayoutParams
                .WRAP_CONTENT));
        rootLayout.setBackground(UiUtil.roundRect(DensityUtil.dp2px(this, 20.0F), Color.WHITE));
        contentLayout.setVisibility(View.GONE);
        hintLayout.setVisibility(View.VISIBLE);


        if(playGameBean == null){
            playGameBean = new RealNameBean.PlayGameBean();
        }
        // The play bean's reason picks the texts. Reasons 1, 2 and 5 show quit and login or auth
        // buttons. Reasons 3 and 4 show a single quit button. Any other reason closes the dialog.
        switch (playGameBean!=null?playGameBean.getCanNotPlayReason():0) {
            case 1:
                LogUtil.d(TAG, "Constants.REASON_PLAY_NO_LOGIN");
                titleText.setText(ResUtil.getString(MpgDialogActivity.this, "mpg_title_play_all"));
                rightButton.setText(ResUtil.getString(MpgDialogActivity.this, "mpg_btn_login"));
                leftButton.setText(ResUtil.getString(MpgDialogActivity.this, "mpg_btn_quit"));
                hintOne.setText(UiUtil.highlightRange(ResUtil.getString(this, "mpg_hint_one_login"), 4, 8));
                // A duration limit of 0 is replaced by 60 before formatting, so the hint never
                // shows 0.
                String hintTwoString = String.format(ResUtil.getString(this, "mpg_hint_two_fifteen_days"),
                                playGameBean.getDurationLimit()!=0?playGameBean.getDurationLimit():60);
                hintTwo.setText(UiUtil.highlightRange(hintTwoString,
                        4, 6));
                hintThree.setText(UiUtil.linkText(String.format(ResUtil.getString(MpgDialogActivity.this, "mpg_hint_notice"), "3."),
                        ResUtil.getString(MpgDialogActivity.this, "mpg_real_name_notice"), linkListener));
                hintThree.setMovementMethod(LinkMovementMethod.getInstance());
                // A transparent highlight color means that tapping the link does not tint
                // its background.
                hintThree.setHighlightColor(Color.TRANSPARENT);
                hintFour.setVisibility(View.GONE);
                leftButton.setVisibility(View.VISIBLE);
                spaceView.setVisibility(View.VISIBLE);
                break;
            case 2:
                titleText.setText(ResUtil.getString(MpgDialogActivity.this, "mpg_title_play_single_today"));
                rightButton.setText(ResUtil.getString(MpgDialogActivity.this, "mpg_btn_auth"));
                leftButton.setText(ResUtil.getString(MpgDialogActivity.this, "mpg_btn_quit"));
                hintOne.setText(UiUtil.highlightRange(ResUtil.getString(this, "mpg_hint_one_auth"), 4, 8));
                hintTwo.setText(UiUtil.highlightRange(ResUtil.getString(this, "mpg_hint_two_tomorrow"), 4, 6));
                hintThree.setText(UiUtil.linkText(String.format(ResUtil.getString(this, "mpg_hint_notice"), "3."),
                        ResUtil.getString(this, "mpg_real_name_notice"), linkListener));
                hintThree.setMovementMethod(LinkMovementMethod.getInstance());
                hintThree.setHighlightColor(Color.TRANSPARENT);
                hintFour.setVisibility(View.GONE);
                leftButton.setVisibility(View.VISIBLE);
                spaceView.setVisibility(View.VISIBLE);
                break;
            case 5:
                titleText.setText(ResUtil.getString(MpgDialogActivity.this, "mpg_title_play_limit"));
                hintOne.setText(UiUtil.highlightRange(ResUtil.getString(this, "mpg_hint_one_auth"), 4, 8));
                if(playGameBean == null){
                    playGameBean = new RealNameBean.PlayGameBean();
                }
                // The highlight offsets depend on the resource text's fixed layout. The first
                // number starts at index 4, each range includes one character after its number,
                // and four characters lie between the ranges. Example: pmHour 22 and amHour 8 give
                // the ranges {4, 7} and {11, 13}.
                int startIndex = 4 + String.valueOf(playGameBean.getPmHour()).length();
                int[] firstTimeIndex = {4, startIndex + 1};

                int startAmHour = firstTimeIndex[1] + 4;
                int[] secondTimeIndex = {startAmHour,
                        startAmHour + String.valueOf(playGameBean.getAmHour()).length() + 1};
                hintTwo.setText(UiUtil.highlightRanges(String.format(ResUtil.getString(this, "mpg_hint_two_night_auth"),
                        playGameBean.getPmHour(), playGameBean.getAmHour()), new int[][]{firstTimeIndex,
                        secondTimeIndex}));
                hintThree.setText(UiUtil.linkText(String.format(ResUtil.getString(this, "mpg_hint_notice"), "3."),
                        ResUtil.getString(this, "mpg_real_name_notice"), linkListener));
                hintThree.setMovementMethod(LinkMovementMethod.getInstance());
                hintThree.setHighlightColor(Color.TRANSPARENT);
                hintFour.setVisibility(View.GONE);
                leftButton.setText(ResUtil.getString(MpgDialogActivity.this, "mpg_btn_quit"));
                leftButton.setVisibility(View.VISIBLE);
                spaceView.setVisibility(View.VISIBLE);
                rightButton.setText(ResUtil.getString(MpgDialogActivity.this, "mpg_btn_auth"));
                break;
            case 3:
                titleText.setText(ResUtil.getString(MpgDialogActivity.this, "mpg_title_play_limit"));

                // Reason 3 shows three hints plus the link as the fourth, and only the right
                // button, which reads quit.
                String one = ResUtil.getString(this, "mpg_hint_one_tomorrow");
                hintOne.setText(UiUtil.highlightRange(one, 4, 6));

                if(playGameBean == null){
                    playGameBean = new RealNameBean.PlayGameBean();
                }
                String two = String.format(ResUtil.getString(this, "mpg_hint_two_weekdays"), playGameBean.getWeekdaysDuration());
                // The highlight runs from index 13 to the end of the formatted text, so the whole
                // tail holding the weekday duration is emphasized, whatever its length.
                hintTwo.setText(UiUtil.highlightRange(two, 13, two.length()));
                String three = String.format(ResUtil.getString(this, "mpg_hint_three_holiday"), playGameBean.getHolidayDuration());
                hintThree.setText(UiUtil.highlightRange(three, 8, three.length()));

                rightButton.setText(ResUtil.getString(this, "mpg_btn_quit"));
                leftButton.setVisibility(View.GONE);
                spaceView.setVisibility(View.GONE);
                // In this case the notice link moves to the fourth hint, numbered "4.", because
                // the third hint holds the holiday duration.
                hintFour.setText(UiUtil.linkText(String.format(ResUtil.getString(this, "mpg_hint_notice"), "4."),
                        ResUtil.getString(this, "mpg_real_name_notice"), linkListener));
                hintFour.setMovementMethod(LinkMovementMethod.getInstance());
                hintFour.setHighlightColor(Color.TRANSPARENT);
                hintFour.setVisibility(View.VISIBLE);
                break;
            case 4:
                titleText.setText(ResUtil.getString(MpgDialogActivity.this, "mpg_title_play_limit"));

                hintOne.setText(UiUtil.highlightRange(ResUtil.getString(this, "mpg_hint_one_out_period"), 4, 8));

                if(playGameBean == null){
                    playGameBean = new RealNameBean.PlayGameBean();
                }
                // The same offsets as reason 5, written in one expression. Example: pmHour 21
                // gives {4, 7}, and amHour 10 then gives {11, 14}.
                firstTimeIndex = new int[]{4, String.valueOf(playGameBean.getPmHour()).length() + 4 + 1};
                secondTimeIndex = new int[]{
                        firstTimeIndex[1] + 4,
                        firstTimeIndex[1] + 4 + String.valueOf(playGameBean.getAmHour()).length() + 1
                };
                hintTwo.setText(UiUtil.highlightRanges(String.format(ResUtil.getString(this, "mpg_hint_two_night_auth"),
                        playGameBean.getPmHour(), playGameBean.getAmHour()), new int[][]{firstTimeIndex,
                        secondTimeIndex}));

                hintThree.setText(UiUtil.linkText(String.format(ResUtil.getString(this, "mpg_hint_notice"), "3."),
                        ResUtil.getString(this, "mpg_real_name_notice"), linkListener));
                hintThree.setMovementMethod(LinkMovementMethod.getInstance());
                hintThree.setHighlightColor(Color.TRANSPARENT);
                hintFour.setVisibility(View.GONE);

                rightButton.setText(ResUtil.getString(MpgDialogActivity.this, "mpg_btn_quit"));
                leftButton.setVisibility(View.GONE);
                spaceView.setVisibility(View.GONE);
                break;
            default:
                // finish() only asks for the activity to close, so the code below still runs and
                // sets colors and listeners on the closing dialog.
                finish();
                break;
        }

        // Only this dialog sets the left button's text color; the other dialogs keep the layout's
        // color.
        leftButton.setTextColor(Color.parseColor("#4A4A4A"));


        leftButton.setBackground(UiUtil.roundRect(DensityUtil.dp2px(this, 20.0F), Color.parseColor("#EEEEEE")));
        rightButton.setBackground(UiUtil.roundRect(DensityUtil.dp2px(this, 20.0F), Color.parseColor("#FF9500")));

        // The reason is read from the static bean at click time. A setPlayGameBean call while the
        // dialog is open therefore changes the reason that is reported.
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dispatchAction(1, 1, playGameBean.getCanNotPlayReason());
                finish();
            }
        });
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dispatchAction(1, 2, playGameBean.getCanNotPlayReason());
                finish();
            }
        });
    }

    /**
     * Builds the quit confirmation from the intent's reason rather than from a bean. Reason 1
     * offers login, reasons 2 and 5 offer auth, and any other reason closes the dialog.
     */
    private void showQuitConfirm() {
        warnLayout.setLayoutParams(new FrameLayout.LayoutParams(DensityUtil.dp2px(this, 280.0F), ViewGroup.LayoutParams
                .WRAP_CONTENT));
        rootLayout.setBackground(UiUtil.roundRect(DensityUtil.dp2px(this, 20.0F), Color.WHITE));
        contentLayout.setVisibility(View.VISIBLE);
        hintLayout.setVisibility(View.GONE);

        switch (reason) {
            case 1:
                contentText.setText(ResUtil.getString(MpgDialogActivity.this, "mpg_title_quit_confirm"));
                rightButton.setText(ResUtil.getString(MpgDialogActivity.this, "mpg_btn_login"));
                leftButton.setText(ResUtil.getString(MpgDialogActivity.this, "mpg_cancel"));

                leftButton.setVisibility(View.VISIBLE);
                spaceView.setVisibility(View.VISIBLE);
                break;
            case 5:
            case 2:
                contentText.setText(ResUtil.getString(MpgDialogActivity.this, "mpg_title_quit_confirm"));
                rightButton.setText(ResUtil.getString(MpgDialogActivity.this, "mpg_btn_auth"));
                leftButton.setText(ResUtil.getString(MpgDialogActivity.this, "mpg_cancel"));

                leftButton.setVisibility(View.VISIBLE);
                spaceView.setVisibility(View.VISIBLE);
                break;
            default:
                finish();
                break;
        }

        // The detail link is hidden because a layout reused through onNewIntent may still show it
        // from an earlier dialog.
        detailText.setVisibility(View.GONE);

        leftButton.setBackground(UiUtil.roundRect(DensityUtil.dp2px(this, 20.0F), Color.parseColor("#EEEEEE")));
        rightButton.setBackground(UiUtil.roundRect(DensityUtil.dp2px(this, 20.0F), Color.parseColor("#FF9500")));

        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 3 reports the intent's reason, which is the one that chose the texts above.
                dispatchAction(3, 1, reason);
                finish();
            }
        });
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dispatchAction(3, 2, reason);
                finish();
            }
        });
    }

    /**
     * Real-name hint with a detail link. In the host, dispatchAction does not broadcast type 4:
     * left tries to return to the host and right starts the real-name flow. Outside the host, both
     * buttons go to the callback.
     */
    private void showRealNameHint() {
        warnLayout.setLayoutParams(new FrameLayout.LayoutParams(DensityUtil.dp2px(this, 280.0F), ViewGroup.LayoutParams
                .WRAP_CONTENT));
        rootLayout.setBackground(UiUtil.roundRect(DensityUtil.dp2px(this, 20.0F), Color.WHITE));
        contentLayout.setVisibility(View.VISIBLE);
        hintLayout.setVisibility(View.GONE);

        contentText.setText(ResUtil.getString(MpgDialogActivity.this, "mpg_title_hint_auth"));
        rightButton.setText(ResUtil.getString(MpgDialogActivity.this, "mpg_btn_perfect_auth"));
        leftButton.setText(ResUtil.getString(MpgDialogActivity.this, "mpg_btn_other_game"));

        leftButton.setVisibility(View.VISIBLE);
        spaceView.setVisibility(View.VISIBLE);

        detailText.setVisibility(View.VISIBLE);
        detailText.setText(UiUtil.linkText(ResUtil.getString(this, "mpg_show_detail"),
                ResUtil.getString(this, "mpg_real_name_notice"), linkListener));
        detailText.setMovementMethod(LinkMovementMethod.getInstance());
        detailText.setHighlightColor(Color.TRANSPARENT);


        leftButton.setBackground(UiUtil.roundRect(DensityUtil.dp2px(this, 20.0F), Color.parseColor("#EEEEEE")));
        rightButton.setBackground(UiUtil.roundRect(DensityUtil.dp2px(this, 20.0F), Color.parseColor("#FF9500")));

        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The play bean's reason is reported here, not the intent's reason.
                dispatchAction(4, 1, playGameBean.getCanNotPlayReason());
                finish();
            }
        });
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dispatchAction(4, 2, playGameBean.getCanNotPlayReason());
                finish();
            }
        });

    }

    /**
     * The not-logged-in prompt skips dispatchAction: its buttons call HostManager directly, then
     * the callback with type 11 and the intent's reason. This happens whether or not the app runs
     * inside the host.
     */
    private void showNotLogin() {
        warnLayout.setLayoutParams(new FrameLayout.LayoutParams(DensityUtil.dp2px(this, 280.0F), ViewGroup.LayoutParams
                .WRAP_CONTENT));
        rootLayout.setBackground(UiUtil.roundRect(DensityUtil.dp2px(this, 20.0F), Color.WHITE));
        contentLayout.setVisibility(View.VISIBLE);
        hintLayout.setVisibility(View.GONE);

        contentText.setText(ResUtil.getString(MpgDialogActivity.this, "mpg_title_not_login_meta"));
        rightButton.setText(ResUtil.getString(MpgDialogActivity.this, "mpg_btn_login"));
        leftButton.setText(ResUtil.getString(MpgDialogActivity.this, "mpg_btn_quit"));

        leftButton.setVisibility(View.VISIBLE);
        spaceView.setVisibility(View.VISIBLE);
        detailText.setVisibility(View.GONE);

        leftButton.setBackground(UiUtil.roundRect(DensityUtil.dp2px(this, 20.0F), Color.parseColor("#EEEEEE")));
        rightButton.setBackground(UiUtil.roundRect(DensityUtil.dp2px(this, 20.0F), Color.parseColor("#FF9500")));

        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish() runs first, but onDestroy comes later, so the callback has not been
                // cleared yet when it is called below.
                finish();
                HostManager.getInstance().backToHost();
                if (callback != null) {
                    callback.onAction(11, 1, reason);
                }
            }
        });
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                HostManager.getInstance().startLogin();
                if (callback != null) {
                    callback.onAction(11, 2, reason);
                }
            }
        });
    }

    /**
     * Public, but it relies on the views bound in handleIntent. When called from there,
     * rechargeBean is non-null, so the else branch is reached only if the bean is cleared in
     * between.
     */
    public void showRechargeLimit() {
        warnLayout.setLayoutParams(new FrameLayout.LayoutParams(DensityUtil.dp2px(this, 280.0F), ViewGroup.LayoutParams
                .WRAP_CONTENT));
        rootLayout.setBackground(UiUtil.roundRect(DensityUtil.dp2px(this, 20.0F), Color.WHITE));
        contentLayout.setVisibility(View.VISIBLE);
        hintLayout.setVisibility(View.GONE);

        if(rechargeBean !=null){
            // Reasons 101 to 104 show one message with a single cancel button. Reason 100 adds a
            // login button. Any other reason closes the dialog.
            switch (rechargeBean.getCanNotRechargeReason()) {


                case 101:
                    contentText.setText(ResUtil.getString(MpgDialogActivity.this,
                            "mpg_title_prohibited_not_identify"));
                    rightButton.setText(ResUtil.getString(MpgDialogActivity.this, "mpg_cancel"));

                    leftButton.setVisibility(View.GONE);
                    spaceView.setVisibility(View.GONE);
                    break;


                case 102:
                    contentText.setText(ResUtil.getString(MpgDialogActivity.this,
                            "mpg_title_prohibited_charge_money"));
                    rightButton.setText(ResUtil.getString(MpgDialogActivity.this, "mpg_cancel"));

                    leftButton.setVisibility(View.GONE);
                    spaceView.setVisibility(View.GONE);
                    break;


                case 103:
                    contentText.setText(ResUtil.getString(MpgDialogActivity.this,
                            "mpg_title_prohibited_continue_charge_money"));
                    rightButton.setText(ResUtil.getString(MpgDialogActivity.this, "mpg_cancel"));

                    leftButton.setVisibility(View.GONE);
                    spaceView.setVisibility(View.GONE);
                    break;


                case 104:
                    contentText.setText(ResUtil.getString(MpgDialogActivity.this,
                            "mpg_title_prohibited_once_charge_money"));
                    rightButton.setText(ResUtil.getString(MpgDialogActivity.this, "mpg_cancel"));

                    leftButton.setVisibility(View.GONE);
                    spaceView.setVisibility(View.GONE);
                    break;

                // This is the only recharge case that shows the left button: right offers login
                // and left offers cancel.
                case 100:
                    contentText.setText(ResUtil.getString(MpgDialogActivity.this,
                            "mpg_title_prohibited_guest_charge_money"));
                    rightButton.setText(ResUtil.getString(MpgDialogActivity.this, "mpg_btn_login"));
                    leftButton.setText(ResUtil.getString(MpgDialogActivity.this, "mpg_cancel"));
                    leftButton.setVisibility(View.VISIBLE);
                    spaceView.setVisibility(View.VISIBLE);
                    break;
                default:
                    finish();
                    break;
            }
        }else {
            // As with the other finish calls, this only asks for the close, and the detail link
            // and listeners below are still set up.
            finish();
        }



        // The detail link is shown for every recharge case, including the ones that just called
        // finish().
        detailText.setVisibility(View.VISIBLE);
        detailText.setText(UiUtil.linkText(ResUtil.getString(this, "mpg_activity_detail"),
                ResUtil.getString(this, "mpg_real_name_notice"), linkListener));
        detailText.setMovementMethod(LinkMovementMethod.getInstance());
        detailText.setHighlightColor(Color.TRANSPARENT);


        leftButton.setBackground(UiUtil.roundRect(DensityUtil.dp2px(this, 20.0F), Color.parseColor("#EEEEEE")));
        rightButton.setBackground(UiUtil.roundRect(DensityUtil.dp2px(this, 20.0F), Color.parseColor("#FF9500")));

        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 2 reports the recharge bean's reason, read at click time from the static
                // field.
                dispatchAction(2, 1, rechargeBean.getCanNotRechargeReason());
                finish();
            }
        });
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dispatchAction(2, 2, rechargeBean.getCanNotRechargeReason());
                finish();
            }
        });
    }

    /**
     * With the back key ignored, the dialog closes through its buttons, each of which calls
     * finish(), or through the default branches that call finish() themselves. A link tap does not
     * close it.
     */
    @Override
    public void onBackPressed() {
        // 屏蔽返回键
    }


    /**
     * Implemented by linkListener, which this class passes to UiUtil.linkText together with the
     * text that contains the link.
     */
    public interface LinkClickListener {
        void onLinkClick(View textView);
    }
}
