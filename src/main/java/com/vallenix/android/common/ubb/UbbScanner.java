package com.vallenix.android.common.ubb;

import com.vallenix.android.common.util.IntUtils;

import java.io.EOFException;
import java.io.IOException;
import java.io.Reader;

/**
 * Single-pass scanner for UBB markup: the whole input is loaded into one char array, then text,
 * character references and bracketed tags are reported to the handler in order.
 */
public class UbbScanner
{
    private static final char[]     SPACE           = { ' ' };

    private static final int        STATE_TEXT      = 0;
    private static final int        STATE_TAG       = 1;
    private static final int        DEFAULT_BUFFER_SIZE = 64 * 1024;

    private IUbbHandler             handler;
    private int                     offset          = 0;
    private int                     size            = 0;
    private int                     state;
    private char[]                  buffer          = new char[DEFAULT_BUFFER_SIZE];

    private CharBuffer              nameBuffer      = new CharBuffer(buffer, 0, 0);
    private CharBuffer              valueBuffer     = new CharBuffer(buffer, 0, 0);
    private CharBuffer              escapeBuffer = new CharBuffer(64);
    private boolean                 inTextBlock;
    private boolean                 spaceReserved;

    public UbbScanner()
    {
    }

    public void setHandler(IUbbHandler handler)
    {
        this.handler = handler;
    }

    private void load(Reader reader) throws IOException
    {
        int readCount;

        for (;;)
        {
            // One slot is always left free, so a read that fills the request exactly means the
            // buffer may be full and gets doubled before the next read.
            int freeSize = buffer.length - size - 1;
            readCount = reader.read(buffer, size, freeSize);

            if (readCount < 0)
            {
                break;
            }

            size += readCount;

            // automatically resize the buffer if necessary
            if (readCount == freeSize)
            {
                // Doubling keeps the number of copies logarithmic; for example 64K chars become
                // 128K, then 256K.
                char[] t = new char[2 * buffer.length];
                System.arraycopy(buffer, 0, t, 0, size);
                buffer = t;
            }
        }

        // reset the buffers referencing the old one
        nameBuffer = new CharBuffer(buffer, 0, 0);
        valueBuffer = new CharBuffer(buffer, 0, 0);
    }

    /**
     * The state field is reset here too, so a scan that ended by throwing mid-tag does not start
     * the next document in tag state.
     */
    public void clear()
    {
        offset = 0;
        size = 0;
        state = STATE_TEXT;
        // A fresh array is allocated, which leaves nameBuffer and valueBuffer pointing at the old
        // one until load replaces them.
        buffer = new char[DEFAULT_BUFFER_SIZE];
        inTextBlock = true;
        spaceReserved = false;
    }

    public void scan(Reader reader) throws IOException
    {
        clear();
        load(reader);
        // endDocument runs even when scanning throws, so a balancing handler still closes its open
        // tags.
        handler.startDocument();

        try
        {
            scan();
        }
        finally
        {
            handler.endDocument();
        }
    }

    private void scan() throws EOFException
    {
        while (true)
        {
            if (state == STATE_TEXT)
            {
                if (offset >= size)
                {
                    break;
                }

                char c = buffer[offset];

                if (c == '[')
                {
                    ++offset;
                    state = STATE_TAG;
                }
                else if (c == '&')
                {
                    scanEscapedText();
                }
                else
                {
                    scanText();
                }
            }
            else if (state == STATE_TAG)
            {
                if (offset >= size)
                {
                    // Input ending right after a '[' cannot be read as text or a tag, so it throws
                    // instead of being silently dropped.
                    throw new EOFException();
                }

                if (buffer[offset] == '/')
                {
                    ++offset;
                    scanEndElement();
                }
                else
                {
                    scanStartElement();
                }

                state = STATE_TEXT;
            }
        }
    }

    /**
     * Collapses each whitespace run into at most one pending space, written only when more text
     * follows, so trailing whitespace before a tag or the end is dropped.
     */
    private void scanText()
    {
        int start = offset;

        while (offset < size)
        {
            char c = buffer[offset++];

            if (c == '[' || c == '&')
            {
                offset--;
                break;
            }
            else if (isWhitespace(c))
            {
                // The whitespace char itself was consumed, so the word length excludes it; a run
                // at the very start of the text emits no word.
                if (offset - 1 > start)
                {
                    if (spaceReserved)
                    {
                        handler.text(SPACE, 0, 1);
                        spaceReserved = false;
                    }
                    handler.text(buffer, start, offset - start - 1);
                }

                // Outside text blocks the whitespace is dropped instead of being held as a space.
                if (inTextBlock)
                {
                    spaceReserved = true;
                }

                while (offset < size && isWhitespace(buffer[offset]))
                    ++offset;
                start = offset;
            }
        }

        if (offset > start)
        {
            if (spaceReserved)
            {
                handler.text(SPACE, 0, 1);
                spaceReserved = false;
            }
            handler.text(buffer, start, offset - start);
        }
    }

    /**
     * Decodes one or more back-to-back references such as "&lt;&gt;" into escapeBuffer and emits
     * them; a failed decode emits the '&' literally.
     */
    private void scanEscapedText()
    {
        ++offset;
        // escapeBuffer is only appended to and never reset, so each call works from its current
        // end and the buffer grows across documents.
        int start = escapeBuffer.end;

        while (true)
        {
            int code = scanEscapedChar();
            if (code < 0)
            {
                if (spaceReserved)
                {
                    handler.text(SPACE, 0, 1);
                    spaceReserved = false;
                }

                if (escapeBuffer.end - start > 0)
                {
                    handler.text(escapeBuffer.data, start, escapeBuffer.end - start);
                    start = escapeBuffer.end;
                }
                // After a failed decode offset points just past the '&', so this emits the single
                // '&' as plain text.
                handler.text(buffer, offset - 1, 1);
                break;
            }
            else
            {
                escapeBuffer.append((char)code);
                if (offset < size && buffer[offset] == '&')
                {
                    ++offset;
                }
                else
                {
                    break;
                }
            }
        }

        // Push out any pending text
        if (escapeBuffer.end - start > 0)
        {
            if (spaceReserved)
            {
                // The & is not a space so spaceReserved should be set to false
                // for next call of above logic code.
                handler.text(SPACE, 0, 1);
                spaceReserved = false;
            }

            handler.text(escapeBuffer.data, start, escapeBuffer.end - start);
        }
    }

    /**
     * Returns the code of the reference starting at offset (just after '&') and advances past it,
     * or returns -1 and leaves offset unchanged.
     */
    private int scanEscapedChar()
    {
        int start = offset;

        while (offset != size)
        {
            char c = buffer[offset++];

            int length = 0;
            if (c == ';')
            {
                // A bare "&;" has no name, so it is rejected.
                if ((offset - start) < 2)
                {
                    offset = start;
                    break;
                }
                else
                {
                    length = offset - start - 1;
                }
            }
            else if (!isLetterOrDigit(c) && c != '#')
            {
                // The reference ended without ';', so the terminator is put back for the text
                // scanner.
                length = offset - start - 1;
                --offset;
            }
            else
            {
                continue;
            }

            int code = -1;
            if (buffer[start] == '#')
            {
                try
                {
                    if (buffer[start + 1] == 'x')
                    {
                        int i = start + 2;
                        length = 0;
                        while (i < size
                                && ((buffer[i] >= '0' && buffer[i] <= '9')
                                    || (buffer[i] >= 'A' && buffer[i] <= 'F') || (buffer[i] >= 'a' && buffer[i] <= 'f')))
                        {
                            ++length;
                            ++i;
                        }

                        // Numeric references are re-scanned on their own digits, so "&#x41z" stops
                        // at 'z' and ';' is consumed only when it is next.
                        offset = start + length + 2;
                        if (buffer[offset] == ';')
                        {
                            ++offset;
                        }

                        code = IntUtils.parseHexInt(buffer, start + 2, length);
                    }
                    else
                    {
                        int i = start + 1;
                        length = 0;
                        while (i < size && (buffer[i] >= '0' && buffer[i] <= '9'))
                        {
                            ++length;
                            ++i;
                        }

                        offset = start + length + 1;
                        if (buffer[offset] == ';')
                        {
                            ++offset;
                        }

                        code = IntUtils.parseInt(buffer, start + 1, length);
                    }

                    // Codes 0x80 to 0x9F are remapped, so for example "&#150;" gives an en dash.
                    code = fixWindowsCharacter(code);
                }
                catch (Exception e)
                {
                    // Any parse failure, such as empty digits or an index past the end, makes the
                    // whole reference literal text.
                    offset = start;
                    code = -1;
                }
            }
            else
            {
                // get escape entity code and return
                String name = new String(buffer, start, length);
                code = EscapeEntities.get(name);

                // if not found by the full name, try prefixes of at most 8
                // characters against the entities that need no ';'
                if (code == -1)
                {
                    // Prefixes are tried longest first, so for example "&ampx" can match "amp" and
                    // leave "x" as text.
                    int max = length >= 8 ? 8 : length;
                    for (int i = max; i > 0; --i)
                    {
                        name = new String(buffer, start, i);
                        code = EscapeEntities.getNoRelySemicolonEntity(name);
                        
                        if (code != -1)
                        {
                            offset = i + start;
                            return code;
                        }
                    }
                    // if not get by any length, force return -1.
                    offset = start;
                    return -1;
                }
                
                // found by the full name: without a terminating ';' only the
                // entities that may omit the semicolon are accepted
                if (offset > 0 && buffer[offset - 1] != ';')
                {
                    int tmp = EscapeEntities.getNoRelySemicolonEntity(name);
                    if (tmp == -1)
                    {
                        offset = start;
                        code = -1;
                    }
                }
            }

            return code;
        }

        offset = start;
        return -1;
    }

    /**
     * Called with offset just after '['; on any failure the '[' is emitted as text and scanning
     * resumes after it.
     */
    private void scanStartElement()
    {
        if (inTextBlock && spaceReserved)
        {
            handler.text(SPACE, 0, 1);
            spaceReserved = false;
        }
        int start = offset;
        scanName();

        if (nameBuffer.end == nameBuffer.start)
        {
            // An empty name means the next char is not alphanumeric, so the '[' is emitted as text
            // and scanning resumes at that char.
            handler.text(buffer, start - 1, 1);
        }
        else
        {
            int code = UbbTags.name2code(nameBuffer);
            if (code == -1 || offset >= size)
            {
                handler.text(buffer, start - 1, 1);
                offset = start;
            }
            else
            {
                if (buffer[offset] == '=')
                {
                    offset++;
                    scanValue();
                    String value = valueBuffer.toString();
                    // The value runs up to ']' with no escaping, so a value can never contain ']'.
                    handler.startElement(UbbTags.code2name(code), code, value);
                    // Skips the closing ']'; at end of input offset steps past size, which the
                    // outer loop treats as the end.
                    offset++;
                    checkStartTextBlock(code);
                }
                else if (buffer[offset] == ']')
                {
                    handler.startElement(UbbTags.code2name(code), code, null);
                    offset++;
                    checkStartTextBlock(code);
                }
                else
                {
                    handler.text(buffer, start - 1, 1);
                    offset = start;
                }
            }
        }

    }

    /**
     * Text-block tags keep whitespace as spaces, inline tags leave the mode unchanged and other
     * block tags drop it.
     */
    private void checkStartTextBlock(int code)
    {
        if (UbbTags.isTextBlock(code))
        {
            inTextBlock = true;
        }
        else if (!UbbTags.isInline(code))
        {
            inTextBlock = false;
        }
    }

    /**
     * Any closing tag turns the space-keeping text mode back on, whatever the tag is.
     */
    private void checkEndTextBlock(int code)
    {
        inTextBlock = true;
    }

    private void scanName()
    {
        nameBuffer.start = offset;
        nameBuffer.end = offset;

        if (offset == size)
        {
            return;
        }

        while (offset < size && isLetterOrDigit(buffer[offset]))
            offset++;

        nameBuffer.end = offset;
    }

    private void scanValue()
    {
        valueBuffer.start = offset;
        valueBuffer.end = offset;

        while (offset < size && buffer[offset] != ']')
        {
            offset++;
        }

        valueBuffer.end = offset;
    }

    private void scanEndElement()
    {
        if (inTextBlock && spaceReserved)
        {
            handler.text(SPACE, 0, 1);
            spaceReserved = false;
        }

        int start = offset;
        scanName();

        if (nameBuffer.start == nameBuffer.end)
        {
            // The two chars "[/" are emitted as text and scanning continues at the non-name char.
            handler.text(buffer, start - 2, 2);
        }
        else
        {
            int code = UbbTags.name2code(nameBuffer);

            if (code == -1 || offset >= size || buffer[offset] != ']')
            {
                handler.text(buffer, start - 2, 2);
                offset = start;
            }
            else
            {
                checkEndTextBlock(code);
                handler.endElement(UbbTags.code2name(code), code);
                offset++;
            }
        }
    }

    protected boolean isWhitespace(char ch)
    {
        // Counts the control chars tab through carriage return and 0x1C to 0x1F as whitespace
        // along with ' '.
        return ((ch >= '\t' && ch <= '\r') || (ch >= 0x1c && ch <= ' '));
    }

    protected boolean isLetterOrDigit(char ch)
    {
        // ASCII letters and digits only, so names and references never include non-ASCII letters.
        return ch >= 'a' && ch <= 'z' || ch >= 'A' && ch <= 'Z' || ch >= '0' && ch <= '9';
    }

    /**
     * Maps characters that Windows code page 1252 places in the range
     * 0x80-0x9F to their Unicode equivalents.
     * 
     * @param ch
     *            The character to check. Returns the mapped character, or the
     *            input itself when it needs no mapping.
     */
    private int fixWindowsCharacter(final int ch)
    {
        int unich;

        switch (ch)
        {
            case 0x82:
                unich = 0x201A;
                break; // SINGLE LOW-9 QUOTATION MARK
            case 0x83:
                unich = 0x0192;
                break; // LATIN SMALL LETTER F WITH HOOK
            case 0x84:
                unich = 0x201E;
                break; // DOUBLE LOW-9 QUOTATION MARK
            case 0x85:
                unich = 0x2026;
                break; // HORIZONTAL ELLIPSIS
            case 0x86:
                unich = 0x2020;
                break; // DAGGER
            case 0x87:
                unich = 0x2021;
                break; // DOUBLE DAGGER
            case 0x88:
                unich = 0x02C6;
                break; // MODIFIER LETTER CIRCUMFLEX ACCENT
            case 0x89:
                unich = 0x2030;
                break; // PER MILLE SIGN
            case 0x8A:
                unich = 0x0160;
                break; // LATIN CAPITAL LETTER S WITH CARON
            case 0x8B:
                unich = 0x2039;
                break; // SINGLE LEFT-POINTING ANGLE QUOTATION MARK
            case 0x8C:
                unich = 0x0152;
                break; // LATIN CAPITAL LIGATURE OE
            case 0x91:
                unich = 0x2018;
                break; //LEFT SINGLE QUOTATION MARK 
            case 0x92:
                unich = 0x2019;
                break; // RIGHT SINGLE QUOTATION MARK
            case 0x93:
                unich = 0x201C;
                break; // LEFT DOUBLE QUOTATION MARK
            case 0x94:
                unich = 0x201D;
                break; // RIGHT DOUBLE QUOTATION MARK
            case 0x95:
                unich = 0x2022;
                break; // BULLET
            case 0x96:
                unich = 0x2013;
                break; // EN DASH
            case 0x97:
                unich = 0x2014;
                break; // EM DASH
            case 0x98:
                unich = 0x02DC;
                break; // SMALL TILDE
            case 0x99:
                unich = 0x2122;
                break; // TRADE MARK SIGN
            case 0x9A:
                unich = 0x0161;
                break; // LATIN SMALL LETTER S WITH CARON
            case 0x9B:
                unich = 0x203A;
                break; // SINGLE RIGHT-POINTING ANGLE QUOTATION MARK
            case 0x9C:
                unich = 0x0153;
                break; // LATIN SMALL LIGATURE OE
            case 0x9F:
                unich = 0x0178;
                break; // LATIN CAPITAL LETTER Y WITH DIAERESIS
            default:
                unich = ch;
                break;
        }

        return unich;
    }
}
