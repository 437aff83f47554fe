/*
 * Base for tasks that produce one Result from their first input, check typed data before delivery
 * and afterwards dispatch to onSuccess or onError. runInBackground does the work and the
 * validation, and onPostExecute routes the outcome. executeBlocking runs the same sequence on the
 * calling thread.
 */
package com.lordarex.libcomm.async;

import com.lordarex.libcomm.result.DataResult;
import com.lordarex.libcomm.result.ErrorResult;
import com.lordarex.libcomm.result.Result;

public abstract class DataTask<Input, Data> extends BaseTask implements ResultListener<Data> {

	// Forwards the untyped task callbacks to the typed versions below
	@SuppressWarnings("unchecked")
	@Override
	protected Object doInBackground(Object[] params) {
		return runInBackground((Input[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		onPostExecute((Result) result);
	}

	@SuppressWarnings("unchecked")
	protected Result runInBackground(Input... params) {
		// Only the first input is used; a null or empty array passes null to doInBackground.
		Input param = (params != null && params.length != 0 ? params[0] : null);
		Result result = doInBackground(param);
		if (result instanceof DataResult<?>) {
			Data data = (Data) ((DataResult<?>) result).getData();
			// Null data or a false onPreDataRecieved becomes ErrorResult -1, so onSuccess never
			// receives rejected data.
			if (data != null && onPreDataRecieved(data)) {
				return result;
			} else {
				return new ErrorResult(-1, "Data is invalid");
			}
		} else {
			return result;
		}
	}

	@SuppressWarnings("unchecked")
	protected void onPostExecute(Result result) {
		if (result instanceof ErrorResult) {
			onError((ErrorResult) result);
		} else if (result instanceof DataResult<?>){
			onSuccess((Data) ((DataResult<?>) result).getData());
		} else {
			throw new UnknownError("Result class must be ErrorResult or DataResult");
		}
		super.onPostExecute(result);
	}
	
	@Override
	public boolean onPreDataRecieved(Data data) {
		return true;
	}
	
	@Override
	public void onLoading(boolean isLoading) {
		showLoading(isLoading);
	}
	
	/**
	 * Runs onPreExecute, the work and onPostExecute in that order on the caller's thread, then
	 * also returns the result.
	 */
	public Result executeBlocking(Input... params) {
		Result result = null;
		onPreExecute();
		result = runInBackground(params);
		onPostExecute(result);
		return result;
	}
	
	protected abstract Result doInBackground(Input param);
}
