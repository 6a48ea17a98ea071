package standin;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import standin.backend.Backend;

/**
 * Runs the app under Robolectric against one backend stand-in for the whole test JVM: the stand-in's
 * package is loaded outside the sandboxes, and the app's domain setting points at it.
 */
public class AppTestRunner extends RobolectricTestRunner {
    /**
     * Static, so one backend serves every test this runner runs in the JVM.
     */
    public static final Backend BACKEND = Backend.start(0);

    static {
        // System properties are JVM-wide, so the sandboxed app sees this domain.
        System.setProperty("xingqiu.domain", BACKEND.baseUrl());
    }

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // Classes in standin are loaded once, outside every sandbox, so BACKEND is one shared
        // instance and is not started again per sandbox.
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("standin")
                .build();
    }
}
