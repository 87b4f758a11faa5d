/*
 * Resolves a URL published as a DNS TXT record under the "ross." subdomain of the given domain,
 * running as an asynchronous request whose String result goes to the handler. executeRequest runs
 * a dnsjava TXT lookup through a new SimpleResolver and returns the text of the first TXT record
 * found. It returns null when the lookup does not succeed or no TXT record comes back.
 */
package com.quanenix.servicestore.modules.loading.network;

import android.support.annotation.NonNull;

import com.quanenix.servicestore.data.AsyncRequest;
import com.quanenix.servicestore.data.RequestHandler;

import org.xbill.DNS.Lookup;
import org.xbill.DNS.Record;
import org.xbill.DNS.Resolver;
import org.xbill.DNS.SimpleResolver;
import org.xbill.DNS.TXTRecord;
import org.xbill.DNS.Type;

public class DnsQueryWs extends AsyncRequest<String> {

    private String mDomainName;

    public DnsQueryWs(@NonNull String domainName, RequestHandler<String> handler) {
        super(handler);
        mDomainName = domainName;
    }

    @Override
    protected String executeRequest() throws Exception {
        String url = null;
        Lookup lookup = new Lookup("ross." + mDomainName, Type.TXT);
        Resolver resolver = new SimpleResolver();
        lookup.setResolver(resolver);
        lookup.setCache(null);
        Record[] records = lookup.run();
        if (lookup.getResult() == Lookup.SUCCESSFUL) {
            for (Record record : records) {
                if (record instanceof TXTRecord) {
                    String recordString = record.rdataToString();
                    if (recordString != null) {
                        // rdataToString wraps TXT strings in double quotes, so they are stripped
                        // to leave the bare value.
                        url = recordString.replace("\"", "");
                    }
                    // Only the first TXT record in the answer is used; any later ones are ignored.
                    break; // We take the first TXT record
                }
            }
        }
        return url;
    }
}
