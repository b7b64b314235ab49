package com.pelrivo.android.library.data;

import org.apache.commons.lang.ObjectUtils;
import org.apache.commons.lang.StringUtils;

/**
 * <pre>
 * A config data object is a dataObject to manage config-data.
 *
 * A configData has set values for identifying its purpose.
 * The DataObject implements comparable to support sorting and also
 * equals & hashCode to support comparing and removing objects.
 *
 *
 * </pre>
 */
@SuppressWarnings("serial")
public class ConfigDataObject extends BaseDataObject {
  // -- public constructors --

  public ConfigDataObject(final BaseDataObject baseDataObject) {
    // This shares the source's children list and values map, so changes made through either object
    // show in both.
    super(baseDataObject.getId(), baseDataObject.getParent(), baseDataObject.getChildren(),
        baseDataObject.getValues());
  }

  public String getTyp() {
    return getValue("typ");
  }

  public String getSubtyp() {
    return getValue("subtyp");
  }

  public String getKey1() {
    return getValue("k1");
  }

  public String getKey2() {
    return getValue("k2");
  }

  public String getVersion() {
    return getValue("ver");
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if ((obj instanceof ConfigDataObject) == false) {
      return false;
    }
    ConfigDataObject other = (ConfigDataObject) obj;
    // Equality depends only on k1 and k2, not on typ, subtyp or ver. A missing key equals only a
    // missing key.
    return (StringUtils.equals(getKey1(), other.getKey1()) && StringUtils.equals(getKey2(), other.getKey2()));
  }

  @Override
  public int hashCode() {
    int result = 17;
    // This must use the same two keys as equals. The result is 31 * (31 * 17 + hash(k1)) +
    // hash(k2), where a missing key hashes to 0.
    result = 31 * result + ObjectUtils.hashCode(getKey1());
    result = 31 * result + ObjectUtils.hashCode(getKey2());
    return result;
  }

  @Override
  public String toString() {
    return getTyp() + " [" + getSubtyp() + "]: " + getVersion() + ", " + getKey1() + ", "
        + getKey2();
  }
}
