/*
 * Finds data model classes at runtime. It lists every class name in the app's own dex file, loads
 * those under a fixed package prefix, and keeps each one that carries the Table annotation and
 * directly extends AppData. Each call builds and returns a new list.
 */
package com.pelrivo.data.library.utils;

import android.content.Context;

import com.pelrivo.data.library.data.AppData;
import com.pelrivo.data.library.data.annotations.Table;

import dalvik.system.DexFile;
import dalvik.system.PathClassLoader;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

public class ClasspathScanner {
    private static final String TAG = ClasspathScanner.class.getSimpleName();

    public static List<Class<? extends AppData>> getDataClasses(Context ctx) {
        List<Class<? extends AppData>> dataClasses = new ArrayList<>();
        try {
            // Get the prefix of the package containing the data classes...
            String pkgPrefix = "com.pelrivo";

            // Walk all classes in the app's dex file
            PathClassLoader classLoader = (PathClassLoader) ctx.getClassLoader();
            DexFile dexFile = new DexFile(ctx.getPackageCodePath());
            try {
            Enumeration<String> classNames = dexFile.entries();
            while (classNames.hasMoreElements()) {
                String className = classNames.nextElement();
                if(className.startsWith(pkgPrefix)) {
                    Class<?> clazz = classLoader.loadClass(className);
                    // The getSuperclass() == AppData.class test admits only direct subclasses, so
                    // a class that extends another AppData subclass is skipped even when it is
                    // annotated.
                    if(clazz.isAnnotationPresent(Table.class) && clazz.getSuperclass() == AppData.class) {
                        dataClasses.add(clazz.asSubclass(AppData.class));
                    }
                }
            }
            } finally {
                dexFile.close();
            }
        }catch(Exception e) {
            // Any failure, including a context class loader that is not a PathClassLoader, ends
            // the scan and returns the classes gathered up to that point.
            LibLog.e(TAG, "Error", e);
        }
        return dataClasses;
    }
}
