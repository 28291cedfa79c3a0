/*
 * Extends Accessory with a translation string and two string arrays, words and transWords, each
 * reached through a plain getter and setter with no checks or derived values.
 */
package com.vallenix.tutor.data.question.solution;

import com.vallenix.tutor.data.question.Accessory;

public class TranslationAccessory extends Accessory {

	private String translation;
	private String[] words;
	private String[] transWords;
	
	public String getTranslation() {
		return translation;
	}

	public void setTranslation(String translation) {
		this.translation = translation;
	}

	public String[] getWords() {
		return words;
	}

	public void setWords(String[] words) {
		this.words = words;
	}

	public String[] getTransWords() {
		return transWords;
	}

	public void setTransWords(String[] transWords) {
		this.transWords = transWords;
	}

}
