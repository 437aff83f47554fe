/*
 * Runs an HTTP request through the inherited request pipeline, stores any returned entries through
 * a Dao, and hands callers the first page read back from that store. On success the remote list is
 * written with insertOrUpdate and then replaced by the stored first page. On an ErrorResult the
 * same stored page is wrapped together with the error, so callers still get stored data. Both
 * background entry points go to runTask, and onPostExecute routes the outcome to the one- or
 * two-argument onDataLoaded.
 */
package com.lordarex.libcomm.async;

import android.content.Context;

import com.maritan.utils.Dao;
import com.maritan.util.StringChecks;
import com.lordarex.libcomm.http.request.Request;
import com.lordarex.libcomm.result.DataErrorResult;
import com.lordarex.libcomm.result.DataResult;
import com.lordarex.libcomm.result.ErrorResult;
import com.lordarex.libcomm.result.ListAccessor;
import com.lordarex.libcomm.result.Result;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public abstract class CachedRequestTask<Params extends Request, E, Data extends ListAccessor<E>, Parser extends com.lordarex.libcomm.result.Parser> extends RequestTask implements DataCallback<Data> {
	/**
	 * Filter text passed to each dao.load call; addSelection joins parts with " AND ".
	 */
	private String selection;
	private ArrayList<String> conditions = new ArrayList<String>();
	private Dao<E> dao;
	/**
	 * Number of entries read back from the Dao; loadEntries is only called for page 0.
	 */
	private int pageSize;

	@SuppressWarnings("unchecked")
	@Override
	protected Result runInBackground(Object... paramsAndType) {
		Request[] params = (Request[]) paramsAndType;
		return runTask(params);
	}

	@Override
	protected Object doInBackground(Object... paramsAndType) {
		Request[] params = (Request[]) paramsAndType;
		return runTask(params);
	}
	
	@Override
	protected void onPostExecute(Object res) {
		onPostExecute((Result) res);
	}

	public CachedRequestTask(Class<Params> paramsClass, Context context, Parser parser, Dao<E> dao, int pageSize) {
		super(paramsClass, context, parser);
		this.dao = dao;
		this.pageSize = pageSize;
	}

	public CachedRequestTask(Class<Params> paramsClass, Context context, Parser parser, String charset, Dao<E> dao, int pageSize) {
		super(paramsClass, context, parser, charset);
		this.dao = dao;
		this.pageSize = pageSize;
	}

	public CachedRequestTask(Class<Params> paramsClass, Context context, Parser parser, Hashtable<String, String> properties,
			String charset, Dao<E> dao, int pageSize) {
		super(paramsClass, context, parser, properties, charset);
		this.dao = dao;
		this.pageSize = pageSize;
	}

	/**
	 * Joins a new filter onto the current one: addSelection("a=1") then addSelection("b=2") gives
	 * "a=1 AND b=2", while setSelection replaces the whole text.
	 */
	public void addSelection(String selection) {
		if (StringChecks.isEmpty(this.selection)) {
			this.selection = selection;
			return;
		}
		this.selection += " AND " + selection;
	}

	public void addCondition(String condition) {
		conditions.add(condition);
	}

	public void addConditions(List<String> conditions) {
		this.conditions.addAll(conditions);
	}

	/**
	 * Returns the list itself, so changes made through it affect later loads.
	 */
	public List<String> getConditions() {
		return conditions;
	}

	public void setSelection(String selection) {
		this.selection = selection;
	}

	@SuppressWarnings("unchecked")
	protected Result runTask(Request... params) {
		// Calls the inherited runInBackground rather than this class's override, so it does not
		// recurse into runTask; it performs the request and parse and turns invalid data into an
		// ErrorResult.
		Result result = super.runInBackground(params);
		if (result instanceof ErrorResult) {
			Data resultData = createCachedData();
			result = new DataErrorResult<Data>(resultData, (ErrorResult) result);
		} else if (result instanceof DataResult<?>) {
			// onRemoteData sees the remote list before cacheResult replaces it with the stored
			// page.
			onRemoteData((Data) ((DataResult<?>) result).getData());
			cacheResult((Data) ((DataResult<?>) result).getData());
		} else {
			throw new UnknownError("Result class must be ErrorResult or DataResult");
		}
		return result;
	}

	private void cacheResult(Data resultPage) {
		List<E> entries = resultPage.getList();
		if (entries != null) {
			dao.insertOrUpdate(entries);
		}
		// Reloads from the Dao so the page holds stored entries filtered by selection and
		// conditions, not just the remote response.
		resultPage.setList(loadEntries(0, pageSize));
	}

	private List<E> loadEntries(int pageIndex, int pageSize) {
		ArrayList<E> items = new ArrayList<E>();
		dao.load(items, pageIndex, pageSize, selection, conditions);
		return items;
	}

	private Data createCachedData() {
		Data resultData = createData();
		resultData.setList(loadEntries(0, pageSize));
		return resultData;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	protected void onPostExecute(Result result) {
		super.onPostExecute(result);
		// The data-with-error case is tested first so it reaches the two-argument onDataLoaded.
		if (result instanceof DataErrorResult<?>) {
			DataErrorResult<Data> dataResult = (DataErrorResult<Data>) result;
			onDataLoaded(dataResult.getData(), dataResult.getError());
		} else if (result instanceof DataResult<?>){
			DataResult<Data> dataResult = (DataResult<Data>) result;
			onDataLoaded(dataResult.getData());
		} else {
			throw new UnknownError("Result class must be ErrorResult or DataResult");
		}
	}

	public abstract void onDataLoaded(Data data);
	public abstract void onDataLoaded(Data data, ErrorResult error);
	protected abstract Data createData();
	
	protected abstract void onRemoteData(Data data);
}
