package com.draveto.photoframe.collage;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric as the app's host. org.apache.http is left to the httpclient jar: android-all holds an
 * older part of it whose SSLSocketFactory does not fit httpclient 4.5, so the app's https requests
 * would fail inside the sandbox.
 */
public class HostRunner extends RobolectricTestRunner {

    public HostRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // Classes under org.apache.http then load from the test classpath rather than from
        // android-all, so the httpclient jar's version is used.
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("org.apache.http").build();
    }
}
