/*
 * Wraps a RequestTask in an anonymous subclass that passes each callback (success, error,
 * pre-check, loading, cancel) on to this class's overridable methods. The execute methods go
 * straight to that task. Callers fill the request through getParams before executing.
 */
package com.lordarex.libmars.comm;

import com.lordarex.libcomm.async.RequestTask;
import com.lordarex.libcomm.http.request.Request;
import com.lordarex.libcomm.result.ErrorResult;
import com.lordarex.libcomm.result.Result;
import com.lordarex.libmars.app.AppContext;

/**
 * A call of the app's API, parsed by an ApiDataRequest, in the app's context. The result reaches
 * onSuccess(Object), so that subclasses with a concrete Data declare it; onPreDataRecieved(Data)
 * checks the data first.
 */
public abstract class SignedApiTask<Params extends Request, Data> {

	private final RequestTask<Params, Data, ApiDataRequest<Data>> task;

	public SignedApiTask(Class<Params> paramsClass, ApiDataRequest<Data> parser) {
		// AppContext.getInstance() is read here, so the app context must exist before any task is
		// built.
		task = new RequestTask<Params, Data, ApiDataRequest<Data>>(paramsClass, AppContext.getInstance(), parser) {
			@Override
			public void onSuccess(Data data) {
				SignedApiTask.this.onSuccess(data);
			}

			@Override
			public void onError(ErrorResult error) {
				SignedApiTask.this.onError(error);
			}

			@Override
			public boolean onPreDataRecieved(Data data) {
				return SignedApiTask.this.onPreDataRecieved(data);
			}

			@Override
			protected void showLoading(boolean loading) {
				SignedApiTask.this.showLoading(loading);
			}

			@Override
			protected void onCancelled(Object result) {
				// The RequestTask's own cancel handling runs first, then the subclass hook.
				super.onCancelled(result);
				SignedApiTask.this.onCancelled();
			}
		};
	}

	public Params getParams() {
		return task.getParams();
	}

	public void execute() {
		task.execute();
	}

	public void executeParallel() {
		task.executeParallel();
	}

	public Result executeBlocking() {
		return task.executeBlocking();
	}

	/**
	 * The default passes every data object on unchanged.
	 */
	public boolean onPreDataRecieved(Data data) {
		return true;
	}

	/**
	 * The parameter is typed Object, so a subclass receives the parsed Data and casts it itself.
	 */
	public abstract void onSuccess(Object data);

	protected abstract void onError(ErrorResult error);

	protected void showLoading(boolean loading) {
	}

	protected void onCancelled() {
	}
}
