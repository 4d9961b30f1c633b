/*
 * Stand-in for the Acceleo 3 engine's text generation listener, which no registry serves: only the
 * type, as the generator names it. See README.
 */
package org.eclipse.acceleo.engine.event;

public interface IAcceleoTextGenerationListener {
}
