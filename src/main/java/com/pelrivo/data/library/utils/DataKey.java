/*
 * Value key made of a type string, a subtype string and a public isMandatory flag; toString joins
 * the two strings with a colon, so "a" and "b" give "a:b".
 */
package com.pelrivo.data.library.utils;

import org.apache.commons.lang.StringUtils;

public class DataKey {
    private String type;
    private String subType;
    public boolean isMandatory;

    public DataKey(String type, String subType) {
        this.type = type;
        this.subType = subType;
        isMandatory = false;
    }

    public DataKey(String type, String subType, boolean mandatory) {
        this.type = type;
        this.subType = subType;
        isMandatory = mandatory;
    }

    @Override
    public boolean equals(Object o) {
        if(o instanceof DataKey) {
            DataKey key = (DataKey) o;
            // Only type and subtype are compared, null-tolerantly through StringUtils, so keys
            // that differ only in isMandatory are equal.
            return StringUtils.equals(this.type, key.type) && StringUtils.equals(this.subType, key.subType);
        }
        // The argument is not a DataKey here, so this identity check is always false.
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        return this.type.hashCode()+this.subType.hashCode();
    }

    @Override
    public String toString() {
        return this.type+":"+this.subType;
    }

    public String getType() {
        return type;
    }

    public String getSubType() {
        return subType;
    }
}
