/*
 * Accessory subtype carrying a translation text and two word arrays, words and transWords, each
 * stored and returned as given with no check that the arrays' lengths match.
 */
package com.vallenix.tutor.live.data.question.solution;

import com.vallenix.tutor.live.data.question.Accessory;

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
