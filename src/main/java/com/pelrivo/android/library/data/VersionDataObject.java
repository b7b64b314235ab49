/*
 * A read-only view over an existing BaseDataObject: it hands that object's id, parent, children
 * and values to the base constructor and exposes its "typ", "subtyp" and "ver" values.
 */
package com.pelrivo.android.library.data;

public class VersionDataObject extends BaseDataObject {

	public VersionDataObject(BaseDataObject baseDataObject) {
		super(baseDataObject.getId(), baseDataObject.getParent(), baseDataObject.getChildren(), baseDataObject.getValues());
	}
	
	public String getTyp() {
		return getValue("typ");
	}

	public String getSubtyp() {
		return getValue("subtyp");
	}

	public String getVersion() {
		return getValue("ver");
	}

	@Override
	public String toString() {
		return getTyp() + " [" + getSubtyp() + "]: " + getVersion();
	}
}
