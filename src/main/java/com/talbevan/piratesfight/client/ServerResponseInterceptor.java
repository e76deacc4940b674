/*
 * Response interceptor for the server's HTTP client. Every response passes through process, which
 * swaps a gzip-encoded entity for a GzipHttpEntity, so later reads get the unpacked body.
 */
package com.talbevan.piratesfight.client;

import java.io.IOException;

import org.apache.http.Header;
import org.apache.http.HeaderElement;
import org.apache.http.HttpEntity;
import org.apache.http.HttpException;
import org.apache.http.HttpResponse;
import org.apache.http.HttpResponseInterceptor;
import org.apache.http.protocol.HttpContext;

/**
 * Unpacks gzip answers: ServerConnection asks for them with Accept-Encoding, and this wraps an entity
 * whose Content-Encoding names gzip in a GzipHttpEntity.
 */
class ServerResponseInterceptor implements HttpResponseInterceptor {
    final ServerConnection client;

    ServerResponseInterceptor(ServerConnection serverConnection) {
        this.client = serverConnection;
    }

    @Override
    public void process(HttpResponse response, HttpContext context) throws HttpException, IOException {
        HttpEntity entity = response.getEntity();
        // A response without an entity has nothing to unpack and is left as it is.
        if (entity == null) {
            return;
        }
        Header encoding = entity.getContentEncoding();
        if (encoding != null) {
            // A Content-Encoding header can list several codings, e.g. "gzip, identity"; any
            // element named gzip, in any letter case, is enough.
            for (HeaderElement element : encoding.getElements()) {
                if ("gzip".equalsIgnoreCase(element.getName())) {
                    response.setEntity(new GzipHttpEntity(entity));
                    // Returning on the first match means the entity is wrapped only once.
                    return;
                }
            }
        }
    }
}
