/*
 * POST request whose @FileParam fields are packed into a multipart entity. Every File part is
 * tagged with one content type, which is "application/octet-stream" unless setContentType changes
 * it first.
 */
package com.lordarex.libcomm.http.request;

import org.apache.http.entity.mime.MultipartEntity;

public abstract class MultipartRequest extends PostRequest {

	private String contentType = "application/octet-stream";

	public MultipartRequest(RequestProvider provider) {
		super(provider);
	}

	public void setContentType(String type) {
		this.contentType = type;
	}

	public MultipartEntity toMultipartEntity(String encode) {
		return RequestUtils.buildMultipartEntity(this, contentType, encode);
	}
}
