/*
 * Builds a multipart/form-data request body in a byte buffer. Each addPart call appends a boundary
 * line, the part headers and the part's bytes, and the first read of the content appends the
 * closing boundary once. The same random boundary goes into the parts and into the Content-Type
 * header, so the receiver can split them. Because all bytes stay in memory, the entity can be read
 * any number of times. All parts must be added before getContentLength, getContent or writeTo is
 * first called, since these close the body.
 */
package com.vallenix.android.tutorcommon.network.http;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.message.BasicHeader;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.Random;

/**
 * A multipart/form-data body built in memory: text fields and files (or streams) as parts, in the
 * order they were added.
 */
public class SimpleMultipartEntity implements HttpEntity {

    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final char[] BOUNDARY_CHARS =
            "-_1234567890abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

    private final String boundary;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private boolean finished;

    public SimpleMultipartEntity() {
        StringBuilder builder = new StringBuilder();
        Random random = new Random();
        // Draws 30 characters at random from BOUNDARY_CHARS; a boundary that also appeared inside
        // a part's bytes would split that part, which a long random string makes unlikely.
        for (int i = 0; i < 30; i++) {
            builder.append(BOUNDARY_CHARS[random.nextInt(BOUNDARY_CHARS.length)]);
        }
        boundary = builder.toString();
    }

    /** A text field. */
    public void addPart(String name, String value) {
        write("--" + boundary + "\r\n");
        write("Content-Disposition: form-data; name=\"" + name + "\"\r\n");
        write("Content-Type: text/plain; charset=UTF-8\r\n\r\n");
        // A null value is sent as an empty field rather than as the text "null".
        write(value == null ? "" : value);
        write("\r\n");
    }

    /** A file, sent under its own name. */
    public void addPart(String name, File file) {
        try {
            // The FileInputStream is opened here and closed by the three-argument addPart; a
            // missing or unreadable file throws FileNotFoundException, an IOException, which
            // becomes an IllegalArgumentException before any byte of this part is written.
            addPart(name, file.getName(), new FileInputStream(file));
        } catch (IOException e) {
            throw new IllegalArgumentException("cannot read " + file, e);
        }
    }

    /** The content of the stream, sent as a file named fileName; the stream is closed. */
    public void addPart(String name, String fileName, InputStream in) {
        write("--" + boundary + "\r\n");
        write("Content-Disposition: form-data; name=\"" + name + "\"; filename=\"" + fileName + "\"\r\n");
        write("Content-Type: application/octet-stream\r\n");
        write("Content-Transfer-Encoding: binary\r\n\r\n");
        try {
            byte[] buffer = new byte[4096];
            int read;
            // Copies in 4096-byte chunks until read returns -1.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read part " + name, e);
        } finally {
            try {
                // The stream is closed even when reading fails, so the caller hands over ownership
                // of it.
                in.close();
            } catch (IOException ignored) {
                // nothing more to read from it
            }
        }
        // Ends the part's content so the next boundary line starts on a line of its own.
        write("\r\n");
    }

    private void write(String text) {
        // Headers, field names and text values are all encoded as UTF-8.
        byte[] bytes = text.getBytes(UTF_8);
        out.write(bytes, 0, bytes.length);
    }

    private byte[] content() {
        // finished lets the closing boundary be appended only once, however often the content is
        // read; for example getContentLength followed by writeTo sends exactly the bytes it
        // counted.
        if (!finished) {
            write("--" + boundary + "--\r\n");
            finished = true;
        }
        return out.toByteArray();
    }

    @Override
    public boolean isRepeatable() {
        // The bytes stay in the buffer, so the body can be sent again.
        return true;
    }

    @Override
    public boolean isChunked() {
        return false;
    }

    @Override
    public long getContentLength() {
        // The length includes the closing boundary, because content() adds it before the bytes are
        // measured.
        return content().length;
    }

    @Override
    public Header getContentType() {
        return new BasicHeader("Content-Type", "multipart/form-data; boundary=" + boundary);
    }

    @Override
    public Header getContentEncoding() {
        return null;
    }

    @Override
    public InputStream getContent() {
        // Each call wraps a fresh copy of the buffer, so each returned stream starts at the
        // beginning.
        return new ByteArrayInputStream(content());
    }

    @Override
    public void writeTo(OutputStream outstream) throws IOException {
        outstream.write(content());
    }

    @Override
    public boolean isStreaming() {
        return false;
    }

    @Override
    public void consumeContent() {
        // the content is in memory; nothing to release
    }
}
