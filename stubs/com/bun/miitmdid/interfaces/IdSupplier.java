// Stand-in for the MSA OAID SDK (com.bun.miitmdid): the device answers with an OAID derived from its Android id.
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    boolean isSupported();

    boolean isLimited();

    String getOAID();

    String getVAID();

    String getAAID();
}
