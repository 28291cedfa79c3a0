/*
 * Stand-in for com.bun.miitmdid.interfaces.IIdentifierListener of the MSA device-identifier (OAID)
 * SDK, which no registry here serves: receives whether the identifiers are supported, and them.
 */
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
