/*
 * Receives loaded data, alone or together with the request's error.
 */
package com.lordarex.libcomm.async;

import com.lordarex.libcomm.result.ErrorResult;

public interface DataCallback<Data> {
	public void onDataLoaded(Data data);
	public void onDataLoaded(Data data, ErrorResult error);
}
