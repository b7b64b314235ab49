/*
 * Realm-stored recipe step holding a label and its text; isNumeric reports whether the label is a
 * positive whole number.
 */
package com.pelrivo.library.data.v2.recipe;

import io.realm.RealmObject;

public class Step extends RealmObject {

    private String nr;
    private String txt;

    public String getNr() { return nr; }
    public void setNr(String nr) { this.nr = nr; }

    public String getTxt() { return txt; }
    public void setTxt(String txt) { this.txt = txt; }

    /**
     * A label such as "3" gives true, while null, "0", "-2", "3a" or a value beyond int range all
     * give false.
     */
    public boolean isNumeric() {
        boolean isValidInteger = false;
        try {
            if (getNr() != null) {
                int j = Integer.parseInt(getNr());
                if (j > 0) {
                    isValidInteger = true;
                }
            }
        } catch (NumberFormatException ex) {}
        return isValidInteger;
    }
}
