/*
 * Manages the normal-difficulty pool as one libGDX Array that is loaded from and saved to the
 * local file "normalQuestions" as JSON. load() appends the saved entries, and when fewer than 2
 * are present it clears the list and seeds the built-in set. refill() repeats that threshold check
 * on demand, and save() writes the entries that remain, replacing the file. Unlike the hard bank,
 * entries read from the file are not shuffled on load, so their saved order holds until a reseed.
 * load() should run once per instance, because reading appends to the list.
 */
package com.telbelio.hotseat.questions;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Json;
import com.telbelio.hotseat.core.EntryList;

/**
 * Holds the normal-difficulty questions and saves them as JSON in the local file
 * "normalQuestions". QuizManager keeps a reference to this same list, so every removal made during
 * play shows up here and is written by save().
 */
class NormalQuestionBank{

	/**
	 * This field is set only in the constructor and never replaced. refill() and load() clear and
	 * refill this same Array instead of making a new one, so a reference QuizManager took with
	 * selectBank still sees the fresh questions.
	 */
	public Array<Question> questions;

	/**
	 * Starts empty and reads nothing. load() must be called before the list holds any questions;
	 * until then callers see size 0.
	 */
	NormalQuestionBank(){
		questions = new Array<Question>();
	}

	/**
	 * Appends the 52 built-in questions and shuffles them. It doesn't clear the list, so callers
	 * clear it first. Each answer must be a character-for-character copy of one option's text,
	 * because Question.isCorrect compares the two strings with equals(). An answer that matches no
	 * option can never be scored as correct.
	 */
	private void seedDefaults(){
		// One local variable is reused for every block. Reassigning it to a new Question doesn't
		// touch the objects already passed to addTo.
		Question question;

		question = new Question();
		// The question is added before its fields are set. This works because the list holds this
		// same object, so the setters below still change the entry in the list.
		question.addTo(questions);
		question.setText("Java Programming Language was created in which year ");
		question.setOptionA("1994");
		question.setOptionB("1618");
		question.setOptionC("1860");
		question.setOptionD("1970");
		// "1994" is stored as text and matches option A exactly. The other three years differ, so
		// only A equals the answer.
		question.setAnswer("1994");

		question = new Question();
		question.addTo(questions);
		question.setText("Which of this sea animals can change colour ");
		question.setOptionA("Shark");
		question.setOptionB("Catfish");
		question.setOptionC("Mimic Octopus");
		question.setOptionD("Whale");
		question.setAnswer("Mimic Octopus");

		question = new Question();
		question.addTo(questions);
		question.setText("Who was the first Senate President?");
		question.setOptionA("Nnamdi Azikiwe");
		question.setOptionB("Joseph Wayas");
		question.setOptionC("Nwafor Orizu");
		question.setOptionD("Ameh Ebute");
		// The same answer text, "Nnamdi Azikiwe", is used again in a later question. Each question
		// holds its own strings, so repeated answers don't interfere with each other.
		question.setAnswer("Nnamdi Azikiwe");

		question = new Question();
		question.addTo(questions);
		question.setText("Nigeria was named by who?");
		question.setOptionA("Lyttleton");
		question.setOptionB("Lord Lugard");
		question.setOptionC("Flora Shaw");
		question.setOptionD("Hugh Clifford");
		question.setAnswer("Flora Shaw");

		question = new Question();
		question.addTo(questions);
		question.setText("When was Nigeria amalgamated?");
		question.setOptionA("1714");
		question.setOptionB("1814");
		question.setOptionC("1914");
		question.setOptionD("1614");
		question.setAnswer("1914");

		question = new Question();
		question.addTo(questions);
		question.setText("Nzem Berom is a culture of a tribe in which state of Nigeria?");
		question.setOptionA("Niger");
		question.setOptionB("Rivers");
		question.setOptionC("Plateau");
		question.setOptionD("Ebonyi");
		question.setAnswer("Plateau");

		question = new Question();
		question.addTo(questions);
		question.setText("Who was the first indigenous Governor General of Nigeria?");
		question.setOptionA("Obafemi Awolowo");
		question.setOptionB("Ladoka Akintola");
		question.setOptionC("Tafawa Belewa");
		question.setOptionD("Nnamdi Azikiwe");
		question.setAnswer("Nnamdi Azikiwe");

		question = new Question();
		question.addTo(questions);
		question.setText("The Nigerian Army staged its first coup in");
		question.setOptionA("1966");
		question.setOptionB("1956");
		question.setOptionC("1957");
		question.setOptionD("1967");
		// "1966" is option A, and "1967" in option D differs by one digit. Only the exact string
		// counts as the answer.
		question.setAnswer("1966");

		question = new Question();
		question.addTo(questions);
		question.setText("Who was referred to as 'Father of Nigerian Nationalism'?");
		question.setOptionA("Nnamdi Azikiwe");
		question.setOptionB("Ahmadu Bello");
		question.setOptionC("Herbert Macaulay");
		question.setOptionD("Obafemi Awolowo");
		question.setAnswer("Herbert Macaulay");

		question = new Question();
		question.addTo(questions);
		question.setText("When was Naira introduced in Nigeria?");
		question.setOptionA("1943");
		question.setOptionB("1953");
		question.setOptionC("1963");
		question.setOptionD("1973");
		question.setAnswer("1973");

		question = new Question();
		question.addTo(questions);
		question.setText("Which Bank in Nigeria is refers to as Apex Bank?");
		question.setOptionA("First Bank");
		question.setOptionB("UBA");
		question.setOptionC("Union Bank");
		question.setOptionD("Central Bank");
		question.setAnswer("Central Bank");

		question = new Question();
		question.addTo(questions);
		question.setText("Who was the first Attah of Igala?");
		question.setOptionA("Agana-Poje");
		question.setOptionB("Ebule-Jonu");
		question.setOptionC("Ayegba Oma Idoko");
		question.setOptionD("Ameh Oboni");
		question.setAnswer("Ebule-Jonu");

		question = new Question();
		question.addTo(questions);
		question.setText("Which of these tribes is traditionally called the 'Tapa'?");
		question.setOptionA("Nupe");
		question.setOptionB("Ijaw");
		question.setOptionC("Kanuri");
		question.setOptionD("Gbagyi");
		question.setAnswer("Nupe");

		question = new Question();
		question.addTo(questions);
		question.setText("Ori okpa is a masquerade festival in which part of Nigeria?");
		question.setOptionA("Awka");
		question.setOptionB("Ikwere");
		question.setOptionC("Nsukka");
		question.setOptionD("Jaba");
		question.setAnswer("Nsukka");

		question = new Question();
		question.addTo(questions);
		question.setText("The tallest mountain in the world is");
		question.setOptionA("Mount Everest");
		question.setOptionB("Mount McKinley");
		question.setOptionC("Kilimanjero");
		question.setOptionD("Aconcagua");
		question.setAnswer("Mount Everest");

		question = new Question();
		question.addTo(questions);
		question.setText("The 8th Planet is called.....?");
		question.setOptionA("Earth");
		question.setOptionB("Nepture");
		question.setOptionC("Jupiter");
		question.setOptionD("Mars");
		// The answer copies option B's spelling character for character, so the two strings are
		// equal as written. Changing one without the other would leave no option matching the
		// answer.
		question.setAnswer("Nepture");

		question = new Question();
		question.addTo(questions);
		question.setText("Who invented Motor car?");
		question.setOptionA("W.K Rontoen");
		question.setOptionB("James Watta");
		question.setOptionC("John Itch");
		question.setOptionD("Carl Benza");
		question.setAnswer("Carl Benza");

		question = new Question();
		question.addTo(questions);
		question.setText("The cause of Maleria was discovered by who?");
		question.setOptionA("Flora Shaw");
		question.setOptionB("Ronaid Rose");
		question.setOptionC("Lord Lugard");
		question.setOptionD("Mungo Park");
		// As with the question above, the answer and option B must be edited together, because
		// they match only while both strings are identical.
		question.setAnswer("Ronaid Rose");

		question = new Question();
		question.addTo(questions);
		question.setText("Who was the first female Vice Chancellor in Nigeria?");
		question.setOptionA("Grace A. Williams");
		question.setOptionB("Funmilayo Kuti");
		question.setOptionC("Cordelia Agbabaku");
		question.setOptionD("Charity Angya");
		question.setAnswer("Grace A. Williams");

		question = new Question();
		question.addTo(questions);
		question.setText("Where in Nigeria was the first crude oil discovered?");
		question.setOptionA("Obagi");
		question.setOptionB("Ebocha");
		question.setOptionC("Okitipupa");
		question.setOptionD("Oloibiri");
		question.setAnswer("Oloibiri");

		question = new Question();
		question.addTo(questions);
		question.setText("Union Jack is a flag name of which country?");
		question.setOptionA("USA");
		question.setOptionB("Iran");
		question.setOptionC("Britain");
		question.setOptionD("Israel");
		question.setAnswer("Britain");

		question = new Question();
		question.addTo(questions);
		question.setText("In which year was NYSC established in Nigeria?");
		question.setOptionA("1993");
		question.setOptionB("1973");
		question.setOptionC("1983");
		question.setOptionD("1873");
		question.setAnswer("1973");

		question = new Question();
		question.addTo(questions);
		question.setText("A temporary suspension of the proceedings of a parliament is known as");
		question.setOptionA("Access");
		question.setOptionB("Recess");
		question.setOptionC("Resess");
		question.setOptionD("Recurse");
		// Options B "Recess" and C "Resess" differ by one letter. The answer equals B only.
		question.setAnswer("Recess");

		question = new Question();
		question.addTo(questions);
		question.setText("A group of Zebras is called----?");
		question.setOptionA("Coalition");
		question.setOptionB("Dazzle");
		question.setOptionC("Float");
		question.setOptionD("Drove");
		question.setAnswer("Dazzle");

		question = new Question();
		question.addTo(questions);
		question.setText("A group of female lions is called----?");
		question.setOptionA("Coalition");
		question.setOptionB("Pride");
		question.setOptionC("Troop");
		question.setOptionD("Parade");
		question.setAnswer("Pride");

		question = new Question();
		question.addTo(questions);
		question.setText("Awhum Waterfall is located in which state of Nigeria?");
		question.setOptionA("Cross River");
		question.setOptionB("Enugu");
		question.setOptionC("Akwa Ibom");
		question.setOptionD("Bauchi");
		question.setAnswer("Enugu");

		question = new Question();
		question.addTo(questions);
		question.setText("What is known as the brain of the computer?");
		question.setOptionA("PCU");
		question.setOptionB("UPC");
		question.setOptionC("CPU");
		question.setOptionD("PUC");
		question.setAnswer("CPU");

		question = new Question();
		question.addTo(questions);
		question.setText("Which of the following fruits grow on a vine?");
		question.setOptionA("Mango");
		question.setOptionB("Orange");
		question.setOptionC("Grapes");
		question.setOptionD("Apple");
		question.setAnswer("Grapes");

		question = new Question();
		question.addTo(questions);
		question.setText("What word associated a spider with internet?");
		question.setOptionA("Venom");
		question.setOptionB("Poison");
		question.setOptionC("Body");
		question.setOptionD("Web");
		question.setAnswer("Web");

		question = new Question();
		question.addTo(questions);
		question.setText("What does the (I) in VIP stands for?");
		question.setOptionA("Important");
		question.setOptionB("Impress");
		question.setOptionC("Impose");
		question.setOptionD("Impossible");
		question.setAnswer("Important");

		question = new Question();
		question.addTo(questions);
		question.setText("Which year was Nabteb formed in Nigeria?");
		question.setOptionA("2004");
		question.setOptionB("2006");
		question.setOptionC("2005");
		question.setOptionD("2007");
		question.setAnswer("2005");

		question = new Question();
		question.addTo(questions);
		question.setText("Who is the first CBN Governor?");
		question.setOptionA("Alhaji Mai Bornu");
		question.setOptionB("Charlse Soludo");
		question.setOptionC("Birnin Emeliefe");
		question.setOptionD("Sanusi Lamido");
		question.setAnswer("Alhaji Mai Bornu");

		question = new Question();
		question.addTo(questions);
		question.setText("In which year was Festac hosted in Nigeria?");
		question.setOptionA("1967");
		question.setOptionB("1977");
		question.setOptionC("1987");
		question.setOptionD("1997");
		question.setAnswer("1977");

		question = new Question();
		question.addTo(questions);
		question.setText("Who designed the Nigerian Flag?");
		question.setOptionA("John Ilechukwu");
		question.setOptionB("Sota Omoigui");
		question.setOptionC("Benedict Odiase");
		question.setOptionD("Taiwo Akinkunmi");
		question.setAnswer("Taiwo Akinkunmi");

		question = new Question();
		question.addTo(questions);
		question.setText("Who was the first female president in Africa?");
		question.setOptionA("Ellen Johnson");
		question.setOptionB("Michelle Bachelet");
		question.setOptionC("Doris Leuthard");
		question.setOptionD("Dalia Itzik");
		question.setAnswer("Ellen Johnson");

		question = new Question();
		question.addTo(questions);
		question.setText("The headquarter of African Court of Justice is located at....?");
		question.setOptionA("Nigeria");
		question.setOptionB("South Africa");
		question.setOptionC("Sierra Leone");
		question.setOptionD("Ghana");
		question.setAnswer("Sierra Leone");

		question = new Question();
		question.addTo(questions);
		question.setText("The American legislative house is called what?");
		question.setOptionA("Upper house");
		question.setOptionB("Lower house");
		question.setOptionC("Senate");
		question.setOptionD("Congress");
		question.setAnswer("Congress");

		question = new Question();
		question.addTo(questions);
		question.setText("The largest city in the world is?");
		question.setOptionA("London");
		question.setOptionB("Washington");
		question.setOptionC("Tokyo");
		question.setOptionD("Lagos");
		question.setAnswer("Tokyo");

		question = new Question();
		question.addTo(questions);
		question.setText("How many degrees are there in a quadrants?");
		question.setOptionA("45");
		question.setOptionB("180");
		question.setOptionC("360");
		question.setOptionD("90");
		// Numbers are text here. "90" is option D, and "45", "180" and "360" are separate strings.
		question.setAnswer("90");

		question = new Question();
		question.addTo(questions);
		question.setText("Which of these food items is typically French?");
		question.setOptionA("Gravlax");
		question.setOptionB("Lasagna");
		question.setOptionC("Strudel");
		question.setOptionD("Croissant");
		question.setAnswer("Croissant");

		question = new Question();
		question.addTo(questions);
		question.setText("Which country does South Korea border?");
		question.setOptionA("Mexico");
		question.setOptionB("North Korea");
		question.setOptionC("India");
		question.setOptionD("China");
		question.setAnswer("North Korea");

		question = new Question();
		question.addTo(questions);
		question.setText("Which of these is a unit of linear measurement?");
		question.setOptionA("Metre");
		question.setOptionB("Ampere");
		question.setOptionC("Thermometer");
		question.setOptionD("Kilogram");
		question.setAnswer("Metre");

		question = new Question();
		question.addTo(questions);
		question.setText("What time is 9pm on the 24 hour clock?");
		question.setOptionA("18:00hrs");
		question.setOptionB("20:00hrs");
		question.setOptionC("21:00hrs");
		question.setOptionD("19:00hrs");
		// The suffix is part of the option. "21:00hrs" is option C, while "21:00" would match no
		// option.
		question.setAnswer("21:00hrs");

		question = new Question();
		question.addTo(questions);
		question.setText("What is used to detect and measure radiation?");
		question.setOptionA("Thermometer");
		question.setOptionB("Slide rule");
		question.setOptionC("Theodolite");
		question.setOptionD("Geiger counter");
		question.setAnswer("Geiger counter");

		question = new Question();
		question.addTo(questions);
		question.setText("Where would stalactites normally be found?");
		question.setOptionA("Desert");
		question.setOptionB("Tree");
		question.setOptionC("School");
		question.setOptionD("Cave");
		question.setAnswer("Cave");

		question = new Question();
		question.addTo(questions);
		question.setText("Which of these birds tends to hunt at night?");
		question.setOptionA("Buzzard");
		question.setOptionB("Kite");
		question.setOptionC("Owl");
		question.setOptionD("Hawk");
		question.setAnswer("Owl");

		question = new Question();
		question.addTo(questions);
		question.setText("Which of these sports requires a racket?");
		question.setOptionA("Rugby");
		question.setOptionB("Tennis");
		question.setOptionC("Football");
		question.setOptionD("Basketball");
		question.setAnswer("Tennis");

		question = new Question();
		question.addTo(questions);
		question.setText("The largest continent in the world is?");
		question.setOptionA("Africa");
		question.setOptionB("Australia");
		question.setOptionC("Antarctica");
		question.setOptionD("Asia");
		question.setAnswer("Asia");

		question = new Question();
		question.addTo(questions);
		question.setText("Which of these is a tropical grass land?");
		question.setOptionA("Taiga");
		question.setOptionB("Pampas");
		question.setOptionC("Prairies");
		question.setOptionD("Savannah");
		question.setAnswer("Savannah");

		question = new Question();
		question.addTo(questions);
		question.setText("The only planet not named after a god is");
		question.setOptionA("Venus");
		question.setOptionB("Jupiter");
		question.setOptionC("Earth");
		question.setOptionD("Mars");
		question.setAnswer("Earth");

		question = new Question();
		question.addTo(questions);
		question.setText("Android was first released in which year?");
		question.setOptionA("2008");
		question.setOptionB("2007");
		question.setOptionC("2009");
		question.setOptionD("2005");
		question.setAnswer("2008");

		question = new Question();
		question.addTo(questions);
		question.setText("What is the first planet in the solar system?");
		question.setOptionA("Earth");
		question.setOptionB("Venus");
		question.setOptionC("Mercury");
		question.setOptionD("Saturn");
		// This is the last append. The shuffle below runs once over the whole freshly seeded list.
		question.setAnswer("Mercury");

		// The shuffle sets the play order, since QuizManager always asks and removes the question
		// at index 0.
		questions.shuffle();
	}

	/**
	 * Reads the saved pool, if there is one, by appending to the list. The file name must stay
	 * identical to the one in save(), or saved progress is never read back.
	 */
	private void loadFromFile(){
		FileHandle file;
		file = Gdx.files.local("normalQuestions");
		// When no file exists yet, such as on first run, the list stays empty and load() falls
		// back to the built-in set. If the file exists but can't be parsed, fromJson throws, and
		// nothing here catches it.
		if(file.exists()){
			Json json = new Json();
			// A default Json reads the file as an EntryList, the class that save() writes. Its
			// entries are then appended in the order they were stored.
			EntryList list = json.fromJson(EntryList.class, file);
			// This appends to whatever is already in the list. On a fresh bank that is nothing,
			// but calling load() twice would hold every saved question twice.
			questions.addAll(list.entries);
		}
	}

	/**
	 * For example, a saved file with 1 question gives size 1 < 2, so that question is cleared and
	 * the built-in set is seeded. A file with 3 questions gives size 3, and those 3 are kept in
	 * their saved order without a shuffle.
	 */
	void load(){
		loadFromFile();

		// fall back to the built-in set when the saved list is nearly used up
		if(questions.size < 2){
			// Clearing first is required because seedDefaults() appends. Without it, the one
			// leftover question would stay in the list next to its new copy from the built-in set.
			questions.clear();
			// seedDefaults shuffles before it returns, so this is the only path in load() that
			// randomizes the order.
			seedDefaults();
		}
	}

	/**
	 * This runs the same threshold check as load() during play. With 2 or more questions left it
	 * does nothing, so the current order and progress are kept.
	 */
	void refill(){
		// For example, with 1 question left, 1 < 2 holds, so the list is cleared and reseeded.
		// With 2 left, nothing changes.
		if(questions.size < 2){
			questions.clear();
			seedDefaults();
			// seedDefaults has already shuffled the list, so this second shuffle only picks
			// another random order for the same fresh entries.
			questions.shuffle();
		}
	}

	/**
	 * Writes whatever is left in the list and replaces the old file. Questions already removed
	 * through QuizManager.removeCurrent are not written, so the next load() starts from the
	 * remaining ones.
	 */
	void save(){
		EntryList list;

		// A new EntryList per save means only the entries present right now are written, with
		// nothing kept from an earlier save.
		list = new EntryList();
		list.entries.addAll(questions);
		// Saving with 0 or 1 questions left stores that small list. The next load() then drops it
		// and seeds the built-in set, because the size is below 2.
		new Json().toJson(list, Gdx.files.local("normalQuestions"));
	}
}
