package com.vallenix.android.common.ubb;

/**
 * API for UBB view
 */
public interface IUbbView {
    /**
     * Reset data.
     */
    public void reset();
    
    /**
     * Append a line break if necessary.
     */
    public void appendEnterIfNecessary();
    
    /**
     * Set the UBB text.
     * @param text must be drop out of CR/LF first.
     */
    public void setUbb(String text);

    /**
     * Ready to display the text.
     */
    public void appendText(String text);

    /**
     * Ready to display underline text.
     */
    public void appendUnderlineText(String underlineText);

    /**
     * Ready to display bold text.
     */
    public void appendBoldText(String boldText);

    /**
     * Ready to display italic text.
     */
    public void appendItalicText(String italicText);

    /**
     * Redirect URL text to text.
     */
    public void appendUrl(final String url);
    
    /**
     * Redirect LABEL text to text.
     */
    public void appendLabel(final int id, final String label);

    /**
     * Set image, then display it.
     */
    public void appendImage(String imageUrl, int lightOffset, int fontOffset);

    /**
     * Display an icon.
     */
    public void appendIcon(int resId);

    /**
     * Throw an emphasized text request, Activity should process the event and
     * display the emphasized text.
     */
    public void appendEmphasizedText(String emphasizedUbb);

    /**
     * Throw an emphasized text request, Activity should process the event and
     * display the emphasized text.
     * 
     * @param offset emphasized ignore offset
     */
    public void appendEmphasizedText(String emphasizedUbb, int offset);

    /**
     * Throw a formula request, Activity should process the event and display
     * the formula.
     */
    public void appendFormula(String formula, float width, float height);
}
