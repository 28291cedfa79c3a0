/*
 * Stand-in for com.bun.miitmdid.interfaces.IdSupplier of the MSA device-identifier (OAID) SDK,
 * which no registry here serves: the identifiers that the SDK read.
 */
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    boolean isSupported();

    String getOAID();

    String getVAID();

    String getAAID();
}
