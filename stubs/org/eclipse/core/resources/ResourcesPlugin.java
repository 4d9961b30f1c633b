/*
 * Stand-in for the Eclipse workspace (org.eclipse.core.resources), which no registry serves. A
 * workspace path /project/path resolves through EMF's platform resource map
 * (EcorePlugin.getPlatformResourceMap()), the map through which platform:/resource model URIs load
 * outside Eclipse. See README.
 */
package org.eclipse.core.resources;

import java.io.IOException;
import java.io.InputStream;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.plugin.EcorePlugin;
import org.eclipse.emf.ecore.resource.URIConverter;

public final class ResourcesPlugin {

	public static IWorkspace getWorkspace() {
		return () -> path -> new IFile() {
			private final URI location = EcorePlugin.resolvePlatformResourcePath(path.toString());

			public boolean exists() {
				return location != null && URIConverter.INSTANCE.exists(location, null);
			}

			public InputStream getContents() throws IOException {
				return URIConverter.INSTANCE.createInputStream(location);
			}
		};
	}
}
