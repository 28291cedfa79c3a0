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
        // BR is opened and closed at once and never pushed, so it can never hold content.
        if (code == UbbTags.BR)
        {
            handler.startElement(name, code, value);
            handler.endElement(name, code);
        }
        else
        {
            if (code == UbbTags.P)
            {
                // before a paragraph open tag, close all opened tags
                while (!stack.empty())
                {
                    closeTag(stack.pop());
                }
            }
            else if (code == UbbTags.LI)
            {
                // a list item needs an enclosing list: close tags until one
                // is found, or open a "ul" when none is left
                int t;
                while (true)
                {
                    if (stack.empty())
                    {
                        stack.push(UbbTags.UL);
                        handler.startElement("ul", UbbTags.UL, null);
                        break;
                    }

                    // in a list already, break directly
                    t = stack.peek();
                    if (t == UbbTags.UL || t == UbbTags.OL)
                    {
                        break;
                    }

                    // not in a list yet, close the tag
                    closeTag(stack.pop());
                }
            }
            else if (code == UbbTags.UL || code == UbbTags.OL)
            {
                // before a list, close open inline, paragraph and list tags
                while (!stack.empty() && (UbbTags.isInline(stack.peek()) || stack.peek() == UbbTags.P || stack.peek() == UbbTags.UL || stack.peek() == UbbTags.OL))
                {
                    closeTag(stack.pop());
                }
            }
            else if (UbbTags.isInline(code))
            {
                // in case of inline tags outside of a block, wrap them in a "p" tag
                if (stack.empty())
                {
                    stack.push(UbbTags.P);
                    handler.startElement("p", UbbTags.P, null);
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
            stack.push(UbbTags.P);
            handler.startElement("p", UbbTags.P, null);
        }
        handler.text(data, start, length);
    }

    private void closeTag(int code)
    {
        handler.endElement(UbbTags.code2name(code), code);
    }
}
