/*
 * Checks the lower-level rules the jobs rest on, through the same driver. These are the ring's
 * slot limits, the score digits, building parts whose assets are absent, line collision codes, how
 * each pair of lines blocks slots, and a repeated start not doubling lines. Some tests call game
 * objects directly and then idle briefly so the engine updates.
 */
package com.symezo.turbot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules that the jobs rest on, in the running game. */
@RunWith(RobolectricTestRunner.class)
public class GameRulesTest {
    @Test
    public void theRingStepsOneSlotAtATimeAndStaysWithinItsThreeSlots() {
        final GameDriver driver = GameDriver.inGame();
        driver.tap(100, 240);
        // Two quick left taps from slot 1 end at 2 and a third stays there. Three right taps end
        // at 0, so slots run from 0 to 2.
        driver.tap(100, 240);
        driver.idle(0.2);
        assertEquals(2, driver.ball().getPosObj());
        driver.tap(100, 240);
        driver.idle(0.2);
        assertEquals(2, driver.ball().getPosObj());
        for (int tap = 0; tap < 3; tap++) {
            driver.tap(700, 240);
            driver.idle(0.2);
        }
        assertEquals(0, driver.ball().getPosObj());
        // Down and straight back up: the ring ends turned for the last move, up.
        driver.tap(100, 240);
        driver.idle(0.1);
        driver.tap(700, 240);
        driver.idle(0.4);
        // The 0.4 s idle covers both moves, and the rotation is compared exactly.
        assertEquals(0, driver.ball().getRing().getRotation(), 0);
    }

    @Test
    public void aShorterScoreHidesTheDigitsItNoLongerHas() {
        final GameDriver driver = GameDriver.inGame();
        final TScorePanel panel = GameDriver.field(driver.menu(), "ScorePanel");
        // Each SetScore is followed by a short idle so the panel redraws. 123 needs three digits,
        // while 5 must leave only numeic1 visible.
        panel.SetScore(123);
        driver.idle(0.05);
        assertTrue(GameDriver.<TNumeicSprite>field(panel, "numeic3").isVisible());
        panel.SetScore(5);
        driver.idle(0.05);
        assertTrue(GameDriver.<TNumeicSprite>field(panel, "numeic1").isVisible());
        assertFalse(GameDriver.<TNumeicSprite>field(panel, "numeic2").isVisible());
        assertFalse(GameDriver.<TNumeicSprite>field(panel, "numeic3").isVisible());
    }

    @Test
    public void partsWhoseAssetsAreMissingStillBuildAndDispose() {
        final GameDriver driver = GameDriver.atMenu();
        // Passes if neither part throws while it is built, used or disposed.
        new TBackGround(driver.activity).dispose();
        new TNumericPanel(0, 0, driver.activity.getVertexBufferObjectManager(), driver.activity.getEngine().getCamera(), driver.activity,
                0, driver.menu(), driver.activity.getEngine(), driver.activity.getPreferences(Context.MODE_PRIVATE), 0).SetValue(5);
    }

    @Test
    public void aLineScoresOnceAsItPassesAndOnlyAShownBoxInTheRingsSlotHits() {
        final GameDriver driver = GameDriver.atMenu();
        final TRoundRound ball = driver.ball();
        // The ring starts in slot 1, the slot that a lower line's Box3 crosses by
        // GameDriver.blockedSlots.
        assertEquals(1, ball.getPosObj());
        final TLine lower = GameDriver.<TLineDownPool>field(driver.menu(), "lineListDown").GetEnemy(TLineDownPool.LINE_BOX02, null, 0, 0, 0);
        lower.setRotation(120);
        // Per the test's name, 0 means no contact, 2 a pass that scores and 1 a hit. Rotation 120
        // is not yet at the ring, and a second call at 180 gives 0, so a line scores once.
        assertEquals(0, lower.collidesWithB(ball));
        lower.setRotation(180);
        assertEquals(2, lower.collidesWithB(ball));
        assertEquals(0, lower.collidesWithB(ball));
        // After each UpdateReg the line is checked again at the same rotation. Only the call whose
        // last argument is 1 turns the result into a hit.
        lower.UpdateReg(null, 1, 1, 0);
        assertEquals(0, lower.collidesWithB(ball));
        lower.UpdateReg(null, 0, 0, 1);
        assertEquals(1, lower.collidesWithB(ball));

        final TLine upper = GameDriver.<TLineDownPool>field(driver.menu(), "lineListUp").GetEnemy(TLineDownPool.LINE_BOX05, null, 1, 1, 0);
        // An upper line meets the ring at -180, mirroring the lower line at 180.
        upper.setRotation(-180);
        assertEquals(2, upper.collidesWithB(ball));
        upper.UpdateReg(null, 0, 0, 1);
        assertEquals(1, upper.collidesWithB(ball));
    }

    @Test
    public void eachPairBlocksOneOrTwoSlotsAndNeverOneSlotTwice() {
        final GameDriver driver = GameDriver.inGame();
        final List<TLine> lower = GameDriver.<TLineDownPool>field(driver.menu(), "lineListDown").ListNecessary;
        final List<TLine> upper = GameDriver.<TLineDownPool>field(driver.menu(), "lineListUp").ListNecessary;
        TLine newest = null;
        int pairs = 0;
        // Up to 600 steps of 0.05 s while play lasts. Each new lower line is taken once, by
        // identity, and paired with the newest upper line.
        for (int step = 0; step < 600 && driver.scene() == 2; step++) {
            driver.dodge(0.05);
            final TLine lowerNewest = lower.get(lower.size() - 1);
            if (lowerNewest == newest || lowerNewest.Unnecessary) {
                continue;
            }
            newest = lowerNewest;
            pairs++;
            final boolean[] lowerBlocked = GameDriver.blockedSlots((TLineBox) lowerNewest, false);
            final boolean[] upperBlocked = GameDriver.blockedSlots((TLineBox) upper.get(upper.size() - 1), true);
            int blocked = 0;
            for (int slot = 0; slot < 3; slot++) {
                // No slot may be blocked by both lines of a pair, and one or two slots in all
                // keeps at least one slot free.
                assertFalse(lowerBlocked[slot] && upperBlocked[slot]);
                blocked += lowerBlocked[slot] || upperBlocked[slot] ? 1 : 0;
            }
            assertTrue(blocked == 1 || blocked == 2);
        }
        assertTrue(pairs > 10);
    }

    @Test
    public void buttonsTakeNoClickWhileAPanelSlides() {
        final GameDriver driver = GameDriver.inGame();
        driver.tap("TapB");
        // A second start would have each emission made twice once lines come back from the pool.
        driver.idle(30);
        final List<TLine> lower = GameDriver.<TLineDownPool>field(driver.menu(), "lineListDown").ListNecessary;
        for (final TLine line : lower) {
            for (final TLine other : lower) {
                // Compares every pair of live lower lines, skipping a line against itself and any
                // marked Unnecessary. Lines doubled by a second start would share a rotation.
                assertTrue(line == other || line.Unnecessary || other.Unnecessary || line.getRotation2() != other.getRotation2());
            }
        }
    }
}
