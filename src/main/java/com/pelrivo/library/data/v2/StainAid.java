/*
 * Realm model of one stain-help entry, filled from a KonsoleServerData row by setCommonData. The
 * public getters go through the realmGet$ accessors, so a managed proxy can serve database values
 * while an unmanaged instance reads its own fields. The three group ids are boxed Integers, so a
 * missing server value is stored as null rather than 0.
 */
package com.pelrivo.library.data.v2;

import com.pelrivo.data.library.data.KonsoleInternalData;
import com.pelrivo.data.library.data.KonsoleServerData;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_pelrivo_library_data_v2_StainAidRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * Stain help for a source group, optionally narrowed to a material group and a colour (null: any).
 */
public class StainAid extends RealmObject implements KonsoleInternalData,
        com_pelrivo_library_data_v2_StainAidRealmProxyInterface {
    @PrimaryKey
    private long id;
    private long ver;
    private Integer colorID;
    private Integer materialID;
    private Integer sourceID;
    private String first_aid;
    private String sec_aid;
    private String intensiv;

    /**
     * Realm needs a public no-argument constructor; when the instance is a managed proxy, its
     * object context is injected here first.
     */
    public StainAid() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Returns null unless realmSet$first_aid has set the text; the same holds for the second and
     * intensive aid.
     */
    public String getFirst_aid() {
        return realmGet$first_aid();
    }

    public String getSec_aid() {
        return realmGet$sec_aid();
    }

    public String getIntensiv() {
        return realmGet$intensiv();
    }

    @Override
    public void setCommonData(KonsoleServerData data) {
        // Server mapping: int1 is the source group, int2 the material group and int3 the colour;
        // the texts come with the payload.
        realmSet$id(data.getID());
        realmSet$ver(data.getVersion());
        // The boxed values are passed on as they are, so no null check is needed here, unlike the
        // long fields of StainColor, StainMaterial and StainSource.
        realmSet$sourceID(data.getInt1());
        realmSet$materialID(data.getInt2());
        realmSet$colorID(data.getInt3());
    }

    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public long realmGet$ver() {
        return ver;
    }

    @Override
    public Integer realmGet$colorID() {
        return colorID;
    }

    @Override
    public Integer realmGet$materialID() {
        return materialID;
    }

    @Override
    public Integer realmGet$sourceID() {
        return sourceID;
    }

    @Override
    public String realmGet$first_aid() {
        return first_aid;
    }

    @Override
    public String realmGet$sec_aid() {
        return sec_aid;
    }

    @Override
    public String realmGet$intensiv() {
        return intensiv;
    }

    @Override
    public void realmSet$id(long id) {
        this.id = id;
    }

    @Override
    public void realmSet$ver(long ver) {
        this.ver = ver;
    }

    @Override
    public void realmSet$colorID(Integer colorID) {
        this.colorID = colorID;
    }

    @Override
    public void realmSet$materialID(Integer materialID) {
        this.materialID = materialID;
    }

    @Override
    public void realmSet$sourceID(Integer sourceID) {
        this.sourceID = sourceID;
    }

    @Override
    public void realmSet$first_aid(String first_aid) {
        this.first_aid = first_aid;
    }

    @Override
    public void realmSet$sec_aid(String sec_aid) {
        this.sec_aid = sec_aid;
    }

    @Override
    public void realmSet$intensiv(String intensiv) {
        this.intensiv = intensiv;
    }
}
