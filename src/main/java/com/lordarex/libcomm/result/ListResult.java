/*
 * DataResult whose data is a List; getList casts it back to List<E>.
 */
package com.lordarex.libcomm.result;

import java.util.List;

public class ListResult<E> extends DataResult {

	public ListResult(List<E> data) {
		super(data);
	}

	public List<E> getList() {
		return (List<E>) getData();
	}
}
