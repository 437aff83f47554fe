// Stand-in for the maker's storage interface, as CachedRequestTask calls it.
package com.maritan.utils;

import java.util.ArrayList;
import java.util.List;

public interface Dao<E> {

	void insertOrUpdate(List<E> entries);

	boolean load(ArrayList<E> out, int pageIndex, int pageSize, String selection, List<String> conditions);
}
