/*
 * Robolectric tests call BaiduAdManager's static entry points and listener callbacks, then check
 * which scripts reach the JS bridge. Each test first launches AppActivity so that AppActivity.that
 * is set. The stub activity posts GL-thread work to the main looper, and the stub bridge logs each
 * script under the tag "evalString". A shown stub ad plays through at once, so one show gives
 * show, completion and close in that order.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class BaiduAdManagerTest {
    @Before
    public void launch() {
        Robolectric.buildActivity(AppActivity.class).setup();
    }

    // The scripts that reached the JS bridge since the last call, once the GL thread has run.
    private static List<String> scripts() {
        // Idling runs the queued GL-thread runnables so their scripts are logged before being
        // read; without it the list would come back empty.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> scripts = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("evalString")) {
            scripts.add(item.msg);
        }
        // Clearing the log limits each call to scripts produced since the previous one.
        ShadowLog.clear();
        return scripts;
    }

    @Test
    public void loadReportsTheDownload() {
        BaiduAdManager.loadVideoAdStatic();
        assertEquals(Arrays.asList("cc.AndroidAdManager.onVideoDownloadSuccess()"), scripts());
        BaiduAdManager.sharedInstance().onVideoDownloadFailed();
        assertEquals(Arrays.asList("cc.AndroidAdManager.onVideoDownloadFailed()"), scripts());
    }

    @Test
    public void showPlaysTheLoadedAdThrough() {
        BaiduAdManager.loadVideoAdStatic();
        // Discards the download-success script so only the show scripts are compared.
        scripts();
        BaiduAdManager.showVideoAdStatic();
        assertEquals(Arrays.asList("cc.AndroidAdManager.onAdShow()", "cc.AndroidAdManager.playCompletion()",
                "cc.AndroidAdManager.onAdClose()"), scripts());
        BaiduAdManager.sharedInstance().onAdClick();
        assertEquals(Arrays.asList("cc.AndroidAdManager.onAdClick()"), scripts());
    }

    @Test
    public void showWithNothingLoadedFails() {
        // An ad left loaded by another test is used up first.
        BaiduAdManager.showVideoAdStatic();
        scripts();
        // The stub's show clears its loaded flag, so this second show finds nothing loaded.
        BaiduAdManager.showVideoAdStatic();
        assertEquals(Arrays.asList("cc.AndroidAdManager.onAdFailed(\"no ad loaded\")"), scripts());
    }

    @Test
    public void failureReasonIsEscapedForAJsStringLiteral() {
        // Quote, backslash, newline, carriage return, U+2028 and U+2029 are each expected escaped,
        // and null is expected as the word null inside quotes.
        BaiduAdManager.sharedInstance().onAdFailed("a\"b\\\n\r\u2028\u2029");
        BaiduAdManager.sharedInstance().onAdFailed(null);
        assertEquals(Arrays.asList("cc.AndroidAdManager.onAdFailed(\"a\\\"b\\\\\\n\\r\\u2028\\u2029\")",
                "cc.AndroidAdManager.onAdFailed(\"null\")"), scripts());
    }
}
