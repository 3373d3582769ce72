/*
 * Owns four question banks and points current at one of them. Reads, checks and removals act on
 * the question at index 0 of that bank. Banks are loaded with loadAll, then one is picked with
 * selectBank before questions are read, checked and removed. refillAll and saveAll pass on to each
 * bank's own method.
 */
package com.telbelio.hotseat.questions;

import com.badlogic.gdx.utils.Array;

public class QuizManager{

	private SimpleQuestionBank generalBank;
	private NormalQuestionBank normalBank;
	private HardQuestionBank hardBank;
	private HardestQuestionBank expertBank;
	private Array<Question> current;

	public QuizManager(){
		generalBank = new SimpleQuestionBank();
		normalBank = new NormalQuestionBank();
		hardBank = new HardQuestionBank();
		expertBank = new HardestQuestionBank();
	}

	public void loadAll(){
		generalBank.init();
		normalBank.load();
		hardBank.prepareQuestions();
		expertBank.loadQuestions();
	}

	// any other value leaves the current bank unchanged
	public void selectBank(int difficulty){
		// Only 1, 2, 6 and 11 pick a bank, and current starts null, so the question methods need a
		// valid selection first. current shares the bank's own Array, so removeCurrent and
		// shuffleQuestions change that bank itself.
		switch(difficulty){
			case 1:
				current = generalBank.questions;
				break;
			case 2:
				current = normalBank.questions;
				break;
			case 6:
				current = hardBank.questions;
				break;
			case 11:
				current = expertBank.questions;
				break;
		}
	}

	public boolean checkAnswer(String letter){
		// Expects labels like "A: ". An empty current bank makes get(0) throw.
		return current.get(0).isCorrect(letter);
	}

	public String getOption(int index){
		// Index 0 gives the question text and 1 to 4 give options A to D. Any other index gives an
		// empty string.
		switch(index){
			case 0: return current.get(0).getText();
			case 1: return current.get(0).getOptionA();
			case 2: return current.get(0).getOptionB();
			case 3: return current.get(0).getOptionC();
			case 4: return current.get(0).getOptionD();
		}
		return "";
	}

	public void shuffleQuestions(){
		current.shuffle();
	}

	public void refillAll(){
		generalBank.resetIfTooFew();
		normalBank.refill();
		hardBank.refillIfNeeded();
		expertBank.refillIfLow();
	}

	public void removeCurrent(){
		current.removeIndex(0);
	}

	// returns the answer of the current question
	public String getAnswer(){
		if(current == null || current.size <= 0) return "";
		return current.get(0).getAnswer();
	}

	public void saveAll(){
		generalBank.saveQuestions();
		normalBank.save();
		hardBank.saveHardQuestions();
		expertBank.saveHardestQuestions();
	}
}
