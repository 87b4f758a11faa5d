/*
 * Fetches the category filter tree with an authenticated GET and parses the JSON array into Filter
 * objects. It then walks the tree so that every node carries its parent and depth before the list
 * reaches the handler.
 */
package com.quanenix.servicestore.modules.service.network;

import com.android.volley.NetworkResponse;
import com.quanenix.servicestore.data.AuthRequest;
import com.quanenix.servicestore.data.RequestHandler;
import com.quanenix.servicestore.modules.service.bean.Filter;

import java.io.IOException;
import java.util.List;

public class CategoriesWs extends AuthRequest<List<Filter>> {

	public CategoriesWs(String auth, String url, RequestHandler<List<Filter>> handler) {
		super(auth, Method.GET, url, handler);
	}

	/**
	 * Depth-first pass. Each filter in the list gets the given parent and level, and its children
	 * are then visited with that filter as parent and level + 1. Roots get null and 0, so a
	 * grandchild ends at level 2. A null or empty list ends the recursion.
	 */
	private static void setParents(List<Filter> filters, Filter parent, int level) {
		if (filters != null && !filters.isEmpty()) {
			for (Filter filter : filters) {
				filter.setParent(parent);
				filter.setLevel(level);
				setParents(filter.getChildren(), filter, level + 1);
			}
		}
	}

	@Override
	protected List<Filter> parseData(NetworkResponse response) throws IOException {
		// new String(response.data) decodes the bytes with the platform default charset.
		List<Filter> ret = sObjectMapper.readValue(new String(response.data),
		                                           sObjectMapper.getTypeFactory()
		                                                        .constructCollectionType(
				                                                        List.class,
				                                                        Filter.class));
		// Runs before the return so the handler never sees nodes without parent and level set. A
		// null result skips the walk and is returned as is.
		setParents(ret, null, 0);
		return ret;
	}

}
