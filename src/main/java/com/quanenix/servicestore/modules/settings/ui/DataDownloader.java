/*
 * Callback that fetches one page of results, given its page size and page number, and reports to
 * the handler.
 */
package com.quanenix.servicestore.modules.settings.ui;

import com.quanenix.servicestore.data.RequestHandler;

public interface DataDownloader<T> {

    void download(int pageSize, int pageNumber, RequestHandler<T> requestHandler);

}
