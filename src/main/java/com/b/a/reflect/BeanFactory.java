/*
 * Declares a factory whose create returns an object of type T, letting reflective instantiation
 * exceptions propagate.
 */
package com.b.a.reflect;

/**
 * Creates objects of one type.
 * 
 * @param <T>
 *            The type of object created by the factory
 */
public interface BeanFactory<T> {

	T create() throws IllegalAccessException, InstantiationException;

}
