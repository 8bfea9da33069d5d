package com.lanveria.common.utils;

import java.lang.reflect.Constructor;

/**
 * Makes an instance of the class with the constructor that takes the given arguments.
 */
class ReflectiveFactory<T> implements ValueFactory<T> {

	private final Object[] params;

	private final Class<T> tClass;

	ReflectiveFactory(Object[] params, Class<T> tClass) {
		this.params = params;
		this.tClass = tClass;
	}

	@Override
	public T create() {
		try {
			for (Constructor<?> constructor : tClass.getDeclaredConstructors()) {
				Class<?>[] types = constructor.getParameterTypes();
				if (types.length == (params == null ? 0 : params.length)) {
					constructor.setAccessible(true);
					return tClass.cast(constructor.newInstance(params));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
