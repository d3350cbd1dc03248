/*
 * Launches MainActivity without idling, then steps the looper in 16 ms frames, for at most 60,
 * while the splash is still the engine's scene. It records each distinct text the splash shows, in
 * order. Then it prints what it saw and checks that the menu took over with scene code 0, the
 * banner visible, and touch working.
 */
package com.symezo.turbot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 1, and the README's start command: MainActivity through its lifecycle, from the splash to the menu. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void theSplashLoadsTheMenu() {
        final GameDriver driver = new GameDriver();
        final TSplashScreen splash = (TSplashScreen) driver.activity.scene;
        assertSame(splash, driver.activity.getEngine().getScene());
        // A LinkedHashSet keeps first-seen order and drops repeats, so a text shown over many
        // frames counts once. The final blank text becomes "" after trim.
        final Set<String> splashSteps = new LinkedHashSet<String>();
        for (int frame = 0; frame < 60 && driver.activity.getEngine().getScene() == splash; frame++) {
            splashSteps.add(GameDriver.<Text>field(splash, "centerText").getText().toString().trim());
            driver.idle(0.016);
        }
        System.out.println("Launch: splash steps " + splashSteps + ", then engine scene "
                + driver.activity.getEngine().getScene().getClass().getSimpleName() + ", scene code " + driver.scene()
                + ", banner ad " + (driver.activity.adView.getVisibility() == View.VISIBLE ? "visible" : "hidden"));

        assertEquals(Arrays.asList("Loading...", "Loading Resource...", "Loading Scene...", ""), new ArrayList<String>(splashSteps));
        assertSame(driver.menu(), driver.activity.getEngine().getScene());
        assertEquals(0, driver.scene());
        assertEquals(View.VISIBLE, driver.activity.adView.getVisibility());
        // The menu's last loading step registers the left and right halves of the screen.
        final int slot = driver.ball().getPosObj();
        // A tap at x=100 in the left half raises the slot by one, so the menu must already be
        // taking touches.
        driver.tap(100, 400);
        driver.idle(0.2);
        assertEquals(slot + 1, driver.ball().getPosObj());
    }
}
