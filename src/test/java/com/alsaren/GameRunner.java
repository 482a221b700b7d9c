package com.alsaren;

import java.util.ArrayList;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric, hosting the game. Robolectric leaves every javax.* class to the JVM's own class
 * loader, outside the Android sandbox; the engine's javax.microedition.lcdui classes draw on
 * Android's Canvas, so they are loaded inside the sandbox as on a device.
 */
public class GameRunner extends RobolectricTestRunner {

    public GameRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        InstrumentationConfiguration.Builder b = new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method));
        return new InstrumentationConfiguration(b.classNameTranslations, b.interceptedMethods,
                new ArrayList<>(b.instrumentedPackages), b.instrumentedClasses, b.classesToNotAcquire,
                b.packagesToNotAcquire, b.classesToNotInstrument, b.packagesToNotInstrument,
                b.classesToNotInstrumentRegex) {
            @Override
            public boolean shouldAcquire(String name) {
                return name.startsWith("javax.microedition.") || super.shouldAcquire(name);
            }
        };
    }
}
