package com.talnora.core.task;

import android.os.AsyncTask;

/**
 * A request run off the main thread; onPostExecute gets its answer on the main thread.
 */
public abstract class EfunRequestAsyncTask extends AsyncTask<String, Integer, String> {
	public void asyncExcute() {
		executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
}
