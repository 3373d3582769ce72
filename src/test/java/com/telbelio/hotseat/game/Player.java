/*
 * Starts the game on its own thread, "gdx", whose Lwjgl3Application constructor runs the render
 * loop until the game exits, and replaces the callback, input and audio backends with recorders.
 * Test code never touches the game directly. gl and run post work to that thread and block on a
 * latch for up to 10 s, and await repeats such a check every 50 ms until it holds or time runs
 * out. app is set only when the backend creates its audio, so the first call must be awaitMenu or
 * another await, which skips its check while app is null. Touches are given in actor coordinates,
 * turned into window coordinates and fed to the current input processor.
 */
package com.telbelio.hotseat.game;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.lwjgl3.DefaultLwjgl3Input;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Input;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Window;
import com.badlogic.gdx.backends.lwjgl3.audio.Lwjgl3Audio;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.telbelio.hotseat.core.AnswerPanel;
import com.telbelio.hotseat.desktop.DesktopLauncher;

import aurelienribon.tweenengine.TweenManager;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/**
 * Runs HotSeatGame as the desktop stand-in starts it, in an LWJGL3 window (under Xvfb), and plays
 * it the way a player does: touches on the stage's actors and keys. It records what the game asks
 * of the ScreenCallback, each sound and music played (by file name) and each vibration.
 */
class Player implements AutoCloseable {
    /**
     * The working directory made absolute. forgetSavedBanks deletes bank files under it, the same
     * names QuestionRulesTest removes through Gdx.files.local.
     */
    static final File RUN_DIR = new File("").getAbsoluteFile();

    /**
     * Each ScreenCallback call as a tag, in call order: "ad", "queue:" or "say:" followed by the
     * text, "stop", "shutdown" or "clear". The game thread fills it and the test thread reads it,
     * hence the synchronized list.
     */
    final List<String> calls = Collections.synchronizedList(new ArrayList<>());
    /**
     * The file name, without folders, of each Sound or Music on every play call, so a sound played
     * twice appears twice.
     */
    final List<String> played = Collections.synchronizedList(new ArrayList<>());
    /**
     * The length in milliseconds of each vibrate call, in order.
     */
    final List<Integer> vibrations = Collections.synchronizedList(new ArrayList<>());
    final HotSeatGame game;
    /**
     * The thread that builds the application and so runs every frame; gl compares against it so it
     * never posts to itself.
     */
    private final Thread loop;
    /**
     * Whatever the application threw, kept as the cause when gl or await fails.
     */
    private final AtomicReference<Throwable> failure = new AtomicReference<>();
    /**
     * Set from createAudio inside the application's constructor, because that constructor returns
     * only once the game exits; volatile so the test thread sees it. It is null before then, and
     * gl would fail on it.
     */
    private volatile Lwjgl3Application app;

    /** Question banks saved by an earlier run are removed, so each test starts from the built-in sets. */
    static void forgetSavedBanks() {
        for (String bank : new String[]{"simpleQuestions", "normalQuestions", "hardQuestions", "hardestQuestions"}) {
            // The result of delete is ignored, so a bank that was never saved is simply skipped.
            new File(RUN_DIR, bank).delete();
        }
    }

    /**
     * Returns as soon as the thread starts. The window and the first screen come later, so tests
     * wait with awaitMenu.
     */
    Player(File preferencesDir) {
        game = new HotSeatGame(new DesktopLauncher() {
            @Override
            public void showAd() {
                calls.add("ad");
            }

            @Override
            public void addLine(String line) {
                calls.add("queue:" + line);
            }

            @Override
            public void speak(String text, boolean delayed) {
                // The delayed flag is not recorded, so a delayed line and an immediate one give
                // the same entry.
                calls.add("say:" + text);
            }

            @Override
            public void stopSpeech() {
                calls.add("stop");
            }

            @Override
            public void shutdownSpeech() {
                calls.add("shutdown");
            }

            @Override
            public void clearLines() {
                calls.add("clear");
            }
        });
        // The desktop window settings, with preferences moved to the given folder so each test can
        // start from its own.
        Lwjgl3ApplicationConfiguration config = DesktopLauncher.configuration();
        // The trailing slash marks the path as a folder for the preference files; the Absolute
        // type stops it from being resolved against the home folder, which is where the default
        // preferences location lies.
        config.setPreferencesConfig(preferencesDir.getAbsolutePath() + "/", Files.FileType.Absolute);
        loop = new Thread(() -> {
            try {
                // The constructor runs the whole main loop, so this statement ends only when the
                // game exits or fails.
                new Lwjgl3Application(game, config) {
                    @Override
                    public Lwjgl3Input createInput(Lwjgl3Window window) {
                        return new DefaultLwjgl3Input(window) {
                            @Override
                            public void vibrate(int milliseconds) {
                                // Records the length without calling the backend's own vibrate.
                                vibrations.add(milliseconds);
                            }
                        };
                    }

                    @Override
                    public Lwjgl3Audio createAudio(Lwjgl3ApplicationConfiguration config) {
                        // The backend creates its audio before the game's create runs, so every
                        // Sound and Music the game loads goes through the proxy.
                        app = this;
                        // The audio object itself gets no file name, so its own calls are never
                        // counted as plays.
                        return recording(Lwjgl3Audio.class, super.createAudio(config), null);
                    }
                };
            } catch (Throwable t) {
                failure.set(t);
            }
        }, "gdx");
        loop.start();
    }

    /** Wraps the audio so that each Sound and Music it makes records its plays. */
    @SuppressWarnings("unchecked")
    private <T> T recording(Class<T> type, T real, String file) {
        // A JDK proxy can stand in only for interfaces, which Lwjgl3Audio, Sound and Music are.
        // Every call goes to the real object first.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            Object result;
            try {
                result = method.invoke(real, args);
            } catch (InvocationTargetException e) {
                // Rethrows what the real method threw instead of the reflective wrapper.
                throw e.getCause();
            }
            // Any overload named play counts, but only after the real call returns; a play that
            // throws is not recorded.
            if (file != null && method.getName().equals("play")) {
                played.add(file);
            }
            if (method.getName().equals("newSound")) {
                // A new Sound is wrapped in turn and tagged with its file's name; for example, a
                // handle for sfx/click.wav gives click.wav.
                return recording(Sound.class, (Sound) result, ((FileHandle) args[0]).name());
            }
            if (method.getName().equals("newMusic")) {
                return recording(Music.class, (Music) result, ((FileHandle) args[0]).name());
            }
            return result;
        });
    }

    /** Runs the call on the game's thread between frames and gives its result. */
    <T> T gl(Callable<T> call) {
        // Already on the game thread, the call runs at once. A posted runnable would run only
        // after this frame's code returns, so the latch would wait out its full 10 s.
        if (Thread.currentThread() == loop) {
            try {
                return call.call();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }
        AtomicReference<T> result = new AtomicReference<>();
        AtomicReference<Throwable> error = new AtomicReference<>();
        CountDownLatch done = new CountDownLatch(1);
        // The runnable runs between frames on the game thread, and the latch hands its result or
        // error back.
        app.postRunnable(() -> {
            try {
                result.set(call.call());
            } catch (Throwable t) {
                error.set(t);
            }
            done.countDown();
        });
        try {
            if (!done.await(10, TimeUnit.SECONDS)) {
                // A dead or stuck game thread ends the wait here, and its recorded failure, if
                // any, becomes the cause.
                throw new AssertionError("the game thread did not answer", failure.get());
            }
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        if (error.get() != null) {
            // An exception from the call fails the test on the calling thread, wrapped in an
            // AssertionError.
            throw new AssertionError(error.get());
        }
        return result.get();
    }

    void run(Runnable action) {
        gl(() -> {
            action.run();
            return null;
        });
    }

    void await(String what, BooleanSupplier condition, double seconds) {
        // For example, 20 seconds gives a deadline 2e10 ns ahead: at most about 400 checks 50 ms
        // apart, and fewer because each gl round trip also waits for a frame.
        long deadline = System.nanoTime() + (long) (seconds * 1e9);
        while (System.nanoTime() < deadline) {
            // Checked first so that a crashed game fails at once with its cause instead of waiting
            // out the deadline.
            if (failure.get() != null) {
                throw new AssertionError("the game stopped", failure.get());
            }
            // The condition is evaluated only once app exists, and then on the game thread between
            // frames.
            if (app != null && gl(condition::getAsBoolean)) {
                return;
            }
            pause(0.05);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    static void pause(double seconds) {
        try {
            Thread.sleep((long) (seconds * 1000));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * True once the game thread has ended, whether the application exited or threw. It waits at
     * most the given seconds.
     */
    boolean exited(double seconds) {
        try {
            loop.join((long) (seconds * 1000));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        return !loop.isAlive();
    }

    Player awaitMenu() {
        // The wait starts right after construction, so the 20 s must cover the whole startup.
        await("the main menu", () -> game.getScreen() instanceof MainMenuScreen, 20);
        return this;
    }

    GameScreen screen() {
        // Throws ClassCastException while the menu is showing; menu() does the same while the game
        // screen is showing.
        return (GameScreen) game.getScreen();
    }

    MainMenuScreen menu() {
        return (MainMenuScreen) game.getScreen();
    }

    /** Taps Play on the menu and waits for the game screen. */
    GameScreen play() {
        tap(menuButton("play"));
        return awaitGame();
    }

    GameScreen awaitGame() {
        await("the game screen", () -> game.getScreen() instanceof GameScreen, 20);
        return screen();
    }

    /** Waits until the answers of the current question take taps. */
    void awaitLive() {
        // Polls isAnswerLocked for up to 30 s. If the game screen is gone, the cast fails inside
        // gl and the wait ends with that error.
        await("a live question", () -> screen().isAnswerLocked(), 30);
    }

    Stage stage() {
        Screen screen = game.getScreen();
        // Any screen other than these two fails the cast.
        return screen instanceof GameScreen ? ((GameScreen) screen).stage : ((MainMenuScreen) screen).stage;
    }

    /** A touch down and up at the centre of the actor, through the input processor. */
    void tap(Actor actor) {
        // A rise of 0 gives a touch down and a touch up at the same point, with no drag between
        // them.
        drag(actor, actor.getWidth() / 2, actor.getHeight() / 2, 0);
    }

    /** Waits until no tween moves or scales what holds the actor, as a player waits for a dialog. */
    Player still(Actor actor) {
        // Only the ancestors are checked, not the actor itself, and only against the tween manager
        // of whichever screen is showing at each check. The wait lasts 5 s at most.
        await("the dialog to settle", () -> {
            TweenManager tweens = game.getScreen() instanceof GameScreen ? screen().tweens : menu().tweens;
            for (Actor a = actor.getParent(); a != null; a = a.getParent()) {
                if (tweens.containsTarget(a)) {
                    return false;
                }
            }
            return true;
        }, 5);
        return this;
    }


    /** A touch at a point of the actor that moves up the screen by rise pixels before it lifts. */
    void drag(Actor actor, float x, float y, int rise) {
        // Runs on the game thread, because the frame loop also uses the stage and the input
        // processor.
        run(() -> {
            Vector2 point = actor.localToStageCoordinates(new Vector2(x, y));
            // Converts the point in place to window coordinates, with y counted down from the top,
            // which is what input processors receive.
            actor.getStage().stageToScreenCoordinates(point);
            InputProcessor input = Gdx.input.getInputProcessor();
            // Uses pointer 0 and button 0, the left mouse button.
            input.touchDown((int) point.x, (int) point.y, 0, 0);
            // Sends one drag event per whole 20 pixels, each 20 further up. For example, a rise of
            // 50 drags to y-20 and y-40 and then lifts at y-50; a rise under 20 sends no drag at
            // all.
            for (int step = 1; step <= rise / 20; step++) {
                input.touchDragged((int) point.x, (int) point.y - step * 20, 0);
            }
            input.touchUp((int) point.x, (int) point.y - rise, 0, 0);
        });
    }

    void key(int keycode) {
        // Sends only keyDown; no keyUp or keyTyped follows.
        run(() -> Gdx.input.getInputProcessor().keyDown(keycode));
    }

    /**
     * True when the actor and all its ancestors are visible and the actor sits on a stage. Alpha
     * and position are not checked.
     */
    static boolean shown(Actor actor) {
        for (Actor a = actor; a != null; a = a.getParent()) {
            if (!a.isVisible()) {
                return false;
            }
        }
        return actor.getStage() != null;
    }

    <T extends Actor> T find(Class<T> type, Predicate<T> test) {
        // The walk runs on the game thread, so the actor tree does not change under it.
        return gl(() -> find(stage().getRoot(), type, test));
    }

    /**
     * Searches depth first in child order, and the first match wins. A group that matches is
     * returned before its children are searched.
     */
    private static <T extends Actor> T find(Group group, Class<T> type, Predicate<T> test) {
        for (Actor child : group.getChildren()) {
            if (type.isInstance(child) && test.test(type.cast(child))) {
                return type.cast(child);
            }
            if (child instanceof Group) {
                T found = find((Group) child, type, test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The shown text button with this text. */
    TextButton button(String text) {
        // Hidden buttons are skipped, so a dialog button that is not yet shown reads as null.
        return find(TextButton.class, b -> shown(b) && b.getText().toString().equals(text));
    }

    Button styled(Skin skin, String style) {
        // Matches by identity against the style registered under that name in the skin, whether
        // the button is shown or not. Skin.get throws if no ButtonStyle has that name.
        return find(Button.class, b -> b.getStyle() == skin.get(style, Button.ButtonStyle.class));
    }

    Button menuButton(String style) {
        return styled(game.assets.menuSkin, style);
    }

    Button lifeline(String style) {
        return styled(game.assets.gameSkin, style);
    }

    boolean hasLabel(String text) {
        return find(Label.class, l -> shown(l) && l.getText().toString().equals(text)) != null;
    }

    /** The option panel (A to D) that holds the right answer. */
    AnswerPanel rightOption() {
        // Options are indexed 1 to 4, and the first one whose text equals the question's answer is
        // returned.
        return gl(() -> {
            for (int i = 1; i <= 4; i++) {
                if (screen().answers.get(i).getAnswerText().equals(screen().questions.getAnswer())) {
                    return screen().answers.get(i);
                }
            }
            throw new AssertionError("no option holds the answer");
        });
    }

    AnswerPanel wrongOption() {
        AnswerPanel right = rightOption();
        // Gives option 1 unless it holds the answer, and option 2 if it does. right is found in
        // its own round trip and compared by identity.
        return gl(() -> screen().answers.get(right == screen().answers.get(1) ? 2 : 1));
    }

    /** Waits for the dialog button with this text to show and stand still, then taps it. */
    void press(String text) {
        // The button is looked up again after the wait, because the check's result is not kept.
        // Once the dialog settles, the button must still be shown before it is tapped.
        await(text, () -> button(text) != null, 10);
        TextButton button = button(text);
        still(button);
        assertTrue(text + " stays", gl(() -> shown(button)));
        tap(button);
    }

    /** Picks the option and confirms it with Yes. */
    void answer(AnswerPanel option) {
        tap(option);
        press("Yes");
    }

    static String title(AnswerPanel panel) {
        // The panel's first child must be a Label, or the cast fails.
        return ((Label) panel.getChildren().get(0)).getText().toString();
    }

    @Override
    public void close() {
        // If the application never reached createAudio, there is nothing to exit, and only the
        // join remains.
        if (loop.isAlive() && app != null) {
            app.exit();
        }
        // Waits up to 20 s for the thread to end after exit; a game that is still running fails
        // the test.
        if (!exited(20)) {
            throw new AssertionError("the game did not exit");
        }
    }
}
