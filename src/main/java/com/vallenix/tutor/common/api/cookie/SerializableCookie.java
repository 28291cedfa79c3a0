/*
 * Wraps an HTTP client Cookie so it can go through Java serialization, writing its fields by hand
 * because the wrapped cookie is transient. writeObject writes name, value, comment, domain, expiry
 * date, path, version and secure flag in that order. readObject reads them back in the same order
 * into a new BasicClientCookie, which getCookie then prefers.
 */
package com.vallenix.tutor.common.api.cookie;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Date;

import lombok.Lombok;

import org.apache.http.cookie.Cookie;
import org.apache.http.impl.cookie.BasicClientCookie;

public class SerializableCookie implements Serializable {
    private static final long serialVersionUID = 6374381828722046732L;
    private transient BasicClientCookie clientCookie;
    /**
     * After deserialization this is null: the constructor is not run and the field is transient,
     * so only clientCookie holds the data.
     */
    private final transient Cookie cookie;

    public SerializableCookie(Cookie cookie) {
        this.cookie = cookie;
    }

    public Cookie getCookie() {
        // Gives the rebuilt copy after deserialization and the wrapped cookie otherwise.
        Cookie bestCookie = this.cookie;
        if (this.clientCookie != null) {
            bestCookie = this.clientCookie;
        }
        return bestCookie;
    }

    private void writeObject(ObjectOutputStream out) {
        try {
            out.writeObject(getCookie().getName());
            out.writeObject(getCookie().getValue());
            out.writeObject(getCookie().getComment());
            out.writeObject(getCookie().getDomain());
            out.writeObject(getCookie().getExpiryDate());
            out.writeObject(getCookie().getPath());
            // Version and secure flag are written as primitives after the six objects, so
            // readObject must read them last with readInt and readBoolean.
            out.writeInt(getCookie().getVersion());
            out.writeBoolean(getCookie().isSecure());
        } catch (Throwable th) {
            // sneakyThrow rethrows a checked IOException without declaring it, so a failed write
            // still aborts serialization.
            Lombok.sneakyThrow(th);
        }
    }

    private void readObject(ObjectInputStream in) {
        try {
            String name = (String) in.readObject();
            String value = (String) in.readObject();
            this.clientCookie = new BasicClientCookie(name, value);
            this.clientCookie.setComment((String) in.readObject());
            this.clientCookie.setDomain((String) in.readObject());
            this.clientCookie.setExpiryDate((Date) in.readObject());
            this.clientCookie.setPath((String) in.readObject());
            this.clientCookie.setVersion(in.readInt());
            this.clientCookie.setSecure(in.readBoolean());
        } catch (Throwable th) {
            Lombok.sneakyThrow(th);
        }
    }
}
