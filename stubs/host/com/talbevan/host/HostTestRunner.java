package com.talbevan.host;

import java.lang.reflect.Method;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Sandbox;

/**
 * Robolectric's runner with one change for the host: android-all carries old copies of a few
 * org.apache.http classes (conn.ssl.SSLSocketFactory, params.HttpConnectionParams ...) that clash
 * with Apache HttpClient 4.5 over HTTPS, so the sandbox leaves org.apache.http to the class path.
 * Every test and the start run with it. Each test class begins with the stand-in game server
 * started and its state fresh (GameServer.fresh), so that no class depends on what the ones before
 * it left.
 */
public class HostTestRunner extends RobolectricTestRunner {

    /** Whether a test of this class has begun. */
    private boolean begun;

    public HostTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // Robolectric tells its cached sandboxes apart by the classes left to the class path but not by
        // the packages, so one class named too keeps this sandbox apart from the plain runner's
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("org.apache.http")
                .doNotAcquireClass("org.apache.http.conn.ssl.SSLSocketFactory")
                .build();
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        super.beforeTest(sandbox, method, bootstrappedMethod);
        if (!begun) {
            begun = true;
            // the server the tests use is the sandbox's copy of the class
            sandbox.bootstrappedClass(GameServer.class).getMethod("fresh").invoke(null);
        }
    }
}
