/*
 * Starts the Android launcher activity under Robolectric and checks what it sets up and shuts
 * down: the hosted game, analytics, the full-screen ad and the text-to-speech narrator. Each test
 * gets a fresh activity from startLauncher, and closeLauncher takes it through pause, stop and
 * destroy. The helpers read private fields by name through reflection, so renaming interstitialAd,
 * narrator, lines, requests or shown breaks these tests. Tests idle the main looper between a call
 * and the assertion that checks it.
 */
package com.telbelio.hotseat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.ViewGroup;

import com.badlogic.gdx.Gdx;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.telbelio.hotseat.game.HotSeatGame;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest {
    private ActivityController<AndroidLauncher> controller;
    private AndroidLauncher launcher;

    @Before
    public void startLauncher() {
        // setup() takes the activity through create, start and resume, so every test begins with a
        // visible, resumed launcher.
        controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
        launcher = controller.get();
    }

    @After
    public void closeLauncher() {
        // This pause() needs a resumed activity, which is why the pause test resumes the
        // controller before it ends.
        controller.pause().stop().destroy();
    }

    private InterstitialAd ad() {
        return ReflectionHelpers.getField(launcher, "interstitialAd");
    }

    /**
     * The tests read the length of the ad's requests list as the number of ad loads asked for so
     * far.
     */
    private int adRequests() {
        return ReflectionHelpers.<List<?>>getField(ad(), "requests").size();
    }

    /**
     * This is the engine created most recently, so after ShadowTextToSpeech.reset() it refers to
     * the second launcher's engine.
     */
    private TextToSpeech engine() {
        return ShadowTextToSpeech.getLastTextToSpeechInstance();
    }

    private void idleMainLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startHostsTheGameAndAsksForAnAd() {
        assertSame(launcher, Gdx.app);
        assertTrue(launcher.getApplicationListener() instanceof HotSeatGame);
        ViewGroup content = launcher.findViewById(android.R.id.content);
        // The libGDX view must be the first child of the content frame.
        assertSame(((com.badlogic.gdx.backends.android.AndroidGraphics) launcher.getGraphics()).getView(), content.getChildAt(0));
        assertTrue(ReflectionHelpers.<Boolean>getField(FirebaseAnalytics.getInstance(launcher), "collectionEnabled"));
        assertEquals(launcher.getString(R.string.full_screen_ad), ReflectionHelpers.getField(ad(), "adUnitId"));
        // Exactly one load is asked for at startup, and the ad test counts on from this 1.
        assertEquals(1, adRequests());
        assertNotNull(ReflectionHelpers.getField(launcher, "narrator"));
        // The engine must be built with the application context, not with the activity itself.
        assertSame(launcher.getApplicationContext(), shadowOf(engine()).getContext());
    }

    @Test
    public void narratorReadsTheQuestionAndOptionsInTurn() throws InterruptedException {
        // The init callback is fired by hand with SUCCESS so that the narrator sees a ready
        // engine.
        shadowOf(engine()).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        launcher.speak("Question 3 goes for 3000 naira", false);
        idleMainLooper();
        for (String line : Arrays.asList("Which is a colour?", "Red", "Five", "Bread", "Rain")) {
            launcher.addLine(line);
        }
        launcher.speak("Question number 3", true);
        idleMainLooper();
        // After one idle only the first utterance has been spoken; the queued lines follow later.
        assertEquals("Question 3 goes for 3000 naira", shadowOf(engine()).getLastSpokenText());

        // This is 11 entries: the two speak calls, the first queued line as it stands, and each of
        // the four options preceded by its "Option A " to "Option D " prefix.
        List<String> expected = Arrays.asList("Question 3 goes for 3000 naira", "Question number 3",
                "Which is a colour?", "Option A ", "Red", "Option B ", "Five", "Option C ", "Bread",
                "Option D ", "Rain");
        // The remaining lines arrive over time, so this loop polls every 50 ms for up to 5 seconds
        // and idles the looper on each pass.
        long deadline = System.currentTimeMillis() + 5000;
        while (shadowOf(engine()).getSpokenTextList().size() < expected.size()
                && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
            idleMainLooper();
        }
        assertEquals(expected, shadowOf(engine()).getSpokenTextList());
    }

    @Test
    public void stopSpeechStopsAndClearLinesDropsTheQueuedLines() {
        shadowOf(engine()).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        launcher.speak("Your final answer?", false);
        launcher.stopSpeech();
        idleMainLooper();
        assertTrue(shadowOf(engine()).isStopped());

        launcher.addLine("a question left over");
        launcher.clearLines();
        idleMainLooper();
        // The narrator's lines list must be empty after clearLines, so that no left-over question
        // is read later.
        assertTrue(ReflectionHelpers.<List<?>>getField(ReflectionHelpers.getField(launcher, "narrator"), "lines").isEmpty());
    }

    @Test
    public void showAdShowsALoadedAdOrAsksForOne() {
        // No ad is loaded yet, so showAd asks for another load instead: the request count goes
        // from 1 to 2, and shown stays 0.
        launcher.showAd();
        idleMainLooper();
        assertEquals(2, adRequests());
        assertEquals(0, (int) ReflectionHelpers.<Integer>getField(ad(), "shown"));

        ad().setLoaded(true);
        launcher.showAd();
        idleMainLooper();
        // With a loaded ad it is shown once, and closing it asks for a new one, so requests reach
        // 3.
        assertEquals(1, (int) ReflectionHelpers.<Integer>getField(ad(), "shown"));
        // Closing the shown ad asks for the next one.
        assertEquals(3, adRequests());
    }

    @Test
    public void pauseStopsSpeechAndKeepsTheEngine() {
        // Pausing stops the speech but keeps the engine, so speech can resume without building a
        // new one.
        controller.pause();
        assertTrue(shadowOf(engine()).isStopped());
        assertFalse(shadowOf(engine()).isShutdown());
        // The activity is resumed again so that closeLauncher can pause it legally.
        controller.resume();
    }

    @Test
    public void destroyAndTheGamesDisposeShutTheEngineDown() {
        launcher.shutdownSpeech();
        idleMainLooper();
        assertTrue(shadowOf(engine()).isShutdown());

        // The shadow's record is cleared, so engine() can only return the second launcher's
        // engine.
        ShadowTextToSpeech.reset();
        // Taking the activity through destroy must shut down that second engine as well.
        AndroidLauncher second = Robolectric.buildActivity(AndroidLauncher.class).setup().pause().stop().destroy().get();
        assertNotNull(second);
        assertTrue(shadowOf(engine()).isShutdown());
    }
}
