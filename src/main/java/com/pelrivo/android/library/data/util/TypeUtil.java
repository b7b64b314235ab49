/*
 * Builds typed data objects from a generic BaseDataObject through reflection, so callers can ask
 * for any subclass by its Class. Any reflection failure is logged and turned into a null result
 * instead of being thrown.
 */
package com.pelrivo.android.library.data.util;

import com.pelrivo.android.library.data.BaseDataObject;
import com.pelrivo.android.library.data.DataConfig;
import com.pelrivo.android.library.util.Log;

import java.lang.reflect.InvocationTargetException;

public class TypeUtil {

	/**
	 * Log entries from this class are tagged with DataConfig's simple name.
	 */
	private static final String TAG = DataConfig.class.getSimpleName();

	/**
	 * Returns the source itself for BaseDataObject, otherwise a new instance of the given class
	 * built via its BaseDataObject constructor; null if that fails.
	 */
	public static <T extends BaseDataObject> T getBDOClassInstance(Class<T> clazz, BaseDataObject source) {
		String className = clazz.getName();
		try {
			// For BaseDataObject itself, the source instance is returned as is. Any other class
			// needs a public constructor that takes one BaseDataObject, and that constructor
			// receives the source.
			return (clazz.equals(BaseDataObject.class) ? (T)source : (T)Class.forName(className).getConstructor(BaseDataObject.class).newInstance(source));
		} catch (ClassNotFoundException e) {
			Log.e(TAG, "class not found: " + className, e);
		} catch (IllegalArgumentException e) {
			Log.e(TAG, "illegal argument in constructor instatiation for: " + className, e);
		} catch (SecurityException e) {
			Log.e(TAG, "security error while getting constructor from: " + className, e);
		} catch (InstantiationException e) {
			Log.e(TAG, "can't instantiate class instance: " + className, e);
		} catch (IllegalAccessException e) {
			Log.e(TAG, "illegal access in class instantiation from: " + className, e);
		} catch (InvocationTargetException e) {
			Log.e(TAG, "no invocation target for: " + className, e);
		} catch (NoSuchMethodException e) {
			Log.e(TAG, "can't find constructor for: " + className, e);
		}
		return null;
	}
}
