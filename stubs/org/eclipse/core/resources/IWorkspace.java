/* Stand-in for the Eclipse workspace, which no registry serves: see ResourcesPlugin and README. */
package org.eclipse.core.resources;

public interface IWorkspace {

	IWorkspaceRoot getRoot();
}
