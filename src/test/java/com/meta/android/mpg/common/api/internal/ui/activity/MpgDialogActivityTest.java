/*
 * Robolectric tests of MpgDialogActivity: which texts each type and reason shows, which click
 * reaches the callback with which numbers, and what goes to the host instead once HostEnv names
 * one. Each test starts standalone with no limit beans and records callback calls in actions as
 * {type, btnPos, reason}. It then opens either the intent that launch or launchNotLogin started,
 * or one built with type and reason extras.
 */
package com.meta.android.mpg.common.api.internal.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.meta.android.mpg.common.api.bean.RealNameBean;
import com.meta.android.mpg.common.core.HostEnv;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.javascript.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MpgDialogActivityTest {
    private static final String HOST = "com.example.host";
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<int[]> actions = new ArrayList<>();
    private final MpgDialogActivity.DialogCallback callback = (type, btnPos, reason) -> actions.add(new int[]{type, btnPos, reason});

    @Before
    public void runOnItsOwn() {
        // Resets the static host state and both beans, which would otherwise carry over from the
        // previous test.
        HostEnv.init(app, null);
        MpgDialogActivity.setPlayGameBean(null);
        MpgDialogActivity.setRechargeBean(null);
    }

    /** Opens the dialog that the last call asked Android to start. */
    private MpgDialogActivity openStarted() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(MpgDialogActivity.class, intent).setup().get();
    }

    /** Types 1 to 3 reach the callback that the last launch registered. */
    private MpgDialogActivity open(int type, int reason) {
        MpgDialogActivity.launch(app, callback);
        // Discards the launch intent so later getNextStartedActivity calls see only what the test
        // starts.
        shadowOf(app).getNextStartedActivity();
        Intent intent = new Intent(app, MpgDialogActivity.class).putExtra("extra_int_type", type)
                .putExtra("extra_int_reason", reason);
        return Robolectric.buildActivity(MpgDialogActivity.class, intent).setup().get();
    }

    /**
     * Sets only the reason and the night hours; the durations stay 0.
     */
    private static void playLimit(int reason) {
        RealNameBean.PlayGameBean bean = new RealNameBean.PlayGameBean();
        bean.setCanNotPlayReason(reason);
        bean.setPmHour(22);
        bean.setAmHour(8);
        MpgDialogActivity.setPlayGameBean(bean);
    }

    /**
     * Opens a type 2 dialog whose intent reason is 0, so the shown case comes from the bean's
     * reason.
     */
    private MpgDialogActivity rechargeLimit(int reason) {
        RealNameBean.RechargeBean bean = new RealNameBean.RechargeBean();
        bean.setCanNotRechargeReason(reason);
        MpgDialogActivity.setRechargeBean(bean);
        return open(2, 0);
    }

    private static String text(MpgDialogActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void assertAction(int type, int btnPos, int reason) {
        // Exactly one callback call is required, so an extra or a missing call fails.
        assertEquals(1, actions.size());
        assertArrayEquals(new int[]{type, btnPos, reason}, actions.get(0));
    }

    private void installHost() {
        // Registers a launcher activity for the host so getLaunchIntentForPackage finds it and
        // backToHost can start the host.
        ComponentName main = new ComponentName(HOST, HOST + ".Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, filter);
    }

    @Test
    public void launchShowsTheRealNameHint() {
        MpgDialogActivity.launch(app, callback);
        MpgDialogActivity activity = openStarted();
        assertEquals(app.getString(R.string.mpg_title_hint_auth), text(activity, R.id.tvRealNameContent));
        assertEquals(app.getString(R.string.mpg_show_detail), text(activity, R.id.tvRealNameDetail));
        activity.findViewById(R.id.tvRealNameRight).performClick();
        // The launch dialog's right button reports type 4, button 2, reason 0.
        assertAction(4, 2, 0);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void finishedDialogReleasesTheCallbackUnlessANewerLaunchSetOne() {
        MpgDialogActivity.launch(app, callback);
        ActivityController<MpgDialogActivity> first = Robolectric.buildActivity(MpgDialogActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        MpgDialogActivity.launch(app, callback);
        ActivityController<MpgDialogActivity> second = Robolectric.buildActivity(MpgDialogActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        first.get().findViewById(R.id.tvRealNameRight).performClick();
        // Destroying the first dialog must keep the callback that the second launch registered.
        first.destroy();
        second.get().findViewById(R.id.tvRealNameRight).performClick();
        second.destroy();
        Intent quit = new Intent(app, MpgDialogActivity.class).putExtra("extra_int_type", 3).putExtra("extra_int_reason", 5);
        Robolectric.buildActivity(MpgDialogActivity.class, quit).setup().get().findViewById(R.id.tvRealNameLeft).performClick();
        // Both launched dialogs add a call. The quit dialog, opened after both are destroyed,
        // finds no callback and adds none.
        assertEquals(2, actions.size());
    }

    @Test
    public void launchNotLoginGoesBackToTheHostOrStartsLogin() {
        HostEnv.init(app, HOST);
        installHost();
        MpgDialogActivity.launchNotLogin(app, callback);
        MpgDialogActivity activity = openStarted();
        assertEquals(app.getString(R.string.mpg_title_not_login_meta), text(activity, R.id.tvRealNameContent));
        activity.findViewById(R.id.tvRealNameLeft).performClick();
        // The not-login dialog's left button starts the host's launcher activity.
        assertEquals(HOST, shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
        activity.findViewById(R.id.tvRealNameRight).performClick();
        assertEquals("com.meta.sdk.START_LOGIN", shadowOf(app).getBroadcastIntents().get(0).getAction());
        // Both clicks also reach the callback; the second is the right button, reported as {11, 2,
        // 0}.
        assertEquals(2, actions.size());
        assertArrayEquals(new int[]{11, 2, 0}, actions.get(1));
    }

    @Test
    public void playLimitShowsEachReason() {
        String[] titles = {"mpg_title_play_all", "mpg_title_play_single_today", "mpg_title_play_limit",
                "mpg_title_play_limit", "mpg_title_play_limit"};
        for (int reason = 1; reason <= 5; reason++) {
            // The bean's reason picks the title: 1 and 2 have their own, and 3 to 5 share the
            // limit title.
            playLimit(reason);
            MpgDialogActivity activity = open(1, 0);
            assertFalse(activity.isFinishing());
            assertEquals(app.getString(app.getResources().getIdentifier(titles[reason - 1], "string",
                    app.getPackageName())), text(activity, R.id.tvRealNameTitle));
        }
        // The bean still holds reason 5 from the last loop pass, so the callback reports 5 even
        // though the intent reason is 0.
        MpgDialogActivity activity = open(1, 0);
        activity.findViewById(R.id.tvRealNameRight).performClick();
        assertArrayEquals(new int[]{1, 2, 5}, actions.get(actions.size() - 1));
    }

    @Test
    public void nightLimitHighlightsBothHours() {
        playLimit(4);
        // Reason 4 puts the night hours into the second hint line.
        Spanned hint = (Spanned) ((TextView) open(1, 0).findViewById(R.id.tvRealNameHintSecond)).getText();
        List<String> highlighted = new ArrayList<>();
        for (ForegroundColorSpan span : hint.getSpans(0, hint.length(), ForegroundColorSpan.class)) {
            highlighted.add(hint.subSequence(hint.getSpanStart(span), hint.getSpanEnd(span)).toString());
        }
        // The highlighted ranges are the hours 22 and 8 from playLimit, in that order.
        assertEquals(List.of("22点", "8点"), highlighted);
    }

    @Test
    public void rechargeLimitShowsEachReason() {
        String[] contents = {"mpg_title_prohibited_guest_charge_money", "mpg_title_prohibited_not_identify",
                "mpg_title_prohibited_charge_money", "mpg_title_prohibited_continue_charge_money",
                "mpg_title_prohibited_once_charge_money"};
        for (int reason = 100; reason <= 104; reason++) {
            MpgDialogActivity activity = rechargeLimit(reason);
            assertFalse(activity.isFinishing());
            // reason - 100 indexes contents, so reason 102 expects
            // mpg_title_prohibited_charge_money.
            assertEquals(app.getString(app.getResources().getIdentifier(contents[reason - 100], "string",
                    app.getPackageName())), text(activity, R.id.tvRealNameContent));
        }
        MpgDialogActivity activity = rechargeLimit(100);
        // For reason 100, the right button offers login.
        assertEquals(app.getString(R.string.mpg_btn_login), text(activity, R.id.tvRealNameRight));
        activity.findViewById(R.id.tvRealNameLeft).performClick();
        // The left button reports button 1 with the bean's reason 100.
        assertArrayEquals(new int[]{2, 1, 100}, actions.get(actions.size() - 1));
    }

    @Test
    public void quitConfirmOffersLoginOrAuth() {
        // Quit confirm offers login for reason 1 and the auth button for reason 2.
        assertEquals(app.getString(R.string.mpg_btn_login), text(open(3, 1), R.id.tvRealNameRight));
        assertEquals(app.getString(R.string.mpg_btn_auth), text(open(3, 2), R.id.tvRealNameRight));
        MpgDialogActivity activity = open(3, 5);
        // Reason 5 still shows the quit confirm text.
        assertEquals(app.getString(R.string.mpg_title_quit_confirm), text(activity, R.id.tvRealNameContent));
        activity.findViewById(R.id.tvRealNameLeft).performClick();
        assertAction(3, 1, 5);
    }

    @Test
    public void unknownReasonsClose() {
        playLimit(9);
        // Play reason 9, recharge reason 99 and quit reason 0 have no case, so each dialog closes
        // itself.
        assertTrue(open(1, 0).isFinishing());
        assertTrue(rechargeLimit(99).isFinishing());
        assertTrue(open(3, 0).isFinishing());
    }

    @Test
    public void insideTheHostClicksGoToTheHost() {
        HostEnv.init(app, HOST);
        // With a host set, the right button broadcasts BUTTON_CLICK to the host instead of calling
        // back.
        open(3, 2).findViewById(R.id.tvRealNameRight).performClick();
        Intent click = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals("com.meta.sdk.BUTTON_CLICK", click.getAction());
        assertEquals(HOST, click.getPackage());
        assertEquals(3, click.getIntExtra("extra_int_type", 0));
        assertEquals(2, click.getIntExtra("extra_int_btn_pos", 0));
        assertEquals(2, click.getIntExtra("extra_int_reason", 0));
        // pkg_name carries the game's own package, while current_pkg carries the host's.
        assertEquals(app.getPackageName(), click.getStringExtra("extra_string_pkg_name"));
        assertEquals(HOST, click.getStringExtra("extra_string_current_pkg"));

        MpgDialogActivity.launch(app, callback);
        // The launch dialog's right button broadcasts START_REAL_NAME to the host.
        openStarted().findViewById(R.id.tvRealNameRight).performClick();
        assertEquals("com.meta.sdk.START_REAL_NAME", shadowOf(app).getBroadcastIntents().get(1).getAction());
        // Once a launcher is registered, the left button goes back to the host.
        installHost();
        MpgDialogActivity.launch(app, callback);
        openStarted().findViewById(R.id.tvRealNameLeft).performClick();
        assertEquals(HOST, shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
        // No click made inside the host reached the callback.
        assertTrue(actions.isEmpty());
    }

    @Test
    public void hostThatCannotBeLaunchedLeavesTheClickToTheCallback() {
        HostEnv.init(app, HOST);
        MpgDialogActivity.launch(app, callback);
        // No launcher is registered, so the host cannot start and the click reaches the callback
        // as {4, 1, 0}.
        openStarted().findViewById(R.id.tvRealNameLeft).performClick();
        assertAction(4, 1, 0);
    }

    @Test
    public void noticeLinkOpensTheNoticePageAndBackDoesNothing() {
        MpgDialogActivity.launch(app, callback);
        MpgDialogActivity activity = openStarted();
        // Back is ignored and the dialog stays open.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        TextView detail = activity.findViewById(R.id.tvRealNameDetail);
        Spanned text = (Spanned) detail.getText();
        // Clicking the span in the detail text opens MpgWebActivity titled with the notice string.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(detail);
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(MpgWebActivity.class.getName(), web.getComponent().getClassName());
        MpgWebActivity page = Robolectric.buildActivity(MpgWebActivity.class, web).setup().get();
        assertEquals(app.getString(R.string.mpg_real_name_notice), page.getTitle());
        // The link click is reported as type 1, button 3.
        assertAction(1, 3, 0);
    }
}
