/*
 * Robolectric tests of banner rotation: the game starts with adapter set to ys,china, then ad
 * clicks and listener failure callbacks are driven while checking which network's view the layout
 * holds. They also cover a single name, a null list, and the default list when the parameter is
 * unset.
 */
package com.callevex.adlisteners;

import static org.junit.Assert.*;

import android.content.Context;

import com.adchina.android.ads.api.AdView;
import com.callevex.ads.MyLinearLayout;
import com.callevex.util.*;
import com.easou.ecom.mads.AdSwitchLayout;
import com.hm.game.runner.GameTest;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class BannerTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void startShowsFirstNetworkThenFailuresAndEasouTapSwitchAndWrap() {
        MyLinearLayout layout = (MyLinearLayout) GameTest.banner(GameTest.start("adapter", "ys,china"));
        // ys is listed first, so the first view is the AdSwitchLayout.
        assertTrue(layout.getChildAt(0) instanceof AdSwitchLayout);
        layout.getChildAt(0).performClick();
        assertTrue(layout.getChildAt(0) instanceof AdView);
        // A failure from either listener also advances; with two names it wraps back to the first.
        new BannerAdListener(null, layout, context).onFailedToReceiveAd(null);
        assertTrue(layout.getChildAt(0) instanceof AdSwitchLayout);
        new SwitchAdListener(null, layout, context).onFailedToReceiveAd();
        assertTrue(layout.getChildAt(0) instanceof AdView);
    }

    @Test
    public void oneNetworkOrNoneLeavesLayoutUnchanged() {
        Utils.adapterData = Arrays.asList("ys");
        MyLinearLayout layout = new MyLinearLayout(context);
        Object shown = layout.getChildAt(0);
        // With one name, the test expects a click and a failure to keep the very same view object,
        // not a rebuilt one.
        layout.getChildAt(0).performClick();
        new BannerAdListener(null, layout, context).onFailedToReceiveAd(null);
        assertSame(shown, layout.getChildAt(0));
        Utils.adapterData = null;
        layout = new MyLinearLayout(context);
        new SwitchAdListener(null, layout, context).onFailedToReceiveAd();
        assertEquals(0, layout.getChildCount());
    }

    @Test
    public void unsetAdapterGivesBothNetworks() {
        // No adapter value is stored for this test, so the parameter reads as unset.
        new ServerDataInit().initServer(context, true);
        assertEquals(Arrays.asList("china", "ys"), Utils.adapterData);
    }
}
