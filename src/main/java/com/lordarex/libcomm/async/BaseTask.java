package com.lordarex.libcomm.async;

import android.os.AsyncTask;

import java.util.concurrent.Executor;

/**
 * The task logic behind an AsyncTask: a TaskDelegate runs it on a worker thread and reports back on
 * the main thread. showLoading brackets each run.
 */
public abstract class BaseTask {

	/**
	 * The AsyncTask a BaseTask runs in; TaskDelegate forwards its callbacks to the owner.
	 */
	static abstract class Worker extends AsyncTask<Object, Object, Object> {
	}

	protected abstract Object doInBackground(Object... params);

	protected void onPreExecute() {
		showLoading(true);
	}

	protected void onPostExecute(Object result) {
		showLoading(false);
	}

	protected void onProgressUpdate(Integer... values) {
	}

	protected void onCancelled(Object result) {
		showLoading(false);
	}

	protected void showLoading(boolean loading) {
	}

	public void execute(Object... params) {
		new TaskDelegate(this).execute(params);
	}

	public void executeOnExecutor(Executor exec, Object... params) {
		new TaskDelegate(this).executeOnExecutor(exec, params);
	}

	public void executeParallel(Object... params) {
		executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
	}
}
