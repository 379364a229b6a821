package com.b.a.reflect;

/**
 * A Bean factory implementation which uses reflection to construct beans.
 * 
 * @param <T>
 *            The type of object created by the factory
 */
public class ReflectiveFactory<T> implements BeanFactory<T> {

	/**
	 * The class of object created by this factory.
	 */
	private Class<? extends T> clazz;

	/**
	 * Constructor.
	 * 
	 * @param c
	 *            The class of object created by the factory.
	 */
	public ReflectiveFactory(final Class<? extends T> c) {
		// A null class is accepted here and only fails once create() is called.
		this.clazz = c;
	}

	/**
	 * Create the object using reflection.
	 * 
	 * @return Reflection powered instance of T.
	 * @throws IllegalAccessException
	 *             If the class being accessed cannot be instantiated for some
	 *             reason.
	 * @throws InstantiationException
	 *             If the class being instantiated cannot be instantiated for
	 *             some reason.
	 */
	@Override
	public T create() throws IllegalAccessException, InstantiationException {
		// Class.newInstance needs an accessible no-argument constructor, and any exception that
		// constructor throws, checked or not, reaches the caller unwrapped.
		return clazz.newInstance();
	}

}
