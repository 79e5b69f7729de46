package com.symetia.mobile.android.air;

/**
 * The test JVM's system class loader, set by {@code -Djava.system.class.loader} in pom.xml's surefire
 * argLine. Android's classes run in Robolectric's sandbox; the plain copy on the test class path is there
 * for compiling and for test annotations, and its static initialisers fail outside the sandbox. Libraries
 * that look Android up through the system class loader (RxJava 1.1's {@code PlatformDependent} reads
 * {@code android.os.Build$VERSION} so) are told here that Android is not there, as on a plain JVM, instead
 * of getting that failing copy.
 */
public class HostClassLoader extends ClassLoader {

    static {
        registerAsParallelCapable();
    }

    public HostClassLoader(ClassLoader parent) {
        super(parent);
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        if (name.startsWith("android.")) {
            throw new ClassNotFoundException(name);
        }
        return super.loadClass(name, resolve);
    }
}
