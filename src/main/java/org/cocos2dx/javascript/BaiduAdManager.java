/*
 * Connects a rewarded-video ad to the Cocos2d-x JavaScript layer through one lazily created shared
 * instance. Static entry points get that instance and ask it to load or show the ad on the Android
 * UI thread. The instance is also the ad's listener, and each callback is forwarded to the GL
 * thread as a call on cc.AndroidAdManager. AppActivity.that must be set before the first call.
 */
package org.cocos2dx.javascript;

import android.util.Log;

import com.baidu.mobads.rewardvideo.RewardVideoAd;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class BaiduAdManager implements RewardVideoAd.RewardVideoAdListener
{
    /**
     * Null until the first sharedInstance call, then reused for the life of the process.
     */
    private static BaiduAdManager sharedObject;

    /**
     * Static so it can be invoked without a reference; creates the instance on first use.
     */
    public static void loadVideoAdStatic() {
        Log.i("BaiduAdManager", "loadVideoAdStatic()");
        BaiduAdManager.sharedInstance().loadVideoAd();
    }

    /**
     * The ad is built with the new instance as its listener, so every callback below lands on this
     * same object.
     */
    public static BaiduAdManager sharedInstance()
    {
        if (BaiduAdManager.sharedObject == null) {
            BaiduAdManager.sharedObject = new BaiduAdManager();
            BaiduAdManager.sharedObject.rewardVideoAd = new RewardVideoAd(AppActivity.that, "6519071", BaiduAdManager.sharedObject, false);
        }
        return BaiduAdManager.sharedObject;
    }

    public static void showVideoAdStatic() {
        Log.i("BaiduAdManager", "showVideoAdStatic()");
        BaiduAdManager.sharedInstance().showVideoAd();
    }

    public void hideBanner() {

    }

    /**
     * The loaded flag is cleared before each load so that only a download success after this
     * request sets it true again.
     */
    public void loadVideoAd() {
        AppActivity.that.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                BaiduAdManager.this.rewardVideoAdLoaded = false;
                BaiduAdManager.this.rewardVideoAd.load();
            }
        });
    }

    public void showBanner() {

    }

    /**
     * Calls show without checking rewardVideoAdLoaded.
     */
    public void showVideoAd() {
        AppActivity.that.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.i("BaiduAdManager", "showVideoAd()");
                BaiduAdManager.this.rewardVideoAd.show();
            }
        });
    }

    private RewardVideoAd rewardVideoAd = null;
    /**
     * Written on the UI thread by loadVideoAd and on the GL thread by onVideoDownloadSuccess.
     */
    private boolean rewardVideoAdLoaded = false;

    // Escapes a value so it can be embedded in a double-quoted JS string literal.
    private static String escapeJsString(String value) {
        // Null becomes the word null, which the caller then wraps in quotes as a string.
        if (value == null) {
            return "null";
        }
        // Backslashes are replaced first so the ones added later are not doubled; for example a"b
        // becomes a\"b. U+2028 and U+2029 end lines in older JS string literals.
        return value.replace("\\", "\\\\")
                .replace("\"", "\\\"")
                .replace("\n", "\\n")
                .replace("\r", "\\r")
                .replace("\u2028", "\\u2028")
                .replace("\u2029", "\\u2029");
    }

    // Listener callbacks forward each event to the JS side on the GL thread.
    @Override
    public void onAdShow() {
        // The script is queued for the GL thread, so the log line below may print before it runs.
        AppActivity.that.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("cc.AndroidAdManager.onAdShow()");
            }
        });
        Log.i("BaiduAdManager","onAdShow()");
    }

    @Override
    public void onAdClose(float playScale) {
        AppActivity.that.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("cc.AndroidAdManager.onAdClose()");
            }
        });
        Log.i("BaiduAdManager","onAdClose()");
    }

    @Override
    public void onAdFailed(final String reason) {
        AppActivity.that.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // A reason of x"y yields the script cc.AndroidAdManager.onAdFailed("x\"y").
                Cocos2dxJavascriptJavaBridge.evalString("cc.AndroidAdManager.onAdFailed(\"" + escapeJsString(reason) + "\")");
            }
        });
        Log.i("BaiduAdManager","onAdFailed()");
        Log.i("BaiduAdManager",reason);
    }

    @Override
    public void onAdClick() {
        AppActivity.that.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("cc.AndroidAdManager.onAdClick()");
            }
        });
        Log.i("BaiduAdManager","onAdClick()");
    }

    @Override
    public void onVideoDownloadSuccess() {
        AppActivity.that.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // The flag is set before JS is notified, both in one GL-thread task.
                BaiduAdManager.this.rewardVideoAdLoaded = true;
                Cocos2dxJavascriptJavaBridge.evalString("cc.AndroidAdManager.onVideoDownloadSuccess()");
            }
        });
        Log.i("BaiduAdManager","onVideoDownloadSuccess()");
    }

    @Override
    public void onVideoDownloadFailed() {
        AppActivity.that.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("cc.AndroidAdManager.onVideoDownloadFailed()");
            }
        });
        Log.i("BaiduAdManager","onVideoDownloadFailed()");
    }

    @Override
    public void playCompletion() {
        AppActivity.that.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("cc.AndroidAdManager.playCompletion()");
            }
        });
        Log.i("BaiduAdManager","playCompletion()");
    }
}
