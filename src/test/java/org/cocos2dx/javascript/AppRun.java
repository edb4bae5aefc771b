package org.cocos2dx.javascript;

import android.app.Application;
import android.view.ViewGroup;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: launches AppActivity as Android would and hands each line of the messages file
 * (-Dmessages, default messages.txt) to NativeTS.ts2native as the game's script would.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRun {
    @Test
    public void run() throws Exception {
        // This routes Log output to stdout, so ad calls and script messages print.
        ShadowLog.stream = System.out;
        Application app = RuntimeEnvironment.getApplication();
        // The activity is started through the launcher intent, the same way Android starts it.
        AppActivity activity = Robolectric.buildActivity(AppActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (String line : Files.readAllLines(Paths.get(System.getProperty("messages", "src/test/resources/messages.txt")))) {
            NativeTS.ts2native(line);
            // Two children mean the launch view still covers the game view.
            System.out.println("launch view: " + (content.getChildCount() == 2 ? "on screen" : "gone"));
        }
    }
}
