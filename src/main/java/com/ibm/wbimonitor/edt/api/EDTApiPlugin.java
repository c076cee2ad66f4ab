package com.ibm.wbimonitor.edt.api;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

public class EDTApiPlugin extends AbstractUIPlugin {
	
	//The shared instance.
	private static EDTApiPlugin plugin;
	//Resource bundle.
	private ResourceBundle resourceBundle;
	public static final String PLUGIN_ID = "com.ibm.wbimonitor.edt.api";
	public static final String PREF_ENABLE_DEBUG_TRACE = "PREF_ENABLE_DEBUG_TRACE";

	/**
	 * The constructor.
	 */
	public EDTApiPlugin() {
		super();
		// getDefault returns this instance from construction until stop clears it.
		plugin = this;
	}

	/**
	 * This method is called upon plug-in activation
	 */
	public void start(BundleContext context) throws Exception {
		super.start(context);
	}

	/**
	 * This method is called when the plug-in is stopped
	 */
	public void stop(BundleContext context) throws Exception {
		super.stop(context);
		// From here on getDefault returns null until a new instance is constructed.
		plugin = null;
		resourceBundle = null;
	}

	/**
	 * Returns the shared instance.
	 */
	public static EDTApiPlugin getDefault() {
		return plugin;
	}

	/**
	 * Returns the string from the plugin's resource bundle,
	 * or the key itself if it is not found.
	 */
	public static String getResourceString(String key) {
		ResourceBundle bundle = EDTApiPlugin.getDefault().getResourceBundle();
		try {
			// Both a missing bundle and a missing key fall back to the key itself.
			return (bundle != null) ? bundle.getString(key) : key;
		}
		catch (MissingResourceException e) {
			return key;
		}
	}

	/**
	 * Returns the plugin's resource bundle, or null if it is missing.
	 */
	public ResourceBundle getResourceBundle() {
		try {
			// The bundle is looked up lazily on first use; a failed lookup leaves it null, so the
			// next call tries again.
			if (resourceBundle == null)
				resourceBundle = ResourceBundle.getBundle("com.ibm.wbimonitor.edt.api.EDTApiPluginResources");
		}
		catch (MissingResourceException x) {
			resourceBundle = null;
		}
		return resourceBundle;
	}

	/**
	 * Returns an image descriptor for the image file at the given
	 * plug-in relative path
	 *
	 * @param path the path
	 * @return the image descriptor
	 */
	public static ImageDescriptor getImageDescriptor(String path) {
		// The path is resolved relative to this plug-in.
		return AbstractUIPlugin.imageDescriptorFromPlugin(PLUGIN_ID, path);
	}
}
