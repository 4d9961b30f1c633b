/* Stand-in for an Eclipse workspace file, which no registry serves: see ResourcesPlugin and README. */
package org.eclipse.core.resources;

import java.io.IOException;
import java.io.InputStream;

public interface IFile {

	boolean exists();

	InputStream getContents() throws IOException;
}
