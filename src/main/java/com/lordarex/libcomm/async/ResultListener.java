package com.lordarex.libcomm.async;

import com.lordarex.libcomm.result.ErrorResult;

/**
 * Callbacks for a task's outcome, its loading state and data validation.
 */
public interface ResultListener<Data> {
	public void onError(ErrorResult error);
	public void onSuccess(Data data);
	public void onLoading(boolean isLoading);
	// Invoked before going to onSuccess
	// Return true if valid else false
	public boolean onPreDataRecieved(Data data);
}
