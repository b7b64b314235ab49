/*
 * Converts a base data object into a chosen subclass by reflection, with one overload for
 * KonsoleData and one for AppData. Each overload looks up a public constructor on the target class
 * that takes the base type and passes the given object to it. Target classes must therefore
 * declare such a one-argument wrapping constructor. When the target is the base class itself, the
 * object is returned unchanged.
 */
package com.pelrivo.data.library.utils;

import com.pelrivo.data.library.data.AppData;
import com.pelrivo.data.library.data.KonsoleData;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class TypeUtil {
    private static final String TAG = TypeUtil.class.getSimpleName();

    @SuppressWarnings("unchecked")
    public static <T extends KonsoleData > T getClassInstance(Class<T> classToGet, KonsoleData data) {
        // Asking for KonsoleData itself skips reflection entirely and hands back the given object
        // as it is.
        if(classToGet.equals(KonsoleData.class)) {
            return (T) data;
        }
        String className = classToGet.getName();
        try {
            // The cast of the Class.forName result is unchecked, which is why the method carries
            // the suppression annotation.
            Class<T> newClass = (Class<T>) Class.forName(className);
            // getConstructor finds only a public constructor whose single parameter type is
            // exactly KonsoleData.
            Constructor<T> constructor = newClass.getConstructor(KonsoleData.class);
            return constructor.newInstance(data);
        }catch(ClassNotFoundException cnfe) {
            LibLog.e(TAG, "class not found: "+className, cnfe);
        }catch(IllegalArgumentException iae) {
            LibLog.e(TAG, "illegal argument in constructor instatiation for: "+className, iae);
        }catch(SecurityException se) {
            LibLog.e(TAG, "security error while getting constructor from: "+className, se);
        }catch(InstantiationException ie) {
            LibLog.e(TAG, "can't instantiate class instance: "+className, ie);
        }catch(IllegalAccessException iae) {
            LibLog.e(TAG, "illegal access in class instantiation from: "+className, iae);
        }catch(InvocationTargetException ite) {
            LibLog.e(TAG, "no invocation target for: "+className, ite);
        }catch(NoSuchMethodException nsme) {
            LibLog.e(TAG, "can't find constructor for: "+className, nsme);
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public static <T extends AppData > T getClassInstance(Class<T> classToGet, AppData data) {
        // This follows the same flow as the KonsoleData overload, except that the constructor must
        // take AppData and an AppData target returns the object unchanged.
        if(classToGet.equals(AppData.class)) {
            return (T) data;
        }
        String className = classToGet.getName();
        try {
            Class<T> newClass = (Class<T>) Class.forName(className);
            Constructor<T> constructor = newClass.getConstructor(AppData.class);
            return constructor.newInstance(data);
        }catch(ClassNotFoundException cnfe) {
            LibLog.e(TAG, "class not found: "+className, cnfe);
        }catch(IllegalArgumentException iae) {
            LibLog.e(TAG, "illegal argument in constructor instatiation for: "+className, iae);
        }catch(SecurityException se) {
            LibLog.e(TAG, "security error while getting constructor from: "+className, se);
        }catch(InstantiationException ie) {
            LibLog.e(TAG, "can't instantiate class instance: "+className, ie);
        }catch(IllegalAccessException iae) {
            LibLog.e(TAG, "illegal access in class instantiation from: "+className, iae);
        }catch(InvocationTargetException ite) {
            LibLog.e(TAG, "no invocation target for: "+className, ite);
        }catch(NoSuchMethodException nsme) {
            LibLog.e(TAG, "can't find constructor for: "+className, nsme);
        }
        return null;
    }
}
