/*
 * Runs through the InFramework runner, so each test works against the started plug-in and the
 * example bundle. The tests cover the bundle lifecycle, debug trace written to standard output,
 * edt.log and the platform log, events built from a workspace file, and notifications sent to
 * listeners registered by extension. captureOutput redirects System.out for one action so that
 * printed lines can be compared.
 */
package com.ibm.wbimonitor.edt.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.wbimonitor.edt.api.EDTApiPlugin;
import com.ibm.wbimonitor.edt.api.core.EventDefintionAPIFactory;
import com.ibm.wbimonitor.edt.api.logger.Logger;
import com.ibm.wbimonitor.edt.api.notification.CommonExtensionPoint;
import com.ibm.wbimonitor.edt.api.notification.CommonExtensionPointsUtility;
import com.ibm.wbimonitor.edt.api.notification.EDNotification;
import com.ibm.wbimonitor.edt.api.notification.EDNotificationUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.ContributorFactoryOSGi;
import org.eclipse.core.runtime.Platform;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.osgi.framework.Bundle;
import org.osgi.framework.FrameworkUtil;

/**
 * What runs only in the host: lifecycle, debug trace, events from workspace files and
 * notifications.
 */
@RunWith(InFramework.class)
public class HostedPluginTest {

	@Test
	public void frameworkStartsAndStopsThePlugin() throws Exception {
		Bundle bundle = FrameworkUtil.getBundle(EDTApiPlugin.class);
		assertEquals(EDTApiPlugin.PLUGIN_ID, bundle.getSymbolicName());
		assertSame(bundle, EDTApiPlugin.getDefault().getBundle());
		// A path that exists in the bundle, such as plugin.xml, gives a descriptor, and a missing
		// one gives null.
		assertNotNull(EDTApiPlugin.getImageDescriptor("plugin.xml"));
		assertNull(EDTApiPlugin.getImageDescriptor("icons/none.gif"));
		// A key with no resource text comes back unchanged.
		assertEquals("no.such.key", EDTApiPlugin.getResourceString("no.such.key"));

		// Stopping clears the default instance. The bundle is started again so that later tests
		// still find the plug-in running.
		bundle.stop();
		assertNull(EDTApiPlugin.getDefault());
		bundle.start();
		assertSame(bundle, EDTApiPlugin.getDefault().getBundle());
	}

	@Test
	public void debugTraceFollowsThePreference() throws Exception {
		Logger logger = Logger.getLogger(HostedPluginTest.class);
		File platformLog = Platform.getLogFileLocation().toFile();
		File edtLog = new File("edt.log");
		// edt.log is deleted first so that the file checks below see only this test's output.
		edtLog.delete();

		EDTApiPlugin.getDefault().getPreferenceStore().setValue(EDTApiPlugin.PREF_ENABLE_DEBUG_TRACE, false);
		// With the preference off, debug prints nothing and writes to neither edt.log nor the
		// platform log.
		assertEquals("", captureOutput(() -> logger.debug("trace while off")));
		assertTrue(!edtLog.exists() && !new String(Files.readAllBytes(platformLog.toPath())).contains("trace while off"));

		// Back to the value that the plug-in customization file gives.
		EDTApiPlugin.getDefault().getPreferenceStore().setToDefault(EDTApiPlugin.PREF_ENABLE_DEBUG_TRACE);
		// The default from the customization file turns the trace on, and error is logged through
		// the same path.
		String line = captureOutput(() -> logger.error("trace while on"));
		// The expected line is a time ending in a comma and one to three digits, then the logger's
		// class name, the message and a line break.
		assertTrue(line, line.matches(".+,\\d{1,3} " + HostedPluginTest.class.getName() + " trace while on\\R"));
		// The same line is the only line in edt.log and also appears as a message in the platform
		// log.
		assertEquals(Arrays.asList(line.trim()), Files.readAllLines(edtLog.toPath()));
		assertTrue(new String(Files.readAllBytes(platformLog.toPath())).contains("!MESSAGE " + line.trim()));
		edtLog.delete();
	}

	@Test
	public void constructsTheEventOfAWorkspaceFile() throws Exception {
		// The workspace is the temporary directory that InFramework starts the framework with.
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("events");
		project.create(null);
		project.open(null);
		IFile file = project.getFile("orders.cbe");
		file.create(HostedPluginTest.class.getResourceAsStream("/orders.cbe"), true, null);

		EventDefintionAPIFactory factory = EventDefintionAPIFactory.getInstance();
		// Both a workspace path string and the IFile itself lead to the same event.
		assertEquals("OrderPlaced", factory.constructCommonBaseEvent("/events/orders.cbe").getExtensionName());
		assertEquals("OrderPlaced", factory.constructCommonBaseEvent(file).getExtensionName());
		try {
			// A path with no file behind it throws instead of returning an empty event.
			factory.constructCommonBaseEvent("/events/none.cbe");
			fail("a path to no file loads nothing");
		} catch (RuntimeException expected) {
		}
	}

	@Test
	public void notifiesTheRegisteredListener() throws Exception {
		// One more extension of the example bundle: a listener that cannot be created, then the
		// example's listener again, which is still loaded.
		String extension = "<plugin><extension point=\"" + EDTApiPlugin.PLUGIN_ID + ".EventDefinitionNotification\">"
				+ "<listener class=\"com.ibm.wbimonitor.edt.example.NoSuchListener\"/>"
				+ "<listener class=\"com.ibm.wbimonitor.edt.example.PrintingListener\"/></extension></plugin>";
		// The null token and non-persistent contribution work because InFramework sets
		// eclipse.registry.nulltoken.
		assertTrue(Platform.getExtensionRegistry().addContribution(new ByteArrayInputStream(extension.getBytes()),
				ContributorFactoryOSGi.createContributor(Platform.getBundle("com.ibm.wbimonitor.edt.example")), false,
				null, null, null));
		Vector notifications = new Vector();
		// A null file and TYPE_ERROR_DUPLICATE_NAME print as "type 1", and an empty file array
		// with TYPE_NO_NOTIFICATION prints as "type -1".
		notifications.add(new EDNotification((IFile) null, "OrderPlaced", EDNotification.TYPE_ERROR_DUPLICATE_NAME));
		notifications.add(new EDNotification(new IFile[0], new String[] { "A", "B" }, EDNotification.TYPE_NO_NOTIFICATION));
		String output = captureOutput(() -> EDNotificationUtils.notify(notifications));
		String printed = "Notification of type 1: files [null], events [OrderPlaced]\n"
				+ "Notification of type -1: files [], events [A, B]\n";
		// The block must be printed at least twice, once by each PrintingListener, so the listener
		// that cannot be created does not stop the listeners after it.
		assertTrue(output, output.indexOf(printed) < output.lastIndexOf(printed));

		// A second load answers from the cache instead of adding the extension again.
		Vector points = CommonExtensionPointsUtility.getInstance().loadExtensions("EventDefinitionNotification");
		assertSame(points, CommonExtensionPointsUtility.getInstance().loadExtensions("EventDefinitionNotification"));
		// Three points: the example's listener first, the unloadable one second with a null
		// delegate, and the added PrintingListener last.
		assertEquals(3, points.size());
		assertEquals("com.ibm.wbimonitor.edt.example.PrintingListener",
				((CommonExtensionPoint) points.get(0)).getDelegate().getClass().getName());
		assertNull(((CommonExtensionPoint) points.get(1)).getDelegate());
	}

	private static String captureOutput(Runnable action) {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		// Autoflush makes each println reach the buffer at once.
		System.setOut(new PrintStream(buffer, true));
		try {
			action.run();
		} finally {
			// Restored in finally so that a failing action cannot leave System.out redirected for
			// later tests.
			System.setOut(out);
		}
		return buffer.toString();
	}
}
