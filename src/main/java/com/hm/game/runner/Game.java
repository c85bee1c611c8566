/*
 * Hosts the native cocos2dcpp game in a Cocos2d-x activity and bridges it to Java services. Native
 * code calls jniCall, jniCallRank and rtnActivity through the static cc instance, and learns about
 * pause and resume through callActState. onCreate must run first, since it sets cc, prefs and the
 * GameHelper that the later sign-in, leaderboard and score calls use. Sign-in state lives in the
 * static isSign flag and in the persisted existsSign preference, and isRank carries a pending
 * leaderboard request across a sign-in. Ad, share, rate and exit requests are forwarded to the
 * MySDK singleton.
 */
package com.hm.game.runner;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import com.google.android.gms.games.Games;
import com.google.games.basegameutils.GameHelper;
import com.callevex.ads.MyLinearLayout;
import com.callevex.ads.MySDK;
import com.callevex.log.MyLog;
import com.callevex.util.Configure;
import com.callevex.util.IOUtils;
import com.callevex.util.ServerDataInit;
import com.callevex.util.Utils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxHelper;

public class Game extends Cocos2dxActivity implements GameHelper.GameHelperListener {

    /**
     * Set in onCreate and handed to native code by rtnActivity; it is null until the first
     * onCreate.
     */
    static Game			cc;
    GameHelper       mHelper;
    /**
     * True while a leaderboard request waits for sign-in; onSignInSucceeded then reopens the
     * leaderboards.
     */
    boolean          isRank;
    /**
     * Set together with the existsSign preference in both sign-in callbacks, but toSign clears
     * only this flag.
     */
    static boolean    isSign;
    SharedPreferences prefs;
    final static int DIALOG_ACTION_PAY_LIFE_ADD3 = 100;
    final static int DIALOG_ACTION_PAY_LIFE_FULL = 101;
    final static int DIALOG_ACTION_PAY_STEP = 102;
    final static int DIALOG_ACTION_PAY_TIME = 103;
    final static int DIALOG_ACTION_PAY_UNLIMITED = 104;
    final static int DIALOG_ACTION_PAY_SKIPSTAGE = 105;
    final static int DIALOG_ACTION_PAY_MAGIC = 106;
    /**
     * Values passed to native callActState from onPause and onResume.
     */
    final int STATE_PAUSE = 10, STATE_RESUME = 20;
    /**
     * Action codes received from native code in jniCall.
     */
    static int ACTION_SHARE = 1100, ACTION_SHARE_SUCCESS = 1101,
            ACTION_SHARE_FAIL = 1102, ACTION_RATE = 1201,
            ACTION_RATE_SYS = 1202, ACTION_EXIT = 1301, ACTION_EXIT_BACK = 1302,
            ACTION_AD_PAUSE = 2000, ACTION_AD_RESULT = 2001,
            ACTION_MORE = 2002, ACTION_RANKS = 3000, ACTION_RANKS_LOGIN = 3001;



    /**
     * Lets one other component follow sign-in changes; setCall replaces any earlier listener.
     */
    public interface Call {
        void signState(boolean flag);
    }

    private Game.Call call;

    @Override
    public void onSignInFailed() {
        isSign = false;
        // commit writes synchronously, so the preference is stored before the listener is told.
        prefs.edit().putBoolean("existsSign", false).commit();
        if (call != null)
            call.signState(false);
    }

    public void setCall(Game.Call c) {
        call = c;
    }

    @Override
    public void onSignInSucceeded() {
        prefs.edit().putBoolean("existsSign", true).commit();
        isSign = true;
        if (call != null)
            call.signState(true);
        // Resumes a leaderboard request that started this sign-in through toRank.
        if (isRank) {
            toRank();
        }
    }

    @Override
    public void onActivityResult(int request, int response, Intent data) {
        super.onActivityResult(request, response, data);
        // Every result is passed on to GameHelper, so it can handle the screens its own sign-in
        // flow opened.
        mHelper.onActivityResult(request, response, data);
    }



    public void toSign() {
        // Runs on the UI thread because toRank, and through it native code, may call this from
        // other threads.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isSign) {
                    mHelper.beginUserInitiatedSignIn();
                } else {
                    // Already signed in: sign out, clear the flag and start a fresh sign-in,
                    // reporting false to the listener until onSignInSucceeded fires.
                    mHelper.signOut();
                    isSign = false;
                    mHelper.beginUserInitiatedSignIn();
                    if (call != null) {
                        call.signState(false);
                    }
                }
            }
        });
    }

    public void toRank() {
        // When not connected, the request is remembered in isRank and sign-in starts;
        // onSignInSucceeded then calls back here.
        if (mHelper.isSignedIn()) {
            isRank = false;
            // Request code 1 returns through onActivityResult, which hands it to the helper.
            startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(mHelper.getApiClient()), 1);
        } else {
            isRank = true;
            toSign();
        }
    }

    /**
     * The type argument is only logged; every score goes to the single leaderboard named by
     * R.string.leaderboard_score_rank.
     */
    public void submitScore(int type, long score) {

        try {
            System.out.println(String.format(">>>>>>>>submitScore>>>type:%d   score:%d",type,score));
            // Checks the persisted flag rather than mHelper.isSignedIn(); when the flag is unset
            // the score is not submitted and toRank starts sign-in instead.
            if (prefs.getBoolean("existsSign", false)) {
                Games.Leaderboards.submitScore(mHelper.getApiClient(), this.getString(R.string.leaderboard_score_rank), score);
            } else
                toRank();
        } catch (Exception e) {
            // Any exception here is logged and not rethrown.
            MyLog.d("", "submitScore error", e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Game.cc = this;
        new ServerDataInit().initServer(this, true);
        // prefs is set before the helper is created because the sign-in callbacks write to it.
        prefs = getSharedPreferences("ranks", MODE_PRIVATE);
        mHelper = new GameHelper(this, GameHelper.CLIENT_GAMES);
        mHelper.setup(this);
        // Copies share.jpg from assets to the path MySDK reports; an existing file is left as it
        // is.
        copyShareImage(MySDK.getSDK().getSharePath(this));
        addBanner();
    }

    /**
     * Reads the remote target_rate parameter; a null or unparsable value keeps the default 1.1f,
     * while "1.3" yields 1.3f.
     */
    public float getScoreRate() {
        String value = MobclickAgent.getConfigParams(this, "target_rate");
        float rate = 1.1f;
        try {
            rate = Float.parseFloat(value);
        } catch (Exception e) {
        }
        return rate;
    }

    @SuppressLint("NewApi")
    private void addBanner() {
        // The banner is added only when height over width is at most 0.7: a 720 by 1280 screen
        // passes, a 1280 by 720 one does not.
        if (Configure.getScreenHeight(this) / Configure.getScreenWidth(this) <= 0.7f) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            params.bottomMargin = 0;
            params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            MyLinearLayout ad = new MyLinearLayout(this);
            // setAlpha is only called on API 13 (HONEYCOMB_MR2) and above; below that the banner
            // keeps full opacity.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
                // b_alpha comes from remote config; a missing or unparsable value falls back to
                // 0.88.
                String value = MobclickAgent.getConfigParams(this, "b_alpha");
                try {
                    float f = Float.parseFloat(value);
                    ad.setAlpha(f);
                } catch (Exception e) {
                    ad.setAlpha(0.88f);
                }
            }
            // 50 dp converted to pixels, so density 2.0 gives 100 px; this replaces the
            // WRAP_CONTENT height set above.
            params.height = (int) (50f * Configure.getScreenDensity(this));
            addContentView(ad, params);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Tells native code the activity resumed; onPause sends STATE_PAUSE in the same way.
        callActState(STATE_RESUME);
        MySDK.getSDK().onResume(this, true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        callActState(STATE_PAUSE);
        MySDK.getSDK().onPause(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        MySDK.getSDK().onStart(this);
        // The helper is started here and stopped in onStop, so it follows the activity's visible
        // lifetime.
        mHelper.onStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        MySDK.getSDK().onStop(this);
        mHelper.onStop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // super is not called for Back, so the activity's own Back handling does not start here;
        // MySDK's exit flow runs instead.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            MySDK.getSDK().exitAd(this, true);
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onBackPressed() {
        // Replaces the default, which would finish the activity; MySDK decides what Back does.
        MySDK.getSDK().onBackPressed(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MySDK.getSDK().destroy(this);
    }

    @Override
    public void finish() {
        super.finish();
        // Finishing ends the whole process: analytics is notified first, then
        // Cocos2dxHelper.terminateProcess ends it.
        MobclickAgent.onKillProcess(this);
        Cocos2dxHelper.terminateProcess();
    }

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // RGB565 colour, 16-bit depth and an 8-bit stencil buffer
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        return glSurfaceView;
    }

    static {
        // Loaded when the class initialises, so the native methods declared below can be bound
        // before any activity code runs.
        System.loadLibrary("cocos2dcpp");
    }

    /**
     * Returns the instance stored by onCreate, or null before it has run; being public and static,
     * it can be reached from native code without an instance.
     */
    public static Object rtnActivity() {
        MyLog.d("Cocos2dJNI", "----------rtnActivity");
        return Game.cc;
    }

    private void copyShareImage(String filePath) {
        File file = new File(filePath);
        FileOutputStream fos = null;
        InputStream in = null;
        if (!file.exists()) {
            try {
                in = getAssets().open("share.jpg");
                fos = new FileOutputStream(file);
                // The buffer holds at least 4096 bytes, or more if available() reports more, and
                // the loop keeps reading until -1, so partial reads are handled.
                byte[] bt = new byte[Math.max(in.available(), 4096)];
                int len;
                while ((len = in.read(bt)) != -1) {
                    fos.write(bt, 0, len);
                }
                fos.flush();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Both streams are closed here even after an exception; either may still be null
                // if opening failed.
                IOUtils.closeQuietly(in);
                IOUtils.closeQuietly(fos);
            }
        }
    }

    /**
     * Native code reports a stage number as the score, which goes through submitScore with type 0.
     */
    public void jniCallRank(int stage) {
        submitScore(0, stage);
        prefs.getBoolean("existsSign", false);
    }

    public void jniCall(int action) {
        // Codes match the ACTION_* constants. ACTION_RANKS, the share results and unknown codes do
        // nothing. The work runs on the UI thread because native code calls this.
        MyLog.d("Cocos2dJNI", ">>>>>jniCall action:" + action);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (ACTION_SHARE == action) {
                    MySDK.getSDK().toShare(cc);
                } else if (ACTION_SHARE_SUCCESS == action) {
                } else if (ACTION_MORE == action) {
                    MySDK.getSDK().toMore(cc);
                } else if (ACTION_RATE == action) {
                    MySDK.getSDK().toRate(cc,false);
                } else if (ACTION_RATE_SYS == action) {
                    MySDK.getSDK().showRate(cc);
                } else if (ACTION_EXIT == action) {
                    MySDK.getSDK().exitAd(cc, false);
                } else if (ACTION_EXIT_BACK == action) {
                    MySDK.getSDK().exitAd(cc, true);
                } else if (ACTION_AD_PAUSE == action) {
                    MySDK.getSDK().showPopGamePause(cc);
                } else if (ACTION_RANKS_LOGIN == action) {
                    // Starts leaderboard sign-in only when the package com.android.vending is
                    // installed and no sign-in is recorded in prefs.
                    if (Utils.isInstalled(Game.this, "com.android.vending") && !prefs.getBoolean("existsSign", false)) {
                        toRank();
                    }
                } else if (ACTION_RANKS == action) {
                } else if (ACTION_AD_RESULT == action) {
                    MySDK.getSDK().showPopGameResult(cc);
                }
            }
        });
    }

    /**
     * Implemented in the cocos2dcpp library; called with STATE_PAUSE or STATE_RESUME.
     */
    public static native void callActState(int state);

    /**
     * Implemented in the native cocos2dcpp library loaded by the static block.
     */
    public static native void callCJson(int key,int status);
}
