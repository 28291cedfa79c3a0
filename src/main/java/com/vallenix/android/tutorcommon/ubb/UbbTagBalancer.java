/*
 * Sits between a scanner and another IUbbHandler and repairs tag nesting. A stack of open tag
 * codes lets it close tags implicitly, open a p around stray text or inline tags, open a ul around
 * a bare li, drop end tags that match nothing, and close whatever is still open at endDocument.
 * Events are forwarded to the inner handler, which must be set before the first callback.
 */
package com.vallenix.android.tutorcommon.ubb;

import java.util.Stack;

public class UbbTagBalancer implements IUbbHandler {

    private IUbbHandler handler;
    private Stack<Integer> stack;

    {
        stack = new Stack<Integer>();
    }

    public void setHandler(IUbbHandler handler) {
        this.handler = handler;
    }

    @Override
    public void startDocument() {
        stack.clear();
        handler.startDocument();
    }

    @Override
    public void endDocument() {
        // Open tags are closed innermost first.
        while (!stack.empty()) {
            closeTag(stack.pop());
        }
        handler.endDocument();
    }

    @Override
    public void startElement(String name, int code, String value) {
        // br is never pushed; it is sent as a start and end pair at once.
        if (code == UbbTags.BR) {
            handler.startElement(name, code, value);
            handler.endElement(name, code);
            return;
        } else if (code == UbbTags.P) {
            // p closes everything that is open, so a p is only ever pushed onto an empty stack;
            // for example, "[b]x[p]" closes b and the implicit p before the new p opens.
            while (!stack.empty()) {
                closeTag(stack.pop());
            }
        } else if (code == UbbTags.UL || code == UbbTags.OL) {
            // a list closes open inline, paragraph and list tags
            while (!stack.empty() &&
                    (UbbTags.isInline(stack.peek()) || stack.peek() == UbbTags.P ||
                            stack.peek() == UbbTags.UL || stack.peek() == UbbTags.OL)) {
                closeTag(stack.pop());
            }
        } else if (code == UbbTags.LI) {
            // li closes tags down to the enclosing list, opening a ul if there is none
            while (!stack.empty() &&
                    stack.peek() != UbbTags.UL && stack.peek() != UbbTags.OL) {
                closeTag(stack.pop());
            }
            if (stack.empty()) {
                stack.push(UbbTags.UL);
                handler.startElement("ul", UbbTags.UL, null);
            }
        } else if (UbbTags.isInline(code)) {
            // need a block tag to contain inline elements, otherwise we make one
            if (stack.empty()) {
                stack.push(UbbTags.P);
                handler.startElement("p", UbbTags.P, null);
            }
        }
        stack.push(code);
        handler.startElement(name, code, value);
    }

    @Override
    public void endElement(String name, int code) {
        // ignore end tag unless there is startTag in stack
        if (!stack.empty() && stack.contains(code)) {
            while (!stack.empty() && stack.peek() != code) {
                closeTag(stack.pop());
            }
            closeTag(stack.pop());
        }
    }

    @Override
    public void text(char[] buffer, int offset, int length) {
        // Text arriving with no open tag is wrapped in an implicit p.
        if (stack.empty()) {
            stack.push(UbbTags.P);
            handler.startElement("p", UbbTags.P, null);
        }
        handler.text(buffer, offset, length);
    }

    private void closeTag(int code) {
        handler.endElement(UbbTags.code2name(code), code);
    }

}
