/*
 * Drives the game activity under Robolectric. launch stores key, value pairs in the stub analytics
 * preferences before building the activity, so each test picks its online parameters; helpers then
 * fire action codes through jniCall, drain the main looper and read the next started intent or
 * latest dialog. The tests pin what codes do, from store pages and sharing to leaderboards, exit
 * and pop dialogs, and which codes do nothing.
 */
package com.hm.game.runner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.*;
import android.net.Uri;
import android.os.Looper;
import android.view.*;

import com.callevex.ads.*;
import com.google.android.gms.games.Games;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.nio.file.Files;
import java.util.*;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class GameTest {

    /**
     * Arguments come in key, value pairs, e.g. launch("b_alpha", "0.5"); a call with none stores
     * nothing.
     */
    static ActivityController<Game> launch(String... params) {
        SharedPreferences.Editor e = RuntimeEnvironment.getApplication()
                .getSharedPreferences(MobclickAgent.PARAMS, Context.MODE_PRIVATE).edit();
        for (int i = 0; i < params.length; i += 2) {
            e.putString(params[i], params[i + 1]);
        }
        // Saved before setup so the activity reads them while it is created.
        e.commit();
        return Robolectric.buildActivity(Game.class).setup();
    }

    public static Game start(String... params) {
        return launch(params).get();
    }

    public static ViewGroup banner(Game game) {
        // Child 0 of the content frame is the engine view, child 1 the banner; getChildAt gives
        // null when no banner was added.
        return (ViewGroup) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(1);
    }

    static String lastLog(String tag) {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
        // Reads the newest entry; throws if the tag has no log yet.
        return logs.get(logs.size() - 1).msg;
    }

    static Intent started(Game game, int action) {
        // Reset first so getLatestDialog only sees dialogs this call shows, giving null when it
        // shows none.
        ShadowDialog.reset();
        game.jniCall(action);
        // Runs work posted to the main looper, such as the stub sign-in report, before checking.
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity consumes the intent, so each call sees only newer starts; null if
        // none.
        return shadowOf(game).getNextStartedActivity();
    }

    static AlertDialog dialog(Game game, int action) {
        started(game, action);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startShowsEngineViewAndBanner() {
        Game game = start();
        assertTrue(((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        // With no parameters the banner is 50 high at alpha 0.88.
        assertEquals(50, banner(game).getLayoutParams().height);
        assertEquals(0.88f, banner(game).getAlpha(), 0f);
        assertSame(game, Game.rtnActivity());
        assertFalse(game.prefs.getBoolean("existsSign", true));
        assertEquals("session start", lastLog("MobclickAgent"));
    }

    @Test
    public void bannerOnlyOnScreensAtMostSevenTenthsAsHighAsWide() {
        // Both sizes are landscape: 350/500 = 0.7 keeps the banner, 351/500 = 0.702 drops it.
        RuntimeEnvironment.setQualifiers("w500dp-h350dp");
        assertNotNull(banner(start()));
        RuntimeEnvironment.setQualifiers("w500dp-h351dp");
        assertNull(banner(start()));
    }

    @Test
    public void alphaAndScoreRateFromParametersElseDefaults() {
        Game game = start("b_alpha", "0.5", "target_rate", "1.5");
        assertEquals(0.5f, banner(game).getAlpha(), 0f);
        assertEquals(1.5f, game.getScoreRate(), 0f);
        // Unparsable values fall back to the defaults 0.88 and 1.1.
        game = start("b_alpha", "half", "target_rate", "fast");
        assertEquals(0.88f, banner(game).getAlpha(), 0f);
        assertEquals(1.1f, game.getScoreRate(), 0f);
    }

    @Test
    public void toSignSignsInThenSignsOutAndAgain() {
        Game game = start();
        List<Boolean> told = new ArrayList<Boolean>();
        game.setCall(told::add);
        game.toSign();
        started(game, 0);
        assertTrue(game.prefs.getBoolean("existsSign", false));
        game.toSign();
        started(game, 0);
        assertEquals("[true, false, true]", told.toString());
    }

    @Test
    public void rankLoginOpensLeaderboardsOnlyWithStoreAndFlagOff() {
        Game game = start();
        assertNull(started(game, 3001));
        // Robolectric's package manager knows no package until added, so this makes the store app
        // look installed.
        shadowOf(game.getPackageManager()).addPackage("com.android.vending");
        assertEquals(Games.Leaderboards.ACTION_SHOW, started(game, 3001).getAction());
        assertNull(started(game, 3001));
    }

    @Test
    public void scoreGoesToLeaderboardOnlyWhenStoredFlagSaysSignedIn() {
        Game game = start();
        game.submitScore(0, 70);
        assertNotNull(started(game, 0));
        game.jniCallRank(90);
        game = start();
        // The stored flag says signed in but the new helper is not, so the stub throws; the test
        // expects a submitScore error log and the best score kept at 90.
        game.prefs.edit().putBoolean("existsSign", true).commit();
        game.submitScore(0, 120);
        assertEquals("submitScore error", lastLog(""));
        assertEquals("{score_rank=90}", Games.Leaderboards.BEST.toString());
    }

    @Test
    public void shareSendsTextAndImageThatCopyShareImageNeverOverwrites() throws Exception {
        Game game = start();
        // The chooser wraps the ACTION_SEND intent under EXTRA_INTENT.
        Intent send = started(game, 1100).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Runner "));
        // The shared file must be 884 bytes, the size the test expects of the copied image.
        assertEquals(884, new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()).length());
        assertNull(started(game, 1101));
        File image = new File(MySDK.getSDK().getSharePath(game));
        // Overwritten with 3 bytes; a fresh start must leave it, so an existing file is never
        // replaced.
        Files.write(image.toPath(), new byte[3]);
        start();
        assertEquals(3, image.length());
    }

    @Test
    public void storePagesAndRateDialog() {
        Game game = start();
        assertEquals("market://search?q=pub:Game%20Publisher", started(game, 2002).getDataString());
        String page = "market://details?id=com.hm.game.runner";
        assertEquals(page, started(game, 1201).getDataString());
        // The rate dialog's positive button opens the same store page as 1201.
        click(dialog(game, 1202), AlertDialog.BUTTON_POSITIVE);
        assertEquals(page, shadowOf(game).getNextStartedActivity().getDataString());
    }

    @Test
    public void exitDialogFromEachEntryCancelsOrFinishes() {
        Game game = start();
        // The back key and onBackPressed each show an exit dialog, hence two.
        game.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        game.onBackPressed();
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        AlertDialog exit = dialog(game, 1301);
        assertTrue(shadowOf(exit).getView() instanceof MyLinearLayout);
        click(exit, AlertDialog.BUTTON_NEGATIVE);
        // Cancelling closes the dialog without finishing the activity.
        assertFalse(exit.isShowing() || game.isFinishing());
        click(dialog(game, 1302), AlertDialog.BUTTON_POSITIVE);
        assertTrue(game.isFinishing());
        // Confirming exit also leaves the analytics kill process line.
        assertEquals("kill process", lastLog("MobclickAgent"));
    }

    @Test
    public void popAdHoldsBannerAndClosesPauseEndsSessionDestroyDismisses() {
        ActivityController<Game> controller = launch();
        AlertDialog pop = dialog(controller.get(), 2000);
        assertTrue(shadowOf(pop).getView() instanceof MyLinearLayout);
        click(pop, AlertDialog.BUTTON_POSITIVE);
        assertFalse(pop.isShowing());
        pop = dialog(controller.get(), 2001);
        controller.pause();
        assertEquals("session end", lastLog("MobclickAgent"));
        // Destroying the owner activity must dismiss the recorded pop dialog, as MySDK.destroy
        // does for a dialog this activity owns.
        controller.stop().destroy();
        assertFalse(pop.isShowing());
    }

    @Test
    public void unlistedCodesDoNothing() {
        Game game = start();
        // Nothing is shown, so after the reset the latest dialog is null.
        assertNull(dialog(game, 3000));
        assertNull(dialog(game, 1102));
        assertNull(shadowOf(game).getNextStartedActivity());
    }
}
