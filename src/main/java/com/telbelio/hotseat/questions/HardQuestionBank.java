/*
 * Keeps one shared question list that three methods fill and one persists. prepareQuestions calls
 * loadHardQuestions and, when fewer than two entries remain, swaps them for addDefaultQuestions'
 * built-in set. refillIfNeeded repeats only that fallback half. saveHardQuestions wraps the list
 * in an EntryList and writes it as JSON to the local file the loader reads, so load and save must
 * agree on both the EntryList shape and the file name. Apart from the clear before a refill,
 * nothing here takes questions out, so the size checks depend on callers shrinking the list.
 */
package com.telbelio.hotseat.questions;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Json;
import com.telbelio.hotseat.core.EntryList;

/**
 * Holds the questions in play. They come from a locally saved "hardQuestions" JSON file when it
 * has at least two entries, and otherwise from the 55 built-in defaults. The list is only refilled
 * while it holds fewer than two entries.
 */
class HardQuestionBank {
   /**
    * Public and mutable, so the two size checks below see whatever callers have left in it.
    * Anything remaining here is also what saveHardQuestions writes out.
    */
   public Array<Question> questions = new Array<Question>();

   /**
    * Builds the 55 built-in questions and appends them to the existing list without clearing it
    * first. Both callers clear the list beforehand, so the result is exactly these 55. Calling it
    * without a clear would leave the earlier entries mixed in with a fresh set of defaults.
    */
   private void addDefaultQuestions(){
      // Every block runs in the same order: create, addTo(questions), text, options A to D, then
      // answer. Here the answer equals option B.
      Question question1 = new Question();
      question1.addTo(questions);
      question1.setText("In which city was the music producer David Guetta born?");
      question1.setOptionA("London");
      question1.setOptionB("Paris");
      question1.setOptionC("Tokyo");
      question1.setOptionD("Milan");
      // Every answer here is the full text of one of the four options, never a letter. If you edit
      // an option's wording, change the answer string to match it character for character.
      question1.setAnswer("Paris");

      Question question2 = new Question();
      question2.addTo(questions);
      question2.setText("In which city of Japan was the first Atomic bomb dropped?");
      question2.setOptionA("Nagasaki");
      question2.setOptionB("Hiroshima");
      question2.setOptionC("Tokyo");
      question2.setOptionD("Osaka");
      // The answer matches option B.
      question2.setAnswer("Hiroshima");

      Question question3 = new Question();
      question3.addTo(questions);
      question3.setText("In which year was World Bank established?");
      question3.setOptionA("1935");
      question3.setOptionB("1958");
      question3.setOptionC("1945");
      question3.setOptionD("1952");
      // The options are not in numeric order, and the answer is option C.
      question3.setAnswer("1945");

      Question question4 = new Question();
      question4.addTo(questions);
      question4.setText("Who brought Christianity in Nigeria?");
      question4.setOptionA("Ajayi Crowther");
      question4.setOptionB("Gordon Vining");
      question4.setOptionC("Henry Townsend");
      question4.setOptionD("Joseph Shannahan");
      // The answer matches option C.
      question4.setAnswer("Henry Townsend");

      Question question5 = new Question();
      question5.addTo(questions);
      question5.setText("Who is the first slave boy in Africa to become a Bishop?");
      question5.setOptionA("Ajayi Crowther");
      question5.setOptionB("Augustine Healy");
      question5.setOptionC("John Anyogu");
      question5.setOptionD("Joseph Shannahan");
      // The answer is option A. Question 4 uses the same name as its option A, but each is a
      // separate literal, so editing one leaves the other unchanged.
      question5.setAnswer("Ajayi Crowther");

      Question question6 = new Question();
      question6.addTo(questions);
      question6.setText("Who was the first African television broadcaster?");
      question6.setOptionA("Lai Mohammed");
      question6.setOptionB("Cyril Stober");
      question6.setOptionC("Segun Olusola");
      question6.setOptionD("Yemi Adenuga");
      // The answer matches option C.
      question6.setAnswer("Segun Olusola");

      Question question7 = new Question();
      question7.addTo(questions);
      question7.setText("Who invented Train?");
      question7.setOptionA("R.T Britari");
      question7.setOptionB("Thomas Edison");
      question7.setOptionC("Cai Lun");
      question7.setOptionD("Galileo");
      // The answer matches option A.
      question7.setAnswer("R.T Britari");

      Question question8 = new Question();
      question8.addTo(questions);
      question8.setText("Nigeria became a member of OPEC in which year?");
      question8.setOptionA("1935");
      question8.setOptionB("1946");
      question8.setOptionC("1969");
      question8.setOptionD("1958");
      // The answer is option D.
      question8.setAnswer("1958");

      Question question9 = new Question();
      question9.addTo(questions);
      question9.setText("Which year did Shell oil company began production in Nigeria?");
      question9.setOptionA("1948");
      question9.setOptionB("1958");
      question9.setOptionC("1968");
      question9.setOptionD("1978");
      // Same answer text as question 8 but at option B. Only the text is stored as the answer,
      // never the position.
      question9.setAnswer("1958");

      Question question10 = new Question();
      question10.addTo(questions);
      question10.setText("Which year did Charles Taylor came to power?");
      question10.setOptionA("1977");
      question10.setOptionB("1987");
      question10.setOptionC("1997");
      question10.setOptionD("2007");
      // The options are ten years apart, and the answer is option B.
      question10.setAnswer("1987");

      Question question11 = new Question();
      question11.addTo(questions);
      question11.setText("Which year was the slave trade abolished in the British parliament?");
      question11.setOptionA("1705");
      question11.setOptionB("1905");
      question11.setOptionC("1805");
      question11.setOptionD("1605");
      // The answer is option C, which sits out of numeric order.
      question11.setAnswer("1805");

      Question question12 = new Question();
      question12.addTo(questions);
      question12.setText("Nigeria police force was established in which year?");
      question12.setOptionA("1930");
      question12.setOptionB("1950");
      question12.setOptionC("1940");
      question12.setOptionD("1960");
      // The answer is option A, the earliest year listed.
      question12.setAnswer("1930");

      Question question13 = new Question();
      question13.addTo(questions);
      question13.setText("Who was the first black to rule America?");
      question13.setOptionA("John Tyler");
      question13.setOptionB("John Adams");
      question13.setOptionC("James Monroe");
      question13.setOptionD("Barak Obama");
      // The answer is option D, so its spelling must stay identical to that option.
      question13.setAnswer("Barak Obama");

      Question question14 = new Question();
      question14.addTo(questions);
      question14.setText("The Nigeria union of Teachers was established in which year?");
      question14.setOptionA("1941");
      question14.setOptionB("1931");
      question14.setOptionC("1951");
      question14.setOptionD("1961");
      // The answer matches option B.
      question14.setAnswer("1931");

      Question question15 = new Question();
      question15.addTo(questions);
      question15.setText("Who was the first American President to visit Nigeria since her independence?");
      question15.setOptionA("John F Kennedy");
      question15.setOptionB("Ronald Reagan");
      question15.setOptionC("Jimmy Carter");
      question15.setOptionD("Bill Clinton");
      // The answer matches option C.
      question15.setAnswer("Jimmy Carter");

      Question question16 = new Question();
      question16.addTo(questions);
      question16.setText("Which year was European council formed?");
      question16.setOptionA("1969");
      question16.setOptionB("1959");
      question16.setOptionC("1949");
      question16.setOptionD("1939");
      // The answer is option A, and the years run downward from A to D.
      question16.setAnswer("1969");

      Question question17 = new Question();
      question17.addTo(questions);
      question17.setText("Who was ECOWAS chairman between 1996 to 1998?");
      question17.setOptionA("Sani Abacha");
      question17.setOptionB("Obasanjo");
      question17.setOptionC("Siaka Stevens");
      question17.setOptionD("Babangida");
      // The answer matches option A.
      question17.setAnswer("Sani Abacha");

      Question question18 = new Question();
      question18.addTo(questions);
      question18.setText("How many British men ruled Nigeria before independence?");
      question18.setOptionA("10");
      question18.setOptionB("8");
      question18.setOptionC("6");
      question18.setOptionD("12");
      // The answer is the one-character string "8", option B, not a number.
      question18.setAnswer("8");

      Question question19 = new Question();
      question19.addTo(questions);
      question19.setText("Who was the vice President of South Africa during the regime of Nelson Mandela?");
      question19.setOptionA("Jecob Zuma");
      question19.setOptionB("Baleka Mbete");
      question19.setOptionC("F.W. de Klerk");
      question19.setOptionD("Thabo Mbeki");
      // The answer matches option D.
      question19.setAnswer("Thabo Mbeki");

      Question question20 = new Question();
      question20.addTo(questions);
      question20.setText("The Headquarters of African Union is...?");
      question20.setOptionA("Lagos");
      question20.setOptionB("Addis Ababa");
      question20.setOptionC("Accra");
      question20.setOptionD("Cape Town");
      // The answer matches option B.
      question20.setAnswer("Addis Ababa");

      Question question21 = new Question();
      question21.addTo(questions);
      question21.setText("In which year was the Nigerian Flag designed?");
      question21.setOptionA("1957");
      question21.setOptionB("1949");
      question21.setOptionC("1959");
      question21.setOptionD("1960");
      // The answer matches option C.
      question21.setAnswer("1959");

      Question question22 = new Question();
      question22.addTo(questions);
      // A single quote inside the double-quoted literal needs no escaping.
      question22.setText("'The Interpreters' is a book written by who?");
      question22.setOptionA("Chinua Achebe");
      question22.setOptionB("Wole Soyinka");
      question22.setOptionC("Ola Rotimi");
      question22.setOptionD("Elechi Amadi");
      // The answer matches option B.
      question22.setAnswer("Wole Soyinka");

      Question question23 = new Question();
      question23.addTo(questions);
      question23.setText("Whose image is on One naira coin?");
      question23.setOptionA("Nnamdi Azikiwe");
      question23.setOptionB("Herbert Macaulay");
      question23.setOptionC("Alvan Ikoku");
      question23.setOptionD("Tafawa Belewa");
      // The answer matches option B.
      question23.setAnswer("Herbert Macaulay");

      Question question24 = new Question();
      question24.addTo(questions);
      question24.setText("Who invented the computer?");
      question24.setOptionA("Steve Jobs");
      question24.setOptionB("William Oughtred");
      question24.setOptionC("Bill Gate");
      question24.setOptionD("Charles Babbage");
      // The answer matches option D.
      question24.setAnswer("Charles Babbage");

      Question question25 = new Question();
      question25.addTo(questions);
      question25.setText("In 'Things Fall Apart' who is Okonkwo's father?");
      question25.setOptionA("Ezeudu");
      question25.setOptionB("Obierika");
      question25.setOptionC("Ikemefuna");
      question25.setOptionD("Unoka");
      // The answer matches option D.
      question25.setAnswer("Unoka");

      Question question26 = new Question();
      question26.addTo(questions);
      question26.setText("What is the meaning of RSVP?");
      question26.setOptionA("Rice and Stew");
      question26.setOptionB("Please respond");
      question26.setOptionC("Very plenty");
      question26.setOptionD("Write back");
      // The answer is option B, a two-word string with one space.
      question26.setAnswer("Please respond");

      Question question27 = new Question();
      question27.addTo(questions);
      question27.setText("What type of sugar is found in milk?");
      question27.setOptionA("Glucose");
      question27.setOptionB("Lactose");
      question27.setOptionC("Sucrose");
      question27.setOptionD("Fructose");
      // The answer matches option B.
      question27.setAnswer("Lactose");

      Question question28 = new Question();
      question28.addTo(questions);
      question28.setText("What is the first name of a philosopher Kant?");
      question28.setOptionA("Joseph");
      question28.setOptionB("Anthony");
      question28.setOptionC("Max");
      question28.setOptionD("Immanuel");
      // The answer matches option D.
      question28.setAnswer("Immanuel");

      Question question29 = new Question();
      question29.addTo(questions);
      question29.setText("The inventors of aeroplane are known as");
      question29.setOptionA("Right brothers");
      question29.setOptionB("Wright brothers");
      question29.setOptionC("Great brothers");
      question29.setOptionD("Rite brothers");
      // All four options differ only in their first word, so a one-letter change to option B would
      // break the match.
      question29.setAnswer("Wright brothers");

      Question question30 = new Question();
      question30.addTo(questions);
      question30.setText("In 'Gods Are Not to Blame' who is Odewale's father?");
      question30.setOptionA("Adetusa");
      question30.setOptionB("Gbonka");
      question30.setOptionC("Alaka");
      question30.setOptionD("Baba Fakunle");
      // The answer matches option A.
      question30.setAnswer("Adetusa");

      Question question31 = new Question();
      question31.addTo(questions);
      question31.setText("Which country is called 'RAINBOW NATION'?");
      question31.setOptionA("Kenya");
      question31.setOptionB("Cameron");
      question31.setOptionC("South Africa");
      question31.setOptionD("Ethiopia");
      // The answer is option C, the same text that question 42 uses as its option A.
      question31.setAnswer("South Africa");

      Question question32 = new Question();
      question32.addTo(questions);
      question32.setText("What was Calabar originally called?");
      question32.setOptionA("Akwa Akpa");
      question32.setOptionB("Kasuk");
      question32.setOptionC("Akim");
      question32.setOptionD("Ikot Ansa");
      // The answer matches option A.
      question32.setAnswer("Akwa Akpa");

      Question question33 = new Question();
      question33.addTo(questions);
      question33.setText("Ajawa language was formerly spoken in which state?");
      question33.setOptionA("Kaduna");
      question33.setOptionB("Ogun");
      question33.setOptionC("Ebonyi");
      question33.setOptionD("Bauchi");
      // The answer matches option D.
      question33.setAnswer("Bauchi");

      Question question34 = new Question();
      question34.addTo(questions);
      question34.setText("Who scored 16 goals in a single Football match?");
      question34.setOptionA("Diego Maradona");
      question34.setOptionB("Stephan Stanis");
      question34.setOptionC("Roger Milla");
      question34.setOptionD("Lionel Messi");
      // The answer matches option B.
      question34.setAnswer("Stephan Stanis");

      Question question35 = new Question();
      question35.addTo(questions);
      question35.setText("Who acted as Osuofia's late brother's wife in Osuofia in London?");
      question35.setOptionA("Cynthia Okereke");
      question35.setOptionB("Mara Derwent");
      question35.setOptionC("Maria Hall");
      question35.setOptionD("Victoria Summer");
      // The answer matches option B.
      question35.setAnswer("Mara Derwent");

      Question question36 = new Question();
      question36.addTo(questions);
      question36.setText("What is the first artificial satellites of Earth called?");
      question36.setOptionA("QuickBird");
      question36.setOptionB("FORMOSAT-2");
      question36.setOptionC("Sputnik");
      question36.setOptionD("IKONOS");
      // The answer matches option C.
      question36.setAnswer("Sputnik");

      Question question37 = new Question();
      question37.addTo(questions);
      question37.setText("The closest point between Russia and America is how many km?");
      question37.setOptionA("4 km");
      question37.setOptionB("2 km");
      question37.setOptionC("5 km");
      question37.setOptionD("40 km");
      // The answer is "4 km", option A, with its space and unit. Option D, "40 km", differs by one
      // digit.
      question37.setAnswer("4 km");

      Question question38 = new Question();
      question38.addTo(questions);
      question38.setText("The most radioactive and polluted lake in the world is");
      question38.setOptionA("Nike Lake");
      question38.setOptionB("Lake Baikal");
      question38.setOptionC("Lake Huron");
      question38.setOptionD("Lake Karachay");
      question38.setAnswer("Lake Karachay");

      Question question39 = new Question();
      question39.addTo(questions);
      question39.setText("What is the official language of USA?");
      question39.setOptionA("French");
      question39.setOptionB("English");
      question39.setOptionC("Spanish");
      question39.setOptionD("None");
      // The answer is the literal text "None", option D, not a null or missing answer.
      question39.setAnswer("None");

      Question question40 = new Question();
      question40.addTo(questions);
      question40.setText("The practice of a single parliamentary chamber is known as");
      question40.setOptionA("Bicameralism");
      question40.setOptionB("Multicameralism");
      question40.setOptionC("Unicameralism");
      question40.setOptionD("Federalism");
      // The answer matches option C.
      question40.setAnswer("Unicameralism");

      Question question41 = new Question();
      question41.addTo(questions);
      question41.setText("The fear of spider is called what?");
      question41.setOptionA("Arachnophobia");
      question41.setOptionB("Pneumatophobia");
      question41.setOptionC("Ophidiophobia");
      question41.setOptionD("Apiphobia");
      // The answer matches option A.
      question41.setAnswer("Arachnophobia");

      Question question42 = new Question();
      question42.addTo(questions);
      question42.setText("'The Palace of the Lost City' is located in which country?");
      question42.setOptionA("South Africa");
      question42.setOptionB("Ethopia");
      question42.setOptionC("Egypt");
      question42.setOptionD("Congo");
      // The answer is option A, the same string as question 31's answer.
      question42.setAnswer("South Africa");

      Question question43 = new Question();
      question43.addTo(questions);
      question43.setText("What is the full name of King Jaja of Opobo?");
      question43.setOptionA("Dike Jubo");
      question43.setOptionB("Jubo Jubogha");
      question43.setOptionC("Mbanaso Opobo");
      question43.setOptionD("Ikedioha Eke");
      // The answer matches option B.
      question43.setAnswer("Jubo Jubogha");

      Question question44 = new Question();
      question44.addTo(questions);
      question44.setText("Calabar become a British Colony in which year?");
      question44.setOptionA("1793");
      question44.setOptionB("1849");
      question44.setOptionC("1923");
      question44.setOptionD("1893");
      // The answer is option D.
      question44.setAnswer("1893");

      Question question45 = new Question();
      question45.addTo(questions);
      question45.setText("The first Political Party in Nigeria was");
      question45.setOptionA("NCNC");
      question45.setOptionB("NNDP");
      question45.setOptionC("NPC");
      question45.setOptionD("AG");
      // The answer is option B, in uppercase letters like the other options.
      question45.setAnswer("NNDP");

      Question question46 = new Question();
      question46.addTo(questions);
      question46.setText("In which year was Lagos Island annexed as British colony?");
      question46.setOptionA("1863");
      question46.setOptionB("1962");
      question46.setOptionC("1862");
      question46.setOptionD("1764");
      // The answer is option C. Option A differs from it by one digit.
      question46.setAnswer("1862");

      Question question47 = new Question();
      question47.addTo(questions);
      question47.setText("Royal Navy warship bombarded Lagos in which year?");
      question47.setOptionA("1851");
      question47.setOptionB("1751");
      question47.setOptionC("1951");
      question47.setOptionD("1651");
      // The answer matches option A.
      question47.setAnswer("1851");

      Question question48 = new Question();
      question48.addTo(questions);
      question48.setText("As a kid, Adolf Hittler wanted to be a ?");
      question48.setOptionA("Engineer");
      question48.setOptionB("Priest");
      question48.setOptionC("Lawyer");
      question48.setOptionD("Doctor");
      // The answer matches option B.
      question48.setAnswer("Priest");


      Question question49 = new Question();
      question49.addTo(questions);
      // The escaped quotes become literal double-quote characters inside the stored question text.
      question49.setText("Who was the author of\"Zabiba And The King\" ?");
      question49.setOptionA("Bob Jenson");
      question49.setOptionB("Wole Soyinka");
      question49.setOptionC("Charles Jung");
      question49.setOptionD("Saddam Hussein");
      // The answer matches option D.
      question49.setAnswer("Saddam Hussein");

      Question question50 = new Question();
      question50.addTo(questions);
      question50.setText("Russia did not consider Beer to be alcohol until which year");
      question50.setOptionA("2016");
      question50.setOptionB("2013");
      question50.setOptionC("2011");
      question50.setOptionD("2009");
      // The answer matches option C.
      question50.setAnswer("2011");

      Question question51 = new Question();
      question51.addTo(questions);
      question51.setText("Right hand driving was changed in Nigeria in which year?");
      question51.setOptionA("2 May 1972");
      question51.setOptionB("1 April 1982");
      question51.setOptionC("2 April 1972");
      question51.setOptionD("2 June 1962");
      // The answer is the full date string at option C. Options A and C differ only in the month.
      question51.setAnswer("2 April 1972");


      Question question52 = new Question();
      question52.addTo(questions);
      question52.setText("In which year was Aba Woman Riot?");
      question52.setOptionA("1829");
      question52.setOptionB("1929");
      question52.setOptionC("1739");
      question52.setOptionD("1914");
      // The answer matches option B.
      question52.setAnswer("1929");


      Question question53 = new Question();
      question53.addTo(questions);
      question53.setText("Lagos become a Crown Colony in which year?");
      question53.setOptionA("1761");
      question53.setOptionB("1862");
      question53.setOptionC("1961");
      question53.setOptionD("1861");
      // The answer is option D. Its option B has the same text as question 46's answer, but the
      // two blocks are independent.
      question53.setAnswer("1861");


      Question question54 = new Question();
      question54.addTo(questions);
      question54.setText("In which year was Nigeria Air Force established");
      question54.setOptionA("18 April 1964");
      question54.setOptionB("19 June 1974");
      question54.setOptionC("17 May 1864");
      question54.setOptionD("16 March 1764");
      // The answer is the full date string at option A.
      question54.setAnswer("18 April 1964");


      Question question55 = new Question();
      question55.addTo(questions);
      question55.setText("Who was the second Speaker of the House of Representative?");
      question55.setOptionA("Dimeji Bankole");
      question55.setOptionB("Joseph Wayas");
      question55.setOptionC("Benjamin A. Chacha");
      question55.setOptionD("Agunwa Anaekwe");
      // The answer is option C, including the initial and its period.
      question55.setAnswer("Benjamin A. Chacha");



      // Shuffles in place, so the defaults come out in a different order each time they are built.
      // This happens before the method returns, so callers already get a shuffled list.
      questions.shuffle();
   }

   /**
    * Appends the saved entries to whatever is already in the list; it does not replace them. When
    * the file does not exist, the list is left untouched. The file lives in the app's local
    * storage under a fixed name, the same one saveHardQuestions writes to.
    */
   private void loadHardQuestions(){
      // exists() covers the case where nothing has been saved under this name yet, and leaves the
      // list as it was.
      FileHandle file = Gdx.files.local("hardQuestions");
      if (file.exists()){
         // This uses a default-configured Json, like saveHardQuestions does. Any custom serializer
         // added on one side must be added on the other, or saved entries may not read back.
         Json json = new Json();
         // A file that is not valid JSON makes fromJson throw, and nothing here catches it. The
         // entries are added in file order and are not shuffled on load.
         EntryList entryList = json.fromJson(EntryList.class,file);
         // Example: a list already holding 3 plus a file of 5 gives 8, which then passes
         // prepareQuestions' size check.
         questions.addAll(entryList.entries);
      }
   }

   /**
    * Startup entry point. It tries the saved questions first and falls back to the defaults only
    * if fewer than two are available.
    */
   void prepareQuestions(){
      // Loading runs before the size test, so a file with two or more entries becomes the whole
      // set and the defaults are never built. Missing file: 0 entries, then 55 defaults. One saved
      // entry: cleared, then 55. Five saved: kept as 5.
      loadHardQuestions();
      //if there are fewer than two questions then fall back to our default questions;
      if (questions.size < 2){
         // Clearing first drops any lone loaded entry. The refilled list then holds only the 55
         // defaults and not 56.
         questions.clear();
         addDefaultQuestions();
      }
   }

   /**
    * Called between rounds with the same fewer-than-two rule as prepareQuestions. It never reads
    * the saved file, so a refill always brings back the built-in set, even when saved questions
    * existed at startup.
    */
   void refillIfNeeded(){
      // Example: two left means nothing changes; one left means the list is cleared and rebuilt to
      // 55.
      if (questions.size < 2){
         // The clear is needed so a last remaining question is not kept next to the defaults. If
         // that question is itself one of the defaults, it would otherwise appear twice.
         questions.clear();
         addDefaultQuestions();
         questions.shuffle();
      }
   }

   //save questions
   void saveHardQuestions(){
      // Saves whatever questions remain, so the next prepareQuestions resumes from this set
      // instead of the full defaults. If fewer than two remain when this runs, the next start will
      // discard the file's contents and use the defaults.
      EntryList entryList = new EntryList();
      // The current entries are copied into a new EntryList, so the file is written from a
      // snapshot of the list as it stands at this call.
      entryList.entries.addAll(questions);
      Json json = new Json();
      // Writes to the same local name that loadHardQuestions reads, replacing the previous
      // contents rather than appending to them.
      json.toJson(entryList,Gdx.files.local("hardQuestions"));
   }
}
