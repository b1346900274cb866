// Stand-in for the Cocos2d-x engine's activity: no engine runs and nothing is drawn.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class Cocos2dxActivity extends Activity {
    // Queues the runnable to run later, in order, as the engine's GL thread would.
    public void runOnGLThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
