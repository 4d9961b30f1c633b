/* Stand-in for the Eclipse workspace root, which no registry serves: see ResourcesPlugin and README. */
package org.eclipse.core.resources;

import org.eclipse.core.runtime.IPath;

public interface IWorkspaceRoot {

	/** The file at a workspace path of the form /project/path. */
	IFile getFile(IPath path);
}
