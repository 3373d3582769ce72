/*
 * Keeps one shared list of quiz questions, filled by init and written back by saveQuestions. init
 * first appends whatever the local file holds. If fewer than two came back, it swaps in a freshly
 * shuffled built-in set, and resetIfTooFew applies the same swap later without touching disk. The
 * file round-trips through an EntryList wrapper with the libGDX Json reader and writer, so the
 * on-disk layout follows that class's fields. A bank needs init before use, since the constructor
 * leaves the list empty.
 */
package com.telbelio.hotseat.questions;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Json;
import com.telbelio.hotseat.core.EntryList;

/**
 * Holds the quiz questions. They come from the local "simpleQuestions" JSON file or, when fewer
 * than two are available, from a built-in set of 25.
 */
public class SimpleQuestionBank {

    /**
     * Public and mutable, so callers can read, reorder or remove entries directly. Whatever is
     * left here, in this order, is what saveQuestions writes and what resetIfTooFew measures.
     */
    public Array<Question> questions;

    /**
     * Starts empty. Nothing is read from disk until init runs.
     */
    public SimpleQuestionBank() {
        // Created here so loadQuestions can call addAll on it without a null check.
        questions = new Array<>();
    }

    /**
     * Builds 25 questions. Each answer repeats one option's text exactly rather than naming a
     * letter, so an edited option needs the same edit in its answer.
     */
    private void addDefaultQuestions() {
        // One local variable is reused for all 25 entries, and each block reassigns it to a fresh
        // Question before configuring it, so no two entries share an object.
        Question question = new Question();
        // The setters run after addTo, so entries are only filled in if addTo keeps this same
        // object rather than a copy.
        question.addTo(questions);
        question.setText("Solve 1/2 + 1/2");
        question.setOptionA("2");
        question.setOptionB("4");
        question.setOptionC("1");
        question.setOptionD("0");
        // With options "2", "4", "1" and "0", the only option equal to this answer string is C.
        question.setAnswer("1");
        // A fresh instance is needed for each entry: if addTo keeps the reference, setting the
        // next question's fields on the previous object would overwrite that entry and add the
        // same object twice.
        question = new Question();
        question.addTo(questions);
        question.setText("Solved (2 + 4) - (1 + 5)");
        question.setOptionA("-1");
        question.setOptionB("2");
        question.setOptionC("0");
        question.setOptionD("3");
        question.setAnswer("0");
        question = new Question();
        question.addTo(questions);
        question.setText("How many weeks are there in a month?");
        question.setOptionA("4 weeks");
        question.setOptionB("5 weeks");
        question.setOptionC("6 weeks");
        question.setOptionD("7 weeks");
        question.setAnswer("4 weeks");
        question = new Question();
        question.addTo(questions);
        question.setText("The last day of the week is");
        question.setOptionA("Sunday");
        question.setOptionB("Monday");
        question.setOptionC("Saturday");
        question.setOptionD("Friday");
        question.setAnswer("Saturday");
        question = new Question();
        question.addTo(questions);
        question.setText("Another name for biro is");
        question.setOptionA("Paper");
        question.setOptionB("Pen");
        question.setOptionC("Paint");
        question.setOptionD("Color");
        question.setAnswer("Pen");
        question = new Question();
        question.addTo(questions);
        question.setText("The language used in China is");
        question.setOptionA("Chinese/Korea");
        question.setOptionB("Chinese/French");
        question.setOptionC("Chinese/Arabic");
        question.setOptionD("Chinese/English");
        question.setAnswer("Chinese/English");
        question = new Question();
        question.addTo(questions);
        question.setText("Butterflies were originally called");
        question.setOptionA("Flutterflies");
        question.setOptionB("Lycaenidae");
        question.setOptionC("Fruit flies");
        question.setOptionD("Black flies");
        question.setAnswer("Flutterflies");
        question = new Question();
        question.addTo(questions);
        question.setText("Who invented Facebook?");
        question.setOptionA("Mark Zuckerberg");
        question.setOptionB("Larry page");
        question.setOptionC("Sergey Brin");
        question.setOptionD("Bob Jensen");
        question.setAnswer("Mark Zuckerberg");
        question = new Question();
        question.addTo(questions);
        question.setText("What is the name for a male cat?");
        question.setOptionA("Tom");
        question.setOptionB("Jack");
        question.setOptionC("Jerry");
        question.setOptionD("Bitch");
        question.setAnswer("Tom");
        question = new Question();
        question.addTo(questions);
        question.setText("What appliance do you wash dish in?");
        question.setOptionA("Washing Machine");
        question.setOptionB("Dishwasher");
        question.setOptionC("Electric washer");
        question.setOptionD("Bucket washer");
        question.setAnswer("Dishwasher");
        question = new Question();
        question.addTo(questions);
        question.setText("Which of the following plays CD?");
        question.setOptionA("DC player");
        question.setOptionB("TV player");
        question.setOptionC("DSTV player");
        question.setOptionD("CD player");
        question.setAnswer("CD player");
        question = new Question();
        question.addTo(questions);
        question.setText("What sound does a cow make?");
        question.setOptionA("Moo");
        question.setOptionB("Mew");
        question.setOptionC("Wow");
        question.setOptionD("Coo");
        question.setAnswer("Moo");
        question = new Question();
        question.addTo(questions);
        question.setText("What is a male goat called?");
        question.setOptionA("Billy");
        question.setOptionB("Nanny");
        question.setOptionC("Kid");
        question.setOptionD("Ram");
        question.setAnswer("Billy");
        question = new Question();
        question.addTo(questions);
        question.setText("The white colour in the Nigerian flag stands for");
        question.setOptionA("War");
        question.setOptionB("Peace");
        question.setOptionC("Land");
        question.setOptionD("Culture");
        question.setAnswer("Peace");
        question = new Question();
        question.addTo(questions);
        question.setText("Which of these food is known as African Salad?");
        question.setOptionA("Amala");
        question.setOptionB("Masara");
        question.setOptionC("Abacha");
        question.setOptionD("Fufu");
        question.setAnswer("Abacha");
        question = new Question();
        question.addTo(questions);
        question.setText("Nigeria became a Republic in which year?");
        question.setOptionA("1863");
        question.setOptionB("1763");
        question.setOptionC("1964");
        question.setOptionD("1963");
        question.setAnswer("1963");
        question = new Question();
        question.addTo(questions);
        question.setText("Who discovered River Niger?");
        question.setOptionA("Mungo Park");
        question.setOptionB("Lord Lugard");
        question.setOptionC("Awolowo");
        question.setOptionD("Azikiwe");
        question.setAnswer("Mungo Park");
        question = new Question();
        question.addTo(questions);
        question.setText("The Nigeria Flag has how many colours?");
        question.setOptionA("4");
        question.setOptionB("3");
        question.setOptionC("5");
        question.setOptionD("2");
        // The correct slot varies across the set (C, C, A, C, B for the first five, D here), and
        // after the shuffle the build order says nothing about which entry comes first.
        question.setAnswer("2");
        question = new Question();
        question.addTo(questions);
        question.setText("Where is Yankari Game Reserve located in Nigeria?");
        question.setOptionA("Kaduna");
        question.setOptionB("Lagos");
        question.setOptionC("Bauchi");
        question.setOptionD("Enugu");
        question.setAnswer("Bauchi");
        question = new Question();
        question.addTo(questions);
        question.setText("Who captain Nigeria team to the Atlanta 1996?");
        question.setOptionA("Okocha");
        question.setOptionB("Garba Lawal");
        question.setOptionC("Kanu Nwankwo");
        question.setOptionD("Sunday Oliseh");
        question.setAnswer("Kanu Nwankwo");
        question = new Question();
        question.addTo(questions);
        question.setText("What is the meaning of Wazobia?");
        question.setOptionA("Go");
        question.setOptionB("Come");
        question.setOptionC("Run");
        question.setOptionD("Talk");
        question.setAnswer("Come");
        question = new Question();
        question.addTo(questions);
        question.setText("Who was the first prime minister of Nigeria?");
        question.setOptionA("Tafawa Balewa");
        question.setOptionB("Nnamdi Azikiwe");
        question.setOptionC("Ahmadu Bello");
        question.setOptionD("Obafemi Awolowo");
        question.setAnswer("Tafawa Balewa");
        question = new Question();
        question.addTo(questions);
        question.setText("The capital of Nigeria is......?");
        question.setOptionA("Lagos");
        question.setOptionB("Ibadan");
        question.setOptionC("Enugu");
        question.setOptionD("Abuja");
        question.setAnswer("Abuja");
        question = new Question();
        question.addTo(questions);
        question.setText("Nigeria got her independent in which year?");
        question.setOptionA("1950");
        question.setOptionB("1960");
        question.setOptionC("1970");
        question.setOptionD("1980");
        question.setAnswer("1960");
        question = new Question();
        question.addTo(questions);
        question.setText("How many faces does a traditional dice have?");
        question.setOptionA("8");
        question.setOptionB("5");
        question.setOptionC("4");
        question.setOptionD("6");
        // Last of the 25 entries, which is the size every fallback in init or resetIfTooFew
        // produces.
        question.setAnswer("6");
        // The shuffle happens once per build. A saved default set keeps whatever order it had when
        // saveQuestions ran, and loading does not reshuffle it.
        questions.shuffle();
    }

    /**
     * Appends to the current list, so calling it on a non-empty bank duplicates entries. A missing
     * file adds nothing. A file the libGDX Json reader cannot parse throws out of init instead of
     * falling back to defaults.
     */
    private void loadQuestions() {
        // Same file name that saveQuestions writes. The two must change together.
        FileHandle questionsStorage = Gdx.files.local("simpleQuestions");
        // When the file is absent, nothing is appended and the list keeps whatever size it had. On
        // a first init that size is zero, which triggers the defaults.
        if (questionsStorage.exists()) {
            Json jsonFile = new Json();
            // A fresh Json instance per call reads the whole file into an EntryList, whose entries
            // field is then copied across.
            EntryList list = jsonFile.fromJson(EntryList.class, questionsStorage);
            // addAll appends after any existing items rather than replacing them, and it keeps the
            // file's order.
            questions.addAll(list.entries);
        }
    }

    /**
     * Zero or one loaded question counts as too few: the single entry is dropped and the defaults
     * replace it. Two or more saved questions are kept as loaded and are not shuffled.
     */
    void init() {
        // Loading must come first so the size check below sees the file's contents.
        loadQuestions();
        // Example: a file with 1 question gives size 1, which is under 2, so the bank ends with
        // the 25 defaults. A file with 2 questions gives size 2, and those two stay.
        if (questions.size < 2) {
            // Without this clear, addDefaultQuestions would append behind a lone loaded question,
            // giving 26 entries.
            questions.clear();
            addDefaultQuestions();
        }
    }

    /**
     * Same threshold as init, applied to the in-memory list only. The file is not read again.
     */
    void resetIfTooFew(){
        // Example: if callers remove entries until 1 remains, the next call discards it and builds
        // a new shuffled set of 25. With 2 left, nothing changes.
        if (questions.size < 2) {
            questions.clear();
            addDefaultQuestions();
        }
    }

    /**
     * Overwrites the local file with the whole current list in its current order, including
     * defaults if they were built.
     */
    void saveQuestions() {
        // A new wrapper on each call, so entries from earlier saves never accumulate in it.
        EntryList list = new EntryList();
        // Copies the references in list order, so the file holds the same sequence the bank has
        // now and loadQuestions restores it in that order.
        list.entries.addAll(questions);
        Json jsonFile = new Json();
        // Uses the same "simpleQuestions" local path that loadQuestions reads, so a later init
        // picks up exactly this list.
        jsonFile.toJson(list, Gdx.files.local("simpleQuestions"));
    }
}
