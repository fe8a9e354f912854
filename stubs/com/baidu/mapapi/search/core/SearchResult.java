/*
 * Stand-in for the Baidu map SDK's SearchResult (com.baidu.mapapi.search.core): the outcome
 * every map search reports.
 */
package com.baidu.mapapi.search.core;

/**
 * Base of the search results; error tells whether the search found something.
 */
public class SearchResult {

	/** Outcome of a search. */
	public enum ERRORNO {
		NO_ERROR,
		RESULT_NOT_FOUND,
		NETWORK_ERROR
	}

	public ERRORNO error;
}
