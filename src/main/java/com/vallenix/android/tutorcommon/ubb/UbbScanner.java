/*
 * Turns bracket-tag markup into a stream of handler callbacks. The whole Reader is first loaded
 * into one char array, then a two-state loop walks it, sending plain text word by word, decoding
 * &-entities, and reporting recognised [name], [name=value] and [/name] tags through IUbbHandler.
 * Text scanning and tag scanning share the offset cursor and the spaceReserved and inTextBlock
 * flags, which collapse each whitespace run into at most one space and drop it outside p and li
 * blocks. Any bracket that does not form a known tag is sent back as literal text. setHandler must
 * be called before scan, which wraps the callbacks between startDocument and endDocument.
 */
package com.vallenix.android.tutorcommon.ubb;

import com.vallenix.android.tutorcommon.util.IntUtils;

import java.io.EOFException;
import java.io.IOException;
import java.io.Reader;

public class UbbScanner {

    /**
     * Initial capacity only; load doubles the array as often as the input needs.
     */
    private static final int DEFAULT_BUFFER_SIZE = 65536;

    /**
     * One-char array sent as the single space that stands for a collapsed whitespace run.
     */
    private static final char[] SPACE = new char[]{' '};

    /**
     * STATE_TEXT reads text and entities until a '['; STATE_TAG is entered just after that '[',
     * parses one start or end tag, and then falls back to text.
     */
    private static final int STATE_TEXT = 0;
    private static final int STATE_TAG = 1;

    private IUbbHandler handler;

    /**
     * Holds the entire input: chars in [0, size) are valid, and offset is the scan cursor into
     * them.
     */
    private char[] buffer;
    private int offset = 0, size = 0;
    /**
     * nameBuffer and valueBuffer are views into buffer given by start and end indexes, so names
     * and values are not copied; they must be recreated whenever buffer is replaced, which load
     * does.
     */
    private CharBuffer nameBuffer;
    private CharBuffer valueBuffer;
    /**
     * Accumulates decoded entity characters and is not reset between runs, so each run is sent
     * from the end position recorded before it was decoded.
     */
    private CharBuffer escapeBuffer;

    private int state;

    /**
     * True at document start and inside p or li; only then does a whitespace run reserve a space.
     */
    private boolean inTextBlock;

    /**
     * Set after a whitespace run; the space is written just before the next word or entity run, or
     * before the next tag when inside a text block, so whitespace at the very end of the input is
     * dropped.
     */
    private boolean spaceReserved;

    public UbbScanner() {
        buffer = new char[DEFAULT_BUFFER_SIZE];
        nameBuffer = new CharBuffer(buffer, 0, 0);
        valueBuffer = new CharBuffer(buffer, 0, 0);
        escapeBuffer = new CharBuffer(64);
    }

    public void setHandler(IUbbHandler handler) {
        this.handler = handler;
    }

    /**
     * Reads the reader to its end, leaving one slot free on every read, so size never exceeds
     * buffer.length - 1 and index size always lies inside the array. When a read fills all the
     * free room, the array doubles: with 65536 slots the first free count is 65535, and a full
     * read grows the array to 131072, after which the next read is offered 65536 slots.
     */
    private void load(Reader reader) throws IOException {
        while (true) {
            int free = buffer.length - size - 1;
            int n = reader.read(buffer, size, free);
            if (n < 0) {
                break;
            }
            size += n;
            if (n == free) {
                char[] newbuf = new char[buffer.length << 1];
                System.arraycopy(buffer, 0, newbuf, 0, size);
                buffer = newbuf;
            }
        }
        // Re-points the name and value views at the array, which may be a new one after growth.
        nameBuffer = new CharBuffer(buffer, 0, 0);
        valueBuffer = new CharBuffer(buffer, 0, 0);
    }

    /**
     * Resets the cursor and flags for a new document; it replaces buffer but not the name and
     * value views, so load must run after it and before any scanning.
     */
    public void clear() {
        buffer = new char[DEFAULT_BUFFER_SIZE];
        offset = 0;
        size = 0;
        state = STATE_TEXT;
        inTextBlock = true;
        spaceReserved = false;
    }

    /**
     * The whole input is loaded before the first callback. endDocument runs in finally, so it is
     * still sent when scanning stops with an EOFException.
     */
    public void scan(Reader reader) throws IOException {
        clear();
        load(reader);
        handler.startDocument();
        try {
            scan();
        } finally {
            handler.endDocument();
        }
    }

    /**
     * In text state a '[' switches to tag state, '&' starts entity decoding, and anything else
     * goes to scanText, which stops before the next '[' or '&'. The loop returns only when text
     * state reaches the end of the input.
     */
    @SuppressWarnings("ThrowableInstanceNeverThrown")
    private void scan() throws EOFException {
        while (true) {
            switch (state) {
                case STATE_TAG:
                    // A '[' as the last char leaves no tag to parse; for example, "abc[" sends
                    // "abc" and then raises EOFException.
                    if (offset >= size) {
                        throw new EOFException();
                    }
                    if (buffer[offset] == '/') {
                        ++offset;
                        scanEndElement();
                    } else {
                        scanStartElement();
                    }
                    // Whether or not a tag was recognised, the '[' has been consumed or sent as
                    // text, so the loop moves forward.
                    state = STATE_TEXT;
                    break;
                case STATE_TEXT:
                default:
                    if (offset < size) {
                        char ch = buffer[offset];
                        if (ch == '[') {
                            ++offset;
                            state = STATE_TAG;
                            break;
                        } else if (ch == '&') {
                            scanEscapedText();
                            break;
                        }
                        scanText();
                    } else {
                        return;
                    }
            }
        }
    }

    /**
     * Sends text from offset up to the next '[' or '&', one word per call. Each whitespace run
     * ends the current word, reserves a space when inside a text block, and is skipped. Example
     * inside a block: "a  b" sends "a", then " " and "b"; outside a block the same input sends "a"
     * and "b" with no space.
     */
    private void scanText() {
        int textStartIndex = offset;
        while (offset < size) {
            char ch = buffer[offset++];
            if (ch == '[' || ch == '&') {
                // Step back so the scan loop itself sees the '[' or '&'.
                --offset;
                break;
            }
            if (isWhitespace(ch)) {
                // whitespace found for normal text, send it with a block
                if (offset - 1 > textStartIndex) {
                    if (spaceReserved) {
                        handler.text(SPACE, 0, 1);
                        spaceReserved = false;
                    }
                    // offset has already moved past the whitespace char, hence the -1 in the
                    // length.
                    handler.text(buffer, textStartIndex, offset - textStartIndex - 1);
                }
                // Whitespace with no word before it still reserves a space inside a block.
                if (inTextBlock) {
                    spaceReserved = true;
                }
                // scan the whitespace
                while (offset < size && isWhitespace(buffer[offset])) {
                    ++offset;
                }
                // The next word starts after the whole whitespace run.
                textStartIndex = offset;
            }
        }
        // text block end
        if (offset > textStartIndex) {
            // The last word is flushed, with any pending space written first.
            if (spaceReserved) {
                handler.text(SPACE, 0, 1);
                spaceReserved = false;
            }
            handler.text(buffer, textStartIndex, offset - textStartIndex);
        }
    }

    /**
     * Decodes a chain of adjacent entities such as "&lt;&gt;" into escapeBuffer and sends them as
     * one text run.
     */
    private void scanEscapedText() {
        ++offset; // skip '&'
        // Start of this run in escapeBuffer; decoded chars are appended after it.
        int lastEnd = escapeBuffer.end;
        int index;
        while ((index = scanEscapedChar()) >= 0) {
            escapeBuffer.append((char) index);
            // Another '&' right after an entity continues the same run, so "&lt;&gt;" becomes a
            // single text call.
            if (offset < size && buffer[offset] == '&') {
                ++offset;
                continue;
            }
            break;
        }
        // When decoding fails, the chars already decoded are flushed and then the '&' itself is
        // sent. scanEscapedChar has put offset back just after that '&', so buffer[offset - 1] is
        // the '&', and a name that is not an entity is rescanned afterwards as ordinary text.
        if (index < 0) {
            if (spaceReserved) {
                handler.text(SPACE, 0, 1);
                spaceReserved = false;
            }
            if (escapeBuffer.end - lastEnd > 0) {
                handler.text(escapeBuffer.data, lastEnd, escapeBuffer.end - lastEnd);
            }
            handler.text(buffer, offset - 1, 1);
            return;
        }
        if (escapeBuffer.end - lastEnd > 0) {
            if (spaceReserved) {
                handler.text(SPACE, 0, 1);
                spaceReserved = false;
            }
            handler.text(escapeBuffer.data, lastEnd, escapeBuffer.end - lastEnd);
        }
    }

    /**
     * Decodes one entity starting at offset, just after the '&', and returns its character code
     * with offset moved past what was consumed; on failure it returns -1 with offset restored. The
     * name runs over letters, digits and '#' and ends at ';' (consumed) or at the first other char
     * (left for text). Reaching the end of the input before a terminator fails.
     */
    private int scanEscapedChar() {
        int count = 0;
        int start = offset;
        int idx;
        while (offset != size) {
            char ch = buffer[offset++];
            int len;
            if (ch == ';') {
                // A ';' straight after the '&' gives an empty name and fails.
                if (offset - start < 2) {
                    offset = start;
                    return -1;
                }
                // len excludes the terminator: for "amp;" offset ends at start + 4, so len is 3.
                len = offset - start - 1;
            } else {
                if (isLetterOrDigit(ch) || ch == '#') {
                    continue;
                }
                len = offset - start - 1;
                // Step back so the terminating char is scanned later as ordinary text.
                offset--;
            }
            if (buffer[start] == '#') {
                // numeric character reference, hexadecimal or decimal
                try {
                    int code;
                    if (buffer[start + 1] == 'x') {
                        // Only a lowercase 'x' selects hex. For "#x41;" count is 2, so offset
                        // moves to start + 4, which is the ';'; that char is consumed and 0x41,
                        // which is 65, is parsed.
                        for (int i = start + 2; i < size && (buffer[i] >= '0' && buffer[i] <= '9'
                                || buffer[i] >= 'A' && buffer[i] <= 'F' || buffer[i] >= 'a' && buffer[i] <= 'f'); i++) {
                            count++;
                        }
                        // Offset is reset from the run of hex digits, so trailing letters such as
                        // in "&#x41zz" stay as text.
                        offset = start + count + 2;
                        // This index can equal size, which load keeps inside the array.
                        if (buffer[offset] == ';') {
                            offset++;
                        }
                        code = IntUtils.parseHexInt(buffer, start + 2, count);
                    } else {
                        // For the decimal form "#65;", digits is 2, offset moves to start + 3, the
                        // ';' is consumed, and 65 is parsed.
                        int digits = 0;
                        for (int i = start + 1; i < size && buffer[i] >= '0' && buffer[i] <= '9'; i++) {
                            digits++;
                        }
                        offset = start + digits + 1;
                        if (buffer[offset] == ';') {
                            offset++;
                        }
                        code = IntUtils.parseInt(buffer, start + 1, digits);
                    }
                    // Codes found in the remap table are swapped before being returned.
                    idx = fixWindowsCharacter(code);
                } catch (Exception e) {
                    // Any parse failure restores offset and reports that no entity was found.
                    offset = start;
                    idx = -1;
                }
            } else {
                // len counts only the name chars, so the lookup key carries no ';'.
                idx = EscapeEntities.get(new String(buffer, start, len));
                if (idx == -1) {
                    // fall back to the longest prefix that is an entity usable without semicolon
                    for (int prefixLen = len >= 8 ? 8 : len; prefixLen > 0; prefixLen--) {
                        idx = EscapeEntities.getNoRelySemicolonEntity(new String(buffer, start, prefixLen));
                        if (idx != -1) {
                            offset = start + prefixLen;
                            return idx;
                        }
                    }
                    offset = start;
                    return -1;
                }
                // without a closing semicolon only entities that do not rely on it are accepted
                if (offset > 0 && buffer[offset - 1] != ';'
                        && EscapeEntities.getNoRelySemicolonEntity(new String(buffer, start, len)) == -1) {
                    offset = start;
                    idx = -1;
                }
            }
            return idx;
        }
        // The end of the input was reached while the name was still being read.
        offset = start;
        return -1;
    }

    /**
     * Parses a start tag with offset just past the '['. A known name followed by ']', or by '='
     * and a value, is reported through startElement. An empty name sends the '[' as text and
     * leaves offset where it is. An unknown name, a name at the end of the input, or a name
     * followed by any other char sends '[' and rewinds to the name start, so the name is scanned
     * again as text. Example: "[b]" starts b, while "[b x]" sends "[" and the rest is scanned as
     * text.
     */
    private void scanStartElement() {
        // Outside a text block the pending space is kept rather than written here.
        if (inTextBlock && spaceReserved) {
            handler.text(SPACE, 0, 1);
            spaceReserved = false;
        }
        int start = offset;
        scanName();
        if (nameBuffer.end == nameBuffer.start) {
            // An empty name leaves offset at the char after the '[', so offset - 1 is the '['.
            handler.text(buffer, offset - 1, 1);
        } else {
            int code = UbbTags.name2code(nameBuffer);
            if (code == -1 || offset >= size) {
                handler.text(buffer, start - 1, 1);
                offset = start;
            } else if (buffer[offset] == '=') {
                ++offset; // skip '='
                scanValue();
                // The value is every char up to the next ']' or the end of the input; for example,
                // "[color=red]" gives "red".
                String value = valueBuffer.toString();
                handler.startElement(UbbTags.code2name(code), code, value);
                // expect ] in this case
                ++offset;
                // The tag kind decides whether whitespace that follows it is kept.
                checkStartTextBlock(code);
            } else if (buffer[offset] == ']') {
                handler.startElement(UbbTags.code2name(code), code, null);
                ++offset;
                checkStartTextBlock(code);
            } else {
                handler.text(buffer, start - 1, 1);
                offset = start;
            }
        }
    }

    /**
     * p and li turn whitespace keeping on, other non-inline tags such as ul and ol turn it off,
     * and inline tags leave it unchanged.
     */
    private void checkStartTextBlock(int code) {
        if (UbbTags.isTextBlock(code)) {
            inTextBlock = true;
        } else if (!UbbTags.isInline(code)) {
            inTextBlock = false;
        }
    }

    /**
     * Any recognised end tag turns whitespace keeping back on, whatever its code.
     */
    private void checkEndTextBlock(int code) {
        inTextBlock = true;
    }

    /**
     * Points nameBuffer at the run of ASCII letters and digits at offset; the run is empty when
     * offset is at size or at any other char.
     */
    private void scanName() {
        nameBuffer.start = nameBuffer.end = offset;
        if (offset == size) {
            return;
        }
        while (offset < size && isLetterOrDigit(buffer[offset])) {
            ++offset;
        }
        nameBuffer.end = offset;
    }

    /**
     * The value may hold any char except ']'; with no ']' after it, the value runs to the end of
     * the input.
     */
    private void scanValue() {
        valueBuffer.start = valueBuffer.end = offset;
        while (offset < size && buffer[offset] != ']') {
            ++offset;
        }
        valueBuffer.end = offset;
    }

    /**
     * Parses an end tag with offset just past "[/". endElement is reported only for a known name
     * directly followed by ']'. Otherwise "[/" is sent as text and offset returns to the name
     * start; for example, "[/x]" sends "[/" and then "x]" as text.
     */
    private void scanEndElement() {
        if (inTextBlock && spaceReserved) {
            handler.text(SPACE, 0, 1);
            spaceReserved = false;
        }
        int start = offset;
        scanName();
        if (nameBuffer.start == nameBuffer.end) {
            handler.text(buffer, start - 2, 2);
        } else {
            int code = UbbTags.name2code(nameBuffer);
            if (code != -1 && offset < size && buffer[offset] == ']') {
                // The flag is updated before the handler is told about the end tag.
                checkEndTextBlock(code);
                handler.endElement(UbbTags.code2name(code), code);
                ++offset; // skip ']'
            } else {
                handler.text(buffer, start - 2, 2);
                offset = start;
            }
        }
    }

    /**
     * Chars 9 to 13 and 28 to 32, a range that includes the space, count as whitespace; subclasses
     * may override this method and isLetterOrDigit.
     */
    protected boolean isWhitespace(char ch) {
        return (ch >= 9 && ch <= 13) || (ch >= 28 && ch <= 32);
    }

    /**
     * ASCII only, so any other letter ends a tag or entity name.
     */
    protected boolean isLetterOrDigit(char ch) {
        return (ch >= 'a' && ch <= 'z') || (ch >= 'A' && ch <= 'Z') || (ch >= '0' && ch <= '9');
    }

    /**
     * Replaces each code listed below, all between 130 and 159, with the code point given; for
     * example, 150 becomes 8211. The codes 141 to 144, 157 and 158, and every code outside the
     * list, are returned unchanged.
     */
    private int fixWindowsCharacter(int idx) {
        switch (idx) {
            case 130:
                idx = 8218;
                break;
            case 131:
                idx = 402;
                break;
            case 132:
                idx = 8222;
                break;
            case 133:
                idx = 8230;
                break;
            case 134:
                idx = 8224;
                break;
            case 135:
                idx = 8225;
                break;
            case 136:
                idx = 710;
                break;
            case 137:
                idx = 8240;
                break;
            case 138:
                idx = 352;
                break;
            case 139:
                idx = 8249;
                break;
            case 140:
                idx = 338;
                break;
            case 145:
                idx = 8216;
                break;
            case 146:
                idx = 8217;
                break;
            case 147:
                idx = 8220;
                break;
            case 148:
                idx = 8221;
                break;
            case 149:
                idx = 8226;
                break;
            case 150:
                idx = 8211;
                break;
            case 151:
                idx = 8212;
                break;
            case 152:
                idx = 732;
                break;
            case 153:
                idx = 8482;
                break;
            case 154:
                idx = 353;
                break;
            case 155:
                idx = 8250;
                break;
            case 156:
                idx = 339;
                break;
            case 159:
                idx = 376;
                break;
        }

        return idx;
    }

}
