/*
 * Abstract getter and setter pair for a typed list.
 */
package com.lordarex.libcomm.result;

import java.util.List;

public abstract class ListAccessor<E> {

	public abstract List<E> getList();

	public abstract void setList(List<E> list);
}
