package com.vallenix.mupdf;

public final class R {

    private R() {
    }
}
