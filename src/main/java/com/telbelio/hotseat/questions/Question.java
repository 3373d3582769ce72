/*
 * Holds one multiple-choice question: its text, four option strings and the answer string.
 * QuizManager, in the same package, fills and reads these through the package-private setters and
 * getters.
 */
package com.telbelio.hotseat.questions;

import com.badlogic.gdx.utils.Array;

public class Question {
	
	private String text;
	private String optionA;
	private String optionB;
	private String optionC;
	private String optionD;
	private String answer;
	
	String getText() {
		return text;
	}
	public void addTo(Array<Question> questions) {
		questions.add(this);
	}
	void setText(String text) {
		this.text = text;
	}
	String getOptionA() {
		return optionA;
	}
	void setOptionA(String optionA) {
		this.optionA = optionA;
	}
	String getOptionB() {
		return optionB;
	}
	void setOptionB(String optionB) {
		this.optionB = optionB;
	}
	String getOptionC() {
		return optionC;
	}
	void setOptionC(String optionC) {
		this.optionC = optionC;
	}
	String getOptionD() {
		return optionD;
	}
	void setOptionD(String optionD) {
		this.optionD = optionD;
	}
	String getAnswer() {
		return answer;
	}
	void setAnswer(String answer) {
		this.answer = answer;
	}
	boolean isCorrect(String choice){
		// Maps a choice label such as "A: " (letter, colon, space) to that option and compares its
		// text with answer. A bare "A" or any other label falls through to false, and a null
		// choice throws in the switch.
		switch(choice){
			case "A: ": return answer.equals(optionA);
			case "B: ": return answer.equals(optionB);
			case "C: ": return answer.equals(optionC);
			case "D: ": return answer.equals(optionD);
		}
		return false;
	}
}
