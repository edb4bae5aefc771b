// Stand-in for the Cocos engine's activity: there is no engine, so no GL view is made, and
// runOnGLThread runs the task on the UI thread.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

public class Cocos2dxActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // the game's view, empty without the engine
        setContentView(new FrameLayout(this));
    }

    public void runOnGLThread(Runnable runnable) {
        // On the UI thread this runs at once, where the engine would queue it for the GL thread.
        runOnUiThread(runnable);
    }
}
