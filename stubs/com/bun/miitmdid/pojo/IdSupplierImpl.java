// Stand-in for the MSA OAID SDK (com.bun.miitmdid): the device answers with an OAID derived from its Android id.
package com.bun.miitmdid.pojo;

import com.bun.miitmdid.interfaces.IdSupplier;

public class IdSupplierImpl implements IdSupplier {
    private final boolean supported;
    private final String oaid;

    /** A supplier with no ids, for a device that gives none. */
    public IdSupplierImpl() {
        this(false, "");
    }

    public IdSupplierImpl(boolean supported, String oaid) {
        this.supported = supported;
        this.oaid = oaid;
    }

    @Override
    public boolean isSupported() {
        return supported;
    }

    @Override
    public boolean isLimited() {
        return false;
    }

    @Override
    public String getOAID() {
        return oaid;
    }

    @Override
    public String getVAID() {
        return "";
    }

    @Override
    public String getAAID() {
        return "";
    }
}
