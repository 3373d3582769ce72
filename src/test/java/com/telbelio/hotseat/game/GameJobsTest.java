/*
 * Plays whole games through a Player harness that starts HotSeatGame with its preferences in a
 * temporary folder, then taps, drags, presses keys and waits on conditions with time limits. The
 * tests check player.calls for "say:" lines and "ad", player.played for sound file names, and
 * player.vibrations. They make changes through player.run and most reads through player.gl rather
 * than directly. The field and set helpers reach private fields by name, so renaming fields in
 * GameScreen, its hud, its dialogs or the question banks breaks these tests.
 */
package com.telbelio.hotseat.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Preferences;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.List;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.utils.Array;
import com.telbelio.hotseat.core.AnswerPanel;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;

/** Each job of the game, played through HotSeatGame as the desktop stand-in starts it. */
public class GameJobsTest {
    @Rule
    public TemporaryFolder preferences = new TemporaryFolder();

    @Before
    public void startFromTheBuiltInBanks() {
        // Saved banks are written under Player.RUN_DIR, which the TemporaryFolder rule does not
        // clear. This call is relied on so that questions answered in one test do not shrink the
        // bank in the next.
        Player.forgetSavedBanks();
    }

    /**
     * getDeclaredField looks only at the owner's own class, so a field inherited from a superclass
     * is not found and fails the test with an AssertionError. A wrong T fails later, at the
     * caller, with a ClassCastException.
     */
    @SuppressWarnings("unchecked")
    static <T> T field(Object owner, String name) {
        try {
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return (T) field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The tests use this mainly to force secondsLeft and so skip most of a countdown.
     */
    static void set(Object owner, String name, Object value) {
        try {
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            field.set(owner, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The returned player is already on the menu, and each test closes it with try-with-resources.
     */
    private Player start() {
        Player player = new Player(preferences.getRoot());
        player.awaitMenu();
        return player;
    }

    /**
     * The walk starts at the actor itself, so an actor counts as its own descendant.
     */
    private static boolean isDescendant(Actor actor, Actor ancestor) {
        for (Actor a = actor; a != null; a = a.getParent()) {
            if (a == ancestor) {
                return true;
            }
        }
        return false;
    }

    /**
     * The close button is picked by identity of its style: the game skin's "close" style for
     * in-game panels, and the menu skin's for menu dialogs. A button given a copied style would
     * not be found.
     */
    private static Button closeIn(Player player, Actor container, boolean gameSkin) {
        return player.find(Button.class, b -> isDescendant(b, container)
                && b.getStyle() == (gameSkin ? player.game.assets.gameSkin : player.game.assets.menuSkin)
                .get("close", Button.ButtonStyle.class));
    }

    private static String money(Player player) {
        return player.gl(() -> GameJobsTest.<Label>field(player.screen(), "moneyLabel").getText().toString());
    }

    private static Window prizeWindow(Player player) {
        return field(player.screen().endScreen, "window");
    }

    private static String prizeLabel(Player player, String name) {
        return player.gl(() -> GameJobsTest.<Label>field(player.screen().endScreen, name).getText().toString());
    }

    /**
     * The window is fetched once and its visibility polled; the limit of 15 leaves room for blink
     * and sound animations before the dialog appears.
     */
    private static void awaitPrizeDialog(Player player) {
        Window window = prizeWindow(player);
        player.await("the prize dialog", () -> window.isVisible(), 15);
    }

    private static void awaitClosed(Player player, Actor dialog) {
        player.await("the dialog to close", () -> !dialog.isVisible(), 5);
    }

    /**
     * Panel 0 holds the question, so question 2 is live once the screen reports isAnswerLocked and
     * that panel is titled "2: ".
     */
    private static void awaitQuestion(Player player, int number) {
        player.await("question " + number, () -> player.screen().isAnswerLocked()
                && Player.title(player.screen().answers.get(0)).equals(number + ": "), 40);
    }

    @Test
    public void introGrowsTheLogoThenShowsTheMenu() {
        try (Player player = new Player(preferences.getRoot())) {
            // The logo is taken to be the first actor added to the stage.
            player.await("the logo", () -> player.game.stage != null && player.game.stage.getActors().size > 0, 10);
            Actor logo = player.gl(() -> player.game.stage.getActors().first());
            float startScale = player.gl(logo::getScaleX);
            assertTrue("the logo grows: " + startScale, startScale < 1f);
            player.awaitMenu();
            // Once the menu is up, the logo's scale must have reached exactly 1, with no rounding
            // allowed.
            assertEquals(1f, player.gl(logo::getScaleX), 0f);
            for (String button : new String[]{"options", "play", "rules", "close"}) {
                assertTrue(button, Player.shown(player.menuButton(button)));
            }
        }
    }

    @Test
    public void playLoadsTheGameAndAsksTheFirstQuestion() {
        try (Player player = start()) {
            player.tap(player.menuButton("play"));
            // The loading window must show right after the tap, before the game screen is ready.
            Window loading = field(player.game, "loadingWindow");
            assertTrue(player.gl(() -> Player.shown(loading)));
            GameScreen screen = player.awaitGame();
            player.awaitLive();
            assertTrue(player.calls.contains("say:Question 1 to 10 are guaranteed. You go home with what you get."));
            assertTrue(player.calls.contains("say:Question 1 goes for 1000 naira"));
            Object quiz = screen.questions;
            // The first question comes from generalBank, as an identity check against the bank's
            // own array.
            assertSame(field(field(quiz, "generalBank"), "questions"), field(quiz, "current"));
            assertEquals("1: ", Player.title(screen.answers.get(0)));
            assertEquals(screen.questions.getOption(0), screen.answers.get(0).getAnswerText());
            String[] letters = {"A: ", "B: ", "C: ", "D: "};
            // Panels 1 to 4 are titled "A: " to "D: " and show options 1 to 4 of the question.
            for (int i = 1; i <= 4; i++) {
                AnswerPanel option = screen.answers.get(i);
                assertEquals(letters[i - 1], Player.title(option));
                assertEquals(screen.questions.getOption(i), option.getAnswerText());
                assertTrue(player.gl(() -> Player.shown(option)));
            }
        }
    }

    @Test
    public void rulesOpenScrollAndCloseAndTheMenuExitsOnEscape() {
        try (Player player = start()) {
            Object rules = field(player.menu(), "rulesDialog");
            Window window = field(rules, "window");
            player.tap(player.menuButton("rules"));
            // A dialog counts as open once its open animation has scaled the window up to 1.
            player.await("the rules", () -> window.getScaleX() == 1f, 5);
            for (String heading : new String[]{"RULES", "Overview", "HOW TO PLAY", "HELP LINES"}) {
                assertTrue(heading, player.hasLabel(heading));
            }
            assertNotNull(player.find(Label.class, l -> l.getText().toString().startsWith("Walk Away")));

            ScrollPane scroll = player.find(ScrollPane.class, s -> isDescendant(s, window));
            // maxY above 0 means the rules are taller than the scroll view, so dragging can move
            // them.
            assertTrue(player.gl(scroll::getMaxY) > 0);
            player.drag(scroll, scroll.getWidth() / 2, scroll.getHeight() / 2, 300);
            player.await("the rules to scroll", () -> scroll.getScrollY() > 0, 5);

            player.tap(closeIn(player, window, false));
            player.await("the rules to close", () -> !window.isVisible(), 5);
            // exited(0.2) waits briefly to show that closing a dialog does not close the game.
            assertFalse(player.exited(0.2));

            player.tap(player.menuButton("rules"));
            player.await("the rules", () -> window.getScaleX() == 1f, 5);
            // Escape first closes the open dialog; only a second Escape, with nothing open, exits.
            player.key(Input.Keys.ESCAPE);
            player.await("the rules to close", () -> !window.isVisible(), 5);
            assertFalse(player.exited(0.2));

            player.key(Input.Keys.ESCAPE);
            assertTrue(player.exited(10));
        }
    }

    @Test
    public void menuCloseExits() {
        try (Player player = start()) {
            player.tap(player.menuButton("close"));
            assertTrue(player.exited(10));
        }
    }

    @Test
    public void settingsAreSavedOnCloseAndReadAtTheNextStart() {
        try (Player player = start()) {
            Window window = field(field(player.menu(), "optionsDialog"), "window");
            player.tap(player.menuButton("options"));
            player.await("the settings", () -> window.getScaleX() == 1f, 5);
            CheckBox voice = player.gl(() -> player.stage().getRoot().findActor("Allow Voice"));
            CheckBox timer = player.gl(() -> player.stage().getRoot().findActor("Allow Timer"));
            CheckBox sound = player.gl(() -> player.stage().getRoot().findActor("Allow Sound"));
            assertTrue(voice.isChecked() && timer.isChecked() && sound.isChecked());
            player.tap(voice);
            player.tap(timer);
            assertFalse(voice.isChecked() || timer.isChecked());

            SelectBox<?> currency = player.find(SelectBox.class, s -> true);
            assertEquals("Naira", currency.getSelected());
            player.tap(currency);
            List<?> list = currency.getList();
            player.await("the currency list", () -> list.getStage() != null, 5);
            // The y value lands in the middle of the second row from the top: with an item height
            // of 20 and a list height of 80 it is 80 − 30 = 50, inside the row from 40 to 60. That
            // row must hold "Dollars".
            player.drag(list, list.getWidth() / 2, list.getHeight() - list.getItemHeight() * 1.5f, 0);
            assertEquals("Dollars", currency.getSelected());
            player.await("the currency list to close", () -> list.getStage() == null, 5);

            // Closing the options dialog is what writes the choices to hotData, which is checked
            // once the player has shut down.
            player.tap(closeIn(player, window, false));
            player.await("the settings to close", () -> !window.isVisible(), 5);
        }
        Lwjgl3Preferences saved = new Lwjgl3Preferences(new FileHandle(new File(preferences.getRoot(), "hotData")));
        assertFalse(saved.getBoolean("allowVoice"));
        assertEquals("Dollars", saved.getString("currency"));

        try (Player player = start()) {
            GameScreen screen = player.play();
            player.awaitLive();
            // At the next start the timer is hidden, the banner names the currency in lower case,
            // and voice is off, so nothing is spoken; sound was left on.
            assertFalse(player.gl(() -> GameJobsTest.<Table>field(screen, "timerTable").isVisible()));
            assertEquals("Question 1 goes for 1000 dollars", player.gl(() -> GameJobsTest.<Label>field(screen, "bannerLabel").getText().toString()));
            assertTrue(player.calls.stream().noneMatch(call -> call.startsWith("say:")));
            assertTrue(player.game.settings.isSoundEnabled());
        }
    }

    @Test
    public void answeringSelectsAsksAndMovesOnWithTheRightAnswer() {
        try (Player player = start()) {
            GameScreen screen = player.play();
            player.awaitLive();
            AnswerPanel wrong = player.wrongOption();
            // A single tap only selects the option: it vibrates once, turns the pad yellow, asks
            // "Your final answer?" and opens the confirm dialog.
            player.tap(wrong);
            assertEquals(1, player.vibrations.size());
            assertSame(screen.backgrounds.getPadYellow(), wrong.getBackground());
            assertTrue(player.calls.contains("say:Your final answer?"));
            Window confirm = field(screen, "confirmWindow");
            assertTrue(confirm.isVisible());

            // "No" puts the plain pad back at once, while the window takes a moment to close.
            player.press("No");
            assertSame(screen.backgrounds.getPad(), wrong.getBackground());
            player.await("the dialog to close", () -> !confirm.isVisible(), 5);
            player.tap(wrong);
            // hideConfirm must close the dialog too when it is called directly.
            player.run(screen::hideConfirm);
            player.await("hideConfirm to close the dialog", () -> !confirm.isVisible(), 5);

            AnswerPanel right = player.rightOption();
            player.answer(right);
            // Question 1 pays 1000, and applause, never laughter, follows a right answer.
            assertEquals("1000", money(player));
            player.await("the right option to blink", () -> right.getBackground() == screen.backgrounds.getPadGreen(), 5);
            player.await("applause", () -> player.played.contains("applause.ogg"), 5);
            assertFalse(player.played.contains("laughter.ogg"));
            player.await("the next banner", () -> player.calls.contains("say:Question 2 goes for 2000 naira"), 15);
            awaitQuestion(player, 2);
            // From question 2 on, questions come from normalBank.
            assertSame(field(field(screen.questions, "normalBank"), "questions"), field(screen.questions, "current"));
        }
    }

    @Test
    public void wrongAnswerBlinksTheRightOneAndOpensThePrizeDialog() {
        try (Player player = start()) {
            GameScreen screen = player.play();
            player.awaitLive();
            AnswerPanel right = player.rightOption();
            player.answer(player.wrongOption());
            // After a wrong answer the right option blinks green, so the player sees which one it
            // was.
            player.await("the right option to blink", () -> right.getBackground() == screen.backgrounds.getPadGreen(), 5);
            player.await("laughter", () -> player.played.contains("laughter.ogg"), 5);
            assertFalse(player.played.contains("applause.ogg"));
            awaitPrizeDialog(player);
            // Losing on question 1 pays 0.
            assertEquals("0", prizeLabel(player, "priceLabel"));
            assertEquals("Go home with nothing", prizeLabel(player, "descriptionLabel"));
        }
    }

    @Test
    public void countdownRingsAtTenAndEndsTheGameAtZero() {
        try (Player player = start()) {
            GameScreen screen = player.play();
            Label timer = field(screen, "timerLabel");
            player.awaitLive();
            // Seeing "58" shows that the countdown has started ticking.
            player.await("the countdown", () -> timer.getText().toString().equals("58"), 5);
            // Setting secondsLeft to 12 reaches the alarm at 10 in about two ticks instead of
            // waiting out the whole count.
            player.run(() -> set(screen, "secondsLeft", 12));
            player.await("the alarm", () -> player.played.contains("alarm.ogg"), 5);
            assertEquals("10", player.gl(() -> timer.getText().toString()));
            // The alarm does not end the game.
            assertFalse(player.gl(() -> prizeWindow(player).isVisible()));

            // The option is only tapped, not confirmed, so the countdown runs out to zero with the
            // confirm dialog still open and ends the game.
            player.tap(player.wrongOption());
            awaitPrizeDialog(player);
            assertTrue(player.played.contains("laughter.ogg"));
            String question = screen.questions.getOption(0);
            // "Yes" pressed after the game has ended does nothing: no click sound, the same
            // question, and the confirm window still visible.
            player.press("Yes");
            player.pause(0.5);
            assertFalse(player.played.contains("yes_click.ogg"));
            assertEquals(question, screen.questions.getOption(0));
            assertTrue(player.gl(() -> GameJobsTest.<Window>field(screen, "confirmWindow").isVisible()));
        }
    }

    @Test
    public void lifelinesWorkOnceWhileLiveAndComeBackOnPlayAgain() {
        try (Player player = start()) {
            GameScreen screen = player.play();
            Button fifty = player.lifeline("fifty");
            Button call = player.lifeline("helpLine");
            Button audience = player.lifeline("audience");
            player.tap(fifty);
            // Lifelines are ignored until the question is live, so fifty stays visible here.
            assertTrue(fifty.isVisible());
            player.awaitLive();

            AnswerPanel right = player.rightOption();
            player.tap(fifty);
            assertFalse(fifty.isVisible());
            int shown = 0;
            for (int i = 1; i <= 4; i++) {
                shown += screen.answers.get(i).isVisible() ? 1 : 0;
            }
            // Fifty-fifty leaves exactly two options, and the right one is always among them.
            assertEquals(2, shown);
            assertTrue(right.isVisible());

            Label timer = field(screen, "timerLabel");
            Table friend = field(screen.hud, "friendPanel");
            Label message = field(screen.hud, "messageLabel");
            player.tap(call);
            assertFalse(call.isVisible());
            String pausedAt = player.gl(() -> timer.getText().toString());
            player.await("the friend's answer", () -> message.getText().toString().startsWith("The answer is "), 6);
            // The countdown stays frozen while the friend answers.
            assertEquals(pausedAt, player.gl(() -> timer.getText().toString()));
            // The friend names a letter title such as "B: ".
            String named = message.getText().toString().substring("The answer is ".length());
            assertTrue(named, Arrays.asList("A: ", "B: ", "C: ", "D: ").contains(named));
            assertTrue(Arrays.asList("I am not sure at all", "I am not too sure", "I am very sure")
                    .contains(GameJobsTest.<Label>field(screen.hud, "confidenceLabel").getText().toString()));
            player.tap(closeIn(player, friend, true));
            assertFalse(friend.isVisible());
            // Closing the friend panel starts the countdown again.
            player.await("the countdown to go on", () -> !timer.getText().toString().equals(pausedAt), 3);

            player.tap(audience);
            assertFalse(audience.isVisible());
            Array<TextButton> bars = field(screen.hud, "percentButtons");
            // Index 0 of answers is the question, so option i maps to bar i − 1; the right
            // option's bar reads "80%".
            int column = screen.answers.indexOf(right, true) - 1;
            assertEquals("80%", bars.get(column).getText().toString());
            Table panel = field(screen.hud, "audiencePanel");
            // The bars grow in; a scaleY of 1 means this bar has finished.
            player.await("the bars", () -> bars.get(column).getScaleY() == 1f, 6);
            player.tap(closeIn(player, panel, true));

            // Fifty-fifty hid two options, so this picks the one wrong option still visible.
            AnswerPanel wrong = player.gl(() -> {
                for (int i = 1; i <= 4; i++) {
                    if (screen.answers.get(i) != right && screen.answers.get(i).isVisible()) {
                        return screen.answers.get(i);
                    }
                }
                return null;
            });
            player.answer(wrong);
            awaitPrizeDialog(player);
            player.press("Play Again");
            // "Play Again" brings back all three lifelines and all four option panels.
            assertTrue(fifty.isVisible() && call.isVisible() && audience.isVisible());
            for (int i = 1; i <= 4; i++) {
                assertTrue(screen.answers.get(i).isVisible());
            }
        }
    }

    @Test
    public void walkAwayAsksAndEndsWithWhatWasWon() {
        try (Player player = start()) {
            GameScreen screen = player.play();
            Button away = player.lifeline("walkAway");
            player.awaitLive();
            player.tap(away);
            // The shown flag changes at once, but the window animates out, so it is awaited
            // separately.
            assertTrue(screen.quitDialog.shown);
            assertTrue(player.hasLabel("AWAY"));
            assertTrue(player.hasLabel("Do you want to walk away?"));
            player.press("No");
            assertFalse(screen.quitDialog.shown);
            awaitClosed(player, field(screen.quitDialog, "window"));
            // After "No" the question is still live and can be answered.
            assertTrue(screen.isAnswerLocked());

            player.answer(player.rightOption());
            awaitQuestion(player, 2);
            player.tap(away);
            // Walking away after winning question 1 pays that 1000 with applause.
            player.press("Yes");
            assertTrue(player.played.contains("applause.ogg"));
            awaitPrizeDialog(player);
            assertEquals("1000", prizeLabel(player, "priceLabel"));
            assertEquals("One thousand naira", prizeLabel(player, "descriptionLabel"));
        }
    }

    @Test
    public void escapeAsksToQuitAndYesSavesTheBanksAndReturnsToTheMenu() {
        try (Player player = start()) {
            GameScreen screen = player.play();
            // Escape opens the quit dialog even before the first question is live.
            player.key(Input.Keys.ESCAPE);
            assertTrue(screen.quitDialog.shown);
            assertTrue(player.hasLabel("QUIT"));
            player.press("No");
            assertFalse(screen.quitDialog.shown);
            awaitClosed(player, field(screen.quitDialog, "window"));

            player.awaitLive();
            player.key(Input.Keys.ESCAPE);
            player.press("Yes");
            // Setting the left-behind countdown to 4 means laughter would be heard within the
            // pause below if that countdown still ran over the menu.
            player.run(() -> set(screen, "secondsLeft", 4));
            player.awaitMenu();
            assertTrue(player.calls.contains("ad"));
            for (String bank : new String[]{"simpleQuestions", "normalQuestions", "hardQuestions", "hardestQuestions"}) {
                // Quitting writes all four banks into Player.RUN_DIR.
                assertTrue(bank, new File(Player.RUN_DIR, bank).exists());
            }
            // The countdown of the question left behind does not run out over the menu.
            Player.pause(5);
            assertFalse(player.played.contains("laughter.ogg"));
        }
    }

    @Test
    public void prizeDialogPlaysAgainFromNothingOrQuitsToTheMenu() {
        try (Player player = start()) {
            GameScreen screen = player.play();
            player.awaitLive();
            player.answer(player.rightOption());
            awaitQuestion(player, 2);
            player.answer(player.wrongOption());
            awaitPrizeDialog(player);
            // Losing question 2 still pays the 1000 already won.
            assertEquals("1000", prizeLabel(player, "priceLabel"));
            assertEquals("One thousand naira", prizeLabel(player, "descriptionLabel"));
            // The calls are cleared so that the "ad" below can only come from "Play Again".
            player.calls.clear();
            player.press("Play Again");
            assertTrue(player.calls.contains("ad"));
            assertEquals("0", money(player));
            awaitQuestion(player, 1);
            // "Play Again" starts over from nothing: the money and the prize amount both go back
            // to "0".
            assertEquals("0", screen.prizeAmount);

            player.answer(player.wrongOption());
            awaitPrizeDialog(player);
            assertEquals("0", prizeLabel(player, "priceLabel"));
            player.press("Quit");
            player.awaitMenu();
        }
    }

    @Test
    public void levelsSixAndElevenAskForAnAdAndDrawFromHarderBanks() {
        try (Player player = start()) {
            GameScreen screen = player.play();
            player.awaitLive();
            // Setting questionNumber to 5 means the next right answer moves to question 6, a
            // milestone that asks for an ad and draws from hardBank.
            player.run(() -> screen.questionNumber = 5);
            player.answer(player.rightOption());
            player.await("the milestone", () -> player.calls.contains("ad"), 5);
            awaitQuestion(player, 6);
            assertTrue(player.calls.contains("say:Question 6 goes for 20000 naira"));
            assertSame(field(field(screen.questions, "hardBank"), "questions"), field(screen.questions, "current"));

            player.calls.clear();
            // In the same way, 10 moves to question 11, which draws from expertBank and announces
            // the 100000 guarantee.
            player.run(() -> screen.questionNumber = 10);
            player.answer(player.rightOption());
            player.await("the milestone", () -> player.calls.contains("ad"), 5);
            player.await("the banner", () -> player.calls.contains(
                    "say:Question 11 to 15 are not guaranteed. If you fail, you go with 100000."), 10);
            awaitQuestion(player, 11);
            assertSame(field(field(screen.questions, "expertBank"), "questions"), field(screen.questions, "current"));
        }
    }

    @Test
    public void prizeForEachEnding() {
        try (Player player = start()) {
            GameScreen screen = player.play();
            player.awaitLive();
            // Losing at question 12 still pays the guaranteed 100,000.
            player.run(() -> screen.questionNumber = 12);
            player.answer(player.wrongOption());
            awaitPrizeDialog(player);
            assertEquals("100,000", prizeLabel(player, "priceLabel"));
            assertEquals("One hundred thousand naira", prizeLabel(player, "descriptionLabel"));

            player.press("Play Again");
            awaitQuestion(player, 1);
            // Winning question 15 pays 1,000,000 and sets off seven explosion sounds.
            player.run(() -> screen.questionNumber = 15);
            player.answer(player.rightOption());
            awaitPrizeDialog(player);
            assertEquals("1,000,000", prizeLabel(player, "priceLabel"));
            assertEquals("One million naira", prizeLabel(player, "descriptionLabel"));
            player.await("seven bursts", () -> player.played.stream().filter("explosion.ogg"::equals).count() == 7, 8);

            // Play Again while bursts are still due drops the rest of them.
            player.press("Play Again");
            awaitQuestion(player, 1);
            player.run(() -> screen.questionNumber = 15);
            player.answer(player.rightOption());
            awaitPrizeDialog(player);
            player.press("Play Again");
            // The bursts heard so far are counted; none may follow in the next 4.5 seconds after
            // "Play Again".
            long bursts = player.played.stream().filter("explosion.ogg"::equals).count();
            Player.pause(4.5);
            assertEquals(bursts, player.played.stream().filter("explosion.ogg"::equals).count());
        }
    }

    @Test
    public void answeredQuestionsStayOutOfTheSavedBankAtTheNextStart() {
        String asked;
        int size;
        try (Player player = start()) {
            GameScreen screen = player.play();
            player.awaitLive();
            // The first run records the question asked and the bank's size before any answer.
            asked = screen.questions.getOption(0);
            size = GameJobsTest.<Array<?>>field(field(screen.questions, "generalBank"), "questions").size;
            player.answer(player.wrongOption());
            awaitPrizeDialog(player);
            player.press("Quit");
            player.awaitMenu();
        }
        try (Player player = start()) {
            GameScreen screen = player.play();
            player.awaitLive();
            Array<?> bank = field(field(screen.questions, "generalBank"), "questions");
            // At the next start the general bank is one shorter and no longer holds the question
            // asked.
            assertEquals(size - 1, bank.size);
            for (Object question : bank) {
                assertNotEquals(asked, field(question, "text"));
            }
        }
    }

    @Test
    public void soundOnLoopsTheMusicAndSoundOffPlaysNothing() {
        try (Player player = start()) {
            player.await("the music", () -> player.played.contains("background.ogg"), 5);
            Music music = player.gl(() -> player.game.assets.assetManager.get("sound/background.ogg", Music.class));
            assertTrue(player.gl(() -> music.isPlaying() && music.isLooping()));
        }
        Lwjgl3Preferences saved = new Lwjgl3Preferences(new FileHandle(new File(preferences.getRoot(), "hotData")));
        // The value is flushed so that the next Player reads it from the file.
        saved.putBoolean("allowSound", false);
        saved.flush();
        try (Player player = start()) {
            player.play();
            player.awaitLive();
            player.answer(player.wrongOption());
            awaitPrizeDialog(player);
            // With sound off, a whole game up to the prize dialog plays no sound at all.
            assertEquals(new ArrayList<String>(), player.played);
        }
    }
}
