/*
 * Wraps an HTTP entity so its content is read through a GZIP decompressor. The length is reported
 * as -1, meaning unknown, because the wire length is the compressed size.
 */
package com.talbevan.piratesfight.client;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

import org.apache.http.HttpEntity;
import org.apache.http.entity.HttpEntityWrapper;

class GzipHttpEntity extends HttpEntityWrapper {
    public GzipHttpEntity(HttpEntity entity) {
        super(entity);
    }

    @Override
    public InputStream getContent() throws IOException {
        return new GZIPInputStream(super.getContent());
    }

    @Override
    public long getContentLength() {
        return -1;
    }
}
