/*
 * Realm-stored copy of the shared record fields i, v and s, the ten Integers i0-i9 and the ten
 * Strings k0-k9, filled field by field from a KonsoleServerData.
 */
package com.pelrivo.data.library.data;

import io.realm.RealmObject;

public class KonsoleCommonData extends RealmObject {
    protected long i;
    protected long v;
    protected String s;

    protected Integer i0;
    protected Integer i1;
    protected Integer i2;
    protected Integer i3;
    protected Integer i4;
    protected Integer i5;
    protected Integer i6;
    protected Integer i7;
    protected Integer i8;
    protected Integer i9;

    protected String k0;
    protected String k1;
    protected String k2;
    protected String k3;
    protected String k4;
    protected String k5;
    protected String k6;
    protected String k7;
    protected String k8;
    protected String k9;

    /**
     * Realm needs a public no-argument constructor to create managed objects.
     */
    public KonsoleCommonData() {
    }

    /**
     * Copies each field as-is; null Integers and Strings stay null.
     */
    public KonsoleCommonData(KonsoleServerData serverData) {
        i = serverData.i;
        v = serverData.v;
        s = serverData.s;

        i0 = serverData.i0;
        i1 = serverData.i1;
        i2 = serverData.i2;
        i3 = serverData.i3;
        i4 = serverData.i4;
        i5 = serverData.i5;
        i6 = serverData.i6;
        i7 = serverData.i7;
        i8 = serverData.i8;
        i9 = serverData.i9;

        k0 = serverData.k0;
        k1 = serverData.k1;
        k2 = serverData.k2;
        k3 = serverData.k3;
        k4 = serverData.k4;
        k5 = serverData.k5;
        k6 = serverData.k6;
        k7 = serverData.k7;
        k8 = serverData.k8;
        k9 = serverData.k9;
    }
}
