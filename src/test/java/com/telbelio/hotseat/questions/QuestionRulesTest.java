/*
 * Checks QuizManager against each question bank class loaded on its own. It tests which bank a
 * level draws from, and that a bank refills from its built-in set once fewer than two questions
 * remain, both in memory and after a save and reload. No application runs here: noSavedBanks gives
 * Gdx.files a desktop implementation and removes saved bank files around every test.
 */
package com.telbelio.hotseat.questions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Files;
import com.badlogic.gdx.utils.Array;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The question rules the game rests on: which bank each level draws from, and when a bank refills. */
public class QuestionRulesTest {
    private static final String[] FILES = {"simpleQuestions", "normalQuestions", "hardQuestions", "hardestQuestions"};

    /**
     * Runs before and after each test, so neither this test nor the next sees banks that an
     * earlier run saved.
     */
    @Before
    @After
    public void noSavedBanks() {
        // No application is started in these tests, so Gdx.files is set to the desktop files
        // directly.
        Gdx.files = new Lwjgl3Files();
        for (String file : FILES) {
            Gdx.files.local(file).delete();
        }
    }

    private static boolean holds(Array<Question> bank, String text) {
        for (Question question : bank) {
            if (question.getText().equals(text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void levelsDrawFromTheGeneralNormalHardAndExpertBanks() {
        QuizManager quiz = new QuizManager();
        quiz.loadAll();
        SimpleQuestionBank general = new SimpleQuestionBank();
        general.init();
        NormalQuestionBank normal = new NormalQuestionBank();
        normal.load();
        HardQuestionBank hard = new HardQuestionBank();
        hard.prepareQuestions();
        HardestQuestionBank expert = new HardestQuestionBank();
        expert.loadQuestions();
        // Each bank is loaded through its own class, giving the full set that a level's question
        // must come from.
        Array<?>[] banks = {general.questions, normal.questions, hard.questions, expert.questions};
        // Level 1 draws from the general bank, levels 2 to 5 from normal, 6 to 10 from hard, and
        // 11 to 15 from expert.
        int[][] levels = {{1}, {2, 3, 4, 5}, {6, 7, 8, 9, 10}, {11, 12, 13, 14, 15}};
        for (int bank = 0; bank < 4; bank++) {
            for (int level : levels[bank]) {
                quiz.selectBank(level);
                // The text getOption(0) gives after selectBank must equal the text of a question
                // in the expected bank.
                assertTrue("level " + level, holds((Array<Question>) banks[bank], quiz.getOption(0)));
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static Array<Question> bank(QuizManager quiz, String name) {
        try {
            // getDeclaredField reaches the private bank field; getField then finds only a public
            // field named questions.
            java.lang.reflect.Field field = QuizManager.class.getDeclaredField(name);
            field.setAccessible(true);
            Object bank = field.get(quiz);
            return (Array<Question>) bank.getClass().getField("questions").get(bank);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void aBankWithFewerThanTwoLeftIsRefilledFromItsBuiltInSet() {
        String[] banks = {"generalBank", "normalBank", "hardBank", "expertBank"};
        QuizManager quiz = new QuizManager();
        quiz.loadAll();
        int[] full = new int[4];
        for (int i = 0; i < 4; i++) {
            full[i] = bank(quiz, banks[i]).size;
            // truncate(2) keeps the first two questions, the most a bank can hold and still must
            // not refill.
            bank(quiz, banks[i]).truncate(2);
        }
        quiz.refillAll();
        for (int i = 0; i < 4; i++) {
            assertEquals("two left are kept", 2, bank(quiz, banks[i]).size);
            bank(quiz, banks[i]).truncate(1);
        }
        // With one question left, refilling restores the full size recorded earlier; for example,
        // a bank of 30 goes from 1 back to 30.
        quiz.refillAll();
        for (int i = 0; i < 4; i++) {
            assertEquals(banks[i], full[i], bank(quiz, banks[i]).size);
            bank(quiz, banks[i]).truncate(1);
        }

        // A bank saved with one question left starts again from the built-in set too.
        quiz.saveAll();
        // A fresh manager must load banks that were saved with one question each as full built-in
        // sets.
        QuizManager next = new QuizManager();
        next.loadAll();
        for (int i = 0; i < 4; i++) {
            assertEquals(banks[i], full[i], bank(next, banks[i]).size);
        }
    }
}
