package com.symezo.turbot;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.lang.reflect.Field;
import java.time.Duration;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.util.math.MathUtils;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Runs MainActivity under Robolectric the way the game runs: built through its lifecycle, time
 * advanced on the main looper, taps given as MotionEvents on its render view at camera places.
 */
final class GameDriver {
    /**
     * Length in milliseconds that every MediaPlayer data source reports; the music test idles past
     * it to see the track loop.
     */
    static final int MUSIC_MILLIS = 1000;

    final ActivityController<MainActivity> controller;
    final MainActivity activity;

    GameDriver() {
        // The host's part: Robolectric's MediaPlayer needs to be told about the track's data source.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(MUSIC_MILLIS, 0));
        // Draws from AndEngine's shared random then repeat each run.
        MathUtils.RANDOM.setSeed(1);
        controller = Robolectric.buildActivity(MainActivity.class).create().start().resume().visible();
        activity = controller.get();
    }

    /** A launched game, on its menu once the splash has loaded it. */
    static GameDriver atMenu() {
        final GameDriver driver = new GameDriver();
        // The splash loads the menu within this second.
        driver.idle(1);
        return driver;
    }

    /** A round in play. */
    static GameDriver inGame() {
        final GameDriver driver = atMenu();
        driver.startRound();
        return driver;
    }

    /** From the menu: Start, then a tap on the tap screen. */
    void startRound() {
        tap("StartB");
        idle(1);
        tap("TapB");
        idle(0.1);
    }

    void idle(final double seconds) {
        // Runs whatever falls due and moves the clock on; time is cut to whole milliseconds, so
        // 0.025 s is 25 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
    }

    TSceneMenager manager() {
        // The activity's scene stays the splash screen, which holds the scene manager.
        return ((TSplashScreen) activity.scene).GetSceneMenager();
    }

    int scene() {
        return manager().GetCurentScene();
    }

    TMainMenuScene menu() {
        return manager().getMenu();
    }

    TRoundRound ball() {
        return field(menu(), "ballC");
    }

    long score() {
        return this.<TScorePanel>field(menu(), "ScorePanel").getValue();
    }

    /** Taps the middle of the menu scene's shape of that name. */
    void tap(final String shapeName) {
        tap(this.<RectangularShape>field(menu(), shapeName));
    }

    void tap(final RectangularShape shape) {
        final float[] middle = shape.convertLocalToSceneCoordinates(shape.getWidth() / 2, shape.getHeight() / 2);
        tap(middle[0], middle[1]);
    }

    /** A tap at a place of the 800x480 camera. */
    void tap(final float x, final float y) {
        final View view = activity.findViewById(android.R.id.content);
        // The render view is the first child of the first child of the content view.
        final View renderView = ((android.view.ViewGroup) ((android.view.ViewGroup) view).getChildAt(0)).getChildAt(0);
        // Camera places scale to view pixels: x 100 on a view 1600 px wide gives 200.
        final float viewX = x * renderView.getWidth() / 800f;
        final float viewY = y * renderView.getHeight() / 480f;
        final long time = SystemClock.uptimeMillis();
        // Down and up at the same time and place, with no move between, make one tap.
        renderView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, viewX, viewY, 0));
        renderView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, viewX, viewY, 0));
    }

    /** Plays on, moving the ring each frame toward a slot that the next passing pair leaves free. */
    void dodge(final double seconds) {
        // Forty 25 ms frames a second, stopping once the round is no longer in play (scene 2).
        for (int frame = 0; frame < seconds * 40 && scene() == 2; frame++) {
            final int target = freeSlot();
            // A tap on the left half moves the ring one slot up, on the right half one down.
            if (target > ball().getPosObj()) {
                tap(100, 240);
            } else if (target < ball().getPosObj()) {
                tap(700, 240);
            }
            idle(0.025);
        }
    }

    /**
     * The ring's slots that the boxes of a line cross it at: a lower line's boxes 1, 3, 2 pass
     * slots 0, 1, 2, an upper line's boxes 2, 3, 1 pass them.
     */
    static boolean[] blockedSlots(final TLineBox line, final boolean upper) {
        final boolean[] blocked = new boolean[3];
        blocked[upper ? 2 : 0] = shown(line.Box1);
        blocked[upper ? 0 : 2] = shown(line.Box2);
        blocked[1] = shown(line.Box3);
        return blocked;
    }

    /** A box that is or will be on when it passes the ring: a hit box, fading in or shown. */
    static boolean shown(final TTiledSprite box) {
        return box.getStan() == 1 || box.getStan() == 3;
    }

    private int freeSlot() {
        final TLineDownPool[] pools = { field(menu(), "lineListDown"), field(menu(), "lineListUp") };
        TLine next = null;
        for (final TLineDownPool pool : pools) {
            for (final TLine line : pool.ListNecessary) {
                // Picks the live line with the highest rotation2 below 187.
                if (!line.Unnecessary && line.getRotation2() < 187 && (next == null || line.getRotation2() > next.getRotation2())) {
                    next = line;
                }
            }
        }
        final boolean[] blocked = new boolean[3];
        for (final TLineDownPool pool : pools) {
            for (final TLine line : pool.ListNecessary) {
                // Live lines within 2 of that rotation count as its pair; a slot blocked by either
                // is blocked.
                if (next != null && !line.Unnecessary && Math.abs(line.getRotation2() - next.getRotation2()) < 2) {
                    final boolean[] lineBlocked = blockedSlots((TLineBox) line, pool == pools[1]);
                    for (int slot = 0; slot < 3; slot++) {
                        blocked[slot] |= lineBlocked[slot];
                    }
                }
            }
        }
        // The middle slot first, then 0, then 2, which is also taken when all three are blocked.
        return !blocked[1] ? 1 : !blocked[0] ? 0 : 2;
    }

    /** Leaves the ring where it is until a box meets it and the game-over panel is in. */
    void loseRound() {
        // At most 120 s; the extra second lets the game-over panel come in.
        for (int second = 0; second < 120 && scene() != 4; second++) {
            idle(1);
        }
        idle(1);
    }

    @SuppressWarnings("unchecked")
    static <T> T field(final Object object, final String name) {
        // getDeclaredField sees only a class's own fields, so superclasses are searched; the most
        // derived match wins.
        for (Class<?> type = object.getClass(); type != null; type = type.getSuperclass()) {
            try {
                final Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return (T) field.get(object);
            } catch (final NoSuchFieldException e) {
                // declared further up
            } catch (final IllegalAccessException e) {
                // Any other failure to read the field fails the test.
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no field " + name);
    }
}
