package com.vallenix.android.common.ubb;

/**
 * A handler for UBB events.
 */
public interface IUbbHandler {

    /**
     * Handle the start of a document.
     */
    public void startDocument();

    /**
     * Handle the end of document.
     */
    public void endDocument();

    /**
     * Handle the text in UBB.
     */
    public void text(char[] ch, int start, int length);

    /**
     * Handle the end of an UBB element.
     */
    public void endElement(String name, int type);

    /**
     * Handle the start of an UBB element.
     */
    public void startElement(String name, int type, String value);
}
