/*
 * Stand-in for the Acceleo 3 engine's generation strategy, which no registry serves: only the
 * type, as the generator names it. See README.
 */
package org.eclipse.acceleo.engine.generation.strategy;

public interface IAcceleoGenerationStrategy {
}
