/*
 * Adapts BaseTask.Worker callbacks by forwarding each one to the owning BaseTask, which holds the
 * task logic.
 */
package com.lordarex.libcomm.async;

class TaskDelegate extends BaseTask.Worker {
	final BaseTask owner;

	TaskDelegate(BaseTask owner) {
		this.owner = owner;
	}

	@Override
	protected void onProgressUpdate(Object[] values) {
		// The values array must be an Integer[] at run time or this cast throws.
		notifyProgress((Integer[]) values);
	}

	@Override
	protected Object doInBackground(Object... params) {
		return owner.doInBackground(params);
	}

	@Override
	protected void onPreExecute() {
		owner.onPreExecute();
	}

	@Override
	protected void onPostExecute(Object result) {
		owner.onPostExecute(result);
	}

	protected void notifyProgress(Integer... values) {
		owner.onProgressUpdate(values);
	}

	@Override
	protected void onCancelled(Object result) {
		owner.onCancelled(result);
	}
}
