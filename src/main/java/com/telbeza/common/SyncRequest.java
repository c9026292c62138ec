/*
 * Wraps SyncClient with typed parameter adders and a cached status, so repeated getStatus calls
 * send the request only once.
 */
package com.telbeza.common;

import org.w3c.dom.Node;

/**
 * A SyncClient whose parameters are added by type. The first getStatus() synchronizes; the
 * result node is the response's first GROUP.
 */
public class SyncRequest extends SyncClient {
	/**
	 * Null until the first getStatus call. After that it holds the synchronize result and is never
	 * reset.
	 */
	private Integer status = null;

	public SyncRequest(String AActionName) {
		super(AActionName);
	}

	public Node addParameter(String AName, String AValue) {
		return addStringItem(AName, AValue);
	}

	public Node addParameter(String AName, Integer AValue) {
		return addIntegerItem(AName, AValue);
	}

	public int getStatus() {
		if (status == null)
			status = synchronize();
		// A failing status is cached as well, so a later call does not retry.
		return status;
	}

	public Node getResultNode() {
		return getGroup();
	}
}
