/*
 * Extends Question with four explanation strings (solution, source, expand and translation), each
 * exposed read-only through a getter.
 */
package com.bramenia.android.common.assignment.data.question;

public class Solution extends Question {

    protected String solution;
    protected String source;
    protected String expand;
    protected String translation;

    public String getSolution() {
        return solution;
    }

    public String getSource() {
        return source;
    }

    public String getExpand() {
        return expand;
    }

    public String getTranslation() {
        return translation;
    }
}
