/*
 * Keeps the hard-question pool in one libGDX Array that every method reads or rewrites in place.
 * loadQuestions reads the local file "hardestQuestions" through libGDX Json. When fewer than 2
 * questions come back, it replaces them with the built-in set from addDefaultQuestions, and
 * refillIfLow applies the same rule later during play. saveHardestQuestions writes whatever the
 * list holds at that moment to the same file, so the pool left at save time is where the next
 * loadQuestions starts. loadQuestions should run once per bank, because the file's contents are
 * appended to the list rather than assigned over it.
 */
package com.telbelio.hotseat.questions;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Json;
import com.telbelio.hotseat.core.EntryList;

/**
 * Holds the pool of quiz questions that the game draws from. The list is changed in place by
 * loading, refilling and saving, and the public field exposes that same list to callers.
 */
class HardestQuestionBank {

    /**
     * After construction no method assigns a new Array to this field. Every clear, refill and
     * shuffle happens on this one object, so any caller holding the reference sees each change.
     */
    public Array<Question> questions;

    /**
     * Starts with an empty pool. Nothing is read from storage until loadQuestions is called.
     */
    HardestQuestionBank() {
        // Creating the Array here means size is 0, not a null list, before any load. The size < 2
        // checks in loadQuestions and refillIfLow can then run safely on a bank that never read a
        // file.
        questions = new Array<Question>();
    }

    /**
     * Appends the 58 built-in questions to whatever the list already holds. Both callers clear the
     * list first, so after a reset the pool has exactly 58 entries.
     */
    private void addDefaultQuestions() {
        // Each question is handed to addTo before its text and options are set. The setters below
        // work on the same object reference, so these values end up on the object that was passed
        // to addTo.
        Question q1 = new Question();
        // addTo is given the shared questions field, so every block in this method works on the
        // same list that the bank exposes. Each block follows one order: construct, hand over the
        // list, then set the text, the four options and the answer.
        q1.addTo(questions);
        q1.setText("The fear of monkeys is called");
        q1.setOptionA("Ailurophobia");
        q1.setOptionB("Phasmophobia");
        q1.setOptionC("Pithecophobia");
        q1.setOptionD("Cynophobia");
        // The answer is stored as the full text of the correct option, not as a letter. Every
        // built-in answer here matches one option string character for character. A new entry
        // whose answer differs from all four options, even by spacing or case, has no option equal
        // to its answer.
        q1.setAnswer("Pithecophobia");

        // Options are plain strings held per question. "Ailurophobia" and "Cynophobia" also appear
        // in q1, and one question's answer has no effect on the other's options.
        Question q2 = new Question();
        q2.addTo(questions);
        q2.setText("The fear of cats is called");
        q2.setOptionA("Ailurophobia");
        q2.setOptionB("Herpetophobia");
        q2.setOptionC("Arachnophobia");
        q2.setOptionD("Cynophobia");
        q2.setAnswer("Ailurophobia");

        Question q3 = new Question();
        q3.addTo(questions);
        q3.setText("The group of minerals chemically containing hydrocarbons is");
        q3.setOptionA("Silicate group");
        q3.setOptionB("Hydride group");
        q3.setOptionC("Organic group");
        q3.setOptionD("Oxide group");
        q3.setAnswer("Organic group");

        Question q4 = new Question();
        q4.addTo(questions);
        q4.setText("The great Victoria desert is located in");
        q4.setOptionA("Australia");
        q4.setOptionB("West Africa");
        q4.setOptionC("Canada");
        q4.setOptionD("North America");
        q4.setAnswer("Australia");

        Question q5 = new Question();
        q5.addTo(questions);
        q5.setText("The humidity of the air depends upon");
        q5.setOptionA("temperature");
        q5.setOptionB("location");
        q5.setOptionC("weather");
        q5.setOptionD("all of the above");
        // The answer is the whole of option D, lowercase as written. "All of the above" with a
        // capital letter would not equal any of the four options.
        q5.setAnswer("all of the above");

        Question q6 = new Question();
        q6.addTo(questions);
        q6.setText("The temperature increases rapidly after");
        q6.setOptionA("stratosphere");
        q6.setOptionB("exosphere");
        q6.setOptionC("troposphere");
        q6.setOptionD("ionosphere");
        q6.setAnswer("ionosphere");

        Question q7 = new Question();
        q7.addTo(questions);
        q7.setText("A group of pugs is called?");
        q7.setOptionA("Dazzle");
        q7.setOptionB("A grumble");
        q7.setOptionC("Pride");
        q7.setOptionD("Parade");
        // The article is part of the text, so "A grumble" matches option B. "grumble" alone would
        // match none of the options.
        q7.setAnswer("A grumble");

        Question q8 = new Question();
        q8.addTo(questions);
        q8.setText("A Giraffe tongue is about how many inches?");
        q8.setOptionA("31 inches");
        q8.setOptionB("51 inches");
        q8.setOptionC("21 inches");
        q8.setOptionD("41 inches");
        // The unit is stored inside the string, so the answer "21 inches" lines up only with
        // option C. Writing just "21" would match nothing.
        q8.setAnswer("21 inches");

        Question q9 = new Question();
        q9.addTo(questions);
        q9.setText("The layer of the earth, immediately below the crust is called?");
        q9.setOptionA("Outer core");
        q9.setOptionB("Inner core");
        q9.setOptionC("Inner mantle");
        q9.setOptionD("Outer mantle");
        q9.setAnswer("Outer mantle");

        Question q10 = new Question();
        q10.addTo(questions);
        q10.setText("The hot and the cold desert together occupy nearly __ land area of the world?");
        q10.setOptionA("1/4th");
        q10.setOptionB("1/3rd");
        q10.setOptionC("1/2");
        q10.setOptionD("3/4th");
        // Fractions are kept as text, and nothing here parses them as numbers. "1/3rd" is option
        // B, and "1/2" in option C is simply a different string.
        q10.setAnswer("1/3rd");

        Question q11 = new Question();
        q11.addTo(questions);
        q11.setText("Who was banned from entering China for his role in the movie \"Seven Years In Tibet\"?");
        q11.setOptionA("Victor Wong");
        q11.setOptionB("Brad Pitt");
        q11.setOptionC("Ric Young");
        q11.setOptionD("David Thewlis");
        q11.setAnswer("Brad Pitt");

        Question q12 = new Question();
        q12.addTo(questions);
        q12.setText("Who ate almost all the animals he discovered?");
        q12.setOptionA("Charles Darwin");
        q12.setOptionB("Gregor Mendel");
        q12.setOptionC("Robert Hooke");
        q12.setOptionD("Jane Goodall");
        // The correct option can sit in any slot. Here it is A, in q14 it is also A, and in q16 it
        // is C, so the slot position carries no meaning.
        q12.setAnswer("Charles Darwin");

        Question q13 = new Question();
        q13.addTo(questions);
        q13.setText("The infrared radiation by sun are strongly absorbed by");
        q13.setOptionA("Water vapour");
        q13.setOptionB("Ozone");
        q13.setOptionC("Oxygen");
        q13.setOptionD("Carbon dioxide");
        q13.setAnswer("Carbon dioxide");

        Question q14 = new Question();
        q14.addTo(questions);
        q14.setText("The largest country of the world by geographical area is");
        q14.setOptionA("Russia");
        q14.setOptionB("Vatican City");
        q14.setOptionC("Australia");
        q14.setOptionD("USA");
        q14.setAnswer("Russia");

        Question q15 = new Question();
        q15.addTo(questions);
        q15.setText("The Island state of Australia is");
        q15.setOptionA("Victoria");
        q15.setOptionB("Tasmania");
        q15.setOptionC("QueenLand");
        q15.setOptionD("New South Wales");
        // The answer must copy the option's spelling exactly. "Tasmania" is option B, and option C
        // "QueenLand" is matched by its text as written.
        q15.setAnswer("Tasmania");

        Question q16 = new Question();
        q16.addTo(questions);
        q16.setText("Tiger and nurse are species of which fish?");
        q16.setOptionA("Barracuda");
        q16.setOptionB("Salmon");
        q16.setOptionC("Shark");
        q16.setOptionD("Tuna");
        q16.setAnswer("Shark");

        Question q17 = new Question();
        q17.addTo(questions);
        q17.setText("Which mammals practice \"knuckle walking\"?");
        q17.setOptionA("Hyenas");
        q17.setOptionB("Giraffes");
        q17.setOptionC("Lemurs");
        q17.setOptionD("Gorillas");
        q17.setAnswer("Gorillas");

        Question q18 = new Question();
        q18.addTo(questions);
        q18.setText("Who discovered Oxygen?");
        q18.setOptionA("Joseph Priestley");
        q18.setOptionB("Antoine Lavoisier");
        q18.setOptionC("Carl Wilhelm");
        q18.setOptionD("Robert Boyle");
        q18.setAnswer("Joseph Priestley");

        Question q19 = new Question();
        q19.addTo(questions);
        q19.setText("The Kingdom of Great Britain came into being in which year?");
        q19.setOptionA("May 1707");
        q19.setOptionB("June 1608");
        q19.setOptionC("April 1807");
        q19.setOptionD("March 1901");
        // The month and year together make up the option text. The answer "May 1707" equals option
        // A exactly, while "1707" alone would match nothing.
        q19.setAnswer("May 1707");

        Question q20 = new Question();
        q20.addTo(questions);
        q20.setText("Java programming language was invented by who?");
        q20.setOptionA("Anders Hejilsberg");
        q20.setOptionB("Alan Cooper");
        q20.setOptionC("Anders Hejilsberg");
        q20.setOptionD("James Gosling");
        q20.setAnswer("James Gosling");

        Question q21 = new Question();
        q21.addTo(questions);
        q21.setText("Who invented World Wide Web(WWW)?");
        q21.setOptionA("Robert Cailliau");
        q21.setOptionB("Tim Berners-Lee");
        q21.setOptionC("Anders Hejilsberg");
        q21.setOptionD("James Gosling");
        q21.setAnswer("Tim Berners-Lee");

        Question q22 = new Question();
        q22.addTo(questions);
        q22.setText("Who invented email?");
        q22.setOptionA("Vinton Cerf");
        q22.setOptionB("Robert Kahn");
        q22.setOptionC("Shiva Ayyadurai");
        q22.setOptionD("Robert Cailliau");
        q22.setAnswer("Shiva Ayyadurai");

        Question q23 = new Question();
        q23.addTo(questions);
        q23.setText("Who was the first man to enter the moon?");
        q23.setOptionA("Pete Conrad");
        q23.setOptionB("Neil Armstrong");
        q23.setOptionC("Buzz Aldrin");
        q23.setOptionD("Michael Collins");
        q23.setAnswer("Neil Armstrong");

        Question q24 = new Question();
        q24.addTo(questions);
        q24.setText("Who is the first FIFA president?");
        q24.setOptionA("Jules Rimet");
        q24.setOptionB("Arthur Drewry");
        q24.setOptionC("Stanly Rous");
        q24.setOptionD("Robert Guerin");
        // The answer "Robert Guerin" is option D, the last slot. An answer can point at any of A
        // to D, as long as its text is identical.
        q24.setAnswer("Robert Guerin");

        Question q25 = new Question();
        q25.addTo(questions);
        q25.setText("The first Motor Road in Nigeria is");
        q25.setOptionA("Calabar to River");
        q25.setOptionB("Lagos to Ibadan");
        q25.setOptionC("Kwara to Kebbi");
        q25.setOptionD("Enugu to Anambra");
        q25.setAnswer("Lagos to Ibadan");

        Question q26 = new Question();
        q26.addTo(questions);
        q26.setText("Who was the AU Secretary General from 1983 to 1985?");
        q26.setOptionA("Peter Onu");
        q26.setOptionB("Diallo Tell");
        q26.setOptionC("Edom Kojo");
        q26.setOptionD("Emeka Anyoku");
        q26.setAnswer("Peter Onu");

        Question q27 = new Question();
        q27.addTo(questions);
        q27.setText("Who was the second Pope?");
        q27.setOptionA("St Alexander I");
        q27.setOptionB("St Linus");
        q27.setOptionC("St Peter");
        q27.setOptionD("Papa John I");
        q27.setAnswer("St Peter");

        Question q28 = new Question();
        q28.addTo(questions);
        q28.setText("The World Festival of Arts and Culture(FESTAC) was first held in...?");
        q28.setOptionA("Nigeria");
        q28.setOptionB("South Africa");
        q28.setOptionC("Senegal");
        q28.setOptionD("Ghana");
        // "Senegal" is option C. Country names are matched as whole strings, so "Senegal " with a
        // trailing space would not match.
        q28.setAnswer("Senegal");

        Question q29 = new Question();
        q29.addTo(questions);
        q29.setText("Who was the first female medical doctor in Nigeria?");
        q29.setOptionA("Dr.Salamat Aliu");
        q29.setOptionB("Dr.Ameyo Adadevoh");
        q29.setOptionC("Dr.Rosemary Ogu");
        q29.setOptionD("Dr.Abimbola Silva");
        q29.setAnswer("Dr.Abimbola Silva");

        Question q30 = new Question();
        q30.addTo(questions);
        q30.setText("In which year was Southern Cameroon ceased to be part of Nigeria?");
        q30.setOptionA("1862");
        q30.setOptionB("1961");
        q30.setOptionC("1962");
        q30.setOptionD("1763");
        // Years are stored as strings, so "1961" matches option B by its text. "1962" in option C
        // differs by one character and stays a separate option.
        q30.setAnswer("1961");

        Question q31 = new Question();
        q31.addTo(questions);
        q31.setText("In which year was the first FIFA World Cup hosted?");
        q31.setOptionA("1920");
        q31.setOptionB("1930");
        q31.setOptionC("1940");
        q31.setOptionD("1950");
        q31.setAnswer("1930");

        Question q32 = new Question();
        q32.addTo(questions);
        q32.setText("Ophidiophobia is the fear of what?");
        q32.setOptionA("Lizard");
        q32.setOptionB("Spider");
        q32.setOptionC("Spirit");
        q32.setOptionD("Snake");
        q32.setAnswer("Snake");

        Question q33 = new Question();
        q33.addTo(questions);
        q33.setText("The first African Cup of Nations was held in which country?");
        q33.setOptionA("Nigeria");
        q33.setOptionB("Egypt");
        q33.setOptionC("Sudan");
        q33.setOptionD("South Africa");
        q33.setAnswer("Sudan");

        Question q34 = new Question();
        q34.addTo(questions);
        q34.setText("What is the botanical name of Mango?");
        q34.setOptionA("Musa Acuminata");
        q34.setOptionB("Malus Domestica");
        q34.setOptionC("Mangifera Indica");
        q34.setOptionD("Citrus Sinensis");
        q34.setAnswer("Mangifera Indica");

        Question q35 = new Question();
        q35.addTo(questions);
        q35.setText("The only woman to have been first lady of two separate countries is");
        q35.setOptionA("Isaura Nyusi");
        q35.setOptionB("Zanele Mbeki");
        q35.setOptionC("Stella Obasanjo");
        q35.setOptionD("Graca Machel");
        q35.setAnswer("Graca Machel");

        Question q36 = new Question();
        q36.addTo(questions);
        q36.setText("Which country first introduced license plate?");
        q36.setOptionA("Germany");
        q36.setOptionB("USA");
        q36.setOptionC("Nigeria");
        q36.setOptionD("France");
        q36.setAnswer("France");

        Question q37 = new Question();
        q37.addTo(questions);
        q37.setText("Paris was originally a Roman city called what?");
        q37.setOptionA("Lutetia");
        q37.setOptionB("Avignon");
        q37.setOptionC("Camembert");
        q37.setOptionD("Clichy");
        q37.setAnswer("Lutetia");

        Question q38 = new Question();
        q38.addTo(questions);
        q38.setText("When was Christmas legalized in USA?");
        q38.setOptionA("1636");
        q38.setOptionB("1736");
        q38.setOptionC("1836");
        q38.setOptionD("1936");
        q38.setAnswer("1836");

        Question q39 = new Question();
        q39.addTo(questions);
        q39.setText("What is a pregnant woman's doctor called?");
        q39.setOptionA("Gynecologist");
        q39.setOptionB("Obstetrician");
        q39.setOptionC("Pediatrician");
        q39.setOptionD("Osteopathic");
        q39.setAnswer("Obstetrician");

        Question q40 = new Question();
        q40.addTo(questions);
        q40.setText("In which year was the first African Cup of Nations hosted?");
        q40.setOptionA("March 1947");
        q40.setOptionB("April 1967");
        q40.setOptionC("May 1977");
        q40.setOptionD("February 1957");
        // The answer includes the month, "February 1957", which is option D. The year by itself
        // equals none of the four option strings.
        q40.setAnswer("February 1957");

        Question q41 = new Question();
        q41.addTo(questions);
        q41.setText("The hottest Sea in the world is");
        q41.setOptionA("Red Sea");
        q41.setOptionB("Persian Gulf");
        q41.setOptionC("Black Sea");
        q41.setOptionD("Adriatic Sea");
        q41.setAnswer("Persian Gulf");

        Question q42 = new Question();
        q42.addTo(questions);
        q42.setText("The smallest cat is the");
        q42.setOptionA("Bobcat");
        q42.setOptionB("Ocelot");
        q42.setOptionC("Singapuras");
        q42.setOptionD("Caracal");
        q42.setAnswer("Singapuras");

        Question q43 = new Question();
        q43.addTo(questions);
        q43.setText("The actual unit of time for 1/100th of the seconds is.....");
        q43.setOptionA("Jiffy");
        q43.setOptionB("30 minutes");
        q43.setOptionC("2 hours");
        q43.setOptionD("5 hours");
        q43.setAnswer("Jiffy");

        Question q44 = new Question();
        q44.addTo(questions);
        q44.setText("In 1881 how many persons served American president");
        q44.setOptionA("1");
        q44.setOptionB("3");
        q44.setOptionC("2");
        q44.setOptionD("5");
        // Numeric options are compared as text as well. The answer "3" equals option B, "3", and
        // not option C, "2". So B holds the answer even though the options are not in ascending
        // order.
        q44.setAnswer("3");

        Question q45 = new Question();
        q45.addTo(questions);
        q45.setText("Who was the first American President to use a telephone?");
        q45.setOptionA("Jimmy Carter");
        q45.setOptionB("Rutherford Hayes");
        q45.setOptionC("James Garfield");
        q45.setOptionD("Chester Arthur");
        q45.setAnswer("Rutherford Hayes");

        Question q46 = new Question();
        q46.addTo(questions);
        q46.setText("The first world war took place in which year?");
        q46.setOptionA("July 1614");
        q46.setOptionB("July 1714");
        q46.setOptionC("July 1914");
        q46.setOptionD("July 1814");
        // Option strings that differ only in the year, from "July 1614" to "July 1914", are still
        // distinct. The answer must carry both the month and the year.
        q46.setAnswer("July 1914");

        Question q47 = new Question();
        q47.addTo(questions);
        q47.setText("Angel Falls is a waterfall in which of these countries?");
        q47.setOptionA("Cameroon");
        q47.setOptionB("Brazil");
        q47.setOptionC("Venezuela");
        q47.setOptionD("Italy");
        q47.setAnswer("Venezuela");

        Question q48 = new Question();
        q48.addTo(questions);
        q48.setText("The coldest continent on earth is");
        q48.setOptionA("Antarctica");
        q48.setOptionB("Africa");
        q48.setOptionC("Asia");
        q48.setOptionD("North America");
        q48.setAnswer("Antarctica");

        Question q49 = new Question();
        q49.addTo(questions);
        q49.setText("Which of these birds is the fastest bird?");
        q49.setOptionA("Pigeon");
        q49.setOptionB("Hawk");
        q49.setOptionC("Indigo bunting");
        q49.setOptionD("Peregrine falcon");
        q49.setAnswer("Peregrine falcon");

        Question q50 = new Question();
        q50.addTo(questions);
        q50.setText("Who was the scorer of the first World Cup goal?");
        q50.setOptionA("Luis Monti");
        q50.setOptionB("Manuel Ferreira");
        q50.setOptionC("Marcel Langiller");
        q50.setOptionD("Lucien Laurent");
        q50.setAnswer("Lucien Laurent");

        Question q51 = new Question();
        q51.addTo(questions);
        q51.setText("Who was the first African to be appointed Governor in Commonwealth?");
        q51.setOptionA("Azikiwe");
        q51.setOptionB("Awolowo");
        q51.setOptionC("Adesoji Aderemi");
        q51.setOptionD("Tafawa Belewa");
        q51.setAnswer("Adesoji Aderemi");

        Question q52 = new Question();
        q52.addTo(questions);
        q52.setText("Who was the first Governor of Lagos Colony?");
        q52.setOptionA("Lord Lugard");
        q52.setOptionB("Awolowo");
        q52.setOptionC("H.S Freeman");
        q52.setOptionD("Akintola");
        q52.setAnswer("H.S Freeman");

        Question q53 = new Question();
        q53.addTo(questions);
        q53.setText("The first Aeroplane landed in Nigeria at Kano state in which year?");
        q53.setOptionA("1955");
        q53.setOptionB("1945");
        q53.setOptionC("1925");
        q53.setOptionD("1935");
        q53.setAnswer("1925");

        Question q54 = new Question();
        q54.addTo(questions);
        q54.setText("Who was the first elected UN Secretary-General?");
        q54.setOptionA("Gladwyn Jebb");
        q54.setOptionB("Dag Hammarskjold");
        q54.setOptionC("Kofi Annan");
        q54.setOptionD("Trygve Lie");
        q54.setAnswer("Trygve Lie");

        Question q55 = new Question();
        q55.addTo(questions);
        q55.setText("Who was the first Managing Director of NNPC?");
        q55.setOptionA("Thomas John");
        q55.setOptionB("R.A Marinho");
        q55.setOptionC("Benard Otti");
        q55.setOptionD("Aret Adams");
        q55.setAnswer("R.A Marinho");

        Question q56 = new Question();
        q56.addTo(questions);
        q56.setText("The first Chief of Army Staff in Nigeria was?");
        q56.setOptionA("Maj.Gen.C.B Welby");
        q56.setOptionB("Maj.Gen.D.A Ejoor");
        q56.setOptionC("Lt.Gen.Azazi");
        q56.setOptionD("Maj.Gen.A. Ironsi");
        // Dots and missing spaces belong to the string. "Maj.Gen.C.B Welby" equals option A only
        // in this exact form.
        q56.setAnswer("Maj.Gen.C.B Welby");

        Question q57 = new Question();
        q57.addTo(questions);
        q57.setText("Who was the world's first woman President?");
        q57.setOptionA("Agatha Barbara");
        q57.setOptionB("Corazon Aquino");
        q57.setOptionC("Mary Robinson");
        q57.setOptionD("Isabel Peron");
        q57.setAnswer("Isabel Peron");

        Question q58 = new Question();
        q58.addTo(questions);
        q58.setText("In which year was fuel price increased from 6k to 8.5k?");
        q58.setOptionA("1963");
        q58.setOptionB("1953");
        q58.setOptionC("1973");
        q58.setOptionD("1983");
        // q58 is the last append. At this point the list holds 58 entries in the order q1 to q58,
        // and the shuffle below then rearranges them.
        q58.setAnswer("1973");

        // Shuffling after all 58 appends means play order never follows the order written in this
        // method.
        questions.shuffle();
    }

    /**
     * Reads the saved pool from app-local storage, if a saved pool exists. The file name must stay
     * identical to the one in saveHardestQuestions, or saved progress is never read back.
     */
    private void loadHardestQuestions() {
        // Gdx.files.local resolves the bare name "hardestQuestions", which has no extension,
        // against the platform's local storage root.
        FileHandle file = Gdx.files.local("hardestQuestions");
        // On a first run, or after the file is removed, nothing is added and the list stays as it
        // was.
        if (file.exists()) {
            // This Json instance uses libGDX default settings, the same as the writer in
            // saveHardestQuestions. The file is therefore read in the layout that saving produces
            // for EntryList.
            Json json = new Json();
            // Json.fromJson throws a SerializationException on malformed content. It is not caught
            // here, so a corrupt file makes loadQuestions throw before the fallback check runs.
            EntryList list = json.fromJson(EntryList.class, file);
            // The entries are appended without clearing the list first. Calling this twice on the
            // same bank would hold the saved entries twice.
            questions.addAll(list.entries);
            // Shuffling after the append mixes the saved entries, so a reload doesn't replay them
            // in their saved order. If loadQuestions then falls back to the defaults, this order
            // is thrown away.
            questions.shuffle();
        }
    }

    /**
     * Builds the starting pool. Saved questions come first, and the built-in set is used when
     * fewer than 2 were loaded. For example, a saved file with 1 entry is discarded and the pool
     * becomes the 58 defaults. A saved file with 5 entries is kept as those 5, and no defaults are
     * added.
     */
    void loadQuestions() {
        // When the file is missing, the list keeps whatever it held before. For a fresh bank that
        // is 0 entries, so the check below takes the fallback.
        loadHardestQuestions();
        // Fall back to the built-in set when the saved pool is nearly empty
        if (questions.size < 2) {
            // Clearing before the refill drops a lone leftover entry. Without it, that entry would
            // sit alongside the 58 defaults as a 59th question, or appear twice if it is also a
            // default.
            questions.clear();
            // For a missing or empty file: size 0 < 2, so the clear removes nothing, then 58
            // defaults are appended and shuffled, leaving size 58.
            addDefaultQuestions();
        }
    }

    /**
     * Resets the pool to the built-in set once it drops below 2 questions. It uses the same
     * threshold as loadQuestions. With 2 or more left, the list is not touched.
     */
    void refillIfLow() {
        // For example, once play leaves 1 question, 1 < 2 holds and the pool becomes the 58
        // defaults. With 2 left, 2 < 2 is false, and both stay in their current order.
        if (questions.size < 2) {
            questions.clear();
            addDefaultQuestions();
            // addDefaultQuestions has already shuffled the list, so this only reorders the fresh
            // 58 again. The result stays a random order either way.
            questions.shuffle();
        }
    }

    /**
     * Writes the current pool to app-local storage under the name that loadHardestQuestions reads.
     * Whatever questions remain at the time of the call are what the next load starts from.
     */
    void saveHardestQuestions() {
        // A fresh EntryList is built on every save, so nothing from an earlier save is carried
        // into what gets written.
        EntryList list = new EntryList();
        // The saved order is the current in-memory order. Loading shuffles again, so the order is
        // not kept across runs.
        list.entries.addAll(questions);
        // Default Json settings here match the reader in loadHardestQuestions, so the written
        // layout is the one that loading expects.
        Json json = new Json();
        // Replaces any earlier content of the file. Saving an empty pool writes an empty list, and
        // the next loadQuestions then falls back to the 58 defaults.
        json.toJson(list, Gdx.files.local("hardestQuestions"));
    }
}
