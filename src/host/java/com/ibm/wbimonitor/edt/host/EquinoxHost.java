package com.ibm.wbimonitor.edt.host;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ServiceLoader;
import java.util.jar.Attributes;
import java.util.jar.Manifest;

import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.launch.Framework;
import org.osgi.framework.launch.FrameworkFactory;

/**
 * The plug-in's host: starts Eclipse's OSGi framework (Equinox) with a workspace folder as its
 * instance area, installs the core Eclipse bundles from their jars on the class path, a
 * stand-in bundle for the workbench, the plug-in from target/classes and any bundle folders it
 * is given, then starts the plug-in through the framework.
 */
public class EquinoxHost {
	/** The core bundles, installed from their jars, by artifact id. */
	private static final String[] CORE_BUNDLES = { "org.apache.felix.scr", "org.osgi.service.component",
			"org.osgi.util.promise", "org.osgi.util.function", "org.eclipse.equinox.common", "org.eclipse.equinox.registry",
			"org.eclipse.equinox.preferences", "org.eclipse.equinox.app", "org.osgi.service.prefs",
			"org.eclipse.core.runtime", "org.eclipse.core.jobs", "org.eclipse.core.contenttype",
			"org.eclipse.core.resources", "org.eclipse.core.expressions", "org.eclipse.core.filesystem",
			"jna", "jna-platform", "org.eclipse.emf.common", "org.eclipse.emf.ecore", "org.eclipse.emf.ecore.xmi",
			"org.eclipse.xsd" };

	/**
	 * The workbench jars, by artifact id, that do not resolve as bundles here: the stand-in's
	 * class path. All the e4 jars are taken, since AbstractUIPlugin reaches several of them.
	 */
	private static final String WORKBENCH_JARS = "org\\.eclipse\\.(ui\\.workbench|jface|core\\.commands|swt\\.gtk\\.linux\\.[^-]+|e4\\.[^-]+)";

	/** The workbench packages that the plug-in imports. */
	private static final String WORKBENCH_PACKAGES = "org.eclipse.ui.plugin,org.eclipse.jface.resource,org.eclipse.jface.preference";

	/**
	 * Starts the framework and the plug-in.
	 *
	 * @param workspace the workspace folder, the framework's instance area
	 * @param extraSystemPackages packages of the class path that the system bundle exports, or null
	 * @param bundleFolders folders of further bundles to install and start
	 * @return the running framework
	 */
	public static Framework start(File workspace, String extraSystemPackages, File... bundleFolders) throws Exception {
		// A fresh configuration area each time: the extension registry's cache holds bundle ids.
		File storage = new File("target/osgi");
		delete(storage);
		Map config = new HashMap();
		config.put("org.osgi.framework.storage", storage.getAbsolutePath());
		config.put("osgi.instance.area", workspace.getAbsoluteFile().toURI().toString());
		if (extraSystemPackages != null) {
			config.put("org.osgi.framework.system.packages.extra", extraSystemPackages);
		}
		Framework framework = ServiceLoader.load(FrameworkFactory.class).iterator().next().newFramework(config);
		framework.start();
		BundleContext context = framework.getBundleContext();
		List bundles = new ArrayList();
		for (int i = 0; i < CORE_BUNDLES.length; i++) {
			bundles.add(install(context, (File) jars(CORE_BUNDLES[i].replace(".", "\\.")).get(0)));
		}
		// The stand-in for the workbench.
		bundles.add(install(context, classPathBundle(new File(storage, "workbench-stand-in"), "workbench.stand.in",
				"Stand-in for the Eclipse workbench: its jars from Maven Central on an external class path",
				jars(WORKBENCH_JARS), WORKBENCH_PACKAGES)));
		Bundle plugin = install(context, new File("target/classes"));
		for (int i = 0; i < bundleFolders.length; i++) {
			bundles.add(install(context, bundleFolders[i]));
		}
		for (int i = 0; i < bundles.size(); i++) {
			((Bundle) bundles.get(i)).start(Bundle.START_ACTIVATION_POLICY);
		}
		plugin.start();
		return framework;
	}

	private static Bundle install(BundleContext context, File folder) throws Exception {
		return context.installBundle("reference:" + folder.getAbsoluteFile().toURI());
	}

	/**
	 * @return the jars on the class path whose artifact ids match the given pattern
	 */
	private static List jars(String artifactId) {
		List jars = new ArrayList();
		String[] path = System.getProperty("java.class.path").split(File.pathSeparator);
		for (int i = 0; i < path.length; i++) {
			if (new File(path[i]).getName().matches(artifactId + "-\\d.*\\.jar")) {
				jars.add(new File(path[i]).getAbsoluteFile());
			}
		}
		return jars;
	}

	/**
	 * Writes a bundle folder whose class path lists the given jars or folders as external entries.
	 * It reaches the other bundles' packages by dynamic import.
	 *
	 * @param name the bundle's name, which says what it is
	 * @param exports the packages it exports, or null
	 * @return the folder
	 */
	public static File classPathBundle(File folder, String symbolicName, String name, List classPath, String exports)
			throws Exception {
		StringBuffer entries = new StringBuffer();
		for (int i = 0; i < classPath.size(); i++) {
			entries.append(i == 0 ? "" : ",").append("external:").append(classPath.get(i));
		}
		Manifest manifest = new Manifest();
		Attributes headers = manifest.getMainAttributes();
		headers.putValue("Manifest-Version", "1.0");
		headers.putValue("Bundle-Name", name);
		headers.putValue("Bundle-ManifestVersion", "2");
		headers.putValue("Bundle-SymbolicName", symbolicName);
		headers.putValue("Bundle-ClassPath", entries.toString());
		if (exports != null) {
			headers.putValue("Export-Package", exports);
		}
		headers.putValue("Require-Bundle", "org.eclipse.core.runtime");
		headers.putValue("DynamicImport-Package", "*");
		new File(folder, "META-INF").mkdirs();
		FileOutputStream out = new FileOutputStream(new File(folder, "META-INF/MANIFEST.MF"));
		manifest.write(out);
		out.close();
		return folder;
	}

	private static void delete(File file) {
		File[] children = file.listFiles();
		for (int i = 0; children != null && i < children.length; i++) {
			delete(children[i]);
		}
		file.delete();
	}

	/**
	 * @return the installed bundle with the given symbolic name, or null
	 */
	public static Bundle bundle(Framework framework, String symbolicName) {
		Bundle[] bundles = framework.getBundleContext().getBundles();
		for (int i = 0; i < bundles.length; i++) {
			if (symbolicName.equals(bundles[i].getSymbolicName())) {
				return bundles[i];
			}
		}
		return null;
	}

	/**
	 * Starts the plug-in with the example bundle from target/example and runs the example on the
	 * given arguments: the workspace folder, a .cbe file, an .xsd file, a type name in it, and
	 * optional name=value pairs.
	 */
	public static void main(String[] args) throws Exception {
		Framework framework = start(new File(args[0]), null, new File("target/example"));
		try {
			bundle(framework, "com.ibm.wbimonitor.edt.example").loadClass("com.ibm.wbimonitor.edt.example.Example")
					.getMethod("main", String[].class).invoke(null, (Object) args);
		} finally {
			framework.stop();
			framework.waitForStop(0);
		}
	}
}
