/*
 * Drives each player-facing job through GameDriver on a real MainActivity under Robolectric. Each
 * test launches its own activity, taps menu shapes found by field name, advances the main looper,
 * and checks scene codes, reflected fields, preferences, started intents, dialogs and toasts. The
 * scene codes the tests expect are 0 for the menu, 1 for the tap screen, 2 for play, 3 for pause,
 * 4 for game over and 6 for settings. Because the stub client connects as soon as it is asked, the
 * tests expect the player to be signed in after launch, and they call signOut to reach the other
 * branch.
 */
package com.symezo.turbot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.view.View;

import com.google.android.gms.games.Games;

import org.andengine.audio.music.Music;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.shape.RectangularShape;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The game's jobs, one test each, run through MainActivity as the game runs. */
@RunWith(RobolectricTestRunner.class)
public class GameJobsTest {
    /**
     * The name matches the file that Activity.getPreferences uses for MainActivity, so assertions
     * see what the game committed there. Robolectric gives each test a fresh application, so a
     * value seeded here lasts only for that test.
     */
    private static SharedPreferences preferences() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("MainActivity", Context.MODE_PRIVATE);
    }

    @Test
    public void startSlidesInTheTapScreenAndShowsTheInterstitial() {
        final GameDriver driver = GameDriver.atMenu();
        // The stub interstitial becomes loaded on loadAd and unloaded on show, so false after
        // Start shows that show was called.
        assertTrue(driver.activity.interstitial.isLoaded());
        driver.tap("StartB");
        driver.idle(1);
        assertEquals(1, driver.scene());
        assertEquals(View.INVISIBLE, driver.activity.adView.getVisibility());
        assertFalse(driver.activity.interstitial.isLoaded());
    }

    @Test
    public void playMovesTheRingAndEveryPassingLineScores() {
        final GameDriver driver = GameDriver.inGame();
        assertEquals(2, driver.scene());
        assertEquals(0, driver.score());
        // A left-half tap at x=100 moves the ring from slot 1 to 2, and a right-half tap at x=700
        // moves it back. The 0.2 s idle lets each move finish before the slot is read.
        driver.tap(100, 240);
        driver.idle(0.2);
        assertEquals(2, driver.ball().getPosObj());
        driver.tap(700, 240);
        driver.idle(0.2);
        assertEquals(1, driver.ball().getPosObj());
        // dodge(20) is up to 800 frames of 25 ms, so the round must survive all of them and reach
        // at least 10 points.
        driver.dodge(20);
        assertEquals(2, driver.scene());
        assertTrue(driver.score() >= 10);
        // Two colour changes, one each 9 s: the third background colour, and the score's third digit sheet.
        assertEquals(0xE0 / 255f, GameDriver.<Rectangle>field(driver.menu(), "rec").getColor().getRed(), 0.001);
        final Object digit = GameDriver.field(GameDriver.field(driver.menu(), "ScorePanel"), "numeic1");
        assertEquals(2, (int) GameDriver.<Integer>field(digit, "TiledCurentIndex"));
    }

    @Test
    public void gameOverShowsTheScoreKeepsTheRecordAndRestartsOrCloses() {
        final GameDriver driver = GameDriver.inGame();
        // dodge(8) earns some points first, then loseRound leaves the ring still until a box ends
        // the round. With no earlier record, the final score is saved under new_record and also
        // shown on the end panel.
        driver.dodge(8);
        driver.loseRound();
        assertEquals(4, driver.scene());
        final long score = GameDriver.<Long>field(driver.menu(), "scoreToSend");
        assertTrue(score > 0);
        assertEquals(score, preferences().getLong("new_record", -1));
        assertEquals(score, (long) GameDriver.<Long>field(GameDriver.field(driver.menu(), "ScoreEnd"), "scoreValue"));

        // Restart goes back to play (2) with the score reset, and passes through no tap screen.
        driver.tap("restartB");
        driver.idle(0.5);
        assertEquals(2, driver.scene());
        assertEquals(0, driver.score());
        // The restarted round's ring moves at the pace of its score, like a first round's.
        GameDriver.<TScorePanel>field(driver.menu(), "ScorePanel").SetScore(150);
        driver.tap(100, 240);
        driver.idle(0.05);
        // The wait here is 0.05 s, a quarter of the 0.2 s the other moves get, so the move must
        // already be done at the forced score.
        assertEquals(2, driver.ball().getPosObj());

        driver.loseRound();
        // Close from the game-over panel leads back to the menu (0).
        driver.tap("closeB");
        driver.idle(1);
        assertEquals(0, driver.scene());
    }

    @Test
    public void aRecordThatIsNotBeatenIsKeptAndShownAsTheBest() {
        // The record is seeded before launch, so the game reads 1000 at start and a round lost
        // without moving cannot beat it.
        preferences().edit().putLong("new_record", 1000).commit();
        final GameDriver driver = GameDriver.inGame();
        driver.loseRound();
        driver.idle(3);
        assertEquals(4, driver.scene());
        assertEquals(1000, preferences().getLong("new_record", -1));
        assertEquals(1000, (long) GameDriver.<Long>field(GameDriver.field(driver.menu(), "ScoreBest"), "scoreValue"));
    }

    @Test
    public void backPausesTheRoundAndReturnResumesIt() {
        final GameDriver driver = GameDriver.inGame();
        driver.idle(2);
        // Takes a lower line after 2 s of play. Its rotation must freeze exactly while paused and
        // change again after Return.
        final TLine line = GameDriver.<TLineDownPool>field(driver.menu(), "lineListDown").ListNecessary.get(0);
        final Music music = GameDriver.field(driver.menu(), "mMusic");
        driver.activity.onBackPressed();
        driver.idle(1);
        assertEquals(3, driver.scene());
        assertFalse(music.isPlaying());
        final float rotation = line.getRotation();
        driver.idle(1);
        assertEquals(rotation, line.getRotation(), 0);

        driver.tap("returnB");
        driver.idle(1);
        assertEquals(2, driver.scene());
        assertTrue(line.getRotation() != rotation);
        assertTrue(music.isPlaying());

        // Back pauses again, and Close from the pause panel also returns to the menu.
        driver.activity.onBackPressed();
        driver.idle(1);
        driver.tap("closeB");
        driver.idle(1);
        assertEquals(0, driver.scene());
    }

    @Test
    public void settingsSwitchTheMusicAndTheNextLaunchKeepsIt() {
        final GameDriver driver = GameDriver.atMenu();
        final Music music = GameDriver.field(driver.menu(), "mMusic");
        // Music_UP switches music off and Music_Down switches it back on, each taking effect
        // without any idle. The last tap leaves it off, which is what gets saved.
        driver.tap("seting");
        driver.idle(1);
        assertEquals(6, driver.scene());
        final TSetPanel panel = GameDriver.field(driver.menu(), "setPanel");
        driver.tap(GameDriver.<RectangularShape>field(panel, "Music_UP"));
        assertFalse(driver.menu().music_check);
        assertFalse(music.isPlaying());
        driver.tap(GameDriver.<RectangularShape>field(panel, "Music_Down"));
        assertTrue(driver.menu().music_check);
        assertTrue(music.isPlaying());
        driver.tap(GameDriver.<RectangularShape>field(panel, "Music_UP"));

        // Back from settings (6) returns to the menu and commits music_check as false.
        driver.activity.onBackPressed();
        driver.idle(1);
        assertEquals(0, driver.scene());
        assertFalse(preferences().getBoolean("music_check", true));

        // A second driver in the same test is a fresh launch that reads the saved off setting, and
        // its track has left volume 0.
        final GameDriver nextLaunch = GameDriver.atMenu();
        assertFalse(nextLaunch.menu().music_check);
        final Music nextMusic = GameDriver.field(nextLaunch.menu(), "mMusic");
        assertEquals(0, shadowOf(nextMusic.getMediaPlayer()).getLeftVolume(), 0);
    }

    @Test
    public void recordOpensTheLeaderboardWhenSignedInAndSaysSoWhenNot() {
        final GameDriver driver = GameDriver.atMenu();
        driver.tap("Wrecord");
        // Signed in from launch, Wrecord starts the leaderboard activity for a result, naming the
        // board id from resources.
        final Intent leaderboard = shadowOf(driver.activity).getNextStartedActivityForResult().intent;
        assertEquals(Games.Leaderboards.ACTION_SHOW_LEADERBOARD, leaderboard.getAction());
        assertEquals(driver.activity.getString(R.string.leaderboard_highscore), leaderboard.getStringExtra(Games.Leaderboards.EXTRA_LEADERBOARD_ID));

        // After signOut, the same tap starts nothing and shows an alert with the not_loged_in
        // message.
        driver.activity.signOut();
        driver.tap("Wrecord");
        assertNull(shadowOf(driver.activity).getNextStartedActivityForResult());
        final AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(driver.activity.getString(R.string.not_loged_in), shadowOf(dialog).getMessage());
    }

    @Test
    public void shareSubmitsTheScoreWhenSignedInAndSaysSoWhenNot() {
        final GameDriver driver = GameDriver.inGame();
        driver.dodge(5);
        driver.loseRound();
        final String leaderboardId = driver.activity.getString(R.string.leaderboard_highscore);
        driver.tap("shareB");
        // SCORES maps a board id to the score submitted for it, so the sent value must equal
        // scoreToSend.
        assertEquals(GameDriver.<Long>field(driver.menu(), "scoreToSend"), Games.Leaderboards.SCORES.get(leaderboardId));
        assertEquals("score sent", ShadowToast.getTextOfLatestToast());

        // Clearing first means an empty map afterwards proves the signed-out tap submitted
        // nothing.
        Games.Leaderboards.SCORES.clear();
        driver.activity.signOut();
        driver.tap("shareB");
        assertTrue(Games.Leaderboards.SCORES.isEmpty());
        assertEquals("The score is not sent", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bothRateButtonsOpenTheStorePage() {
        final GameDriver driver = GameDriver.atMenu();
        // The 0.1 s idle runs anything the tap posted before the started intent is read.
        driver.tap("rateB");
        driver.idle(0.1);
        final Intent menuRate = shadowOf(driver.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, menuRate.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.symezo.turbot", menuRate.getDataString());

        driver.startRound();
        driver.loseRound();
        // The game-over panel's rate button must open the same page as the menu's button.
        driver.tap("rateB2");
        driver.idle(0.1);
        assertEquals(menuRate.getDataString(), shadowOf(driver.activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void theFButtonOpensTheAppWhenInstalledElseThePage() {
        final GameDriver driver = GameDriver.atMenu();
        // With the package the button looks for absent, the tap opens a web page.
        driver.tap("fB");
        driver.idle(0.1);
        final Intent page = shadowOf(driver.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://www.facebook.com/examplestudio", page.getDataString());

        final PackageInfo app = new PackageInfo();
        app.packageName = "com.facebook.katana";
        // Once that package is installed, the same tap starts a profile URI for the app instead.
        shadowOf(driver.activity.getPackageManager()).installPackage(app);
        driver.tap("fB");
        driver.idle(0.1);
        assertEquals("fb://profile/100000000000000", shadowOf(driver.activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void backOnTheTapScreenReturnsToTheMenuAndPausingTheAppPausesARound() {
        final GameDriver driver = GameDriver.atMenu();
        driver.tap("StartB");
        driver.idle(1);
        // Back on the tap screen (1) returns to the menu and shows the banner again.
        driver.activity.onBackPressed();
        driver.idle(1);
        assertEquals(0, driver.scene());
        assertEquals(View.VISIBLE, driver.activity.adView.getVisibility());

        driver.startRound();
        // Pausing and resuming the activity mid-round leaves the game on the pause panel (3)
        // rather than in play.
        driver.controller.pause();
        driver.controller.resume();
        driver.idle(1);
        assertEquals(3, driver.scene());
    }

    @Test
    public void menuMusicLoopsAndFollowsTheActivity() {
        final GameDriver driver = GameDriver.atMenu();
        final Music music = GameDriver.field(driver.menu(), "mMusic");
        assertTrue(music.isPlaying());
        // The driver gives the track 1000 ms, so still playing 1.5 s in means it loops. Pause and
        // resume of the activity stop and restart it.
        assertEquals(1, shadowOf(music.getMediaPlayer()).getLeftVolume(), 0);
        driver.idle(GameDriver.MUSIC_MILLIS / 1000.0 + 0.5);
        assertTrue(music.isPlaying());
        driver.controller.pause();
        assertFalse(music.isPlaying());
        driver.controller.resume();
        assertTrue(music.isPlaying());
    }
}
