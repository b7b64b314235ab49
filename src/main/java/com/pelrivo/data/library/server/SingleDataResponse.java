/*
 * Body of the single-item request, filled by Gson. DataLoader's callback passes data on only when
 * eof is 1.
 */
package com.pelrivo.data.library.server;

import com.pelrivo.data.library.data.KonsoleData;

class SingleDataResponse {
    private String typ;
    private String subtyp;
    private int eof;
    private KonsoleData data;

    /**
     * Equality uses only type and subtype.
     */
    @Override
    public boolean equals(Object o) {
        if(o instanceof SingleDataResponse) {
            return (this.typ.equals(((SingleDataResponse) o).typ)) && (this.subtyp.equals(((SingleDataResponse) o).subtyp));
        }
        return false;
    }

    public String getType() {
        return typ;
    }

    public String getSubType() {
        return subtyp;
    }

    public KonsoleData getData() {
        return data;
    }

    public boolean hasEOF() {
        return (eof == 1);
    }
}
