package com.pelrivo.android.library.data;

import com.pelrivo.android.library.util.Log;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <pre>
 * A dataObject is a basic container for simple key-value data.
 *
 * The ID(String) is used to sort objects. The DataObject implements comparable.
 * The data itself is organized as a list of keys and values.
 *
 * A dataObject can have children. The tree-like construction includes
 * storing a parent.
 *
 * </pre>
 */
@SuppressWarnings("serial")
public class BaseDataObject implements Comparable<BaseDataObject>, Serializable {
  private static final String TAG = BaseDataObject.class.getSimpleName();
  // -- data info --
  private String id;
  private BaseDataObject parent;
  private List<BaseDataObject> children;
  private Map<String, String> values;

  // -- public constructors --
  public BaseDataObject() {
    // The id is null, so this object sorts after every object that has an id.
    this(null, null, new ArrayList<BaseDataObject>(), new HashMap<String, String>());
  }

  public BaseDataObject(final String id) {
    this(id, null, new ArrayList<BaseDataObject>(), new HashMap<String, String>());
  }

  public BaseDataObject(final String id, Map<String, String> values) {
    this(id, null, new ArrayList<BaseDataObject>(), values);
  }

  public BaseDataObject(final String id, final BaseDataObject parent) {
    this(id, parent, new ArrayList<BaseDataObject>(), new HashMap<String, String>());
  }

  /**
   * The children list and values map are stored as given, not copied, so the caller and this
   * object share them.
   */
  public BaseDataObject(final String id, final BaseDataObject parent,
      final List<BaseDataObject> children, final Map<String, String> values) {
    this.id = id;
    this.parent = parent;
    this.children = children;
    this.values = values;
  }

  // -- getters and setters --

  public String getId() {
    return id;
  }

  public BaseDataObject getParent() {
    return parent;
  }

  public void setParent(final BaseDataObject parent) {
    this.parent = parent;
  }

  public List<BaseDataObject> getChildren() {
    return children;
  }

  public void addChild(final BaseDataObject child) {
    // The parent is set before the child is added. A child already under another parent stays in
    // that parent's list too, while its parent now points here.
    child.setParent(this);
    children.add(child);
  }

  public void addChildren(final List<BaseDataObject> children) {
    // The argument must not be this object's own children list, because adding to a list while
    // iterating over it throws ConcurrentModificationException.
    for (BaseDataObject child : children) {
      addChild(child);
    }
  }

  public Map<String, String> getValues() {
    return values;
  }

  /**
   * Get a value of the data object for a given key.
   *
   * @param key
   *          the key of the value
   * @return the value for the key or null
   */
  public String getValue(final String key) {
    String value = values.get(key);
    // A null result means either the key is missing or it maps to null; both cases are logged.
    if (value == null) {
      Log.d(TAG, "no value for key: " + key);
    }
    return value;
  }

  public void addValue(final String key, final String value) {
    values.put(key, value);
  }

  public void addValues(final Map<String, String> keyValues) {
    for (Map.Entry<String, String> keyValue : keyValues.entrySet()) {
      addValue(keyValue.getKey(), keyValue.getValue());
    }
  }

  public void removeValue(final String key) {
    values.remove(key);
  }

  @Override
  public int compareTo(BaseDataObject another) {
    // Null ids sort last, and two null ids compare equal. For example, "b", null, "a" sorts to
    // "a", "b", null.
    if (another.getId() == null && getId() == null) {
      return 0;
    } else if (getId() == null) {
      return 1;
    } else if (another.getId() == null) {
      return -1;
    } else {
      return getId().compareTo(another.getId());
    }
  }

  @Override
  public String toString() {
    // This prints the child count rather than the children, so output stays one line for deep
    // trees.
    return "[" + getId() + "|" + getChildren().size() + "] Values: " + values;
  }
}
