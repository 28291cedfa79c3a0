package com.vallenix.android.common.ubb;

import java.util.Stack;

/**
 * Repairs the nesting of scanner events before passing them on: it closes stray open tags, wraps
 * loose content in "p", and drops unmatched end tags.
 */
public class UbbTagBalancer implements IUbbHandler
{
    private IUbbHandler       handler;
    private Stack<Integer>    stack = new Stack<Integer>();

    public UbbTagBalancer()
    {
    }

    public void setHandler(IUbbHandler handler)
    {
        this.handler = handler;
    }

    /**
     * Receive notification of the beginning of the document.
     */
    public void startDocument()
    {
        stack.clear();
        handler.startDocument();
    }

    /**
     * Receive notification of the end of the document.
     */
    public void endDocument()
    {
        // when end document, close all tags still open
        while (!stack.empty())
        {
            closeTag(stack.pop());
        }
        handler.endDocument();
    }

    /**
     * Receive notification of the beginning of an element.
     */
    public void startElement(String name, int code, String value)
    {
        // Code 12 is opened and closed at once and never pushed, so it can never hold content.
        if (code == 12)
        {
            handler.startElement(name, code, value);
            handler.endElement(name, code);
        }
        else
        {
            if (code == 11)
            {
                // before a paragraph open tag, close all opened tags
                while (!stack.empty())
                {
                    closeTag(stack.pop());
                }
            }
            else if (code == 10)
            {
                // a list item needs an enclosing list: close tags until one
                // is found, or open a "ul" when none is left
                int t;
                while (true)
                {
                    if (stack.empty())
                    {
                        stack.push(8);
                        handler.startElement("ul", 8, null);
                        break;
                    }

                    // in a list already, break directly
                    t = stack.peek();
                    if (t == 8 || t == 9)
                    {
                        break;
                    }

                    // not in a list yet, close the tag
                    closeTag(stack.pop());
                }
            }
            else if (code == 8 || code == 9)
            {
                // before a list, close open inline, paragraph and list tags
                while (!stack.empty() && (UbbTags.isInline(stack.peek()) || stack.peek() == 11 || stack.peek() == 8 || stack.peek() == 9))
                {
                    closeTag(stack.pop());
                }
            }
            else if (UbbTags.isInline(code))
            {
                // in case of inline tags outside of a block, wrap them in a "p" tag
                if (stack.empty())
                {
                    stack.push(11);
                    handler.startElement("p", 11, null);
                }
            }

            // everything checked at the end, push it in queue and output the open tag
            stack.push(code);
            handler.startElement(name, code, value);
        }
    }

    /**
     * Receive notification of the end of an element.
     */
    public void endElement(String name, int code)
    {
        // An end tag for a code that is not open is dropped silently.
        if (!stack.empty() && stack.contains(code))
        {
            // when a tag need to be closed, check if it in stack of current opened tags, 
            // such as: <a><b><c></b></a>, when get a </a>, just do:
            //     h.endTag(c)
            //     h.endTag(b)
            //     h.endTag(a)
            while (!stack.empty() && stack.peek() != code)
            {
                closeTag(stack.pop());
            }
            closeTag(stack.pop());
        }
    }

    /**
     * Receive notification of text data. When no tag is open, the text is
     * wrapped in a "p" tag.
     */
    public void text(char[] data, int start, int length)
    {
        if (stack.empty())
        {
            stack.push(11);
            handler.startElement("p", 11, null);
        }
        handler.text(data, start, length);
    }

    private void closeTag(int code)
    {
        handler.endElement(UbbTags.code2name(code), code);
    }
}
