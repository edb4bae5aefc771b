/*
 * Tests the bridge between the game script and Android. NativeTS.ts2native takes a JSON message
 * with an op field and acts on AppActivity, and answers go back as native2ts script calls. Ad SDK
 * calls are checked through log lines under the AdManager tag, and script calls through the
 * Cocos2dxJavascriptJavaBridge tag, both captured by ShadowLog.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class NativeTSTest {
    private Intent launcher;
    private AppActivity activity;

    @Before
    public void launch() {
        Application app = RuntimeEnvironment.getApplication();
        launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        activity = Robolectric.buildActivity(AppActivity.class, launcher).setup().get();
        // Clears the logs from the activity start so each test sees only its own calls.
        ShadowLog.clear();
    }

    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
    }

    private static List<String> adCalls() {
        return logs("AdManager");
    }

    private static List<String> scripts() {
        return logs("Cocos2dxJavascriptJavaBridge");
    }

    private boolean launchViewShown() {
        // Two children means the game view plus the launch view; one means the launch view is
        // gone.
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount() == 2;
    }

    private static void initParams() {
        // rewardId arrives as a string but is still read as 4.
        NativeTS.ts2native("{\"op\":\"initParams\",\"bannerId\":3,\"rewardId\":\"4\",\"insertId\":5}");
    }

    @Test
    public void startKeepsTheActivityBehindTheLaunchView() {
        assertEquals(AppActivity.class.getName(), launcher.getComponent().getClassName());
        assertSame(activity, AppActivity.appActivity);
        assertTrue(launchViewShown());
    }

    @Test
    public void readyTakesTheLaunchViewAway() {
        NativeTS.ts2native("{\"op\":\"ready\"}");
        assertTrue(!launchViewShown());
    }

    @Test
    public void initParamsFillsTheAdContainers() {
        initParams();
        assertEquals(3, activity.bannerAdContainer.pos);
        assertEquals(4, activity.rewardAdContainer.pos);
        assertEquals(5, activity.insertAdContainer.pos);
    }

    @Test
    public void showBannerAdShowsNoSecondBannerWithinAMinute() {
        initParams();
        NativeTS.ts2native("{\"op\":\"showBannerAd\",\"dx\":0,\"dy\":0,\"offsetX\":0,\"offsetY\":0}");
        NativeTS.ts2native("{\"op\":\"showBannerAd\",\"dx\":0,\"dy\":0,\"offsetX\":0,\"offsetY\":0}");
        // The second showBannerAd right after the first is dropped, so one call with banner id 3
        // is logged.
        assertEquals(List.of("showBannerAd 3"), adCalls());
    }

    @Test
    public void hideBannerAdHidesTheBanner() {
        initParams();
        NativeTS.ts2native("{\"op\":\"hideBannerAd\"}");
        assertEquals(List.of("hideBannerAd"), adCalls());
    }

    @Test
    public void showRewardAdTellsTheScriptItRewarded() {
        initParams();
        NativeTS.ts2native("{\"op\":\"showRewardAd\"}");
        assertEquals(List.of("showVideoAd 4"), adCalls());
        assertEquals(List.of("Platforms.platformCtrl.native2ts('{\"op\":\"rewardAdClose\",\"success\":\"true\"}')"),
                scripts());
    }

    @Test
    public void showInsertAdShowsTheInterstitial() {
        initParams();
        NativeTS.ts2native("{\"op\":\"showInsertAd\"}");
        assertEquals(List.of("showInsertAd 5"), adCalls());
    }

    @Test
    public void harmlessMistakesAreLoggedOrIgnored() {
        // Invalid JSON, an unknown op and a missing op are logged as errors. A missing op reads as
        // empty, so its message ends with no name.
        NativeTS.ts2native("not json");
        NativeTS.ts2native("{\"op\":\"jump\"}");
        NativeTS.ts2native("{\"dx\":1}");
        // Ad ops sent before initParams neither call the ad SDK nor answer the script.
        NativeTS.ts2native("{\"op\":\"showRewardAd\"}");
        NativeTS.ts2native("{\"op\":\"showBannerAd\"}");
        assertEquals(List.of("解析 JSON 失败！", "未知 op：jump", "未知 op："),
                ShadowLog.getLogsForTag("xxx").stream().filter(log -> log.type == android.util.Log.ERROR)
                        .map(log -> log.msg).collect(Collectors.toList()));
        assertTrue(adCalls().isEmpty());
        assertTrue(scripts().isEmpty());
    }

    @Test
    public void videoClosedWithoutRewardIsNoSuccess() {
        // Closing a video without a reward reports success false to the script.
        new RewardAdListener(new RewardAdContainer(4)).onAdClose();
        assertEquals(List.of("Platforms.platformCtrl.native2ts('{\"op\":\"rewardAdClose\",\"success\":\"false\"}')"),
                scripts());
    }

    @Test
    public void videoErrorMarksTheContainerAndTellsTheScript() {
        RewardAdContainer container = new RewardAdContainer(4);
        // A load error marks the container ERROR and sends rewardAdError to the script.
        new RewardAdListener(container).onAdError(1, "no fill");
        assertEquals(AdStatus.ERROR, container.status);
        assertEquals(List.of("Platforms.platformCtrl.native2ts('{\"op\":\"rewardAdError\"}')"), scripts());
    }

    @Test
    public void native2tsSendsNullForANullValue() {
        // Key and value pairs follow the op, and a null value is written as JSON null.
        NativeTS.native2ts("result", new String[]{"name", null});
        assertEquals(List.of("Platforms.platformCtrl.native2ts('{\"op\":\"result\",\"name\":null}')"), scripts());
    }
}
