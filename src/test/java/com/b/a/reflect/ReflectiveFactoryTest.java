/*
 * Checks that ReflectiveFactory's create returns an object of exactly the given class. It also
 * checks that create throws InstantiationException for a class with no no-argument constructor and
 * IllegalAccessException for a class whose constructor is private.
 */
package com.b.a.reflect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.ArrayList;

import org.junit.Test;

public class ReflectiveFactoryTest {

	static class Hidden {
		private Hidden() {
		}
	}

	@Test
	public void createsAnObjectOfItsClass() throws Exception {
		BeanFactory<Object> factory = new ReflectiveFactory<>(ArrayList.class);
		assertEquals(ArrayList.class, factory.create().getClass());
	}

	@Test
	public void failsWithoutAnAccessibleNoArgumentConstructor() {
		assertThrows(InstantiationException.class, () -> new ReflectiveFactory<>(Integer.class).create());
		assertThrows(IllegalAccessException.class, () -> new ReflectiveFactory<>(Hidden.class).create());
	}
}
