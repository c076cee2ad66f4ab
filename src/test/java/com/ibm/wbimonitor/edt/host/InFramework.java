package com.ibm.wbimonitor.edt.host;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.runners.BlockJUnit4ClassRunner;
import org.osgi.framework.launch.Framework;

/**
 * Runs a test class in the launched framework: the class is loaded again through a test bundle,
 * so it reaches the plug-in's classes through the plug-in's bundle. The framework, with the
 * example bundle and the debug trace turned on by a plug-in customization file, is started once.
 */
public class InFramework extends BlockJUnit4ClassRunner {
	private static Framework framework;

	public InFramework(Class testClass) throws Exception {
		super(load(testClass));
	}

	private static synchronized Class load(Class testClass) throws Exception {
		if (framework == null) {
			System.setProperty("eclipse.pluginCustomization", new File("example/trace.ini").getAbsolutePath());
			// Lets a test add extensions to the registry.
			System.setProperty("eclipse.registry.nulltoken", "true");
			File tests = EquinoxHost.classPathBundle(new File("target/hosted-tests"), "hosted.tests",
					"The tests that run in the framework", Arrays.asList(new File("target/test-classes").getAbsolutePath()), null);
			framework = EquinoxHost.start(Files.createTempDirectory("workspace").toFile(),
					"org.junit,org.junit.runner,org.junit.runners,org.junit.runners.model", new File("target/example"), tests);
		}
		return EquinoxHost.bundle(framework, "hosted.tests").loadClass(testClass.getName());
	}
}
